/*
 * Builds the header of a post detail screen: the Context constructor inflates view_post_head into
 * a separate view (returned by getView) and binds its widgets, and setPostInfo then fills the
 * title, time, author, HTML content, avatar, delete button and image grid from one Post. The
 * delete button opens a confirmation dialog and then sends a network delete; its success is
 * reported to the OnDeleteListener, and a failure shows a toast. Images come from the post's
 * semicolon-separated URL string and are shown in a NineImageLayout, where a single image is sized
 * from its bitmap dimensions. setPostInfo depends on the widgets bound by the Context constructor.
 */
package com.brivolix.yizhan.post.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.post.bean.Post;
import com.brivolix.yizhan.ui.control.NineImageAdapter;
import com.brivolix.yizhan.ui.control.NineImageLayout;
import com.brivolix.yizhan.utils.BigImageUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 帖子详情头视图
 */
public class PostHeadView extends View {

    @BindView(R.id.nine_image_layout)
    NineImageLayout nine_image_layout;
    @BindView(R.id.layout_line)
    LinearLayout layout_line;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_cover)
    ImageView mIvCover;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Collects the subscription of each delete request started by requestDeletePost.
     */
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private OnDeleteListener onDeleteListener;
    /**
     * The inflated layout root; the widgets are bound from it rather than from this View, so
     * callers display getView(), not this object.
     */
    private View mView;

    public PostHeadView(Context context) {
        super(context);
        // Inflated with no parent, so the layout root's params only take effect once the caller
        // attaches it.
        mView = View.inflate(context, R.layout.view_post_head, null);
        ButterKnife.bind(this, mView);
    }

    /**
     * Unlike the Context constructor, this one and the two below leave mView and every bound field
     * null.
     */
    public PostHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PostHeadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setPostInfo(Post post) {
        // A title that is null, empty or only whitespace hides the field; for example "  " trims
        // to empty and becomes GONE.
        if (TextUtils.isEmpty(post.getTitle()) || TextUtils.isEmpty(post.getTitle().trim())) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(post.getTitle());
        }

        mTvTime.setText(post.getCreateTime());
        // Falls back to createBy only when createName is null; an empty createName is shown as it
        // is.
        mTvAuthor.setText(post.getCreateName() == null ? post.getCreateBy() : post.getCreateName());

        mTvContent.setText(Html.fromHtml(post.getContent()));

        // The avatar is fetched without disk caching and cropped to a circle, and R.mipmap.cover
        // is shown if loading fails.
        Glide.with(getContext()).load(post.getCreateAvatar())
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .circleCrop()
                        .error(R.mipmap.cover)).into(mIvCover);

        //是否显示删除按钮
        Long userId = Long.valueOf(SPUtils.getInstance().getLong("KEY_USER_ID"));
        // The delete button appears only when the stored user id equals the post's creator id;
        // Long.equals is false for a null creator id.
        if (userId.equals(post.getCreateId())){
            tvDelete.setVisibility(VISIBLE);
        }else {
            tvDelete.setVisibility(GONE);
        }
        // The listener is set even while the button is hidden, and it captures this post, so the
        // latest setPostInfo call decides what gets deleted.
        tvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onDeleteClick(post);
            }
        });

        List<String> imageList = getImageList(post);
        // An empty list, which comes from a null or empty imageUrl, hides the grid.
        if (imageList.size() == 0) {
            nine_image_layout.setVisibility(GONE);
        } else {
            nine_image_layout.setVisibility(VISIBLE);
            // The width is the screen width less 50dp of margins; for example, 1080px at density 3
            // gives 1080 - 150 = 930px.
            nine_image_layout.setWidth(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(50));  //重新设置宽度，参考设置左右边距
            nine_image_layout.setAdapter(new NineImageAdapter() {
                @Override
                protected int getItemCount() {
                    return imageList.size();
                }

                @Override
                protected View createView(LayoutInflater inflater, ViewGroup parent, int position) {
                    return inflater.inflate(R.layout.item_img_layout, parent, false);
                }

                @Override
                protected void bindView(View view, int position) {
                    ImageView imageView = view.findViewById(R.id.iv_img);
                    Glide.with(getContext()).load(imageList.get(position)).into(imageView);
                    // With exactly one image, the bitmap is loaded once more to read its pixel
                    // width and height, so setSingleImage can size that one cell from the real
                    // dimensions.
                    if (imageList.size() == 1) {
                        Glide.with(getContext()).asBitmap().load(imageList.get(0)).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                //单独设置图片大小
                                nine_image_layout.setSingleImage(width, height, imageView);
                            }
                        });
                        Glide.with(getContext()).load(imageList.get(0)).into(imageView);
                    } else {
                        Glide.with(getContext()).load(imageList.get(position)).into(imageView);
                    }
                }

                @Override
                public void OnItemClick(int position, View v) {
                    // Opens the full-size viewer with the whole list, starting at the tapped
                    // position.
                    BigImageUtils.showBigImage(getContext(), imageList, position);
                }
            });
        }
    }

    private void onDeleteClick(Post post) {
        // AlertDialog.getButton returns the button only after show(), so the red text colour has
        // to be applied after show, as here.
        new AlertDialog.Builder(mView.getContext())
                .setTitle("是否删除该内容")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion starts only from the confirming button; the negative button has
                        // no listener and just closes the dialog.
                        requestDeletePost(post);
                    }
                })
                .setNegativeButton("取消", null)
                .show()
                .getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.RED);
    }

    private void requestDeletePost(Post post) {
        Disposable disposable = NetWorkManager.getRequest()
                .requestDeletePost(post.getPostId())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    // Both the normal result and the emptySuccess case count as a completed delete
                    // and notify the listener with the same Post; if no listener is set, nothing
                    // on screen changes.
                    if (onDeleteListener != null){
                        onDeleteListener.onDelete(post);
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                        if (onDeleteListener != null){
                            onDeleteListener.onDelete(post);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        // Any other failure is only shown as a toast, and the header stays
                        // unchanged.
                        ToastUtils.showShort(msg);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    private List<String> getImageList(Post post) {
        List<String> imagUrls = new ArrayList<>();
        if (!TextUtils.isEmpty(post.getImageUrl())){
            // split drops trailing empty pieces but keeps middle ones; for example, "a.jpg;b.jpg;"
            // gives two URLs, while "a.jpg;;b.jpg" gives three, one of them empty.
            String[] images = post.getImageUrl().split(";");
            if (images != null && images.length > 0){
                for (String image : images){
                    imagUrls.add(image);
                }
            }
        }
        return imagUrls;
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    public void setOnDeleteListener(OnDeleteListener onDeleteListener){
        this.onDeleteListener = onDeleteListener;
    }

    public View getView() {
        return mView;
    }

    public interface OnDeleteListener{
        void onDelete(Post post);
    }
}
