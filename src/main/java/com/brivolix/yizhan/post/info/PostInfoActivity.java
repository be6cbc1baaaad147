/*
 * Hosts a post detail screen: initView reads the postId extra (0 when absent), adds a
 * PostInfoFragment for it into fl_container and creates a PostInfoPresenter bound to that
 * fragment. start launches the screen and puts only postId into the intent.
 */
package com.brivolix.yizhan.post.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;

public class PostInfoActivity extends ClmActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        Long postId = getIntent().getLongExtra("postId", 0L);

        PostInfoFragment fragment = PostInfoFragment.newInstance(postId);
        FragmentUtil.add(getSupportFragmentManager(), fragment, R.id.fl_container, "post_info_fragment");
        // The presenter is built with the same fragment instance that was just added, and that
        // fragment is the view it reports to.
        new PostInfoPresenter(fragment, SchedulerProvider.getInstance());
    }

    public static void start(Context them, Long postId, Long commentId) {
        Intent intent = new Intent(them, PostInfoActivity.class);
        intent.putExtra("postId", postId);
        them.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }
}
