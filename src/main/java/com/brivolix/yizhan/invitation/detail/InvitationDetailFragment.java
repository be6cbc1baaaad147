/*
 * Shows the tip text it is given through newInstance. newInstance stores the tip in the fragment
 * arguments. After the views are bound, initView writes the tip into tv_content. The title bar is
 * bound but not used here, and onViewClicked handles no ids.
 */
package com.brivolix.yizhan.invitation.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.ui.control.CommonTitleView;

public class InvitationDetailFragment extends BaseFragment<InvitationDetailContract.Presenter> implements InvitationDetailContract.View{

    /**
     * Create the fragment only this way, because initView reads getArguments without a null check
     * and a fragment built without arguments fails there.
     */
    public static InvitationDetailFragment newInstance(String tip) {
        InvitationDetailFragment fragment = new InvitationDetailFragment();
        Bundle args = new Bundle();
        args.putString("tip", tip);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_invitation_detail;
    }

    @BindView(R.id.title_bar_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    protected void initView(View view) throws Exception {
        tv_content.setText(getArguments().getString("tip"));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
}
