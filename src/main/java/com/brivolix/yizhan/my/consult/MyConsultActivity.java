/*
 * Hosts the consultation list screen. start opens this activity, and initView adds the list
 * fragment into the container under a fixed tag, then creates a presenter over that fragment. The
 * activity keeps no reference to the presenter it creates.
 */
package com.brivolix.yizhan.my.consult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;

public class MyConsultActivity extends ClmActivity {

    @Override
    protected int getContentViewLayoutId() {
       return R.layout.activity_no_title;
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyConsultActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        MyConsultFragment existMyConsultFragment = MyConsultFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(), existMyConsultFragment, R.id.fl_container,"my_consult_fragment");
        // The presenter receives the fragment as its view together with the shared scheduler
        // provider.
        new MyConsultPresenter(existMyConsultFragment, SchedulerProvider.getInstance());
    }

}
