/*
 * Attaches MessageFragment to its layout: the constructor looks up twelve required views into
 * fragment fields and finds five more views that are only wired for clicks, each of which forwards
 * to the fragment's onClick(View). The five click-only views are kept in this binding so unbind
 * can remove their listeners after clearing the fragment's fields. A binding can be unbound once;
 * a second attempt throws.
 */
package com.galvibex.effectsoftware.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private MessageFragment target;

  /**
   * Views with click listeners but no fragment field; they are held only so unbind can detach
   * those listeners.
   */
  private View viewReport;

  private View viewBuildingHeadlines;

  private View viewSystemNotice;

  private View viewWxTalk;

  private View viewHouseDy;

  /**
   * A missing id or a view of the wrong class throws during this constructor, with the quoted
   * field or method name in the message, so the layout must contain every view looked up here.
   */
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_conversation_list, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // Bound as a plain View with no listener, so only View methods such as visibility changes are
    // available to the fragment through it.
    target.mNetworkLl = Utils.findRequiredView(source, R.id.customer_sort_network_ll, "field 'mNetworkLl'");
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.fragment_ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.mRvConversation = Utils.findRequiredViewAsType(source, R.id.rv_conversation_list, "field 'mRvConversation'", SwipeRecyclerView.class);
    target.tvReportUnreadCount = Utils.findRequiredViewAsType(source, R.id.fragment_top_report_tv_unread_msg_count, "field 'tvReportUnreadCount'", TextView.class);
    target.tvBuildingHeadlinestUnreadCount = Utils.findRequiredViewAsType(source, R.id.fragment_top_buildingHeadlines_tv_unread_msg_count, "field 'tvBuildingHeadlinestUnreadCount'", TextView.class);
    target.tvSystemNoticeUnreadCount = Utils.findRequiredViewAsType(source, R.id.fragment_top_system_notice_tv_unread_msg_count, "field 'tvSystemNoticeUnreadCount'", TextView.class);
    target.tvHouseDyUnreadCount = Utils.findRequiredViewAsType(source, R.id.fragment_top_house_dy_tv_unread_msg_count, "field 'tvHouseDyUnreadCount'", TextView.class);
    // The two dot views are also kept as plain Views, since only a View is needed for them here.
    target.vWXtalkRedPoint = Utils.findRequiredView(source, R.id.fragment_top_wxtalk_red_point, "field 'vWXtalkRedPoint'");
    target.vWXtalkNRedPoint = Utils.findRequiredView(source, R.id.fragment_nwxtalk_red_point, "field 'vWXtalkNRedPoint'");
    target.viewFlipperWXNotify = Utils.findRequiredViewAsType(source, R.id.frag_message_vf_wx_notify, "field 'viewFlipperWXNotify'", ViewFlipper.class);
    target.llNwxTall = Utils.findRequiredViewAsType(source, R.id.frag_message_ll_wx_notify, "field 'llNwxTall'", LinearLayout.class);
    // All five click-only views share the fragment's single onClick, so that method has to tell
    // them apart by id; the debouncing listener drops a quick repeat click before it gets there.
    view = Utils.findRequiredView(source, R.id.fragment_top_fl_report, "method 'onClick'");
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_top_fl_buildingHeadlines, "method 'onClick'");
    viewBuildingHeadlines = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_top_fl_system_notice, "method 'onClick'");
    viewSystemNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_top_fl_wxtalk, "method 'onClick'");
    viewWxTalk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_top_fl_house_dy, "method 'onClick'");
    viewHouseDy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the fragment fields first, then removes each listener, so neither the fragment nor this
   * binding keeps the old views reachable after teardown.
   */
  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // Guards against unbinding twice: target is nulled on the next line, so a repeat call lands
    // here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mNetworkLl = null;
    target.llEmpty = null;
    target.mRvConversation = null;
    target.tvReportUnreadCount = null;
    target.tvBuildingHeadlinestUnreadCount = null;
    target.tvSystemNoticeUnreadCount = null;
    target.tvHouseDyUnreadCount = null;
    target.vWXtalkRedPoint = null;
    target.vWXtalkNRedPoint = null;
    target.viewFlipperWXNotify = null;
    target.llNwxTall = null;

    // The listeners hold a reference to the fragment, so removing them prevents a surviving view
    // from keeping it reachable.
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewBuildingHeadlines.setOnClickListener(null);
    viewBuildingHeadlines = null;
    viewSystemNotice.setOnClickListener(null);
    viewSystemNotice = null;
    viewWxTalk.setOnClickListener(null);
    viewWxTalk = null;
    viewHouseDy.setOnClickListener(null);
    viewHouseDy = null;
  }
}
