/*
 * Keeps the app running after main-thread crashes by calling Looper.loop inside its own try/catch
 * loop, which start posts onto the main looper. Each Throwable that escapes a message is logged
 * when debug is set, uploaded through AppContext.uploadCrashData, and written to error.log with
 * device and CrashSaveBean details. It is then handed to the configured callback, and Looper.loop
 * is entered again until stop clears running. Configuration goes through chained setters on one
 * eagerly built instance.
 */
package com.vallelio.phonelive;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.pelbelia.common.bean.CrashSaveBean;
import com.pelbelia.common.utils.AppManager;
import com.pelbelia.common.utils.FileUtil;
import com.pelbelia.common.utils.SpUtil;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

/**
 * 崩溃处理器
 * <p>
 * 捕获异常，避免应用闪退
 * </p>
 */
public class CrashHandler {
    private static final String TAG = "a";

    // 单例
    private static final CrashHandler instance = new CrashHandler();
    //是否调试模式
    private boolean debug;
    //回调接口，使用者可以在此时上报全局
    private UncaughtExceptionCallback handler;
    //崩溃监听
    @SuppressWarnings("FieldCanBeLocal")
    private CrashListener listener;
    //是否运行中
    private boolean running = true;

    /**
     * Private constructor; the static instance is the only one.
     */
    private CrashHandler() {
    }

    /**
     * 获取单例
     */
    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * 延迟加载
     */
    private synchronized UncaughtExceptionCallback getHandler() {
        // With no callback set, it falls back to one that does nothing; synchronized, so the
        // fallback is created only once.
        if (handler == null) {
            handler = (t, e) -> ignoreException(t, e);
        }
        return handler;
    }

    /**
     * 获取调试模式
     */
    private boolean isDebug() {
        return debug;
    }

    /**
     * 忽略异常
     */
    private static void ignoreException(Thread t, Throwable e) {
    }

    /**
     * Toast提示
     */
    private static void showCrashToast(Application application, Throwable e) {
        Toast.makeText(application, "发生闪退:" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }


    /**
     * 运行主线程
     */
    private void runMainLoop(Application application) {
        // 主循环
        while (running) {
            try {
                // Looper.loop does not return while messages run normally. When a message throws,
                // the exception unwinds out of loop into the catch, and the while enters loop
                // again so later messages are still processed.
                Looper.loop();
            } catch (Throwable e) {
                // 主线程异常检测
                if (isDebug()) {
                    Log.e(TAG, "未捕获的主线程异常行为", e);
                }
                e.printStackTrace();
                // 上报崩溃数据
                AppContext.uploadCrashData();
                // Both the toast and stop go through AppManager.runDebugCode, so whether the loop
                // keeps running after a crash depends on that call running its block.
                AppManager.runDebugCode(() -> showCrashToast(application, e));
                // Written under the app-private directory returned by getDir("files"), which
                // Android names with an "app_" prefix.
                FileUtil.saveStringToFile(new File(application.getDir("files", Context.MODE_PRIVATE).getAbsolutePath()), buildCrashReport(e), "error.log");
                // The callback receives the main thread, because the caught Throwable came from a
                // message on the main looper.
                getHandler().handleException(Looper.getMainLooper().getThread(), e);
                AppManager.runDebugCode(() -> this.stop());
            }
        }
    }


    /**
     * 构建崩溃报告
     */
    private static String buildCrashReport(Throwable e) {
        StringWriter stringWriter = new StringWriter();
        // Writes one key=value line per field, then an [ERROR] marker; for example, a start time
        // 5,000 ms before the crash gives runTime=5000.
        stringWriter.write("time=" + System.currentTimeMillis() + "\n");
        stringWriter.write("AndroidVersion=" + Build.VERSION.SDK_INT + "\n");
        stringWriter.write("AndroidName=" + Build.VERSION.RELEASE + "\n");
        stringWriter.write("PhoneName=" + Build.BRAND + "\n");
        stringWriter.write("Phone=" + Build.MODEL + "\n");
        stringWriter.write("CPU=" + Arrays.toString(Build.SUPPORTED_ABIS) + "\n");
        stringWriter.write("runTime=" + (System.currentTimeMillis() - CrashSaveBean.getInstance().getStartTime()) + "\n");
        stringWriter.write("enterRoom=" + CrashSaveBean.getInstance().getEnterRoom() + "\n");
        stringWriter.write("slidingRoom=" + CrashSaveBean.getInstance().getSlidingRoom() + "\n");
        stringWriter.write("playSvga=" + CrashSaveBean.getInstance().getPlaySvga() + "\n");
        stringWriter.write("ActivitySize=" + CrashSaveBean.getInstance().getActivitySize() + "\n");
        stringWriter.write("UserData=" + SpUtil.getInstance().getStringValue("userInfo") + "\n");
        stringWriter.write("[ERROR]");
        // The PrintWriter writes into the same StringWriter, so the stack trace follows the marker
        // directly, with no newline between them.
        PrintWriter printWriter = new PrintWriter(stringWriter);
        e.printStackTrace(printWriter);
        return stringWriter.toString();
    }

    /**
     * 开启捕获程序
     *
     * @param application 应用程序
     */
    public void start(Application application) {
        // Posting lets start return at once; the catching loop begins when the main looper runs
        // this message and stays there while running is true.
        new Handler(Looper.getMainLooper()).post(() -> runMainLoop(application));
    }

    /**
     * 停止捕获程序
     */
    private void stop() {
        // Takes effect only between iterations, since running is checked after control returns
        // from the catch.
        this.running = false;
    }

    public CrashHandler setDebug(boolean debug) {
        // Only controls whether caught exceptions are also logged under TAG.
        this.debug = debug;
        return this;
    }

    public CrashHandler setHandler(UncaughtExceptionCallback handler) {
        // Replaces the lazy no-op default; passing null brings the default back at the next crash.
        this.handler = handler;
        return this;
    }

    public CrashHandler setListener(CrashListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 捕获异常后的回调
     */
    public interface UncaughtExceptionCallback {

        void handleException(Thread t, Throwable e);
    }

    /**
     * 崩溃监听
     */
    public interface CrashListener {
    }
}
