/*
 * Declares the callbacks for a password edit: success carries a string, and failure carries an
 * error code and message.
 */
package com.galvibex.effectsoftware.data.contract;

import com.norvoTro.mvp.view.IView;

public interface EditPwdContract {

    interface IEditPwdView extends IView {

        public void onEditPwdSuccess(String data);


        public void onEditPwdFail(String errCode, String errMsg);

    }
}
