/*
 * Gives the base fragment a shared container with a title bar and a page-status area that switches
 * between loading, content, network error, empty and error views. initParentView inflates the
 * common container, installs a DefaultPageViewStatus built from the subclass's layout into the
 * status layout, and creates the title bar helper. initData then hides the title bar unless
 * isHideTitleBar is overridden to return false. The fragment also owns a loading dialog and a list
 * of Rx subscriptions, which are torn down in onDestroy before the presenter is told, and it
 * passes permission results to EasyPermissions.
 */
package com.norvoTro.mvp.baseView.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.melvetix.ui.LoadingDialog;

import com.norvoTro.R;
import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.pagestatus.DefaultPageViewStatus;
import com.norvoTro.pagestatus.PageViewStatusLayout;
import com.norvoTro.titlebar.AbsTitleBarHelp;
import com.norvoTro.titlebar.ITitleBarView;
import com.norvoTro.titlebar.options.TitleBarOptions;

import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscription;

public abstract class AbsTemplateTitleBarFragment<V extends IView, P extends AbsBasePresenter<V>> extends AbsBaseFragment<P> implements
        ITitleBarView {
    /**
     * Simple name of the runtime subclass, not of this class.
     */
    protected final String TAG = this.getClass().getSimpleName();
    protected LoadingDialog mLoadingDialog;
    protected PageViewStatusLayout mPageStatusViewLayout;//页面状态的ViewGroup
    /**
     * Subclasses add subscriptions here; onDestroy unsubscribes them and clears the list.
     */
    protected ArrayList<Subscription> mSubscriptions = new ArrayList<>();
    protected AbsTitleBarHelp mAbsTitleBarHelp;
    protected View mRootView;

    @Override
    protected View initParentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the container's root element are not
        // applied.
        mRootView = inflater.inflate(R.layout.layout_common_container, null);
        mPageStatusViewLayout = (PageViewStatusLayout) mRootView.findViewById(R.id.layout_common_content_container);
        // The subclass's own content layout from getChildViewLayoutRes is wrapped by the status
        // view.
        DefaultPageViewStatus defaultPageViewStatus = new DefaultPageViewStatus(this.getContext(), getChildViewLayoutRes());
        mPageStatusViewLayout.setViewStatus(defaultPageViewStatus);
        // Built only after mRootView is set, because the helper is created against mRootView and
        // kept from then on.
        getAbsTitleBarHelp();
        return mRootView;
    }

    @Override
    public AbsTitleBarHelp getAbsTitleBarHelp() {
        // Created lazily, once; a call before initParentView would bind it to a null root.
        if (mAbsTitleBarHelp == null) {
            mAbsTitleBarHelp = AbsTitleBarHelp.create(this, mRootView);
        }
        return mAbsTitleBarHelp;
    }

    @Override
    public int getTitleBarLayoutRes() {
        return R.layout.layout_default_title_bar;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Runs once per instance, since the base class calls initData only behind the isInit
        // guard.
        if (isHideTitleBar()) {
            this.hideTitleBar();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Any showing loading dialog is dismissed when the fragment pauses.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This fragment is passed as the receiver of EasyPermissions results.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onDestroy() {
        // Dialog and subscriptions are released first; super.onDestroy then notifies the
        // presenter.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
        if (mSubscriptions != null) {
            for (Subscription subscription : mSubscriptions) {
                // Null entries and subscriptions that are already unsubscribed are skipped.
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
            mSubscriptions.clear();
        }
        super.onDestroy();
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    public void showLoadDialog() {
        // Created on first use with the fragment's context; the isShowing check keeps repeated
        // calls from showing it twice.
        if (mLoadingDialog == null) mLoadingDialog = new LoadingDialog(this.getContext());
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoadDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showLoadingStatus() {
        if (mPageStatusViewLayout != null) {
            mPageStatusViewLayout.showLoadingStatusView();
        }
    }

    public void showContentStatus() {
        if (mPageStatusViewLayout != null) {
            mPageStatusViewLayout.showContentStatusView();
        }
    }

    public void showNetworkError() {
        // Passes a null retry listener to the network error view.
        this.showNetworkError(null);
    }

    public void showNetworkError(View.OnClickListener retryOnclickListener) {
        if (mPageStatusViewLayout != null) {
            mPageStatusViewLayout.showNetworkView(retryOnclickListener);
        }
    }

    public void showEmptyStatus(String desc) {
        if (mPageStatusViewLayout != null) {
            mPageStatusViewLayout.showEmptyStatusView(desc);
        }
    }

    public void showErrorStatus(String errorMessage) {
        if (mPageStatusViewLayout != null) {
            mPageStatusViewLayout.showErrorStatusView(errorMessage);
        }
    }

    public void showErrorStatus(int msgRes) {
        if (mPageStatusViewLayout != null) {
            // Needs an attached fragment, since getContext() is used to resolve the string
            // resource.
            mPageStatusViewLayout.showErrorStatusView(this.getContext().getString(msgRes));
        }
    }

    /**
     * 是否隐藏标题
     *
     * @return true隐藏
     */
    protected boolean isHideTitleBar() {
        // Default is true, so the title bar is hidden unless a subclass returns false.
        return true;
    }

    private void hideTitleBar() {//隐藏标题呢
        // GONE hides the title bar and also frees the space it took in the layout.
        getAbsTitleBarHelp().getTitleBar().setVisibility(View.GONE);
    }

    /**
     * Layout resource for the page content shown inside the status layout.
     */
    protected abstract int getChildViewLayoutRes();


}
