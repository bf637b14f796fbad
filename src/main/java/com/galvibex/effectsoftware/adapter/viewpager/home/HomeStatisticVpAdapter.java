/*
 * Supplies a ViewPager with a fixed list of HomeStatisticFragment pages through
 * FragmentPagerAdapter, which asks getCount for the page total and getItem for each fragment it
 * needs to create.
 */
package com.galvibex.effectsoftware.adapter.viewpager.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galvibex.effectsoftware.fragment.home.HomeStatisticFragment;

import java.util.List;

public class HomeStatisticVpAdapter extends FragmentPagerAdapter {

    private List<HomeStatisticFragment> mHomeStatisticFragmentList;

    public HomeStatisticVpAdapter(FragmentManager fm, List<HomeStatisticFragment> list) {
        super(fm);
        this.mHomeStatisticFragmentList = list;
    }

    @Override
    public Fragment getItem(int position) {
        // A null list returns no fragment, matching the zero page count that getCount reports for
        // it.
        return mHomeStatisticFragmentList == null ? null : mHomeStatisticFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mHomeStatisticFragmentList == null ? 0 : mHomeStatisticFragmentList.size();
    }
}
