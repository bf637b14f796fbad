/*
 * Extends the simple second-hand house record with floor, release time, street, owner and video
 * flags, a selection flag that starts false, and a merge count.
 */
package com.galvibex.effectsoftware.data.entity.house;

import java.io.Serializable;

public class HouseSourceBean extends SecondHouseListBean.SimpleSecondHouseBean implements Serializable {
    public String floor;
    public String releaseTime;//首次上架时间
    public String streetName;//街道
    public boolean hasOwner;//是否有房主维护
    public boolean hasVideo; //是否有视频
    public boolean selected = false;//是否被选中，默认未选中
    public String roomMergeNum;
}
