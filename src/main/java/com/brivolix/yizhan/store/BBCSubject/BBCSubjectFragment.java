/*
 * Subject detail page. It shows a banner and background image for a subject, then one titled
 * three-column goods grid per group. initView fires two independent requests, subject info and
 * goods groups, and whichever returns first is handled first. onSubjectInfoSuccess stores the
 * subject in mSubject, and onClassifyDataSuccess reads it for the tab backgrounds. Tapping a goods
 * item opens its detail page, and the back button or a failed subject load closes the screen.
 */
package com.brivolix.yizhan.store.BBCSubject;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.BBCBrowser.BBCUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.home.data.bean.YzSubject;
import com.brivolix.yizhan.store.adapter.BBCStoreItemAdapter;
import com.brivolix.yizhan.store.bean.GoodsSubject;
import com.brivolix.yizhan.store.bean.GoodsSubjectClassify;
import com.brivolix.yizhan.ui.control.GridSpaceItemDecoration;
import com.brivolix.yizhan.ui.control.LinearDividerDecoration;

import java.util.List;

import org.jsoup.internal.StringUtil;

public class BBCSubjectFragment extends BaseFragment<BBCSubjectContract.Presenter> implements BBCSubjectContract.View {
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.layout_classify)
    LinearLayout layoutClassify;
    /**
     * Set once by the constructor and used as the key for both requests.
     */
    private Long mSubjectId;
    /**
     * Null until subject info arrives. The tab builder checks it before using the button
     * background.
     */
    private YzSubject mSubject;

    public BBCSubjectFragment(Long subjectId) {
        mSubjectId = subjectId;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_bbc_subject;
    }

    @Override
    protected void initView(View rootView) {
        //将scrollView的宽度和高度设置为屏幕尺寸
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = scrollView.getLayoutParams();
                params.width = ScreenUtils.getScreenWidth();
                params.height = ScreenUtils.getScreenHeight();
                scrollView.setLayoutParams(params);
                scrollView.invalidate();
            }
        });
        // Both requests start together with no ordering between their replies.
        mPresenter.requestSubjectInfo(mSubjectId);
        mPresenter.requestClassifyData(mSubjectId);
    }

    /**
     * 将图片自适应成屏幕宽度
     */
    private void autoFit(ImageView imageView,Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        //获取ImageView的布局，包括设置的宽高
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Scales the height to keep the bitmap's aspect ratio at full screen width. For a 750x300
        // bitmap on a 1080-pixel-wide screen, 300/750 is 0.4, so the height is 432. The 1f factor
        // forces float division, since integer division would give 0 here.
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = (int)((bitmap.getHeight()*1f/bitmap.getWidth())*layoutParams.width);
        imageView.setLayoutParams(layoutParams);
    }


    @Override
    public void onClassifyDataSuccess(List<GoodsSubjectClassify> classifyList) {
        // Groups with a null or empty goods list are skipped and get no section.
        for (GoodsSubjectClassify classify:classifyList) {
            if (classify.getGoodsSubjects() != null && classify.getGoodsSubjects().size() > 0) {
                // Inflating with a null parent drops the root's own layout attributes. addView
                // gives the section the container's default params instead.
                LinearLayout recyclerLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_bbc_subject,null);
                TextView tvTab = recyclerLayout.findViewById(R.id.tv_tab);
                ViewGroup.LayoutParams layoutParams = tvTab.getLayoutParams();
                layoutParams.width = SizeUtils.dp2px(180f);
                //按背景图的高宽比设置高度
                layoutParams.height = (int)(layoutParams.width*0.18686868f);
                tvTab.setLayoutParams(layoutParams);
                // The tab gets the subject's button background only if subject info has already
                // arrived. Otherwise it keeps the layout's own background.
                if (mSubject != null && !StringUtil.  isBlank(mSubject.getButtonBg())) {
                    SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            tvTab.setBackground(resource);
                        }
                    };
                    // Glide.with(this) ties the load to this fragment's lifecycle.
                    Glide.with(this).load(mSubject.getButtonBg()).into(target);
                }
                tvTab.setText(classify.getClassifyName());
                RecyclerView recyclerView = recyclerLayout.findViewById(R.id.recyclerView);
                BBCStoreItemAdapter itemAdapter = new BBCStoreItemAdapter(classify.getGoodsSubjects());
                // Each grid gets two decorations: a transparent 2.5dp divider and 10dp gaps both
                // ways across its 3 columns.
                recyclerView.addItemDecoration(new LinearDividerDecoration
                        (1, SizeUtils.dp2px(2.5f),
                                0, getResources().getColor(R.color.android_transparent)));
                final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),3);
                recyclerView.addItemDecoration(new GridSpaceItemDecoration(3,SizeUtils.dp2px(10),SizeUtils.dp2px(10)));
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(itemAdapter);
                itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The goods id is sent on as a string.
                        GoodsSubject resultBean = (GoodsSubject) adapter.getData().get(position);
                        //点击item跳转商品详情
                        BBCUtils.startGoodInfoActivity(getContext(), String.valueOf(resultBean.getGoodsId()));
                    }
                });
                layoutClassify.addView(recyclerLayout);
            }
        }
    }

    @Override
    public void onSubjectInfoSuccess(YzSubject subject) {
        // Stored so tabs built later by onClassifyDataSuccess can use the button background.
        mSubject = subject;
        ImageView ivHead = getView().findViewById(R.id.iv_head);
        // The banner is loaded as a Bitmap so autoFit can read its pixel size.
        if (!TextUtils.isEmpty(subject.getSubjectBanner())) {
            SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    autoFit(ivHead,resource);
                }
            };
            Glide.with(this).asBitmap().load(subject.getSubjectBanner()).into(target);
        }else {
            // With no banner URL, the image already in iv_head is resized instead. This relies on
            // that drawable being a BitmapDrawable.
            Bitmap headBitmap = ((BitmapDrawable)ivHead.getDrawable()).getBitmap();
            autoFit(ivHead,headBitmap);
        }
        if (!TextUtils.isEmpty(subject.getSubjectBg())) {
            FrameLayout ivBackground = getView().findViewById(R.id.layout_bg);
            // The background image is applied as-is to the frame, with no resizing.
            Glide.with(this).asBitmap().load(subject.getSubjectBg()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                    ivBackground.setBackground(bitmapDrawable);
                }
            });
        }
    }

    @Override
    public void onSubjectInfoError(String msg) {
        ToastUtils.showShort(msg);
        // A subject that cannot be loaded leaves nothing to show, so the screen closes.
        finishActivity();
    }

    @Override
    public void onError(String msg) {
        // A failure of the goods group request only shows a toast, and the page stays open.
        ToastUtils.showShort(msg);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            default:
                break;
        }
    }
}
