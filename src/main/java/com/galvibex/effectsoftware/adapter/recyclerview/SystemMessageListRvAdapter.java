/*
 * Binds a list of CustomerSystemMessage items to rows that show a title, a description and a time.
 * The title falls back to the content when the title is empty. Both texts have newlines turned
 * into <br> and are parsed as HTML. The description row appears only when both title and content
 * are present, so the content is not shown twice. A row click reports its position and message to
 * an optional listener.
 */
package com.galvibex.effectsoftware.adapter.recyclerview;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.CustomerSystemMessage;

import java.util.List;

public class SystemMessageListRvAdapter extends RecyclerView.Adapter<SystemMessageListRvAdapter.SystemMessageListViewHolder> {
    private Context mContext;

    /**
     * Replaced as a whole by setChangedData; stays null until the first call, and getItemCount
     * treats null as zero rows.
     */
    private List<CustomerSystemMessage> systemMessages;
    private ItemClickListener mItemClickListener;

    public SystemMessageListRvAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 刷新数据
     *
     * @param systemMessages
     */
    public void setChangedData(List<CustomerSystemMessage> systemMessages) {
        // Keeps the caller's list reference and redraws every row.
        this.systemMessages = systemMessages;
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
    public SystemMessageListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 初始化View并且传到ViewHolder中
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_system_message, parent, false);

        return new SystemMessageListViewHolder(v);
    }

    /**
     * 绑定数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(SystemMessageListViewHolder holder, final int position) {
        CustomerSystemMessage systemMessage = systemMessages.get(position);
        String title = "";
        // Picks the first non-empty of title and content. For example, an empty title with content
        // "Hi" gives the title "Hi"; if both are empty, the title is "".
        if (TextUtils.isEmpty(systemMessage.title)) {
            if (TextUtils.isEmpty(systemMessage.content)) {
                title = "";
            } else {
                title = systemMessage.content;
            }
        } else {
            title = systemMessage.title;
        }

        // Html.fromHtml treats raw newlines as whitespace, so they become <br> to keep the line
        // breaks.
        if (!TextUtils.isEmpty(title))
            title = title.replaceAll("\n", "<br>");

        Spanned titleSpan;
        // From API 24 the flags overload is used; older releases only have the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            titleSpan = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY);
        } else {
            titleSpan = Html.fromHtml(title);
        }

        // A null content becomes "" so that replaceAll and fromHtml get a string.
        String content = systemMessage.content == null ? "" : systemMessage.content;

        if (!TextUtils.isEmpty(content))
            content = content.replaceAll("\n", "<br>");

        Spanned contentSpan;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentSpan = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
        } else {
            contentSpan = Html.fromHtml(content);
        }
        holder.mTvTitle.setText(titleSpan);
        // The description is hidden if the title is empty, because the content already fills the
        // title row, or if the content is empty, because there is nothing to show.
        holder.mTvDes.setVisibility(TextUtils.isEmpty(systemMessage.title) || TextUtils.isEmpty(systemMessage.content) ? View.GONE : View.VISIBLE);
        holder.mTvDes.setText(contentSpan);
        holder.mTvTime.setText(systemMessage.time);
    }

    /**
     * 获取数据的数量
     *
     * @return
     */
    @Override
    public int getItemCount() {
        return systemMessages == null ? 0 : systemMessages.size();
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    public class SystemMessageListViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvTitle;
        public TextView mTvDes;
        public TextView mTvTime;

        public SystemMessageListViewHolder(final View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_item_system_message_title);
            mTvDes = (TextView) itemView.findViewById(R.id.tv_item_system_message_des);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_item_system_message_time);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position at click time rather than capturing the bound one, since
                    // recycled holders move between positions.
                    int position = getLayoutPosition();
                    if (mItemClickListener != null)
                        mItemClickListener.onItemClickListener(itemView, position, systemMessages.get(position));
                }
            });
        }
    }

    /**
     * Row click callback; it receives the row view, its position and the message at that position.
     */
    public interface ItemClickListener {
        void onItemClickListener(View view, int position, CustomerSystemMessage systemMessage);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
