// Stand-in for AndroidPicker's WheelView (com.github.gzuliyujiang.wheelview), not served by Maven Central: only the members this app calls.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * The platform's wheel (NumberPicker) showing the items' text. The curtain, indicator and curve
 * are looks of the library's own drawing and are not drawn here.
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<?> data) {
        String[] values = new String[data.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(data.get(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(values.length - 1, 0));
        setDisplayedValues(values.length == 0 ? null : values);
        setValue(0);
    }

    public int getCurrentPosition() {
        return getValue();
    }

    public void setCyclicEnabled(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public void setIndicatorEnabled(boolean enabled) {
    }

    public void setCurtainEnabled(boolean enabled) {
    }

    public void setCurtainColor(int color) {
    }

    public void setCurvedEnabled(boolean enabled) {
    }

    public void setCurvedMaxAngle(int angle) {
    }
}
