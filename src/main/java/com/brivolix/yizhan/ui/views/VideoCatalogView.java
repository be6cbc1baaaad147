/*
 * Shows a vertical list of course videos inside this LinearLayout. It inflates the catalog layout
 * into itself and binds the RecyclerView, then attaches a VideoItemAdapter. setNewData replaces
 * both the local list and the adapter's data. A click looks up the video at the clicked position
 * in that local list and passes it to the ChangeVideoListener, which must be set before any click.
 * setSelectId marks one video id in the adapter and redraws the list.
 */
package com.brivolix.yizhan.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.adapter.VideoItemAdapter;
import com.brivolix.yizhan.ai.audio.AGVideo;
import com.brivolix.yizhan.ai.bean.CourseVideo;

import java.util.ArrayList;
import java.util.List;

public class VideoCatalogView extends LinearLayout {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    List<CourseVideo> mCourseVideos = new ArrayList<>();
    VideoItemAdapter mCatalogItemAdapter;

    private AGVideo.PlayCallback mPlayCallback;
    private ChangeVideoListener mChangeVideoListener;

    public VideoCatalogView(Context context, List<CourseVideo> courseVideos) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_catalog_view, this, true);
        ButterKnife.bind(this);
        // The adapter starts with the same empty list object that mCourseVideos holds, so both
        // sides begin in step.
        mCatalogItemAdapter = new VideoItemAdapter(mCourseVideos);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mCatalogItemAdapter);
        mCatalogItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mCourseVideos, which matches the adapter only while
                // setNewData hands both the same list. A click with no listener set throws
                // NullPointerException.
                mChangeVideoListener.onChangeVideoClick(position, mCourseVideos.get(position));
            }
        });
    }

    public void setNewData(List<CourseVideo> list) {
        this.mCourseVideos = list;
        mCatalogItemAdapter.setNewData(list);
        mCatalogItemAdapter.notifyDataSetChanged();
    }

    public void setSelectId(Long id) {
        // Every row is redrawn, so both the previously selected row and the newly selected row
        // update.
        mCatalogItemAdapter.setSelectVideoId(id);
        mCatalogItemAdapter.notifyDataSetChanged();
    }

    public void setChangeVideoListener(ChangeVideoListener listener) {
        this.mChangeVideoListener = listener;
    }

    public List<CourseVideo> getCourseVideos() {
        return this.mCourseVideos;
    }

    public interface ChangeVideoListener {
        void onChangeVideoClick(int position, CourseVideo courseVideo);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
