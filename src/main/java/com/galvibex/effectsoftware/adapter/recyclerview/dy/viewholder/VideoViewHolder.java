/*
 * Fills the feed row's media body with a full-width CircleVideoView fixed at 180dp, converted to
 * pixels by dp2px.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.dy.viewholder;

import android.view.View;
import android.widget.FrameLayout;

import com.galvibex.effectsoftware.widget.CircleVideoView;

/**
 * Feed row with an inline video, 180dp high.
 */
public class VideoViewHolder extends DYViewHolder {

    /**
     * Assigned in initSubView during the super constructor; an initializer here would set it back
     * to null.
     */
    public CircleVideoView videoView;

    public VideoViewHolder(View itemView) {
        super(itemView, TYPE_VIDEO);
    }

    @Override
    protected void initSubView(FrameLayout body) {
        videoView = new CircleVideoView(body.getContext());
        body.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dp2px(body.getContext(), 180)));
    }
}
