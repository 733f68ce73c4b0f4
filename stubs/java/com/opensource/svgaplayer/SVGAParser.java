// Stand-in for SVGAPlayer (com.opensource.svgaplayer), not served by Maven Central: only the members this app calls.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads an SVGA file on a worker thread and answers on the main thread. Only the movie's view box,
 * frame rate and frame count are read: a 2.x file is a zlib-deflated protobuf MovieEntity (field 2
 * = MovieParams: viewBoxWidth, viewBoxHeight, fps, frames); a 1.x file is a zip holding the same
 * protobuf as movie.binary or a JSON movie.spec.
 */
public class SVGAParser {
    private static final ExecutorService WORKER = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Told when sound or frames are ready in the library; the stand-in never calls it. */
    public interface PlayCallback {
    }

    /**
     * playCallback is ignored, and the decoded movie is not cached, so each call reads and parses
     * the asset again.
     */
    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        WORKER.execute(() -> {
            SVGAVideoEntity video = null;
            try (InputStream in = context.getAssets().open(name)) {
                video = read(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            deliver(video, callback);
        });
    }

    public void parse(URL url, ParseCompletion callback) {
        WORKER.execute(() -> {
            SVGAVideoEntity video = null;
            try (InputStream in = url.openStream()) {
                video = read(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            deliver(video, callback);
        });
    }

    /**
     * cacheKey, alias and playCallback are ignored in this stub. Unlike SVGAPlayer, which can
     * store a decoded file under cacheKey, nothing is cached here. Each call parses the stream
     * anew.
     */
    public void decodeFromInputStream(InputStream in, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream, PlayCallback playCallback, String alias) {
        WORKER.execute(() -> {
            SVGAVideoEntity video = null;
            try {
                video = read(in);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (closeInputStream) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            deliver(video, callback);
        });
    }

    private static void deliver(SVGAVideoEntity video, ParseCompletion callback) {
        MAIN.post(() -> {
            if (callback == null) {
                return;
            }
            if (video != null) {
                callback.onComplete(video);
            } else {
                callback.onError();
            }
        });
    }

    /**
     * Images, sprites and audio in the file are skipped. A video built here has nothing to draw,
     * unlike the library's decoded entity.
     */
    static SVGAVideoEntity read(InputStream in) throws Exception {
        byte[] data = readAll(in);
        if (data.length < 4) {
            throw new IOException("not an SVGA file");
        }
        if (data[0] != 'P' || data[1] != 'K') {
            return readMovie(readAll(new InflaterInputStream(new ByteArrayInputStream(data))));
        }
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data));
        for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
            if (entry.getName().equals("movie.binary")) {
                return readMovie(readAll(zip));
            }
            if (entry.getName().equals("movie.spec")) {
                JSONObject movie = new JSONObject(new String(readAll(zip), StandardCharsets.UTF_8)).getJSONObject("movie");
                JSONObject viewBox = movie.getJSONObject("viewBox");
                return new SVGAVideoEntity(viewBox.getDouble("width"), viewBox.getDouble("height"),
                        movie.optInt("fps"), movie.optInt("frames"));
            }
        }
        throw new IOException("no movie in the SVGA zip");
    }

    private static SVGAVideoEntity readMovie(byte[] movie) throws IOException {
        ByteBuffer in = ByteBuffer.wrap(movie).order(ByteOrder.LITTLE_ENDIAN);
        while (in.hasRemaining()) {
            int key = (int) varint(in);
            if (key != (2 << 3 | 2)) {
                skip(in, key & 7);
                continue;
            }
            int end = (int) varint(in) + in.position();
            float width = 0;
            float height = 0;
            int fps = 0;
            int frames = 0;
            while (in.position() < end) {
                int field = (int) varint(in);
                if (field == (1 << 3 | 5)) {
                    width = in.getFloat();
                } else if (field == (2 << 3 | 5)) {
                    height = in.getFloat();
                } else if (field == 3 << 3) {
                    fps = (int) varint(in);
                } else if (field == 4 << 3) {
                    frames = (int) varint(in);
                } else {
                    skip(in, field & 7);
                }
            }
            return new SVGAVideoEntity(width, height, fps, frames);
        }
        throw new IOException("no movie params in the SVGA file");
    }

    private static long varint(ByteBuffer in) {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = in.get();
            value |= (long) (b & 0x7F) << shift;
            if (b >= 0) {
                return value;
            }
        }
    }

    private static void skip(ByteBuffer in, int wireType) throws IOException {
        switch (wireType) {
            case 0:
                varint(in);
                break;
            case 1:
                in.position(in.position() + 8);
                break;
            case 2:
                int length = (int) varint(in);
                in.position(in.position() + length);
                break;
            case 5:
                in.position(in.position() + 4);
                break;
            default:
                throw new IOException("bad protobuf wire type " + wireType);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
