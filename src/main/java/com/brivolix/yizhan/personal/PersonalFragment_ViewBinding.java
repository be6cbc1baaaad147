/*
 * Connects PersonalFragment to its layout. It fills the avatar, nickname, phone and title fields
 * and sends taps on iv_cover and item_view_nick to onClickView. The avatar and nickname views
 * serve as both fields and click sources, so each is looked up once, cast to its field type and
 * kept in view15cf or view15bc for unbinding. unbind clears every field and listener, and throws
 * if called a second time.
 */
package com.brivolix.yizhan.personal;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonArrowItem;
import com.brivolix.yizhan.ui.control.CommonItem;
import com.brivolix.yizhan.ui.control.CommonTitleView;

public class PersonalFragment_ViewBinding implements Unbinder {
  private PersonalFragment target;

  private View view15cf;

  private View view15bc;

  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and castView then fails if the view is not an
    // ImageView; both messages name the field.
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'mCoverImageView' and method 'onClickView'");
    target.mCoverImageView = Utils.castView(view, R.id.iv_cover, "field 'mCoverImageView'", ImageView.class);
    view15cf = view;
    // Debouncing ignores a click that arrives right after another, so a double tap does not open
    // the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_view_nick, "field 'mNickItemView' and method 'onClickView'");
    // The same found view is cast to CommonArrowItem for the field and also receives the click
    // listener below.
    target.mNickItemView = Utils.castView(view, R.id.item_view_nick, "field 'mNickItemView'", CommonArrowItem.class);
    view15bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Phone and title views take no clicks, so only their fields are set and nothing about them is
    // kept for unbind.
    target.mPhoneItemView = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'mPhoneItemView'", CommonItem.class);
    target.title_bar_view = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'title_bar_view'", CommonTitleView.class);
  }

  @Override
  public void unbind() {
    PersonalFragment target = this.target;
    // A second call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverImageView = null;
    target.mNickItemView = null;
    target.mPhoneItemView = null;
    target.title_bar_view = null;

    // Clearing the listeners stops the views from still reaching the fragment after unbind.
    view15cf.setOnClickListener(null);
    view15cf = null;
    view15bc.setOnClickListener(null);
    view15bc = null;
  }
}
