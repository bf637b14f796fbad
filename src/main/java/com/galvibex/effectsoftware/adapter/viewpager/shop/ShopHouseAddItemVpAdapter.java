/*
 * Feeds a prebuilt list of ShopHouseAddItemFragment pages to a ViewPager through
 * FragmentPagerAdapter, which keeps each fragment in the FragmentManager and only detaches it when
 * it leaves the offscreen window. getCount reports zero for a null list, and getItem hands back
 * the stored instance at that position.
 */
package com.galvibex.effectsoftware.adapter.viewpager.shop;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galvibex.effectsoftware.fragment.shop.ShopHouseAddItemFragment;

import java.util.List;

public class ShopHouseAddItemVpAdapter extends FragmentPagerAdapter {

    private List<ShopHouseAddItemFragment> mShopHouseAddItemFragmentList;

    public ShopHouseAddItemVpAdapter(@NonNull FragmentManager fm, List<ShopHouseAddItemFragment> shopHouseAddItemFragmentList) {
        super(fm);
        mShopHouseAddItemFragmentList = shopHouseAddItemFragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mShopHouseAddItemFragmentList == null ? null : mShopHouseAddItemFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mShopHouseAddItemFragmentList== null ? 0 : mShopHouseAddItemFragmentList.size();
    }
}
