/*
 * Fills the field with the name from its arguments. On save it sends the field's text to the
 * presenter unless the text is empty. A success closes the host activity, and an error shows as a
 * short toast.
 */
package com.brivolix.yizhan.personal.NickName;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;

/**
 * Edits the nickname. After a save the screen closes; the profile page reads the new name again
 * in its onResume.
 */
public class NickNameFragment extends BaseFragment<NickNameContract.Presenter> implements NickNameContract.View {

    @BindView(R.id.edit_nick_name)
    EditText mEditNickName;

    /**
     * Arguments survive fragment recreation, unlike a constructor parameter, so initView reads the
     * starting name back from them.
     */
    public static NickNameFragment newInstance(String nickName) {
        NickNameFragment fragment = new NickNameFragment();
        Bundle args = new Bundle();
        args.putString("nickName", nickName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_nick_name;
    }

    @Override
    protected void initView(View view) {
        // getArguments is set only when the fragment was created through newInstance.
        mEditNickName.setText(getArguments().getString("nickName"));
    }

    @OnClick(R.id.button_save)
    public void onClickView(View view) {
        String nickName = mEditNickName.getText().toString();
        // Only the empty string is refused; a name of two spaces has length 2 and is sent
        // unchanged.
        if (nickName.length() <= 0) {
            ToastUtils.showShort("请输入昵称");
            return;
        }
        mPresenter.editNickName(nickName);
    }

    @Override
    public void onEditSuccess() {
        finishActivity();
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }
}
