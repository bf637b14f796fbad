/*
 * Runs the settings screen: it shows the installed version and opens the agreement, privacy,
 * password, phrase-list and logout flows. When the screen starts, initData sends a version check
 * through UpgradeHelper. The subscriber's onNext stores any non-null record in mVersionAppDataInfo
 * and shows the red dot. The version item's click handler reads that same field. With a record, it
 * builds an UpgradeInfo and runs OpenUpgradeDialog. Without one, it toasts that the app is already
 * up to date, so a tap before onNext arrives gets the toast.
 */
package com.galvibex.effectsoftware.act.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.login.CCAgreementActivity;
import com.galvibex.effectsoftware.act.login.CCPrivacyActivity;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.response.VersionAppDataInfo;
import com.galvibex.effectsoftware.upgrade.IUpgradeCallback;
import com.galvibex.effectsoftware.upgrade.OpenUpgradeDialog;
import com.galvibex.effectsoftware.upgrade.UpgradeHelper;
import com.galvibex.effectsoftware.upgrade.UpgradeInfo;
import com.galvibex.effectsoftware.utils.business.PackageUtils;
import com.galvibex.effectsoftware.widget.bottomdialog.BottomDialogView;
import com.lxj.xpopup.XPopup;

import rx.Subscriber;

/**
 * APP个人设置
 */

public class PersonalSettingActivity extends AbsTemplateActivity {

    @BindView(R.id.act_personal_setting_tv_version)
    TextView mTvVersion;//当前版本

    /**
     * Visible only after the version check has delivered a non-null record.
     */
    @BindView(R.id.act_personal_setting_view_red_point)
    View mViewRedPoint;

    /**
     * Null until onNext delivers a non-null record, and set to null again in onDestroy. onClick
     * treats null as "no newer version".
     */
    private VersionAppDataInfo mVersionAppDataInfo;

    @Override
    protected void initData() {
        doUpgrade();
    }

    @Override
    protected void initView() {
        // For example, a version name of 2.3.1 is shown as "V.2.3.1".
        mTvVersion.setText("V." + PackageUtils.getVersionName(this));
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The title and the back action are only applied when the base helper is a
        // CommonTitleBarHelp; any other helper is left as it is.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle("系统设置");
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
     * One handler serves all six views, and it branches on the view id. The listeners that call it
     * are set in PersonalSettingActivity_ViewBinding.
     */
    @OnClick({R.id.act_personal_setting_ll, R.id.act_personal_setting_ll_phrase, R.id.act_personal_setting_ll_version,
            R.id.act_personal_setting_tv_ys, R.id.act_personal_setting_tv_xy, R.id.act_personal_setting_un_login})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.act_personal_setting_tv_xy:
                //用户协议
                CCAgreementActivity.startActivity(mContext, "");
                break;
            case R.id.act_personal_setting_tv_ys:
                //隐私政策
                CCPrivacyActivity.startActivity(mContext, "");
                break;
            case R.id.act_personal_setting_ll:
                //修改密码
                startActivity(ModifyPwdActivity.launchIntent(this));
                break;

            case R.id.act_personal_setting_ll_phrase:
                //常用语
                PhraseListActivity.startActivity(this);
                break;
            case R.id.act_personal_setting_un_login:
                //退出登录
                BottomDialogView bottomDialogView = new BottomDialogView(this);
                bottomDialogView.setUnLoginClickListener(new BottomDialogView.UnLoginClickListener() {
                    @Override
                    public void onUnLoginClick() {
                        UserDataCacheManager.getInstance().tokenInvalidTip(getContext());
                    }
                });
                new XPopup.Builder(this)
                        .asCustom(bottomDialogView)
                        .show();
                break;
            case R.id.act_personal_setting_ll_version:
                //当前版本 条目
                if (mVersionAppDataInfo != null) {
                    // Copies the server record into the UpgradeInfo fields that OpenUpgradeDialog
                    // takes.
                    UpgradeInfo upgradeInfo = new UpgradeInfo();
                    upgradeInfo.downloadurl = mVersionAppDataInfo.versionUrl;
                    upgradeInfo.versionName = mVersionAppDataInfo.version;
                    upgradeInfo.description = mVersionAppDataInfo.versionInfo;
                    upgradeInfo.force = mVersionAppDataInfo.forceUpdate;
                    // A record with an empty version name opens no dialog and shows no toast.
                    if (!TextUtils.isEmpty(upgradeInfo.versionName)) {
                        OpenUpgradeDialog openUpgradeDialog = new OpenUpgradeDialog(
                                this, upgradeInfo);
                        // All three callbacks are empty, so the dialog's outcome changes nothing
                        // on this screen.
                        openUpgradeDialog.setUpgradeCallback(new IUpgradeCallback() {
                            @Override
                            public void onCheckResult(boolean isUpgrade, UpgradeInfo upgradeInfo) {
                            }

                            @Override
                            public void onUpgradeComplete(boolean isSuccess, String versionName) {
                            }

                            @Override
                            public void onUpgradeBack(boolean isForce) {}
                        });
                        openUpgradeDialog.execute();
                    }
                } else {
                    ToastUtil.showMidleToast("您使用的版本已是最新的啦！");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        mVersionAppDataInfo = null;
        super.onDestroy();
    }

    private void doUpgrade() {
        // Only onNext has an effect. Completion and errors leave the red dot and the stored record
        // as they are.
        UpgradeHelper.getInstance().doVersionAppData(new Subscriber<VersionAppDataInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(VersionAppDataInfo appDataInfo) {
                // A null record hides the dot but keeps any record stored earlier.
                if (appDataInfo == null) {
                    mViewRedPoint.setVisibility(View.GONE);
                } else {
                    mVersionAppDataInfo = appDataInfo;
                    mViewRedPoint.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // No presenter, view contract or title bar options are supplied; the screen calls
        // UpgradeHelper directly.
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_personal_setting;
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
