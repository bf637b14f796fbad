/*
 * Binds WXTalk conversations to list rows with a round avatar, a name, the latest action, an
 * optional intention label, a formatted time and an unread dot. Avatars load through Glide with
 * one shared RequestOptions. Each branch sets visibility both ways, so a recycled holder does not
 * keep a previous row's label or dot. A row click reports its position and conversation to an
 * optional listener.
 */
package com.galvibex.effectsoftware.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.WXTalk;
import com.galvibex.effectsoftware.utils.DateUtils;

import java.util.List;

public class WXTalkListRvAdapter extends RecyclerView.Adapter<WXTalkListRvAdapter.WXTalkListViewHolder> {
    private Context mContext;

    private List<WXTalk> wxTalks;
    private ItemClickListener mItemClickListener;
    /**
     * Shared by every row: the same image serves as placeholder and error image, and the picture
     * is centre-cropped and then cut to a circle.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.ic_head_image_1)
            .error(R.mipmap.ic_head_image_1)
            .centerCrop()
            .circleCrop();

    public WXTalkListRvAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 刷新数据
     *
     * @param wxTalks
     */
    public void setChangedData(List<WXTalk> wxTalks) {
        // Stores the caller's list reference and redraws all rows; until the first call the list
        // is null and the count is zero.
        this.wxTalks = wxTalks;
        notifyDataSetChanged();
    }

    /**
     * 创建ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public WXTalkListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 初始化View并且传到ViewHolder中
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wxtalk_message, parent, false);

        return new WXTalkListViewHolder(v);
    }

    /**
     * 绑定数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(WXTalkListViewHolder holder, final int position) {
        WXTalk wxTalk = wxTalks.get(position);
        // A null or empty headImg is passed as an empty string, so the request never gets null.
        Glide.with(mContext)
                .load(TextUtils.isEmpty(wxTalk.headImg) ? "" : wxTalk.headImg)
                .apply(options)
                .into(holder.mIvHeadimg);
        holder.mTvName.setText(wxTalk.name);
        holder.mTvDes.setText(wxTalk.actionWay);
        // The label is shown only when intention contains "高"; any other value, including null or
        // empty, hides it with GONE so it takes no space.
        if (!TextUtils.isEmpty(wxTalk.intention) && wxTalk.intention.contains("高")) {
            holder.mTvlabel.setVisibility(View.VISIBLE);
            holder.mTvlabel.setText(wxTalk.intention);
        } else {
            holder.mTvlabel.setVisibility(View.GONE);
        }

        // The time string goes through DateUtils, first to milliseconds and then to a display
        // string; an empty time shows "" without calling DateUtils.
        holder.mTvTime.setText(TextUtils.isEmpty(wxTalk.time) ? "" : DateUtils.getMessageDateStr(DateUtils.dateStrToMillis(wxTalk.time)));
        // hadRead "0" shows the dot. Any other value, including null, uses INVISIBLE, which keeps
        // the dot's space so the row layout does not shift.
        holder.mVredPoint.setVisibility("0".equals(wxTalk.hadRead) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 获取数据的数量
     *
     * @return
     */
    @Override
    public int getItemCount() {
        return wxTalks == null ? 0 : wxTalks.size();
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    public class WXTalkListViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIvHeadimg;
        public TextView mTvName;
        public TextView mTvDes;
        public TextView mTvTime;
        public View mVredPoint;
        public TextView mTvlabel;

        public WXTalkListViewHolder(final View itemView) {
            super(itemView);
            mIvHeadimg = (ImageView) itemView.findViewById(R.id.iv_item_wxtalk_headimg);
            mTvName = (TextView) itemView.findViewById(R.id.tv_item_wxtalk_name);
            mTvDes = (TextView) itemView.findViewById(R.id.tv_item_wxtalk_des);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_item_wxtalk_time);
            mVredPoint = itemView.findViewById(R.id.v_item_wxtalk_red_point);
            mTvlabel = (TextView) itemView.findViewById(R.id.tv_item_wxtalk_label);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is looked up at click time because holders are reused for other
                    // rows.
                    int position = getLayoutPosition();
                    if (mItemClickListener != null)
                        mItemClickListener.onItemClickListener(itemView, position, wxTalks.get(position));
                }
            });
        }
    }

    /**
     * Row click callback with the row view, its position and the WXTalk at that position.
     */
    public interface ItemClickListener {
        void onItemClickListener(View view, int position, WXTalk wxTalk);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
