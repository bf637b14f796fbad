/*
 * Shows a paged, filterable customer list backed by CustomerListPresentImpl, and dials a customer
 * and then opens a follow-up screen for that call. Pull-to-refresh and load-more both go through
 * requestCustomerList, which resets or advances the presenter's page number and sends the current
 * star flag and level and status tag codes. Results come back through the view callbacks, which
 * merge pages into the presenter's list and hand that list to the adapter. Filter picks, the star
 * toggle, EventBus customer updates, loaded labels and reconnects all call autoRefresh, so they
 * reload from the first page. Lifecycle flags shared across callbacks decide whether toasts show,
 * whether a dial reached the call screen, and when the follow-up opens.
 */
package com.galvibex.effectsoftware.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.customer.CustomerSearchActivity;
import com.galvibex.effectsoftware.act.customer.FollowCustomerActivity;
import com.galvibex.effectsoftware.act.customer.NewCustomerActivity;
import com.galvibex.effectsoftware.act.home.RobCustomerActivity;
import com.galvibex.effectsoftware.adapter.recycler.SimpleCustomerAdapter;
import com.galvibex.effectsoftware.data.contract.customer.CustomerListContract;
import com.galvibex.effectsoftware.data.entity.customer.CustomerSortLabel;
import com.galvibex.effectsoftware.data.entity.customer.FollowCustomerDetailInfo;
import com.galvibex.effectsoftware.data.entity.customer.SimpleCustomerResponse;
import com.galvibex.effectsoftware.data.event.CustomerInfoUpdate;
import com.galvibex.effectsoftware.data.event.NetworkChangeEvent;
import com.galvibex.effectsoftware.data.presenter.customer.CustomerListPresentImpl;
import com.galvibex.effectsoftware.utils.CommonUtils;
import com.galvibex.effectsoftware.utils.PhoneCallUtils;
import com.galvibex.effectsoftware.widget.CustomSortPopWindow;
import com.galvibex.effectsoftware.widget.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CustomerFragment extends AbsTemplateTitleBarFragment<CustomerListContract.ICustomerView, CustomerListPresentImpl> implements CustomerListContract.ICustomerView{

    /**
     * Request code for the dial activity; onActivityResult matches it to flag that a dial
     * returned.
     */
    public static final int CODE_REQUEST_PHONE_CALL = 1001;
    /**
     * Request code for the CALL_PHONE permission prompt; onRequestPermissionsResult handles only
     * this code.
     */
    public static final int REQUEST_PHONE_CALL_CODE = 99;
    @BindView(R.id.refresh_rv) RecyclerView mRefreshRv;

    @BindView(R.id.custom_level_tv) TextView mCustomerLevelTv;
    @BindView(R.id.custom_state_tv) TextView mCustomerStateTv;
    @BindView(R.id.custom_mark_tv) TextView mCustomerMarkTv;
    @BindView(R.id.smart_rf) SmartRefreshLayout mSmartRf;
    @BindView(R.id.list_empty_tv) TextView mEmptyTv;
    @BindView(R.id.customer_sort_network_ll) View mNetworkLl;
    @BindView(R.id.title_bar_confirm_tv) TextView mTitleConfirmTv;
    @BindView(R.id.custom_level_fl) FrameLayout mCustomLevelFl;
    @BindView(R.id.custom_sort_ll) LinearLayout mCustomSortLl;

    private SimpleCustomerAdapter mCustomerAdapter;
    private TelephonyManager mTelephonyManater;
    private CustomSortPopWindow mPopWindow;
    /**
     * True while the fragment is resumed and not hidden; only then does a finished refresh show
     * the customer-count toast.
     */
    private boolean isShowToast = true;
    /**
     * Set by onActivityResult after a dial returns, then read and reset by the next onResume,
     * which opens the follow-up screen.
     */
    private boolean isHasDial = false;
    private boolean isCallEnd = false;
    /**
     * Set true on pause or hide; the 500 ms check after dialing reads false as meaning the
     * fragment was never left, so the call screen did not open.
     */
    private boolean isCanCallPhone = false;

    /**
     * Kept from the adapter click so the permission callback can dial the same number after the
     * user grants access.
     */
    private String mPhoneNumber;
    /**
     * Kept from the same click so jumpToFollowCustomer can describe the customer who was dialed.
     */
    private SimpleCustomerResponse.List mClickCustomer;


    @Override
    protected CustomerListPresentImpl createPresenter() {
        return new CustomerListPresentImpl();
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the parent tears down the view, pairing with the register in
        // onViewCreated so events stop reaching released views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        isShowToast = false;
        // A pause right after dialing is how the dial check learns the call screen took over.
        isCanCallPhone = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isShowToast = true;
        isCanCallPhone = false;
        // onActivityResult runs before this resume, so a returning dial is seen here; resetting
        // the flag keeps later resumes from opening the follow-up again.
        if (isHasDial){
            jumpToFollowCustomer();
            isHasDial = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show mirror pause and resume, so the toast and dial flags stay right when the
        // fragment is swapped by visibility rather than paused.
        if (hidden){
            isShowToast = false;
            isCanCallPhone = true;
        }else{
            isShowToast = true;
            isCanCallPhone = false;
        }
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_customer;
    }

    @Override
    protected IView getIView() {
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events arrive only while the bound
        // views exist.
        EventBus.getDefault().register(this);
        mCustomerAdapter = new SimpleCustomerAdapter(getActivity());
        mCustomerAdapter.setCallClick(new SimpleCustomerAdapter.PhoneCallClick() {
            @Override
            public void onPhoneCallListener(String phoneNumber, SimpleCustomerResponse.List item) {
                // Stored before the permission check because a grant arrives later in
                // onRequestPermissionsResult, which dials mPhoneNumber.
                mPhoneNumber = phoneNumber;
                mClickCustomer = item;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(getContext(),Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
                    // The answer comes back through onRequestPermissionsResult with
                    // REQUEST_PHONE_CALL_CODE.
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE},REQUEST_PHONE_CALL_CODE);
                }else{
                    PhoneCallUtils.callPhoneDirectlyForResult(CustomerFragment.this,mPhoneNumber,CODE_REQUEST_PHONE_CALL);
                    // If the fragment has not been paused shortly after dialing, the call screen did not open
                    Observable.timer(500, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    // Still false after 500 ms means onPause and onHiddenChanged
                                    // never ran, so a centered toast is shown.
                                    if (!isCanCallPhone){
                                        ToastUtil.showMidleToast("\u62b1\u6b49\uff0c\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u5f00\u542f\u62e8\u6253\u7535\u8bdd\u7684\u6743\u9650");
                                    }
                                }
                            });
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRefreshRv.setLayoutManager(layoutManager);
        mRefreshRv.setAdapter(mCustomerAdapter);
        // A refresh asks for the first page and load-more for the next; both share
        // requestCustomerList.
        mSmartRf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestCustomerList(true);
            }
        });
        mSmartRf.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                requestCustomerList(false);
            }
        });

        // lazyLoad acts only when the base fragment's isInit and isVisible flags are both true.
        lazyLoad();
    }

    public void showNetworkErrorTips(boolean isShow){
        // GONE removes the banner from the layout instead of leaving an empty gap.
        mNetworkLl.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (isInit && isVisible){
            showNetworkErrorTips(false);
            if (NetWorkUtils.isNetAvailable(getActivity())){
                // Labels are fetched only while the presenter has none; their success handler
                // refreshes the first page again, unless the refresh below is still running.
                if (mPresenter.isSortLabelEmpty()){
                    mPresenter.getLabelSearch();
                }
                // Scrolls to the top and hides the empty text before autoRefresh, so the reloaded
                // first page starts in view without a stale message.
                mRefreshRv.smoothScrollToPosition(0);
                mEmptyTv.setVisibility(View.INVISIBLE);
                mSmartRf.autoRefresh();
            }else{
                // Offline, the error view's click runs lazyLoad again, which rechecks the network.
                showNetworkError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lazyLoad();
                    }
                });
            }
        }
    }

    /**
     * Maps a filter id to its option texts; only the level and state ids are valid, and any other
     * id, including the star filter, throws.
     */
    private List<String> getDataBy(int id){
        switch (id){
            case R.id.custom_level_fl:
                return mPresenter.getLevelCodesText();
            case R.id.custom_state_fl:
                return mPresenter.getStatusCodesText();
        }
        throw new IllegalArgumentException("id is illegal");
    }

    private void showSortDialog(final int id) {
        // The popup is built once and reused; its listeners are set again on every call so that a
        // pick applies to the filter id passed this time.
        if (mPopWindow == null){
            mPopWindow = new CustomSortPopWindow(getAppCompatActivity());
        }
        mPopWindow.setDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Zero matches no filter id, so the default branch clears the level and state
                // highlight when the popup closes.
                updateSelectedView(0);
            }
        });
        mPopWindow.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, String str) {
                switch (id){
                    case R.id.custom_level_fl:
                        mPresenter.setLevelCheckedPosition(position);
                        mCustomerLevelTv.setText(str);
                        break;
                    case R.id.custom_state_fl:
                        mPresenter.setStatusCheckedPosition(position);
                        mCustomerStateTv.setText(str);
                        break;
                }
                // The picked position is stored in the presenter first, so the refresh reads the
                // new tag code through getCurLevelCodes or getCurStatusCodes.
                mSmartRf.autoRefresh();
            }
        });
        mPopWindow.showView(mCustomSortLl,0,0);
        mPopWindow.setData(getDataBy(id));
        // Restores the saved pick so the popup shows which option is active for this filter.
        if (id == R.id.custom_level_fl){
            mPopWindow.setCheckedPosition(mPresenter.getLevelCheckedPosition());
        }else if (id == R.id.custom_state_fl){
            mPopWindow.setCheckedPosition(mPresenter.getStatusCheckedPosition());
        }
        updateSelectedView(id);
    }

    /**
     * Only the level and state labels depend on the id; the star label always follows the
     * presenter's star flag, and 0 or the star id clears the other two.
     */
    private void updateSelectedView(int id){
        switch (id){
            case R.id.custom_level_fl:
                mCustomerLevelTv.setSelected(true);
                mCustomerStateTv.setSelected(false);
                mCustomerMarkTv.setSelected(mPresenter.isStar());
                break;
            case R.id.custom_state_fl:
                mCustomerLevelTv.setSelected(false);
                mCustomerStateTv.setSelected(true);
                mCustomerMarkTv.setSelected(mPresenter.isStar());
                break;
            case R.id.custom_mark_fl:
                mCustomerLevelTv.setSelected(false);
                mCustomerStateTv.setSelected(false);
                mCustomerMarkTv.setSelected(mPresenter.isStar());
                break;
            default:
                mCustomerLevelTv.setSelected(false);
                mCustomerStateTv.setSelected(false);
                mCustomerMarkTv.setSelected(mPresenter.isStar());
                break;
        }
    }


    @OnClick({R.id.custom_level_fl, R.id.custom_state_fl, R.id.custom_mark_fl,R.id.title_bar_confirm_tv,
            R.id.custom_top_search_ll,R.id.customer_add_customer_tv,R.id.customer_rob_customer_tv})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.custom_level_fl:
            case R.id.custom_state_fl:
                // Tapping a level or state filter while the popup is open closes it, and its
                // dismiss listener then clears the highlight, instead of opening it again.
                if (mPopWindow != null && mPopWindow.isShowing()){
                    mPopWindow.hideView();
                }else{
                    showSortDialog(v.getId());
                }
                break;
            case R.id.custom_mark_fl:
                // Flips the star flag, closes any open filter popup, and reloads the first page;
                // requestCustomerList sends the flag as 1 or 0.
                mPresenter.setStar(!mPresenter.isStar());
                if (mPopWindow != null && mPopWindow.isShowing()){
                    mPopWindow.hideView();
                }
                updateSelectedView(v.getId());
                mSmartRf.autoRefresh();
                break;
            case R.id.custom_top_search_ll:
                //跳转查询页面
               CustomerSearchActivity.startActivity(getActivity());
                break;
            case R.id.customer_add_customer_tv:
                // Opens the new-customer screen with the add type string and the localized title.
                NewCustomerActivity.startActivityWithType(getContext(),getString(R.string.new_customer_title), "VALUE_NEW_CUSTOMER_TYPE_ADD");
                break;
            case R.id.customer_rob_customer_tv:
                //抢客户
                Intent intent = new Intent(getContext(), RobCustomerActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final CustomerInfoUpdate infoUpdate){
        // Reloads only when the event is marked updated and its type is one of these five
        // list-affecting types; other events are ignored.
        if (infoUpdate.updated && (infoUpdate.infoType == CustomerInfoUpdate.CustomerInfoType.CUSTOMER_REFRESH_LIST
                || infoUpdate.infoType == CustomerInfoUpdate.CustomerInfoType.CUSTOMER_STATE
                || infoUpdate.infoType == CustomerInfoUpdate.CustomerInfoType.CUSTOMER_DETAIL
                || infoUpdate.infoType == CustomerInfoUpdate.CustomerInfoType.CUSTOMER_STEP
                || infoUpdate.infoType == CustomerInfoUpdate.CustomerInfoType.CUSTOMER_FOLLOW)){
            mSmartRf.autoRefresh();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChange(NetworkChangeEvent event){
        // On reconnect the list reloads; when offline, an existing list stays with the banner
        // shown, while an empty list hides the banner and shows the full network error view.
        if (event.mIsConnected){
            lazyLoad();
        }else{
            if (!mPresenter.getList().isEmpty()){
                showNetworkErrorTips(true);
            }else{
                showNetworkErrorTips(false);
                showNetworkError();
            }
        }
    }
    @Override
    public void onStartLoading(String channel) {
        // Only the label request puts up the full loading state; list requests just hide the empty
        // text.
        if ("GET_LABEL_SEARCH".equals(channel)){
            showLoadingStatus();
        }
        if (mEmptyTv.getVisibility() == View.VISIBLE){
            mEmptyTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailed(String code, String msg, String channel) {
        // A label failure puts the whole page in an error state, using the server message or
        // common_load_error when the message is empty.
        if ("GET_LABEL_SEARCH".equals(channel)){
            if (!TextUtils.isEmpty(msg)){
                showErrorStatus(msg);
            }else{
                showErrorStatus(getResources().getString(R.string.common_load_error));
            }
        }else{
            showContentStatus();
            // A list failure keeps the content: with no rows the message goes into the empty text,
            // and with rows it goes into a toast.
            if (mPresenter.getList().isEmpty()){
                mEmptyTv.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(msg)){
                    mEmptyTv.setText(msg);
                }else{
                    mEmptyTv.setText(getResources().getString(R.string.common_load_error));
                }
            }else{
                 mEmptyTv.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(msg)){
                    ToastUtil.showMidleToast(msg);
                }else{
                    ToastUtil.showMidleToast(getResources().getString(R.string.common_load_error));
                }
            }
        }
        // Stops whichever indicator is running, after a 50 ms delay; when no refresh is running,
        // the request is taken to be a load-more.
        if (mSmartRf.isRefreshing()){
            mSmartRf.finishRefresh(50);
        }else{
            mSmartRf.finishLoadmore(50);
        }
    }

    @Override
    public void onComplete(String channel) {

    }

    @Override
    public void onLoadCustomerListSuccessful(SimpleCustomerResponse response) {
        try {
            showContentStatus();
            // isRefreshing tells a first-page refresh from load-more; clearing first means a
            // refresh replaces rows, so 20 old rows plus a 20-row refresh give 20 rather than 40.
            if (mSmartRf.isRefreshing()){
                mPresenter.clearList();
            }
            if (response != null){
                mPresenter.addList(response.getList());
            }
            if (mSmartRf.isRefreshing()){
                mSmartRf.finishRefresh(50);
                // The count toast comes only after a refresh, only while the fragment is visible,
                // and only when the server count is above zero.
                if (isShowToast && response != null){
                    int count = response.getCount();
                    if (count > 0){
                        ToastUtil.showMidleToast("\u5171\u6709"+count+"\u4e2a\u5ba2\u6237",Toast.LENGTH_SHORT);
                    }
                }
            }else{
                mSmartRf.finishLoadmore(50);
            }
            // An empty page added to rows that already exist is read as the end of the data and
            // shows the no-more-data toast.
            if (response == null || response.getList() == null || response.getList().isEmpty()){
                if (!mPresenter.getList().isEmpty()){
                    ToastUtil.showMidleToast(getResources().getString(R.string.no_more_data));
                }
            }
            // Decided after merging, so an empty first page shows the empty text, but an empty
            // later page keeps the existing rows.
            if (mPresenter.getList().size() <= 0){
                mEmptyTv.setText("\u6682\u65e0\u5ba2\u6237");
                mEmptyTv.setVisibility(View.VISIBLE);
            }else{
                mEmptyTv.setVisibility(View.GONE);
            }
            // The adapter always receives the presenter's whole list, not just the new page.
            mCustomerAdapter.setDataList(mPresenter.getList());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadCustomerLabelSearchSuccessful(CustomerSortLabel list) {
        // A refresh after labels load makes the first page request use the label codes now held by
        // the presenter.
        mSmartRf.autoRefresh();
    }
    /**
     * Sets the page before reading it: a refresh resets the number and load-more increments it.
     * For example, with the star filter on and no level or state picked, the call sends 1, "", ""
     * and the current page.
     */
    private void requestCustomerList(boolean isRefresh){
        int isStar = mPresenter.isStar() ? 1 : 0;
        if (isRefresh){
            mPresenter.resetPageNo();
        }else{
            mPresenter.increasePageNo();
        }
        String levelCodes = mPresenter.getCurLevelCodes() == null ? "" : mPresenter.getCurLevelCodes().getTagCode();
        String statusCodes = mPresenter.getCurStatusCodes()== null ? "" : mPresenter.getCurStatusCodes().getTagCode();
        mPresenter.getCustomerList("",isStar,levelCodes,statusCodes ,mPresenter.getPageNo());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PHONE_CALL_CODE){
            if (CommonUtils.isAllPermissionGranted(grantResults)){
                //授权成功
                PhoneCallUtils.callPhoneDirectlyForResult(this,mPhoneNumber,CODE_REQUEST_PHONE_CALL);
            }else{
                ToastUtil.showMidleToast("\u6388\u6743\u7535\u8bdd\u6743\u9650\u5931\u8d25!");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the dial request returning RESULT_CANCELED marks a dial; the next onResume then opens
        // the follow-up screen.
        if (requestCode == CODE_REQUEST_PHONE_CALL && resultCode == Activity.RESULT_CANCELED){
            isHasDial = true;
        }
    }
    /**
     * Builds follow-up info from the customer stored at the click, which the click handler sets
     * before any dial starts, marking the visit as coming from a call.
     */
    private void jumpToFollowCustomer(){
        FollowCustomerDetailInfo info = new FollowCustomerDetailInfo();
        info.customerName = mClickCustomer.getClientName();
        info.fromType = "VALUE_FROM_TYPE_CALL";
        info.phoneNumber = mClickCustomer.getClientNumber();
        info.customerId = mClickCustomer.getCustid();
        FollowCustomerActivity.startActivity(getContext(),info);
    }
}
