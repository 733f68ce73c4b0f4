/*
 * Reports the input (camera surface) and output (recorded picture) sizes of a recording.
 */
package callback;

import android.graphics.Point;

public interface SizeProvider {
    Point getInputSize();

    Point getOutputSize();
}
