/*
 * Draws the camera (external OES) texture over the whole viewport with the SurfaceTexture's
 * transform matrix; in landscape the picture is turned a quarter. initialize builds the program
 * from the two shaders on the GL thread.
 */
package filter;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class FilterStage {
    /**
     * Four interleaved vertices in triangle-strip order (bottom-left, bottom-right, top-left,
     * top-right): x, y in clip space, then s, t texture coordinates.
     */
    private static final float[] QUAD = {-1, -1, 0, 0, 1, -1, 1, 0, -1, 1, 0, 1, 1, 1, 1, 1};
    /**
     * Same corners with the texture coordinates turned a quarter: bottom-left samples (1,0),
     * top-left (0,0).
     */
    private static final float[] QUAD_LAND = {-1, -1, 1, 0, 1, -1, 1, 1, -1, 1, 0, 0, 1, 1, 0, 1};

    public String vertexShader = "uniform mat4 uTexMatrix;\nattribute vec4 aPosition;\nattribute vec4 aTexCoord;\n"
            + "varying vec2 vTexCoord;\nvoid main() {\n  gl_Position = aPosition;\n  vTexCoord = (uTexMatrix * aTexCoord).xy;\n}\n";
    public String fragmentShader = "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\n"
            + "varying vec2 vTexCoord;\nuniform samplerExternalOES uTexture;\n"
            + "void main() {\n  gl_FragColor = texture2D(uTexture, vTexCoord);\n}\n";
    /**
     * Column-major, and multiplied into each texture coordinate by the vertex shader; it starts
     * all zeros, which samples a single texel until it is filled.
     */
    public final float[] transformMatrix = new float[16];
    public int programId;
    /**
     * 1 picks QUAD_LAND; any other value draws QUAD.
     */
    public int orientation;

    /**
     * Needs the GL context current on the calling thread, and must run before draw, which uses
     * programId.
     */
    public void initialize() {
        programId = GLES20.glCreateProgram();
        GLES20.glAttachShader(programId, compile(GLES20.GL_VERTEX_SHADER, vertexShader));
        GLES20.glAttachShader(programId, compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader));
        GLES20.glLinkProgram(programId);
    }

    public void draw(int textureId) {
        float[] quad = orientation == 1 ? QUAD_LAND : QUAD;
        // A direct buffer in native order, as glVertexAttribPointer needs for client memory: 16
        // floats × 4 bytes = 64 bytes, rebuilt on each call.
        FloatBuffer buffer = ByteBuffer.allocateDirect(quad.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(quad).position(0);
        GLES20.glUseProgram(programId);
        int position = GLES20.glGetAttribLocation(programId, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(programId, "aTexCoord");
        // Stride 16 bytes is four floats per vertex; position reads the first two.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, buffer);
        GLES20.glEnableVertexAttribArray(position);
        // Starting at float 2 makes the texture attribute read each vertex's s, t with the same
        // stride.
        buffer.position(2);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, buffer);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(programId, "uTexMatrix"), 1, false, transformMatrix, 0);
        // uTexture is never assigned, so it keeps the default unit 0; that is why the texture is
        // bound on unit 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
