package com.brivolix.yizhan.message.sys;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.message.adapter.SysMessageItemAdapter;
import com.brivolix.yizhan.message.bean.SysMessage;
import com.brivolix.yizhan.message.notice.NoticeActivity;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.brivolix.yizhan.utils.EmptyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists system messages. Tapping one marks it read on the server if it is still unread, then opens
 * its notice.
 */
public class SysMessageFragment extends BaseFragment<SysMessageContract.Presenter> implements SysMessageContract.View {

    @BindView(R.id.title_bar_view)
    CommonTitleView commonTitleView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The same list instance the adapter shows. It stays null until the first onSysMessage.
     */
    private List<SysMessage> mSysMessageList;

    private SysMessageItemAdapter mSysMessageItemAdapter;

    public static SysMessageFragment newInstance() {
        return new SysMessageFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_sys_message;
    }

    @Override
    protected void initView(View view) {
        // The adapter and its empty view must exist before the request, because the reply goes
        // straight to mSysMessageItemAdapter.
        initRecyclerView();
        mPresenter.requestSysMsg();
    }

    private void initRecyclerView() {
        ArrayList<SysMessage> list = new ArrayList<>();
        mSysMessageItemAdapter = new SysMessageItemAdapter(list);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mSysMessageItemAdapter);
        mSysMessageItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes mSysMessageList, because onSysMessage gives the adapter this
                // same list.
                SysMessage sysMessage = mSysMessageList.get(i);
                // 0 means unread. The notice opens whether or not the read request succeeds.
                if (sysMessage.getIsReady() == 0) {
                    mPresenter.requestMsgReady(sysMessage.getMessageId());
                }
                NoticeActivity.start(getContext(), sysMessage.getNoticeId(), true);
            }
        });
        mSysMessageItemAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(), "暂无系统消息"));
    }

    @Override
    public void onSysMessage(List<SysMessage> messages) {
        mSysMessageItemAdapter.setNewData(messages);
        // Kept beside the adapter so onReaderSuccess can change isReady on the shown objects and
        // just redraw.
        mSysMessageList = messages;
    }

    @Override
    public void onReaderSuccess(Long messageId) {
        for (SysMessage sysMessage : mSysMessageList) {
            if (messageId.equals(sysMessage.getMessageId())) {
                sysMessage.setIsReady(1);
                break;
            }
        }
        // Redraws the whole list even when no id matched.
        mSysMessageItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }
}
