/*
 * Single-field editing screen used for either age or name, chosen by the come-type extra.
 * launchIntent packs the starting text and the type. initData fills the field, moves the cursor to
 * the end, and picks the title and tip for that type. The title bar's right "保存" text turns grey
 * and unclickable when the field is empty, and orange and clickable otherwise; this is checked
 * again on every text change. The screen has no presenter or view interface.
 */
package com.galvibex.effectsoftware.act.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.listener.DefaultTextWatcher;

/**
 * Detail: 设置年龄界面
 */
@Deprecated
public class PersonalAgeNameSettingActivity extends AbsTemplateActivity {

    /**
     * Extra key for the starting text, used in both age and name modes.
     */
    public static final String KEY_LAUNCH_INTENT_AGE_OR_NAME = "KEY_LAUNCH_INTENT_AGE_OR_NAME";

    /**
     * Extra key whose value is compared with TYPE_LAUNCH_INTENT_AGE and TYPE_LAUNCH_INTENT_NAME.
     */
    public static final String KEY_LAUNCH_INTENT_COME_TYPE = "KEY_LAUNCH_INTENT_COME_TYPE";

    public static final String TYPE_LAUNCH_INTENT_AGE = "TYPE_LAUNCH_INTENT_AGE";

    public static final String TYPE_LAUNCH_INTENT_NAME = "TYPE_LAUNCH_INTENT_NAME";

    @BindView(R.id.act_personal_age_name_setting_edt)
    EditText mEdtAge;

    @BindView(R.id.act_personal_age_name_setting_tv_tip)
    TextView mTvTips;

    private String mComeType;

    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * originalAge is stored under the shared key, so it also carries the name in name mode.
     */
    public static Intent launchIntent(Context context, String originalAge, String comeType) {
        Intent intent = new Intent(context, PersonalAgeNameSettingActivity.class);
        intent.putExtra(KEY_LAUNCH_INTENT_AGE_OR_NAME, originalAge);
        intent.putExtra(KEY_LAUNCH_INTENT_COME_TYPE, comeType);
        return intent;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            String age = intent.getStringExtra(KEY_LAUNCH_INTENT_AGE_OR_NAME);
            // If the extra is missing, setText(null) leaves the field empty, and the selection
            // below becomes 0.
            mEdtAge.setText(age);
            // Puts the cursor after the existing text; for "25" the selection is 2.
            mEdtAge.setSelection(mEdtAge.getText().length());
            mComeType = intent.getStringExtra(KEY_LAUNCH_INTENT_COME_TYPE);
            // Any other type, including null, keeps the title set in initTitleBar and leaves the
            // tip text unchanged.
            if (TYPE_LAUNCH_INTENT_AGE.equals(mComeType)) {

                // mCommonTitleBarHelp is assigned only in initTitleBar, so that method must run
                // first with a CommonTitleBarHelp helper.
                mCommonTitleBarHelp.setTitle("我的年龄");
                mTvTips.setText(getResources().getText(R.string.str_act_age_name_tips_tv_age));
            } else if (TYPE_LAUNCH_INTENT_NAME.equals(mComeType)) {
                mCommonTitleBarHelp.setTitle("我的姓名");
                mTvTips.setText(getResources().getText(R.string.str_act_age_name_tips_tv_name));
            }

        }

    }

    @Override
    protected void initView() {
        // Called once at start, because the watcher below reacts only to later changes.
        initRightBtn();
        //监听输入框文字的变化
        mEdtAge.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                initRightBtn();//控制保存按钮的颜色
            }
        });
    }


    /**
     * 控制保存按钮的颜色
     */
    private void initRightBtn() {
        // No trimming is done here, so a single space counts as content and enables the save text.
        if (TextUtils.isEmpty(mEdtAge.getText().toString())) {
            // Empty field: the save text is given the BBBBBB color and its view is made
            // unclickable.
            if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
                //说明edit没有内容
                ((CommonTitleBarHelp) mAbsTitleBarHelp).setRightTextColor(getResources().getColor(R.color.common_color_BBBBBB));
                ((CommonTitleBarHelp) mAbsTitleBarHelp).getRightTv().setClickable(false);
            }
        } else {
            // Non-empty field: the save text is given the FF5A00 color and made clickable again.
            if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
                ((CommonTitleBarHelp) mAbsTitleBarHelp).setRightTextColor(getResources().getColor(R.color.common_color_FF5A00));
                ((CommonTitleBarHelp) mAbsTitleBarHelp).getRightTv().setClickable(true);
            }
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Sets the age title as the default; initData replaces it in name mode.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            // Kept for initData, which sets the title without checking the helper's type.
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View v) {
                    PersonalAgeNameSettingActivity.this.finish();
                }
            });
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle("我的年龄");
            ((CommonTitleBarHelp) mAbsTitleBarHelp).removeRightImage();
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setRightTextVisibility(View.VISIBLE);
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setRightText("保存");
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnRightClickListener(new CommonTitleBarHelp.RightClickListener() {
                @Override
                public void onRightClick(View v) {
                }
            });
        }
    }

    /**
     * No presenter is used, and getIView likewise returns null.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_personal_age_setting;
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
