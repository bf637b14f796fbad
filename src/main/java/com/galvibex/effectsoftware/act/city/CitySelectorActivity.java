/*
 * Shows a searchable, alphabetically indexed city list with a located-city entry at the top, and
 * lets the user confirm a city, which is stored in the user cache before MainActivity is opened.
 * initData registers for bus events, starts location, seeds the hot cities and a placeholder
 * located city, builds the list views and asks the presenter for the city list.
 * onCitySelectorSuccess turns the returned items into City entries, sorts them and appends them
 * after the located entry. Location results arrive on the "rxbus_tagbd_location" bus tag, are
 * resolved to a city name by the presenter and passed to the adapter as a new locate state. Typing
 * in the search box swaps the adapter data for name matches, and clearing it restores the full
 * list.
 */
package com.galvibex.effectsoftware.act.city;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.common.GlobalApp;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.contract.city.ICitySelectorContract;
import com.galvibex.effectsoftware.data.entity.city.CitySelectorItem;
import com.galvibex.effectsoftware.data.presenter.city.CitySelectorPresenter;
import com.galvibex.effectsoftware.data.request.city.LocalCityRequest;
import com.galvibex.effectsoftware.data.request.shop.SecondNearAreaRequest;
import com.galvibex.effectsoftware.data.response.city.LocalCityInfo;
import com.galvibex.effectsoftware.listener.DefaultTextWatcher;
import com.galvibex.effectsoftware.widget.bottomdialog.WXUserTipDialogView;
import com.galvibex.effectsoftware.widget.centerDialog.CommonConfirmCenterDialog;
import com.lxj.xpopup.XPopup;
import com.zaaach.citypicker.adapter.CityListAdapter;
import com.zaaach.citypicker.adapter.InnerListener;
import com.zaaach.citypicker.adapter.decoration.DividerItemDecoration;
import com.zaaach.citypicker.adapter.decoration.SectionItemDecoration;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;
import com.zaaach.citypicker.sort.CitySortComparator;
import com.zaaach.citypicker.util.PinYinUtils;
import com.zaaach.citypicker.util.ScreenUtil;
import com.zaaach.citypicker.view.SideIndexBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * CitySelector
 */
public class CitySelectorActivity extends AbsTemplateActivity<ICitySelectorContract.ICitySelectorView, CitySelectorPresenter> implements
        InnerListener, SideIndexBar.OnIndexTouchedChangedListener, ICitySelectorContract.ICitySelectorView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.act_city_selector_rv)//定义城市的view
            RecyclerView mRecyclerView;
    @BindView(R.id.cp_empty_view)//展示未搜到城市的view
            View mEmptyView;
    @BindView(R.id.act_city_selector_tv_overlay)//索引滑动到对应条目时的提示textview
            TextView mOverlayTextView;
    @BindView(R.id.act_city_selector_side_index_bar)//侧边索引条
            SideIndexBar mIndexBar;
    @BindView(R.id.act_city_selector_search_et)//键盘搜索框
            EditText mSearchBox;
    @BindView(R.id.act_city_selector_iv_clear)//搜索框的叉号
            ImageView mIvClear;

    /**
     * The located city is placed at index 0 and fetched cities are only appended after it; the
     * adapter, the section decoration and mResults share this same list instance while no search
     * is active.
     */
    private List<City> mAllCities;//全部的cities
    private CityListAdapter mAdapter;
    private List<HotCity> mHotCities;//热点城市
    private LocatedCity mLocatedCity;//定位的地址
    private List<City> mResults;//搜索的城市结果
    /**
     * Holds a LocateState constant: LOCATING before any result, SUCCESS after a resolved lookup,
     * FAILURE when the lookup fails.
     */
    private int locateState;//定位状态
    private static final int REQUEST_CODE_LOCATION_PERMISSIONS = 1;//定位权限申请


    /**
     * Used by toPingYin to get the pinyin of a city name's first character.
     */
    public PinYinUtils mPinYinUtils = new PinYinUtils();

    public CitySelectorActivity() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected ICitySelectorContract.ICitySelectorView getIView() {
        return this;
    }

    @Override
    protected CitySelectorPresenter createPresenter() {
        return new CitySelectorPresenter();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The title is set only when the helper is a CommonTitleBarHelp; the left image is hidden,
        // but a left click still finishes the activity.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle("选择城市");
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setLeftImageVisibility(View.GONE);
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View leftView) {
                    finish();
                }
            });
        }
    }

    @Override
    protected int getChildContentLayoutRes() {
                return R.layout.activity_city_selector;
    }

    @Override
    protected void initData() {
        // Registration comes before doLocate so the location result posted on the bus can reach
        // onBDLocation; onDestroy unregisters.
        RxBus.get().register(this);
        //申请定位权限
        doLocate();
        // The tip dialog is shown only while the cached look status is false.
        if (!UserDataCacheManager.getInstance().getUserLookYSSTatus()){
            WXUserTipDialogView userTipDialogView = new WXUserTipDialogView(this);
            new XPopup.Builder(this)

                    .asCustom(userTipDialogView).show();
        }


        // When no hot cities were set, a fixed set of nine is used; the adapter receives this list
        // in initViews.
        if (mHotCities == null || mHotCities.isEmpty()) {
            mHotCities = new ArrayList<>();
            mHotCities.add(new HotCity("北京", "北京", "101010100"));
            mHotCities.add(new HotCity("上海", "上海", "101020100"));
            mHotCities.add(new HotCity("广州", "广东", "101280101"));
            mHotCities.add(new HotCity("深圳", "广东", "101280601"));
            mHotCities.add(new HotCity("天津", "天津", "101030100"));
            mHotCities.add(new HotCity("杭州", "浙江", "101210101"));
            mHotCities.add(new HotCity("南京", "江苏", "101190101"));
            mHotCities.add(new HotCity("成都", "四川", "101270101"));
            mHotCities.add(new HotCity("武汉", "湖北", "101200101"));
        }

        // The placeholder shows the "locating" text with province "未知" and code "0" until
        // updateLocateState replaces the adapter's located item.
        if (mLocatedCity == null) {
            mLocatedCity = new LocatedCity(getString(R.string.cp_locating), "未知", "0");
            locateState = LocateState.LOCATING;
        } else {
            locateState = LocateState.SUCCESS;
        }

        mAllCities = new ArrayList<>();
        //排序
        CitySortComparator citySortComparator = new CitySortComparator();
        Collections.sort(mAllCities, citySortComparator);
        //加到最前面
        mAllCities.add(0, mLocatedCity);
        // mResults aliases mAllCities, so the unfiltered view and the full list are one object.
        mResults = mAllCities;

        // initViews must follow the list setup because the adapter and the section decoration are
        // built from mAllCities and mHotCities.
        initViews();

        // The loading view stays until onCitySelectorSuccess or onCitySelectorFail switches the
        // status layout.
        if(mPageViewStatusLayout != null){
            mPageViewStatusLayout.showLoadingStatusView();
        }

        loadCityList();
    }

    /**
     * 去定位
     */
    private void doLocate() {
        // The permission request does nothing when both permissions are already held, and the
        // client is started either way; after a later grant, onPermissionsGranted restarts it.
        requestLocationPermissions();
        GlobalApp.getInstance().getLocationClient().start();
    }

    private void initViews() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);//纵向线性布局
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        //添加recycleview的分割线
        mRecyclerView.addItemDecoration(new SectionItemDecoration(this, mAllCities), 0);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this), 1);

        // The adapter holds the same mAllCities list, so appending to it and calling
        // notifyDataSetChanged is enough to show fetched cities.
        mAdapter = new CityListAdapter(this, mAllCities, mHotCities, locateState);
        mAdapter.autoLocate(true);
        mAdapter.setInnerListener(this);
        mAdapter.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The location item is refreshed only once scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mAdapter.refreshLocationItem();
                }
            }
        });
        //右侧索引条
        mIndexBar.setNavigationBarHeight(ScreenUtil.getNavigationBarHeight(this));
        // Touching the index bar calls onIndexChanged, which scrolls the adapter to that section.
        mIndexBar.setOverlayTextView(mOverlayTextView).setOnIndexChangedListener(this);
        mSearchBox.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String keyword = s.toString();
                // An empty keyword restores the full list and hides the clear icon and the empty
                // view. Otherwise doCitySearch filters by substring: for example, "州" keeps each
                // entry whose name contains 州, such as 广州 or 杭州 when the fetched list has them.
                if (TextUtils.isEmpty(keyword)) {
                    mIvClear.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                    mResults = mAllCities;
                    SectionItemDecoration sectionItemDecoration = (SectionItemDecoration) mRecyclerView.getItemDecorationAt(0);
                    sectionItemDecoration.setData(mResults);
                    mAdapter.updateData(mResults);
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                    mResults = doCitySearch(keyword);
                    SectionItemDecoration sectionItemDecoration = (SectionItemDecoration) mRecyclerView.getItemDecorationAt(0);
                    sectionItemDecoration.setData(mResults);
                    // When there are no matches, the empty view is shown and the adapter is given
                    // the empty list as well.
                    if (mResults == null || mResults.isEmpty()) {
                        mEmptyView.setVisibility(View.VISIBLE);
                        mAdapter.updateData(mResults);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                        mAdapter.updateData(mResults);
                    }
                }
                // Each text change scrolls to the top so the first result of the new data is
                // visible.
                mRecyclerView.scrollToPosition(0);
            }
        });
    }

    @OnClick({})
    public void onClick(View view) {
        view.getId();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops bus events from reaching the finished
        // activity.
        RxBus.get().unregister(this);
        super.onDestroy();
    }


    /**
     * 选择城市
     *
     * @param position
     */
    @Override
    public void dismiss(int position, City city) {
        // On confirmation, the chosen City is written to UserDataCacheManager, MainActivity is
        // started and this activity finishes.
        CommonConfirmCenterDialog confirmDialog = new CommonConfirmCenterDialog(this, "请确认是否选择"+city.getName()+"?");
        confirmDialog.setCitySelectorCenterConfirmClickListener(new CommonConfirmCenterDialog.ICitySelectorCenterConfirmClickListener() {
            @Override
            public void citySelectorCenterConfirmClick() {
                UserDataCacheManager.getInstance().setCityData(city);
                Intent intent = new Intent(CitySelectorActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        new XPopup.Builder(this)

                .asCustom(confirmDialog).show();
    }

    /**
     * 启动定位
     */
    @Override
    public void locate() {
        // Called through InnerListener by the adapter to retry; it repeats the permission check
        // and starts the location client.
        doLocate();
    }

    /**
     * 索引改变
     *
     * @param index
     */
    @Override
    public void onIndexChanged(String index, int position) {
        mAdapter.scrollToSection(index);
    }

    /**
     * 定位城市改变
     *
     * @param location
     * @param state
     */
    public void locationChanged(LocatedCity location, int state) {
        // Forwards straight to the adapter without a null check, so this method needs initViews to
        // have run.
        mAdapter.updateLocateState(location, state);
    }

    /**
     * 城市名转拼音
     *
     * @param cityName
     * @return
     */
    public String toPingYin(String cityName) {
        // Returns the pinyin of the first character only, which onCitySelectorSuccess passes as
        // the City pinyin. Null or empty names give "". Names starting with 重, 长 or 厦 (full or
        // short form) are special-cased to "chong", "chang" and "xia". For example, "成都" returns
        // the pinyin of "成".
        if (TextUtils.isEmpty(cityName)) {
            return "";
        }
        String py = "";
        if (cityName != null && cityName.length() > 0) {
            if (cityName.equals("重庆市") || cityName.equals("重庆")) {
                return "chong";
            }
            if (cityName.equals("长沙市") || cityName.equals("长沙") ||
                    cityName.equals("长春市") || cityName.equals("长春") ||
                    cityName.equals("长安市") || cityName.equals("长安")) {
                return "chang";
            }
            if (cityName.equals("厦门市") || cityName.equals("厦门")) {
                return "xia";
            }
            py = mPinYinUtils.getStringPinYin(cityName.substring(0, 1));
        }
        return py;
    }

    //定位结果回调
    @Subscribe(tags = {@Tag("rxbus_tagbd_location")}, thread = EventThread.MAIN_THREAD)
    public void onBDLocation(SecondNearAreaRequest secondAreaInfo) {
        // Runs on the main thread, as the annotation requests; the tag must match the one the
        // location result is posted with.
        loadCurrentCity(secondAreaInfo);
    }

    /**
     * 申请去定位
     */
    @AfterPermissionGranted(REQUEST_CODE_LOCATION_PERMISSIONS)
    private void requestLocationPermissions() {
        // Both coarse and fine location are requested together, with a rationale message shown by
        // EasyPermissions.
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "请开启定位相关的权限", REQUEST_CODE_LOCATION_PERMISSIONS, perms);
        }
    }

    /**
     * 权限通过
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Restarting the client lets a location fix be taken now that the permission is held.
        GlobalApp.getInstance().getLocationClient().restart();
        Log.i("location", "lonPermissionsGranted");
    }

    /**
     * 权限拒绝
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // For the first denied location permission found while the GPS provider is disabled, a
        // toast is shown and locateState is reset to LOCATING. With GPS enabled, denial has no
        // effect here.
        for (String perm : perms) {
            if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(perm) || Manifest.permission.ACCESS_FINE_LOCATION.equals(perm)) {
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                boolean openGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!openGPS) {
                    ToastUtil.showMidleToast("定位权限未开启,定位可能不准");
                    locateState = LocateState.LOCATING;
                    return;
                }
            }
        }


    }

    //根据经纬度反查城市的名字
    private void loadCurrentCity(SecondNearAreaRequest secondAreaRequest) {
        // A null event or a missing longitude or latitude puts the adapter into the failure state
        // without calling the presenter.
        if (secondAreaRequest == null) {
            handleLocateFail();
            return;
        }
        if (TextUtils.isEmpty(secondAreaRequest.lng) || TextUtils.isEmpty(secondAreaRequest.lat)) {
            handleLocateFail();
            return;
        }
        // The city name and coordinates are copied into a LocalCityRequest for the presenter's
        // reverse lookup.
        LocalCityRequest localCityRequest = new LocalCityRequest();
        localCityRequest.cityName = secondAreaRequest.cityName;
        localCityRequest.lng = secondAreaRequest.lng;
        localCityRequest.lat = secondAreaRequest.lat;
        mPresenter.loadCityName(localCityRequest, new ICitySelectorContract.ILoadCityView() {
            @Override
            public void onLoadCitySuccess(LocalCityInfo localCityInfo) {
                // The resolved city has an empty province and the returned cityId. The adapter
                // null check skips the update if the list has not been built yet.
                LocatedCity locatedCity = new LocatedCity(localCityInfo.cityName, "", localCityInfo.cityId);
                locateState = LocateState.SUCCESS;//定位成功
                if (mAdapter != null) {
                    mAdapter.updateLocateState(locatedCity, locateState);
                }
            }

            @Override
            public void onLoadCityFail(String code, String msg) {
                handleLocateFail();
            }
        });
    }

    /**
     * 处理定位失败
     */
    private void handleLocateFail() {
        // The failure entry shows the "locate failed" text with province "未知" and code "0".
        LocatedCity locatedCity = new LocatedCity(getString(R.string.cp_locate_failed), "未知", "0");
        //回调定位失败
        locateState = LocateState.FAILURE;
        if (mAdapter != null) {
            mAdapter.updateLocateState(locatedCity, locateState);
        }
    }


    /**
     * 拉取城市列表
     */
    private void loadCityList() {
        mPresenter.loadCityList();
    }

    @Override
    public void onCitySelectorSuccess(List<CitySelectorItem> cityList) {
        // A null or empty result shows the empty status view and leaves mAllCities unchanged.
        if (cityList == null || cityList.size() <= 0) {
            mPageViewStatusLayout.showEmptyStatusView();
        } else {
            if(mPageViewStatusLayout != null){
                mPageViewStatusLayout.showContentStatusView();
            }
            // Each CitySelectorItem becomes a City with an empty province, its first-character
            // pinyin and its cityId.
            int size = cityList.size();
            List<City> tempCitys = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                CitySelectorItem tempData = cityList.get(i);
                City city = new City(tempData.cityName, "", toPingYin(tempData.cityName), tempData.cityId);
                tempCitys.add(city);
            }
            // Only the fetched cities are sorted before being appended, so the located entry stays
            // at index 0.
            Collections.sort(tempCitys, new CitySortComparator());
            if (mAllCities != null) {
                mAllCities.addAll(tempCitys);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onCitySelectorFail(String code, String msg) {
        // On failure, the content view shows whatever mAllCities already holds, which may be only
        // the located entry.
        if(mPageViewStatusLayout != null){
            mPageViewStatusLayout.showContentStatusView();
        }
    }


    /**
     * Scans mAllCities in order and returns a new list of entries whose non-empty name contains
     * the keyword, matched case-sensitively. Null entries are skipped, and the result is never
     * null but may be empty.
     */
    public List<City> doCitySearch(String keyword) {
        List<City> results = new ArrayList<>();
        if (mAllCities != null) {
            int size = mAllCities.size();
            for (int i = 0; i < size; i++) {
                City city = mAllCities.get(i);
                if (city != null) {
                    String cityName = city.getName();
                    if (!TextUtils.isEmpty(cityName) && cityName.contains(keyword)) {
                        results.add(city);
                    }
                }
            }
        }
        return results;
    }
}
