/*
 * Shows a chat attachment panel with two grid entries, pick from gallery and take photo, and
 * passes the resulting image file to a registered listener. getFunctionView builds the
 * RecyclerView, and init fills it from ExtraFuncItem in a four-column grid and starts a background
 * purge of week-old photos. Tapping an entry calls chooseImage or takePhoto, which either start a
 * system activity or ask for permissions. The host must forward onRequestPermissionsResult, which
 * retries the same action once access is granted, and onActivityResult, which resolves the picked
 * URI or checks the camera file held in mFileImage.
 */
package com.galvibex.effectsoftware.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melvetix.utils.ToastUtil;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.utils.CommonUtils;
import com.galvibex.effectsoftware.utils.DpUtils;
import com.galvibex.effectsoftware.utils.ImageUtils;
import com.shinezhang.android.adapter.AbstractRecyclerViewAdapter;
import com.shinezhang.android.adapter.AbstractRecyclerViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 主要是拍照和选择图片的功能
 */
public final class ExtraFunction extends AbstractCallbackFunction {

  /**
   * This view is created in getFunctionView; init and onActivityResult dereference it, so
   * getFunctionView must have run before either of them.
   */
  private RecyclerView mRecyclerView;
  private FuncAdapter mFuncAdapter;
  private List<ExtraFuncItem> mList;

  /**
   * takePhoto sets this just before launching the camera, and onActivityResult reads it. Nothing
   * clears it, so it keeps the path of the last photo that was started.
   */
  private File mFileImage;// 如果选择的是拍照功能
  /**
   * The listener is optional; while it is null, selected images are dropped without notice.
   */
  private OnImageSelectListener mOnImageSelectListener;

  /**
   * 选取图片事件监听
   */
  public interface OnImageSelectListener {
    /**
     * 选择了某张图片的回调
     *
     * @param file 选择的图片文件
     */
    void onImageSelect(File file);
  }

  ExtraFunction(ViewGroup parentView, ChatCallback chatCallback) {
    super(parentView, chatCallback);
  }

  @Override
  protected View getFunctionView(ViewGroup parentView) {
    mRecyclerView = new RecyclerView(parentView.getContext());
    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT);
    // Sets a 22dp left margin and a 19dp top margin, converted to pixels for the screen density.
    lp.setMargins(
      DpUtils.dip2px(parentView.getContext(), 22),
      DpUtils.dip2px(parentView.getContext(), 19),
      0, 0);
    mRecyclerView.setLayoutParams(lp);
    return mRecyclerView;
  }

  @Override
  protected void init() {
    super.init();
    // 清除超过一周的拍照缓存数据
    clearTakePhotoCache();
    Activity activity = mChatCallback.getActivity();
    mList = new ArrayList<>();
    // The list follows enum declaration order, so SELECT_IMAGE fills the first cell and TAKE_PHOTO
    // the second.
    for (ExtraFuncItem item : ExtraFuncItem.values()) {
      mList.add(item);
    }
    mFuncAdapter = new FuncAdapter(activity);
    mFuncAdapter.setDataList(mList);
    mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
    mRecyclerView.setAdapter(mFuncAdapter);
  }


  /**
   * 监听图片选中事件
   *
   * @param onImageSelectListener 图片选中监听
   */
  public void setOnImageSelectListener(OnImageSelectListener onImageSelectListener) {
    mOnImageSelectListener = onImageSelectListener;
  }

  /**
   * 清除拍照后缓存的图片
   */
  private void clearTakePhotoCache() {
    // 清理拍照后的缓存数据
    // 在子线程中删除超过一周的拍照文件夹的文件
    Observable.just("").subscribeOn(Schedulers.io()).subscribe(new Action1<String>() {
      @Override
      public void call(String s) {
        File imageCacheFile = new File(mChatCallback.getActivity().getCacheDir(), "images");
        if (!imageCacheFile.exists()) {
          return;
        }
        long currentMills = System.currentTimeMillis();
        // 删除一周以前的数据
        for (File file : imageCacheFile.listFiles()) {
          if (file.isFile()) {
            long fileMills = file.lastModified();
            // 删除离当前时间超过一周的缓存照片
            if (currentMills - fileMills > DateUtils.WEEK_IN_MILLIS) {
              file.delete();
            }
          }
        }
      }
    });
  }

  /**
   * 点击相应的fragment界面跳转时间回调
   *
   * @param requestCode 跳转返回数编码。如选择图片REQUEST_CODE_CHOOSE_IMAGE, 拍照REQUEST_CODE_TAKE_PHOTO
   * @param resultCode  返回码。如RESULT_OK = -1
   * @param data        返回的数据
   */
  void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled or failed results are ignored for both request codes, with no toast.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    // These codes must match the ones passed to startActivityForResult: REQUEST_CODE_CHOOSE_IMAGE
    // from chooseImage and REQUEST_CODE_TAKE_PHOTO from takePhoto.
    switch (requestCode) {
      // 选择图片
      case ChatConstant.REQUEST_CODE_CHOOSE_IMAGE:
        // 不处理
        if (data == null) {
          return;
        }
        // 解析选转的数据
        Uri imageUri = data.getData();
        // The content URI is resolved to a file path; if that path is null or empty, nothing is
        // reported.
        String filePath = ImageUtils.getImageRealFilePath(mRecyclerView.getContext(), imageUri);
        if (!TextUtils.isEmpty(filePath) && mOnImageSelectListener != null) {
          mOnImageSelectListener.onImageSelect(new File(filePath));
        }
        break;
      // 拍照
      case ChatConstant.REQUEST_CODE_TAKE_PHOTO:
        // mFileImage is null if no photo was started in this instance. The exists check confirms
        // the camera actually wrote to the file whose URI it was given.
        if (mFileImage != null) {
          if (mFileImage.exists()) {
            if (mOnImageSelectListener != null) {
              mOnImageSelectListener.onImageSelect(mFileImage);
            }
          } else {
            ToastUtil.showMidleToast("拍照失败!");
          }
        }
        break;
    }
  }

  /**
   * 授予权限回调
   *
   * @param requestCode  请求编码。如图片权限REQUEST_CODE_CHOOSE_IMAGE, 相机权限REQUEST_CODE_TAKE_PHOTO
   * @param permissions  需要授予的权限
   * @param grantResults 授权的结果
   */
  void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case ChatConstant.REQUEST_CODE_CHOOSE_IMAGE:
        // 授予权限成功
        if (CommonUtils.isAllPermissionGranted(grantResults)) {
          chooseImage();
        } else {
          ToastUtil.showMidleToast("授权图片权限失败!");
        }
        break;
      case ChatConstant.REQUEST_CODE_TAKE_PHOTO:
        // 授予权限成功
        if (CommonUtils.isAllPermissionGranted(grantResults)) {
          takePhoto();
        } else {
          ToastUtil.showMidleToast("授权相机权限失败!");
        }
        break;
    }
  }

  /**
   * 从相册选择图片
   */
  void chooseImage() {
    Activity activity = mChatCallback.getActivity();
    // 检查是否有读写权限
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
      && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
      // 调用系统相册
      Intent getAlbum = new Intent(Intent.ACTION_PICK, null);
      // 确认选择的时图片
      getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        "image/*");
      // If no app handles ACTION_PICK, starting the activity throws; the exception is caught and a
      // toast is shown instead.
      try {
        mChatCallback.getActivity().startActivityForResult(getAlbum, ChatConstant.REQUEST_CODE_CHOOSE_IMAGE);
      } catch (Exception e) {
        e.printStackTrace();
        ToastUtil.showMidleToast("打开相册失败!");
      }
    } else {
      // 申请权限
      ActivityCompat.requestPermissions(activity, new String[]{
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE},
        ChatConstant.REQUEST_CODE_CHOOSE_IMAGE);
    }
  }

  /**
   * 拍照
   */
  void takePhoto() {
    Activity activity = mChatCallback.getActivity();
    // The camera path needs storage and CAMERA access. If either is missing, both are requested
    // under REQUEST_CODE_TAKE_PHOTO.
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
      && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
      // This is the same cache folder that clearTakePhotoCache prunes, so old photos taken here
      // are removed on a later init.
      File fileImageDir = new File(activity.getCacheDir(), "images");
      if (!fileImageDir.exists()) {
        fileImageDir.mkdirs();
      }
      // 图片路径
      File fileImage = new File(fileImageDir, System.currentTimeMillis() + ".jpg");
      // On API 20 and below a file URI is passed directly. Newer versions get a FileProvider URI
      // whose authority is the package name.
      Uri imageUri = Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH ?
        Uri.fromFile(fileImage) :
        FileProvider.getUriForFile(activity, activity.getPackageName(), fileImage);
      // 调用系统相机
      Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      // 告诉程序照完照片输出的位置
      getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
      try {
        // The file is assigned before launch so onActivityResult can find it. If launching throws,
        // the field still points at a file the camera never wrote.
        mFileImage = fileImage;
        mChatCallback.getActivity().startActivityForResult(getImageByCamera, ChatConstant.REQUEST_CODE_TAKE_PHOTO);
      } catch (Exception e) {
        e.printStackTrace();
        ToastUtil.showMidleToast("打开相机失败!");
      }
    } else {
      // 申请权限
      ActivityCompat.requestPermissions(activity, new String[]{
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA},
        ChatConstant.REQUEST_CODE_TAKE_PHOTO);
    }
  }

  /**
   * The order of the constants sets the order of the cells in the grid; each constant carries its
   * icon and its label.
   */
  private enum ExtraFuncItem {
    SELECT_IMAGE(R.mipmap.ic_gallary, "图片"),
    TAKE_PHOTO(R.mipmap.ic_camera, "拍照"),
    ;

    public final int imgResId;
    public final String funcName;

    ExtraFuncItem(int imgResId, String funcName) {
      this.imgResId = imgResId;
      this.funcName = funcName;
    }
  }

  class FuncViewHolder extends AbstractRecyclerViewHolder<ExtraFuncItem> {

    private static final int LAYOUT_RES_ID = R.layout.item_chat_extra_func;
    @BindView(R.id.iv_func_image)
    ImageView mIvFunc;
    @BindView(R.id.tv_func_name)
    TextView mTvFuncName;

    public FuncViewHolder(LayoutInflater layoutInflater, ViewGroup parentView) {
      super(layoutInflater.inflate(FuncViewHolder.LAYOUT_RES_ID, parentView, false));
      // Binds the annotated fields and the onClick handler to this holder's item view.
      ButterKnife.bind(this, super.itemView);
    }

    @Override
    protected void onBind(ExtraFuncItem funcItem) {
      mIvFunc.setImageResource(funcItem.imgResId);
      mTvFuncName.setText(funcItem.funcName);
    }

    @OnClick(R.id.ll_func_container)
    void onClick(View view) {
      switch (view.getId()) {
        case R.id.ll_func_container:
          onFuncItemClick();
          break;
      }
    }

    private void onFuncItemClick() {
      // The enum value comes from the adapter's bind step; onBind receives the same value.
      ExtraFuncItem funcItem = super.getBindData();
      switch (funcItem) {
        case SELECT_IMAGE:
          chooseImage();
          break;
        case TAKE_PHOTO:
          takePhoto();
          break;
        default:
          // DO NOTHING
      }
    }

  }

  private class FuncAdapter extends AbstractRecyclerViewAdapter<ExtraFuncItem, FuncViewHolder> {

    public FuncAdapter(Context context) {
      super(context);
    }

    @Override
    public FuncViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // There is a single view type, so every cell is inflated from the same item layout.
      return new FuncViewHolder(super.getLayoutInflater(), parent);
    }
  }
}
