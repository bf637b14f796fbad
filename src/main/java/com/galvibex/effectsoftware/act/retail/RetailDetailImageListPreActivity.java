/*
 * Shows a vertical list of retail photo groups passed in the launching intent, and opens a
 * single-image preview when a photo is tapped. initData reads the list, falls back to an empty
 * one, and hands it to RetailDetailImageListPreRvAdapter, whose click callback reports the group
 * index and the photo's index within it. Those two indexes and the full list go to
 * RetailDetailImagePreActivity, so the preview can locate the tapped photo. The left title view
 * closes the screen.
 */
package com.galvibex.effectsoftware.act.retail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.AbsImagePreActivity;
import com.galvibex.effectsoftware.adapter.recyclerview.retail.RetailDetailImageListPreRvAdapter;
import com.galvibex.effectsoftware.data.entity.retail.RetailPhotoListItem;
import com.galvibex.effectsoftware.data.entity.retail.RetailPhotoPosition;

import java.util.ArrayList;

public class RetailDetailImageListPreActivity extends AbsImagePreActivity {

    public static final String KEY_RETAIL_DETAIL_IMAGE_LIST_PRE_DATA = "KEY_RETAIL_DETAIL_IMAGE_LIST_PRE_DATA";
    @BindView(R.id.act_retail_detail_image_list_pre_vp)
    RecyclerView mRecyclerView;
    private RetailDetailImageListPreRvAdapter mRetailDetailImageListPreRvAdapter;
    private ArrayList<RetailPhotoListItem> mRetailPhotoListItemList;

    /**
     * Stores the list as a parcelable array list under the key initData reads; the caller still
     * has to start the returned intent.
     */
    public static Intent launchRetailDetailImageListPreActivity(Context context, ArrayList<RetailPhotoListItem> data) {
        Intent intent = new Intent(context, RetailDetailImageListPreActivity.class);
        intent.putParcelableArrayListExtra(KEY_RETAIL_DETAIL_IMAGE_LIST_PRE_DATA, data);
        return intent;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mRetailPhotoListItemList = intent.getParcelableArrayListExtra(KEY_RETAIL_DETAIL_IMAGE_LIST_PRE_DATA);
        }
        // Ensures the adapter and the click callback always get a non-null list, even when there
        // is no intent or no extra.
        if (mRetailPhotoListItemList == null) {
            mRetailPhotoListItemList = new ArrayList<>();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRetailDetailImageListPreRvAdapter = new RetailDetailImageListPreRvAdapter(mRetailPhotoListItemList);
        mRetailDetailImageListPreRvAdapter.setImageClickListener(new RetailDetailImageListPreRvAdapter.IImageClickListener<RetailPhotoListItem>() {
            @Override
            public void onImageClick(RetailPhotoListItem retailPhotoListItem, int parentPosition, int position) {
                RetailPhotoPosition retailPhotoPosition = new RetailPhotoPosition();
                retailPhotoPosition.childPosition = position;
                retailPhotoPosition.parentPosition = parentPosition;
                // The whole list is passed, not just the tapped group, so the preview interprets
                // both indexes against the same data shown here.
                Intent intent = RetailDetailImagePreActivity.launchRetailDetailImagePreActivity(RetailDetailImageListPreActivity.this, mRetailPhotoListItemList, retailPhotoPosition);
                startActivity(intent);

            }
        });
        mRecyclerView.setAdapter(mRetailDetailImageListPreRvAdapter);
    }

    @OnClick({R.id.act_retail_detail_image_list_pre_tv_left})
    public void onClick(View v) {
        if (v.getId() == R.id.act_retail_detail_image_list_pre_tv_left) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retail_detail_image_list_pre;
    }

    @Override
    protected void initView() {

    }
}
