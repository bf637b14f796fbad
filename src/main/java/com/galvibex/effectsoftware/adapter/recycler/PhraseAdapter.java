/*
 * Shows PhraseBean items as rows from adapter_phrase_item, each with the reply text and a sort
 * mark. PhraseViewHolder is an inner class, so its onBind reads the enclosing adapter's canSort to
 * show or hide the mark. setCanSort only changes the flag, so rows already on screen change only
 * when they are next bound. ButterKnife fills the holder's view fields in its constructor, before
 * any bind.
 */
package com.galvibex.effectsoftware.adapter.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.mine.PhraseBean;
import com.shinezhang.android.adapter.AbstractRecyclerViewAdapter;
import com.shinezhang.android.adapter.AbstractRecyclerViewHolder;

public class PhraseAdapter extends AbstractRecyclerViewAdapter<PhraseBean, PhraseAdapter.PhraseViewHolder> {

    /**
     * Read by every holder's onBind. It starts false, so sort marks are hidden until set.
     */
    private boolean canSort = false;

    public PhraseAdapter(@NonNull Context context) {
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
        final View view = getLayoutInflater().inflate(R.layout.adapter_phrase_item, parent, false);
        return new PhraseViewHolder(view);
    }

    public class PhraseViewHolder extends AbstractRecyclerViewHolder<PhraseBean> {

        @BindView(R.id.phrase_content_tv)
        TextView phraseContentView;

        @BindView(R.id.sort_mark_iv)
        ImageView sortMarkIv;

        @BindView(R.id.phrase_item_view)
        public View phraseItemView;

        public PhraseViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must run before onBind, since the @BindView fields stay null until bound.
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void onBind(PhraseBean bean) {
            phraseContentView.setText(bean.getReplyContent());
            // Visibility is set both ways so a recycled row drops a mark shown before.
            if (canSort){
                sortMarkIv.setVisibility(View.VISIBLE);
            }else {
                sortMarkIv.setVisibility(View.GONE);
            }
        }
    }
}
