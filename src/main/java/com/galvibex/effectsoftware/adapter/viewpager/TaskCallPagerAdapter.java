/*
 * Pairs a list of fragments with a list of page titles for a ViewPager, so position i uses the
 * i-th fragment and the i-th title. It keeps FragmentPagerAdapter's default attach and detach
 * behaviour.
 */
package com.galvibex.effectsoftware.adapter.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TaskCallPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList;
    private final List<String> titles;

    public TaskCallPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragmentList) {
        super(fm);
        this.mFragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList == null ? null : mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // titles is not null-checked and needs at least getCount() entries, or this throws.
        return titles.get(position);
    }
}
