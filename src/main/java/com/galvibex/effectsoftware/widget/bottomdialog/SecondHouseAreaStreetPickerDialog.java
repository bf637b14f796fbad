/*
 * Bottom popup for a two-level pick: areas on the left and the streets of the chosen area on the
 * right, both shown by an AreaPickerView. The constructor turns the given areas into fresh
 * unselected AreaInfo entries with StreetInfo children; onCreate finds the views, applies the
 * stored title and wires the listeners. Tapping a left entry loads that area's streets into the
 * right side, and confirm passes both current selections to the listener without dismissing.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.cityPicker.AreaPickerView;
import com.galvibex.effectsoftware.widget.cityPicker.entity.AreaInfo;
import com.galvibex.effectsoftware.widget.cityPicker.entity.StreetInfo;
import com.galvibex.effectsoftware.widget.cityPicker.listener.ICityPickerClickListener;

import java.util.ArrayList;
import java.util.List;

public class SecondHouseAreaStreetPickerDialog extends BaseCustomerBottomPopupView {

    private AreaPickerView mAreaPickerView;
    private TextView mTvTitle;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private TextView mTvBottomCancel;

    private IConfirmClickListener mIConfirmClickListener;


    /**
     * Built by transformList, so it holds new objects and not the caller's; the left side is
     * filled from this list, which keeps left positions aligned with its indices.
     */
    private List<AreaInfo> mAreaInfoList;
    /**
     * Stays null when the two-argument constructor is used, and a TextView shows null as empty
     * text.
     */
    private String mTitle;

    public SecondHouseAreaStreetPickerDialog(Context context, List<AreaInfo> list) {
        super(context);
        mAreaInfoList = transformList(list);
    }

    /**
     * The title is only stored here, because the title view is not found until onCreate.
     */
    public SecondHouseAreaStreetPickerDialog(Context context, String title, List<AreaInfo> list) {
        this(context, list);
        this.mTitle = title;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        // Applied after initView, since mTvTitle is null until then.
        mTvTitle.setText(mTitle);
        initListener();
    }

    private void initListener() {
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvBottomCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //设置数据
        //1. 左边 一级
        mAreaPickerView.notifyLeftAdapter(mAreaInfoList);
        // The left list is filled just above before this listener is set, so a tapped position
        // always refers to an entry of mAreaInfoList.
        mAreaPickerView.setLeftCityPickerClickListener(new ICityPickerClickListener() {
            @Override
            public void cityPickerClick(int position) {
                // Positions index mAreaInfoList, the same list given to the left adapter, so
                // the two stay aligned.
                AreaInfo selectedAreaInfo = mAreaInfoList.get(position);
                // Replaces the right side with the tapped area's street list, for example the two
                // streets built for area A in the transformList example.
                mAreaPickerView.notifyRightAdapter(selectedAreaInfo.streets);
            }
        });
        //2. 右边 二级
        mAreaPickerView.setRightCityPickerClickListener(new ICityPickerClickListener() {
            // Right-side taps need no handling here; the street selection is read back when
            // confirm is tapped.
            @Override
            public void cityPickerClick(int position) {
                //点击城市的回调,非必需
            }
        });


        // Reads both selections at tap time and does not dismiss, so the listener must close the
        // popup itself.
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AreaInfo selectedArea = mAreaPickerView.getLeftSelectedInfo();
                StreetInfo selectedStreet = mAreaPickerView.getRightSelectedInfo();
                if (mIConfirmClickListener != null) {
                    mIConfirmClickListener.onConfirmClickListener(selectedArea, selectedStreet);
                }
            }
        });
    }

    private void initView() {
        mAreaPickerView = findViewById(R.id.layout_city_picker_dialog_city_picker_view);
        mTvCancel = findViewById(R.id.layout_city_picker_dialog_tv_cancel);
        mTvConfirm = findViewById(R.id.layout_city_picker_dialog_tv_confirm);
        mTvBottomCancel = findViewById(R.id.layout_city_picker_dialog_tv_bottom_concel);
        mTvTitle = findViewById(R.id.layout_city_picker_dialog_tv_title);
    }

    /**
     * Copies each area's name and turns every element of its streetList into an unselected
     * StreetInfo. For example, one input area "A" with streetList ["s1","s2"] gives one AreaInfo
     * "A" whose streets hold two StreetInfo "s1" and "s2". A null or empty input gives an empty
     * list, while a null streetList throws a NullPointerException.
     */
    private List<AreaInfo> transformList(List<AreaInfo> data) {
        List<AreaInfo> areaInfos = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (AreaInfo infoBean : data) {
                // 区域信息
                AreaInfo areaInfo = new AreaInfo();
                areaInfo.isSelected = false;
                areaInfo.area = infoBean.area;
                // 街道信息
                List<?> streetList = infoBean.streetList;
                List<StreetInfo> streetInfos = new ArrayList<>();
                for (int i = 0, len = streetList.size(); i < len; i++) {
                    StreetInfo streetInfo = new StreetInfo();
                    streetInfo.isSelected = false;
                    // Each street element is cast to String, so a non-String element throws a
                    // ClassCastException.
                    streetInfo.street = (String) streetList.get(i);
                    streetInfos.add(streetInfo);
                }
                areaInfo.streets = streetInfos;
                areaInfos.add(areaInfo);
            }
        }
        return areaInfos;
    }

    public void setOnConfirmClick(IConfirmClickListener listener) {
        this.mIConfirmClickListener = listener;
    }

    public interface IConfirmClickListener {
        void onConfirmClickListener(AreaInfo areaInfo, StreetInfo streetInfo);
    }

    /**
     * Before onCreate this call does nothing and does not update mTitle, so a title that must show
     * from the start has to come through the three-argument constructor.
     */
    public void setTitle(String title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    /**
     * The layout must contain the AreaPickerView and the four text views looked up in initView.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_second_house_area_street_pick_dialog;
    }


}
