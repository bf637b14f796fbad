/*
 * Bottom popup that shows a single vertical list of areas and reports the chosen one. The
 * constructor only stores the context and the list; onCreate looks up the views and then, in
 * initListener, binds the cancel buttons, builds the adapter from the stored list and hooks up
 * confirm. Confirm reads the adapter's selection at tap time and dismisses only when a listener is
 * set, so without a listener confirm does nothing.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.response.house.ProvinceCityInfo;
import com.galvibex.effectsoftware.widget.cityPicker.adapter.AreaPickerAdapter;
import com.galvibex.effectsoftware.widget.cityPicker.entity.AreaInfo;
import com.galvibex.effectsoftware.widget.cityPicker.entity.CityInfo;
import com.galvibex.effectsoftware.widget.cityPicker.entity.ProvinceInfo;

import java.util.ArrayList;
import java.util.List;

public class SecondHouseAreaPickerDialog extends BaseCustomerBottomPopupView {

    private RecyclerView mRvArea;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private TextView mTvBottomCancel;

    private IConfirmClickListener mIConfirmClickListener;
    /**
     * Kept exactly as passed to the constructor and handed to the adapter without a copy being
     * made here.
     */
    private List<AreaInfo> areaInfos;

    private Context context;
    private AreaPickerAdapter areaPickerAdapter;

    public SecondHouseAreaPickerDialog(Context context, List<AreaInfo> areaInfos) {
        super(context);
        this.context = context;
        this.areaInfos = areaInfos;

    }

    /**
     * initView must run before initListener, because initListener calls methods on the views it
     * finds.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initListener();
    }

    /**
     * Besides the click handlers, this method also builds the list's layout manager and adapter,
     * so the list stays empty until onCreate runs.
     */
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

        // Vertical and not reversed, so the first area in the list appears at the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRvArea.setLayoutManager(linearLayoutManager);
        areaPickerAdapter = new AreaPickerAdapter(areaInfos);
        mRvArea.setAdapter(areaPickerAdapter);
        areaPickerAdapter.notifyDataSetChanged();

        // The listener receives whatever the adapter reports as selected at the moment of the tap.
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIConfirmClickListener != null) {
                    mIConfirmClickListener.onConfirmClickListener(areaPickerAdapter.getSelectedItem());
                    dismiss();
                }
            }
        });
    }

    private void initView() {
        mRvArea = findViewById(R.id.layout_area_picker_rv);
        mTvCancel = findViewById(R.id.layout_area_picker_dialog_tv_cancel);
        mTvConfirm = findViewById(R.id.layout_area_picker_dialog_tv_confirm);
        mTvBottomCancel = findViewById(R.id.layout_area_picker_dialog_tv_bottom_concel);
        mTvBottomCancel = findViewById(R.id.layout_area_picker_dialog_tv_bottom_concel);
    }

    private List<ProvinceInfo> transformList(List<ProvinceCityInfo> data) {
        List<ProvinceInfo> provinceInfos = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (ProvinceCityInfo infoBean : data) {
                // 省份信息
                ProvinceInfo provinceInfo = new ProvinceInfo();
                provinceInfo.isSelected = false;
                provinceInfo.provinceName = infoBean.province;
                // 城市信息
                List<String> cityList = infoBean.city;
                List<CityInfo> cityInfoList = new ArrayList<>();
                for (int i = 0, len = cityList.size(); i < len; i++) {
                    CityInfo cityInfo = new CityInfo();
                    cityInfo.isSelected = false;
                    cityInfo.cityName = cityList.get(i);
                    cityInfoList.add(cityInfo);
                }
                provinceInfo.cityList = cityInfoList;
                provinceInfos.add(provinceInfo);
            }
        }
        return provinceInfos;
    }

    /**
     * Only the last listener set is kept; it has to be set before confirm is tapped, or the tap is
     * ignored.
     */
    public void setOnConfirmClick(IConfirmClickListener listener) {
        this.mIConfirmClickListener = listener;
    }

    public interface IConfirmClickListener {
        void onConfirmClickListener(AreaInfo areaInfos);
    }

    /**
     * The layout must provide the RecyclerView and all three text views found in initView, since
     * none of them is checked for null.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_second_house_area_pick_dialog;
    }


}
