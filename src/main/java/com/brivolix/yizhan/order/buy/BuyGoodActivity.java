/*
 * Hosts the purchase screen. It reads the item id extra, adds a BuyGoodFragment into fl_container,
 * and creates a BuyGoodPresenter for that fragment. start is the entry point that packs the id
 * into the intent.
 */
package com.brivolix.yizhan.order.buy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class BuyGoodActivity extends ClmActivity {


    @Override
    protected void initView(Bundle bundle) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);

        // An intent without the itemId extra yields -1, which the fragment then requests as the
        // item.
        BuyGoodFragment buyGoodFragment = BuyGoodFragment.newInstance(getIntent().getLongExtra("itemId",-1));

        FragmentUtil.add(getSupportFragmentManager(), buyGoodFragment,
                R.id.fl_container, "buy_good_fragment");

        // The presenter is built with the fragment and the shared scheduler provider, and is not
        // kept in a field of this activity.
        new BuyGoodPresenter(buyGoodFragment, SchedulerProvider.getInstance());
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    /**
     * Opens the screen for one item. The id travels as the itemId extra read in initView.
     */
    public static void start(Context context, Long itemId) {
        Intent starter = new Intent(context, BuyGoodActivity.class);
        starter.putExtra("itemId",itemId);
        context.startActivity(starter);
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }
}
