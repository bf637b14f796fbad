// Stand-in for the video ad library: com.videolib.CustomVideoView (a video view with a first-frame image over it).
package com.videolib;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

public class CustomVideoView extends FrameLayout {
    /**
     * Loads the first-frame image into the given view, then tells the listener.
     */
    public interface ADFrameImageLoadListener {
        void onStartFrameLoad(String url, ImageView imageView, ImageLoaderListener listener);
    }

    public interface ImageLoaderListener {
        void onLoadingComplete(boolean success);
    }

    private final VideoView videoView;
    private final ImageView frameImageView;
    private String playingResource;

    public CustomVideoView(Context context) {
        super(context);
        videoView = new VideoView(context);
        frameImageView = new ImageView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(frameImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * A frame that failed to load is hidden, leaving the video surface.
     */
    public void showFrame(String thumbUrl, ADFrameImageLoadListener loader) {
        loader.onStartFrameLoad(thumbUrl, frameImageView, new ImageLoaderListener() {
            @Override
            public void onLoadingComplete(boolean success) {
                if (!success) {
                    frameImageView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Plays from where the video was paused, or from the start for a new resource.
     */
    public void play(String resource) {
        if (!resource.equals(playingResource)) {
            playingResource = resource;
            videoView.setVideoURI(Uri.parse(resource));
        }
        frameImageView.setVisibility(View.GONE);
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public void release() {
        videoView.stopPlayback();
        playingResource = null;
    }
}
