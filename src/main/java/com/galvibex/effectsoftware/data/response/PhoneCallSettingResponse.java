/*
 * Extends the raw BaseResponse with two private string fields, custId and direct, exposed through
 * plain getters and setters that neither validate nor transform values.
 */
package com.galvibex.effectsoftware.data.response;

import com.galvibex.effectsoftware.net.base.BaseResponse;

public class PhoneCallSettingResponse extends BaseResponse {

    private String custId;
    private String direct;

    public String getCustId () {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getDirect () {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
