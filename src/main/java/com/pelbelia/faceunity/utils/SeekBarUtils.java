/*
 * Converts between a beauty value (0..maxRange) and a slider position. A parameter whose neutral
 * value (stand) is 0.5 is shown on a -50..50 slider centred on it; any other on 0..100. For
 * example, value 3.0 of range 6 sits at 50, and value 0.5 of a centred range-1 parameter at 0.
 */
package com.pelbelia.faceunity.utils;

import com.pelbelia.faceunity.seekbar.DiscreteSeekBar;

public class SeekBarUtils {

    public static final class Companion {
        public static void seekToSeekBar(DiscreteSeekBar seekBar, double value, double stand, double maxRange) {
            if (stand == 0.5) {
                seekBar.setMin(-50);
                seekBar.setMax(50);
                seekBar.setProgress((int) Math.round(value * 100 / maxRange - 50));
            } else {
                seekBar.setMin(0);
                seekBar.setMax(100);
                seekBar.setProgress((int) Math.round(value * 100 / maxRange));
            }
        }

        public static double seekToValue(double maxRange, int progress, int min) {
            return (progress - min) * maxRange / 100;
        }
    }
}
