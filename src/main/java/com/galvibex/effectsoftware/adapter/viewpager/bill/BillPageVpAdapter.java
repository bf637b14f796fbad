/*
 * Supplies a list of BillPageFragment pages to a ViewPager and shows or hides them with separate
 * fragment transactions instead of letting pages be detached. instantiateItem lets the base class
 * create or reattach the fragment and then shows it. destroyItem never calls the base class and
 * only hides the fragment, so pages that leave range are not detached.
 */
package com.galvibex.effectsoftware.adapter.viewpager.bill;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galvibex.effectsoftware.fragment.bill.BillPageFragment;

import java.util.List;

public class BillPageVpAdapter extends FragmentPagerAdapter {

    private List<BillPageFragment> mBillPageFragmentList;

    private FragmentManager mFragmentManager;


    public BillPageVpAdapter(FragmentManager fm, List<BillPageFragment> pageFragmentList) {
        super(fm);
        this.mFragmentManager = fm;
        this.mBillPageFragmentList = pageFragmentList;
    }


    @Override
    public Fragment getItem(int position) {
        return mBillPageFragmentList == null ? null : mBillPageFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mBillPageFragmentList == null ? 0 : mBillPageFragmentList.size();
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
        // The fragment is found by its index in the list, not from the object argument, so the
        // list must still hold the same fragment at that position.
        Fragment fragment = mBillPageFragmentList == null ? null : mBillPageFragmentList.get(position);
        if (mFragmentManager != null) {
            mFragmentManager.beginTransaction().hide(fragment).commit();
        }
    }

}
