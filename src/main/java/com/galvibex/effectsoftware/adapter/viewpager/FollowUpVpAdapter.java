/*
 * Pages a ViewPager through a list of FollowUpPlanFragment instances. The page count and each page
 * come straight from that list. instantiateItem shows the fragment that FragmentPagerAdapter
 * returns. destroyItem hides the fragment at that position instead of detaching it, so each plan
 * page stays in the FragmentManager with its state while off screen. Every visibility change is a
 * separately committed transaction.
 */
package com.galvibex.effectsoftware.adapter.viewpager;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galvibex.effectsoftware.fragment.followup.FollowUpPlanFragment;

import java.util.List;

public class FollowUpVpAdapter extends FragmentPagerAdapter {

    /**
     * Position i in the pager is element i here; a null list means zero pages.
     */
    private List<FollowUpPlanFragment> mFollowUpPlanFragmentList;
    private FragmentManager mFragmentManager;

    public FollowUpVpAdapter(@NonNull FragmentManager fragmentManager, List<FollowUpPlanFragment> list) {
        super(fragmentManager);
        this.mFragmentManager = fragmentManager;
        this.mFollowUpPlanFragmentList = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return mFollowUpPlanFragmentList == null ? null : mFollowUpPlanFragmentList.get(i);
    }

    @Override
    public int getCount() {
        return mFollowUpPlanFragmentList == null ? 0 : mFollowUpPlanFragmentList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment instantiateItem = (Fragment) super.instantiateItem(container, position);

        if (mFragmentManager != null) {
            // A fragment hidden earlier by destroyItem becomes visible again when its page comes
            // back into range.
            mFragmentManager.beginTransaction().show(instantiateItem).commit();
        }

        return instantiateItem;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Uses the list entry for position rather than object; this relies on the list not being
        // reordered while pages exist.
        Fragment currFragment = mFollowUpPlanFragmentList == null ? null : mFollowUpPlanFragmentList.get(position);

        if (mFragmentManager != null) {
            mFragmentManager.beginTransaction().hide(currFragment).commit();
        }
    }

}
