/*
 * Chooses the view holder for a frame type and a message content type. TIME_LABEL gives
 * TimeLabelViewHolder, RECEIVED gives ReceivedFrameViewHolder and SENT gives SentFrameViewHolder.
 */
package com.galvibex.effectsoftware.adapter.im.vh;

import android.view.ViewGroup;

import com.galvibex.effectsoftware.adapter.im.IChatFunction;
import com.galvibex.effectsoftware.adapter.im.content.MsgContentFactory;

public final class ChatViewHolderFactory {
    public static AbstractChatViewHolder createChatViewHolder(IChatFunction function, ViewGroup parent, FrameType type, MsgContentFactory.MsgContentType chatType) {
        if (type == null) {
            throw new NullPointerException("frame type can noe be null");
        }
        switch (type) {
            // 消息时间标签
            case TIME_LABEL:
                //时间
                return new TimeLabelViewHolder(function, parent);
            case SENT:
                // 发出的消息
                // 顾问卡片
                if (MsgContentFactory.MsgContentType.SENT_CONSULTANT_CARD == chatType) {
                    return new SentFrameViewHolder(function, parent, chatType, false);
                }
                return new SentFrameViewHolder(function, parent, chatType);
            case RECEIVED:
                // 接收到的消息
                return new ReceivedFrameViewHolder(function, parent, chatType);
            // The three current constants never reach this branch; it catches a constant that was
            // added without a case.
            default:
                throw new RuntimeException("unknown frame type " + type);
        }
    }

    public enum FrameType {
        TIME_LABEL, SENT, RECEIVED
    }
}
