/*
 * Connects the two views that FollowUpPlanActivity marks with @BindView to their layout views, and
 * clears them again on unbind. The one-argument constructor binds against the activity's window
 * decor view, so the layout must already be set.
 */
package com.galvibex.effectsoftware.act.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvoTro.widget.viewpagerindicator.ViewPagerIndicator;
import com.galvibex.effectsoftware.R;

public class FollowUpPlanActivity_ViewBinding implements Unbinder {
    private FollowUpPlanActivity target;

    public FollowUpPlanActivity_ViewBinding(FollowUpPlanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FollowUpPlanActivity_ViewBinding(FollowUpPlanActivity target, View source) {
        this.target = target;

        // Throws if no view has this id or if it is not of the named type; the string names the
        // field in that error.
        target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.act_follow_up_plan_vp_indicator, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_follow_up_plan_vp, "field 'mViewPager'", ViewPager.class);

    }

    @Override
    public void unbind() {
        FollowUpPlanActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPagerIndicator = null;
        target.mViewPager = null;
    }
}
