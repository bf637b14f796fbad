/*
 * Maps a file-type keyword to a mipmap resource id for showing an icon. A null or empty type gives
 * the default image, each of the seven known keywords gives its own icon, and any other string
 * falls back to the launcher icon.
 */
package com.galvibex.effectsoftware.utils.business;

import android.text.TextUtils;

import com.galvibex.effectsoftware.R;

/**
 * Description :图片pictureselector
 */
public class PictureSelectorUtils {
    public static int getImageRes(String type) {
        if(TextUtils.isEmpty(type)) {
            return R.mipmap.icon_default_image;
        }
        // String switch matching is case-sensitive, so "PDF" or "Img" go to the default branch.
        switch (type) {
            case "img" :
                return R.mipmap.ic_new_retail_house_material_picture;
            case "excel" :
                return R.mipmap.ic_new_retail_house_material_xlxs;
            case "ppt" :
                return R.mipmap.ic_new_retail_house_material_ppt;
            case "video" :
                return R.mipmap.ic_new_retail_house_material_video;
            case "word" :
                return R.mipmap.ic_new_retail_house_material_word;
            case "pdf" :
                return R.mipmap.ic_new_retail_house_material_pdf;
            case "music" :
                return R.mipmap.ic_new_retail_house_material_mp3;
            default:
                return R.mipmap.ic_launcher;
        }
    }
}
