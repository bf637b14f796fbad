/*
 * Lets the user view and replace their avatar: it shows the current image from the launch intent,
 * offers gallery or camera from a bottom popup, crops the chosen picture to a square with UCrop,
 * and uploads the result through UpLoadFilePresenter. Before gallery or camera opens, permissions
 * are checked; when some are missing, EasyPermissionUtils asks for them and the permission
 * callbacks open the camera for request code 2750 or the gallery for 2749. onActivityResult sends
 * a picked or captured image to startCropActivity and the crop result to handleCropResult, which
 * shows the bitmap, removes the temp photo and starts the upload. On upload success the new URL is
 * posted on RxBus and the activity finishes.
 */
package com.galvibex.effectsoftware.act.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.ui.LoadingDialog;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.imageloader.CommonImageLoader;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.contract.UploadFileContract;
import com.galvibex.effectsoftware.data.presenter.UpLoadFilePresenter;
import com.galvibex.effectsoftware.data.response.UploadFileInfo;
import com.galvibex.effectsoftware.utils.EasyPermissionUtils;
import com.galvibex.effectsoftware.widget.bottomdialog.UserImageBottomDialogView;
import com.lxj.xpopup.XPopup;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 功能描述：编辑用户头像
 */
public class UserImageActivity extends AppCompatActivity implements UserImageBottomDialogView.CancelClickListener, UserImageBottomDialogView.GalleryClickListener, UserImageBottomDialogView.TakePhotoClickListener, UploadFileContract.IUploadFileView, EasyPermissions.PermissionCallbacks {

    /**
     * Intent extra holding the current avatar URL, written by launchIntent and read in initData.
     */
    public static final String KEY_IMAGE_URL = "KEY_IMAGE_URL";
    @BindView(R.id.act_user_image_iv)
    ImageView mImageView;
    @BindView(R.id.act_user_image_title_tv_left)
    TextView mTvLeftBack;
    @BindView(R.id.act_user_image_title_tv_right)
    TextView mTvRightMore;
    /**
     * Fixed crop output in the cache dir, set in initData; every crop overwrites the same
     * cropImage.jpeg.
     */
    private Uri mDestination;
    /**
     * onActivityResult uses these codes as case labels next to UCrop.REQUEST_CROP and
     * UCrop.RESULT_ERROR, so all four must remain distinct constants or the switch will not
     * compile.
     */
    private static final int GALLERY_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    /**
     * Set by openCamera before capture, or from the gallery result path. deleteTempPhotoFile reads
     * it after every crop result, does nothing when it is null, and removes only a file in the
     * app's cache dir.
     */
    private String mTempPhotoPath;
    /**
     * Bundle key under which mTempPhotoPath survives activity recreation.
     */
    private static final String KEY_TEMP_PHOTO_PATH = "KEY_TEMP_PHOTO_PATH";

    /**
     * Created and attached in initData; attaching makes this activity receive onUploadFileSuccess
     * and onUploadFileFail.
     */
    private UpLoadFilePresenter mUpLoadFilePresenter;
    /**
     * Created in onCreate and set to null in onDestroy, which is why the upload callbacks
     * null-check it.
     */
    private LoadingDialog mLoadingDialog;

    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    private static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;

    /**
     * takePhoto and pickFromGallery both pass this whole array to lacksPermission, so the gallery
     * path also checks the camera permission.
     */
    private String[] permissionArray = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * @param imgUrl : 头像Url
     */
    public static Intent launchIntent(Context context, String imgUrl) {
        // imgUrl may be null or empty; initData then shows the default head image.
        Intent intent = new Intent(context, UserImageActivity.class);
        intent.putExtra(KEY_IMAGE_URL, imgUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The temp path is restored first, so that a camera result arriving after recreation can
        // still find the captured file.
        if (savedInstanceState != null) {
            mTempPhotoPath = savedInstanceState.getString(KEY_TEMP_PHOTO_PATH);
        }
        setStatusBarColor(getResources().getColor(R.color.common_color_000000));
        setContentView(R.layout.activity_user_image);
        RxBus.get().register(this);
        // Binding must follow setContentView, because the views have to exist before they can be
        // looked up.
        ButterKnife.bind(this);
        mLoadingDialog = new LoadingDialog(this);
        // initData uses mImageView, so it has to run after ButterKnife.bind.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from RxBus to pair with onCreate, and dismisses the dialog while its window
        // still exists.
        RxBus.get().unregister(this);
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mTempPhotoPath may be null here; onCreate then reads null back.
        outState.putString(KEY_TEMP_PHOTO_PATH, mTempPhotoPath);
    }

    private void setStatusBarColor(int color) {
        // Window.setStatusBarColor exists only from API 21, and the color is drawn only while
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
            }
        }
    }

    protected void initView() {
    }

    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            String imgUrl = intent.getStringExtra(KEY_IMAGE_URL);
            // A missing or empty URL shows the default resource directly; a URL that fails to load
            // falls back to the same resource through error().
            if (!TextUtils.isEmpty(imgUrl)) {
                CommonImageLoader.getInstance().load(imgUrl).error(R.mipmap.ic_head_image_1).into(mImageView);
            } else {
                mImageView.setImageResource(R.mipmap.ic_head_image_1);
            }
        }
        mDestination = Uri.fromFile(new File(getCacheDir(), "cropImage.jpeg"));
        mUpLoadFilePresenter = new UpLoadFilePresenter();
        mUpLoadFilePresenter.onAttach(this);
    }

    @OnClick({R.id.act_user_image_title_tv_right, R.id.act_user_image_title_tv_left})
    public void onClick(View v) {
        // Left title view closes the screen; right title view opens the popup, with this activity
        // as the cancel, gallery and camera listener.
        switch (v.getId()) {
            case R.id.act_user_image_title_tv_left:
                finish();
                break;
            case R.id.act_user_image_title_tv_right:
                UserImageBottomDialogView dialogView = new UserImageBottomDialogView(this);
                dialogView.setCancelClickListener(this);
                dialogView.setGalleryClickListener(this);
                dialogView.setTakePhotoClickListener(this);
                new XPopup.Builder(this)
                        .asCustom(dialogView)
                        .show();
                break;
        }
    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onGallery() {
        pickFromGallery();
    }

    @Override
    public void onTakePhoto() {
        takePhoto();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Checked before the RESULT_OK test, because a crop error carries a result code other than
        // RESULT_OK and would otherwise be dropped by the return below.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
            return;
        }
        // Any other non-OK result, such as the user backing out, is ignored and mTempPhotoPath is
        // left unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case GALLERY_REQUEST_CODE:
                //如果是直接从相册获取
                mTempPhotoPath = data.getData().getPath();
                startCropActivity(data.getData());
                break;
            case CAMERA_REQUEST_CODE:
                //如果是用相机拍摄图片
                startCropActivity(Uri.fromFile(new File(mTempPhotoPath)));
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
     * 启动裁切页面
     *
     * @param uri 需要裁剪的图片
     */
    public void startCropActivity(Uri uri) {
        //初始化，第一个参数：需要裁剪的图片；第二个参数：裁剪后图片的保存路径
        //设置其他的功能参数
        UCrop.Options options = new UCrop.Options();

        //设置图像格式
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        //设置图片压缩质量 0-100
        options.setCompressionQuality(100);

        //设置标题栏颜色
        options.setToolbarColor(getResources().getColor(R.color.common_color_000000));

        //设置状态栏颜色
        options.setStatusBarColor(getResources().getColor(R.color.common_color_000000));

        //设置是否隐藏底部操作
        options.setHideBottomControls(true);

        // A white frame without a grid over the crop area.
        options.setCropFrameColor(Color.WHITE);
        options.setShowCropFrame(true);
        options.setShowCropGrid(false);

        // start(this) delivers the crop result to onActivityResult under UCrop.REQUEST_CROP.
        UCrop.of(uri, mDestination)
                //设置宽高比,withAspectRatio(1, 1) 既为你想要裁剪的比例
                .withAspectRatio(1, 1)
                //设置裁剪结果的最大尺寸
                .withMaxResultSize(512, 512)
                //该方法设置UCrop的其他参数
                .withOptions(options)
                .start(this);
    }

    /**
     * 处理裁切失败
     *
     * @param intent
     */
    private void handleCropError(Intent intent) {
        // The temp photo is removed on the error path as well, so both crop outcomes clean it up.
        deleteTempPhotoFile();
        final Throwable cropError = UCrop.getError(intent);
        if (cropError != null) {
            // Shows the library's error message when there is one, otherwise a fixed text.
            ToastUtil.showMidleToast(cropError.getMessage());
        } else {
            ToastUtil.showMidleToast("无法剪切选择图片");
        }
    }

    /**
     * 处理裁切成功
     *
     * @param result
     */
    private void handleCropResult(Intent result) {
        deleteTempPhotoFile();

        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            Bitmap originalBitmap = null;
            try {
                // If decoding fails, the exception is printed and originalBitmap stays null, so
                // the next line clears the image view.
                originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mImageView.setImageBitmap(originalBitmap);
            // java.io.File(URI) accepts only file-scheme URIs, so resultUri must be a file URI
            // like mDestination; the presenter receives a plain path.
            File file = new File(URI.create(resultUri.toString()));
            // The dialog stays up until the presenter calls onUploadFileSuccess or
            // onUploadFileFail, which hide it.
            mLoadingDialog.show("正在上传...");
            mUpLoadFilePresenter.uploadFile(file.getPath());
        } else {
            ToastUtil.showMidleToast("无法剪切选择图片");
        }
    }

    /**
     * 删除掉临时图片
     */
    private void deleteTempPhotoFile() {
        // Null until a photo is taken or picked, or after restoring a state that held none.
        if (mTempPhotoPath == null) {
            return;
        }
        File tempFile = new File(mTempPhotoPath);
        // Deletes only an existing regular file in the app's cache dir. Any other path is left
        // alone.
        if (tempFile.exists() && tempFile.isFile()
                && tempFile.getAbsolutePath().startsWith(getCacheDir().getAbsolutePath() + File.separator)) {
            tempFile.delete();
        }
    }

    /**
     * 从相机获取
     */
    private void takePhoto() {
        try {
            // When any permission is missing, the helper asks for it and opening continues in a
            // permission callback; any exception here is printed and shown as a toast.
            if (EasyPermissionUtils.Holder.getInstance().lacksPermission(UserImageActivity.this, permissionArray)) {
                EasyPermissionUtils.Holder.getInstance().requestTakePhotoPermission(this);
            } else {
                openCamera();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showMidleToast("打开相机失败");
        }
    }

    private void openCamera() {
        // Captures go under cache/images; the directory is created when absent.
        File path = new File(getCacheDir(), "images");
        if (!path.exists()) {
            try {
                path.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A millisecond timestamp gives each capture a new file name.
        File file = new File(path, System.currentTimeMillis() + ".jpg");
        // Stored before launching the camera, so onActivityResult and onSaveInstanceState can
        // reach the file.
        mTempPhotoPath = file.getPath();

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Android 7.0系统开始 使用本地真实的Uri路径不安全,使用FileProvider封装共享Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets the camera app write into the content URI; setFlags replaces any flags already
            // on the intent.
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The authority string must match a FileProvider declared for this app whose paths
            // cover cache/images; otherwise getUriForFile throws.
            Uri contentUri = FileProvider.getUriForFile(this, "com.galvibex.effectsoftware", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {//否则使用Uri.fromFile(file)方法获取Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        startActivityForResult(intent, CAMERA_REQUEST_CODE);

    }

    /**
     * 从相册获取
     */
    private void pickFromGallery() {
        try {
            if (EasyPermissionUtils.Holder.getInstance().lacksPermission(UserImageActivity.this, permissionArray)) {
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
        // The pick result comes back under GALLERY_REQUEST_CODE, carrying the chosen image's URI
        // in the result data.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, GALLERY_REQUEST_CODE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Stops when any permission would still show a rationale; otherwise proceeds only if every
        // result is granted. Example: camera denied without "don't ask again" gives a rationale,
        // so the method returns. With empty arrays both loops skip and the switch still runs.
        boolean noRationaleNeeded = true;

        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                //未勾选点击拒绝，下次还会继续申请该权限
                noRationaleNeeded = false;
            }
        }
        if (!noRationaleNeeded) {
            //有权限被拒绝但仍可再次申请，不继续操作
            return;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // Uses the same request-code mapping as onPermissionsGranted; other codes do nothing.
        switch (requestCode) {
            case 2750:
                openCamera();
                break;
            case 2749:
                openGallery();
                break;
        }
    }

    @Override
    public void onUploadFileSuccess(UploadFileInfo data) {
        // Hides only a dialog that still exists and is showing, since onDestroy sets it to null.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.hide();
        }
        ToastUtil.showMidleToast("图片上传成功!");
        // Posts the uploaded URL as a string under this tag, then closes the screen.
        RxBus.get().post("rxbus_tagupdate_head_image", data.fileUrl.toString());
        finish();
    }

    @Override
    public void onUploadFileFail(String code, String msg) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.hide();
        }
        // The server message follows the fixed text; the activity stays open, so another image can
        // be chosen.
        ToastUtil.showMidleToast("图片上传失败!" + msg);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Request code 2750 opens the camera and 2749 the gallery; any other code is ignored.
        switch (requestCode) {
            case 2750:
                openCamera();
                break;
            case 2749:
                openGallery();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial only shows a toast for the matching source; nothing is opened.
        switch (requestCode) {
            case 2750:
                ToastUtil.showMidleToast("打开相机失败");
                break;
            case 2749:
                ToastUtil.showMidleToast("打开相册失败");
                break;
        }

    }

}
