/*
 * Lists the buildings the user is stationed at. Callers start it with launchIntent, passing a
 * count string and a UserMineInfo. initData reads both, sets a header whose digits are coloured,
 * shows the loading state, and asks TroopHousePresenter for the list keyed by operId. The
 * presenter reports back through onTroopHouseSuccess or onTroopHouseFail, which switch the page
 * status layout. The adapter, built over mHouseList in initView, is notified after new items are
 * appended.
 */
package com.galvibex.effectsoftware.act.mine;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.listView.PersonalTroopHouseAdapter;
import com.galvibex.effectsoftware.data.contract.TroopHouseContract;
import com.galvibex.effectsoftware.data.entity.TroopHouseItem;
import com.galvibex.effectsoftware.data.presenter.TroopHousePresenter;
import com.galvibex.effectsoftware.data.request.TroopHouseRequest;
import com.galvibex.effectsoftware.data.response.UserMineInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 驻守楼盘列表
 */

public class PersonalTroopHouseActivity extends AbsTemplateActivity<TroopHouseContract.ITroopHouseView, TroopHousePresenter>
        implements TroopHouseContract.ITroopHouseView {

    private static final String HOUSE_TITLE_BEFORE = "当前驻守了";
    private static final String HOUSE_TITLE_AFTER = "个楼盘";
    /**
     * Intent extra keys; launchIntent writes them and initData reads them back.
     */
    public static final String KEY_LAUNCH_HOUSE_COUNT = "KEY_LAUNCH_HOUSE_COUNT";
    public static final String KEY_LAUNCH_USER_MINE_INFO = "KEY_LAUNCH_USER_MINE_INFO";

    @BindView(R.id.act_personal_troop_house_tv)
    TextView mTvTextTitle;
    @BindView(R.id.act_personal_troop_house_lv)
    ListView mListView;
    private PersonalTroopHouseAdapter personalTroopHouseAdapter;
    private List<TroopHouseItem> mHouseList = new ArrayList<>();
    /**
     * Passed in as a string and shown only inside the header text.
     */
    private String mHouseCount;
    private UserMineInfo mUserMineInfo;

    /**
     * The count is a string that is placed verbatim into the header, and userMineInfo must be
     * Parcelable to travel in the intent.
     */
    public static Intent launchIntent(Context context, String houseCount, UserMineInfo userMineInfo) {
        Intent intent = new Intent(context, PersonalTroopHouseActivity.class);
        intent.putExtra(KEY_LAUNCH_HOUSE_COUNT, houseCount);
        intent.putExtra(KEY_LAUNCH_USER_MINE_INFO, userMineInfo);
        return intent;
    }

    @Override
    protected TroopHousePresenter createPresenter() {
        return new TroopHousePresenter();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            mHouseCount = intent.getStringExtra(KEY_LAUNCH_HOUSE_COUNT);
            mUserMineInfo = intent.getParcelableExtra(KEY_LAUNCH_USER_MINE_INFO);
        }
        // With a count of "12", the header reads "当前驻守了12个楼盘" and markNumber colours the "12". If
        // the extra is missing, the text contains "null" and nothing is coloured.
        mTvTextTitle.setText(markNumber(HOUSE_TITLE_BEFORE + mHouseCount + HOUSE_TITLE_AFTER));

        // The loading view stays up until one of the presenter callbacks replaces it.
        mPageViewStatusLayout.showLoadingStatusView();

        TroopHouseRequest troopHouseRequest = new TroopHouseRequest();
        // The request uses the operator id taken from the launching UserMineInfo.
        troopHouseRequest.custid = mUserMineInfo.operId;
        mPresenter.loadTroopList(troopHouseRequest);
    }

    @Override
    protected void initView() {
        personalTroopHouseAdapter = new PersonalTroopHouseAdapter(mHouseList);
        mListView.setAdapter(personalTroopHouseAdapter);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle("驻守楼盘");
            ((CommonTitleBarHelp) mAbsTitleBarHelp)
                    .setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                        @Override
                        public void onLeftClick(View view) {
                            finish();
                        }
                    });

        }
    }

    /**
     * Colours every run of digits, not only the first. For example, in "当前驻守了12个楼盘" the match
     * covers indexes 5 to 7, so the two characters "12" get the colour. EXCLUSIVE_EXCLUSIVE means
     * text inserted at either edge does not take on the colour.
     */
    private SpannableString markNumber(String numberStr) {
        SpannableString spannableString = new SpannableString(numberStr);
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(spannableString);
        int start;
        int end;
        while (matcher.find()) {
            start = matcher.start();
            end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff5400)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    @Override
    public void onTroopHouseSuccess(List<TroopHouseItem> troopHouseItems) {
        // Both a null list and an empty list lead to the empty state.
        if (null != troopHouseItems && !troopHouseItems.isEmpty()) {
            mPageViewStatusLayout.showContentStatusView();
            // Items are appended to what the list already holds, not swapped in.
            mHouseList.addAll(troopHouseItems);
            personalTroopHouseAdapter.notifyDataSetChanged();
        } else {
            mPageViewStatusLayout.showEmptyStatusView();
        }
    }

    @Override
    public void onTroopHouseFail(String errorCode, String errorMsg) {
        // Only the message reaches the error view; the code is not used.
        mPageViewStatusLayout.showErrorStatusView(errorMsg);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_personal_troop_house;
    }

    @Override
    protected TroopHouseContract.ITroopHouseView getIView() {
        return this;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }
}
