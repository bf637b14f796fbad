/*
 * Process-wide singleton, created eagerly, that holds a received URL and builds a map describing
 * the sender. getSendExtensionInfo returns a new HashMap on each call. The map holds a fixed
 * client type plus the current user's head image and full name, read from SpManager at the moment
 * of the call.
 */
package com.galvibex.effectsoftware.adapter.im;

import com.galvibex.effectsoftware.utils.SpManager;

import java.util.HashMap;
import java.util.Map;

public class IMGlobalInfo {

    private static IMGlobalInfo instance = new IMGlobalInfo();
    private String mReceivedUrl;
    private String mReceivedNickName;

    public static IMGlobalInfo getInstance() {
        return instance;
    }

    private IMGlobalInfo() {
        mReceivedUrl = "";
        mReceivedNickName = "";
    }

    public String getReceivedUrl() {
        return mReceivedUrl;
    }

    public void setReceivedUrl(String receivedUrl) {
        mReceivedUrl = receivedUrl;
    }

    public Map<String, Object> getSendExtensionInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("fromClientType", "ccApp");
        map.put("fromHeadImg", SpManager.getInstance().get("key_user_faceImage"));
        map.put("fromNick", SpManager.getInstance().get("fullName"));
        return map;
    }
}
