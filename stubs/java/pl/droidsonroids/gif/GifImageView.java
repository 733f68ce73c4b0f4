// Stand-in for android-gif-drawable (pl.droidsonroids.gif): the served AAR decodes through its own native library (libpl_droidsonroids_gif.so), which does not load on the JVM. Only the members this app calls.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
