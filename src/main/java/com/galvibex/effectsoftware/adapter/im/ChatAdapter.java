/*
 * Feeds a RecyclerView chat list of IMMessageWrapper items. It maps each message to a view type
 * using its local kind, SDK message type, custom payload type and direction. getItemViewType picks
 * one of the integer constants below. onCreateViewHolder turns that constant back into a frame
 * type (sent, received or time label) plus a content type for ChatViewHolderFactory, and passes
 * this adapter as the IChatFunction the holders call back into. Holders share the adapter's
 * inflater and one scratch StringBuilder, and call showImagePreview to open a pager over the image
 * messages in the list.
 */
package com.galvibex.effectsoftware.adapter.im;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galvibex.effectsoftware.adapter.im.content.MsgContentFactory;
import com.galvibex.effectsoftware.adapter.im.vh.AbstractChatViewHolder;
import com.galvibex.effectsoftware.adapter.im.vh.ChatViewHolderFactory;
import com.galvibex.effectsoftware.chat.ChatHelper;
import com.galvibex.effectsoftware.data.im.CustomMsgData;
import com.galvibex.effectsoftware.data.im.IMMessageWrapper;
import com.galvibex.effectsoftware.data.im.LocalExMsg;
import com.galvibex.effectsoftware.window.ImagePreviewWindow;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.shinezhang.android.adapter.AbstractRecyclerViewAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ChatAdapter
        extends AbstractRecyclerViewAdapter<IMMessageWrapper, AbstractChatViewHolder>
        implements IChatFunction {

    /**
     * View-type constants come in sent and received pairs. getItemViewType returns them, and
     * onCreateViewHolder needs a case for each one, because an unmatched value throws there.
     */
    public static final int VIEW_TYPE_SENT_NOT_SUPPORT_MSG = 1;
    public static final int VIEW_TYPE_RECEIVED_NOT_SUPPORT_MSG = 2;

    public static final int VIEW_TYPE_TIME_LABEL = 3;

    public static final int VIEW_TYPE_SENT_CONSULT_HOUSE = 4;
    public static final int VIEW_TYPE_RECEIVED_CONSULT_HOUSE = 5;

    public static final int VIEW_TYPE_SENT_TEXT_MSG = 6;
    public static final int VIEW_TYPE_RECEIVED_TEXT_MSG = 7;

    public static final int VIEW_TYPE_SENT_IMG_MSG = 8;
    public static final int VIEW_TYPE_RECEIVED_IMG_MSG = 9;

    public static final int VIEW_TYPE_SENT_CONSULTANT_CARD = 10;
    public static final int VIEW_TYPE_RECEIVED_CONSULTANT_CARD = 11;

    public static final int VIEW_TYPE_SENT_CALL_TIP = 12;
    public static final int VIEW_TYPE_RECEIVED_CALL_TIP = 13;

    public static final int VIEW_TYPE_SENT_BUSY_TIP = 14;
    public static final int VIEW_TYPE_RECEIVED_BUSY_TIP = 15;

    /**
     * Scratch buffer shared by every content view through getChatStringBuilder. A user must clear
     * it with setLength(0) before appending, since it keeps whatever the previous caller left in
     * it.
     */
    private final StringBuilder mStringBuilder = new StringBuilder();
    /**
     * Created on the first preview and reused for later ones.
     */
    private ImagePreviewWindow mImagePreviewWindow;

    public ChatAdapter(Context context) {
        super(context);
        // Stable IDs let RecyclerView keep views tied to items across data changes; they depend on
        // getItemId below returning a consistent value per item.
        super.setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The message time serves as the item ID, so the ID follows the message rather than its
        // position.
        return super.getItem(position).iMMessage.getTime();
    }

    @Override
    public int getItemViewType(int position) {
        IMMessageWrapper item = super.getItem(position);
        IMMessage iMMessage = item.iMMessage;

        // Locally created messages are checked before the SDK message type. Any local kind other
        // than a time label throws instead of falling back.
        if (iMMessage instanceof LocalExMsg) {
            int localMsgType = ((LocalExMsg) iMMessage).getLocalMsgType();

            switch (localMsgType) {
                case LocalExMsg.LOCAL_MSG_TYPE_TIME_LABEL:
                    return VIEW_TYPE_TIME_LABEL;

                default:
                    throw new RuntimeException("unknown local msg type " + localMsgType);
            }
        }

        MsgTypeEnum msgTypeEnum = iMMessage.getMsgType();
        MsgDirectionEnum msgDirectionEnum = iMMessage.getDirect();

        // Each known type yields the sent constant when the direction is Out, and the received
        // constant for any other direction.
        switch (msgTypeEnum) {
            case text:
                return msgDirectionEnum == MsgDirectionEnum.Out
                        ? VIEW_TYPE_SENT_TEXT_MSG
                        : VIEW_TYPE_RECEIVED_TEXT_MSG;

            case image:
                return msgDirectionEnum == MsgDirectionEnum.Out
                        ? VIEW_TYPE_SENT_IMG_MSG
                        : VIEW_TYPE_RECEIVED_IMG_MSG;

            case custom:
                // Custom messages are split further by the type code read from their attachment.
                int customMsgType = ChatHelper.getCustomMsgDataType(iMMessage.getAttachment());

                switch (customMsgType) {
                    case CustomMsgData.TYPE_CONSULT_HOUSE:
                        return msgDirectionEnum == MsgDirectionEnum.Out
                                ? VIEW_TYPE_SENT_CONSULT_HOUSE
                                : VIEW_TYPE_RECEIVED_CONSULT_HOUSE;

                    case CustomMsgData.TYPE_CONSULTANT_CARD:
                        return msgDirectionEnum == MsgDirectionEnum.Out
                                ? VIEW_TYPE_SENT_CONSULTANT_CARD
                                : VIEW_TYPE_RECEIVED_CONSULTANT_CARD;

                    case CustomMsgData.TYPE_CONSULTANT_CALL_TIP:
                        return msgDirectionEnum == MsgDirectionEnum.Out
                                ? VIEW_TYPE_SENT_CALL_TIP
                                : VIEW_TYPE_RECEIVED_CALL_TIP;

                    case CustomMsgData.TYPE_CONSULTANT_BUSY_TIP:
                        return msgDirectionEnum == MsgDirectionEnum.Out
                                ? VIEW_TYPE_SENT_BUSY_TIP
                                : VIEW_TYPE_RECEIVED_BUSY_TIP;

                    // An unrecognised custom type breaks out of the inner switch and then falls
                    // into the outer default, so it reaches the not-supported fallback below.
                    default:
                        break;
                }

            default:
                break;
        }

        // Fallback for every other message type; for example, an outgoing message of a type not
        // handled above yields VIEW_TYPE_SENT_NOT_SUPPORT_MSG.
        return msgDirectionEnum == MsgDirectionEnum.Out
                ? VIEW_TYPE_SENT_NOT_SUPPORT_MSG
                : VIEW_TYPE_RECEIVED_NOT_SUPPORT_MSG;
    }

    @Override
    public AbstractChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Translates a view type back into the frame and content kinds for ChatViewHolderFactory.
        // Several view types share one content kind, and an unknown value throws.
        ChatViewHolderFactory.FrameType frameType;
        MsgContentFactory.MsgContentType msgContentType;

        switch (viewType) {
            case VIEW_TYPE_SENT_TEXT_MSG:
                frameType = ChatViewHolderFactory.FrameType.SENT;
                msgContentType = MsgContentFactory.MsgContentType.SENT_TEXT;
                break;

            case VIEW_TYPE_RECEIVED_TEXT_MSG:
                frameType = ChatViewHolderFactory.FrameType.RECEIVED;
                msgContentType = MsgContentFactory.MsgContentType.RECEIVED_TEXT;
                break;

            case VIEW_TYPE_SENT_CONSULT_HOUSE:
                frameType = ChatViewHolderFactory.FrameType.SENT;
                msgContentType = MsgContentFactory.MsgContentType.SENT_NOT_SUPPORT;
                break;

            case VIEW_TYPE_RECEIVED_CONSULT_HOUSE:
                frameType = ChatViewHolderFactory.FrameType.RECEIVED;
                msgContentType = MsgContentFactory.MsgContentType.RECEIVED_CONSULT_HOUSE;
                break;

            case VIEW_TYPE_SENT_NOT_SUPPORT_MSG:
                frameType = ChatViewHolderFactory.FrameType.SENT;
                msgContentType = MsgContentFactory.MsgContentType.SENT_NOT_SUPPORT;
                break;

            case VIEW_TYPE_RECEIVED_NOT_SUPPORT_MSG:
                frameType = ChatViewHolderFactory.FrameType.RECEIVED;
                msgContentType = MsgContentFactory.MsgContentType.RECEIVED_NOT_SUPPORT;
                break;

            case VIEW_TYPE_SENT_IMG_MSG:
                frameType = ChatViewHolderFactory.FrameType.SENT;
                msgContentType = MsgContentFactory.MsgContentType.IMAGE;
                break;

            case VIEW_TYPE_RECEIVED_IMG_MSG:
                frameType = ChatViewHolderFactory.FrameType.RECEIVED;
                msgContentType = MsgContentFactory.MsgContentType.IMAGE;
                break;

            case VIEW_TYPE_TIME_LABEL:
                // Time labels have only a frame, so the content type is null.
                frameType = ChatViewHolderFactory.FrameType.TIME_LABEL;
                msgContentType = null;
                break;

            case VIEW_TYPE_SENT_CONSULTANT_CARD:
                frameType = ChatViewHolderFactory.FrameType.SENT;
                msgContentType = MsgContentFactory.MsgContentType.SENT_CONSULTANT_CARD;
                break;

            case VIEW_TYPE_RECEIVED_CONSULTANT_CARD:
                frameType = ChatViewHolderFactory.FrameType.RECEIVED;
                msgContentType = MsgContentFactory.MsgContentType.RECEIVED_NOT_SUPPORT;
                break;

            case VIEW_TYPE_SENT_CALL_TIP:
                frameType = ChatViewHolderFactory.FrameType.SENT;
                msgContentType = MsgContentFactory.MsgContentType.SENT_CONSULTANT_CALL_TIP;
                break;

            case VIEW_TYPE_RECEIVED_CALL_TIP:
                frameType = ChatViewHolderFactory.FrameType.RECEIVED;
                msgContentType = MsgContentFactory.MsgContentType.RECEIVED_NOT_SUPPORT;
                break;

            case VIEW_TYPE_SENT_BUSY_TIP:
                frameType = ChatViewHolderFactory.FrameType.SENT;
                msgContentType = MsgContentFactory.MsgContentType.SENT_CONSULTANT_BUSY_TIP;
                break;

            case VIEW_TYPE_RECEIVED_BUSY_TIP:
                frameType = ChatViewHolderFactory.FrameType.RECEIVED;
                msgContentType = MsgContentFactory.MsgContentType.RECEIVED_NOT_SUPPORT;
                break;

            default:
                throw new RuntimeException("unknown view type " + viewType);
        }

        // The adapter passes itself so each holder can reach the inflater, the scratch buffer and
        // the image preview.
        return ChatViewHolderFactory.createChatViewHolder(
                this, parent, frameType, msgContentType);
    }

    @Override
    public void showImagePreview(int position) {
        List<? extends IMMessageWrapper> list = super.getDataList();
        if (list != null && !list.isEmpty()) {
            int size = list.size();

            int previewIndex = position >= 0 && position < size ? position : 0;

            List<String> imagePaths = new ArrayList<>();

            for (int i = 0; i < size; ++i) {
                IMMessageWrapper item = list.get(i);
                if (item != null
                        && item.iMMessage != null
                        && item.iMMessage.getMsgType() == MsgTypeEnum.image) {
                    MsgAttachment attachment = item.iMMessage.getAttachment();

                    // An image message whose attachment is missing or is not an ImageAttachment
                    // ends the method, so no preview opens at all.
                    if (attachment == null || !(attachment instanceof ImageAttachment)) {
                        return;
                    }

                    ImageAttachment imageAttachment = (ImageAttachment) attachment;

                    String path = imageAttachment.getPath();
                    if (TextUtils.isEmpty(path)) {
                        path = imageAttachment.getUrl();
                    } else {
                        if (path.startsWith(File.separator)) {
                            if (new File(path).isFile()) {
                                path = "file://" + path;
                            } else {
                                path = imageAttachment.getUrl();
                            }
                        }
                    }

                    imagePaths.add(path);

                    // Records where the tapped item lands among the collected paths, since the
                    // pager counts only images.
                    if (i == position) {
                        previewIndex = imagePaths.size() - 1;
                    }
                }
            }

            // The window and its background color are set up once and reused on later taps.
            if (mImagePreviewWindow == null) {
                mImagePreviewWindow = new ImagePreviewWindow(super.getContext());
                mImagePreviewWindow.setWindowBackground(0x60000000);
            }

            mImagePreviewWindow.setImagePath(imagePaths, previewIndex);
            mImagePreviewWindow.show();
        }
    }

    @Override
    public LayoutInflater getChatLayoutInflater() {
        return super.getLayoutInflater();
    }

    @Override
    public StringBuilder getChatStringBuilder() {
        return mStringBuilder;
    }
}
