/*
 * The beauty panel's slider: a platform SeekBar (min..max) that reports its changes to one
 * OnSimpleProgressChangeListener; null removes it.
 */
package com.pelbelia.faceunity.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class DiscreteSeekBar extends SeekBar {

    public DiscreteSeekBar(Context context) {
        super(context);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Callers override onProgressChanged; the base does nothing. */
    public static class OnSimpleProgressChangeListener {
        public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        }
    }

    public void setOnProgressChangeListener(OnSimpleProgressChangeListener listener) {
        setOnSeekBarChangeListener(listener == null ? null : new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(DiscreteSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
