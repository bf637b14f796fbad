/*
 * The list is stored as passed, not copied, so later changes to it show in this request.
 */
package com.galvibex.effectsoftware.data.request.customer;

import java.util.List;

/**
 * 点拨（领取）客户request，custids 为客户id列表
 */
public class ClientFollowRequest {
    public final List<String> custids;

    public ClientFollowRequest(List<String> custids) {
        this.custids = custids;
    }
}
