/*
 * Base fragment that ties a presenter's lifecycle to the fragment's and keeps one root view and
 * one argument bundle across view recreation. onAttach builds the presenter with createPresenter
 * and attaches it to getIView(). onActivityCreated runs one-time setup, guarded by isInit:
 * subclass initData, then presenter onCreate, then presenter initData, which waits until the
 * current thread's message queue is idle. Later lifecycle callbacks and visibility hint changes
 * are passed on to the presenter. The bundle comes from the arguments on first creation and from
 * saved state on restore.
 */
package com.norvoTro.mvp.baseView.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.norvoTro.mvp.view.IView;

public abstract class AbsBaseFragment<P extends AbsBasePresenter> extends Fragment implements IBaseFragmentView {

    /**
     * Key under which mBundle is nested in the saved state; onCreate reads it back under the same
     * key.
     */
    public static final String KEY_SAVE_INSTANCE_BUNDLE = "key_save_instance_bundle";//保存bundle的键key

    /**
     * Set once in onActivityCreated; it guards one-time setup and decides whether onAttach builds
     * a new presenter.
     */
    protected boolean isInit = false;
    protected Bundle mBundle;//上下文参数
    protected View mBaseRootView;
    protected boolean isVisible;//当前Fragment是否可见
    protected Context mContext;
    protected P mPresenter;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // A presenter is built when none exists or setup has not run yet; once isInit is true, a
        // re-attach keeps the existing presenter and only re-attaches the view.
        if (mPresenter == null || !isInit) {
            mPresenter = this.createPresenter();
        }
        if (mPresenter != null) {
            mPresenter.onAttach(getIView());
        }
    }

    /**
     * @description 创建Presenter需要和View关联
     */
    protected abstract IView getIView();

    private void onCreateOtherPresenter() {

    }

    /**
     * @description 创建Presenter
     */
    protected abstract P createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the arguments are used, with an empty Bundle substituted so getBundle
        // is not null even without arguments.
        if (savedInstanceState == null) {//第一次创建Save
            mBundle = getArguments();
            if (mBundle == null) {
                mBundle = new Bundle();
            }
        } else {//恢复保存的面板
            // Bundle.getBundle returns null when the key is absent, so mBundle can be null here.
            mBundle = savedInstanceState.getBundle(KEY_SAVE_INSTANCE_BUNDLE);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (outState != null) {
            // Stores mBundle before the super call so the restore branch in onCreate finds it.
            outState.putBundle(KEY_SAVE_INSTANCE_BUNDLE, mBundle);
        }
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated only once and then reused; on later calls it is removed from its
        // old parent, because a View with a parent cannot be added to another one.
        if (mBaseRootView == null) {
            mBaseRootView = initParentView(inflater, container, savedInstanceState);
        } else {
            ViewGroup parent = (ViewGroup) mBaseRootView.getParent();
            if (parent != null) {
                parent.removeView(mBaseRootView);
            }
        }
        // Binding runs on every call, including when the cached root is reused.
        ButterKnife.bind(this, mBaseRootView);
        return mBaseRootView;
    }

    /**
     * 初始化根部View
     */
    protected abstract View initParentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The idle handler returns false, so presenter initData runs once, after pending messages,
        // not during this callback.
        if (!isInit) {
            isInit = true;
            initData(savedInstanceState);//初始化Fragment的一些数据
            if (mPresenter != null) mPresenter.onCreate();
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    if (mPresenter != null) mPresenter.initData();
                    return false;
                }
            });
        }
        onCreateOtherPresenter();
    }

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {//UserVisible 此Fragment是否可见
        super.setUserVisibleHint(isVisibleToUser);
        // Presenter onResume/onPause follow the hint, so paging containers that set hints drive
        // the presenter as well as the normal lifecycle.
        if (isVisibleToUser) {
            if (mPresenter != null) mPresenter.onResume();
        } else {
            if (mPresenter != null) mPresenter.onPause();
        }
        // isVisible mirrors the hint, and doVisible triggers lazyLoad by default.
        if (this.getUserVisibleHint()) {
            isVisible = true;
            doVisible();
        } else {
            isVisible = false;
            doInvisible();
        }
    }

    /**
     * 当前Fragment可见的时候将会执行本操作
     */
    protected void doVisible() {
        //当前Fragment是可见的
        this.lazyLoad();
    }

    protected void doInvisible() {
        //当前Fragment是不可见的
    }

    protected void lazyLoad() {
        //do lazyLoad(懒加载方式加载数据)
    }

    @Override
    public void onStart() {
        // The presenter is notified before the super call here, as in the other callbacks below.
        if (mPresenter != null) mPresenter.onStart();
        super.onStart();
    }


    @Override
    public void onPause() {
        if (mPresenter != null) mPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onDetach() {
        if (mPresenter != null) mPresenter.onDetach();
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) mPresenter.onDestroy();
        super.onDestroy();

    }

    @Override
    public void onBack() {
        getFragmentManager().popBackStackImmediate();
    }

    @Override
    public View getContentView() {
        return mBaseRootView;
    }

    @Override
    public <V extends View> V findContentViewById(int viewId) {
        return null;
    }

    @Override
    public AbsBaseFragment getBaseFragment() {
        return this;
    }

    @Override
    public Bundle getBundle() {
        return mBundle;
    }

    @Override
    public AppCompatActivity getAppCompatActivity() {
        // Requires the host context to be an AppCompatActivity; any other context fails the cast
        // with a ClassCastException.
        return (AppCompatActivity) mContext;
    }

    @Override
    public Window getWindow() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity() == null ? null : getActivity().getWindow();
    }



}
