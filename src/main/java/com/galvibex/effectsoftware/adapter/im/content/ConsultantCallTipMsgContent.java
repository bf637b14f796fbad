/*
 * Shows a consultant call tip as a text bubble, choosing the sent or received text layout by side.
 * The constructor sets placeholder text, and onBind replaces it with the tip's content from the
 * custom message, or with empty text when there is no payload.
 */
package com.galvibex.effectsoftware.adapter.im.content;

import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.im.IChatFunction;
import com.galvibex.effectsoftware.chat.ChatHelper;
import com.galvibex.effectsoftware.data.im.ConsultantCallTip;
import com.galvibex.effectsoftware.data.im.CustomMsgData;
import com.galvibex.effectsoftware.data.im.IMMessageWrapper;

final class ConsultantCallTipMsgContent extends AbstractLayoutInflateMsgContent {
    private static final int RES_ID_SENT =
            R.layout.layout_chat_msg_content_sent_text;

    private static final int RES_ID_RECEIVED =
            R.layout.layout_chat_msg_content_received_text;

    @BindView(R.id.tv_text_msg)
    TextView mTvMsg;

    public ConsultantCallTipMsgContent(IChatFunction chatFunction, ViewGroup parent, boolean isRightContent) {
        super(chatFunction, parent, isRightContent);

        // Placeholder asking the user to upgrade the app; each bind overwrites it.
        mTvMsg.setText("[无法查看该消息，请升级App]");
    }

    @Override
    protected int getMsgContentResId(boolean isRightContent) {
        return isRightContent ? RES_ID_SENT : RES_ID_RECEIVED;
    }

    @Override
    protected void onBind(IMMessageWrapper messageWrapper) {
        CustomMsgData customMsgData = ChatHelper.getCustomMsgDataFromAttachment(messageWrapper.iMMessage.getAttachment());

        if (customMsgData == null) {
            mTvMsg.setText("");
        } else {
            mTvMsg.setText(((ConsultantCallTip) customMsgData.getData()).content);
            // Link movement lets links inside the tip text respond to taps, and it stays set on
            // the view through later binds.
            mTvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
