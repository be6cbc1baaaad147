package com.brivolix.yizhan.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.MineMenuItem;

/**
 * Butter Knife binding: looks up the four entries and routes their clicks to onClickView.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View viewMenuSysMessage;

  private View viewMenuPostMessage;

  private View viewMenuExpertMessage;

  private View viewMenuMyConsult;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.menu_sys_message, "field 'mSysMessageItem' and method 'onClickView'");
    target.mSysMessageItem = Utils.castView(view, R.id.menu_sys_message, "field 'mSysMessageItem'", MineMenuItem.class);
    viewMenuSysMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_post_message, "field 'mPostMessageItem' and method 'onClickView'");
    target.mPostMessageItem = Utils.castView(view, R.id.menu_post_message, "field 'mPostMessageItem'", MineMenuItem.class);
    viewMenuPostMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_expert_message, "field 'mExpertMessageItem' and method 'onClickView'");
    target.mExpertMessageItem = Utils.castView(view, R.id.menu_expert_message, "field 'mExpertMessageItem'", MineMenuItem.class);
    viewMenuExpertMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_my_consult, "field 'mMyConsultItem' and method 'onClickView'");
    target.mMyConsultItem = Utils.castView(view, R.id.menu_my_consult, "field 'mMyConsultItem'", MineMenuItem.class);
    viewMenuMyConsult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSysMessageItem = null;
    target.mPostMessageItem = null;
    target.mExpertMessageItem = null;
    target.mMyConsultItem = null;

    viewMenuSysMessage.setOnClickListener(null);
    viewMenuSysMessage = null;
    viewMenuPostMessage.setOnClickListener(null);
    viewMenuPostMessage = null;
    viewMenuExpertMessage.setOnClickListener(null);
    viewMenuExpertMessage = null;
    viewMenuMyConsult.setOnClickListener(null);
    viewMenuMyConsult = null;
  }
}
