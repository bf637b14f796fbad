/*
 * Row for an outgoing message. On top of the shared content binding, it shows a read or unread
 * label from the remote read flag, a progress bar while the message is sending, and a failure icon
 * that resends the message when tapped. The avatar is the current user's face image stored in
 * SpManager, not a value taken from the message. The four-argument constructor runs the normal
 * constructor first and may then clear the container's background and padding.
 */
package com.galvibex.effectsoftware.adapter.im.vh;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.im.IChatFunction;
import com.galvibex.effectsoftware.adapter.im.content.MsgContentFactory;
import com.galvibex.effectsoftware.data.im.IMMessageWrapper;
import com.galvibex.effectsoftware.data.request.SendMsgRequest;
import com.galvibex.effectsoftware.utils.SpManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

import org.greenrobot.eventbus.EventBus;

class SentFrameViewHolder extends AbstractFrameViewHolder {
    /**
     * 加载消息的布局
     */
    private static final int FRAME_RES_ID = R.layout.item_chat_msg_sent_frame;

    private TextView mTvMsgStatus;

    private ImageView mMsgFailIv;

    private ProgressBar mMsgProgress;

    private RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.ic_head_image_2)
            .error(R.mipmap.ic_head_image_2)
            .centerCrop().circleCrop();

    public SentFrameViewHolder(IChatFunction function,
                               ViewGroup parent, MsgContentFactory.MsgContentType contentType) {
        super(function, function.getChatLayoutInflater().inflate(FRAME_RES_ID, parent, false), contentType);
        mTvMsgStatus = (TextView) itemView.findViewById(R.id.tv_chat_msg_status);
        mMsgFailIv = itemView.findViewById(R.id.chat_msg_fail_iv);
        mMsgProgress = itemView.findViewById(R.id.chat_msg_progress);
        // Both indicators start hidden; onBind shows at most one of them, depending on the send
        // status.
        mMsgFailIv.setVisibility(View.GONE);
        mMsgProgress.setVisibility(View.GONE);
        if (mTvMsgStatus == null) {
            throw new NullPointerException("msg status text view can not be null");
        }
        // Every sent content type shares one background with no elevation, unlike the received
        // row.
        itemView.findViewById(R.id.fl_chat_msg_container).setBackgroundResource(R.drawable.new_sent_chat_msg_bg);
        itemView.findViewById(R.id.fl_chat_msg_container).setElevation(0);
    }

    /**
     * customFrameContainer must run after the main constructor. Otherwise the sent background set
     * there would cover the cleared one.
     */
    public SentFrameViewHolder(IChatFunction function,
                               ViewGroup parent, MsgContentFactory.MsgContentType contentType, boolean clearFrameBackground) {
        this(function, parent, contentType);
        customFrameContainer(clearFrameBackground);
    }

    @Override
    protected void onBind(final IMMessageWrapper wrapper) {
        super.onBind(wrapper);
        //消息状态
        if (wrapper.iMMessage.isRemoteRead()) {
            mTvMsgStatus.setText(R.string.msg_status_text_read);
            // The selected flag is set only for unread messages, so the label's look can vary with
            // view state.
            mTvMsgStatus.setSelected(false);
        } else {
            mTvMsgStatus.setText(R.string.msg_status_text_unread);
            mTvMsgStatus.setSelected(true);
        }
        // Sending shows the progress bar, fail shows the retry icon, and any other status hides
        // both.
        if (wrapper.iMMessage.getStatus() == MsgStatusEnum.sending) {
            mMsgProgress.setVisibility(View.VISIBLE);
            mMsgFailIv.setVisibility(View.GONE);
        } else if (wrapper.iMMessage.getStatus() == MsgStatusEnum.fail) {
            mMsgProgress.setVisibility(View.GONE);
            mMsgFailIv.setVisibility(View.VISIBLE);
            mMsgFailIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Resends the same message object with the resend flag set to true; on
                    // success, a SendMsgRequest carrying the message content is posted on the
                    // default EventBus.
                    NIMClient.getService(MsgService.class).sendMessage(wrapper.iMMessage, true).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {

                            if (wrapper != null && wrapper.iMMessage != null) {
                                SendMsgRequest request = new SendMsgRequest(wrapper.iMMessage.getContent());
                                EventBus.getDefault().post(request);
                            }
                        }

                        @Override
                        public void onFailed(int code) {
                        }

                        @Override
                        public void onException(Throwable exception) {
                        }
                    });
                }
            });
        } else {
            mMsgFailIv.setVisibility(View.GONE);
            mMsgProgress.setVisibility(View.GONE);
        }
        //头像处理
        String url = SpManager.getInstance().get("key_user_faceImage");
        // Glide loads only when a URL is stored; the placeholder and error image cover the loading
        // and failure cases.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(mImgAvatar.getContext()).load(url).apply(options).into(mImgAvatar);
        }
    }

    /**
     * With true, the container gets a transparent background and zero padding; with false nothing
     * changes, so the sent background stays.
     */
    private void customFrameContainer(boolean clearFrameBackground) {
        if (clearFrameBackground) {
            mFlFrameContainer.setBackgroundColor(mFlFrameContainer.getContext().getResources().getColor(R.color.transparent));
            mFlFrameContainer.setPadding(0, 0, 0, 0);
        }
    }
}
