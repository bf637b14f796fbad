/*
 * Backs a ViewPager whose pages are NewsPosterCommonFragment instances held in a list.
 * FragmentPagerAdapter creates or finds each page's fragment in instantiateItem, and this class
 * then commits a show transaction for it. destroyItem commits a hide instead of the default
 * detach, so poster pages already created stay attached while the user pages away and back. Both
 * methods act through the manager passed to the constructor.
 */
package com.galvibex.effectsoftware.adapter.viewpager;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galvibex.effectsoftware.fragment.news.NewsPosterCommonFragment;

import java.util.List;

public class NewsPosterVpAdapter extends FragmentPagerAdapter {

    /**
     * Defines both the page count and the page order; may be null, which yields no pages.
     */
    private List<NewsPosterCommonFragment> newsPosterCommonFragments;
    private FragmentManager mFragmentManager;

    public NewsPosterVpAdapter(@NonNull FragmentManager fragmentManager, List<NewsPosterCommonFragment> list) {
        super(fragmentManager);
        this.mFragmentManager = fragmentManager;
        this.newsPosterCommonFragments = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return newsPosterCommonFragments == null ? null : newsPosterCommonFragments.get(i);
    }

    @Override
    public int getCount() {
        return newsPosterCommonFragments == null ? 0 : newsPosterCommonFragments.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment instantiateItem = (Fragment) super.instantiateItem(container, position);

        if (mFragmentManager != null) {
            // Each call commits its own transaction, so showing three pages means three separate
            // commits.
            mFragmentManager.beginTransaction().show(instantiateItem).commit();
        }

        return instantiateItem;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The hidden fragment is the list entry at position, which equals object only while the
        // list order is unchanged.
        Fragment currFragment = newsPosterCommonFragments == null ? null : newsPosterCommonFragments.get(position);

        if (mFragmentManager != null) {
            mFragmentManager.beginTransaction().hide(currFragment).commit();
        }
    }

}
