/*
 * Binds the fragment's views. The constructor finds each view by id, checks its type, stores it in
 * the fragment field and attaches debouncing click listeners that all call onViewClicked. The four
 * clickable views are also kept here so that unbind can remove their listeners. The map view is
 * not bound here.
 */
package com.brivolix.yizhan.store.yzinfo;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class YzInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private YzInfoFragment target;

    /**
     * Only tvPhone is also a fragment field; the other three views are click targets only.
     */
    private View viewTvPhone;
    private View viewTvLookGood;
    private View viewTvYzActivity;
    private View viewIvKf;

    public YzInfoFragment_ViewBinding(final YzInfoFragment target, View source) {
        this.target = target;

        View view;
        // A missing view or a view of the wrong type throws IllegalStateException; the quoted
        // description is used in the message.
        target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'commonTitleView'", CommonTitleView.class);
        target.ivIconImage = Utils.findRequiredViewAsType(source, R.id.iv_yz_icon, "field 'ivIconImage'", ImageView.class);
        target.gsyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.gsy_video, "field 'gsyVideoPlayer'", StandardGSYVideoPlayer.class);
        target.wvYzDesc = Utils.findRequiredViewAsType(source, R.id.wv_desc, "field 'wvYzDesc'", WebView.class);
        target.tvYzUserName = Utils.findRequiredViewAsType(source, R.id.tv_yz_user_name, "field 'tvYzUserName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // The phone view is both a field and a click target, so it is found once, then cast and
        // saved.
        view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
        target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        viewTvPhone = view;
        // The debouncing listener drops a second click that comes in before clicking is enabled
        // again on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_look_good, "method 'onViewClicked'");
        viewTvLookGood = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yz_activity, "method 'onViewClicked'");
        viewTvYzActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_kf, "method 'onViewClicked'");
        viewIvKf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local first so the field can be cleared before the fragment's
        // fields are reset.
        YzInfoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // A second call to unbind now finds null and throws.
        this.target = null;

        target.commonTitleView = null;
        target.ivIconImage = null;
        target.gsyVideoPlayer = null;
        target.wvYzDesc = null;
        target.tvYzUserName = null;
        target.tvAddress = null;
        target.tvPhone = null;

        // Removing the listeners stops the views from holding on to the fragment through the
        // anonymous classes.
        viewTvPhone.setOnClickListener(null);
        viewTvPhone = null;
        viewTvLookGood.setOnClickListener(null);
        viewTvLookGood = null;
        viewTvYzActivity.setOnClickListener(null);
        viewTvYzActivity = null;
        viewIvKf.setOnClickListener(null);
        viewIvKf = null;
    }
}
