package com.norvoTro.mvp.presenter;

import com.norvoTro.mvp.view.IView;

/**
 * Keeps a 1-based page number for paged loads. Reset it to 1 on refresh, increase it after each
 * loaded page, and step it back when a load-more fails so that the next one asks for that page again.
 */
public class AbsLoadMoreBasePresenter<V extends IView> extends AbsBasePresenter<V> {
    private int pageNo = 1;//当前页码

    public int getPageNo() {
        return pageNo;
    }

    public void resetPageNo() {
        pageNo = 1;
    }

    public void increasePageNo() {
        pageNo++;
    }

    public void decreasePageNo() {
        pageNo--;
    }
}
