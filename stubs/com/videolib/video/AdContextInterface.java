// Stand-in for the video ad library: com.videolib.video.AdContextInterface (ad state and click reports).
package com.videolib.video;

public interface AdContextInterface {
    void onAdSuccess();

    void onAdFailed();

    void onClickVideo(String url);
}
