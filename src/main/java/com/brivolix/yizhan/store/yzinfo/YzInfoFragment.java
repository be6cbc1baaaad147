/*
 * Shows one station's details and its map. initView asks the presenter for the station with the id
 * given at construction. When onYzInfoSuccess arrives, the fragment shows a video player or a
 * cover image, an HTML description, the keeper's name, the address, the phone number and the
 * title, and centres the map on the station. The station saved from that callback feeds the store
 * and chat buttons. The lifecycle methods forward pause, resume and destroy to both the player and
 * the map.
 */
package com.brivolix.yizhan.store.yzinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brivolix.yizhan.BBCBrowser.BBCUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.activity.YzActivityActivity;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.browser.BrowserUtils;
import com.brivolix.yizhan.store.bean.Station;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.brivolix.yizhan.utils.HtmlUtils;
import com.brivolix.yizhan.utils.VideoUtils;
import com.jaeger.library.StatusBarUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class YzInfoFragment extends BaseFragment<YzInfoContract.Presenter> implements YzInfoContract.View {
    @BindView(R.id.gsy_video)
    StandardGSYVideoPlayer gsyVideoPlayer;
    @BindView(R.id.iv_yz_icon)
    ImageView ivIconImage;
    @BindView(R.id.wv_desc)
    WebView wvYzDesc;
    @BindView(R.id.tv_yz_user_name)
    TextView tvYzUserName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.title_bar_view)
    CommonTitleView commonTitleView;
    /**
     * Not bound by annotation; it is looked up by id in initView, so it is null until initView has
     * run.
     */
    private MapView mMapView = null;
    /**
     * Created only when the loaded station has a video URL, so it stays null for image-only
     * stations; the null checks in onDestroy and onBackPressed allow for that.
     */
    private OrientationUtils orientationUtils = null;
    /**
     * Null until the first successful load; the store and chat click handlers check it before use.
     */
    private Station mYzStation;

    /**
     * Station id from construction, used both for the request and for opening the activity screen.
     */
    private Long mYzId;

    public YzInfoFragment(Long yzId) {
        this.mYzId = yzId;
    }

    public static YzInfoFragment newInstance(Long yzId) {
        return new YzInfoFragment(yzId);
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_yz_info;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Acts on the player's current instance, so a video in fullscreen is paused as well as the
        // inline one.
        gsyVideoPlayer.getCurrentPlayer().onVideoPause();
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        gsyVideoPlayer.getCurrentPlayer().onVideoResume(false);
        mMapView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gsyVideoPlayer.getCurrentPlayer().release();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        mMapView.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View v) {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
        StatusBarUtil.setLightMode(getActivity());

        // Only starts the load; the result comes back later through onYzInfoSuccess or onError.
        mPresenter.requestYzInfo(mYzId);

        mMapView = v.findViewById(R.id.bmapView);

        //覆写部分事件
        BrowserUtils.shouldOverrideUrlLoading(getContext(), wvYzDesc);

    }

    @Override
    public void onYzInfoSuccess(Station station) {
        this.mYzStation = station;
        // An empty video URL hides the player. The icon is shown only if there is an icon URL;
        // otherwise the icon keeps whatever visibility the layout gave it.
        if (TextUtils.isEmpty(station.getVideoUrl())) {
            gsyVideoPlayer.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(station.getIcon())) {
                ivIconImage.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(station.getIcon()).into(ivIconImage);
            }
        } else {
            ivIconImage.setVisibility(View.GONE);
            gsyVideoPlayer.setVisibility(View.VISIBLE);
            //外部辅助的旋转，帮助全屏
            orientationUtils = new OrientationUtils(getActivity(), gsyVideoPlayer);
            //关闭自动横屏功能
            orientationUtils.setEnable(false);
            // The player is set up with an empty title and the station's video URL; the back
            // button is hidden right after.
            VideoUtils.initGSYPlayer(gsyVideoPlayer, getActivity(), orientationUtils, "", station.getVideoUrl());
            gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        }
        // The description is treated as HTML and rendered locally; when it is empty, the web view
        // is hidden.
        if (TextUtils.isEmpty(station.getDescribes())) {
            wvYzDesc.setVisibility(View.GONE);
        } else {
            wvYzDesc.setVisibility(View.VISIBLE);
            HtmlUtils.initLocalWebView(wvYzDesc, station.getDescribes());
        }

        // String concatenation prints "null" after the label when the field is null.
        tvYzUserName.setText("站长：" + station.getUserName());
        tvAddress.setText("地址：" + station.getAddress());
        tvPhone.setText(station.getCustomer());
        commonTitleView.setTitle(station.getName());

        // Coordinates arrive as strings. A null or non-numeric value throws here, after all the
        // text fields above have already been filled.
        chooseMyLocation(Double.parseDouble(station.getLat()), Double.parseDouble(station.getLng()));
    }

    /**
     * Turns on the location layer, puts the location dot at the given point, then animates the
     * camera there at zoom 16. For example, "39.9" and "116.4" put the dot and the centre at 39.9,
     * 116.4.
     */
    private void chooseMyLocation(double lat, double lng) {
        // 开启定位图层
        mMapView.getMap().setMyLocationEnabled(true);
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder().latitude(lat).longitude(lng)
                .build();
        mMapView.getMap().setMyLocationData(locData);

        LatLng cenpt = new LatLng(lat, lng);
        //定义地图状态
        MapStatus.Builder builder1 = new MapStatus.Builder();
        builder1.target(cenpt).zoom(16.0f);
        mMapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder1.build()));
    }

    @Override
    public void onError(String err) {
        ToastUtils.showShort(err);
    }

    @OnClick({R.id.tv_phone, R.id.tv_look_good, R.id.tv_yz_activity, R.id.iv_kf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                // Copies the phone text as displayed, which is the customer field set in
                // onYzInfoSuccess.
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", tvPhone.getText());
                clipboard.setPrimaryClip(clip);
                ToastUtils.showShort("已复制");
                break;
            case R.id.tv_look_good:
                // Does nothing while the station hasn't loaded or when it has no store id.
                if (mYzStation != null && mYzStation.getBbcStoreId() != null) {
                    BBCUtils.startStoreActivity(getContext(), mYzStation.getBbcStoreId().toString());
                }
                break;
            case R.id.tv_yz_activity:
                // The id is sent as a string; a null id would be sent as the text "null".
                YzActivityActivity.start(getContext(), mYzId + "");
                break;
            case R.id.iv_kf:
                // Opens chat only when a station is loaded and has a member id.
                if (mYzStation != null && mYzStation.getMemberId() != null) {
                    BBCUtils.startChatInfoActivity(getContext(), mYzStation.getMemberId().toString());
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // orientationUtils is null for stations without video and is passed on as it is.
        gsyVideoPlayer.onConfigurationChanged(getActivity(), newConfig, orientationUtils, true, true);
    }

    /**
     * Returns a rotated player to portrait, then leaves window fullscreen. The boolean result is
     * ignored, so the activity's default back handling still runs afterwards.
     */
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(getContext())) {
        }
    }
}
