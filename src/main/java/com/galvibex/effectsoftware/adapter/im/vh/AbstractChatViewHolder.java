/*
 * Base view holder for chat list rows bound to IMMessageWrapper items; it requires an
 * IChatFunction when constructed and keeps it for subclasses, which supply onBind.
 */
package com.galvibex.effectsoftware.adapter.im.vh;

import android.view.View;

import com.galvibex.effectsoftware.adapter.im.IChatFunction;
import com.galvibex.effectsoftware.data.im.IMMessageWrapper;
import com.shinezhang.android.adapter.AbstractRecyclerViewHolder;

public abstract class AbstractChatViewHolder extends AbstractRecyclerViewHolder<IMMessageWrapper> {

    protected final IChatFunction mChatFunction;

    public AbstractChatViewHolder(final IChatFunction function, View itemView) {
        super(itemView);
        // Fails fast here so that no subclass ever works with a null function.
        if (function == null) {
            throw new NullPointerException("chat adapter can not be null");
        }
        mChatFunction = function;
    }
}
