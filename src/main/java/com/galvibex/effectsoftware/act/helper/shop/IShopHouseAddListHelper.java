/*
 * Contract for loading the add-house list from a presenter, its view and an option.
 */
package com.galvibex.effectsoftware.act.helper.shop;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.norvoTro.mvp.view.IView;

public interface IShopHouseAddListHelper<V extends IView, P extends AbsBasePresenter<V>> {

    void loadData(P p, V v, ShopHouseAddListOption option);
}
