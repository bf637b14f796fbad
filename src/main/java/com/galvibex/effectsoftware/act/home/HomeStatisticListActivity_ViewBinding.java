/*
 * Connects the refresh layout and the list that HomeStatisticListActivity marks with @BindView to
 * their layout views, and sets both back to null on unbind. The one-argument constructor looks
 * them up in the activity's window decor view, so the content layout must already be set.
 */
package com.galvibex.effectsoftware.act.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeStatisticListActivity_ViewBinding implements Unbinder {
    private HomeStatisticListActivity target;

    public HomeStatisticListActivity_ViewBinding(HomeStatisticListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeStatisticListActivity_ViewBinding(HomeStatisticListActivity target, View source) {
        this.target = target;
        // Throws if the id is missing or the view is not a SmartRefreshLayout; the string names
        // the field in that error.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.act_home_statistic_list_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_home_statistic_list_rv, "field 'mRecyclerView'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        HomeStatisticListActivity target = this.target;
        // Unbinding twice throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
