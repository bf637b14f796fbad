/*
 * Lists SecondAreaSearchResponse search results, one row per item showing its title and address.
 * The holder looks up its views by id once in its constructor. onBind fills them and attaches a
 * click handler to the row container, which hands the bound item to the OnItemClickListener set
 * through setListener. With no listener set, taps do nothing.
 */
package com.galvibex.effectsoftware.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.response.SecondAreaSearchResponse;
import com.shinezhang.android.adapter.AbstractRecyclerViewAdapter;
import com.shinezhang.android.adapter.AbstractRecyclerViewHolder;

public class CommunitySearchAdapter extends AbstractRecyclerViewAdapter<SecondAreaSearchResponse, CommunitySearchAdapter.CommunitySearchViewHolder> {

    /**
     * Read at click time, so a listener set after rows are bound still receives clicks; null means
     * clicks are ignored.
     */
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public CommunitySearchAdapter(Context context) {
        super(context);
    }

    @Override
    public CommunitySearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_community_item, parent, false);
        return new CommunitySearchViewHolder(view);
    }

    public class CommunitySearchViewHolder extends AbstractRecyclerViewHolder<SecondAreaSearchResponse> {
        public final LinearLayout llCommunity;
        public final TextView contentTv;
        public final TextView desTv;

        public CommunitySearchViewHolder(View itemView) {
            super(itemView);
            llCommunity = (LinearLayout) itemView.findViewById(R.id.ll_community);
            contentTv = (TextView) itemView.findViewById(R.id.content_tv);
            desTv = (TextView) itemView.findViewById(R.id.des_tv);
        }

        @Override
        protected void onBind(final SecondAreaSearchResponse secondSearchResponse) {

            contentTv.setText(secondSearchResponse.title);
            // The handler closes over the item passed to this bind, so a recycled row reports
            // whichever item it was last bound to.
            llCommunity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(secondSearchResponse);
                    }
                }
            });
            desTv.setText(secondSearchResponse.addr);
        }
    }

    /**
     * Callback receiving the whole clicked search result rather than its position.
     */
    public interface OnItemClickListener {
        void onItemClick(SecondAreaSearchResponse secondSearchResponse);
    }
}
