/*
 * Lets the user pick the regions they serve from a list the server provides. initData puts an
 * empty list behind a three-column grid adapter, shows the loading state and asks the presenter to
 * load region names. On success the names become unselected items, and those already in the user's
 * serveRegion string are marked selected; failure or an empty result shows the error or empty
 * state. Taps toggle selection, and createRequest joins the selected names with "、" into the
 * request's serveRegion.
 */
package com.galvibex.effectsoftware.fragment.mine;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recyclerview.FamiliarAreaAdapter;
import com.galvibex.effectsoftware.data.contract.HandleUserInfoContract;
import com.galvibex.effectsoftware.data.entity.FamiliarAreaInfo;
import com.galvibex.effectsoftware.data.presenter.HandleUserInfoPresenter;
import com.galvibex.effectsoftware.data.request.UpdateUserInfoRequest;

import java.util.ArrayList;
import java.util.List;

public class UserServeRegionEditFragment extends UserInfoEditFragment<HandleUserInfoContract.IQueryUserInfoView, HandleUserInfoPresenter> implements FamiliarAreaAdapter.AreaItemClickListener, HandleUserInfoContract.ILoadUserServeRegionView {
    @BindView(R.id.act_familiar_area_rv)
    RecyclerView mRecyclerView;
    private FamiliarAreaAdapter mFamiliarAreaAdapter;
    /**
     * The adapter is built on this list; code changes items here and then calls
     * notifyDataSetChanged to redraw.
     */
    private List<FamiliarAreaInfo> mFamiliarAreaInfoList;

    @Override
    protected HandleUserInfoPresenter createPresenter() {
        return new HandleUserInfoPresenter();
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.activity_familiar_area;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mFamiliarAreaInfoList = new ArrayList<>();
        mFamiliarAreaAdapter = new FamiliarAreaAdapter(mFamiliarAreaInfoList);
        mFamiliarAreaAdapter.setItemClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mFamiliarAreaAdapter);
        mPageStatusViewLayout.showLoadingStatusView();
        // The presenter answers through onLoadUserServeRegionSuccess or onLoadUserServeRegionFail
        // on this fragment.
        mPresenter.loadServeRegion(this);
    }

    @Override
    public String getFragmentType() {
        return null;
    }

    @Override
    public String getFragmentName() {
        return "熟悉地区";
    }

    @Override
    public boolean isSatisfy() {
        return true;
    }

    @Override
    public UpdateUserInfoRequest createRequest() {
        ArrayList<FamiliarAreaInfo> selectedInfo = mFamiliarAreaAdapter.getSelectedInfo();
        int size = selectedInfo.size();
        StringBuilder stringBuilder = new StringBuilder();
        String serveRegion = null;
        // Each name is followed by "、", so A and B give "A、B、", and the trailing mark is then cut
        // to give "A、B".
        for (int i = 0; i < size; i++) {
            stringBuilder.append(selectedInfo.get(i).areaName);
            stringBuilder.append("、"); //顿号
        }
        boolean endsWith = stringBuilder.toString().endsWith("、");
        // With nothing selected the builder stays empty, this check fails, and serveRegion is sent
        // as null rather than an empty string.
        if (endsWith) {
            serveRegion = stringBuilder.substring(0, stringBuilder.length() - 1);
        }

        UpdateUserInfoRequest request = null;
        // The region string is built even without user info, but only a present mUserInfo yields a
        // request.
        if (mUserInfo != null) {
            request = new UpdateUserInfoRequest();
            request.age = String.valueOf(mUserInfo.age);
            request.exp = mUserInfo.exp;
            request.faceImage = mUserInfo.faceImage;
            request.intro = mUserInfo.intro;
            request.operName = mUserInfo.operName;
            request.serveRegion = serveRegion;
            request.wxQrcodeUrl = mUserInfo.wxQrcodeUrl;
            request.id = mUserInfo.id;
        }

        return request;
    }

    @Override
    public void onItemClick(FamiliarAreaInfo info, int index) {
        // Toggles by index, so index must be the item's position in mFamiliarAreaInfoList.
        mFamiliarAreaInfoList.get(index).isSelected = !mFamiliarAreaInfoList.get(index).isSelected;
        mFamiliarAreaAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadUserServeRegionSuccess(List<String> serveRegions) {
        if (serveRegions != null && serveRegions.size() > 0) {
            mPageStatusViewLayout.showContentStatusView();
            //填充数据数据
            int size = serveRegions.size();
            // Loaded names are appended to the existing list, each starting unselected.
            for (int i = 0; i < size; i++) {
                FamiliarAreaInfo info = new FamiliarAreaInfo();
                info.areaName = serveRegions.get(i);
                info.isSelected = false;
                mFamiliarAreaInfoList.add(info);
            }

            //初始化数据
            String serveRegion = mUserInfo != null ? mUserInfo.serveRegion : null;
            if (!TextUtils.isEmpty(serveRegion)) {
                // Commas are normalized to "、" first, so a stored "A,B" or "A、B" both split into A
                // and B. A non-empty value with neither becomes a one-element array.
                serveRegion = serveRegion.replace(",", "、");
            }
            String[] regions = null;
            if (serveRegion != null && serveRegion.contains(",")) {
                regions = serveRegion.split(",");
            } else if (serveRegion != null && serveRegion.contains("、")) {
                regions = serveRegion.split("、");
            } else if (!TextUtils.isEmpty(serveRegion)) {
                regions = new String[]{serveRegion};
            }

            //装载数据
            if (regions != null && regions.length >= 0) {
                int dataSize = mFamiliarAreaInfoList.size();
                // Matching ignores case, and every loaded item equal to a stored region is
                // selected. Stored regions with no loaded match stay unselected and are left out
                // of the next request.
                for (String region : regions) {
                    for (int i = 0; i < dataSize; i++) {
                        FamiliarAreaInfo info = mFamiliarAreaInfoList.get(i);
                        if (region.equalsIgnoreCase(info.areaName)) {
                            info.isSelected = true;
                        }
                    }
                }
            }
            mFamiliarAreaAdapter.notifyDataSetChanged();
        } else {
            // A null or empty server list shows the empty state instead of the grid.
            mPageStatusViewLayout.showEmptyStatusView();
        }
    }

    @Override
    public void onLoadUserServeRegionFail(String errorCode, String msg) {
        mPageStatusViewLayout.showErrorStatusView(msg);
    }
}
