/*
 * Maps a message content type to the IMsgContent that renders it, choosing the class and whether
 * it is laid out as sent or received. Callers pick the type; the factory only constructs the
 * object, passing on the chat callbacks and the parent view.
 */
package com.galvibex.effectsoftware.adapter.im.content;

import android.view.ViewGroup;

import com.galvibex.effectsoftware.adapter.im.IChatFunction;

public final class MsgContentFactory {

    public static IMsgContent createMsgContentByType(IChatFunction chatFunction,
                                                     ViewGroup parent,
                                                     MsgContentType type) {
        // A null type is rejected up front with a descriptive NullPointerException, before the
        // switch is reached.
        if (type == null) {
            throw new NullPointerException("msg content type can not be null");
        }
        switch (type) {
            case SENT_TEXT:
                return new TextMsgContent(chatFunction, parent, true);
            case RECEIVED_TEXT:
                return new TextMsgContent(chatFunction, parent, false);
            // Image content takes no direction flag.
            case IMAGE:
                return new ImageMsgContent(chatFunction, parent);
            case SENT_CONSULTANT_CARD://自己发送的顾问名片
                return new ConsultantCardMsgContent(chatFunction, parent, true);
            case SENT_NOT_SUPPORT:
                return new NotSupportMsgContent(chatFunction, parent, true);
            case RECEIVED_NOT_SUPPORT:
                return new NotSupportMsgContent(chatFunction, parent, false);
            case SENT_CONSULT_HOUSE:
                return new ConsultHouseMsgContent(chatFunction, parent, true);
            case RECEIVED_CONSULT_HOUSE:
                return new ConsultHouseMsgContent(chatFunction, parent, false);
            case SENT_CONSULTANT_CALL_TIP:
                return new ConsultantCallTipMsgContent(chatFunction, parent, true);
            // The busy tip is built with the same class and flag as the call tip.
            case SENT_CONSULTANT_BUSY_TIP:
                return new ConsultantCallTipMsgContent(chatFunction, parent, true);
            // Every current constant has its own case, so this branch only serves a constant
            // without one, which is shown as received unsupported content.
            default:
                return new NotSupportMsgContent(chatFunction, parent, false);
        }
    }

    public enum MsgContentType {

        SENT_NOT_SUPPORT,
        RECEIVED_NOT_SUPPORT,

        SENT_TEXT,
        RECEIVED_TEXT,

        IMAGE,

        /**
         * 发送的是咨询房源
         */
        SENT_CONSULT_HOUSE,

        /**
         * 收到的是咨询房源
         */
        RECEIVED_CONSULT_HOUSE,
        /**
         * 当前顾问名片信息
         */
        SENT_CONSULTANT_CARD,

        /**
         * 咨询顾问来电提示
         */
        SENT_CONSULTANT_CALL_TIP,
        /**
         * 咨询顾问繁忙来电提示
         */
        SENT_CONSULTANT_BUSY_TIP
    }
}
