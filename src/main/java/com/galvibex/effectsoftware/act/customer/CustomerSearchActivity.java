/*
 * Customer search screen: typing, pressing Enter, tapping a hot word or pulling the list all run
 * doSearch, which sets the presenter's page number and asks it for one page of customers. The
 * presenter answers through onLoadCustomerListSuccessful or onFailed. The activity then merges the
 * page into the list the presenter holds and hands that list to the adapter. While the box is
 * empty, a panel of saved search words is shown instead of results; it is fetched on start,
 * whenever the box is cleared and after Enter saves a word. A phone tap keeps its number in
 * mPhoneNumber so the permission callback can still dial it.
 */
package com.galvibex.effectsoftware.act.customer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.SoftInputUtils;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recycler.SimpleCustomerAdapter;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.contract.customer.CustomerSearchContract;
import com.galvibex.effectsoftware.data.db.CustomerSearch;
import com.galvibex.effectsoftware.data.entity.customer.SimpleCustomerResponse;
import com.galvibex.effectsoftware.data.presenter.customer.CustomerSearchPresentImpl;
import com.galvibex.effectsoftware.utils.CommonUtils;
import com.galvibex.effectsoftware.utils.DpUtils;
import com.galvibex.effectsoftware.utils.PhoneCallUtils;
import com.galvibex.effectsoftware.widget.hotword.BaseHotWordsAdapter;
import com.galvibex.effectsoftware.widget.hotword.HotWordsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for its own presenter: createPresenter builds it, and the callbacks below
 * receive its results.
 */
public class CustomerSearchActivity extends AbsTemplateActivity<CustomerSearchContract.ICustomerSearchView, CustomerSearchPresentImpl> implements CustomerSearchContract.ICustomerSearchView {
    @BindView(R.id.customer_search_hv)

    HotWordsView mSearchHv;
    @BindView(R.id.customer_search_et)
    EditText mCustomerSearchEt;
    private HotWordsAdapter mHotAdapter;
    @BindView(R.id.customer_search_container)
    View mSearchContainer;
    @BindView(R.id.refresh_rv)
    RecyclerView mRefreshRv;
    private SimpleCustomerAdapter mSearchAdapter;
    @BindView(R.id.customer_hot_word_ll)
    LinearLayout mCustomerHotWordLl;
    @BindView(R.id.list_empty_tv)
    TextView mEmptyTv;
    @BindView(R.id.smart_rf)
    SmartRefreshLayout mSmartRf;
    /**
     * Number from the latest phone tap, kept so onRequestPermissionsResult can dial it once
     * CALL_PHONE is granted.
     */
    private String mPhoneNumber;
    /**
     * The Intent carries no extras, so the screen opens with an empty search box.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CustomerSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        // The base title bar is hidden; the layout's own search row, with its cancel button, takes
        // its place.
        mAbsTitleBarHelp.getTitleBar().setVisibility(View.GONE);
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_customer_search;
    }

    @Override
    protected IView getIView() {
        return this;
    }

    @Override
    protected void initData() {
        // Content is shown at once; the hot words arrive later through
        // onLoadCustomerHotWordSuccessful.
        showContentStatus();
        //获取热词
        mPresenter.getHotWord(UserDataCacheManager.getInstance().getUserId());
    }

    @Override
    protected void initView() {
        mSearchAdapter = new SimpleCustomerAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRefreshRv.setLayoutManager(linearLayoutManager);
        mRefreshRv.setAdapter(mSearchAdapter);
        mSearchAdapter.setCallClick(new SimpleCustomerAdapter.PhoneCallClick() {

            @Override
            public void onPhoneCallListener(String phone, SimpleCustomerResponse.List  item) {
                mPhoneNumber = phone;
                // With CALL_PHONE granted, the number is dialed at once; otherwise the permission
                // is requested with code 99, which onRequestPermissionsResult matches before
                // dialing mPhoneNumber.
                if( (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN&&ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED)
                        || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(CustomerSearchActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 99);
                } else {
                    PhoneCallUtils.callPhoneDirectly(getContext(), mPhoneNumber);
                }
            }

        });
        // Hot-word chips are spaced 15dp apart both ways, converted to pixels for this screen's
        // density.
        mSearchHv.setHorizontalGap(DpUtils.dip2px(this, 15));
        mSearchHv.setVerticalGap(DpUtils.dip2px(this, 15));
        mHotAdapter = new HotWordsAdapter();
        mSearchHv.setAdapter(mHotAdapter);
        mCustomerSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box, reached by deleting text or through the clear button, wipes the
                // results and brings back the hot-word panel. Any non-empty change starts a fresh
                // first-page search, so every keystroke sends a request.
                if(TextUtils.isEmpty(s)){
                    mSearchAdapter.setDataList(new ArrayList<>());
                    mCustomerHotWordLl.setVisibility(View.VISIBLE);
                    //如果输入内容为空 则重新获取搜索热词
                    mPresenter.getHotWord(UserDataCacheManager.getInstance().getUserId());
                    mSearchContainer.setVisibility(View.GONE);
                }else{
                    doSearch(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        mCustomerSearchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter is handled, so one press acts once. A non-empty
                // query is saved as a hot word, trimmed and stamped with the current time, and
                // then searched. If the save succeeds, onSaveCustomerHotWordSuccessful reloads the
                // hot list.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 隐藏键盘
                        ((InputMethodManager) CustomerSearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(CustomerSearchActivity.this.getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    if(!TextUtils.isEmpty(mCustomerSearchEt.getText())){
                        CustomerSearch cs = new CustomerSearch();
                        cs.setUserId(UserDataCacheManager.getInstance().getUserId());
                        cs.setContent(mCustomerSearchEt.getText().toString().trim());
                        cs.setLastUpdateTime(System.currentTimeMillis());
                        mPresenter.saveHotWord(UserDataCacheManager.getInstance().getUserId(),cs);
                        doSearch(true);
                    }
                }
                // Returning false leaves the key event to the EditText's own handling as well.
                return false;
            }
        });
        mSmartRf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down refresh restarts at the first page.
                doSearch(true);
            }
        });
        mSmartRf.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more asks for the page after the current one.
                doSearch(false);
            }
        });
        // Posting defers the focus request until the view's message queue runs, after the initial
        // layout pass.
        mCustomerSearchEt.post(new Runnable() {
            @Override
            public void run() {
                mCustomerSearchEt.requestFocus();
            }
        });
    }
    /**
     * With isRefresh true, resetPageNo restarts paging; with false, increasePageNo advances it,
     * and onFailed undoes that step if the load fails. The untrimmed box text is sent with a fixed
     * 0 and two empty strings as the other arguments. When offline, the running refresh or
     * load-more indicator is closed so the list does not stay in its loading state.
     */
    private void doSearch(boolean isRefresh){
        if(TextUtils.isEmpty(mCustomerSearchEt.getText())){
                ToastUtil.showMidleToast("搜索内容不能为空");
            return;
        }
        if (NetWorkUtils.isNetAvailable(this)) {
            if(isRefresh){
                mPresenter.resetPageNo();
            }else{
                mPresenter.increasePageNo();
            }
            mPresenter.getCustomerList(isRefresh, mCustomerSearchEt.getText().toString(), 0, "", "", mPresenter.getPageNo());
        } else {
            if (mSmartRf.isRefreshing()) {
                mSmartRf.finishRefresh();
            } else {
                mSmartRf.finishLoadmore();
            }
            ToastUtil.showMidleToast(getResources().getString(R.string.net_error));
        }

    }
    @OnClick({R.id.customer_search_cancel_tv,R.id.customer_search_iv_clear})
    public void onClick(View view) {
        // Cancel closes the screen. Clear sets empty text, which runs the empty-box branch of the
        // TextWatcher.
        switch (view.getId()) {
            case R.id.customer_search_cancel_tv:
                finish();
                break;
            case R.id.customer_search_iv_clear:
                mCustomerSearchEt.setText("");
                break;
        }
    }


    @Override
    public void onStartLoading(String oper) {



    }

    @Override
    public void onComplete(String oper) {
    }

    @Override
    protected CustomerSearchPresentImpl createPresenter() {
        return new CustomerSearchPresentImpl();
    }

    @Override
    public void onFailed(String code, String message, String channel) {
        // Only a failed load-more rolls the page back. For example, page 2 is shown and load-more
        // raises the page to 3; if that fails, it drops back to 2, so the next pull asks for page
        // 3 again.
        if (mSmartRf.isLoading()) {
            mPresenter.decreasePageNo();
        }
        if (mSmartRf.isRefreshing()) {
            mSmartRf.finishRefresh();
        } else {
            mSmartRf.finishLoadmore();
        }
        // A non-empty message is shown as it is. Only an empty one falls back to the
        // generic load error.
        if(TextUtils.isEmpty(message)){
            ToastUtil.showMidleToast(getResources().getString(R.string.common_load_error));
        }else{
            ToastUtil.showMidleToast(message);
        }
    }

    @Override
    public void onLoadCustomerListSuccessful(boolean isRefresh, SimpleCustomerResponse response) {
        // A refresh, whether flagged by the caller or by the layout's state, clears old rows so
        // the new page replaces them; a load-more appends.
        if(mSmartRf.isRefreshing() || isRefresh){
            mPresenter.clearList();
        }
        //不为空才添加
        if(response != null){
            mPresenter.addList(response.getList());
        }
        if (mSmartRf.isRefreshing()) {
            mSmartRf.finishRefresh();
        } else {
            mSmartRf.finishLoadmore();
        }
        // The no-more-data toast appears only when this page is empty but earlier rows exist. An
        // empty first search shows the empty tip below instead.
        if((response==null || response.getList() == null || response.getList().isEmpty()) && !mPresenter.getList().isEmpty()){
            ToastUtil.showMidleToast(getResources().getString(R.string.no_more_data));
        }
        //设置空页面
        if (mPresenter.getList().size() <= 0) {
            // Results area stays visible with the empty tip while the hot-word panel is hidden.
            mEmptyTv.setVisibility(View.VISIBLE);
            mSearchAdapter.setDataList(new ArrayList<>());
            mSearchContainer.setVisibility(View.VISIBLE);
            mCustomerHotWordLl.setVisibility(View.GONE);
            mEmptyTv.setText(getString(R.string.customer_search_empty_tips));
        }else{
            mEmptyTv.setVisibility(View.GONE);
            mSearchContainer.setVisibility(View.VISIBLE);
            mCustomerHotWordLl.setVisibility(View.GONE);
        }
        // The adapter always receives the presenter's accumulated list, not just this page.
        mSearchAdapter.setDataList(mPresenter.getList());
    }
    @Override
    public void onLoadCustomerHotWordSuccessful(List<CustomerSearch> hotList) {
        // A null or empty list hides the hot-word panel; a non-empty list only replaces the labels
        // and leaves the panel's visibility to the TextWatcher.
        if(hotList == null || hotList.size()<=0){
            mCustomerHotWordLl.setVisibility(View.GONE);
        }else {
            mHotAdapter.setLabels(hotList);
        }
    }
    @Override
    public void onSaveCustomerHotWordSuccessful(boolean isSave) {
        if(isSave){
            //成功则刷新热词列表
            mPresenter.getHotWord(UserDataCacheManager.getInstance().getUserId());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 99 matches the request made from the phone-tap callback in initView.
        if (requestCode == 99) {
            if (CommonUtils.isAllPermissionGranted(grantResults)) {
                PhoneCallUtils.callPhoneDirectly(getContext(), mPhoneNumber);
            } else {
                ToastUtil.showMidleToast("授权电话权限失败!");
            }
        }
    }

    /**
     * Keeps its own list of hot words. setLabels replaces the whole list and then notifies the
     * HotWordsView to redraw its chips.
     */
    public class HotWordsAdapter extends BaseHotWordsAdapter<CustomerSearch> {
        private List<CustomerSearch> mLabels = new ArrayList<>();

        public void setLabels(List<CustomerSearch> labels) {
            mLabels.clear();
            mLabels.addAll(labels);
            notifyDataSetChange();
        }

        @Override
        public int getCount() {
            return mLabels.size();
        }

        @Override
        public CustomerSearch getItem(int position) {
            return mLabels.get(position);
        }

        @Override
        public View getView(ViewGroup parent, View convertView, int position) {
            // A recycled view is reused; a row is inflated only when none is passed in.
            if (convertView == null) {
                convertView = LayoutInflater.from(CustomerSearchActivity.this)
                        .inflate(R.layout.layout_simple_txt_big_item, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.hot_word_tv)).setText(getItem(position).getContent());
            // The listener is set again on every bind and uses this call's position, so a recycled
            // chip searches its current word. The cursor is moved to the end of the filled-in text
            // before searching, and the keyboard is hidden afterwards.
            convertView.findViewById(R.id.hot_word_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCustomerSearchEt.setText(getItem(position).getContent());
                    //让光标指向末尾
                    mCustomerSearchEt.setSelection(mCustomerSearchEt.getText().length());
                    doSearch(true);
                    //隐藏键盘
                    SoftInputUtils.hideSoftForWindow(CustomerSearchActivity.this);
                }
            });
            return convertView;
        }
    }
}
