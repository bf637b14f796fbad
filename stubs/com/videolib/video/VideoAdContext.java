// Stand-in for the video ad library: com.videolib.video.VideoAdContext (shows one video ad in a parent view and plays it).
package com.videolib.video;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.videolib.CustomVideoView;
import com.videolib.module.AdValue;

public class VideoAdContext {
    private final ViewGroup parent;
    private final CustomVideoView videoView;
    private final AdValue adValue;
    private final boolean playable;
    private AdContextInterface adResultListener;

    /**
     * Adds the ad's view to the parent with its first frame, and reports on the main looper whether
     * the ad has a video to play.
     */
    public VideoAdContext(ViewGroup parent, String adValueJson, CustomVideoView.ADFrameImageLoadListener frameLoader) {
        this.parent = parent;
        adValue = new Gson().fromJson(adValueJson, AdValue.class);
        playable = adValue != null && !TextUtils.isEmpty(adValue.resource);
        videoView = new CustomVideoView(parent.getContext());
        parent.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (playable) {
            videoView.showFrame(adValue.thumb, frameLoader);
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adResultListener != null) {
                        adResultListener.onClickVideo(adValue.resource);
                    }
                    videoView.play(adValue.resource);
                }
            });
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adResultListener == null) {
                    return;
                }
                if (playable) {
                    adResultListener.onAdSuccess();
                } else {
                    adResultListener.onAdFailed();
                }
            }
        });
    }

    public void setAdResultListener(AdContextInterface listener) {
        adResultListener = listener;
    }

    public void resumeVideo() {
        if (playable) {
            videoView.play(adValue.resource);
        }
    }

    public void pauseVideo() {
        videoView.pause();
    }

    public void destroy() {
        videoView.release();
        parent.removeView(videoView);
    }
}
