/*
 * Built once at class load from the app's external files directory; only DOWNLOAD_PATH_ROOT ends
 * with a slash.
 */
package com.galvibex.effectsoftware.utils;

import com.galvibex.effectsoftware.common.GlobalApp;

public class FileConfig {

    public static final String DOWNLOAD_PATH_ROOT = GlobalApp.getInstance().getExternalFilesDir(null).toString() + "/";

    public static final String DOWNLOAD_PATH = GlobalApp.getInstance().getExternalFilesDir(null).toString() + "/" + "download";

}
