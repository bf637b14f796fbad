/*
 * Backs the customer list screen with paged list loading and the status and level filter choices.
 * getLabelSearch fills statusCodes and levelCodes, each led by a locally built entry, and the view
 * then picks entries by index. The checked positions index into those lists, and the position and
 * current-selection getters return null whenever an index falls outside the loaded list, including
 * before any labels arrive. getCustomerList sends whatever filter strings the caller passes and
 * reports the page to the view, while mCustomerList accumulates pages through clearList and
 * addList.
 */
package com.galvibex.effectsoftware.data.presenter.customer;

import com.norvoTro.mvp.presenter.AbsLoadMoreBasePresenter;
import com.galvibex.effectsoftware.data.contract.customer.CustomerListContract;
import com.galvibex.effectsoftware.data.entity.customer.CustomerSortLabel;
import com.galvibex.effectsoftware.data.entity.customer.SimpleCustomerResponse;
import com.galvibex.effectsoftware.data.presenter.BaseDefaultSubscribe;
import com.galvibex.effectsoftware.data.request.customer.CustomerListRequest;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import java.util.ArrayList;
import java.util.List;

public class CustomerListPresentImpl extends AbsLoadMoreBasePresenter<CustomerListContract.ICustomerView> implements CustomerListContract.ICustomerPresent {

    /**
     * Once labels are loaded, index 0 holds the locally built entry, so the server's codes start
     * at index 1.
     */
    private List<CustomerSortLabel.StatusCodes> statusCodes = new ArrayList<>();
    private List<CustomerSortLabel.LevelCodes> levelCodes = new ArrayList<>();
    /**
     * The default of 0 points at the locally built first entry after a load. The setters store any
     * int without checking, and an out-of-range value makes the current-selection getters return
     * null.
     */
    private int statusCheckedPosition = 0;
    private int levelCheckedPosition = 0;
    private boolean isStar = false;
    private List<SimpleCustomerResponse.List> mCustomerList = new ArrayList<>();

    @Override
    public void getCustomerList(String phone, int page, String statusCodes, String levelCodes, int facilityChannelId) {
        // The String statusCodes and levelCodes parameters shadow the list fields here, so the
        // request carries the caller's strings, not the cached lists. The response goes to the
        // view without being added to mCustomerList.
        mSubscriptions.add(ESRetrofitWrapper.getInstance().getCustomerList(new CustomerListRequest(phone, page, statusCodes, levelCodes, facilityChannelId)).subscribe(new BaseDefaultSubscribe<SimpleCustomerResponse>(mView, CustomerPresentChannel.GET_CUSTOMER_LIST) {
            @Override
            public void onNext(SimpleCustomerResponse simpleCustomerResponse) {
                if (CustomerListPresentImpl.this.mView != null) {
                    CustomerListPresentImpl.this.mView.onLoadCustomerListSuccessful(simpleCustomerResponse);
                }
            }
        }));
    }

    /**
     * This is a bounds-checked lookup: with three loaded entries, positions 0 to 2 return an
     * entry, while -1 or 3 return null rather than throwing.
     */
    public CustomerSortLabel.StatusCodes getStatusCodes(int position) {
        if (position < 0 || position >= statusCodes.size()) {
            return null;
        }
        return statusCodes.get(position);
    }

    public boolean isSortLabelEmpty() {
        return levelCodes.isEmpty() || levelCodes.isEmpty();
    }

    public void clearList() {
        mCustomerList.clear();
    }

    public List<SimpleCustomerResponse.List> getList() {
        return mCustomerList;
    }

    public void addList(List<SimpleCustomerResponse.List> items) {
        mCustomerList.addAll(items);
    }

    public CustomerSortLabel.LevelCodes getLevelCodes(int position) {
        if (position < 0 || position >= levelCodes.size()) {
            return null;
        }
        return levelCodes.get(position);
    }

    public boolean isStar() {
        return isStar;
    }

    public void setStar(boolean star) {
        isStar = star;
    }

    /**
     * This returns null until getLabelSearch has loaded at least statusCheckedPosition + 1
     * entries; for example, position 2 needs a list of size 3.
     */
    public CustomerSortLabel.StatusCodes getCurStatusCodes() {
        if (statusCheckedPosition >= 0 && statusCheckedPosition < statusCodes.size()) {
            return statusCodes.get(statusCheckedPosition);
        }
        return null;
    }

    public CustomerSortLabel.LevelCodes getCurLevelCodes() {
        if (levelCheckedPosition >= 0 && levelCheckedPosition < levelCodes.size()) {
            return levelCodes.get(levelCheckedPosition);
        }
        return null;
    }

    public List<CustomerSortLabel.StatusCodes> getStatusCodes() {
        return statusCodes;
    }

    public List<CustomerSortLabel.LevelCodes> getLevelCodes() {
        return levelCodes;
    }

    public int getStatusCheckedPosition() {
        return statusCheckedPosition;
    }

    public void setStatusCheckedPosition(int statusCheckedPosition) {
        this.statusCheckedPosition = statusCheckedPosition;
    }

    public int getLevelCheckedPosition() {
        return levelCheckedPosition;
    }

    public void setLevelCheckedPosition(int levelCheckedPosition) {
        this.levelCheckedPosition = levelCheckedPosition;
    }

    /**
     * This builds a fresh list of tag names in the same order as statusCodes, so an index chosen
     * from the text list maps straight back through getStatusCodes(position) or
     * setStatusCheckedPosition.
     */
    public List<String> getStatusCodesText() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < statusCodes.size(); i++) {
            list.add(statusCodes.get(i).getTagName());
        }
        return list;
    }

    public List<String> getLevelCodesText() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < levelCodes.size(); i++) {
            list.add(levelCodes.get(i).getTagName());
        }
        return list;
    }

    @Override
    public void getLabelSearch() {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().getCustomerLabelSearch().subscribe(new BaseDefaultSubscribe<CustomerSortLabel>(mView, CustomerPresentChannel.GET_LABEL_SEARCH) {
            @Override
            public void onNext(CustomerSortLabel customerSortLabel) {
                // Both lists are cleared first so that a repeated call replaces entries rather
                // than duplicating them. If the response is null, the lists stay empty and the
                // view is still notified with null.
                statusCodes.clear();
                // The checked positions are not reset here, so a stored position keeps pointing at
                // whatever entry now sits at that index.
                levelCodes.clear();
                if (customerSortLabel != null) {
                    // A local entry with an empty tag code goes first, followed by the server's
                    // codes. With two server status codes, the list ends up with three entries,
                    // and indexes 1 and 2 are the server's; levels are built the same way.
                    CustomerSortLabel.StatusCodes statusCodesAll = new CustomerSortLabel.StatusCodes();
                    statusCodesAll.setTagName("全部状态");
                    statusCodesAll.setTagCode("");
                    statusCodes.add(statusCodesAll);
                    statusCodes.addAll(customerSortLabel.getStatusCodes());
                    CustomerSortLabel.LevelCodes levelCodesAll = new CustomerSortLabel.LevelCodes();
                    levelCodesAll.setTagName("全部等级");
                    levelCodesAll.setTagCode("");
                    levelCodes.add(levelCodesAll);
                    levelCodes.addAll(customerSortLabel.getLevelCodes());
                }
                if (CustomerListPresentImpl.this.mView != null) {
                    CustomerListPresentImpl.this.mView.onLoadCustomerLabelSearchSuccessful(customerSortLabel);
                }
            }
        }));
    }
}
