/*
 * Binds the house list screen's four views by id and type, and attaches debounced click listeners
 * on the phrase, preview and share views, all calling the activity's onClick. The three view
 * fields keep those views only so that unbind can detach their listeners after clearing the
 * activity's fields. The single-argument constructor searches the window's decor view, so the
 * layout must already be set.
 */
package com.galvibex.effectsoftware.act.House;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class NewHouseListActivity_ViewBinding implements Unbinder {
  private NewHouseListActivity target;

  private View view2131297383;

  private View view2131297384;

  private View view2131296875;

  public NewHouseListActivity_ViewBinding(NewHouseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewHouseListActivity_ViewBinding(final NewHouseListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type fails here, and the quoted text names the field in the
    // error.
    target.mEdtResume = Utils.findRequiredViewAsType(source, R.id.act_personal_resume_edt, "field 'mEdtResume'", EditText.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.act_personal_resume_number, "field 'mTvNumber'", TextView.class);
    target.mAddHouseRv = Utils.findRequiredViewAsType(source, R.id.add_house_rv, "field 'mAddHouseRv'", RecyclerView.class);
    target.mRecHouseNumTv = Utils.findRequiredViewAsType(source, R.id.recommend_house_num_tv, "field 'mRecHouseNumTv'", TextView.class);
    // These views get no activity field; only the listener binding is required.
    view = Utils.findRequiredView(source, R.id.common_title_tv, "method 'onClick'");
    view2131296875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_list_preview_ll, "method 'onClick'");
    view2131297384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_list_share_ll, "method 'onClick'");
    view2131297383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewHouseListActivity target = this.target;
    // A second unbind throws because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtResume = null;
    target.mTvNumber = null;
    target.mAddHouseRv = null;
    target.mRecHouseNumTv = null;

    // Removing the listeners drops each view's reference to the activity held by the captured
    // target.
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
    view2131297384.setOnClickListener(null);
    view2131297384 = null;
    view2131297383.setOnClickListener(null);
    view2131297383 = null;
  }
}
