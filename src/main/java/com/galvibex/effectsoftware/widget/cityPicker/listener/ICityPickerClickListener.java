package com.galvibex.effectsoftware.widget.cityPicker.listener;

/**
 * Told the position of the row tapped in one column of a picker.
 */
public interface ICityPickerClickListener {
    void cityPickerClick(int position);
}
