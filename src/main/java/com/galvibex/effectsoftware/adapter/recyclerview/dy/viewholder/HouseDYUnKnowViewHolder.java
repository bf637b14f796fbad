package com.galvibex.effectsoftware.adapter.recyclerview.dy.viewholder;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Project feed row of a kind of post this version does not know: text only, no media.
 */
public class HouseDYUnKnowViewHolder extends HouseDYViewHolder {

    public HouseDYUnKnowViewHolder(View itemView) {
        super(itemView, TYPE_UNKNOWN);
    }

    @Override
    protected void initSubView(FrameLayout body) {

    }
}
