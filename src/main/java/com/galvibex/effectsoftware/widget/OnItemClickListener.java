/*
 * Callback reporting a tapped item's position together with its label text.
 */
package com.galvibex.effectsoftware.widget;

public interface OnItemClickListener {
    void onItemClick(int position, String label);
}
