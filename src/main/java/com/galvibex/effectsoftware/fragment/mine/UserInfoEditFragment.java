/*
 * Base for the single-field profile editors. Its initData reads a UserInfo parcelable from the
 * fragment arguments into mUserInfo. Subclasses prefill their views from mUserInfo and build an
 * UpdateUserInfoRequest from it plus their edited value. Each subclass supplies a layout, a type
 * key, a display name, a validity check and the request.
 */
package com.galvibex.effectsoftware.fragment.mine;

import android.os.Bundle;

import com.norvoTro.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.data.request.UpdateUserInfoRequest;
import com.galvibex.effectsoftware.data.response.UserInfo;

public abstract class UserInfoEditFragment<V extends IView, P extends AbsBasePresenter<V>> extends AbsTemplateTitleBarFragment<V, P> {
    /**
     * The caller must put the UserInfo parcelable under this key. Without it mUserInfo stays null,
     * and every subclass skips prefilling and returns no request.
     */
    public static final String KEY_LAUNCH_BUNDLE_USER_INFO = "KEY_LAUNCH_BUNDLE_USER_INFO";

    public static final String TYPE_USER_INFO_FRAGMENT_AGE = "TYPE_USER_INFO_FRAGMENT_AGE";
    public static final String TYPE_USER_INFO_FRAGMENT_EXP = "TYPE_USER_INFO_FRAGMENT_EXP";
    public static final String TYPE_USER_INFO_FRAGMENT_INTRO = "TYPE_USER_INFO_FRAGMENT_INTRO";
    public static final String TYPE_USER_INFO_FRAGMENT_NAME = "TYPE_USER_INFO_FRAGMENT_NAME";
    public static final String TYPE_USER_INFO_FRAGMENT_SERVEREGION = "TYPE_USER_INFO_FRAGMENT_SERVEREGION";

    protected UserInfo mUserInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Subclasses call this through super before they read mUserInfo, so the field is set by
        // the time they use it.
        super.initData(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mUserInfo = arguments.getParcelable(KEY_LAUNCH_BUNDLE_USER_INFO);
        }

    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    /**
     * Returns no presenter; the serve-region editor overrides this to supply its own.
     */
    @Override
    protected P createPresenter() {
        return null;
    }

    public abstract String getFragmentType();

    public abstract String getFragmentName();

    /**
     * Validation hook: an implementation may show its own message and return false, as the name
     * editor does for a blank name.
     */
    public abstract boolean isSatisfy();

    public abstract UpdateUserInfoRequest createRequest();


}
