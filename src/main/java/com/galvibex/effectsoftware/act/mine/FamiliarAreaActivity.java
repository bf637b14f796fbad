/*
 * Lets the user toggle areas from a fixed list shown in a three-column grid, with any areas passed
 * in by the caller already selected. launchIntent packs the earlier selection as a parcelable
 * list. initData builds the fixed list, marks the entries whose names match, and gives that same
 * list to FamiliarAreaAdapter. Item clicks flip the flag on the shared list and redraw the grid,
 * and the save button shows the selected names in a toast. The class is marked @Deprecated.
 */
package com.galvibex.effectsoftware.act.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recyclerview.FamiliarAreaAdapter;
import com.galvibex.effectsoftware.data.entity.FamiliarAreaInfo;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FamiliarAreaActivity extends AbsTemplateActivity implements FamiliarAreaAdapter.AreaItemClickListener {
    /**
     * Extra key shared by launchIntent and initData for the list of selected areas.
     */
    public static final String KEY_FAMILIAR_AREA_LIST = "KEY_FAMILIAR_AREA_LIST";
    @BindView(R.id.act_familiar_area_rv)
    RecyclerView mRecyclerView;
    /**
     * This list object is also the adapter's data, so flipping isSelected here is what the grid
     * shows after notifyDataSetChanged.
     */
    private List<FamiliarAreaInfo> mFamiliarAreaInfoList;
    private FamiliarAreaAdapter mFamiliarAreaAdapter;

    /**
     * Returns the intent rather than starting it, so the caller chooses how to launch it. A null
     * or empty list leaves every area unselected.
     */
    public static Intent launchIntent(Context context, ArrayList<FamiliarAreaInfo> selectedList) {
        Intent intent = new Intent(context, FamiliarAreaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_FAMILIAR_AREA_LIST, selectedList);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The fixed list must exist before the incoming selection is matched against it.
        createData();

        //如果传递了之前的信息 则设置为选中状态
        Intent intent = getIntent();
        if (intent != null) {
            ArrayList<FamiliarAreaInfo> selectedList = intent.getExtras().getParcelableArrayList(KEY_FAMILIAR_AREA_LIST);
            if (selectedList != null && !selectedList.isEmpty()) {
                int originTotalLen = mFamiliarAreaInfoList.size();
                int size = selectedList.size();

                // Compares each passed name with every fixed name, ignoring case. For example, a
                // passed list with one entry named like the third fixed entry sets only that
                // entry's flag. Names with no match are ignored, and duplicate passed names just
                // set the same flag again.
                for (int i = 0; i < size; i++) {
                    FamiliarAreaInfo selectedInfo = selectedList.get(i);

                    for (int j = 0; j < originTotalLen; j++) {
                        FamiliarAreaInfo originInfo = mFamiliarAreaInfoList.get(j);
                        if (selectedInfo.areaName.equalsIgnoreCase(originInfo.areaName)) {
                            originInfo.isSelected = true;
                        }
                    }
                }
            }
        }


        mFamiliarAreaAdapter = new FamiliarAreaAdapter(mFamiliarAreaInfoList);
        mFamiliarAreaAdapter.setItemClickListener(this);
        // Three items per row; the eleven areas from createData fill four rows, with two items in
        // the last.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mFamiliarAreaAdapter);
    }

    /**
     * Rebuilds the list from scratch with every entry unselected; the order of the adds here is
     * the order shown in the grid.
     */
    private void createData() {
        mFamiliarAreaInfoList = new ArrayList<>();
        FamiliarAreaInfo tianhe = new FamiliarAreaInfo();
        tianhe.areaName = "天河区";
        tianhe.isSelected = false;
        mFamiliarAreaInfoList.add(tianhe);

        FamiliarAreaInfo haizhu = new FamiliarAreaInfo();
        haizhu.areaName = "海珠区";
        haizhu.isSelected = false;
        mFamiliarAreaInfoList.add(haizhu);

        FamiliarAreaInfo lianwan = new FamiliarAreaInfo();
        lianwan.areaName = "荔湾区";
        lianwan.isSelected = false;
        mFamiliarAreaInfoList.add(lianwan);

        FamiliarAreaInfo yuexiu = new FamiliarAreaInfo();
        yuexiu.areaName = "越秀区";
        yuexiu.isSelected = false;
        mFamiliarAreaInfoList.add(yuexiu);

        FamiliarAreaInfo baiyun = new FamiliarAreaInfo();
        baiyun.areaName = "白云区";
        baiyun.isSelected = false;
        mFamiliarAreaInfoList.add(baiyun);

        FamiliarAreaInfo huangpu = new FamiliarAreaInfo();
        huangpu.areaName = "黄浦区";
        huangpu.isSelected = false;
        mFamiliarAreaInfoList.add(huangpu);

        FamiliarAreaInfo panyu = new FamiliarAreaInfo();
        panyu.areaName = "番禺区";
        panyu.isSelected = false;
        mFamiliarAreaInfoList.add(panyu);

        FamiliarAreaInfo zengcheng = new FamiliarAreaInfo();
        zengcheng.areaName = "增城区";
        zengcheng.isSelected = false;
        mFamiliarAreaInfoList.add(zengcheng);

        FamiliarAreaInfo conghua = new FamiliarAreaInfo();
        conghua.areaName = "从化区";
        conghua.isSelected = false;
        mFamiliarAreaInfoList.add(conghua);

        FamiliarAreaInfo nansha = new FamiliarAreaInfo();
        nansha.areaName = "南沙区";
        nansha.isSelected = false;
        mFamiliarAreaInfoList.add(nansha);

        FamiliarAreaInfo huadu = new FamiliarAreaInfo();
        huadu.areaName = "花都区";
        huadu.isSelected = false;
        mFamiliarAreaInfoList.add(huadu);

    }

    @Override
    protected void initTitleBar() {
        // The super call runs first, so the base setup is in place before the title, right text
        // and listeners are changed.
        super.initTitleBar();
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle("熟悉区域");
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setRightText("保存");
            ((CommonTitleBarHelp) mAbsTitleBarHelp).removeRightImage();
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setRightTextVisibility(View.VISIBLE);
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setRightTextColor(getResources().getColor(R.color.color_ff5400));
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnRightClickListener(new CommonTitleBarHelp.RightClickListener() {
                @Override
                public void onRightClick(View view) {
                    // The adapter decides which items count as selected. Each name is followed by
                    // a comma, so two names A and B give "A,B,", and no selection gives an empty
                    // string.
                    ArrayList<FamiliarAreaInfo> selectedInfo = mFamiliarAreaAdapter.getSelectedInfo();

                    int size = selectedInfo.size();
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < size; i++) {
                        builder.append(selectedInfo.get(i).areaName).append(",");
                    }

                    ToastUtil.showMidleToast(builder.toString());
                }
            });
        }
    }

    @Override
    public void onItemClick(FamiliarAreaInfo info, int position) {
        // The position indexes the activity's list, which is the same list the adapter shows; the
        // info argument is not used.
        FamiliarAreaInfo areaInfo = mFamiliarAreaInfoList.get(position);

        areaInfo.isSelected = !areaInfo.isSelected;

        // A whole-list refresh redraws the toggled cell.
        mFamiliarAreaAdapter.notifyDataSetChanged();
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_familiar_area;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }
}
