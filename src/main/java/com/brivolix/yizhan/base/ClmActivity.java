/*
 * Base activity that sets the subclass layout, registers itself with ActivityTaskManager until
 * onDestroy, binds views, styles the status and navigation bars, then calls initView and initData.
 * Subclasses choose the layout and may opt out of the status bar styling or block the back key.
 */
package com.brivolix.yizhan.base;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.utils.ActivityTaskManager;
import com.jaeger.library.StatusBarUtil;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * Activity基类
 *
 */

public abstract class ClmActivity extends RxAppCompatActivity {

    /**
     * When false, onKeyDown consumes the back key so the activity stays open.
     */
    protected boolean mKeyBackEnable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fragments are not restored from a saved state: initView adds each screen's fragment
        // and its presenter again, as on a first start.
        super.onCreate(null);
        // The layout must be set before ButterKnife.bind, which looks up views in it.
        setContentView(getContentViewLayoutId());
        ActivityTaskManager.getInstance().addActivity(this);
        ButterKnife.bind(this);

        if (needTransparentStatusBar()) {
            StatusBarUtil.setLightMode(this);
            StatusBarUtil.setTransparent(this);
            StatusBarUtil.setColor(this,ContextCompat.getColor(this,R.color.common_bg),0);
        }

        // setNavigationBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        }
        // initView still receives the original savedInstanceState even though super was given
        // null.
        initView(savedInstanceState);
        initData();
    }

    protected boolean needTransparentStatusBar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityTaskManager.getInstance().removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The toolbar up arrow behaves like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    protected abstract int getContentViewLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected void initData() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !mKeyBackEnable) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
