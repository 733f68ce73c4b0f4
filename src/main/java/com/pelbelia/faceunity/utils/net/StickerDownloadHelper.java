/*
 * Downloads a fine sticker's bundle into a file and reports the outcome on the main thread.
 * Callback is also how the sticker tags and lists reach the panel.
 */
package com.pelbelia.faceunity.utils.net;

import android.os.Handler;
import android.os.Looper;

import com.pelbelia.faceunity.entity.net.FineStickerEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class StickerDownloadHelper {
    /**
     * Bound to the main looper because OkHttp's enqueue delivers onFailure and onResponse on a
     * background thread, and the callbacks touch the UI.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onGetTags(String[] tags);

        void onGetList(String tagName, FineStickerEntity entity);

        void onDownload(FineStickerEntity.DocsBean docsBean);

        void onDownloadError(FineStickerEntity.DocsBean docsBean, String error);
    }

    /**
     * Returns at once; the result is later posted as onDownload or onDownloadError. The client
     * comes from OkHttpUtils, so init must have run first.
     */
    public static void download(FineStickerEntity.DocsBean docsBean, File target, Callback callback) {
        Request request = new Request.Builder().url(docsBean.getBundle()).build();
        OkHttpUtils.getInstance().getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onDownloadError(docsBean, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Try-with-resources closes the response on the success, HTTP error and I/O error
                // paths alike, which releases its connection.
                try (Response r = response) {
                    // A non-2xx status is turned into an IOException so it takes the same cleanup
                    // path, e.g. a 404 reports the message "HTTP 404".
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    // The result of mkdirs is ignored; if the folder still cannot be made,
                    // FileOutputStream throws and the error path runs.
                    target.getParentFile().mkdirs();
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                        // Copies in 8 KB chunks, writing only the n bytes each read returned,
                        // until read reports end of stream with -1.
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // Posted only after both streams are closed, so the whole bundle is on disk
                    // when the callback runs.
                    mainHandler.post(() -> callback.onDownload(docsBean));
                } catch (IOException e) {
                    // Removes a partly written file so a failed download does not leave a
                    // truncated bundle at target.
                    target.delete();
                    mainHandler.post(() -> callback.onDownloadError(docsBean, e.getMessage()));
                }
            }
        });
    }
}
