/*
 * Binds UserCardActivity's pager and thumbnail list to views looked up by id, in ButterKnife
 * style. The one-argument constructor uses the window's decor view as the search root. unbind
 * clears both fields and throws if it is called a second time.
 */
package com.galvibex.effectsoftware.act.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class UserCardActivity_ViewBinding implements Unbinder {
    private UserCardActivity target;

    public UserCardActivity_ViewBinding(UserCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserCardActivity_ViewBinding(UserCardActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has a different type; the
        // quoted field name is used in that error message.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_user_card_vp, "field 'mViewPager'", ViewPager.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_user_card_rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UserCardActivity target = this.target;
        // target is set to null below, so a second unbind call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mRecyclerView = null;
    }
}
