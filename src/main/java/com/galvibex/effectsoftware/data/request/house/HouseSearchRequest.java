/*
 * Search request with a keyword, status, paging, ordering and many multi-select filter lists of
 * string codes. Every string and list field except districtName starts non-null, either as an
 * empty string or an empty ArrayList, so callers can add filter codes without null checks.
 */
package com.galvibex.effectsoftware.data.request.house;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 房源搜索请求
 */
public class HouseSearchRequest {

    public String keyword = "";

    public int status = 1;   //类型 1seration 1，search ，2sell ，3房客管理 ，4我的 ，
    /**
     * pageNo and pageSize have no initializer and so default to 0 until the caller sets them.
     */
    public int pageNo;
    public int pageSize;
    public int order = 1;

    public String districtId = "";
    public List<String> streetName = new ArrayList<>();
    public List<String> bedroomNum = new ArrayList<>();

    public List<String> houseArea = new ArrayList<>();
    public List<String> houseTotalPrice = new ArrayList<>();
    public List<String> infoType = new ArrayList<>();
    public List<String> infoAge = new ArrayList<>();

    public List<String> floorCurr = new ArrayList<>();
    public List<String> infoElevator = new ArrayList<>();
    public List<String> infoOrientation = new ArrayList<>();
    public List<String> infoFix = new ArrayList<>();

    public List<String> infoEdu = new ArrayList<>();
    public List<String> houseCert = new ArrayList<>();

    public List<String> onlyStatus = new ArrayList<>();
    public List<String> loanStatus = new ArrayList<>();
    public List<String> infoHouse = new ArrayList<>();

    public List<String> infoTime = new ArrayList<>();
    public List<String> infoCar = new ArrayList<>();
    public List<String> otherTag = new ArrayList<>();
    public List<String> others = new ArrayList<>();

    public boolean ignoreChose; //是否忽略筛选条件

    /**
     * These Expose flags only take effect on a Gson instance that honours Expose annotations;
     * otherwise districtName is serialized like the other fields.
     */
    @Expose(deserialize = false, serialize = false)
    public String districtName;  //区域名称
}
