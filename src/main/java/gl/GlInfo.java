/*
 * The OpenGL ES version of the current GL context (e.g. 3.2), or 0 when no context is current.
 */
package gl;

import android.opengl.GLES20;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GlInfo {
    public static float getVersion() {
        String version = GLES20.glGetString(GLES20.GL_VERSION);
        if (version == null) {
            return 0;
        }
        Matcher matcher = Pattern.compile("(\\d+\\.\\d+)").matcher(version);
        return matcher.find() ? Float.parseFloat(matcher.group(1)) : 0;
    }
}
