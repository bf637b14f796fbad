/*
 * Fills the three view fields of a PhraseAdapter.PhraseViewHolder from its item view by id, and
 * unbind clears them again. The Utils.findRequired* calls throw if a view is missing or of the
 * wrong type, with the quoted field name in the message. unbind clears target first, so a second
 * call throws IllegalStateException instead of silently passing.
 */
package com.galvibex.effectsoftware.adapter.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class PhraseAdapter$PhraseViewHolder_ViewBinding implements Unbinder {
  private PhraseAdapter.PhraseViewHolder target;

  @UiThread
  public PhraseAdapter$PhraseViewHolder_ViewBinding(PhraseAdapter.PhraseViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is only used in the error message if the lookup fails.
    target.phraseContentView = Utils.findRequiredViewAsType(source, R.id.phrase_content_tv, "field 'phraseContentView'", TextView.class);
    target.sortMarkIv = Utils.findRequiredViewAsType(source, R.id.sort_mark_iv, "field 'sortMarkIv'", ImageView.class);
    target.phraseItemView = Utils.findRequiredView(source, R.id.phrase_item_view, "field 'phraseItemView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PhraseAdapter.PhraseViewHolder target = this.target;
    // Guards against a repeated unbind, since target is set to null right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phraseContentView = null;
    target.sortMarkIv = null;
    target.phraseItemView = null;
  }
}
