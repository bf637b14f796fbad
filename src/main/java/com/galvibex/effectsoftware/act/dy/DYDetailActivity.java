/*
 * Shows the details of one post, fetched by the id that launchDYDetailAct puts in the Intent.
 * initData reads the id, shows the loading view and asks DYDetailPresenter for the data. The
 * presenter answers through onLoadDYDetailSuccess or onLoadDYDetailFail. On success the views are
 * filled, and the fields that onClick needs later are stored: dyDetailInfo, a DYItem copy, houseId
 * and the video URLs. onClick does nothing until that success callback has set dyItem.
 */
package com.galvibex.effectsoftware.act.dy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.pagestatus.PageViewStatusLayout;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.report.CreateReportActivity;
import com.galvibex.effectsoftware.act.retail.RetailDetailActivity;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.entity.AttachInfo;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.entity.DYItem;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.utils.DYShareUtils;
import com.galvibex.effectsoftware.data.contract.dy.DYContract;
import com.galvibex.effectsoftware.data.entity.report.ReportInfo;
import com.galvibex.effectsoftware.data.presenter.dy.DYDetailPresenter;
import com.galvibex.effectsoftware.data.request.dy.DYDetailRequest;
import com.galvibex.effectsoftware.data.response.dy.DYDetailInfo;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.galvibex.effectsoftware.utils.business.ReportUtils;
import com.galvibex.effectsoftware.widget.CircleVideoView;
import com.galvibex.effectsoftware.widget.MultiImageView;
import com.galvibex.effectsoftware.widget.bottomdialog.DYSharedBottomDialogView;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情
 */

public class DYDetailActivity extends AbsTemplateActivity<DYContract.IDYDetailView, DYDetailPresenter> implements DYContract.IDYDetailView {

    /**
     * Intent extra key. launchDYDetailAct writes it and initData reads it back as the post id sent
     * in the request.
     */
    public static final String DY_DETAIL_ID = "DY_DETAIL_ID";

    @BindView(R.id.act_dy_detail_tv_title)
    TextView tvTitle;
    @BindView(R.id.act_dy_detail_tv_house)
    TextView tvHouse;
    @BindView(R.id.act_dy_detail_tv_time)
    TextView tvTime;
    @BindView(R.id.act_dy_detail_tv_content)
    TextView tvContent;
    @BindView(R.id.act_dy_detail_multiImagView)
    MultiImageView imageView;
    @BindView(R.id.act_dy_detail_videoView)
    CircleVideoView videoView;
    @BindView(R.id.act_fl_video_thumb)
    FrameLayout flVideoThumb;
    @BindView(R.id.act_image_video_thumb)
    ImageView ivVideoThumb;
    @BindView(R.id.act_dy_detail_tv_author)
    TextView tvAuthor;

    @BindView(R.id.act_dy_detail_ll_commissionPlan)
    LinearLayout llCommissionPlan;
    @BindView(R.id.act_dy_detail_tv_charge)
    TextView tvCharge;
    @BindView(R.id.act_dy_detail_tv_charge_title)
    TextView tvChargeTitle;
    @BindView(R.id.act_dy_detail_tv_charge_unit)
    TextView tvChargeUnit;
    @BindView(R.id.act_dy_detail_tv_brokerage)
    TextView tvBrokerage;

    @BindView(R.id.act_dy_detail_ll_avg_price)
    LinearLayout mLlAvgPriceContainer;
    @BindView(R.id.act_dy_detail_tv_avg_price)
    TextView tvAvgPriceCharge;
    @BindView(R.id.act_dy_detail_tv_avg_price_unit)
    TextView tvAvgPriceChargeUnit;

    /**
     * Post id from the Intent extra; loadData copies it into every detail request.
     */
    private String id;
    /**
     * Set from boroughInfoId on success and passed to RetailDetailActivity when the house row is
     * clicked.
     */
    private String houseId;
    private DYDetailInfo dyDetailInfo;
    /**
     * Stays null until a successful load, and onClick returns early while it is null, so no click
     * does anything before the data arrives.
     */
    private DYItem dyItem;
    private Context mContext;
    private CommonTitleBarHelp mCommonTitleBarHelp;
    /**
     * Set only when the post type is "2" and photos is non-empty, taken from the first attachment;
     * the play click passes both values to VideoPreActivity.
     */
    private String videoUrl;
    private String videoThumb;

    /**
     * Starts the screen from any Context; the id travels in the DY_DETAIL_ID extra.
     */
    public static void launchDYDetailAct(Context context, String dyId) {
        Intent intent = new Intent(context, DYDetailActivity.class);
        intent.putExtra(DY_DETAIL_ID, dyId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Must be assigned before loadData, because the success callback and the click handlers
        // use mContext for Glide and for starting activities.
        mContext = this;
        id = getIntent().getStringExtra(DY_DETAIL_ID);
        // Shown before the request is sent. Both callbacks change the page only while the status
        // layout still reports the loading status.
        mPageViewStatusLayout.showLoadingStatusView();
        loadData();
    }

    /**
     * The request carries only the id; the result comes back asynchronously through the two
     * IDYDetailView callbacks.
     */
    private void loadData() {
        DYDetailRequest dyDetailRequest = new DYDetailRequest();
        dyDetailRequest.id = id;
        mPresenter.loadDYDetailData(dyDetailRequest);
    }

    @Override
    protected void initTitleBar() {
        // The title bar is set up only when the helper is a CommonTitleBarHelp: the left button
        // closes the screen and the right text is hidden.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
            mCommonTitleBarHelp.setTitle("动态详情");
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View v) {
                    finish();
                }
            });
            mCommonTitleBarHelp.getRightTv().setVisibility(View.GONE);
        }
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_dy_detail;
    }

    @Override
    protected DYDetailPresenter createPresenter() {
        return new DYDetailPresenter();
    }

    @Override
    protected DYContract.IDYDetailView getIView() {
        return this;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    /**
     * The view fill runs only while the page is still in the loading state, so a repeated success
     * after the content is shown changes nothing; the two RxBus posts below run on every call.
     */
    @Override
    public void onLoadDYDetailSuccess(DYDetailInfo dyDetailInfo) {
        if (mPageViewStatusLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            this.dyDetailInfo = dyDetailInfo;
            // Serializes the detail to JSON and parses it as DYItem, so DYItem gets every field
            // whose JSON name matches and default values for the rest; the share dialog uses this
            // copy.
            dyItem = new Gson().fromJson(new Gson().toJson(dyDetailInfo), DYItem.class);
            tvTitle.setText(dyDetailInfo.title);
            tvHouse.setText(dyDetailInfo.boroughName);
            tvTime.setText(dyDetailInfo.createTime);
            tvContent.setText(dyDetailInfo.content);
            houseId = dyDetailInfo.boroughInfoId;
            tvAuthor.setText(dyDetailInfo.author);
            // A null, empty or "0" plan count hides the plan row; a count such as "3" shows "(
            // 3个方案 )". The commissionValue branch below sets this row's visibility again, so that
            // branch decides its final state.
            if (TextUtils.isEmpty(dyDetailInfo.commissionNum) || "0".equals(dyDetailInfo.commissionNum)) {
                llCommissionPlan.setVisibility(View.GONE);
            } else {
                tvBrokerage.setText("( " + dyDetailInfo.commissionNum + "个方案 )");
                llCommissionPlan.setVisibility(View.VISIBLE);
            }


            // With a commission value, the value and its unit type are shown in one color, the
            // plan row is forced visible and the average-price block is hidden.
            if (!TextUtils.isEmpty(dyDetailInfo.commissionValue)) {// 有佣金 则展示佣金 否则展示均价
                tvCharge.setText(dyDetailInfo.commissionValue);
                tvChargeUnit.setText(dyDetailInfo.commissionType);

                tvCharge.setTextColor(Color.parseColor("#FF5A00"));
                tvChargeUnit.setTextColor(Color.parseColor("#FF5A00"));

                tvChargeUnit.setVisibility(View.VISIBLE);
                tvCharge.setVisibility(View.VISIBLE);
                tvChargeTitle.setVisibility(View.VISIBLE);
                llCommissionPlan.setVisibility(View.VISIBLE);

                // The container is null-checked before each use in this method, unlike the other
                // bound views.
                if (mLlAvgPriceContainer != null)
                    mLlAvgPriceContainer.setVisibility(View.GONE);

            } else {
                // Without a commission, the average price shows only when it is non-empty and not
                // "0"; otherwise the whole price area is hidden. Either way the commission views
                // and the plan row are hidden.
                if (!TextUtils.isEmpty(dyDetailInfo.boroughAvgprice) && !"0".equals(dyDetailInfo.boroughAvgprice)) { // 均价不为空 展示均价
                    if (mLlAvgPriceContainer != null)
                        mLlAvgPriceContainer.setVisibility(View.VISIBLE);
                    tvAvgPriceCharge.setText(dyDetailInfo.boroughAvgprice);
                } else { // 佣金均价都为空 都隐藏
                    if (mLlAvgPriceContainer != null)
                        mLlAvgPriceContainer.setVisibility(View.GONE);
                }

                // 隐藏 佣金岗位
                tvCharge.setVisibility(View.GONE);
                tvChargeTitle.setVisibility(View.GONE);
                tvChargeUnit.setVisibility(View.GONE);
                llCommissionPlan.setVisibility(View.GONE);
            }


            // The attachment list serves both modes: type "1" shows all entries as images, and
            // type "2" reads the video URL and thumbnail from entry 0.
            final List<AttachInfo> photos = dyDetailInfo.photos;
            if ("1".equals(dyDetailInfo.type) && photos != null && photos.size() > 0) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setList(photos);
                // A tap collects the URLs of all photos in list order and opens the pager at the
                // tapped position, passing the tapped cell's measured width and height.
                imageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                        List<String> urlLists = new ArrayList<>();
                        for (AttachInfo bean : photos) {
                            urlLists.add(bean.url);
                        }
                        ImagePagerActivity.startImagePagerActivity(mContext, urlLists, position, imageSize);
                    }
                });
            } else {
                imageView.setVisibility(View.GONE);
            }

            // Both branches hide videoView; a video post shows only the thumbnail frame, loaded
            // with Glide, and playback starts from the thumbnail click.
            if ("2".equals(dyDetailInfo.type) && photos != null && photos.size() > 0) {
                videoView.setVisibility(View.GONE);
                AttachInfo videoBean = photos.get(0);
                videoUrl = videoBean.videoUrl;
                videoThumb = videoBean.videoThumb;
                flVideoThumb.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(videoThumb).into(ivVideoThumb);
            } else {
                flVideoThumb.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
            }
            // Leaving the loading state here stops later callbacks from refilling or replacing the
            // page.
            mPageViewStatusLayout.showContentStatusView();
        }
        // Each success posts these two tags with an empty payload, whatever the page state.
        RxBus.get().post("rxbus_tagrefresh_total_unread_msg_count", "");
        RxBus.get().post("RX_BUS_TAG_UPDATE_WXTALK_UNREADCOUNT", "");
    }

    @Override
    public void onLoadDYDetailFail(String code, String errMsg) {
        // The error view replaces the page only while the status is still loading. Code "20009" also
        // shows a toast and closes the screen after 2 * 1000 ms = 2 s, whatever the status.
        if (mPageViewStatusLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            mPageViewStatusLayout.showErrorStatusView(errMsg);
        }

        if ("20009".equals(code)) {
            ToastUtil.showMidleToast("该条动态已被删除");
            mPageViewStatusLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2 * 1000);
        }

    }

    /**
     * One handler serves the four bound views, and the binding class routes their clicks here.
     */
    @OnClick({R.id.act_dy_detail_ll_house_des, R.id.act_dy_detail_report_customer, R.id
            .act_fl_video_thumb, R.id.act_dy_detail_share})
    public void onClick(View v) {
        if (dyItem == null)
            return;

        switch (v.getId()) {
            case R.id.act_dy_detail_ll_house_des:
                mContext.startActivity(RetailDetailActivity.launchRetailDetailActivity(mContext, houseId));
                break;

            case R.id.act_dy_detail_report_customer:// 去报备
                // ReportUtils.isToReport receives a callback and decides whether toReport runs.
                // Inside it, reportingType "1" allows reporting; any other value only shows a
                // toast.
                if (dyDetailInfo != null) {
                    ReportUtils.isToReport(mContext, new ReportUtils.ReportDialogCallBack() {
                        @Override
                        public void toReport() {
                            boolean enableReport = "1".equals(dyDetailInfo.reportingType);

                            if (!enableReport) {
                                ToastUtil.showMidleToast("该楼盘已暂停接受报备");
                            } else {
                                ReportInfo mReportInfo = new ReportInfo();
                                mReportInfo.boroughId = dyDetailInfo.boroughInfoId;
                                mReportInfo.boroughName = dyDetailInfo.boroughName;
                                // isCain is true only for reportingTel "1". It is passed together
                                // with the before-time and effective-time fields to build the rule
                                // text carried by ReportInfo into CreateReportActivity.
                                mReportInfo.isCain = "1".equals(dyDetailInfo.reportingTel);
                                mReportInfo.reportRules = ReportUtils.getReportRules(mReportInfo.isCain, dyDetailInfo.beforeTimeType, dyDetailInfo.beforeTime, dyDetailInfo.effectiveTimeType, dyDetailInfo.effectiveTime);
                                CreateReportActivity.startActivity(getContext(), mReportInfo);
                            }
                        }
                    });
                }

                break;

            // 分享
            case R.id.act_dy_detail_share:
                // The dialog receives the DYItem copy and whether the post type is "1". Both share
                // listeners send the item to WeChat (friend or moments) through DYShareUtils, then
                // send a "207" request string that carries the item id.
                DYSharedBottomDialogView dyBottomShareDialogView = new DYSharedBottomDialogView(mContext, dyItem, "1".equals(dyItem.type));
                dyBottomShareDialogView.setWXFriendClickListener(new DYSharedBottomDialogView.IWxFriendItemListener<DYItem>() {
                    @Override
                    public void onClickWxFriendItem(DYItem item, boolean habitCustomer) {
                        DYShareUtils.shareWX(mContext, item, SHARE_MEDIA.WEIXIN, habitCustomer);
                        ShareUtils.handleResponse(ShareUtils.createRequestString("207", item.id));
                    }
                });
                dyBottomShareDialogView.setWxMonentItemListener(new DYSharedBottomDialogView.IWxMonentItemListener<DYItem>() {
                    @Override
                    public void onClickWxMonentItem(DYItem item, boolean habitCustomer) {
                        DYShareUtils.shareWX(mContext, item, SHARE_MEDIA.WEIXIN_CIRCLE, habitCustomer);
                        ShareUtils.handleResponse(ShareUtils.createRequestString("207", item.id));
                    }
                });
                // XPopup hosts the custom bottom dialog view; a new dialog is built on every share
                // click.
                new XPopup.Builder(mContext).asCustom(dyBottomShareDialogView).show();
                break;

            case R.id.act_fl_video_thumb://视频点击事件
                // The thumbnail frame is visible only for type "2" posts with attachments, and
                // that is the case where videoUrl and videoThumb were set.
                VideoPreActivity.startVideoPlayActivity(mContext, videoUrl, videoThumb);
                break;
        }

    }
}
