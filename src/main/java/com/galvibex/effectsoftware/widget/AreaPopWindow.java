/*
 * Drop-down area picker shown as a partial-shadow popup, with districts in a left list and the
 * chosen district's streets in a right list. setData fills both lists and shows the first
 * district's streets by default. setSelectedData then reads this channel's shared search request
 * to restore the highlights. Clicking a district swaps the right list; clicking a street writes
 * the district and street into that same shared request, reports them to the listener and closes
 * the popup.
 */
package com.galvibex.effectsoftware.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recycler.AreaPopAdapter;
import com.galvibex.effectsoftware.adapter.recycler.SubAreaPopAdapter;
import com.galvibex.effectsoftware.data.entity.house.HouseArea;
import com.galvibex.effectsoftware.data.model.HouseSourceSearchModel;
import com.galvibex.effectsoftware.data.request.house.HouseSearchRequest;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaPopWindow extends PartShadowPopupView {

    @BindView(R.id.left_rv)
    RecyclerView mLeftRv;
    @BindView(R.id.right_rv)
    RecyclerView mRightRv;
    @BindView(R.id.sure_tv)
    TextView mSureTv;
    @BindView(R.id.cancel_tv)
    TextView mCancelTv;

    /**
     * Indices of the highlighted district and street; setSelectedData sets rightPosition to
     * RecyclerView.NO_POSITION (-1) when no street matches.
     */
    private int leftPosition = 0;
    private int rightPosition = 0;

    private Map<String, List<String>> mSubAreaMap = new HashMap<>();

    private AreaPopAdapter mLeftAdapter;
    private SubAreaPopAdapter mRightAdapter;

    /**
     * District list supplied by setData; the click handlers and setSelectedData index into it, so
     * setData must run before any of them.
     */
    private List<HouseArea> mGroupAreas;
    /**
     * Key used to fetch this popup's search request from HouseSourceSearchModel, so popups with
     * different channels keep separate filters.
     */
    private String channel;

    private OnAreaWindowClickListener mClickListener;
    public void setClickListener(OnAreaWindowClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public interface OnAreaWindowClickListener{
        void onNegativeListener();
        /**
         * Receives, in this order, the district id, the district name and the picked street name.
         */
        void onPositiveListener(String firstArea, String secondArea, String thirdArea);
    }

    public void setLeftCheckedPosition(int checkedPosition) {
        mLeftAdapter.setCheckedPosition(checkedPosition);
    }

    public void setRightCheckedPosition(int checkedPosition) {
        mRightAdapter.setCheckedPosition(checkedPosition);
    }

    private String districtId;
    private String subArea;
    public AreaPopWindow(Context context, String channel) {
        super(context);
        this.channel = channel;
        // Adapters are created here, so setData and the checked-position setters can use them
        // right after construction.
        initView(this);
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);

        //左边
        mLeftAdapter = new AreaPopAdapter(getContext(), true, new OnItemClickListener() {
            @Override
            public void onItemClick(int position, String title) {
                // The right list may start hidden; the first district click makes it visible.
                if (mRightRv.getVisibility() != View.VISIBLE) {
                    mRightRv.setVisibility(View.VISIBLE);
                }

                List<String> stringList = mGroupAreas.get(position).streetList;
                // Clears the right adapter's previous state before loading the new streets, and
                // records the group so street clicks report which district they belong to.
                mRightAdapter.resetValues();
                mRightAdapter.setDataList(stringList);
                mRightAdapter.setGroupPos(position);
            }
        });

        LinearLayoutManager leftLm = new LinearLayoutManager(getContext());
        mLeftRv.setLayoutManager(leftLm);
        mLeftRv.setAdapter(mLeftAdapter);

        mRightAdapter = new SubAreaPopAdapter(getContext(), new SubAreaPopAdapter.SubAreaItemClick() {
            @Override
            public void onItemClick(int groupPos, int childPos, String subAreaName) {
                // groupPos is the value last passed to the right adapter's setGroupPos, so it
                // indexes mGroupAreas.
                leftPosition = groupPos;

                HouseArea area = mGroupAreas.get(groupPos);

                rightPosition = childPos;
                districtId = area.districtId;
                subArea = mGroupAreas.get(groupPos).streetList.get(childPos);

                HouseSearchRequest searchBean = HouseSourceSearchModel.getInstance().getSearchBean(channel);
                searchBean.districtId = districtId;
                // Only one street is kept: the list is cleared and the picked street added, unless
                // it is empty, in which case the filter covers the whole district.
                searchBean.streetName.clear();
                if (!TextUtils.isEmpty(subArea)) {
                    searchBean.streetName.add(subArea);
                }
                searchBean.districtName = area.districtName;

                if (mClickListener != null) {
                    mClickListener.onPositiveListener(districtId, area.districtName, subArea);
                }

                // Dismisses only after both the shared request and the listener have been updated.
                dismiss();
            }
        });

        LinearLayoutManager rightLm = new LinearLayoutManager(getContext());
        mRightRv.setLayoutManager(rightLm);
        mRightRv.setAdapter(mRightAdapter);

        mSureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel resets both lists to their first entry but neither dismisses the popup
                // nor changes the shared search request.
                districtId = "";
                subArea = "";
                leftPosition = 0;
                rightPosition = 0;
                if(mLeftAdapter != null) {
                    mLeftAdapter.setCheckedPosition(leftPosition);
                    mLeftAdapter.notifyDataSetChanged();
                }

                if(mRightAdapter != null) {
                    mRightAdapter.setCheckedPosition(rightPosition);
                    mRightAdapter.notifyDataSetChanged();
                }
            }
        });



    }

    public void setSelectedData() {
        HouseSearchRequest searchBean = HouseSourceSearchModel.getInstance().getSearchBean(channel);
        String districtId = searchBean.districtId;
        String subAreaName = "";
        if(searchBean.streetName.size() > 0){
            subAreaName = searchBean.streetName.get(0);
        }

        // Finds the district whose id equals the saved one; if none matches, leftPosition keeps
        // its previous value. Example: the saved districtId matches the third entry, so
        // leftPosition becomes 2.
        for (int i = 0; i < mGroupAreas.size(); i++) {
            HouseArea keyArea = mGroupAreas.get(i);
            if (keyArea.districtId.equals(districtId)) {
                leftPosition = i;
                break;
            }
        }

        // Example: streetName is [Riverside] and district 2 has streets [Oak, Riverside], so
        // rightPosition becomes 1; with no saved street or no match it stays -1.
        rightPosition = RecyclerView.NO_POSITION;
        if(mGroupAreas.size() > leftPosition) {
            List<String> mChildAreas = mGroupAreas.get(leftPosition).streetList;
            if (mChildAreas != null && mChildAreas.size() > 0) {
                for (int i = 0; i < mChildAreas.size(); i++) {
                    if (mChildAreas.get(i).equals(subAreaName)) {
                        rightPosition = i;
                        break;
                    }
                }

            }
        }

        mLeftAdapter.setCheckedPosition(leftPosition);
        mLeftAdapter.notifyDataSetChanged();

        // The right list is reloaded with the matched district's streets so its contents agree
        // with the left highlight.
        if (mRightAdapter != null && mGroupAreas.size() > leftPosition) {
            List<String> mChildAreas = mGroupAreas.get(leftPosition).streetList;
            mRightAdapter.setGroupPos(leftPosition);
            mRightAdapter.setCheckedPosition(rightPosition);
            mRightAdapter.setDataList(mChildAreas);
        }
    }

    public void setData(List<HouseArea> mGroupAreas) {
        this.mGroupAreas = mGroupAreas;
        int sizeGroup = 0;
        if (mGroupAreas != null) {
            sizeGroup = mGroupAreas.size();
        }

        // A null or empty list clears the left side but leaves the right list holding whatever it
        // had before.
        mLeftAdapter.resetValues();
        mLeftAdapter.setDataList(mGroupAreas);
        if (sizeGroup > 0) {
            List<String> mChildAreas = mGroupAreas.get(0).streetList;
            mRightAdapter.resetValues();
            mRightAdapter.setDataList(mChildAreas);
            mRightAdapter.setGroupPos(0);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.area_pop_window;
    }

    @OnClick(R.id.custom_sort_pop_container)
    public void onClick(View view) {
        // Tapping the container area outside the lists closes the popup.
        if (view.getId() == R.id.custom_sort_pop_container) {
            dismiss();
        }
    }
}
