/*
 * Hosts the audio screen. The static start methods put either a videoId or a courseId plus list
 * position into the Intent. initView then builds an AudioFragment from whichever was supplied,
 * adds it to fl_container and creates an AudioPresenter for it. Back presses go to the fragment
 * first.
 */
package com.brivolix.yizhan.ai.audio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;

public class AudioActivity extends ClmActivity {
    private AudioFragment fragment;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra reads as -1, so a launch through start(context, courseId, position)
        // leaves videoId at -1 and takes the course branch below.
        Long courseId = getIntent().getLongExtra("courseId", -1L);
        Long videoId = getIntent().getLongExtra("videoId",-1L);
        int position = getIntent().getIntExtra("position",0);
        // videoId takes priority. The course constructor is used only when no videoId extra was
        // set, and position defaults to 0.
        if(videoId!=-1){
            fragment = new AudioFragment(videoId);
        }else{
            fragment = new AudioFragment(courseId, position);
        }
        FragmentUtil.add(getSupportFragmentManager(), fragment, R.id.fl_container, "audio_fragment");
        // The presenter is constructed with the fragment as its view and is not stored here.
        new AudioPresenter(fragment, SchedulerProvider.getInstance());
    }

    public static void start(Context context, Long videoId){
        Intent intent = new Intent(context, AudioActivity.class);
        intent.putExtra("videoId",videoId);
        context.startActivity(intent);
    }

    public static void start(Context context, Long courseId, int position){
        Intent intent = new Intent(context, AudioActivity.class);
        intent.putExtra("courseId",courseId);
        intent.putExtra("position",position);
        context.startActivity(intent);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The fragment handles the back press before the activity's default handling runs, which
        // may finish the activity.
        fragment.onBackPressed();
        super.onBackPressed();
    }
}
