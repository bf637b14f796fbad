/*
 * View callbacks for loading news detail data: success passes an IMNewsDetailResponse, failure
 * passes an error code and message.
 */
package com.galvibex.effectsoftware.data.contract.im;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.response.im.IMNewsDetailResponse;

public interface IMNewsDetailContract {

    interface IDetail extends IView {
        void loadDataSuccess(IMNewsDetailResponse data);

        void loadDataFail(String code, String message);
    }
}
