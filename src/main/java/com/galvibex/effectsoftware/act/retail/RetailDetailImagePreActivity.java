/*
 * Shows photos grouped into categories, with one ViewPager page per category, each page a
 * RetailDetailImagePreFragment holding that category's photo list. initData reads the category
 * list and an optional starting parent/child position from the launching Intent, builds a tab
 * label and a fragment per category, then calls initViewPager to wire the pager to a
 * MagicIndicator tab strip. The "n/total" title is kept in step from three sources: tab clicks,
 * page changes, and an RxBus event carrying the child index shown inside the current page.
 * mCurrentParentPosition and mLastParentPosition are the shared state that tells those updates
 * which category is active and which way the user moved.
 */
package com.galvibex.effectsoftware.act.retail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.rxbus.annotation.Subscribe;
import cn.melvetix.rxbus.annotation.Tag;
import cn.jzvd.JzvdStd;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.AbsImagePreActivity;
import com.galvibex.effectsoftware.adapter.viewpager.retail.RetailDetailImagePreVpAdapter;
import com.galvibex.effectsoftware.data.entity.retail.RetailPhotoListItem;
import com.galvibex.effectsoftware.data.entity.retail.RetailPhotoPosition;
import com.galvibex.effectsoftware.fragment.retail.RetailDetailImagePreFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class RetailDetailImagePreActivity extends AbsImagePreActivity {
    /**
     * Extra keys; launchRetailDetailImagePreActivity writes under them and initData reads back by
     * the same keys.
     */
    public static final String KEY_RETAIL_DETAIL_PHOTO_LIST_ITEM = "KEY_RETAIL_DETAIL_PHOTO_LIST_ITEM";
    public static final String KEY_RETAIL_DETAIL_PHOTO_POSITION = "KEY_RETAIL_DETAIL_PHOTO_POSITION";
    @BindView(R.id.act_retail_detail_image_vp_indicator)
    MagicIndicator mVpIndicator;
    @BindView(R.id.act_retail_detail_image_vp)
    ViewPager mViewPager;
    @BindView(R.id.act_retail_detail_image_tv_title)
    TextView mTvTitle;

    private RetailDetailImagePreVpAdapter mDetailImagePreVpAdapter;
    private List<RetailDetailImagePreFragment> mRetailDetailImagePreFragmentList;

    private ArrayList<RetailPhotoListItem> mRetailPhotoListItemList;
    private RetailPhotoPosition mRetailPhotoPosition;
    private List<String> mTagArray;

    /**
     * Index of the selected category page, so RxBus title updates know which category's total to
     * show.
     */
    private int mCurrentParentPosition;
    /**
     * Previously selected page, compared in onPageSelected to detect a backward swipe; starts at
     * 0.
     */
    private int mLastParentPosition;

    /**
     * Both values travel as Parcelable extras; a null position is allowed and simply skips the
     * initial jump in initViewPager.
     */
    public static Intent launchRetailDetailImagePreActivity(Context context, ArrayList<RetailPhotoListItem> retailPhotoListItemList,
                                                            RetailPhotoPosition retailPhotoPosition) {
        Intent intent = new Intent(context, RetailDetailImagePreActivity.class);
        intent.putParcelableArrayListExtra(KEY_RETAIL_DETAIL_PHOTO_LIST_ITEM, retailPhotoListItemList);
        intent.putExtra(KEY_RETAIL_DETAIL_PHOTO_POSITION, retailPhotoPosition);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retail_detail_image_pre;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mRetailPhotoListItemList = intent.getParcelableArrayListExtra(KEY_RETAIL_DETAIL_PHOTO_LIST_ITEM);
            mRetailPhotoPosition = intent.getParcelableExtra(KEY_RETAIL_DETAIL_PHOTO_POSITION);
        }
        // Both lists are created even without an Intent, so the adapter and tab count see empty
        // lists instead of null.
        mTagArray = new ArrayList<>();
        mRetailDetailImagePreFragmentList = new ArrayList<>();
        if (mRetailPhotoListItemList != null && mRetailPhotoListItemList.size() > 0) {
            int size = mRetailPhotoListItemList.size();
            for (int i = 0; i < size; i++) {
                // Tab label is the category name plus its photo count, e.g. a category "A" with 3
                // photos gives "A(3)".
                mTagArray.add(mRetailPhotoListItemList.get(i).name + "(" + mRetailPhotoListItemList.get(i).list.size() + ")");
                RetailDetailImagePreFragment retailDetailImagePreFragment = new RetailDetailImagePreFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("KEY_RETAIL_DETAIL_IMAGE_PREVIEW_BEAN", mRetailPhotoListItemList.get(i).list);
                bundle.putString("KEY_RETAIL_DETAIL_IMAGE_PREVIEW", mRetailPhotoListItemList.get(i).type);
                // Only the category matching the requested parentPosition gets the requested child
                // index; every other fragment receives -1.
                if (mRetailPhotoPosition != null && i == mRetailPhotoPosition.parentPosition)
                    bundle.putInt("KEY_RETAIL_DETAIL_IMAGE_PREVIEW_CURRENT_POSITION", mRetailPhotoPosition.childPosition);
                else
                    bundle.putInt("KEY_RETAIL_DETAIL_IMAGE_PREVIEW_CURRENT_POSITION", -1);
                retailDetailImagePreFragment.setArguments(bundle);
                mRetailDetailImagePreFragmentList.add(retailDetailImagePreFragment);
            }
        }
        // Runs after the loop because the pager adapter takes the finished fragment list.
        initViewPager();
    }

    @Override
    public void onBackPressed() {
        //Jzvd全屏时返回
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onPause() {
        // Playback is stopped whenever the activity leaves the foreground.
        super.onPause();
        //释放所有视频
        JzvdStd.releaseAllVideos();
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.act_retail_detail_image_iv_list,//合集icon
            R.id.act_retail_detail_image_tv_left})//返回
    public void onClick(View v) {
        int id = v.getId();
        // Opens the collection view with the full category list, not just the current category.
        if (id == R.id.act_retail_detail_image_iv_list) {
            //图集合大图；
            startActivity(RetailDetailImageListPreActivity.launchRetailDetailImageListPreActivity(this, mRetailPhotoListItemList));
        } else if (id == R.id.act_retail_detail_image_tv_left) {
            finish();
        }
    }

    private void initViewPager() {
        mDetailImagePreVpAdapter = new RetailDetailImagePreVpAdapter(getSupportFragmentManager(), mRetailDetailImagePreFragmentList);
        mViewPager.setAdapter(mDetailImagePreVpAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTagArray == null ? 0 : mTagArray.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTagArray.get(index));
                simplePagerTitleView.setTextSize(13);
                simplePagerTitleView.setNormalColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setCurrentItem also fires onPageSelected, which on a backward jump sets
                        // the last photo; the two following lines then override that, so a tab
                        // click always lands on the category's first photo.
                        mViewPager.setCurrentItem(index, false);
                        updateText(0, index);
                        mRetailDetailImagePreFragmentList.get(index).setShowPosition(0);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                // The selected tab gets an orange filled background while both text colours stay
                // white.
                indicator.setFillColor(Color.parseColor("#FF6F21"));//指示器填充的颜色
                return indicator;
            }
        });
        mVpIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mVpIndicator, mViewPager);
        //监听VIewPager页面的切换，同时更新条目中Title的数值
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentParentPosition = position;
                // Moving forward, or reselecting the same page, starts the category at its first
                // photo. Moving backward starts it at its last photo, e.g. going from page 2 to
                // page 1 where page 1 has 5 photos gives title "5/5" and fragment index 4.
                if (mLastParentPosition <= position) {
                    updateText(0, position);
                } else {
                    //向前切换时显示该类型最后一张图片
                    updateText(mRetailPhotoListItemList.get(position).list.size() - 1, position);
                    mRetailDetailImagePreFragmentList.get(position).setShowPosition(mRetailPhotoListItemList.get(position).list.size() - 1);
                }
                // Recorded after the comparison so the next selection compares against this page.
                mLastParentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // mLastParentPosition is still 0 here, so the onPageSelected fired by setCurrentItem
        // treats the jump as forward and shows "1/n"; the updateText call right after replaces
        // that with the requested child index.
        if (mRetailPhotoPosition != null) {
            mViewPager.setCurrentItem(mRetailPhotoPosition.parentPosition);
            updateText(mRetailPhotoPosition.childPosition, mRetailPhotoPosition.parentPosition);
            //当前页显示的图片；
            if (mRetailDetailImagePreFragmentList != null && mRetailDetailImagePreFragmentList.size() > 0)
                mRetailDetailImagePreFragmentList.get(mRetailPhotoPosition.parentPosition).setShowPosition(mRetailPhotoPosition.childPosition);
        }
    }

    /**
     * The event carries the child index as a String; Integer.valueOf throws NumberFormatException
     * if it is not numeric. It is paired with mCurrentParentPosition because the event holds no
     * category index.
     */
    @Subscribe(tags = {@Tag("RX_BUS_TAG_UPDATE_RETAIL_TITLE_COUNT")})
    public void updateTitleText(String position) {
        //滚动之后Activity的title改变
        updateText(Integer.valueOf(position), mCurrentParentPosition);
    }

    /**
     * The title is 1-based: childPosition 2 in a category of 7 photos gives "3/7". A missing or
     * empty category list shows "0/0".
     */
    private void updateText(int childPosition, int parentPosition) {
        if (mRetailPhotoListItemList != null && mRetailPhotoListItemList.size() > 0) {
            mTvTitle.setText((childPosition + 1) + "/" + mRetailPhotoListItemList.get(parentPosition).list.size());
        } else {
            mTvTitle.setText("0/0");
        }
    }
}
