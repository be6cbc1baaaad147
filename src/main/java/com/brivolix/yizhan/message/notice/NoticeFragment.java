/*
 * Shows one notice: initView asks the presenter for the notice whose id and flag were passed in at
 * construction, onNoticeInfoSuccess fills the bound title, time and content views from the reply,
 * and onError shows the message as a short toast.
 */
package com.brivolix.yizhan.message.notice;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.message.bean.Notice;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.zzhoujay.richtext.RichText;

public class NoticeFragment extends BaseFragment<NoticeContract.Presenter> implements NoticeContract.View {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.title_bar_view)
    CommonTitleView commonTitleView;

    private Long mNoticeId;
    private boolean mIsSys;

    public NoticeFragment(Long noticeId, boolean isSys) {
        mNoticeId = noticeId;
        mIsSys = isSys;
    }

    public static NoticeFragment newInstance(Long noticeId, boolean isSys) {
        return new NoticeFragment(noticeId, isSys);
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_notice_info;
    }

    @Override
    protected void initView(View view) {
        // The load starts each time the view is built, using the id and flag kept from the
        // constructor.
        mPresenter.requestNoticeInfo(mNoticeId, mIsSys);
    }

    @Override
    public void onNoticeInfoSuccess(Notice notice) {
        commonTitleView.setTitle(notice.getTitle());
        tvTitle.setText(notice.getTitle());
        tvTime.setText(notice.getTime());
        // The content is HTML, so RichText renders its markup into the TextView rather than
        // showing raw tags.
        RichText.fromHtml(notice.getContent())
                .into(tvContent);
        // This replaces the title set above, so the bar ends up with one of two fixed labels: type
        // "1" gets the first, and any other value or null gets the second.
        if (notice.getType() != null && notice.getType().equals("1")) {
            commonTitleView.setTitle("通知");
        } else {
            commonTitleView.setTitle("公告");
        }
    }

    @Override
    public void onError(String s) {
        ToastUtils.showShort(s);
    }
}
