/*
 * Holds an optional exception and reports its message; despite the name it is not itself
 * throwable.
 */
package com.norvoTro.imageloader;

/**
 * 图片加载异常
 */

public class DefaultImageLoadException {
    private static final String DEFAULT_IMAGE_LOAD_EXCEPTION = "DEFAULT_EXCEPTION";
    private Exception mException;

    public DefaultImageLoadException(Exception exception) {
        mException = exception;
    }

    public void setException(Exception exception) {
        mException = exception;
    }

    public String getErrorMsg() {
        // A null exception yields "DEFAULT_EXCEPTION"; otherwise the result is the exception's own
        // message, which may be null.
        return mException == null ? DEFAULT_IMAGE_LOAD_EXCEPTION : mException.getMessage();
    }
}
