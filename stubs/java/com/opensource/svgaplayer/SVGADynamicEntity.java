// Stand-in for SVGAPlayer (com.opensource.svgaplayer), not served by Maven Central: only the members this app calls.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/** Images that replace the file's own image of the same key. */
public class SVGADynamicEntity {
    final Map<String, Bitmap> dynamicImages = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        dynamicImages.put(forKey, bitmap);
    }
}
