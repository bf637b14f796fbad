/*
 * Shows one report's visit slip. It reads a ReportDetailInfo from the launching intent, fills the
 * house, client, agent and report-time labels, and draws a QR code whose content is a small JSON
 * object carrying the report id. Each label is hidden when its source fields are empty. Tapping
 * the upload area opens UploadEvidenceActivity, but only when the report state passes isHasShow.
 * The title-bar back arrow and the hardware back key both go through operateBackEvent, so the
 * caller gets the same result code either way.
 */
package com.galvibex.effectsoftware.act.report;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.utils.JsonUtils;
import com.norvoTro.utils.SizeUtils;
import com.norvoTro.utils.zxing.ZXingUtil;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.report.ReportQrCode;
import com.galvibex.effectsoftware.data.response.report.ReportDetailInfo;

public class TakeLookActivity extends AbsTemplateActivity {


    /**
     * Extra key under which launchTakeLookAct stores the Parcelable report and initData reads it
     * back.
     */
    public static final String KEY_REPORT_DETAIL_INFO = "KEY_REPORT_DETAIL_INFO";

    /**
     * Null until initData runs, and it stays null when the intent lacks the extra; in that case
     * every label keeps its layout default and no QR code is drawn.
     */
    private ReportDetailInfo mReportDetailInfo;
    @BindView(R.id.act_take_look_tv_house_name)
    TextView mTvHouseName;
    @BindView(R.id.act_take_look_tv_user_info)
    TextView mTvUserInfo;
    @BindView(R.id.act_take_look_tv_manager_info)
    TextView mTvManagerInfo;
    @BindView(R.id.act_take_look_tv_report_time)
    TextView mTvReportTime;
    @BindView(R.id.act_take_look_iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.act_take_look_rl_upload_container)
    RelativeLayout mRelativeLayout;

    /**
     * Only builds the intent; starting it is left to the caller.
     */
    public static Intent launchTakeLookAct(Context context, ReportDetailInfo reportDetailInfo) {
        Intent intent = new Intent(context, TakeLookActivity.class);
        intent.putExtra(KEY_REPORT_DETAIL_INFO, reportDetailInfo);
        return intent;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The title and the back handling apply only when the base class supplied a
        // CommonTitleBarHelp; with any other helper the default title bar is left unchanged.
        if(mAbsTitleBarHelp instanceof CommonTitleBarHelp){
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle("带看单");
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View mView) {
                    operateBackEvent();
                }
            });
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mReportDetailInfo = intent.getParcelableExtra(KEY_REPORT_DETAIL_INFO);
        }

        if (mReportDetailInfo != null) {
            mTvHouseName.setText(mReportDetailInfo.boroughInfoName);

            // A label is hidden only when both of its fields are empty; if just one is set, both
            // values are still joined by getManagerInfoModule.
            if (TextUtils.isEmpty(mReportDetailInfo.operName) && TextUtils.isEmpty(mReportDetailInfo.operId)) {
                mTvManagerInfo.setVisibility(View.GONE);
            } else {
                mTvManagerInfo.setVisibility(View.VISIBLE);
                mTvManagerInfo.setText(getManagerInfoModule(mReportDetailInfo.operName, mReportDetailInfo.operId));
            }

            if (TextUtils.isEmpty(mReportDetailInfo.clientName) && TextUtils.isEmpty(mReportDetailInfo.clientNumber)) {
                mTvUserInfo.setVisibility(View.GONE);
            } else {
                mTvUserInfo.setVisibility(View.VISIBLE);
                mTvUserInfo.setText(getUserInfoModule(mReportDetailInfo.clientName, mReportDetailInfo.clientNumber,mReportDetailInfo.sex));
            }

            if (TextUtils.isEmpty(mReportDetailInfo.createTime)) {
                mTvReportTime.setVisibility(View.GONE);
            } else {
                mTvReportTime.setVisibility(View.VISIBLE);
                mTvReportTime.setText(getReportInfoModule(mReportDetailInfo.createTime));
            }

            // The QR side is 114 dp converted to pixels for this screen's density, so the code
            // keeps the same physical size across devices; the encoded text is the JSON from
            // createQrCode, not the bare id.
            Bitmap bitmap = ZXingUtil.createQRCode(createQrCode(mReportDetailInfo.id), SizeUtils.dp2px(this, 114.0F));
            mIvQrCode.setImageBitmap(bitmap);
        }
    }

    /**
     * This screen has no view contract and no presenter; it only renders the data passed in the
     * intent.
     */
    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_take_look;
    }

    @OnClick(R.id.act_take_look_rl_upload_container)
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.act_take_look_rl_upload_container) {
            // isHasShow returns false when the info is null, and this guard runs before
            // mReportDetailInfo.id is read, so the upload screen is never opened without a report.
            if (!isHasShow()) {
                ToastUtil.showMidleToast("请在确认到访后再上传相关凭证");
                return;
            }
            startActivity(UploadEvidenceActivity.launchUploadAct(this, mReportDetailInfo.id, mReportDetailInfo.visitTime));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            operateBackEvent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void operateBackEvent() {
        // Every back path returns RESPONSE_TAKE_LOOK_CODE with an empty intent. Callers that match
        // on that code depend on it.
        setResult(ReportDetailActivity.RESPONSE_TAKE_LOOK_CODE, new Intent());
        finish();
    }

    /**
     * Joins the label, the name, the sex in parentheses and then the phone; for example name "A",
     * sex "M" and phone "123" give the label followed by "A(M) 123".
     */
    private String getUserInfoModule(String clientName, String clientPhone,String sexType) {
        return "客户信息: " + clientName +"(" + sexType + ")" + " " + clientPhone;
    }

    private String getManagerInfoModule(String mangerName, String managerPhone) {
        return "经纪人: " + mangerName + " " + managerPhone;
    }

    private String getReportInfoModule(String reportTime) {
        return "报备时间: " + reportTime;
    }

    /**
     * True only for state "2", "3" or "4"; any other state, a null state or a null report blocks
     * the upload entry.
     */
    private boolean isHasShow() {
        return mReportDetailInfo != null && ("3".equals(mReportDetailInfo.state) || "4".equals(mReportDetailInfo.state) || "2".equals(mReportDetailInfo.state));
    }

    /**
     * Serialises a ReportQrCode of type "takeLookCredentials" whose data holds the id and an empty
     * url, and returns the JSON string produced by JsonUtils.
     */
    private String createQrCode(String id) {
        ReportQrCode reportQrCode = new ReportQrCode();
        reportQrCode.type =  "takeLookCredentials";

        ReportQrCode.ReportQrCodeData reportQrCodeData = new ReportQrCode.ReportQrCodeData();
        reportQrCodeData.id =  id;
        reportQrCodeData.url = "";
        reportQrCode.data = reportQrCodeData;

        return JsonUtils.gsonString(reportQrCode);
    }
}
