/*
 * Connects SignInFragment's annotated fields to views found by id in the given root view and
 * routes clicks on iv_sign_in, iv_back and view_jf_store to onViewClicked. Each lookup fails with
 * a message naming the field or method if the view is missing or has the wrong type. The three
 * clicked views are kept so unbind() can detach their listeners after clearing the fields.
 */
package com.brivolix.yizhan.signin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleView;

public class SignInFragment_ViewBinding implements Unbinder {
  private SignInFragment target;

  /**
   * The constructor assigns the back view to view2131362343, the sign-in view to view2131362405
   * and the store view to view2131363251.
   */
  private View view2131362343;

  private View view2131362405;

  private View view2131363251;

  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    View view;
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleView'", CommonTitleView.class);
    target.ivJfHg = Utils.findRequiredViewAsType(source, R.id.iv_jf_hg, "field 'ivJfHg'", ImageView.class);
    // iv_sign_in is both a field and a click target, so it is found once as a View and then cast.
    // The error message names both uses.
    view = Utils.findRequiredView(source, R.id.iv_sign_in, "field 'ivSignIn' and method 'onViewClicked'");
    target.ivSignIn = Utils.castView(view, R.id.iv_sign_in, "field 'ivSignIn'", ImageView.class);
    view2131362405 = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread
    // catches up, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDrawDays = Utils.findRequiredViewAsType(source, R.id.tv_draw_days, "field 'tvDrawDays'", TextView.class);
    target.rvDraw = Utils.findRequiredViewAsType(source, R.id.rv_draw, "field 'rvDraw'", RecyclerView.class);
    target.tvSimpleRule = Utils.findRequiredViewAsType(source, R.id.tv_simple_rule, "field 'tvSimpleRule'", TextView.class);
    target.tvCalendarTitle = Utils.findRequiredViewAsType(source, R.id.tv_calendar_title, "field 'tvCalendarTitle'", TextView.class);
    // iv_back and view_jf_store are click targets only, so no fragment field is assigned for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131362343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_jf_store, "method 'onViewClicked'");
    view2131363251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignInFragment target = this.target;
    // The first unbind clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTop = null;
    target.titleView = null;
    target.ivJfHg = null;
    target.ivSignIn = null;
    target.tvDrawDays = null;
    target.rvDraw = null;
    target.tvSimpleRule = null;
    target.tvCalendarTitle = null;

    // Removing the listeners stops the kept views from reaching the fragment through their target
    // references.
    view2131362405.setOnClickListener(null);
    view2131362405 = null;
    view2131362343.setOnClickListener(null);
    view2131362343 = null;
    view2131363251.setOnClickListener(null);
    view2131363251 = null;
  }
}
