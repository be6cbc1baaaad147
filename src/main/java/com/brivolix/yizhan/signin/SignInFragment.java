/*
 * Drives the sign-in screen. On creation it sets up a three-column reward grid and sizes the two
 * banner images. It also titles the calendar with the current year and month, then asks the
 * presenter for the sign-in config while a loading dialog shows. The config callback either closes
 * the screen when signing is off, or stores the config and requests the user's sign-in info. That
 * info sets the sign button, streak count, reward grid and calendar. Signing in or claiming a
 * reward requests the info again, so the screen re-renders from server state.
 */
package com.brivolix.yizhan.signin;

import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.BBCBrowser.BBCUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.signin.adapt.SignDrawGridViewAdapter;
import com.brivolix.yizhan.signin.bean.UserSignVo;
import com.brivolix.yizhan.signin.bean.YzSignConfig;
import com.brivolix.yizhan.signin.bean.YzSignDays;
import com.brivolix.yizhan.signin.rule.SignRuleActivity;
import com.brivolix.yizhan.signin.utils.DateUtils;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.brivolix.yizhan.ui.views.CalendarView;
import com.brivolix.yizhan.utils.ImageCacheUtils;
import com.brivolix.yizhan.utils.LoadingUtil;
import com.brivolix.yizhan.utils.StationConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到
 */
public class SignInFragment extends BaseFragment<SignInContract.Presenter> implements SignInContract.View {

    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.title_bar_view)
    CommonTitleView titleView;
    @BindView(R.id.iv_jf_hg)
    ImageView ivJfHg;
    @BindView(R.id.iv_sign_in)
    ImageView ivSignIn;
    @BindView(R.id.tv_draw_days)
    TextView tvDrawDays;
    @BindView(R.id.rv_draw)
    RecyclerView rvDraw;
    @BindView(R.id.tv_simple_rule)
    TextView tvSimpleRule;
    @BindView(R.id.tv_calendar_title)
    TextView tvCalendarTitle;

    /**
     * Set only in onSignConfigSuccess when signing is enabled. The title bar's right button reads
     * its moreDesc to open the rules screen.
     */
    private YzSignConfig mSignConfig;

    public static SignInFragment newInstance() {
        return new SignInFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_sign_in;
    }

    @Override
    protected void initView(View rootView) {
        initDrawListView();

        //跳转规则
        titleView.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignRuleActivity.start(getContext(),mSignConfig.getMoreDesc());
            }
        });

        // The banner width is the screen width minus 50dp. For example, on a 1080px screen at
        // density 3 that is 1080 - 150 = 930px, combined with a fixed ratio; the top image uses
        // the full screen width.
        ImageCacheUtils.reRatioImageView(ivJfHg, ScreenUtils.getScreenWidth()- SizeUtils.dp2px(50f), 2.4598541f);
        ImageCacheUtils.reRatioImageView(ivTop, ScreenUtils.getScreenWidth(), 1.2462236f);

        //顶部设置日历标题
        tvCalendarTitle.setText(String.format("%d年%d月", DateUtils.getYear(), DateUtils.getMonth()));
        // The loading dialog shown next is dismissed by onSignConfigSuccess or onError, whichever
        // the presenter calls.
        mPresenter.requestSignConfig();
        LoadingUtil.showLoadingDialog(getContext());
    }

    private void initDrawListView(){
        // Starts empty; onSignInfoSuccess later swaps in the server's sign-day list.
        SignDrawGridViewAdapter adapter =  new SignDrawGridViewAdapter(new ArrayList<>());
        //设置列数
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),3);
        rvDraw.setLayoutManager(layoutManager);
        rvDraw.setAdapter(adapter);

        //点击领取
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                YzSignDays signDays = (YzSignDays) adapter.getData().get(position);
                // Only NO_DRAW entries send a claim, and taps on other states do nothing.
                // getSignState() must be non-null here because equals is called on it.
                if(signDays.getSignState().equals(StationConstant.SIGN_STATE.NO_DRAW)){
                    mPresenter.requestSignForDraw(signDays.getId());
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_sign_in, R.id.view_jf_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.iv_sign_in:
                //签到
                LoadingUtil.showLoadingDialog(getContext());
                mPresenter.requestSignForDay();
                break;
            case R.id.view_jf_store:
                //跳转积分商城
                BBCUtils.startStoreHomeActivity(getContext());
                break;
        }
    }

    @Override
    public void onSignInfoSuccess(UserSignVo data) {
        // A signed value of 1 means today is already signed, so the button shows the signed image
        // and stops taking clicks. Other values leave the button as it is, and it is never made
        // clickable again here.
        if(data.getSigned() == 1){
           ivSignIn.setImageResource(R.mipmap.signed);
           ivSignIn.setClickable(false);
        }
        // Builds HTML so the streak count renders large and red; for 5 days the number becomes
        // <big>5</big> inside the font tag.
        String content = String.format("已经连续签到 <font color='#D43030'><big>%d</big></font> 天",data.getSignDays());
        tvDrawDays.setText(Html.fromHtml(content));

        List<YzSignDays> signDaysList = data.getSignDaysList();
        SignDrawGridViewAdapter drawGridViewAdapter = (SignDrawGridViewAdapter) rvDraw.getAdapter();
        drawGridViewAdapter.setNewData(signDaysList);
        drawGridViewAdapter.notifyDataSetChanged();

        //日历控件显示签到记录
        FrameLayout layoutCalendar = getView().findViewById(R.id.layout_calendar);
        CalendarView calendarView = (CalendarView) layoutCalendar.getChildAt(1);
        calendarView.setSignRecord(data.getSignRecordList());
    }

    @Override
    public void onSignConfigSuccess(YzSignConfig data) {
        LoadingUtil.dismissLoadingDialog();
        // A signEnable of 0 means signing is off: the user gets a toast and the screen closes
        // without requesting sign-in info.
        if(data.getSignEnable() == 0){
            ToastUtils.showShort("签到功能未开启！");
            finishActivity();
        }else{
            mSignConfig = data;
            // Info is requested only once the config has arrived, so mSignConfig is already set
            // when later callbacks run.
            mPresenter.requestSignInfo();
            tvSimpleRule.setText(mSignConfig.getSimpleDesc());

            // Loads the configured bottom image into the banner and falls back to the bundled
            // jf_hg image if loading fails.
            Glide.with(getContext())
                    .setDefaultRequestOptions(new RequestOptions()
                            .error(R.mipmap.jf_hg))
                    .load(data.getBottomImage())
                    .into(ivJfHg);
        }
    }

    @Override
    public void onSignForDaySuccess() {
        LoadingUtil.dismissLoadingDialog();
        ToastUtils.showShort("签到成功");
        // Re-fetching the info updates the button, the streak count and the calendar from the
        // server.
        mPresenter.requestSignInfo();
    }

    @Override
    public void onSignForDrawSuccess() {
        ToastUtils.showShort("连续签到奖励领取成功！");
        mPresenter.requestSignInfo();
    }

    @Override
    public void onError(String msg, boolean shouldFinish) {
        ToastUtils.showShort(msg);
        LoadingUtil.dismissLoadingDialog();
        // The presenter passes true for info and config failures, which leave nothing to show. It
        // passes false for sign-in, claim and point-record failures, so the user stays on the
        // screen and can retry.
        if(shouldFinish){
            finishActivity();
        }
    }
}
