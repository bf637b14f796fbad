/*
 * Gathers the option lists for a house form. Room and unit numbers come as BuildRoomUnitItem
 * entries, each carrying its own value list. Every other list holds plain strings.
 */
package com.galvibex.effectsoftware.data.entity.house;

import java.util.List;

public class BuildHouseDict {
    public List<BuildRoomUnitItem> roomNum;
    public List<BuildRoomUnitItem> unitNum;
    public List<String> bedroomNum;
    public List<String> wcNum;
    public List<String> houseCert;//房产证
    public List<String> floorCurr;//楼层
    public List<String> floorCount;//总楼层
    public List<String> infoEvevator;//电梯
    public List<String> infoTime;//看房时间
    public List<String> infoOrientation;//朝向
    public List<String> infoHouse;//房屋装修
    public List<String> infoFix;//物业是否齐全
    public List<String> onlyStatus;//唯一状态
    public List<String> infoType;//房屋类型
    public List<String> custNum;//客户数量
    public List<String> infoEdu;//学区
    public List<String> loanStatus;//贷款状态
    public List<String> infoCar;//车位
    public List<String> otherTag;//特色标签
    /**
     * A stored time as a long; this class never sets or checks it.
     */
    public long saveTime;
}
