/*
 * Stand-in for com.warkiz.widget.SeekParams: what IndicatorSeekBar reports while it is moved.
 */
package com.warkiz.widget;

public class SeekParams {
    // Index of the tick that the thumb is nearest.
    public final int thumbPosition;

    SeekParams(int thumbPosition) {
        this.thumbPosition = thumbPosition;
    }
}
