/*
 * Looks up the five consultant-card TextViews in the inflated layout and assigns them to the
 * content's fields. On unbind it clears those fields so the content stops referencing the views.
 */
package com.galvibex.effectsoftware.adapter.im.content;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public final class ConsultantCardMsgContent_ViewBinding implements Unbinder {
  private ConsultantCardMsgContent target;

  public ConsultantCardMsgContent_ViewBinding(ConsultantCardMsgContent target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if its id is absent or the view is not a
    // TextView. A layout missing any one of the five therefore cannot be bound.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_consultant_card_name, "field 'tvName'", TextView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_consultant_card_flag, "field 'tvFlag'", TextView.class);
    target.tvWorkExperienceAge = Utils.findRequiredViewAsType(source, R.id.tv_consultant_card_work_experience_age, "field 'tvWorkExperienceAge'", TextView.class);
    target.tvServiceArea = Utils.findRequiredViewAsType(source, R.id.tv_consultant_card_service_area, "field 'tvServiceArea'", TextView.class);
    target.tvServiceNumberSatisfaction = Utils.findRequiredViewAsType(source, R.id.tv_consultant_card_service_number_satisfaction, "field 'tvServiceNumberSatisfaction'", TextView.class);
  }

  @Override
  public void unbind() {
    ConsultantCardMsgContent target = this.target;
    // target is nulled before the fields are cleared, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvFlag = null;
    target.tvWorkExperienceAge = null;
    target.tvServiceArea = null;
    target.tvServiceNumberSatisfaction = null;
  }
}
