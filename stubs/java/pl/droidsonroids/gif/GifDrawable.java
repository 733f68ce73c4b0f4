// Stand-in for android-gif-drawable (pl.droidsonroids.gif): the served AAR decodes through its own native library (libpl_droidsonroids_gif.so), which does not load on the JVM. Only the members this app calls.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.MediaController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the first frame of a GIF file (decoded by BitmapFactory) without animating it; its
 * duration is the sum of the file's frame delays.
 */
public class GifDrawable extends BitmapDrawable implements MediaController.MediaPlayerControl {
    private final int duration;
    private boolean playing = true;

    public GifDrawable(File file) throws IOException {
        super((Resources) null, decode(file));
        duration = readDuration(readAll(file));
    }

    private static Bitmap decode(File file) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            throw new IOException("cannot decode " + file);
        }
        return bitmap;
    }

    /**
     * Ignored in this stub; the library's GifDrawable uses the loop count to limit how many times
     * the animation repeats.
     */
    public void setLoopCount(int loopCount) {
    }

    public boolean isRecycled() {
        return getBitmap().isRecycled();
    }

    public void recycle() {
        playing = false;
        getBitmap().recycle();
    }

    public void stop() {
        playing = false;
    }

    @Override
    public void start() {
        playing = true;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public int getCurrentPosition() {
        // Always 0 in this stub, as no frame ever advances; the library reports the position
        // within the running animation.
        return 0;
    }

    /**
     * Ignored in this stub, unlike the library, which moves the animation to the given time.
     */
    @Override
    public void seekTo(int position) {
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getBufferPercentage() {
        return 100;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    /** Adds up the delays (1/100 s) of the graphic control extensions, in milliseconds. */
    private static int readDuration(byte[] gif) {
        int duration = 0;
        try {
            int i = 13;
            if ((gif[10] & 0x80) != 0) {
                i += 3 << ((gif[10] & 7) + 1);
            }
            while (i < gif.length) {
                int block = gif[i] & 0xFF;
                if (block == 0x21) {
                    if ((gif[i + 1] & 0xFF) == 0xF9) {
                        duration += ((gif[i + 4] & 0xFF) | (gif[i + 5] & 0xFF) << 8) * 10;
                    }
                    i = skipSubBlocks(gif, i + 2);
                } else if (block == 0x2C) {
                    int packed = gif[i + 9] & 0xFF;
                    i += 10;
                    if ((packed & 0x80) != 0) {
                        i += 3 << ((packed & 7) + 1);
                    }
                    i = skipSubBlocks(gif, i + 1);
                } else {
                    break;
                }
            }
        } catch (ArrayIndexOutOfBoundsException ignored) {
            // a cut-off file: keep the delays read so far
        }
        return duration;
    }

    private static int skipSubBlocks(byte[] gif, int i) {
        while (gif[i] != 0) {
            i += (gif[i] & 0xFF) + 1;
        }
        return i + 1;
    }

    private static byte[] readAll(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
