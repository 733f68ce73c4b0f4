/*
 * Touch handler type that the texture views accept and hand out; MTextureView gives it each touch
 * event while its touch mode is on.
 */
package touch;

import android.view.MotionEvent;

public interface TouchEventHandler {
    void onTouchEvent(MotionEvent event);
}
