package com.galvibex.effectsoftware.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ScrollView;

/**
 * ScrollView whose height is limited to at most 100dp.
 */
public class MaxHeightScrollView extends ScrollView {

	public MaxHeightScrollView(Context context) {
		this(context, null);
	}

	public MaxHeightScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try {
			// The metrics come from the resources, so any context works, an Activity or a
			// themed wrapper.
			DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
			// The cap is 100dp in pixels. For example, density 2.0 gives 200px and density 3.0
			// gives 300px.
			final int height = (int) (100 * displayMetrics.density);
			// AT_MOST lets shorter content keep its own height. The parent's height spec is
			// replaced, not combined.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height,
					MeasureSpec.AT_MOST);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
