/*
 * Hosts the favourites screen. It is opened through start with no extras and uses a layout without
 * a title bar. It makes the status bar transparent in light mode, adds a MyFavFragment into
 * fl_container and creates a MyFavPresenter bound to that fragment.
 */
package com.brivolix.yizhan.my.fav;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class MyFavActivity extends ClmActivity {
    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this,null);
        StatusBarUtil.setLightMode(this);
        MyFavFragment myFavFragment = MyFavFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(),myFavFragment,R.id.fl_container,"my_fav_fragment");
        // The presenter is not stored here; it is built with the fragment as its view and the
        // shared scheduler provider.
        new MyFavPresenter(myFavFragment, SchedulerProvider.getInstance());
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }
    public static void start(Context context){
        Intent intent = new Intent(context,MyFavActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }
}
