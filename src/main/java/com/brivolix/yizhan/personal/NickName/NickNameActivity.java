/*
 * Builds the nickname screen. initView styles the status bar for light mode, creates the fragment
 * with the passed name, adds it to fl_container under a fixed tag, and then creates
 * NickNamePresenter with that fragment as its view.
 */
package com.brivolix.yizhan.personal.NickName;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

/**
 * Hosts NickNameFragment; the "nickName" extra is the text the field starts with.
 */
public class NickNameActivity extends ClmActivity {

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);

        // Null if the activity was started without start; the fragment then sets null text, which
        // leaves the field empty.
        String nickName = getIntent().getStringExtra("nickName");
        NickNameFragment fragment = NickNameFragment.newInstance(nickName);
        FragmentUtil.add(getSupportFragmentManager(), fragment, R.id.fl_container, "nick_name_fragment");
        // The activity keeps no reference to the presenter; only the fragment given to its
        // constructor is tied to it.
        new NickNamePresenter(fragment, SchedulerProvider.getInstance());
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    public static void start(Context context, String nickName) {
        Intent starter = new Intent(context, NickNameActivity.class);
        starter.putExtra("nickName", nickName);
        context.startActivity(starter);
    }
}
