/*
 * Lets chat content views reach the adapter's image preview, inflater and scratch buffer.
 */
package com.galvibex.effectsoftware.adapter.im;

import android.view.LayoutInflater;

public interface IChatFunction {
    void showImagePreview(int position);

    LayoutInflater getChatLayoutInflater();

    StringBuilder getChatStringBuilder();
}
