/*
 * Shows one course's detail screen: a header with cover, title, learner count and price, a tab
 * with the HTML description, and a tab listing the course's journals. The presenter is asked for
 * course info and journals one after the other. Their callbacks fill the header and the list, and
 * the stored course decides whether the buy button opens content or starts a purchase. Course and
 * journal purchases both end in a WeChat payment. The result returns as an EventBus PayEvent that
 * reloads both requests, and for courses that ship books the chosen address also arrives over
 * EventBus before the order is placed.
 */
package com.brivolix.yizhan.ai.journal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.adapter.CommonPagerAdapter;
import com.brivolix.yizhan.ai.bean.Course;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.event.PayEvent;
import com.brivolix.yizhan.order.bean.Address;
import com.brivolix.yizhan.setting.address.AddressActivity;
import com.brivolix.yizhan.utils.BigImageUtils;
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
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JournalInfoFragment
        extends BaseFragment<JournalInfoContract.Presenter> implements JournalInfoContract.View {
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
    @BindView(R.id.button_buy)
    TextView mButtonBuy;

    /**
     * tab适配器
     */
    private CommonPagerAdapter audioViewPagerAdapter;
    /**
     * Starts empty. onJournalsSuccess replaces its data, and both click paths index into that data
     * by adapter position.
     */
    private JournalItemAdapter mJournalItemAdapter;
    /**
     * Course id given at construction. Every request and purchase uses it, while the share link
     * uses the id of the loaded course instead.
     */
    private Long mCourseId;
    private WebView mWebView;
    /**
     * Null until course info arrives, and set back to null when the server answers with an empty
     * success. canLook() dereferences it, so every caller checks it first or runs right after it
     * is stored.
     */
    private Course mCourse;

    public JournalInfoFragment(Long cId) {
        mCourseId = cId;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_journal_info;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate, so PayEvent and Address events reach this
        // fragment from creation until destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View rootView) {
        // Tabs are built before the requests are sent, so mWebView and mJournalItemAdapter exist
        // by the time either callback uses them.
        initTabLayout();
        if (mPresenter != null) {
            mPresenter.requestCourseInfo(mCourseId);
        }
        mPresenter.requestJournals(mCourseId);
    }

    private void initTabLayout() {
        // Page 0 is the description WebView inside a NestedScrollView, and page 1 is the journal
        // list. The titles below must keep the same order, because tab i selects page i.
        List<View> viewList = new ArrayList<>();
        NestedScrollView nestedScrollView = new NestedScrollView(getContext());
        LinearLayout linearLayout = new LinearLayout(getContext());
        mWebView = new WebView(getContext());
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        // JavaScript is enabled so that script in the loaded HTML can reach the "handler"
        // interface registered in initInfoView.
        mWebView.getSettings().setJavaScriptEnabled(true);
        linearLayout.addView(mWebView);
        nestedScrollView.addView(linearLayout);
        viewList.add(nestedScrollView);

        //创建期刊的adapter
        RecyclerView recyclerView = new RecyclerView(getContext());
        mJournalItemAdapter = new JournalItemAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mJournalItemAdapter);
        viewList.add(recyclerView);
        mJournalItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //获取到所点击的期刊item
                Journal journal = (Journal) adapter.getData().get(position);
                // If the whole course can be viewed, any journal opens. Otherwise (or while the
                // course info hasn't arrived) a journal opens only if it is bought, not charged, or
                // has a null or non-positive price; any other journal asks to buy it.
                if (mCourse != null && canLook()) {
                    showJournalView(position);
                } else {
                    if (journal.getIsBuy().intValue() == StationConstant.MALL_ORDER_PAY.yes.intValue()
                            || journal.getIsCharge().intValue() == StationConstant.IS_CHARGE.NO.intValue()
                            || journal.getPrice() == null
                            || journal.getPrice().compareTo(BigDecimal.valueOf(0)) <= 0) {
                        showJournalView(position);
                    } else {
                        buyJournal(journal);
                    }
                }
            }
        });

        audioViewPagerAdapter = new CommonPagerAdapter(viewList);
        // 关联ViewPager
        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.course_tab_desc));
        titles.add(getResources().getString(R.string.audio_tab_catalog));
        audioViewPagerAdapter.setTitles(titles);
        for (String title : titles) {
            mTabLayout.addView(TabItemFactory.createHomeTabText(getContext(), title));
        }
        mViewPager.setAdapter(audioViewPagerAdapter);
        // Keeps the selected tab and the visible ViewPager page in step, whether the user swipes
        // or taps a tab.
        ViewPager1Delegate.Companion.install(mViewPager,
                mTabLayout);
        audioViewPagerAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化课程数据
     *
     * @param course
     */
    private void initInfoView(Course course) {
        if (course == null) {
            return;
        }
        Glide.with(getContext()).load(course.getCoverUrl()).into(mIvCourseCover);
        tvTitle.setText(course.getTitle());
        // A missing count is shown as zero, giving "0人学习".
        Long lookCount = course.getLookCount() == null ? 0L : course.getLookCount().longValue();
        mTvLookCount.setText(lookCount + "人学习");
        if (course.getSummary() != null) {
            // Image URLs are taken from the raw summary and given to the script interface, while
            // the WebView loads a rewritten copy of the same HTML.
            List<String> images = HtmlUtils.returnImageUrlsFromHtml(course.getSummary());
            mWebView.addJavascriptInterface(new ImageJavascriptInterface(this, images), "handler");
            mWebView.setWebViewClient(new ImageWebViewClient());
            mWebView.loadDataWithBaseURL(null, HtmlUtils.getNewData(course.getSummary()), "text/html", "utf-8", null);
        }
        //课程是否可以查看
        if (canLook()) {
            mButtonBuy.setText("立即查看");
        }
        // The amount is shown only when charging equals YES and a price exists. For example, a
        // price of 19.90 gives "¥ 19.90", and every other case reads "免费".
        if (course.getIsCharge() != null && course.getIsCharge().equals(StationConstant.IS_CHARGE.YES) && course.getPrice() != null) {
            mTvPrice.setText("¥ " + course.getPrice().toString());
        } else {
            //免费
            mTvPrice.setText("免费");
        }
    }

    @Override
    public void onCourseInfoSuccess(Course course) {
        // The course is stored before drawing, so that canLook() inside initInfoView sees it. A
        // null course clears mCourse and leaves the header unchanged.
        mCourse = course;
        initInfoView(course);
    }

    @Override
    public void onJournalsSuccess(List<Journal> journals) {
        // Twelve journals read "12期". An empty success arrives as an empty list, which clears the
        // rows and reads "0期".
        mTvVideoCount.setText(journals.size() + "期");
        mJournalItemAdapter.setNewData(journals);
    }

    @Override
    public void onBuySuccess(WxPayBean payBean) {
        // The payment outcome comes back later as a PayEvent, which onMessageEvent handles.
        WxPayUtil.wechatPay(getContext(), getActivity(), payBean);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }

    @OnClick({R.id.button_buy, R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_buy:
                // Buy and share taps are ignored until the course info has arrived.
                if (mCourse == null) return;
                if (canLook()) {
                    // A viewable course whose journal list is still empty only shows a toast,
                    // since position 0 would not exist.
                    if (mJournalItemAdapter.getData().size() <= 0) {
                        ToastUtils.showShort("暂无内容");
                        return;
                    }
                    // Viewing the whole course starts at the pages of the first journal in the
                    // list.
                    showJournalView(0);
                } else {
                    buyCourse();
                }
                break;
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.iv_share:
                if (mCourse == null) return;
                shareAction();
        }
    }

    private void shareAction() {
        ShareDialog shareDialog = new ShareDialog(getContext());
        // Built once and shared by all three share buttons. The friend button passes scene 0 and
        // the Moments button passes scene 1.
        String link = "https://app.example/share/course/" + mCourse.getCourseId();
        shareDialog.setOnShareClick(new ShareDialog.OnShareClick() {
            @Override
            public void onFriendShareClick() {
                WxShareUtils.shareWeb(0
                        , link
                        , mCourse.getTitle()
                        , StringUtils.getHtmlTextByJsoup(mCourse.getSummary())
                        , mCourse.getCoverUrl());
            }

            @Override
            public void onMomentsShareClick() {
                WxShareUtils.shareWeb(1
                        , link
                        , mCourse.getTitle()
                        , StringUtils.getHtmlTextByJsoup(mCourse.getSummary())
                        , mCourse.getCoverUrl());
            }

            @Override
            public void onCopyClick() {
                CommonUtils.copy(getContext(), link);
                ToastUtils.showShort("复制成功");
            }
        });
        //显示分享对话框
        shareDialog.show();
    }

    private void showJournalView(int position) {
        // Pages are mapped to their HD URLs in list order. A journal with null or empty pages does
        // nothing, and the viewer always opens at the first page.
        Journal journal = (Journal) mJournalItemAdapter.getData().get(position);
        if (journal.getJournalPages() != null) {
            List<String> imageUrls = journal.getJournalPages()
                    .stream().map(JournalPage::getHdUrl)
                    .collect(Collectors.toList());
            if (imageUrls.size() > 0) {
                BigImageUtils.showJournalImage(getContext(), imageUrls, getView(), 0, journal.getTitle());
            }
        }
    }

    /***
     * 弹出提示框，确认购买课程
     * @return void
     */
    private void buyCourse() {
        // Reached only when canLook() is false, which requires a non-null, non-zero price. %.2f on
        // the float value shows a price of 9.9 as "9.90".
        new AlertDialog.Builder(getActivity())
                .setTitle(String.format("确定花费%.2f元购买课程吗？", mCourse.getPrice().floatValue()))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        // Courses that ship books open address selection first. The order is then
                        // placed in onAddressEvent once an Address is posted.
                        if (StationConstant.SYS_ENABLED.YES.equals(mCourse.getNeedAddress())) {
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("因课程需要会赠送相关书籍，请选择快递地址")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface i, int which) {
                                            AddressActivity.start(getContext(), true);
                                        }
                                    }).show();
                        } else {
                            // Passing a null address makes the presenter send courseId alone.
                            mPresenter.requestBuyCourse(mCourseId, null);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .show();
    }

    /***
     * 弹出提示框，确认购买期刊
     * @return void
     */
    private void buyJournal(Journal journal) {
        // Reached only for a journal priced above zero that is charged and not bought. The click
        // check sends every other journal to showJournalView, so getPrice() is non-null here.
        new AlertDialog.Builder(getActivity())
                .setTitle(String.format("确定花费%.2f元购买该期刊吗？", journal.getPrice().floatValue()))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mPresenter.requestBuyJournal(journal.getJournalId());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .show();
    }

    /**
     * 判断当前课程能否查看
     *
     * @return
     */
    private boolean canLook() {
        // BigDecimal.compareTo ignores scale, so a price of 0.00 counts as zero and the course is
        // viewable. Any one of the listed conditions is enough to make the course viewable.
        return mCourse.getIsCharge() == null
                || mCourse.getIsCharge().equals(StationConstant.IS_CHARGE.NO)
                || mCourse.getPrice() == null
                || mCourse.getPrice().compareTo(BigDecimal.valueOf(0)) == 0 || mCourse.getIsBuy() == 1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayEvent event) {
        // Result code 0 means the payment succeeded. Reloading the course and the journals refreshes
        // the buy button, the lock icons and isBuy flags.
        if (event.resultCode == 0) {
            ToastUtils.showShort("购买成功");
            mPresenter.requestCourseInfo(mCourseId);
            mPresenter.requestJournals(mCourseId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(Address addressList) {
        // Any Address posted on the default bus while this fragment is registered places a course
        // order with that address id.
        mPresenter.requestBuyCourse(mCourseId, addressList.getAddresId());
    }
}
