/*
 * Request codes for results and permissions, plus the folder name for photos that are taken.
 */
package com.galvibex.effectsoftware.chat;

public interface ChatConstant {

    int REQUEST_CODE_QUICK_REPLY_SETTING = 0xABC;

    int REQUEST_CODE_CHOOSE_IMAGE = 0xABD;
    int REQUEST_CODE_TAKE_PHOTO = 0xABE;

    String TAKE_PHOTO_FOLDER_NAME = "images";

}
