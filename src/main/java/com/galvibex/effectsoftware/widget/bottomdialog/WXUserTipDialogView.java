/*
 * Bottom popup that cannot be closed by back press or outside tap. It opens the agreement or
 * privacy screen from its links and records the user's consent before closing when agree is
 * tapped.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.login.CCAgreementActivity;
import com.galvibex.effectsoftware.act.login.CCPrivacyActivity;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;

public class WXUserTipDialogView extends BaseCustomerBottomPopupView implements View.OnClickListener {
    private Context mContext;


    public WXUserTipDialogView(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_act_user_tip_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // These flags live on the base class's popupInfo; with both off, agree is the only path in
        // this class that calls dismiss.
        popupInfo.isDismissOnBackPressed= false; //按返回键是否关闭弹窗
        popupInfo.isDismissOnTouchOutside = false; //点击外部是否关闭弹窗
        ButterKnife.bind(this);

    }

    /**
     * The ids are written as raw numbers; only clicks whose view id matches one of the three case
     * constants below do anything, and all others reach default.
     */
    @OnClick({2131296697, 2131296696, 2131298552, 2131296700, 2131296699})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.act_user_tv_xy:
                CCAgreementActivity.startActivity(mContext, "");
                break;
            case R.id.act_user_tv_ys:
                CCPrivacyActivity.startActivity(mContext, "");
                break;
            case R.id.tv_agree:
                // Records true through UserDataCacheManager; nothing in this class records false.
                UserDataCacheManager.getInstance().saveUserLookYSSTatus(true);
                dismiss();
                break;
            default:
                break;
        }
    }
}
