/*
 * Shows a read-only vertical list of charge-scheme items handed over in the launching intent.
 * Callers build the intent with launchChargeSchemeActivity, and initData reads the same key back,
 * wraps the list in ChargeSchemeRvAdapter and attaches it to the RecyclerView bound from the
 * layout. Pull-to-refresh is switched off, and the title bar's left button closes the screen,
 * because nothing on this screen reloads or edits the data.
 */
package com.galvibex.effectsoftware.act.retail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recyclerview.retail.ChargeSchemeRvAdapter;
import com.galvibex.effectsoftware.data.entity.retail.detail.ChargeSchemeItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class ChargeSchemeActivity extends AbsTemplateActivity {

    /**
     * Intent extra key written by launchChargeSchemeActivity and read by initData; both sides must
     * use this constant or the list is not found.
     */
    public static final String KEY_CHARGE_SCHEME_ITEM = "KEY_CHARGE_SCHEME_ITEM";
    @BindView(R.id.act_charge_scheme_srl)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.act_charge_scheme_rv)
    RecyclerView mRecyclerView;
    private ChargeSchemeRvAdapter mChargeSchemeRvAdapter;
    private ArrayList<ChargeSchemeItem> mChargeSchemeItemList;

    /**
     * Builds the intent but does not start it; the caller passes the result to startActivity.
     */
    public static Intent launchChargeSchemeActivity(Context context, ArrayList<ChargeSchemeItem> data) {
        Intent intent = new Intent(context, ChargeSchemeActivity.class);
        intent.putExtra(KEY_CHARGE_SCHEME_ITEM, data);
        return intent;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_charge_scheme;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected void initData() {
        // Starts from an empty list; whenever an intent is present, the value stored under the key
        // replaces it.
        Intent intent = getIntent();
        mChargeSchemeItemList = new ArrayList<>();
        if (intent != null) {
            mChargeSchemeItemList = intent.getParcelableArrayListExtra(KEY_CHARGE_SCHEME_ITEM);
        }
        mChargeSchemeRvAdapter = new ChargeSchemeRvAdapter(mChargeSchemeItemList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mRecyclerView.setAdapter(mChargeSchemeRvAdapter);

        // The list only ever comes from the intent, so the refresh gesture is turned off.
        mSmartRefreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The title text and back behaviour are set only when the base class supplied a
        // CommonTitleBarHelp; any other helper keeps its defaults.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle("佣金方案");
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View v) {
                    finish();
                }
            });
        }
    }
}
