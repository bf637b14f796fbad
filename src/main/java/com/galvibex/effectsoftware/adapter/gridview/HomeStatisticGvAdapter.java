/*
 * Shows statistic entries as grid cells with a number, a title and a leading divider, and makes
 * each cell open a statistic list screen. A tap first goes through
 * LoginUtils.doCheckLoginOperator. Only its onHasLoginOperator callback builds a
 * HomeStatisticListOption from the entity's type and time and passes it to
 * HomeStatisticListActivity. Cells are recycled through a holder stored in the view tag, and every
 * bind installs a fresh click listener that captures the entity of the current position.
 */
package com.galvibex.effectsoftware.adapter.gridview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.home.HomeStatisticListActivity;
import com.galvibex.effectsoftware.data.entity.home.HomeStatisticEntity;
import com.galvibex.effectsoftware.data.entity.home.HomeStatisticListOption;
import com.galvibex.effectsoftware.utils.login.IHasLoginOperatorListener;
import com.galvibex.effectsoftware.utils.login.LoginUtils;
import com.galvibex.effectsoftware.widget.GrayViewDivider;

import java.util.List;

public class HomeStatisticGvAdapter extends BaseAdapter {

    /**
     * Reassigned on every getView call to the holder of the cell being bound.
     */
    private HomeStatisticGvViewHolder mHomeStatisticGvViewHolder;
    /**
     * A null list makes getCount return 0 and getItem return null.
     */
    private List<HomeStatisticEntity> mHomeStatisticEntityList;

    public HomeStatisticGvAdapter(List<HomeStatisticEntity> mHomeStatisticEntityList) {
        this.mHomeStatisticEntityList = mHomeStatisticEntityList;
    }

    @Override
    public int getCount() {
        return mHomeStatisticEntityList == null ? 0 : mHomeStatisticEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mHomeStatisticEntityList == null ? null : mHomeStatisticEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            mHomeStatisticGvViewHolder = new HomeStatisticGvViewHolder();
            // attachToRoot is false because the GridView adds the cell itself; the parent is
            // passed only for layout params.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_statistic_gv_item, parent, false);
            mHomeStatisticGvViewHolder.llp = convertView.findViewById(R.id.frag_home_statistic_ll_p);
            mHomeStatisticGvViewHolder.mTvTitle = convertView.findViewById(R.id.frag_home_statistic_tv_title);
            mHomeStatisticGvViewHolder.mTvNumber = convertView.findViewById(R.id.frag_home_statistic_tv_number);
            mHomeStatisticGvViewHolder.mGrayViewDivider = convertView.findViewById(R.id.frag_home_statistic_gray_line);

            convertView.setTag(mHomeStatisticGvViewHolder);
        } else {
            mHomeStatisticGvViewHolder = (HomeStatisticGvViewHolder) convertView.getTag();
        }
        // Declared final so the anonymous listeners can capture this row's entity; its type and
        // time are read when the cell is tapped, not when it is bound.
        final HomeStatisticEntity homeStatisticEntity = mHomeStatisticEntityList.get(position);
        mHomeStatisticGvViewHolder.mTvNumber.setText(homeStatisticEntity.statisticNumber);
        mHomeStatisticGvViewHolder.mTvTitle.setText(homeStatisticEntity.statisticType);
        // The first cell hides its divider and every other cell shows it, so dividers sit only
        // between neighbours. Both branches are needed because cells are recycled: a cell first
        // bound at position 2 with a visible divider and then reused at position 0 must have that
        // divider hidden again.
        if (position == 0) {
            mHomeStatisticGvViewHolder.mGrayViewDivider.setVisibility(View.GONE);
        } else {
            mHomeStatisticGvViewHolder.mGrayViewDivider.setVisibility(View.VISIBLE);
        }
        // Setting a new listener replaces the one from the cell's previous binding, so a reused
        // cell does not open the earlier row's statistic.
        mHomeStatisticGvViewHolder.llp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list screen is launched only from the onHasLoginOperator callback; any other
                // outcome of the login check is handled inside LoginUtils.
                LoginUtils.doCheckLoginOperator(mHomeStatisticGvViewHolder.llp.getContext(),
                        new IHasLoginOperatorListener() {
                            @Override
                            public void onHasLoginOperator() {
                                HomeStatisticListOption homeStatisticListOption = new HomeStatisticListOption();
                                homeStatisticListOption.statisticType = homeStatisticEntity.type;
                                homeStatisticListOption.statisticTime = homeStatisticEntity.time;
                                HomeStatisticListActivity.launchHomeStatistisList(mHomeStatisticGvViewHolder.llp.getContext(), homeStatisticListOption);
                            }
                        });
            }
        });
        return convertView;
    }

    /**
     * Caches the clickable container, the two text views and the divider for one inflated cell.
     */
    private class HomeStatisticGvViewHolder {
        public LinearLayout llp;
        public TextView mTvTitle;
        public TextView mTvNumber;
        public GrayViewDivider mGrayViewDivider;
    }
}
