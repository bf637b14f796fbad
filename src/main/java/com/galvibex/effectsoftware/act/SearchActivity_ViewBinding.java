/*
 * Binds the search box and the page layout of SearchActivity to its fields, and sends taps on the
 * cancel view to its onClick(View) through a debouncing listener. unbind() clears the fields and
 * that listener, and may run only once.
 */
package com.galvibex.effectsoftware.act;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.searchView.SearchPageLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The cancel view, held only so unbind() can remove its listener.
   */
  private View viewCancel;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtSearchKey = Utils.findRequiredViewAsType(source, R.id.act_search_edt_key, "field 'mEdtSearchKey'", EditText.class);
    target.mSearchPageLayout = Utils.findRequiredViewAsType(source, R.id.act_search_page_layout, "field 'mSearchPageLayout'", SearchPageLayout.class);
    view = Utils.findRequiredView(source, R.id.act_search_tv_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A null target is the sign of an earlier unbind(), so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtSearchKey = null;
    target.mSearchPageLayout = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
