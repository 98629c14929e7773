/*
 * Stand-in for com.warkiz.widget.IndicatorSeekBar: a seek bar (progress 0 to max, 100 unless the
 * layout says otherwise) with a number of evenly spread ticks, each labelled with its text under
 * the bar; a single tick sits at the end of the bar. Every change of progress is reported with the
 * tick that the thumb is nearest, and when the user lets go the thumb settles on that tick.
 */
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

public class IndicatorSeekBar extends AppCompatSeekBar {
    private final Paint tickTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] tickTexts = new String[0];
    private int tickCount;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        tickTextPaint.setTextAlign(Paint.Align.CENTER);
        tickTextPaint.setColor(Color.DKGRAY);
        // Room under the bar for the tick texts.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) (tickTextPaint.getTextSize() * 1.5F));
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onSeeking(new SeekParams(thumbPosition()));
                }
            }

            // The listener is set before the bar is shown, so it is there when the user touches it.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setProgress(tickProgress(thumbPosition()));
                listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    public void customTickTexts(String[] tickTexts) {
        this.tickTexts = tickTexts;
        invalidate();
    }

    /**
     * This stub takes any count, while the library throws for a tick count outside 0 to 50.
     */
    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
        invalidate();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    private int thumbPosition() {
        return tickCount <= 1 ? 0 : Math.round(getProgress() * (tickCount - 1) / (float) getMax());
    }

    private int tickProgress(int tick) {
        return tickCount <= 1 ? getMax() : Math.round(tick * getMax() / (float) (tickCount - 1));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int tick = 0; tick < Math.min(tickCount, tickTexts.length); tick++) {
            float x = getPaddingLeft() + width * tickProgress(tick) / (float) getMax();
            canvas.drawText(tickTexts[tick], x, getHeight() - tickTextPaint.descent(), tickTextPaint);
        }
    }
}
