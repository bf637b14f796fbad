/*
 * Shows a two-choice sheet over the screen, one row for a new property and one for a second-hand
 * one, built on PositionPopupView with its own content layout. onCreate looks up the views and
 * wires the background to dismiss the sheet. It wires each row to call its listener and then
 * dismiss, and sets the choice panel's top margin from the real screen height. The creation-type
 * string passed to the constructor decides whether that margin is moved up by a further 60 dp.
 */
package com.galvibex.effectsoftware.widget.positionDialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norvoTro.utils.SizeUtils;
import com.galvibex.effectsoftware.R;

public class SecondHouseSelectorDialog extends PositionPopupView {
    /**
     * These are compared with mCreateFromType in onCreate. Only the activity value skips the extra
     * 60 dp shift, so any other string, including null, gets the fragment placement.
     */
    public static final String VALUE_CREATE_FROM_TYPE_FRAGMENT = "VALUE_CREATE_FROM_TYPE_FRAGMENT";
    public static final String VALUE_CREATE_FROM_TYPE_ACTIVITY = "VALUE_CREATE_FROM_TYPE_ACTIVITY";

    //Data
    private ICreateNewHouseListener mCreateNewHouseListener;
    private ICreateSecondHandListener mCreateSecondHandListener;
    private String mCreateFromType;

    //View
    RelativeLayout mRlContainer;
    LinearLayout mLlCreateNewHouse;
    LinearLayout mLlCreateSecondHand;
    private ImageView mIvIndicate;
    private LinearLayout mLlOperatorContainer;


    public SecondHouseSelectorDialog(Context context, String createFromType) {
        super(context);
        // Stored after super returns and read later in onCreate when the panel margin is computed.
        this.mCreateFromType = createFromType;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        mRlContainer = findViewById(R.id.layout_second_house_create_house_rl_container);
        mLlCreateNewHouse = findViewById(R.id.layout_second_house_create_house_ll_new);
        mLlCreateSecondHand = findViewById(R.id.layout_second_house_create_house_ll_second_hand);
        mIvIndicate = findViewById(R.id.layout_second_house_create_house_iv_point);
        mLlOperatorContainer = findViewById(R.id.layout_second_house_create_house_ll_operation);

        // A tap on the outer container outside the choice rows closes the sheet without calling
        // any listener.
        mRlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //新盘
        mLlCreateNewHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are optional; with none set, the row only dismisses the sheet.
                if (mCreateNewHouseListener != null) {
                    mCreateNewHouseListener.onCreateNewHouse();
                }
                dismiss();
            }
        });
        //二手
        mLlCreateSecondHand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCreateSecondHandListener != null) {
                    mCreateSecondHandListener.onCreateSecondHandHouse();
                }
                dismiss();
            }
        });


        // getRealMetrics reports the full physical display height, system bars included. The
        // result is null when no WindowManager is available.
        DisplayMetrics displayMetrics = getRealScreenheight(getContext());
        //向上移动 60dp指示view的高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlOperatorContainer.getLayoutParams();
        int topMargin = 0;
        // With no metrics the margin stays 0, or is negative in the fragment case. Example:
        // heightPixels 2400 with dp2px(200) returning 600 gives 1800 for the activity case, and
        // with dp2px(60) returning 180 gives 1620 otherwise.
        if (displayMetrics != null) {
            float scale = displayMetrics.density;
            topMargin = displayMetrics.heightPixels - SizeUtils.dp2px(getContext(), 200);
        }
        if (VALUE_CREATE_FROM_TYPE_ACTIVITY.equals(mCreateFromType)) {
            layoutParams.topMargin = topMargin;
        } else {
            layoutParams.topMargin = topMargin - SizeUtils.dp2px(getContext(), 60);
        }
        // Setting the params back makes the changed margin take effect on the next layout pass.
        mLlOperatorContainer.setLayoutParams(layoutParams);

    }

    /**
     * Returns null rather than throwing when the window service is missing, so callers must check
     * the result.
     */
    public DisplayMetrics getRealScreenheight(Context context) {
        DisplayMetrics dm = null;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            dm = new DisplayMetrics();
            wm.getDefaultDisplay().getRealMetrics(dm);
        }
        return dm;
    }

    private int getBottomBarHeight(Context context) {
        int result = 0;
        boolean isNavBarShow = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android") != 0;
        if (isNavBarShow) {
            int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Can be called before or after the sheet is shown, because the click handlers read the field
     * at click time.
     */
    public void setCreateNewHouseListener(ICreateNewHouseListener createNewHouseListener) {
        this.mCreateNewHouseListener = createNewHouseListener;
    }

    public void setCreateSecondHandListener(ICreateSecondHandListener createSecondHandListener) {
        this.mCreateSecondHandListener = createSecondHandListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_second_house_create_house_back;
    }



    public interface ICreateNewHouseListener {
        void onCreateNewHouse();
    }

    public interface ICreateSecondHandListener {
        void onCreateSecondHandHouse();
    }


}
