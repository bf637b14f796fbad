/*
 * Shows the user's business card (phone, experience, area, name, avatar) with a QR code in a
 * bottom popup, and turns the card into a JPEG that can be shared or saved. onCreate fills the
 * card from the UserMineInfo given to the constructor, then asks SharePresent for a share QR code.
 * The success callback draws the returned address; the failure callback falls back to the user's
 * cardUrl or a fixed address. Each share or save button captures the card container's drawing
 * cache in a posted Runnable and passes it to savePicture. savePicture writes the file under DCIM,
 * records the path in SpManager, calls the listener for that button and registers the file with
 * the media store.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvetix.utils.ToastUtil;

import com.norvoTro.imageloader.CommonImageLoader;
import com.norvoTro.utils.SizeUtils;
import com.norvoTro.utils.zxing.ZXingUtil;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.contract.ShareContract;
import com.galvibex.effectsoftware.data.presenter.SharePresent;
import com.galvibex.effectsoftware.data.request.OperQrCodeBuildingRequest;
import com.galvibex.effectsoftware.data.response.OperQrCodeInfo;
import com.galvibex.effectsoftware.data.response.UserMineInfo;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.galvibex.effectsoftware.utils.SpManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UserSharedBottomDialogView extends BaseCustomerBottomPopupView
                                        implements View.OnClickListener, ShareContract.ShareIView {
    private Context        mContext;
    private CancelClickListener mCancelClickListener;
    private SharedToWxListener   mSharedToWxListener;
    private SharedToWxMomentListener   mSharedToWxMomentListener;
    private SaveToLocalListener mSaveToLocalListener;
    private View wxpic;
    private UserMineInfo mUserMineInfo;
    /**
     * Path of the most recent card image written by savePicture; this is the value handed to the
     * share and save listeners.
     */
    private String mCacheUrl;

    private TextView mTvCancel;
    private LinearLayout mLlSharedToWx;
    private LinearLayout mLlSharedToWxMoment;
    private LinearLayout mLlSaveToLocal;
    private TextView mTvPhone;
    private TextView mTvExp;
    private TextView mTvArea;
    private TextView mTvName;
    private CircleImageView mCircleImageView;
    private RelativeLayout mRlCardContainer;
    private ImageView mIvQRCode;

    /**
     * mUserMineInfo may be null; onCreate then leaves the card texts and avatar as laid out, and
     * initDefault draws no QR code.
     */
    public UserSharedBottomDialogView(Context  mContext,
                                      View     wxpic, UserMineInfo mUserMineInfo) {
        super(mContext);
        this.mContext = mContext;
        this.wxpic = wxpic;
        this.mUserMineInfo = mUserMineInfo;
    }

    public void setCancelClickListener(CancelClickListener mCancelClickListener) {
        this.mCancelClickListener = mCancelClickListener;
    }

    public void setSharedToWxListener(SharedToWxListener mSharedToWxListener) {
        this.mSharedToWxListener = mSharedToWxListener;
    }

    public void setSharedToWxMomentListener(SharedToWxMomentListener mSharedToWxMomentListener) {
        this.mSharedToWxMomentListener = mSharedToWxMomentListener;
    }

    public void setSaveToLocalListener(SaveToLocalListener mSaveToLocalListener) {
        this.mSaveToLocalListener = mSaveToLocalListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_act_user_share_bottom_dialog;
    }

    @Override
    protected int getPaddingSize(){
        return -15;
    }

    /**
     * Views must be looked up before initShareCard runs, because the presenter's callbacks write
     * into mIvQRCode and the click handlers capture mRlCardContainer.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        mTvCancel = (TextView)findViewById(R.id.layout_act_user_share_dialog_tv_cancel);
        mLlSharedToWx = (LinearLayout)findViewById(R.id.layout_act_user_share_dialog_ll_wx);
        mLlSharedToWxMoment = (LinearLayout)findViewById(R.id.layout_act_user_share_dialog_ll_moment);
        mLlSaveToLocal = (LinearLayout)findViewById(R.id.layout_act_user_share_dialog_ll_download);
        mTvPhone = (TextView)findViewById(R.id.layout_act_user_share_dialog_tv_phone);
        mTvExp = (TextView)findViewById(R.id.layout_act_user_share_dialog_tv_exp);
        mTvArea = (TextView)findViewById(R.id.layout_act_user_share_dialog_tv_area);
        mTvName = (TextView)findViewById(R.id.layout_act_user_share_dialog_tv_name);
        mCircleImageView = (CircleImageView)findViewById(R.id.layout_act_user_share_dialog_iv_head);
        mRlCardContainer = (RelativeLayout)findViewById(R.id.layout_act_user_share_dialog_card_container);
        mIvQRCode = (ImageView)findViewById(R.id.layout_act_user_share_dialog_iv_qr_code);

        mTvCancel.setOnClickListener(this);
        mLlSharedToWx.setOnClickListener(this);
        mLlSharedToWxMoment.setOnClickListener(this);
        mLlSaveToLocal.setOnClickListener(this);
        if (mUserMineInfo != null) {
            mTvPhone.setText("手机号码 : "+ mUserMineInfo.operId);
            mTvExp.setText("从业经验 : "+ mUserMineInfo.exp +"年");
            mTvArea.setText("熟悉区域 : "+ mUserMineInfo.serveRegion);
            mTvName.setText(mUserMineInfo.operName);
        }

        if (mUserMineInfo != null) {
            String faceImage = mUserMineInfo.faceImage;
            if (!TextUtils.isEmpty(faceImage)) {
                // Addresses starting with http go through the asynchronous image loader. Any other
                // non-empty value is parsed as a content Uri and decoded synchronously on this
                // thread, and an IOException leaves the layout's default avatar.
                if (faceImage.startsWith("http")) {
                    CommonImageLoader.getInstance().load(faceImage).into(mCircleImageView);
                } else {
                    Bitmap bitmap = null;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(),
                                Uri.parse(faceImage));
                        mCircleImageView.setImageBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        initShareCard();
    }

    /**
     * Created with the popup, attached in initShareCard and destroyed in dismiss.
     */
    SharePresent sharePresent = new SharePresent();

    @Override
    public void dismiss() {
        // Every button that closes the popup comes through here, so the presenter's onDestroy runs
        // whichever way the popup was closed.
        super.dismiss();
        sharePresent.onDestroy();
    }

    /**
     * 显示二维码：链接则加载图片，否则生成二维码
     */
    private void initDefault(String url) {
        // Without user info the QR view is left untouched, even when a URL was supplied.
        if(mUserMineInfo != null) {
            BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_qcode_logo);
            // An empty or null url falls back first to cardUrl, then to the fixed default address.
            // Example: url "" with cardUrl "abc123" gives "abc123", which has no http prefix and
            // is therefore encoded as a QR bitmap below.
            if (TextUtils.isEmpty(url)) {
                if (TextUtils.isEmpty(mUserMineInfo.cardUrl)) {
                    url = "https://m.cardsite.example/";
                } else {
                    url = mUserMineInfo.cardUrl;
                }
            }
            if (url.startsWith("http") || url.startsWith("https")) {
                CommonImageLoader.getInstance().load(url).into(mIvQRCode);
            } else {
                // The side length is 70dp converted to pixels for the current screen density.
                Bitmap qrBitmap = ZXingUtil.createQRCode(url, SizeUtils.dp2px(mContext, 70.0F));
                mIvQRCode.setImageBitmap(qrBitmap);
            }

        }
    }

    /**
     * Registers this view as the presenter's callback target before sending the request, so
     * onShareActionSuccessful or onShareActionfail can draw the QR code when the presenter
     * answers.
     */
    private void initShareCard() {
        sharePresent.onAttach(this);
        OperQrCodeBuildingRequest mOperQrCodeBuildingRequest = new OperQrCodeBuildingRequest();
        mOperQrCodeBuildingRequest.path = ShareUtils.getSharecard();
        sharePresent.loadOperQrCode(mOperQrCodeBuildingRequest); //获取分享二维码
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Cancel notifies its listener before dismiss is called.
            case R.id.layout_act_user_share_dialog_tv_cancel:
                if (mCancelClickListener != null) {
                    mCancelClickListener.onCancel();
                }
                dismiss();
                break;
            case R.id.layout_act_user_share_dialog_ll_wx:
                // Type 1 selects mSharedToWxListener in savePicture, and no toast is shown for
                // sharing; dismiss is called at once while the capture still runs later from the
                // posted Runnable.
                createBitmap(mRlCardContainer, false, 1);
                dismiss();
                break;
            case R.id.layout_act_user_share_dialog_ll_moment:
                // Type 2 selects mSharedToWxMomentListener; otherwise this is handled the same as
                // the case above.
                createBitmap(mRlCardContainer, false, 2);
                dismiss();
                break;
            case R.id.layout_act_user_share_dialog_ll_download:
                // The capture runs in a posted Runnable, so savePicture calls the save listener
                // once the file has been written.
                createBitmap(mRlCardContainer, true, 0);
                break;
            default:
        }
    }

    /**
     * Loading, completion and generic failure notifications are ignored; only the two share-action
     * callbacks below update the QR code.
     */
    @Override
    public void onStartLoading(String msg) {

    }

    @Override
    public void onComplete(String qrcodeUrl) {
    }

    @Override
    public void onFailed(String code, String msg, String info) {

    }

    @Override
    public void onShareActionSuccessful(OperQrCodeInfo info) {
        // An empty or null fileUrl is handled by initDefault like a failure, falling back to
        // cardUrl or the default address.
        initDefault(info.fileUrl);
    }

    @Override
    public void onShareActionfail(String code, String msg) {
        // The empty string makes initDefault choose cardUrl or the default address.
        initDefault("");
    }

    /**
     * The drawing cache is built right away but read in a Runnable posted with zero delay, so the
     * capture happens on a later turn of the UI thread's message queue rather than inside the
     * click callback. showToast controls the save toasts and type picks which listener savePicture
     * calls.
     */
    private void createBitmap(final View relativeLayout, final boolean showToast, final int type) {
        relativeLayout.setDrawingCacheEnabled(true);
        relativeLayout.buildDrawingCache();
        relativeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmapCon = relativeLayout.getDrawingCache();
                // uptimeMillis gives each capture its own name; for example 52345678 gives
                // card52345678.jpg.
                String fileName = "card" + SystemClock.uptimeMillis() + ".jpg";
                savePicture(bitmapCon, fileName, showToast, type);
                // The cache is destroyed only after savePicture has finished compressing, because
                // the bitmap comes from that cache.
                relativeLayout.destroyDrawingCache();
                dismiss();
            }
        }, 0);
    }


    /**
     * A null bitmap returns silently, with no file, toast, listener call or gallery entry. Type 1,
     * 2 and 0 select the Wx, Wx moment and save listeners; any other value, or an unset listener,
     * skips the listener but still writes and registers the file.
     */
    public  void savePicture(Bitmap bmp, String strFileName, boolean showToast, int type) {
        if(null == bmp){
            return;
        }
        File fileDir;
        //小米手机保存到Camera目录
        if(Build.BRAND.equals("Xiaomi")){
            fileDir = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/");
        } else{
            fileDir = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/");
        }

        // The mkdirs result is not checked; if the folder cannot be created, opening the stream
        // throws and the failure branch below runs.
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File file = new File(fileDir, strFileName);
        // The path is recorded before writing; listeners get it only when the write below
        // succeeds.
        mCacheUrl = file.getPath();
        try {
            if(!file.exists()){
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            // The finally block closes the buffered stream, which also closes fos, even when
            // compress or flush throws.
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, 60, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            if (showToast) ToastUtil.showMidleToast("保存成功!");

            // Stored under the key user_share_card_prew only after a successful write, so readers
            // of that key get the latest card that was written.
            SpManager.getInstance().put("user_share_card_prew", mCacheUrl);

        } catch (IOException e) {
            // On failure the method returns here, so neither the listeners nor the gallery
            // registration receive the path.
            if (showToast) ToastUtil.showMidleToast("保存失败");
            e.printStackTrace();
            return;
        }
        // The listeners are called only after the write above succeeds.
        if (type == 1 && mSharedToWxListener != null) {
            mSharedToWxListener.onShareToWx(mCacheUrl);
        } else if (type == 2 && mSharedToWxMomentListener != null) {
            mSharedToWxMomentListener.onShareToWxMoment(mCacheUrl);
        } else if (type == 0 && mSaveToLocalListener != null) {
            mSaveToLocalListener.onSaveToLocal(mCacheUrl);
        }
        savePictureToGallery(mCacheUrl, showToast);
    }

    /**
     * An empty path returns before touching the media store. Any exception from the insert is
     * logged and ignored, and the scan broadcast at the end is still sent.
     */
    public  void savePictureToGallery(String filePath, boolean showToast) {
        if(TextUtils.isEmpty(filePath)){
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpg");
            values.put(MediaStore.Images.ImageColumns.DATA, filePath);
            mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (showToast) ToastUtil.showMidleToast("保存成功!");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 最后通知图库更新
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
    }

    /**
     * Called when cancel is tapped, before the popup is dismissed.
     */
    public interface CancelClickListener {
        void onCancel();
    }

    /**
     * imageUrl receives the local file path written by savePicture, not a web address.
     */
    public interface SharedToWxListener {
        void onShareToWx(String imageUrl);
    }

    public interface SharedToWxMomentListener {
        void onShareToWxMoment(String imageUrl);
    }

    /**
     * path is the local file path of the saved card.
     */
    public interface SaveToLocalListener {
        void onSaveToLocal(String path);
    }
}
