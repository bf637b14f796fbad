/*
 * Row that shows a time separator in the chat list. It inflates the time label layout, binds the
 * label view through ButterKnife, and on each bind sets the text that ChatHelper derives from the
 * message.
 */
package com.galvibex.effectsoftware.adapter.im.vh;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.im.IChatFunction;
import com.galvibex.effectsoftware.chat.ChatHelper;
import com.galvibex.effectsoftware.data.im.IMMessageWrapper;

final class TimeLabelViewHolder extends AbstractChatViewHolder {
    private static final int ROOT_VIEW_ID = R.layout.item_chat_msg_time_label;

    @BindView(R.id.tv_chat_msg_time_label)
    TextView mTvTimeLabel;

    public TimeLabelViewHolder(IChatFunction function,
                               ViewGroup parent) {
        super(function, function.getChatLayoutInflater().inflate(ROOT_VIEW_ID, parent, false));

        // Binding has to wait until super has set itemView, because the label is looked up inside
        // it.
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void onBind(IMMessageWrapper wrapper) {
        CharSequence localTimeMsg = ChatHelper.getLocalTimeMsg(wrapper);
        mTvTimeLabel.setText(localTimeMsg);
    }
}
