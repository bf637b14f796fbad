/*
 * Binds the image preview pager from the inflated root into the fragment's mViewPager field, and
 * clears that field on unbind.
 */
package com.galvibex.effectsoftware.fragment.retail;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class RetailDetailImagePreFragment_ViewBinding implements Unbinder {
  private RetailDetailImagePreFragment target;

  public RetailDetailImagePreFragment_ViewBinding(RetailDetailImagePreFragment target,
      View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing or the view is not a
    // ViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.frag_retail_detail_image_pre_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RetailDetailImagePreFragment target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
