/*
 * Presenter and view for the second house list with search history. Hot words are loaded by key,
 * saved along with a SecondHouseSearch record, and cleared. The list is fetched with filters, and
 * house status can be updated.
 */
package com.galvibex.effectsoftware.data.contract.secondhouse;

import com.norvoTro.mvp.view.IActionView;
import com.galvibex.effectsoftware.data.db.SecondHouseSearch;
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean;

import java.util.List;

public interface SecondHouseListContract {

    interface IHouseListPresent {
        void getHotWord(String key);
        void saveHotWord(String hotWord, SecondHouseSearch secondHouseSearch);
        void clearHotWord();
        /**
         * The isLoadMore flag comes back in onLoadHouseListSuccessful. The type and keyword are
         * strings, while the cityId and the minimum and maximum price are ints.
         */
        void getHouseList(boolean isLoadMore, String type, int cityId, String keyword, int minPrice, int maxPrice);

        void updateHouseStatus(String houseId, String houseStatus);
    }

    interface IHouseListView extends IActionView {
        void onLoadHouseHotWordSuccessful(List<SecondHouseSearch> result);
        /**
         * Reports the outcome of saving a hot word as a boolean.
         */
        void onSaveHouseHotWordSuccessful(boolean result);
        void onClearHotWord();
        void onLoadHouseListSuccessful(boolean isLoadMore,SecondHouseListBean result);
        /**
         * List failure carries only a message, with no code.
         */
        void onLoadHouseListFailure(String message);
        void onUpdateStatusResult(String houseId, String houseStatus);
    }

}
