/*
 * Input row with a phone-number field, a name field and a delete icon, inflated from
 * layout_phone_name_number_view into this RelativeLayout. A tap on the icon is forwarded to the
 * IDelClickListener set through setDeleClickListener. The setters fill a field and move its cursor
 * to the end of the text.
 */
package com.galvibex.effectsoftware.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galvibex.effectsoftware.R;

public class PhoneNameNumberView extends RelativeLayout{

    private EditText mEdtNumber;
    private EditText mEdtName;
    private ImageView mIvDel;
    private IDelClickListener mDelClickListener;

    public PhoneNameNumberView(Context context) {
        this(context, null);
    }

    public PhoneNameNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PhoneNameNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's children here, so the lookups below
        // search the inflated row.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_phone_name_number_view, this);
        mEdtNumber = (EditText)view.findViewById(R.id.layout_phone_name_number_edt_number);
        mEdtName = (EditText)view.findViewById(R.id.layout_phone_name_number_edt_name);
        mIvDel = (ImageView)view.findViewById(R.id.layout_phone_name_number_iv_del);
        mIvDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read on each tap, so it may be set or changed after
                // construction; with none set, taps do nothing.
                if (mDelClickListener != null){
                    mDelClickListener.onDelClick();
                }
            }
        });
    }

    public void setDeleClickListener(IDelClickListener listener){
        this.mDelClickListener = listener;
    }

    public String getPhoneNumber(){
        return mEdtNumber.getText().toString();
    }

    public String getPhoneName(){
        return mEdtName.getText().toString();
    }

    public void setPhoneNumber(String number){
        if (mEdtNumber != null){
            mEdtNumber.setText(number);
            // Places the cursor after the last character. Null or empty text gives position 0,
            // which also avoids calling length() on null.
            mEdtNumber.setSelection(TextUtils.isEmpty(number) ? 0: number.length());
        }
    }

    public void setPhoneName(String name){
        if (mEdtName != null){
            mEdtName.setText(name);
            mEdtName.setSelection(TextUtils.isEmpty(name) ? 0: name.length());
        }

    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setDeleteVisibility(int visibility){
        if (mIvDel != null){
            mIvDel.setVisibility(visibility);
        }

    }

    public interface IDelClickListener{
        void onDelClick();
    }
}
