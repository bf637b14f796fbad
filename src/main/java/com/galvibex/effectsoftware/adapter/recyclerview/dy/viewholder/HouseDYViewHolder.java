package com.galvibex.effectsoftware.adapter.recyclerview.dy.viewholder;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of a project's dynamic feed: a DYViewHolder with the author before the time. viewType is the
 * adapter view type the holder was made for (0 for an unknown kind of post).
 */
public abstract class HouseDYViewHolder extends DYViewHolder {

    public static final int TYPE_UNKNOWN = 0;

    public TextView authorTv;

    public HouseDYViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        authorTv = new TextView(itemView.getContext());
        authorTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        authorTv.setTextColor(Color.parseColor("#666666"));
        authorTv.setPadding(0, 0, dp2px(itemView.getContext(), 15) / 2, 0);
        ((ViewGroup) timeTv.getParent()).addView(authorTv, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
