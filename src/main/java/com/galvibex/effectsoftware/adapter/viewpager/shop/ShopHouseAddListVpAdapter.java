/*
 * Feeds a prebuilt list of ShopHouseAddListFragment pages to a ViewPager through
 * FragmentStatePagerAdapter, which removes fragments that leave the offscreen window and restores
 * them from saved state. getCount reports zero for a null list, and getItem hands back the stored
 * instance at that position.
 */
package com.galvibex.effectsoftware.adapter.viewpager.shop;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galvibex.effectsoftware.fragment.shop.ShopHouseAddListFragment;

import java.util.List;

public class ShopHouseAddListVpAdapter extends FragmentStatePagerAdapter {

    private List<ShopHouseAddListFragment> mShopHouseAddListFragmentList;

    public ShopHouseAddListVpAdapter(@NonNull FragmentManager fm, List<ShopHouseAddListFragment> shopHouseAddListFragmentList) {
        super(fm);
        mShopHouseAddListFragmentList = shopHouseAddListFragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mShopHouseAddListFragmentList == null ? null : mShopHouseAddListFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mShopHouseAddListFragmentList == null ? 0 : mShopHouseAddListFragmentList.size();
    }
}
