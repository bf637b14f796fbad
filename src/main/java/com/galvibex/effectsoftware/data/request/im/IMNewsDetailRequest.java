/*
 * Serializable request with a boxed Integer id, so an unset id is null rather than 0.
 */
package com.galvibex.effectsoftware.data.request.im;

import java.io.Serializable;

/**
 * desc   : 资讯详情请求request
 */
public class IMNewsDetailRequest implements Serializable {
    public Integer id;

}
