/*
 * Declares the view callbacks for troop house items: success passes a List of TroopHouseItem, and
 * failure passes an error code and message.
 */
package com.galvibex.effectsoftware.data.contract;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.entity.TroopHouseItem;

import java.util.List;

public interface TroopHouseContract {


    interface ITroopHouseView extends IView{

        void onTroopHouseSuccess(List<TroopHouseItem> troopHouseItems);
        void onTroopHouseFail(String errCode,String errMsg);

    }
}
