package com.norvoTro.mvp.view;

/**
 * A view told about the progress of each request. The channel names the request, so one view can
 * tell several requests apart.
 */
public interface IActionView extends IView {

    void onStartLoading(String channel);

    void onComplete(String channel);

    /**
     * Ends a failed request instead of onComplete.
     */
    void onFailed(String code, String message, String channel);
}
