/*
 * Builds a display house number from a BuildNumberInfo and copies the building, unit, current
 * floor, total floor and room fields between BuildNumberInfo and SecondHandHouseDetail. The two
 * transform methods are mirror images over the same five fields, so copying one way and then back
 * leaves the values unchanged.
 */
package com.galvibex.effectsoftware.utils.business;

import android.text.TextUtils;

import com.galvibex.effectsoftware.data.entity.house.BuildNumberInfo;
import com.galvibex.effectsoftware.data.entity.house.SecondHandHouseDetail;

/**
 * Description :门牌号码
 */
public class BuildNumberBusinessUtils {
    //获取门牌号码
    public static String getBuildNumber(BuildNumberInfo buildNumberInfo){

        StringBuilder stringBuilder =  new StringBuilder();
        if (!TextUtils.isEmpty(buildNumberInfo.buildNumber)) {
            // Parts are joined with no separator. Example: building "3", unit "2单元", floor "5",
            // flat "502" gives "3栋2单元5502".
            stringBuilder.append(buildNumberInfo.buildNumber).append("栋");
        }
        // The placeholder "无单元" is treated like a missing unit and left out; the same applies to
        // "无门牌号" for the flat number below.
        if (!TextUtils.isEmpty(buildNumberInfo.buildUnitNumber) && !"无单元".equals(buildNumberInfo.buildUnitNumber)) {
            stringBuilder.append(buildNumberInfo.buildUnitNumber);
        }
        if (!TextUtils.isEmpty(buildNumberInfo.buildCurrentFloor)) {
            stringBuilder.append(buildNumberInfo.buildCurrentFloor);
        }
        if (!TextUtils.isEmpty(buildNumberInfo.buildFlatNumber) && !"无门牌号".equals(buildNumberInfo.buildFlatNumber)) {
            stringBuilder.append(buildNumberInfo.buildFlatNumber);
        }

        return  stringBuilder.toString();
    }

    public static void transformToHandHouse(SecondHandHouseDetail secondHandHouseDetail, BuildNumberInfo buildNumberInfo) {
        // The total floor count plays no part in getBuildNumber but is still carried across.
        secondHandHouseDetail.floorCount = buildNumberInfo.buildTotalFloor;
        secondHandHouseDetail.floorCurr = buildNumberInfo.buildCurrentFloor;
        secondHandHouseDetail.buildingNum = buildNumberInfo.buildNumber;
        secondHandHouseDetail.unitNum = buildNumberInfo.buildUnitNumber;
        secondHandHouseDetail.roomNum = buildNumberInfo.buildFlatNumber;
    }


    public static void transformToBuildNumber(SecondHandHouseDetail secondHandHouseDetail, BuildNumberInfo buildNumberInfo) {
        buildNumberInfo.buildTotalFloor = secondHandHouseDetail.floorCount;
        buildNumberInfo.buildCurrentFloor = secondHandHouseDetail.floorCurr;
        buildNumberInfo.buildNumber = secondHandHouseDetail.buildingNum;
        buildNumberInfo.buildUnitNumber = secondHandHouseDetail.unitNum;
        buildNumberInfo.buildFlatNumber = secondHandHouseDetail.roomNum;
    }
}
