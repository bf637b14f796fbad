package com.galvibex.effectsoftware.data.response.report;

/**
 * Element type of ReportDetailInfo.channelManagers.
 */
public class ChannelManager {
    public String operId;
    public String operName; //用户名
}
