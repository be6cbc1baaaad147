package com.brivolix.yizhan.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.brivolix.yizhan.BBCBrowser.BBCUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.event.UnReadEvent;
import com.brivolix.yizhan.home.data.bean.MallBanner;
import com.brivolix.yizhan.invitation.InvitationActivity;
import com.brivolix.yizhan.message.MessageActivity;
import com.brivolix.yizhan.message.bean.MsgCountBean;
import com.brivolix.yizhan.my.bean.UserInfo;
import com.brivolix.yizhan.my.course.CourseOrderActivity;
import com.brivolix.yizhan.my.expert.MyExpertActivity;
import com.brivolix.yizhan.my.fav.MyFavActivity;
import com.brivolix.yizhan.my.footmark.FootMarkActivity;
import com.brivolix.yizhan.my.post.MyPostActivity;
import com.brivolix.yizhan.my.tag.PersonalTagActivity;
import com.brivolix.yizhan.order.OrderListActivity;
import com.brivolix.yizhan.order.bean.Order;
import com.brivolix.yizhan.order.finance.FinanceInfoActivity;
import com.brivolix.yizhan.order.info.OrderInfoActivity;
import com.brivolix.yizhan.order.zzrefund.ZZRefundListActivity;
import com.brivolix.yizhan.personal.PersonalActivity;
import com.brivolix.yizhan.search.SearchActivity;
import com.brivolix.yizhan.setting.SettingActivity;
import com.brivolix.yizhan.signin.SignInActivity;
import com.brivolix.yizhan.signin.record.JfRecordActivity;
import com.brivolix.yizhan.story.apply.ApplyActivity;
import com.brivolix.yizhan.utils.DialogUtils;
import com.brivolix.yizhan.utils.MQSingleton;
import com.brivolix.yizhan.utils.UnReadMessageManager;
import com.brivolix.yizhan.utils.YzViewUtils;
import com.stx.xhb.androidx.XBanner;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The "my" tab. Shows the profile, points, counters, a banner and the unread badge, and routes
 * each menu entry to its screen.
 */
public class MyFragment extends BaseFragment<MyContract.Presenter> implements MyContract.View {

    @BindView(R.id.banner)
    XBanner xBannerView;

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;

    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;

    @BindView(R.id.tv_jf)
    TextView mTvJf;

    @BindView(R.id.layout_zz_fn)
    LinearLayout mLayoutZZFn;

    @BindView(R.id.tv_my_expert_count)
    TextView mMyExpertCount;

    @BindView(R.id.tv_my_fav_count)
    TextView mMyFavCount;

    @BindView(R.id.tv_my_post_count)
    TextView mMyPostCount;

    @BindView(R.id.tv_msg_count)
    TextView mTvMsgCount;

    @BindView(R.id.iv_sign_in)
    ImageView mIvSign;
    private static final int REQUEST_CODE = 1001;

    UserInfo mUserInfo;

    public MyFragment() {
    }

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    protected void initView(View view) {
        // Hands the notice icon to the unread manager so it can draw a badge on it.
        UnReadMessageManager.getInstance().addBadge((ImageView) view.findViewById(R.id.iv_notice));
        initBannerView();
       initJiFenView();
       // Also requested again on every onResume through refresh.
       mPresenter.getUserInfo();
    }

    /**
     * Asks for the unread count once, 60 s later (6000 * 10L ms = 60 000 ms), and does not
     * reschedule itself. The no-argument Handler binds to the calling thread's Looper, so call
     * this from the main thread.
     */
    public void scheduleTimeout() {
        new Handler().postDelayed(() -> {
            // The presenter may be gone by the time the delay ends.
            if (null != mPresenter) {
                mPresenter.requestUnReadMsgCount();
            }
        }, 6000 * 10L);
    }


    @OnClick({
            R.id.tv_jf,
            R.id.btn_edt_profile,
            R.id.menu_order,
            R.id.menu_zz_order,
            R.id.menu_refund,
            R.id.menu_sales,
            R.id.menu_goods_order,
            R.id.menu_pick_up,
            R.id.menu_kefu,
            R.id.menu_good_fav,
            R.id.menu_set_tag,
            R.id.menu_foot_mark,
            R.id.layout_my_post,
            R.id.layout_my_expert,
            R.id.layout_fav,
            R.id.iv_search,
            R.id.iv_notice,
            R.id.menu_my_message,
            R.id.iv_setting,
            R.id.menu_course_order,
            R.id.iv_invitation,
            R.id.menu_my_jf,
            R.id.iv_sign_in
    })
    public void onClickView(View view) {
        // Entries that share a destination fall through together: the points text and points menu,
        // and the notice icon and message menu.
        switch (view.getId()) {
            case R.id.menu_good_fav:
                BBCUtils.startGoodFavActivity(getActivity());
                break;
            case R.id.menu_my_jf:
            case R.id.tv_jf:
                JfRecordActivity.start(getContext());
                break;
            case R.id.iv_search:
                Intent intent = new Intent(getContext(), SearchActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.iv_notice:
            case R.id.menu_my_message:
                MessageActivity.start(getContext());
                break;
            case R.id.btn_edt_profile:
                PersonalActivity.start(getContext());
                break;
            case R.id.menu_order:
                ApplyActivity.start(getContext());
                break;
            case R.id.menu_zz_order:
                OrderListActivity.start(getContext(), true);
                break;
            case R.id.menu_refund:
                ZZRefundListActivity.start(getContext());
                break;
            case R.id.menu_sales:
                FinanceInfoActivity.start(getContext());
                break;
            case R.id.menu_foot_mark:
                FootMarkActivity.start(getContext());
                break;
            case R.id.menu_course_order:
                CourseOrderActivity.start(getContext());
                break;
            case R.id.menu_goods_order:
                BBCUtils.startOrderActivity(getContext());
                break;
            case R.id.menu_kefu:
                MQSingleton.getInstance().start(getActivity());
                break;
            case R.id.menu_set_tag:
                PersonalTagActivity.start(getContext());
                break;
            case R.id.layout_my_post:
                MyPostActivity.start(getContext());
                break;
            case R.id.layout_my_expert:
                MyExpertActivity.start(getContext());
                break;
            case R.id.layout_fav:
                MyFavActivity.start(getContext());
                break;
            case R.id.iv_setting:
                SettingActivity.start(getContext());
                break;
            case R.id.iv_sign_in:
                SignInActivity.start(getContext());
                break;
            case R.id.iv_invitation:
                InvitationActivity.start(getContext());
                break;
            case R.id.menu_pick_up:
                // Once denied, the request is not repeated and the scanner opens directly
                if (PermissionUtils.isGranted(PermissionConstants.CAMERA) || SPUtils.getInstance().getBoolean(android.Manifest.permission_group.CAMERA)) {
                    startCamera();
                } else {
                    PermissionUtils.permission(PermissionConstants.CAMERA).callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            startCamera();
                        }

                        @Override
                        public void onDenied() {
                            // The dialog appears only on this denial. The flag stored next sends
                            // later taps straight to startCamera.
                            DialogUtils.getInstance(getActivity().getApplicationContext()).show(getActivity());
                            SPUtils.getInstance().put(android.Manifest.permission_group.CAMERA, true);
                        }
                    }).request();
                }
                break;
        }
    }

    private void startCamera() {
        Intent intent = new Intent(getContext(), CaptureActivity.class);
        // Request code 1111 must match the check in onActivityResult. startActivityFromFragment
        // routes the result back to this fragment.
        getActivity().startActivityFromFragment(this, intent, 1111);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result counts as a scan, whatever resultCode is. Nothing is sent until the
        // user confirms.
        if (requestCode == 1111 && data != null) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("是否确认核销？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The text is read from the "codedContent" extra; if the extra is
                            // missing this is null and is passed on as is.
                            String order = data.getStringExtra("codedContent");
                            mPresenter.requestParseQR(order);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    }).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getSupportFragmentManager().getFragments();
        // Runs on every return to the tab, so the profile and unread count pick up changes made on
        // other screens.
        refresh();
    }

    /**
     * Does nothing if no presenter is attached yet.
     */
    public void refresh() {
        if (null != mPresenter) {
            mPresenter.getUserInfo();
            mPresenter.requestUnReadMsgCount();
        }
    }

    @Override
    public void onUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
        mTvNickName.setText(userInfo.getUserName());
        String avatarUrl = userInfo.getAvatar();
        if (!TextUtils.isEmpty(avatarUrl)) {
            // The Glide signature is made once from the current time, then reused from SPUtils. A
            // new value under "COVER_SIGNATURE" makes Glide treat the avatar as a new image.
            String signature = SPUtils.getInstance().getString("COVER_SIGNATURE");
            ObjectKey key;
            if (TextUtils.isEmpty(signature)) {
                String signatureStr = String.valueOf(System.currentTimeMillis());
                SPUtils.getInstance().put("COVER_SIGNATURE", signatureStr);
                key = new ObjectKey(signatureStr);
            } else {
                key = new ObjectKey(signature);
            }
            // Disk caching is off, so each load fetches the avatar again unless the memory cache
            // holds this key. A failed load shows R.mipmap.cover.
            RequestOptions options = new RequestOptions().signature(key).diskCacheStrategy(DiskCacheStrategy.NONE).circleCrop().error(R.mipmap.cover);
            Glide.with(getActivity()).load(avatarUrl).apply(options).into(mIvAvatar);
        }
        mMyPostCount.setText(String.valueOf(userInfo.getMyPostCount()));
        mMyExpertCount.setText(String.valueOf(userInfo.getMyExpertCount()));
        mMyFavCount.setText(String.valueOf(userInfo.getMyFavCount()));
        // Only user type "1" sees mLayoutZZFn. getUserType must not be null here, or this line
        // throws.
        if (userInfo.getUserType().equals("1")) {
            mLayoutZZFn.setVisibility(View.VISIBLE);
        } else {
            mLayoutZZFn.setVisibility(View.GONE);
        }
        // For example, integral 120 gives "积分：120 >".
        mTvJf.setText("积分：" + userInfo.getIntegral() + " >");
    }

    @Override
    public void onBannerSuccess(List<MallBanner> banners) {
        xBannerView.setBannerData(banners);
    }

    @Override
    public void onParseQRSuccess(Order bean) {
        OrderInfoActivity.start(getContext(), bean.getOrderNo(), true);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);

    }

    @Override
    public void onUnReadMsgCount(MsgCountBean msgCountBean) {
        // A count of zero hides the badge text instead of showing "0".
        int totalCount = msgCountBean.getTotalCount();
        // Uses getView, so this callback must arrive while the fragment's view exists.
        TextView viewById = ((TextView) getView().findViewById(R.id.tv_msg_count));
        if (totalCount == 0) {
            viewById.setVisibility(View.GONE);
        } else {
            viewById.setText(String.valueOf(totalCount));
            viewById.setVisibility(View.VISIBLE);
        }
        // Posts the same total so other screens can show a matching count.
        EventBus.getDefault().post(new UnReadEvent(totalCount));

    }

    public void initJiFenView(){
    }

    private void initBannerView() {
        // The banner view is set up before its data is requested, so onBannerSuccess always has a
        // ready view.
        YzViewUtils.initBannerView(getContext(), xBannerView, true, 0.4375F);
        mPresenter.requestMyBanner();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_my;
    }
}
