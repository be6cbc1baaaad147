/*
 * Hosts the password change or reset screen. A caller starts it with an int mode. initView passes
 * that mode into a new ChangePwdFragment, adds the fragment to fl_container, and then builds a
 * ChangePwdPresenter with that fragment as its view. The activity does not keep a reference to the
 * presenter.
 */
package com.brivolix.yizhan.personal.ChangePwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class ChangePwdActivity extends ClmActivity {
    /**
     * title is carried as an extra under ChangePwdFragment.KEY_TITLE, and the fragment compares it
     * with CHANGE_FRAGMENT.
     */
    public static void start(Context context, int title) {
        Intent intent = new Intent(context, ChangePwdActivity.class);
        intent.putExtra(ChangePwdFragment.KEY_TITLE, title);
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
        // A missing extra reads as 0, which equals CHANGE_FRAGMENT, so the phone field is
        // pre-filled and locked.
        int title = getIntent().getIntExtra(ChangePwdFragment.KEY_TITLE, 0);
        ChangePwdFragment fragment = ChangePwdFragment.newInstance(title);
        FragmentUtil.add(getSupportFragmentManager(), fragment, R.id.fl_container, "change_pwd_fragment");
        new ChangePwdPresenter(fragment, SchedulerProvider.getInstance());
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }
}
