/*
 * Shows a centered XPopup with a text field for naming a shop column, either to add a new column
 * or to rename an existing one. The options object picks the title, prefills the field with
 * originalName for the edit types, and can relabel the cancel button. Confirm checks that the name
 * has at least two characters before handing it, with columnType and columnPosition, to the
 * confirm callback. A text watcher keeps a length counter in step with the field.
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

public class ShopManagerCenterDialog extends CenterPopupView {

    private TextView mTvCancel;
    private TextView mTvConfirm;
    private TextView mTvTitle;
    private EditText mEditTitle;
    private TextView mTvCount;

    public static final String COLUMN_TITLE_ADD = "新增栏目";
    public static final String COLUMN_TITLE_EDIT = "编辑栏目名称";

    private IShopManagerCenterConfirmClick mShopManagerCenterConfirmClick;
    private IShopManagerCenterCancelClick mShopManagerCenterCancelClick;

    private ShopManagerCenterOptions mShopManagerCenterOptions;

    /**
     * Caller-supplied settings. columnType is compared against the three COLUMN_TYPE_ constants.
     * columnType and columnPosition are passed back unchanged to both callbacks, so the caller can
     * tell which column the dialog was opened for.
     */
    public static class ShopManagerCenterOptions {
        public static final String COLUMN_TYPE_ADD = "COLUMN_TYPE_ADD";
        public static final String COLUMN_TYPE_EDIT = "COLUMN_TYPE_EDIT";
        public static final String COLUMN_TYPE_EDIT_AND_DELETE = "COLUMN_TYPE_EDIT_AND_DELETE";
        public int columnPosition;
        public String columnType;
        public String cancelText;
        public String originalName;
    }

    public interface IShopManagerCenterConfirmClick {
        void onConfirmClick(String columnName,String columnType, int columnPosition);
    }

    public interface IShopManagerCenterCancelClick {
        void onCancelClick(String columnType, int columnPosition);
    }

    public void setShopManagerCenterConfirmClick(IShopManagerCenterConfirmClick shopManagerCenterConfirmClick) {
        mShopManagerCenterConfirmClick = shopManagerCenterConfirmClick;
    }

    public void setShopManagerCenterCancelClick(IShopManagerCenterCancelClick shopManagerCenterCancelClick) {
        mShopManagerCenterCancelClick = shopManagerCenterCancelClick;
    }

    public ShopManagerCenterDialog(Context context, ShopManagerCenterOptions shopManagerCenterOptions) {
        super(context);
        // A null argument is replaced by an empty instance, so later field reads never touch a
        // null reference. With a null columnType, neither title branch matches and the layout's
        // own title stays.
        mShopManagerCenterOptions = shopManagerCenterOptions != null ? shopManagerCenterOptions : new ShopManagerCenterOptions();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_act_shop_manager_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        popupInfo.isDismissOnTouchOutside = false;

        mTvCancel = findViewById(R.id.layout_act_shop_manager_dialog_tv_cancel);
        mTvConfirm = findViewById(R.id.layout_act_shop_manager_dialog_tv_confirm);
        mTvTitle = findViewById(R.id.layout_act_shop_manager_dialog_tv_title);
        mEditTitle = findViewById(R.id.layout_act_shop_manager_dialog_edt_title);
        mTvCount = findViewById(R.id.layout_act_shop_manager_dialog_tv_info);

        if (mShopManagerCenterOptions != null) {
            // Both edit types share the rename setup. For example, originalName "Sale" prefills
            // the field, puts the cursor after its fourth character and shows "4/2-8".
            if (ShopManagerCenterOptions.COLUMN_TYPE_EDIT.equals(mShopManagerCenterOptions.columnType) || ShopManagerCenterOptions.COLUMN_TYPE_EDIT_AND_DELETE.equals(mShopManagerCenterOptions.columnType)) {
                mTvTitle.setText(COLUMN_TITLE_EDIT);
                mEditTitle.setText(mShopManagerCenterOptions.originalName);
                // With an empty or null originalName, the cursor and counter are left as the
                // layout set them.
                if(!TextUtils.isEmpty(mShopManagerCenterOptions.originalName)){
                    int length = mShopManagerCenterOptions.originalName.length();
                    mEditTitle.setSelection(length);
                    mTvCount.setText(length+"/2-8");
                }
            } else if (ShopManagerCenterOptions.COLUMN_TYPE_ADD.equals(mShopManagerCenterOptions.columnType)) {
                mTvTitle.setText(COLUMN_TITLE_ADD);
            }

            if (!TextUtils.isEmpty(mShopManagerCenterOptions.cancelText)) {
                mTvCancel.setText(mShopManagerCenterOptions.cancelText);
            }
        }


        // Cancel reports only the column type and position the dialog was opened for, not the
        // typed text, and then closes.
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShopManagerCenterCancelClick != null) {
                    mShopManagerCenterCancelClick.onCancelClick(mShopManagerCenterOptions.columnType,mShopManagerCenterOptions.columnPosition);
                }
                dismiss();
            }
        });

        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field gets its own message. The next check rejects one-character names:
                // "A" has length 1, which is below 2.
                if(TextUtils.isEmpty(mEditTitle.getText())){
                    ToastUtil.showMidleToast("栏目名称不可以为空");
                    return;
                }
                String s = mEditTitle.getText().toString();
                if(TextUtils.isEmpty(s) || s.length()<2){
                    ToastUtil.showMidleToast("栏目名称必须至少包含两个字符");
                    return;
                }

                // dismiss sits inside this branch, so with no confirm callback set, a valid name
                // leaves the dialog open.
                if (mShopManagerCenterConfirmClick != null) {
                    mShopManagerCenterConfirmClick.onConfirmClick(mEditTitle.getText().toString(),mShopManagerCenterOptions.columnType,mShopManagerCenterOptions.columnPosition);
                    dismiss();
                }
            }
        });

        // Added after the prefill's setText, so the prefill never reaches this watcher, which is
        // why the edit branch sets the counter itself. From here on, each change shows the new
        // length: typing a third character gives "3/2-8".
        mEditTitle.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                int length = s.length();
                mTvCount.setText(length+"/2-8");
            }
        });

    }
}
