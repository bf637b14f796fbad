/*
 * Pages a ViewPager through a caller-supplied list of UserInfoEditFragment instances, one page per
 * element in list order. A null list gives zero pages. Only the list reference is stored, so after
 * changing the list the caller must notify the adapter.
 */
package com.galvibex.effectsoftware.adapter.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galvibex.effectsoftware.fragment.mine.UserInfoEditFragment;

import java.util.List;

public class UserInfoEditVPAdapter extends FragmentStatePagerAdapter {

    private List<UserInfoEditFragment> mUserInfoEditFragmentList;

    public UserInfoEditVPAdapter(FragmentManager fm, List<UserInfoEditFragment> userInfoEditFragmentList) {
        super(fm);
        this.mUserInfoEditFragmentList = userInfoEditFragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mUserInfoEditFragmentList == null ? null : mUserInfoEditFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mUserInfoEditFragmentList == null ? 0 : mUserInfoEditFragmentList.size();
    }
}
