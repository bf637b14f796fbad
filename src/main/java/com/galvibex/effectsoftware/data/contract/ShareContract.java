/*
 * Holds the share view interface, built on IActionView: success delivers an OperQrCodeInfo, and
 * failure delivers an error code and message.
 */
package com.galvibex.effectsoftware.data.contract;

import com.norvoTro.mvp.view.IActionView;
import com.galvibex.effectsoftware.data.response.OperQrCodeInfo;

public class ShareContract {

    public interface ShareIView extends IActionView{
        void onShareActionSuccessful(OperQrCodeInfo operQrCodeInfo);

        void onShareActionfail(String errorCode, String errorMsg);
    }
}
