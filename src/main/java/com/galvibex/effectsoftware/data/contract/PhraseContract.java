/*
 * Pairs the view and presenter for saved phrases. The presenter loads the list with getPhrase and
 * changes it with save, remove and sort requests. The view receives the list as an ArrayList of
 * PhraseBean and has a single onPhraseActionSuccessful result-string callback, with no separate
 * callback per change request.
 */
package com.galvibex.effectsoftware.data.contract;

import cn.melvetix.base.BasePresenter;

import com.norvoTro.mvp.view.IActionView;
import com.galvibex.effectsoftware.data.entity.mine.PhraseBean;
import com.galvibex.effectsoftware.data.request.RemovePhraseRequest;
import com.galvibex.effectsoftware.data.request.SavePhraseRequest;
import com.galvibex.effectsoftware.data.request.SortPhraseRequest;

import java.util.ArrayList;

public class PhraseContract {
    //常用语信息页面

    public interface PhraseIView extends IActionView {
        void onPhraseListSuccessful(ArrayList<PhraseBean> phraseBeans);

        void onPhraseActionSuccessful(String result);
    }

    public interface PhrasePresent extends BasePresenter {
        void getPhrase();

        void savePhrase(SavePhraseRequest savePhraseRequest);

        void removePhrase(RemovePhraseRequest removePhraseRequest);
        void sortPhrase(SortPhraseRequest sortPhraseRequest);
    }
}
