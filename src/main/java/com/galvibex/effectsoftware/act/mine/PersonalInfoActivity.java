/*
 * Shows the user's profile as a nine-row list and saves edits made to it. A query through the
 * base-class presenter fills mUserInfo, and updateData turns it into rows whose list positions
 * decide what a tap does: start UserImageActivity or UserInfoEditActivity, pick an experience
 * value in a bottom dialog, or pick, crop and upload an image for the QR-code row. Each change is
 * written into mUserInfo and saved whole by doUpdateUserInfoReq, and a successful save posts
 * mUserInfo on RxBus. Three RxBus subscriptions, active between initData and onDestroy, bring in a
 * new head image, a replacement profile and a request to show the QR code.
 */
package com.galvibex.effectsoftware.act.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.rxbus.annotation.Subscribe;
import cn.melvetix.rxbus.annotation.Tag;
import cn.melvetix.rxbus.thread.EventThread;
import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;
import cn.melvetix.utils.log.QLog;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.listView.PersonalInfoLvAdapter;
import com.galvibex.effectsoftware.data.contract.HandleUserInfoContract;
import com.galvibex.effectsoftware.data.contract.UploadFileContract;
import com.galvibex.effectsoftware.data.entity.PersonalInfo;
import com.galvibex.effectsoftware.data.presenter.HandleUserInfoPresenter;
import com.galvibex.effectsoftware.data.presenter.UpLoadFilePresenter;
import com.galvibex.effectsoftware.data.request.UpdateUserInfoRequest;
import com.galvibex.effectsoftware.data.response.UploadFileInfo;
import com.galvibex.effectsoftware.data.response.UserInfo;
import com.galvibex.effectsoftware.utils.EasyPermissionUtils;
import com.galvibex.effectsoftware.widget.bottomdialog.UserExpBottomDialog;
import com.galvibex.effectsoftware.widget.bottomdialog.WXCodeDialogView;
import com.lxj.xpopup.XPopup;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Receives callbacks from two presenters: the base-class HandleUserInfoPresenter delivers both
 * query and update results here, and a separately attached UpLoadFilePresenter delivers upload
 * results.
 */
public class PersonalInfoActivity extends AbsTemplateActivity<HandleUserInfoContract.IQueryUserInfoView, HandleUserInfoPresenter>
        implements AdapterView.OnItemClickListener, HandleUserInfoContract.IQueryUserInfoView,
        HandleUserInfoContract.IUpdateUserInfoView, UploadFileContract.IUploadFileView, EasyPermissions.PermissionCallbacks {

    /**
     * Request code for the gallery pick; onActivityResult routes a successful pick under this code
     * to cropping.
     */
    private static final int GALLERY_REQUEST_CODE = 0;
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;

    @BindView(R.id.act_personal_info_lv)
    ListView mListView;

    /**
     * Rows in the fixed order set by updateData; list positions double as row identities in
     * onItemClick, updateUserExp and updateHeadImage.
     */
    private List<PersonalInfo> mPersonalInfoList;
    private PersonalInfoLvAdapter mPersonalInfoLvAdapter;
    private Uri mDestination;//裁剪后图片路径
    /**
     * Created and attached in initData, apart from the base-class presenter; its results arrive in
     * onUploadFileSuccess or onUploadFileFail.
     */
    private UpLoadFilePresenter mUpLoadFilePresenter;
    private String mTempPhotoPath;//裁剪的原始图片
    /**
     * The one profile object every edit writes into; doUpdateUserInfoReq sends all of its fields,
     * so it must also hold current values for fields that were not edited.
     */
    private UserInfo mUserInfo;
    /**
     * Kept so onUpdateUserInfoSuccess can close the picker once the save has succeeded.
     */
    private UserExpBottomDialog mUserExpBottomDialog;
    private String mUserExp;//分离出来用户的从业经验

    @Override
    protected HandleUserInfoPresenter createPresenter() {
        return new HandleUserInfoPresenter();
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initData() {
        // Registration here pairs with the unregister in onDestroy; without it the three
        // @Subscribe methods receive nothing.
        RxBus.get().register(this);
        mPersonalInfoList = new ArrayList<>();
        mPersonalInfoLvAdapter = new PersonalInfoLvAdapter(PersonalInfoActivity.this, this.mPersonalInfoList);
        mListView.setAdapter(mPersonalInfoLvAdapter);
        mListView.setOnItemClickListener(this);
        // When offline, the network view's retry calls loadData, which checks again and does
        // nothing if the device is still offline.
        if (NetWorkUtils.isNetAvailable(this)) {
            loadData();
        } else {
            mPageViewStatusLayout.showNetworkView(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }
        //初始化裁剪
        mDestination = Uri.fromFile(new File(getCacheDir(), "cropImage.jpeg"));
        // The crop output goes to one fixed cache file, so each new crop overwrites the previous
        // one; upload results come back through this activity's upload callbacks.
        mUpLoadFilePresenter = new UpLoadFilePresenter();
        mUpLoadFilePresenter.onAttach(this);
    }

    @Override
    protected void initView() {

    }

    /**
     * Shows the loading state and starts the query; the outcome arrives in onQueryUserInfoSuccess
     * or onQueryUserInfoFail, which replace that state.
     */
    private void loadData() {
        if (NetWorkUtils.isNetAvailable(this)) {
            mPageViewStatusLayout.showLoadingStatusView();
            mPresenter.queryUserInfo();
        }
    }

    /**
     * Appends the nine rows without clearing the list, so callers that rebuild
     * (updateUserInfo(UserInfo), onUploadFileSuccess) clear it first. Order is fixed: faceImage,
     * operName, age, operId, orgName, exp, serveRegion, intro, wxQrcodeUrl at positions 0 to 8,
     * matching the positions onItemClick switches on.
     */
    private void updateData(UserInfo userInfo) {
        PersonalInfo item1 = new PersonalInfo();
        item1.personalType = PersonalInfo.TYPE_PERSONAL_HEAD;
        item1.personalTitle = "我的头像";
        item1.personalUrl = userInfo.faceImage;
        mPersonalInfoList.add(item1);

        PersonalInfo item2 = new PersonalInfo();
        item2.personalType = PersonalInfo.TYPE_PERSONAL_INFO;
        item2.personalTitle = "我的姓名";
        item2.personalContent = userInfo.operName;
        item2.isCanClick = true;
        item2.isShowArraw = true;
        mPersonalInfoList.add(item2);

        PersonalInfo item3 = new PersonalInfo();
        item3.personalType = PersonalInfo.TYPE_PERSONAL_INFO;
        item3.personalTitle = "我的年龄";
        item3.isCanClick = true;
        item3.isShowArraw = true;
        item3.personalContent = String.valueOf(userInfo.age);
        mPersonalInfoList.add(item3);


        PersonalInfo item4 = new PersonalInfo();
        item4.personalType = PersonalInfo.TYPE_PERSONAL_INFO;
        item4.personalTitle = "我的账号";
        // The account and store rows are display-only, and onItemClick has no case for positions 3
        // and 4.
        item4.isCanClick = false;
        item4.isShowArraw = false;
        item4.personalContent = userInfo.operId;
        mPersonalInfoList.add(item4);

        PersonalInfo item5 = new PersonalInfo();
        item5.personalType = PersonalInfo.TYPE_PERSONAL_INFO;
        item5.personalTitle = "我的门店";
        item5.isCanClick = false;
        item5.isShowArraw = false;
        item5.personalContent = userInfo.orgName;
        mPersonalInfoList.add(item5);

        PersonalInfo item6 = new PersonalInfo();
        item6.personalType = PersonalInfo.TYPE_PERSONAL_INFO;
        item6.personalTitle = "从业经验";
        item6.isCanClick = true;
        item6.isShowArraw = true;
        item6.personalContent = userInfo.exp;
        // mUserExp is reset on each rebuild so it matches the row that updateUserExp later
        // rewrites.
        mUserExp = userInfo.exp;
        mPersonalInfoList.add(item6);

        PersonalInfo item7 = new PersonalInfo();
        item7.personalType = PersonalInfo.TYPE_PERSONAL_INFO;
        item7.personalTitle = "熟悉地区";
        item7.isCanClick = true;
        item7.isShowArraw = true;
        item7.personalContent = userInfo.serveRegion;
        mPersonalInfoList.add(item7);

        PersonalInfo item8 = new PersonalInfo();
        item8.personalType = PersonalInfo.TYPE_PERSONAL_INFO;
        item8.personalTitle = "个人简介";
        item8.isCanClick = true;
        item8.isShowArraw = true;
        item8.personalContent = userInfo.intro;
        mPersonalInfoList.add(item8);

        PersonalInfo item9 = new PersonalInfo();
        // The QR row has its own type; tapping it (position 8) starts the pick, crop and upload
        // flow rather than an editor.
        item9.personalType = PersonalInfo.TYPE_PERSONAL_WXCODE;
        item9.personalTitle = "微信二维码";
        item9.personalContent = userInfo.wxQrcodeUrl;
        mPersonalInfoList.add(item9);

        // A single notify after all rows are added redraws the list once.
        mPersonalInfoLvAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Title and back handling are set only when the base class supplied a CommonTitleBarHelp.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle("个人信息");
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions follow updateData's row order. Rows exist only after mUserInfo has been set,
        // so mUserInfo is filled whenever a row can be tapped.
        switch (position) {
            case 0:
                //查看头像
                startActivity(UserImageActivity.launchIntent(this, mUserInfo.faceImage));
                break;
            case 1:
                //修改姓名
                startActivity(UserInfoEditActivity.launchBundle(this, "TYPE_COME_TYPE_NAME", mUserInfo));
                break;
            case 2:
                startActivity(UserInfoEditActivity.launchBundle(this, "TYPE_COME_TYPE_AGE", mUserInfo));
                break;
            case 5:
                //从业经验
                doOptionPicker();
                break;
            case 6:
                startActivity(UserInfoEditActivity.launchBundle(this, "TYPE_COME_TYPE_SERVE_REGION", mUserInfo));
                break;
            case 7:
                startActivity(UserInfoEditActivity.launchBundle(this, "TYPE_COME_TYPE_INTRO", mUserInfo));
                //个人简介
                break;
            // On the QR-code row, the chosen image is cropped and uploaded, and its URL becomes
            // wxQrcodeUrl in onUploadFileSuccess.
            case 8:
                pickFromGallery();
                break;
        }
    }

    /**
     * Opens the experience bottom dialog preselected with the current value. On confirm, the
     * choice goes into both mUserExp and mUserInfo before the save, because doUpdateUserInfoReq
     * reads mUserInfo and onUpdateUserInfoSuccess reads mUserExp to refresh the row.
     */
    private void doOptionPicker() {
        mUserExpBottomDialog = new UserExpBottomDialog(PersonalInfoActivity.this);
        mUserExpBottomDialog.setConfirmClickListener(new UserExpBottomDialog.ConfirmClickListener() {
            @Override
            public void onConform(String itemName) {
                mUserExp = itemName;
                mUserInfo.exp = itemName;
                // The load dialog shown here is hidden by either update callback.
                showLoadDialog();
                doUpdateUserInfoReq();
            }
        });
        mUserExpBottomDialog.setSelectedItem(mUserInfo.exp);
        new XPopup.Builder(PersonalInfoActivity.this)
                .asCustom(mUserExpBottomDialog)
                .show();
    }

    /**
     * Writes into mUserInfo as well as the row, then redraws; it assumes the list already holds
     * the nine rows.
     */
    private void updateUserExp(String name) {
        mUserInfo.exp = name;
        // index 5 is the "从业经验" row built in updateData
        mPersonalInfoList.get(5).personalContent = name;
        mPersonalInfoLvAdapter.notifyDataSetChanged();
    }

    @Override
    public void onQueryUserInfoSuccess(UserInfo userInfo) {
        // A null result shows the empty state and leaves mUserInfo and the rows untouched.
        if (userInfo == null) {
            mPageViewStatusLayout.showEmptyStatusView();
            return;
        }
        mPageViewStatusLayout.showContentStatusView();
        // Commas become "、" before display, so "A,B" shows as "A、B". The replaced text stays in
        // mUserInfo, so doUpdateUserInfoReq later sends it in that form.
        if (!TextUtils.isEmpty(userInfo.serveRegion)) {
            userInfo.serveRegion = userInfo.serveRegion.replace(",", "、");
        }
        this.mUserInfo = userInfo;
        updateData(userInfo);
    }

    @Override
    public void onQueryUserInfoFail(String code, String message) {
        mPageViewStatusLayout.showErrorStatusView(message);
    }

    /**
     * Runs after any save: experience picker, new head image or QR upload. It rewrites row 5 from
     * mUserExp, which holds the last picked or loaded value, closes the picker if it is open, and
     * posts mUserInfo on the tag that updateUserInfo(UserInfo) here subscribes to.
     */
    @Override
    public void onUpdateUserInfoSuccess(String userInfo) {
        hideLoadDialog();
        //设置成功，刷新页面
        updateUserExp(mUserExp);
        if (mUserExpBottomDialog != null && !mUserExpBottomDialog.isDismiss()) {
            mUserExpBottomDialog.dismiss();
        }
        //广播更新后的用户信息
        updateUserInfo();
    }

    @Override
    public void onUpdateUserInfoFail(String code, String message) {
        // Only the load dialog closes; values already written into mUserInfo and the rows stay as
        // they were set before the request.
        hideLoadDialog();
    }

    @Subscribe(tags = {
            @Tag("rxbus_tagupdate_head_image")
    }, thread = EventThread.MAIN_THREAD)
    public void updateHeadImage(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            QLog.e(imageUrl);
            mPersonalInfoList.get(0).personalUrl = imageUrl;
            mUserInfo.faceImage = imageUrl;
            mPersonalInfoLvAdapter.notifyDataSetChanged();
            doUpdateUserInfoReq();
        }
    }


    @Subscribe(tags = {
            @Tag("rxbus_tagupdate_user_info")
    }, thread = EventThread.MAIN_THREAD)
    public void updateUserInfo(UserInfo userInfo) {
        mPersonalInfoList.clear();
        this.mUserInfo = userInfo;
        updateData(userInfo);
    }

    @Subscribe(tags = {
            @Tag("rx_bus_show_wxcode")
    }, thread = EventThread.MAIN_THREAD)
    public void showWXCode(String userInfo) {
        // The dialog shows mUserInfo.wxQrcodeUrl, which onUploadFileSuccess keeps current.
        WXCodeDialogView dialogView = new WXCodeDialogView(getContext(), mUserInfo.wxQrcodeUrl);
        new XPopup.Builder(getContext())
                .asCustom(dialogView)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // UCrop reports failure through the result code, so this check runs before the RESULT_OK
        // filter that would otherwise drop it; any other cancelled or failed result is ignored.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case GALLERY_REQUEST_CODE:
                // The picked image's path is kept so the crop handlers can delete that file
                // afterwards when it lies in the app's cache dir.
                mTempPhotoPath = data.getData().getPath();
                startCropActivity(data.getData());
                break;
            case UCrop.REQUEST_CROP:
                handleCropResult(data);
                break;
            case UCrop.RESULT_ERROR:
                handleCropError(data);
                break;
            default:
                break;
        }
    }

    /**
     * Posts mUserInfo on rxbus_tagupdate_user_info, the same tag updateUserInfo(UserInfo) in this
     * class subscribes to.
     */
    private void updateUserInfo() {
        RxBus.get().post("rxbus_tagupdate_user_info", mUserInfo);
    }

    /**
     * If storage permissions are missing, it only requests them, and the result arrives in
     * onPermissionsGranted or onPermissionsDenied; otherwise the gallery opens at once. Any
     * exception is turned into a toast.
     */
    private void pickFromGallery() {
        try {
            //Check if we have read or write permission
            String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissionUtils.Holder.getInstance().lacksPermission(this,
                    storagePermissions)) {
                EasyPermissionUtils.Holder.getInstance().requestGalleryPermission(this);
            } else {
                openGallery();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showMidleToast("打开相机失败");
        }
    }

    private void openGallery() {
        // The picked image's URI comes back in onActivityResult under GALLERY_REQUEST_CODE.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, GALLERY_REQUEST_CODE);
    }

    /**
     * Crops to a square of at most 512 by 512 pixels, saved as JPEG at quality 100 into
     * mDestination, and the result returns to onActivityResult as UCrop.REQUEST_CROP. For example,
     * a 2000 by 1500 photo yields a square no larger than 512 by 512.
     */
    public void startCropActivity(Uri uri) {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(getResources().getColor(R.color.common_color_000000));
        options.setStatusBarColor(getResources().getColor(R.color.common_color_000000));
        options.setHideBottomControls(true);
        options.setCropFrameColor(Color.WHITE);
        options.setShowCropFrame(true);
        options.setShowCropGrid(false);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
        UCrop.of(uri, mDestination)
                .withAspectRatio(1, 1)
                .withMaxResultSize(512, 512)
                .withOptions(options)
                .start(this);
    }

    private void handleCropResult(Intent result) {
        // The source image is removed before the output is read, whether or not a cropped file
        // exists.
        deleteTempPhotoFile();
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            // resultUri is a file URI because mDestination was built with Uri.fromFile, which lets
            // it convert to java.net.URI and then to a File.
            File croppedFile = new File(URI.create(resultUri.toString()));
            showLoadDialog("正在上传...");
            mUpLoadFilePresenter.uploadFile(croppedFile.getPath());
        } else {
            ToastUtil.showMidleToast("无法剪切选择图片");
        }
    }

    private void handleCropError(Intent result) {
        deleteTempPhotoFile();
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            ToastUtil.showMidleToast(cropError.getMessage());
        } else {
            ToastUtil.showMidleToast("无法剪切选择图片");
        }
    }

    private void deleteTempPhotoFile() {
        // Only an existing regular file in the app's cache dir is removed. Any other path is left
        // alone.
        File tempFile = new File(mTempPhotoPath);
        if (tempFile.exists() && tempFile.isFile()
                && tempFile.getAbsolutePath().startsWith(getCacheDir().getAbsolutePath() + File.separator)) {
            tempFile.delete();
        }
    }

    /**
     * Clears and rebuilds the rows with the new wxQrcodeUrl, then saves the whole profile. The
     * load dialog shown in handleCropResult stays up until an update callback hides it.
     */
    @Override
    public void onUploadFileSuccess(UploadFileInfo uploadFileInfo) {
        ToastUtil.showMidleToast("二维码上传成功");
        mPersonalInfoList.clear();
        mUserInfo.wxQrcodeUrl = uploadFileInfo.fileUrl;
        updateData(mUserInfo);
        doUpdateUserInfoReq();
    }

    @Override
    public void onUploadFileFail(String code, String message) {
        hideLoadDialog();
        ToastUtil.showMidleToast("二维码上传失败" + message);
    }

    /**
     * Builds a full snapshot of mUserInfo rather than a diff: every editable field is sent on each
     * save, with age turned into text (30 becomes "30"). This activity is passed as the update
     * view, so results arrive in onUpdateUserInfoSuccess or onUpdateUserInfoFail.
     */
    public void doUpdateUserInfoReq() {
        UpdateUserInfoRequest request = new UpdateUserInfoRequest();
        request.age = String.valueOf(mUserInfo.age);
        request.exp = mUserInfo.exp;
        request.faceImage = mUserInfo.faceImage;
        request.intro = mUserInfo.intro;
        request.operName = mUserInfo.operName;
        request.serveRegion = mUserInfo.serveRegion;
        request.wxQrcodeUrl = mUserInfo.wxQrcodeUrl;
        request.id = mUserInfo.id;
        mPresenter.updateUserInfo(request, this);
    }

    /**
     * Permission results either open the gallery or show a failure toast; results under any other
     * request code do nothing.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 2749) {
            openGallery();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 2749) {
            ToastUtil.showMidleToast("打开相册失败");
        }
    }

    @Override
    protected HandleUserInfoContract.IQueryUserInfoView getIView() {
        return this;
    }
}
