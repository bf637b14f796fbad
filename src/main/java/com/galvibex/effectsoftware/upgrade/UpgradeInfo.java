package com.galvibex.effectsoftware.upgrade;

import java.io.Serializable;

/**
 * 新版本信息，由 VersionAppDataInfo 转换而来
 */
public class UpgradeInfo implements Serializable {
    public String downloadurl;//安装包下载地址
    public String versionName;//版本名称
    public String description;//版本说明
    /**
     * "1" 为强制升级，其余为可选升级
     */
    public String force;
}
