// Stand-in for zaaach CityPicker: com.zaaach.citypicker.adapter.decoration.SectionItemDecoration (draws the section title above the first city of each section).
package com.zaaach.citypicker.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaaach.citypicker.model.City;

import java.util.List;

/** The list must be the one the adapter shows, since adapter positions index it. */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {
    private List<City> mData;
    private final Paint mBackgroundPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mSectionHeight;
    private final int mTextOffsetX;

    public SectionItemDecoration(Context context, List<City> data) {
        mData = data;
        float density = context.getResources().getDisplayMetrics().density;
        mSectionHeight = (int) (28 * density);
        mTextOffsetX = (int) (16 * density);
        mBackgroundPaint.setColor(Color.parseColor("#F5F5F5"));
        mTextPaint.setColor(Color.parseColor("#999999"));
        mTextPaint.setTextSize(13 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<City> data) {
        mData = data;
    }

    private boolean startsSection(int position) {
        if (position < 0 || mData == null || position >= mData.size()) {
            return false;
        }
        return position == 0 || !mData.get(position).getSection().equals(mData.get(position - 1).getSection());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, startsSection(parent.getChildAdapterPosition(view)) ? mSectionHeight : 0, 0, 0);
    }

    /**
     * Section titles scroll with their rows. This stub has no onDrawOver, so unlike CityPicker's
     * decoration no section title stays pinned at the top of the list.
     */
    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsSection(position)) {
                int bottom = child.getTop();
                canvas.drawRect(parent.getPaddingLeft(), bottom - mSectionHeight, parent.getWidth() - parent.getPaddingRight(), bottom, mBackgroundPaint);
                float baseline = bottom - (mSectionHeight - mTextPaint.getTextSize()) / 2 - mTextPaint.descent() / 2;
                canvas.drawText(mData.get(position).getSection(), parent.getPaddingLeft() + mTextOffsetX, baseline, mTextPaint);
            }
        }
    }
}
