package com.galvibex.effectsoftware.data.request.house;

public class HouseTestRequest {

    /**
     * Defaults to 1, the same starting status as HouseSearchRequest.
     */
    public int status = 1;   //类型 1seration 1，search ，2sell ，3房客管理 ，4我的 ，
}
