/*
 * Declares callbacks for loading customers and for the rob action. Failures pass only an error
 * code, and a successful rob passes no data.
 */
package com.galvibex.effectsoftware.data.contract;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.response.LoadRobCustomerInfo;

public interface RobCustomerContract {

    interface IRobCustomerView extends IView{

        void onLoadCustomerSuccess(LoadRobCustomerInfo loadRobCustomerInfo);

        void onLoadCustomerFail(String errCode);

        void onRobCustomerSuccess();

        void onRobCustomerFail(String errCode);
    }
}
