/*
 * Concrete form of AbsSearchPageStatus that adds no behaviour, so the state views come from the
 * parent's defaults unless a view or layout is passed in.
 */
package com.galvibex.effectsoftware.widget.searchView;

import android.content.Context;
import android.view.View;

public class DefaultSearchPageStatus extends AbsSearchPageStatus {

    public DefaultSearchPageStatus(Context context) {
        super(context);
    }

    public DefaultSearchPageStatus(Context context, int resId) {
        super(context, resId);
    }

    public DefaultSearchPageStatus(Context context, View view) {
        super(context, view);
    }
}
