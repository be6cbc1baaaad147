/*
 * Lets a user set a nickname, sex and interest tags, then submits them. On view setup it builds a
 * three-column tag grid and asks the presenter for the tag list and the current user info. The
 * user info fills in the nickname and records it as the baseline. Pressing enter first saves the
 * nickname if it differs from that baseline, and only after that succeeds sends sex and tags. When
 * the tag request succeeds, the main screen opens.
 */
package com.brivolix.yizhan.register.tag;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.MainActivity;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.register.adapter.RegTagItemAdapter;
import com.brivolix.yizhan.register.bean.TagBean;
import com.brivolix.yizhan.utils.LoadingUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectTagFragment extends BaseFragment<SelectTagContract.Presenter> implements SelectTagContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.radio_woman)
    RadioButton radioWoman;
    @BindView(R.id.radio_man)
    RadioButton radioMan;
    @BindView(R.id.nickname_edt)
    EditText nickname_edt;

    RegTagItemAdapter mRegTagItemAdapter;
    /**
     * Baseline for detecting a changed nickname. It starts empty, so a typed name is still saved
     * if user info never arrives.
     */
    private String mOriginalName = "";

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_select_tag;
    }

    @Override
    protected void initView(View rootView) {
        initRecyclerView();
        //数据请求
        mPresenter.requestTags();
        mPresenter.getUserInfo();
    }

    private void initRecyclerView() {
        // Starts with no data; the list arrives later through onTagSuccess.
        mRegTagItemAdapter = new RegTagItemAdapter(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mRegTagItemAdapter);
        mRegTagItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TagBean tagBean = (TagBean) adapter.getData().get(position);
                // The clicked child is cast to CheckBox, and its state after the click is copied
                // onto the bean. saveTag reads these bean flags rather than the views.
                boolean isCheck = ((CheckBox) view).isChecked();
                tagBean.setChecked(isCheck);
            }
        });
    }

    @Override
    public void onTagSuccess(List<TagBean> list) {
        if (list != null) {
            // A null list leaves whatever the grid already shows.
            mRegTagItemAdapter.setNewData(list);
        }
    }

    @Override
    public void onPutTagSuccess() {
        // Only the tag request leads onward. The sex request sent just before it has no success
        // callback, so navigation does not wait for it.
        MainActivity.start(getContext());
    }

    @Override
    public void updateNameSuccess() {
        saveTag();
    }

    @Override
    public void onGetNameSuccess(String userName) {
        nickname_edt.setText(userName);
        // Puts the cursor at the end of the filled-in name.
        nickname_edt.setSelection(userName.length());
        nickname_edt.requestFocus();
        mOriginalName = userName;
    }

    @Override
    public void onError(String msg) {
        // Closes a loading dialog in case one is showing, since every presenter failure arrives
        // here.
        LoadingUtil.dismissLoadingDialog();
        ToastUtils.showShort(msg);
    }

    @OnClick({R.id.button_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_enter:
                String nickname = nickname_edt.getText().toString();
                // Example: with baseline "Amy", a field still reading "Amy" skips the name
                // request. A field reading "Ann" sends it, and saveTag runs only after
                // updateNameSuccess.
                if (!mOriginalName.equals(nickname)) {
                    onSaveNickName();
                } else {
                    saveTag();
                }
                break;
        }
    }

    private void saveTag() {
        // Sex is required; without it neither the sex nor the tag request is sent.
        if (!radioMan.isChecked() && !radioWoman.isChecked()) {
            ToastUtils.showShort("性别必须选择！");
            return;
        }
        RadioButton radioButton = radioMan.isChecked() ? radioMan : radioWoman;
        // The checked button's visible label is what gets sent as the sex value.
        String sex = radioButton.getText().toString();
        // Sent before tags are checked, so it still goes out when no tag is selected and the toast
        // below appears.
        mPresenter.requestPutUserSex(sex);
        List<TagBean> tags = mRegTagItemAdapter.getData();
        List<Long> tagIds = new ArrayList<>();
        for (TagBean tagBean : tags) {
            if (tagBean.isChecked()) {
                tagIds.add(tagBean.getTagId());
            }
        }
        if (tagIds.size() > 0) {
            mPresenter.requestPutUserTags(tagIds);
        } else {
            ToastUtils.showShort("请选择至少一个标签！");
        }
    }


    private void onSaveNickName() {
        String nickName = nickname_edt.getText().toString();
        // An empty field is rejected only when it differs from the baseline. If both are empty,
        // the flow goes straight to saveTag.
        if (nickName.length() <= 0) {
            ToastUtils.showShort("请输入昵称");
            return;
        }
        mPresenter.updateUserName(nickName);
    }
}
