/*
 * Binds story content items into layout_story_item rows with title, author, time and a cover area
 * holding either a video player or the first picture. Pictures arrive as one comma-separated
 * string that getImageList splits. Replacing the data releases all video players, and onPause and
 * onDestroy pass lifecycle calls to the voice playback helper.
 */
package com.brivolix.yizhan.story.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.story.StoriesHomePage.StoriesHomeActivity;
import com.brivolix.yizhan.story.bean.StoriesContent;
import com.brivolix.yizhan.utils.StationConstant;
import com.brivolix.yizhan.utils.VoicePlayingBgUtil;

import java.util.ArrayList;
import java.util.List;

public class StoryContentItemAdapter extends BaseQuickAdapter<StoriesContent, BaseViewHolder> {
    private VoicePlayingBgUtil mVolicePlayingBg = new VoicePlayingBgUtil(new Handler());
    /**
     * Screen width is read once when the adapter is built, and the cover size is derived from it.
     */
    private float rootWidth= ScreenUtils.getScreenWidth();
    private int frameLayoutWidth=0;

    public StoryContentItemAdapter( List<StoriesContent> data) {
        super(R.layout.layout_story_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoriesContent item) {
        setPostData(helper, item);
    }

    private void setPostData(BaseViewHolder holder, StoriesContent item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_author, item.getStoriesName());
        holder.setText(R.id.tv_time, item.getCreateTime());
        List<String> imageList=getImageList(item);

        FrameLayout layout=holder.getView(R.id.layout_cover);
        // The cover frame is hidden first and shown only for video items or items with at least
        // one picture, so a recycled row never keeps a previous cover.
        layout.setVisibility(View.GONE);
        if (item.getContentType().equals(StationConstant.CONTENT_TYPE.VIDEO)||(imageList!=null&&!imageList.isEmpty()))
        {
            layout.setVisibility(View.VISIBLE);
            // The cover is 35% of the screen width with a 3:2 width-to-height ratio, so on a
            // 1080-pixel screen it is 378 by 252 pixels.
            frameLayoutWidth=(int)(rootWidth*0.35f);
            FrameLayout.LayoutParams layoutParams=(FrameLayout.LayoutParams) layout.getLayoutParams();
            layoutParams.width= frameLayoutWidth;
            layoutParams.height=(int) (layoutParams.width*(2.0f/3.0f));
            layout.setLayoutParams(layoutParams);
        }
        ImageView iv=holder.getView(R.id.iv_cover);
        JzvdStd formal_view=holder.getView(R.id.gsy_video_player);
        formal_view.setVisibility(View.GONE);
        iv.setVisibility(View.GONE);
        if (item.getContentType().equals(StationConstant.CONTENT_TYPE.VIDEO))
        {
            formal_view.setVisibility(View.VISIBLE);
            formal_view.setUp(item.getVideos(), "");
            formal_view.fullscreenButton.setVisibility(View.GONE);
            // The poster uses the first picture, center-cropped, only when the item has pictures.
            if(imageList.size() >0)
            {
                formal_view.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(holder.itemView.getContext())
                        .load(imageList.get(0))
                        .into(formal_view.posterImageView);
            }
        } else {
            if (imageList!=null&&imageList.size()>0)
            {
                iv.setVisibility(View.VISIBLE);
                Glide.with(holder.itemView.getContext())
                        .load(imageList.get(0))
                        .into(iv);
            }

        }

    }

    /**
     * Splits the comma-separated pictures string in order and always returns a list. A null or
     * empty string gives an empty list, and "a.jpg,b.jpg" gives two entries.
     */
    private List<String> getImageList(StoriesContent item)
    {
        List<String> coverImageList=new ArrayList<>();
        if (!TextUtils.isEmpty(item.getPictures()))
        {
            String[] arr=item.getPictures().split(",");
            if (arr!=null&&arr.length>0)
            {
                for (String s:arr)
                {
                    coverImageList.add(s);
                }
            }
        }
        return coverImageList;
    }

    private void onCoverClick(StoriesContent item)
    {
        StoriesHomeActivity.start(mContext,item.getStoriesId());
    }

    @Override
    public void setNewData(List<StoriesContent> data) {
        // Releases every video player before swapping the data, so a video from the old list does
        // not keep playing in a rebound row.
        JzvdStd.releaseAllVideos();
        super.setNewData(data);
    }

    public void onPause() {
        mVolicePlayingBg.pauseMedia();
    }

    public  void onDestroy(){
        mVolicePlayingBg.stopPlay();
        mVolicePlayingBg.destroy();
        JzvdStd.releaseAllVideos();
    }

}
