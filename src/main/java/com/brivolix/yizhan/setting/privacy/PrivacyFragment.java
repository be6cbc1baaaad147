/*
 * Shows the privacy policy by loading the URL from the privacy_url string resource into a WebView
 * with both scrollbars hidden. The title bar is bound but not configured here.
 */
package com.brivolix.yizhan.setting.privacy;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.ui.control.CommonTitleView;

/***
 * @Description: 隐私政策
 */
public class PrivacyFragment extends BaseFragment<PrivacyContract.Presenter> implements PrivacyContract.View {
    @BindView(R.id.title_bar_view)
    CommonTitleView title_bar_view;

    @BindView(R.id.wv_browser)
    WebView mWebView;


    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_privacy;
    }

    @Override
    protected void initView(View rootView) {
        // Reads the string through the host activity, so this has to run while the fragment is
        // attached.
        String privacy_url = getActivity().getString(R.string.privacy_url);
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示
        mWebView.loadUrl(privacy_url);
    }


}
