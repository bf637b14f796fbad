/*
 * Shows a fixed notice for messages the app cannot display, using the sent or received text layout
 * according to direction.
 */
package com.galvibex.effectsoftware.adapter.im.content;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.im.IChatFunction;
import com.galvibex.effectsoftware.data.im.IMMessageWrapper;

final class NotSupportMsgContent extends AbstractLayoutInflateMsgContent {

    private static final int RES_ID_SENT = R.layout.layout_chat_msg_content_sent_text;

    private static final int RES_ID_RECEIVED = R.layout.layout_chat_msg_content_received_text;

    @BindView(R.id.tv_text_msg)
    TextView mTvMsg;

    public NotSupportMsgContent(IChatFunction chatFunction, ViewGroup parent, boolean isSent) {
        super(chatFunction, parent, isSent);
        // The notice is set once here and onBind never changes it, so every bind shows the same
        // text.
        mTvMsg.setText("[无法查看该消息，请升级App]");
    }

    @Override
    protected int getMsgContentResId(boolean isSent) {
        // Shares the text message layouts, whose tv_text_msg view backs mTvMsg.
        return isSent ? RES_ID_SENT : RES_ID_RECEIVED;
    }

    @Override
    protected void onBind(IMMessageWrapper messageWrapper) {
        return;
    }


}
