/*
 * Shows one customer's detail screen and lets the user act on that customer. Data loading reads
 * the customer id from the launching intent, asks the presenter for the profile, step history,
 * follow records and reporting list, and loads matched properties through a separate presenter.
 * Each presenter callback fills one section of the layout, with at most three follow records or
 * steps shown and a "more" row that opens the full list. The newest reporting entry sets mCurStep,
 * which drives the step indicator and the single action button, and a confirmed action that
 * succeeds advances it. EventBus CustomerInfoUpdate events re-fetch the affected sections, and a
 * placed phone call makes the screen open the follow-up form once the user returns.
 */
package com.galvibex.effectsoftware.act.customer;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;
import cn.melvetix.utils.log.QLog;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.RightIvTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.norvoTro.utils.SizeUtils;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.customer.CustomerDetailMatchPropertyAdapter;
import com.galvibex.effectsoftware.data.contract.customer.CustomerDetailContract;
import com.galvibex.effectsoftware.data.contract.customer.CustomerMatchPropertyContract;
import com.galvibex.effectsoftware.data.entity.customer.CustomerDetail;
import com.galvibex.effectsoftware.data.entity.customer.CustomerFollowRecorder;
import com.galvibex.effectsoftware.data.entity.customer.CustomerKeyLabel;
import com.galvibex.effectsoftware.data.entity.customer.CustomerMark;
import com.galvibex.effectsoftware.data.entity.customer.CustomerMatchPropertyInfo;
import com.galvibex.effectsoftware.data.entity.customer.CustomerMatchPropertyListItem;
import com.galvibex.effectsoftware.data.entity.customer.CustomerReportAction;
import com.galvibex.effectsoftware.data.entity.customer.CustomerReportBuilding;
import com.galvibex.effectsoftware.data.entity.customer.CustomerReporting;
import com.galvibex.effectsoftware.data.entity.customer.CustomerSaveAction;
import com.galvibex.effectsoftware.data.entity.customer.CustomerStep;
import com.galvibex.effectsoftware.data.entity.customer.FollowCustomerDetailInfo;
import com.galvibex.effectsoftware.data.event.CustomerInfoUpdate;
import com.galvibex.effectsoftware.data.model.CustomerModel;
import com.galvibex.effectsoftware.data.presenter.customer.CustomerDetailPresentImpl;
import com.galvibex.effectsoftware.data.presenter.customer.CustomerMatchPropertyPresenterImp;
import com.galvibex.effectsoftware.data.request.customer.CustomerFollowListRequest;
import com.galvibex.effectsoftware.data.request.customer.CustomerMatchPropertyRequest;
import com.galvibex.effectsoftware.data.request.customer.CustomerReportActionRequest;
import com.galvibex.effectsoftware.data.request.customer.CustomerReportingListRequest;
import com.galvibex.effectsoftware.data.request.customer.CustomerStepRequest;
import com.galvibex.effectsoftware.listener.customerOperator.DefaultMatchPropertyListener;
import com.galvibex.effectsoftware.utils.CommonUtils;
import com.galvibex.effectsoftware.utils.DialogUtils;
import com.galvibex.effectsoftware.utils.MediaPlayManager;
import com.galvibex.effectsoftware.utils.PhoneCallUtils;
import com.galvibex.effectsoftware.widget.MatchingPropertyEmptyView;
import com.galvibex.effectsoftware.widget.NoScrollRecyclerView;
import com.galvibex.effectsoftware.widget.StepView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both view contracts, but the activity-level onLoadMatchPropertySuccess is empty. Match
 * results are handled by the anonymous view that loadMatchPropertyList passes to its own
 * presenter. Several actions read the customer id and phone from the shared CustomerModel instance
 * rather than from mCustomId.
 */
public class CustomerDetailActivity extends AbsTemplateActivity<CustomerDetailContract.ICustomerDetailView, CustomerDetailPresentImpl>
        implements CustomerDetailContract.ICustomerDetailView, CustomerMatchPropertyContract.ICustomerMatchPropertyView {

    /**
     * Request code passed along with the direct-call intent. onActivityResult only delegates to
     * super, so the result is not inspected here; the follow-up flow is driven by isHasDial
     * instead.
     */
    public static final int CODE_REQUEST_PHONE_CALL = 1001;

    /**
     * The index in this array is the step index held in mCurStep, so the label at index n is the
     * next action to perform. updateStep writes these labels onto the action button, and onClick
     * compares the button text back against them. Changing the text or the order therefore changes
     * which action a tap triggers. The StepView adapter also draws one subview per entry.
     */
    public static final String[] STEP_ACTIONS = new String[] {"报备", "到访", "认筹", "成交"};
    /**
     * Request code used when opening the building picker for the first step action.
     * onActivityResult here only calls super.
     */
    public static final int CUSTOMER_REPORT_BUILDING = 0x0b;
    private static final String CODE_LACK_OF_INFORMATION = "2003";
    private static final String CODE_NO_MATCH = "2004";

    @BindView(R.id.customer_name_tv)
    TextView mCustomerName;

    @BindView(R.id.customer_level_et)
    TextView mCustomerLevel;
    @BindView(R.id.customer_phone_tv)
    TextView mCustomerPhoneTv;

    @BindView(R.id.customer_require_type_tv)
    TextView mCustomerRequireTypeTv;
    @BindView(R.id.customer_focus_area_tv)
    TextView mCustomerFocusAreaTv;
    @BindView(R.id.customer_focus_building_tv)
    TextView mCustomerFocusBuildingTv;
    @BindView(R.id.customer_backup_tv)
    TextView mCustomerBackupTv;

    @BindView(R.id.no_follow_recorder_tv)
    TextView mNoFollowRecorderTv;
    @BindView(R.id.follow_recorder_one)
    ViewGroup mFollowRecorderOne;
    @BindView(R.id.follow_recorder_two)
    ViewGroup mFollowRecorderTwo;
    @BindView(R.id.follow_recorder_three)
    ViewGroup mFollowRecorderThree;
    @BindView(R.id.customer_follow_recorder_more_tv)
    TextView mCustomerRecorderMoreTv;
    @BindView(R.id.customer_follow_recorder_more_ll)
    View mCustomerRecorderMoreLl;

    @BindView(R.id.no_customer_step_tv)
    TextView mNoCustomerStepTv;
    @BindView(R.id.customer_step_one)
    ViewGroup mCustomerStepOne;
    @BindView(R.id.customer_step_two)
    ViewGroup mCustomerStepTwo;
    @BindView(R.id.customer_step_three)
    ViewGroup mCustomerStepThree;
    @BindView(R.id.customer_step_more_tv)
    TextView mCustomerStepMoreTv;
    @BindView(R.id.customer_step_more_ll)
    View mCustomerStepMoreLl;

    @BindView(R.id.customer_no_step_tv)
    View mCustomerNoStepTv;
    @BindView(R.id.customer_basic_info_rl)
    View mCustomerStepBasicInfoRl;
    @BindView(R.id.customer_state_name_tv)
    TextView mCustomerStateNameTv;
    @BindView(R.id.customer_step_time_tv)
    TextView mCustomerStepTimeTv;
    @BindView(R.id.customer_reported_tv)
    TextView mCustomerReportedTv;
    @BindView(R.id.stepsView)
    StepView mStepView;
    @BindView(R.id.customer_state_action_bt)
    Button mStateActionBt;

    @BindView(R.id.customer_match_build_list_rl)
    NoScrollRecyclerView mRecyclerView;

    @BindView(R.id.customer_match_build_loi_container)
    RelativeLayout mLoiContainer;//匹配楼盘信息提示
    @BindView(R.id.customer_match_build_loi_tv_content)
    TextView mTvLoiContent;//提示文本

    @BindView(R.id.customer_match_build_bt)
    TextView mTvMatchBuildBtn;//去编辑btn

    @BindView(R.id.customer_match_build_more_ll)
    LinearLayout mLlMatchBuildMore;


    /**
     * Name and number are filled by onLoadDetailSuccessful and read by jumpToFollowCustomer. They
     * stay null until a detail response has arrived.
     */
    private String mCustomName;
    private String mCustomPhoneNumber;
    /**
     * Starts empty and is replaced with the "clientId" intent extra only when loadData finds the
     * network available. All request builders in this class read it.
     */
    private String mCustomId = "";
    /**
     * Index into STEP_ACTIONS. The first reporting entry's type overwrites it, and each successful
     * action adds one to it. updateStep disables the button once it reaches the array length.
     */
    private int mCurStep = 0;
    /**
     * Set when a call is placed. onRestart or the IDLE call state clears it, whichever runs first,
     * so the follow-up form opens only once per call.
     */
    private boolean isHasDial = false;

    /**
     * Fixed holders for the three visible follow-record rows. They are created in initView, and
     * onLoadFollowListSuccessful rebinds them on every reload.
     */
    private StepAndRecorderViewHolder mFirstRecorderViewHolder;
    private StepAndRecorderViewHolder mSecondRecorderViewHolder;
    private StepAndRecorderViewHolder mThirdRecorderViewHolder;

    /**
     * Fixed holders for the three visible step rows. They are rebound by
     * onLoadCustomerStepListSuccessful.
     */
    private StepAndRecorderViewHolder mFirstStepViewHolder;
    private StepAndRecorderViewHolder mSecondStepViewHolder;
    private StepAndRecorderViewHolder mThreeStepViewHolder;

    /**
     * The same list object is handed to the adapter in initView. The match loader clears and
     * refills it in place, then notifies the adapter, instead of passing a new list.
     */
    private List<CustomerMatchPropertyListItem> mMatchPropertyListItemList;//匹配楼盘list
    private CustomerDetailMatchPropertyAdapter mMatchPropertyAdapter;//adapter

    @BindView(R.id.matching_property_empty_view)
    MatchingPropertyEmptyView mMatchingPropertyEmptyView;

    /**
     * Only the IDLE state has an effect. When a call placed from this screen ends, it clears
     * isHasDial and opens the follow-up form. The listener is registered only through
     * listenerTelephone.
     */
    PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    System.out.println("响铃:来电号码" + incomingNumber);
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    QLog.e("挂断");
                    // Clearing the flag before navigating keeps onRestart from opening the
                    // follow-up form a second time.
                    if (isHasDial) {
                        isHasDial = false;
                        jumpToFollowCustomer();
                    }

                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    System.out.println("接听");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy, and onEvent is delivered on the
        // main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * With no intent nothing happens. With no network, a retry view is shown whose click calls
     * this method again, so mCustomId keeps its old value until a network attempt succeeds.
     * Otherwise the five requests are fired in order and their results arrive through the
     * callbacks below. The content view is shown immediately, before any response.
     */
    private void loadData() {
        if (getIntent() != null) {
            if (NetWorkUtils.isNetAvailable(this)) {
                mCustomId = getIntent().getStringExtra("clientId");
                QLog.i("CustomerDetailActivity", "method->initData id: " + mCustomId);
                mPresenter.getCustomerDetail(mCustomId);
                loadCustomerSteps();
                loadFollowList();
                loadReportingList();
                loadMatchPropertyList();
                showContentStatus();
            } else {
                showNetworkError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            }
        }
    }

    @Override
    protected void initView() {
        // The list callbacks dereference these holders without null checks, so they must exist
        // before any follow or step response arrives.
        mFirstRecorderViewHolder = new StepAndRecorderViewHolder(mFollowRecorderOne);
        mSecondRecorderViewHolder = new StepAndRecorderViewHolder(mFollowRecorderTwo);
        mThirdRecorderViewHolder = new StepAndRecorderViewHolder(mFollowRecorderThree);

        mFirstStepViewHolder = new StepAndRecorderViewHolder(mCustomerStepOne);
        mSecondStepViewHolder = new StepAndRecorderViewHolder(mCustomerStepTwo);
        mThreeStepViewHolder = new StepAndRecorderViewHolder(mCustomerStepThree);
        // Inflates one labelled subview per STEP_ACTIONS entry. Position n gets label n.
        mStepView.setAdapter(new StepView.StepSubviewAdapter() {
            @Override
            public View getView(LayoutInflater inflater, ViewGroup container, int position) {
                View itemView = inflater.inflate(R.layout.layout_step_subview_item, container, false);
                TextView tv = itemView.findViewById(R.id.step_tv);
                tv.setText(STEP_ACTIONS[position]);
                return itemView;
            }

            @Override
            public int getCount() {
                return STEP_ACTIONS.length;
            }
        });

        // Draws the initial state from mCurStep. With mCurStep at 0, the button shows the first
        // label, is enabled, and the StepView is set to 0 steps.
        updateStep();

        mMatchPropertyListItemList = new ArrayList<>();
        mMatchPropertyAdapter = new CustomerDetailMatchPropertyAdapter(this);
        mMatchPropertyAdapter.setDataList(mMatchPropertyListItemList);
        //设置 分享点击事件为默认实现
        DefaultMatchPropertyListener defaultMatchPropertyListener = new DefaultMatchPropertyListener(this);
        mMatchPropertyAdapter.setShareToWXClickListener(defaultMatchPropertyListener);
        mMatchPropertyAdapter.setShareToWXMomentClickListener(defaultMatchPropertyListener);
        mMatchPropertyAdapter.setItemClickListener(defaultMatchPropertyListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mMatchPropertyAdapter);

        // The empty-state edit action opens the same customer editor as the pencil icon.
        mMatchingPropertyEmptyView.onEditClickListener(new MatchingPropertyEmptyView.IMatchingPropertyEditClickListener(){
            @Override
            public void onClickListener() {
                NewCustomerActivity.startActivity(CustomerDetailActivity.this,"编辑客户信息");
            }
        });
    }

    @Override
    protected void initTitleBar() {
        // The whole setup runs only when the helper is a RightIvTitleBarHelp, which is what the
        // layout from getTitleBarLayoutRes is paired with.
        if (mAbsTitleBarHelp instanceof RightIvTitleBarHelp) {
            RightIvTitleBarHelp rightIvTitleBarHelp = (RightIvTitleBarHelp) mAbsTitleBarHelp;
            rightIvTitleBarHelp.getTvTitle().setText(getString(R.string.customer_detail_title));
            rightIvTitleBarHelp.getTvLeftBack().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isFinishing()) {
                        finish();
                    }
                }
            });
            //星标信息
            rightIvTitleBarHelp.getTvRightIv().setVisibility(View.VISIBLE);
            rightIvTitleBarHelp.getTvRightIv().setImageResource(R.drawable.selector_customer_star);
            // Sends the opposite of the icon's current state: a selected icon sends "0" and an
            // unselected one sends "1". The icon itself is flipped only in onMarkStarSuccessful,
            // so a failed request leaves it unchanged.
            rightIvTitleBarHelp.getTvRightIv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String isStar = "1";
                    if (rightIvTitleBarHelp.getTvRightIv().isSelected()) {
                        isStar = "0";
                    }
                    mPresenter.markStar(CustomerModel.getInstance().getCustomerId(), isStar);
                }
            });
        }
    }

    @Override
    protected CustomerDetailPresentImpl createPresenter() {
        return new CustomerDetailPresentImpl();
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.customer_detail_activity;
    }

    @Nullable
    @Override
    protected IView getIView() {
        return this;
    }

    @Nullable
    @Override
    public TitleBarOptions getTitleBarOptions() {
        // No option object is used; the title bar is configured in initTitleBar instead.
        return null;
    }

    @Override
    public int getTitleBarLayoutRes() {
        return R.layout.ucrop_layout_right_iv_title;
    }

    /**
     * ButterKnife binds every listed id to this one method, and the switch dispatches on the
     * clicked view's id.
     */
    @OnClick(value = {R.id.customer_follow_recorder_action_bt, R.id.customer_state_more_ll,
            R.id.customer_step_more_ll, R.id.customer_follow_recorder_more_ll, R.id.customer_state_action_bt, R.id.customer_detail_edit_iv, R.id.customer_call_fl, R.id.follow_recorder_fl,
            R.id.customer_match_build_more_ll, R.id.customer_match_build_bt, R.id.customer_match_build_loi_tv_edit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customer_call_fl://拨打电话
                // A call is placed only when CALL_PHONE is granted. Otherwise the permission is
                // requested with code 99, and onRequestPermissionsResult places the call once it
                // is granted.
                if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
                        && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    // Setting the flag before dialing lets onRestart or the call listener detect
                    // that this screen started the call.
                    isHasDial = true;
                    PhoneCallUtils.callPhoneDirectlyForResult(this, CustomerModel.getInstance().getTel(), CODE_REQUEST_PHONE_CALL);
                } else { //如果没有权限
                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{Manifest.permission.CALL_PHONE},
                            99);
                }
                break;
            case R.id.customer_detail_edit_iv://编辑客户
                NewCustomerActivity.startActivity(this, "编辑客户信息");
                break;
            case R.id.customer_follow_recorder_more_ll://更多跟进记录
                FollowRecorderActivity.startActivity(this, CustomerModel.getInstance().getCustomerId());
                break;
            case R.id.customer_follow_recorder_action_bt://添加跟进记录
            case R.id.follow_recorder_fl://添加跟进记录
                FollowCustomerActivity.startActivity(this, CustomerModel.getInstance().getCustomerId());
                break;
            case R.id.customer_state_more_ll://更多状态
                CustomerStateActivity.startActivity(this);
                break;
            case R.id.customer_step_more_ll://更多步骤
                CustomerStepActivity.startActivity(this, CustomerModel.getInstance().getCustomerId());
                break;
            case R.id.customer_state_action_bt://操作步骤
                // The action taken depends on the button's current text, which updateStep sets
                // from mCurStep. For example, with mCurStep at 2 the button shows the third label,
                // and the tap opens a confirm dialog carrying the value "3".
                if (v instanceof Button) {
                    Button bt = (Button) v;
                    if (bt.getText().equals(STEP_ACTIONS[0])) {//报备
                        // The first action needs a building to be chosen, so it opens the picker
                        // rather than a confirm dialog.
                        ReportedBuildingActivity.startActivityForResult(this, "选择报备楼盘", CUSTOMER_REPORT_BUILDING);
                    } else if (bt.getText().equals(STEP_ACTIONS[1])) {//到访
                        showStepDialog(STEP_ACTIONS[1], "请确认已到访", CUSTOMER_REPORT_ACTION.CUSTOMER_REPORT_VISIT.reportValue);
                    } else if (bt.getText().equals(STEP_ACTIONS[2])) {//认筹
                        showStepDialog(STEP_ACTIONS[2], "请确认已认筹", CUSTOMER_REPORT_ACTION.CUSTOMER_REPORT_CONFESS.reportValue);
                    } else if (bt.getText().equals(STEP_ACTIONS[3])) {//成交
                        showStepDialog(STEP_ACTIONS[3], "请确认已成交", CUSTOMER_REPORT_ACTION.CUSTOMER_REPORT_DEAL.reportValue);
                    }
                }
                break;
            case R.id.customer_match_build_more_ll://查看更多
                // Uses mCustomId, while the neighbouring cases read the id from CustomerModel.
                startActivity(CustomerMatchPropertyActivity.launchCustomerMatchProperty(this, mCustomId));
                break;
            case R.id.customer_match_build_bt://编辑客户信息
            case R.id.customer_match_build_loi_tv_edit://编辑客户信息
                NewCustomerActivity.startActivity(this, "编辑客户信息");
                break;
            default:
                break;
        }
    }

    /**
     * Prefills the follow-up form and tags it with the call-origin from-type. Name and number come
     * from the last detail response and are null if none has arrived yet.
     */
    private void jumpToFollowCustomer() {
        FollowCustomerDetailInfo customerDetailInfo = new FollowCustomerDetailInfo();
        customerDetailInfo.customerName = mCustomName;
        customerDetailInfo.fromType = "VALUE_FROM_TYPE_CALL";
        customerDetailInfo.phoneNumber = mCustomPhoneNumber;
        customerDetailInfo.customerId = mCustomId;

        FollowCustomerActivity.startActivity(getContext(), customerDetailInfo);
    }

    /**
     * 弹出操作步骤对话框
     *
     * @param title
     * @param content
     */
    private void showStepDialog(String title, String content, final String reportValue) {
        TextView dialogContent = new TextView(getContext());
        dialogContent.setText(content);
        dialogContent.setTextSize(15);
        dialogContent.setTextColor(getContext().getResources().getColor(R.color.common_color_999999));
        dialogContent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialogContent.setLineSpacing(0, 1.4f);
        dialogContent.setGravity(Gravity.CENTER_HORIZONTAL);
        Dialog dialog = DialogUtils.showContentDialog(getContext(), dialogContent, title, "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirm forwards reportValue only when it equals one of the three listed values.
                // Any other value, such as the first action's "1", dismisses the dialog without
                // sending anything.
                if (CUSTOMER_REPORT_ACTION.CUSTOMER_REPORT_VISIT.reportValue.equals(reportValue)) {
                    updateReportStep(CUSTOMER_REPORT_ACTION.CUSTOMER_REPORT_VISIT.reportValue);
                } else if (CUSTOMER_REPORT_ACTION.CUSTOMER_REPORT_CONFESS.reportValue.equals(reportValue)) {
                    updateReportStep(CUSTOMER_REPORT_ACTION.CUSTOMER_REPORT_CONFESS.reportValue);
                } else if (CUSTOMER_REPORT_ACTION.CUSTOMER_REPORT_DEAL.reportValue.equals(reportValue)) {
                    updateReportStep(CUSTOMER_REPORT_ACTION.CUSTOMER_REPORT_DEAL.reportValue);
                }
                dialog.dismiss();
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = SizeUtils.dp2px(getContext(), 300);
        dialog.getWindow().setAttributes(params);
    }


    /**
     * Requires CustomerModel to hold a current report building, which
     * onLoadReportingListSuccessful sets from the newest reporting entry. The request pairs the
     * customer with that building, the chosen type and status "1". Success arrives in
     * onActionSuccessful.
     */
    private void updateReportStep(String reportType) {
        CustomerReportBuilding curReportBuilding = CustomerModel.getInstance().getCurReportBuilding();
        CustomerReportActionRequest actionRequest = new CustomerReportActionRequest();
        actionRequest.setCustid(CustomerModel.getInstance().getCustomerId());
        actionRequest.setProjectinfoId(curReportBuilding.getBoroughId());
        actionRequest.setReportingType(reportType);
        actionRequest.setReportingStatus("1");
        mPresenter.addOrUpdateReport(actionRequest);
    }

    /**
     * Builds a single-column list dialog of the four step labels, bound through SimpleAdapter
     * under the key "action". Tapping a row only dismisses the dialog.
     */
    protected void showStateDialog() {
        // 建立数据源
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        for (int i = 0; i < STEP_ACTIONS.length; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("action", STEP_ACTIONS[i]);
            data.add(map);
        }
        // 动态数组与ListItem对应的子项
        String[] from = new String[]{"action"};
        // ListItem的XML文件里面的TextView ID
        int[] to = new int[]{R.id.dialog_call_type_item_tv};
        final Dialog dialog = new Dialog(getContext(), R.style.TopicDraftDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        View layout = View.inflate(getContext(), R.layout.dialog_call_type_list, null);
        dialog.setContentView(layout);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕宽、高用
            // The width is 80% of the screen width. For example, 1080px gives a window width of
            // 864px.
            lp.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8

            dialogWindow.setAttributes(lp);
        }
        TextView titleTv = layout.findViewById(R.id.dialog_call_type_title_tv);
        ListView lvDialogItem = layout.findViewById(R.id.dialog_call_type_item_lv);
        // 数据与适配器绑定
        SimpleAdapter adapter = new SimpleAdapter(getContext(), data, R.layout.dialog_call_type_item, from, to);
        // 添加并且显示
        lvDialogItem.setAdapter(adapter);
        lvDialogItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * Joins the names with "、" and no trailing separator. For example, ["A","B","C"] gives
     * "A、B、C", while null or an empty list gives "".
     */
    private String getProjectStr(List<String> projectList) {
        StringBuilder builder = new StringBuilder();
        if (projectList != null && projectList.size() > 0) {
            for (int i = 0; i < projectList.size(); i++) {
                builder.append(projectList.get(i));
                if (i != projectList.size() - 1) {
                    builder.append("、");
                }
            }
        }
        return builder.toString();
    }

    @Override
    public void onLoadDetailSuccessful(CustomerDetail detail) {
        if (detail == null) {
            showEmptyStatus("暂无客户信息");
            return;
        }
        showContentStatus();
        mCustomPhoneNumber = detail.getClientNumber();

        mCustomerFocusAreaTv.setText(detail.getAreas());
        mCustomerFocusBuildingTv.setText(getProjectStr(detail.getProjects()));

        // An empty level hides its badge entirely rather than showing blank text.
        if (TextUtils.isEmpty(detail.getCustLevel())) {
            mCustomerLevel.setVisibility(View.GONE);
        } else {
            mCustomerLevel.setVisibility(View.VISIBLE);
            mCustomerLevel.setText(detail.getCustLevel());
        }
        mCustomName = detail.getClientName();
        mCustomerName.setText(detail.getClientName());

        mCustomerPhoneTv.setText(detail.getClientNumber());
        mCustomerRequireTypeTv.setText(detail.getNeedType());
        mCustomerBackupTv.setText(detail.getRemark());

        // The star shows as selected only when isStar is exactly "1"; null or any other value
        // leaves it unselected.
        updateStarState(detail.getIsStar());
        ((RightIvTitleBarHelp) mAbsTitleBarHelp).getTvRightIv().setSelected("1".equals(detail.getIsStar()));
    }

    /**
     * Marks the title-bar star as selected only for the string "1".
     */
    private void updateStarState(String isStar) {
        ((RightIvTitleBarHelp) mAbsTitleBarHelp).getTvRightIv().setSelected("1".equals(isStar));
    }

    @Override
    public void onSaveDetailSuccessful(CustomerSaveAction save) {
    }

    @Override
    public void onMarkStarSuccessful(CustomerMark mark) {
        RightIvTitleBarHelp rightIvTitleBarHelp = (RightIvTitleBarHelp) mAbsTitleBarHelp;
        boolean isStar = rightIvTitleBarHelp.getTvRightIv().isSelected();
        rightIvTitleBarHelp.getTvRightIv().setSelected(!isStar);
        EventBus.getDefault().post(new CustomerInfoUpdate(true, CustomerInfoUpdate.CustomerInfoType.CUSTOMER_REFRESH_LIST));
    }

    @Override
    public void onActionSuccessful(CustomerReportAction action) {
        hideLoadDialog();
        if (action != null) {
            ToastUtil.showMidleToast(action.getResult());
            mCurStep++;
            updateStep();
        }
        // This activity also receives that event, and it reloads the reporting list, which resets
        // mCurStep from the server.
        EventBus.getDefault().post(new CustomerInfoUpdate(true, CustomerInfoUpdate.CustomerInfoType.CUSTOMER_STATE));
    }

    private void loadFollowList() {
        CustomerFollowListRequest request = new CustomerFollowListRequest();
        request.setCustid(mCustomId);
        mPresenter.getFollowList(request);
    }

    @Override
    public void onLoadKeyLabelsSuccessful(CustomerKeyLabel labels) {

    }

    @Override
    public void onLoadCustomerStepListSuccessful(List<CustomerStep> list) {
        if (list != null && list.size() > 0) {
            if (list.size() == 1) {
                mFirstStepViewHolder.mRootView.setVisibility(View.VISIBLE);
                mSecondStepViewHolder.mRootView.setVisibility(View.GONE);
                mThreeStepViewHolder.mRootView.setVisibility(View.GONE);

                mFirstStepViewHolder.bindStep(list.get(0));
                mFirstStepViewHolder.mTopLineView.setVisibility(View.GONE);
                mFirstStepViewHolder.mBottomLineView.setVisibility(View.GONE);


            } else if (list.size() == 2) {
                mFirstStepViewHolder.mRootView.setVisibility(View.VISIBLE);
                mSecondStepViewHolder.mRootView.setVisibility(View.VISIBLE);
                mThreeStepViewHolder.mRootView.setVisibility(View.GONE);

                mFirstStepViewHolder.bindStep(list.get(0));
                mFirstStepViewHolder.mTopLineView.setVisibility(View.GONE);
                mFirstStepViewHolder.mBottomLineView.setVisibility(View.VISIBLE);

                mSecondStepViewHolder.bindStep(list.get(1));
                mSecondStepViewHolder.mBottomLineView.setVisibility(View.GONE);
                mSecondStepViewHolder.mTopLineView.setVisibility(View.VISIBLE);
            } else if (list.size() >= 3) {
                mFirstStepViewHolder.mRootView.setVisibility(View.VISIBLE);
                mSecondStepViewHolder.mRootView.setVisibility(View.VISIBLE);
                mThreeStepViewHolder.mRootView.setVisibility(View.VISIBLE);

                mFirstStepViewHolder.bindStep(list.get(0));
                mFirstStepViewHolder.mTopLineView.setVisibility(View.GONE);
                mFirstStepViewHolder.mBottomLineView.setVisibility(View.VISIBLE);

                mSecondStepViewHolder.bindStep(list.get(1));
                mSecondStepViewHolder.mBottomLineView.setVisibility(View.VISIBLE);
                mSecondStepViewHolder.mTopLineView.setVisibility(View.VISIBLE);

                mThreeStepViewHolder.bindStep(list.get(2));
                mThreeStepViewHolder.mBottomLineView.setVisibility(View.GONE);
                mThreeStepViewHolder.mTopLineView.setVisibility(View.VISIBLE);
            }
            if (list.size() > 3) {
                mNoCustomerStepTv.setVisibility(View.GONE);
                mCustomerStepMoreLl.setVisibility(View.VISIBLE);
                mCustomerStepMoreTv.setEnabled(true);
                mCustomerStepMoreLl.setClickable(true);
            } else {
                mNoCustomerStepTv.setVisibility(View.GONE);
                mCustomerStepMoreLl.setVisibility(View.GONE);
            }
        } else {
            mFirstStepViewHolder.mRootView.setVisibility(View.GONE);
            mSecondStepViewHolder.mRootView.setVisibility(View.GONE);
            mThreeStepViewHolder.mRootView.setVisibility(View.GONE);
            mCustomerStepMoreLl.setVisibility(View.GONE);
            mNoCustomerStepTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadFollowListSuccessful(List<CustomerFollowRecorder> list) {
        if (list != null && list.size() > 0) {
            mNoFollowRecorderTv.setVisibility(View.GONE);
            boolean hasMoreRecorder;
            if (list.size() <= 1) {
                mFirstRecorderViewHolder.mRootView.setVisibility(View.VISIBLE);
                mSecondRecorderViewHolder.mRootView.setVisibility(View.GONE);
                mThirdRecorderViewHolder.mRootView.setVisibility(View.GONE);
                mFirstRecorderViewHolder.bindRecorder(list.get(0));
                mFirstRecorderViewHolder.mTopLineView.setVisibility(View.GONE);
                mFirstRecorderViewHolder.mBottomLineView.setVisibility(View.GONE);
                hasMoreRecorder = false;
            } else if (list.size() <= 2) {
                mFirstRecorderViewHolder.mRootView.setVisibility(View.VISIBLE);
                mSecondRecorderViewHolder.mRootView.setVisibility(View.VISIBLE);
                mThirdRecorderViewHolder.mRootView.setVisibility(View.GONE);
                mFirstRecorderViewHolder.bindRecorder(list.get(0));
                mFirstRecorderViewHolder.mTopLineView.setVisibility(View.GONE);
                mFirstRecorderViewHolder.mBottomLineView.setVisibility(View.VISIBLE);

                mSecondRecorderViewHolder.bindRecorder(list.get(1));
                mSecondRecorderViewHolder.mBottomLineView.setVisibility(View.GONE);
                mSecondRecorderViewHolder.mTopLineView.setVisibility(View.VISIBLE);
                hasMoreRecorder = false;
            } else {
                mFirstRecorderViewHolder.mRootView.setVisibility(View.VISIBLE);
                mSecondRecorderViewHolder.mRootView.setVisibility(View.VISIBLE);
                mThirdRecorderViewHolder.mRootView.setVisibility(View.VISIBLE);
                mFirstRecorderViewHolder.bindRecorder(list.get(0));
                mFirstRecorderViewHolder.mTopLineView.setVisibility(View.GONE);
                mFirstRecorderViewHolder.mBottomLineView.setVisibility(View.VISIBLE);

                mSecondRecorderViewHolder.bindRecorder(list.get(1));
                mSecondRecorderViewHolder.mBottomLineView.setVisibility(View.VISIBLE);
                mSecondRecorderViewHolder.mTopLineView.setVisibility(View.VISIBLE);

                mThirdRecorderViewHolder.bindRecorder(list.get(2));
                mThirdRecorderViewHolder.mBottomLineView.setVisibility(View.GONE);
                mThirdRecorderViewHolder.mTopLineView.setVisibility(View.VISIBLE);
                hasMoreRecorder = list.size() > 3 ? true : false;
            }


            mCustomerRecorderMoreLl.setVisibility(hasMoreRecorder ? View.VISIBLE : View.GONE);
        } else {
            mFirstRecorderViewHolder.mRootView.setVisibility(View.GONE);
            mSecondRecorderViewHolder.mRootView.setVisibility(View.GONE);
            mThirdRecorderViewHolder.mRootView.setVisibility(View.GONE);
            mCustomerRecorderMoreLl.setVisibility(View.GONE);
            mNoFollowRecorderTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadReportingListSuccessful(List<CustomerReporting> list) {
        if (list != null && list.size() > 0) {
            mCustomerStepBasicInfoRl.setVisibility(View.VISIBLE);
            mCustomerNoStepTv.setVisibility(View.GONE);
            mCustomerStateNameTv.setText(list.get(0).getProjectinfoName());
            mCustomerStepTimeTv.setText(list.get(0).getReportingTime());
            mCurStep = Integer.parseInt(list.get(0).getReportingType());
            CustomerReportBuilding building = new CustomerReportBuilding();
            building.setBoroughId(list.get(0).getProjectinfoId());
            building.setBoroughName(list.get(0).getProjectinfoName());
            CustomerModel.getInstance().setCurReportBuilding(building);
            updateStep();
        } else {
            mCustomerStepBasicInfoRl.setVisibility(View.GONE);
            mCustomerNoStepTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMatchPropertySuccess(CustomerMatchPropertyInfo info) {
    }

    @Override
    public void onClientFollowSuccessful(String phoneName, String phoneNumber) {

    }

    /**
     * 切换匹配楼盘提示与匹配楼盘列表的显示
     *
     * @param status true 显示提示，false 显示列表
     */
    private void setMatchPropertyStatus(boolean status) {
        if (status) {
            mLoiContainer.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mLoiContainer.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void showMatchBuildMore(boolean isShow) {
        mLlMatchBuildMore.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailed(String code, String msg, String channel) {
        hideLoadDialog();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showMidleToast(msg);
        } else {
            ToastUtil.showMidleToast(getResources().getString(R.string.common_load_error));
        }

    }


    @Override
    public void onStartLoading(String msg) {
    }

    @Override
    public void onComplete(String msg) {

    }

    /**
     * Values at or past the array length show the last label disabled, with all four steps filled.
     * Values from 0 to 3 show the label at that index with the button enabled. A negative value
     * leaves the button and StepView untouched.
     */
    private void updateStep() {
        if (mCurStep >= STEP_ACTIONS.length) {
            mStateActionBt.setText(STEP_ACTIONS[STEP_ACTIONS.length - 1]);
            mStateActionBt.setEnabled(false);
            mStepView.setSteps(STEP_ACTIONS.length);
        } else if (mCurStep >= 0) {
            mStateActionBt.setEnabled(true);
            mStateActionBt.setText(STEP_ACTIONS[mCurStep]);
            mStepView.setSteps(mCurStep);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomerInfoUpdate update) {
        //客户信息发生更新
        if (update.infoType == CustomerInfoUpdate.CustomerInfoType.CUSTOMER_DETAIL) {
            mPresenter.getCustomerDetail(mCustomId);
            loadMatchPropertyList();
        } else if (update.infoType == CustomerInfoUpdate.CustomerInfoType.CUSTOMER_STATE) {
            loadFollowList();
            loadReportingList();
            loadCustomerSteps();
            mPresenter.getCustomerDetail(mCustomId);
        } else if (update.infoType == CustomerInfoUpdate.CustomerInfoType.CUSTOMER_STEP) {
            loadCustomerSteps();
        } else if (update.infoType == CustomerInfoUpdate.CustomerInfoType.CUSTOMER_FOLLOW) {
            loadFollowList();
            mPresenter.getCustomerDetail(mCustomId);
            loadCustomerSteps();
        }
    }

    private void loadCustomerSteps() {
        CustomerStepRequest request = new CustomerStepRequest();
        request.setCustid(mCustomId);
        mPresenter.getCustomerSteps(request);
    }

    private void loadReportingList() {
        CustomerReportingListRequest reportingListRequest = new CustomerReportingListRequest();
        reportingListRequest.setCustid(mCustomId);
        mPresenter.getReportingList(reportingListRequest);
    }

    //获取匹配楼盘信息
    private void loadMatchPropertyList() {
        // Each call creates a new presenter and requests the first page of 10 items. The results
        // go to the anonymous view below rather than to this activity.
        CustomerMatchPropertyPresenterImp presenter = new CustomerMatchPropertyPresenterImp();
        CustomerMatchPropertyRequest request = new CustomerMatchPropertyRequest();
        request.custid = mCustomId;
        request.pageNo = 1;
        request.pageSize = 10;
        presenter.doLoadMatchProperty(request, new CustomerMatchPropertyContract.ICustomerMatchPropertyView() {
            @Override
            public void onStartLoading(String msg) {

            }

            @Override
            public void onComplete(String msg) {

            }

            @Override
            public void onFailed(String code, String msg, String channel) {
                // First resets to the list view with "more" hidden. Only for the match channel
                // does it show the hint: the container appears unless the code is "-1", but the
                // message text is set in both cases.
                hideLoadDialog();
                setMatchPropertyStatus(false);
                showMatchBuildMore(false);

                if ("LOAD_MATCH_PROPERTY_CHANNEL".equals(channel)) {
                    if (!"-1".equals(code)) {
                        setMatchPropertyStatus(true);
                    }
                    mTvLoiContent.setText(msg);
                }
            }

            @Override
            public void onLoadMatchPropertySuccess(CustomerMatchPropertyInfo matchPropertyInfo) {
                // A null result shows the hint container with the insufficient-information text.
                // Otherwise the list is shown and expected to be non-null.
                if (matchPropertyInfo == null) {
                    setMatchPropertyStatus(true);
                    mMatchingPropertyEmptyView.setEmptyContent(getResources()
                            .getString(R.string.str_matching_property_insufficient_information));
                } else {
                    setMatchPropertyStatus(false);
                    mLoiContainer.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);

                    // "More" appears only when there are more than two matches, because at most
                    // two are kept below. For example, five results show two rows plus "more", and
                    // exactly two show both rows without it.
                    if (matchPropertyInfo.list.size() > 2) {
                        showMatchBuildMore(true);
                    } else {
                        showMatchBuildMore(false);
                    }

                    mMatchPropertyListItemList.clear();
                    if (matchPropertyInfo.list.size() <= 1) {
                        mMatchPropertyListItemList.addAll(matchPropertyInfo.list); //保存数据 所有数据
                    } else {
                        mMatchPropertyListItemList.addAll(matchPropertyInfo.list.subList(0, 2)); //保存两项 数据
                    }

                    mMatchPropertyAdapter.notifyDataSetChanged();

                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==99){
            if(CommonUtils.isAllPermissionGranted(grantResults)){
                PhoneCallUtils.callPhoneDirectlyForResult(this, CustomerModel.getInstance().getTel(), CODE_REQUEST_PHONE_CALL);
                isHasDial = true;
            } else {
                ToastUtil.showMidleToast("授权电话权限失败!");
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Resets the shared CustomerModel that this screen reads the customer id, phone and report
        // building from. Unregistering here matches the register in onCreate.
        CustomerModel.getInstance().reset();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from the dialer restarts this activity, so a pending call opens the follow-up
        // form. The flag is cleared first so that it happens once.
        if (isHasDial) {
            isHasDial = false;
            jumpToFollowCustomer();
        }
    }


    /**
     * Subscribes the field listener to call-state changes, so that the IDLE case can open the
     * follow-up form.
     */
    public void listenerTelephone() {
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * reportValue is sent as the reporting type. The values "1" to "4" follow the STEP_ACTIONS
     * order, so each name equals the label at index value minus one. Because a stored type is
     * parsed back into mCurStep, a completed action's value becomes the index of the next action.
     */
    public enum CUSTOMER_REPORT_ACTION {
        CUSTOMER_REPORT_BACKUP("报备", "1"),
        CUSTOMER_REPORT_VISIT("到访", "2"),
        CUSTOMER_REPORT_CONFESS("认筹", "3"),
        CUSTOMER_REPORT_DEAL("成交", "4");

        public final String reportName;
        public final String reportValue;

        private CUSTOMER_REPORT_ACTION(String reportName, String reportValue) {
            this.reportName = reportName;
            this.reportValue = reportValue;
        }
    }

    /**
     * Puts the id under "clientId", the same key that loadData reads.
     */
    public static void startActivity(Context context, String customId) {
        Intent intent = new Intent(context, CustomerDetailActivity.class);
        intent.putExtra("clientId", customId);
        context.startActivity(intent);
    }


    /**
     * Wraps one timeline row and looks up its child views once. The same class serves both
     * follow-record rows and step rows, and each bind method fills only the views it uses.
     */
    public static class StepAndRecorderViewHolder {
        public final View mRootView;
        public final TextView mBasicInfo;
        public final TextView mFollowContent;
        public final TextView mFollowOper;
        public final View mTopLineView;
        public final View mBottomLineView;
        //语音
        public final View mVoiceLl;
        public final ImageView mVoiceIconIv;
        public final TextView mVoiceTimeTv;

        //方式
        public final TextView mFollowMethodTv;

        public StepAndRecorderViewHolder(View rootView) {
            mRootView = rootView;
            mBasicInfo = mRootView.findViewById(R.id.basic_info_tv);
            mFollowContent = mRootView.findViewById(R.id.follow_recorder_content_tv);
            mFollowOper = mRootView.findViewById(R.id.tv_follow_oper);
            mTopLineView = mRootView.findViewById(R.id.recorder_vertical_top_line_view);
            mBottomLineView = mRootView.findViewById(R.id.recorder_vertical_bottom_line_view);

            mVoiceLl = mRootView.findViewById(R.id.customer_voice_ll);
            mVoiceIconIv = mRootView.findViewById(R.id.voice_icon_iv);
            mVoiceTimeTv = mRootView.findViewById(R.id.voice_time_tv);

            mFollowMethodTv = mRootView.findViewById(R.id.follow_method_tv);


        }

        /**
         * Fills the time, operator, content and method text, and forces the operator and method
         * views visible. The voice views are left as they are.
         */
        public void bindRecorder(CustomerFollowRecorder recorder) {
            mBasicInfo.setText(recorder.getFollowTime());
            mFollowOper.setText(recorder.getOperName());
            mFollowOper.setVisibility(View.VISIBLE);
            mFollowContent.setText(recorder.getFollowContent());

            mFollowMethodTv.setText(recorder.getFollowTitle());
            mFollowMethodTv.setVisibility(View.VISIBLE);
        }

        /**
         * Builds the content as a prefix plus a body, with only the body coloured. The prefix is
         * actionWay, which gets a count added once accessTimes exceeds 1; for example, 3 and "X"
         * give "第3次X". Action "1" replaces the body text with a fixed label and colours it blue,
         * "2" colours it green and "3" orange. Any other action gets no colour span.
         */
        public void bindStep(final CustomerStep customerStep) {
            mBasicInfo.setText(customerStep.getLocusTime());
            String locusPartValue = customerStep.actionWay;
            if (customerStep.accessTimes > 1) {
                locusPartValue = "第" + customerStep.accessTimes + "次" + locusPartValue;
            }
            String locusContent = customerStep.locusContent;
            //action 为 1 时显示个人名片，1、2、3 各用不同颜色
            ForegroundColorSpan colorSpan = null;

            if("1".equals(customerStep.action)){
                //个人名片
                colorSpan = new ForegroundColorSpan(mFollowContent.getContext().getResources().getColor(R.color.blue_label));
                locusContent = "个人名片";
            } else if("2".equals(customerStep.action)){
                locusContent = customerStep.locusContent;
                colorSpan = new ForegroundColorSpan(mFollowContent.getContext().getResources().getColor(R.color.color_16b918));

            } else if("3".equals(customerStep.action)){
                locusContent = customerStep.locusContent;
                colorSpan  = new ForegroundColorSpan(mFollowContent.getContext().getResources().getColor(R.color.common_color_FF6F21));
            }

            if (TextUtils.isEmpty(locusPartValue)) {
                locusPartValue = "";
            }
            String locusSubContent = null;
            // When action or actionWay is empty, the body is the title, a newline and the content.
            // Otherwise the content is wrapped in 【】.
            if(TextUtils.isEmpty(customerStep.action)||TextUtils.isEmpty(customerStep.actionWay)){
                locusSubContent = customerStep.getLocusTitle() + "\n" + locusContent;
            } else {
                locusSubContent =  "【" + locusContent + "】";
            }


            Spannable contentSpanable = new SpannableString(locusPartValue + locusSubContent);
            // The span starts at the prefix length, so only the body takes the action colour.
            contentSpanable.setSpan(colorSpan, locusPartValue.length(), contentSpanable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            mFollowContent.setText(contentSpanable);

            //语音
            if (TextUtils.isEmpty(customerStep.getVoicesFile())) {
                // The voice row appears only when a voice file is set. Its click listener is
                // replaced on every bind, so a rebound row always plays its current step's file.
                mVoiceLl.setVisibility(View.GONE);
            } else {
                mVoiceLl.setVisibility(View.VISIBLE);
                mVoiceLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MediaPlayManager.getInstance().startPlay(customerStep.getVoicesFile());
                    }
                });
            }
        }

    }

}
