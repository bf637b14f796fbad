/*
 * Runs the screen for creating or editing a customer: it collects name, phone, remark, other
 * phone, sex, level, need types, areas, focus buildings and a follow-up time, then sends them to
 * the presenter as one CustomerDetailRequest. initView prefills the text fields, either from the
 * CustomerModel singleton's current detail or from the launching intent's phone extra. initData
 * asks the presenter for the tag options, and onLoadKeyLabelsSuccessful fills the four tag layouts
 * and marks the stored selections. The building picker screen reports changes through a
 * FocusBuildingChange event, which this activity receives while registered on EventBus. Save
 * results come back in onSaveDetailSuccessful, which branches on the returned code.
 */
package com.galvibex.effectsoftware.act.customer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.norvoTro.utils.SizeUtils;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.customer.CustomerDetailTagAdapterWrap;
import com.galvibex.effectsoftware.data.contract.customer.CustomerDetailContract;
import com.galvibex.effectsoftware.data.entity.customer.CustomerDetail;
import com.galvibex.effectsoftware.data.entity.customer.CustomerFollowRecorder;
import com.galvibex.effectsoftware.data.entity.customer.CustomerKeyLabel;
import com.galvibex.effectsoftware.data.entity.customer.CustomerMark;
import com.galvibex.effectsoftware.data.entity.customer.CustomerReportAction;
import com.galvibex.effectsoftware.data.entity.customer.CustomerReporting;
import com.galvibex.effectsoftware.data.entity.customer.CustomerSaveAction;
import com.galvibex.effectsoftware.data.entity.customer.CustomerStep;
import com.galvibex.effectsoftware.data.event.CustomerInfoUpdate;
import com.galvibex.effectsoftware.data.event.FocusBuildingChange;
import com.galvibex.effectsoftware.data.model.CustomerModel;
import com.galvibex.effectsoftware.data.presenter.customer.CustomerDetailPresentImpl;
import com.galvibex.effectsoftware.data.request.customer.CustomerDetailRequest;
import com.galvibex.effectsoftware.listener.DefaultTextWatcher;
import com.galvibex.effectsoftware.utils.DateFormatHelp;
import com.galvibex.effectsoftware.utils.DateTimeDialogUtils;
import com.galvibex.effectsoftware.utils.DialogUtils;
import com.galvibex.effectsoftware.utils.TitleBarSetting;
import com.galvibex.effectsoftware.utils.UIUtils;
import com.galvibex.effectsoftware.widget.KeyboardAwareLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewCustomerActivity extends AbsTemplateActivity<CustomerDetailContract.ICustomerDetailView,
        CustomerDetailPresentImpl> implements CustomerDetailContract.ICustomerDetailView {
    /**
     * Intent extra key whose value selects the back-button behaviour. Only the three *_ADD values
     * make the back arrow ask before discarding input.
     */
    public static final String KEY_NEW_CUSTOMER_TYPE = "KEY_NEW_CUSTOMER_TYPE";
    public static final String VALUE_NEW_CUSTOMER_TYPE_ADD = "VALUE_NEW_CUSTOMER_TYPE_ADD";
    public static final String VALUE_NEW_CUSTOMER_TYPE_CALL_ADD = "VALUE_NEW_CUSTOMER_TYPE_CALL_ADD";
    public static final String VALUE_NEW_CUSTOMER_TYPE_IM_ADD = "VALUE_NEW_CUSTOMER_TYPE_IM_ADD";//im即时聊天添加客户
    public static final String VALUE_NEW_CUSTOMER_TYPE_EDIT = "VALUE_NEW_CUSTOMER_TYPE_EDIT";
    /**
     * Used only as the denominator of the remark counter text; nothing in this class enforces the
     * limit.
     */
    public static final int MAX_INPUT_LENGTH = 500;
    @BindView(R.id.customer_name_et)
    EditText mCustomerName;
    @BindView(R.id.customer_phone_et)
    EditText mCustomerPhone;
    @BindView(R.id.customer_backup_et)
    EditText mCustomerBackup;
    @BindView(R.id.customer_backup_word_num_tv)
    TextView mCustomerWordNumTv;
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
    @BindView(R.id.customer_follow_time_tv)
    TextView mFollowTimeTv;
    @BindView(R.id.customer_other_phone_et)
    EditText mCustomerOtherPhone;
    /**
     * Save area, hidden while the soft keyboard is up and shown again when it closes.
     */
    @BindView(R.id.new_customer_fl)
    View mCustomerSaveFl;
    /**
     * Made clickable only while the keyboard is shown, so a tap on it then hides the keyboard;
     * while the keyboard is hidden it does not react to taps.
     */
    @BindView(R.id.keyboard_al)
    KeyboardAwareLayout mKeyBoardView;

    /**
     * The level adapter is built with false and the other three with true; saving reads only the
     * first current level item.
     */
    private CustomerDetailTagAdapterWrap<CustomerKeyLabel.LevelCodes> mLevelAdapter;
    private CustomerDetailTagAdapterWrap<CustomerKeyLabel.NeedTypes> mRequireAdapter;
    private CustomerDetailTagAdapterWrap<CustomerKeyLabel.Areas> mAreaAdapter;
    private CustomerDetailTagAdapterWrap<CustomerKeyLabel.Projects> mBuildingAdapter;
    /**
     * Sent to the server as isCallout. It is 0 unless the intent carries "isFollowPage", and that
     * extra is read only when CustomerModel has no current detail.
     */
    private int isCallout = 0;
    /**
     * initView always overwrites this default with the intent extra, which is null when the
     * launcher passed no type; a null or empty value makes the back arrow finish without asking.
     */
    private String mFromType = VALUE_NEW_CUSTOMER_TYPE_EDIT;

    public static void startActivity(Context context, String title) {
        // No type extra is put here, so mFromType ends up null and back closes the screen at once.
        Intent intent = new Intent(context, NewCustomerActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void startActivityWithType(Context context, String title, String newCustomerType) {
        Intent intent = new Intent(context, NewCustomerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra(KEY_NEW_CUSTOMER_TYPE, newCustomerType);
        context.startActivity(intent);
    }

    public static void startActivityFromCall(Context context, String title, String phone) {
        // Prefills the phone field and sets isFollowPage to 1, so the saved request carries
        // isCallout 1; both apply only when no current detail exists in CustomerModel.
        Intent intent = new Intent(context, NewCustomerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("phone", phone);
        intent.putExtra("isFollowPage", 1);
        context.startActivity(intent);
    }

    public static void startActivityFromCall(Context context, String title, String phone, String newCustomerType) {
        Intent intent = new Intent(context, NewCustomerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("phone", phone);
        intent.putExtra("isFollowPage", 1);
        intent.putExtra(KEY_NEW_CUSTOMER_TYPE, newCustomerType);
        context.startActivity(intent);
    }

    public static void startActivityFromIm(Context context, String title, String phone) {
        // Adds a fixed "dataSource" extra that onSaveBt copies into the request; the phone prefill
        // follows the same rule as the call variants.
        Intent intent = new Intent(context, NewCustomerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("phone", phone);
        intent.putExtra("dataSource", "在线咨询");
        context.startActivity(intent);
    }

    public static void startActivityFromIm(Context context, String title, String phone, String newCustomerType) {
        Intent intent = new Intent(context, NewCustomerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("phone", phone);
        intent.putExtra("dataSource", "在线咨询");
        intent.putExtra(KEY_NEW_CUSTOMER_TYPE, newCustomerType);
        context.startActivity(intent);
    }

    //wxFollowId 微信联系人的主键id
    public static void startActivity(Context context, String title, String wxFollowId, String newCustomerType) {
        // The wxFollowId extra is read again in onSaveBt and copied into the request only when
        // non-empty.
        Intent intent = new Intent(context, NewCustomerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("wxFollowId", wxFollowId);
        intent.putExtra(KEY_NEW_CUSTOMER_TYPE, newCustomerType);
        context.startActivity(intent);
    }

    @Override
    protected CustomerDetailPresentImpl createPresenter() {
        return new CustomerDetailPresentImpl();
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_new_customer;
    }

    @Override
    protected IView getIView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEvent receive FocusBuildingChange posts for the whole life of the
        // activity; onDestroy unregisters so a destroyed activity is not kept as a subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rebuilds the building tags from CustomerModel's selected-building list and marks every entry
     * selected, using the list's transformed form as the selection. An empty or null list hides
     * the layout. Events whose change flag is false leave the tags untouched.
     */
    @Subscribe
    public void onEvent(FocusBuildingChange focusBuildingChange) {
        if (focusBuildingChange.change) {
            if (CustomerModel.getInstance().getSelectedBuilding() != null && !CustomerModel.getInstance().getSelectedBuilding().isEmpty()) {
                mFocusBuildingKv.setVisibility(View.VISIBLE);
                mBuildingAdapter.setData(CustomerModel.getInstance().getSelectedBuilding());
                List<String> selectData = CustomerModel.getInstance().transformSelectedBuilding(CustomerModel.getInstance().getSelectedBuilding());
                mBuildingAdapter.setSelectedData(selectData);
            } else {
                mFocusBuildingKv.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected void initData() {
        // The tag options are requested only when the network is reachable; otherwise a toast is
        // shown and no request is made.
        if (NetWorkUtils.isNetAvailable(this)) {
            mPresenter.getCustomerKeyLabels();
        } else {
            ToastUtil.showMidleToast(getResources().getString(R.string.net_error));
        }
    }

    @Override
    protected void initView() {
        // The counter counts the trimmed text, so a remark of "  ab " shows 2/500.
        mCustomerBackup.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String inputStr = editable.toString().trim();
                mCustomerWordNumTv.setText(inputStr.length() + "/" + MAX_INPUT_LENGTH);
            }
        });
        // Each wrapper owns the data and selection for one TagFlowLayout; the layout only receives
        // the wrapper's inner adapter, so data and selections must be set through the wrapper.
        mLevelAdapter = new CustomerDetailTagAdapterWrap<>(this, false, mLevelKv);
        mRequireAdapter = new CustomerDetailTagAdapterWrap<>(this, true, mRequireTypeKv);
        mAreaAdapter = new CustomerDetailTagAdapterWrap<>(this, true, mFocusAreaKv);
        mBuildingAdapter = new CustomerDetailTagAdapterWrap<>(this, true, mFocusBuildingKv);
        mLevelKv.setAdapter(mLevelAdapter.getAdapter());
        mRequireTypeKv.setAdapter(mRequireAdapter.getAdapter());
        mFocusAreaKv.setAdapter(mAreaAdapter.getAdapter());
        mFocusBuildingKv.setAdapter(mBuildingAdapter.getAdapter());

        mKeyBoardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.hideKeyboard(mKeyBoardView);
            }
        });
        // Starts non-clickable because the keyboard is not shown when the screen opens.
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

        // Read here so the back arrow in initTitleBar sees the launcher's type.
        if (getIntent() != null) {
            mFromType = getIntent().getStringExtra(KEY_NEW_CUSTOMER_TYPE);
        }
        // An existing current detail wins: its name, phone and remark are shown, and the intent's
        // phone and isFollowPage extras are ignored. The detail's tag selections are applied later
        // in onLoadKeyLabelsSuccessful, once the options exist.
        CustomerDetail customerDetail = CustomerModel.getInstance().getCurDetail();
        if (customerDetail != null) {
            mCustomerName.setText(customerDetail.getClientName());
            mCustomerPhone.setText(customerDetail.getClientNumber());
            mCustomerBackup.setText(customerDetail.getRemark());
        } else {
            if (getIntent() != null) {
                String phone = getIntent().getStringExtra("phone");
                if (!TextUtils.isEmpty(phone)) {
                    mCustomerPhone.setText(phone);
                }
                isCallout = getIntent().getIntExtra("isFollowPage", 0);
            }
        }
        // Posted so the focus request runs after the view has been laid out.
        mCustomerName.post(new Runnable() {
            @Override
            public void run() {
                mCustomerName.requestFocus();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initTitleBar() {
        // The title and back handler are installed only when the title-bar helper is a
        // CommonTitleBarHelp; with any other helper the back arrow keeps its default behaviour.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            CommonTitleBarHelp mTitleBar = (CommonTitleBarHelp) mAbsTitleBarHelp;
            TitleBarSetting.initTitleBarSetting(this, mTitleBar, getIntent() != null ? getIntent().getStringExtra("title") : "");
            mTitleBar.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    // For the three add types, the discard dialog appears as soon as any input
                    // exists: a text field, a sex choice, a level, need type, area or building
                    // tag, or a follow time. The follow time counts only if its tag was set by the
                    // date picker. With no input, or for edit and unset types, the screen simply
                    // finishes.
                    if (!TextUtils.isEmpty(mFromType)) {
                        if (VALUE_NEW_CUSTOMER_TYPE_ADD.equals(mFromType) || VALUE_NEW_CUSTOMER_TYPE_CALL_ADD.equals(mFromType) || VALUE_NEW_CUSTOMER_TYPE_IM_ADD.equals(mFromType)) {
                            if (!TextUtils.isEmpty(mCustomerName.getText())) {
                                showDialog();
                            } else if (!TextUtils.isEmpty(mCustomerPhone.getText())) {
                                showDialog();
                            } else if (!TextUtils.isEmpty(mCustomerBackup.getText())) {
                                showDialog();
                            } else if (!TextUtils.isEmpty(mCustomerOtherPhone.getText())) {
                                showDialog();
                            } else if (mManRb.isChecked() || mWomanRb.isChecked()) {
                                showDialog();
                            } else {
                                List<CustomerKeyLabel.LevelCodes> levels = mLevelAdapter.getCurItems();
                                if (levels != null && levels.size() > 0) {
                                    showDialog();
                                } else {
                                    List<CustomerKeyLabel.NeedTypes> needTypes = mRequireAdapter.getCurItems();
                                    if (needTypes != null && needTypes.size() > 0) {
                                        showDialog();
                                    } else {
                                        List<CustomerKeyLabel.Areas> areas = mAreaAdapter.getCurItems();
                                        if (areas != null && areas.size() > 0) {
                                            showDialog();
                                        } else {
                                            List<CustomerKeyLabel.Projects> projects = mBuildingAdapter.getCurItems();
                                            if (projects != null && projects.size() > 0) {
                                                showDialog();
                                            } else {
                                                if (mFollowTimeTv.getTag() != null) {
                                                    showDialog();
                                                } else {
                                                    finish();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    public void onLoadKeyLabelsSuccessful(CustomerKeyLabel customerKeyLabel) {
        // Posted so the switch to the content state runs on the view's message queue after this
        // callback's updates.
        mKeyBoardView.post(new Runnable() {
            @Override
            public void run() {
                showContentStatus();
            }
        });
        // The option lists are set before any selection below, because selections are applied
        // against the data the wrappers already hold.
        mLevelAdapter.setData(customerKeyLabel.getLevelCodes());
        mRequireAdapter.setData(customerKeyLabel.getNeedTypes());
        mAreaAdapter.setData(customerKeyLabel.getAreas());
        // Index 0 of the sex options labels the man button and index 1 the woman button; onSaveBt
        // relies on the same order when it maps the checked button back to a label.
        if (customerKeyLabel.getSexs() != null && customerKeyLabel.getSexs().size() >= 2) {
            mManRb.setText(customerKeyLabel.getSexs().get(0).getTagName());
            mWomanRb.setText(customerKeyLabel.getSexs().get(1).getTagName());
        }

        CustomerDetail customerDetail = CustomerModel.getInstance().getCurDetail();
        if (customerDetail != null) {
            // Keeps the full project options whose code appears in the detail's project codes, in
            // option order. For example, options A, B, C with stored codes C, A give A, C. A code
            // listed twice in the detail adds its project twice.
            List<CustomerKeyLabel.Projects> selectedBuilding = new ArrayList<>();
            if (customerKeyLabel != null && customerKeyLabel.getProjects() != null && customerDetail != null && customerDetail.getProjectsCode() != null) {
                for (int i = 0; i < customerKeyLabel.getProjects().size(); i++) {
                    for (int j = 0; j < customerDetail.getProjectsCode().size(); j++) {
                        if (customerKeyLabel.getProjects().get(i).getProjectCode().equals(customerDetail.getProjectsCode().get(j)))
                            selectedBuilding.add(customerKeyLabel.getProjects().get(i));
                    }
                }
            }
            // The building layout is shown only when at least one stored project matched an
            // option.
            if (!selectedBuilding.isEmpty()) {
                mFocusBuildingKv.setVisibility(View.VISIBLE);
            } else {
                mFocusBuildingKv.setVisibility(View.GONE);
            }
            mBuildingAdapter.setData(selectedBuilding);
            // The detail holds a single level code, wrapped into a one-element list for
            // setSelectedData.
            mLevelAdapter.setSelectedData(Arrays.asList(customerDetail.getLevelCode()));
            mRequireAdapter.setSelectedData(customerDetail.getNeedTypeCode());
            mAreaAdapter.setSelectedData(customerDetail.getAreasCode());
            mBuildingAdapter.setSelectedData(customerDetail.getProjectsCode());
            // The stored sex code is compared with the first two option codes; if it matches
            // neither, both radio buttons stay unchecked.
            if (!TextUtils.isEmpty(customerDetail.getSexCode())) {
                if (customerKeyLabel.getSexs() != null && customerKeyLabel.getSexs().size() >= 2) {
                    if (customerDetail.getSexCode().equals(customerKeyLabel.getSexs().get(0).getTagCode())) {
                        mManRb.setChecked(true);
                    } else if (customerDetail.getSexCode().equals(customerKeyLabel.getSexs().get(1).getTagCode())) {
                        mWomanRb.setChecked(true);
                    }
                }

            }
        } else {
            // With no detail, the building layout stays hidden until a FocusBuildingChange event
            // supplies buildings.
            mFocusBuildingKv.setVisibility(View.GONE);
        }

    }

    @Override
    public void onLoadDetailSuccessful(CustomerDetail customerDetail) {

    }

    @Override
    public void onLoadFollowListSuccessful(List<CustomerFollowRecorder> customerFollowRecorders) {

    }

    @Override
    public void onLoadReportingListSuccessful(List<CustomerReporting> customerReportings) {
    }

    @Override
    public void onLoadCustomerStepListSuccessful(List<CustomerStep> customerSteps) {

    }

    @Override
    public void onMarkStarSuccessful(CustomerMark customerMark) {

    }

    @Override
    public void onSaveDetailSuccessful(CustomerSaveAction customerSaveAction) {
        // Closes the loading dialog that onStartLoading opened for the save request.
        hideLoadDialog();
        // Code 2000 offers to open the existing customer, 2001 offers to claim the customer
        // through doClientFollow, and 2002 only informs with a close button. Any other code counts
        // as success: a CustomerInfoUpdate for the detail is posted and the screen finishes.
        if ("2000".equals(customerSaveAction.getCode())) {//客户已存在   是否跳转到客户详情跟进
            showSaveResultDialog(mCustomerPhone.getText().toString() + "已是您的客户，是否马上跟进？", "马上跟进", customerSaveAction);
        } else if ("2001".equals(customerSaveAction.getCode())) {//公共池客户    是否领取客户

            showSaveResultDialog(mCustomerPhone.getText().toString() + "存在客户公共池，是否马上领取？", "领取客户", customerSaveAction);

        } else if ("2002".equals(customerSaveAction.getCode())) {//客户已跟进池客户
            showSaveResultDialog(mCustomerPhone.getText().toString() + "已是其他置业咨询的客户，无法新增", "关闭", customerSaveAction);
        } else {
            EventBus.getDefault().post(new CustomerInfoUpdate(true, CustomerInfoUpdate.CustomerInfoType.CUSTOMER_DETAIL));
            finish();
        }


    }

    @Override
    public void onClientFollowSuccessful(String customerId, String phone) {
        // Reached after the claim started in showSaveResultDialog succeeds; it opens the
        // customer's detail screen and leaves this screen open.
        CustomerDetailActivity.startActivity(this, customerId);
    }

    @Override
    public void onActionSuccessful(CustomerReportAction customerReportAction) {

    }

    @Override
    public void onStartLoading(String requestTAG) {
        // Only the save request gets the blocking loading dialog; the tag-option load uses the
        // page's content status instead.
        if ("SAVE_CUSTOMER_DETAIL".equals(requestTAG)) {
            showLoadDialog();
        }
    }

    @Override
    public void onComplete(String requestTAG) {

    }

    @Override
    public void onFailed(String code, String msg, String requestTAG) {
        // A save failure closes the loading dialog. Any other failure switches the page to its
        // content state so the form is not left in a loading state.
        if ("SAVE_CUSTOMER_DETAIL".equals(requestTAG)) {
            hideLoadDialog();
        } else {
            showContentStatus();
        }
        // Shows the server message when there is one, otherwise the generic load-error string.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showMidleToast(msg);
        } else {
            ToastUtil.showMidleToast(getResources().getString(R.string.common_load_error));
        }
    }

    private void showDateTimeDialog() {
        DateTimeDialogUtils.showCommonDateTimeDialog(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The same formatted string goes into both text and tag. The tag is what onSaveBt
                // sends and what the back check inspects, so text set any other way does not count
                // as a chosen time.
                String resultTime = DateFormatHelp.DateTimeToStr(date, DateFormatHelp._YYYYMMDDHHMM);
                mFollowTimeTv.setText(resultTime);
                mFollowTimeTv.setTag(resultTime);
            }
        }, "选择跟进计划时间");
    }

    @OnCheckedChanged({R.id.man_rb, R.id.woman_rb})
    public void onCheckedChanged(CompoundButton view, boolean checked) {

    }

    @OnClick(R.id.customer_focus_building_tv)
    public void onFocusBuildingClick(View view) {
        if (view.getId() == R.id.customer_focus_building_tv) {
            // Stores the current building selection in CustomerModel before opening the picker, so
            // the picker can start from it. The picker's result comes back through the
            // FocusBuildingChange event handled in onEvent.
            CustomerModel.getInstance().setSelectedBuilding(mBuildingAdapter.getCurItems());
            FocusBuildingActivity.startActivity(this);
        }
    }

    @OnClick(R.id.customer_follow_time_tv)
    public void onFollowTimeClick(View view) {
        if (view.getId() == R.id.customer_follow_time_tv) {
            showDateTimeDialog();
        }
    }

    @OnClick(R.id.new_customer_save_bt)
    public void onSaveBt(View view) {
        if (view.getId() == R.id.new_customer_save_bt) {
            // Fills the request step by step. A missing name or phone shows a toast and returns
            // before anything is sent, and optional fields are set only when non-empty.
            CustomerDetailRequest request = new CustomerDetailRequest();
            if (getIntent() != null) {
                String wxFollowId = getIntent().getStringExtra("wxFollowId");
                if (!TextUtils.isEmpty(wxFollowId)) {
                    request.setWxFollowId(wxFollowId);//微信跟进的wxFollowId
                }
            }

            // The customer id is taken from CustomerModel; when it is empty no id is set on the
            // request.
            if (!TextUtils.isEmpty(CustomerModel.getInstance().getCustomerId())) {
                request.setCustid(CustomerModel.getInstance().getCustomerId());
            }
            if (TextUtils.isEmpty(mCustomerName.getText())) {
                ToastUtil.showMidleToast("请填写用户名");
                return;
            } else {
                request.setClientName(mCustomerName.getText().toString());
            }
            if (TextUtils.isEmpty(mCustomerPhone.getText())) {
                ToastUtil.showMidleToast("请填写手机号");
                return;
            } else {
                request.setClientNumber(mCustomerPhone.getText().toString());
            }

            if (!TextUtils.isEmpty(mCustomerBackup.getText())) {
                request.setRemark(mCustomerBackup.getText().toString());
            }
            if (!TextUtils.isEmpty(mCustomerOtherPhone.getText())) {
                request.setClientAllNumber(mCustomerOtherPhone.getText().toString());
            }

            // -1 means no sex chosen. 0 for man and 1 for woman index into CustomerModel's sex
            // list, matching the order used to label the buttons in onLoadKeyLabelsSuccessful.
            int sexInt = -1;

            List<CustomerDetailRequest.LableCodes> codes = new ArrayList<>();
            if (mManRb.isChecked()) {
                sexInt = 0;
            } else if (mWomanRb.isChecked()) {
                sexInt = 1;
            }
            if (sexInt != -1) {
                List<CustomerKeyLabel.Sexs> sexInfo = CustomerModel.getInstance().getSexs();
                CustomerDetailRequest.LableCodes labelCode = new CustomerDetailRequest.LableCodes();
                // When the sex list is null or empty, the label code is still added, but with
                // neither type set.
                if (sexInfo != null && sexInfo.size() >= 1) {
                    labelCode.setLtype(sexInfo.get(sexInt).getParentTagCode());
                    labelCode.setFtype(sexInfo.get(sexInt).getTagCode());
                }
                codes.add(labelCode);
            }


            // Only the first current level item is used; it becomes both the request's customer
            // level and one label code.
            List<CustomerKeyLabel.LevelCodes> levelCodes = mLevelAdapter.getCurItems();
            if (levelCodes != null && levelCodes.size() > 0) {
                request.setCustLevel(levelCodes.get(0).getTagCode());
                CustomerDetailRequest.LableCodes labelCode = new CustomerDetailRequest.LableCodes();
                labelCode.setFtype(levelCodes.get(0).getTagCode());
                labelCode.setLtype(levelCodes.get(0).getParentTagCode());
                codes.add(labelCode);
            }
            // Each need type and each area adds one label code with the tag code as ftype and the
            // parent tag code as ltype. For example, man checked, one level, two need types and
            // one area give 1 + 1 + 2 + 1 = 5 label codes.
            List<CustomerKeyLabel.NeedTypes> needTypes = mRequireAdapter.getCurItems();
            if (needTypes != null && needTypes.size() > 0) {
                for (int i = 0; i < needTypes.size(); i++) {
                    CustomerDetailRequest.LableCodes labelCode = new CustomerDetailRequest.LableCodes();
                    labelCode.setFtype(needTypes.get(i).getTagCode());
                    labelCode.setLtype(needTypes.get(i).getParentTagCode());
                    codes.add(labelCode);
                }
            }
            List<CustomerKeyLabel.Areas> areas = mAreaAdapter.getCurItems();
            if (areas != null && areas.size() > 0) {
                for (int i = 0; i < areas.size(); i++) {
                    CustomerDetailRequest.LableCodes labelCode = new CustomerDetailRequest.LableCodes();
                    labelCode.setFtype(areas.get(i).getTagCode());
                    labelCode.setLtype(areas.get(i).getParentTagCode());
                    codes.add(labelCode);
                }
            }
            // Set even when empty, so the request always carries a label-code list; buildings are
            // not part of it and go into the separate project list below.
            request.setLableCodes(codes);

            List<CustomerKeyLabel.Projects> projects = mBuildingAdapter.getCurItems();
            // The project list is always set on the request, with one entry per current building
            // tag holding only its project code; it is empty when none are selected.
            List<CustomerDetailRequest.Projects> projectList = new ArrayList<>();
            if (projects != null && projects.size() > 0) {
                for (int i = 0; i < projects.size(); i++) {
                    CustomerDetailRequest.Projects project = new CustomerDetailRequest.Projects();
                    project.setProjectCode(projects.get(i).getProjectCode());
                    projectList.add(project);
                }
            }
            request.setProjects(projectList);

            // The follow-up time is sent only when the date picker has set the tag; the text
            // view's own text is not used.
            if (mFollowTimeTv.getTag() != null) {
                request.setFollowPlanTime(mFollowTimeTv.getTag().toString());
            }

            request.setIsCallout(isCallout);
            if (getIntent() != null) {
                // Present only when the screen was opened through startActivityFromIm.
                String dataSource = getIntent().getStringExtra("dataSource");
                if (!TextUtils.isEmpty(dataSource)) {
                    request.setDataSource(dataSource);
                }
            }
            // The request goes out only when the network is reachable; otherwise a toast is shown
            // and nothing is sent.
            if (NetWorkUtils.isNetAvailable(this)) {
                mPresenter.saveCustomerDetail(request);
            } else {
                ToastUtil.showMidleToast(getResources().getString(R.string.net_error));
            }
        }
    }

    /**
     * The title argument labels the positive button. A title equal to the close label passes null
     * as the negative text, leaving a single button. The message embeds the phone field's current
     * text.
     */
    private void showSaveResultDialog(String content, String title, CustomerSaveAction customerSaveAction) {
        TextView textView = new TextView(getContext());
        textView.setText(content);
        textView.setTextSize(15);
        textView.setTextColor(getContext().getResources().getColor(R.color.common_color_999999));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        textView.setLineSpacing(0, 1.4f);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        Dialog dialog = DialogUtils.showContentDialog(getContext(), textView, "提示", title, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Code 2000 opens the existing customer's detail screen. Code 2001 asks the
                // presenter to claim the customer, and success arrives in
                // onClientFollowSuccessful. Any other code only dismisses.
                if ("2000".equals(customerSaveAction.getCode())) {
                    CustomerDetailActivity.startActivity(NewCustomerActivity.this, customerSaveAction.getCustid());

                } else if ("2001".equals(customerSaveAction.getCode())) {

                    mPresenter.doClientFollow(customerSaveAction.getCustid());
                }
                dialogInterface.dismiss();
            }
        }, "关闭".equals(title) ? null : "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

            }
        });
        // The window width is fixed at 300dp after the dialog is created by DialogUtils.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = SizeUtils.dp2px(getContext(), 300);
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Confirmation shown by the back arrow when the add form has input: the confirm button
     * finishes the activity and dismisses the dialog, and cancel only dismisses, keeping the form
     * as it is.
     */
    private void showDialog() {
        TextView textView = new TextView(NewCustomerActivity.this);
        textView.setText("确定要放弃添加客户");
        textView.setTextSize(15);
        textView.setTextColor(getResources().getColor(R.color.common_color_000000));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        textView.setLineSpacing(0, 1.4f);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        final Dialog dialog1 = DialogUtils.showContentDialog(NewCustomerActivity.this, textView, "", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface
                                        dialog, int which) {
                finish();
                dialog.dismiss();
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The window width is fixed at 300dp, the same as the save-result dialog.
        WindowManager.LayoutParams layoutParams = dialog1.getWindow().getAttributes();
        layoutParams.width = SizeUtils.dp2px(NewCustomerActivity.this, 300);
        dialog1.getWindow().setAttributes(layoutParams);
    }
}
