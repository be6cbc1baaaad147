/*
 * Shows the user's points records and own invitation code, lets the user redeem another code for
 * points, and offers a share popup. The popup copies the code, sends a screenshot of the code card
 * to WeChat, or saves that screenshot. initView builds the list, starts the score-list request and
 * builds the popup. callBackUserScoreList then fills the list, the code, the tip and the popup's
 * code text and image. It writes into codeTv and iv_code, which exist only once initPopupWindow
 * has run.
 */
package com.brivolix.yizhan.invitation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.invitation.adapter.JfRecordAdapter;
import com.brivolix.yizhan.invitation.bean.InvitationBean;
import com.brivolix.yizhan.invitation.bean.JfRecordBean;
import com.brivolix.yizhan.invitation.detail.InvitationDetailActivity;
import com.brivolix.yizhan.utils.CommonUtils;
import com.brivolix.yizhan.utils.LoadingUtil;
import com.brivolix.yizhan.utils.ScreenShotUtil;
import com.brivolix.yizhan.wxapi.Constants;
import com.brivolix.yizhan.wxapi.WxShareUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InvitationFragment extends BaseFragment<InvitationContract.Presenter> implements InvitationContract.View {
    /**
     * The adapter holds this same list object, so updates clear and refill it in place and then
     * notify the adapter.
     */
    List<JfRecordBean> mList = new ArrayList<>();
    @BindView(R.id.recordRV)
    RecyclerView recordRV;
    private JfRecordAdapter mAdapter;
    @BindView(R.id.layout_change)
    LinearLayout layout_change;
    /**
     * Side length in pixels of the square thumbnail attached to WeChat image shares.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Stays empty until the score list arrives, so copying before then copies an empty string.
     */
    private String code = "";
    /**
     * Passed to the detail screen; it stays empty until the score list arrives.
     */
    private String tip = "";

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_invitation;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) throws Exception {
        //1.初始化recyclerView
        recordRV.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new JfRecordAdapter(mList);
        // Shown whenever mList is empty, including before the first response.
        mAdapter.setEmptyView(View.inflate(getContext(), R.layout.clm_layout_load_empty, null));
        recordRV.setAdapter(mAdapter);
        //2.请求接口 用户积分记录
        LoadingUtil.showLoadingDialog(getContext());
        mPresenter.getUserScoreList();
        initPopupWindow();
    }

    @OnClick({R.id.btn_change, R.id.btn_back, R.id.btn_code_detail, R.id.btn_share})
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finishActivity();
                break;
            case R.id.btn_change:
                //1.填写邀请码对话框
                EditText editText = new EditText(getContext());
                editText.setSingleLine();
                editText.setHint("请输入邀请码");
                // The positive button is given a null listener here and replaced after show(),
                // because getButton returns a button only once the dialog is shown. The
                // replacement also keeps the dialog open on invalid input instead of letting it
                // close automatically.
                AlertDialog dialog = new AlertDialog.Builder(getContext())
                        .setTitle("邀请码兑换")
                        .setView(editText)
                        .setPositiveButton("确定", null)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a zero-length entry is rejected; input made only of spaces is still
                        // sent.
                        if (StringUtils.isEmpty(editText.getText())) {
                            ToastUtils.showShort("请输入邀请码");
                        } else {
                            //2.添加积分 接口
                            LoadingUtil.showLoadingDialog(getContext());
                            // The dialog closes right away; the outcome arrives later through
                            // addUserScoreSuccess or addUserScoreError, which close the loading
                            // dialog.
                            mPresenter.addUserScore(editText.getText().toString());
                            dialog.dismiss();
                        }
                    }
                });
                break;
            case R.id.btn_code_detail:
                // Passes whatever tip the last score-list response set, or the initial empty
                // string.
                InvitationDetailActivity.start(getContext(), tip);
                break;
            case R.id.btn_share:
                // Dims the activity window before showing the popup; the popup's dismiss listener
                // restores full opacity.
                backgroundAlpha(0.5f);

                mPopupWindow.showAtLocation(getView(), Gravity.BOTTOM,
                        0, 0);
                break;
        }
    }

    @Override
    public void addUserScoreSuccess(String msg) {
        LoadingUtil.dismissLoadingDialog();
        // Hides the redeem entry after a successful exchange. The records list is not reloaded
        // here.
        layout_change.setVisibility(android.view.View.GONE);
        ToastUtils.showShort(msg);
    }

    @Override
    public void addUserScoreError(String msg) {
        LoadingUtil.dismissLoadingDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public void callBackUserScoreList(InvitationBean mInvitationBean) {
        LoadingUtil.dismissLoadingDialog();
        if (mInvitationBean != null) {
            // Shows the redeem entry only when the server reports that no code has been exchanged;
            // otherwise its visibility is left as the layout sets it.
            if (!mInvitationBean.isChange()) {
                layout_change.setVisibility(android.view.View.VISIBLE);
            }
            // Null records keep the current list; a non-null list replaces it completely.
            if (mInvitationBean.getRecords() != null) {
                mList.clear();
                mList.addAll(mInvitationBean.getRecords());
                if (mAdapter != null) mAdapter.notifyDataSetChanged();
            }
            code = mInvitationBean.getInvitationCode();
            tip = mInvitationBean.getTip();
            codeTv.setText(code);
            // Without a share image URL, the placeholder loaded in initPopupWindow stays in place.
            if (!TextUtils.isEmpty(mInvitationBean.getShareImgUrl()))
                Glide.with(getContext()).load(mInvitationBean.getShareImgUrl()).into(iv_code);
        }
    }

    @Override
    public void UserScoreListError(String msg) {
        LoadingUtil.dismissLoadingDialog();
        ToastUtils.showShort(msg);
    }

    TextView codeTv;
    ImageView iv_code;
    PopupWindow mPopupWindow;

    /**
     * Inflates the share popup and wires its buttons. It must run before callBackUserScoreList,
     * which writes into the code text and image views found here.
     */
    private void initPopupWindow() {
        android.view.View view = android.view.View.inflate(getContext(), R.layout.dialog_share_code, null);
        codeTv = view.findViewById(R.id.tv_code);
        iv_code = view.findViewById(R.id.iv_code);
        final LinearLayout layout_code = view.findViewById(R.id.layout_code);
        final ImageView btn_download = view.findViewById(R.id.btn_download);
        Button cancel = (Button) view.findViewById(R.id.button_cancel);

        mPopupWindow = new PopupWindow(view, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置外部可点击
        mPopupWindow.setOutsideTouchable(true);
        //设置内部可点击
        mPopupWindow.setFocusable(true);
        // Lets the soft keyboard be shown while the popup has focus.
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        //设置模式
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Every dismissal, whether from cancel, an outside tap or a share action, restores the
        // window alpha set by backgroundAlpha.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
                mPopupWindow.setFocusable(false);
            }
        });
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Overrides the size given at construction, so the popup fills the display's full width
        // and height in pixels.
        mPopupWindow.setWidth(outMetrics.widthPixels);
        mPopupWindow.setHeight(outMetrics.heightPixels);
        cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                mPopupWindow.dismiss();
            }
        });
        //copy 复制
        view.findViewById(R.id.iv_copy_link).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                CommonUtils.copy(getContext(), code);
                ToastUtils.showShort("复制成功");
                mPopupWindow.dismiss();
            }
        });
//moments
        view.findViewById(R.id.iv_moments).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The download button is hidden while the card is captured so it does not appear
                // in the shared image, then shown again.
                btn_download.setVisibility(android.view.View.GONE);
                Bitmap bmp = ScreenShotUtil.screenshotView(layout_code);

                btn_download.setVisibility(android.view.View.VISIBLE);
                // Scene 1 sends to the WeChat moments timeline, and scene 0 sends to a chat.
                sharePicture(bmp, 1);
                mPopupWindow.dismiss();
            }
        });
        //friend
        view.findViewById(R.id.iv_friend).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                btn_download.setVisibility(android.view.View.GONE);
                Bitmap bmp = ScreenShotUtil.screenshotView(layout_code);

                btn_download.setVisibility(android.view.View.VISIBLE);
                sharePicture(bmp, 0);
                mPopupWindow.dismiss();
            }
        });
        //download
        view.findViewById(R.id.btn_download).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                btn_download.setVisibility(android.view.View.GONE);
                // Saves into the app cache directory under "<current millis>.png", so repeated
                // saves get distinct names.
                String path = getActivity().getCacheDir().getAbsolutePath();
                String fileName = System.currentTimeMillis() + ".png";
                Bitmap bmp = ScreenShotUtil.screenshotView(layout_code);

                btn_download.setVisibility(android.view.View.VISIBLE);
                ScreenShotUtil.save(getContext(), path, fileName, bmp);
                ToastUtils.showShort("下载成功!");
            }
        });
        // This is the same view as iv_code. It first shows a bundled placeholder, center-cropped
        // with 8 dp rounded corners, which a later share-image URL replaces.
        ImageView ivCode = view.findViewById(R.id.iv_code);
        Glide.with(getContext())
                .load(R.mipmap.icon_share_code)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(8))
                )).into(ivCode);
    }

    /**
     * Sets the activity window's alpha, for example 0.5 while the popup is open and 1.0 after it
     * closes, and enables dimming behind the window.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp;
        lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 3.分享图片 微信好友/微信朋友圈
     */
    private void sharePicture(Bitmap shareBitmap, int sence3) {
        // The full screenshot becomes the shared image. A 150 by 150 scaled copy is encoded as the
        // thumbnail.
        WXImageObject imgObj = new WXImageObject(shareBitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap bmp = Bitmap.createScaledBitmap(shareBitmap, THUMB_SIZE, THUMB_SIZE, true);
        // Recycled only after both the image object and the scaled thumbnail have been built from
        // it.
        shareBitmap.recycle();
        msg.thumbData = WxShareUtils.Bitmap2Bytes(bmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Builds the transaction id from the fixed type plus the current time in milliseconds.
        req.transaction = buildTransaction("imgshareappdata");
        req.message = msg;
        req.scene = sence3;
        Constants.wx_api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // Gives "imgshareappdata" followed by the current time in milliseconds; a null type yields
        // the time alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


}
