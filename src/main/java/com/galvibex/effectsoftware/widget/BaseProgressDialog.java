package com.galvibex.effectsoftware.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Spinner progress dialog for saves and loads that the user waits out: a touch outside does not
 * close it, the back key still does.
 */
public class BaseProgressDialog extends ProgressDialog {

    public BaseProgressDialog(Context context) {
        super(context);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        setCanceledOnTouchOutside(false);
    }
}
