/*
 * Binds WXTalkHistory entries to timeline rows with a top and bottom connector line, a one-line
 * description and a time. The connector lines are hidden at the ends of the list. The description
 * is built as way, then the bracketed action name, then a full-width comma and browseTime. A
 * colour span picked by the action code covers only the bracketed name. A row click reports its
 * position and entry to an optional listener.
 */
package com.galvibex.effectsoftware.adapter.recyclerview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.WXTalkHistory;

import java.util.List;

public class WXTalkDetailRvAdapter extends RecyclerView.Adapter<WXTalkDetailRvAdapter.WXTalkDetailViewHolder> {
    private Context mContext;

    /**
     * Set by setChangedData and null before it; getItemCount then reports zero.
     */
    private List<WXTalkHistory> wxTalkHistories;
    private ItemClickListener mItemClickListener;

    public WXTalkDetailRvAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 刷新数据
     *
     * @param wxTalkHistories
     */
    public void setChangedData(List<WXTalkHistory> wxTalkHistories) {
        this.wxTalkHistories = wxTalkHistories;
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
    public WXTalkDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 初始化View并且传到ViewHolder中
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wxtalk_history, parent, false);

        return new WXTalkDetailViewHolder(v);
    }

    /**
     * 绑定数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(WXTalkDetailViewHolder holder, final int position) {
        WXTalkHistory wxTalkHistory = wxTalkHistories.get(position);
        // The first row hides its top line and the last row hides its bottom line. With three
        // rows, position 0 loses the top line and position 2 loses the bottom one; a single row
        // loses both.
        holder.mVTopLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.mVBottomLine.setVisibility(position + 1 == wxTalkHistories.size() ? View.INVISIBLE : View.VISIBLE);
        String way = wxTalkHistory.actionWay;
        // A count above 1 puts an ordinal prefix before the way; accessTimes 3 gives "第3次"
        // followed by the way.
        if (wxTalkHistory.accessTimes > 1) {
            way = "第" + wxTalkHistory.accessTimes + "次" + way;
        }
        String tag = "";
        ForegroundColorSpan span;
        span = null;

        // The tag is always actionName. The action codes "1", "2" and "3" each pick a colour, and
        // any other code leaves span null.
        tag = wxTalkHistory.actionName;
        if ("1".equals(wxTalkHistory.action)) {
            tag = wxTalkHistory.actionName;
            int color = mContext.getResources().getColor(R.color.blue_label);
            span = new ForegroundColorSpan(color);
        } else if ("2".equals(wxTalkHistory.action)) {
            tag = wxTalkHistory.actionName;
            int color = mContext.getResources().getColor(R.color.color_16b918);
            span = new ForegroundColorSpan(color);
        } else if ("3".equals(wxTalkHistory.action)) {
            tag = wxTalkHistory.actionName;
            int color = mContext.getResources().getColor(R.color.common_color_FF6F21);
            span = new ForegroundColorSpan(color);
        }
        // After bracketing, the tag always has at least two characters.
        tag = "【" + tag + "】";

        // The span starts after the way and ends after the bracketed tag. For example, a way of 4
        // characters and a tag "【Call】" of 6 give start 4 and end 10, so the brackets are coloured
        // too.
        int start = 0;
        if (!TextUtils.isEmpty(way))
            start += way.length();

        int end = start;
        if (!TextUtils.isEmpty(tag))
            end += tag.length();

        // The text is appended in the same order the offsets assume, so the span lines up;
        // browseTime and its comma fall after end and stay uncoloured.
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(way))
            sb.append(way);
        if (!TextUtils.isEmpty(tag))
            sb.append(tag);
        if (!TextUtils.isEmpty(wxTalkHistory.browseTime)) {
            sb.append("，");
            sb.append(wxTalkHistory.browseTime);
        }

        Spannable spannable = new SpannableString(sb.toString());
        // The start passed here works out the same as start; the inclusive flags make text
        // inserted at either edge take on the colour.
        spannable.setSpan(span, TextUtils.isEmpty(way) ? 0 : way.length(), end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        holder.mTvDes.setText(spannable);
        holder.mTvTime.setText(wxTalkHistory.actionTime);
    }

    /**
     * 获取数据的数量
     *
     * @return
     */
    @Override
    public int getItemCount() {
        return wxTalkHistories == null ? 0 : wxTalkHistories.size();
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    public class WXTalkDetailViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvDes;
        public TextView mTvTime;
        public View mVTopLine;
        public View mVBottomLine;

        public WXTalkDetailViewHolder(final View itemView) {
            super(itemView);
            mTvDes = (TextView) itemView.findViewById(R.id.tv_item_wxtalk_history_des);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_item_wxtalk_history_time);
            mVTopLine = itemView.findViewById(R.id.v_item_wxtalk_history_top_line);
            mVBottomLine = itemView.findViewById(R.id.v_item_wxtalk_history_bottom_line);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the adapter position when clicked, since holders are recycled across
                    // rows.
                    int position = getLayoutPosition();
                    if (mItemClickListener != null)
                        mItemClickListener.onItemClickListener(itemView, position, wxTalkHistories.get(position));
                }
            });
        }
    }

    /**
     * Row click callback carrying the row view, its position and its history entry.
     */
    public interface ItemClickListener {
        void onItemClickListener(View view, int position, WXTalkHistory wxTalkHistory);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
