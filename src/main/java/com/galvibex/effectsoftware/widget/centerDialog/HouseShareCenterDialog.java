/*
 * Shows a centered notice telling the user the largest number of pictures they may pick, with one
 * button that closes it. The limit comes from the constructor and is turned into text in onCreate.
 */
package com.galvibex.effectsoftware.widget.centerDialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 图片选择数量上限提示弹框
 */
public class HouseShareCenterDialog extends CenterPopupView {

    private TextView mTvContent;
    private TextView mTvCancel;
    private int mMaxImageCount;

    public HouseShareCenterDialog(Context context, int maxImageCount) {
        super(context);
        mMaxImageCount = maxImageCount;
    }

    /**
     * 绑定布局
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_act_house_share_pic_selector_dialog;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        mTvCancel = findViewById(R.id.layout_act_house_share_pic_selector_tv_cancel);
        mTvContent = findViewById(R.id.layout_act_house_share_pic_selector_tv_content);

        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //提示最多可选的图片数量
        mTvContent.setText(generateContent(String.valueOf(mMaxImageCount)));
    }


    /**
     * Joins the fixed prefix, the count and the suffix; for example, a count of 9 yields
     * "你最多只能选择9张图".
     */
    private String generateContent(String count) {
        String content = "你最多只能选择";
        content += count;
        content += "张图";
        return content;
    }
}
