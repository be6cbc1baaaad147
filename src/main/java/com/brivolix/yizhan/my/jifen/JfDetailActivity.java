/*
 * Hosts the point-detail screen: adds a JfDetailFragment into the shared container layout and
 * attaches a JfDetailPresenter to it. Static start opens it from any Context.
 */
package com.brivolix.yizhan.my.jifen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;

public class JfDetailActivity extends ClmActivity {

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
        JfDetailFragment fragment = JfDetailFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(),fragment,R.id.fl_container,"jf_detail_fragment");
         // The presenter gets the fragment as its view, and nothing here keeps a reference to it.
         new JfDetailPresenter(fragment, SchedulerProvider.getInstance());
    }

    public static void start(Context context){
        context.startActivity(new Intent(context,JfDetailActivity.class));
    }
}
