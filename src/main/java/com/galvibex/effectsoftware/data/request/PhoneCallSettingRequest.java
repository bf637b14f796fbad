/*
 * Immutable pair of task id and custom archive result, both strings set once in the constructor.
 */
package com.galvibex.effectsoftware.data.request;

public class PhoneCallSettingRequest extends BaseRequest {

    /**
     * 子任务id
     */
    public final String id;
    /**
     * 自定义归档结果
     */
    public final String archiveResult;

    public PhoneCallSettingRequest(String id, String archiveResult) {
        this.id = id;
        this.archiveResult = archiveResult;
    }
}
