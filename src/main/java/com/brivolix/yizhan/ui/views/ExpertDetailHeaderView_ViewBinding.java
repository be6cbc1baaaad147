/*
 * Assigns the six views of the expert detail header, each looked up by id in the source view, to
 * the matching ExpertDetailHeaderView fields; the image with id iv_cover becomes ivExpertAvatar.
 * Each lookup passes a field description that Utils.findRequiredViewAsType uses in its error when
 * a view is missing or has another type.
 */
package com.brivolix.yizhan.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

public class ExpertDetailHeaderView_ViewBinding implements Unbinder {
  private ExpertDetailHeaderView target;

  @UiThread
  public ExpertDetailHeaderView_ViewBinding(ExpertDetailHeaderView target) {
    // Searches the target itself; ExpertDetailHeaderView binds against its inflated header
    // instead, because those views are not children of the target.
    this(target, target);
  }

  @UiThread
  public ExpertDetailHeaderView_ViewBinding(ExpertDetailHeaderView target, View source) {
    this.target = target;

    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.tvQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'tvQuestionCount'", TextView.class);
    target.tvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'tvOccupation'", TextView.class);
    target.tvAttestation = Utils.findRequiredViewAsType(source, R.id.tv_attestation, "field 'tvAttestation'", TextView.class);
    target.ivExpertAvatar = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivExpertAvatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExpertDetailHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call throws IllegalStateException.
    this.target = null;

    target.tvAuthor = null;
    target.tvIntroduction = null;
    target.tvQuestionCount = null;
    target.tvOccupation = null;
    target.tvAttestation = null;
    target.ivExpertAvatar = null;
  }
}
