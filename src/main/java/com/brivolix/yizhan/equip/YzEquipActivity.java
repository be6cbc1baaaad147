/*
 * Shows the equipment screen as a full-screen host for one fragment. It uses a light status bar
 * and a layout without a title bar, adds the fragment to `fl_container`, and builds its presenter
 * with the shared scheduler provider. The activity keeps no reference to that presenter. Callers
 * open the screen through `start`.
 */
package com.brivolix.yizhan.equip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class YzEquipActivity extends ClmActivity {
    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected void initView(Bundle bundle) {
        // Status bar handling is done here through the library helpers, since
        // `needTransparentStatusBar` returns false; the null argument passes no view for it to
        // adjust.
        StatusBarUtil.setTransparentForImageViewInFragment(this,null);
        StatusBarUtil.setLightMode(this);
        YzEquipFragment equipFragment = YzEquipFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(),equipFragment, R.id.fl_container,"yz_equip_fragment");
        // The presenter is built after the fragment is added and then dropped, so only the objects
        // it is handed keep it.
        new YzEquipPresenter(equipFragment, SchedulerProvider.getInstance());
    }

    /**
     * A plain intent with no extras, so the screen always opens in its default state.
     */
    public static void start(Context context){
        Intent intent=new Intent(context,YzEquipActivity.class);
        context.startActivity(intent);
    }
}
