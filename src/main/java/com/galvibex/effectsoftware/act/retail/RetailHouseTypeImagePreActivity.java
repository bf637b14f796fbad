/*
 * Shows a pager of apartment layout images built from the list in the launch intent, with a
 * "current/total" title and the price, type and area of the item on screen. Page i of the pager
 * shows the picUrl of list item i, so the page-change listener can look up the item by position. A
 * long-press on an image does not download it directly. It goes to the permissions dispatcher,
 * which calls doImageDownload once storage permissions are held. The activity passes each
 * permission result back to that dispatcher so a held download can resume.
 */
package com.galvibex.effectsoftware.act.retail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.utils.ToastUtil;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.AbsImagePreActivity;
import com.galvibex.effectsoftware.adapter.viewpager.retail.RetailHouseImagePreVpAdapter;
import com.galvibex.effectsoftware.data.entity.retail.detail.RetailApartmentItem;
import com.galvibex.effectsoftware.listener.callback.IImageLongClickListener;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class RetailHouseTypeImagePreActivity extends AbsImagePreActivity {

    @BindView(R.id.act_retail_house_tv_title)
    TextView mTvTitle;
    @BindView(R.id.act_retail_house_image_pre_vp)
    ViewPager mViewPager;
    @BindView(R.id.act_retail_house_tv_type)
    TextView mTvHouseType;
    @BindView(R.id.act_retail_house_tv_size)
    TextView mTvHouseSize;
    @BindView(R.id.act_retail_house_tv_price)
    TextView mTvHousePrice;

    /**
     * Intent extra keys. The list is read back with getParcelableArrayListExtra, so it has to be
     * put as a parcelable ArrayList under this key.
     */
    public static final String KEY_RETAIL_HOUSE_TYPE_ITEM = "KEY_RETAIL_HOUSE_TYPE_ITEM";
    public static final String KEY_RETAIL_HOUSE_TYPE_POSITION = "KEY_RETAIL_HOUSE_TYPE_POSITION";

    /**
     * Zero-based index of the page shown first; stays 0 when the intent carries no position extra.
     */
    private int mPosition = 0;
    private List<RetailApartmentItem> mRetailApartmentItemList;
    private RetailHouseImagePreVpAdapter mRetailHouseImagePreVpAdapter;


    /**
     * Builds the launch intent but does not start it; the caller passes it to startActivity.
     */
    public static Intent launchRetailReportImagePreActivity(Context context, ArrayList<RetailApartmentItem> list, int position) {
        Intent intent = new Intent(context, RetailHouseTypeImagePreActivity.class);
        intent.putExtra(KEY_RETAIL_HOUSE_TYPE_ITEM, list);
        intent.putExtra(KEY_RETAIL_HOUSE_TYPE_POSITION, position);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retail_report_image_pre;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mRetailApartmentItemList = intent.getParcelableArrayListExtra(KEY_RETAIL_HOUSE_TYPE_ITEM);
            mPosition = intent.getIntExtra(KEY_RETAIL_HOUSE_TYPE_POSITION, 0);
        }
        List<String> list = new ArrayList<>();
        if (mRetailApartmentItemList != null && mRetailApartmentItemList.size() > 0) {
            // Shows the first item's details at once; the updateText call further down replaces
            // them with the item at mPosition.
            updateApartmentInfo(mRetailApartmentItemList.get(0));
            int index = 0;
            int length = mRetailApartmentItemList.size();
            // Copies the picUrl values in list order, so the adapter's page indices match the list
            // indices.
            while (index < length) {
                String url = mRetailApartmentItemList.get(index).picUrl;
                list.add(url);
                index++;
            }
        }

        mRetailHouseImagePreVpAdapter = new RetailHouseImagePreVpAdapter(list);
        // A long-press goes through the dispatcher so that storage permissions are checked or
        // requested before doImageDownload runs.
        mRetailHouseImagePreVpAdapter.setImageLongClickListener(new IImageLongClickListener() {
            @Override
            public void onImageLongClick(final String url, BottomPopupView bottomPopupView) {
                RetailHouseTypeImagePreActivityPermissionsDispatcher.doImageDownloadWithPermissionCheck(RetailHouseTypeImagePreActivity.this, url, bottomPopupView);
            }
        });

        mViewPager.setAdapter(mRetailHouseImagePreVpAdapter);
        // Sets the texts before jumping to the start page, because the page listener is not
        // attached yet. For example, position 2 in a list of 5 gives the title "3/5".
        updateText(mRetailApartmentItemList.get(mPosition), mPosition);
        mViewPager.setCurrentItem(mPosition);

        // Attached after setCurrentItem, so the initial jump does not call it; after that, each
        // selected page refreshes the title and the details.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateText(mRetailApartmentItemList.get(position), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.act_retail_house_image_tv_left})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.act_retail_house_image_tv_left) {
            finish();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so a download held while the permission dialog was open runs after
        // the permissions are granted.
        RetailHouseTypeImagePreActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The title is one-based: position + 1 over the list size, or "0/0" when there is no list.
     */
    private void updateText(RetailApartmentItem item, int position) {
        if (mRetailApartmentItemList != null) {
            mTvTitle.setText((position + 1) + "/" + mRetailApartmentItemList.size());
        } else {
            mTvTitle.setText("0/0");
        }
        updateApartmentInfo(item);
    }

    private void updateApartmentInfo(RetailApartmentItem item) {
        // A null item leaves the previous texts unchanged.
        if (item != null) {
            mTvHousePrice.setText(item.housePrice);
            mTvHouseType.setText(item.houseDesc);
            mTvHouseSize.setText("建面: " + item.houseArea + "m²");
        }
    }


    /**
     * Package-private so the dispatcher in the same package can call it. An empty url dismisses
     * the popup, shows a toast and returns. Otherwise ShareUtils downloads the image and its
     * callback dismisses the popup.
     */
    void doImageDownload(String url, final BottomPopupView bottomPopupView) {
        //保存到相册
        if (TextUtils.isEmpty(url)) {
            bottomPopupView.dismiss();
            ToastUtil.showMidleToast("图片地址不可为空");
            return;
        }
        ShareUtils.downloadImage(this, url, new ShareUtils.IImageCallBack() {
            @Override
            public void callBack() {
                bottomPopupView.dismiss();
            }
        });
    }

}
