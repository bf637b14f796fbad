/*
 * Reports the outcome of one call task. callOutState and missionId are final and set by the
 * constructor, while pageNo is not final and can be changed after construction.
 */
package com.galvibex.effectsoftware.data.request;

public class PhoneCallResultRequest extends BaseRequest {

    /**
     * 外呼状态 1已完成 2无效呼叫
     */
    public final String callOutState;
    /**
     * 子任务id
     */
    public final String missionId;
    /**
     * 页码
     */
    public int pageNo;

    public PhoneCallResultRequest(String callOutState, String missionId, int pageNo) {
        this.callOutState = callOutState;
        this.missionId = missionId;
        this.pageNo = pageNo;

    }
}
