/*
 * A plain class that holds one nested view interface for the share-activation result. Unlike most
 * views here, that interface does not extend IView.
 */
package com.galvibex.effectsoftware.data.contract;

import com.galvibex.effectsoftware.data.response.ActivationSaveResponse;

public class IShareActivationContract {


    public interface IShareActivationView{

        void onShareActivationSuccess(ActivationSaveResponse response);

        void onShareActivationFail(String errorCode, String errorMsg);

    }

}
