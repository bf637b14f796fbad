/*
 * Connects a FollowRecorderAdapter.FollowRecorderViewHolder to the views of its row. The
 * constructor finds each view by id inside source and assigns it to the holder field of the same
 * name. When a view is missing or has the wrong type, the lookup fails instead of leaving a null
 * field. unbind nulls those fields and drops the holder, and it may be called only once.
 */
package com.galvibex.effectsoftware.adapter.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class FollowRecorderAdapter$FollowRecorderViewHolder_ViewBinding implements Unbinder {
  private FollowRecorderAdapter.FollowRecorderViewHolder target;

  public FollowRecorderAdapter$FollowRecorderViewHolder_ViewBinding(
      FollowRecorderAdapter.FollowRecorderViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the failure message.
    target.mBasicInfo = Utils.findRequiredViewAsType(source, R.id.basic_info_tv, "field 'mBasicInfo'", TextView.class);
    target.mFollowContent = Utils.findRequiredViewAsType(source, R.id.follow_recorder_content_tv, "field 'mFollowContent'", TextView.class);
    target.mFollowOper = Utils.findRequiredViewAsType(source, R.id.tv_follow_oper, "field 'mFollowOper'", TextView.class);
    target.mTopLineView = Utils.findRequiredView(source, R.id.recorder_vertical_top_line_view, "field 'mTopLineView'");
    target.mBottomLineView = Utils.findRequiredView(source, R.id.recorder_vertical_bottom_line_view, "field 'mBottomLineView'");
    target.mFollowMethodTv = Utils.findRequiredViewAsType(source, R.id.follow_method_tv, "field 'mFollowMethodTv'", TextView.class);
    target.mNoMoreRecorderTv = Utils.findRequiredViewAsType(source, R.id.no_more_recorder_tv, "field 'mNoMoreRecorderTv'", TextView.class);
    target.mRecorderDotIv = Utils.findRequiredViewAsType(source, R.id.recorder_dot_iv, "field 'mRecorderDotIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    FollowRecorderAdapter.FollowRecorderViewHolder target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBasicInfo = null;
    target.mFollowContent = null;
    target.mFollowOper = null;
    target.mTopLineView = null;
    target.mBottomLineView = null;
    target.mFollowMethodTv = null;
    target.mNoMoreRecorderTv = null;
    target.mRecorderDotIv = null;
  }
}
