/*
 * Connects a CustomerStepAdapter.CustomerStepViewHolder to the views of its row. The constructor
 * finds each view by id inside source and stores it in the matching holder field. When a view is
 * missing or has the wrong type, the lookup fails instead of leaving a null field. unbind clears
 * the same fields and drops the holder, and it may run only once.
 */
package com.galvibex.effectsoftware.adapter.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class CustomerStepAdapter$CustomerStepViewHolder_ViewBinding implements Unbinder {
  private CustomerStepAdapter.CustomerStepViewHolder target;

  public CustomerStepAdapter$CustomerStepViewHolder_ViewBinding(
      CustomerStepAdapter.CustomerStepViewHolder target, View source) {
    this.target = target;

    // The quoted field name appears only in the failure message for a missing view.
    target.mBasicInfo = Utils.findRequiredViewAsType(source, R.id.basic_info_tv, "field 'mBasicInfo'", TextView.class);
    target.mFollowContentTv = Utils.findRequiredViewAsType(source, R.id.follow_recorder_content_tv, "field 'mFollowContentTv'", TextView.class);
    target.mTopLineView = Utils.findRequiredView(source, R.id.recorder_vertical_top_line_view, "field 'mTopLineView'");
    target.mBottomLineView = Utils.findRequiredView(source, R.id.recorder_vertical_bottom_line_view, "field 'mBottomLineView'");
    target.mVoiceLl = Utils.findRequiredView(source, R.id.customer_voice_ll, "field 'mVoiceLl'");
    target.mVoiceIconIv = Utils.findRequiredViewAsType(source, R.id.voice_icon_iv, "field 'mVoiceIconIv'", ImageView.class);
    target.mVoiceTimeTv = Utils.findRequiredViewAsType(source, R.id.voice_time_tv, "field 'mVoiceTimeTv'", TextView.class);
    target.mFollowMethodTv = Utils.findRequiredViewAsType(source, R.id.follow_method_tv, "field 'mFollowMethodTv'", TextView.class);
    target.mNoMoreRecorderTv = Utils.findRequiredViewAsType(source, R.id.no_more_recorder_tv, "field 'mNoMoreRecorderTv'", TextView.class);
    target.mRecorderDotIv = Utils.findRequiredViewAsType(source, R.id.recorder_dot_iv, "field 'mRecorderDotIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomerStepAdapter.CustomerStepViewHolder target = this.target;
    // A second unbind throws, because the holder reference was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The clear list must match the fields set in the constructor, one for one.
    target.mBasicInfo = null;
    target.mFollowContentTv = null;
    target.mTopLineView = null;
    target.mBottomLineView = null;
    target.mVoiceLl = null;
    target.mVoiceIconIv = null;
    target.mVoiceTimeTv = null;
    target.mFollowMethodTv = null;
    target.mNoMoreRecorderTv = null;
    target.mRecorderDotIv = null;
  }
}
