package com.norvoTro.mvp.baseView.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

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

/**
 * Activity counterpart of AbsTemplateTitleBarFragment: the child layout becomes the content state
 * of a page-status container under a title bar. onCreate runs, in order: content and status
 * layout, view binding, presenter attach, title bar helper, then initView, initTitleBar and
 * initData. The activity owns a loading dialog and the Rx subscriptions to release.
 */
public abstract class AbsTemplateActivity<V extends IView, P extends AbsBasePresenter<V>> extends AppCompatActivity
        implements ITitleBarView {
    protected Context mContext;
    protected P mPresenter;
    protected LoadingDialog mLoadingDialog;
    protected PageViewStatusLayout mPageViewStatusLayout;//页面状态的ViewGroup
    protected ArrayList<Subscription> mSubscriptions = new ArrayList<>();
    protected AbsTitleBarHelp mAbsTitleBarHelp;
    protected View mRootView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mRootView = View.inflate(this, R.layout.layout_common_container, null);
        setContentView(mRootView);
        mPageViewStatusLayout = (PageViewStatusLayout) mRootView.findViewById(R.id.layout_common_content_container);
        // The child layout is inflated into the status layout here, so binding below finds its
        // views.
        mPageViewStatusLayout.setViewStatus(new DefaultPageViewStatus(this, getChildContentLayoutRes()));
        ButterKnife.bind(this);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.onAttach((V) getIView());
        }
        // Created before initTitleBar, so subclasses find the helper there even without calling
        // super.initTitleBar().
        getAbsTitleBarHelp();
        initView();
        initTitleBar();
        initData();
        if (mPresenter != null) {
            mPresenter.onCreate();
            // The presenter's initData waits until the main queue is idle, as in the fragment.
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    if (mPresenter != null) mPresenter.initData();
                    return false;
                }
            });
        }
    }

    /**
     * 创建Presenter需要和View关联
     */
    protected abstract IView getIView();

    /**
     * 创建Presenter，没有Presenter的页面返回null
     */
    protected abstract P createPresenter();

    protected abstract int getChildContentLayoutRes();

    protected abstract void initView();

    /**
     * Runs after initView. mAbsTitleBarHelp is already set; subclasses configure it here.
     */
    protected void initTitleBar() {
    }

    protected abstract void initData();

    @Override
    public AbsTitleBarHelp getAbsTitleBarHelp() {
        if (mAbsTitleBarHelp == null) {
            mAbsTitleBarHelp = AbsTitleBarHelp.create(this, mRootView);
        }
        return mAbsTitleBarHelp;
    }

    @Override
    public int getTitleBarLayoutRes() {
        return AbsTitleBarHelp.DEFAULT_COMMON_TITLE_BAR;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mPresenter != null) mPresenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        if (mPresenter != null) mPresenter.onPause();
        super.onPause();
        // Dismissed on pause so the dialog does not stay over a screen no longer in front.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        if (mPresenter != null) mPresenter.onStop();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        if (mPresenter != null) mPresenter.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions lets it dispatch results to this activity's callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are cancelled and the presenter detached before the activity goes; the
        // list is then emptied, so repeat calls do nothing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
        for (Subscription subscription : mSubscriptions) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        mSubscriptions.clear();
        if (mPresenter != null) {
            mPresenter.onDetach();
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    public Context getContext() {
        return mContext;
    }

    public void showLoadDialog() {
        // The dialog is created on first use. show is skipped if it is already visible.
        if (mLoadingDialog == null) mLoadingDialog = new LoadingDialog(this);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void showLoadDialog(String message) {
        if (mLoadingDialog == null) mLoadingDialog = new LoadingDialog(this);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show(message);
        }
    }

    public void hideLoadDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showLoadingStatus() {
        if (mPageViewStatusLayout != null) {
            mPageViewStatusLayout.showLoadingStatusView();
        }
    }

    public void showContentStatus() {
        if (mPageViewStatusLayout != null) {
            mPageViewStatusLayout.showContentStatusView();
        }
    }

    public void showNetworkError() {
        // A null listener shows the network view with no retry action.
        this.showNetworkError(null);
    }

    public void showNetworkError(View.OnClickListener retryOnclickListener) {
        if (mPageViewStatusLayout != null) {
            mPageViewStatusLayout.showNetworkView(retryOnclickListener);
        }
    }

    public void showEmptyStatus(String desc) {
        if (mPageViewStatusLayout != null) {
            mPageViewStatusLayout.showEmptyStatusView(desc);
        }
    }

    public AppCompatActivity getAppCompatActivity() {
        return this;
    }
}
