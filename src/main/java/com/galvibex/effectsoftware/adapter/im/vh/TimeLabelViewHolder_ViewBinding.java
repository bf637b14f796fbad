/*
 * Binding object for TimeLabelViewHolder. The constructor fills mTvTimeLabel from the source view
 * by id and type. unbind nulls both that field and the stored holder, so a second unbind throws
 * IllegalStateException.
 */
package com.galvibex.effectsoftware.adapter.im.vh;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public final class TimeLabelViewHolder_ViewBinding implements Unbinder {

    private TimeLabelViewHolder target;

    public TimeLabelViewHolder_ViewBinding(TimeLabelViewHolder target, View source) {
        this.target = target;

        target.mTvTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_chat_msg_time_label, "field 'mTvTimeLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        TimeLabelViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTimeLabel = null;
    }
}
