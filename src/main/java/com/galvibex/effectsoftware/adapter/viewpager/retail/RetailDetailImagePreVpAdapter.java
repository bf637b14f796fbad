/*
 * Pages through a list of RetailDetailImagePreFragment instances with FragmentPagerAdapter, which
 * calls getCount for the page total and getItem when it must create the fragment at a position.
 */
package com.galvibex.effectsoftware.adapter.viewpager.retail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galvibex.effectsoftware.fragment.retail.RetailDetailImagePreFragment;

import java.util.List;

public class RetailDetailImagePreVpAdapter extends FragmentPagerAdapter {

    private List<RetailDetailImagePreFragment> mRetailDetailImagePreFragmentList;

    public RetailDetailImagePreVpAdapter(FragmentManager fm,
                                         List<RetailDetailImagePreFragment> list) {
        super(fm);
        mRetailDetailImagePreFragmentList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mRetailDetailImagePreFragmentList == null ? null : mRetailDetailImagePreFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list is reported as zero pages, which leaves the pager empty.
        return mRetailDetailImagePreFragmentList == null ? 0 : mRetailDetailImagePreFragmentList.size();
    }
}
