package com.brivolix.yizhan.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.stx.xhb.androidx.XBanner;

/**
 * Butter Knife binding: looks up the bound views and routes every menu click to onClickView.
 */
public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;
  private View viewTvJf;
  private View viewBtnEdtProfile;
  private View viewMenuOrder;
  private View viewMenuZzOrder;
  private View viewMenuRefund;
  private View viewMenuSales;
  private View viewMenuGoodsOrder;
  private View viewMenuPickUp;
  private View viewMenuKefu;
  private View viewMenuGoodFav;
  private View viewMenuSetTag;
  private View viewMenuFootMark;
  private View viewLayoutMyPost;
  private View viewLayoutMyExpert;
  private View viewLayoutFav;
  private View viewIvSearch;
  private View viewIvNotice;
  private View viewMenuMyMessage;
  private View viewIvSetting;
  private View viewMenuCourseOrder;
  private View viewIvInvitation;
  private View viewMenuMyJf;
  private View viewIvSignIn;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.xBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'xBannerView'", XBanner.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mLayoutZZFn = Utils.findRequiredViewAsType(source, R.id.layout_zz_fn, "field 'mLayoutZZFn'", LinearLayout.class);
    target.mMyExpertCount = Utils.findRequiredViewAsType(source, R.id.tv_my_expert_count, "field 'mMyExpertCount'", TextView.class);
    target.mMyFavCount = Utils.findRequiredViewAsType(source, R.id.tv_my_fav_count, "field 'mMyFavCount'", TextView.class);
    target.mMyPostCount = Utils.findRequiredViewAsType(source, R.id.tv_my_post_count, "field 'mMyPostCount'", TextView.class);
    target.mTvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'mTvMsgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jf, "field 'mTvJf' and method 'onClickView'");
    target.mTvJf = Utils.castView(view, R.id.tv_jf, "field 'mTvJf'", TextView.class);
    viewTvJf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edt_profile, "method 'onClickView'");
    viewBtnEdtProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_order, "method 'onClickView'");
    viewMenuOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_zz_order, "method 'onClickView'");
    viewMenuZzOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_refund, "method 'onClickView'");
    viewMenuRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_sales, "method 'onClickView'");
    viewMenuSales = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_goods_order, "method 'onClickView'");
    viewMenuGoodsOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_pick_up, "method 'onClickView'");
    viewMenuPickUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_kefu, "method 'onClickView'");
    viewMenuKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_good_fav, "method 'onClickView'");
    viewMenuGoodFav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_set_tag, "method 'onClickView'");
    viewMenuSetTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_foot_mark, "method 'onClickView'");
    viewMenuFootMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_post, "method 'onClickView'");
    viewLayoutMyPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_expert, "method 'onClickView'");
    viewLayoutMyExpert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fav, "method 'onClickView'");
    viewLayoutFav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClickView'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notice, "method 'onClickView'");
    viewIvNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_my_message, "method 'onClickView'");
    viewMenuMyMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClickView'");
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_course_order, "method 'onClickView'");
    viewMenuCourseOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_invitation, "method 'onClickView'");
    viewIvInvitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_my_jf, "method 'onClickView'");
    viewMenuMyJf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sign_in, "field 'mIvSign' and method 'onClickView'");
    target.mIvSign = Utils.castView(view, R.id.iv_sign_in, "field 'mIvSign'", ImageView.class);
    viewIvSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xBannerView = null;
    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.mTvJf = null;
    target.mLayoutZZFn = null;
    target.mMyExpertCount = null;
    target.mMyFavCount = null;
    target.mMyPostCount = null;
    target.mTvMsgCount = null;
    target.mIvSign = null;

    viewTvJf.setOnClickListener(null);
    viewTvJf = null;
    viewBtnEdtProfile.setOnClickListener(null);
    viewBtnEdtProfile = null;
    viewMenuOrder.setOnClickListener(null);
    viewMenuOrder = null;
    viewMenuZzOrder.setOnClickListener(null);
    viewMenuZzOrder = null;
    viewMenuRefund.setOnClickListener(null);
    viewMenuRefund = null;
    viewMenuSales.setOnClickListener(null);
    viewMenuSales = null;
    viewMenuGoodsOrder.setOnClickListener(null);
    viewMenuGoodsOrder = null;
    viewMenuPickUp.setOnClickListener(null);
    viewMenuPickUp = null;
    viewMenuKefu.setOnClickListener(null);
    viewMenuKefu = null;
    viewMenuGoodFav.setOnClickListener(null);
    viewMenuGoodFav = null;
    viewMenuSetTag.setOnClickListener(null);
    viewMenuSetTag = null;
    viewMenuFootMark.setOnClickListener(null);
    viewMenuFootMark = null;
    viewLayoutMyPost.setOnClickListener(null);
    viewLayoutMyPost = null;
    viewLayoutMyExpert.setOnClickListener(null);
    viewLayoutMyExpert = null;
    viewLayoutFav.setOnClickListener(null);
    viewLayoutFav = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewIvNotice.setOnClickListener(null);
    viewIvNotice = null;
    viewMenuMyMessage.setOnClickListener(null);
    viewMenuMyMessage = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewMenuCourseOrder.setOnClickListener(null);
    viewMenuCourseOrder = null;
    viewIvInvitation.setOnClickListener(null);
    viewIvInvitation = null;
    viewMenuMyJf.setOnClickListener(null);
    viewMenuMyJf = null;
    viewIvSignIn.setOnClickListener(null);
    viewIvSignIn = null;
  }
}
