/*
 * Shows a bottom sheet with the operator's share card and forwards each button tap to a listener
 * the host sets, closing the sheet after every tap. During onCreate it fills the card's text and
 * avatar from the given UserMineInfo, then asks SharePresent for a share-card QR link. The
 * presenter's success or failure callback lands in initDefault, which shows either a remote image
 * or a locally generated QR code. The WeChat button first downloads a fixed image on a background
 * thread. It then writes the image to external storage and registers it with the media gallery,
 * and only after that calls the WeChat listener.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.ContentResolver;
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
import cn.melvetix.utils.data.StringUtils;

import com.norvoTro.imageloader.CommonImageLoader;
import com.norvoTro.utils.SizeUtils;
import com.norvoTro.utils.zxing.ZXingUtil;
import com.norvoTro.widget.LoadingViewDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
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
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class UserInfoSharedBottomDialogView extends BaseCustomerBottomPopupView implements View.OnClickListener, ShareContract.ShareIView {

    private TextView mTvCancel, mTvPhone, mTvExp, mTvArea, mTvName;
    private LinearLayout mLlSharedToWx, mLlSendLink, mLlSendBill, mLlCopyLink;
    private Context mContext;
    private ICancelClickListener mCancelClickListener;//取消按钮监听
    private ISharedToWxListener mSharedToWxListener;//分享到微信
    private ISendBillListener mSendBillListener;//发送账单
    private ISendLinkListener mSendLinkListener;//发送链接
    private ICopyLinkListener mCopyLinkListaner;//复制链接
    private UserMineInfo mUserMineInfo;
    /**
     * Created with the view but attached only in initShareCard, so its callbacks cannot reach this
     * view before onCreate has bound the QR ImageView.
     */
    private SharePresent sharePresent = new SharePresent();
    private ImageView mIvQRCode;
    /**
     * Path of the last image written by savePicture; it is also stored in SpManager and handed to
     * the gallery insert.
     */
    private String mCacheUrl;
    private RelativeLayout mRlCardContainer;
    private CircleImageView mCircleImageView;
    /**
     * Stays null until onCreate runs, which is why every use checks for null first.
     */
    private LoadingViewDialog mLoadingViewDialog;

    /**
     * Remote image fetched by downloadPic for the WeChat flow.
     */
    private static final String URL_M_INFIX = "https://cdn.sharecard.example/img/minfx.png";

    /**
     * info may be null; onCreate then leaves the text fields and avatar as the layout defines
     * them, and initDefault draws nothing.
     */
    public UserInfoSharedBottomDialogView(Context context, UserMineInfo info) {
        super(context);
        mContext = context;
        mUserMineInfo = info;
    }

    public void setCancelClickListener(ICancelClickListener cancelClickListener) {
        this.mCancelClickListener = cancelClickListener;
    }

    public void setSharedToWxListener(ISharedToWxListener sharedToWxListener) {
        this.mSharedToWxListener = sharedToWxListener;
    }

    public void setSendBillListener(ISendBillListener sendBillListener) {
        this.mSendBillListener = sendBillListener;
    }

    public void setSendLinkListener(ISendLinkListener sendLinkListener) {
        this.mSendLinkListener = sendLinkListener;
    }

    public void setCopyLinkListener(ICopyLinkListener copyLinkListaner) {
        this.mCopyLinkListaner = copyLinkListaner;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_act_user_info_share_bottom_dialog;
    }

    @Override
    protected void onCreate() {
        // Views are bound before initShareCard is called, because the presenter callbacks write
        // into mIvQRCode.
        super.onCreate();
        mLoadingViewDialog = new LoadingViewDialog(mContext);
        mTvCancel = (TextView) findViewById(R.id.layout_act_user_info_share_dialog_tv_cancel);
        mLlSharedToWx = (LinearLayout) findViewById(R.id.layout_act_user_info_share_dialog_ll_wx);
        mLlSendLink = (LinearLayout) findViewById(R.id.layout_act_user_info_share_dialog_ll_send_link);
        mLlSendBill = (LinearLayout) findViewById(R.id.layout_act_user_info_share_dialog_ll_bill);
        mLlCopyLink = (LinearLayout) findViewById(R.id.layout_act_user_info_share_dialog_ll_copy);
        mTvPhone = (TextView) findViewById(R.id.layout_act_user_share_dialog_tv_phone);
        mTvExp = (TextView) findViewById(R.id.layout_act_user_share_dialog_tv_exp);
        mTvArea = (TextView) findViewById(R.id.layout_act_user_share_dialog_tv_area);
        mTvName = (TextView) findViewById(R.id.layout_act_user_share_dialog_tv_name);
        mCircleImageView = (CircleImageView) findViewById(R.id.layout_act_user_share_dialog_iv_head);
        mRlCardContainer = (RelativeLayout) findViewById(R.id.layout_act_user_share_dialog_card_container);
        mIvQRCode = (ImageView) findViewById(R.id.layout_act_user_share_dialog_iv_qr_code);
        mTvCancel.setOnClickListener(this);
        mLlSharedToWx.setOnClickListener(this);
        mLlSendLink.setOnClickListener(this);
        mLlSendBill.setOnClickListener(this);
        mLlCopyLink.setOnClickListener(this);

        if (mUserMineInfo != null) {
            // Collects at most the first two service regions for the area line; it stays empty
            // when serveRegion is empty.
            StringBuffer buffer = new StringBuffer();
            mTvPhone.setText("手机号码 : " + mUserMineInfo.operId);
            mTvExp.setText("从业经验 : " + mUserMineInfo.exp + "年");
            // Regions are listed whenever serveRegion is not empty.
            if (!StringUtils.isEmpty(mUserMineInfo.serveRegion)) {
                // Regions are separated by the Chinese enumeration comma, for example "A、B、C"
                // splits into three entries.
                String[] regions = mUserMineInfo.serveRegion.split("、");
                // Only indices 0 and 1 are read, so a third or later region is dropped. Tracing
                // "A、B、C" gives "A、B、", and a single region "A" gives "A、".
                for (int i = 0; i < 2; i++) {
                    if (i < regions.length) {
                        buffer.append(regions[i]);
                        if (regions.length != 1 || i != 1) {
                            buffer.append("、");
                        }
                    }
                }
            }
            mTvArea.setText("熟悉区域 : " + buffer.toString());
            mTvName.setText(mUserMineInfo.operName);
        }

        if (mUserMineInfo != null) {
            // Only a non-empty faceImage changes the avatar; otherwise the layout's own image
            // stays.
            String headImg = mUserMineInfo.faceImage;
            if (!TextUtils.isEmpty(headImg)) {
                // A value starting with "http" is loaded remotely; anything else is parsed as a
                // content URI.
                if (headImg.startsWith("http")) {
                    CommonImageLoader.getInstance().load(headImg).into(mCircleImageView);
                } else {
                    try {
                        // A local image is decoded synchronously here. On IOException the trace is
                        // printed and the avatar is left unchanged.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), Uri.parse(headImg));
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
     * Receives the link from the presenter, or "" on failure, and decides what the QR ImageView
     * shows.
     */
    private void initDefault(String fileUrl) {
        if (mUserMineInfo != null) {
            BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_qcode_logo);
            // An empty link falls back to the user's cardUrl, and if that is empty too, to a fixed
            // default page.
            if (TextUtils.isEmpty(fileUrl)) {
                fileUrl = TextUtils.isEmpty(mUserMineInfo.cardUrl) ? "https://m.homecard.example/" : mUserMineInfo.cardUrl;
            }
            // A link that starts with "http" is treated as an image to load. Any other text is
            // encoded into a QR bitmap 70dp wide, converted to pixels for the current screen
            // density.
            if (fileUrl.startsWith("http") || fileUrl.startsWith("https")) {
                CommonImageLoader.getInstance().load(fileUrl).into(mIvQRCode);
            } else {
                Bitmap qrCode = ZXingUtil.createQRCode(fileUrl, SizeUtils.dp2px(mContext, 70F));
                mIvQRCode.setImageBitmap(qrCode);
            }
        }
    }

    private void initShareCard() {
        // Registers this view for the presenter callbacks before the request is sent, so the
        // response can reach initDefault.
        sharePresent.onAttach(this);
        OperQrCodeBuildingRequest request = new OperQrCodeBuildingRequest();
        request.path = ShareUtils.getSharecard();
        sharePresent.loadOperQrCode(request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_act_user_info_share_dialog_tv_cancel:
                //取消
                if (mCancelClickListener != null) {
                    mCancelClickListener.onCancel();
                }
                break;
            case R.id.layout_act_user_info_share_dialog_ll_wx:
                //微信
                if (mSharedToWxListener != null) {
                    // The WeChat branch shows the loading dialog and starts downloadPic. The
                    // listener is not called here; savePicture calls it once the image has been
                    // written.
                    if (mLoadingViewDialog != null && !mLoadingViewDialog.isShowing()) {
                        mLoadingViewDialog.show();
                    }
                    downloadPic();
                }
                break;
            case R.id.layout_act_user_info_share_dialog_ll_bill:
                //账单
                if (mSendBillListener != null) {
                    mSendBillListener.onSendBill();
                }
                break;
            case R.id.layout_act_user_info_share_dialog_ll_send_link:
                //链接
                if (mSendLinkListener != null) {
                    mSendLinkListener.onSendLink();
                }
                break;
            case R.id.layout_act_user_info_share_dialog_ll_copy:
                //复制连接
                if (mCopyLinkListaner != null) {
                    mCopyLinkListaner.onCopyLink();
                }
                break;

            default:
                break;
        }
        // Dismissing does not cancel downloadPic, so the WeChat flow carries on after the sheet is
        // gone.
        dismiss();
    }

    @Override
    public void onComplete(String result) {

    }

    @Override
    public void onShareActionSuccessful(OperQrCodeInfo info) {
        // Passes the returned fileUrl on; if it is empty, initDefault switches to the fallback
        // link.
        initDefault(info.fileUrl);
    }

    @Override
    public void onShareActionfail(String code, String msg) {
        // Any presenter failure shows the fallback QR through the same path as an empty success
        // result.
        initDefault("");
    }

    @Override
    public void onStartLoading(String result) {

    }

    @Override
    public void onFailed(String code, String msg, String result) {

    }

    public interface ICancelClickListener {
        void onCancel();
    }

    public interface ISharedToWxListener {
        void onShareToWx();
    }

    public interface ISendBillListener {
        void onSendBill();
    }

    public interface ISendLinkListener {
        void onSendLink();
    }


    public interface ICopyLinkListener {
        void onCopyLink();
    }

    private void createBitmap(final View relativeLayout, final boolean showToast, final int type) {
        relativeLayout.setDrawingCacheEnabled(true);
        relativeLayout.buildDrawingCache();
        relativeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = relativeLayout.getDrawingCache();
                savePicture(bitmap, "card" + SystemClock.uptimeMillis() + ".jpg", showToast, type);
                relativeLayout.destroyDrawingCache();
                dismiss();
            }
        }, 0);
    }


    /**
     * Writes the bitmap as a JPEG at quality 60 into the camera folder. It records the path, runs
     * the WeChat callback when type is 1, and then registers the file with the gallery. A null
     * bitmap returns before any file is touched.
     */
    public void savePicture(Bitmap bitmap, String fileName, boolean showToast, int type) {
        if (bitmap == null)
            return;

        File file;
        // On devices whose Build.BRAND equals "Xiaomi" the file goes to DCIM/Camera; on all others
        // it goes to DCIM.
        if (Build.BRAND.equals("Xiaomi")) { // 小米手机
            file = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/");
        } else {
            file = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/");
        }
        if (!file.exists()) {
            file.mkdirs();
        }

        // Callers pass names that include SystemClock.uptimeMillis(), so successive saves normally
        // get distinct file names.
        file = new File(file, fileName);
        // The path is stored before writing; if the write fails, the method returns before the
        // gallery insert below.
        mCacheUrl = file.getPath();

        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
            try {
                // The stream is closed in the finally block even if compress or flush throws; the
                // IOException then reaches the outer catch.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
                out.flush();
            } finally {
                out.close();
            }

            if (showToast) {
                ToastUtil.showMidleToast("保存成功!");
            }
            // Keeps the last saved card path under the key "user_share_card_prew" for later reads.
            SpManager.getInstance().put("user_share_card_prew", mCacheUrl);
        } catch (IOException e) {
            if (showToast) {
                ToastUtil.showMidleToast("保存失败");
            }
            e.printStackTrace();
            dismissLoading();
            return;
        }

        // Type 1 is the share-to-WeChat flow. The loading dialog is closed and the share listener
        // notified once the write has succeeded.
        if (type == 1) {
            dismissLoading();
            if (mSharedToWxListener != null) {
                mSharedToWxListener.onShareToWx();
            }
        }

        // Runs only after a successful write, because the catch block returns first.
        savePictureToGallery(mCacheUrl, showToast);
    }

    /**
     * Adds a MediaStore row that points at an existing file and then asks the media scanner to
     * index it. An empty path does nothing.
     */
    public void savePictureToGallery(String filePath, boolean showToast) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        try {
            ContentValues values = new ContentValues();
            // The row records the capture time, the MIME type and the absolute file path through
            // the DATA column.
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpg");
            values.put(MediaStore.Images.ImageColumns.DATA, filePath);

            ContentResolver resolver = mContext.getContentResolver();
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            if (showToast) {
                ToastUtil.showMidleToast("保存成功!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
    }

    /**
     * Closing is skipped when the dialog was never created or is already hidden, so repeated calls
     * do no harm.
     */
    private void dismissLoading() {
        if (mLoadingViewDialog != null && mLoadingViewDialog.isShowing()) {
            mLoadingViewDialog.dismiss();
        }
    }

    /**
     * Downloads the fixed image and passes it to savePicture with type 1, which closes the loading
     * dialog and calls the WeChat listener.
     */
    private void downloadPic() {
        // Work runs on an io thread through subscribeOn; observeOn moves onNext and onError to a
        // new thread, so savePicture and the listener callback run off the main thread.
        // onCompleted is never signalled.
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                Bitmap resource = null;
                try {
                    // Glide's get() blocks until the bitmap is ready at its original size, which
                    // is why this must run on a background thread.
                    resource = Glide.with(mContext)
                            .asBitmap()
                            .load(URL_M_INFIX)
                            .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                } catch (ExecutionException e) {
                    // On failure the error goes to onError, which closes the loading dialog.
                    e.printStackTrace();
                    subscriber.onError(e);
                    return;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    return;
                }

                subscriber.onNext(resource);
            }
        }).observeOn(Schedulers.newThread()).
                subscribeOn(Schedulers.io())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed download only closes the loading dialog; the WeChat listener is
                        // not called.
                        dismissLoading();
                    }

                    @Override
                    public void onNext(Bitmap mBitmap) {
                        // The file is named ".png" and is written through savePicture with no
                        // toast.
                        savePicture(mBitmap, "mInfix" + SystemClock.uptimeMillis() + ".png", false, 1);
                    }

                });
    }
}
