/*
 * Shows a centered update prompt with the description from APKManager and, depending on
 * CommonAppConfig.storeChannel, either opens a store listing or downloads the APK itself and hands
 * it to the system installer. Callers construct it with an Activity and the forceUpdate flag. The
 * popup library then calls onCreate, which wires the close and update buttons in initView. For
 * channel 0 the download runs on an OkHttp thread and posts progress and failures back through a
 * Handler, and every dismissal is forwarded to the listener given to setOnDismissListener.
 */
package com.pelbelia.common.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.utils.TextUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.R;
import com.pelbelia.common.manager.APKManager;
import com.pelbelia.common.utils.APKDownloadUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class APKUpdateCustomPopup extends CenterPopupView {


    /**
     * When false, the close button may be hidden and its clicks ignored, depending on the
     * channel's APKManager flag; when true, a close click dismisses.
     */
    private boolean forceUpdate;
    private DialogInterface.OnDismissListener dismissListener;
    private TextView updateTextView;
    private LinearLayout updateLineLayout;
    private ProgressBar progressBar;
    private TextView versionImmediateUseView;
    /**
     * Held as an Activity because the update button needs startActivity, finish and the cache
     * directory.
     */
    private Activity activity;

    public APKUpdateCustomPopup(Activity activity, boolean forceUpdate) {
        super(activity);
        this.activity = activity;
        this.forceUpdate = forceUpdate;
    }

    private void initExtra() {

    }

    private void initView() {
        // The close button is hidden when the active channel's flag equals 1: channel 0 reads
        // getApkIsUp, any other channel reads getAPKGoogleIsUp.
        if (!forceUpdate) {
            //谷歌升级的话
            if (CommonAppConfig.storeChannel != 0 && (APKManager.get().getAPKGoogleIsUp() == 1)) {
                findViewById(R.id.dialog_close).setVisibility(View.GONE);
            }
            if (CommonAppConfig.storeChannel == 0 && (APKManager.get().getApkIsUp() == 1)) {
                findViewById(R.id.dialog_close).setVisibility(View.GONE);
            }

        }
        updateTextView = findViewById(R.id.update_text);
        versionImmediateUseView = findViewById(R.id.version_immediate_use);
        updateLineLayout = findViewById(R.id.update_line);
        progressBar = findViewById(R.id.progressBar);
        versionImmediateUseView.setVisibility(View.VISIBLE);
        updateLineLayout.setVisibility(View.GONE);
        updateTextView.setText(APKManager.get().getAPKDes());
        // Mirrors the visibility rule: without forceUpdate, the popup dismisses only while the
        // channel's flag is not 1, and a channel outside 0 to 3 never dismisses here.
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.dialog_close), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                if (forceUpdate) {
                    dismiss();
                } else {

                    if (CommonAppConfig.storeChannel ==  1) {
                        if (APKManager.get().getAPKGoogleIsUp() != 1) {
                            dismiss();
                        }
                    }
                    else   if (CommonAppConfig.storeChannel ==  2) {
                        if (APKManager.get().getAPKGoogleIsUp() != 1) {
                            dismiss();
                        }
                    }
                        else   if (CommonAppConfig.storeChannel ==  3) {
                        if (APKManager.get().getAPKGoogleIsUp() != 1) {
                            dismiss();
                        }
                    }
                    else if (CommonAppConfig.storeChannel == 0) {
                        if (APKManager.get().getApkIsUp() != 1) {
                            dismiss();
                        }
                    }


                }
            }
        });


        // Channel 1 opens the Google Play listing and finishes the host activity, and channels 2
        // and 3 open their store apps; any other value downloads from APKManager.getAPKUrl.
        ViewClicksAntiShake.clicksAntiShake(versionImmediateUseView, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {

                if (CommonAppConfig.storeChannel ==  1) {
                    //Google Play
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.liveapp"));
                    activity.startActivity(intent);
                    activity.finish();
                }
                else  if (CommonAppConfig.storeChannel ==  2) {
                    //AppGallery
                    launchHwAppDetail(
                            activity, "com.example.liveapp", "com.huawei.appmarket");
                }
                else  if (CommonAppConfig.storeChannel ==  3) {
                    //SamsungStore
                    launchSmAppDetail(
                            activity, "com.example.liveapp", "com.sec.android.app.samsungapps");
                }
                else{

                    // The button is swapped for the progress row before the request starts, so
                    // posted progress lands on a visible bar.
                    versionImmediateUseView.setVisibility(View.GONE);
                    updateLineLayout.setVisibility(View.VISIBLE);
                    downloadAPK(activity, APKManager.get().getAPKUrl(), new APKDownloadUtil.OnUpdateListener() {
                        @Override
                        public void updateFailure(int errorCode, String errorMsg) {
                            ToastUtil.show(errorMsg);
                        }
                    });
                }


            }
        });
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, which becomes false.
     */
    public static boolean isAppStoreExist(Context context, String appMarketPkg) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(appMarketPkg, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the details page through the appmarket scheme, limited to appPackage. It returns
     * silently if appId is empty or the store is missing, and it swallows any startActivity
     * exception, so the caller gets no failure signal.
     */
    public static void launchHwAppDetail(
            Context context, String appId, String appPackage) {
        try {
            // appId不能为空
            if (TextUtils.isEmpty(appId)) {
                return;
            }
            if (!isAppStoreExist(context, appPackage)) {
                return;
            }
            Uri uri = Uri.parse("appmarket://details?id=" + appId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // app应用市场包名可不设置，若跳转到应用详情时，显示多个应用市场，可以添加此行。
            if (!TextUtils.isEmpty(appPackage)) {
                intent.setPackage(appPackage);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as launchHwAppDetail, but with the generic market scheme, so the package set on
     * the intent decides which store answers.
     */
    public static void launchSmAppDetail(
            Context context, String appId, String appPackage) {
        try {
            // appId不能为空
            if (TextUtils.isEmpty(appId)) {
                return;
            }
            if (!isAppStoreExist(context, appPackage)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + appId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // app应用市场包名可不设置，若跳转到应用详情时，显示多个应用市场，可以添加此行。
            if (!TextUtils.isEmpty(appPackage)) {
                intent.setPackage(appPackage);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Fetches url into cacheDir/update_app.apk, overwriting earlier contents, then starts the
     * installer. It must be called on a thread with a Looper, because the callback's Handler binds
     * to the calling thread. If the file cannot be created, it returns before any request and the
     * listener is never told.
     */
    public void downloadAPK(final Activity activity, String url, APKDownloadUtil.OnUpdateListener listener) {
        // Identity encoding stops OkHttp's transparent gzip, so contentLength reflects the bytes
        // actually read.
        final Request request = new Request.Builder().url(url)
                .addHeader("Accept-Encoding", "identity")
                .build();
        final File file = new File(activity.getCacheDir(), "update_app.apk");
        try {
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    return;
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            // Created together with this callback on the thread that called downloadAPK, so every
            // post below runs there rather than on OkHttp's worker thread.
            private Handler handler = new Handler();

            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(() -> {
                    listener.updateFailure(-1, e.getMessage());
                    dismiss();
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                Looper.prepare();
                final byte[] buf = new byte[2048];
                try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                    // Checked inside the try so that an HTTP error takes the same catch path, and
                    // by then the output stream has already truncated the file.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = response.body().contentLength();

                    long sum = 0;
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // contentLength is -1 when unknown, and then the bar never moves. Example:
                        // 512 of 2048 bytes gives (512/2048)*100 = 25.
                        if (total > 0) {
                            final int progress = (int) ((sum * 1.0f / total) * 100);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setProgress(progress);
                                }
                            });
                        }
                    }

                    fos.flush();
                    // The authority is the package name plus .fileprovider and must match a
                    // FileProvider that shares the cache directory; otherwise getUriForFile throws
                    // and the catch reports a failure.
                    installApk(activity, file, activity.getPackageName() + ".fileprovider");
                    handler.post(() -> {
                        dismiss();
                    });
                } catch (Exception e1) {
                    e1.printStackTrace();
                    handler.post(() -> {
                        listener.updateFailure(-1, e1.getMessage());
                        dismiss();
                    });
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.apk_update_custom_popup;
    }


    /**
     * From API 24 on, a file URI passed to another app raises FileUriExposedException, so the APK
     * goes through FileProvider with a read grant.
     */
    public Intent getInstallIntent(Context context, File apkFile, String authorities) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory("android.intent.category.DEFAULT");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, authorities, apkFile);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }


    public void installApk(Context context, File apkFile, String authorities) {
        Intent close = getInstallIntent(context, apkFile, authorities);
        context.startActivity(close);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initExtra();
    }

    @Override
    protected void onDismiss() {
        // Passes null because the popup is not a DialogInterface, so listeners must not use the
        // argument.
        super.onDismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss(null);
        }
    }


    public APKUpdateCustomPopup setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }
}
