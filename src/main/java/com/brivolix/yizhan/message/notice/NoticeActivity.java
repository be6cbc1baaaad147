/*
 * Hosts the single-notice screen: start packs a notice id and a system flag into the Intent, and
 * initView reads them back, adds a NoticeFragment built from them to the fl_container slot, and
 * builds a NoticePresenter with that fragment as its view. The presenter then loads the notice on
 * the system or non-system path the flag picks.
 */
package com.brivolix.yizhan.message.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class NoticeActivity extends ClmActivity {

    public static void start(Context context, Long noticeId, boolean isSys) {
        Intent intent = new Intent(context, NoticeActivity.class);
        intent.putExtra("isSys", isSys);
        intent.putExtra("noticeId", noticeId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);

        // A missing flag reads as false, so the notice is then fetched from the non-system
        // endpoint.
        boolean isSys = getIntent().getBooleanExtra("isSys", false);
        // If start was given a null noticeId, the id reads back here as the default 0.
        NoticeFragment commentFragment = NoticeFragment.newInstance(getIntent().getLongExtra("noticeId", 0), isSys);
        FragmentUtil.add(getSupportFragmentManager(),
                commentFragment, R.id.fl_container,
                "notice_fragment");
        NoticePresenter presenter = new NoticePresenter(commentFragment, SchedulerProvider.getInstance());


    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }
}
