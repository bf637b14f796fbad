/*
 * Serializable wrapper around a list of picture URL strings; getData and setData read and write
 * the private picurls field directly, with no copying.
 */
package com.galvibex.effectsoftware.data.response;

import java.io.Serializable;
import java.util.List;

/**
 * desc   : 报备组件-上传凭证的时候，选择带看图片-返回实体类
 */
public class BoroughPicUrlList implements Serializable{
    private List<String> picurls;

    public List<String> getData() {
        return picurls;
    }

    public void setData(List<String> picurls) {
        this.picurls = picurls;
    }
}
