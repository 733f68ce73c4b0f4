/*
 * A colour lookup filter: the lookup image loaded from a file and how strongly (0..1) it applies.
 */
package lut;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class LutFilter {
    private Bitmap lut;
    private float intensity;

    public void loadLut(String path) {
        lut = BitmapFactory.decodeFile(path);
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

}
