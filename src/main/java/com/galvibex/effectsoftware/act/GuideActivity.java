/*
 * Shows a paging guide with one stretched picture per GUIDE_PAGE_RES entry. A page listener shows
 * the start button only while the last page is selected. The button sends the user to the main
 * screen or the city picker and closes the guide. onPageSelected fires only on a page change, so
 * the button's state on the first page is whatever the layout sets.
 */
package com.galvibex.effectsoftware.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.city.CitySelectorActivity;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.adapter.viewpager.guide.GuideVpAdapter;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.utils.login.LoginUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次安装的引导页。SplashActivity 只在第一次启动时打开本页；最后一页的"立即体验"按 SplashActivity
 * 的规则进入主页或城市选择页。
 */
public class GuideActivity extends AppCompatActivity {

    /**
     * One page per picture, in this order.
     */
    private static final int[] GUIDE_PAGE_RES = {R.drawable.shape_guide_page_1, R.drawable.shape_guide_page_2, R.drawable.shape_guide_page_3};

    /**
     * Assigned by GuideActivity_ViewBinding during ButterKnife.bind and cleared again by unbind;
     * package-private so that class can set it.
     */
    @BindView(R.id.act_guide_vp)
    ViewPager mViewPager;
    @BindView(R.id.act_guide_tv_start)
    TextView mTvStart;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // The pager and button fields are null until this bind, and the code below uses them.
        mUnbinder = ButterKnife.bind(this);

        List<View> guideViewList = new ArrayList<>();
        for (int res : GUIDE_PAGE_RES) {
            ImageView imageView = new ImageView(this);
            // FIT_XY stretches each picture to the page size and ignores its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(res);
            guideViewList.add(imageView);
        }
        // The views are built in GUIDE_PAGE_RES order, so page index i shows GUIDE_PAGE_RES[i].
        mViewPager.setAdapter(new GuideVpAdapter(guideViewList));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The start button belongs to the last page only.
                mTvStart.setVisibility(position == GUIDE_PAGE_RES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Reached through the debouncing click listener that GuideActivity_ViewBinding sets on the
     * start button.
     */
    @OnClick(R.id.act_guide_tv_start)
    public void onClick(View view) {
        // Same rule as SplashActivity.moveToMain: the main screen for a logged-in user or one who
        // has picked a city, otherwise the city picker.
        if (LoginUtils.checkIsLogin()
                || (UserDataCacheManager.getInstance().getCityData() != null && !TextUtils.isEmpty(UserDataCacheManager.getInstance().getCityData().getName()))) {
            // For example, a user who is not logged in and has a cached city with an empty name
            // gets the city picker instead.
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, CitySelectorActivity.class));
        }
        // Finishing removes the guide from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This clears the bound fields. A second unbind on the same binding throws
        // IllegalStateException.
        mUnbinder.unbind();
    }
}
