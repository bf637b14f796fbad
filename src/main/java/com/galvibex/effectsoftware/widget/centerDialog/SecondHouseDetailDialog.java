/*
 * Shows a centered popup of tag groups that describe a second-hand house, with one group per
 * attribute and one group of labels supplied by the caller. onCreate binds each TagFlowLayout to
 * its own SecondHouseDetailTagAdapterWrap, fills it from a fixed option array (or, for the label
 * group, from the constructor's tags) and preselects the value already stored in the house detail
 * of the SecondHandHouseModel singleton. Confirm writes each group's current selection back into
 * that same shared detail object as strings, then calls the positive listener and dismisses.
 * Cancel only calls the negative listener and dismisses, leaving the model as it was.
 */
package com.galvibex.effectsoftware.widget.centerDialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recyclerview.SecondHouseDetailTagAdapterWrap;
import com.galvibex.effectsoftware.data.entity.house.SecondHandHouseDetail;
import com.galvibex.effectsoftware.data.model.SecondHandHouseModel;
import com.lxj.xpopup.core.CenterPopupView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *
 * <pre>
 *  @see com.zhy.view.flowlayout.TagFlowLayout 流式布局
 * </pre>
 */
public class SecondHouseDetailDialog extends CenterPopupView {
    //   house type tag
    private TagFlowLayout mHouseTypeTag;
    //房屋朝向
    private TagFlowLayout mHouseDirectionTag;
    //电梯
    private TagFlowLayout mHouseElevatorTag;
    //装修类型
    private TagFlowLayout mHouseDeractionTag;
    //学位
    private TagFlowLayout mHouseSchoolTag;
    /**
     * Status and viewing-time groups, saved to infoHouse and infoTime on confirm.
     */
    private TagFlowLayout mHouseStatusTag;
    private TagFlowLayout mHouseTimeTag;
    //车位
    private TagFlowLayout mHouseCarTag;
    //户型标签
    private TagFlowLayout mHouseLabelChoiceTag;

    /**
     * Certificate-age, sole-home and loan groups, saved to houseCert, onlyStatus and loanStatus on
     * confirm.
     */
    private TagFlowLayout mHousePropertyTag;
    private TagFlowLayout mIsOnlyTag;
    private TagFlowLayout mHouseLoanTag;


    /**
     * Cancel and confirm buttons; their click handlers are set in onCreate.
     */
    private TextView mCancelTv;
    private TextView mSureTv;

    public OnDetailPositiveClickListener getPositiveListener() {
        return positiveListener;
    }

    public void setPositiveListener(OnDetailPositiveClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public onDetailNegativeClickListener getNegativeListener() {
        return negativeListener;
    }

    public void setNegativeListener(onDetailNegativeClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    /**
     * Both listeners are read only when a button is clicked, so they may be set or replaced any
     * time before that; a null listener is skipped and the dialog still dismisses.
     */
    private OnDetailPositiveClickListener positiveListener;
    private onDetailNegativeClickListener negativeListener;

    /**
     * One wrapper per tag layout; each supplies that layout's adapter and reports its current
     * selection through getCurItems when confirm is tapped. Only mHouseChoiceAdapter is read back
     * as several values.
     */
    private SecondHouseDetailTagAdapterWrap<String> mHouseTypeAdapter;
    private SecondHouseDetailTagAdapterWrap<String> mHouseDirectionAdapter;
    private SecondHouseDetailTagAdapterWrap<String> mHouseElevatorAdapter;
    private SecondHouseDetailTagAdapterWrap<String> mHouseDeractionAdapter;
    private SecondHouseDetailTagAdapterWrap<String> mHouseSchoolAdapter;
    private SecondHouseDetailTagAdapterWrap<String> mHouseTimeAdapter;
    private SecondHouseDetailTagAdapterWrap<String> mHouseStatusAdapter;
    private SecondHouseDetailTagAdapterWrap<String> mHouseCarAdapter;
    private SecondHouseDetailTagAdapterWrap<String> mHouseChoiceAdapter;
    private SecondHouseDetailTagAdapterWrap<String> mHousePropertyAdapter;
    private SecondHouseDetailTagAdapterWrap<String> mIsOnlyAdapter;
    private SecondHouseDetailTagAdapterWrap<String> mHouseLoanAdapter;


    /**
     * Options for the label group; the other groups take their options from the fixed arrays
     * below, but this list comes from the caller and is stored as given.
     */
    private List<String> mTags;


    /**
     * Fixed option labels for the single-choice groups; the chosen label text itself, not its
     * index, is saved into the house detail and passed back to setSelectedData when the dialog is
     * shown again.
     */
    private final String HOUSE_TYPE[] = {"住宅", "公寓", "别墅", "商铺", "写字楼"};
    private final String HOUSE_DIRECTION[] = {"东南", "南", "南北通透", "西南", "西", "东西通透", "西北", "北", "东北", "东"};
    private final String HOUSE_ELEVATOR[] = {"有电梯", "无电梯", "电梯入户"};
    private final String HOUSE_DERACTION[] = {"毛坯", "简装", "精装", "豪华"};
    private final String HOUSE_SCHOOL[] = {"未使用", "已使用", "无学位"};
    private final String HOUSE_PROPERTY[] = {"不满2年", "满2年", "满5年"};
    private final String HOUSE_IS_ONLY[] = {"唯一住宅", "不唯一"};
    private final String HOUSE_LOAN[] = {"红本在手", "有欠款"};
    private final String HOUSE_STATUS[] = {"钥匙在手", "房屋空置", "业主自住", "租客在住"};
    private final String HOUSE_TIME[] = {"随时可看", "提前预约", "不方便看"};
    private final String HOUSE_CAR[] = {"产权车位", "固定车位", "临时车位", "无车位"};

    /**
     * tags must be set before the popup is created, since onCreate hands this list straight to the
     * label group's wrapper as its data.
     */
    public SecondHouseDetailDialog(Context context, List<String> tags) {
        super(context);
        mTags = tags;
    }


    public interface OnDetailPositiveClickListener {
        /**
         * 确认按钮的点击
         */
        void onPositiveListener();
    }

    public interface onDetailNegativeClickListener {
        /**
         * 取消按钮的点击
         */
        void onNegativeListener();
    }

    /**
     * Reads a single-choice group: returns the first selected label, or "" when the list is null
     * or empty, so a group with nothing selected overwrites its stored field with an empty string.
     */
    private String getSelectedValues(List<String> list) {

        if (list == null || list.size() == 0) return "";
        return list.get(0);

    }

    /**
     * Joins the selected labels with commas, e.g. ["a","b","c"] becomes "a,b,c" and a one-item
     * list gives just "a"; a null or empty list gives "". manyToList reverses this when the dialog
     * is opened again.
     */
    private String getSelectedMultiValues(List<String> list) {

        if (list == null || list.size() == 0) return "";
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(list.get(i));
            if (i != list.size() - 1) stringBuilder.append(",");
        }

        return stringBuilder.toString();

    }

    /**
     * Wraps a stored single value for setSelectedData; the result always holds exactly one
     * element, even when value is empty or null.
     */
    private List<String> toList(String value) {

        List<String> list = new ArrayList<>();
        list.add(value);
        return list;


    }

    /**
     * Splits a stored comma-joined value back into labels, e.g. "a,b" gives ["a","b"]; an empty or
     * null value gives an empty list. Labels must not contain commas for the round trip through
     * getSelectedMultiValues to give back the same list.
     */
    private List<String> manyToList(String value) {

        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(value)) return list;

        return Arrays.asList(value.split(","));


    }

    /**
     * Looks up every view, wires the two buttons, then builds each tag group; all of this runs
     * once, after the layout from getImplLayoutId is in place.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        mHouseTypeTag = findViewById(R.id.house_type_tag);
        mHouseDirectionTag = findViewById(R.id.house_direction_tag);
        mHouseElevatorTag = findViewById(R.id.house_elevator_tag);
        mHouseDeractionTag = findViewById(R.id.house_deraction_tag);
        mHouseSchoolTag = findViewById(R.id.house_school_tag);
        mHouseStatusTag = findViewById(R.id.house_status_tag);
        mHouseTimeTag = findViewById(R.id.house_time_tag);
        mHouseCarTag = findViewById(R.id.house_car_tag);
        mHouseLabelChoiceTag = findViewById(R.id.house_label_choice_tag);
        mHousePropertyTag = findViewById(R.id.house_property_tag);
        mIsOnlyTag = findViewById(R.id.house_is_only_tag);
        mHouseLoanTag = findViewById(R.id.house_loan_tag);


        mCancelTv = findViewById(R.id.cancel_tv);
        mSureTv = findViewById(R.id.sure_tv);
        mCancelTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The negative listener is notified before dismiss, and the shared house detail is
                // not touched on cancel.
                if (negativeListener != null) negativeListener.onNegativeListener();
                dismiss();
            }
        });

        mSureTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                // The detail object is taken from the model singleton and changed in place, so any
                // later reader of SecondHandHouseModel sees the new values. The adapters read here
                // are assigned further down in onCreate, which finishes before any click can
                // arrive.
                SecondHandHouseDetail houseDetail = SecondHandHouseModel.getInstance().getHouseDetail();

                houseDetail.infoType = getSelectedValues(mHouseTypeAdapter.getCurItems());
                houseDetail.infoOrientation = getSelectedValues(mHouseDirectionAdapter.getCurItems());
                houseDetail.infoEvevator = getSelectedValues(mHouseElevatorAdapter.getCurItems());

                houseDetail.infoFix = getSelectedValues(mHouseDeractionAdapter.getCurItems());
                houseDetail.infoEdu = getSelectedValues(mHouseSchoolAdapter.getCurItems());
                houseDetail.infoHouse = getSelectedValues(mHouseStatusAdapter.getCurItems());
                houseDetail.infoTime = getSelectedValues(mHouseTimeAdapter.getCurItems());
                houseDetail.infoCar = getSelectedValues(mHouseCarAdapter.getCurItems());
                // The label group is the only one saved as a comma-joined multi-value string.
                houseDetail.otherTag = getSelectedMultiValues(mHouseChoiceAdapter.getCurItems());
                houseDetail.loanStatus = getSelectedValues(mHouseLoanAdapter.getCurItems());
                houseDetail.onlyStatus = getSelectedValues(mIsOnlyAdapter.getCurItems());
                houseDetail.houseCert = getSelectedValues(mHousePropertyAdapter.getCurItems());

                // Called only after every field is written, so the listener can read the updated
                // detail.
                if (positiveListener != null) positiveListener.onPositiveListener();

                dismiss();

            }
        });

        // Each group follows the same order: create the wrapper on its layout, give it the
        // options, attach its adapter to the layout, then preselect the value stored in the model.
        // Every fixed-option group passes false here.
        mHouseTypeAdapter = new SecondHouseDetailTagAdapterWrap<>(getContext(), false, mHouseTypeTag);
        mHouseTypeAdapter.setData(Arrays.asList(HOUSE_TYPE));
        mHouseTypeTag.setAdapter(mHouseTypeAdapter.getAdapter());
        mHouseTypeAdapter.setSelectedData(toList(SecondHandHouseModel.getInstance().getHouseDetail().infoType));


        mHouseDirectionAdapter = new SecondHouseDetailTagAdapterWrap<>(getContext(), false, mHouseDirectionTag);
        mHouseDirectionAdapter.setData(Arrays.asList(HOUSE_DIRECTION));
        mHouseDirectionTag.setAdapter(mHouseDirectionAdapter.getAdapter());
        mHouseDirectionAdapter.setSelectedData(toList(SecondHandHouseModel.getInstance().getHouseDetail().infoOrientation));


        mHouseElevatorAdapter = new SecondHouseDetailTagAdapterWrap<>(getContext(), false, mHouseElevatorTag);
        mHouseElevatorAdapter.setData(Arrays.asList(HOUSE_ELEVATOR));
        mHouseElevatorTag.setAdapter(mHouseElevatorAdapter.getAdapter());
        mHouseElevatorAdapter.setSelectedData(toList(SecondHandHouseModel.getInstance().getHouseDetail().infoEvevator));


        mHouseDeractionAdapter = new SecondHouseDetailTagAdapterWrap<>(getContext(), false, mHouseDeractionTag);
        mHouseDeractionAdapter.setData(Arrays.asList(HOUSE_DERACTION));
        mHouseDeractionTag.setAdapter(mHouseDeractionAdapter.getAdapter());
        mHouseDeractionAdapter.setSelectedData(toList(SecondHandHouseModel.getInstance().getHouseDetail().infoFix));


        mHouseSchoolAdapter = new SecondHouseDetailTagAdapterWrap<>(getContext(), false, mHouseSchoolTag);
        mHouseSchoolAdapter.setData(Arrays.asList(HOUSE_SCHOOL));
        mHouseSchoolTag.setAdapter(mHouseSchoolAdapter.getAdapter());
        mHouseSchoolAdapter.setSelectedData(toList(SecondHandHouseModel.getInstance().getHouseDetail().infoEdu));

        mIsOnlyAdapter = new SecondHouseDetailTagAdapterWrap<>(getContext(), false, mIsOnlyTag);
        mIsOnlyAdapter.setData(Arrays.asList(HOUSE_IS_ONLY));
        mIsOnlyTag.setAdapter(mIsOnlyAdapter.getAdapter());
        mIsOnlyAdapter.setSelectedData(toList(SecondHandHouseModel.getInstance().getHouseDetail().onlyStatus));


        mHouseLoanAdapter = new SecondHouseDetailTagAdapterWrap<>(getContext(), false, mHouseLoanTag);
        mHouseLoanAdapter.setData(Arrays.asList(HOUSE_LOAN));
        mHouseLoanTag.setAdapter(mHouseLoanAdapter.getAdapter());
        mHouseLoanAdapter.setSelectedData(toList(SecondHandHouseModel.getInstance().getHouseDetail().loanStatus));


        mHousePropertyAdapter = new SecondHouseDetailTagAdapterWrap<>(getContext(), false, mHousePropertyTag);
        mHousePropertyAdapter.setData(Arrays.asList(HOUSE_PROPERTY));
        mHousePropertyTag.setAdapter(mHousePropertyAdapter.getAdapter());
        mHousePropertyAdapter.setSelectedData(toList(SecondHandHouseModel.getInstance().getHouseDetail().houseCert));

        mHouseStatusAdapter = new SecondHouseDetailTagAdapterWrap<>(getContext(), false, mHouseStatusTag);
        mHouseStatusAdapter.setData(Arrays.asList(HOUSE_STATUS));
        mHouseStatusTag.setAdapter(mHouseStatusAdapter.getAdapter());
        mHouseStatusAdapter.setSelectedData(toList(SecondHandHouseModel.getInstance().getHouseDetail().infoHouse));

        mHouseTimeAdapter = new SecondHouseDetailTagAdapterWrap<>(getContext(), false, mHouseTimeTag);
        mHouseTimeAdapter.setData(Arrays.asList(HOUSE_TIME));
        mHouseTimeTag.setAdapter(mHouseTimeAdapter.getAdapter());
        mHouseTimeAdapter.setSelectedData(toList(SecondHandHouseModel.getInstance().getHouseDetail().infoTime));

        mHouseCarAdapter = new SecondHouseDetailTagAdapterWrap<>(getContext(), false, mHouseCarTag);
        mHouseCarAdapter.setData(Arrays.asList(HOUSE_CAR));
        mHouseCarTag.setAdapter(mHouseCarAdapter.getAdapter());
        mHouseCarAdapter.setSelectedData(toList(SecondHandHouseModel.getInstance().getHouseDetail().infoCar));

        // The label group alone is built with true and 5, takes its options from mTags, and
        // restores its selection from the comma-joined otherTag through manyToList.
        mHouseChoiceAdapter = new SecondHouseDetailTagAdapterWrap<>(getContext(), true, 5, mHouseLabelChoiceTag);
        mHouseChoiceAdapter.setData(mTags);
        mHouseLabelChoiceTag.setAdapter(mHouseChoiceAdapter.getAdapter());
        mHouseChoiceAdapter.setSelectedData(manyToList(SecondHandHouseModel.getInstance().getHouseDetail().otherTag));


    }

    /**
     * Supplies the content layout the popup shows; it must contain every id looked up in onCreate.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.second_house_detail_dialog;
    }

}
