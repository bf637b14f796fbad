/*
 * Declares the file upload view callbacks: success passes an UploadFileInfo, and failure passes an
 * error code and message.
 */
package com.galvibex.effectsoftware.data.contract;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.response.UploadFileInfo;

public interface UploadFileContract {

    interface IUploadFileView extends IView{

        void onUploadFileSuccess(UploadFileInfo uploadFileInfo);

        void onUploadFileFail(String errCode,String errMsg);
    }
}
