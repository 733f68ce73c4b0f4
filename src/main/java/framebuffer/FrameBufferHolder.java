/*
 * The off-screen target GlRenderer draws each frame into: one framebuffer with a colour texture
 * and a depth renderbuffer, created on first use.
 */
package framebuffer;

public class FrameBufferHolder {
    public int[] textures = new int[1];
    public int[] framebuffers = new int[1];
    public int[] renderbuffers = new int[1];
    public boolean initialized;
    public boolean useHalfFloat;
}
