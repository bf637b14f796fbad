/*
 * Shows a house-search filter popup made of fifteen tag groups, each filled from a fixed array of
 * labels, and keeps them in step with a shared HouseSearchRequest that HouseSourceSearchModel
 * returns for this popup's channel. The constructor runs initView, which finds the tag layouts,
 * builds one HouseSourceDetailTagAdapterWrap per group and attaches the cancel and confirm
 * handlers. Confirm clears and refills fifteen lists on that request from the adapters' current
 * items, tells the listener and dismisses the popup. Cancel passes null to every adapter's
 * setSelectedData and tells the listener, without changing the request or calling dismiss.
 * setSelectedData goes the other way and loads the request's lists back into the adapters.
 */
package com.galvibex.effectsoftware.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recyclerview.HouseSourceDetailTagAdapterWrap;
import com.galvibex.effectsoftware.data.model.HouseSourceSearchModel;
import com.galvibex.effectsoftware.data.request.house.HouseSearchRequest;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MoreConditionPopWindow extends PartShadowPopupView {
    /**
     * Each label array in this group is handed to exactly one adapter as its data in initView, and
     * the array order is the order its tags are listed.
     */
    private final String[] HOUSE_TYPE = {"住宅","复式","公寓","别墅","商铺","写字楼"};
    private final String[] HOUSE_AGE = {"5年内","5-10年","10-20年","20年以上"};
    private final String[] HOUSE_FLOOR = {"低楼层","中楼层","高楼层"};
    private final String[] HOUSE_ELEVATOR = {"有电梯","无电梯","电梯入户"};
    /**房源朝向*/
    private final String[] HOUSE_DIRECTION = {"东南","南","南北通透","西南","西","东西通透","西北","北","东北","东"};
    /**
     * Feeds mHouseDeractionAdapter, whose items confirm writes to infoFix.
     */
    private final String[] HOUSE_DERACTION = {"毛坯","简装","精装","豪华"};
    private final String[] HOUSE_SCHOOL = {"未使用","已使用","无学位"};
    private final String[] HOUSE_CERTIFICATE = {"不满2年","满2年","满5年"};
    private final String[] ONLY_ONE = {"唯一房产","不唯一房产"};
    private final String[] PAY_WAY = {"红本在手","有欠款"};
    private final String[] HOUSE_STATUS = {"钥匙在手","房屋空置","业主自住","租客自主"};
    private final String[] HOUSE_TIME = {"随时可看","提前预约","不方便看"};
    private final String[] HOUSE_CAR = {"产权车位","固定车位","临时车位","无车位"};
    /**房源标签*/
    private final String[] HOUSE_TAGS = {"临近地铁","家电齐全","业主急售","绿化率高","配套完善","教育地产","带花园","名校为邻","江景房","海景房","湖景房","星级物业","品牌地产"};
    /**
     * Feeds mHouseChoiceAdapter, the one adapter built with the extra argument 5; confirm writes
     * its items to the request's others list.
     */
    private final String[] OTHER_TAG = {"有门牌","有业主电话"};
    
    /**
     * Each tag layout is looked up by id in initView and gets the adapter of the matching group,
     * so the inflated layout must contain every one of these ids.
     */
    private TagFlowLayout mHouseTypeTag;
    private TagFlowLayout mHouseAgeTag;
    private TagFlowLayout mHouseFloorTag;
    private TagFlowLayout mHouseDirectionTag;
    private TagFlowLayout mHouseElevatorTag;
    private TagFlowLayout mHouseDeractionTag;
    private TagFlowLayout mHouseSchoolTag;
    private TagFlowLayout mHouseCertificateTag;
    private TagFlowLayout mHouseOnlyOneTag;
    private TagFlowLayout mHousePayWayTag;
    private TagFlowLayout mHouseStatusTag;
    private TagFlowLayout mHouseTimeTag;
    private TagFlowLayout mHouseCarTag;
    private TagFlowLayout mHouseTagsTag;
    private TagFlowLayout mHouseLabelChoiceTag;
    private TextView mCancelTv;
    private TextView mSureTv;

    /**
     * Built in initView with true as the boolean argument for type, age, floor, direction,
     * deraction, car, tags and choice, and with false for elevator, school, certificate, only-one,
     * pay-way, status and time.
     */
    private HouseSourceDetailTagAdapterWrap<String> mHouseTypeAdapter;
    private HouseSourceDetailTagAdapterWrap<String> mHouseAgeAdapter;
    private HouseSourceDetailTagAdapterWrap<String> mHouseFloorAdapter;
    private HouseSourceDetailTagAdapterWrap<String> mHouseDirectionAdapter;
    private HouseSourceDetailTagAdapterWrap<String> mHouseElevatorAdapter;
    private HouseSourceDetailTagAdapterWrap<String> mHouseDeractionAdapter;
    private HouseSourceDetailTagAdapterWrap<String> mHouseSchoolAdapter;
    private HouseSourceDetailTagAdapterWrap<String> mHouseCertificateAdapter;
    private HouseSourceDetailTagAdapterWrap<String> mHouseOnlyOneAdapter;
    private HouseSourceDetailTagAdapterWrap<String> mHousePayWayAdapter;
    private HouseSourceDetailTagAdapterWrap<String> mHouseStatusAdapter;
    private HouseSourceDetailTagAdapterWrap<String> mHouseTimeAdapter;
    private HouseSourceDetailTagAdapterWrap<String> mHouseCarAdapter;
    private HouseSourceDetailTagAdapterWrap<String> mHouseTagsAdapter;
    private HouseSourceDetailTagAdapterWrap<String> mHouseChoiceAdapter;
    /**
     * May stay null; both click handlers check it before calling it.
     */
    private OnMoreConditionWindowClickListener clickListener;

    /**
     * Key passed to HouseSourceSearchModel.getSearchBean by both the confirm handler and
     * setSelectedData, so the two read and write the same request object.
     */
    private String channel;


    /**
     * channel is assigned before initView, and initView runs after super so findViewById can
     * search this popup's own view tree.
     */
    public MoreConditionPopWindow(Context context,String channel) {
        super(context);
        this.channel = channel;
        initView(this);
    }

    public void setClickListener(OnMoreConditionWindowClickListener clickListener){
        this.clickListener = clickListener;
    }

    /**
     * Returns the first element, or "" for a null or empty list; for example ["南","北"] gives "南".
     */
    private String getSelectedValues(List<String> list){
        if(list == null || list.size() == 0)
            return "";
        return list.get(0);
    }

    /**
     * Joins with commas and adds no trailing separator: ["a","b","c"] gives "a,b,c", a single
     * ["a"] gives "a", and a null or empty list gives "".
     */
    private String getSelectedMultiValues(List<String> list){
        if(list == null || list.size() == 0)
            return "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i));
            if(i != list.size() - 1)
                builder.append(",");
        }
        return builder.toString();
    }

    /**
     * Always returns a mutable one-element ArrayList, even for null or "": toList("") gives [""],
     * size 1.
     */
    private List<String> toList(String value){
        List<String> list = new ArrayList<>();
        list.add(value);
        return list;
    }

    /**
     * A null or empty value gives an empty mutable ArrayList, but any other value gives the
     * fixed-size list from Arrays.asList, so adding to it throws UnsupportedOperationException.
     * split drops trailing empty parts: "南,北" gives ["南","北"] and "a,," gives ["a"].
     */
    private List<String> manyToList(String value){
        List<String> list = new ArrayList<>();
        if(TextUtils.isEmpty(value))
            return list;
        return Arrays.asList(value.split(","));
    }

    /**
     * The click handlers are attached before the adapter fields are assigned; this works because
     * the handlers only read those fields when a tap happens, after initView has returned.
     */
    private void initView(View view){
        mHouseTypeTag = view.findViewById(R.id.house_type_tag);
        mHouseAgeTag = view.findViewById(R.id.house_age_tag);
        mHouseFloorTag = view.findViewById(R.id.house_floor_tag);
        mHouseDirectionTag = view.findViewById(R.id.house_direction_tag);
        mHouseElevatorTag = view.findViewById(R.id.house_elevator_tag);
        mHouseDeractionTag = view.findViewById(R.id.house_deraction_tag);
        mHouseSchoolTag = view.findViewById(R.id.house_school_tag);
        mHouseCertificateTag = view.findViewById(R.id.house_certificate_tag);
        mHouseOnlyOneTag = view.findViewById(R.id.house_only_one_tag);
        mHousePayWayTag = view.findViewById(R.id.house_pay_way_tag);
        mHouseStatusTag = view.findViewById(R.id.house_status_tag);
        mHouseTimeTag = view.findViewById(R.id.house_time_tag);
        mHouseCarTag = view.findViewById(R.id.house_car_tag);
        mHouseTagsTag = view.findViewById(R.id.house_source_tag);
        mHouseLabelChoiceTag = view.findViewById(R.id.house_label_choice_tag);
        mCancelTv = view.findViewById(R.id.cancel_tv);
        mSureTv = view.findViewById(R.id.sure_tv);

        mCancelTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null to each of the fifteen adapters; the request held by
                // HouseSourceSearchModel is not touched here.
                mHouseTypeAdapter.setSelectedData(null);
                mHouseAgeAdapter.setSelectedData(null);
                mHouseFloorAdapter.setSelectedData(null);
                mHouseDirectionAdapter.setSelectedData(null);
                mHouseElevatorAdapter.setSelectedData(null);
                mHouseDeractionAdapter.setSelectedData(null);
                mHouseSchoolAdapter.setSelectedData(null);
                mHouseCertificateAdapter.setSelectedData(null);
                mHouseOnlyOneAdapter.setSelectedData(null);
                mHousePayWayAdapter.setSelectedData(null);
                mHouseStatusAdapter.setSelectedData(null);
                mHouseTimeAdapter.setSelectedData(null);
                mHouseCarAdapter.setSelectedData(null);
                mHouseTagsAdapter.setSelectedData(null);
                mHouseChoiceAdapter.setSelectedData(null);

                // Called after every group has been reset, so the listener sees the cleared state.
                if(clickListener != null)
                    clickListener.onNegativeListener();
            }
        });

        mSureTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes the shared request in place and never replaces it. Each list is cleared
                // before addAll so earlier choices don't pile up, which requires every one of
                // these request lists to be non-null.
                HouseSearchRequest searchRequest = HouseSourceSearchModel.getInstance().getSearchBean(channel);
                searchRequest.infoType.clear();
                searchRequest.infoType.addAll(mHouseTypeAdapter.getCurItems());
                searchRequest.infoAge.clear();
                searchRequest.infoAge.addAll(mHouseAgeAdapter.getCurItems());
                searchRequest.floorCurr.clear();
                searchRequest.floorCurr.addAll(mHouseFloorAdapter.getCurItems());
                searchRequest.infoOrientation.clear();
                searchRequest.infoOrientation.addAll(mHouseDirectionAdapter.getCurItems());
                searchRequest.infoElevator.clear();
                searchRequest.infoElevator.addAll(mHouseElevatorAdapter.getCurItems());
                searchRequest.infoFix.clear();
                searchRequest.infoFix.addAll(mHouseDeractionAdapter.getCurItems());
                searchRequest.infoEdu.clear();
                searchRequest.infoEdu.addAll(mHouseSchoolAdapter.getCurItems());
                searchRequest.infoHouse.clear();
                searchRequest.infoHouse.addAll(mHouseStatusAdapter.getCurItems());
                searchRequest.infoTime.clear();
                searchRequest.infoTime.addAll(mHouseTimeAdapter.getCurItems());
                searchRequest.infoCar.clear();
                searchRequest.infoCar.addAll(mHouseCarAdapter.getCurItems());
                // The two mappings that differ from the array names: HOUSE_TAGS selections go to
                // otherTag, and OTHER_TAG selections go to others.
                searchRequest.otherTag.clear();
                searchRequest.otherTag.addAll(mHouseTagsAdapter.getCurItems());
                searchRequest.houseCert.clear();
                searchRequest.houseCert.addAll(mHouseCertificateAdapter.getCurItems());
                searchRequest.onlyStatus.clear();
                searchRequest.onlyStatus.addAll(mHouseOnlyOneAdapter.getCurItems());
                searchRequest.loanStatus.clear();
                searchRequest.loanStatus.addAll(mHousePayWayAdapter.getCurItems());
                searchRequest.others.clear();
                searchRequest.others.addAll(mHouseChoiceAdapter.getCurItems());

                // Runs only after all fifteen lists are refilled, so a listener that reads the
                // request for this channel gets the new filters; dismiss comes last.
                if(clickListener != null)
                    clickListener.onPositiveListener();

                dismiss();
            }
        });

        // Each group follows the same three steps: wrap its tag layout, set the label list, then
        // give the layout the adapter that getAdapter returns.
        mHouseTypeAdapter = new HouseSourceDetailTagAdapterWrap<>(getContext(),true,mHouseTypeTag);
        mHouseTypeAdapter.setData(Arrays.asList(HOUSE_TYPE));
        mHouseTypeTag.setAdapter(mHouseTypeAdapter.getAdapter());

        mHouseAgeAdapter = new HouseSourceDetailTagAdapterWrap<>(getContext(),true,mHouseAgeTag);
        mHouseAgeAdapter.setData(Arrays.asList(HOUSE_AGE));
        mHouseAgeTag.setAdapter(mHouseAgeAdapter.getAdapter());

        mHouseFloorAdapter = new HouseSourceDetailTagAdapterWrap<>(getContext(),true,mHouseFloorTag);
        mHouseFloorAdapter.setData(Arrays.asList(HOUSE_FLOOR));
        mHouseFloorTag.setAdapter(mHouseFloorAdapter.getAdapter());

        mHouseDirectionAdapter = new HouseSourceDetailTagAdapterWrap<>(getContext(),true,mHouseDirectionTag);
        mHouseDirectionAdapter.setData(Arrays.asList(HOUSE_DIRECTION));
        mHouseDirectionTag.setAdapter(mHouseDirectionAdapter.getAdapter());

        // Built with false, like the school, certificate, only-one, pay-way, status and time
        // groups.
        mHouseElevatorAdapter = new HouseSourceDetailTagAdapterWrap<>(getContext(),false,mHouseElevatorTag);
        mHouseElevatorAdapter.setData(Arrays.asList(HOUSE_ELEVATOR));
        mHouseElevatorTag.setAdapter(mHouseElevatorAdapter.getAdapter());

        mHouseDeractionAdapter = new HouseSourceDetailTagAdapterWrap<>(getContext(),true,mHouseDeractionTag);
        mHouseDeractionAdapter.setData(Arrays.asList(HOUSE_DERACTION));
        mHouseDeractionTag.setAdapter(mHouseDeractionAdapter.getAdapter());
 
        // Built with false; confirm writes this group's items to infoEdu.
        mHouseSchoolAdapter = new HouseSourceDetailTagAdapterWrap<>(getContext(),false,mHouseSchoolTag);
        mHouseSchoolAdapter.setData(Arrays.asList(HOUSE_SCHOOL));
        mHouseSchoolTag.setAdapter(mHouseSchoolAdapter.getAdapter());

        // Built with false; confirm writes this group's items to houseCert.
        mHouseCertificateAdapter = new HouseSourceDetailTagAdapterWrap<>(getContext(),false,mHouseCertificateTag);
        mHouseCertificateAdapter.setData(Arrays.asList(HOUSE_CERTIFICATE));
        mHouseCertificateTag.setAdapter(mHouseCertificateAdapter.getAdapter());

        // Built with false; confirm writes this group's items to onlyStatus.
        mHouseOnlyOneAdapter = new HouseSourceDetailTagAdapterWrap<>(getContext(),false,mHouseOnlyOneTag);
        mHouseOnlyOneAdapter.setData(Arrays.asList(ONLY_ONE));
        mHouseOnlyOneTag.setAdapter(mHouseOnlyOneAdapter.getAdapter());

        
        // Built with false; confirm writes this group's items to loanStatus.
        mHousePayWayAdapter = new HouseSourceDetailTagAdapterWrap<>(getContext(),false,mHousePayWayTag);
        mHousePayWayAdapter.setData(Arrays.asList(PAY_WAY));
        mHousePayWayTag.setAdapter(mHousePayWayAdapter.getAdapter());

        // Built with false; confirm writes this group's items to infoHouse.
        mHouseStatusAdapter = new HouseSourceDetailTagAdapterWrap<>(getContext(),false,mHouseStatusTag);
        mHouseStatusAdapter.setData(Arrays.asList(HOUSE_STATUS));
        mHouseStatusTag.setAdapter(mHouseStatusAdapter.getAdapter());

        mHouseTimeAdapter = new HouseSourceDetailTagAdapterWrap<>(getContext(),false,mHouseTimeTag);
        mHouseTimeAdapter.setData(Arrays.asList(HOUSE_TIME));
        mHouseTimeTag.setAdapter(mHouseTimeAdapter.getAdapter());

        // Built with true; confirm writes this group's items to infoCar.
        mHouseCarAdapter = new HouseSourceDetailTagAdapterWrap<>(getContext(),true,mHouseCarTag);
        mHouseCarAdapter.setData(Arrays.asList(HOUSE_CAR));
        mHouseCarTag.setAdapter(mHouseCarAdapter.getAdapter());

        mHouseTagsAdapter = new HouseSourceDetailTagAdapterWrap<>(getContext(),true,mHouseTagsTag);
        mHouseTagsAdapter.setData(Arrays.asList(HOUSE_TAGS));
        mHouseTagsTag.setAdapter(mHouseTagsAdapter.getAdapter());

        // The only adapter built through the constructor with the extra integer argument, here 5.
        mHouseChoiceAdapter = new HouseSourceDetailTagAdapterWrap<>(getContext(),true,5,mHouseLabelChoiceTag);
        mHouseChoiceAdapter.setData(Arrays.asList(OTHER_TAG));
        mHouseLabelChoiceTag.setAdapter(mHouseChoiceAdapter.getAdapter());
    }

    /**
     * onPositiveListener fires after the request has been written and before dismiss;
     * onNegativeListener fires after all selections have been passed null.
     */
    public interface OnMoreConditionWindowClickListener{
        void onPositiveListener();
        void onNegativeListener();
    }

    /**
     * Uses the same field-to-adapter mapping as the confirm handler in reverse, including otherTag
     * to the tags group and others to the choice group. It needs initView to have run first so the
     * adapters exist, and it is what makes filters saved on the request show up again in the tags.
     */
    public void setSelectedData() {
        HouseSearchRequest searchRequest = HouseSourceSearchModel.getInstance().getSearchBean(channel);
        mHouseTypeAdapter.setSelectedData(searchRequest.infoType);
        mHouseAgeAdapter.setSelectedData(searchRequest.infoAge);
        mHouseFloorAdapter.setSelectedData(searchRequest.floorCurr);
        mHouseDirectionAdapter.setSelectedData(searchRequest.infoOrientation);
        mHouseElevatorAdapter.setSelectedData(searchRequest.infoElevator);
        mHouseDeractionAdapter.setSelectedData(searchRequest.infoFix);
        mHouseSchoolAdapter.setSelectedData(searchRequest.infoEdu);
        mHouseCertificateAdapter.setSelectedData(searchRequest.houseCert);
        mHouseOnlyOneAdapter.setSelectedData(searchRequest.onlyStatus);
        mHousePayWayAdapter.setSelectedData(searchRequest.loanStatus);
        mHouseStatusAdapter.setSelectedData(searchRequest.infoHouse);
        mHouseTimeAdapter.setSelectedData(searchRequest.infoTime);
        mHouseCarAdapter.setSelectedData(searchRequest.infoCar);
        mHouseTagsAdapter.setSelectedData(searchRequest.otherTag);
        mHouseChoiceAdapter.setSelectedData(searchRequest.others);
    }

    /**
     * Supplies the popup's content layout; it has to define every id that initView looks up,
     * otherwise findViewById returns null and the setOnClickListener or setAdapter calls throw.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.more_condition_pop_window;
    }
}
