/*
 * Serves AbsRetailDetailFragment pages to a ViewPager and takes each page's title from the
 * fragment at the same position. Anything bound to the pager that reads page titles gets them in
 * the same order as the pages, because both come from one list.
 */
package com.galvibex.effectsoftware.adapter.viewpager.retail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galvibex.effectsoftware.fragment.retail.AbsRetailDetailFragment;

import java.util.List;

public class RetailDetailVpAdapter extends FragmentPagerAdapter {

    private List<AbsRetailDetailFragment> mTemplateTitleBarFragmentList;
    private FragmentManager mFragmentManager;

    public RetailDetailVpAdapter(FragmentManager fm,
                                 List<AbsRetailDetailFragment> list) {
        super(fm);
        mTemplateTitleBarFragmentList = list;
        mFragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return mTemplateTitleBarFragmentList == null ? null : mTemplateTitleBarFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mTemplateTitleBarFragmentList == null ? 0 : mTemplateTitleBarFragmentList.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Without a list, the base class's default title is returned.
        return mTemplateTitleBarFragmentList == null ? super.getPageTitle(position) : mTemplateTitleBarFragmentList.get(position).getTitle();
    }
}
