package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

/**
 * Base of the app's bottom popups. The content floats getPaddingSize() dp off the left, right and
 * bottom edges of the screen; a popup whose layout should touch the edges returns 0, and a negative
 * size pulls the content past the edges (to cancel margins the layout itself has).
 */
public abstract class BaseCustomerBottomPopupView extends BottomPopupView {

    public BaseCustomerBottomPopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * Gap, in dp, between the content and the left, right and bottom screen edges.
     */
    protected int getPaddingSize() {
        return 10;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getPaddingSize(), getResources().getDisplayMetrics());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getPopupContentView().getLayoutParams();
        params.setMargins(padding, params.topMargin, padding, padding);
        getPopupContentView().setLayoutParams(params);
    }
}
