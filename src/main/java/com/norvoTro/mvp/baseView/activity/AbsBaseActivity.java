package com.norvoTro.mvp.baseView.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain activity base: onCreate sets getContentLayoutRes() as the content, then calls
 * initButterKnife(), so subclasses can use their views right after super.onCreate.
 */
public abstract class AbsBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutRes());
        initButterKnife();
    }

    protected abstract int getContentLayoutRes();

    /**
     * Binds the views; a screen without bound views leaves it empty.
     */
    protected abstract void initButterKnife();
}
