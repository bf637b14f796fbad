/*
 * Wires MineFragment's views from an inflated layout into its fields and routes clicks from five
 * views to the fragment's single onClick method, using ButterKnife's binding helpers. The
 * constructor does every lookup and listener registration in one pass, and unbind reverses it by
 * nulling the fragment's view fields and detaching each listener. The binding keeps its own
 * references to the clickable views so it can still detach their listeners after the fragment's
 * fields are cleared. unbind may run only once per binding.
 */
package com.galvibex.effectsoftware.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.ReboundScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected.
   */
  private MineFragment target;

  /**
   * Clickable views are held here, not only on the fragment, so unbind can remove their listeners;
   * three of them have no fragment field at all.
   */
  private View mCardCiewView;
  private View mTvToMiniappView;
  private View mTvEditSharedView;
  private View mIvEditView;
  private View mKnowTvView;

  /**
   * Each required lookup throws if the id is missing from source or the view has the wrong type,
   * so a failure part way through leaves earlier fields of target already assigned.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.fragment_mine_lv_user_info, "field 'mListView'", ListView.class);
    target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.fragment_mine_iv_user_head, "field 'mCircleImageView'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.fragment_mine_tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvServiceExp = Utils.findRequiredViewAsType(source, R.id.fragment_mine_tv_user_service_time, "field 'mTvServiceExp'", TextView.class);
    target.mTvCustCount = Utils.findRequiredViewAsType(source, R.id.fragment_mine_tv_user_service_people, "field 'mTvCustCount'", TextView.class);
    target.mTvOperScore = Utils.findRequiredViewAsType(source, R.id.fragment_mine_tv_user_service_score, "field 'mTvOperScore'", TextView.class);
    // This view is both stored in a fragment field and given a click listener, which is why the
    // description used in any lookup error names both.
    view = Utils.findRequiredView(source, R.id.fragment_mine_card_view, "field 'mCardCiew' and method 'onClick'");
    target.mCardCiew = view;
    mCardCiewView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled. Each listener here forwards the clicked view so the shared onClick can tell the
    // five sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.reboundScrollView = Utils.findRequiredViewAsType(source, R.id.fragment_mine_scroll_view, "field 'reboundScrollView'", ReboundScrollView.class);
    target.mTvOrgan = Utils.findRequiredViewAsType(source, R.id.fragment_mine_tv_organ_name, "field 'mTvOrgan'", TextView.class);
    target.mGuidContainerView = Utils.findRequiredView(source, R.id.guid_container_ll, "field 'mGuidContainerView'");
    target.mGuidContentRl = Utils.findRequiredView(source, R.id.guid_content_rl, "field 'mGuidContentRl'");
    view = Utils.findRequiredView(source, R.id.fragment_mine_tv_to_miniapp, "method 'onClick'");
    mTvToMiniappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_tv_edit_shared, "method 'onClick'");
    mTvEditSharedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_iv_edit, "method 'onClick'");
    mIvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.know_tv, "method 'onClick'");
    mKnowTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Because this.target is cleared before the fields, a second call hits this check and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mCircleImageView = null;
    target.mTvUserName = null;
    target.mTvServiceExp = null;
    target.mTvCustCount = null;
    target.mTvOperScore = null;
    target.mCardCiew = null;
    target.reboundScrollView = null;
    target.mTvOrgan = null;
    target.mGuidContainerView = null;
    target.mGuidContentRl = null;

    // The anonymous listeners capture target, so leaving them attached would keep the fragment
    // reachable from its views after unbind.
    mCardCiewView.setOnClickListener(null);
    mCardCiewView = null;
    mTvToMiniappView.setOnClickListener(null);
    mTvToMiniappView = null;
    mTvEditSharedView.setOnClickListener(null);
    mTvEditSharedView = null;
    mIvEditView.setOnClickListener(null);
    mIvEditView = null;
    mKnowTvView.setOnClickListener(null);
    mKnowTvView = null;
  }
}
