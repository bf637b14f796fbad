/*
 * Shows a paged, filterable and keyword-searchable list of house listings. The refresh layout and
 * the search box drive requests through the presenter, and results come back through the view
 * callbacks into a list the adapter shares with the presenter. The "channel" argument selects the
 * mode. When it equals "NewHouseListActivity" the list becomes a picker: checked items are
 * restored from and written back to the HouseListModel singleton, and the choice is announced over
 * EventBus. Otherwise the list is in browse mode and offers an add-house menu. Filter state lives
 * in a HouseSearchRequest fetched per channel, and each filter cell's highlight is recomputed from
 * it whenever a popup closes.
 */
package com.galvibex.effectsoftware.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.ui.LoadingDialog;
import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;
import cn.melvetix.utils.log.QLog;

import com.norvoTro.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.House.CommunitySearchActivity;
import com.galvibex.effectsoftware.act.House.NewHouseDetailActivity;
import com.galvibex.effectsoftware.act.House.NewHouseListActivity;
import com.galvibex.effectsoftware.act.House.SecondHandHouseListActivity;
import com.galvibex.effectsoftware.act.customer.FollowCustomerActivity;
import com.galvibex.effectsoftware.act.helper.share.SecondHouseShareHelp;
import com.galvibex.effectsoftware.adapter.recycler.EditHouseSourceAdapter;
import com.galvibex.effectsoftware.adapter.recycler.HouseSourceAdapter;
import com.galvibex.effectsoftware.data.contract.secondhouse.HouseSourceContract;
import com.galvibex.effectsoftware.data.entity.customer.FollowCustomerDetailInfo;
import com.galvibex.effectsoftware.data.entity.customer.SimpleCustomerResponse;
import com.galvibex.effectsoftware.data.entity.house.HouseArea;
import com.galvibex.effectsoftware.data.entity.house.HouseSourceBean;
import com.galvibex.effectsoftware.data.entity.house.HouseSourceListBean;
import com.galvibex.effectsoftware.data.event.HouseListAction;
import com.galvibex.effectsoftware.data.event.HouseListChooseAction;
import com.galvibex.effectsoftware.data.event.RefreshSecondHouseList;
import com.galvibex.effectsoftware.data.model.HouseListModel;
import com.galvibex.effectsoftware.data.model.HouseSourceSearchModel;
import com.galvibex.effectsoftware.data.presenter.secondhouse.HouseSourcePresenter;
import com.galvibex.effectsoftware.data.request.house.HouseSearchRequest;
import com.galvibex.effectsoftware.utils.CommonUtils;
import com.galvibex.effectsoftware.utils.PhoneCallUtils;
import com.galvibex.effectsoftware.widget.AreaPopWindow;
import com.galvibex.effectsoftware.widget.HouseSaleStatePopWindow;
import com.galvibex.effectsoftware.widget.MoreConditionPopWindow;
import com.galvibex.effectsoftware.widget.OnItemClickListener;
import com.galvibex.effectsoftware.widget.PricePopWindow;
import com.galvibex.effectsoftware.widget.bottomdialog.HouseSaleStateAttachView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the list's MVP view and as the adapter's share-click listener, which is registered
 * in onViewCreated and leads to onClickShare.
 */
public class HouseSourceFragment extends AbsTemplateTitleBarFragment<HouseSourceContract.IHouseSourceView, HouseSourcePresenter>
        implements HouseSourceContract.IHouseSourceView, HouseSourceAdapter.IShareClickListener {
    @BindView(R.id.refresh_rv)
    SwipeRecyclerView mRefreshRv;
    @BindView(R.id.smart_rf)
    SmartRefreshLayout mSmartRf;
    /**
     * Shown when the presenter list is empty after a result or a failure, and hidden again by
     * onStartLoading.
     */
    @BindView(R.id.second_hand_empty_ll)
    View emptyViewContainer;
    @BindView(R.id.customer_search_et)
    EditText mCustomerSearchEt;
    /**
     * Network banner toggled by showNetworkErrorTips; the full network error page is shown only
     * when there are no rows to keep on screen.
     */
    @BindView(R.id.customer_sort_network_ll)
    View mNetworkLl;
    //列表数据展示适配器
    private HouseSourceAdapter mSimpleHouseAdapter;
    @BindView(R.id.customer_search_iv_clear)
    ImageView mSearchIvClear;
    @BindView(R.id.custom_sort_ll)
    LinearLayout mCustomSortLl;
    // 空布局
    @BindView(R.id.layout_page_status_empty_tv)
    TextView mEmptyTv;

    @BindView(R.id.layout_common_title_tv_left)
    TextView mTvLeft;
    @BindView(R.id.area_state_tv)
    TextView mAreaStateTv;
    @BindView(R.id.area_state_iv)
    ImageView mAreaStateIv;
    @BindView(R.id.sale_state_iv)
    ImageView mSaleStateIv;
    @BindView(R.id.sale_state_tv)
    TextView mSaleStateTv;
    @BindView(R.id.more_state_tv)
    TextView mMoreStateTv;
    @BindView(R.id.tye_state_tv)
    TextView mTypeStateTv;

    /**
     * Bound to the sale-state cell; it also anchors every XPopup filter window and carries the
     * delayed keyboard-hide post in onResume.
     */
    @BindView(R.id.sale_state_fl)
    View mCustomLevelFl;

    @BindView(R.id.fill_house_tv)
    View mFillHouseTv;
    @BindView(R.id.title_add_house)
    TextView mTitleAddHouseTv;
    @BindView(R.id.choose_num_tv)
    TextView mChooseNumTv;
    /**
     * Anchor under which the add-house drop-down from doAddSecondHouse appears.
     */
    @BindView(R.id.fill_house_view)
    View mPlaceHolderView;
    /**
     * Bar with the choose button and the selected count; visible only in picker mode.
     */
    @BindView(R.id.choose_ll)
    View mChooseView;
    /**
     * Argument key for the back button. A missing argument bundle defaults to YES; a bundle
     * without this key yields null, which matches neither value, so the layout's own visibility
     * stays.
     */
    public final static String KEY_HOUSE_SOURCE_IS_SHOW_LEFT = "KEY_HOUSE_SOURCE_IS_SHOW_LEFT";
    public final static String VALUE_HOUSE_SOURCE_IS_SHOW_LEFT_YES = "VALUE_HOUSE_SOURCE_IS_SHOW_LEFT_YES";
    public final static String VALUE_HOUSE_SOURCE_IS_SHOW_LEFT_NO = "VALUE_HOUSE_SOURCE_IS_SHOW_LEFT_NO";
    /**
     * Either STATUS or CHOICE_STATUS; searchRequest.status is used as an index into it, so the
     * status must stay within its length.
     */
    private String[] mAllStatus;
    /**
     * Per-channel filter state obtained from HouseSourceSearchModel; the labels and highlights of
     * the filter bar are all derived from it.
     */
    private HouseSearchRequest searchRequest;
    /**
     * Read from the arguments into mFromType.
     */
    public final static String KEY_HOUSE_SOURCE_FROM_TYPE = "KEY_HOUSE_SOURCE_FROM_TYPE";
    public final static String VALUE_HOUSE_SOURCE_FROM_TYPE_ACTIVITY = "VALUE_HOUSE_SOURCE_FROM_TYPE_ACTIVITY";
    private String mFromType;
    /**
     * Browse-mode status choices. Index 0 is the entry containing 全部, which is shown as the
     * generic "房源状态" label and leaves the cell unhighlighted.
     */
    public static String[] STATUS = new String[]{"全部", "在售", "已售", "草稿"};
    /**
     * Picker-mode choices: a single entry, so onViewCreated forces status to 0 to keep the index
     * valid.
     */
    public static String[] CHOICE_STATUS = new String[]{"在售"};
    private AreaPopWindow mAreaPopWindow;
    /**
     * Value of the "channel_from_key" argument; it picks the search bean, the adapter type, the
     * status list and the popup windows' channel.
     */
    private String channel;
    private HouseSaleStateAttachView stateAttachView;
    private MoreConditionPopWindow mMorePopWindow;
    private PricePopWindow mHouseTypeSalePopWindow;
    private HouseSaleStatePopWindow mPopWindow;

    /**
     * Permission request code handled in onRequestPermissionsResult.
     */
    public static final int REQUEST_PHONE_CALL_CODE = 99;
    /**
     * Request code for the dialer started once permission is granted; a RESULT_CANCELED return
     * sets isHasDial.
     */
    public static final int CODE_REQUEST_PHONE_CALL = 1001; //  实际拨打电话的确认,看是否真的拨打
    /**
     * Number passed to the dialer after the permission grant.
     */
    private String mPhoneNumber;
    private boolean isShowToast = true;
    /**
     * Set by onActivityResult after the dialer returns and consumed once by onResume, which then
     * opens the follow-up page.
     */
    private boolean isHasDial = false;
    /**
     * Customer whose name, number and id fill the follow-up page in jumpToFollowCustomer.
     */
    private SimpleCustomerResponse.List mClickCustomer;
    private boolean isCallEnd = false;
    private TelephonyManager mTelephonyManater;
    private boolean isCanCallPhone = false;
    /**
     * Built in initData around the shared loading dialog; onClickShare does nothing while it is
     * null.
     */
    private SecondHouseShareHelp mHouseShareHelp;

    /**
     * Starts SecondHandHouseListActivity with no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SecondHandHouseListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected HouseSourcePresenter createPresenter() {
        return new HouseSourcePresenter();
    }

    /**
     * Unregisters the EventBus subscriber registered in onViewCreated. It also clears the keyword
     * on the search request, which comes from a singleton model and may outlive this view.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        searchRequest.keyword = "";
        super.onDestroyView();
    }

    /**
     * The two flags flip on each pause and resume, so they are true or false only while the
     * fragment is in that state.
     */
    @Override
    public void onPause() {
        super.onPause();
        isShowToast = false;
        isCanCallPhone = true;
    }

    /**
     * Needs an attached activity, because getActivity() is dereferenced; the delayed caller in
     * onResume checks for this first.
     */
    private void hideSoftWindow() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mSmartRf.getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        isShowToast = true;
        isCanCallPhone = false;

        // Hides the keyboard 300 ms after resume. The null check is needed because the fragment
        // can be detached before the post runs.
        mCustomLevelFl.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 延迟隐藏软键盘
                if (getActivity() != null) {
                    hideSoftWindow();
                }
            }
        }, 300);
        // A return from the dialer opens the follow-up page exactly once; the flag is cleared so
        // later resumes don't repeat it.
        if (isHasDial) {
            jumpToFollowCustomer();
            isHasDial = false;
        }
    }

    /**
     * The result arrives asynchronously in onAreaDataSuccessful. When offline, the network error
     * page is shown instead of requesting.
     */
    private void loadArea() {
        if (NetWorkUtils.isNetAvailable(getActivity())) {
            mPresenter.getAreaData();
        } else {
            showNetworkError();
        }
    }

    /**
     * Scrolls to the top and hides the empty view, then autoRefresh fires the refresh listener,
     * which resets to the first page via requestHouseList(true). Offline it shows the error page
     * instead.
     */
    private void searchHouse() {
        if (NetWorkUtils.isNetAvailable(getActivity())) {
            mRefreshRv.smoothScrollToPosition(0);
            emptyViewContainer.setVisibility(View.INVISIBLE);
            mSmartRf.autoRefresh();
        } else {
            showNetworkError();
        }
    }

    /**
     * 显示网络异常提示
     *
     * @param isShow true 显示 false 隐藏
     */
    public void showNetworkErrorTips(boolean isShow) {
        // The banner alone is used when rows exist; only an empty list escalates to the full error
        // page.
        mNetworkLl.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow && mPresenter.getList().isEmpty()) {
            showNetworkError();
        }
    }

    /**
     * The steps run in order: register for events, read the arguments, pick the search bean,
     * choose the mode (which may write status), build the adapter over the presenter's list, and
     * wire the listeners. Then it derives the filter labels from the request and starts the first
     * search.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        String isShowLeft = VALUE_HOUSE_SOURCE_IS_SHOW_LEFT_YES;
        Bundle arguments = getArguments();
        if (arguments != null) {
            channel = arguments.getString("channel_from_key");
            isShowLeft = arguments.getString(KEY_HOUSE_SOURCE_IS_SHOW_LEFT);
            mFromType = arguments.getString(KEY_HOUSE_SOURCE_FROM_TYPE);
        }
        if (VALUE_HOUSE_SOURCE_IS_SHOW_LEFT_NO.equals(isShowLeft)) {
            mTvLeft.setVisibility(View.GONE);
        } else if (VALUE_HOUSE_SOURCE_IS_SHOW_LEFT_YES.equals(isShowLeft)) {
            mTvLeft.setVisibility(View.VISIBLE);
        }
        // Fetched before the mode branch because picker mode writes status into this object.
        searchRequest = HouseSourceSearchModel.getInstance().getSearchBean(channel);
        // Picker mode hides the add-house entries and shows the choose bar.
        if ("NewHouseListActivity".equals(channel)) {
            mChooseView.setVisibility(View.VISIBLE);
            mFillHouseTv.setVisibility(View.GONE);
            mTitleAddHouseTv.setVisibility(View.GONE);
            // The adapter wraps the presenter's own list, so every presenter clear or add must be
            // followed by notifyDataSetChanged.
            mSimpleHouseAdapter = new EditHouseSourceAdapter(getActivity(), mPresenter.getList(), false, HouseSourceAdapter.CHOOSE_ACTION);
            mAllStatus = CHOICE_STATUS;
            // CHOICE_STATUS has one entry, so 0 is the only valid index here.
            searchRequest.status = 0;
        } else {
            mChooseView.setVisibility(View.GONE);
            mFillHouseTv.setVisibility(View.VISIBLE);
            mSimpleHouseAdapter = new HouseSourceAdapter(getActivity(), mPresenter.getList(), true);
            mAllStatus = STATUS;
        }
        mSimpleHouseAdapter.setShareClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRefreshRv.setLayoutManager(linearLayoutManager);
        mRefreshRv.setAdapter(mSimpleHouseAdapter);

        // A pull refresh resets the page number and a load-more increments it before searching;
        // see requestHouseList.
        mSmartRf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestHouseList(true);
            }
        });
        mSmartRf.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                requestHouseList(false);
            }
        });

        // A tap opens the detail page for the tapped listing's id.
        mSimpleHouseAdapter.setItemClickListener(new HouseSourceAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(HouseSourceAdapter.HouseListViewHolder holder, int position, HouseSourceBean item) {
                NewHouseDetailActivity.startActivity(getActivity(), item.id);
            }
        });
        //设置所有的商区数据
        loadArea();
        // Each text change triggers a search. An empty box clears the list and adapter first and
        // searches with isSearch false, so an empty result shows the no-listings text. Typed text
        // searches with isSearch true, which shows the no-match text instead.
        mCustomerSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mSearchIvClear.setVisibility(View.GONE);
                    mPresenter.clearList();
                    mSimpleHouseAdapter.notifyDataSetChanged();
                    searchRequest.keyword = "";
                    mPresenter.doSearch(true, false, channel);
                } else {
                    mSearchIvClear.setVisibility(View.VISIBLE);
                    searchRequest.keyword = s.toString();
                    mPresenter.doSearch(true, true, channel);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Picker mode loads the earlier selection from HouseListModel into the adapter, so
        // transformIfFromNewHouseList can re-check matching rows.
        if ("NewHouseListActivity".equals(channel)) {
            ((EditHouseSourceAdapter) mSimpleHouseAdapter).addHouseBeanList(HouseListModel.getInstance().getHouseInfoList());
        }
        // Area label: the first street wins unless it contains 全部, in which case the district is
        // shown unless it is empty or also contains 全部. For example, with street "全部" and district
        // "D" the label is "D"; with no streets it is "区域".
        if (searchRequest.streetName.size() > 0 && !TextUtils.isEmpty(searchRequest.streetName.get(0))) {
            String streetName = searchRequest.streetName.get(0);
            if (streetName.contains("全部")) {
                if (!TextUtils.isEmpty(searchRequest.districtName) && !searchRequest.districtName.contains("全部")) {
                    mAreaStateTv.setText(searchRequest.districtName);
                } else {
                    mAreaStateTv.setText("区域");
                }
            } else {
                mAreaStateTv.setText(streetName);
            }
        } else {
            mAreaStateTv.setText("区域");
        }
        // Must be a valid index into mAllStatus; the picker-mode branch above sets it to 0.
        int status = searchRequest.status;
        // For example, status 2 in browse mode shows STATUS[2], while status 0 hits the 全部 entry
        // and shows "房源状态".
        if (mAllStatus[status].contains("全部")) {
            mSaleStateTv.setText("房源状态");
        } else {
            mSaleStateTv.setText(mAllStatus[status]);
        }
        // Highlights each filter cell from the restored request before any popup opens.
        resetAllSelectedView();
        //开始搜索房源列表
        // 刷新
        mPresenter.doSearch(true, false, channel);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The dialog is created only if the base class has none yet, and the share helper reuses
        // it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        mHouseShareHelp = new SecondHouseShareHelp(getActivity(), mLoadingDialog);
    }

    @Override
    public void onAreaDataSuccessful(List<HouseArea> areaList) {
        // If the area window is not built yet, the data is dropped here; showAreaDialog instead
        // reads it from the presenter when it builds the window.
        if (mAreaPopWindow != null) {
            mAreaPopWindow.setData(areaList != null ? areaList : new ArrayList<>());
        }
    }

    /**
     * The window is built once and reused, so its choices persist between openings. Area data is
     * passed at that first build and again when the area request returns, and a null result
     * becomes an empty list.
     */
    private void showAreaDialog(final int selectedId) {
        if (mAreaPopWindow == null) {
            mAreaPopWindow = new AreaPopWindow(getAppCompatActivity(), channel);
            mAreaPopWindow.setClickListener(new AreaPopWindow.OnAreaWindowClickListener() {
                @Override
                public void onPositiveListener(String district, String streetName, String metro) {
                    // Label rule: a real street (non-empty and without 全部) shows the metro if the
                    // metro is real, or the street if the metro contains 全部. An empty metro or a
                    // 全部 street falls back to "区域". For example, street "S" with metro "M" shows
                    // "M", and with metro "全部" shows "S". A list refresh follows in every case.
                    if (!TextUtils.isEmpty(streetName) && !streetName.contains("全部")) {
                        if (!TextUtils.isEmpty(metro)) {
                            if (!metro.contains("全部")) {
                                mAreaStateTv.setText(metro);
                            } else {
                                mAreaStateTv.setText(streetName);
                            }
                        } else {
                            mAreaStateTv.setText("区域");
                        }
                    } else {
                        mAreaStateTv.setText("区域");
                    }
                    // 刷新
                    mSmartRf.autoRefresh();
                }

                @Override
                public void onNegativeListener() {

                }
            });
            mAreaPopWindow.setData(mPresenter.getHouseArea() != null ? mPresenter.getHouseArea() : new ArrayList<>());
        }
        // Anchored under the sale-state cell; dismissing it recomputes only the area highlight
        // from the request.
        new XPopup.Builder(getActivity()).setPopupCallback(new XPopupCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                updateAreaState();
            }
        }).atView(mCustomLevelFl).asCustom(mAreaPopWindow).show();
        // Runs on every opening, after show, not only when the window is first built.
        mAreaPopWindow.setSelectedData();
        // 更新 筛选栏状态
        updateSelectedView(selectedId);
    }

    /**
     * Lazily built and reused; confirming refreshes the list, and dismissing it recomputes the
     * highlight from the bedroom, area and price lists.
     */
    private void showHouseTypePriceDialog(final int selectedId) {
        if (mHouseTypeSalePopWindow == null) {
            mHouseTypeSalePopWindow = new PricePopWindow(getAppCompatActivity(), channel);
            mHouseTypeSalePopWindow.setClickListener(new PricePopWindow.OnPriceWindowClickListener() {
                @Override
                public void onPositiveListener() {
                    // 刷新
                    mSmartRf.autoRefresh();
                }

                @Override
                public void onNegativeListener() {

                }
            });
        }
        new XPopup.Builder(getActivity()).setPopupCallback(new XPopupCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                updateHouseTypePriceSelected();
            }
        }).atView(mCustomLevelFl).asCustom(mHouseTypeSalePopWindow).show();
        mHouseTypeSalePopWindow.setSelectedData();
        // 更新 筛选栏状态
        updateSelectedView(selectedId);
    }

    private void updateHouseTypePriceSelected() {
        // Highlighted when any of the three lists is non-empty, and plain only when all three are
        // empty.
        if (searchRequest.bedroomNum.isEmpty() && searchRequest.houseArea.isEmpty() && searchRequest.houseTotalPrice.isEmpty()) {
            mTypeStateTv.setSelected(false);
        } else {
            mTypeStateTv.setSelected(true);
        }
    }

    private void updateMoreSelected() {
        // Highlighted when any of these fifteen condition lists is non-empty.
        if (searchRequest.infoType.isEmpty() && searchRequest.infoOrientation.isEmpty() && searchRequest.infoElevator.isEmpty() && searchRequest.infoFix.isEmpty()
                && searchRequest.infoEdu.isEmpty() && searchRequest.infoHouse.isEmpty()
                && searchRequest.infoTime.isEmpty() && searchRequest.infoCar.isEmpty() && searchRequest.otherTag.isEmpty()
                && searchRequest.floorCurr.isEmpty() && searchRequest.infoAge.isEmpty()
                && searchRequest.houseCert.isEmpty() && searchRequest.onlyStatus.isEmpty() && searchRequest.loanStatus.isEmpty() && searchRequest.others.isEmpty()) {
            mMoreStateTv.setSelected(false);
        } else {
            mMoreStateTv.setSelected(true);
        }
    }

    /**
     * Same pattern as the price window: built once, confirming refreshes, and dismissing
     * recomputes the more-conditions highlight.
     */
    private void showMoreDialog(final int selectedId) {
        if (mMorePopWindow == null) {
            mMorePopWindow = new MoreConditionPopWindow(getAppCompatActivity(), channel);
            mMorePopWindow.setClickListener(new MoreConditionPopWindow.OnMoreConditionWindowClickListener() {
                @Override
                public void onPositiveListener() {
                    mSmartRf.autoRefresh();
                }

                @Override
                public void onNegativeListener() {

                }
            });
        }
        new XPopup.Builder(getActivity()).setPopupCallback(new XPopupCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                updateMoreSelected();
            }
        }).atView(mCustomLevelFl).asCustom(mMorePopWindow).show();
        mMorePopWindow.setSelectedData();
        // 更新 筛选栏状态
        updateSelectedView(selectedId);
    }

    /**
     * The clicked position is stored directly as the status, so the item order must match
     * mAllStatus indexes. The data is set once at the first build, while the checked position is
     * refreshed from the request on every opening.
     */
    private void showAttacheStateDialog(final int selectedId) {
        if (stateAttachView == null) {
            stateAttachView = new HouseSaleStateAttachView(getActivity());
            stateAttachView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, String status) {
                    // For example, tapping position 1 in browse mode sets status 1 and labels the
                    // cell with that entry; a 全部 entry or an empty name restores "房源状态".
                    searchRequest.status = position;
                    if (!TextUtils.isEmpty(status) && !status.contains("全部")) {
                        mSaleStateTv.setText(status);
                    } else {
                        mSaleStateTv.setText("房源状态");
                    }
                    mSmartRf.autoRefresh();
                }
            });
            stateAttachView.setData(Arrays.asList(mAllStatus));
        }
        stateAttachView.setCheckedPosition(searchRequest.status);
        new XPopup.Builder(getActivity()).setPopupCallback(new XPopupCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                updateSaleState();
            }
        }).atView(mCustomLevelFl).asCustom(stateAttachView).show();
        // 更新 筛选栏状态
        updateSelectedView(selectedId);
    }

    /**
     * PopupWindow-based variant of the status picker, shown below the sort bar. Its checked
     * position is set after it is shown, and its own dismiss listener recomputes the status
     * highlight.
     */
    private void showSaleStateDialog(final int selectedId) {
        if (mPopWindow == null) {
            mPopWindow = new HouseSaleStatePopWindow(getAppCompatActivity());
            mPopWindow.setDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    updateSaleState();
                }
            });
            mPopWindow.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, String status) {
                    searchRequest.status = position;
                    if (!TextUtils.isEmpty(status) && !status.contains("全部")) {
                        mSaleStateTv.setText(status);
                    } else {
                        mSaleStateTv.setText("房源状态");
                    }
                    mSmartRf.autoRefresh();
                }
            });
            mPopWindow.setData(Arrays.asList(mAllStatus));
        }
        mPopWindow.showView(mCustomSortLl, 0, 0);
        mPopWindow.setCheckedPosition(searchRequest.status);
        // 更新 筛选栏状态
        updateSelectedView(selectedId);
    }


    /**
     * 重置为初始化状态
     */
    private void resetAllSelectedView() {
        // Recomputes each cell's highlight purely from searchRequest, dropping any highlight that
        // is only set while a popup is open.
        updateSaleState();
        updateAreaState();
        updateHouseTypePriceSelected();
        updateMoreSelected();
    }

    private void updateSaleState() {
        // In picker mode the status is fixed to the single on-sale entry, so the cell always stays
        // highlighted. In browse mode only status 0 (the 全部 entry) leaves it plain.
        if ("NewHouseListActivity".equals(channel)) {
            mSaleStateTv.setSelected(true);
        } else {
            if (searchRequest.status == 0) {
                mSaleStateTv.setSelected(false);
            } else {
                mSaleStateTv.setSelected(true);
            }
        }
    }

    private void updateAreaState() {
        // Highlighted only when a non-empty first street exists and the district is non-empty
        // without 全部. For example, streets present with district "全部" leave it plain.
        if (searchRequest.streetName.size() > 0 && !TextUtils.isEmpty(searchRequest.streetName.get(0))) {
            if (!TextUtils.isEmpty(searchRequest.districtName) && !searchRequest.districtName.contains("全部")) {
                mAreaStateTv.setSelected(true);
            } else {
                mAreaStateTv.setSelected(false);
            }
        } else {
            mAreaStateTv.setSelected(false);
        }
    }

    /**
     * 根据用户点击的布局, 更新界面显示
     *
     * @param selectedId 被点击布局的 id
     */
    private void updateSelectedView(final int selectedId) {
        // The tapped cell is forced on while its popup opens, and the other three are recomputed
        // from the request. Any other id resets all four.
        switch (selectedId) {
            case R.id.area_state_fl:
                mAreaStateTv.setSelected(true);

                updateSaleState();
                updateHouseTypePriceSelected();
                updateMoreSelected();
                break;
            case R.id.sale_state_fl:
                mSaleStateTv.setSelected(true);

                updateAreaState();
                updateHouseTypePriceSelected();
                updateMoreSelected();
                break;
            case R.id.house_type_sale_fl:
                mTypeStateTv.setSelected(true);

                updateSaleState();
                updateAreaState();
                updateMoreSelected();
                break;
            case R.id.more_state_fl:
                mMoreStateTv.setSelected(true);

                updateSaleState();
                updateAreaState();
                updateHouseTypePriceSelected();
                break;
            default:
                resetAllSelectedView();
                break;
        }
    }

    private void hideAllPopWindow() {
        // Closes any of the four XPopup filter windows that is showing, so that only one is open
        // at a time.
        if (stateAttachView != null && stateAttachView.isShow()) {
            stateAttachView.dismiss();
        }

        if (mAreaPopWindow != null && mAreaPopWindow.isShow()) {
            mAreaPopWindow.dismiss();
        }

        if (mHouseTypeSalePopWindow != null && mHouseTypeSalePopWindow.isShow()) {
            mHouseTypeSalePopWindow.dismiss();
        }

        if (mMorePopWindow != null && mMorePopWindow.isShow()) {
            mMorePopWindow.dismiss();
        }
    }

    @OnClick({R.id.customer_search_iv_clear, R.id.fill_house_tv, R.id.more_state_fl, R.id.house_type_sale_fl,
            R.id.sale_state_fl, R.id.layout_common_title_tv_left, R.id.area_state_fl, R.id.title_add_house, R.id.choose_action_tv, R.id.add_new_second_house,
            2131297001})
    public void onClick(View view) {
        // Each filter cell toggles: tapping it while its window is showing closes it and resets
        // the highlights. Otherwise it hides the keyboard, closes the other windows and opens its
        // own.
        switch (view.getId()) {
            case R.id.layout_common_title_tv_left:
                getActivity().finish();
                break;
            case R.id.customer_search_iv_clear:
                mCustomerSearchEt.setText("");
                break;
            case R.id.title_add_house:
                NewHouseListActivity.startActivity(getActivity());
                break;
            case R.id.fill_house_tv:
                doAddSecondHouse();
                break;
            case R.id.area_state_fl:
                if (mAreaPopWindow != null && mAreaPopWindow.isShow()) {
                    mAreaPopWindow.dismiss();

                    resetAllSelectedView();
                    return;
                }
                hideSoftWindow();
                hideAllPopWindow();
                showAreaDialog(view.getId());
                break;
            case R.id.sale_state_fl:
                if (stateAttachView != null && stateAttachView.isShow()) {
                    stateAttachView.dismiss();
                    resetAllSelectedView();
                    return;
                }
                hideSoftWindow();
                hideAllPopWindow();
                showAttacheStateDialog(view.getId());
                break;
            case R.id.house_type_sale_fl:
                if (mHouseTypeSalePopWindow != null && mHouseTypeSalePopWindow.isShow()) {
                    mHouseTypeSalePopWindow.dismiss();

                    resetAllSelectedView();
                    return;
                }
                hideSoftWindow();
                hideAllPopWindow();
                showHouseTypePriceDialog(view.getId());
                break;
            case R.id.more_state_fl:
                if (mMorePopWindow != null && mMorePopWindow.isShow()) {
                    mMorePopWindow.dismiss();

                    resetAllSelectedView();
                    return;
                }
                hideSoftWindow();
                hideAllPopWindow();
                showMoreDialog(view.getId());
                break;
            case R.id.choose_action_tv:
                // The cast holds only in picker mode, where this button's bar is visible. The
                // shared HouseListModel list is replaced in place with the selection, then
                // HouseListAction is posted before the page closes.
                List<HouseSourceBean> selectedHouseBeanList = ((EditHouseSourceAdapter) mSimpleHouseAdapter).getSelectedHouseBeanList();
                HouseListModel.getInstance().getHouseInfoList().clear();
                HouseListModel.getInstance().getHouseInfoList().addAll(selectedHouseBeanList);
                EventBus.getDefault().post(new HouseListAction());
                getActivity().finish();
                break;
            case R.id.add_new_second_house:
                CommunitySearchActivity.startActivity(getActivity(), "channel_from_add");
            default:
                break;
        }
    }

    private void doAddSecondHouse() {
        // A fresh PopupWindow is built on every call. Each of its two choices opens the community
        // search with type "1" or "2" and then dismisses the menu.
        PopupWindow popupWindow = new PopupWindow(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_second_house_create_house, null);
        LinearLayout newHouseLayout = (LinearLayout) view.findViewById(R.id.layout_second_house_create_house_ll_new);
        LinearLayout secondHandLayout = (LinearLayout) view.findViewById(R.id.layout_second_house_create_house_ll_second_hand);
        newHouseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunitySearchActivity.startActivity(getActivity(), "channel_from_add", "1");
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        secondHandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunitySearchActivity.startActivity(getActivity(), "channel_from_add", "2");
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        // Outside touches and focus let a tap elsewhere or the back key dismiss the menu, which
        // triggers the alpha restore below.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(mPlaceHolderView, 0, 0);

        //设置父页面背景透明度
        setBackgroundAlpha((Activity) getContext(), 0.6f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置父页面背景透明度
                setBackgroundAlpha((Activity) getContext(), 1f);
            }
        });
    }

    //设置屏幕背景透明效果   alpha为透明度
    public static void setBackgroundAlpha(Activity act, float alpha) {
        // Writes the alpha into the window's layout attributes; 1f is fully opaque.
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        lp.alpha = alpha;
        act.getWindow().setAttributes(lp);
    }


    /**
     * Delivered on the main thread because it drives the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshSecondHouseList action) {
        mSmartRf.autoRefresh();
    }

    /**
     * Uses the default posting thread mode, so it runs on the poster's thread. onSearchResult
     * posts this event from the main thread. For example, three checked rows show "3/8"; the cast
     * requires picker mode.
     */
    @Subscribe
    public void onChooseHouse(HouseListChooseAction action) {
        int selectedCount = ((EditHouseSourceAdapter) mSimpleHouseAdapter).getSelectedHouseBeanList().size();
        mChooseNumTv.setText(selectedCount + "/8");
    }

    @Override
    public void onStartLoading(String action) {
        // Hides a stale empty view as soon as a new request begins.
        if (emptyViewContainer.getVisibility() == View.VISIBLE) {
            emptyViewContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailed(String code, String msg, String action) {
        // With no rows, the error replaces the list in the empty view; with rows, a toast keeps
        // them visible. Without a message, the common load-error string is used. Either way the
        // pending refresh or load-more is finished after 50 ms.
        showContentStatus();
        if (mPresenter.getList().isEmpty()) {
            emptyViewContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(msg)) {
                mEmptyTv.setText(msg);
            } else {
                mEmptyTv.setText(getResources().getString(R.string.common_load_error));
            }
        } else {
            emptyViewContainer.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showMidleToast(msg);
            } else {
                ToastUtil.showMidleToast(getResources().getString(R.string.common_load_error));
            }
        }
        if (mSmartRf.isRefreshing()) {
            mSmartRf.finishRefresh(50);
        } else {
            mSmartRf.finishLoadmore(50);
        }
        // Only the "update_status" action shows the loading dialog, so only it needs the dialog
        // hidden here.
        if ("update_status".equals(action)) {
            hideLoadDialog();
        }
    }

    /**
     * 请求 房源 列表。
     *
     * @param isRefresh 是否是刷新。true 是 false 否
     */
    private void requestHouseList(boolean isRefresh) {
        // Refresh resets the page number and load-more increments it; the presenter keeps the page
        // count.
        if (isRefresh) {
            mPresenter.resetPageNo();
        } else {
            mPresenter.increasePageNo();
        }
        mPresenter.doSearch(isRefresh, false, channel);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PHONE_CALL_CODE:
                // On grant, dials mPhoneNumber and expects the result under
                // CODE_REQUEST_PHONE_CALL; on denial, only a toast is shown.
                if (CommonUtils.isAllPermissionGranted(grantResults)) {
                    PhoneCallUtils.callPhoneDirectlyForResult(this, mPhoneNumber, CODE_REQUEST_PHONE_CALL);
                } else {
                    ToastUtil.showMidleToast("授权电话权限失败!");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_REQUEST_PHONE_CALL:
                // Only RESULT_CANCELED marks a finished call; onResume then acts on the flag.
                if (resultCode == Activity.RESULT_CANCELED) {
                    isHasDial = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到跟进客户页面
     */
    private void jumpToFollowCustomer() {
        // 跳转到跟进客户页面.
        FollowCustomerDetailInfo clientDetailInfo = new FollowCustomerDetailInfo();
        // Requires mClickCustomer to be non-null, since all three of its getters are dereferenced.
        clientDetailInfo.customerName = mClickCustomer.getClientName();
        clientDetailInfo.fromType = "VALUE_FROM_TYPE_CALL";
        clientDetailInfo.phoneNumber = mClickCustomer.getClientNumber();
        clientDetailInfo.customerId = mClickCustomer.getCustid();
        FollowCustomerActivity.startActivity(getContext(), clientDetailInfo);
    }

    /**
     * Marks, in place, each returned row whose id equals the id of an already selected listing,
     * and returns the same list. A null or empty list passes through unchanged. Ids must be
     * non-null, because equals is called on each row's id. The scan is nested, costing rows ×
     * selected comparisons.
     */
    private List<HouseSourceBean> transformIfFromNewHouseList(List<HouseSourceBean> list) {
        if (list == null || list.size() == 0) {
            return list;
        }
        List<HouseSourceBean> houseBeanList = ((EditHouseSourceAdapter) mSimpleHouseAdapter).getSelectedHouseBeanList();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < houseBeanList.size(); j++) {
                if (list.get(i).id.equals(houseBeanList.get(j).id)) {
                    list.get(i).selected = true;
                    break;
                }
            }
        }
        return list;
    }

    /**
     * Clears the list on a refresh and then appends the page. A "no more data" toast appears only
     * when the page is empty but earlier rows exist. The empty-view text depends on isSearch. The
     * adapter is notified once at the end.
     */
    @Override
    public void onSearchResult(boolean isRefresh, boolean isSearch, HouseSourceListBean result) {
        try {
            showContentStatus();
            // Checks both the layout's own refreshing state and the caller's flag, so a refresh
            // from either source replaces the rows instead of appending.
            if (mSmartRf.isRefreshing() || isRefresh) {
                mPresenter.clearList();
            }
            if (result != null) {
                if ("NewHouseListActivity".equals(channel)) {
                    mPresenter.addList(transformIfFromNewHouseList(result.list));
                    // Lets onChooseHouse recount the checked rows after the new page is marked.
                    EventBus.getDefault().post(new HouseListChooseAction());
                } else {
                    mPresenter.addList(result.list);
                }
            }
            if (mSmartRf.isRefreshing()) {
                mSmartRf.finishRefresh(50);
            } else {
                mSmartRf.finishLoadmore(50);
            }
            if (result == null || result.list == null || result.list.isEmpty()) {
                if (!mPresenter.getList().isEmpty()) {
                    ToastUtil.showMidleToast(getResources().getString(R.string.no_more_data));
                }
            }
            if (mPresenter.getList().size() <= 0) {
                if (isSearch) {
                    mEmptyTv.setText("搜索不到相关结果");
                } else {
                    mEmptyTv.setText("暂无房源信息");
                }
                emptyViewContainer.setVisibility(View.VISIBLE);
            } else {
                emptyViewContainer.setVisibility(View.GONE);
            }
            mSimpleHouseAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 处理网络错误信息
        showNetworkErrorTips(false);
    }

    @Override
    public void onComplete(String action) {

    }

    @Override
    public void onClickShare(int position, HouseSourceBean houseBean) {
        if (mHouseShareHelp != null) {
            houseBean.shareActivation = "SHARE_TYPE_FROM_SECOND_HANDLE";
            QLog.e(houseBean.toString());
            mHouseShareHelp.showSharePanel(houseBean);
        }
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_house_source;
    }

    @Override
    protected IView getIView() {
        return this;
    }

    /**
     * No title bar options are given, because isHideTitleBar returns true.
     */
    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    protected void initTitleBar() {

    }

    @Override
    protected boolean isHideTitleBar() {
        return true;
    }
}
