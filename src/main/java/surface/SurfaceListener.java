/*
 * Surface listener type that GLTextureView and its container accept.
 */
package surface;

public interface SurfaceListener {
}
