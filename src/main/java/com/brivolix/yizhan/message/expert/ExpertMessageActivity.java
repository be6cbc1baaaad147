/*
 * Hosts the expert-reply list. It sets up the status bar, adds an ExpertMessageFragment into
 * fl_container and pairs it with an ExpertMessagePresenter, and start() opens the screen from any
 * Context.
 */
package com.brivolix.yizhan.message.expert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class ExpertMessageActivity extends ClmActivity {

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Sets the status bar by hand with StatusBarUtil: transparent, with light-mode icons.
        StatusBarUtil.setTransparentForImageViewInFragment(this,null);
        StatusBarUtil.setLightMode(this);
        ExpertMessageFragment expertMessageFragment = ExpertMessageFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(),expertMessageFragment,R.id.fl_container,"expert_message_fragment");
        // The fragment's initView calls mPresenter, so this presenter must reach the fragment
        // before the fragment's view is built; the activity does not keep the instance.
        new ExpertMessagePresenter(expertMessageFragment,SchedulerProvider.getInstance());
    }

    /**
     * 启动
     * @param context
     */
    public static void start(Context context){
        Intent intent = new Intent(context,ExpertMessageActivity.class);
        context.startActivity(intent);
    }
}
