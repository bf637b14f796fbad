/*
 * Holds an app version record; every field, including versionCode and forceUpdate, is a string
 * that callers must parse themselves.
 */
package com.galvibex.effectsoftware.data.response;

public class VersionAppDataInfo {

    public String updateTime;
    public String versionType;
    public String versionCode;
    public String createTime;
    public String version;
    public String uuid;
    public String type;
    public String forceUpdate;
    public String operId;
    public String versionInfo;
    public String versionUrl;
}
