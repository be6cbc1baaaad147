/*
 * Shows publishers in a three-column grid with configurable header images. initView builds the
 * grid, asks the presenter for the page configuration and the list, and shows a loading dialog.
 * The dialog closes when the list arrives or when any error arrives, and an error also closes the
 * screen. Tapping a publisher opens its detail screen by id, and the back button finishes the
 * activity.
 */
package com.brivolix.yizhan.publisher;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.home.data.bean.PublisherConf;
import com.brivolix.yizhan.publisher.adapter.PublisherItemAdapter;
import com.brivolix.yizhan.publisher.bean.Publisher;
import com.brivolix.yizhan.publisher.info.PublisherInfoActivity;
import com.brivolix.yizhan.ui.control.GridSpaceItemDecoration;
import com.brivolix.yizhan.utils.LoadingUtil;

import java.util.ArrayList;
import java.util.List;

public class PublisherFragment extends BaseFragment<PublisherContract.Presenter> implements PublisherContract.View {


    @BindView(R.id.rv_publisher)
    RecyclerView rvPublisher;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.fl_main)
    LinearLayout flMain;
    @BindView(R.id.iv_title_text)
    ImageView ivTitleText;

    public static PublisherFragment newInstance() {
        return new PublisherFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_publisher;
    }

    @Override
    protected void initView(View view) {
        // The adapter has to exist before the requests are sent, because onPublisherData takes it
        // back from the RecyclerView and casts it.
        initRecyclerView();

        mPresenter.requestPublisherConf();
        mPresenter.requestPublisherList();
        // Only onPublisherData and onError dismiss this dialog; a configuration result on its own
        // leaves it showing.
        LoadingUtil.showLoadingDialog(getContext());
    }

    private void initRecyclerView() {
        PublisherItemAdapter publisherItemAdapter = new PublisherItemAdapter(new ArrayList<>());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rvPublisher.setLayoutManager(gridLayoutManager);
        // The spacing values are given in dp and converted to pixels for the three columns.
        rvPublisher.addItemDecoration(new GridSpaceItemDecoration(3, SizeUtils.dp2px(8), SizeUtils.dp2px(15)));
        rvPublisher.setAdapter(publisherItemAdapter);

        //点击事件
        publisherItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                // Reads the item from the adapter's current data, so positions follow the latest
                // list set by onPublisherData.
                Publisher publisher = (Publisher) adapter.getData().get(position);
                PublisherInfoActivity.start(getContext(), publisher.getId());
            }
        });

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(android.view.View view) {
        // Only iv_back is bound to this handler, so every call finishes the hosting activity.
        if (view.getId() == R.id.iv_back) {
            finishActivity();
        }
    }

    @Override
    public void onPublisherData(List<Publisher> publisherList) {
        LoadingUtil.dismissLoadingDialog();
        PublisherItemAdapter publisherItemAdapter = (PublisherItemAdapter) rvPublisher.getAdapter();
        // Replaces the whole list instead of appending to it.
        publisherItemAdapter.setNewData(publisherList);
        publisherItemAdapter.notifyDataSetChanged();

    }

    @Override
    public void onPublisherConfSuccess(PublisherConf publisherConf) {
        // Each image is applied only when its URL is non-empty, so a field that is not set keeps
        // the layout's default.
        if (!TextUtils.isEmpty(publisherConf.getImgTop())) {
            Glide.with(getContext()).load(publisherConf.getImgTop()).into(ivTop);
        }
        if (!TextUtils.isEmpty(publisherConf.getImgBg())) {
            // The background belongs to a LinearLayout, not an ImageView, so a custom target
            // applies the loaded drawable with setBackground.
            SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    flMain.setBackground(resource);
                }
            };
            // Glide.with(this) ties this load to the fragment's lifecycle, while the other two
            // loads use the context.
            Glide.with(this).load(publisherConf.getImgBg()).into(simpleTarget);
        }
        if (!TextUtils.isEmpty(publisherConf.getImgText())) {
            Glide.with(getContext()).load(publisherConf.getImgText()).into(ivTitleText);
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
        LoadingUtil.dismissLoadingDialog();
        // An error from either request ends the screen, including a failed configuration request
        // after the list has loaded.
        finishActivity();
    }
}
