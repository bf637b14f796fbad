/*
 * Connects RetailListActivity's search box, pager and report button to the views under the given
 * layout root, and undoes that in unbind. The report button is bound both as a field and as a
 * debounced click source that calls the activity's onClick. unbind nulls all three fields and
 * removes the listener, and a second call throws.
 */
package com.galvibex.effectsoftware.act.retail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.NoScrollViewPager;

public class RetailListActivity_ViewBinding implements Unbinder {
  private RetailListActivity target;

  /**
   * Kept so unbind can remove the report button's click listener.
   */
  private View view7f090174;

  @UiThread
  public RetailListActivity_ViewBinding(RetailListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetailListActivity_ViewBinding(final RetailListActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.act_retail_list_edt_search, "field 'mEdtSearch'", EditText.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_retail_list_vp, "field 'mViewPager'", NoScrollViewPager.class);
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is a TextView before it is assigned to mTvReport.
    view = Utils.findRequiredView(source, R.id.act_retail_list_tv_report, "field 'mTvReport' and method 'onClick'");
    target.mTvReport = Utils.castView(view, R.id.act_retail_list_tv_report, "field 'mTvReport'", TextView.class);
    view7f090174 = view;
    // The debouncing listener drops clicks that arrive right after another one, so quick repeated
    // taps do not start the report flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RetailListActivity target = this.target;
    // Nulling target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtSearch = null;
    target.mViewPager = null;
    target.mTvReport = null;

    view7f090174.setOnClickListener(null);
    view7f090174 = null;
  }
}
