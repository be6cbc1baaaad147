package com.brivolix.yizhan.message;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.message.bean.MsgCountBean;
import com.brivolix.yizhan.message.expert.ExpertMessageActivity;
import com.brivolix.yizhan.message.post.PostMessageActivity;
import com.brivolix.yizhan.message.sys.SysMessageActivity;
import com.brivolix.yizhan.my.consult.MyConsultActivity;
import com.brivolix.yizhan.ui.control.MineMenuItem;

/**
 * Entries for system messages, comment messages, consult replies and my consults, each with its
 * unread count.
 */
public class MessageFragment extends BaseFragment<MessageContract.Presenter> implements MessageContract.View {

    @BindView(R.id.menu_sys_message)
    MineMenuItem mSysMessageItem;

    @BindView(R.id.menu_post_message)
    MineMenuItem mPostMessageItem;

    @BindView(R.id.menu_expert_message)
    MineMenuItem mExpertMessageItem;

    @BindView(R.id.menu_my_consult)
    MineMenuItem mMyConsultItem;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asked again on every return, so a kind read on its own screen drops its count.
        if (null != mPresenter) {
            mPresenter.requestUnReadMsgCount();
        }
    }

    @OnClick({R.id.menu_sys_message, R.id.menu_post_message, R.id.menu_expert_message, R.id.menu_my_consult})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.menu_sys_message:
                SysMessageActivity.start(getContext());
                break;
            case R.id.menu_post_message:
                PostMessageActivity.start(getContext());
                break;
            case R.id.menu_expert_message:
                ExpertMessageActivity.start(getContext());
                break;
            case R.id.menu_my_consult:
                MyConsultActivity.start(getContext());
                break;
        }
    }

    @Override
    public void onUnReadMsgCount(MsgCountBean msgCountBean) {
        mSysMessageItem.setDetail(countText(msgCountBean.getSysMsgCount()));
        mPostMessageItem.setDetail(countText(msgCountBean.getCommentMsgCount()));
        mExpertMessageItem.setDetail(countText(msgCountBean.getExpertMsgCount()));
        mMyConsultItem.setDetail(countText(msgCountBean.getDialogMsgCount()));
    }

    /**
     * A count of zero shows nothing.
     */
    private String countText(int count) {
        return count == 0 ? "" : count + "条未读";
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }
}
