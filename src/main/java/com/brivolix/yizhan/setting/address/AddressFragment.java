/*
 * Shows the user's addresses in a RecyclerView and turns taps into presenter requests. Every
 * onResume reloads the list, so changes made in EditAddressActivity appear on return. A successful
 * delete or set-default also triggers a full reload rather than patching the adapter. Taps on a
 * row's child views route to set-default, edit or delete. A tap on the row itself only acts in
 * select mode, where the chosen Address is posted on the default EventBus and the hosting activity
 * closes.
 */
package com.brivolix.yizhan.setting.address;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.order.bean.Address;
import com.brivolix.yizhan.setting.address.edit.EditAddressActivity;
import com.brivolix.yizhan.ui.control.LinearDividerDecoration;
import com.brivolix.yizhan.utils.LoadingUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 地址列表内容
 */
public class AddressFragment extends BaseFragment<AddressContract.Presenter> implements AddressContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    AddressItemAdapter mAddressAdapter;
    /**
     * 是否是选择模式，默认否
     * 即在其他界面点击地址进到地址列表，然后可以选择地址，选择完成后close页面，
     * 如果是查看模式，则不点击item，点击功能按钮则到编辑地址界面
     */
    private boolean bIsSelectMode = false;

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_address;
    }

    @Override
    protected void initView(View view) {

        initRecyclerView();

    }

    @Override
    public void onResume() {
        super.onResume();

        // The reload runs on every resume rather than once in initView, so returning from the edit
        // screen refreshes the list; mPresenter must already be attached by this point.
        mPresenter.requestAllAddress();
    }

    private void initRecyclerView() {
        //设置Adapter
        mAddressAdapter = new AddressItemAdapter(new ArrayList<>());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        //设置LayoutManager
        recyclerView.setLayoutManager(layoutManager);
        //设置分割线
        recyclerView.addItemDecoration(new LinearDividerDecoration(LinearLayoutManager.VERTICAL, 5, 0f, getResources().getColor(R.color.yz_content_gray_color)));
        recyclerView.setAdapter(mAddressAdapter);

        mAddressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is the list last passed to
                // setNewData.
                Address address = (Address) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.radio_default:
                        //设为默认
                        mPresenter.requestDefaultAddress(address);
                        break;
                    case R.id.iv_edit:
                        //编辑
                        EditAddressActivity.start(getContext(), address);
                        break;
                    case R.id.tv_delete:
                        //删除
                        LoadingUtil.showLoadingDialog(getContext());
                        // The loading dialog opened just before this request is closed by
                        // onDeleteSuccess or onError.
                        mPresenter.requestDeleteAddress(address.getAddresId());
                        break;
                }
            }
        });

        mAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (bIsSelectMode) {
                    //选择模式
                    Address address = (Address) adapter.getData().get(position);
                    // The Address object itself is the event, so subscribers registered for the
                    // Address type receive it; finishing afterwards returns to the screen that
                    // opened the list.
                    EventBus.getDefault().post(address);
                    finishActivity();
                }
            }
        });
    }

    public void setIsSelectMode(boolean b) {
        bIsSelectMode = b;
    }

    @Override
    public void onDeleteSuccess() {
        //删除成功，重新请求
        mPresenter.requestAllAddress();
        LoadingUtil.dismissLoadingDialog();
    }

    @Override
    public void onAddressSuccess(List<Address> addressList) {
        // setNewData replaces the whole list; the presenter's empty-result path passes an empty
        // list here so that old rows are cleared.
        mAddressAdapter.setNewData(addressList);
        mAddressAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDefaultSuccess() {
        //重新获取列表
        mPresenter.requestAllAddress();
    }

    @Override
    public void onError(String message) {
        // Only dismisses the dialog; the message is not shown, and the list keeps its previous
        // contents.
        LoadingUtil.dismissLoadingDialog();
    }

    @OnClick(R.id.button_new_address)
    public void onClickView(android.view.View view) {
        switch (view.getId()) {
            // Passing null makes EditAddressActivity omit the extra, so the edit screen opens in
            // create mode.
            case R.id.button_new_address:
                //新增收货地址界面
                EditAddressActivity.start(getContext(), null);
                break;
        }
    }
}
