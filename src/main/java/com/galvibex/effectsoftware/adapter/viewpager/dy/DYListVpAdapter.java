/*
 * Gives a ViewPager its DYListFragment pages from a caller-supplied list and keeps pages that
 * leave range from being detached. A page that goes off-screen is only hidden. A page that returns
 * is shown again after the base class creates or reattaches it.
 */
package com.galvibex.effectsoftware.adapter.viewpager.dy;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galvibex.effectsoftware.fragment.dy.DYListFragment;

import java.util.List;

public class DYListVpAdapter extends FragmentPagerAdapter {

    private FragmentManager mFragmentManager;
    private List<DYListFragment> dyListFragments;

    public DYListVpAdapter(FragmentManager fm, List<DYListFragment> dyListFragments) {
        super(fm);
        mFragmentManager = fm;
        this.dyListFragments = dyListFragments;
    }


    @Override
    public Fragment getItem(int position) {
        return dyListFragments == null ? null : dyListFragments.get(position);
    }

    @Override
    public int getCount() {
        return dyListFragments == null ? 0 : dyListFragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (mFragmentManager != null) {
            mFragmentManager.beginTransaction().show(fragment).commit();
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The base destroyItem is skipped, so no detach is queued. The fragment is taken from the
        // list by index rather than from the object argument.
        Fragment fragment = dyListFragments == null ? null : dyListFragments.get(position);
        if (mFragmentManager != null) {
            mFragmentManager.beginTransaction().hide(fragment).commit();
        }
    }
}
