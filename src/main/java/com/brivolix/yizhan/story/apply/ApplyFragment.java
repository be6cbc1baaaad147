/*
 * Form screen for applying for a stories account. On creation it asks the presenter for the
 * current application status and shows a loading dialog; the status callback either leaves the
 * form open or shows a non-cancelable dialog that ends the screen. Submitting checks the five text
 * fields in order, then the three uploaded images, and only then builds a StoriesAccountVo and
 * sends it through the presenter. Presenter errors close the loading dialog and show the message.
 */
package com.brivolix.yizhan.story.apply;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.story.bean.ApplyStatusVo;
import com.brivolix.yizhan.story.bean.StoriesAccountVo;
import com.brivolix.yizhan.ui.control.LimitEditText;
import com.brivolix.yizhan.ui.control.PidUploadView;
import com.brivolix.yizhan.utils.LoadingUtil;
import com.brivolix.yizhan.utils.StationConstant;

public class ApplyFragment extends BaseFragment<ApplyContract.Presenter> implements ApplyContract.View {
    @BindView(R.id.edit_address)
    LimitEditText editAddress;
    @BindView(R.id.edit_company)
    LimitEditText editCompany;
    @BindView(R.id.edit_contact_name)
    LimitEditText editContactName;
    @BindView(R.id.edit_contact_phone)
    LimitEditText editContactPhone;
    @BindView(R.id.uv_front)
    PidUploadView uvFrontView;
    @BindView(R.id.uv_back)
    PidUploadView uvBackView;
    @BindView(R.id.uv_business)
    PidUploadView uvBusiness;
    @BindView(R.id.edit_account_name)
    LimitEditText editAccountName;

    public static ApplyFragment newInstance() {
        return new ApplyFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_apply;
    }

    @Override
    protected void initView(View rootView) {
        // The status request goes out before the loading dialog appears, and onApplyStatusSuccess
        // and onError each dismiss it.
        mPresenter.requestApplyStatus();
        LoadingUtil.showLoadingDialog(getContext());
    }

    @OnClick({R.id.tv_submit})
    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_submit) {
            submitAction();
        }
    }

    private void submitAction() {
        // The && chain stops at the first empty field, so the user sees only that field's prompt.
        // The order here is the order in which missing fields are reported.
        if (checkEdit(editCompany, "请输入公司名称！")
                && checkEdit(editAddress, "请输入公司详细地址")
                && checkEdit(editContactName, "请输入联系姓名")
                && checkEdit(editContactPhone, "请输入联系人电话")
                && checkEdit(editAccountName, "请输入账号名称")) {
            // Each image check returns at the first missing upload, so at most one prompt shows
            // per tap.
            if (StringUtils.isEmpty(uvFrontView.getImagePath())) {
                ToastUtils.showShort("请上传身份证正面");
                return;
            }
            if (StringUtils.isEmpty(uvBackView.getImagePath())) {
                ToastUtils.showShort("请上传身份证反面");
                return;
            }
            if (StringUtils.isEmpty(uvBusiness.getImagePath())) {
                ToastUtils.showShort("请上传营业执照");
                return;
            }
            // The account name, company details, contact and the three image paths are mapped into
            // the value object sent to the presenter.
            StoriesAccountVo vo = new StoriesAccountVo();
            vo.setName(editAccountName.getText());
            vo.setCompany(editCompany.getText());
            vo.setCompanyAddress(editAddress.getText());
            vo.setCompanyContacts(editContactName.getText());
            vo.setMobile(editContactPhone.getText());
            vo.setBusiness(uvBusiness.getImagePath());
            vo.setIdcardFront(uvFrontView.getImagePath());
            vo.setIdcardBack(uvBackView.getImagePath());
            mPresenter.requestSubmitApply(vo);
            // onError dismisses this dialog if the submission fails.
            LoadingUtil.showLoadingDialog(getContext());
        }
    }

    /**
     * Returns false and shows errorMsg when the field's text is empty.
     */
    private boolean checkEdit(LimitEditText editView, String errorMsg) {
        if (StringUtils.isEmpty(editView.getText())) {
            ToastUtils.showShort(errorMsg);
            return false;
        }
        return true;
    }

    @Override
    public void onSubmitSuccess() {
        ToastUtils.showShort("提交成功，请耐心等待审核！");
        finishActivity();
    }

    /**
     * Dispatches on the status value. NOAPPLY leaves the form usable, and EXAMINE, SUCCESS and
     * FAIL each show a dialog titled with the server message. setCancelable(false) means the
     * dialog can only be closed through its buttons. Any other status leaves the form as is.
     */
    @Override
    public void onApplyStatusSuccess(ApplyStatusVo statusVo) {
        LoadingUtil.dismissLoadingDialog();
        if (statusVo.getStatus().equals(StationConstant.APPLY_STATUS.NOAPPLY)) {

        } else if (statusVo.getStatus().equals(StationConstant.APPLY_STATUS.EXAMINE)) {
            new AlertDialog.Builder(getContext())
                    .setTitle(statusVo.getMessage())
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finishActivity();
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else if (statusVo.getStatus().equals(StationConstant.APPLY_STATUS.SUCCESS)) {
            new AlertDialog.Builder(getContext())
                    .setTitle(statusVo.getMessage())
                    .setPositiveButton("复制网址", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Copies the URL from the status as plain text to the system
                            // clipboard, then finishes the activity.
                            ClipboardManager manager = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);

                            ClipData data = ClipData.newPlainText("Label", statusVo.getUrl());

                            manager.setPrimaryClip(data);
                            ToastUtils.showShort("复制成功");
                            finishActivity();
                        }
                    })
                    .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finishActivity();
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else if (statusVo.getStatus().equals(StationConstant.APPLY_STATUS.FAIL)) {
            new AlertDialog.Builder(getContext())
                    .setTitle(statusVo.getMessage())
                    .setPositiveButton("重新申请", new DialogInterface.OnClickListener() {
                        // Apart from the dialog's own dismissal on a button press this does
                        // nothing, so the form stays open for a new application.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finishActivity();
                        }
                    })
                    .setCancelable(false)
                    .show();
        }

    }

    @Override
    public void onError(String s) {
        // Closes whichever loading dialog is showing, from the status request or the submission,
        // before reporting the message.
        LoadingUtil.dismissLoadingDialog();
        ToastUtils.showShort(s);
    }
}
