/*
 * View contract for fragments: exposes the argument bundle and the fragment itself.
 */
package com.norvoTro.mvp.baseView.fragment;

import android.os.Bundle;

import com.norvoTro.mvp.baseView.IUIView;

public interface IBaseFragmentView extends IUIView {

    public Bundle getBundle();

    public AbsBaseFragment getBaseFragment();
}
