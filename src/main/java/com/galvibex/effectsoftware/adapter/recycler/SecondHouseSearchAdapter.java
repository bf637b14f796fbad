/*
 * Shows SecondHouseListBean items in rows inflated from adapter_phrase_item, the same layout
 * PhraseAdapter uses. Its PhraseViewHolder gets phraseContentView and phraseItemView from
 * ButterKnife in the constructor. canSort is kept with a getter and setter and starts false.
 */
package com.galvibex.effectsoftware.adapter.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean;
import com.shinezhang.android.adapter.AbstractRecyclerViewAdapter;
import com.shinezhang.android.adapter.AbstractRecyclerViewHolder;

public class SecondHouseSearchAdapter extends AbstractRecyclerViewAdapter<SecondHouseListBean, SecondHouseSearchAdapter.PhraseViewHolder> {

    private boolean canSort = false;

    public SecondHouseSearchAdapter(@NonNull Context context) {
        super(context);
    }

    public boolean isCanSort() {
        return canSort;
    }

    public void setCanSort(boolean canSort) {
        this.canSort = canSort;
    }

    @Override
    public PhraseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout params only; RecyclerView attaches the view itself.
        final View view = getLayoutInflater().inflate(R.layout.adapter_phrase_item, parent, false);
        return new PhraseViewHolder(view);
    }

    public class PhraseViewHolder extends AbstractRecyclerViewHolder<SecondHouseListBean> {

        @BindView(R.id.phrase_content_tv)
        TextView phraseContentView;

        @BindView(R.id.phrase_item_view)
        public View phraseItemView;

        public PhraseViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView before the holder is ever bound.
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void onBind(SecondHouseListBean bean) {
        }
    }
}
