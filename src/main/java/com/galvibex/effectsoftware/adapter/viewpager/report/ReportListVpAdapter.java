package com.galvibex.effectsoftware.adapter.viewpager.report;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galvibex.effectsoftware.fragment.report.ReportListFragment;

import java.util.List;

/**
 * Pages are shown and hidden through the stored FragmentManager instead of being detached, so each
 * fragment keeps its view.
 */
public class ReportListVpAdapter extends FragmentPagerAdapter {

    private List<ReportListFragment> mReportListFragmentList;
    private FragmentManager mFragmentManager;

    public ReportListVpAdapter(FragmentManager fm, List<ReportListFragment> list) {
        super(fm);
        mFragmentManager = fm;
        mReportListFragmentList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mReportListFragmentList == null ? null : mReportListFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mReportListFragmentList == null ? 0 : mReportListFragmentList.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The show call reverses the hide done in destroyItem when a page comes back into range.
        if (mFragmentManager != null) {
            mFragmentManager.beginTransaction().show(fragment).commit();
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The fragment is only hidden, not destroyed
        Fragment fragment = mReportListFragmentList == null ? null :
                mReportListFragmentList.get(position);
        // Super is not called, so the fragment is never detached here. The fragment is taken from
        // the list by position.
        if (mFragmentManager != null) {
            mFragmentManager.beginTransaction().hide(fragment).commit();
        }

    }
}
