/*
 * Presenter for the second-house introduction screen that adds nothing to AbsBasePresenter; it
 * only binds the view and presenter contract types.
 */
package com.galvibex.effectsoftware.data.presenter.secondhouse;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.secondhouse.SecondHouseIntroduceContract;

public class SecondHouseIntroducePresenter extends AbsBasePresenter<SecondHouseIntroduceContract.ISecondHouseIntroduceView> implements
        SecondHouseIntroduceContract.ISecondHouseIntroducePresent {
}
