/*
 * Row holder for sent and received messages. The constructor finds the avatar view and the frame
 * container in the row, asks MsgContentFactory for the content object that matches the given type,
 * and places that content's view inside the container. Each onBind then passes the message and its
 * adapter position to that content object. Subclasses call super.onBind first and then add their
 * own status or avatar handling.
 */
package com.galvibex.effectsoftware.adapter.im.vh;

import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.im.IChatFunction;
import com.galvibex.effectsoftware.adapter.im.content.IMsgContent;
import com.galvibex.effectsoftware.adapter.im.content.MsgContentFactory;
import com.galvibex.effectsoftware.data.im.IMMessageWrapper;

abstract class AbstractFrameViewHolder extends AbstractChatViewHolder {
    protected ImageView mImgAvatar;

    private IMsgContent mMsgContent;

    protected FrameLayout mFlFrameContainer;

    public AbstractFrameViewHolder(IChatFunction function, View itemView, MsgContentFactory.MsgContentType msgContentType) {
        super(function, itemView);

        mImgAvatar = (ImageView) itemView.findViewById(R.id.iv_chat_msg_user_avatar);
        if (mImgAvatar == null) {
            throw new NullPointerException("avatar view can not be null");
        }
        mFlFrameContainer = (FrameLayout) itemView.findViewById(R.id.fl_chat_msg_container);
        if (mFlFrameContainer == null) {
            throw new NullPointerException("frame container view can not be null");
        }
        // The content is built against the container, so its view may already be attached there;
        // the check below accepts that case.
        mMsgContent = MsgContentFactory.createMsgContentByType(function, mFlFrameContainer, msgContentType);
        if (mMsgContent == null) {
            throw new NullPointerException("msg content can not be null");
        }
        View msgContentView = mMsgContent.getMsgContentView();
        if (msgContentView != null) {
            final ViewParent parent = msgContentView.getParent();
            if (parent == null) {
                mFlFrameContainer.addView(msgContentView);
            } else if (parent != mFlFrameContainer) {
                throw new RuntimeException("wrong parent has been assigned");
            }
        }
        ButterKnife.bind(this, mFlFrameContainer);
    }

    @Override
    protected void onBind(IMMessageWrapper wrapper) {
        mMsgContent.bind(wrapper, super.getBindPosition());
    }
}
