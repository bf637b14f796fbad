/*
 * Builds a bottom sheet that previews a second-hand house share: one picture and an editable
 * caption, which the user can cycle through and then hand off as a bitmap plus text. onCreate
 * binds the views, starts the picture-list request, seeds the picture list with the item's own
 * url, and fills the caption from the texts that ShareUtils returns for the item. The request's
 * onNext appends further pictures to mpiclist, and the switch-picture button walks through that
 * list with mpicindex. A TextWatcher copies caption edits into tvTitle, and the share button
 * passes the image as drawn, the item and the caption to the listener set by
 * setSharedToWxListener.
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
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean;
import com.galvibex.effectsoftware.data.request.BoroughEsfPicUrlListRequest;
import com.galvibex.effectsoftware.data.response.BorougEsfhPicUrlList;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;
import com.galvibex.effectsoftware.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class SecondHouseSharedBottomDialogView extends BaseCustomerBottomPopupView {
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

    /**
     * Receives the share; while it is null, the share button does nothing.
     */
    private SharedToWxListener mSharedToWxListener;
    /**
     * Position in sharelist of the caption currently in the edit field; it starts at the first
     * entry.
     */
    private int indexshare=0;
    SecondHouseListBean.SimpleSecondHouseBean houseListItem;
    private Context mContext;
    /**
     * Caption texts for the item, read in onCreate; entry 0 is read at once, so the list needs at
     * least one entry or get throws IndexOutOfBoundsException.
     */
    private List<String> sharelist;

    public SecondHouseSharedBottomDialogView(Context context,SecondHouseListBean.SimpleSecondHouseBean houseListItem) {
        super(context);
        mContext=context;
        this.houseListItem = houseListItem;

    }

    /**
     * Index into mpiclist of the picture on screen.
     */
    private int mpicindex=0;
    /**
     * Picture urls in switching order: the item's own url first when it is non-empty, then each
     * fetched url that differs from it.
     */
    private List<String> mpiclist = new ArrayList<>();
    @Override
    protected void onCreate() {
        super.onCreate();
        sharelist= ShareUtils.getShareSendHouseMonentsContent(houseListItem);
        popupInfo.enableDrag = false;
        popupInfo.offsetY = 0;
        // Fills the @BindView fields through SecondHouseSharedBottomDialogView_ViewBinding; it
        // must run before any view field is used below, since they are null until then.
        ButterKnife.bind(this);
        doBoroughPicUrlListRequest();
        // The item's own picture goes first and is shown at once, without waiting for the request.
        if(!StringUtils.isEmpty(houseListItem.url)){
            mpiclist.add(houseListItem.url);
            CommonImageLoader.getInstance().load(mpiclist.get(mpicindex)+"").error(R.mipmap.icon_default_image).placeholder(R.mipmap.icon_default_image).into(iv);
        }
        etTitle.setText(sharelist.get(indexshare));
        // Set directly because the watcher that keeps tvTitle in step with etTitle is only added
        // further down.
        tvTitle.setText(sharelist.get(indexshare));
        tvSwitchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With one picture or none there is nothing to switch to, and the index stays where
                // it is.
                if(mpiclist.size()<=1){
                    ToastUtil.showMidleToast("无图可换啦！");
                    return;
                }
                // Wraps round: with three pictures the index goes 0, 1, 2, 0.
                mpicindex++;
                if(mpicindex>=mpiclist.size()){
                    mpicindex=0;
                }
                CommonImageLoader.getInstance().load(mpiclist.get(mpicindex)+"").error(R.mipmap.icon_default_image).placeholder(R.mipmap.icon_default_image).into(iv);
            }
        });
        tvSwitchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first three captions are ever used: with five texts the index goes 0,
                // 1, 2, 0, and with two it goes 0, 1, 0. tvTitle follows through the TextWatcher
                // on etTitle.
                indexshare++;
                if(indexshare>2 || indexshare>=sharelist.size()){
                    indexshare=0;
                }
                etTitle.setText(sharelist.get(indexshare));
            }
        });
        tvcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSharedToWxListener != null) {
                    // Enables the drawing cache just long enough to take a Bitmap of the picture
                    // as it is currently drawn, placeholder or error image included, then turns it
                    // off again.
                    iv.setDrawingCacheEnabled(true);
                    Bitmap bitmap = Bitmap.createBitmap(iv.getDrawingCache());
                    iv.setDrawingCacheEnabled(false);
                    // The caption passed is the edited text, which may differ from every sharelist
                    // entry.
                    mSharedToWxListener.onShareToWx(bitmap, houseListItem, etTitle.getText().toString());
                }
            }
        });
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the preview title equal to the caption after every edit, including the
                // setText calls made by the switch-text button.
                tvTitle.setText(editable);
            }
        });

    }


    /**
     * Asks the server for the house's pictures (house id, type 1) and merges them into mpiclist.
     * Completion and errors are ignored, so on failure only the item's own picture, if it has one,
     * stays available.
     */
    private void doBoroughPicUrlListRequest() {
        BoroughEsfPicUrlListRequest request = new BoroughEsfPicUrlListRequest();
        request.setHouseId(houseListItem.id);
        request.setType(1);
        ESRetrofitWrapper.getInstance()
                .boroughEsfPicUrlList(request)
                .subscribe(new Subscriber<ArrayList<BorougEsfhPicUrlList>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ArrayList<BorougEsfhPicUrlList> borougEsfhPicUrlLists) {
                        if(borougEsfhPicUrlLists!=null && borougEsfhPicUrlLists.size()>0){

                            for (int i = 0; i < borougEsfhPicUrlLists.size(); i++) {

                                // Appending "" turns a null url into the text null, so equals
                                // never throws here; any url equal to the item's own is skipped.
                                // Example: own url a and response a, b, c give mpiclist a, b, c.
                                if((houseListItem.url+"").equals(borougEsfhPicUrlLists.get(i).getUrl())){
                                    continue;
                                }
                                mpiclist.add(borougEsfhPicUrlLists.get(i).getUrl());
                            }

                        }
                        // When the item had no picture of its own, nothing was shown in onCreate,
                        // so the first fetched picture is loaded here; otherwise the current
                        // picture stays.
                        if(StringUtils.isEmpty(houseListItem.url) && mpiclist.size()>0){
                            CommonImageLoader.getInstance().load(mpiclist.get(mpicindex) + "").error(R.mipmap.icon_default_image).placeholder(R.mipmap.icon_default_image).into(iv);
                        }

                    }
                });
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.activity_house_share_wechat;
    }

    /**
     * Callback for the share button; the caller receives the bitmap, the house item and the edited
     * caption.
     */
    public interface SharedToWxListener {
        void onShareToWx(Bitmap bitmap, SecondHouseListBean.SimpleSecondHouseBean houseListItem, String title);
    }

    public void setSharedToWxListener(SharedToWxListener SharedToWxListener) {
        this.mSharedToWxListener = SharedToWxListener;
    }
}
