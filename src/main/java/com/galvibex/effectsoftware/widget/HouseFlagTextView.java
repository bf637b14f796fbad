/*
 * Small tag label for list items: given a flag object, it shows the flag's name and styles itself
 * as a compact single-line chip. The chip's background drawable and text color are chosen from the
 * flag's numeric type. The type constants below are the values the switch matches against
 * flagType. All styling is applied inside setHouseTypeFlag, so a view reused for another flag is
 * restyled on each call, except for colors and backgrounds on types with no matching case.
 */
package com.galvibex.effectsoftware.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.norvoTro.utils.SizeUtils;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.house.HouseListTypeFlag;

/**
 * 首页列表标签
 */
public class HouseFlagTextView extends AppCompatTextView {

    //默认补充背景，灰色
    public static final int FLAG_TYPE_DEFAULT = 12;
    //商铺类型
    public static final int FLAG_TYPE_BUSINESS = 3;
    //住宅类型
    public static final int FLAG_TYPE_RESIDENCE = 1;
    //零售类型
    public static final int FLAG_TYPE_RETAIL = 11;
    //全部在售
    public static final int FLAG_TYPE_SALING = 0;
    //其他
    public static final int FLAG_TYPE_OTHER = 2;
    //外呼房源
    public static final int FLAG_TYPE_HOUSE_SOURCE = 13;
    //楼盘楼市-政策解读
    public static final int FLAG_TYPE_NEWS_POLICY = 4;
    //楼盘楼市-购房指南
    public static final int FLAG_TYPE_NEWS_GUIDE = 5;
    //楼盘楼市-实景评测
    public static final int FLAG_TYPE_NEWS_EVALUATE = 6;
    //楼盘楼市-策划案例
    public static final int FLAG_TYPE_NEWS_PLAN = 7;
    //楼盘楼市-公司动态
    public static final int FLAG_TYPE_NEWS_COMPANY = 8;
    //楼盘楼市-市场走势
    public static final int FLAG_TYPE_NEWS_MARKET = 9;
    //楼盘楼市-项目点评
    public static final int FLAG_TYPE_NEWS_POINT = 10;


    /**
     * Holds the last flag passed to setHouseTypeFlag.
     */
    private HouseListTypeFlag houseTypeFlag;

    public HouseFlagTextView(Context context) {
        this(context, null);
    }

    public HouseFlagTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HouseFlagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The flag must not be null, because its name is read at once.
     */
    public void setHouseTypeFlag(HouseListTypeFlag houseTypeFlag) {
        this.houseTypeFlag = houseTypeFlag;
        this.setText(houseTypeFlag.flagName);
        // This replaces any layout params from XML, and the 5dp
        // right margin spaces flags placed in a row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = SizeUtils.dp2px(getContext(), 5f);
        setLayoutParams(params);
        // The single-argument setTextSize uses scaled pixels, so the label text is 10sp.
        this.setTextSize(10);
        // The same padding is applied on the left and right and none on the top and bottom, so the
        // chip's height follows the text.
        this.setPadding(
                SizeUtils.dp2px(getContext(), 6),
                0,
                SizeUtils.dp2px(getContext(), 6),
                0);
        this.setGravity(Gravity.CENTER);
        // One line with a trailing ellipsis keeps a long flag name from wrapping inside the chip.
        this.setMaxLines(1);
        this.setEllipsize(TextUtils.TruncateAt.END);
        // Each known type picks a background drawable and a text color. The news types 4 to 10
        // each get their own tag background. Types 2, 11, 12 and 13 share the plain flag shape and
        // differ only in text color, and types 2 and 12 look identical.
        switch (houseTypeFlag.flagType) {
            // Type 0 (all on sale) gets the blue flag shape with matching blue text.
            case FLAG_TYPE_SALING:
                setBackgroundResource(R.drawable.shape_common_flag_blue);
                setTextColor(getResources().getColor(R.color.common_color_0073FF));
                break;
            case FLAG_TYPE_OTHER:
                setBackgroundResource(R.drawable.shape_common_flag);
                setTextColor(getResources().getColor(R.color.common_color_999999));
                break;
            // Type 1 (residence) gets the light orange shape with orange text.
            case FLAG_TYPE_RESIDENCE:
                setBackgroundResource(R.drawable.shape_common_flag_light_orange);
                setTextColor(getResources().getColor(R.color.color_ff5400));
                break;
            case FLAG_TYPE_RETAIL:
                setBackgroundResource(R.drawable.shape_common_flag);
                setTextColor(getResources().getColor(R.color.common_color_555555));
                break;
            case FLAG_TYPE_DEFAULT:
                setBackgroundResource(R.drawable.shape_common_flag);
                setTextColor(getResources().getColor(R.color.common_color_999999));
                break;
            case FLAG_TYPE_HOUSE_SOURCE:
                setBackgroundResource(R.drawable.shape_common_flag);
                setTextColor(getResources().getColor(R.color.common_color_333333));
                break;
            case FLAG_TYPE_NEWS_POLICY:
                this.setBackgroundResource(R.drawable.shape_act_news_list_tag_bg_policy);
                this.setTextColor(getResources().getColor(R.color.common_color_0073FF));
                break;
            case FLAG_TYPE_NEWS_GUIDE:
                this.setBackgroundResource(R.drawable.shape_act_news_list_tag_bg_guide);
                this.setTextColor(getResources().getColor(R.color.common_color_FF5A00));
                break;
            case FLAG_TYPE_NEWS_EVALUATE:
                this.setBackgroundResource(R.drawable.shape_act_news_list_tag_bg_evaluate);
                this.setTextColor(getResources().getColor(R.color.common_color_B9824E));
                break;
            case FLAG_TYPE_NEWS_PLAN:
                this.setBackgroundResource(R.drawable.shape_act_news_list_tag_bg_plan);
                this.setTextColor(getResources().getColor(R.color.common_color_EC0016));
                break;
            case FLAG_TYPE_NEWS_COMPANY:
                this.setBackgroundResource(R.drawable.shape_act_news_list_tag_bg_company);
                this.setTextColor(getResources().getColor(R.color.common_color_00A0BD));
                break;
            case FLAG_TYPE_NEWS_MARKET:
                this.setBackgroundResource(R.drawable.shape_act_news_list_tag_bg_market);
                this.setTextColor(getResources().getColor(R.color.common_color_8049FF));
                break;
            case FLAG_TYPE_NEWS_POINT:
                this.setBackgroundResource(R.drawable.shape_act_news_list_tag_bg_point);
                this.setTextColor(getResources().getColor(R.color.common_color_00B275));
                break;
            // Types without a case, such as FLAG_TYPE_BUSINESS (3), keep whatever background and
            // text color the view already had, for example from a previous flag when the view is
            // reused.
            default:
                break;

        }
    }
}
