/*
 * Shows two tabbed pages of CallTaskFragment, created with type TASK_DOING (1) and TASK_DONE (2),
 * in a ViewPager with a MagicIndicator tab strip. initView builds the fragment and title lists in
 * matching order and gives both to TaskCallPagerAdapter. It then binds an underline indicator
 * whose titles switch pages when tapped. Unlike CallNumActivity, this activity reads no extras,
 * takes its title from a string resource, and leaves its tab labels unchanged after setup.
 */
package com.galvibex.effectsoftware.act.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.viewpager.TaskCallPagerAdapter;
import com.galvibex.effectsoftware.fragment.CallTaskFragment;
import com.galvibex.effectsoftware.utils.DpUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class CallTaskActivity extends AbsTemplateActivity {
    /**
     * These values start at 1, whereas CallNumActivity's call states start at 0; here they are
     * only passed on through the fragment's "type" argument.
     */
    public static final int TASK_DOING = 1;
    public static final int TASK_DONE = 2;

    private TaskCallPagerAdapter mAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Both adapters read this list by index; the order of the adds in initPager decides tab 0 and
     * tab 1.
     */
    private final List<String> titles = new ArrayList<>();

    @BindView(R.id.call_task_vp)
    ViewPager mCallTaskVp;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;

    /**
     * No extras are needed; the given context starts the activity directly.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CallTaskActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        initPager();
    }

    private void initPager() {

        // Fragments are added before titles here, but both lists end with the same index order,
        // which the pager adapter relies on.
        fragments.add(createFragmentBy(TASK_DOING));
        fragments.add(createFragmentBy(TASK_DONE));

        titles.add("进行中");
        titles.add("已完成");

        mAdapter = new TaskCallPagerAdapter(getSupportFragmentManager(), titles, fragments);

        mCallTaskVp.setAdapter(mAdapter);

        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);

        final CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode stretches the titles to fill the strip's width.
        navigator.setAdjustMode(true);

        // The adapter is anonymous and not stored in a field, which works here because nothing
        // changes titles after this point.
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.default_text_color));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.text_orange));
                colorTransitionPagerTitleView.setText(titles.get(index));
                // The captured index makes a tap on a title select that title's own page.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallTaskVp.setCurrentItem(index);
                    }
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.text_orange));
                // dip2px turns 2dp into pixels so the underline looks the same at any screen
                // density.
                indicator.setLineHeight(DpUtils.dip2px(getContext(), 2.0F));

                return indicator;
            }
        });

        magicIndicator.setNavigator(navigator);
        // Keeps the indicator's highlight in step with swipes on the pager.
        ViewPagerHelper.bind(magicIndicator, mCallTaskVp);
    }

    /**
     * Each call builds a new fragment whose arguments bundle holds only the type.
     */
    private Fragment createFragmentBy(int taskType) {
        Fragment fragment = new CallTaskFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", taskType);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleBar() {
        // Only a CommonTitleBarHelp receives the title and back handler; its left button finishes
        // the activity.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            CommonTitleBarHelp titleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;

            titleBarHelp.setTitle(getString(R.string.call_task_title));
            titleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_call_task;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }
}
