package com.galvibex.effectsoftware.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows confirm dialogs built on AlertDialog and returns them already shown, so callers can still
 * resize the window or change how the dialog is closed. A null or empty button text leaves that
 * button out; an empty title leaves the title out.
 */
public class DialogUtils {

    /**
     * A dialog around a custom content view (usually a TextView the caller styled), under an
     * optional title.
     */
    public static Dialog showContentDialog(Context context, View contentView, String title,
                                           String positiveText, DialogInterface.OnClickListener positiveListener,
                                           String negativeText, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = createBuilder(context, title, null, positiveText, positiveListener, negativeText, negativeListener);
        if (contentView != null) {
            builder.setView(contentView);
        }
        return builder.show();
    }

    /**
     * A question that must be answered with a button: a touch outside does not close it.
     */
    public static Dialog showAlertDialog(Context context, String title, String message,
                                         String positiveText, DialogInterface.OnClickListener positiveListener,
                                         String negativeText, DialogInterface.OnClickListener negativeListener) {
        AlertDialog dialog = createBuilder(context, title, message, positiveText, positiveListener, negativeText, negativeListener).show();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * An alert that a touch outside closes too; dismissListener hears every way of closing it.
     */
    public static Dialog showCanOutSideAlertDialog(Context context, String title, String message,
                                                   String negativeText, DialogInterface.OnClickListener negativeListener,
                                                   String positiveText, DialogInterface.OnClickListener positiveListener,
                                                   DialogInterface.OnDismissListener dismissListener) {
        AlertDialog dialog = createBuilder(context, title, message, positiveText, positiveListener, negativeText, negativeListener)
                .setOnDismissListener(dismissListener)
                .show();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * A titled message with two buttons, closed by a touch outside unless the caller turns that
     * off.
     */
    public static Dialog showMessageDialog(Context context, String title, String message,
                                           String positiveText, DialogInterface.OnClickListener positiveListener,
                                           String negativeText, DialogInterface.OnClickListener negativeListener) {
        return createBuilder(context, title, message, positiveText, positiveListener, negativeText, negativeListener).show();
    }

    private static AlertDialog.Builder createBuilder(Context context, String title, String message,
                                                     String positiveText, DialogInterface.OnClickListener positiveListener,
                                                     String negativeText, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder;
    }
}
