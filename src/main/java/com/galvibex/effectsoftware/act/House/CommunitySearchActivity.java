/*
 * Lets the user pick a residential community in three ways: by keyword search in the chosen city,
 * from a nearby list built from a location fix, or by creating a new one in a dialog. Once a
 * community is picked, the screen hands it back and closes. initView registers on RxBus, asks for
 * location permissions and starts the location client. The location event drives two things:
 * loading nearby communities and resolving the local city name. Typing drives paged searches
 * through the presenter, which holds the page number and the accumulated result list and answers
 * through the view callbacks below. Saved search words are stored and reloaded through the same
 * presenter. toNewHouse routes the choice by the caller's channel, and onDestroy undoes the RxBus
 * registration.
 */
package com.galvibex.effectsoftware.act.House;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.rxbus.annotation.Subscribe;
import cn.melvetix.rxbus.annotation.Tag;
import cn.melvetix.rxbus.thread.EventThread;
import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.SoftInputUtils;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recycler.CommunitySearchAdapter;
import com.galvibex.effectsoftware.common.GlobalApp;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.contract.city.ICitySelectorContract;
import com.galvibex.effectsoftware.data.contract.secondhouse.SecondHouseSearchContract;
import com.galvibex.effectsoftware.data.db.SecondHouseSearch;
import com.galvibex.effectsoftware.data.entity.house.SecondHandHouseDetail;
import com.galvibex.effectsoftware.data.model.SecondHandHouseModel;
import com.galvibex.effectsoftware.data.presenter.city.CitySelectorPresenter;
import com.galvibex.effectsoftware.data.presenter.secondhouse.SecondHouseSearchPresenter;
import com.galvibex.effectsoftware.data.request.SecondAreaSearchRequest;
import com.galvibex.effectsoftware.data.request.city.LocalCityRequest;
import com.galvibex.effectsoftware.data.request.house.LoadAreaRequest;
import com.galvibex.effectsoftware.data.request.house.LoadProvinceCityRequest;
import com.galvibex.effectsoftware.data.request.house.SaveNewHouseRequest;
import com.galvibex.effectsoftware.data.request.shop.SecondNearAreaRequest;
import com.galvibex.effectsoftware.data.response.SecondAreaSearchResponse;
import com.galvibex.effectsoftware.data.response.city.LocalCityInfo;
import com.galvibex.effectsoftware.data.response.house.ProvinceCityInfo;
import com.galvibex.effectsoftware.data.response.house.SecondHouseCreateInfo;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;
import com.galvibex.effectsoftware.widget.bottomdialog.SecondHouseCityPickerDialog;
import com.galvibex.effectsoftware.widget.centerDialog.SecondHouseCreateCenterDialog;
import com.galvibex.effectsoftware.widget.cityPicker.entity.AreaInfos;
import com.galvibex.effectsoftware.widget.cityPicker.entity.CityInfo;
import com.galvibex.effectsoftware.widget.cityPicker.entity.ProvinceInfo;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observer;

/**
 * 选择小区：支持小区搜索、周边小区和新增小区
 */
public class CommunitySearchActivity extends AbsTemplateActivity<SecondHouseSearchContract.ISecondHouseSearchView, SecondHouseSearchPresenter> implements SecondHouseSearchContract.ISecondHouseSearchView, EasyPermissions.PermissionCallbacks {
    /**
     * Intent extra key naming the caller. toNewHouse compares its value with the two channel
     * constants below. Any other value, or none, means a selection only records the search word
     * and closes the screen.
     */
    public static final String CHANNEL_FROM_KEY = "channel_from_key";
    public static final String CHANNEL_FROM_COMMUNITY = "channel_from_community";//二手房详情页选择小区
    public static final String CHANNEL_FROM_ADD = "channel_from_add";//添加二手房选择小区
    /**
     * Intent extra whose value is copied into the new detail's houseAgeType on the add path.
     * mHouseType keeps VALUE_HOUSE_TYPE_NEW when the extra is absent.
     */
    public static final String KEY_HOUSE_TYPE = "KEY_HOUSE_TYPE";
    public static final String VALUE_HOUSE_TYPE_NEW = "1";
    public static final String VALUE_HOUSE_TYPE_SECOND_HAND = "2";
    /**
     * Replaced in initTitleBar by the extra, which is null when the extra is absent. The
     * constant-first equals checks in toNewHouse then just return false.
     */
    private String mChannel = "";
    private String mHouseType = VALUE_HOUSE_TYPE_NEW;
    private static final int REQUEST_CODE_LOCATION_PERMISSIONS = 1;
    @BindView(R.id.act_community_search_tv_cityName)
    TextView tvCityName;
    @BindView(R.id.act_community_search_tv_create)
    TextView tvCreate;
    @BindView(R.id.smart_rf)
    SmartRefreshLayout mSmartRf;
    @BindView(R.id.refresh_rv)
    RecyclerView mRefreshRv;
    @BindView(R.id.act_community_search_tv_list_empty_tv)
    TextView mEmptyTv;
    @BindView(R.id.act_community_search_rv_near_community_list)//周边小区列表
            RecyclerView mRvNearCommunity;
    @BindView(R.id.act_community_search_ll_near_community)//周边小区容器
            LinearLayout mllNearCommunity;

    @BindView(R.id.customer_search_iv_clear)
    ImageView mSearchIvClear;

    @BindView(R.id.customer_search_cancel_tv)
    TextView mSearchCancelTv;

    @BindView(R.id.customer_search_et)
    EditText mCustomerSearchEt;

    @BindView(R.id.customer_search_container)
    View mSearchContainer;

    @BindView(R.id.house_search_title_rl)
    View mHouseSearchTitleRl;

    @BindView(R.id.customer_hot_word_ll)
    LinearLayout mCustomerHotWordLl;

    @BindView(R.id.customer_search_hv)
    TagFlowLayout mSearchHv;

    private CommunitySearchAdapter mSearchAdapter;//搜索实例

    private CommunitySearchAdapter mNearAdapter;//周边小区实例

    /**
     * Backing list for mNearAdapter; onGetNearAreaSuccessful clears and refills it in place.
     */
    private List<SecondAreaSearchResponse> nearAreas = new ArrayList<>();
    /**
     * Saved search words shown as tags. The list given to HotWordsAdapter is changed in place, and
     * notifyDataChanged is called after each change.
     */
    private List<SecondHouseSearch> secondHouseSearches = new ArrayList<>();
    /**
     * City sent with searches and with the create-community district lookup. It starts from login
     * info in initView and can later be replaced by the location lookup or the city picker.
     */
    private String cityName = "广州";
    /**
     * City resolved for the device. setNearCommunityState shows the nearby list only while
     * cityName equals this value. The picker changes cityName but never this field.
     */
    private String localCityName = "";
    private HotWordsAdapter mHotAdapter;

    /**
     * Overload without a house type, so mHouseType stays VALUE_HOUSE_TYPE_NEW.
     */
    public static void startActivity(Context context, String channelInfo) {
        Intent intent = new Intent(context, CommunitySearchActivity.class);
        intent.putExtra(CHANNEL_FROM_KEY, channelInfo);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String channelType,String houseType) {
        Intent intent = new Intent(context, CommunitySearchActivity.class);
        intent.putExtra(CHANNEL_FROM_KEY, channelType);
        intent.putExtra(KEY_HOUSE_TYPE,houseType);
        context.startActivity(intent);
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        // No options object; the title and back action are set in initTitleBar through the helper
        // instead.
        return null;
    }

    @Override
    protected void initTitleBar() {
        // Reads the channel and house type from the launching intent before configuring the title
        // bar.
        if (getIntent() != null) {
            mChannel = getIntent().getStringExtra(CHANNEL_FROM_KEY);
            String houseType = getIntent().getStringExtra(KEY_HOUSE_TYPE);
            if (houseType != null) {
                mHouseType = houseType;
            }
        }
        // Only a CommonTitleBarHelp gets the title and the back-finishes-screen listener.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            CommonTitleBarHelp abstractTitleBarHelp = (CommonTitleBarHelp) this.mAbsTitleBarHelp;
            abstractTitleBarHelp.setTitle("选择小区");
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });
        }

    }

    @Override
    protected void initData() {
        showContentStatus();
        // Loads the saved words for the current user; they arrive in onLoadHouseHotWordSuccessful.
        mPresenter.getHotWord(UserDataCacheManager.getInstance().getUserId());
    }

    @Override
    protected void initView() {
        // Registering makes onBDLocation receive location events; onDestroy unregisters.
        RxBus.get().register(this);
        // Asks for location permission before starting the client. The grant and deny callbacks
        // each restart the client, so a later fix can use the new permission state.
        requestLocationPermissions();
        // This dialog is hidden by onGetNearAreaSuccessful or onGetNearAreaFail, which both follow
        // a location event.
        showLoadDialog();
        GlobalApp.getInstance().getLocationClient().start();
        // Falls back to the default city when the login city is empty.
        cityName = TextUtils.isEmpty(UserDataCacheManager.getInstance().getLoginInfo().cityName) ? "广州" : UserDataCacheManager.getInstance().getLoginInfo().cityName;
        tvCityName.setText(cityName);
        // Starts equal to cityName, so the nearby section stays visible until another city is
        // picked.
        localCityName = cityName;


        // Taps in both the search list and the nearby list go through toNewHouse.
        mSearchAdapter = new CommunitySearchAdapter(this);
        mSearchAdapter.setListener(new CommunitySearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SecondAreaSearchResponse info) {
                toNewHouse(info);
            }
        });
        // Both pull gestures are off; the refresh and load-more listeners attached at the end of
        // initView stay in place.
        mSmartRf.setEnableRefresh(false);
        mSmartRf.setEnableLoadmore(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRefreshRv.setLayoutManager(layoutManager);
        mRefreshRv.setAdapter(mSearchAdapter);

        mNearAdapter = new CommunitySearchAdapter(this);
        mNearAdapter.setListener(new CommunitySearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SecondAreaSearchResponse info) {
                toNewHouse(info);
            }
        });
        mRvNearCommunity.setLayoutManager(new LinearLayoutManager(this));
        mRvNearCommunity.setAdapter(mNearAdapter);


        mHotAdapter = new HotWordsAdapter(secondHouseSearches);
        mSearchHv.setAdapter(mHotAdapter);

        mSearchHv.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Positions past the end of the word list are consumed and ignored.
                if (position > secondHouseSearches.size() - 1) {
                    return true;
                }
                mCustomerSearchEt.setText(secondHouseSearches.get(position).getContent());
                // Puts the cursor after the filled-in word before searching.
                mCustomerSearchEt.setSelection(mCustomerSearchEt.getText().length());
                doSearch(true);
                SoftInputUtils.hideSoftForWindow(CommunitySearchActivity.this);
                return true;
            }
        });

        mCustomerSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box returns to the idle view: presenter list and results cleared,
                // saved words reloaded and shown, result container hidden, nearby section restored
                // by city.
                if (TextUtils.isEmpty(s)) {//不显示清空按钮
                    mPresenter.clearList();
                    mSearchAdapter.setDataList(new ArrayList<SecondAreaSearchResponse>());
                    mCustomerHotWordLl.setVisibility(View.VISIBLE);
                    mPresenter.getHotWord(UserDataCacheManager.getInstance().getUserId());

                    mSearchContainer.setVisibility(View.GONE);//列表容器

                    setNearCommunityState(cityName);

                } else {
                    // Each non-empty change searches from page one; typing two characters sends
                    // two requests.
                    doSearch(true);
                }

                // The clear icon is shown only while there is text.
                mSearchIvClear.setVisibility(!TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mCustomerSearchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on Enter key-down, so one press saves and searches once. Returns
                // false, so the event still reaches the EditText.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    if (TextUtils.isEmpty(mCustomerSearchEt.getText())) {
                    } else {//搜索
                        // A non-empty Enter stores the trimmed text with the current time as a
                        // saved word; onSaveHouseHotWordSuccessful reloads the tags when the save
                        // reports true.
                        SecondHouseSearch entity = new SecondHouseSearch();
                        entity.setUserId(UserDataCacheManager.getInstance().getUserId());
                        entity.setContent(mCustomerSearchEt.getText().toString().trim());
                        entity.setLastUpdateTime(System.currentTimeMillis());
                        mPresenter.saveHotWord(UserDataCacheManager.getInstance().getUserId(), entity);
                        doSearch(true);
                    }

                }
                return false;
            }
        });


        mSmartRf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                doSearch(true);
            }
        });

        mSmartRf.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                doSearch(false);
            }
        });

    }

    /**
     * Routes a chosen community by channel. From the detail page, the shared detail held by
     * SecondHandHouseModel is edited and posted on EventBus. From the add flow, a fresh detail is
     * stored in the model and the building-number screen opens with it. Either way the search text
     * is saved as a word and the screen closes.
     */
    private void toNewHouse(SecondAreaSearchResponse info) {
        if (CHANNEL_FROM_COMMUNITY.equals(mChannel)) {//二手房详情(修改小区)
            SecondHandHouseDetail detail = SecondHandHouseModel.getInstance().getHouseDetail();
            detail.housingId = info.id;
            detail.estateName = info.title;
            EventBus.getDefault().post(detail);
        } else if (CHANNEL_FROM_ADD.equals(mChannel)) {//添加二手房(楼号)
            SecondHandHouseDetail detail = new SecondHandHouseDetail();
            // The new detail is handed to the model first and filled afterwards.
            SecondHandHouseModel.getInstance().setHouseDetail(detail);
            detail.housingId = info.id;
            detail.estateName = info.title;
            detail.houseAgeType = mHouseType;
            Intent intent = BuildingNumberActivity.launchBuildingNumberActivity(this, "VALUE_BUILD_NUMBER_FROME_TYPE_NEW", detail);
            startActivity(intent);
        }

        // Saves the word here too, so picking a result records the keyword even without pressing
        // Enter.
        if (!TextUtils.isEmpty(mCustomerSearchEt.getText())) {
            SecondHouseSearch entity = new SecondHouseSearch();
            entity.setUserId(UserDataCacheManager.getInstance().getUserId());
            entity.setContent(mCustomerSearchEt.getText().toString().trim());
            entity.setLastUpdateTime(System.currentTimeMillis());
            mPresenter.saveHotWord(UserDataCacheManager.getInstance().getUserId(), entity);
        }

        // Runs for every channel, including unknown ones.
        finish();
    }

    /**
     * 搜索小区
     *
     * @param isRefresh 是否从第一页重新搜索
     */
    private void doSearch(boolean isRefresh) {
        // Empty text only shows a toast, and no network only shows the error toast. The page
        // counter changes before the request is built. The keyword is sent untrimmed, unlike saved
        // words.
        if (TextUtils.isEmpty(mCustomerSearchEt.getText())) {
            ToastUtil.showMidleToast("搜索内容不能为空");
        } else {
            if (NetWorkUtils.isNetAvailable(this)) {
                if (isRefresh) {
                    // The page counter lives in the presenter: refresh resets it, load-more
                    // advances it. onSearchAreaResult then uses isRefresh to decide whether to
                    // drop earlier results.
                    mPresenter.resetPageNo();
                } else {
                    mPresenter.increasePageNo();
                }
                SecondAreaSearchRequest request = new SecondAreaSearchRequest();
                request.keyword = mCustomerSearchEt.getText().toString();
                request.city = cityName;
                mPresenter.searchByArea(isRefresh, request);
            } else {
                ToastUtil.showMidleToast(getResources().getString(R.string.net_error));
            }
        }
    }

    @OnClick({R.id.act_community_search_tv_cityName, R.id.customer_search_cancel_tv,
            R.id.act_community_search_tv_create,R.id.customer_search_iv_clear,R.id.community_search_clear_tv
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.community_search_clear_tv://清空热词
                // Clears the saved words through the presenter; onClearHotWord then empties the
                // tags.
                mPresenter.clearHotWord();
                break;
            case R.id.customer_search_iv_clear://清空
                // Setting empty text fires onTextChanged, which resets the screen to its idle
                // view.
                mCustomerSearchEt.setText("");
                break;
            case R.id.customer_search_cancel_tv://取消搜索页面
                finish();
                break;
            case R.id.act_community_search_tv_cityName://切换城市
                // Hides the keyboard and loads the province and city list. loadProvinceCitySuccess
                // opens the picker, and both success and failure hide the load dialog.
                SoftInputUtils.hideSoftForWindow(this.getContext());
                showLoadDialog();
                LoadProvinceCityRequest request = new LoadProvinceCityRequest();
                mPresenter.loadProvinceCity(request);
                break;
            case R.id.act_community_search_tv_create://新增小区
                doCreateArea();
                break;
            default:
                break;
        }
    }

    /**
     * Loads the districts of the current city straight from ESRetrofitWrapper rather than the
     * presenter. onNext hides the dialog and opens the create dialog with them; onError hides it
     * and toasts the exception message.
     */
    private void doCreateArea() {
        LoadAreaRequest request = new LoadAreaRequest();
        request.city = cityName;
        showLoadDialog();
        ESRetrofitWrapper.getInstance().loadArea(request).subscribe(new Observer<AreaInfos>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                hideLoadDialog();
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onNext(AreaInfos areaInfos) {
                hideLoadDialog();
                showCreateHouse(cityName, areaInfos);
            }
        });
    }


    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_community_search;
    }

    @Override
    protected SecondHouseSearchPresenter createPresenter() {
        return new SecondHouseSearchPresenter();
    }

    @Override
    protected IView getIView() {
        return this;
    }

    @Override
    public void onStartLoading(String message) {

    }

    @Override
    public void onComplete(String message) {

    }

    @Override
    public void onFailed(String errorCode, String errorMessage, String rawData) {
        // Uses the generic load-error text when the server message is empty.
        if (TextUtils.isEmpty(errorMessage)) {
            ToastUtil.showMidleToast(getResources().getString(R.string.common_load_error));
        } else {
            ToastUtil.showMidleToast(errorMessage);
        }
    }

    @Override
    public void onSearchAreaResult(boolean isRefresh, List<SecondAreaSearchResponse> list) {
        // A refresh, by flag or gesture, drops earlier pages before the new page is appended.
        if (mSmartRf.isRefreshing() || isRefresh) {
            mPresenter.clearList();
        }
        if (null != list) {
            mPresenter.addList(list);
        }
        // Reads the refreshing state before finishing it. With both gestures disabled, plain
        // searches take the finishLoadmore branch.
        if (mSmartRf.isRefreshing()) {
            mSmartRf.finishRefresh();
        } else {
            mSmartRf.finishLoadmore();
        }
        // The no-more toast appears only when an empty page follows earlier results.
        if ((null == list || list.isEmpty()) && !mPresenter.getList().isEmpty()) {
            ToastUtil.showMidleToast(getResources().getString(R.string.no_more_data));
        }
        if (mPresenter.getList().size() <= 0) {
            mEmptyTv.setVisibility(View.VISIBLE);
            mSearchAdapter.setDataList(new ArrayList<SecondAreaSearchResponse>());
            mSearchContainer.setVisibility(View.VISIBLE);
            mEmptyTv.setText("没找到相关小区~");
            tvCreate.setVisibility(View.VISIBLE);//显示新增小区
        } else {
            mEmptyTv.setVisibility(View.GONE);
            tvCreate.setVisibility(View.GONE);
            mSearchContainer.setVisibility(View.VISIBLE);
        }
        // Any result hides the nearby section and the saved words, leaving only the result list.
        mllNearCommunity.setVisibility(View.GONE);
        mCustomerHotWordLl.setVisibility(View.GONE);
        mSearchAdapter.setDataList(mPresenter.getList());
    }

    @Override
    public void onSearchAreaResultFail(String info) {
        mEmptyTv.setText("搜索失败，请稍后重试");
        tvCreate.setVisibility(View.GONE);
        mEmptyTv.setVisibility(View.VISIBLE);
        mSearchAdapter.setDataList(new ArrayList<SecondAreaSearchResponse>());
        mSearchContainer.setVisibility(View.VISIBLE);
        mllNearCommunity.setVisibility(View.GONE);
        mCustomerHotWordLl.setVisibility(View.GONE);
    }

    //周边小区查询
    @Subscribe(tags = {@Tag("rxbus_tagbd_location")}, thread = EventThread.MAIN_THREAD)
    public void onBDLocation(SecondNearAreaRequest data) {
        mPresenter.getNearAreaData(data);
        doLoadCityName(data);
    }

    private void doLoadCityName(SecondNearAreaRequest data) {
        // Does nothing for a null request, and skips the lookup unless both longitude and latitude
        // are non-empty.
        if (null == data) {
            return;
        }
        if (!TextUtils.isEmpty(data.lng) && !TextUtils.isEmpty(data.lat)) {
            LocalCityRequest request = new LocalCityRequest();
            request.cityName = data.cityName;
            request.lng = data.lng;
            request.lat = data.lat;
            // A separate CitySelectorPresenter is created for each lookup.
            CitySelectorPresenter presenter = new CitySelectorPresenter();
            presenter.loadCityName(request, new ICitySelectorContract.ILoadCityView() {
                @Override
                public void onLoadCitySuccess(LocalCityInfo cityInfo) {
                    // A non-empty resolved name replaces both cityName and localCityName, so the
                    // nearby section stays visible. A failed lookup keeps the current city.
                    if (tvCityName != null && cityInfo != null && !TextUtils.isEmpty(cityInfo.cityName)) {
                        tvCityName.setText(cityInfo.cityName);
                        cityName = cityInfo.cityName;
                        localCityName = cityInfo.cityName;
                    }
                }

                @Override
                public void onLoadCityFail(String errorCode, String errorMessage) {

                }
            });
        }
    }

    @Override
    public void onGetNearAreaSuccessful(List<SecondAreaSearchResponse> list) {
        // A null list leaves the nearby adapter empty.
        nearAreas.clear();
        if (null != list) {
            nearAreas.addAll(list);
        }
        mNearAdapter.setDataList(nearAreas);
        hideLoadDialog();
    }

    @Override
    public void onGetNearAreaFail(String info) {
        hideLoadDialog();
    }

    @Override
    public void onLoadHouseHotWordSuccessful(List<SecondHouseSearch> data) {
        // Only a non-empty result replaces the tags. A null or empty one hides the section but
        // leaves the old entries in the list.
        if (data != null && data.size() > 0) {
            secondHouseSearches.clear();
            secondHouseSearches.addAll(data);
            mHotAdapter.notifyDataChanged();
        } else {
            mCustomerHotWordLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveHouseHotWordSuccessful(boolean data) {
        // Reloads the tags only when the save reports true.
        if (data) {
            mPresenter.getHotWord(UserDataCacheManager.getInstance().getUserId());
        }

    }


    @Override
    public void onClearHotWord() {
        // Empties the local list and hides the section once the presenter reports the words
        // cleared.
        secondHouseSearches.clear();
        mHotAdapter.notifyDataChanged();
        mCustomerHotWordLl.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Hands the result to EasyPermissions, which calls the granted or denied callback and
        // re-runs the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Restarts location so the next fix uses the granted permission.
        GlobalApp.getInstance().getLocationClient().restart();
        Log.i("location", "lonPermissionsGranted");
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Shows at most one toast: the first denied location permission found while the GPS
        // provider is off triggers it, then the loop breaks. Location restarts either way.
        for (String per : perms) {
            if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(per) ||
                    Manifest.permission.ACCESS_FINE_LOCATION.equals(per)) {
                LocationManager locationManager
                        = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    ToastUtil.showMidleToast("定位权限未开启,定位可能不准");
                    break;
                }
            }
        }
        GlobalApp.getInstance().getLocationClient().restart();
    }

    /**
     * EasyPermissions calls this again once every permission for this code is granted.
     * hasPermissions is then true, so nothing is requested twice.
     */
    @AfterPermissionGranted(REQUEST_CODE_LOCATION_PERMISSIONS)
    private void requestLocationPermissions() {
        String[] per = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        if (!EasyPermissions.hasPermissions(this, per)) {
            EasyPermissions.requestPermissions(this, "请开启定位相关的权限",
                    REQUEST_CODE_LOCATION_PERMISSIONS, per);
        }
    }

    @Override
    public void loadProvinceCitySuccess(List<ProvinceCityInfo> provinceCityInfos) {
        // Opens the city picker, then hides the load dialog.
        showCityPicker(provinceCityInfos);
        hideLoadDialog();
    }

    @Override
    public void loadProvinceCityFail(String errorCode, String errorMessage) {
        hideLoadDialog();
    }

    @Override
    public void saveNewHouseSuccess(SecondHouseCreateInfo info) {
        // Closes the create dialog and treats the new community as picked. The compiler accepts
        // SecondHouseCreateInfo here as a SecondAreaSearchResponse.
        if (mCreateHouseDialog != null) {
            mCreateHouseDialog.dismiss();
        }
        toNewHouse(info);
    }

    @Override
    public void saveNewHouseFail(String errorCode, String errorMessage) {
        ToastUtil.show(errorMessage);
    }

    /**
     * Confirming sends a save request in which the alias goes to boroughAddress and the district
     * and street codes go to area and street. The popup is kept in mCreateHouseDialog so
     * saveNewHouseSuccess can dismiss it, while saveNewHouseFail only toasts and leaves it open.
     */
    private void showCreateHouse(String cityName, AreaInfos areaInfos) {
        SecondHouseCreateCenterDialog dialog = new SecondHouseCreateCenterDialog(this, cityName, areaInfos);
        dialog.setClickConfirmListener(new SecondHouseCreateCenterDialog.ClickConfirmListener() {
            @Override
            public void onClickConfirm(String houseName, String houseAlias, String city, String areaCode, String streetCode) {
                SaveNewHouseRequest request = new SaveNewHouseRequest();
                request.title = houseName;
                request.boroughAddress = houseAlias;
                request.city = city;
                request.area = areaCode;
                request.street = streetCode;
                mPresenter.saveNewHouse(request);
            }
        });
        mCreateHouseDialog = new XPopup.Builder(CommunitySearchActivity.this).asCustom(dialog).show();
    }

    /**
     * A confirmed city updates the label and cityName but not localCityName, so nearby visibility
     * follows the comparison in setNearCommunityState. The current results are not searched again;
     * the next search uses the new city. A null city just closes the dialog.
     */
    private void showCityPicker(List<ProvinceCityInfo> datas) {
        SecondHouseCityPickerDialog dialog = new SecondHouseCityPickerDialog(this, datas);
        dialog.setOnConfirmClick(new SecondHouseCityPickerDialog.IConfirmClickListener() {
            @Override
            public void onConfirmClickListener(ProvinceInfo provinceInfo, CityInfo cityInfo) {
                if (cityInfo != null) {
                    tvCityName.setText(cityInfo.cityName);
                    cityName = cityInfo.cityName;
                    if (!TextUtils.isEmpty(cityInfo.cityName)) {
                        setNearCommunityState(cityInfo.cityName);
                    }
                }
                dialog.dismiss();
            }
        });
        new XPopup.Builder(this).asCustom(dialog).show();
    }


    /**
     * An empty name or one equal to localCityName shows the nearby section; any other hides it.
     * For example, with local city A, picking B hides it and picking A again shows it.
     */
    private void setNearCommunityState(String cityName) {
        if (TextUtils.isEmpty(cityName)) {
            if (mllNearCommunity != null) {
                mllNearCommunity.setVisibility(View.VISIBLE);
            }
        } else {
            if (cityName.equals(localCityName)) {
                if (mllNearCommunity != null) {
                    mllNearCommunity.setVisibility(View.VISIBLE);
                }
            } else {
                if (mllNearCommunity != null) {
                    mllNearCommunity.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Popup returned by XPopup for the create dialog, kept so a successful save can close it.
     */
    private BasePopupView mCreateHouseDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // An exception from unregistering is only printed, so teardown still completes.
            RxBus.get().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner adapter that inflates one TextView per saved word and shows its content; the tag click
     * listener maps each position back to secondHouseSearches.
     */
    public class HotWordsAdapter extends TagAdapter<SecondHouseSearch> {
        public HotWordsAdapter(List<SecondHouseSearch> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position,
                            SecondHouseSearch data) {
            // The cast needs the item layout's root view to be a TextView.
            TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_search_history_hot_tv_item,
                            parent, false);
            tv.setText(data.getContent());
            return tv;
        }
    }

}
