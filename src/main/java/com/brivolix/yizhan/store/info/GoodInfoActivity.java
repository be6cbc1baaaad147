/*
 * Hosts the good-detail screen. start puts the good id into an Intent. initView reads the id back,
 * adds a GoodInfoFragment for it into fl_container, and builds a GoodInfoPresenter with that
 * fragment as its view.
 */
package com.brivolix.yizhan.store.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;

public class GoodInfoActivity extends ClmActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extra is read with a 0 default, so a missing id reaches the fragment as 0L.
        Long mGoodId = getIntent().getLongExtra("goodId", 0L);
        GoodInfoFragment informationDetailsFragment = new GoodInfoFragment(mGoodId);
        FragmentUtil.add(getSupportFragmentManager(), informationDetailsFragment, R.id.fl_container, "store_fragment");
        // The presenter object is not kept here; it is only handed the fragment and the shared
        // SchedulerProvider.
        new GoodInfoPresenter(informationDetailsFragment, SchedulerProvider.getInstance());
    }

    public static void start(Context context, Long mGoodId) {
        Intent intent = new Intent(context, GoodInfoActivity.class);
        intent.putExtra("goodId", mGoodId);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }
}
