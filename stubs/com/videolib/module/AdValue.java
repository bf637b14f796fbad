// Stand-in for the video ad library: com.videolib.module.AdValue (one video ad, read from JSON with Gson).
package com.videolib.module;

public class AdValue {
    /**
     * URL of the video.
     */
    public String resource;

    public String adid;

    /**
     * URL of the first-frame image.
     */
    public String thumb;
}
