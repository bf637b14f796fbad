/*
 * Collects a customer report form (chosen building, customer phone and name, gender, expected
 * visit time and a remark), checks it, and hands a CreateReportRequest to the presenter, which
 * answers through postDataSuccess or postDataFail. initView can prefill every field from a
 * ReportInfo passed through startActivity, and it locks building choice when that info already
 * carries a phone or a name. The phone is typed through a KeyboardDialogView popup instead of the
 * system keyboard. The isCain flag comes from the prefill or from the ChooseBuildingActivity
 * result read in onActivityResult, and it decides whether postReport accepts a number that is not
 * a full cell phone number.
 */
package com.galvibex.effectsoftware.act.report;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.contract.report.ICreateReportContract;
import com.galvibex.effectsoftware.data.entity.report.ReportInfo;
import com.galvibex.effectsoftware.data.presenter.report.CreateReportPresenter;
import com.galvibex.effectsoftware.data.request.report.CreateReportRequest;
import com.galvibex.effectsoftware.data.response.report.CreateReportResponse;
import com.galvibex.effectsoftware.data.response.report.GetReportResponse;
import com.galvibex.effectsoftware.utils.DateFormatHelp;
import com.galvibex.effectsoftware.utils.DateTimeDialogUtils;
import com.galvibex.effectsoftware.utils.PhoneNumberUtils;
import com.galvibex.effectsoftware.widget.bottomdialog.KeyboardDialogView;
import com.lxj.xpopup.XPopup;

import java.lang.reflect.Method;
import java.util.Date;

public class CreateReportActivity extends AbsTemplateActivity<ICreateReportContract.IReport, CreateReportPresenter> implements ICreateReportContract.IReport {

    @BindView(R.id.act_create_report_tv_chooseBuildingTitle)
    TextView tvBoroughName;
    @BindView(R.id.act_create_report_tv_tip)
    TextView tvReportRules;
    @BindView(R.id.act_create_report_tv_time)
    TextView tvVisitTime;
    @BindView(R.id.act_create_report_tv_lmsgNumber)
    TextView tvLmsgNumber;
    @BindView(R.id.act_create_report_et_phone)
    EditText etPhone;
    @BindView(R.id.act_create_report_et_name)
    EditText etCustomerName;
    @BindView(R.id.act_create_report_rg_gender)
    RadioGroup rgGender;
    @BindView(R.id.act_create_report_rb_man)
    RadioButton rbGenderMan;
    @BindView(R.id.act_create_report_rb_woman)
    RadioButton rbGenderWoman;
    @BindView(R.id.act_create_report_rb_secret)
    RadioButton rbGenderSecret;
    @BindView(R.id.act_create_report_et_lmsg)
    EditText etLmsg;

    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * Request code for ChooseBuildingActivity. onActivityResult also requires result code
     * ChooseBuildingActivity.RESULT_CODE_CHOOSE_BUILDING before it reads the returned extras.
     */
    private int CHOOSE_BUILDING_REQCODE = 1001;

    /**
     * An empty boroughId means no building is chosen, and postReport refuses to send until it
     * holds a value.
     */
    private String boroughId = "";
    private String boroughName = "";
    private String reportRules = "";
    /**
     * The default equals the string that checks rbGenderMan, so a form with no prefill and no tap
     * sends that value; initView and the radio listener keep this field in step with the three
     * buttons.
     */
    private String gender="先生";
    /**
     * Null until it is prefilled or picked, and postReport sends it as it stands, so the request
     * can carry null.
     */
    private String visitTime;
    private String tmPhone;

    private Context mContext;

    private boolean isCain=false;//是否允许非全号报备
    private boolean isCanChooseBuilding=true;//是否能选择楼盘


    /**
     * A null model opens a blank form; otherwise the ReportInfo travels as a Serializable extra
     * under "reportInfo", the same key initView reads back.
     */
    public static void startActivity(Context context, ReportInfo model) {
        Intent intent = new Intent(context, CreateReportActivity.class);
        if (model != null) {
            intent.putExtra("reportInfo", model);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // closeSoftInput and postDataSuccess read mContext, so it must be set before any touch or
        // presenter callback reaches them.
        mContext=this;

        loadData();
    }

    @Override
    protected void initView() {
        // The extra is absent when startActivity got a null model; every field then keeps its
        // default and the form starts blank.
        ReportInfo reportInfo= (ReportInfo) getIntent().getSerializableExtra("reportInfo");

        if(reportInfo!=null){
            boroughId=reportInfo.boroughId;
            boroughName=reportInfo.boroughName;
            reportRules=reportInfo.reportRules;
            visitTime=reportInfo.visitTime;
            // A null or empty gender falls back to the field's default. A value matching none of
            // the three strings leaves all three buttons unchecked but is still sent.
            gender=TextUtils.isEmpty(reportInfo.gender)?"先生":reportInfo.gender;
            isCain=reportInfo.isCain;

            tvBoroughName.setText(boroughName);
            tvReportRules.setText(reportRules);
            // The label gets ":00" appended, while visitTime keeps the value without it, and that
            // value is what the request sends.
            tvVisitTime.setText(TextUtils.isEmpty(visitTime)?"请选择到访时间":visitTime+":00");
            etPhone.setText(reportInfo.customerPhone);
            etCustomerName.setText(reportInfo.customerName);
            etLmsg.setText(reportInfo.remark);
            // The counter must be set here because etLmsg is filled before its TextWatcher is
            // attached below; for example, a 12-character remark shows "12 / 500".
            tvLmsgNumber.setText(TextUtils.isEmpty(reportInfo.remark)?"0 / 500":reportInfo.remark.length()+" / 500");

            //已带入客户手机号或姓名时，不能再选择楼盘
            if(TextUtils.isEmpty(reportInfo.customerPhone)&&TextUtils.isEmpty(reportInfo.customerName)){
                isCanChooseBuilding=true;
            }else{
                // With this false, onClick ignores taps on the building row, so the prefilled
                // boroughId cannot be replaced.
                isCanChooseBuilding=false;
            }

            // These run before rgGender gets its listener, so they do not pass through it; gender
            // was already set above.
            rbGenderMan.setChecked("先生".equals(gender));
            rbGenderWoman.setChecked("女士".equals(gender));
            rbGenderSecret.setChecked("保密".equals(gender));
        }

        ///隐藏系统键盘
        try {
            // Looks up setShowSoftInputOnFocus by reflection and turns it off for etPhone, so
            // focusing the field does not raise the system keyboard. Any lookup or invoke failure
            // is caught and ignored, and the field keeps its normal behaviour.
            Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus",new Class[]{boolean.class});
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(etPhone, false);
        } catch (Exception e) {

        }
        try {
            // A second attempt under the other method name; each try is separate, so either one
            // can succeed alone.
            Method setSoftInputShownOnFocus = EditText.class.getMethod("setSoftInputShownOnFocus",new Class[]{boolean.class});
            setSoftInputShownOnFocus.setAccessible(true);
            setSoftInputShownOnFocus.invoke(etPhone, false);
        } catch (Exception e) {

        }

        // Touch events arrive for down, move and up, so this calls showKeyboardDialogView several
        // times per gesture; the flag there lets only one popup open. Returning false lets the
        // EditText still take focus from the touch.
        etPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                closeSoftInput(view);
                showKeyboardDialogView();
                return false;
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Moves the cursor to the end after every change, including each setText coming
                // from the keyboard dialog.
                etPhone.setSelection(editable.length());
            }
        });

        etLmsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the live text length, so typing a third character shows "3 / 500".
                tvLmsgNumber.setText((charSequence.length())+" / 500");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                closeSoftInput(radioGroup);
                // Maps the checked button id to the string sent as sex. Any other id, such as -1
                // when the group is cleared, leaves gender unchanged.
                switch (i){
                    case R.id.act_create_report_rb_man:
                        gender="先生";
                        break;
                    case R.id.act_create_report_rb_woman:
                        gender="女士";
                        break;
                    case R.id.act_create_report_rb_secret:
                        gender="保密";
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Set when a popup opens and cleared by onClickFinish or onClose, so repeated touch events do
     * not stack popups; synchronized and volatile guard the check-then-set.
     */
    private volatile boolean isHaseShowKeyboardDialogView=false;
    public synchronized void showKeyboardDialogView() {
        if(isHaseShowKeyboardDialogView)return;
        isHaseShowKeyboardDialogView=true;
        // The dialog gets isCain and the current text when it is created, so a later change to
        // isCain applies only to the next dialog.
        KeyboardDialogView keyboardDialogView = new KeyboardDialogView(getContext(),isCain,etPhone.getText().toString());

        keyboardDialogView.setOnClickFinishListener(new KeyboardDialogView.OnClickListener() {
            @Override
            public void onClickFinish(String phone) {
               etPhone.setText(phone);

               isHaseShowKeyboardDialogView=false;
            }

            @Override
            public void onContentChange(String phone) {
                 // Mirrors each edit into etPhone as it happens; the text watcher then moves the
                 // cursor to the end.
                 etPhone.setText(phone);
            }

            @Override
            public void onClose() {
               isHaseShowKeyboardDialogView=false;
            }
        });

        new XPopup.Builder(getContext()).asCustom(keyboardDialogView).show();
    }


    @Override
    protected void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
            mCommonTitleBarHelp.setRightTextVisibility(View.GONE);
            mCommonTitleBarHelp.setTitle("报备客户");

            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View v) {
                    // The left title button closes the form without submitting.
                    finish();
                }
            });
            mCommonTitleBarHelp.getRightTv().setVisibility(View.GONE);
        }
    }

    @Override
    protected CreateReportPresenter createPresenter() {
        return new CreateReportPresenter();
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_create_report;
    }


    private void loadData() {

    }

    @OnClick({R.id.act_create_report_ll_chooseBuilding, R.id.act_create_report_ll_report, R.id.act_create_report_tv_time, R.id.act_create_report_et_phone})
    public void onClick(View v) {
        // Every bound click first hides the system keyboard. A click on etPhone matches no case
        // below, because its dialog is opened by the touch listener instead.
        closeSoftInput(v);
        switch (v.getId()) {
            case R.id.act_create_report_ll_chooseBuilding:
                if(!isCanChooseBuilding)return;

                Intent intent = new Intent(getContext(), ChooseBuildingActivity.class);
                // Always passes a non-null string, empty when no building has been chosen yet.
                intent.putExtra("boroughId", TextUtils.isEmpty(boroughId) ? "" : boroughId);
                startActivityForResult(intent, CHOOSE_BUILDING_REQCODE);
                break;
            case R.id.act_create_report_ll_report:
                postReport();
                break;
            case R.id.act_create_report_tv_time:
                chooseVisitTime();
                break;
        }
    }

    private void closeSoftInput(View v){
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Checks in order: building, non-empty phone, the full-number rule, phone format, then name.
     * The first failure shows a toast and returns before the loading dialog appears.
     */
    private void postReport() {
        if (TextUtils.isEmpty(boroughId)) {
            ToastUtil.showMidleToast("请选择报备楼盘");
            return;
        }

        String phone=etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showMidleToast("客户号码不能为空!");
            return;
        }

        // When the building allows partial numbers (isCain true), this check is skipped, and a
        // number that passes only isCainPhone gets through the next check; with isCain false it
        // stops here.
        if(!isCain && !PhoneNumberUtils.isCellPhone(phone)){
            ToastUtil.showMidleToast("该楼盘要求全号报备！");
            return ;
        }


        if (!PhoneNumberUtils.isCellPhone(phone) && !PhoneNumberUtils.isCainPhone(phone)) {
            ToastUtil.showMidleToast("手机号码格式不正确！");
            return ;
        }

        // The name is trimmed, so a name of only spaces counts as empty; the phone is not trimmed.
        String name=etCustomerName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showMidleToast("客户姓名不能为空!");
            return;
        }

        // The loading dialog appears only after all checks pass, and postDataSuccess or
        // postDataFail hides it.
        showLoadDialog();
        CreateReportRequest request = new CreateReportRequest();
        request.boroughInfoId = boroughId;
        request.clientNumber = phone;
        request.clientName = name;
        request.sex = gender;
        request.estimateVisitTime = visitTime;
        request.remark = etLmsg.getText().toString().trim();

        mPresenter.postData(request);
    }

    private void chooseVisitTime() {
        DateTimeDialogUtils.showDateTimeDialog(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Rejects any time earlier than the moment of selection, leaving the previous
                // visitTime and label untouched.
                if (new Date().getTime() > date.getTime()) {
                    ToastUtil.showMidleToast("预计到访时间不能小于当前时间!");
                    return;
                }
                // Here the label and visitTime get the same string, unlike the prefill path, which
                // adds ":00" to the label.
                String time = DateFormatHelp.DateTimeToStr(date, DateFormatHelp._YYYYMMDDHHMM);
                tvVisitTime.setText(time);
                visitTime= time;
            }
        }, "选择到访时间");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with code RESULT_CODE_CHOOSE_BUILDING updates the form; any other result
        // keeps the previous building.
        if (requestCode == CHOOSE_BUILDING_REQCODE && resultCode == ChooseBuildingActivity.RESULT_CODE_CHOOSE_BUILDING) {
            boroughId = data.getExtras().getString("boroughId");
            boroughName = data.getExtras().getString("boroughName");
            reportRules = data.getExtras().getString("reportRules");
            // Replaces the prefilled flag, so the phone rule in postReport follows the newly
            // chosen building.
            isCain=data.getExtras().getBoolean("isCain");
            tvBoroughName.setText(boroughName);
            tvReportRules.setText(reportRules);
        }
    }

    @Override
    public void postDataSuccess(CreateReportResponse createReportResponse) {
        hideLoadDialog();
        // Copies the current building's rules into the response before handing it to
        // ReportCustomerActivity. finish then drops this form, so going back does not return to
        // it.
        createReportResponse.rules=reportRules;
        ReportCustomerActivity.startActivity(mContext, createReportResponse);
        finish();
    }

    @Override
    public void postDataFail(String code, String msg) {
        hideLoadDialog();
        ToastUtil.showMidleToast(msg);
    }


    @Override
    public void getDataSuccess(GetReportResponse reportResponse) {

    }

    @Override
    public void getDataFail(String code, String msg) {

    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    /**
     * Returning this lets the presenter's results land in postDataSuccess and postDataFail above.
     */
    @Override
    protected ICreateReportContract.IReport getIView() {
        return this;
    }
}
