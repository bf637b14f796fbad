/*
 * Routes activity and permission results from the chat screen to the chat function that owns each
 * request code, reaching it through the facade. Each method returns true when it forwarded a
 * result and false for any code it does not route, so the caller can handle that code itself.
 */
package com.galvibex.effectsoftware.chat;

import android.content.Intent;

final class SundryDispatcher {
    private final ChatFunctionFacade mChatFunctionFacade;

    public SundryDispatcher(ChatFunctionFacade chatFunctionFacade) {
        mChatFunctionFacade = chatFunctionFacade;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // phrase list
            case ChatConstant.REQUEST_CODE_QUICK_REPLY_SETTING:
                mChatFunctionFacade.getQuickReplyFunction().onActivityResult(requestCode, resultCode, data);
                return true;
            case ChatConstant.REQUEST_CODE_CHOOSE_IMAGE:
            case ChatConstant.REQUEST_CODE_TAKE_PHOTO:
                mChatFunctionFacade.getExtraFunction().onActivityResult(requestCode, resultCode, data);
                return true;
        }
        return false;
    }

    /**
     * Permission results are forwarded only for the image-choosing and photo codes; any other
     * code, including the quick-reply one, returns false.
     */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case ChatConstant.REQUEST_CODE_CHOOSE_IMAGE:
            case ChatConstant.REQUEST_CODE_TAKE_PHOTO:
                mChatFunctionFacade.getExtraFunction().onRequestPermissionsResult(requestCode, permissions, grantResults);
                return true;
        }
        return false;
    }
}
