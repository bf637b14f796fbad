/*
 * Two-column picker with provinces in a vertical list on the left and cities in a vertical list on
 * the right, inflated from a single layout into this LinearLayout. The view owns both backing
 * lists and passes them to the adapters by reference. Each update mutates a list in place and then
 * asks that list's adapter to rebind. Selection state and click dispatch belong to the adapters;
 * this view only forwards listeners, feeds data and reads selections back. The columns are
 * independent here, so the city list changes only when notifyRightAdapter is called.
 */
package com.galvibex.effectsoftware.widget.cityPicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.cityPicker.adapter.CityPickerLeftAdapter;
import com.galvibex.effectsoftware.widget.cityPicker.adapter.CityPickerRightAdapter;
import com.galvibex.effectsoftware.widget.cityPicker.entity.CityInfo;
import com.galvibex.effectsoftware.widget.cityPicker.entity.ProvinceInfo;
import com.galvibex.effectsoftware.widget.cityPicker.listener.ICityPickerClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     @desc : 城市选择器
 * </pre>
 */
public class CityPickerView extends LinearLayout {

    private RecyclerView mLeftRv;
    private RecyclerView mRightRv;

    /**
     * Both lists are created once in initView and never replaced. Replacing either one would leave
     * its adapter reading the old list.
     */
    private List<ProvinceInfo> mProvinceInfoList;
    private List<CityInfo> mCityInfoList;

    private CityPickerLeftAdapter mCityPickerLeftAdapter;
    private CityPickerRightAdapter mCityPickerRightAdapter;

    public CityPickerView(Context context) {
        this(context, null);
    }

    public CityPickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CityPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // Attaching the inflated layout to this view is what makes the two RecyclerViews findable
        // by the lookups that follow.
        LayoutInflater.from(context).inflate(R.layout.layout_city_picker, this, true);

        mLeftRv = findViewById(R.id.layout_city_picker_rv_left);
        mRightRv = findViewById(R.id.layout_city_picker_rv_right);

        //左侧省列表
        LinearLayoutManager layoutManagerLeft = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        mLeftRv.setLayoutManager(layoutManagerLeft);
        mProvinceInfoList = new ArrayList<>();
        mCityPickerLeftAdapter = new CityPickerLeftAdapter(mProvinceInfoList);
        mLeftRv.setAdapter(mCityPickerLeftAdapter);

        //右侧市列表
        LinearLayoutManager layoutManagerRight = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        mRightRv.setLayoutManager(layoutManagerRight);
        mCityInfoList = new ArrayList<>();
        mCityPickerRightAdapter = new CityPickerRightAdapter(mCityInfoList);
        mRightRv.setAdapter(mCityPickerRightAdapter);

    }

    public void setLeftCityPickerClickListener(ICityPickerClickListener listener){mCityPickerLeftAdapter.setCityPickerClickListener(listener);}
    public void setRightCityPickerClickListener(ICityPickerClickListener listener){mCityPickerRightAdapter.setCityPickerClickListener(listener);}

    /**
     * Adds to the provinces already shown and never clears, so reloading the same data doubles the
     * rows.
     */
    public void notifyLeftAdapter(List<ProvinceInfo> list){
        //todo 这里比较简单，直接使用的addAll，复杂的话需要使用AsyncListDiffer修改
        mProvinceInfoList.addAll(list);
        mCityPickerLeftAdapter.notifyDataSetChanged();
    }
    
    /**
     * Swaps out the whole city list and returns to the top. The adapter writes isSelected onto the
     * CityInfo objects passed in, because addAll copies only references.
     */
    public void notifyRightAdapter(List<CityInfo> list){
        mCityInfoList.clear();
        mCityInfoList.addAll(list);
        mCityPickerRightAdapter.notifyDataSetChanged();
        mRightRv.scrollToPosition(0);
    }
    /**
     * The delegated call scrolls to 0, then this one scrolls to slectedPosition. With 3 cities and
     * slectedPosition 2, for example, the last city is brought into view.
     */
    public void notifyRightAdapter(List<CityInfo> list, int slectedPosition){
        notifyRightAdapter(list);
        mRightRv.scrollToPosition(slectedPosition);
    }

    public ProvinceInfo getLeftSelectedInfo(){
        return mCityPickerLeftAdapter.getSelectedItem();
    }
    
    /**
     * Returns null until a city has been tapped or a supplied CityInfo already has isSelected set.
     */
    public CityInfo getRightSelectedInfo(){
        return mCityPickerRightAdapter.getSelectedItem();
    }
}
