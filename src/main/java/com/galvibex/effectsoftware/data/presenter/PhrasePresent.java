/*
 * Saves, removes, sorts and fetches quick-reply phrases through ESRetrofitWrapper and keeps a
 * local PhraseBean list behind the PresentDataContract methods. The three editing calls all report
 * success through the same onPhraseActionSuccessful callback with the server's string, and only
 * their BaseDefaultSubscribe tags differ. getPhrase hands the fetched list straight to the view
 * without storing it, so the local list changes only through addList, add and clearList. The
 * static transform turns a PhraseBean list into QuickReply objects.
 */
package com.galvibex.effectsoftware.data.presenter;

import com.norvoTro.mvp.presenter.AbsLoadMoreBasePresenter;
import com.galvibex.effectsoftware.data.contract.PhraseContract;
import com.galvibex.effectsoftware.data.entity.QuickReply;
import com.galvibex.effectsoftware.data.entity.mine.PhraseBean;
import com.galvibex.effectsoftware.data.request.RemovePhraseRequest;
import com.galvibex.effectsoftware.data.request.SavePhraseRequest;
import com.galvibex.effectsoftware.data.request.SortPhraseRequest;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import java.util.ArrayList;
import java.util.List;

public class PhrasePresent extends AbsLoadMoreBasePresenter<PhraseContract.PhraseIView> implements PhraseContract.PhrasePresent, PresentDataContract<PhraseBean> {

    /**
     * Storage is delegated to a PresentData, so clearList, getList, addList and add simply forward
     * to it.
     */
    private PresentData<PhraseBean> mPhraseBeans = new PresentData<>();


    @Override
    public void savePhrase(SavePhraseRequest request) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().saveQuickReply(request).subscribe(new BaseDefaultSubscribe<String>(mView, "PHRASE_SAVE") {
            @Override
            public void onNext(String s) {
                if (mView != null) {
                    mView.onPhraseActionSuccessful(s);
                }
            }
        }));
    }

    @Override
    public void removePhrase(RemovePhraseRequest request) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().removeQuickReply(request).subscribe(new BaseDefaultSubscribe<String>(mView, "PHRASE_REMOVE") {
            @Override
            public void onNext(String s) {
                if (mView != null) {
                    mView.onPhraseActionSuccessful(s);
                }
            }
        }));
    }

    @Override
    public void sortPhrase(SortPhraseRequest request) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().sortQuickReply(request).subscribe(new BaseDefaultSubscribe<String>(mView, "PHRASE_SORT") {
            @Override
            public void onNext(String result) {
                if (mView != null) {
                    mView.onPhraseActionSuccessful(result);
                }
            }
        }));
    }

    @Override
    public void getPhrase() {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().getQuickReply().subscribe(new BaseDefaultSubscribe<ArrayList<PhraseBean>>(mView, "PHRASE_GET") {
            @Override
            public void onNext(ArrayList<PhraseBean> list) {
                if (mView != null) {
                    mView.onPhraseListSuccessful(list);
                }
            }
        }));
    }

    @Override
    public void clearList() {
        mPhraseBeans.clearList();
    }

    @Override
    public List<PhraseBean> getList() {
        return mPhraseBeans.getList();
    }

    /**
     * Converts phrase beans into quick replies; returns an empty list for null or empty input.
     */
    public static List<QuickReply> transform(List<PhraseBean> list) {
        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        }

        List<QuickReply> quickReplyList = new ArrayList<>();
        // Items are converted in input order, so the output keeps the order of list.
        for (int i = 0; i < list.size(); i++) {
            QuickReply quickReply = new QuickReply();
            // replyId must hold a decimal number that fits a long: "42" becomes 42L, while a null
            // or non-numeric id throws NumberFormatException and no list is returned.
            quickReply.id = Long.parseLong(list.get(i).getReplyId());
            quickReply.content = list.get(i).getReplyContent();
            quickReplyList.add(quickReply);
        }
        return quickReplyList;
    }

    @Override
    public void addList(List<PhraseBean> list) {
        mPhraseBeans.addList(list);
    }

    @Override
    public void add(PhraseBean phraseBean) {
        mPhraseBeans.add(phraseBean);
    }
}
