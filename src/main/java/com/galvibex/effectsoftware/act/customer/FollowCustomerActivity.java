/*
 * Edits a customer's profile and records one follow-up in a single save. initView fills the form
 * from CustomerModel's current detail and from the intent, attaches the tag adapters and asks the
 * presenter for key labels. onLoadKeyLabelsSuccessful then fills those adapters and preselects the
 * customer's stored codes. Saving runs as a chain: savePersonInfo validates and sends the detail
 * request, onSaveDetailSuccessful calls saveFollowInfo, and onAddFollowSuccessful broadcasts
 * CustomerInfoUpdate and closes the screen. The CustomerModel singleton and EventBus events such
 * as FocusBuildingChange carry state shared with other screens.
 */
package com.galvibex.effectsoftware.act.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.RightIvTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.customer.CustomerDetailTagAdapterWrap;
import com.galvibex.effectsoftware.data.contract.customer.CustomerFollowContract;
import com.galvibex.effectsoftware.data.entity.customer.CustomerAddFollow;
import com.galvibex.effectsoftware.data.entity.customer.CustomerDetail;
import com.galvibex.effectsoftware.data.entity.customer.CustomerFollowRecorder;
import com.galvibex.effectsoftware.data.entity.customer.CustomerKeyLabel;
import com.galvibex.effectsoftware.data.entity.customer.CustomerMark;
import com.galvibex.effectsoftware.data.entity.customer.CustomerSaveAction;
import com.galvibex.effectsoftware.data.entity.customer.FollowCustomerDetailInfo;
import com.galvibex.effectsoftware.data.event.CustomerInfoUpdate;
import com.galvibex.effectsoftware.data.event.FocusBuildingChange;
import com.galvibex.effectsoftware.data.model.CustomerModel;
import com.galvibex.effectsoftware.data.presenter.customer.CustomerFollowPresentImpl;
import com.galvibex.effectsoftware.data.request.customer.CustomerDetailRequest;
import com.galvibex.effectsoftware.data.request.customer.CustomerFollowListRequest;
import com.galvibex.effectsoftware.data.request.customer.NewCustomerFollowRequest;
import com.galvibex.effectsoftware.utils.DateFormatHelp;
import com.galvibex.effectsoftware.utils.DateTimeDialogUtils;
import com.galvibex.effectsoftware.utils.UIUtils;
import com.galvibex.effectsoftware.widget.KeyboardAwareLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the MVP view for CustomerFollowPresentImpl, so every presenter result and failure
 * comes back through the callbacks at the bottom of this class.
 */
public class FollowCustomerActivity extends AbsTemplateActivity<CustomerFollowContract.CustomerFollowView, CustomerFollowPresentImpl> implements CustomerFollowContract.CustomerFollowView {

    /**
     * Extras keys and from-type values; initView compares VALUE_FROM_TYPE_CALL against the
     * fromType field of the parcelled FollowCustomerDetailInfo.
     */
    public static final String KEY_FOLLOW_CUSTOMER_INFO = "KEY_FOLLOW_CUSTOMER_INFO";
    public static final String KEY_FROM_TYPE = "KEY_FROM_TYPE";
    public static final String VALUE_FROM_TYPE_CALL = "VALUE_FROM_TYPE_CALL";
    public static final String VALUE_FROM_TYPE_NORMAL = "VALUE_FROM_TYPE_NORMAL";

    /**
     * 相关控件
     */
    @BindView(R.id.customer_name_et)
    EditText mCustomerName;

    @BindView(R.id.customer_phone_et)
    EditText mCustomerPhone;

    @BindView(R.id.man_rb)
    RadioButton mManRb;

    @BindView(R.id.woman_rb)
    RadioButton mWomanRb;

    @BindView(R.id.customer_level_kv)
    TagFlowLayout mLevelKv;

    @BindView(R.id.customer_require_type_kv)
    TagFlowLayout mRequireTypeKv;

    @BindView(R.id.customer_focus_area_kv)
    TagFlowLayout mFocusAreaKv;

    @BindView(R.id.customer_focus_building_kv)
    TagFlowLayout mFocusBuildingKv;

    @BindView(R.id.customer_follow_plan_kv)
    TextView mFollowTimeTv;

    @BindView(R.id.customer_follow_method_kv)
    TagFlowLayout mCustomerFollowKv;

    @BindView(R.id.customer_follow_description_et)
    EditText mCustomerBackup;

    @BindView(R.id.customer_word_num_tv)
    TextView mCustomerWordNumTv;

    @BindView(R.id.show_more_tv)
    TextView mShowMoreTv;

    @BindView(R.id.customer_more_content_ll)
    View mMoreContentLl;

    @BindView(R.id.keyboard_al)
    KeyboardAwareLayout mKeyBoardView;

    @BindView(R.id.follow_customer_save_fl)
    View mCustomerSaveFl;

    /**
     * The array order fixes the follow-type ids built in initView: index i gets id i+1.
     */
    private final String[] FOLLOW_METHOD = new String[]{"电话", "短信", "微信/QQ", "其他"};

    /**
     * Replaced in initView by the "customerId" extra, which may be null if the extra is absent.
     */
    private String mCustomerId = "";
    /**
     * Set only when a FollowCustomerDetailInfo parcel was passed; they stay null for the
     * customerId-only launch.
     */
    private String mCustomerPhoneNumber;
    private FollowCustomerDetailInfo mFollowCustomerDetailInfo;
    private String mFromType;
    public static final int MAN_SEX = 1;

    /**
     * 适配器部分
     */
    private CustomerDetailTagAdapterWrap<CustomerKeyLabel.LevelCodes> mLevelAdapter;
    /**
     * Level and follow-method adapters are built with false and savePersonInfo and saveFollowInfo
     * read only their first current item; the other three are built with true and every current
     * item is sent.
     */
    private CustomerDetailTagAdapterWrap<CustomerKeyLabel.NeedTypes> mRequireAdapter;
    private CustomerDetailTagAdapterWrap<CustomerKeyLabel.Areas> mAreaAdapter;
    private CustomerDetailTagAdapterWrap<CustomerKeyLabel.Projects> mBuildingAdapter;
    private CustomerDetailTagAdapterWrap<CustomerKeyLabel.FollowMethod> mFollowMethodAdapter;

    /**
     * 启动
     *
     * @param context
     * @param customerId
     */
    public static void startActivity(Context context, String customerId) {
        // This launch passes no parcel, so mFromType stays null and the call-specific prefill in
        // initView is skipped.
        Intent intent = new Intent(context, FollowCustomerActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra(KEY_FROM_TYPE, VALUE_FROM_TYPE_NORMAL);
        context.startActivity(intent);
    }

    /**
     * 启动
     *
     * @param context
     */
    public static void startActivity(Context context, FollowCustomerDetailInfo info) {
        // info must be non-null because its customerId is read directly; the parcel also carries
        // the phone, name and fromType used by initView.
        Intent intent = new Intent(context, FollowCustomerActivity.class);
        intent.putExtra(KEY_FOLLOW_CUSTOMER_INFO, info);
        intent.putExtra("customerId", info.customerId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy limit FocusBuildingChange delivery to
        // this activity's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * response focusBuildingChange event
     *
     * @param change
     */
    @Subscribe
    public void onEvent(FocusBuildingChange change) {
        // Rebuilds the focus-building tags from CustomerModel's selected buildings, hiding the row
        // when that list is null or empty; transformSelectedBuilding turns the list into the
        // strings used to mark all of them selected.
        if (change.change) {
            if (CustomerModel.getInstance().getSelectedBuilding() == null
                    || CustomerModel.getInstance().getSelectedBuilding().isEmpty()) {
                mFocusBuildingKv.setVisibility(View.GONE);
            } else {
                mFocusBuildingKv.setVisibility(View.VISIBLE);
                mBuildingAdapter.setData(CustomerModel.getInstance().getSelectedBuilding());
                List<String> data = CustomerModel.getInstance().transformSelectedBuilding(CustomerModel.getInstance().getSelectedBuilding());
                mBuildingAdapter.setSelectedData(data);
            }

        }
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_follow_customer;
    }

    @Override
    protected IView getIView() {
        return this;
    }

    @Override
    public int getTitleBarLayoutRes() {
        return R.layout.ucrop_layout_right_iv_title;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected void initData() {
        // Asks the presenter for this customer's follow records; the result arrives in
        // onLoadFollowListSuccessful, which has an empty body.
        CustomerFollowListRequest request = new CustomerFollowListRequest();
        request.setCustid(mCustomerId);
        mPresenter.getFollowList(request);
    }

    @Override
    protected void initTitleBar() {
        // The back and star buttons are wired only when the title bar helper is a
        // RightIvTitleBarHelp.
        if (mAbsTitleBarHelp instanceof RightIvTitleBarHelp) {
            final RightIvTitleBarHelp rightIvTitleBarHelp = (RightIvTitleBarHelp) mAbsTitleBarHelp;
            rightIvTitleBarHelp.getTvTitle().setText(getString(R.string.follow_customer_title));
            rightIvTitleBarHelp.getTvLeftBack().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isFinishing()) {
                        finish();
                    }
                }
            });

            rightIvTitleBarHelp.getTvRightIv().setVisibility(View.VISIBLE);
            rightIvTitleBarHelp.getTvRightIv().setImageResource(R.drawable.selector_customer_star);
            rightIvTitleBarHelp.getTvRightIv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The star's selected state is not flipped on click; "0" is requested when it
                    // is currently starred and "1" otherwise, and onMarkStarSuccessful flips it
                    // once the server answers.
                    boolean isSelected = rightIvTitleBarHelp.getTvRightIv().isSelected();
                    String markType = isSelected ? "0" : "1";
                    mPresenter.markStar(CustomerModel.getInstance().getCustomerId(), markType);
                }
            });
        }
    }

    @Override
    protected void initView() {
        // Fills the form from the cached detail first so that the call-origin values below can
        // overwrite name and phone; setSelection puts the cursor after the name, and the star
        // shows selected only when isStar is "1".
        CustomerDetail model = CustomerModel.getInstance().getCurDetail();
        if (model != null) {
            mCustomerName.setText(model.getClientName());
            mCustomerName.setSelection(model.getClientName().length());
            mCustomerPhone.setText(model.getClientNumber());

            ((RightIvTitleBarHelp) mAbsTitleBarHelp).getTvRightIv().setSelected("1".equals(model.getIsStar()));
        }

        if (getIntent() != null) {
            mCustomerId = getIntent().getStringExtra("customerId");
            mFollowCustomerDetailInfo = getIntent().getParcelableExtra(KEY_FOLLOW_CUSTOMER_INFO);
            if (mFollowCustomerDetailInfo != null) {
                mCustomerPhoneNumber = mFollowCustomerDetailInfo.phoneNumber;
                mFromType = mFollowCustomerDetailInfo.fromType;
            }
        }
        // Only a launch whose parcel has fromType equal to VALUE_FROM_TYPE_CALL uses the parcel's
        // phone (when non-empty) and customer name instead of the cached ones.
        if (VALUE_FROM_TYPE_CALL.equals(mFromType)) {
            if (!TextUtils.isEmpty(mCustomerPhoneNumber)) {
                mCustomerPhone.setText(mCustomerPhoneNumber);
            }
            if (mFollowCustomerDetailInfo != null) {
                mCustomerName.setText(mFollowCustomerDetailInfo.customerName);
                mCustomerName.setSelection(mFollowCustomerDetailInfo.customerName.length());
            }
        }
        mCustomerBackup.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter uses the trimmed length, so "  abc  " shows 3/500. Pasting 520
                // characters truncates to 500; setText re-enters this listener with the shorter
                // text, and both passes end by writing 500/500.
                String trim = s.toString().trim();
                if (trim.length() > 500) {
                    trim = trim.substring(0, 500);
                    mCustomerBackup.setText(trim);
                    mCustomerBackup.setSelection(mCustomerBackup.getText().length());
                    mCustomerWordNumTv.setText("500/500");
                }

                mCustomerWordNumTv.setText(trim.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The layout is clickable only while the keyboard is shown, so a tap on it then hides the
        // keyboard. The save bar is hidden during that time, so it does not sit above the
        // keyboard.
        mKeyBoardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.hideKeyboard(mKeyBoardView);
            }
        });
        mKeyBoardView.setClickable(false);
        mKeyBoardView.setOnKeyboardStateChangeListener(new KeyboardAwareLayout.OnKeyboardStateChangeListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                mCustomerSaveFl.setVisibility(View.GONE);
                mKeyBoardView.setClickable(true);
            }

            @Override
            public void onKeyboardHidden() {
                mCustomerSaveFl.setVisibility(View.VISIBLE);
                mKeyBoardView.setClickable(false);
            }
        });

        // Builds the follow-method labels with ids "1" to "4" from index+1; for example "微信/QQ" at
        // index 2 gets id "3", which saveFollowInfo sends as the follow type.
        List<CustomerKeyLabel.FollowMethod> followMethodLabel = new ArrayList<>();
        for (int i = 0; i < FOLLOW_METHOD.length; i++) {
            followMethodLabel.add(new CustomerKeyLabel.FollowMethod(String.valueOf(i + 1), FOLLOW_METHOD[i]));
        }

        // Each wrapper is bound to its TagFlowLayout and its inner adapter is attached below. Only
        // follow-method data is local; the other lists arrive through getCustomerKeyLabels.
        mLevelAdapter = new CustomerDetailTagAdapterWrap<>(this, false, mLevelKv);
        mRequireAdapter = new CustomerDetailTagAdapterWrap<>(this, true, mRequireTypeKv);
        mAreaAdapter = new CustomerDetailTagAdapterWrap<>(this, true, mFocusAreaKv);
        mBuildingAdapter = new CustomerDetailTagAdapterWrap<>(this, true, mFocusBuildingKv);
        mFollowMethodAdapter = new CustomerDetailTagAdapterWrap<>(this, false, mCustomerFollowKv);

        mLevelKv.setAdapter(mLevelAdapter.getAdapter());
        mRequireTypeKv.setAdapter(mRequireAdapter.getAdapter());
        mFocusAreaKv.setAdapter(mAreaAdapter.getAdapter());
        mFocusBuildingKv.setAdapter(mBuildingAdapter.getAdapter());
        mCustomerFollowKv.setAdapter(mFollowMethodAdapter.getAdapter());
        mFollowMethodAdapter.setData(followMethodLabel);
        // For a call-origin launch the first method, 电话, is passed to setSelectedData so the
        // follow method starts preselected.
        if (VALUE_FROM_TYPE_CALL.equals(mFromType)) {
            List<String> followMethod = new ArrayList<>();
            followMethod.add(FOLLOW_METHOD[0]);
            mFollowMethodAdapter.setSelectedData(followMethod);
        }
        mPresenter.getCustomerKeyLabels();
    }

    @OnClick({R.id.follow_customer_save_bt, R.id.show_more_tv, R.id.customer_focus_building_tv, R.id.customer_follow_plan_kv})
    public void onClick(View view) {
        // Dispatches the four clickable views bound by @OnClick.
        switch (view.getId()) {
            case R.id.customer_follow_plan_kv:
                showDateTimeDialog();
                break;
            case R.id.customer_focus_building_tv:
                // Buildings chosen on that screen come back through the FocusBuildingChange event
                // handled in onEvent.
                FocusBuildingActivity.startActivity(FollowCustomerActivity.this);
                break;
            case R.id.follow_customer_save_bt:
                savePersonInfo();
                break;
            case R.id.show_more_tv:
                // Toggles the optional section, keeping the label's selected state in step with
                // its visibility.
                if (mMoreContentLl.getVisibility() != View.VISIBLE) {
                    mMoreContentLl.setVisibility(View.VISIBLE);
                    mShowMoreTv.setSelected(true);
                } else {
                    mMoreContentLl.setVisibility(View.GONE);
                    mShowMoreTv.setSelected(false);
                }
                break;
        }
    }

    /**
     * 保存跟进表单
     */
    private void saveFollowInfo() {
        // Posts an empty payload under RX_BUS_TAG_FOLLOW_UP_PLAN before building the follow
        // request.
        RxBus.get().post("RX_BUS_TAG_FOLLOW_UP_PLAN", "");
        NewCustomerFollowRequest addFollow = new NewCustomerFollowRequest();
        addFollow.setCustid(mCustomerId);
        List<CustomerKeyLabel.FollowMethod> curItems = mFollowMethodAdapter.getCurItems();
        // Sends the id of the first selected follow method; savePersonInfo has already refused to
        // save with none selected.
        if (curItems != null && curItems.size() > 0) {
            addFollow.setFollowType(curItems.get(0).id);
        }
        // Content is trimmed and sent only when the note is non-empty; follow time is sent only
        // when a date was picked, using the formatted string stored in the view's tag.
        if (!TextUtils.isEmpty(mCustomerBackup.getText())) {
            addFollow.setFollowContent(mCustomerBackup.getText().toString().trim());
        }
        addFollow.setFollowProduct("4");
        if (mFollowTimeTv.getTag() != null) {
            addFollow.setFollowTime(mFollowTimeTv.getTag().toString());
        }
        mPresenter.addFollow(addFollow);
    }

    /**
     * 保存客户信息
     */
    private boolean savePersonInfo() {
        // Checks name, phone and follow method in that order, stopping with a toast at the first
        // empty one, and returns true on such a stop and false otherwise; onClick ignores the
        // return value.
        CustomerDetailRequest request = new CustomerDetailRequest();
        if (!TextUtils.isEmpty(mCustomerId)) {
            request.setCustid(mCustomerId);
        }

        if (TextUtils.isEmpty(mCustomerName.getText())) {
            ToastUtil.showMidleToast("请填写用户名");
            return true;
        } else {
            request.setClientName(mCustomerName.getText().toString());
        }

        if (TextUtils.isEmpty(mCustomerPhone.getText())) {
            ToastUtil.showMidleToast("请填写手机号");
            return true;
        }

        List<CustomerKeyLabel.FollowMethod> followMethod = mFollowMethodAdapter.getCurItems();
        if (followMethod == null || followMethod.isEmpty()) {
            ToastUtil.showMidleToast("请选择跟进方式");
            return true;
        }

        request.setClientNumber(mCustomerPhone.getText().toString());

        List<CustomerDetailRequest.LableCodes> tagList = new ArrayList<>();
        int index = -1;
        // Maps the checked radio to index 0 for man or 1 for woman into CustomerModel's sex
        // labels; with neither checked, no sex tag is added.
        if (mManRb.isChecked()) {
            index = 0;
        } else if (mWomanRb.isChecked()) {
            index = 1;
        }
        if (index != -1) {
            List<CustomerKeyLabel.Sexs> sexs = CustomerModel.getInstance().getSexs();
            CustomerDetailRequest.LableCodes tag = new CustomerDetailRequest.LableCodes();
            // When the model has no sex labels, the tag is still added, without its codes set.
            if (sexs != null && sexs.size() >= 1) {
                tag.setLtype(sexs.get(index).getParentTagCode());
                tag.setFtype(sexs.get(index).getTagCode());
            }
            tagList.add(tag);
        }

        // Only the first current level is used, both as custLevel and as one label code.
        List<CustomerKeyLabel.LevelCodes> levels = mLevelAdapter.getCurItems();
        if (levels != null && levels.size() > 0) {
            request.setCustLevel(levels.get(0).getTagCode());
            CustomerDetailRequest.LableCodes tag = new CustomerDetailRequest.LableCodes();
            tag.setFtype(levels.get(0).getTagCode());
            tag.setLtype(levels.get(0).getParentTagCode());
            tagList.add(tag);
        }

        // Every selected need type and area adds one code pair, in adapter order, after the sex
        // and level entries.
        List<CustomerKeyLabel.NeedTypes> needTypes = mRequireAdapter.getCurItems();
        if (needTypes != null && needTypes.size() > 0) {
            for (int i = 0; i < needTypes.size(); i++) {
                CustomerDetailRequest.LableCodes tag = new CustomerDetailRequest.LableCodes();
                tag.setFtype(needTypes.get(i).getTagCode());
                tag.setLtype(needTypes.get(i).getParentTagCode());
                tagList.add(tag);
            }
        }

        List<CustomerKeyLabel.Areas> areas = mAreaAdapter.getCurItems();
        if (areas != null && areas.size() > 0) {
            for (int i = 0; i < areas.size(); i++) {
                CustomerDetailRequest.LableCodes tag = new CustomerDetailRequest.LableCodes();
                tag.setFtype(areas.get(i).getTagCode());
                tag.setLtype(areas.get(i).getParentTagCode());
                tagList.add(tag);
            }
        }

        request.setLableCodes(tagList);

        // Focus buildings are sent as project codes in a separate list, which is sent empty when
        // nothing is selected.
        List<CustomerKeyLabel.Projects> projects = mBuildingAdapter.getCurItems();
        List<CustomerDetailRequest.Projects> projectList = new ArrayList<>();
        if (projects != null && projects.size() > 0) {
            for (int i = 0; i < projects.size(); i++) {
                CustomerDetailRequest.Projects project = new CustomerDetailRequest.Projects();
                project.setProjectCode(projects.get(i).getProjectCode());
                projectList.add(project);
            }
        }

        request.setProjects(projectList);
        // The loading dialog opened here is closed by onAddFollowSuccessful or onFailed; without a
        // network connection nothing is sent.
        if (NetWorkUtils.isNetAvailable(this)) {
            showLoadDialog();
            mPresenter.saveCustomerDetail(request);
        } else {
            ToastUtil.showMidleToast(getResources().getString(R.string.net_error));
        }

        return false;
    }

    private void showDateTimeDialog() {
        DateTimeDialogUtils.showCommonDateTimeDialog(FollowCustomerActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The same formatted string is shown and stored as the view's tag, and
                // saveFollowInfo sends the tag as the follow time.
                String selectDateTime = DateFormatHelp.DateTimeToStr(date, DateFormatHelp._YYYYMMDDHHMMSS);
                mFollowTimeTv.setText(selectDateTime);
                mFollowTimeTv.setTag(selectDateTime);
            }
        }, "选择跟进计划时间");
    }

    @Override
    protected CustomerFollowPresentImpl createPresenter() {
        return new CustomerFollowPresentImpl();
    }

    @Override
    public void onAddFollowSuccessful(CustomerAddFollow data) {
        // Closes the dialog and toasts the server result or a default success text. It then posts
        // a CUSTOMER_FOLLOW update and finishes even when data is null.
        hideLoadDialog();
        if (data != null) {
            if (TextUtils.isEmpty(data.getResult())) {
                ToastUtil.showMidleToast(getResources().getString(R.string.common_load_success));
            } else {
                ToastUtil.showMidleToast(data.getResult());
            }
        }
        EventBus.getDefault().post(new CustomerInfoUpdate(true, CustomerInfoUpdate.CustomerInfoType.CUSTOMER_FOLLOW));
        finish();
    }

    @Override
    public void onLoadFollowListSuccessful(List<CustomerFollowRecorder> data) {

    }

    @Override
    public void onLoadKeyLabelsSuccessful(CustomerKeyLabel customerKeyLabel) {
        // Fills the level, need-type and area choices; the radio labels come from the first two
        // sex labels, and only when at least two exist.
        mLevelAdapter.setData(customerKeyLabel.getLevelCodes());
        mRequireAdapter.setData(customerKeyLabel.getNeedTypes());
        mAreaAdapter.setData(customerKeyLabel.getAreas());
        if (customerKeyLabel.getSexs() != null && customerKeyLabel.getSexs().size() >= 2) {
            mManRb.setText(customerKeyLabel.getSexs().get(0).getTagName());
            mWomanRb.setText(customerKeyLabel.getSexs().get(1).getTagName());
        }
        CustomerDetail model = CustomerModel.getInstance().getCurDetail();
        if (null != model) {
            //关注楼盘赋值
            List<CustomerKeyLabel.Projects> projects = new ArrayList<>();
            if (customerKeyLabel != null &&
                    customerKeyLabel.getProjects() != null &&
                    model != null && model.getProjectsCode() != null) {

                // Keeps the label projects whose code appears in the detail's project codes, in
                // label order. For example, labels P1, P2, P3 with stored codes P3, P1 give P1,
                // P3.
                for (int i = 0; i < customerKeyLabel.getProjects().size(); i++) {
                    for (int j = 0; j < model.getProjectsCode().size(); j++) {
                        if (customerKeyLabel.getProjects().get(i).getProjectCode().equals(model.getProjectsCode().get(j))) {
                            projects.add(customerKeyLabel.getProjects().get(i));
                        }
                    }
                }
            }
            // The building row is shown only when at least one stored project matched a label.
            if (!projects.isEmpty()) {
                mFocusBuildingKv.setVisibility(View.VISIBLE);
            } else {
                mFocusBuildingKv.setVisibility(View.GONE);
            }

            mBuildingAdapter.setData(projects);
            // The single stored level code is wrapped in a one-element list because
            // setSelectedData takes a list.
            mLevelAdapter.setSelectedData(Arrays.asList(new String[]{model.getLevelCode()}));
            mRequireAdapter.setSelectedData(model.getNeedTypeCode());
            mAreaAdapter.setSelectedData(model.getAreasCode());
            mBuildingAdapter.setSelectedData(model.getProjectsCode());

            if (!TextUtils.isEmpty(model.getSexCode())) {
                if (customerKeyLabel.getSexs() != null && customerKeyLabel.getSexs().size() >= 2) {
                    // The stored sex code checks the radio whose label code matches it; if neither
                    // of the first two matches, both stay unchecked.
                    if (model.getSexCode().equals(customerKeyLabel.getSexs().get(0).getTagCode())) {
                        mManRb.setChecked(true);
                    } else if (model.getSexCode().equals(customerKeyLabel.getSexs().get(1).getTagCode())) {
                        mWomanRb.setChecked(true);
                    }
                }
            }
        } else {
            // Without a cached detail there is nothing to preselect, so only the building row is
            // hidden.
            mFocusBuildingKv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMarkStarSuccessful(CustomerMark customerMark) {
        // Flips the star after the server confirms, then posts a CUSTOMER_DETAIL update carrying
        // the new starred state.
        RightIvTitleBarHelp rightIvTitleBarHelp = (RightIvTitleBarHelp) mAbsTitleBarHelp;
        boolean isSelected = rightIvTitleBarHelp.getTvRightIv().isSelected();
        rightIvTitleBarHelp.getTvRightIv().setSelected(!isSelected);

        EventBus.getDefault().post(new CustomerInfoUpdate(rightIvTitleBarHelp.getTvRightIv().isSelected(), CustomerInfoUpdate.CustomerInfoType.CUSTOMER_DETAIL));
    }

    @Override
    public void onSaveDetailSuccessful(CustomerSaveAction customerSaveAction) {
        // The follow record is sent only after the detail save succeeds, so a failed detail save
        // never creates a follow-up.
        saveFollowInfo();
    }

    @Override
    public void onStartLoading(String TAG) {
        // Only the SAVE_CUSTOMER_DETAIL tag shows the dialog; other tags get no loading UI here.
        if ("SAVE_CUSTOMER_DETAIL".equals(TAG)) {
            showLoadDialog();
        }
    }

    @Override
    public void onComplete(String TAG) {

    }

    @Override
    public void onFailed(String type, String msg, String tag) {
        // Any presenter failure closes the dialog and toasts the server message, or a default
        // error text when the message is empty.
        hideLoadDialog();
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showMidleToast(getResources().getString(R.string.common_load_error));
        } else {
            ToastUtil.showMidleToast(msg);
        }
    }
}
