/*
 * Row for an incoming message. It inflates the received frame layout and styles the message
 * container by content type. On each bind it loads the sender's avatar and checks the message text
 * for a cellphone number. When a number is found, an add-customer icon is shown, and tapping it
 * opens NewCustomerActivity prefilled with that number; otherwise the icon is hidden. Both the
 * avatar and the text come from ChatHelper lookups on the wrapper.
 */
package com.galvibex.effectsoftware.adapter.im.vh;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.customer.NewCustomerActivity;
import com.galvibex.effectsoftware.adapter.im.IChatFunction;
import com.galvibex.effectsoftware.adapter.im.content.MsgContentFactory;
import com.galvibex.effectsoftware.chat.ChatHelper;
import com.galvibex.effectsoftware.data.im.IMMessageWrapper;

import java.util.regex.Matcher;

class ReceivedFrameViewHolder extends AbstractFrameViewHolder {
    /**
     * 加载消息的布局
     */
    private static final int FRAME_RES_ID = R.layout.item_chat_msg_received_frame;

    private ImageView mAddCustomer;

    /**
     * Circle-cropped avatar request that uses the same head image as its placeholder and its error
     * fallback.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.ic_head_image_1)
            .error(R.mipmap.ic_head_image_1)
            .centerCrop().circleCrop();

    public ReceivedFrameViewHolder(IChatFunction function,
                                   ViewGroup parent, MsgContentFactory.MsgContentType contentType) {
        super(function, function.getChatLayoutInflater().inflate(FRAME_RES_ID, parent, false), contentType);

        mAddCustomer = itemView.findViewById(R.id.add_customer);
        // Plain text gets the flat received background with no elevation; every other content type
        // gets the white background raised by 3.
        if (contentType == MsgContentFactory.MsgContentType.RECEIVED_TEXT) {
            itemView.findViewById(R.id.fl_chat_msg_container).setBackgroundResource(R.drawable.selector_new_received_chat_msg_bg);
            itemView.findViewById(R.id.fl_chat_msg_container).setElevation(0);
        } else {
            itemView.findViewById(R.id.fl_chat_msg_container).setBackgroundResource(R.drawable.selector_white_received_chat_msg_bg);
            itemView.findViewById(R.id.fl_chat_msg_container).setElevation(3);
        }
    }

    @Override
    protected void onBind(final IMMessageWrapper wrapper) {
        super.onBind(wrapper);
        //加载头像
        CharSequence faceImage = ChatHelper.getLocalFaceImage(wrapper);
        // With no face image the avatar view shows the placeholder.
        if (!TextUtils.isEmpty(faceImage)) {
            Glide.with(mImgAvatar.getContext()).load(faceImage).apply(options).into(mImgAvatar);
        } else {
            // Clearing the Glide target cancels an earlier load for a recycled row, so that load
            // cannot replace the default image later.
            Glide.with(mImgAvatar.getContext()).clear(mImgAvatar);
            mImgAvatar.setImageResource(R.mipmap.ic_head_image_1);
        }
        //处理建档
        CharSequence textMsg = ChatHelper.getLocalTextMsg(wrapper);
        // Rows are recycled, so every branch sets the icon's visibility explicitly instead of
        // relying on the state from the last bind.
        if (TextUtils.isEmpty(textMsg)) {
            mAddCustomer.setVisibility(View.GONE);
        } else {
            final String phoneNumber = getPhoneNumber(textMsg.toString());
            if (!TextUtils.isEmpty(phoneNumber)) {
                mAddCustomer.setVisibility(View.VISIBLE);
                // A new listener replaces the old one on every bind, so a click always uses this
                // message's number.
                mAddCustomer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NewCustomerActivity.startActivityFromIm(mAddCustomer.getContext(),
                                "新增客户", phoneNumber, "VALUE_NEW_CUSTOMER_TYPE_IM_ADD");
                    }
                });
            } else {
                mAddCustomer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the first substring matched by the cellphone pattern, or an empty string when the
     * text is empty or nothing matches; a text holding two numbers yields only the first.
     */
    private String getPhoneNumber(String textMsg) {
        if (TextUtils.isEmpty(textMsg)) {
            return "";
        }
        Matcher m = ChatHelper.PATTERN_CELLPHONE_NUMBER.matcher(textMsg);
        if (m.find()) {
            return m.group();
        }
        return "";
    }
}
