package com.galvibex.effectsoftware.data.request;

/**
 * 版本检查request。不带字段，发送空 JSON 对象，服务端返回最新版本信息（VersionAppDataInfo）。
 */
public class VersionBuildingRequest {
}
