/*
 * Static file helpers for the media upload steps. They derive a file name from a path, create a
 * unique output file under effect/temp on external storage, check whether a house detail still has
 * non-remote media, and delete the files inside a directory.
 */
package com.galvibex.effectsoftware.listener.function;

import android.os.Environment;
import android.text.TextUtils;

import com.galvibex.effectsoftware.data.entity.house.SecondHandHouseDetail;

import java.io.File;
import java.io.IOException;

public class FunctionOperatorHelper {

    public static String getFileName(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Example: "/storage/DCIM/a.jpg" gives "a.jpg". A path with no separator is returned
        // whole, and null or empty input gives "".
        int index = str.lastIndexOf(File.separator);
        if (index != -1) {
            return str.substring(index + 1);
        } else {
            return str;
        }
    }

    /**
     * Files go under effect/temp on external storage, named after the source file, with a numeric
     * prefix when that name is already taken. Returns null if creation fails.
     */
    public static String createFile(String name){
        File tmpFile = new File(Environment.getExternalStorageDirectory().getPath() + "/effect/temp/");
        if (!tmpFile.exists()) {
            // The result of mkdirs is ignored; if the folder cannot be made, createNewFile below
            // throws and the method returns null.
            tmpFile.mkdirs();
        }
        File outFile = new File(tmpFile, name);
        try {
            // createNewFile returns false when the name is taken, so a taken "a.jpg" is retried as
            // "1_a.jpg", then "2_a.jpg", until a free name is found.
            for (int i = 1; !outFile.createNewFile(); i++) {
                outFile = new File(tmpFile, i + "_" + name);
            }
            return outFile.getPath();
        } catch (IOException e) {
        }
        return null;
    }

    public static boolean hasLocalFile(SecondHandHouseDetail secondHandHouseDetail) {
        if (secondHandHouseDetail.mediaList != null) {
            for (int i = 0, len = secondHandHouseDetail.mediaList.size(); i < len; i++) {
                String url = secondHandHouseDetail.mediaList.get(i).url;
                // Only url is checked, not localUrl: any non-empty url not starting with "http"
                // counts as local. A null mediaList gives false.
                if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {//本地的
                    return true;
                }
            }
        }
        return false;
    }

    public static void removeDir(String dirPath) {
        File dir = new File(dirPath);
        // removeDirContent deletes files at every depth but leaves subdirectories in place, so the
        // top directory is deleted only if it had no subdirectories.
        removeDirContent(dir);
        if (dir.isDirectory()) {
            if (dir.listFiles() == null || dir.listFiles().length == 0) {
                dir.delete();
            }
        }
    }


    /**
     * A plain file passed in is deleted, and a null or missing path is ignored.
     */
    public static void removeDirContent(File dir) {
        if (dir != null && dir.exists()) {
            if (dir.isDirectory()) {
                File[] children = dir.listFiles();
                if (children != null && children.length > 0) {
                    for (int i = 0; i < children.length; i++) {
                        removeDirContent(children[i]);
                    }
                }
            } else {
                dir.delete();
            }
        }
    }
}
