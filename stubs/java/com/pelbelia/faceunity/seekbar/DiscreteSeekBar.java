// Stand-in for the DiscreteSeekBar that FaceUnity's UI kit ships under the app's package (not in the tree): only the members this app calls.
package com.pelbelia.faceunity.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** The platform SeekBar (min..max) reporting its changes to the listener. */
public class DiscreteSeekBar extends SeekBar {

    public DiscreteSeekBar(Context context) {
        super(context);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnSimpleProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);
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
