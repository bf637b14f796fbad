/*
 * Bottom popup for editing a client's name and the hidden middle digits of their phone number. On
 * creation it looks up its views, fills in the name and the known first three and last four phone
 * digits from the report detail, and wires up cancel and confirm. A custom keypad feeds up to four
 * characters into a shared buffer, which is mirrored into four single-character boxes. Confirming
 * checks the name and all four boxes, joins prefix, boxes and suffix into one number, passes it
 * with the name to the caller's listener, and dismisses.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melvetix.utils.ToastUtil;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.response.report.ReportDetailInfo;

public class ReportDetailBottomDialog extends BaseCustomerBottomPopupView {
    private TextView mTvCancel, mTvConfirm, mTvNumberBefore, mTvNumberAfter;
    private EditText mEdtName, mEdtPhoneOne, mEdtPhoneTwo, mEdtPhoneThree, mEdtPhoneFour;
    private ReportDetailInfo mReportDetailInfo;
    private IConfirmClickListener mConfirmClickListener;
    /**
     * Holds the middle characters typed so far, at most four. addPhoneNumber refuses input once it
     * is full, and the delete key trims its last character.
     */
    private StringBuffer stringBufferPhone = new StringBuffer();


    /**
     * The report detail must be non-null; it is only read later, when the popup is created.
     */
    public ReportDetailBottomDialog(Context context, ReportDetailInfo reportDetailInfo) {
        super(context);
        this.mReportDetailInfo = reportDetailInfo;
    }

    public void setConfirmClickListener(IConfirmClickListener listener) {
        this.mConfirmClickListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding is still needed for the @OnClick keypad handler, even though the fields below
        // are looked up by hand.
        ButterKnife.bind(this);
        mTvCancel = findViewById(R.id.layout_act_report_detail_tv_cancel);
        mTvConfirm = findViewById(R.id.layout_act_report_detail_tv_confirm);
        mTvNumberBefore = findViewById(R.id.layout_act_report_detail_tv_number_before);
        mTvNumberAfter = findViewById(R.id.layout_act_report_detail_tv_number_after);
        mEdtName = findViewById(R.id.layout_act_report_detail_edt_name);
        mEdtPhoneOne = findViewById(R.id.layout_act_report_detail_edt_number_1);
        mEdtPhoneTwo = findViewById(R.id.layout_act_report_detail_edt_number_2);
        mEdtPhoneThree = findViewById(R.id.layout_act_report_detail_edt_number_3);
        mEdtPhoneFour = findViewById(R.id.layout_act_report_detail_edt_number_4);
        // Must run after the lookups above, since it writes into those views.
        initData();
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doConfirmClick();
            }
        });
    }

    /**
     * The prefix is shown only for numbers longer than three characters. The suffix takes
     * characters 7 to 10 and only when the number has at least 11. For 13812345678 the prefix is
     * 138 and the suffix 5678; the four characters between are left for the keypad.
     */
    private void initData() {
        String name = mReportDetailInfo.clientName;
        mEdtName.setText(name);
        mEdtName.setSelection(mEdtName.getText().length());
        String phone = mReportDetailInfo.clientNumber;
        try {
            if (!TextUtils.isEmpty(phone)) {
                if (phone.length() > 3) {
                    mTvNumberBefore.setText(phone.substring(0, 3));
                }
                if (phone.length() >= 11) {
                    mTvNumberAfter.setText(phone.substring(7, 11));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.act_keyboard_tv_one, R.id.act_keyboard_tv_two, R.id.act_keyboard_tv_three,
            R.id.act_keyboard_tv_four, R.id.act_keyboard_tv_five, R.id.act_keyboard_tv_six,
            R.id.act_keyboard_tv_seven, R.id.act_keyboard_tv_eight, R.id.act_keyboard_tv_nine,
            R.id.act_keyboard_tv_wildcard, R.id.act_keyboard_tv_zero, R.id.act_keyboard_ll_mark,
            R.id.act_keyboard_tv_del, R.id.act_keyboard_tv_finish})
    public void onClick(View v) {
        switch (v.getId()) {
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
            case R.id.act_keyboard_ll_mark:
                dismiss();
                break;
            case R.id.act_keyboard_tv_finish:
                doConfirmClick();
                break;
            case R.id.act_keyboard_tv_del:
                if (stringBufferPhone.length() > 0) {
                    stringBufferPhone.deleteCharAt(stringBufferPhone.length() - 1);
                    // An empty string appends nothing but still refreshes the four boxes to match
                    // the shorter buffer.
                    addPhoneNumber("");
                }
                break;
        }
    }

    /**
     * The full check returns before the boxes are refreshed. After a delete the buffer holds at
     * most three characters, so the redraw still happens.
     */
    private void addPhoneNumber(String number) {
        if (stringBufferPhone.length() == 4) {
            return;
        }
        if (!TextUtils.isEmpty(number)) {
            stringBufferPhone.append(number);
        }
        // Boxes fill in reverse naming order: the first typed character goes to mEdtPhoneFour and
        // the fourth to mEdtPhoneOne. Typing 1, 2, 3 shows 1 in Four, 2 in Three and 3 in Two, and
        // leaves One empty.
        mEdtPhoneFour.setText(stringBufferPhone.length() > 0 ? String.valueOf(stringBufferPhone.charAt(0)) : "");
        mEdtPhoneThree.setText(stringBufferPhone.length() > 1 ? String.valueOf(stringBufferPhone.charAt(1)) : "");
        mEdtPhoneTwo.setText(stringBufferPhone.length() > 2 ? String.valueOf(stringBufferPhone.charAt(2)) : "");
        mEdtPhoneOne.setText(stringBufferPhone.length() > 3 ? String.valueOf(stringBufferPhone.charAt(3)) : "");
    }

    private void doConfirmClick() {
        String name = mEdtName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showMidleToast("请输入客户姓名");
            return;
        }
        StringBuilder phoneNumber;
        // Reading the boxes in Four, Three, Two, One order restores the characters to the order
        // they were typed.
        String numberFour = mEdtPhoneFour.getText().toString();
        String numberThree = mEdtPhoneThree.getText().toString();
        String numberTwo = mEdtPhoneTwo.getText().toString();
        String numberOne = mEdtPhoneOne.getText().toString();
        // Any empty box stops confirmation with a prompt and leaves the popup open.
        if (TextUtils.isEmpty(numberFour) || TextUtils.isEmpty(numberThree)
                || TextUtils.isEmpty(numberTwo) || TextUtils.isEmpty(numberOne)) {
            ToastUtil.showMidleToast("请补全号码");
            return;
        }
        // Example: prefix 138, typed 1234 and suffix 5678 give 13812345678. A blank prefix or
        // suffix is joined as empty text, which makes the result shorter.
        phoneNumber = new StringBuilder(mTvNumberBefore.getText().toString())
                .append(numberFour).append(numberThree).append(numberTwo)
                .append(numberOne).append(mTvNumberAfter.getText().toString());

        // With no listener set, the input is dropped, but the popup still closes.
        if (mConfirmClickListener != null) {
            mConfirmClickListener.onConfirmClick(name, phoneNumber.toString());
        }

        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_act_report_detail_bottom;
    }

    @Override
    protected int getPaddingSize() {
        return 0;
    }

    /**
     * Receives the confirmed name and the full joined phone number.
     */
    public interface IConfirmClickListener {
        void onConfirmClick(String name, String phone);
    }
}
