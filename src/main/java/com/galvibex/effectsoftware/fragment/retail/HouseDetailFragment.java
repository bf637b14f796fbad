/*
 * Shows a property's detail tab: an HTML introduction, a five-row basic-info list and a horizontal
 * list of apartment types, all filled from the RetailDetailInfo passed to updateUi. initData must
 * run first: it creates both lists, hands each one to its adapter's constructor and attaches the
 * adapters to the RecyclerViews. Each later updateUi call refills those same list objects and
 * calls notifyDataSetChanged. The stored RetailDetailInfo is shared with two click paths: the
 * "more" view opens a full detail screen, and an apartment item click opens an image preview at
 * the tapped position.
 */
package com.galvibex.effectsoftware.fragment.retail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvoTro.adapter.IItemClickListener;
import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.retail.RetailHouseDetailActivity;
import com.galvibex.effectsoftware.act.retail.RetailHouseTypeImagePreActivity;
import com.galvibex.effectsoftware.adapter.recyclerview.retail.RetailBasicInfoRvAdapter;
import com.galvibex.effectsoftware.adapter.recyclerview.retail.RetailHouseTypeRvAdapter;
import com.galvibex.effectsoftware.data.entity.retail.RetailBasicInfo;
import com.galvibex.effectsoftware.data.entity.retail.detail.RetailApartmentItem;
import com.galvibex.effectsoftware.data.entity.retail.detail.RetailDetailInfo;
import com.galvibex.effectsoftware.data.entity.retail.detail.RetailHouseIntroduce;
import com.galvibex.effectsoftware.utils.html.ImageGetterUtils;
import com.galvibex.effectsoftware.widget.NoScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘详情fragment
 */
public class HouseDetailFragment extends AbsRetailDetailFragment {


    @BindView(R.id.frag_retail_house_detail_rv_house_type)
    RecyclerView mRvHouseType;
    @BindView(R.id.frag_retail_house_detail_rv_basic_info)
    NoScrollRecyclerView mRvBasicInfo;
    @BindView(R.id.frag_retail_house_detail_tv_introduce)
    TextView mTvIntroduce;

    @BindView(R.id.frag_retail_house_detail_ll_apartment_container)
    LinearLayout mLlApartmentContainer;

    @BindView(R.id.frag_retail_house_detail_tv_more)
    TextView mTvMore;

    /**
     * Created in initData; they stay null if updateUi runs first, which is why the refill methods
     * check them before notifying.
     */
    private RetailBasicInfoRvAdapter mRetailBasicInfoRvAdapter;
    private RetailHouseTypeRvAdapter mRetailHouseTypeRvAdapter;

    private List<RetailBasicInfo> mRetailBasicInfoList;
    private List<RetailApartmentItem> mRetailHouseTypeItemList;

    //详情的基本
    private RetailDetailInfo mRetailDetailInfo;

    @Override
    public String getTitle() {
        return "楼盘详情";
    }

    /**
     * There is no presenter or view interface; this tab only renders data pushed in through
     * updateUi.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_house_detail_layout;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //初始化基础配置信息
        initBasicInfoView();
        //初始户型
        initHouseTypeView();
    }

    @Override
    public void updateUi(RetailDetailInfo detailInfo) {
        super.updateUi(detailInfo);
        // A null info hides the "more" entry and returns early, so the lists and the stored info
        // from an earlier call are left as they were.
        if (detailInfo == null) {
            mTvMore.setVisibility(View.GONE);
            return;
        }
        mTvMore.setVisibility(View.VISIBLE);
        // Stored before the lists are refilled, so the "more" click and apartment clicks always
        // use the latest non-null info.
        this.mRetailDetailInfo = detailInfo;
        //刷新基础信息
        initBasicInfo(detailInfo);
        //刷新户型列表
        initHouseType(detailInfo);
    }

    @OnClick({R.id.frag_retail_house_detail_tv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frag_retail_house_detail_tv_more:
                // Passes the stored info, which stays null until updateUi has received a non-null
                // value.
                Intent intent = RetailHouseDetailActivity.launchRetailHouseDetail(getContext(), mRetailDetailInfo);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    //填充楼盘介绍和基础信息列表
    private void initBasicInfo(RetailDetailInfo info) {

        // Uses woniujia as it stands. If it is null, or its boroughContent is null, the
        // introduction shows 暂无; an empty string still goes through Html.fromHtml.
        RetailHouseIntroduce introduce = info.woniujia;
        //加载楼盘介绍
        if (introduce == null || introduce.boroughContent == null) {
            mTvIntroduce.setText("暂无");
        } else {
            // The image getter from ImageGetterUtils resolves any img tags in the HTML against
            // mTvIntroduce; no tag handler is given.
            mTvIntroduce.setText(Html.fromHtml(introduce.boroughContent, ImageGetterUtils.getImageGetter(getContext(), mTvIntroduce), null));
        }

        // Fallback for when initBasicInfoView has not created the list yet.
        if (mRetailBasicInfoList == null) {
            mRetailBasicInfoList = new ArrayList<>();
            if (mRetailBasicInfoRvAdapter != null) {
                mRetailBasicInfoRvAdapter.addAll(mRetailBasicInfoList);
            }

        }
        // Clearing first makes repeated updateUi calls replace the rows instead of appending to
        // them. Each call produces exactly five rows in fixed order: 开发商, 楼盘状态, 优惠信息, 楼盘区域, 售楼地址.
        mRetailBasicInfoList.clear();
        //开发商
        RetailBasicInfo basicInfo = new RetailBasicInfo();
        basicInfo.infoTitle = "开发商";
        // Each row repeats the null check on woniujia. A null or empty field becomes 暂无; for
        // example, boroughDeveloper "" shows 开发商 / 暂无.
        if (info.woniujia == null) {
            basicInfo.infoContent = "暂无";
        } else {
            basicInfo.infoContent = TextUtils.isEmpty(info.woniujia.boroughDeveloper) ? "暂无" : info.woniujia.boroughDeveloper;
        }

        mRetailBasicInfoList.add(basicInfo);
        //楼盘状态
        basicInfo = new RetailBasicInfo();
        basicInfo.infoTitle = "楼盘状态";
        if (info.woniujia == null) {
            basicInfo.infoContent = "暂无";
        } else {
            basicInfo.infoContent = TextUtils.isEmpty(info.woniujia.boroughStatus) ? "暂无" : info.woniujia.boroughStatus;
        }
        mRetailBasicInfoList.add(basicInfo);
        //优惠信息
        basicInfo = new RetailBasicInfo();
        basicInfo.infoTitle = "优惠信息";
        if (info.woniujia == null) {
            basicInfo.infoContent = "暂无";
        } else {
            basicInfo.infoContent = TextUtils.isEmpty(info.woniujia.descDisCount) ? "暂无" : info.woniujia.descDisCount;
        }
        mRetailBasicInfoList.add(basicInfo);

        //楼盘区域
        basicInfo = new RetailBasicInfo();
        basicInfo.infoTitle = "楼盘区域";
        if (info.woniujia == null) {
            basicInfo.infoContent = "暂无";
        } else {
            // The region row shows cityName.
            basicInfo.infoContent = TextUtils.isEmpty(info.woniujia.cityName) ? "暂无" : info.woniujia.cityName;
        }
        mRetailBasicInfoList.add(basicInfo);
        //售楼地址
        basicInfo = new RetailBasicInfo();
        basicInfo.infoTitle = "售楼地址";
        if (info.woniujia == null) {
            basicInfo.infoContent = "暂无";
        } else {
            basicInfo.infoContent = TextUtils.isEmpty(info.woniujia.saleOffice) ? "暂无" : info.woniujia.saleOffice;
        }
        mRetailBasicInfoList.add(basicInfo);


        // The adapter is null only if initBasicInfoView never ran.
        if (mRetailBasicInfoRvAdapter != null) {
            mRetailBasicInfoRvAdapter.notifyDataSetChanged();
        }

    }

    private void initBasicInfoView() {
        mRetailBasicInfoList = new ArrayList<>();
        mRetailBasicInfoRvAdapter = new RetailBasicInfoRvAdapter(mRetailBasicInfoList);
        // Vertical, non-reversed list.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRvBasicInfo.setLayoutManager(manager);
        mRvBasicInfo.setAdapter(mRetailBasicInfoRvAdapter);
    }

    private void initHouseTypeView() {
        mRetailHouseTypeItemList = new ArrayList<>();
        // Horizontal, non-reversed list.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mRvHouseType.setLayoutManager(manager);
        mRetailHouseTypeRvAdapter = new RetailHouseTypeRvAdapter(mRetailHouseTypeItemList);
        mRetailHouseTypeRvAdapter.setClickListener(new IItemClickListener<RetailApartmentItem>() {
            @Override
            public void onItemClick(RetailApartmentItem model, int position) {
                // Sends the whole apartmentList of the stored info plus the tapped index. This
                // matches the adapter's items because initHouseType copies that same list.
                Intent intent = RetailHouseTypeImagePreActivity.launchRetailReportImagePreActivity(getContext(), mRetailDetailInfo.apartmentList, position);
                startActivity(intent);
            }
        });
        mRvHouseType.setAdapter(mRetailHouseTypeRvAdapter);
    }

    private void initHouseType(RetailDetailInfo info) {
        // Fallback for when initHouseTypeView has not run.
        if (mRetailHouseTypeItemList == null) {
            mRetailHouseTypeItemList = new ArrayList<>();
            if (mRetailHouseTypeRvAdapter != null) {
                mRetailHouseTypeRvAdapter.addAll(mRetailHouseTypeItemList);
            }
        }
        ArrayList<RetailApartmentItem> retailApartmentItems = info.apartmentList;
        // A null or empty apartment list hides the whole section and returns before the clear, so
        // any older items stay in the hidden list.
        if (retailApartmentItems == null || retailApartmentItems.size() <= 0) {
            mLlApartmentContainer.setVisibility(View.GONE);
            return;
        }
        mLlApartmentContainer.setVisibility(View.VISIBLE);
        // Clears, then copies the new items, so the list mirrors info.apartmentList. For example,
        // 3 old items and 2 new ones leave exactly 2.
        mRetailHouseTypeItemList.clear();
        mRetailHouseTypeItemList.addAll(retailApartmentItems);
        if (mRetailHouseTypeRvAdapter != null) {
            mRetailHouseTypeRvAdapter.notifyDataSetChanged();
        }
    }
}
