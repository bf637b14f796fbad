/*
 * Base RxJava subscriber that reports a request's lifecycle to an IActionView under a channel
 * string. It signals loading on start, completion on finish, and failure with a code and message
 * on error; subclasses supply onNext.
 */
package com.galvibex.effectsoftware.data.presenter;

import com.norvoTro.mvp.view.IActionView;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;

import rx.Subscriber;

public abstract class BaseDefaultSubscribe<T> extends Subscriber<T> {
  private final IActionView mView;
  public final String mChannel;

  public BaseDefaultSubscribe(IActionView view, String channel) {
    mView = view;
    mChannel = channel;
  }

  /**
   * Uses a fixed default channel when the caller gives none.
   */
  public BaseDefaultSubscribe(IActionView view) {
    mView = view;
    mChannel = "HTTP_COMMAN";
  }

  @Override
  public void onStart() {
    super.onStart();
    if (mView != null) {
      mView.onStartLoading(mChannel);
    }
  }

  @Override
  public void onCompleted() {
    if (mView != null) {
      mView.onComplete(mChannel);
    }
  }

  @Override
  public void onError(Throwable e) {
    e.printStackTrace();

    // An APIException passes its own code and message; any other error is reported as code "-1"
    // with the throwable's message.
    if (e instanceof ESRetrofitUtil.APIException) {
      ESRetrofitUtil.APIException apiException = (ESRetrofitUtil.APIException) e;

      if (mView != null) {
        mView.onFailed(apiException.code, apiException.message, mChannel);
      }
    } else {
      if (mView != null) {
        mView.onFailed("-1", e.getMessage(), mChannel);
      }
    }
  }
}
