/*
 * Feeds a prebuilt list of RetailRuleFragment pages to a ViewPager through
 * FragmentStatePagerAdapter, which removes fragments that leave the offscreen window and keeps
 * their saved state. A null list gives zero pages, and getItem returns the stored instance for a
 * position.
 */
package com.galvibex.effectsoftware.adapter.viewpager.retail;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galvibex.effectsoftware.fragment.retail.rule.RetailRuleFragment;

import java.util.List;

public class RetailRuleVpAdapter extends FragmentStatePagerAdapter {

    private List<RetailRuleFragment> mRetailRuleFragmentList;

    public RetailRuleVpAdapter(@NonNull FragmentManager fm,List<RetailRuleFragment> retailRuleFragmentList) {
        super(fm);
        mRetailRuleFragmentList = retailRuleFragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mRetailRuleFragmentList == null ? null : mRetailRuleFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mRetailRuleFragmentList == null ? 0 : mRetailRuleFragmentList.size();
    }
}
