/*
 * Renders a plain text message in the sent or received text layout, filled with ChatHelper's local
 * text for the message.
 */
package com.galvibex.effectsoftware.adapter.im.content;

import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.im.IChatFunction;
import com.galvibex.effectsoftware.chat.ChatHelper;
import com.galvibex.effectsoftware.data.im.IMMessageWrapper;

final class TextMsgContent extends AbstractLayoutInflateMsgContent {

    private static final int RES_ID_SENT = R.layout.layout_chat_msg_content_sent_text;

    private static final int RES_ID_RECEIVED = R.layout.layout_chat_msg_content_received_text;

    @BindView(R.id.tv_text_msg)
    TextView mTvMsg;

    public TextMsgContent(IChatFunction chatFunction, ViewGroup parent, boolean isSent) {
        super(chatFunction, parent, isSent);
        // This text is a placeholder until onBind replaces it; it stays if onBind returns early on
        // a null message or unbound view.
        mTvMsg.setText("[无法查看该消息，请升级App]");
    }

    @Override
    protected int getMsgContentResId(boolean isSent) {
        return isSent ? RES_ID_SENT : RES_ID_RECEIVED;
    }

    @Override
    protected void onBind(IMMessageWrapper messageWrapper) {
        if (mTvMsg == null || messageWrapper == null) return;
        // ChatHelper supplies the text, which may carry spans; setText keeps them.
        CharSequence localTextMsg = ChatHelper.getLocalTextMsg(messageWrapper);
        mTvMsg.setText(localTextMsg);
        // Lets clickable spans in the text respond to taps.
        mTvMsg.setMovementMethod(LinkMovementMethod.getInstance());
    }


}
