/*
 * Bottom popup for sharing one HouseListItem: it shows an image and an editable title, lets the
 * user cycle through candidate images and preset texts, and on share passes a bitmap of the shown
 * image, the item and the current title to SharedToWxListener. onCreate does all setup: it loads
 * preset texts from ShareUtils.getShareWXContent, disables drag, binds views through ButterKnife,
 * starts the picture request and shows the thumbnail. The picture list grows when the network
 * reply arrives, so image switching only cycles through pictures received so far. A TextWatcher
 * keeps the tvTitle preview equal to etTitle.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melvetix.utils.ToastUtil;
import cn.melvetix.utils.data.StringUtils;

import com.norvoTro.imageloader.CommonImageLoader;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.house.HouseListItem;
import com.galvibex.effectsoftware.data.request.BoroughPicUrlListRequest;
import com.galvibex.effectsoftware.data.response.BoroughPicUrlList;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;
import com.galvibex.effectsoftware.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class HouseSharedBottomDialogView extends BaseCustomerBottomPopupView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.layout_share_content)
    LinearLayout layoutShareContent;
    @BindView(R.id.tv_switch_img)
    TextView tvSwitchImg;
    @BindView(R.id.tv_switch_text)
    TextView tvSwitchText;
    @BindView(R.id.tv_share)
    TextView tvshare;
    @BindView(R.id.tv_cancle)
    TextView tvcancle;
    @BindView(R.id.et_title)
    EditText etTitle;

    private Context mContext;
    private SharedToWxListener mSharedToWxListener;
    /**
     * onCreate reads its boroughThumb and id; it is also handed back to the listener on share.
     */
    HouseListItem houseListItem;

    public interface SharedToWxListener {
        void onShareToWx(Bitmap bitmap, HouseListItem houseListItem, String title);
    }


    /**
     * 一个弹窗处理所有分享类型的公共dialog的实例化。作为房源的分享dialog
     * @param context
     * @param houseListItem
     */
    public HouseSharedBottomDialogView(Context context, HouseListItem houseListItem) {
        super(context);
        mContext = context;
        this.houseListItem = houseListItem;
    }


    /**
     * Index into sharelist; the switch handler cycles it 0, 1, 2, 0, so sharelist needs at least
     * three entries.
     */
    private int indexshare = 0;
    /**
     * Index of the image shown in iv; the switch handler wraps it to 0 when it passes the end of
     * mpiclist.
     */
    private int mpicindex = 0;
    private List<String> sharelist;
    /**
     * onCreate adds the thumbnail, possibly null, right after starting the request; the request's
     * onNext appends the borough pictures.
     */
    private List<String> mpiclist = new ArrayList<>();

    @Override
    protected void onCreate() {
        super.onCreate();
        sharelist = ShareUtils.getShareWXContent(houseListItem);
        popupInfo.enableDrag = false;
        popupInfo.offsetY = 0;
        // Fills the @BindView fields through HouseSharedBottomDialogView_ViewBinding; every field
        // use below depends on this call.
        ButterKnife.bind(this);
        doBoroughPicUrlListRequest();
        mpiclist.add(houseListItem.boroughThumb);
        // Reads entry 0, normally the thumbnail; a null or empty thumbnail leaves iv without a
        // loaded image.
        if (!StringUtils.isEmpty(mpiclist.get(mpicindex))) {
            CommonImageLoader.getInstance()
                    .load(mpiclist.get(mpicindex))
                    .error(R.mipmap.icon_default_image)
                    .placeholder(R.mipmap.icon_default_image)
                    .into(iv);
        }
        etTitle.setText(sharelist.get(indexshare));

        // tvTitle is set directly because the TextWatcher that mirrors etTitle is only added at
        // the end of onCreate.
        tvTitle.setText(sharelist.get(indexshare));
        tvSwitchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With only one entry (no reply yet, a failed request, or no other pictures) there
                // is nothing to switch to. Example with three pictures: index 2 advances to 3,
                // which is past the end, so it wraps to 0.
                if (mpiclist.size() == 1) {
                    ToastUtil.showMidleToast("无图可换啦！");
                    return;
                }
                mpicindex++;
                if (mpicindex >= mpiclist.size()) {
                    mpicindex = 0;
                }
                CommonImageLoader.getInstance()
                        .load(mpiclist.get(mpicindex))
                        .error(R.mipmap.icon_default_image)
                        .placeholder(R.mipmap.icon_default_image)
                        .into(iv);
            }
        });

        tvSwitchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                indexshare++;
                // Wraps after 2, so the presets cycle 0, 1, 2, 0; setText on etTitle also updates
                // tvTitle through the TextWatcher.
                if (indexshare > 2) {
                    indexshare = 0;
                }
                etTitle.setText(sharelist.get(indexshare));
            }
        });
        tvcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSharedToWxListener != null) {
                    // The drawing cache is turned on just long enough to copy what iv currently
                    // shows, which may be the placeholder or error image if loading has not
                    // succeeded.
                    iv.setDrawingCacheEnabled(true);
                    Bitmap bitmap = Bitmap.createBitmap(iv.getDrawingCache());
                    iv.setDrawingCacheEnabled(false);
                    // The title is read from etTitle, so the user's edits are shared rather than
                    // the preset text.
                    mSharedToWxListener.onShareToWx(bitmap, houseListItem, etTitle.getText().toString());
                }
            }
        });
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors every change of etTitle, including setText from the text switcher, into
                // the tvTitle preview.
                tvTitle.setText(s);
            }
        });
    }

    /**
     * Requests the borough's picture URLs by houseListItem.id; onError does nothing, so after a
     * failure only the thumbnail can be shown.
     */
    private void doBoroughPicUrlListRequest() {
        BoroughPicUrlListRequest request = new BoroughPicUrlListRequest();
        request.setId(houseListItem.id);

        ESRetrofitWrapper.getInstance().boroughPicUrlList(request).subscribe(new Subscriber<BoroughPicUrlList>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BoroughPicUrlList info) {
                for (int i = 0; i < info.getData().size(); i++) {
                    // Skips URLs equal to the thumbnail so it is not listed twice; with a null
                    // boroughThumb every URL is added. Example: thumbnail A and reply [A, B, C]
                    // give mpiclist [A, B, C]. The empty-string concatenation turns a null entry
                    // into "null".
                    if (houseListItem.boroughThumb == null || !houseListItem.boroughThumb.equals(info.getData().get(i))) {
                        mpiclist.add("" + info.getData().get(i));
                    }
                }
            }
        });
    }

    public void setSharedToWxListener(SharedToWxListener listener) {
        this.mSharedToWxListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.activity_house_share_wechat;
    }
}
