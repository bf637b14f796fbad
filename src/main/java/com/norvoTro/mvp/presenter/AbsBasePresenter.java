package com.norvoTro.mvp.presenter;

import android.os.Bundle;

import com.norvoTro.mvp.view.IView;

import java.util.ArrayList;

import rx.Subscription;

/**
 * Base presenter. The screen attaches its view in onAttach and forwards its lifecycle here.
 * Requests started by subclasses go into mSubscriptions and are cancelled on detach, so no result
 * reaches a view that is gone.
 */
public abstract class AbsBasePresenter<V extends IView> {
    protected V mView;
    protected ArrayList<Subscription> mSubscriptions = new ArrayList<>();

    /**
     * The view is stored as given. A null view is allowed; subclasses check mView before each
     * callback.
     */
    public void onAttach(V view) {
        mView = view;
    }

    public void onCreate() {
    }

    /**
     * Called once the screen is idle after creation.
     */
    public void initData() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Cancels every request still running and forgets the view.
     */
    public void onDetach() {
        for (Subscription subscription : mSubscriptions) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        mSubscriptions.clear();
        mView = null;
    }

    public void onDestroy() {
    }
}
