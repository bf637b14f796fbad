/*
 * Serves a fixed list of news fragments to a ViewPager: the page count is the list size, and each
 * position returns the fragment at that index.
 */
package com.galvibex.effectsoftware.adapter.viewpager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galvibex.effectsoftware.fragment.news.NewsFragment;

import java.util.List;

/**
 * One NewsFragment page per news tab, in list order.
 */
public class NewsListViewPageAdapter extends FragmentPagerAdapter {

    private List<NewsFragment> mFragmentList;

    public NewsListViewPageAdapter(@NonNull FragmentManager fragmentManager, List<NewsFragment> fragmentList) {
        super(fragmentManager);
        this.mFragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The position indexes the list directly; getCount bounds it, so a null list yields no
        // calls here.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
