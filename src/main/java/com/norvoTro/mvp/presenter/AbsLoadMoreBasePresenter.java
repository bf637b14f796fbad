package com.norvoTro.mvp.presenter;

import com.norvoTro.mvp.view.IView;

/**
 * Keeps a 1-based page number for paged loads. Reset it to 1 on refresh and increase it after each
 * loaded page.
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
}
