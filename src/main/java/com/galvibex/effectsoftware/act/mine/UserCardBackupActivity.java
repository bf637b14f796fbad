/*
 * Single-card screen: fills fixed text and image views from the UserMineInfo extra, then asks the
 * presenter for a QR code and shows the result beside the card. initData fills the fields and
 * calls initShareCard, which attaches the presenter and requests the code. The success and failure
 * callbacks both end in initDefault, which picks an address and either loads it as an image or
 * encodes it as a QR bitmap. The save and Moments buttons first require storage write permission
 * and then render mRlUserCardContainer through ShareUtils.
 */
package com.galvibex.effectsoftware.act.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.utils.data.StringUtils;

import com.norvoTro.imageloader.CommonImageLoader;
import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.norvoTro.utils.SizeUtils;
import com.norvoTro.utils.zxing.ZXingUtil;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.contract.ShareContract;
import com.galvibex.effectsoftware.data.presenter.SharePresent;
import com.galvibex.effectsoftware.data.request.OperQrCodeBuildingRequest;
import com.galvibex.effectsoftware.data.response.OperQrCodeInfo;
import com.galvibex.effectsoftware.data.response.UserMineInfo;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

public class UserCardBackupActivity extends
        AbsTemplateActivity<ShareContract.ShareIView, SharePresent> implements ShareContract.ShareIView {
    public static final String KEY_USER_MINE_INFO = "KEY_USER_MINE_INFO";
    @BindView(R.id.layout_act_user_card_iv_head)
    CircleImageView mCircleImageView;
    @BindView(R.id.layout_act_user_card_tv_area)
    TextView mTvArea;
    @BindView(R.id.layout_act_user_card_tv_name)
    TextView mTvName;
    @BindView(R.id.layout_act_user_card_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.layout_act_user_card_tv_exp)
    TextView mTvExp;
    @BindView(R.id.layout_act_user_card_iv_qr_code)
    ImageView mIvQRCode;
    /**
     * The view that both save and share render, so it has to contain every element that should
     * appear in the image.
     */
    @BindView(R.id.layout_act_user_card_container)
    RelativeLayout mRlUserCardContainer;
    private UserMineInfo mUserMineInfo;
    /**
     * Request code passed to requestPermissions when the write permission is missing.
     */
    private final int REQUEST_SDCARD__CODE = 1001;

    public static Intent launchUserCard(Context context, UserMineInfo userMineInfo) {
        Intent intent = new Intent(context, UserCardBackupActivity.class);
        intent.putExtra(KEY_USER_MINE_INFO, userMineInfo);
        return intent;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mUserMineInfo = intent.getParcelableExtra(KEY_USER_MINE_INFO);
        }
        // Without a card the text views keep their layout defaults, and only the QR request below
        // still runs.
        if (mUserMineInfo != null) {
            mTvPhone.setText("手机号码 : " + mUserMineInfo.operId);
            mTvExp.setText("从业经验 : " + mUserMineInfo.exp + "年");

            // Keeps at most the first two region entries, split on commas or, when the string has
            // no comma, on "、". For "A,B,C" the loop appends "A," and "B,", giving "A,B,", and the
            // trailing comma is removed below, giving "A,B".
            StringBuffer buffer = new StringBuffer();
            // Commas take precedence, so a string containing both separators is split only on
            // commas.
            if (!StringUtils.isEmpty(mUserMineInfo.serveRegion) && mUserMineInfo.serveRegion.contains(",")) {
                String[] arr = mUserMineInfo.serveRegion.split(",");
                for (int i = 0; i < 2 && i < arr.length; i++) {
                    buffer.append(arr[i]);
                    // With one element, i only reaches 0, so this test is always true and a
                    // separator follows every appended entry; for example "A," splits to ["A"],
                    // gives "A,", and ends as "A".
                    if (arr.length != 1 || i != 1) {
                        buffer.append(",");
                    }
                }
            } else if (!StringUtils.isEmpty(mUserMineInfo.serveRegion) && mUserMineInfo.serveRegion.contains("、")) {
                String[] arr = mUserMineInfo.serveRegion.split("、");
                for (int i = 0; i < 2 && i < arr.length; i++) {
                    buffer.append(arr[i]);
                    if (arr.length != 1 || i != 1) {
                        buffer.append("、");
                    }
                }
            }
            String areaStr = "";
            // The buffer is empty when the region is empty or has no separator; in that case the
            // raw region is shown, for example "A" stays "A".
            if (TextUtils.isEmpty(buffer.toString())) {
                if (TextUtils.isEmpty(mUserMineInfo.serveRegion)) {
                    areaStr = "";
                } else {
                    areaStr = mUserMineInfo.serveRegion;
                }
            } else {
                areaStr = buffer.toString();
            }
            // Removes only one trailing separator, the one the loops append after the last kept
            // entry.
            if (!TextUtils.isEmpty(areaStr) && areaStr.endsWith("、")) {
                areaStr = areaStr.substring(0, areaStr.length() - 1);
            } else if (!TextUtils.isEmpty(areaStr) && areaStr.endsWith(",")) {
                areaStr = areaStr.substring(0, areaStr.length() - 1);
            }
            mTvArea.setText("熟悉区域 : " + areaStr);

            mTvName.setText(mUserMineInfo.operName);
        }

        if (mUserMineInfo != null) {
            String faceImage = mUserMineInfo.faceImage;
            if (!TextUtils.isEmpty(faceImage)) {
                // Addresses starting with "http", which includes "https", go through the image
                // loader; anything else is parsed as a content URI and decoded through MediaStore.
                if (faceImage.startsWith("http")) {
                    CommonImageLoader.getInstance().load(faceImage).into(mCircleImageView);
                } else {
                    Bitmap bitmap = null;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(faceImage));
                        mCircleImageView.setImageBitmap(bitmap);
                    } catch (IOException e) {
                        // If decoding fails, the avatar keeps whatever the layout set.
                        e.printStackTrace();
                    }
                }
            }
        }
        // Runs after the fields are filled; the callbacks it triggers go through initDefault,
        // which also needs mUserMineInfo.
        initShareCard();
    }

    @Override
    protected SharePresent createPresenter() {
        return new SharePresent();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The back handler and title are set only when the helper is a CommonTitleBarHelp.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    UserCardBackupActivity.this.finish();
                }
            });
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle("选择海报");
        }
    }

    @OnClick({R.id.act_user_card_share_tv_save, R.id.act_user_card_share_tv_wx_moment})
    public void onClick(View view) {
        //存储读写权限判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ContextCompat.checkSelfPermission(this.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Requests the permission and returns, so the tapped action is not performed on this
            // click.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_SDCARD__CODE);
            return;
        }

        switch (view.getId()) {
            case R.id.act_user_card_share_tv_save:
                if (null == mUserMineInfo) {
                    return;
                }
                // Save path: renders the container with true, 0 and no callback, then closes the
                // screen after 1000 ms.
                ShareUtils.createBitmap(mRlUserCardContainer, true, 0, null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
                break;
            case R.id.act_user_card_share_tv_wx_moment:
                if (null == mUserMineInfo) {
                    return;
                }
                // Same Moments flow as in UserCardActivity, except that the transaction comes from
                // ShareUtils.buildTransaction("img").
                ShareUtils.createBitmap(mRlUserCardContainer, false, 2, new ShareUtils.SharedToWxMomentListener() {
                    @Override
                    public void onShareToWxMoment(String share) {
                        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(getContext(), "WX_APP_ID_PLACEHOLDER");
                        final String url = ShareUtils.getShareZixun(mUserMineInfo.id);
                        WXMiniProgramObject miniProgramObj = ShareUtils.getWXMiniProgramObject(url);
                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                        Bitmap bitmap = ShareUtils.userCardPrewToBmp(false);
                        WXImageObject imageObject = new WXImageObject(bitmap);
                        msg.mediaObject = imageObject;
                        bitmap.recycle();

                        final SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = ShareUtils.buildTransaction("img");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        iwxapi.sendReq(req);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 2000);
                    }
                });
                break;
            default:
                break;
        }
    }

    private void initShareCard() {
        // Attaches this view before loading, so the presenter's result callbacks reach this
        // activity.
        mPresenter.onAttach(this);
        OperQrCodeBuildingRequest request = new OperQrCodeBuildingRequest();
        // The QR request path comes from ShareUtils.getSharecard.
        request.path = ShareUtils.getSharecard();
        mPresenter.loadOperQrCode(request);
    }

    @Override
    public void onShareActionSuccessful(OperQrCodeInfo info) {
        // The fetched fileUrl becomes the QR source.
        initDefault(info.fileUrl);
    }

    @Override
    public void onShareActionfail(String errorCode, String errorMsg) {
        // An empty address makes initDefault fall back to the card's own address.
        initDefault("");
    }

    /**
     * An empty url falls back to mUserMineInfo.cardUrl, then to a fixed address. A value starting
     * with "http" is loaded as a picture; any other value is encoded by ZXing into a QR bitmap
     * that is 70 dp wide, converted to pixels.
     */
    private void initDefault(String url) {
        if (mUserMineInfo == null) {
            return;
        }
        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_qcode_logo);
        if (TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(mUserMineInfo.cardUrl)) {
                url = "https://card.example/";
            } else {
                url = mUserMineInfo.cardUrl;
            }
        }
        if (url.startsWith("http") || url.startsWith("https")) {
            CommonImageLoader.getInstance().load(url).into(mIvQRCode);
        } else {
            Bitmap bitmap = ZXingUtil.createQRCode(url, SizeUtils.dp2px(this, 70));
            mIvQRCode.setImageBitmap(bitmap);
        }
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        // Content layout that must contain every view id bound by the fields above and the two
        // click targets.
        return R.layout.activity_user_card_backup;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    public void onStartLoading(String tag) {
    }

    @Override
    public void onComplete(String tag) {
    }

    @Override
    public void onFailed(String tag, String msg, String objectId) {
    }

}
