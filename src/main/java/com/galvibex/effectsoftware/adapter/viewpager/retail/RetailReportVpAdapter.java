/*
 * Supplies a fixed list of RetailReportFragment pages to a ViewPager through FragmentPagerAdapter
 * and keeps the FragmentManager it was given. Pages leaving the offscreen window are hidden in
 * their own transaction instead of detached, and each page is shown again whenever the pager
 * instantiates it.
 */
package com.galvibex.effectsoftware.adapter.viewpager.retail;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galvibex.effectsoftware.fragment.retail.RetailReportFragment;

import java.util.List;

public class RetailReportVpAdapter extends FragmentPagerAdapter {

    private FragmentManager               mFragmentManager;
    private List<RetailReportFragment> mRetailReportFragmentList;

    public RetailReportVpAdapter(FragmentManager fm, List<RetailReportFragment> retailReportFragmentList) {
        super(fm);
        mFragmentManager = fm;
        mRetailReportFragmentList = retailReportFragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than building one; a null list gives null, though
        // getCount then reports no pages.
        return mRetailReportFragmentList == null ? null : mRetailReportFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mRetailReportFragmentList == null ? 0 : mRetailReportFragmentList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass adds or reattaches the fragment; the extra show transaction reverses an
        // earlier hide from destroyItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (null != mFragmentManager) {
            mFragmentManager.beginTransaction().show(fragment).commit();
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The superclass is not called, so the fragment stays attached and is only hidden; it is
        // looked up from the list by position rather than taken from object.
        Fragment fragment = mRetailReportFragmentList == null ? null : mRetailReportFragmentList.get(position);
        if (null != mFragmentManager) {
            mFragmentManager.beginTransaction().hide(fragment).commit();
        }
    }
}
