/*
 * View callbacks for an evidence upload: success passes an UploadEvidenceResponse, failure passes
 * an error code and message.
 */
package com.galvibex.effectsoftware.data.contract.report;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.response.report.UploadEvidenceResponse;

public interface IUploadEvidenceContract {
    interface IUploadEvidenceView extends IView {
        void onUploadEvidenceSuccess(UploadEvidenceResponse response);

        void onUploadEvidenceFail(String code, String message);
    }
}
