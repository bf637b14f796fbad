/*
 * A four-page main screen: a pager of home, customer, message and mine pages driven by a bottom
 * navigation whose items are added in code. Home is selected at once. For the other items the
 * listener refuses the selection and lets the login callback move the page and check the item.
 */
package com.galvibex.effectsoftware.act.home;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.viewpager.MainViewPagerAdapter;
import com.galvibex.effectsoftware.fragment.CustomerFragment;
import com.galvibex.effectsoftware.fragment.HomeFragment;
import com.galvibex.effectsoftware.fragment.MessageFragment;
import com.galvibex.effectsoftware.fragment.MineFragment;
import com.galvibex.effectsoftware.utils.login.IHasLoginOperatorListener;
import com.galvibex.effectsoftware.utils.login.LoginUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版主页（已由 MainActivity 代替）：首页、客户、消息、我的四个标签页，用底部导航切换；
 * 首页以外的标签页要先登录。
 */
public class OldMainActivity extends AppCompatActivity {

    /**
     * Titles listed by page index. Their count sets the number of menu items and must match the
     * fragment list.
     */
    private static final String[] TAB_TITLES = {"首页", "客户", "消息", "我的"};
    private static final int TAB_HOME = 0;

    @BindView(R.id.act_main_vp)
    ViewPager mViewPager;
    @BindView(R.id.act_main_navigation_view)
    BottomNavigationView mBottomNavigationView;
    @BindView(R.id.act_main_top_line)
    View topLine;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_main);
        mUnbinder = ButterKnife.bind(this);

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new HomeFragment());
        fragmentList.add(new CustomerFragment());
        fragmentList.add(new MessageFragment());
        fragmentList.add(new MineFragment());
        mViewPager.setAdapter(new MainViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        // A limit of size minus one keeps all four pages alive.
        mViewPager.setOffscreenPageLimit(fragmentList.size() - 1);

        // The item id is the page index.
        Menu menu = mBottomNavigationView.getMenu();
        for (int i = 0; i < TAB_TITLES.length; i++) {
            // Using order i keeps each menu position equal to its id, which getItem(index) below
            // relies on.
            menu.add(Menu.NONE, i, i, TAB_TITLES[i]);
        }
        mBottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Usable as the page index because each item's id was set to its position above.
                final int index = item.getItemId();
                if (index == TAB_HOME) {
                    mViewPager.setCurrentItem(TAB_HOME, false);
                    return true;
                }
                // The selection moves only once the login check lets the page change.
                LoginUtils.doCheckLoginOperator(OldMainActivity.this, new IHasLoginOperatorListener() {
                    @Override
                    public void onHasLoginOperator() {
                        mViewPager.setCurrentItem(index, false);
                        mBottomNavigationView.getMenu().getItem(index).setChecked(true);
                    }
                });
                // Returning false leaves the previous item checked, and the login callback checks
                // the new item itself.
                return false;
            }
        });
        // Starts on home without animation.
        mViewPager.setCurrentItem(TAB_HOME, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }
}
