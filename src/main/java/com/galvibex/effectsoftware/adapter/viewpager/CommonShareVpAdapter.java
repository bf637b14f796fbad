/*
 * Supplies a ViewPager with pages taken from a fixed list of fragments of any Fragment subtype.
 * destroyItem does not call super and hides the page's fragment instead. instantiateItem gets the
 * fragment from FragmentPagerAdapter and shows it again. Fragments that scroll off screen
 * therefore stay attached and are only toggled visible. Each show or hide is committed as a
 * separate transaction on the manager passed to the constructor.
 */
package com.galvibex.effectsoftware.adapter.viewpager;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CommonShareVpAdapter<T extends Fragment> extends FragmentPagerAdapter {

    /**
     * Page order is list order; kept by reference, and may be null.
     */
    private List<T> mHouseShareCommonFragmentList;
    private FragmentManager mFragmentManager;

    public CommonShareVpAdapter(@NonNull FragmentManager fragmentManager, List<T> list) {
        super(fragmentManager);
        this.mFragmentManager = fragmentManager;
        this.mHouseShareCommonFragmentList = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        // Called only for positions below getCount(), which is 0 for a null list, so the null
        // branch is never indexed.
        return mHouseShareCommonFragmentList == null ? null : mHouseShareCommonFragmentList.get(i);
    }

    @Override
    public int getCount() {
        return mHouseShareCommonFragmentList == null ? 0 : mHouseShareCommonFragmentList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment instantiateItem = (Fragment) super.instantiateItem(container, position);

        if (mFragmentManager != null) {
            mFragmentManager.beginTransaction().show(instantiateItem).commit();
        }

        return instantiateItem;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The fragment is found by position in the list rather than taken from object; the two
        // match only while the list keeps its order.
        Fragment currFragment = mHouseShareCommonFragmentList == null ? null : mHouseShareCommonFragmentList.get(position);

        if (mFragmentManager != null) {
            mFragmentManager.beginTransaction().hide(currFragment).commit();
        }
    }

}
