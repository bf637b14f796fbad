package com.galvibex.effectsoftware.upgrade;

/**
 * 版本升级回调
 */
public interface IUpgradeCallback {

    /**
     * 检查结果：isUpgrade 为 true 表示有新版本，upgradeInfo 为新版本信息
     */
    void onCheckResult(boolean isUpgrade, UpgradeInfo upgradeInfo);

    /**
     * 新版本下载结束：isSuccess 为下载是否成功，versionName 为新版本名称
     */
    void onUpgradeComplete(boolean isSuccess, String versionName);

    /**
     * 用户放弃升级（关闭升级提示），isForce 为是否强制升级
     */
    void onUpgradeBack(boolean isForce);
}
