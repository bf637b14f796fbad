/*
 * Builds every feed row in code inside the constructor. The item view must be a vertical
 * LinearLayout, since LinearLayout params are used on it. It receives, in order, a title, a
 * folding content text, a FrameLayout body and a bottom row of time and share icon. The body is
 * handed to the subclass's initSubView before the bottom row exists, so the media always sits
 * between the text and the time. Callers bind data by setting the public views directly, and
 * viewType records which adapter type made the holder.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.dy.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.ExpandTextView;

/**
 * Row of the dynamic feed. The item layout is a plain vertical container; the holder fills it:
 * title, folding content text, the media body that each subclass builds, then the time with a
 * share button. viewType is the adapter view type the holder was made for.
 */
public abstract class DYViewHolder extends RecyclerView.ViewHolder {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    public int viewType;

    public TextView titleTv;
    public ExpandTextView contentTv;
    public TextView timeTv;
    public View shareBtn;

    public DYViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
        Context context = itemView.getContext();
        ViewGroup container = (ViewGroup) itemView;
        // 15dp is converted once and reused for all spacing; for example, at density 2 it is 30px,
        // giving 30px sides and top, a 15px bottom and 15px gaps.
        int padding = dp2px(context, 15);
        container.setPadding(padding, padding, padding, padding / 2);

        titleTv = new TextView(context);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleTv.setTextColor(Color.parseColor("#333333"));
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        container.addView(titleTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        contentTv = new ExpandTextView(context);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = padding / 2;
        container.addView(contentTv, contentParams);

        FrameLayout body = new FrameLayout(context);
        LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bodyParams.topMargin = padding / 2;
        container.addView(body, bodyParams);
        // This runs during the super constructor, before any subclass field initializers. Subclass
        // fields set here must therefore be declared without initializers, or they would be reset
        // afterwards.
        initSubView(body);

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        container.addView(bottom, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // timeTv's parent is the bottom row; HouseDYViewHolder relies on that to insert the author
        // in front of it.
        timeTv = new TextView(context);
        timeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        timeTv.setTextColor(Color.parseColor("#999999"));
        // Zero width with weight 1 makes the time take all spare width, which pushes the share
        // icon to the right end.
        bottom.addView(timeTv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        ImageView shareIv = new ImageView(context);
        shareIv.setImageResource(R.mipmap.ic_dy_share);
        shareIv.setPadding(padding / 2, padding / 2, 0, padding / 2);
        bottom.addView(shareIv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        shareBtn = shareIv;
    }

    /**
     * Builds the media part of the row (pictures, video) into body.
     */
    protected abstract void initSubView(FrameLayout body);

    /**
     * The cast truncates: 15dp at density 1.5 is 22.5 and becomes 22.
     */
    protected static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
