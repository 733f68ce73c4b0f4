/*
 * Downloads an APK over HTTP into the app cache, shows a modal progress dialog while bytes arrive,
 * and then starts the system installer. downloadAPK prepares the target file, opens the dialog and
 * enqueues an OkHttp call. The callback runs on an OkHttp worker thread, writes the file, and
 * sends UI work back through a Handler bound to the caller's thread. Failures reach
 * OnUpdateListener with an HTTP code or -1, and installation uses getInstallIntent, which picks a
 * file URI or a FileProvider URI by SDK level.
 */
package com.pelbelia.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.pelbelia.common.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class APKDownloadUtil {
    /**
     * Created on the first download and reused by later downloads on the same instance; each
     * callback outcome path dismisses it.
     */
    public Dialog dialog; // 下载框
    public ProgressBar progressBar; // 滚动条
    public TextView progressText; // 进度提示文字

    // 回调接口
    public interface OnUpdateListener {
        /**
         * code is the HTTP status for an unsuccessful response, or -1 for a network failure or an
         * exception while writing or installing.
         */
        public void updateFailure(int code, String msg);
    }

    private void showProgressDialog(Activity activity) {
        if (dialog == null) {
            dialog = new Dialog(activity, R.style.dialog);
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_progress, null);
            progressText = (TextView) view.findViewById(R.id.tvProgress);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            dialog.setContentView(view);
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            int width = display.getWidth();
            // Divides before multiplying, so a 1080-pixel-wide display gives 1080 / 4 = 270, then
            // 270 * 3 = 810 pixels.
            layoutParams.width = width / 4 * 3;
            window.setAttributes(layoutParams);
        }
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * @param activity 主Activity
     * @param url      下载地址
     * @param listen   回调
     */

    public void downloadAPK(Activity activity, String url, OnUpdateListener listen) {
        // Asking for identity encoding keeps the body uncompressed, so contentLength matches the
        // bytes read and the percentage below is computed against the real size.
        Request request = new Request.Builder().url(url).addHeader("Accept-Encoding", "identity").build();
        File apkFile = new File(activity.getCacheDir(), "update_app.apk");
        try {
            // If the file cannot be created, the method returns before showing the dialog and
            // without calling the listener; an existing file is overwritten by the stream below.
            if (!apkFile.exists() && !apkFile.createNewFile()) {
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        showProgressDialog(activity);
        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {

            // Created when the callback object is built inside downloadAPK, so it posts to the
            // looper of the thread that called downloadAPK, not to the OkHttp worker.
            private Handler handler = new Handler();

            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> {
                    listen.updateFailure(-1, e.getMessage());
                    dialog.dismiss();
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                Looper.prepare();
                if (!response.isSuccessful()) {
                    final int code = response.code();
                    final String msg = response.message();
                    response.close();
                    handler.post(() -> {
                        listen.updateFailure(code, msg);
                        dialog.dismiss();
                    });
                    return;
                }
                byte[] bytes = new byte[2048];
                // 关闭流
                try (InputStream inputStream = response.body().byteStream();
                     FileOutputStream fileOutputStream = new FileOutputStream(apkFile)) {
                    long totalSize = response.body().contentLength();
                    long sum = 0;
                    int len;
                    while ((len = inputStream.read(bytes)) != -1) {
                        fileOutputStream.write(bytes, 0, len);
                        sum += len;
                        // Float math avoids integer truncation: after 1024 of 4096 bytes, 1024 /
                        // 4096 * 100 gives 25.
                        final int progress = (int) (sum * 1.0f / totalSize * 100);
                        // 传给进度给主线程，更新
                        handler.post(new Runnable() {
                            public void run() {
                                progressText.setText(progress + "%");
                                progressBar.setProgress(progress);
                            }
                        });
                    }
                    fileOutputStream.flush();
                    //下载完毕后，开始安装
                    installApk(activity, apkFile, activity.getPackageName() + ".fileprovider");
                    handler.post(() -> dialog.dismiss());
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(() -> {
                        listen.updateFailure(-1, e.getMessage());
                        dialog.dismiss();
                    });
                }
            }
        });
    }

    /**
     * 获取安装APK意图
     */
    public Intent getInstallIntent(Context context, File file, String authority) {
        Uri uri;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // Before Android 7.0 a plain file URI is passed; from 7.0 on the installer gets a content
        // URI plus a temporary read grant.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) { // 7.0以前
            uri = Uri.fromFile(file);
        } else { // 7.0以及以后
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, authority, file);
        }

        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    /**
     * 安装
     */
    public void installApk(Context context, File file, String authority) {
        context.startActivity(getInstallIntent(context, file, authority));
    }

}
