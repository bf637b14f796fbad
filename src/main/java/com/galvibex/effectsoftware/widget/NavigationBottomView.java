/*
 * Plain LinearLayout with no behaviour of its own; the one- and two-argument constructors chain to
 * the three-argument one, passing a null attribute set and a defStyleAttr of -1.
 */
package com.galvibex.effectsoftware.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NavigationBottomView extends LinearLayout {

    public NavigationBottomView(Context context) {
        this(context, null);
    }

    public NavigationBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NavigationBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
