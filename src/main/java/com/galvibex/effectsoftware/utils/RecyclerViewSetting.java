/*
 * Gives a RecyclerView a vertical LinearLayoutManager and adds a one-dp grey divider between
 * items.
 */
package com.galvibex.effectsoftware.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.RecycleViewDivider;

public class RecyclerViewSetting {
    public static void setVerticalDividerOption(Context context, RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Each call adds another decoration, so calling this twice on one RecyclerView draws the
        // divider twice.
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, DpUtils.dip2px(context, 1), context.getResources().getColor(R.color.grayDivider)));
        recyclerView.setLayoutManager(layoutManager);
    }
}
