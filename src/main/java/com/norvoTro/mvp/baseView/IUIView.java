package com.norvoTro.mvp.baseView;

import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

/**
 * What a screen, activity or fragment, exposes of its UI.
 */
public interface IUIView {

    void onBack();

    View getContentView();

    <V extends View> V findContentViewById(int viewId);

    AppCompatActivity getAppCompatActivity();

    Window getWindow();
}
