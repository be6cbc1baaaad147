/*
 * Shows a web page in a full-screen browser screen. The static start methods put a back-button
 * flag, target URL and referer into the launch Intent, and initView reads them back and passes
 * them to a new BBCBrowserFragment before adding it and wiring a presenter. The back key steps
 * through the fragment's WebView history before the screen itself reacts.
 */
package com.brivolix.yizhan.BBCBrowser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.brivolix.yizhan.utils.KeyBoardListener;
import com.jaeger.library.StatusBarUtil;

public class BBCBrowserActivity extends ClmActivity {

    private BBCBrowserFragment fragment;
    /**
     * Intent extra keys, written by startCommon and read back by initView.
     */
    private static final String KEY_SHOW = "KEY_SHOW";
    private static final String KEY_TARGET = "KEY_TARGET";
    private static final String KEY_REFERER = "KEY_REFERER";

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
        // The back button is shown when the extra is absent; target and referer are null if not
        // supplied.
        boolean showBack = getIntent().getBooleanExtra(KEY_SHOW, true);
        String target = getIntent().getStringExtra(KEY_TARGET);
        String referer = getIntent().getStringExtra(KEY_REFERER);
        // The setters run before the fragment is added, so its mWebView is still null and
        // setTarget only stores the URL for the fragment's initView to load.
        fragment = BBCBrowserFragment.newInstance();
        fragment.setShowBack(showBack);
        fragment.setTarget(target);
        fragment.setReferer(referer);

        FragmentUtil.add(getSupportFragmentManager(), fragment, R.id.fl_container, "bbc_browser_fragment");

        // The activity does not keep the new presenter; it is only handed the fragment as its
        // view.
        new BBCBrowserPresenter(fragment);
        KeyBoardListener.assistActivity(this);
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    public static void start(Context context, boolean showBack, final String target, final String referer) {
        startCommon(context, showBack, target, referer);
    }

    /**
     * Falls back to RefererConfig.BBCReferer when the caller gives no referer.
     */
    public static void start(Context context, boolean showBack, final String target) {
        startCommon(context, showBack, target, RefererConfig.BBCReferer);
    }

    protected static void startCommon(Context context, boolean showBack, final String target, final String referer) {
        Intent intent = new Intent(context, BBCBrowserActivity.class);
        // NEW_TASK lets callers start this from a non-activity Context, and EXCLUDE_FROM_RECENTS
        // keeps the screen out of the recent-apps list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.putExtra(KEY_SHOW, showBack);
        intent.putExtra(KEY_TARGET, target);
        intent.putExtra(KEY_REFERER, referer);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first moves through WebView history and reaches the default key handling only when
        // none is left. Example: initial page, then link A, then link B; two presses return to the
        // initial page, the third falls through.
        if (fragment != null && keyCode == KeyEvent.KEYCODE_BACK && fragment.canGoBack()) {
            fragment.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
