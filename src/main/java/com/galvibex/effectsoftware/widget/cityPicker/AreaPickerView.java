/*
 * Two-column picker with areas in a vertical list on the left and streets in a vertical list on
 * the right, both inflated from one layout into this LinearLayout. This view creates the two
 * backing lists and hands them to the adapters by reference. Every update therefore edits a list
 * in place and then tells that list's adapter to rebind. Click handling and selection live in the
 * adapters; this view forwards listeners, feeds data and reads the selected items back. Nothing
 * here links the two columns, so the street list changes only when notifyRightAdapter is called.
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
import com.galvibex.effectsoftware.widget.cityPicker.adapter.AreaPickerLeftAdapter;
import com.galvibex.effectsoftware.widget.cityPicker.adapter.StreetPickerRightAdapter;
import com.galvibex.effectsoftware.widget.cityPicker.entity.AreaInfo;
import com.galvibex.effectsoftware.widget.cityPicker.entity.StreetInfo;
import com.galvibex.effectsoftware.widget.cityPicker.listener.ICityPickerClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     @desc : 区域/街道选择器
 * </pre>
 */
public class AreaPickerView extends LinearLayout {

    private RecyclerView mLeftRv;
    private RecyclerView mRightRv;

    /**
     * These are the same list instances the adapters read. They must never be reassigned, or the
     * adapters would keep showing the old lists while the notify methods fill the new ones.
     */
    private List<AreaInfo> mAreaInfoList;
    private List<StreetInfo> mStreetInfoList;

    private AreaPickerLeftAdapter mAreaPickerLeftAdapter;
    private StreetPickerRightAdapter mStreetPickerRightAdapter;

    public AreaPickerView(Context context) {
        this(context, null);
    }

    public AreaPickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AreaPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // Inflating with this view as the attached parent makes the two RecyclerViews its
        // children, which is what lets the findViewById lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_area_picker, this, true);

        mLeftRv = findViewById(R.id.layout_city_picker_rv_left);
        mRightRv = findViewById(R.id.layout_city_picker_rv_right);

        //左侧区域列表
        LinearLayoutManager layoutManagerLeft = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        mLeftRv.setLayoutManager(layoutManagerLeft);
        mAreaInfoList = new ArrayList<>();
        mAreaPickerLeftAdapter = new AreaPickerLeftAdapter(mAreaInfoList);
        mLeftRv.setAdapter(mAreaPickerLeftAdapter);

        //右侧街道列表
        LinearLayoutManager layoutManagerRight = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        mRightRv.setLayoutManager(layoutManagerRight);
        mStreetInfoList = new ArrayList<>();
        mStreetPickerRightAdapter = new StreetPickerRightAdapter(mStreetInfoList);
        mRightRv.setAdapter(mStreetPickerRightAdapter);

    }

    public void setLeftCityPickerClickListener(ICityPickerClickListener listener){mAreaPickerLeftAdapter.setCityPickerClickListener(listener);}
    public void setRightCityPickerClickListener(ICityPickerClickListener listener){mStreetPickerRightAdapter.setCityPickerClickListener(listener);}

    /**
     * Appends rather than replaces, so calling it twice with the same areas shows every area
     * twice. Any isSelected flags already set on the added objects are kept and drawn.
     */
    public void notifyLeftAdapter(List<AreaInfo> list){
        //todo 这里比较简单，直接使用的addAll，复杂的话需要使用AsyncListDiffer修改
        mAreaInfoList.addAll(list);
        mAreaPickerLeftAdapter.notifyDataSetChanged();
    }
    
    /**
     * Replaces the whole street list and scrolls back to the top, so a new list never opens at the
     * old list's scroll offset. Only references are copied, so selection flags the adapter sets
     * end up on the caller's StreetInfo objects.
     */
    public void notifyRightAdapter(List<StreetInfo> list){
        mStreetInfoList.clear();
        mStreetInfoList.addAll(list);
        mStreetPickerRightAdapter.notifyDataSetChanged();
        mRightRv.scrollToPosition(0);
    }
    /**
     * The one-argument call first scrolls to 0, and this call then moves to slectedPosition. With
     * 5 streets and slectedPosition 4, for example, the last street is brought into view.
     */
    public void notifyRightAdapter(List<StreetInfo> list, int slectedPosition){
        notifyRightAdapter(list);
        mRightRv.scrollToPosition(slectedPosition);
    }

    /**
     * The adapter scans the isSelected flags, so the result is null until an area has been tapped
     * or a supplied area already carries the flag.
     */
    public AreaInfo getLeftSelectedInfo(){
        return mAreaPickerLeftAdapter.getSelectedItem();
    }
    
    public StreetInfo getRightSelectedInfo(){
        return mStreetPickerRightAdapter.getSelectedItem();
    }
}
