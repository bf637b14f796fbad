/*
 * Shows a centered popup for editing a unit or door number, prefilled with an optional default,
 * and passes the entered text to a confirm callback. onCreate finds the views, wires the buttons
 * and a length counter, and then fills in the default text. The callbacks are read only inside the
 * click handlers, so the setters may run before or after the popup is shown.
 */
package com.galvibex.effectsoftware.widget.centerDialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvetix.utils.ToastUtil;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.listener.DefaultTextWatcher;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 单元号编辑弹框
 */
public class BuildNumberEditDialog extends CenterPopupView {

    private TextView mTvCancel;   //取消按钮
    private TextView mTvConfirm;  //确定按钮
    private TextView mTvTitle;    //标题
    private EditText mEditTitle;  //编辑单元号方块
    private TextView mTvCount;    //字数提示文字
    /**
     * Text placed in the edit box on creation; null or empty leaves the box blank.
     */
    private String mDefaultContent;

    private IBuildNumberCenterCancelClick mBuildNumberCenterCancelClick;
    private IBuildNumberCenterConfirmClick mBuildNumberCenterConfirmClick;


    public BuildNumberEditDialog(Context context, String defaultContent) {
        super(context);
        this.mDefaultContent = defaultContent;
    }

    /**
     * 绑定布局
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_build_number_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Tapping outside does not close the popup; it closes through the buttons or through a
        // dismiss call from a callback.
        this.popupInfo.isDismissOnTouchOutside = false;

        mTvCancel = findViewById(R.id.layout_build_number_dialog_tv_cancel);
        mTvConfirm = findViewById(R.id.layout_build_number_dialog_tv_confirm);
        mTvTitle = findViewById(R.id.layout_build_number_dialog_tv_title);
        mEditTitle = findViewById(R.id.layout_build_number_dialog_edt_title);
        mTvCount = findViewById(R.id.layout_build_number_dialog_tv_info);


        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBuildNumberCenterCancelClick != null) {
                    mBuildNumberCenterCancelClick.onCancelClick();
                }
                // Cancel always closes the popup, whether or not a cancel callback is set.
                dismiss();
            }
        });

        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input shows a toast and keeps the popup open; whitespace-only text passes,
                // because TextUtils.isEmpty checks only the length.
                if (TextUtils.isEmpty(mEditTitle.getText())) {
                    ToastUtil.showMidleToast("单元号或者门牌号不可以为空");
                } else {
                    // The popup is dismissed only after the confirm callback runs, so with no
                    // callback set, a valid confirm click leaves the popup open.
                    if (mBuildNumberCenterConfirmClick != null) {
                        mBuildNumberCenterConfirmClick.onConfirmClick(mEditTitle.getText().toString()
                                , BuildNumberEditDialog.this);
                        dismiss();
                    }
                }
            }
        });

        mEditTitle.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

                int length = s.length();
                // The counter shows the current length before the fixed "/2-8" text; for example,
                // three characters give "3/2-8". The length is not limited here.
                mTvCount.setText(length + "/2-8");
            }
        });

        //设置初始内容
        if (!TextUtils.isEmpty(mDefaultContent)) {
            // The watcher is already registered, so setting the text updates the counter for the
            // default. The cursor is then moved after the last character.
            mEditTitle.setText(mDefaultContent);
            mEditTitle.setSelection(mDefaultContent.length());
        }
    }

    public interface IBuildNumberCenterCancelClick {
        void onCancelClick();
    }

    public interface IBuildNumberCenterConfirmClick {
        void onConfirmClick(String buildName, BuildNumberEditDialog buildNumberEditDialog);
    }

    public void setBuildNumberCenterCancelClick(IBuildNumberCenterCancelClick BuildNumberCenterCancelClick) {
        mBuildNumberCenterCancelClick = BuildNumberCenterCancelClick;
    }

    public void setBuildNumberCenterConfirmClick(IBuildNumberCenterConfirmClick BuildNumberCenterConfirmClick) {
        mBuildNumberCenterConfirmClick = BuildNumberCenterConfirmClick;
    }
}
