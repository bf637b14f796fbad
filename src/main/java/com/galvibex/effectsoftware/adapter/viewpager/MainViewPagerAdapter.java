/*
 * Drives a ViewPager from an arbitrary list of fragments. It returns list entries as pages and
 * counts the list's size. Pages leaving the adapter's range are hidden rather than detached, and
 * are shown again when instantiated. As a result, every page fragment, once created, stays
 * attached with its state and view while the user switches pages.
 */
package com.galvibex.effectsoftware.adapter.viewpager;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MainViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference; entries should not be reordered or removed while the pager is showing
     * them.
     */
    private List<Fragment> mFragmentList;
    private FragmentManager mFragmentManager;

    public MainViewPagerAdapter(@NonNull FragmentManager fragmentManager, List<Fragment> list) {
        super(fragmentManager);
        mFragmentManager = fragmentManager;
        mFragmentList = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return mFragmentList == null ? null : mFragmentList.get(i);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment instantiateItem = (Fragment) super.instantiateItem(container, position);

        if(mFragmentManager != null){
            // Undoes a previous hide from destroyItem; for a fresh fragment this has no visible
            // effect.
            mFragmentManager.beginTransaction().show(instantiateItem).commit();
        }

        return instantiateItem;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Looks up the fragment by position, not through object, so it depends on list order
        // staying fixed.
        Fragment currFragment = mFragmentList == null ? null : mFragmentList.get(position);

        if (mFragmentManager != null) {
            mFragmentManager.beginTransaction().hide(currFragment).commit();
        }
    }
}
