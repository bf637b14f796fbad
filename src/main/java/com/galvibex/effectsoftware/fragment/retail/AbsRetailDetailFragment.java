/*
 * Base class for the retail detail tabs. Each subclass supplies a title and may override updateUi
 * to receive a RetailDetailInfo; the default updateUi does nothing. KEY_RETAIL_DETAIL_INFO is a
 * shared bundle key.
 */
package com.galvibex.effectsoftware.fragment.retail;

import com.norvoTro.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.entity.retail.detail.RetailDetailInfo;

public abstract class AbsRetailDetailFragment<V extends IView, P extends AbsBasePresenter<V>> extends AbsTemplateTitleBarFragment<V, P> {
    public static final String KEY_RETAIL_DETAIL_INFO = "KEY_RETAIL_DETAIL_INFO";

    public abstract String getTitle();

    public void updateUi(RetailDetailInfo detailInfo){}
}
