/*
 * Lists property material items passed in the launching Intent and opens a tapped item's
 * attachment after a login check. launchRetailHouseMaterialActivity puts the ArrayList in the
 * Intent, and initData reads it back and binds it to NewRetailHouseRvAdapter; initView does
 * nothing. A null list shows the empty status view instead of the list. A tapped row goes through
 * LoginUtils.doCheckLoginOperator, and only its onHasLoginOperator callback starts
 * FileDisplayActivity with the item's attachment name, URL and type.
 */
package com.galvibex.effectsoftware.act.retail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvoTro.adapter.IItemClickListener;
import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recyclerview.retail.NewRetailHouseRvAdapter;
import com.galvibex.effectsoftware.data.entity.retail.detail.HouseMaterialItem;
import com.galvibex.effectsoftware.tbs.FileDisplayActivity;
import com.galvibex.effectsoftware.utils.login.IHasLoginOperatorListener;
import com.galvibex.effectsoftware.utils.login.LoginUtils;

import java.util.ArrayList;

public class RetailHouseMaterialActivity extends AbsTemplateActivity {
    /**
     * Public extra key: launchRetailHouseMaterialActivity writes the list under it and initData
     * reads it back.
     */
    public static final String KEY_RETAIL_HOUSE_MATERIAL_ITEM = "KEY_RETAIL_HOUSE_MATERIAL_ITEM";
    @BindView(R.id.act_retail_house_material_rv)
    RecyclerView mRecyclerView;
    private ArrayList<HouseMaterialItem> mHouseItemList;
    private NewRetailHouseRvAdapter mNewRetailHouseRvAdapter;

    public static Intent launchRetailHouseMaterialActivity(Context context, ArrayList<HouseMaterialItem> itemArrayList) {
        Intent intent = new Intent(context, RetailHouseMaterialActivity.class);
        intent.putExtra(KEY_RETAIL_HOUSE_MATERIAL_ITEM, itemArrayList);
        return intent;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Intent recIntent = getIntent();
        if (null != recIntent) {
            mHouseItemList = recIntent.getParcelableArrayListExtra(KEY_RETAIL_HOUSE_MATERIAL_ITEM);
        }
        // Only a null list takes this path; a non-null empty list still gets an adapter with no
        // rows. mPageViewStatusLayout may be null, so it is checked before the empty view is
        // shown.
        if (null == mHouseItemList) {
            if (null != mPageViewStatusLayout) {
                mPageViewStatusLayout.showEmptyStatusView();
            }
            return;
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mNewRetailHouseRvAdapter = new NewRetailHouseRvAdapter(getContext(), mHouseItemList);
        // The clicked item arrives as materialItem, declared final so the login callback below can
        // read it.
        mNewRetailHouseRvAdapter.setOnItemClickListener(new IItemClickListener<HouseMaterialItem>() {
            @Override
            public void onItemClick(final HouseMaterialItem materialItem, int position) {
                // The file opens only inside onHasLoginOperator; nothing here runs if the login
                // check never calls back.
                LoginUtils.doCheckLoginOperator(getContext(), new IHasLoginOperatorListener() {
                    @Override
                    public void onHasLoginOperator() {
                        // Passes attachName, attachUrl and attachType unchanged; none of them is
                        // checked for null or empty here.
                        FileDisplayActivity.startFileDisplayAct(getContext(), materialItem.attachName, materialItem.attachUrl, materialItem.attachType);
                    }
                });
            }
        });
        mRecyclerView.setAdapter(mNewRetailHouseRvAdapter);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Title and back handling apply only when the base class created a CommonTitleBarHelp; the
        // back button just finishes this activity.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle("楼盘资料");
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });
        }
    }


    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        // Must contain act_retail_house_material_rv, which the view binding looks up by id.
        return R.layout.activity_retail_house_material;
    }

    @Override
    protected IView getIView() {
        return null;
    }
}
