/*
 * Shows the detail page of one retail property from a RetailDetailInfo carried in the launching
 * Intent. launchRetailHouseDetail puts the object in the Intent and initView reads it back into
 * mRetailDetailInfo. initTitleBar and initData both read that field, so they see data only if they
 * run after initView. initData fills an HTML introduction, two RecyclerViews of title/content rows
 * built from woniujia, and two HTML text blocks for traffic and surroundings. Missing or empty
 * values are replaced by fixed placeholder text; only the two lists stay empty, and only when the
 * detail itself is null, because they then get no adapter.
 */
package com.galvibex.effectsoftware.act.retail;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recyclerview.retail.RetailBasicInfoRvAdapter;
import com.galvibex.effectsoftware.data.entity.retail.RetailBasicInfo;
import com.galvibex.effectsoftware.data.entity.retail.detail.RetailDetailInfo;
import com.galvibex.effectsoftware.utils.html.ImageGetterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 零售楼盘信息页面
 */
public class RetailHouseDetailActivity extends AbsTemplateActivity {
    private static final String KEY_RETAIL_HOUSE_DETAIL_HOUSE_NAME = "KEY_RETAIL_HOUSE_DETAIL_HOUSE_NAME";
    /**
     * Extra key under which launchRetailHouseDetail stores the detail and initView reads it back;
     * both sides must use this same constant.
     */
    private static final String KEY_RETAIL_HOUSE_DETAIL_INFO = "KEY_RETAIL_HOUSE_DETAIL_INFO";

    //本期介绍
    @BindView(R.id.act_retail_house_detail_tv_introduce)
    TextView mTvIntroduce;
    //基本信息
    @BindView(R.id.act_retail_house_detail_rv_basic_info)
    RecyclerView mRvBasicInfo;
    /**
     * Rows for the basic-info list, rebuilt on each initBasicInfo call and passed to
     * mBasicInfoAdapter.
     */
    private List<RetailBasicInfo> mBasicInfoList;
    private RetailBasicInfoRvAdapter mBasicInfoAdapter;
    //物业信息
    @BindView(R.id.act_retail_house_detail_rv_property)
    RecyclerView mRvProperty;
    /**
     * Rows for the property list, rebuilt on each initPropertyInfo call and passed to
     * mPropertyAdapter.
     */
    private List<RetailBasicInfo> mPropertyList;
    private RetailBasicInfoRvAdapter mPropertyAdapter;
    //交通配套
    @BindView(R.id.act_retail_house_detail_tv_traffic_matching)
    TextView mTvTraffic;
    //周边配套
    @BindView(R.id.act_retail_house_detail_tv_nearby)
    TextView mTvNearBy;

    /**
     * Detail read from the Intent in initView. It stays null when there is no Intent or no such
     * extra, and every init method checks for that.
     */
    private RetailDetailInfo mRetailDetailInfo;

    /**
     * Builds but does not start the Intent for this page; the caller must start it. initView reads
     * the extra with getParcelableExtra, so the object stored here must be Parcelable.
     */
    public static Intent launchRetailHouseDetail(Context context, RetailDetailInfo retailDetailInfo) {
        Intent intent = new Intent(context, RetailHouseDetailActivity.class);
        intent.putExtra(KEY_RETAIL_HOUSE_DETAIL_INFO, retailDetailInfo);
        return intent;
    }

    /**
     * Fills the four content sections in page order. Each helper gets the same field and does its
     * own null checks.
     */
    @Override
    protected void initData() {
        //初始化基本信息
        initBasicInfo(mRetailDetailInfo);
        //初始化物业信息
        initPropertyInfo(mRetailDetailInfo);
        //初始化交通信息
        initTrafficInfo(mRetailDetailInfo);
        //初始化周边配套
        initNearByInfo(mRetailDetailInfo);
    }

    @Override
    protected void initView() {
        // Only reads the extra here; the views are filled later in initData from
        // mRetailDetailInfo.
        Intent recIntent = getIntent();
        if (null != recIntent) {
            mRetailDetailInfo = recIntent.getParcelableExtra(KEY_RETAIL_HOUSE_DETAIL_INFO);
        }
    }

    @Override
    protected void initTitleBar() {
        // The base class sets up mAbsTitleBarHelp first. The back button and the title below apply
        // only when that helper is a CommonTitleBarHelp.
        super.initTitleBar();
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            //左键
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });
            //title
            String project = null;
            // The detail and its woniujia part may each be null. Either case, or an empty
            // projectName, leads to the title 未知.
            if (mRetailDetailInfo != null && mRetailDetailInfo.woniujia != null) {
                project = mRetailDetailInfo.woniujia.projectName;
            }
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle(TextUtils.isEmpty(project) ? "未知" : project);
        }
    }

    /**
     * Sets the introduction text and builds five rows in display order: 开发商, 楼盘状态, 优惠信息, 售楼地址,
     * 楼盘区域. A null detail only sets the introduction to 暂无 and returns, so mRvBasicInfo then gets
     * no adapter.
     */
    private void initBasicInfo(RetailDetailInfo retailDetailInfo) {
        if (retailDetailInfo == null) {
            mTvIntroduce.setText("暂无");
            return;
        }
        //本期介绍
        if (retailDetailInfo.woniujia == null || TextUtils.isEmpty(retailDetailInfo.woniujia.boroughContent)) {
            mTvIntroduce.setText("暂无");
        } else {
            // boroughContent is rendered as HTML. The image getter is tied to mTvIntroduce, so
            // images in the markup are fetched for that view, and the null tag handler gives
            // unknown tags no special handling.
            mTvIntroduce.setText(Html.fromHtml(retailDetailInfo.woniujia.boroughContent, ImageGetterUtils.getImageGetter(getContext(), mTvIntroduce), null));
        }

        //开发商
        mBasicInfoList = new ArrayList<>();
        // Each row follows the same rule: if woniujia is null or the field is empty, the row shows
        // 暂无; otherwise it shows the raw field. For example, a boroughDeveloper of "" shows 暂无,
        // and "X" shows X.
        RetailBasicInfo retailBasicInfo = new RetailBasicInfo();
        retailBasicInfo.infoTitle = "开发商";
        if (retailDetailInfo.woniujia == null) {
            retailBasicInfo.infoContent = "暂无";
        } else {
            retailBasicInfo.infoContent = TextUtils.isEmpty(retailDetailInfo.woniujia.boroughDeveloper) ? "暂无" : retailDetailInfo.woniujia.boroughDeveloper;
        }
        mBasicInfoList.add(retailBasicInfo);
        //楼盘状态
        RetailBasicInfo retailBasicInfo1 = new RetailBasicInfo();
        retailBasicInfo1.infoTitle = "楼盘状态";
        if (retailDetailInfo.woniujia == null) {
            retailBasicInfo1.infoContent = "暂无";
        } else {
            retailBasicInfo1.infoContent = TextUtils.isEmpty(retailDetailInfo.woniujia.boroughStatus) ? "暂无" : retailDetailInfo.woniujia.boroughStatus;
        }
        mBasicInfoList.add(retailBasicInfo1);
        //优惠信息
        RetailBasicInfo retailBasicInfo2 = new RetailBasicInfo();
        retailBasicInfo2.infoTitle = "优惠信息";
        if (retailDetailInfo.woniujia == null) {
            retailBasicInfo2.infoContent = "暂无";
        } else {
            retailBasicInfo2.infoContent = TextUtils.isEmpty(retailDetailInfo.woniujia.descDisCount) ? "暂无" : retailDetailInfo.woniujia.descDisCount;
        }
        mBasicInfoList.add(retailBasicInfo2);
        //售楼地址
        RetailBasicInfo retailBasicInfo3 = new RetailBasicInfo();
        retailBasicInfo3.infoTitle = "售楼地址";
        if (retailDetailInfo.woniujia == null) {
            retailBasicInfo3.infoContent = "暂无";
        } else {
            retailBasicInfo3.infoContent = TextUtils.isEmpty(retailDetailInfo.woniujia.saleOffice) ? "暂无" : retailDetailInfo.woniujia.saleOffice;
        }
        mBasicInfoList.add(retailBasicInfo3);
        //楼盘区域
        RetailBasicInfo retailBasicInfo4 = new RetailBasicInfo();
        retailBasicInfo4.infoTitle = "楼盘区域";
        if (retailDetailInfo.woniujia == null) {
            retailBasicInfo4.infoContent = "暂无";
        } else {
            retailBasicInfo4.infoContent = TextUtils.isEmpty(retailDetailInfo.woniujia.cityName) ? "暂无" : retailDetailInfo.woniujia.cityName;
        }
        mBasicInfoList.add(retailBasicInfo4);

        // A new adapter and LinearLayoutManager are created on every call and replace any earlier
        // ones. Calling initData again therefore rebuilds the list instead of appending rows.
        mBasicInfoAdapter = new RetailBasicInfoRvAdapter(mBasicInfoList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRvBasicInfo.setLayoutManager(linearLayoutManager);
        mRvBasicInfo.setAdapter(mBasicInfoAdapter);
    }

    /**
     * Builds ten property rows in display order, with the same "暂无" fallback as the basic rows.
     * A null detail builds no rows, so mRvProperty then gets no adapter.
     */
    private void initPropertyInfo(RetailDetailInfo retailDetailInfo) {
        if (retailDetailInfo == null) {
            return;
        }
        // A fresh list on each call, so repeated calls replace the ten rows rather than duplicate
        // them.
        mPropertyList = new ArrayList<>();

        //产权年限
        RetailBasicInfo retailBasicInfo = new RetailBasicInfo();
        retailBasicInfo.infoTitle = "产权年限";
        if (retailDetailInfo.woniujia == null) {
            retailBasicInfo.infoContent = "暂无";
        } else {
            retailBasicInfo.infoContent = TextUtils.isEmpty(retailDetailInfo.woniujia.property) ? "暂无" : retailDetailInfo.woniujia.property;
        }
        mPropertyList.add(retailBasicInfo);
        //物业类型
        RetailBasicInfo retailBasicInfo1 = new RetailBasicInfo();
        retailBasicInfo1.infoTitle = "物业类型";
        if (retailDetailInfo.woniujia == null) {
            retailBasicInfo1.infoContent = "暂无";
        } else {
            retailBasicInfo1.infoContent = TextUtils.isEmpty(retailDetailInfo.woniujia.boroughType) ? "暂无" : retailDetailInfo.woniujia.boroughType;
        }
        mPropertyList.add(retailBasicInfo1);
        //物业费
        RetailBasicInfo retailBasicInfo2 = new RetailBasicInfo();
        retailBasicInfo2.infoTitle = "物业费";
        if (retailDetailInfo.woniujia == null) {
            retailBasicInfo2.infoContent = "暂无";
        } else {
            retailBasicInfo2.infoContent = TextUtils.isEmpty(retailDetailInfo.woniujia.boroughCosts) ? "暂无" : retailDetailInfo.woniujia.boroughCosts;
        }
        mPropertyList.add(retailBasicInfo2);
        //物业公司
        RetailBasicInfo retailBasicInfo3 = new RetailBasicInfo();
        retailBasicInfo3.infoTitle = "物业公司";
        if (retailDetailInfo.woniujia == null) {
            retailBasicInfo3.infoContent = "暂无";
        } else {
            retailBasicInfo3.infoContent = TextUtils.isEmpty(retailDetailInfo.woniujia.boroughCompany) ? "暂无" : retailDetailInfo.woniujia.boroughCompany;
        }
        mPropertyList.add(retailBasicInfo3);
        //占地面积
        RetailBasicInfo retailBasicInfo4 = new RetailBasicInfo();
        retailBasicInfo4.infoTitle = "占地面积";
        if (retailDetailInfo.woniujia == null) {
            retailBasicInfo4.infoContent = "暂无";
        } else {
            retailBasicInfo4.infoContent = TextUtils.isEmpty(retailDetailInfo.woniujia.boroughArea) ? "暂无" : retailDetailInfo.woniujia.boroughArea;
        }
        mPropertyList.add(retailBasicInfo4);
        //建筑面积
        RetailBasicInfo retailBasicInfo5 = new RetailBasicInfo();
        retailBasicInfo5.infoTitle = "建筑面积";
        if (retailDetailInfo.woniujia == null) {
            retailBasicInfo5.infoContent = "暂无";
        } else {
            retailBasicInfo5.infoContent = TextUtils.isEmpty(retailDetailInfo.woniujia.boroughTotalArea) ? "暂无" : retailDetailInfo.woniujia.boroughTotalArea;
        }
        mPropertyList.add(retailBasicInfo5);
        //总户数
        RetailBasicInfo retailBasicInfo6 = new RetailBasicInfo();
        retailBasicInfo6.infoTitle = "总户数";
        if (retailDetailInfo.woniujia == null) {
            retailBasicInfo6.infoContent = "暂无";
        } else {
            retailBasicInfo6.infoContent = TextUtils.isEmpty(retailDetailInfo.woniujia.boroughNumber) ? "暂无" : retailDetailInfo.woniujia.boroughNumber;
        }
        mPropertyList.add(retailBasicInfo6);
        //车位数
        RetailBasicInfo retailBasicInfo7 = new RetailBasicInfo();
        retailBasicInfo7.infoTitle = "车位数";
        if (retailDetailInfo.woniujia == null) {
            retailBasicInfo7.infoContent = "暂无";
        } else {
            retailBasicInfo7.infoContent = TextUtils.isEmpty(retailDetailInfo.woniujia.boroughParking) ? "暂无" : retailDetailInfo.woniujia.boroughParking;
        }
        mPropertyList.add(retailBasicInfo7);
        //容积率
        RetailBasicInfo retailBasicInfo8 = new RetailBasicInfo();
        retailBasicInfo8.infoTitle = "容积率";
        if (retailDetailInfo.woniujia == null) {
            retailBasicInfo8.infoContent = "暂无";
        } else {
            retailBasicInfo8.infoContent = TextUtils.isEmpty(retailDetailInfo.woniujia.boroughVolume) ? "暂无" : retailDetailInfo.woniujia.boroughVolume;
        }
        mPropertyList.add(retailBasicInfo8);
        //绿化率
        RetailBasicInfo retailBasicInfo9 = new RetailBasicInfo();
        retailBasicInfo9.infoTitle = "绿化率";
        if (retailDetailInfo.woniujia == null) {
            retailBasicInfo9.infoContent = "暂无";
        } else {
            retailBasicInfo9.infoContent = TextUtils.isEmpty(retailDetailInfo.woniujia.boroughGreen) ? "暂无" : retailDetailInfo.woniujia.boroughGreen;
        }
        mPropertyList.add(retailBasicInfo9);

        // Uses the same vertical, non-reversed layout as the basic list, so both sections show
        // stacked title/content rows.
        mPropertyAdapter = new RetailBasicInfoRvAdapter(mPropertyList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRvProperty.setLayoutManager(linearLayoutManager);
        mRvProperty.setAdapter(mPropertyAdapter);
    }

    /**
     * Shows couplingPeriphery as HTML, or 很抱歉,暂无信息 when the detail, woniujia or the text is
     * missing. The checks short-circuit left to right, so each later test never reads from a null.
     */
    private void initNearByInfo(RetailDetailInfo retailDetailInfo) {
        if (retailDetailInfo == null || retailDetailInfo.woniujia == null || TextUtils.isEmpty(retailDetailInfo.woniujia.couplingPeriphery)) {
            mTvNearBy.setText("很抱歉,暂无信息");
        } else {
            mTvNearBy.setText(Html.fromHtml(retailDetailInfo.woniujia.couplingPeriphery, ImageGetterUtils.getImageGetter(getContext(), mTvNearBy), null));
        }
    }

    /**
     * Same pattern as initNearByInfo, applied to trafficConditions and mTvTraffic, with the same
     * three-way fallback.
     */
    private void initTrafficInfo(RetailDetailInfo retailDetailInfo) {

        if (retailDetailInfo == null || retailDetailInfo.woniujia == null || TextUtils.isEmpty(retailDetailInfo.woniujia.trafficConditions)) {
            mTvTraffic.setText("很抱歉,暂无信息");
        } else {
            mTvTraffic.setText(Html.fromHtml(retailDetailInfo.woniujia.trafficConditions, ImageGetterUtils.getImageGetter(getContext(), mTvTraffic), null));
        }
    }

    /**
     * Returns no presenter, because this page only displays the data that arrives in the Intent.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        // Layout inflated as the child content. It must contain the five view ids that
        // RetailHouseDetailActivity_ViewBinding looks up.
        return R.layout.activity_retail_house_detail;
    }

    @Override
    protected IView getIView() {
        // No IView, matching the null presenter.
        return null;
    }
}
