/*
 * Shows the new-version prompt, downloads the APK through FileDownLoad when the user confirms, and
 * opens the system installer on success. execute() reports onCheckResult, builds the dialog and
 * wires its buttons to doDownload or onUpgradeBack. The download observer then calls installApk
 * and onUpgradeComplete. Set the callback before execute() to receive onCheckResult; each callback
 * is read when it fires and skipped while null.
 */
package com.galvibex.effectsoftware.upgrade;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import cn.melvetix.utils.ToastUtil;

import com.galvibex.effectsoftware.utils.FileConfig;
import com.galvibex.effectsoftware.utils.UpgradeFileProvider;
import com.galvibex.effectsoftware.utils.downloader.DownLoadObserver;
import com.galvibex.effectsoftware.utils.downloader.FileDownLoad;

import java.io.File;

/**
 * 升级提示框：展示新版本说明，确认后交给 DownLoadService 下载安装包，下载完成后打开安装界面。
 * 强制升级时不能取消。
 */
public class OpenUpgradeDialog {

    /**
     * 安装包的 FileProvider（UpgradeFileProvider）授权名，清单里的 provider 必须用同一个值
     */
    public static final String FILE_PROVIDER_AUTHORITY_SUFFIX = ".upgradeFileProvider";
    /**
     * This value is compared with UpgradeInfo.force. Calling equals on the constant makes a null
     * force count as an optional upgrade.
     */
    public static final String VALUE_FORCE_UPGRADE = "1";

    private Context mContext;
    private UpgradeInfo mUpgradeInfo;
    private IUpgradeCallback mUpgradeCallback;

    public OpenUpgradeDialog(Context context, UpgradeInfo upgradeInfo) {
        mContext = context;
        mUpgradeInfo = upgradeInfo;
    }

    public void setUpgradeCallback(IUpgradeCallback upgradeCallback) {
        mUpgradeCallback = upgradeCallback;
    }

    /**
     * 显示升级提示
     */
    public void execute() {
        final boolean isForce = VALUE_FORCE_UPGRADE.equals(mUpgradeInfo.force);
        if (mUpgradeCallback != null) {
            mUpgradeCallback.onCheckResult(true, mUpgradeInfo);
        }
        // In a forced upgrade the dialog cannot be cancelled and has no negative button, so "立即更新"
        // is the only way out. The positive button still dismisses the dialog, as all AlertDialog
        // buttons do.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle("发现新版本 V" + mUpgradeInfo.versionName)
                .setMessage(mUpgradeInfo.description)
                .setCancelable(!isForce)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doDownload();
                    }
                });
        if (!isForce) {
            // The negative button dismisses rather than cancels the dialog, so onCancel does not
            // also run and onUpgradeBack fires once. The cancel listener covers the back key.
            // onUpgradeBack is only ever called with false here.
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mUpgradeCallback != null) {
                        mUpgradeCallback.onUpgradeBack(false);
                    }
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mUpgradeCallback != null) {
                        mUpgradeCallback.onUpgradeBack(false);
                    }
                }
            });
        }
        AlertDialog dialog = builder.show();
        // Set after show() so that a touch outside never cancels the dialog, not even an optional
        // prompt.
        dialog.setCanceledOnTouchOutside(false);
    }

    private void doDownload() {
        File dir = new File(FileConfig.DOWNLOAD_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name carries the version; for example, versionName "2.3.0" gives app_2.3.0.apk
        // in DOWNLOAD_PATH.
        final File apkFile = new File(dir, "app_" + mUpgradeInfo.versionName + ".apk");
        ToastUtil.showMidleToast("正在后台下载新版本");
        FileDownLoad.getInstance().download(mContext, apkFile.getName(), mUpgradeInfo.downloadurl,
                apkFile.getAbsolutePath(), new DownLoadObserver() {
                    @Override
                    public void onChange(int status, String errorMsg, int currentProgress) {
                        // Progress updates are ignored, and any other status ends the download.
                        // Only STATUS_SUCCESS installs, and the install starts before the callback
                        // hears the result.
                        if (status == DownLoadObserver.STATUS_LOADING) {
                            return;
                        }
                        boolean isSuccess = status == DownLoadObserver.STATUS_SUCCESS;
                        if (isSuccess) {
                            installApk(apkFile);
                        }
                        if (mUpgradeCallback != null) {
                            mUpgradeCallback.onUpgradeComplete(isSuccess, mUpgradeInfo.versionName);
                        }
                    }
                });
    }

    private void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = UpgradeFileProvider.getUriForFile(mContext, mContext.getPackageName() + FILE_PROVIDER_AUTHORITY_SUFFIX, apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }
}
