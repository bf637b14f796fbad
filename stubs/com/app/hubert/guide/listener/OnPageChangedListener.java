// Stand-in for NewbieGuide: com.app.hubert.guide.listener.OnPageChangedListener (told the zero-based index of each guide page shown).
package com.app.hubert.guide.listener;

public interface OnPageChangedListener {
    void onPageChanged(int page);
}
