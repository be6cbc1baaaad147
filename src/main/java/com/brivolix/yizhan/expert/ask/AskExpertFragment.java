/*
 * Collects a question for one expert: a title, a description capped at 300 characters with a live
 * count, and two switches. Submitting checks that neither text is empty, packs the inputs into an
 * AskDetail and hands it to the presenter. On success it closes the screen, posts AskExpertEvent
 * on the default EventBus and opens the consult screen for the new question id. Errors are shown
 * as toasts.
 */
package com.brivolix.yizhan.expert.ask;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.expert.bean.AskDetail;
import com.brivolix.yizhan.expert.bean.Expert;
import com.brivolix.yizhan.expert.consult.ExpertConsultActivity;
import com.brivolix.yizhan.expert.detail.AskExpertEvent;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.brivolix.yizhan.utils.FilterUtil;
import com.jaeger.library.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述： 专家 - 提问箱
 */
public class AskExpertFragment extends BaseFragment<AskExpertContract.Presenter> implements AskExpertContract.View {

    @BindView(R.id.title_bar_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.switch_secret)
    Switch switchSecret;
    @BindView(R.id.switch_is_open)
    Switch switchIsOpen;
    @BindView(R.id.tv_count)
    TextView tv_count;

    //问题描述最大字数
    private int maxCount = 300;

    /**
     * Set only through the constructor called by newInstance, and sent as the expert id of the
     * question.
     */
    private Long mExpertId;

    public AskExpertFragment(Long mExpertId) {
        this.mExpertId = mExpertId;
    }

    public static AskExpertFragment newInstance(Long expertId) {
        AskExpertFragment fragment = new AskExpertFragment(expertId);
        return fragment;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_ask_expert;
    }

    @Override
    protected void initView(View view) throws Exception {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(),null);
        StatusBarUtil.setLightMode(getActivity());

        //注释内容字数限制300
        editContent.addTextChangedListener(new TextWatcher() {
            // temp holds the latest text from onTextChanged, so afterTextChanged can compare its
            // length with maxCount.
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = editContent.getSelectionStart();
                selectionEnd = editContent.getSelectionEnd();
                // The counter shows the current length over the limit, for example 120/300.
                tv_count.setText((s.length()) + "/" + maxCount);

                // Once the text passes the limit, the characters from one before the cursor up to
                // the selection end are removed. For a caret at 301 after typing the 301st
                // character, delete(300, 301) drops that character. The text is then set again and
                // the cursor moved to the saved selection end.
                if (temp.length() > maxCount) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    editContent.setText(s);
                    editContent.setSelection(tempSelection);
                }
            }
        });

        //禁止输入表情
        InputFilter[] filters = {FilterUtil.getInputFilterProhibitEmoji()};
        // setFilters replaces each view's whole filter array with the single emoji filter, so any
        // filter given to these views in the layout no longer applies.
        editTitle.setFilters(filters);
        editContent.setFilters(filters);
    }

    @Override
    public void onAskSuccess(Long questionId) {
        // The order is: toast, close the hosting activity, notify subscribers through
        // AskExpertEvent, then open ExpertConsultActivity with the returned question id.
        ToastUtils.showShort("问题提交成功！");
        finishActivity();
        EventBus.getDefault().post(new AskExpertEvent());
        ExpertConsultActivity.start(getContext(), questionId);
    }

    /**
     * Expert details are not used by this screen, so the callback does nothing.
     */
    @Override
    public void onExpertInfo(Expert expert) {

    }

    @Override
    public void onError(String errMsg) {
        ToastUtils.showShort(errMsg);
    }

    @OnClick({R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Only emptiness is checked, so text made only of spaces passes.
                if (editTitle.getText().length() <= 0 || editContent.getText().length() <= 0) {
                    ToastUtils.showShort("标题或者问题描述不能为空！");
                    return;
                }
                AskDetail askDetail = new AskDetail();
                askDetail.setExpertId(mExpertId);
                askDetail.setDesc(editContent.getText().toString());
                askDetail.setTitle(editTitle.getText().toString());
                // A checked secret switch sends isOpen 0, and an unchecked one sends 1.
                askDetail.setIsOpen(switchSecret.isChecked()?0:1);
                // The switch named switchIsOpen drives isHide: checked sends 1, unchecked sends 0.
                askDetail.setIsHide(switchIsOpen.isChecked() ?1:0L);
                // requestAsk declares IllegalAccessException from turning the AskDetail into a
                // map. If it is thrown, only the stack trace is printed and nothing is shown to
                // the user.
                try {
                    mPresenter.requestAsk(askDetail);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
