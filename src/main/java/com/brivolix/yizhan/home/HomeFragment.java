/*
 * Builds and fills the home screen: a five-column menu grid, a banner, a single small ad,
 * activity, subject, station, quiz and book sections, and a paged list of recommended goods.
 * initView installs the adapters and then asks the presenter for home info, the first goods page
 * and user info. The presenter answers through the HomeContract.View callbacks, which read the
 * adapters back from the RecyclerViews and fill or hide each section. A collapsing app bar fades
 * the toolbar colour in, and the scan button runs a camera-permission, capture and browser flow. A
 * popup ad is shown only after ImageCacheUtils reports its cover as downloaded through
 * onDownSuccess.
 */
package com.brivolix.yizhan.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.util.Preconditions;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.BBCBrowser.BBCUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.activity.bean.YzActivity;
import com.brivolix.yizhan.activity.detail.YzActivityInfoActivity;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.browser.BrowserActivity;
import com.brivolix.yizhan.event.UnReadEvent;
import com.brivolix.yizhan.home.adapter.BBCGoodItemAdapter;
import com.brivolix.yizhan.home.adapter.HomeMenuAdapter;
import com.brivolix.yizhan.home.adapter.SmallAdsAdapter;
import com.brivolix.yizhan.home.data.bean.AppChannelSetting;
import com.brivolix.yizhan.home.data.bean.AppVersion;
import com.brivolix.yizhan.home.data.bean.BBCGoodsItem;
import com.brivolix.yizhan.home.data.bean.BBCGoodsVo;
import com.brivolix.yizhan.home.data.bean.GoodsListVo;
import com.brivolix.yizhan.home.data.bean.HomeInfoVO;
import com.brivolix.yizhan.home.data.bean.MallBanner;
import com.brivolix.yizhan.home.data.bean.Popup;
import com.brivolix.yizhan.home.popup.PopupManage;
import com.brivolix.yizhan.message.bean.MsgCountBean;
import com.brivolix.yizhan.reading.ReadingListActivity;
import com.brivolix.yizhan.search.SearchActivity;
import com.brivolix.yizhan.station.YzStationActivity;
import com.brivolix.yizhan.store.bean.Station;
import com.brivolix.yizhan.store.yzinfo.YzInfoActivity;
import com.brivolix.yizhan.ui.control.CornerTransform;
import com.brivolix.yizhan.ui.control.CourseItemDecoration;
import com.brivolix.yizhan.ui.control.GridSpaceItemDecoration;
import com.brivolix.yizhan.ui.control.HomeCommonTitleView;
import com.brivolix.yizhan.utils.AppModuleUtils;
import com.brivolix.yizhan.utils.CommonUtils;
import com.brivolix.yizhan.utils.DataCacheManager;
import com.brivolix.yizhan.utils.ImageCacheUtils;
import com.brivolix.yizhan.utils.StationConstant;
import com.brivolix.yizhan.utils.UnReadMessageManager;
import com.brivolix.yizhan.utils.UrlUtil;
import com.brivolix.yizhan.utils.YzViewUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.stx.xhb.androidx.XBanner;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the view side of HomeContract, and as the DownSuccessListener that ImageCacheUtils
 * calls back once a popup cover has been cached.
 */
public class HomeFragment extends BaseFragment
    implements HomeContract.View, ImageCacheUtils.DownSuccessListener {
    /**
     * Receives its data only through onBannerSuccess when home info arrives.
     */
    @BindView(R.id.banner)
    XBanner xBannerView;
    /**
     * Carries the unread-message badge that UnReadMessageManager attaches in initView.
     */
    @BindView(R.id.iv_right_icon)
    ImageView iv_right_icon;
    @BindView(R.id.rv_menu) RecyclerView rvMenu;
    @BindView(R.id.rv_small_rv) RecyclerView rvSmallAds;
    @BindView(R.id.recyclerView) RecyclerView rvBBCGoods;
    @BindView(R.id.title_reading) HomeCommonTitleView title_reading;
    @BindView(R.id.refreshLayout) SmartRefreshLayout smartRefreshLayout;
    /**
     * Must be set through setPresenter before initView runs, because initView calls it without a
     * null check; refresh and the delayed task in requestGlobal do check it.
     */
    private HomeContract.Presenter mPresenter;
    /**
     * Stays null until onPopupInfoSuccess accepts a popup; onDownSuccess shows nothing while it is
     * null.
     */
    PopupManage popupManage = null;

    /**
     * 1-based page number for recommended goods; only the load-more listener advances it.
     */
    private Integer mPageIndex = 1;
    /**
     * Page size sent with every recommended-goods request.
     */
    private Integer mPageCount = 20;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override protected int attachLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Adapters and listeners are installed before any request, because the success callbacks fetch
     * the adapters with getAdapter() and cast them.
     */
    @Override protected void initView(View root) {
        UnReadMessageManager.getInstance().addBadge(iv_right_icon);
        initMenu();
        initBannerView();
        initCoordinatorLayoutEvent(root);
        initGoodsView();

        // Version, splash-ad and push-binding requests are deferred five seconds rather than sent
        // with the main home requests.
        requestGlobal();
        mPresenter.requestHomeInfo();
        // Requests page 1 of 20 goods; later pages come only from the load-more listener.
        mPresenter.requestRecommendGoods(mPageIndex, mPageCount);
        this.mPresenter.getUserInfo();
        title_reading.setRightClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                ReadingListActivity.start(getContext());
            }
        });
    }

    /**
     * Pull-to-refresh stays off for good. Load-more starts off and is switched on by
     * onRecommendGoodsSuccess according to the server's has-more flag.
     */
    private void initGoodsView() {
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);//是否启用加载功能
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is advanced before the request, so the first load-more asks for page 2
                // and the next one for page 3.
                mPageIndex += 1;
                mPresenter.requestRecommendGoods(mPageIndex, mPageCount);

            }
        });
        // Starts empty; each page received is appended through addData in onRecommendGoodsSuccess.
        BBCGoodItemAdapter adapter = new BBCGoodItemAdapter(new ArrayList<BBCGoodsItem>());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvBBCGoods.setLayoutManager(manager);
        rvBBCGoods.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items in this adapter are BBCGoodsItem, so the cast holds; only the goods id is
                // passed on.
                BBCUtils.startGoodInfoActivity(getContext(),
                    ((BBCGoodsItem) adapter.getData().get(position)).getGoods_id());
            }
        });
    }

    /**
     * Reloads the unread count on every resume, so the badge count is refreshed whenever the
     * screen comes back to the front.
     */
    @Override public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Does nothing when no presenter has been set.
     */
    private void refresh() {
        if (mPresenter != null) {
            this.mPresenter.requestUnReadMsgCount();
        }
    }

    /**
     * Not an override of a Fragment method; it stops and releases every JzvdStd player when the
     * caller signals that the fragment is paused.
     */
    public void onFragmentPause() {
        JzvdStd.releaseAllVideos();
    }

    /**
     * Fills the grid from the JSON that onMenuSuccess last cached, so menus can show before the
     * network answers. A missing cache, an empty string or any read or parse exception leaves the
     * grid empty.
     */
    private void initMenu() {
        List<AppChannelSetting> settings = new ArrayList<>();
        try {
            String settingStr = DataCacheManager.getCacheFile(getContext(), "home_menu_data");
            if (!TextUtils.isEmpty(settingStr)) {
                settings = JSON.parseArray(settingStr, AppChannelSetting.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final HomeMenuAdapter adapter = new HomeMenuAdapter(settings);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 5);
        // The decoration gets the same column count, 5, as the grid layout manager; the two must
        // agree for the spacing to match the columns.
        rvMenu.addItemDecoration(new GridSpaceItemDecoration(5, SizeUtils.dp2px(10),
            SizeUtils.dp2px(0)));
        rvMenu.setLayoutManager(manager);
        rvMenu.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are AppChannelSetting, the type both the cache and onMenuSuccess supply;
                // AppModuleUtils decides what each one opens.
                AppChannelSetting menu = (AppChannelSetting) adapter.getData().get(position);
                AppModuleUtils.openModule(getContext(), menu);
            }
        });
    }

    @Override public void setPresenter(HomeContract.Presenter mPresenter) {
        // A null presenter throws here at once instead of failing later in initView.
        this.mPresenter = Preconditions.checkNotNull(mPresenter);
    }

    @Override public void onError(String error) {
        // Stops the load-more footer animation so that a failed page request does not leave it
        // spinning.
        smartRefreshLayout.finishLoadMore();
        ToastUtils.showShort(error);
    }

    public void onBannerSuccess(List<MallBanner> banners) {
        xBannerView.setBannerData(banners);
    }

    public void onMenuSuccess(List<AppChannelSetting> menus) {
        HomeMenuAdapter adapter = (HomeMenuAdapter) rvMenu.getAdapter();
        // setNewData replaces the list from the cache or from an earlier response.
        adapter.setNewData(menus);
        adapter.notifyDataSetChanged();

        // The cache is written only for a non-empty list, so an empty response does not overwrite
        // the last good menu.
        if (menus.size() > 0) {
            DataCacheManager.saveCacheFile(getContext(), "home_menu_data",
                JSON.toJSONString(menus));
        }
    }

    private void initBannerView() {
        // The banner is configured by YzViewUtils with the aspect value 0.62666667f.
        YzViewUtils.initBannerView(getContext(), xBannerView, false, 0.62666667f);
        // This list is vertical, but onHomeInfoSuccess only ever supplies one item.
        final SmallAdsAdapter adapter = new SmallAdsAdapter(new ArrayList<MallBanner>());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvSmallAds.setLayoutManager(manager);
        rvSmallAds.setAdapter(adapter);
        rvSmallAds.addItemDecoration(new CourseItemDecoration(SizeUtils.dp2px(0),
            SizeUtils.dp2px(10)));
        adapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            BaseQuickAdapter adapter, View view,
                            int position) {

                        // Each item is opened through the same target logic as subjects and the
                        // reading card.
                        AppModuleUtils.openBannerTarget(getContext(),
                                (MallBanner) adapter.getData().get(position));
                    }
                });
    }

    /*渐变*/
    public int changeAlpha(int origColor, float averageLayProportion) {
        // Keeps the RGB channels and scales only the alpha by the proportion, which the offset
        // listener supplies in the range 0 to 1.
        int red = Color.red(origColor);
        int green = Color.green(origColor);
        int blue = Color.blue(origColor);
        int origAlpha = Color.alpha(origColor);
        // The product is truncated; an alpha of 255 with proportion 0.5 gives (int) 127.5 = 127.
        int averageLayAlpha = (int) (averageLayProportion * origAlpha);
        int newColor = Color.argb(averageLayAlpha, red, green, blue);
        return newColor;
    }

    /**
     * Ties the toolbar background to how far the app bar has collapsed.
     */
    private void initCoordinatorLayoutEvent(View root) {
        AppBarLayout appBarLayout = root.findViewById(R.id.app_bar);
        LinearLayout layReadingTop = root.findViewById(R.id.layout_search);
        Toolbar mToolbar = root.findViewById(R.id.toolbar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                //topBar透明度渐变
                float layReadingAlpha = Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange();
                // The offset i is 0 when the bar is fully expanded and minus the total scroll
                // range when it is fully collapsed. For example, a range of 400 and an offset of
                // -100 give 0.25, so an opaque red becomes alpha 63.
                mToolbar.setBackgroundColor(
                    changeAlpha(getResources().getColor(R.color.yz_common_bg_red), layReadingAlpha));
                int height = SizeUtils.dp2px(100);
                if (i == 0) {
                } else {
                    if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    } else {
                        if (Math.abs(i) > height) {
                        } else {
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the update prompt each time the presenter reports a version. Confirming opens the
     * version URL with ACTION_VIEW; cancelling only dismisses the dialog.
     */
    @Override public void onVersionSuccess(final AppVersion appVersion) {
        new AlertDialog.Builder(this.getActivity())

            .setTitle("检测到新的版本，是否更新？")

            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override public void onClick(DialogInterface dialog, int which) {
                    Uri uri = Uri.parse(appVersion.getUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            })

            .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override public void onClick(DialogInterface dialog, int which) {
                }
            })

            .show();
    }

    @OnClick({ R.id.edt_search, R.id.iv_scan, R.id.cv_reading }) public void onClickView(View view)
    {
        switch (view.getId()) {
            case R.id.edt_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            // The camera opens right away if permission was already granted, or else after the
            // user grants it. A denial does nothing.
            case R.id.iv_scan:
                //扫一扫
                if (!PermissionUtils.isGranted(PermissionConstants.CAMERA)) {
                    PermissionUtils.permission(PermissionConstants.CAMERA)
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override public void onGranted() {
                                startCamera();
                            }

                            @Override public void onDenied() {

                            }
                        })
                        .request();
                } else {
                    startCamera();
                }
                break;
            // Opens the same first small ad that onHomeInfoSuccess put in the list. Nothing
            // happens before home info arrives or when the list is empty.
            case R.id.cv_reading:
                if (rvSmallAds != null && rvSmallAds.getAdapter() != null) {
                    SmallAdsAdapter adapter = (SmallAdsAdapter) rvSmallAds.getAdapter();
                    if (adapter.getData() != null && !adapter.getData().isEmpty()) {
                        AppModuleUtils.openBannerTarget(getContext(),
                                (MallBanner) adapter.getData().get(0));
                    }
                }

                break;
        }
    }

    private void startCamera() {
        Intent intent = new Intent(getContext(), CaptureActivity.class);
        // Request code 2222 is the one onActivityResult matches. Starting through the fragment
        // sends the result back to this fragment's onActivityResult.
        getActivity().startActivityFromFragment(this, intent, 2222);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2222:
                if (data != null) {
                    // The scanner returns its decoded text in the "codedContent" extra.
                    String content = data.getStringExtra("codedContent");
                    // The placeholders are filled from SPUtils only when UrlUtil.isOwnHost accepts
                    // the scanned text; for example, a URL containing "t={token}" on such a host
                    // gets the stored KEY_TOKEN value in its place. Text that fails the check is
                    // opened as scanned.
                    if (content.contains("{token}") && UrlUtil.isOwnHost(content)) {
                        content = content.replace("{token}",
                                SPUtils.getInstance().getString("KEY_TOKEN"));
                    }
                    if (content.contains("{phone}") && UrlUtil.isOwnHost(content)) {
                        content = content.replace("{phone}",
                                SPUtils.getInstance().getString("KEY_PHONE"));
                    }
                    // Opens whatever was scanned in the in-app browser with an empty title.
                    BrowserActivity.start(this.getContext(), "", content);
                }
                break;
        }
    }

    private void requestGlobal() {
        // A Handler built without a Looper uses the calling thread's looper, which is the main
        // thread when initView calls it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may be detached before five seconds pass; getContext() then returns
                // null and the requests are skipped.
                if (getContext() != null && mPresenter != null) {
                    //请求版本信息
                    mPresenter.requestAppVersion(CommonUtils.packageCode(getContext()));
                    //广告
                    mPresenter.requestSplashAd(getContext());

                    //绑定推送
                    if (SPUtils.getInstance().getBoolean("IS_NEED_BIND")) {
                        mPresenter.requestBindPush(getContext());
                    }
                }
            }
        }, 5 * 1000);

    }



    /**
     * Under the ONCE rule the popup is dropped unless isTodayFirstShowPopup says it has not been
     * shown today; other rules always continue. The cover is then downloaded, and the popup
     * appears only when onDownSuccess fires.
     */
    private void onPopupInfoSuccess(Popup popup) {
        // 判断是否当日常首次弹出
        if (popup.getPopupRule().equals(StationConstant.POPUP_RULE.ONCE)
                && !AppModuleUtils.isTodayFirstShowPopup(getContext())) {
            return;
        }
        popupManage = new PopupManage(getContext(), popup);

        ImageCacheUtils.asyncImage(getContext(), popup.getCover(), this);
    }

    @Override
    public void onRecommendGoodsSuccess(GoodsListVo response) {
        // The footer is stopped on every response, including empty ones.
        smartRefreshLayout.finishLoadMore();
        if (response.getDatas() != null && response.getDatas().getGoods_list() != null
            && response.getDatas().getGoods_list().size() > 0) {
            // Load-more is enabled only from a non-empty page, using the server's has-more flag;
            // an empty page leaves the setting as it was.
            smartRefreshLayout.setEnableLoadMore(response.getHasmore());
            BBCGoodItemAdapter adapter = (BBCGoodItemAdapter) rvBBCGoods.getAdapter();
            // Pages are appended, not replaced, so the list grows by up to 20 items per page.
            adapter.addData(response.getDatas().getGoods_list());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUnReadMsgCount(MsgCountBean data) {
        int count = data.getTotalCount();
        // Posts the total over EventBus; other screens subscribe to it, and this class only
        // publishes.
        EventBus.getDefault().post(new UnReadEvent(count));
    }

    /**
     * 首页信息返回
     */
    @Override
    public void onHomeInfoSuccess(final HomeInfoVO homeInfo) {
        // Each section below is filled from its own field, and most are hidden when that field is
        // null.
        if (homeInfo.getBannerList() != null) {
            onBannerSuccess(homeInfo.getBannerList());
        }

        // Only a non-empty channel list replaces the menu, so the cached grid stays when none
        // comes back.
        if (homeInfo.getAppChannelList() != null && homeInfo.getAppChannelList().size() > 0) {
            onMenuSuccess(homeInfo.getAppChannelList());
        }
        // 首页弹窗广告
        if (homeInfo.getPopup() != null) {
            onPopupInfoSuccess(homeInfo.getPopup());
        }

        if (homeInfo.getAdsList() != null && !homeInfo.getAdsList().isEmpty()) {
            // Only the first ad is kept. Its title goes on the reading card, and the same item
            // backs the cv_reading click.
            List<MallBanner> smalls = homeInfo.getAdsList().subList(0, 1);
            TextView titleBanner = getView().findViewById(R.id.tv_reading);
            titleBanner.setText(smalls.get(0).getTitle());
            SmallAdsAdapter adapter = (SmallAdsAdapter) rvSmallAds.getAdapter();
            adapter.setNewData(smalls);
            adapter.notifyDataSetChanged();
        }
        int itemToToPadding = SizeUtils.dp2px(8);
        LinearLayout layoutStationImg = getView().findViewById(R.id.layout_station_img);
        // The width is half of the inner width of layout_station_img minus 8dp, read from the
        // current layout. For example, a width of 1000 with 20 padding on each side at density 3
        // gives 960 / 2 - 24 = 456.
        int imgWidth =
            (layoutStationImg.getWidth() - layoutStationImg.getPaddingLeft() - layoutStationImg.getPaddingRight()) / 2
                - itemToToPadding;
        // The height keeps a 439:208 ratio, so a width of 456 gives (int) (456 / 439 * 208) = 216.
        // Activity and station tiles share this size.
        int imageHeight = (int) (imgWidth / 439f * 208);
        if (homeInfo.getActivityList() != null) {
            // Only the first two activities are shown, on the left and right images; any further
            // entries are ignored.
            if (homeInfo.getActivityList().size() >= 1) {
                ImageView img = getView().findViewById(R.id.iv_left_activity);
                reSizeImageView(img, imgWidth, imageHeight);
                final YzActivity act = homeInfo.getActivityList().get(0);
                Glide.with(getContext()).load(act.getActivityImg()).into(img);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        YzActivityInfoActivity.start(HomeFragment.this.getContext(), act.getId());
                    }
                });
            }
            if (homeInfo.getActivityList().size() >= 2) {
                ImageView img = getView().findViewById(R.id.iv_right_activity);
                reSizeImageView(img, imgWidth, imageHeight);
                final YzActivity act = homeInfo.getActivityList().get(1);
                Glide.with(getContext()).load(act.getActivityImg()).into(img);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        YzActivityInfoActivity.start(HomeFragment.this.getContext(), act.getId());
                    }
                });
            }
        } else {
            // The whole activity block is hidden only when the list is null.
            getView().findViewById(R.id.layout_activity).setVisibility(View.GONE);
        }

        if (homeInfo.getSubjectList() != null && homeInfo.getSubjectList().size() > 0) {
            // Only the first subject is used. Its image spans the inner width of layout_bjwp, with
            // the ratio 2.4837837f handed to reRatioImageView.
            if (homeInfo.getSubjectList().size() >= 1) {
                CardView cvBjwp = getView().findViewById(R.id.cv_bjwp);
                TextView tvBjwpTitle = getView().findViewById(R.id.tv_bjwp_title);
                LinearLayout layoutBjwp = getView().findViewById(R.id.layout_bjwp);
                int widthBjwp =
                    layoutBjwp.getWidth() - layoutBjwp.getPaddingLeft() - layoutBjwp.getPaddingRight();
                ImageView ivBjwp = getView().findViewById(R.id.iv_bjwp);
                ImageCacheUtils.reRatioImageView(ivBjwp, widthBjwp, 2.4837837f);
                final MallBanner subject = homeInfo.getSubjectList().get(0);
                HomeCommonTitleView titleView = getView().findViewById(R.id.btn_bjwp);
                titleView.setRightClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        // The title's right button opens the subject's home URL in the browser,
                        // while the card click goes through openBannerTarget.
                        AppModuleUtils.startBrowser(getContext(), subject.getHomeurl(), "");
                    }
                });
                tvBjwpTitle.setText(subject.getTitle());
                CornerTransform transform = new CornerTransform(getContext(), SizeUtils.dp2px(4));
                Glide.with(getContext())
                    .load(subject.getImg())
                    .apply(RequestOptions.bitmapTransform(transform))
                    .into(ivBjwp);
                addSubjectClick(cvBjwp, subject);
            }
        } else {
            getView().findViewById(R.id.layout_special).setVisibility(View.GONE);
        }

        // Up to two stations are inflated into their frames at the same size as the activity
        // images; the title bar opens the full station list.
        if (homeInfo.getStationList() != null) {
            if (homeInfo.getStationList().size() >= 1) {
                Station station = homeInfo.getStationList().get(0);
                FrameLayout iv = getView().findViewById(R.id.iv_station_1);
                reSizeImageView(iv, imgWidth, imageHeight);
                // addView appends, so the frame gets one more station view each time this runs.
                iv.addView(stationItemView(station));
            }
            if (homeInfo.getStationList().size() >= 2) {
                Station station = homeInfo.getStationList().get(1);
                FrameLayout iv = getView().findViewById(R.id.iv_station_2);
                reSizeImageView(iv, imgWidth, imageHeight);
                iv.addView(stationItemView(station));
            }
            HomeCommonTitleView temp = getView().findViewById(R.id.title_station_bar);
            temp.setRightClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    YzStationActivity.start(getContext());
                }
            });
        } else {
            getView().findViewById(R.id.layout_station).setVisibility(View.GONE);
        }

        // The quiz section is shown only when the banner has a non-empty image. Its height comes
        // from the screen width and the ratio 3f passed to reRatioImageView.
        if (homeInfo.getQuizBanner() != null
            && !TextUtils.isEmpty(homeInfo.getQuizBanner().getImg())) {
            getView().findViewById(R.id.layout_zswd).setVisibility(View.VISIBLE);
            ImageView zswd = getView().findViewById(R.id.iv_zswd);
            ImageCacheUtils.reRatioImageView(zswd, ScreenUtils.getScreenWidth(), 3f);
            Glide.with(getContext()).load(homeInfo.getQuizBanner().getImg()).into(zswd);
            zswd.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    AppModuleUtils.startBrowser(getContext(),
                        homeInfo.getQuizBanner().getTarget(),"知识问答");
                }
            });
        } else {
            getView().findViewById(R.id.layout_zswd).setVisibility(View.GONE);
        }

        // The first two today's books get rank badges one and two; the first two advance books
        // pass -1, so they have no badge. Any further books are skipped.
        if (homeInfo.getSellGoods() != null) {
            FrameLayout btn_hot_one = getView().findViewById(R.id.layout_hot_one);
            FrameLayout btn_hot_two = getView().findViewById(R.id.layout_hot_two);
            FrameLayout btn_new_one = getView().findViewById(R.id.layout_new_one);
            FrameLayout btn_new_two = getView().findViewById(R.id.layout_new_two);
            BBCGoodsVo vo = homeInfo.getSellGoods();
            if (vo.getTodayBooks() != null && !vo.getTodayBooks().isEmpty()) {
                for (int i = 0; i < vo.getTodayBooks().size(); i++) {
                    BBCGoodsVo.HomeSellModelData data = vo.getTodayBooks().get(i);
                    if (i == 0) {
                        reSizeBookFragment(btn_hot_one, 1.124f, data,
                            R.mipmap.icon_rank_one);
                    } else if (i == 1) {
                        reSizeBookFragment(btn_hot_two, 1.124f, data,
                            R.mipmap.icon_rank_two);
                    }
                }
            }

            if (vo.getAdvanceBooks() != null && !vo.getAdvanceBooks().isEmpty()) {
                for (int i = 0; i < vo.getAdvanceBooks().size(); i++) {
                    BBCGoodsVo.HomeSellModelData data = vo.getAdvanceBooks().get(i);
                    if (i == 0) {
                        reSizeBookFragment(btn_new_one, 1.124f, data, -1);
                    } else if (i == 1) {
                        reSizeBookFragment(btn_new_two, 1.124f, data, -1);
                    }
                }
            }
        } else {
            getView().findViewById(R.id.layout_hot_and_new).setVisibility(View.GONE);
        }
    }

    @Override public void onHomeInfoError(String error) {

    }

    /**
     * Loads the cover, fits the name on one ellipsized line at 11dp, and makes the whole frame
     * open the book's URL in the browser.
     */
    private void setBBCGoodsView(final BBCGoodsVo.HomeSellModelData bean, ImageView img,
        TextView bookTitle, FrameLayout layout) {
        Glide.with(getContext()).load(bean.getBookCover()).into(img);
        bookTitle.setText(bean.getBookName());
        bookTitle.setMaxLines(1);
        bookTitle.setEllipsize(TextUtils.TruncateAt.END);
        bookTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                AppModuleUtils.startBrowser(getContext(), bean.getBookUrl(), "");
            }
        });
    }

    private void addStationClick(View v, final Long stationId) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The station id captured when the view was built decides which station info page
                // opens.
                YzInfoActivity.start(HomeFragment.this.getContext(), stationId);
            }
        });
    }

    private void addSubjectClick(View v, final MallBanner subject) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Opens the subject through the same banner-target logic that the small ads use.
                AppModuleUtils.openBannerTarget(getContext(), subject);
            }
        });
    }

    /**
     * Inflates one book tile into the frame; a rankImg of -1 hides the rank badge, and any other
     * value is set as the badge image.
     */
    private void reSizeBookFragment(FrameLayout btn, float ratio,
        BBCGoodsVo.HomeSellModelData bean, int rankImg) {
        View bookItemView = View.inflate(getContext(), R.layout.home_item_book, null);
        ImageView img = bookItemView.findViewById(R.id.iv_book);
        ImageView iv_rank = bookItemView.findViewById(R.id.iv_rank);
        if (rankImg == -1) {
            iv_rank.setVisibility(View.GONE);
        } else {
            iv_rank.setImageResource(rankImg);
        }
        TextView bookTitle = bookItemView.findViewById(R.id.tv_book_name);
        // Four tiles fit across the screen after 76dp. At 1080px and density 3 that is (1080 -
        // 228) / 4 = 213 wide, and with ratio 1.124 it is (int) 239.4 = 239 high.
        int itemWidth = (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(76)) / 4f);
        // The cast needs iv_book's parent in home_item_book to be a RelativeLayout; any other
        // parent throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img.getLayoutParams();
        params.width = itemWidth;
        params.height = (int) (itemWidth * ratio);
        img.setLayoutParams(params);
        btn.addView(bookItemView);
        setBBCGoodsView(bean, img, bookTitle, btn);
    }

    /**
     * Sets an exact pixel size on a view that already has layout params, as views inflated from
     * the layout do.
     */
    private void reSizeImageView(View v, int width, int height) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.width = width;
        params.height = height;
        v.setLayoutParams(params);
    }

    /**
     * Called by ImageCacheUtils with the cached cover path. The popup is posted to the root view
     * so it is shown on the UI thread, and it is skipped when the fragment has no view or no popup
     * was accepted.
     */
    @Override public void onDownSuccess(final String filePath) {
        final View root = getView();
        if (popupManage != null && root != null) {

            root.post(new Runnable() {
                @Override

                public void run() {
                    popupManage.showPopupWindow(root, filePath);
                }
            });
        }
    }

    /**
     * Builds one station tile with a 4dp rounded icon, the name, and the description rendered from
     * HTML. A click opens that station's info page.
     */
    private View stationItemView(Station station) {
        View stationItemView = View.inflate(getContext(), R.layout.home_station_item, null);
        ImageView img = stationItemView.findViewById(R.id.iv_yz_cover);
        TextView name = stationItemView.findViewById(R.id.tv_yz_name);
        TextView intro = stationItemView.findViewById(R.id.tv_yz_intro);
        CornerTransform transform = new CornerTransform(getContext(), SizeUtils.dp2px(4));
        Glide.with(getContext()).load(station.getIcon()).apply(RequestOptions.bitmapTransform(transform)).into(img);
        name.setText(station.getName());
        intro.setText(Html.fromHtml(station.getDescribes()));
        addStationClick(stationItemView, station.getStationId());

        return stationItemView;
    }
}
