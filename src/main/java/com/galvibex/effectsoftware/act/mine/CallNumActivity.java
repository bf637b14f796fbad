/*
 * Shows two tabbed pages for one task, each a CallTypeFragment built with a call status
 * (CALL_DOING or CALL_DONE) and the task id from the launching intent. The base template calls
 * initView, which fills the fragment list and the title list in the same order and hands both to
 * TaskCallPagerAdapter. initView also binds a MagicIndicator tab strip to the ViewPager. While the
 * activity lives it is registered on the default EventBus, and each CallNumEvent replaces the
 * first tab's label and redraws the strip. The title bar shows the intent's title, and its left
 * button finishes the activity.
 */
package com.galvibex.effectsoftware.act.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.melvetix.utils.log.QLog;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.viewpager.TaskCallPagerAdapter;
import com.galvibex.effectsoftware.data.event.CallNumEvent;
import com.galvibex.effectsoftware.fragment.CallTypeFragment;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallNumActivity extends AbsTemplateActivity {

    /**
     * Passed as the fragment's "type" argument; the order in initPager puts CALL_DOING on tab 0
     * and CALL_DONE on tab 1.
     */
    public static final int CALL_DOING = 0;
    public static final int CALL_DONE = 1;

    private TaskCallPagerAdapter mAdapter;
    /**
     * Kept as a field so onCallNumberChanged can make the indicator rebuild its title views after
     * the label list changes.
     */
    private CommonNavigatorAdapter mNavigatorAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Shared by the pager adapter and the navigator adapter; getTitleView reads it by index, so a
     * change here appears only after notifyDataSetChanged.
     */
    private final List<String> titles = new ArrayList<>();

    @BindView(R.id.call_task_vp)
    ViewPager mCallTaskVp;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;

    /**
     * Stores the title and task id as extras under "title" and "taskId", which initTitleBar and
     * initPager read back; the caller's context starts the activity.
     */
    public static void startActivity(Context context, String title, String taskId) {
        Intent intent = new Intent(context, CallNumActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets posted CallNumEvents reach onCallNumberChanged; the matching
        // unregister in onDestroy stops the bus from holding this activity once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Runs on the main thread because it changes the title list and indicator views. Only index 0
     * is replaced: an event carrying "12" makes the first tab read "12", and the second tab keeps
     * its label. It needs initPager to have filled titles and set mNavigatorAdapter first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallNumberChanged(CallNumEvent event) {
        titles.set(0, event.callNumber);

        mNavigatorAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        initPager();
    }

    private void initPager() {
        // Stays "" only when there is no intent; getStringExtra returns null if the extra was
        // never set, and that value then goes to both fragments.
        String taskId = "";

        if (getIntent() != null) {
            taskId = getIntent().getStringExtra("taskId");
        }

        QLog.i("CallNumActivity", "method->initPager taskId: " + taskId);

        titles.add("未外呼");
        titles.add("已外呼");

        // Fragment order must match the title order added just above, because the pager adapter
        // pairs the two lists by position.
        fragments.add(createFragmentBy(CALL_DOING, taskId));
        fragments.add(createFragmentBy(CALL_DONE, taskId));

        mAdapter = new TaskCallPagerAdapter(getSupportFragmentManager(), titles, fragments);

        mCallTaskVp.setAdapter(mAdapter);

        // Looks up the same view that ButterKnife binds to mMagicIndicator.
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);

        final CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the strip's width instead of letting them
        // scroll.
        navigator.setAdjustMode(true);


        mNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the live list, so the tab count follows titles rather than a copy taken at
                // setup.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.default_text_color));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.text_orange));
                colorTransitionPagerTitleView.setText(titles.get(index));
                // index is captured as final, so tapping a title jumps the pager to that title's
                // own page.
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
                // Wrap-content mode sizes the underline to the title text; its height is 2dp
                // converted to pixels for the screen density.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.text_orange));
                indicator.setLineHeight(DpUtils.dip2px(getContext(), 2.0F));

                return indicator;
            }
        };

        navigator.setAdapter(mNavigatorAdapter);

        magicIndicator.setNavigator(navigator);
        // Forwards page scroll and selection from the ViewPager to the indicator, so the highlight
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, mCallTaskVp);
    }


    /**
     * Builds one new fragment whose arguments bundle holds "type" (the call status) and "taskId".
     */
    private Fragment createFragmentBy(int callStatus, String taskId) {
        Fragment fragment = new CallTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", callStatus);
        bundle.putString("taskId", taskId);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleBar() {
        // Title and back handler are set only when the base class supplies a CommonTitleBarHelp;
        // any other helper leaves the bar untouched.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            Intent intent = getIntent();
            String title = "";

            if (intent != null) {
                title = intent.getStringExtra("title");
            }

            CommonTitleBarHelp titleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
            titleBarHelp.setTitle(title);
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
