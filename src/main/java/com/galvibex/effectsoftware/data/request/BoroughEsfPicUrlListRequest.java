package com.galvibex.effectsoftware.data.request;

/**
 * 二手房房源图片列表request。houseId 与 type 作为路径参数发送（user-house/media-list/{houseId}/{type}），
 * 不构建 JSON body。
 */
public class BoroughEsfPicUrlListRequest {
    public String houseId;
    /**
     * 媒体类型，1 为图片
     */
    public int type;

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
