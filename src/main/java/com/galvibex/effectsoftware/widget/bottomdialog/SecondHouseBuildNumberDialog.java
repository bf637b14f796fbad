/*
 * Shows a bottom popup with a two-column picker. The left column lists provinces and the right
 * lists their cities. An entry matching the given text is preselected, and the chosen pair is
 * reported on confirm. The constructor runs transformList, which converts the data into
 * ProvinceInfo/CityInfo entries and records where the match sits in mSelectedParentPosition and
 * mSelectedChildPosition. onCreate then binds the views and calls initListener, which pushes those
 * lists and positions into CityPickerView. Tapping a left entry whose name contains the fixed
 * custom text opens BuildNumberEditDialog in place of this popup.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.response.house.ProvinceCityInfo;
import com.galvibex.effectsoftware.widget.centerDialog.BuildNumberEditDialog;
import com.galvibex.effectsoftware.widget.cityPicker.CityPickerView;
import com.galvibex.effectsoftware.widget.cityPicker.entity.CityInfo;
import com.galvibex.effectsoftware.widget.cityPicker.entity.ProvinceInfo;
import com.galvibex.effectsoftware.widget.cityPicker.listener.ICityPickerClickListener;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

public class SecondHouseBuildNumberDialog extends BaseCustomerBottomPopupView{
    private CityPickerView mCityPickerView;
    private List<ProvinceInfo> mProvinceInfoList;

    private String mSelectedContent;
    private String mTitle;

    private TextView mTvCancel;
    private TextView mTvConfirm;
    private TextView mTvBottomCancel;
    private TextView mTvTitle;

    /**
     * Stays true unless transformList finds a match. showEditDialog prefills the edit dialog with
     * mSelectedContent only while this is true, and with an empty string otherwise.
     */
    private boolean isCustomer;

    private int mSelectedParentPosition = 0;
    /**
     * -1 means no city matched. initListener then marks the first province and its first city as
     * selected, and passes -1 on to the right column.
     */
    private int mSelectedChildPosition = -1;
    private BuildNumberEditDialog.IBuildNumberCenterConfirmClick mBuildNumberCenterConfirmClick;



    public SecondHouseBuildNumberDialog(Context context, List<ProvinceCityInfo> dataList){
        super(context);
        isCustomer = true;
        mProvinceInfoList = transformList(dataList);
    }

    public SecondHouseBuildNumberDialog(Context context, String title, String selectedContent, List<ProvinceCityInfo> dataList){
        super(context);
        isCustomer = true;
        mSelectedContent = selectedContent;
        mTitle = title;
        mProvinceInfoList = transformList(dataList);
    }



    @Override
    protected void onCreate() {
        super.onCreate();

        initView();

        // The first constructor never sets mTitle, so the title view receives null there.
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

        // This default selection happens only when transformList found no match. That leaves the
        // first entry highlighted instead of nothing.
        if(mSelectedChildPosition == -1 && mProvinceInfoList != null && !mProvinceInfoList.isEmpty()){
            ProvinceInfo provinceInfo = mProvinceInfoList.get(0);
            if(provinceInfo != null){
                provinceInfo.isSelected = true;
            }

            if(provinceInfo.cityList != null && !provinceInfo.cityList.isEmpty()){
                CityInfo cityInfo = provinceInfo.cityList.get(0);
                if(cityInfo != null){
                    cityInfo.isSelected = true;
                }
            }
        }

        mCityPickerView.notifyLeftAdapter(mProvinceInfoList);
        if(!mProvinceInfoList.isEmpty()){
            // The right column shows the cities of the matched province. For example, if the
            // selected text is the fourth city of the second province, it gets that city list with
            // position 3.
            mCityPickerView.notifyRightAdapter(mProvinceInfoList.get(mSelectedParentPosition).cityList, mSelectedChildPosition);
        }

        mCityPickerView.setLeftCityPickerClickListener(new ICityPickerClickListener() {
            @Override
            public void cityPickerClick(int position) {
                // 点击
                ProvinceInfo provinceInfo = mProvinceInfoList.get(position);

                // A custom entry opens the edit dialog, which receives the callback from
                // setBuildNumberCenterConfirmClick, and then closes this popup. The right column
                // is still refreshed afterwards.
                if(provinceInfo != null && !TextUtils.isEmpty(provinceInfo.provinceName) && provinceInfo.provinceName.contains("自定义")){
                    showEditDialog();
                    SecondHouseBuildNumberDialog.this.dismiss();
                }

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
                // Confirm only forwards the picker's current selections and does not dismiss, so
                // the listener must close the popup if needed.
                ProvinceInfo provinceInfo = mCityPickerView.getLeftSelectedInfo();
                CityInfo cityInfo = mCityPickerView.getRightSelectedInfo();

                if(mIConfirmClickListener != null){
                    mIConfirmClickListener.onConfirmClickListener(provinceInfo,cityInfo);
                }
            }
        });
    }

    private void initView(){
        mCityPickerView = findViewById(R.id.layout_build_number_dialog_city_picker_view);
        mTvCancel = findViewById(R.id.layout_build_number_dialog_tv_cancel);
        mTvConfirm = findViewById(R.id.layout_build_number_dialog_tv_confirm);
        mTvBottomCancel = findViewById(R.id.layout_build_number_dialog_tv_bottom_concel);
        mTvTitle = findViewById(R.id.layout_build_number_dialog_tv_title);
    }

    /**
     * 数据转换
     */
    private List<ProvinceInfo> transformList(List<ProvinceCityInfo> modelList){
        List<ProvinceInfo> infoList = new ArrayList<>();

        if(modelList != null && modelList.size() > 0){
            int count = modelList.size();
            for(int i=0 ; i<count ; i++){
                ProvinceCityInfo model = modelList.get(i);
                ProvinceInfo provinceInfo = new ProvinceInfo();
                provinceInfo.isSelected = false;
                provinceInfo.provinceName = model.province;

                List<String> cityDataList = model.city;
                provinceInfo.cityList = new ArrayList<>();
                // Every model must carry a non-null city list, since its size is read without a
                // check.
                int cityCount = cityDataList.size();
                for(int j=0; j<cityCount ; j++){
                    CityInfo cityInfo = new CityInfo();
                    cityInfo.isSelected = false;
                    cityInfo.cityName = cityDataList.get(j);

                    // The comparison is an exact equality on the city name. When names repeat,
                    // every copy is flagged as selected, and the last one wins the stored
                    // positions.
                    if(!TextUtils.isEmpty(mSelectedContent) && mSelectedContent.equals(cityInfo.cityName)){
                        cityInfo.isSelected = true;
                        provinceInfo.isSelected = true;
                        mSelectedParentPosition = i;
                        mSelectedChildPosition = j;

                        isCustomer = false;
                    }

                    provinceInfo.cityList.add(cityInfo);
                }

                infoList.add(provinceInfo);
            }

            // A third province whose name equals the selected text is chosen with child position
            // 0. This overrides any city match found earlier. For example, with four provinces and
            // the third named like mSelectedContent, the positions become 2 and 0.
            if(infoList.size() > 2 && infoList.get(2).provinceName.equals(mSelectedContent)){
                infoList.get(2).isSelected = true;

                mSelectedParentPosition = 2;
                mSelectedChildPosition = 0;
                isCustomer = false;
            }
        }




        return infoList;
    }

    private IConfirmClickListener mIConfirmClickListener;
    public void setOnConfirmClick(IConfirmClickListener listener){
        mIConfirmClickListener = listener;
    }

    public void setBuildNumberCenterConfirmClick(BuildNumberEditDialog.IBuildNumberCenterConfirmClick buildNumberCenterConfirmClick) {
        mBuildNumberCenterConfirmClick = buildNumberCenterConfirmClick;
    }

    /**
     * Before onCreate mTvTitle is null, so the call is ignored. onCreate also overwrites the title
     * with mTitle, so this only sticks after the popup is shown.
     */
    public void setTitle(String title){
        if(mTvTitle != null){
            mTvTitle.setText(title);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_second_house_building_number_dialog;
    }

    private void showEditDialog(){
        BuildNumberEditDialog editDialog = new BuildNumberEditDialog(getContext(),isCustomer ? mSelectedContent:"");
        editDialog.setBuildNumberCenterConfirmClick(mBuildNumberCenterConfirmClick);

        // The edit dialog is shown as its own XPopup; it is not nested inside this popup.
        new XPopup.Builder(getContext()).asCustom(editDialog).show();
    }

    public interface IConfirmClickListener{
        void onConfirmClickListener(ProvinceInfo provinceInfo, CityInfo cityInfo);
    }
}
