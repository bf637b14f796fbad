/*
 * Shows a bottom popup with a two-column picker of provinces and their cities, with nothing
 * preselected. The constructor converts the data into unselected ProvinceInfo/CityInfo entries
 * through transformList. onCreate binds the views, sets the title and calls initListener to fill
 * the left column. Tapping a province refills the right column with that province's cities.
 * Confirm passes the picker's current left and right selections to the listener from
 * setOnConfirmClick without closing the popup.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.response.house.ProvinceCityInfo;
import com.galvibex.effectsoftware.widget.cityPicker.CityPickerView;
import com.galvibex.effectsoftware.widget.cityPicker.entity.CityInfo;
import com.galvibex.effectsoftware.widget.cityPicker.entity.ProvinceInfo;
import com.galvibex.effectsoftware.widget.cityPicker.listener.ICityPickerClickListener;

import java.util.ArrayList;
import java.util.List;

public class SecondHouseCityPickerDialog extends BaseCustomerBottomPopupView{
    private CityPickerView mCityPickerView;
    private List<ProvinceInfo> mProvinceInfoList;

    private String mTitle;


    private TextView mTvCancel;
    private TextView mTvConfirm;
    private TextView mTvBottomCancel;
    private TextView mTvTitle;



    public SecondHouseCityPickerDialog(Context context, List<ProvinceCityInfo> dataList){
        super(context);
        // transformList returns an empty list for null or empty input, so mProvinceInfoList is
        // never null.
        mProvinceInfoList = transformList(dataList);
    }

    public SecondHouseCityPickerDialog(Context context, String title, List<ProvinceCityInfo> dataList){
        this(context,dataList);
        // The title is stored for onCreate, so it must be set before the popup is shown.
        mTitle = title;
    }



    @Override
    protected void onCreate() {
        super.onCreate();

        initView();

        mTvTitle.setText(mTitle);

        initListener();
    }

    private void initListener(){
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mTvBottomCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Only the left column is filled here. The right column gets data once a province is
        // tapped.
        mCityPickerView.notifyLeftAdapter(mProvinceInfoList);

        mCityPickerView.setLeftCityPickerClickListener(new ICityPickerClickListener() {
            @Override
            public void cityPickerClick(int position) {
                // 点击
                ProvinceInfo provinceInfo = mProvinceInfoList.get(position);
                mCityPickerView.notifyRightAdapter(provinceInfo.cityList);
            }
        });

        mCityPickerView.setRightCityPickerClickListener(new ICityPickerClickListener() {
            @Override
            public void cityPickerClick(int position) {
                // 点击
            }
        });

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup stays open after confirm; dismissing it is left to the listener.
                ProvinceInfo provinceInfo = mCityPickerView.getLeftSelectedInfo();
                CityInfo cityInfo = mCityPickerView.getRightSelectedInfo();

                if(mIConfirmClickListener != null){
                    mIConfirmClickListener.onConfirmClickListener(provinceInfo,cityInfo);
                }
            }
        });
    }

    private void initView(){
        mCityPickerView = findViewById(R.id.layout_city_picker_dialog_city_picker_view);
        mTvCancel = findViewById(R.id.layout_city_picker_dialog_tv_cancel);
        mTvConfirm = findViewById(R.id.layout_city_picker_dialog_tv_confirm);
        mTvBottomCancel = findViewById(R.id.layout_city_picker_dialog_tv_bottom_concel);
        mTvTitle = findViewById(R.id.layout_city_picker_dialog_tv_title);
    }

    /**
     * 数据转换
     */
    private List<ProvinceInfo> transformList(List<ProvinceCityInfo> modelList){
        List<ProvinceInfo> infoList = new ArrayList<>();

        if(modelList != null && modelList.size() > 0){
            for(ProvinceCityInfo model : modelList){
                ProvinceInfo provinceInfo = new ProvinceInfo();
                provinceInfo.isSelected = false;
                provinceInfo.provinceName = model.province;

                List<String> cityDataList = model.city;
                provinceInfo.cityList = new ArrayList<>();
                // Each model's city list must be non-null, because its size is read without a
                // check.
                int count = cityDataList.size();
                for(int i=0; i<count ; i++){
                    CityInfo cityInfo = new CityInfo();
                    cityInfo.isSelected = false;
                    cityInfo.cityName = cityDataList.get(i);
                    provinceInfo.cityList.add(cityInfo);
                }

                infoList.add(provinceInfo);
            }
        }

        return infoList;
    }

    private IConfirmClickListener mIConfirmClickListener;
    public void setOnConfirmClick(IConfirmClickListener listener){
        mIConfirmClickListener = listener;
    }

    /**
     * This has no effect before onCreate binds mTvTitle.
     */
    public void setTitle(String title){
        if(mTvTitle != null){
            mTvTitle.setText(title);
        }
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_second_house_city_pick_dialog;
    }


    public interface IConfirmClickListener{
        void onConfirmClickListener(ProvinceInfo provinceInfo, CityInfo cityInfo);
    }
}
