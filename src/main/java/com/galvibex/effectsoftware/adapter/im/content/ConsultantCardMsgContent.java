/*
 * Renders a consultant business-card message, using one layout for both sides and filling it from
 * the custom data read out of the message attachment. onBind either blanks every field when no
 * custom data is found, or writes the name, the flag and three composite text lines from a
 * ConsultantCard. The TextViews are assigned by ConsultantCardMsgContent_ViewBinding.
 */
package com.galvibex.effectsoftware.adapter.im.content;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.im.IChatFunction;
import com.galvibex.effectsoftware.chat.ChatHelper;
import com.galvibex.effectsoftware.data.im.ConsultantCard;
import com.galvibex.effectsoftware.data.im.CustomMsgData;
import com.galvibex.effectsoftware.data.im.IMMessageWrapper;

final class ConsultantCardMsgContent extends AbstractLayoutInflateMsgContent {
    private static final int RES_ID = R.layout.layout_chat_msg_content_consultant_card;

    @BindView(R.id.tv_consultant_card_name)
    TextView tvName;
    @BindView(R.id.tv_consultant_card_flag)
    TextView tvFlag;
    @BindView(R.id.tv_consultant_card_work_experience_age)
    TextView tvWorkExperienceAge;
    @BindView(R.id.tv_consultant_card_service_area)
    TextView tvServiceArea;
    @BindView(R.id.tv_consultant_card_service_number_satisfaction)
    TextView tvServiceNumberSatisfaction;
    View mViewClickTrigger;


    public ConsultantCardMsgContent(IChatFunction chatFunction, ViewGroup parent, boolean isSent) {
        super(chatFunction, parent, isSent);
    }

    @Override
    protected int getMsgContentResId(boolean isSent) {
        // The isSent flag is ignored, so sent and received cards use the same layout.
        return RES_ID;
    }

    @Override
    protected void onBind(IMMessageWrapper messageWrapper) {
        CustomMsgData customMsgData = ChatHelper.getCustomMsgDataFromAttachment(messageWrapper.iMMessage.getAttachment());
        // Every view is blanked instead of just returning, so no text from an earlier bind stays
        // visible. INVISIBLE keeps the flag's space in the layout.
        if (customMsgData == null){
            tvName.setText("");
            tvFlag.setVisibility(View.INVISIBLE);
            tvWorkExperienceAge.setText("");
            tvServiceArea.setText("");
            tvServiceNumberSatisfaction.setText("");
        }else {
            // The data must be a ConsultantCard; any other type makes these casts throw
            // ClassCastException.
            tvName.setText(((ConsultantCard) customMsgData.getData()).name);
            tvFlag.setText("极速响应");
            tvFlag.setVisibility(((ConsultantCard) customMsgData.getData()).isFlash ? View.VISIBLE : View.INVISIBLE);
            // Joins the label, exp, " | ", the second label and age. For exp 5 and age 30 the line
            // reads the first label, 5, " | ", the second label, 30. A null field is appended as
            // "null".
            tvWorkExperienceAge.setText(new StringBuffer().append("从业经验：").append(((ConsultantCard) customMsgData.getData()).exp).append(" | ")
                    .append("年龄：").append(((ConsultantCard) customMsgData.getData()).age).toString());
            tvServiceArea.setText(new StringBuffer().append("服务区域：").append(((ConsultantCard) customMsgData.getData()).serveRegion).toString());
            tvServiceNumberSatisfaction.setText(new StringBuffer().append("服务人数：").append(((ConsultantCard) customMsgData.getData()).customerQty).append(" | ")
                    .append("满意度：").append(((ConsultantCard) customMsgData.getData()).csi).toString());
        }

    }
}
