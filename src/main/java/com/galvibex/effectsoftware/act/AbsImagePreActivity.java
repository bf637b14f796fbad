/*
 * Base for full-screen preview activities, whose work runs in a fixed order. onCreate sets the
 * window, inflates the subclass layout, binds the views and registers with RxBus before calling
 * the two init hooks. onDestroy undoes the registration and the binding before the framework
 * teardown.
 */
package com.galvibex.effectsoftware.act;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.melvetix.rxbus.RxBus;

/**
 * 全屏图片/视频预览页面基类：全屏显示 getLayoutId() 的布局，绑定视图并注册 RxBus，
 * 然后依次调用 initView()、initData()。
 */
public abstract class AbsImagePreActivity extends AppCompatActivity {

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flag is set before setContentView, so the first layout already runs without
        // the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(getLayoutId());
        // Binding has to come before initView and initData, because both may use the bound fields.
        mUnbinder = ButterKnife.bind(this);
        // Subclasses receive their @Subscribe tags (e.g. the title count of the retail pager).
        RxBus.get().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first also drops events still queued for the main thread, so none reaches
        // a subscriber after its bound views are cleared below.
        RxBus.get().unregister(this);
        // Null only when onCreate stopped before the bind.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();
}
