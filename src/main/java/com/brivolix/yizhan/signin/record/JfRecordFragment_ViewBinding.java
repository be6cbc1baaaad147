/*
 * Binds JfRecordFragment's annotated views and its back-button click. The constructor looks up the
 * tab layout, pager and points text in the source view by id, assigns them to the fragment's
 * fields, and attaches the click listener. unbind clears those fields and the listener, and it may
 * run only once.
 */
package com.brivolix.yizhan.signin.record;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.brivolix.yizhan.R;

public class JfRecordFragment_ViewBinding implements Unbinder {
  private JfRecordFragment target;

  private View ivBackView;

  public JfRecordFragment_ViewBinding(JfRecordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the view
    // has another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", DslTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.tvJF = Utils.findRequiredViewAsType(source, R.id.tv_jf, "field 'tvJF'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JfRecordFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.tvJF = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
