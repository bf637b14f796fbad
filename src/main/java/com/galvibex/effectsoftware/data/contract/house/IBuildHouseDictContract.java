/*
 * View callbacks for loading the build-house dictionary: success receives a BuildHouseDict entity,
 * failure receives an error code and message.
 */
package com.galvibex.effectsoftware.data.contract.house;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.entity.house.BuildHouseDict;

public interface IBuildHouseDictContract {

    interface IHomeStatisticView extends IView {
        void onLoadBuildHouseDictSuccess(BuildHouseDict result);
        void onLoadBuildHouseDictFail(String code, String message);
    }
}
