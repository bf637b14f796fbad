/*
 * Ties a NewsIndexBannerViewHolder's xBanner field to the view with the banner id under the given
 * source view, and clears that field again on unbind.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.news.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.stx.xhb.xbanner.XBanner;

public class NewsIndexBannerViewHolder_ViewBinding implements Unbinder {
  private NewsIndexBannerViewHolder target;

  public NewsIndexBannerViewHolder_ViewBinding(NewsIndexBannerViewHolder target, View source) {
    this.target = target;

    // The string names the field so that a failed lookup can say which binding it was.
    target.xBanner = Utils.findRequiredViewAsType(source, R.id.item_news_index_banner, "field 'xBanner'", XBanner.class);
  }

  @Override
  public void unbind() {
    NewsIndexBannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above and throw.
    this.target = null;

    target.xBanner = null;
  }
}
