/*
 * Gives the project feed row a full-width MultiImageView as its media body, with its height
 * following its content.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.dy.viewholder;

import android.view.View;
import android.widget.FrameLayout;

import com.galvibex.effectsoftware.widget.MultiImageView;

/**
 * Project feed row with a grid of pictures.
 */
public class HouseDYImageViewHolder extends HouseDYViewHolder {

    /**
     * No initializer here: the field is assigned during the super constructor, and an initializer
     * would reset it to null.
     */
    public MultiImageView multiImageView;

    public HouseDYImageViewHolder(View itemView) {
        super(itemView, TYPE_IMAGE);
    }

    @Override
    protected void initSubView(FrameLayout body) {
        multiImageView = new MultiImageView(body.getContext());
        body.addView(multiImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }
}
