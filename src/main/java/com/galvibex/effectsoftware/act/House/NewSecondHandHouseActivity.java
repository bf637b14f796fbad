/*
 * Drives the form for creating or editing a second-hand house listing, and keeps all entered
 * values on the single SecondHandHouseDetail held by SecondHandHouseModel. Each row opens a dialog
 * or child screen that writes fields into that shared detail. updateItems then rereads the detail,
 * mImages and the title field to redraw every row's tick and text, regenerate the title and enable
 * or disable the publish button. Building-number data lives in mBuildNumberInfo, comes from the
 * launch intent, the existing detail or a BuildingNumberActivity result, and updateItems copies it
 * into the detail. save turns the gallery into the detail's mediaList and hands off to the
 * presenter, whose callbacks offer draft navigation or adding the published house to a shop group.
 * The activity listens on the default EventBus from onCreate until onDestroy, so any posted
 * SecondHandHouseDetail triggers a redraw.
 */
package com.galvibex.effectsoftware.act.House;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.GlideEngine;
import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.RightMoreActionTitleBar;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recyclerview.GalleryAdapter;
import com.galvibex.effectsoftware.data.contract.secondhouse.SecondHouseContract;
import com.galvibex.effectsoftware.data.entity.house.BuildNumberInfo;
import com.galvibex.effectsoftware.data.entity.house.OwnerNamePhoneInfo;
import com.galvibex.effectsoftware.data.entity.house.SecondHandHouseDetail;
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean;
import com.galvibex.effectsoftware.data.event.RefreshSecondHouseList;
import com.galvibex.effectsoftware.data.model.SecondHandHouseModel;
import com.galvibex.effectsoftware.data.presenter.secondhouse.SecondHousePresenter;
import com.galvibex.effectsoftware.data.request.shop.ShopHouseCreateRequest;
import com.galvibex.effectsoftware.data.request.shop.ShopListRequest;
import com.galvibex.effectsoftware.data.response.SecondHouseActionResult;
import com.galvibex.effectsoftware.data.response.SecondHouseGroup;
import com.galvibex.effectsoftware.data.response.shop.ShopHouseCreateInfo;
import com.galvibex.effectsoftware.listener.DefaultTextWatcher;
import com.galvibex.effectsoftware.utils.CommonUtils;
import com.galvibex.effectsoftware.utils.DialogUtils;
import com.galvibex.effectsoftware.utils.business.ListUtils;
import com.galvibex.effectsoftware.widget.bottomdialog.SecondHouseAreaDialog;
import com.galvibex.effectsoftware.widget.bottomdialog.SecondHouseFloorDialog;
import com.galvibex.effectsoftware.widget.bottomdialog.SecondHousePriceDialog;
import com.galvibex.effectsoftware.widget.bottomdialog.SecondHouseTypeDialog;
import com.galvibex.effectsoftware.widget.centerDialog.OwnerPhoneNumberDialog;
import com.galvibex.effectsoftware.widget.centerDialog.SecondHouseDetailDialog;
import com.galvibex.effectsoftware.widget.centerDialog.SecondHousePublishDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewSecondHandHouseActivity extends AbsTemplateActivity<SecondHouseContract.ISecondHouseView, SecondHousePresenter>
        implements SecondHouseContract.ISecondHouseView {
    private final String TAG = SecondHousePresenter.class.getSimpleName();
    /**
     * Intent extra key for the channel. VALUE_NEW_SECOND_HOUSE_TYPE_EDIT changes the title text
     * and skips the discard prompt on back, and it hides the draft button when the detail is
     * already published; any other value, including none, is handled as adding.
     */
    public static final String VALUE_NEW_SECOND_HOUSE_TYPE_CHANNEL = "value_new_second_house_type_add_or_edit";
    public static final String VALUE_NEW_SECOND_HOUSE_TYPE_ADD = "value_new_second_house_type_add";
    public static final String VALUE_NEW_SECOND_HOUSE_TYPE_EDIT = "value_new_second_house_type_edit";
    /**
     * KEY_BUILD_NUMBER_INFO carries a BuildNumberInfo into this screen. KEY_BUILD_NUMBER_INFO_TYPE
     * is the key under which the building-number screen returns its result to onActivityResult.
     */
    public static final String KEY_BUILD_NUMBER_INFO = "KEY_BUILD_NUMBER_INFO";
    public static final String KEY_BUILD_NUMBER_INFO_TYPE = "KEY_BUILD_NUMBER_INFO_TYPE";
    /**
     * Storage permission request code; onRequestPermissionsResult acts only on this value.
     */
    private final int REQUEST_SDCARD__CODE = 101;
    private String mOriginTitleContent = "";
    /**
     * While true, updateItems replaces the title field with a title generated from the community
     * and house-type rows. It turns false once the field differs from the last generated title,
     * and only reset sets it back to true.
     */
    private boolean mCanRelatedTitle = true;
    @BindView(R.id.community_checked_iv)
    ImageView mCommunityCheckedIv;
    @BindView(R.id.community_content_tv)
    TextView mCommunityContentTv;
    @BindView(R.id.building_number_checked_iv)
    ImageView mBuildingNumberIv;
    @BindView(R.id.building_number_content_tv)
    TextView mBuildNumberTv;
    @BindView(R.id.house_price_checked_iv)
    ImageView mHousePriceCheckedIv;
    @BindView(R.id.house_price_content_tv)
    TextView mPriceTv;
    @BindView(R.id.house_area_checked_iv)
    ImageView mHouseAreaCheckedIv;
    @BindView(R.id.house_area_content_tv)
    TextView mAreaTv;
    @BindView(R.id.house_num_checked_iv)
    ImageView mHouseNumCheckedIv;
    @BindView(R.id.house_num_content_tv)
    TextView mHouseNumTv;
    @BindView(R.id.house_type_checked_iv)
    ImageView mHouseTypeCheckedIv;
    @BindView(R.id.house_type_content_tv)
    TextView mHouseTypeTv;
    @BindView(R.id.house_detail_checked_iv)
    ImageView mHouseDetailCheckedIv;
    @BindView(R.id.house_detail_content_tv)
    TextView mHouseDetailTv;
    @BindView(R.id.detail_introduce_checked_iv)
    ImageView mDetailIntroduceCheckedIv;
    @BindView(R.id.detail_introduce_content_tv)
    TextView mDetailIntroduceContentTv;
    @BindView(R.id.master_number_checked_iv)
    ImageView mOwnerNumberIv;
    @BindView(R.id.master_number_content_tv)
    TextView mOwnerNumberTv;
    @BindView(R.id.house_title_et)
    EditText mHouseTitleEt;
    @BindView(R.id.house_title_num_tv)
    TextView mHouseTitleNumTv;
    /**
     * Not bound by ButterKnife. initTitleBar assigns it from the title bar's second right text
     * view, and updateItems dereferences it, so initTitleBar must have run before the first
     * updateItems call.
     */
    private TextView mPublishTv;
    @BindView(R.id.recycler_view)
    SwipeRecyclerView mRecyclerView;
    /**
     * Hint shown only while the gallery is empty.
     */
    @BindView(R.id.act_second_house_edit_tv_tip)
    TextView mEditTipTv;
    /**
     * Besides showing mImages, its selected index marks the cover item, which save gives
     * mediaOrder 0.
     */
    private GalleryAdapter mPhotoAdapter;
    /**
     * Building, unit, current and total floor and room as picked. It may be null until the intent,
     * the existing detail or a building-number result supplies it, and the helpers below treat
     * null as nothing picked.
     */
    private BuildNumberInfo mBuildNumberInfo;
    /**
     * The same list object is handed to the gallery adapter, so changes here show after
     * notifyDataSetChanged. Paths starting with "http" are already-uploaded media; other paths are
     * local picks.
     */
    private ArrayList<LocalMedia> mImages = new ArrayList<>();
    private String channel;//新增或编辑
    public static final int REQUEST_BUILD_NUMBER = 1001;//楼栋号请求码
    public static final int RESPONSE_BUILD_NUMBER = 1002;//楼栋号返回码
    // 房东信息
    private List<OwnerNamePhoneInfo> mOwnerNamePhoneInfoList = new ArrayList<>();

    /**
     * Opens the form with only a channel; any building data then comes from the detail already in
     * the model.
     */
    public static void startActivity(Context context, String requestChannel) {
        Intent intent = new Intent(context, NewSecondHandHouseActivity.class);
        intent.putExtra(VALUE_NEW_SECOND_HOUSE_TYPE_CHANNEL, requestChannel);
        context.startActivity(intent);
    }

    /**
     * Same as above, but passes a BuildNumberInfo as a parcelable extra. onCreate overwrites its
     * fields when the model already holds a detail.
     */
    public static void startActivity(Context context, String requestChannel, BuildNumberInfo buildNumberInfo) {
        Intent intent = new Intent(context, NewSecondHandHouseActivity.class);
        intent.putExtra(VALUE_NEW_SECOND_HOUSE_TYPE_CHANNEL, requestChannel);
        intent.putExtra(KEY_BUILD_NUMBER_INFO, buildNumberInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so channel and mBuildNumberInfo are already set
        // for any setup the base class runs.
        if (getIntent() != null) {
            channel = getIntent().getStringExtra(VALUE_NEW_SECOND_HOUSE_TYPE_CHANNEL);
            mBuildNumberInfo = getIntent().getParcelableExtra(KEY_BUILD_NUMBER_INFO);
        }
        super.onCreate(savedInstanceState);
        // Registered before the first refresh so detail-change events reach onHouseDetailChange
        // for the activity's whole life; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // The first refresh runs before mBuildNumberInfo is filled from the detail below, so the
        // building row reflects only the intent's data here. updateItems needs the model to hold a
        // non-null detail.
        updateItems();

        final SecondHandHouseDetail houseDetail = SecondHandHouseModel.getInstance().getHouseDetail();
        // In edit flows the stored merged building text is shown directly and ticked, even though
        // mBuildNumberInfo is rebuilt only afterwards.
        if (houseDetail != null && !TextUtils.isEmpty(houseDetail.roomMergeNum)) {
            mBuildingNumberIv.setSelected(true);
            mBuildNumberTv.setText(houseDetail.roomMergeNum);
        }
        // The owners are copied into the local list instead of shared, so the owner dialog edits a
        // separate list. The row shows the first owner as "name mobile" and is ticked when that
        // text is non-empty.
        mOwnerNamePhoneInfoList.clear();
        if (houseDetail != null && houseDetail.ownerList != null) {
            mOwnerNamePhoneInfoList.addAll(houseDetail.ownerList);
        }
        if (mOwnerNamePhoneInfoList != null && mOwnerNamePhoneInfoList.size() > 0) {
            OwnerNamePhoneInfo ownerNamePhoneInfo = mOwnerNamePhoneInfoList.get(0);
            if (mOwnerNumberTv != null && ownerNamePhoneInfo != null) {
                String name = String.format("%s %s", ownerNamePhoneInfo.ownerName, ownerNamePhoneInfo.mobile);
                mOwnerNumberTv.setText(name);
                mOwnerNumberIv.setSelected(!TextUtils.isEmpty(mOwnerNumberTv.getText()));
            }
        }

        // When a detail exists, its floor, building, unit and room values overwrite the matching
        // fields of mBuildNumberInfo, empty ones included. The next updateItems writes them back
        // into the detail through updateHouseDetail.
        if (houseDetail != null) {
            if (mBuildNumberInfo == null) {
                mBuildNumberInfo = new BuildNumberInfo();
            }
            mBuildNumberInfo.buildTotalFloor = houseDetail.floorCount;
            mBuildNumberInfo.buildCurrentFloor = houseDetail.floorCurr;
            mBuildNumberInfo.buildNumber = houseDetail.buildingNum;
            mBuildNumberInfo.buildUnitNumber = houseDetail.unitNum;
            mBuildNumberInfo.buildFlatNumber = houseDetail.roomNum;
        }

        // Requests external storage write permission when it is not granted. A denial in
        // onRequestPermissionsResult closes the screen, and a grant leads to initFmpeg.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，申请权限。
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_SDCARD__CODE);
        } else {
            initFmpeg();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a finished activity stops receiving detail
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        backTips();
    }

    /**
     * 详情改变后更新UI
     *
     * @param secondHandHouseDetail
     */
    @Subscribe
    public void onHouseDetailChange(SecondHandHouseDetail secondHandHouseDetail) {
        updateItems();
    }


    /**
     * Rebuilds every row from the model's detail, mImages and the title field. It also has side
     * effects: updateBuildNumberItem writes the building data into the detail, and the title field
     * may be regenerated. Publishing is enabled only with at least one image, an estate name, a
     * non-zero price, an area, a title, all three house-type parts and at least one of the 12
     * detail fields set. Owner, floors, building number and introduction are not part of that
     * check.
     */
    private void updateItems() {
        boolean saveButtonState = true;
        SecondHandHouseDetail secondHandHouseDetail = SecondHandHouseModel.getInstance().getHouseDetail();
        if (TextUtils.isEmpty(secondHandHouseDetail.estateName)) {
            mCommunityCheckedIv.setSelected(false);
            mCommunityContentTv.setText(getResources().getString(R.string.str_new_second_house_must_selected));
        } else {
            mCommunityCheckedIv.setSelected(true);
            mCommunityContentTv.setText(secondHandHouseDetail.estateName);
        }

        //楼栋号
        updateBuildNumberItem(secondHandHouseDetail);

        // A price of 0 means unset. A price of 120 shows as "120万".
        if (secondHandHouseDetail.houseTotalPrice == 0) {
            mHousePriceCheckedIv.setSelected(false);
            mPriceTv.setText(getResources().getString(R.string.str_new_second_house_must_selected));
        } else {
            mHousePriceCheckedIv.setSelected(true);
            mPriceTv.setText(String.valueOf(secondHandHouseDetail.houseTotalPrice) + "万");
        }

        if (TextUtils.isEmpty(secondHandHouseDetail.houseArea)) {
            mHouseAreaCheckedIv.setSelected(false);
            mAreaTv.setText(getResources().getString(R.string.str_new_second_house_must_selected));
        } else {
            mHouseAreaCheckedIv.setSelected(true);
            mAreaTv.setText(secondHandHouseDetail.houseArea + "平");
        }

        // The floor row is ticked only when both values exist. Its text uses whichever parts are
        // present: current "5" and total "18" give "5/18层", current only gives "5/", total only
        // gives "18层", and neither clears the text.
        if (!TextUtils.isEmpty(secondHandHouseDetail.floorCurr) && !TextUtils.isEmpty(secondHandHouseDetail.floorCount)) {
            mHouseNumCheckedIv.setSelected(true);
        } else {
            mHouseNumCheckedIv.setSelected(false);
        }

        StringBuilder floorNum = new StringBuilder();
        if (!TextUtils.isEmpty(secondHandHouseDetail.floorCurr)) {
            floorNum.append(secondHandHouseDetail.floorCurr);
            floorNum.append("/");
        }
        if (!TextUtils.isEmpty(secondHandHouseDetail.floorCount)) {
            floorNum.append(secondHandHouseDetail.floorCount);
            floorNum.append("层");
        }
        if (!TextUtils.isEmpty(floorNum)) {
            mHouseNumTv.setText(floorNum.toString());
        } else {
            mHouseNumTv.setText("");
        }

        boolean houseTypeSelectState;
        //房屋类型
        if (!TextUtils.isEmpty(secondHandHouseDetail.bedroomNum) && !TextUtils.isEmpty(secondHandHouseDetail.custNum) && !TextUtils.isEmpty(secondHandHouseDetail.wcNum)) {
            mHouseTypeCheckedIv.setSelected(true);
            houseTypeSelectState = true;
        } else {
            mHouseTypeCheckedIv.setSelected(false);
            houseTypeSelectState = false;
        }
        StringBuilder houseTypeStr = new StringBuilder();
        if (!TextUtils.isEmpty(secondHandHouseDetail.bedroomNum)) {
            houseTypeStr.append(secondHandHouseDetail.bedroomNum);
        }
        if (!TextUtils.isEmpty(secondHandHouseDetail.custNum)) {
            houseTypeStr.append(secondHandHouseDetail.custNum);
        }
        if (!TextUtils.isEmpty(secondHandHouseDetail.wcNum)) {
            houseTypeStr.append(secondHandHouseDetail.wcNum);
        }
        // With no parts, the row shows the must-select placeholder, so mHouseTypeTv's text is
        // never empty after this point.
        if (TextUtils.isEmpty(houseTypeStr)) {
            mHouseTypeTv.setText(getResources().getString(R.string.str_new_second_house_must_selected));
        } else {
            mHouseTypeTv.setText(houseTypeStr.toString());
        }

        // The introduction row's tick depends only on multForm being non-empty.
        if (TextUtils.isEmpty(secondHandHouseDetail.multForm)) {
            mDetailIntroduceCheckedIv.setSelected(false);
        } else {
            mDetailIntroduceCheckedIv.setSelected(true);
        }

        //楼盘标题
        StringBuilder houseTitle = new StringBuilder();
        // The title is built from the displayed row texts, which hold the placeholder string when
        // a value is unset. It is "community type" with one space when both are present, or just
        // the house-type text when the community text is empty.
        if (!TextUtils.isEmpty(mCommunityContentTv.getText())) {
            houseTitle.append(mCommunityContentTv.getText());
        }
        if (!TextUtils.isEmpty(houseTitle) && !TextUtils.isEmpty(mHouseTypeTv.getText())) {
            houseTitle.append(" ");
            houseTitle.append(mHouseTypeTv.getText());
        } else {
            if (!TextUtils.isEmpty(mHouseTypeTv.getText())) {
                houseTitle.append(mHouseTypeTv.getText());
            }
        }
        if (mCanRelatedTitle && !TextUtils.isEmpty(mHouseTitleEt.getText())) {//控制楼盘标题是否变化,true表示尚未变化 false表示已经变化
            // The title field is capped at 20 characters by the watcher in initView. So a
            // generated title longer than 20 characters is compared by its first 20 characters: a
            // 25-character generated title matches while the field shows its first 20. Any other
            // difference means the user edited the title, which stops future regeneration.
            String title = mHouseTitleEt.getText().toString();
            if (!TextUtils.isEmpty(mOriginTitleContent) && mOriginTitleContent.length() <= 20) {
                if (!title.equals(mOriginTitleContent)) {
                    mCanRelatedTitle = false;
                }
            } else if (!TextUtils.isEmpty(mOriginTitleContent) && mOriginTitleContent.length() > 20) {
                if (!mOriginTitleContent.substring(0, 20).equals(title)) {
                    mCanRelatedTitle = false;
                }
            }
        }

        String houseTitleStr = houseTitle.toString();
        // While still linked, the generated title is remembered and written into the field, and
        // the cursor moves to the end. The field's watcher then cuts anything past 20 characters.
        if (mCanRelatedTitle && !TextUtils.isEmpty(houseTitleStr)) {
            mOriginTitleContent = houseTitleStr;
            mHouseTitleEt.setText(houseTitle.toString());
            mHouseTitleEt.setSelection(mHouseTitleEt.getText().length());
        }

        // The detail row is ticked only when all 12 tag fields below are non-empty.
        if (TextUtils.isEmpty(secondHandHouseDetail.infoType) ||
                TextUtils.isEmpty(secondHandHouseDetail.infoOrientation) ||
                TextUtils.isEmpty(secondHandHouseDetail.infoEvevator) ||
                TextUtils.isEmpty(secondHandHouseDetail.infoFix) ||
                TextUtils.isEmpty(secondHandHouseDetail.infoEdu) ||
                TextUtils.isEmpty(secondHandHouseDetail.infoHouse) ||
                TextUtils.isEmpty(secondHandHouseDetail.infoTime) ||
                TextUtils.isEmpty(secondHandHouseDetail.infoCar) ||
                TextUtils.isEmpty(secondHandHouseDetail.otherTag) ||
                TextUtils.isEmpty(secondHandHouseDetail.loanStatus) ||
                TextUtils.isEmpty(secondHandHouseDetail.houseCert) ||
                TextUtils.isEmpty(secondHandHouseDetail.onlyStatus)) {
            mHouseDetailCheckedIv.setSelected(false);
        } else {
            mHouseDetailCheckedIv.setSelected(true);
        }

        // Counts how many of the same 12 fields are set. With 5 set the row reads "已设置 5/12". With
        // none set it shows the placeholder, and a count of 0 also keeps publishing disabled.
        int houseDetailNums = 0;
        if (!TextUtils.isEmpty(secondHandHouseDetail.infoType)) {
            houseDetailNums++;
        }
        if (!TextUtils.isEmpty(secondHandHouseDetail.infoOrientation)) {
            houseDetailNums++;
        }
        if (!TextUtils.isEmpty(secondHandHouseDetail.infoEvevator)) {
            houseDetailNums++;
        }
        if (!TextUtils.isEmpty(secondHandHouseDetail.infoFix)) {
            houseDetailNums++;
        }
        if (!TextUtils.isEmpty(secondHandHouseDetail.infoEdu)) {
            houseDetailNums++;
        }
        if (!TextUtils.isEmpty(secondHandHouseDetail.infoHouse)) {
            houseDetailNums++;
        }
        if (!TextUtils.isEmpty(secondHandHouseDetail.infoTime)) {
            houseDetailNums++;
        }
        if (!TextUtils.isEmpty(secondHandHouseDetail.infoCar)) {
            houseDetailNums++;
        }
        if (!TextUtils.isEmpty(secondHandHouseDetail.otherTag)) {
            houseDetailNums++;
        }
        if (!TextUtils.isEmpty(secondHandHouseDetail.houseCert)) {
            houseDetailNums++;
        }
        if (!TextUtils.isEmpty(secondHandHouseDetail.onlyStatus)) {
            houseDetailNums++;
        }
        if (!TextUtils.isEmpty(secondHandHouseDetail.loanStatus)) {
            houseDetailNums++;
        }
        StringBuffer houseDetailTipStr = new StringBuffer();
        if (houseDetailNums != 0) {
            houseDetailTipStr.append("已设置 ")
                    .append(houseDetailNums)
                    .append("/")
                    .append(12);
        }
        //房屋配置默认设置
        if (TextUtils.isEmpty(houseDetailTipStr.toString())) {
            mHouseDetailTv.setText(getResources().getString(R.string.str_new_second_house_must_selected));
        } else {
            mHouseDetailTv.setText(houseDetailTipStr.toString());
        }

        // Any one unmet requirement disables publishing; see the method comment for the full list.
        if (mImages.size() == 0
                || TextUtils.isEmpty(secondHandHouseDetail.estateName)
                || secondHandHouseDetail.houseTotalPrice == 0
                || TextUtils.isEmpty(secondHandHouseDetail.houseArea)
                || TextUtils.isEmpty(mHouseTitleEt.getText())
                || TextUtils.isEmpty(mHouseTypeTv.getText())
                || !houseTypeSelectState
                || houseDetailNums == 0
        ) {
            saveButtonState = false;
        }
        // The empty-gallery hint shows only while mImages is empty.
        mEditTipTv.setVisibility(mImages.size() > 0 ? View.GONE : View.VISIBLE);
        mPublishTv.setEnabled(saveButtonState);
    }

    /**
     * 楼栋号item
     * @param secondHandHouseDetail
     */
    private void updateBuildNumberItem(SecondHandHouseDetail secondHandHouseDetail) {
        if (isBuildNumberEmpty()) {
            //全部为空（没有选择）
            mBuildingNumberIv.setSelected(false);
            mBuildNumberTv.setText("");
        } else {
            if (isBuildNumberIncomplete()) {
                //选择未完成
                mBuildingNumberIv.setSelected(false);
                mBuildNumberTv.setText(getBuildNumber());
                updateHouseDetail(secondHandHouseDetail);
            } else {
                //选择完成
                mBuildingNumberIv.setSelected(true);
                mBuildNumberTv.setText(getBuildNumber());
                updateHouseDetail(secondHandHouseDetail);
            }
        }
    }

    /**
     * Overwrites the model's floor and building fields from mBuildNumberInfo, including with empty
     * values. updateItems calls this before it reads floorCurr and floorCount. So once any
     * building-number part is set, floors chosen in the floor dialog are replaced on the next
     * refresh. mBuildNumberInfo is non-null here because isBuildNumberEmpty returns true for null.
     */
    private void updateHouseDetail(SecondHandHouseDetail detail) {
        // The merged display text is stored as roomMergeNum, which onCreate shows directly when
        // the form is reopened.
        detail.roomMergeNum = getBuildNumber();
        detail.floorCount = mBuildNumberInfo.buildTotalFloor;
        detail.floorCurr = mBuildNumberInfo.buildCurrentFloor;
        detail.buildingNum = mBuildNumberInfo.buildNumber;
        detail.unitNum = mBuildNumberInfo.buildUnitNumber;
        detail.roomNum = mBuildNumberInfo.buildFlatNumber;
    }

    /**
     * Builds the display text from mBuildNumberInfo, which must be non-null; callers reach it only
     * after isBuildNumberEmpty returned false. For building "3", unit "A", floor "5" and room "01"
     * the result is "3栋A501". When the room is empty or "无门牌号", the result ends with "层" instead,
     * as in "3栋A5层". A unit of "无单元" is left out.
     */
    private String getBuildNumber() {
        StringBuilder buildNumber = new StringBuilder();
        if (!TextUtils.isEmpty(mBuildNumberInfo.buildNumber)) {
            buildNumber.append(mBuildNumberInfo.buildNumber)
                    .append("栋");
        }
        if (!TextUtils.isEmpty(mBuildNumberInfo.buildUnitNumber) && !"无单元".equals(mBuildNumberInfo.buildUnitNumber)) {
            buildNumber.append(mBuildNumberInfo.buildUnitNumber);
        }
        if (!TextUtils.isEmpty(mBuildNumberInfo.buildCurrentFloor)) {
            buildNumber.append(mBuildNumberInfo.buildCurrentFloor);
        }
        if (!TextUtils.isEmpty(mBuildNumberInfo.buildFlatNumber) && !"无门牌号".equals(mBuildNumberInfo.buildFlatNumber)) {
            buildNumber.append(mBuildNumberInfo.buildFlatNumber);
        } else {
            buildNumber.append("层");
        }
        return buildNumber.toString();
    }

    /**
     * 检测楼栋号选取状态
     *
     * @return 全部未填写时返回true
     */
    private boolean isBuildNumberEmpty() {
        // Null means nothing was picked, which also keeps getBuildNumber and updateHouseDetail
        // from dereferencing a null info.
        if (mBuildNumberInfo == null) {
            return true;
        }

        return TextUtils.isEmpty(mBuildNumberInfo.buildCurrentFloor)
                && TextUtils.isEmpty(mBuildNumberInfo.buildFlatNumber)
                && TextUtils.isEmpty(mBuildNumberInfo.buildTotalFloor)
                && TextUtils.isEmpty(mBuildNumberInfo.buildNumber)
                && TextUtils.isEmpty(mBuildNumberInfo.buildUnitNumber);
    }

    /**
     * 检测楼栋号选取状态
     *
     * @return 有任一项未填写时返回true
     */
    private boolean isBuildNumberIncomplete() {
        // A single empty field among the five makes the pick incomplete. Placeholder values such
        // as "无单元" or "无门牌号" count as filled here, although getBuildNumber leaves them out of the
        // text.
        if (mBuildNumberInfo == null) {
            return true;
        }
        return TextUtils.isEmpty(mBuildNumberInfo.buildCurrentFloor)
                || TextUtils.isEmpty(mBuildNumberInfo.buildFlatNumber)
                || TextUtils.isEmpty(mBuildNumberInfo.buildTotalFloor)
                || TextUtils.isEmpty(mBuildNumberInfo.buildNumber)
                || TextUtils.isEmpty(mBuildNumberInfo.buildUnitNumber);
    }

    /**
     * Matches an optional minus sign, digits and an optional fractional part: "12.5" and "-3"
     * match, while "1e5", ".5" and "" do not. A null argument makes Pattern.matcher throw.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("^-?\\d+(\\.\\d+)?$");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * The buttons are wired only when the helper is a RightMoreActionTitleBar. The second right
     * view publishes through save(1) and is also the view updateItems enables or disables. The
     * first right view saves a draft through save(3).
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        if (mAbsTitleBarHelp instanceof RightMoreActionTitleBar) {
            RightMoreActionTitleBar rightMoreActionTitleBar = (RightMoreActionTitleBar) mAbsTitleBarHelp;
            mPublishTv = rightMoreActionTitleBar.getSecondRightTv();
            if (VALUE_NEW_SECOND_HOUSE_TYPE_EDIT.equals(channel)) {
                rightMoreActionTitleBar.getTvTitle().setText("编辑房屋");
                //已发布的房屋隐藏存草稿按钮
                if ("1".equals(SecondHandHouseModel.getInstance().getHouseDetail().status)) {
                    rightMoreActionTitleBar.getFirstRightTv().setVisibility(View.GONE);
                }
            } else {
                rightMoreActionTitleBar.getTvTitle().setText("房屋详情");
            }
            rightMoreActionTitleBar.getTvLeftBack().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    backTips();
                }
            });
            rightMoreActionTitleBar.getSecondRightTv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    save(1);
                }
            });
            // The draft button is always enabled; only the publish button follows updateItems'
            // completeness check.
            rightMoreActionTitleBar.getFirstRightTv().setEnabled(true);
            rightMoreActionTitleBar.getFirstRightTv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    save(3);
                }
            });
        }
    }

    /**
     * 点击返回时，寻求弹框
     */
    private void backTips() {
        if (!VALUE_NEW_SECOND_HOUSE_TYPE_EDIT.equals(channel)) {
            DialogUtils.showAlertDialog(this, "是否清空当前页面数据？", null, "是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            }, "否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * 保存信息
     *
     * @param saveStatus 保存状态 1 发布，3 草稿
     */
    private void save(int saveStatus) {
        if (NetWorkUtils.isNetAvailable(this)) {
            Log.i(TAG, "method->save");
            SecondHandHouseDetail secondHandHouseDetail = SecondHandHouseModel.getInstance().getHouseDetail();
            secondHandHouseDetail.status = saveStatus + "";

            // The old media list is deep-copied before it is cleared and rebuilt, so matching
            // earlier entries can be reused. If the copy throws, the copy list stays empty and
            // every local item becomes a new Media.
            List<SecondHouseListBean.SimpleSecondHouseBean.Media> localMedias = new CopyOnWriteArrayList<>();
            if (secondHandHouseDetail.mediaList == null) {
                secondHandHouseDetail.mediaList = new CopyOnWriteArrayList<>();
            } else {
                try {
                    localMedias = ListUtils.deepCopy(secondHandHouseDetail.mediaList);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                secondHandHouseDetail.mediaList.clear();
            }

            for (int i = 0; i < mImages.size(); i++) {
                LocalMedia localMedia = mImages.get(i);
                SecondHouseListBean.SimpleSecondHouseBean.Media media = new SecondHouseListBean.SimpleSecondHouseBean.Media();
                // A MIME type starting with "video/mp4" gives type 2; anything else, including an
                // empty type, gives image type 1.
                if (TextUtils.isEmpty(localMedia.getMimeType()) || !localMedia.getMimeType().startsWith("video/mp4")) {
                    media.mediaType = 1;
                } else {
                    media.mediaType = 2;
                }

                // The cover at the adapter's selected index gets order 0, earlier items shift up
                // by one and later items keep their index. With 4 items and selected index 2, the
                // orders are 1, 2, 0, 3, so they stay 0..n-1 whenever the index is in range.
                int selectedIndex = mPhotoAdapter.getSelectedIndex();
                if (i < selectedIndex) {
                    media.mediaOrder = (i + 1);
                } else if (selectedIndex == i) {
                    media.mediaOrder = 0;
                } else {
                    media.mediaOrder = i;
                }

                // Local paths are stored as both localUrl and url; remote "http" paths only as
                // url.
                if (!localMedia.getPath().startsWith("http")) {
                    media.localUrl = localMedia.getPath();
                    media.url = localMedia.getPath();
                } else {
                    media.url = localMedia.getPath();
                }
                // A local item whose path, order and type match an earlier entry reuses that
                // earlier Media object, so any other fields it carries survive repeated saves.
                // Remote items are skipped when the list already contains an equal Media, which
                // relies on Media's equals.
                if (!TextUtils.isEmpty(media.localUrl)) {
                    boolean hasSameKey = false;
                    for (SecondHouseListBean.SimpleSecondHouseBean.Media localMediaItem : localMedias) {
                        if (media.localUrl.equals(localMediaItem.localUrl) && media.mediaOrder == localMediaItem.mediaOrder && media.mediaType == localMediaItem.mediaType) {
                            hasSameKey = true;
                            secondHandHouseDetail.mediaList.add(localMediaItem);
                            break;
                        }
                    }
                    if (!hasSameKey) {
                        secondHandHouseDetail.mediaList.add(media);
                    }
                } else {
                    if (!secondHandHouseDetail.mediaList.contains(media)) {
                        secondHandHouseDetail.mediaList.add(media);
                    }
                }
            }

            // An empty title field leaves the detail's previous title unchanged.
            if (!TextUtils.isEmpty(mHouseTitleEt.getText())) {
                secondHandHouseDetail.title = mHouseTitleEt.getText().toString();
            }
            //发布
            mPresenter.saveOrUpdateDetail();
        } else {
            //网络错误提示...
            ToastUtil.show(R.string.net_error);
        }
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_second_house_edit;
    }

    @Override
    public int getTitleBarLayoutRes() {
        return R.layout.layout_more_action_title;
    }

    @Override
    protected IView getIView() {
        return this;
    }

    /**
     * The presenter receives this activity as its view, so its results arrive through the
     * callbacks below.
     */
    @Override
    protected SecondHousePresenter createPresenter() {
        return new SecondHousePresenter(this);
    }

    /**
     * Wires the title-length watcher and restores the title and gallery from the model's detail.
     * It sets up the gallery adapter and starts loading the tag labels and shop groups. showDetail
     * reads those tags and onSaveResult reads those groups from the presenter later.
     */
    @Override
    protected void initView() {
        mHouseTitleEt.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The counter uses the trimmed length. Reaching 21 or more trimmed characters cuts
                // the text to its first 20, and setting that text fires this watcher again with 20
                // characters, which shows "20/20".
                String textStr = s.toString().trim();
                if (textStr.length() >= 21) {
                    String substring = textStr.substring(0, 20);
                    mHouseTitleEt.setText(substring);
                    mHouseTitleEt.setSelection(mHouseTitleEt.getText().length());
                    mHouseTitleNumTv.setText("20/20");
                } else {
                    mHouseTitleNumTv.setText(textStr.length() + "/20");
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        final SecondHandHouseDetail secondHandHouseDetail = SecondHandHouseModel.getInstance().getHouseDetail();
        if (secondHandHouseDetail != null && !TextUtils.isEmpty(secondHandHouseDetail.title)) {
            mHouseTitleEt.setText(secondHandHouseDetail.title);
            mHouseTitleEt.setSelection(mHouseTitleEt.getText().length());
        }
        // Stored media become LocalMedia in list order. Type 1 maps to "image/jpeg" and anything
        // else to "video/mp4", which save maps back to types 1 and 2. Their url paths usually
        // start with "http", so onActivityResult's pruning of local picks keeps them.
        if (secondHandHouseDetail != null && secondHandHouseDetail.mediaList != null && secondHandHouseDetail.mediaList.size() > 0) {
            for (int i = 0; i < secondHandHouseDetail.mediaList.size(); i++) {
                SecondHouseListBean.SimpleSecondHouseBean.Media media = secondHandHouseDetail.mediaList.get(i);
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(media.url);
                if (media.mediaType == 1) {
                    localMedia.setMimeType("image/jpeg");
                } else {
                    localMedia.setMimeType("video/mp4");
                }
                mImages.add(localMedia);
            }
        }
        mPhotoAdapter = new GalleryAdapter(this, mImages, 1000);
        // Deleting an item can change the image requirement for publishing, so every row is
        // redrawn.
        mPhotoAdapter.setOnDeleteClickListener(new GalleryAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick() {
                updateItems();
            }
        });
        mRecyclerView.setAdapter(mPhotoAdapter);
        mRecyclerView.setLongPressDragEnabled(false);

        // Opens the picker with the current gallery preselected; the result arrives in
        // onActivityResult under PictureConfig.CHOOSE_REQUEST.
        mPhotoAdapter.setOnAddClickListener(new GalleryAdapter.OnAddClickListener() {
            @Override
            public void onAddClick(int count) {
                pickPhotos(9);
            }
        });

        // Without a network neither tags nor shop groups are requested, so the detail dialog and
        // the post-publish group offer work from whatever the presenter already holds.
        if (NetWorkUtils.isNetAvailable(this)) {
            mPresenter.getOtherLabels();
            ShopListRequest shopListRequest = new ShopListRequest();
            mPresenter.loadShopList(shopListRequest);
        } else {
            ToastUtil.show(R.string.net_error);
        }
    }


    /**
     * Request code PictureConfig.CHOOSE_REQUEST must match the case in onActivityResult. The
     * current mImages is passed as the preselection.
     */
    private void pickPhotos(int maxSelected) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)
                .isWeChatStyle(false)
                .imageSpanCount(2)
                .isWithVideoImage(true)
                .maxSelectNum(1000)
                .minSelectNum(1)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isOriginalImageControl(false)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(false)
                .isCamera(false)
                .isZoomAnim(false)
                .compress(false)
                .compressQuality(100)
                .synOrAsy(true)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .selectionMedia(mImages)
                .cutOutQuality(100)
                .minimumCompressSize(10 * 1024)
                .videoMaxSecond(20)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 错误返回
     *
     * @param type
     */
    @Override
    public void onFailed(String code, String msg, String type) {
        if ("upload_house_info_channel".equals(type)) {
            ToastUtil.show("保存失败！");
        } else if ("save_shop_group_channel".equals(type)) {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.show(msg);
            }
        }
    }

    @Override
    public void onStartLoading(String type) {

    }

    @Override
    public void onComplete(String type) {

    }

    /**
     * Asks any listening list to refresh, then branches on the status that save wrote. Status 3
     * offers opening the saved house's detail page or the house list. Status 1 offers adding the
     * house to a shop group with fewer than 20 entries. It shows a single confirm dialog for one
     * group and a chooser for several, and finishes directly when no such group exists.
     */
    @Override
    public void onSaveResult(final SecondHouseActionResult actionResult) {
        EventBus.getDefault().post(new RefreshSecondHouseList());
        final SecondHandHouseDetail detail = SecondHandHouseModel.getInstance().getHouseDetail();
        //发布并结束此页面(区分草稿)
        if (Integer.parseInt(detail.status) == 3) {
            //草稿
            DialogUtils.showAlertDialog(this, "草稿保存成功", null, "立即查看",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            SecondHouseDetailActivity.startActivity(NewSecondHandHouseActivity.this, actionResult.getId());
                            NewSecondHandHouseActivity.this.finish();
                        }
                    }, "返回列表", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            HouseSourceActivity.startActivity(getContext(), "create");
                            NewSecondHandHouseActivity.this.finish();
                        }
                    });
        } else if (Integer.parseInt(detail.status) == 1) {
            List<SecondHouseGroup.SecondHouseItem> shopListItemList = mPresenter.getShopListItemList();
            if (shopListItemList.size() == 1) {
                // A group holding 20 or more houses is full; the same limit appears in the failure
                // message handled by onCreateShopDetailFail.
                if (shopListItemList.get(0).groupCount >= 20) {
                    ToastUtil.show("发布成功");
                    finish();
                } else {
                    DialogUtils.showMessageDialog(this, "发布成功", "将楼盘添加到【推荐】楼盘？", "确认添加", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The group is read again from the presenter when the button is
                            // tapped, not captured when the dialog was built.
                            SecondHouseGroup.SecondHouseItem secondHouseItem = mPresenter.getShopListItemList().get(0);
                            addToShop(secondHouseItem, actionResult);
                            dialog.dismiss();
                        }
                    }, "暂不添加", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }).setCanceledOnTouchOutside(false);
                }
            } else {
                if (shopListItemList.size() > 1) {
                    // Only groups below the 20-house limit are offered. Selecting one adds the
                    // house, and cancelling closes the screen.
                    final List<SecondHouseGroup.SecondHouseItem> notFullGroups = new ArrayList<>();
                    for (SecondHouseGroup.SecondHouseItem groupItem : shopListItemList) {
                        if (groupItem.groupCount < 20) {
                            notFullGroups.add(groupItem);
                        }
                    }
                    if (notFullGroups.size() == 0) {
                        ToastUtil.show("发布成功");
                        finish();
                    } else {
                        SecondHousePublishDialog centerDialog = new SecondHousePublishDialog(NewSecondHandHouseActivity.this, notFullGroups);
                        centerDialog.setShopEditCenterConfirmClickListener(new SecondHousePublishDialog.IShopEditCenterConfirmClickListener() {
                            @Override
                            public void shopEditCenterConfirmClick(SecondHouseGroup.SecondHouseItem secondHouseItem) {
                                addToShop(secondHouseItem, actionResult);
                            }
                        });
                        centerDialog.setShopEditCenterCancelClickListener(new SecondHousePublishDialog.IShopEditCenterCancelClickListener() {
                            @Override
                            public void shopEditCenterCancelClick() {
                                finish();
                            }
                        });
                        XPopup.Builder builder = new XPopup.Builder(NewSecondHandHouseActivity.this);
                        builder.asCustom(centerDialog).show();
                    }
                } else {
                    //发布成功
                    ToastUtil.show("发布成功");
                    finish();
                }
            }
        }
    }

    /**
     * Clears the title, lets the title follow the rows again and empties the gallery. It does not
     * call updateItems, so ticks and the publish button keep their old state until the next
     * refresh.
     */
    private void reset() {
        mHouseTitleEt.setText("");
        mCanRelatedTitle = true;
        mImages.clear();
        mPhotoAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a request that links the saved house, identified by the id in the save result, to the
     * chosen group. Success comes back in onCreateShopDetailResult and failure in
     * onCreateShopDetailFail; without a network only a toast is shown.
     */
    private void addToShop(SecondHouseGroup.SecondHouseItem secondHouseItem, SecondHouseActionResult actionResult) {
        if (NetWorkUtils.isNetAvailable(this)) {
            ShopHouseCreateRequest createRequest = new ShopHouseCreateRequest();
            createRequest.groupId = secondHouseItem.id;
            createRequest.boroughId = actionResult.getId();
            createRequest.boroughType = "0";
            mPresenter.doCreateShopDetail(createRequest);
        } else {
            ToastUtil.show(R.string.net_error);
        }
    }

    @Override
    public void onLoadDetail(SecondHandHouseDetail secondHandHouseDetail) {

    }

    @Override
    public void onLoadTags(List<String> tags) {

    }

    /**
     * 房源状态更新回调
     *
     * @param action
     * @param type
     */
    @Override
    public void onUpdateStatusResult(String action, String type) {

    }

    @Override
    public void onUpdateGetSharedetailResult(SecondHouseListBean.SimpleSecondHouseBean simpleSecondHouseBean) {

    }

    /**
     * 楼盘列表
     *
     * @param resultList
     */
    @Override
    public void onLoadShopResult(List<SecondHouseGroup.SecondHouseItem> resultList) {

    }

    /**
     * 往楼盘列表里添加楼盘回调（成功）
     *
     * @param shopHouseCreateInfo
     */
    @Override
    public void onCreateShopDetailResult(ShopHouseCreateInfo shopHouseCreateInfo) {
        // After a house is added to a group, lists are told to refresh and the form closes.
        EventBus.getDefault().post(new RefreshSecondHouseList());
        finish();
    }

    @Override
    public void onCreateShopDetailFail(String message) {
        // Only the exact group-limit message closes the screen. Any other failure leaves the form
        // open with no feedback from this method.
        if (!TextUtils.isEmpty(message)) {
            if ("最多添加20个楼盘".equals(message)) {
                finish();
            }
        }
    }

    @OnClick({R.id.community_ll, R.id.master_number_ll, R.id.building_number_ll, R.id.house_price_ll,
            R.id.house_area_ll, R.id.house_num_ll, R.id.house_type_ll, R.id.house_detail_ll, R.id.detail_introduce_ll})
    public void onClick(View view) {
        // Each row opens its editor. The building row waits for a result under
        // REQUEST_BUILD_NUMBER. The introduction screen is started with request code 120, which
        // onActivityResult answers with a refresh.
        switch (view.getId()) {
            case R.id.building_number_ll://楼栋号
                SecondHandHouseDetail detail = SecondHandHouseModel.getInstance().getHouseDetail();
                Intent buildingIntent = BuildingNumberActivity.launchBuildingNumberActivity(this, "VALUE_BUILD_NUMBER_FROME_TYPE_COMMUNITY", mBuildNumberInfo, detail);
                startActivityForResult(buildingIntent, REQUEST_BUILD_NUMBER);
                break;
            case R.id.community_ll://小区
                CommunitySearchActivity.startActivity(this, "channel_from_community");
                break;
            case R.id.master_number_ll://房东号码
                OwnerPhoneNumberDialog centerDialog = new OwnerPhoneNumberDialog(this, mOwnerNamePhoneInfoList);
                centerDialog.setOwnerPhoneNumberClickConfirmListener(new OwnerPhoneNumberDialog.IOwnerPhoneNumberClickConfirmListener<OwnerNamePhoneInfo>() {
                    @Override
                    public void onConfirmClick(List<OwnerNamePhoneInfo> ownerNamePhoneInfoList, OwnerPhoneNumberDialog dialog) {
                        // Only the first owner is shown, as "name mobile". An empty confirmed list
                        // clears the stored owners along with the shown text and tick.
                        if (ownerNamePhoneInfoList != null && ownerNamePhoneInfoList.size() > 0) {
                            OwnerNamePhoneInfo ownerNamePhoneInfo = ownerNamePhoneInfoList.get(0);
                            if (mOwnerNumberTv != null && ownerNamePhoneInfo != null) {
                                String name = String.format("%s %s", ownerNamePhoneInfo.ownerName, ownerNamePhoneInfo.mobile);
                                mOwnerNumberTv.setText(name);
                                mOwnerNumberIv.setSelected(!TextUtils.isEmpty(mOwnerNumberTv.getText()));
                            }
                        } else if (mOwnerNumberTv != null) {
                            mOwnerNumberTv.setText("");
                            mOwnerNumberIv.setSelected(false);
                        }
                        if (mOwnerNamePhoneInfoList != null) {
                            mOwnerNamePhoneInfoList.clear();
                        } else {
                            mOwnerNamePhoneInfoList = new ArrayList<>();
                        }
                        mOwnerNamePhoneInfoList.addAll(ownerNamePhoneInfoList);
                        SecondHandHouseDetail secondHandHouseDetail = SecondHandHouseModel.getInstance().getHouseDetail();
                        // The model keeps the dialog's list object itself, while
                        // mOwnerNamePhoneInfoList holds a separate copy.
                        secondHandHouseDetail.ownerList = ownerNamePhoneInfoList;
                        dialog.dismiss();
                    }
                });

                XPopup.Builder builder = new XPopup.Builder(this);
                builder.asCustom(centerDialog).show();
                break;
            case R.id.house_price_ll://楼价
                showPriceDialog();
                break;
            case R.id.house_area_ll://面积
                showAreaDialog();
                break;
            case R.id.house_num_ll://楼层
                showFloorNum();
                break;
            case R.id.house_type_ll://户型
                showHouseTypeDialog();
                break;
            case R.id.house_detail_ll://房屋配置信息
                showDetail();
                break;
            case R.id.detail_introduce_ll://房屋详情介绍
                SecondHouseDetailIntroduceActivity.startActivity(this, 120);
                break;
            default:
                break;
        }
    }

    /**
     * The area string is stored as entered. updateItems then redraws the row, tick included, from
     * the detail; cancelling changes nothing.
     */
    private void showAreaDialog() {
        SecondHouseAreaDialog areaDialog = new SecondHouseAreaDialog(this);
        areaDialog.setTitle("建筑面积");
        areaDialog.setUnit("平");
        areaDialog.setNegativeListener(new SecondHouseAreaDialog.onPriceNegativeClickListener() {
            @Override
            public void onNegativeListener() {
            }
        });
        areaDialog.setPositiveListener(new SecondHouseAreaDialog.OnPricePositiveClickListener() {
            @Override
            public void onPositiveListener(String houseArea) {
                SecondHandHouseDetail detail = SecondHandHouseModel.getInstance().getHouseDetail();
                detail.houseArea = houseArea;
                mAreaTv.setText(houseArea + "平");
                updateItems();
            }
        });
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.asCustom(areaDialog).show();
    }

    /**
     * The three strings are stored as the dialog returns them, and updateItems joins them for the
     * row text.
     */
    private void showHouseTypeDialog() {
        SecondHouseTypeDialog typeDialog = new SecondHouseTypeDialog(this);
        typeDialog.setNegativeListener(new SecondHouseTypeDialog.onPriceNegativeClickListener() {
            @Override
            public void onNegativeListener() {
            }
        });
        typeDialog.setPositiveListener(new SecondHouseTypeDialog.OnPricePositiveClickListener() {
            @Override
            public void onPositiveListener(String bedRoom, String guest, String toilet) {
                SecondHandHouseModel.getInstance().getHouseDetail().bedroomNum = bedRoom;
                SecondHandHouseModel.getInstance().getHouseDetail().custNum = guest;
                SecondHandHouseModel.getInstance().getHouseDetail().wcNum = toilet;

                updateItems();
            }
        });
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.asCustom(typeDialog).show();
    }

    /**
     * The price must parse as an integer. Input such as "12.5" shows a toast and leaves the detail
     * unchanged. "0" is stored but still shows as unset.
     */
    private void showPriceDialog() {
        SecondHousePriceDialog priceDialog = new SecondHousePriceDialog(this);
        priceDialog.setTitle("房屋总价");
        priceDialog.setUnit("万");
        priceDialog.setNegativeListener(new SecondHousePriceDialog.onPriceNegativeClickListener() {
            @Override
            public void onNegativeListener() {
            }
        });
        priceDialog.setPositiveListener(new SecondHousePriceDialog.OnPricePositiveClickListener() {
            @Override
            public void onPositiveListener(String price) {
                int housePrice = 0;
                try {
                    housePrice = Integer.parseInt(price);
                } catch (Exception e) {
                    ToastUtil.show("请输入整数");
                    return;
                }
                SecondHandHouseModel.getInstance().getHouseDetail().houseTotalPrice = housePrice;
                mPriceTv.setText(price + "万");
                updateItems();
            }
        });
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.asCustom(priceDialog).show();
    }

    /**
     * Stores current and total floor on the detail, then redraws the rows.
     */
    private void showFloorNum() {
        SecondHouseFloorDialog floorDialog = new SecondHouseFloorDialog(this);
        floorDialog.setNegativeListener(new SecondHouseFloorDialog.onFloorNegativeClickListener() {
            @Override
            public void onNegativeListener() {
            }
        });

        floorDialog.setPositiveListener(new SecondHouseFloorDialog.OnFloorPositiveClickListener() {
            @Override
            public void onPositiveListener(String total, String cur) {
                SecondHandHouseModel.getInstance().getHouseDetail().floorCurr = cur;
                SecondHandHouseModel.getInstance().getHouseDetail().floorCount = total;
                updateItems();
            }
        });
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.asCustom(floorDialog).show();
    }


    /**
     * The dialog is built from the tags the presenter loaded in initView. This confirm callback
     * writes nothing itself; it only redraws the rows, which counts the 12 detail fields again.
     */
    private void showDetail() {
        SecondHouseDetailDialog detailDialog = new SecondHouseDetailDialog(this, mPresenter.getHouseTags());
        detailDialog.setNegativeListener(new SecondHouseDetailDialog.onDetailNegativeClickListener() {
            @Override
            public void onNegativeListener() {

            }
        });
        detailDialog.setPositiveListener(new SecondHouseDetailDialog.OnDetailPositiveClickListener() {
            @Override
            public void onPositiveListener() {
                updateItems();
            }
        });
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.asCustom(detailDialog).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_BUILD_NUMBER://楼栋号
                    // The returned info replaces the old one entirely. A result without the extra
                    // leaves null, which updateItems treats as nothing picked.
                    mBuildNumberInfo = data.getParcelableExtra(KEY_BUILD_NUMBER_INFO_TYPE);
                    updateItems();
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    //添加小区介绍照片
                    for (Iterator<LocalMedia> iterator = mImages.iterator(); iterator.hasNext(); ) {
                        LocalMedia localMedia = iterator.next();
                        if (!TextUtils.isEmpty(localMedia.getPath()) && !localMedia.getPath().startsWith("http")) {
                            iterator.remove();
                        }
                    }
                    List<LocalMedia> localImages = PictureSelector.obtainMultipleResult(data);
                    if (null != localImages && localImages.size() > 0) {
                        for (int i = 0; i < localImages.size(); i++) {
                            LocalMedia localMedia = localImages.get(i);
                            boolean match = false;
                            for (int j = 0; j < mImages.size(); j++) {
                                LocalMedia tempMedia = mImages.get(j);
                                if (!TextUtils.isEmpty(tempMedia.getPath()) && tempMedia.getPath().equals(localMedia.getPath())) {
                                    match = true;
                                    break;
                                }
                            }
                            if (!match) {
                                mImages.add(localMedia);
                            }
                        }
                    }
                    // Redraws the rows first, since the image requirement for publishing may have
                    // changed, then redraws the gallery.
                    updateItems();
                    mPhotoAdapter.notifyDataSetChanged();
                    break;
                // 120 is the request code used when opening the introduction screen.
                case 120:
                    updateItems();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request is handled. Granting every permission leads to initFmpeg, while
        // any denial shows a toast and closes the screen.
        if (requestCode == REQUEST_SDCARD__CODE) {
            if (CommonUtils.isAllPermissionGranted(grantResults)) {
                initFmpeg();
            } else {
                ToastUtil.showMidleToast("授权外部存储权限失败!");
                finish();
            }
        }
    }

    private void initFmpeg() {
    }

    @Override
    protected void initData() {
    }
}
