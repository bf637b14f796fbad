package com.galvibex.effectsoftware.adapter.recyclerview.dy.viewholder;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galvibex.effectsoftware.widget.CircleVideoView;

/**
 * Project feed row with a video: flVideo holds the poster (ivThumb, 180dp high) with a play mark,
 * which opens the preview player. The inline videoView is kept but hidden, as on the detail page.
 */
public class HouseDYVideoViewHolder extends HouseDYViewHolder {

    public FrameLayout flVideo;
    public ImageView ivThumb;
    public CircleVideoView videoView;

    public HouseDYVideoViewHolder(View itemView) {
        super(itemView, TYPE_VIDEO);
    }

    @Override
    protected void initSubView(FrameLayout body) {
        flVideo = new FrameLayout(body.getContext());
        flVideo.setBackgroundColor(Color.BLACK);
        body.addView(flVideo, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dp2px(body.getContext(), 180)));

        ivThumb = new ImageView(body.getContext());
        ivThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        flVideo.addView(ivThumb, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        ImageView playIv = new ImageView(body.getContext());
        playIv.setImageResource(android.R.drawable.ic_media_play);
        int playSize = dp2px(body.getContext(), 48);
        flVideo.addView(playIv, new FrameLayout.LayoutParams(playSize, playSize, Gravity.CENTER));

        videoView = new CircleVideoView(body.getContext());
        videoView.setVisibility(View.GONE);
        body.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dp2px(body.getContext(), 180)));
    }
}
