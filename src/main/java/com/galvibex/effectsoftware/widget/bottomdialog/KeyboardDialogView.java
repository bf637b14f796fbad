/*
 * A bottom popup keypad for entering a customer phone number, optionally in a masked form with
 * asterisks. Each key press goes through onClick, which adds a character via addPhoneNumber or
 * removes the last one, and every change is sent to the caller through
 * OnClickListener.onContentChange. stringBufferPhone holds the text and previousPhone holds the
 * text after the previous change; together they decide when a fourth-place asterisk grows into a
 * four-asterisk mask. The wildcard key is enabled only when isCain is true, and this is set in
 * onCreate after ButterKnife binds the views.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvibex.effectsoftware.R;

/**
 * 客户钥匙数字键盘 提示输入手机号跟带*号键盘
 */
public class KeyboardDialogView extends BaseCustomerBottomPopupView implements View.OnClickListener {

    /**
     * Only its hint is set in this class; typed text reaches the caller through onContentChange
     * rather than being written here.
     */
    @BindView(R.id.act_keyboard_tv_phone)
    TextView tvPhone;
    @BindView(R.id.act_keyboard_tv_wildcard)
    TextView tvWildcard;
    private Context mContext;
    /**
     * When false, the wildcard key is disabled in onCreate and the hint asks for the full number.
     */
    private boolean isCain;
    /**
     * Holds the current input, seeded from the constructor argument; the keypad stops appending
     * once it is exactly 11 characters long.
     */
    private StringBuffer stringBufferPhone = new StringBuffer();
    private OnClickListener onClickFinishListener;
    /**
     * Holds the text after the last change; a length below 4 shows that the buffer has just grown
     * to four characters, which is the only moment the mask may expand.
     */
    private String previousPhone;

    /**
     *
     * @param context
     * @param isCain 是否可以输入*号
     */
    public KeyboardDialogView(Context context, boolean isCain, String newPhone) {
        // newPhone must not be null: it seeds the buffer, and previousPhone.length() is read on every
        // key press.
        super(context);
        mContext = context;
        this.isCain = isCain;
        stringBufferPhone.append(newPhone);
        previousPhone = newPhone;
    }

    /**
     * ButterKnife wires each listed id to this handler; the digit keys and the wildcard differ
     * only in the character passed to addPhoneNumber.
     */
    @OnClick({R.id.act_keyboard_tv_one, R.id.act_keyboard_tv_two, R.id.act_keyboard_tv_three, R.id.act_keyboard_tv_four, R.id.act_keyboard_tv_five, R.id.act_keyboard_tv_six, R.id.act_keyboard_tv_seven, R.id.act_keyboard_tv_eight, R.id.act_keyboard_tv_nine,  R.id.act_keyboard_tv_del, R.id.act_keyboard_tv_wildcard, R.id.act_keyboard_tv_zero, R.id.act_keyboard_ll_mark, R.id.act_keyboard_ll_container, R.id.act_keyboard_tv_finish})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_keyboard_tv_one:
                addPhoneNumber("1");
                break;
            case R.id.act_keyboard_tv_two:
                addPhoneNumber("2");
                break;
            case R.id.act_keyboard_tv_three:
                addPhoneNumber("3");
                break;
            case R.id.act_keyboard_tv_four:
                addPhoneNumber("4");
                break;
            case R.id.act_keyboard_tv_five:
                addPhoneNumber("5");
                break;
            case R.id.act_keyboard_tv_six:
                addPhoneNumber("6");
                break;
            case R.id.act_keyboard_tv_seven:
                addPhoneNumber("7");
                break;
            case R.id.act_keyboard_tv_eight:
                addPhoneNumber("8");
                break;
            case R.id.act_keyboard_tv_nine:
                addPhoneNumber("9");
                break;
            case R.id.act_keyboard_tv_wildcard:
                addPhoneNumber("*");
                break;
            case R.id.act_keyboard_tv_zero:
                addPhoneNumber("0");
                break;
            case R.id.act_keyboard_tv_del:
                // Delete on an empty buffer does nothing and fires no callback.
                if (stringBufferPhone.length() > 0) {
                    stringBufferPhone.deleteCharAt(stringBufferPhone.length() -1);
                    // previousPhone still holds the text from before this delete, so going from 5 to 4
                    // characters never restores the padding, and deletion steps back through each
                    // asterisk one at a time.
                    if (stringBufferPhone.length() == 4 && previousPhone.length() < 4){
                        if (String.valueOf(stringBufferPhone.charAt(3)).equals("*")){
                            stringBufferPhone.append("***");
                        }
                    }
                    previousPhone = stringBufferPhone.toString();
                   if (onClickFinishListener != null){
                       onClickFinishListener.onContentChange(stringBufferPhone.toString());
                   }

                }
                break;
            // Tapping the mark area reports onClose, then dismisses whether or not a listener is
            // set.
            case R.id.act_keyboard_ll_mark:
               if (onClickFinishListener != null){
                   onClickFinishListener.onClose();
               }
                dismiss();
                break;
            // Finish passes the whole buffer, mask included, such as "133****1234", to
            // onClickFinish; dismiss is inside the null check, so it runs only when a listener is
            // present.
            case R.id.act_keyboard_tv_finish:
                if (onClickFinishListener != null){
                    onClickFinishListener.onClickFinish(stringBufferPhone.toString());
                    dismiss();
                }
                break;
            // The container id lands here, so taps on it neither edit the number nor close the
            // popup.
            default:
                break;
        }
    }

    /**
     * Appends one character and reports the new text. Example: after "133", typing "*" gives
     * "133*"; the length is 4 and previousPhone "133" is shorter, so "***" is appended to make
     * "133****" (7 characters), and four more digits reach the cap as "133****1234".
     */
    private void addPhoneNumber(String num) {
        // At exactly 11 characters the key is ignored and no callback fires.
        if (stringBufferPhone.length() == 11) {
            return;
        }
        stringBufferPhone.append(num);
        // An asterisk anywhere else stays a single character; for example, "1*" stays "1*".
        if (stringBufferPhone.length() == 4 && previousPhone.length() < 4){
            if (String.valueOf(stringBufferPhone.charAt(3)).equals("*")){
                stringBufferPhone.append("***");
            }
        }
        previousPhone = stringBufferPhone.toString();
        if (onClickFinishListener != null){
            onClickFinishListener.onContentChange(stringBufferPhone.toString());
        }
    }

    /**
     * 执行在onCreate方法中被调用
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come before tvWildcard and tvPhone are used below.
        ButterKnife.bind(this);
        popupInfo.hasShadowBg = false;//不显示阴影背景
        popupInfo.isRequestFocus = false;//不请求焦点
        // A disabled wildcard key keeps "*" out of the input when only full numbers are accepted.
        tvWildcard.setEnabled(isCain);
        tvPhone.setHint(isCain ? "请输入客户号码，支持隐号报备：如133****1234" : "请输入客户号码，该楼盘需要全号报备");
    }

    /**
     * 实现此方法返回布局文件
     * @return
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_keyboard_dialog;
    }

    /**
     * 设置背景内阴影大小
     * @return
     */
    @Override
    protected int getPaddingSize() {
        return 0;
    }

    /**
     * Optional; with no listener, edits go unreported and the finish key leaves the popup open.
     */
    public void setOnClickFinishListener(OnClickListener onClickFinishListener) {
        this.onClickFinishListener = onClickFinishListener;
    }

    public interface OnClickListener{
        /**
         * 点击确定
         * phone 手机号
         */
        void onClickFinish(String phone);

        /**
         * 点击左侧取消
         */
        void onClose();
        /**
         * 内容改变
         * content 改变后的内容
         */
        void onContentChange(String content);
    }

}
