/*
 * Bottom popup with a single confirm text whose tap dismisses it; it carries no data and reports
 * nothing back.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;

public class WXTipDoubtDialogView extends BaseCustomerBottomPopupView implements View.OnClickListener {
    private Context mContext;
    private TextView mTvSure;

    public WXTipDoubtDialogView(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_act_wxcode_tip_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTvSure = (TextView) findViewById(R.id.tv_wxcode_tip_sure);
        // The listener is set on the confirm view only, so onClick sees just that id.
        mTvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wxcode_tip_sure:
                dismiss();
                break;
        }
    }
}
