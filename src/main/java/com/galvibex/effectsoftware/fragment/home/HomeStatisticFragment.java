/*
 * Builds three labelled statistic entries and shows them in a non-scrolling grid through
 * HomeStatisticGvAdapter. initData builds mHomeStatisticEntityList. Entry i gets the label
 * mTypeArray[i] and its number from index i of the argument list, or "0" when the arguments or the
 * list are absent. updateData later overwrites the numbers in that same list, which the adapter
 * holds, and then notifies the adapter, so the grid refreshes without a new adapter.
 * mNoScrollGridView must be bound before initData runs, because initData sets the adapter on it
 * directly.
 */
package com.galvibex.effectsoftware.fragment.home;

import android.os.Bundle;

import butterknife.BindView;

import cn.melvetix.widget.NoScrollGridView;

import com.norvoTro.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.gridview.HomeStatisticGvAdapter;
import com.galvibex.effectsoftware.data.entity.home.HomeStatisticEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 首页统计的数量
 */
public class HomeStatisticFragment extends AbsTemplateTitleBarFragment {

    /**
     * Built on mHomeStatisticEntityList itself, so the in-place edits made by updateData reach the
     * grid through notifyDataSetChanged.
     */
    private HomeStatisticGvAdapter mHomeStatisticGvAdapter;
    /**
     * Labels go by position: numbers at index 0, 1 and 2 of an incoming list are shown as 已报备, 已带看
     * and 已成交.
     */
    private String[] mTypeArray = new String[]{"已报备", "已带看", "已成交"};
    /**
     * Null until initData runs; if updateData runs first, it builds the list itself.
     */
    private List<HomeStatisticEntity> mHomeStatisticEntityList;
    /**
     * The value is read with getStringArrayList, so the caller must store an ArrayList<String>
     * under this key.
     */
    public static final String KEY_STATISTIC_DATA_LIST = "KEY_STATISTIC_DATA_LIST";
    @BindView(R.id.layout_home_frag_statistic_gv)
    NoScrollGridView mNoScrollGridView;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A fresh list on each initData call, so running it again does not duplicate entries.
        mHomeStatisticEntityList = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            ArrayList<String> statisticDataList = bundle.getStringArrayList(KEY_STATISTIC_DATA_LIST);
            // A missing list gives the same three zero entries as missing arguments.
            if (statisticDataList == null) {
                for (int i = 0; i < 3; i++) {
                    HomeStatisticEntity homeStatisticEntity = new HomeStatisticEntity();
                    homeStatisticEntity.statisticType = mTypeArray[i];
                    //先设置为0
                    homeStatisticEntity.statisticNumber = "0";
                    mHomeStatisticEntityList.add(homeStatisticEntity);
                }
            } else {
                // One entry per supplied number, so the entry count follows the list size; for
                // example, ["5","2","1"] gives 已报备 5, 已带看 2 and 已成交 1.
                int size = statisticDataList.size();
                for (int i = 0; i < size; i++) {
                    HomeStatisticEntity homeStatisticEntity = new HomeStatisticEntity();
                    homeStatisticEntity.statisticType = mTypeArray[i];
                    homeStatisticEntity.statisticNumber = statisticDataList.get(i);
                    mHomeStatisticEntityList.add(homeStatisticEntity);
                }
            }
        } else {
            for (int i = 0; i < 3; i++) {
                HomeStatisticEntity homeStatisticEntity = new HomeStatisticEntity();
                homeStatisticEntity.statisticType = mTypeArray[i];
                //先设置为0
                homeStatisticEntity.statisticNumber = "0";
                mHomeStatisticEntityList.add(homeStatisticEntity);
            }
        }
        mHomeStatisticGvAdapter = new HomeStatisticGvAdapter(mHomeStatisticEntityList);
        mNoScrollGridView.setAdapter(mHomeStatisticGvAdapter);
    }

    @Override
    protected IView getIView() {
        // No view interface is supplied, because this fragment only shows the data passed to it.
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.layout_home_frag_statistic;
    }

    /**
     * Null or empty input leaves the grid unchanged. Otherwise number i is copied onto entry i for
     * every existing entry, so the incoming list needs at least as many items as there are
     * entries.
     */
    public void updateData(List<String> statisticDataList) {
        if (statisticDataList == null || statisticDataList.size() <= 0) {
            return;
        }
        if (mHomeStatisticEntityList != null) {
            int size = mHomeStatisticEntityList.size();
            for (int i = 0; i < size; i++) {
                mHomeStatisticEntityList.get(i).statisticNumber = statisticDataList.get(i);
            }
        } else {
            // Reached only before initData has created the list; the first three numbers are used.
            // The adapter does not exist yet, so no notification follows.
            mHomeStatisticEntityList = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                HomeStatisticEntity homeStatisticEntity = new HomeStatisticEntity();
                homeStatisticEntity.statisticType = mTypeArray[i];
                homeStatisticEntity.statisticNumber = statisticDataList.get(i);
                mHomeStatisticEntityList.add(homeStatisticEntity);
            }
        }
        // Skipped before initData, because the grid has no adapter to refresh yet.
        if (mHomeStatisticGvAdapter != null) {
            mHomeStatisticGvAdapter.notifyDataSetChanged();
        }
    }
}
