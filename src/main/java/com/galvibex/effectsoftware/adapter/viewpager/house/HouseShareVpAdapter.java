/*
 * Backs a ViewPager with a caller-supplied list of HouseShareCommonFragment pages and keeps them
 * alive when they scroll away. The base class creates or reattaches each fragment, then
 * instantiateItem commits a show transaction on the same FragmentManager. destroyItem commits a
 * hide instead of letting the base class detach the fragment, so the show and hide steps work as a
 * pair.
 */
package com.galvibex.effectsoftware.adapter.viewpager.house;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galvibex.effectsoftware.fragment.house.HouseShareCommonFragment;

import java.util.List;

public class HouseShareVpAdapter extends FragmentPagerAdapter {

    private List<HouseShareCommonFragment> mHouseShareCommonFragmentList;
    /**
     * Kept alongside the base class so that show and hide transactions go to the manager that owns
     * the pages.
     */
    private FragmentManager mFragmentManager;

    public HouseShareVpAdapter(FragmentManager fm, List<HouseShareCommonFragment> list) {
        super(fm);
        mFragmentManager = fm;
        mHouseShareCommonFragmentList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mHouseShareCommonFragmentList == null ? null : mHouseShareCommonFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mHouseShareCommonFragmentList == null ? 0 : mHouseShareCommonFragmentList.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (mFragmentManager != null) {
            mFragmentManager.beginTransaction().show(fragment).commit();
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The fragment is only hidden, not destroyed
        Fragment fragment = mHouseShareCommonFragmentList == null ? null :
                mHouseShareCommonFragmentList.get(position);
        if (mFragmentManager != null) {
            // super.destroyItem is never called, so the base class does not detach the fragment
            // and its view stays in memory while hidden.
            mFragmentManager.beginTransaction().hide(fragment).commit();
        }
    }
}
