/*
 * Request pairing an id and a title with a list of house strings; houseArr starts null.
 */
package com.galvibex.effectsoftware.data.request.house;

import java.util.List;

public class MyHouseListRequest {

    public String id;  //楼盘id
    public String title;  //意见描述
    public List<String> houseArr;   //房源List 数组
}
