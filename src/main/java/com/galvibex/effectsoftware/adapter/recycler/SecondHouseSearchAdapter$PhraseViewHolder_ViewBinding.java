/*
 * Fills phraseContentView and phraseItemView of a SecondHouseSearchAdapter.PhraseViewHolder from
 * its item view, throwing if either id is missing or the wrong type. unbind nulls both fields and
 * clears target first, so calling it twice throws IllegalStateException.
 */
package com.galvibex.effectsoftware.adapter.recycler;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class SecondHouseSearchAdapter$PhraseViewHolder_ViewBinding implements Unbinder {
  private SecondHouseSearchAdapter.PhraseViewHolder target;

  @UiThread
  public SecondHouseSearchAdapter$PhraseViewHolder_ViewBinding(
      SecondHouseSearchAdapter.PhraseViewHolder target, View source) {
    this.target = target;

    // The quoted field name appears only in the exception thrown when the lookup fails.
    target.phraseContentView = Utils.findRequiredViewAsType(source, R.id.phrase_content_tv, "field 'phraseContentView'", TextView.class);
    target.phraseItemView = Utils.findRequiredView(source, R.id.phrase_item_view, "field 'phraseItemView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondHouseSearchAdapter.PhraseViewHolder target = this.target;
    // target was set to null by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phraseContentView = null;
    target.phraseItemView = null;
  }
}
