/*
 * Presents take-photo, gallery and cancel options in a bottom popup for choosing a user image. The
 * three views share one click handler that calls the matching optional listener by view id and
 * then always dismisses the popup.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;

/**
 * 用户头像，图片选择对话框
 */
public class UserImageBottomDialogView extends BaseCustomerBottomPopupView implements View.OnClickListener {
    /**
     * Each listener may be left null; the click handler skips a missing one without failing.
     */
    private CancelClickListener mCancelClickListener;
    private TakePhotoClickListener mTakePhotoClickListener;
    private GalleryClickListener mGalleryClickListener;

    private TextView mTvTakePhoto;
    private TextView mTvGallery;
    private TextView mTvCancel;

    public UserImageBottomDialogView(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_act_user_image_bottom_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Views are found after super.onCreate() has inflated getImplLayoutId().
        mTvTakePhoto = (TextView)findViewById(R.id.layout_act_user_image_bottom_dialog_tv_take_photo);
        mTvGallery = (TextView)findViewById(R.id.layout_act_user_image_bottom_dialog_tv_gallery);
        mTvCancel = (TextView)findViewById(R.id.layout_act_user_image_bottom_dialog_tv_cancle);

        // Registering this instance routes every tap on the three options to onClick below.
        mTvCancel.setOnClickListener(this);
        mTvGallery.setOnClickListener(this);
        mTvTakePhoto.setOnClickListener(this);
    }

    /**
     * The switch only decides which callback runs; dismiss() sits after it, so the popup closes
     * for every tapped view, including ids not listed and options without a listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The take-photo callback fires before the popup is dismissed, as do the other two.
            case R.id.layout_act_user_image_bottom_dialog_tv_take_photo:
                if (mTakePhotoClickListener != null) {
                    mTakePhotoClickListener.onTakePhoto();
                }
                break;
            case R.id.layout_act_user_image_bottom_dialog_tv_gallery:
                if (mGalleryClickListener != null) {
                    mGalleryClickListener.onGallery();
                }
                break;
            case R.id.layout_act_user_image_bottom_dialog_tv_cancle:
                if (mCancelClickListener != null) {
                    mCancelClickListener.onCancelClick();
                }
                break;
            default:
        }
        dismiss();
    }

    /**
     * 取消按钮回调
     *
     * @param cancelClickListener
     */
    public void setCancelClickListener(CancelClickListener cancelClickListener) {
        mCancelClickListener = cancelClickListener;
    }

    /**
     * 拍照回调
     *
     * @param takePhotoClickListener
     */
    public void setTakePhotoClickListener(TakePhotoClickListener takePhotoClickListener) {
        mTakePhotoClickListener = takePhotoClickListener;
    }

    /**
     * 相册回调
     *
     * @param galleryClickListener
     */
    public void setGalleryClickListener(GalleryClickListener galleryClickListener) {
        mGalleryClickListener = galleryClickListener;
    }

    /**
     * 取消按钮
     */
    public interface CancelClickListener {
        void onCancelClick();
    }

    /**
     * 拍照按钮
     */
    public interface TakePhotoClickListener {
        void onTakePhoto();
    }

    /**
     * 相册按钮
     */
    public interface GalleryClickListener {
        void onGallery();
    }
}
