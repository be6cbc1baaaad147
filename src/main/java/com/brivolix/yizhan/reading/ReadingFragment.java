/*
 * Shows one reading video with its title, an HTML description and a decorated frame, plus a popup
 * grid of all past videos. On creation it asks the presenter for either the given reading or the
 * recommended one, and for the page template. The presenter answers through the View callbacks,
 * which fill the player, text and template images. Picking a video in the popup requests that
 * reading, so onReadingVideoInfoSuccess redraws the page. The video list is fetched on demand and
 * cached for later popups.
 */
package com.brivolix.yizhan.reading;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.GSYVideoFragment;
import com.brivolix.yizhan.browser.BrowserUtils;
import com.brivolix.yizhan.reading.adapter.ReadingItemAdapter;
import com.brivolix.yizhan.reading.bean.DefaultTemplate;
import com.brivolix.yizhan.reading.bean.ReadingVideo;
import com.brivolix.yizhan.ui.control.GridSpaceItemDecoration;
import com.brivolix.yizhan.utils.HtmlUtils;
import com.brivolix.yizhan.utils.VideoUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.ArrayList;
import java.util.List;

public class ReadingFragment extends GSYVideoFragment<ReadingContract.Presenter> implements ReadingContract.View {

    @BindView(R.id.wv_desc)
    WebView wvDesc;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * Holds the id of the reading to show. Null means the recommended reading is shown.
     */
    private Long mActivityId = null;

    private PopupWindow mPopupWindow;
    private ReadingItemAdapter mReadingAdapter;

    /**
     * Holds the reading on screen. It stays null until the first load succeeds, and onVideoError
     * checks it to decide whether to close the screen.
     */
    private ReadingVideo mReadingVideo;

    /**
     * Caches the past-video list. While it is empty, the all-videos button fetches the list; once
     * it has entries, the popup reuses them.
     */
    private List<ReadingVideo> mReadingVideoList = new ArrayList<>();

    public ReadingFragment(Long id) {
        this.mActivityId = id;
    }

    @Override
    protected void initView(View view) {
        gsyVideoPlayer = view.findViewById(R.id.gsy_video_player);
        initGsyVideoPlayer();

        // Posted to the view's queue so the full-screen width and height are applied after the
        // scroll view is attached.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
                layoutParams.width = ScreenUtils.getScreenWidth();
                layoutParams.height = ScreenUtils.getScreenHeight();

                scrollView.setLayoutParams(layoutParams);
                scrollView.invalidate();
            }
        });

        // Makes exactly one of these two requests. Both answer through onReadingVideoInfoSuccess
        // or onVideoError.
        if (mActivityId == null) {
            mPresenter.requestRecommendReading();
        } else {
            mPresenter.requestReadingById(mActivityId);
        }

        // Requested separately from the video, so template images and video info may arrive in
        // either order.
        mPresenter.requestTemplate();

        BrowserUtils.shouldOverrideUrlLoading(getContext(), wvDesc);
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_reading;
    }

    private void initGsyVideoPlayer() {
        orientationUtils = new OrientationUtils(getActivity(), gsyVideoPlayer);
        //不能自动横竖屏
        orientationUtils.setEnable(false);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
    }


    /**
     * Builds a new popup each time. It is the full screen width and three quarters of the screen
     * height, so a 1920-pixel-tall screen gives 1440. Dismissing it restores the activity's
     * background alpha to 1 after showPopupWindow dimmed it.
     */
    private void initPopupView() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_reading_popup, null);
        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenHeight() * 3 / 4;
        mPopupWindow = new PopupWindow(layout, width, height);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                com.brivolix.yizhan.utils.ScreenUtils.backgroundAlpha(getActivity(), 1f);
            }
        });

        LinearLayout iv_close = layout.findViewById(R.id.button_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                mPopupWindow = null;
            }
        });

        RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);
        mReadingAdapter = new ReadingItemAdapter(new ArrayList<>());
        // Three-column grid with 2dp spacing between cells.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(3, SizeUtils.dp2px(2f), SizeUtils.dp2px(2f)));
        recyclerView.setAdapter(mReadingAdapter);
        mReadingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Loads the chosen reading through the same path as the first load, closes the
                // popup and scrolls back to the top so the player is in view.
                ReadingVideo item = (ReadingVideo) adapter.getData().get(position);
                mPresenter.requestReadingById(item.getId());
                mPopupWindow.dismiss();
                mPopupWindow = null;
                scrollView.scrollTo(0, 0);
            }
        });
    }


    /**
     * Plays the HLS stream when one is given, otherwise the plain video URL. The player is then
     * resized to the video's aspect ratio at its current width. For example, a 1080-wide player
     * and a 720x1280 video give a height of 1080*1280/720 = 1920.
     */
    @Override
    public void onReadingVideoInfoSuccess(ReadingVideo readingVideo) {
        this.mReadingVideo = readingVideo;
        VideoUtils.initGSYPlayer(gsyVideoPlayer, getActivity(), orientationUtils,
                "",
                TextUtils.isEmpty(readingVideo.getVideoHls()) ? readingVideo.getVideoUrl() : readingVideo.getVideoHls()
        );

        ViewGroup.LayoutParams layoutParams = gsyVideoPlayer.getLayoutParams();
        // If either dimension is missing, the player keeps its current layout size, and the border
        // below is sized from that.
        if (readingVideo.getVideoHeight() != null && readingVideo.getVideoWidth() != null) {
            layoutParams.height = gsyVideoPlayer.getWidth() * readingVideo.getVideoHeight() / readingVideo.getVideoWidth();
            layoutParams.width = gsyVideoPlayer.getWidth();
            gsyVideoPlayer.setLayoutParams(layoutParams);
        }

        TextView tvTitle = getView().findViewById(R.id.tv_title);
        tvTitle.setText(readingVideo.getTitle());

        // A null or empty description hides the web view. Otherwise the HTML is loaded, and the
        // background is made fully transparent so the page background shows through.
        if (TextUtils.isEmpty(readingVideo.getVideoDesc())) {
            wvDesc.setVisibility(View.GONE);
        } else {
            wvDesc.setVisibility(View.VISIBLE);
            HtmlUtils.initLocalWebView(wvDesc, readingVideo.getVideoDesc());
            wvDesc.setBackgroundColor(0);
            wvDesc.getBackground().setAlpha(0);
        }

        //播放数量加1
        mPresenter.requestAddPlayCount(readingVideo.getId());

        //视频边框尺寸
        LinearLayout llBord = getView().findViewById(R.id.layout_bord);
        // The border frame spans the screen width and is 60dp taller than the player. A 1920-pixel
        // player gives 1920 plus 60dp in pixels.
        ViewGroup.LayoutParams borderLayoutParams = llBord.getLayoutParams();
        borderLayoutParams.width = ScreenUtils.getScreenWidth();
        borderLayoutParams.height = layoutParams.height + SizeUtils.dp2px(60f);
        llBord.setLayoutParams(borderLayoutParams);
    }

    /**
     * A non-empty list is cached and the popup opens at once. An empty list only shows a toast and
     * leaves the cache empty, so the next button tap fetches again.
     */
    @Override
    public void onAllVideoSuccess(List<ReadingVideo> list) {
        if (list.size() > 0) {
            this.mReadingVideoList = list;
            showPopupWindow();
        } else {
            ToastUtils.showShort("暂无往期视频！");
        }
    }

    /**
     * Shows the bitmap at full screen width and keeps its aspect ratio. A 400x200 bitmap on a
     * 1080-wide screen gets a height of 0.5*1080 = 540.
     */
    private void autoFit(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        float bl = 1.0f * bitmap.getHeight() / bitmap.getWidth();
        layoutParams.height = (int) (bl * layoutParams.width);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Loads each template image only when its URL is non-empty, so a missing field leaves the
     * layout's own image in place. The top and bottom icons go through autoFit to size them by
     * aspect ratio. The background is set as a drawable on the layout. The border and button
     * images load straight into their views.
     */
    @Override
    public void onTemplateSuccess(DefaultTemplate template) {
        //头部图片
        if (!TextUtils.isEmpty(template.getTopIcon())) {
            ImageView ivHead = getView().findViewById(R.id.iv_head);
            SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    autoFit(ivHead, resource);
                }
            };
            Glide.with(this)
                    .asBitmap()
                    .load(template.getTopIcon())
                    .into(target);
        }

        //背景图片
        if (!TextUtils.isEmpty(template.getBackgroundImage())) {
            LinearLayout ivBackground = getView().findViewById(R.id.layout_bg);
            SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    ivBackground.setBackground(resource);
                }
            };

            Glide.with(this)
                    .load(template.getBackgroundImage())
                    .into(target);
        }

        //底部
        if (!TextUtils.isEmpty(template.getBottomIcon())) {
            ImageView ivBottom = getView().findViewById(R.id.iv_bottom);
            SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    autoFit(ivBottom, resource);
                }
            };

            Glide.with(this)
                    .asBitmap()
                    .load(template.getBottomIcon())
                    .into(target);
        }


        //视频上边框
        if (!TextUtils.isEmpty(template.getBorderUp())) {
            ImageView view = getView().findViewById(R.id.iv_bord_top);
            Glide.with(this)
                    .load(template.getBorderUp())
                    .into(view);
        }

        //视频下边框
        if (!TextUtils.isEmpty(template.getBorderDown())) {
            ImageView view = getView().findViewById(R.id.iv_bord_bottom);
            Glide.with(this)
                    .load(template.getBorderDown())
                    .into(view);
        }

        //全部视频按钮图标
        if (!TextUtils.isEmpty(template.getButton())) {
            ImageView view = getView().findViewById(R.id.iv_all_video);
            Glide.with(this)
                    .load(template.getButton())
                    .into(view);
        }
    }


    /**
     * If a reading is already on screen, the error only shows a toast. If nothing has loaded yet,
     * the screen is also closed.
     */
    @Override
    public void onVideoError(String message) {
        if (mReadingVideo != null) {
            ToastUtils.showShort(message);
        } else {
            ToastUtils.showShort(message);
            finishActivity();
        }
    }

    @Override
    public void onError(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * The all-videos button reuses the cached list when it has entries and otherwise requests the
     * list. onAllVideoSuccess then opens the popup.
     */
    @OnClick({R.id.iv_all_video, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_all_video:
                //展示全部往期listview
                if (mReadingVideoList.size() > 0) {
                    showPopupWindow();
                } else {
                    mPresenter.requestAllVideo();
                }
                break;
            case R.id.iv_back:
                finishActivity();
                break;
            default:
        }
    }

    /**
     * Rebuilds the popup first so the adapter and window exist. It marks the current reading in
     * the adapter when one is loaded, dims the activity to half alpha, loads the cached list and
     * shows the popup at the bottom.
     */
    private void showPopupWindow() {
        initPopupView();

        //设置背景变暗
        com.brivolix.yizhan.utils.ScreenUtils.backgroundAlpha(getActivity(), 0.5f);
        if (mReadingVideo != null) {
            mReadingAdapter.setCurrentId(mReadingVideo.getId());
        }
        mReadingAdapter.setNewData(mReadingVideoList);
        mReadingAdapter.notifyDataSetChanged();

        mPopupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }
}
