/*
 * Holder grouping a record id, mTakeTime, mResume, a SecondHandHouseDetail and picked LocalMedia
 * images, which describe files on the device rather than uploaded URLs.
 */
package com.galvibex.effectsoftware.data.request.report;

import com.galvibex.effectsoftware.data.entity.house.SecondHandHouseDetail;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * desc   : 上传凭证时需要用到的参数封装对象
 */
public class UploadEvidenceOptions {
    public String id;
    public String mTakeTime;
    public String mResume;
    public SecondHandHouseDetail houseDetail;

    public List<LocalMedia> mImageList;
}
