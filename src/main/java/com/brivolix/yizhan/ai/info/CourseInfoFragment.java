/*
 * Shows one video course and drives its purchase. On start it asks the presenter for the course
 * and its video list, then fills a two-page pager: description HTML in a WebView and a
 * VideoCatalogView. Clicks either open AudioActivity or begin a purchase, favourite, share or
 * redeem. Payment results and chosen delivery addresses arrive later as EventBus events, and both
 * lead to a reload through refresh. mCourse stays null until the first course reply, so every
 * action that reads it is guarded.
 */
package com.brivolix.yizhan.ai.info;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.adapter.CommonPagerAdapter;
import com.brivolix.yizhan.ai.audio.AudioActivity;
import com.brivolix.yizhan.ai.bean.Course;
import com.brivolix.yizhan.ai.bean.CourseVideo;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.event.PayEvent;
import com.brivolix.yizhan.order.bean.Address;
import com.brivolix.yizhan.setting.address.AddressActivity;
import com.brivolix.yizhan.ui.views.VideoCatalogView;
import com.brivolix.yizhan.utils.CommonUtils;
import com.brivolix.yizhan.utils.HtmlUtils;
import com.brivolix.yizhan.utils.ImageJavascriptInterface;
import com.brivolix.yizhan.utils.ImageWebViewClient;
import com.brivolix.yizhan.utils.StationConstant;
import com.brivolix.yizhan.utils.StringUtils;
import com.brivolix.yizhan.utils.TabItemFactory;
import com.brivolix.yizhan.wxapi.ShareDialog;
import com.brivolix.yizhan.wxapi.WxPayBean;
import com.brivolix.yizhan.wxapi.WxPayUtil;
import com.brivolix.yizhan.wxapi.WxShareUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Video course screen with two tabs: the course description in a WebView and the video catalog.
 * A video plays in AudioActivity; locked videos and the whole course are bought through WeChat
 * Pay (result as a PayEvent), or the course is unlocked with a redeem code.
 */
public class CourseInfoFragment extends BaseFragment<CourseInfoContract.Presenter>
        implements CourseInfoContract.View, VideoCatalogView.ChangeVideoListener {
    /**
     * Filled from the layout by CourseInfoFragment_ViewBinding and set back to null by its unbind,
     * so these views are valid only between the two.
     */
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_video_count)
    TextView mTvVideoCount;
    @BindView(R.id.tv_look_count)
    TextView mTvLookCount;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tabLayout)
    DslTabLayout mTabLayout;
    @BindView(R.id.iv_course_cover)
    ImageView mIvCourseCover;
    @BindView(R.id.iv_fav)
    ImageView mIvFav;
    @BindView(R.id.button_exchange)
    TextView mButtonExchange;
    @BindView(R.id.button_buy)
    TextView mButtonBuy;

    private CommonPagerAdapter audioViewPagerAdapter;
    /**
     * Created in initTabLayout, not bound from the layout, so it is null until initTabLayout runs.
     */
    private VideoCatalogView mVideoCatalogView;
    /**
     * Sent with every presenter request; it is -1 when the hosting activity received no id.
     */
    private Long mCourseId;
    private WebView mWebView;
    /**
     * Stays null until onCourseInfoSuccess, and again if a reply arrives with no body; canLook()
     * and the share and buy paths read it without a null check.
     */
    private Course mCourse;

    /**
     * The id comes from CourseInfoActivity, which passes its courseId extra.
     */
    public CourseInfoFragment(Long cId) {
        mCourseId = cId;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_course_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate rather than onStart keeps events arriving while another screen
        // covers this one, such as the address picker or the payment screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View rootView) {
        // Must come before the next line, because it creates mVideoCatalogView, which would
        // otherwise still be null there.
        initTabLayout();
        mVideoCatalogView.setChangeVideoListener(this);
        mPresenter.requestCourseInfo(mCourseId);
        mPresenter.requestAudioInfo(mCourseId);
    }

    /**
     * Page 0 is the description, page 1 the catalog; the titles keep the same order.
     */
    private void initTabLayout() {
        List<View> viewList = new ArrayList<>();
        // The WebView sits in a LinearLayout inside a NestedScrollView so that tall description
        // pages scroll within pager page 0.
        NestedScrollView nestedScrollView = new NestedScrollView(getContext());
        LinearLayout linearLayout = new LinearLayout(getContext());
        mWebView = new WebView(getContext());
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        // Script must run because initInfoView exposes an ImageJavascriptInterface to the page
        // under the name "handler".
        mWebView.getSettings().setJavaScriptEnabled(true);
        linearLayout.addView(mWebView);
        nestedScrollView.addView(linearLayout);
        viewList.add(nestedScrollView);

        // Starts empty; onAudioInfo later replaces the list through setNewData.
        mVideoCatalogView = new VideoCatalogView(getContext(), new ArrayList<CourseVideo>());
        viewList.add(mVideoCatalogView);

        audioViewPagerAdapter = new CommonPagerAdapter(viewList);
        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.course_tab_desc));
        titles.add(getResources().getString(R.string.audio_tab_catalog));
        audioViewPagerAdapter.setTitles(titles);
        // One tab is added per title, in page order, so tab index and page index match when
        // ViewPager1Delegate links the two widgets.
        for (String title : titles) {
            mTabLayout.addView(TabItemFactory.createHomeTabText(getContext(), title));
        }
        mViewPager.setAdapter(audioViewPagerAdapter);
        ViewPager1Delegate.Companion.install(mViewPager, mTabLayout);
        audioViewPagerAdapter.notifyDataSetChanged();
    }

    private void initInfoView(Course course) {
        // A null course leaves every view as the layout set it.
        if (course == null) {
            return;
        }
        Glide.with(getContext()).load(course.getCoverUrl()).into(mIvCourseCover);
        tvTitle.setText(course.getTitle());
        // A null count is shown as 0 learners.
        Long lookCount = course.getLookCount() == null ? 0L : course.getLookCount().longValue();
        mTvLookCount.setText(lookCount + "人学习");
        if (course.getSummary() != null) {
            // The image URLs are taken from the original HTML and handed to the script interface;
            // the page itself is loaded from the HTML as rewritten by HtmlUtils.getNewData, with
            // no base URL.
            List<String> images = HtmlUtils.returnImageUrlsFromHtml(course.getSummary());
            mWebView.addJavascriptInterface(new ImageJavascriptInterface(this, images), "handler");
            mWebView.setWebViewClient(new ImageWebViewClient());
            mWebView.loadDataWithBaseURL(null, HtmlUtils.getNewData(course.getSummary()), "text/html", "utf-8", null);
        }
        // A price is shown only for a charged course with a known price. A charged course priced
        // 19.90 shows "¥ 19.90", since BigDecimal.toString keeps the scale. A free course, or one
        // with a null flag or price, gets the free label.
        if (course.getIsCharge() != null && course.getIsCharge().equals(StationConstant.IS_CHARGE.YES) && course.getPrice() != null) {
            mTvPrice.setText("¥ " + course.getPrice().toString());
        } else {
            mTvPrice.setText("免费");
        }
        mIvFav.setImageResource(Integer.valueOf(1).equals(course.getIsFav()) ? R.mipmap.collect_light : R.mipmap.collect);
        // Once the course can be watched, the buy button plays it and redeeming is no longer offered.
        if (canLook()) {
            mButtonBuy.setText("立即观看");
            mButtonExchange.setVisibility(View.GONE);
        } else {
            mButtonBuy.setText("立即购买");
            mButtonExchange.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCourseInfoSuccess(Course course) {
        // Assigned before initInfoView, because initInfoView calls canLook(), which reads mCourse.
        mCourse = course;
        initInfoView(course);
    }

    @Override
    public void onAudioInfo(List<CourseVideo> videos) {
        // The count label is the list size; an empty list later makes the buy button report that
        // there is nothing to watch.
        mTvVideoCount.setText(videos.size() + "讲");
        mVideoCatalogView.setNewData(videos);
    }

    @Override
    public void onBuySuccess(WxPayBean payBean) {
        // Only opens WeChat Pay with the server's order data; the outcome returns later as a
        // PayEvent to onMessageEvent.
        WxPayUtil.wechatPay(getContext(), getActivity(), payBean);
    }

    @Override
    public void onFavSuccess(Integer isFav) {
        // Uses the state returned by the server, with the same rule as initInfoView; mCourse keeps
        // its old isFav until the next reload.
        mIvFav.setImageResource(Integer.valueOf(1).equals(isFav) ? R.mipmap.collect_light : R.mipmap.collect);
    }

    @Override
    public void onExchangeSuccess() {
        ToastUtils.showShort("兑换成功");
        // Reloads so that isBuy changes and initInfoView swaps the buy button to watch and hides
        // redeem.
        refresh();
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }

    @OnClick({R.id.button_buy, R.id.button_exchange, R.id.iv_fav, R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        // Back and favourite need only the id, so they work before the course has loaded.
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                return;
            case R.id.iv_fav:
                mPresenter.requestCourseFav(mCourseId);
                return;
        }
        // The remaining actions need the loaded course.
        if (mCourse == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.button_buy:
                if (canLook()) {
                    // Watching starts at video index 0, so an empty catalog would have nothing to
                    // open.
                    if (mVideoCatalogView.getCourseVideos().size() <= 0) {
                        ToastUtils.showShort("暂无内容");
                        return;
                    }
                    AudioActivity.start(getContext(), mCourseId, 0);
                } else {
                    // canLook() was false here, so the price is non-null and non-zero, which the
                    // dialog title in buyCourse relies on.
                    buyCourse();
                }
                break;
            case R.id.button_exchange:
                exchangeCourse();
                break;
            case R.id.iv_share:
                shareAction();
                break;
        }
    }

    @Override
    public void onChangeVideoClick(int position, CourseVideo video) {
        // mCourse is checked first because canLook() dereferences it. If neither the course nor
        // this video is watchable, the video must have a non-null price, since canLook(video)
        // returns true for a null price. The format then shows for example 9.9 as 9.90.
        if ((mCourse != null && canLook()) || canLook(video)) {
            AudioActivity.start(getContext(), mCourseId, position);
        } else {
            new AlertDialog.Builder(getActivity())
                    .setTitle(String.format("确定花费%.2f元购买视频吗？", video.getPrice().floatValue()))
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Only this one video is ordered; the payment result arrives as a
                            // PayEvent.
                            mPresenter.requestBuyVideo(video.getVideoId());
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    private void shareAction() {
        ShareDialog shareDialog = new ShareDialog(getContext());
        // Reached only when mCourse is non-null; the link ends with the course id, and the summary
        // HTML is reduced to plain text for the share description.
        String link = "https://app.example/share/course/" + mCourse.getCourseId();
        shareDialog.setOnShareClick(new ShareDialog.OnShareClick() {
            @Override
            public void onFriendShareClick() {
                // The first argument chooses the target: 0 here for a chat friend, 1 below for
                // moments.
                WxShareUtils.shareWeb(0, link, mCourse.getTitle(), StringUtils.getHtmlTextByJsoup(mCourse.getSummary()), mCourse.getCoverUrl());
            }

            @Override
            public void onMomentsShareClick() {
                WxShareUtils.shareWeb(1, link, mCourse.getTitle(), StringUtils.getHtmlTextByJsoup(mCourse.getSummary()), mCourse.getCoverUrl());
            }

            @Override
            public void onCopyClick() {
                CommonUtils.copy(getContext(), link);
                ToastUtils.showShort("复制成功");
            }
        });
        shareDialog.show();
    }

    /***
     * 弹出提示框，确认购买课程；需要邮寄的课程先选地址，onAddressEvent 再下单
     */
    private void buyCourse() {
        // The outer dialog only confirms the price. A course that needs an address opens
        // AddressActivity, and the order is placed later from onAddressEvent; any other course is
        // ordered at once with a null address id.
        new AlertDialog.Builder(getActivity())
                .setTitle(String.format("确定花费%.2f元购买课程吗？", mCourse.getPrice().floatValue()))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        if (StationConstant.SYS_ENABLED.YES.equals(mCourse.getNeedAddress())) {
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("因课程需要会赠送相关书籍，请选择快递地址")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface d, int which) {
                                            AddressActivity.start(getContext(), true);
                                        }
                                    }).show();
                        } else {
                            mPresenter.requestBuyGood(mCourseId, null);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /***
     * 弹出输入框，用兑换码开通课程
     */
    private void exchangeCourse() {
        // The code is trimmed before the check, so input of only spaces is rejected with a toast;
        // the dialog still closes on the button press.
        EditText editText = new EditText(getContext());
        editText.setHint("请输入兑换码");
        new AlertDialog.Builder(getActivity())
                .setTitle("兑换课程")
                .setView(editText)
                .setPositiveButton("兑换", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String code = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(code)) {
                            ToastUtils.showShort("兑换码不能为空！");
                            return;
                        }
                        mPresenter.requestExchange(mCourseId, code);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 判断当前课程能否查看：免费、价格为零或已购买
     */
    private boolean canLook() {
        // Requires mCourse to be non-null. compareTo is used instead of equals so that a price of
        // 0.00 counts as zero; equals would compare the scale as well and return false.
        return mCourse.getIsCharge() == null
                || mCourse.getIsCharge().equals(StationConstant.IS_CHARGE.NO)
                || mCourse.getPrice() == null
                || mCourse.getPrice().compareTo(BigDecimal.valueOf(0)) == 0
                || Integer.valueOf(1).equals(mCourse.getIsBuy());
    }

    private boolean canLook(CourseVideo video) {
        // Applies the same rule as canLook() to a single video; a purchased or free video plays
        // even when the course itself is locked.
        return video.getIsCharge() == null
                || video.getIsCharge().equals(StationConstant.IS_CHARGE.NO)
                || video.getPrice() == null
                || video.getPrice().compareTo(BigDecimal.valueOf(0)) == 0
                || Integer.valueOf(1).equals(video.getIsBuy());
    }

    private void refresh() {
        // Reloads both the course and the catalog, so the price, the buttons and the per-video
        // lock state all reflect the new purchase.
        mPresenter.requestCourseInfo(mCourseId);
        mPresenter.requestAudioInfo(mCourseId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayEvent event) {
        // Result code 0 means the payment succeeded; reloading refreshes isBuy and the lock icons.
        if (event.resultCode == 0) {
            ToastUtils.showShort("购买成功");
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(Address address) {
        // Completes the address path of buyCourse: the course is ordered with the chosen address
        // id, and payment then continues through onBuySuccess.
        mPresenter.requestBuyGood(mCourseId, address.getAddresId());
    }
}
