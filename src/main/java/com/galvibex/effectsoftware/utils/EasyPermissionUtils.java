/*
 * Wraps EasyPermissions so Activities and Fragments can check and request runtime permissions
 * through one shared instance. Callers check first with lacksPermission or
 * lacksRequiredPermission, then call a request method. Each request passes a fixed permission
 * array and a request code, so the caller can tell the results apart when EasyPermissions reports
 * back. The request codes are consecutive offsets from one base value.
 */
package com.galvibex.effectsoftware.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.fragment.app.Fragment;

import pub.devrel.easypermissions.EasyPermissions;

public class EasyPermissionUtils {
    // 内置权限
    public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;

    // 请求标识码
    public static int REQUEST_CODE_QUICK_REPLY_SETTING = 2748; // 快捷回复设置页面相关
    public static int REQUEST_CODE_CHOOSE_IMAGE = REQUEST_CODE_QUICK_REPLY_SETTING + 1; // 选择照片
    public static int REQUEST_CODE_TAKE_PHOTO = REQUEST_CODE_QUICK_REPLY_SETTING + 2; // 拍摄照片
    /**
     * The codes are 2749 for gallery, 2750 for photo, 2751 for all permissions and 2752 for
     * external storage, each being the base plus its offset. They are plain static fields, not
     * final, and are worked out at class load, so reassigning the base later does not change the
     * others.
     */
    public static int REQUEST_CODE_ALL_PERMISSION = REQUEST_CODE_QUICK_REPLY_SETTING + 3; // 请求所有权限的CODE
    public static int REQUEST_CODE_EXTERNAL_PERMISSION = REQUEST_CODE_QUICK_REPLY_SETTING + 4; // 请求外部存储权限的CODE

    /**
     * The nested holder builds the single instance when Holder is first used, so callers go
     * through Holder.getInstance().
     */
    public static class Holder {
        private static EasyPermissionUtils instance = new EasyPermissionUtils();

        public static EasyPermissionUtils getInstance() {
            return Holder.instance;
        }
    }

    private EasyPermissionUtils() {
    }

    // 请求权限数组
    public String[] permissionArray = new String[]{
            PERMISSION_WRITE_EXTERNAL_STORAGE,
            PERMISSION_READ_EXTERNAL_STORAGE,
            PERMISSION_CAMERA
    };

    // 外部存储权限数组
    public String[] SDPermissionArray = new String[]{
            PERMISSION_WRITE_EXTERNAL_STORAGE,
            PERMISSION_READ_EXTERNAL_STORAGE
    };

    // 请求Activity / fragment权限，交给EasyPermissions处理
    public void requestPermission(Activity activity, String rationaleStr, int requestCode, String[] permissions) {
        EasyPermissions.requestPermissions(activity, rationaleStr, requestCode, permissions);
    }

    public void requestPermission(Fragment fragment, String rationaleStr, int requestCode, String[] permissions) {
        EasyPermissions.requestPermissions(fragment, rationaleStr, requestCode, permissions);
    }

    // 缺少给定权限中的任一项时返回true
    public boolean lacksPermission(Context context, String[] permissions) {
        // Below API 16 this always reports false, so no request follows there. From API 16 on, it
        // is true when any listed permission is not granted.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) && !EasyPermissions.hasPermissions(context, permissions);
    }

    // 缺少所需权限中的任一项时返回true
    public boolean lacksRequiredPermission(Context context) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) && !EasyPermissions.hasPermissions(context, permissionArray);
    }

    // 请求所有权限
    public void requestAllPermission(Fragment fragment) {
        // Every request helper passes an empty rationale and the full three-permission array. Only
        // the request code differs, so the result callback must switch on the code.
        requestPermission(fragment, "", REQUEST_CODE_ALL_PERMISSION, permissionArray);
    }

    public void requestAllPermission(Activity activity) {
        requestPermission(activity, "", REQUEST_CODE_ALL_PERMISSION, permissionArray);
    }

    // 请求拍照权限
    public void requestTakePhotoPermission(Activity activity) {
        requestPermission(activity, "", REQUEST_CODE_TAKE_PHOTO, permissionArray);
    }

    public void requestTakePhotoPermission(Fragment fragment) {
        requestPermission(fragment, "", REQUEST_CODE_TAKE_PHOTO, permissionArray);
    }

    // 请求浏览照片权限
    public void requestGalleryPermission(Activity activity) {
        requestPermission(activity, "", REQUEST_CODE_CHOOSE_IMAGE, permissionArray);
    }

    public void requestGalleryPermission(Fragment fragment) {
        requestPermission(fragment, "", REQUEST_CODE_CHOOSE_IMAGE, permissionArray);
    }


}
