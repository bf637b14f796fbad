/*
 * Shows a five-row form for building number, unit, current floor, total floor and door number,
 * fills it from picker dialogs, and hands the result on according to the entry mode carried in the
 * Intent. initView reads the mode and any prefilled BuildNumberInfo. initData turns that info into
 * rows, and initTitleBar uses the mode to label and route the right button. Tapping a selector row
 * stores the row and its position, shows a loading dialog and asks the presenter for the house
 * dictionary. The success callback passes the dictionary to handleSelector, which builds that
 * row's option list and opens a dialog; a confirmed choice is written back into the row and the
 * adapter is refreshed.
 */
package com.galvibex.effectsoftware.act.House;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recyclerview.house.BuildingNumberRvAdapter;
import com.galvibex.effectsoftware.data.contract.house.IBuildHouseDictContract;
import com.galvibex.effectsoftware.data.entity.home.BuildingNumberItem;
import com.galvibex.effectsoftware.data.entity.house.BuildHouseDict;
import com.galvibex.effectsoftware.data.entity.house.BuildNumberInfo;
import com.galvibex.effectsoftware.data.entity.house.BuildRoomUnitItem;
import com.galvibex.effectsoftware.data.entity.house.FloorSelectorItem;
import com.galvibex.effectsoftware.data.entity.house.SecondHandHouseDetail;
import com.galvibex.effectsoftware.data.model.SecondHandHouseModel;
import com.galvibex.effectsoftware.data.presenter.house.BuildHouseDictPresenter;
import com.galvibex.effectsoftware.data.response.house.ProvinceCityInfo;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;
import com.galvibex.effectsoftware.utils.business.BuildNumberBusinessUtils;
import com.galvibex.effectsoftware.widget.bottomdialog.FloorSelectorDialog;
import com.galvibex.effectsoftware.widget.bottomdialog.SecondHouseBuildNumberDialog;
import com.galvibex.effectsoftware.widget.centerDialog.BuildNumberEditDialog;
import com.galvibex.effectsoftware.widget.cityPicker.entity.CityInfo;
import com.galvibex.effectsoftware.widget.cityPicker.entity.ProvinceInfo;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 楼栋门牌
 */
public class BuildingNumberActivity extends AbsTemplateActivity<IBuildHouseDictContract.IHomeStatisticView, BuildHouseDictPresenter> implements IBuildHouseDictContract.IHomeStatisticView {

    /**
     * Intent extra key for the entry mode. Its value is expected to be one of the three public
     * VALUE_ constants below, which the right-button handler compares with equals. A missing or
     * other value still runs the floor check, but then no branch is taken.
     */
    private static final String KEY_BUILD_NUMBER_FROM_TYPE = "KEY_BUILD_NUMBER_FROME_TYPE";
    /**
     * 表示楼栋门牌页面是小区详情调过来的
     */
    public static final String VALUE_BUILD_NUMBER_FROM_TYPE_COMMUNITY = "VALUE_BUILD_NUMBER_FROME_TYPE_COMMUNITY";
    /**
     * 表示楼栋门牌页面是新增二手房调过来的
     */
    public static final String VALUE_BUILD_NUMBER_FROM_TYPE_NEW = "VALUE_BUILD_NUMBER_FROME_TYPE_NEW";
    /**
     * 表示楼栋门牌页面是二手房编辑调过来的
     */
    public static final String VALUE_BUILD_NUMBER_FROM_TYPE_EDIT = "VALUE_BUILD_NUMBER_FROM_TYPE_EDIT";
    /**
     * Extra key for the optional parcelable BuildNumberInfo, read in initView with
     * getParcelableExtra.
     */
    private static final String KEY_TYPE_BUILD_NUMBER_INFO = "KEY_TYPE_BUILD_NUMBER_INFO";
    private static final String KEY_SECOND_HAND_HOUSE_DETAIL = "KEY_SECOND_HAND_HOUSE_DETAIL";

    /**
     * Filled in by the generated ViewBinding class and set back to null when it is unbound.
     */
    @BindView(R.id.act_building_number_rv)
    RecyclerView mRecyclerView;
    private String mFromType; //页面跳转模式
    /**
     * Rows kept in a fixed order: building, unit, current floor, total floor, door number. The
     * adapter is built on this list, and selector dialogs change the row objects' content
     * directly.
     */
    private List<BuildingNumberItem> mBuildingNumberItemList;
    private BuildingNumberRvAdapter mBuildingNumberRvAdapter;
    //选中item的时候保存当前的item
    private BuildingNumberItem mBuildingNumberItem;
    //选中item的时候保存当前的item位置
    private int mCurrentPosition;
    /**
     * Prefill read from the Intent. It is null when the shorter launcher was used, and then every
     * row starts with empty content.
     */
    private BuildNumberInfo mBuildNumberInfo;

    /**
     * 楼栋门牌页面入口函数
     *
     * @param context  上下文
     * @param fromType 跳转类型
     * @param detail   二手房实体类(未写入 Intent)
     * @return 启动楼栋门牌页面的 Intent 对象
     */
    public static Intent launchBuildingNumberActivity(Context context, String fromType, SecondHandHouseDetail detail) {
        // Only the entry mode is stored here. For the community mode, the returned Intent must be
        // started for a result, because that branch reports back through setResult.
        Intent intent = new Intent(context, BuildingNumberActivity.class);
        intent.putExtra(KEY_BUILD_NUMBER_FROM_TYPE, fromType);
        return intent;
    }

    /**
     * 楼栋门牌页面入口函数
     *
     * @param context         上下文
     * @param fromType        跳转类型
     * @param buildNumberInfo 楼栋门牌实体类
     * @param detail          二手房实体类(未写入 Intent)
     * @return 启动楼栋门牌页面的 Intent 对象
     */
    public static Intent launchBuildingNumberActivity(Context context, String fromType, BuildNumberInfo buildNumberInfo, SecondHandHouseDetail detail) {
        // Delegates to the three-argument launcher so the mode extra is set, then adds the
        // parcelable prefill under its own key.
        Intent intent = launchBuildingNumberActivity(context, fromType, detail);
        intent.putExtra(KEY_TYPE_BUILD_NUMBER_INFO, buildNumberInfo);
        return intent;
    }

    @Override
    protected BuildHouseDictPresenter createPresenter() {
        return new BuildHouseDictPresenter();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // When the helper is any other type, all of the title setup is skipped, including the
        // right-button handler.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle("楼栋门牌");
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });
            // Reads mFromType, so initView must already have filled it. Edit mode gets a confirm
            // label, and every other mode gets a next-step label.
            if (VALUE_BUILD_NUMBER_FROM_TYPE_EDIT.equals(mFromType)) {
                ((CommonTitleBarHelp) mAbsTitleBarHelp).setRightText("确定");
            } else {
                ((CommonTitleBarHelp) mAbsTitleBarHelp).setRightText("下一步");
            }
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setRightTextVisibility(View.VISIBLE);
            ((CommonTitleBarHelp) mAbsTitleBarHelp).removeRightImage();
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setRightTextColor(getResources().getColor(R.color.common_color_FF5A00));
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnRightClickListener(new CommonTitleBarHelp.RightClickListener() {
                @Override
                public void onRightClick(View view) {
                    //此处对楼栋门牌做处理,如果没通过就return 如果通过了就跳转
                    BuildNumberInfo buildInfo = null;
                    // If the adapter has not been created yet, buildInfo stays null. The null then
                    // skips the floor check and is passed to whichever mode branch runs.
                    if (mBuildingNumberRvAdapter != null) {
                        buildInfo = mBuildingNumberRvAdapter.getBuildInfo();
                    }
                    if (buildInfo != null) {
                        // Empty floor strings become -1, which turns off the comparison below. For
                        // example, current "12" with total "10" gives 12 > 10, so a toast appears
                        // and there is no navigation. Current "" with total "10" passes.
                        int buildCurrentFloor = Integer.valueOf(TextUtils.isEmpty(buildInfo.buildCurrentFloor) ? "-1" : buildInfo.buildCurrentFloor);
                        int buildTotalFloor = Integer.valueOf(TextUtils.isEmpty(buildInfo.buildTotalFloor) ? "-1" : buildInfo.buildTotalFloor);
                        if (buildCurrentFloor != -1 && buildTotalFloor != -1) {
                            if (buildCurrentFloor > buildTotalFloor) {
                                ToastUtil.showMidleToast("所在楼层不可以大于总楼层数");
                                return;
                            }
                        }
                    }
                    // Exactly one of the three mode branches can run, since the mode constants are
                    // distinct strings.
                    if (VALUE_BUILD_NUMBER_FROM_TYPE_NEW.equals(mFromType)) {
                        //如果是新增二手房来时进来的，那么就跳转
                        NewSecondHandHouseActivity.startActivity(BuildingNumberActivity.this, "value_new_second_house_type_add", buildInfo);
                        finish();
                    } else if (VALUE_BUILD_NUMBER_FROM_TYPE_COMMUNITY.equals(mFromType)) {
                        //如果显示来自小区详情列表的，那么就回调过去
                        Intent intent = new Intent();
                        // This result key is a literal and differs from
                        // KEY_TYPE_BUILD_NUMBER_INFO, which is used for input. The receiving
                        // screen must read it under this exact name.
                        intent.putExtra("KEY_BUILD_NUMBER_INFO_TYPE", buildInfo);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (VALUE_BUILD_NUMBER_FROM_TYPE_EDIT.equals(mFromType)) {
                        //如果是来自编辑页面，那么保存后回调过去
                        SecondHandHouseDetail secondHandHouseDetail = SecondHandHouseModel.getInstance().getHouseDetail();
                        // The detail obtained from SecondHandHouseModel first gets the merged
                        // room-number string, then the remaining fields are copied from buildInfo,
                        // and only then is it sent to saveOrUpdateDetail.
                        secondHandHouseDetail.roomMergeNum = BuildNumberBusinessUtils.getBuildNumber(buildInfo); //组装一下数据
                        BuildNumberBusinessUtils.transformToHandHouse(secondHandHouseDetail, buildInfo);
                        // The loading dialog is hidden in onNext, onError and onCompleted, so it
                        // goes away whatever the outcome.
                        showLoadDialog();
                        ESRetrofitWrapper.getInstance().saveOrUpdateDetail(secondHandHouseDetail).subscribe(new Subscriber<Integer>() {
                            @Override
                            public void onCompleted() {
                                hideLoadDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the page stays open with the edited rows, so the user
                                // can press confirm again to retry the save.
                                ToastUtil.showMidleToast("保存失败,请稍后重试!");
                                hideLoadDialog();
                            }

                            @Override
                            public void onNext(Integer integer) {
                                hideLoadDialog();
                                // The edit flow returns NewSecondHandHouseActivity.RESPONSE_BUILD_NUMBER with an
                                // empty Intent, not RESULT_OK, so the caller must check for that code.
                                setResult(NewSecondHandHouseActivity.RESPONSE_BUILD_NUMBER, new Intent());
                                finish();
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Rows are built from mBuildNumberInfo, which initView must already have read from the
        // Intent. Only the building-number row is an edit-text row; the other four open selector
        // dialogs when tapped.
        mBuildingNumberItemList = new ArrayList<>();
        BuildingNumberItem buildingNumberItem = new BuildingNumberItem();
        buildingNumberItem.mItemTitle = "楼栋号";
        buildingNumberItem.mItemContent = mBuildNumberInfo == null ? "" : mBuildNumberInfo.buildNumber;
        buildingNumberItem.mItemType = "BUILDING_ITEM_TYPE_NUMBER";
        buildingNumberItem.mItemContentType = "BUILDING_CONTENT_TYPE_EDIT_TEXT";
        mBuildingNumberItemList.add(buildingNumberItem);
        buildingNumberItem = new BuildingNumberItem();
        buildingNumberItem.mItemTitle = "单元号";
        buildingNumberItem.mItemContent = mBuildNumberInfo == null ? "" : mBuildNumberInfo.buildUnitNumber;
        buildingNumberItem.mItemType = "BUILDING_ITEM_TYPE_UNIT";
        buildingNumberItem.mItemContentType = "BUILDING_CONTENT_TYPE_TEXT_VIEW";
        mBuildingNumberItemList.add(buildingNumberItem);
        buildingNumberItem = new BuildingNumberItem();
        buildingNumberItem.mItemTitle = "所在楼层";
        buildingNumberItem.mItemContent = mBuildNumberInfo == null ? "" : mBuildNumberInfo.buildCurrentFloor;
        buildingNumberItem.mItemType = "BUILDING_ITEM_TYPE_CURRENT_FLOOR";
        buildingNumberItem.mItemContentType = "BUILDING_CONTENT_TYPE_TEXT_VIEW";
        mBuildingNumberItemList.add(buildingNumberItem);
        buildingNumberItem = new BuildingNumberItem();
        buildingNumberItem.mItemTitle = "总楼层数";
        buildingNumberItem.mItemContent = mBuildNumberInfo == null ? "" : mBuildNumberInfo.buildTotalFloor;
        buildingNumberItem.mItemType = "BUILDING_ITEM_TYPE_TOTAL_FLOOR";
        buildingNumberItem.mItemContentType = "BUILDING_CONTENT_TYPE_TEXT_VIEW";
        mBuildingNumberItemList.add(buildingNumberItem);
        buildingNumberItem = new BuildingNumberItem();
        buildingNumberItem.mItemTitle = "门牌号";
        buildingNumberItem.mItemContent = mBuildNumberInfo == null ? "" : mBuildNumberInfo.buildFlatNumber;
        buildingNumberItem.mItemType = "BUILDING_ITEM_TYPE_FLAT_NUMBER";
        buildingNumberItem.mItemContentType = "BUILDING_CONTENT_TYPE_TEXT_VIEW";
        mBuildingNumberItemList.add(buildingNumberItem);
        mBuildingNumberRvAdapter = new BuildingNumberRvAdapter(mBuildingNumberItemList);
        // The dictionary loads asynchronously, so the tapped row and its position are kept in
        // fields for onLoadBuildHouseDictSuccess. A second tap before the response arrives
        // replaces them, and the dialog then opens for the later row.
        mBuildingNumberRvAdapter.setSelectorClickListener(new BuildingNumberRvAdapter.ISelectorClickListener() {
            @Override
            public void onSelectorClick(int position, BuildingNumberItem item) {
                mCurrentPosition = position;
                mBuildingNumberItem = item;
                showLoadDialog();
                if (mPresenter != null) {
                    mPresenter.loadBuildHouseDict();
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mBuildingNumberRvAdapter);
    }

    @Override
    protected void initView() {
        // Reads the mode and the optional prefill. Both stay null when the Intent lacks those
        // extras.
        Intent intent = getIntent();
        if (intent != null) {
            mFromType = intent.getStringExtra(KEY_BUILD_NUMBER_FROM_TYPE);
            mBuildNumberInfo = intent.getParcelableExtra(KEY_TYPE_BUILD_NUMBER_INFO);
        }
    }

    /**
     * 对每个Item做一个Selector的处理，这里就需要做拟态框的处理
     *
     * @param position           当前item的位置
     * @param buildingNumberItem 当前item的实体类
     * @param buildHouseDict     当前请求的跟 buildingNumberItem 当前项相关的所有数据
     */
    private void handleSelector(int position, BuildingNumberItem buildingNumberItem, final BuildHouseDict buildHouseDict) {
        // A null dictionary ends here with a toast, and no dialog is shown.
        if (buildHouseDict == null) {
            ToastUtil.showMidleToast("数据获取失败,请稍后重试");
            return;
        }
        // Maps the row type to a dialog branch: unit 0, total floor 1, current floor 2, door
        // number 3. The building-number row and any unknown type keep -1 and pass through the
        // second switch without showing a dialog.
        int itemContentType = -1;
        //第一步先根据buildingNumberItem的类型去匹配哪一个item的更新操作
        switch (buildingNumberItem.mItemType) {
            case "BUILDING_ITEM_TYPE_UNIT":
                //这个表示是单元号
                itemContentType = 0;
                break;
            case "BUILDING_ITEM_TYPE_CURRENT_FLOOR":
                //这个表示是当前楼层
                itemContentType = 2;
                break;
            case "BUILDING_ITEM_TYPE_TOTAL_FLOOR":
                //这个表示是总楼层
                itemContentType = 1;
                break;
            case "BUILDING_ITEM_TYPE_FLAT_NUMBER":
                //这个表示是门牌号
                itemContentType = 3;
                break;
            default:
                break;
        }
        switch (itemContentType) {
            case 0:
                //即单元号
                List<ProvinceCityInfo> unitList = new ArrayList<>();
                // Each unit group becomes a two-level option: its name is the first level and a
                // copy of its valueList is the second. Null groups are skipped, and a null or
                // empty unitNum shows nothing.
                if (buildHouseDict.unitNum != null && buildHouseDict.unitNum.size() > 0) {
                    int size = buildHouseDict.unitNum.size();
                    String itemBuildNumber = buildingNumberItem.mItemContent;
                    for (int i = 0; i < size; i++) {
                        ProvinceCityInfo provinceCityInfo = new ProvinceCityInfo();
                        BuildRoomUnitItem buildRoomUnitItem = buildHouseDict.unitNum.get(i);
                        if (buildRoomUnitItem != null) {
                            provinceCityInfo.province = buildRoomUnitItem.name;
                            List<String> valueList = new ArrayList<>();
                            valueList.addAll(buildRoomUnitItem.valueList);
                            provinceCityInfo.city = valueList;
                            unitList.add(provinceCityInfo);
                        }
                    }
                    showBuildNumber(unitList, buildingNumberItem);
                }
                break;
            case 1:
                List<FloorSelectorItem> buildFlatTotalList = new ArrayList<>();
                if (buildHouseDict.floorCount != null && buildHouseDict.floorCount.size() > 0) {
                    int totalListSelected = -1;
                    // The loop index is 1-based, so totalListSelected ends as the 1-based position
                    // of the option equal to the row's current text. For example, floorCount
                    // ["1","2","3"] with content "2" flags the second option and sets it to 2.
                    for (int i = 1; i <= buildHouseDict.floorCount.size(); i++) {
                        FloorSelectorItem selectorItem = new FloorSelectorItem();
                        selectorItem.isSelected = false;
                        selectorItem.itemContent = buildHouseDict.floorCount.get(i - 1);
                        if (buildingNumberItem != null) {
                            String itemBuildNumber = buildingNumberItem.mItemContent;
                            if (!TextUtils.isEmpty(itemBuildNumber)) {
                                if (itemBuildNumber.equals(buildHouseDict.floorCount.get(i - 1))) {
                                    selectorItem.isSelected = true;
                                    totalListSelected = i;
                                }
                            }
                        }
                        buildFlatTotalList.add(selectorItem);
                    }
                    // When nothing matches, for example because the content is empty, the first
                    // option is flagged as selected, but -1 is still passed to the dialog as the
                    // index.
                    if (totalListSelected == -1) {
                        FloorSelectorItem selectorItem = buildFlatTotalList.get(0);
                        if (selectorItem != null) {
                            selectorItem.isSelected = true;
                        }
                    }
                    //这里显示拟态框
                    showFloorSelectorItem(buildFlatTotalList, "总楼层数", buildingNumberItem, totalListSelected);
                }
                break;
            case 2:
                List<FloorSelectorItem> buildFlatList = new ArrayList<>();
                // Works like the total-floor branch but over floorCurr. currentFloorSelected is
                // the 1-based position of the match, or -1 when there is none.
                if (buildHouseDict.floorCurr != null && buildHouseDict.floorCurr.size() > 0) {
                    int currentFloorSelected = -1;
                    for (int i = 1; i <= buildHouseDict.floorCurr.size(); i++) {
                        FloorSelectorItem selectorItem = new FloorSelectorItem();
                        selectorItem.itemContent = buildHouseDict.floorCurr.get(i - 1);
                        selectorItem.isSelected = false;
                        if (buildingNumberItem != null) {
                            String itemBuildNumber = buildingNumberItem.mItemContent;
                            if (!TextUtils.isEmpty(itemBuildNumber)) {
                                if (itemBuildNumber.equals(buildHouseDict.floorCurr.get(i - 1))) {
                                    selectorItem.isSelected = true;
                                    currentFloorSelected = i;
                                }
                            }
                        }
                        buildFlatList.add(selectorItem);
                    }
                    if (currentFloorSelected == -1) {
                        FloorSelectorItem selectorItem = buildFlatList.get(0);
                        if (selectorItem != null) {
                            selectorItem.isSelected = true;
                        }
                    }
                    //这里显示拟态框
                    showFloorSelectorItem(buildFlatList, "所在楼层", buildingNumberItem, currentFloorSelected);
                }
                break;
            case 3:
                List<ProvinceCityInfo> buildFlatNumberList = new ArrayList<>();
                // Door-number groups are converted exactly like the unit groups, from roomNum, and
                // null entries are skipped the same way.
                if (buildHouseDict.roomNum != null && buildHouseDict.roomNum.size() > 0) {
                    int size = buildHouseDict.roomNum.size();
                    for (int i = 0; i < size; i++) {
                        ProvinceCityInfo provinceCityInfo = new ProvinceCityInfo();
                        BuildRoomUnitItem buildRoomUnitItem = buildHouseDict.roomNum.get(i);
                        if (buildRoomUnitItem != null) {
                            provinceCityInfo.province = buildRoomUnitItem.name;
                            List<String> valueList = new ArrayList<>();
                            valueList.addAll(buildRoomUnitItem.valueList);
                            provinceCityInfo.city = valueList;
                            buildFlatNumberList.add(provinceCityInfo);
                        }
                    }
                    showBuildNumber(buildFlatNumberList, buildingNumberItem);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 显示楼栋门牌选择弹窗
     *
     * @param cityInfos          数据
     * @param buildingNumberItem 当前点击的item
     */
    private void showBuildNumber(List<ProvinceCityInfo> cityInfos, final BuildingNumberItem buildingNumberItem) {
        // The row's current text is passed in as the dialog's starting value. The dialog confirms
        // either through its two-level list picker or through an edit dialog for typed text, and
        // both paths are handled below.
        final SecondHouseBuildNumberDialog buildNumberDialog = new SecondHouseBuildNumberDialog(this, "选择门牌/单元", buildingNumberItem.mItemContent, cityInfos);
        buildNumberDialog.setOnConfirmClick(new SecondHouseBuildNumberDialog.IConfirmClickListener() {
            @Override
            public void onConfirmClickListener(ProvinceInfo provinceInfo, CityInfo cityInfo) {
                //优先取二级选项，没有二级选项时只接受"无单元"/"无门牌号"
                if (null != cityInfo) {
                    buildingNumberItem.mItemContent = cityInfo.cityName;
                } else {
                    // Without a second-level choice, only a first-level choice named as one of the
                    // two "none" values is accepted. Anything else, including no choice at all,
                    // shows a toast and keeps the dialog open.
                    if (null == provinceInfo) {
                        ToastUtil.showMidleToast("请选择相应的选项");
                        return;
                    }
                    //单元为无单元或者是单元等于 无门牌号即都是没有，因此归纳值 无
                    if ("无单元".equals(provinceInfo.provinceName) || ("无门牌号").equals(provinceInfo.provinceName)) {
                        buildingNumberItem.mItemContent = provinceInfo.provinceName;
                    } else {
                        ToastUtil.showMidleToast("请选择相应的选项");
                        return;
                    }
                }
                // The row object was changed in place, so the list needs a refresh to show its new
                // text.
                if (null != mBuildingNumberRvAdapter) {
                    mBuildingNumberRvAdapter.notifyDataSetChanged();
                }
                buildNumberDialog.dismiss();
            }
        });
        buildNumberDialog.setBuildNumberCenterConfirmClick(new BuildNumberEditDialog.IBuildNumberCenterConfirmClick() {
            @Override
            public void onConfirmClick(String itemContent, BuildNumberEditDialog buildNumberEditDialog) {
                // Empty typed text leaves the row unchanged, but the list is still refreshed and
                // the edit dialog still closes.
                if (!TextUtils.isEmpty(itemContent)) {
                    buildingNumberItem.mItemContent = itemContent;
                }
                if (null != mBuildingNumberRvAdapter) {
                    mBuildingNumberRvAdapter.notifyDataSetChanged();
                }
                buildNumberEditDialog.dismiss();
            }
        });
        new XPopup.Builder(this).asCustom(buildNumberDialog).show();
    }

    /**
     * 显示楼层选择弹窗
     *
     * @param data               数据
     * @param title              弹窗标题
     * @param buildingNumberItem 当前选中的item
     * @param currentSelectIndex 当前已经选择的index
     */
    private void showFloorSelectorItem(List<FloorSelectorItem> data, String title, BuildingNumberItem buildingNumberItem, int currentSelectIndex) {
        // currentSelectIndex is the 1-based position of the matching option from handleSelector,
        // or -1 when the row's text matched none.
        final FloorSelectorDialog floorSelectorDialog = new FloorSelectorDialog(getContext(), title, data, currentSelectIndex);
        floorSelectorDialog.setIConfirmClickListener(new FloorSelectorDialog.IConfirmClickListener() {
            @Override
            public void onConfirmClickListener(FloorSelectorItem floorSelectorItem) {
                // A null choice shows a toast and leaves the dialog open so the user can pick a
                // floor.
                if (floorSelectorItem == null) {
                    ToastUtil.showMidleToast("请选择一个楼层");
                    return;
                }
                // Writes the chosen floor text into the tapped row, which the right-button handler
                // later reads back through the adapter as buildInfo.
                buildingNumberItem.mItemContent = floorSelectorItem.itemContent;
                if (null != mBuildingNumberRvAdapter) {
                    mBuildingNumberRvAdapter.notifyDataSetChanged();
                }
                floorSelectorDialog.dismiss();
            }
        });
        new XPopup.Builder(this).asCustom(floorSelectorDialog).show();
    }

    //*************IBuildHouseDictContract回调**************
    @Override
    public void onLoadBuildHouseDictFail(String code, String msg) {
        // A failure only hides the loading dialog and shows a toast. The saved row stays stored,
        // and the next tap triggers a new load.
        hideLoadDialog();
        ToastUtil.showMidleToast("单元数据加载失败,请稍后重试");
    }

    @Override
    public void onLoadBuildHouseDictSuccess(BuildHouseDict buildHouseDict) {
        // The loading dialog is hidden before the picker dialog opens. The dialog is built for the
        // row stored by the most recent selector tap.
        hideLoadDialog();
        //这里需要显示弹窗
        handleBuildUnit(buildHouseDict);
    }

    /**
     * Forwards the dictionary together with the row and position saved at tap time. handleSelector
     * chooses its branch from the row type only and does not read the position.
     */
    private void handleBuildUnit(BuildHouseDict buildHouseDict) {
        //这里需要对单元做一个操作，这里分支流程需要看不同的流程 -- 1. 所在楼层 2. 总楼层数 3.单元
        handleSelector(mCurrentPosition, mBuildingNumberItem, buildHouseDict);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_building_number;
    }

    @Override
    protected IBuildHouseDictContract.IHomeStatisticView getIView() {
        // Returns the activity itself as the view that receives the presenter's load callbacks.
        return this;
    }
}
