/*
 * Hosts the comment-message list: start opens it with no extras, and initView adds a
 * PostMessageFragment to the fl_container slot under a fixed tag and builds a PostMessagePresenter
 * with that fragment as its view and the shared scheduler provider.
 */
package com.brivolix.yizhan.message.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class PostMessageActivity extends ClmActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, PostMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Uses StatusBarUtil to make the status bar transparent and switch it to light mode, which
        // gives dark status icons.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);

        PostMessageFragment postMessageFragment = PostMessageFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(),
                postMessageFragment, R.id.fl_container,
                "post_message_fragment");
        PostMessagePresenter presenter = new PostMessagePresenter(postMessageFragment, SchedulerProvider.getInstance());


    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }
}
