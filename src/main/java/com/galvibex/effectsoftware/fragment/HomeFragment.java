package com.galvibex.effectsoftware.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.rxbus.annotation.Subscribe;
import cn.melvetix.rxbus.annotation.Tag;
import cn.melvetix.rxbus.thread.EventThread;
import cn.melvetix.utils.NetWorkUtils;

import com.norvoTro.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.House.HouseListActivity;
import com.galvibex.effectsoftware.act.bill.BillPageActivity;
import com.galvibex.effectsoftware.act.home.RobCustomerActivity;
import com.galvibex.effectsoftware.act.im.WXTalkListActivity;
import com.galvibex.effectsoftware.act.news.NewsListActivity;
import com.galvibex.effectsoftware.act.report.ReportListActivity;
import com.galvibex.effectsoftware.act.retail.RetailListActivity;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.contract.HomeDataContract;
import com.galvibex.effectsoftware.data.presenter.HomeDataPresenter;
import com.galvibex.effectsoftware.data.request.home.HomeIndexRequest;
import com.galvibex.effectsoftware.data.response.home.HomeDataInfo;
import com.zaaach.citypicker.model.City;

@Deprecated
public class HomeFragment extends AbsTemplateTitleBarFragment<HomeDataContract.IHomeDataView, HomeDataPresenter>
        implements HomeDataContract.IHomeDataView {
    /**
     * 新客抢单： 请求抢单 .
     */
    public static final int CODE_REQUEST_ROB = 1;


    /**
     * 新客抢单： 成功抢单
     */
    public static final int CODE_RESPONSE_ROB = 2;

    /**
     * 我的客户: 请求跟进客户
     */
    public static final int CODE_REQUEST_FOLLOW_UP = 3;

    /**
     * 我的客户: 跟进客户成功
     */
    public static final int CODE_RESPONSE_FOLLOW_UP = 4;

    /**
     * 我的报备：请求报备客户
     */
    public static final int CODE_REQUEST_REPORT = 5;
    /**
     * 我的报备：报备成功
     */
    public static final int CODE_RESPONSE_REPORT = 6;

    @BindView(R.id.fragment_home_tv_follow_up_number)
    TextView mTvFollowUpNumber;
    @BindView(R.id.fragment_home_tv_customer_count)
    TextView mTvNewClientCount;
    @BindView(R.id.fragment_home_tv_reported_number)
    TextView mTvReported;
    @BindView(R.id.fragment_home_tv_visited_number)
    TextView mTvVisited;
    @BindView(R.id.fragment_home_tv_concluded_number)
    TextView mTvConclude;
    @BindView(R.id.fragment_home_rl_customer_view_container)
    RelativeLayout mCustomerContainer;
    @BindView(R.id.fragment_home_rl_empty_view_container)
    RelativeLayout mCustomerEmptyContainer;
    @BindView(R.id.fragment_home_tv_customer_project)
    TextView mTvClientProject;
    @BindView(R.id.fragment_home_tv_customer_number)
    TextView mTvClientNumber;
    @BindView(R.id.fragment_home_tv_customer_time)
    TextView mTvClientTime;

    @BindView(R.id.fragment_home_ll_bill_container)
    LinearLayout mLlBillContainer; // 账单
    @BindView(R.id.fragment_home_ll_build_container)
    LinearLayout mLlBuildContainer; // 楼盘大全
    @BindView(R.id.fragment_home_ll_information_container)
    LinearLayout mLlInformationContainer; // 资讯



    @BindView(R.id.fragment_home_ll_micro_extension_container)
    LinearLayout mLlWXExtension;
    // 微信消息
    @BindView(R.id.fragment_home_tv_micro_extension_title)
    TextView mTvWXTalk;

    // 微聊模块右边图标
    @BindView(R.id.fragment_home_iv_wx_more)
    ImageView mIvWX;

    // 日报模块 右边 图标
    @BindView(R.id.fragment_home_iv_report_more)
    ImageView mIvReoportTag;


    /**
     * Set once registration happens, so initData never registers twice and onDestroy only
     * unregisters what was registered.
     */
    private boolean isRegisterRxBus = false; //未加载的Fragment不会注册RxBus
    /**
     * True while a client card is shown; it keeps the offline branch of lazyLoad from replacing
     * that card with the empty view.
     */
    private boolean hasData = false;
    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected HomeDataPresenter createPresenter() {
        return new HomeDataPresenter();
    }

    @Override
    protected HomeDataContract.IHomeDataView getIView() {
        return this;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @OnClick({2131297245, 2131297248, 2131297249, 2131297276, 2131297254, 2131297258, 2131297256, 2131297244,
            2131297250})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_home_ll_bill_container: // 账单
                startActivity(new Intent(getContext() ,  BillPageActivity.class));
                break;
            case R.id.fragment_home_ll_build_container: // 楼盘大全
                startActivity(new Intent(getContext() , HouseListActivity.class));
                break;
            case R.id.fragment_home_ll_information_container: // 浏览资讯
                startActivity(new Intent(getContext() , NewsListActivity.class));
                break;
            case R.id.fragment_home_ll_new_distribution_container:
                startActivity(RetailListActivity.launchRetailAct(getContext()));
                break;
            //我的微聊
            case R.id.fragment_home_rl_wx :
                startActivity(new Intent(getContext(), WXTalkListActivity.class));
                break;
            // 我的日报
            case R.id.fragment_home_rl_report :
                // Launched for a result so that a CODE_RESPONSE_REPORT comes back through
                // onActivityResult and reloads the home data.
                startActivityForResult(ReportListActivity.launchReportListAct(
                        mContext),
                        CODE_REQUEST_REPORT);
                break;
            // 跳转到抢单列表
            case R.id.fragment_home_tv_rob :
                startActivityForResult(new Intent(getContext() , RobCustomerActivity.class) ,CODE_REQUEST_ROB);
                break;
        }

    }

    @Override
    protected void initData(Bundle args) {
        super.initData(args);
        // The loading view only shows on the first pass; later calls reload over the existing
        // content.
        if (!isRegisterRxBus) {
            RxBus.get().register(this); //注册RxBus
            isRegisterRxBus = true;
            mPageStatusViewLayout.showLoadingStatusView();
        }
        loadHomeData();
    }

    private void loadHomeData() {
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Both flags come from the base fragment; a request is sent only once the view is created
        // and the fragment is visible.
        if (isInit && isVisible) {
            if (NetWorkUtils.isNetAvailable(getActivity())) {
                City city = UserDataCacheManager.getInstance().getCityData();
                // With no cached city no request is sent, and whatever status view is up stays on
                // screen.
                if (city != null) {
                    HomeIndexRequest reqInfo = new HomeIndexRequest();
                    reqInfo.cityId = city.getCode();
                    mPresenter.loadHomeData(reqInfo);
                }
            }else {
                // When offline with an earlier client card on screen, that content is left as is.
                if (!hasData){
                    showContentStatus();
                    mCustomerEmptyContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onHomeDataSuccess(HomeDataInfo homeDataInfo) {
        mPageStatusViewLayout.showContentStatusView();
        handleData(homeDataInfo);
    }

    private void handleData(HomeDataInfo homeDataInfo) {
        // A null payload leaves all previous values on screen.
        if (homeDataInfo == null)
            return;
        mTvFollowUpNumber.setText(String.valueOf(homeDataInfo.followInCount));
        mTvReported.setText(String.valueOf(homeDataInfo.alreadyCount));
        mTvVisited.setText(String.valueOf(homeDataInfo.visitCount));
        mTvConclude.setText(String.valueOf(homeDataInfo.dealCount));
        if (homeDataInfo.client != null) {
            hasData = true;
            mCustomerEmptyContainer.setVisibility(View.GONE);
            mCustomerContainer.setVisibility(View.VISIBLE);
            mTvClientProject.setText(homeDataInfo.client.clientName);

            // 手机号中间四位打码
            StringBuffer sb = new StringBuffer();
            if (homeDataInfo.client.clientNumber != null) {
                sb.append(homeDataInfo.client.clientNumber);
            }
            // Numbers of 11 or more characters get indexes 3 to 6 masked, e.g. "12345678901"
            // becomes "123****8901"; shorter numbers show unmasked.
            if (!TextUtils.isEmpty(homeDataInfo.client.clientNumber) && homeDataInfo.client.clientNumber.length() >= 11) {
                sb.replace(3,7,"****");
            }

            mTvClientNumber.setText(sb.toString());
            if (!TextUtils.isEmpty(homeDataInfo.client.createTime)) {
                // 去掉末尾的秒
                String createTime = homeDataInfo.client.createTime;
                int index = homeDataInfo.client.createTime.lastIndexOf(":");
                // Drops the seconds only when the last colon sits at index 16 or later:
                // "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd HH:mm", while "yyyy-MM-dd HH:mm" (last
                // colon at 13) is kept whole.
                if (index != -1 && index >= 16) {
                    createTime = homeDataInfo.client.createTime.substring(0, index);
                }

                mTvClientTime.setText(createTime);
            } else {
                mTvClientTime.setText("");
            }
        } else {
            hasData = false;
            mCustomerEmptyContainer.setVisibility(View.VISIBLE);
            mCustomerContainer.setVisibility(View.GONE);
        }
        mTvNewClientCount.setText("新客户: " + homeDataInfo.newClientCount);

    }

    private void initNewGuide() {

        //安装时渐隐渐显的动画
        Animation enterAnimation = new AlphaAnimation(0f, 1f);
        enterAnimation.setDuration(600);
        // Fill-after keeps the final alpha so the view does not snap back when the animation ends.
        // Both guide pages share these two animation objects.
        enterAnimation.setFillAfter(true);


        //卸载时渐隐渐显的动画
        Animation exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(600);
        exitAnimation.setFillAfter(true);


        // With alwaysShow(false), the guide under label "home" is shown once rather than on every
        // call.
        NewbieGuide.with(this)
                .setLabel("home")
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        Log.e(TAG, "NewbieGuide onShowed: ");
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        // 引导消失回调
                        Log.e(TAG, "NewbieGuide  onRemoved: ");
                    }
                })
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int page) {

                    }
                })
                .alwaysShow(false)
                .addGuidePage(
                        GuidePage.newInstance()
                                .setLayoutRes(R.layout.layout_sale_house_guide, R.id.layout_user_guide_tv_next)
                                .setEverywhereCancelable(false)
                                .setBackgroundColor(getResources().getColor(R.color.color_translucent))
                                .setEnterAnimation(enterAnimation)
                                .setExitAnimation(exitAnimation))
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.layout_my_report_guide, R.id.layout_user_guide_tv_next)
                        .setEverywhereCancelable(false)
                        .setBackgroundColor(getResources().getColor(R.color.color_translucent))
                        .setEnterAnimation(enterAnimation)
                        .setExitAnimation(exitAnimation))
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A result without an Intent never reloads, even if the codes match.
        if (data == null)
            return;
        // 抢单后接受回调
        if(requestCode == CODE_REQUEST_ROB && resultCode == CODE_RESPONSE_ROB){
            loadHomeData();
        }
        // 跟进客户后 接收回调
        else if( requestCode == CODE_REQUEST_FOLLOW_UP && resultCode == CODE_RESPONSE_FOLLOW_UP){
            loadHomeData();
        }
        // 报备后 接受回调
        else if(requestCode == CODE_REQUEST_REPORT && resultCode == CODE_RESPONSE_REPORT){
            loadHomeData();
        }
    }


    @Override
    public void onHomeDataFail(String errorMsg) {
        mPageStatusViewLayout.showErrorStatusView(errorMsg);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Failures while unregistering are only logged, so destroy still completes.
        try {
            if (isRegisterRxBus) {
                RxBus.get().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(tags = {@Tag("rx_bus_wxtalk_unread_count")}, thread = EventThread.MAIN_THREAD)
    public void handleWXTalkUnreadMsgCount(Integer count) {
        // Any positive count shows the dot beside the title and the side icon; zero or less
        // removes both.
        if (count > 0) {
            Drawable dotDrawable = getResources().getDrawable(R.drawable.shape_fragment_home_extend_point);
            dotDrawable.setBounds(0,
                    0, dotDrawable.getMinimumWidth(), dotDrawable.getMinimumHeight());
            Drawable spacerDrawable = getResources().getDrawable(R.drawable.shape_common_transparent_point);
            // The transparent left drawable takes the dot's size, so the title text is offset
            // equally on both sides.
            spacerDrawable.setBounds(0, 0, dotDrawable.getMinimumWidth(), dotDrawable.getMinimumHeight());
            mTvWXTalk.setCompoundDrawables(spacerDrawable, null,
                    dotDrawable, null);
        } else {
            mTvWXTalk.setCompoundDrawables(null, null,
                    null, null);
        }

        if (count > 0) {
            mIvWX.setVisibility(View.VISIBLE);
        } else {
            mIvWX.setVisibility(View.GONE);
        }
    }

}
