/*
 * Hosts the point-rules screen: adds a JfRuleFragment into the shared container layout and
 * attaches a JfRulePresenter to it. Status-bar styling is applied here, and static start opens it
 * from any Context.
 */
package com.brivolix.yizhan.my.jifen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class JfRuleActivity extends ClmActivity {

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
        // Passing null as the view is a library call that makes the status bar transparent with no
        // view offset, and setLightMode switches its icons to dark for a light background.
        StatusBarUtil.setTransparentForImageViewInFragment(this,null);
        StatusBarUtil.setLightMode(this);
        JfRuleFragment fragment = JfRuleFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(),fragment,R.id.fl_container,"jf_rule_fragment");
         // The presenter gets the fragment as its view, and nothing here keeps a reference to it.
         new JfRulePresenter(fragment, SchedulerProvider.getInstance());

    }

    public static void start(Context context){
        context.startActivity(new Intent(context,JfRuleActivity.class));
    }
}
