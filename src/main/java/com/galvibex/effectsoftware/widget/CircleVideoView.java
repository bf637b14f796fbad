/*
 * Three stacked children make the view: the VideoView at the bottom, the poster over it and the
 * play button centred on top. FrameLayout draws later children over earlier ones. There are two
 * states, poster showing and playing, switched by play and showPoster. Stopping playback on a new
 * url and on detach keeps a recycled row from playing the previous video.
 */
package com.galvibex.effectsoftware.widget;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

/**
 * Inline video of a feed row: the poster with a play button over it. A tap on play reports the
 * row position, hides the poster and plays the video in place; at the end the poster comes back.
 */
public class CircleVideoView extends FrameLayout {

    private final VideoView mVideoView;
    private final ImageView mPosterIv;
    private final ImageView mPlayIv;
    private String mVideoUrl;
    private int mPosition;
    private OnPlayClickListener mOnPlayClickListener;

    public CircleVideoView(Context context) {
        this(context, null);
    }

    public CircleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);

        mVideoView = new VideoView(context);
        // Starts hidden, so only the poster and the play button show until the first tap.
        mVideoView.setVisibility(GONE);
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion only swaps the views back; mVideoUrl is kept, so another tap on play
                // reloads it.
                showPoster();
            }
        });
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mPosterIv = new ImageView(context);
        mPosterIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mPosterIv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 48dp converted to pixels, for example 144 px at density 3.0.
        int playSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        mPlayIv = new ImageView(context);
        mPlayIv.setImageResource(android.R.drawable.ic_media_play);
        mPlayIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears the position before playback starts; mPosition is whatever
                // setPostion last set, 0 by default.
                if (mOnPlayClickListener != null) {
                    mOnPlayClickListener.onPlayClick(mPosition);
                }
                play();
            }
        });
        addView(mPlayIv, new LayoutParams(playSize, playSize, Gravity.CENTER));
    }

    /**
     * A new url stops what was playing (the view may be recycled to another row).
     */
    public void setVideoUrl(String videoUrl) {
        mVideoUrl = videoUrl;
        mVideoView.stopPlayback();
        showPoster();
    }

    public void setVideoImgUrl(String videoImgUrl) {
        Glide.with(getContext()).load(videoImgUrl).into(mPosterIv);
    }

    public void setPostion(int position) {
        mPosition = position;
    }

    public void setOnPlayClickListener(OnPlayClickListener onPlayClickListener) {
        mOnPlayClickListener = onPlayClickListener;
    }

    private void play() {
        mPosterIv.setVisibility(GONE);
        mPlayIv.setVisibility(GONE);
        mVideoView.setVisibility(VISIBLE);
        // setVideoPath runs on every tap, so each play starts from the beginning rather than
        // resuming.
        mVideoView.setVideoPath(mVideoUrl);
        mVideoView.start();
    }

    private void showPoster() {
        mVideoView.setVisibility(GONE);
        mPosterIv.setVisibility(VISIBLE);
        mPlayIv.setVisibility(VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        mVideoView.stopPlayback();
        // Resets to the poster so a row that is reattached later shows its poster and play button
        // again.
        showPoster();
        super.onDetachedFromWindow();
    }

    public interface OnPlayClickListener {
        void onPlayClick(int curPlayIndex);
    }
}
