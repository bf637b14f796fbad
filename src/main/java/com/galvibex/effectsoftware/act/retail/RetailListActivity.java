/*
 * Lists retail properties in a two-page pager: page 0 holds the normal result fragment and page 1
 * the search fragment. Typing in the search box is debounced through a Handler. Each change
 * cancels any pending search and, if the text is not empty, schedules a new one after one second.
 * Clearing the text returns to page 0 right away, and the Enter key searches at once. A report
 * button runs a login check and a dialog before opening CreateReportActivity, and an RxBus event
 * shows or hides that button. The bus registration is made in initView and removed in onDestroy.
 */
package com.galvibex.effectsoftware.act.retail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.rxbus.annotation.Subscribe;
import cn.melvetix.rxbus.annotation.Tag;
import cn.melvetix.rxbus.thread.EventThread;
import cn.melvetix.utils.SoftInputUtils;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.report.CreateReportActivity;
import com.galvibex.effectsoftware.adapter.viewpager.retail.RetailListVpAdapter;
import com.galvibex.effectsoftware.data.contract.retail.IRetailListContract;
import com.galvibex.effectsoftware.data.presenter.retail.RetailListPresenter;
import com.galvibex.effectsoftware.fragment.retail.RetailListResultFragment;
import com.galvibex.effectsoftware.listener.DefaultTextWatcher;
import com.galvibex.effectsoftware.utils.business.ReportUtils;
import com.galvibex.effectsoftware.utils.login.IHasLoginOperatorListener;
import com.galvibex.effectsoftware.utils.login.LoginUtils;
import com.galvibex.effectsoftware.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class RetailListActivity extends AbsTemplateActivity<IRetailListContract.IRetailListView, RetailListPresenter> {

    @BindView(R.id.act_retail_list_edt_search)
    EditText mEdtSearch;
    @BindView(R.id.act_retail_list_vp)
    NoScrollViewPager mViewPager;
    @BindView(R.id.act_retail_list_tv_report)
    TextView mTvReport;

    /**
     * Index 0 is the normal list and index 1 the search list; doSearch depends on the search
     * fragment being at index 1.
     */
    private List<RetailListResultFragment> mRetailListResultFragmentList;
    /**
     * Created when the activity is constructed, so it uses the main thread's looper and its
     * messages can touch the views.
     */
    private SearchHandle mSearchHandle = new SearchHandle();
    public static final int MSG_SEARCH_TIME = 1001;
    /**
     * Debounce delay in milliseconds.
     */
    public static final long SEARCH_TIME_GAP = 1000L;

    public static Intent launchRetailAct(Context context){
        Intent intent = new Intent(context, RetailListActivity.class);
        return intent;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_retail_list;
    }

    @Override
    protected RetailListPresenter createPresenter() {
        return new RetailListPresenter();
    }

    @Override
    protected IRetailListContract.IRetailListView getIView() {
        return null;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle("新房分销");
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    Intent intent = new Intent();
                    // Result code 3 with an empty intent tells the caller the user left through
                    // the title bar's back button.
                    setResult(3,intent);
                    finish();
                }
            });
        }
    }

    @Override
    protected void initData() {
        mEdtSearch.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes the pending search so only the last change in a burst runs. For example,
                // typing "a" and then "b" 300 ms later cancels the first message, and the search
                // runs 1000 ms after "b".
                if(mSearchHandle.hasMessages(MSG_SEARCH_TIME)){
                    mSearchHandle.removeMessages(MSG_SEARCH_TIME);
                }
                // Empty text skips the delay: the normal list shows again at once, and the removal
                // above has already stopped any pending search.
                if (TextUtils.isEmpty(s)) {
                    mViewPager.setCurrentItem(0,false);
                    mTvReport.setVisibility(View.VISIBLE);
                } else {
                    mSearchHandle.sendEmptyMessageDelayed(MSG_SEARCH_TIME, SEARCH_TIME_GAP);
                }
            }
        });

        mEdtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Acts only on ACTION_DOWN so one press searches once. Returning false lets the
                // EditText still handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    String keyword = mEdtSearch.getText().toString();
                    doSearch(keyword);
                    SoftInputUtils.hideSoftForWindow(RetailListActivity.this);
                }
                return false;
            }
        });
        mRetailListResultFragmentList = new ArrayList<>();
        RetailListResultFragment normalFragment = new RetailListResultFragment();
        Bundle normalBundle = new Bundle();
        // The two fragments differ only in the value of this argument.
        normalBundle.putString("KEY_RETAIL_LIST_RESULT_TYPE","TYPE_RETAIL_LIST_RESULT_NORMAL");
        normalFragment.setArguments(normalBundle);
        RetailListResultFragment searchFragment = new RetailListResultFragment();
        Bundle searchBundle = new Bundle();
        searchBundle.putString("KEY_RETAIL_LIST_RESULT_TYPE","TYPE_RETAIL_LIST_RESULT_SEARCH");
        searchFragment.setArguments(searchBundle);

        mRetailListResultFragmentList.add(normalFragment);
        mRetailListResultFragmentList.add(searchFragment);
        RetailListVpAdapter vpAdapter = new RetailListVpAdapter(getSupportFragmentManager(),mRetailListResultFragmentList);
        mViewPager.setAdapter(vpAdapter);
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy so the bus stops delivering to this activity
        // once it is destroyed.
        RxBus.get().register(this);
    }

    @OnClick({R.id.act_retail_list_tv_report})
    public void onClick(View view){
        int viewId = view.getId();
        if(viewId == R.id.act_retail_list_tv_report){
            // The report flow is nested in two steps: first the login check, then ReportUtils'
            // dialog callback. Only toReport opens CreateReportActivity, with null as its second
            // argument.
            LoginUtils.doCheckLoginOperator(this, new IHasLoginOperatorListener() {
                @Override
                public void onHasLoginOperator() {
                    ReportUtils.isToReport(mContext, new ReportUtils.ReportDialogCallBack() {
                        @Override
                        public void toReport() {
                            CreateReportActivity.startActivity(getContext(), null);
                        }
                    });                }
            });
        }
    }

    private void doSearch(String keyword){
        // Switches to the search page without animation before sending the keyword to the fragment
        // at index 1.
        mViewPager.setCurrentItem(1,false);
        RetailListResultFragment listResult = mRetailListResultFragmentList.get(1);
        listResult.doKeywordSearch(keyword);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Delivered on the main thread so the view can be changed directly; true shows the button and
     * any false value hides it with GONE.
     */
    @Subscribe(tags = {
            @Tag("rx_bus_repor_lis_is_show_btn")
    },thread = EventThread.MAIN_THREAD)
    public void setReportBtnVisibility(Boolean to){
        mTvReport.setVisibility(to ? View.VISIBLE : View.GONE);
    }

    /**
     * An inner Handler that reads the search text when the message fires, not when it was
     * scheduled, so it always searches for the latest text.
     */
    private class SearchHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == MSG_SEARCH_TIME){
                String keyword = mEdtSearch.getText().toString();
                doSearch(keyword);

            }
        }
    }
}
