/*
 * Binds channel manager entries to rows with a name and phone number. Taps on the call icon are
 * forwarded to a listener set through setOnClickListener. The listener field is read when the tap
 * happens, not at bind time, so a listener set after binding still receives taps.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.retail;

import android.view.View;
import android.widget.ImageView;

import com.norvoTro.adapter.AbsBaseViewHolder;
import com.norvoTro.adapter.AbsRvBaseAdapter;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.retail.detail.ChannelManagerItem;

import java.util.List;

public class RetailChannelRvAdapter extends AbsRvBaseAdapter<ChannelManagerItem> {

    /**
     * Null until setOnClickListener is called; taps before then do nothing.
     */
    private ICallClickListener mCallClickListener;

    public RetailChannelRvAdapter(List<ChannelManagerItem> dataList) {
        super(dataList, R.layout.layout_new_retail_channel_item);
    }

    @Override
    protected void onCustomerBindViewHolder(AbsBaseViewHolder customerHolder, int position) {
        ChannelManagerItem channelManagerItem = mDataList.get(position);
        customerHolder.setTextViewText(R.id.layout_new_retail_channel_item_tv_name, channelManagerItem.qdoperName);
        customerHolder.setTextViewText(R.id.layout_new_retail_channel_item_tv_number, channelManagerItem.qdoperTel);
        ImageView imageView = customerHolder.getImageView(R.id.layout_new_retail_channel_item_iv_call);
        if (imageView != null) {
            // A new click listener is set on every bind, replacing the one left from the row's
            // previous item. The captured item and position therefore belong to the current
            // binding.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallClickListener != null) {
                        // The position passed is the one captured when this row was bound.
                        mCallClickListener.onCallClick(channelManagerItem, position);
                    }
                }
            });
        }
    }

    public void setOnClickListener(ICallClickListener listener) {
        mCallClickListener = listener;
    }

    /**
     * Receives the tapped row's item and its bind-time position.
     */
    public interface ICallClickListener {
        void onCallClick(ChannelManagerItem item, int position);
    }

}
