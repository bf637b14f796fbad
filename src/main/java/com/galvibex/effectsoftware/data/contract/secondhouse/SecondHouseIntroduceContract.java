/*
 * Declares an empty presenter and an empty view extending IActionView for the second-house
 * introduction screen.
 */
package com.galvibex.effectsoftware.data.contract.secondhouse;

import com.norvoTro.mvp.view.IActionView;

public interface SecondHouseIntroduceContract {

    interface ISecondHouseIntroducePresent {

    }

    interface ISecondHouseIntroduceView extends IActionView {

    }

}
