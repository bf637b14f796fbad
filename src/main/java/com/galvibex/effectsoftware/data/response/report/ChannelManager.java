/*
 * Serializable pair of an operator id and name, listed in report details.
 */
package com.galvibex.effectsoftware.data.response.report;

import java.io.Serializable;

public class ChannelManager implements Serializable {
    public String operId;
    public String operName; //用户名
}
