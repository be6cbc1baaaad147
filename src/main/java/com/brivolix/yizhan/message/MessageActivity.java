package com.brivolix.yizhan.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

/**
 * Message centre: hosts MessageFragment, which leads to each kind of message.
 */
public class MessageActivity extends ClmActivity {

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);

        MessageFragment messageFragment = MessageFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(), messageFragment, R.id.fl_container, "message_fragment");
        new MessagePresenter(messageFragment, SchedulerProvider.getInstance());
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }
}
