/*
 * Hosts the my-posts screen in a layout without a title: it adds a MyPostFragment to the container
 * and builds a MyPostPresenter for it.
 */
package com.brivolix.yizhan.my.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;

public class MyPostActivity extends ClmActivity {
    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        MyPostFragment myPostFragment=MyPostFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(),myPostFragment,R.id.fl_container,"my_post_fragment");
        // Only this local variable holds the presenter here; the fragment is passed to its
        // constructor, and the fragment calls mPresenter.requestMyPost() in its initView, so the
        // fragment must have its presenter by then.
        MyPostPresenter myPostPresenter=new MyPostPresenter(myPostFragment, SchedulerProvider.getInstance());
    }
    /**
     * Passes no extras; the fragment loads its list itself through the presenter.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MyPostActivity.class);
        context.startActivity(starter);
    }
}
