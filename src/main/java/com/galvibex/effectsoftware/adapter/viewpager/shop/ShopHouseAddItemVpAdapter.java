package com.galvibex.effectsoftware.adapter.viewpager.shop;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galvibex.effectsoftware.fragment.shop.ShopHouseAddItemFragment;

import java.util.List;

/**
 * Every visited fragment stays in the FragmentManager, and only its view is detached off-screen.
 * getItem runs only the first time a position is shown. A null list gives no pages.
 */
public class ShopHouseAddItemVpAdapter extends FragmentPagerAdapter {

    private List<ShopHouseAddItemFragment> mShopHouseAddListFragmentItem;

    public ShopHouseAddItemVpAdapter(@NonNull FragmentManager fm, List<ShopHouseAddItemFragment> shopHouseAddListFragmentItem) {
        super(fm);
        mShopHouseAddListFragmentItem = shopHouseAddListFragmentItem;
    }

    @Override
    public Fragment getItem(int position) {
        return mShopHouseAddListFragmentItem == null ? null : mShopHouseAddListFragmentItem.get(position);
    }

    @Override
    public int getCount() {
        return mShopHouseAddListFragmentItem== null ? 0 : mShopHouseAddListFragmentItem.size();
    }
}
