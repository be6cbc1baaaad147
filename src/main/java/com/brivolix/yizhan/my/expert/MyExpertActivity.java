/*
 * Hosts the followed-experts screen: it adds a MyExpertFragment into fl_container of a title-less
 * layout, then builds a MyExpertPresenter around it. The fragment later uses that presenter to
 * load and unfollow experts.
 */
package com.brivolix.yizhan.my.expert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;

public class MyExpertActivity extends ClmActivity {

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        MyExpertFragment myExpertFragment = MyExpertFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(), myExpertFragment, R.id.fl_container, "expert_follow_fragment");
        // The presenter is not kept in a field; it receives the fragment as its view, along with
        // the shared scheduler provider.
        new MyExpertPresenter(myExpertFragment, SchedulerProvider.getInstance());
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyExpertActivity.class));
    }
}
