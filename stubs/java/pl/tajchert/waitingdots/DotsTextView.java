// Stand-in for WaitingDots (pl.tajchert.waitingdots): the served AAR (0.1.0) has this class as pl.tajchert.sample.DotsTextView, not under the name the app imports. Only the members this app calls.
package pl.tajchert.waitingdots;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Shows one, two, three dots in turn while started. */
public class DotsTextView extends TextView {
    private static final long STEP_MS = 400;
    private int dots;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            dots = dots % 3 + 1;
            setText("...".substring(0, dots));
            postDelayed(this, STEP_MS);
        }
    };

    public DotsTextView(Context context) {
        super(context);
    }

    public DotsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DotsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        removeCallbacks(step);
        post(step);
    }

    public void stop() {
        removeCallbacks(step);
    }
}
