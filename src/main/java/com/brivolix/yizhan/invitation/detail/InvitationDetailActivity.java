/*
 * Hosts an InvitationDetailFragment that shows a tip passed in through start. start stores the tip
 * in the Intent under the key tip. initView reads the tip back, gives it to the fragment and adds
 * the fragment to fl_container. It then creates the presenter with that fragment as its view.
 */
package com.brivolix.yizhan.invitation.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class InvitationDetailActivity extends ClmActivity {
    @Override
    protected void initView(Bundle savedInstanceState) {
        // setLightMode switches the status bar icons to their dark variant.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
        InvitationDetailFragment fragment =
                InvitationDetailFragment.newInstance(getIntent().getStringExtra("tip"));
        FragmentUtil.add(getSupportFragmentManager(), fragment, R.id.fl_container, "message_fragment");
        new InvitationDetailPresenter(fragment, SchedulerProvider.getInstance());
    }

    public static void start(Context context,String tip) {
        Intent intent = new Intent(context, InvitationDetailActivity.class);
        intent.putExtra("tip",tip);
        context.startActivity(intent);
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
