/*
 * Downloads a URL into a file on a new thread per call, through one OkHttpClient shared by all
 * instances, and reports back through a Handler on the main looper. Whole-percent progress is
 * posted while bytes are written, then onSuccess or onError follows; all of them go through the
 * same handler, so they arrive in the order they were posted.
 */
package com.pelbelia.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into a folder on a worker thread; the callback runs on the main thread.
 */
public class DownloadUtil {

    private static final OkHttpClient sClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void download(String tag, String dir, String fileName, String url, Callback callback) {
        download(tag, new File(dir), fileName, url, callback);
    }

    public void download(String tag, final File dir, final String fileName, final String url, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If the folder cannot be made, opening the FileOutputStream fails below and the
                // catch reports it through onError.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);
                try (Response response = sClient.newCall(new Request.Builder().url(url).build()).execute()) {
                    ResponseBody body = response.body();
                    // A non-2xx status or a missing body becomes an IOException, so it shares the
                    // cleanup and onError path with network failures.
                    if (!response.isSuccessful() || body == null) {
                        throw new java.io.IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the length is unknown; then no progress is posted,
                    // only the final callback.
                    long total = body.contentLength();
                    long done = 0;
                    int lastProgress = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0) {
                                // Computed in long before dividing: 8192 of 200000 bytes gives
                                // 819200 / 200000 = 4.
                                final int progress = (int) (done * 100 / total);
                                // Posting only when the percent changes caps progress messages at
                                // 101 instead of one per 8 KB buffer.
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onProgress(progress);
                                        }
                                    });
                                }
                            }
                        }
                    }
                    final File result = file;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    // Deletes the partial file on any failure so a truncated download is not left
                    // behind.
                    file.delete();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    public interface Callback {
        void onSuccess(File file);

        void onProgress(int progress);

        void onError(Throwable e);
    }
}
