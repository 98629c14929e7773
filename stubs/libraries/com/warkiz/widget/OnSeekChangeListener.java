/*
 * Stand-in for com.warkiz.widget.OnSeekChangeListener: hears an IndicatorSeekBar move.
 */
package com.warkiz.widget;

public interface OnSeekChangeListener {
    // Called on every change of progress, by the user or by setProgress.
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
