/*
 * Hosts the detail screen for one station. onCreate records privacy consent with the Baidu map
 * SDK, initializes it with the application context and sets its coordinate type. initView reads
 * the station id from the launch intent, adds the detail fragment to the container and builds the
 * presenter for it.
 */
package com.brivolix.yizhan.store.yzinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;

public class YzInfoActivity extends ClmActivity {

    private YzInfoFragment fragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐私权政策
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        // 在使用 SDK 各组件之前初始化 context 信息，传入 ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        // Latitude and longitude passed to the map later, including the station coordinates in the
        // fragment, are read as BD09LL.
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // If the "stationId" extra is missing, getLongExtra returns 0 and that 0 is sent as the
        // station id.
        Long stationId = getIntent().getLongExtra("stationId", 0);
        fragment = YzInfoFragment.newInstance(stationId);
        FragmentUtil.add(getSupportFragmentManager(), fragment, R.id.fl_container, "yz_info_fragment");
        // The activity keeps no reference to the presenter; the constructor gets the fragment as
        // its view.
        new YzInfoPresenter(fragment, SchedulerProvider.getInstance());
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    /**
     * Writes the extra under the same "stationId" key that initView reads.
     */
    public static void start(Context context, Long stationId) {
        Intent starter = new Intent(context, YzInfoActivity.class);
        starter.putExtra("stationId", stationId);
        context.startActivity(starter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The fragment leaves portrait-locked or fullscreen video first, and then the default back
        // handling runs.
        fragment.onBackPressed();
        super.onBackPressed();
    }
}
