package com.galvibex.effectsoftware.widget;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Dialog around a content view the caller sets, styled by the theme it is given (for example
 * basic_dialog_style: no title, transparent window, keyboard shown with the window resized).
 */
public class BasicDialog extends AppCompatDialog {

    public BasicDialog(Context context, int theme) {
        super(context, theme);
    }
}
