/*
 * Hands a list of RetailListResultFragment pages to a ViewPager via FragmentPagerAdapter, which
 * asks getCount how many pages exist and getItem for the fragment at each position it builds.
 */
package com.galvibex.effectsoftware.adapter.viewpager.retail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galvibex.effectsoftware.fragment.retail.RetailListResultFragment;

import java.util.List;

public class RetailListVpAdapter extends FragmentPagerAdapter {

    private List<RetailListResultFragment> mRetailListResultFragmentList;

    public RetailListVpAdapter(FragmentManager fm,
                               List<RetailListResultFragment> list) {
        super(fm);
        mRetailListResultFragmentList = list;
    }

    @Override
    public Fragment getItem(int position) {
        // The position is expected to lie within the list size that getCount reports, and a null
        // list yields no fragment.
        return mRetailListResultFragmentList == null ? null : mRetailListResultFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mRetailListResultFragmentList == null ? 0 : mRetailListResultFragmentList.size();
    }
}
