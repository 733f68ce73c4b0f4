/*
 * Makes an optional anchor plugin APK available and loads face-effect native libraries and bundle
 * files from it. A caller starts loadAnchorPlugin, which moves to a background thread. There it
 * copies a packed asset copy of the APK if one exists, or downloads the APK with up to three
 * retries, then extracts the .so and .bundle entries into files/plugin and points the FaceUnity
 * classes at them through reflection. Markers named anchorPlugin.apk.lock, lib.lock and
 * assets.lock record finished steps, so later runs skip work already done; lib.lock and
 * assets.lock are deleted when a load step fails, which makes the next run extract again.
 */
package com.pelbelia.common.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.faceunity.wrapper.faceunity;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.faceunity.utils.FURenderer;
import com.pelbelia.faceunity.utils.FaceUnityConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class PluginManager {

    /**
     * Shared instance created on the first getInstance call; because downloadUrl and
     * downloadRetries live here, a URL set once applies to every later load.
     */
    private static PluginManager instance;
    /**
     * Default source of the plugin APK, replaceable through setAnchorPluginDownloadUrl before
     * loading; an empty value makes loading skip the download and just release the listener.
     */
    private String downloadUrl = "https://plugins.example/pluginsForAnchor-release.apk";
    /**
     * Failed download attempts in the current run; reset to 0 on success and after giving up.
     */
    private int downloadRetries;

    private PluginManager() {
    }

    public static PluginManager getInstance() {
        if (instance == null) instance = new PluginManager();
        return instance;
    }

    /**
     * True when the plugin is not needed because the feature is off, or when the download marker
     * exists; unlike loadPluginInBackground, this does not check that the APK file itself is
     * present.
     */
    public boolean isDownloadApk() {
        if (!CommonAppConfig.ANCHOR_PLUGIN_ENABLED) {
            return true;
        }
        return new File(CommonAppContext.sInstance.getFilesDir().getAbsolutePath() + File.separator + "plugin_download" + File.separator + "anchorPlugin.apk.lock").exists();
    }

    /**
     * When the feature is off, the listener gets onDismiss(null) at once on the caller's thread.
     * Otherwise work moves to a new thread so asset copying, unzipping and System.load stay off
     * the caller's thread.
     */
    public void loadAnchorPlugin(DialogInterface.OnDismissListener listener) {
        if (!CommonAppConfig.ANCHOR_PLUGIN_ENABLED) {
            listener.onDismiss(null);
            return;
        }
        new Thread(() -> loadPluginInBackground(listener)).start();
    }

    public void setAnchorPluginDownloadUrl(String url) {
        this.downloadUrl = url;
    }

    private void loadPluginInBackground(DialogInterface.OnDismissListener listener) {
        try {
            // Listing the asset root finds an APK packed into the app; copyAssetsFile returns
            // early if the target already exists, so the copy is made once.
            List<String> assets = Arrays.asList(CommonAppContext.sInstance.getAssets().list(""));
            if (assets.contains("anchorPlugin.apk")) {
                copyAssetsFile(CommonAppContext.sInstance, "anchorPlugin.apk", "anchorPlugin.apk", CommonAppContext.sInstance.getFilesDir().getAbsolutePath() + File.separator + "plugin_download");
                Log.d("插件管理器", "解压assets下的文件");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        File plugin = new File(CommonAppContext.sInstance.getFilesDir().getAbsolutePath() + File.separator + "plugin_download" + File.separator + "anchorPlugin.apk");
        // The marker is written only after a successful download, and a copied asset does not
        // create it, so with an asset copy but no marker the code still takes the download branch.
        boolean downloaded = new File(CommonAppContext.sInstance.getFilesDir().getAbsolutePath() + File.separator + "plugin_download" + File.separator + "anchorPlugin.apk.lock").exists();
        if (downloaded && plugin.exists()) {
            //已经成功下载过插件
            String pluginCacheDir = CommonAppContext.sInstance.getFilesDir().getAbsolutePath() + File.separator + "plugin";
            // Native libraries are loaded before the bundle paths are set; both steps read the
            // same APK and extract into pluginCacheDir.
            loadFaceSo(plugin, pluginCacheDir);
            loadFaceBundle(plugin, pluginCacheDir);
            // Posted to the main looper so the listener runs on the UI thread rather than on this
            // worker thread.
            new Handler(Looper.getMainLooper()).post(() -> notifyDismiss(listener));
            return;
        }
        //主播插件未下载
        Log.i("插件管理器", "loadAnchorPlugin: 插件未下载");
        // Without a URL there is nothing to fetch, but the listener is still released so the
        // caller is not left waiting.
        if (StringUtil.isEmpty(downloadUrl)) {
            Log.e("插件管理器", "主播下载地址为空");
            new Handler(Looper.getMainLooper()).post(() -> notifyDismiss(listener));
            return;
        }
        downloadPlugin(listener);
    }

    private void downloadPlugin(DialogInterface.OnDismissListener listener) {
        // Same directory and file name that loadPluginInBackground checks, so a finished download
        // is found on the next pass.
        String path = new File(CommonAppContext.sInstance.getFilesDir().getAbsolutePath() + File.separator + "plugin_download").getAbsolutePath();
        String fileName = "anchorPlugin.apk";
        DownloadUtil downloadUtil = new DownloadUtil();
        downloadUtil.download("plugin", path, fileName, downloadUrl, new DownloadUtil.Callback() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(File file) {
                Log.d("插件管理器", "下载成功 " + file);
                // Success resets the retry count, writes the marker with mkdirs (exists() only
                // tests presence), and calls loadAnchorPlugin again so the loaded branch extracts
                // and loads on a new thread.
                downloadRetries = 0;
                String lock = CommonAppContext.sInstance.getFilesDir().getAbsolutePath() + File.separator + "plugin_download" + File.separator + "anchorPlugin.apk.lock";
                new File(lock).mkdirs();
                loadAnchorPlugin(listener);
            }

            @Override
            public void onError(Throwable t) {
                // Each failure counts toward the retry limit in retryDownload.
                retryDownload(listener);
            }
        });
    }

    // Called on the main looper (DownloadUtil's callbacks run there); after 3 retries the
    // listener is told, as when there is no download URL.
    private void retryDownload(DialogInterface.OnDismissListener listener) {
        // Pre-increment: the fourth failure raises the count from 3 to 4 and gives up, so there is
        // one first attempt plus three retries, four downloads in all.
        if (++downloadRetries > 3) {
            // Reset so a later loadAnchorPlugin call starts with the full set of retries.
            downloadRetries = 0;
            notifyDismiss(listener);
            return;
        }
        downloadPlugin(listener);
    }

    private static void notifyDismiss(DialogInterface.OnDismissListener listener) {
        // The dialog argument is always null here, so listeners must not use it.
        listener.onDismiss(null);
    }

    private void loadFaceBundle(File plugin, String pluginCacheDir) {
        boolean unziped;
        // Extraction runs only while assets.lock is absent; a failed unzip writes no marker, so
        // the next load tries again.
        if (!new File(CommonAppContext.sInstance.getFilesDir().getAbsolutePath() + File.separator + "plugin" + File.separator + "assets.lock").exists()) {
            Log.i("插件管理器", "loadFaceBundle: bundle未解压");
            unziped = unzip(plugin.getAbsolutePath(), pluginCacheDir, ".bundle");
            if (unziped) {
                Log.i("插件管理器", "loadFaceBundle: bundle解压");
                String lock = CommonAppContext.sInstance.getFilesDir().getAbsolutePath() + File.separator + "plugin" + File.separator + "assets.lock";
                new File(lock).mkdirs();
            }
        }
        try {
            // The static bundle fields are read by reflection; before this step they hold bare
            // names, and after it they hold full paths.
            Object aiBundle = FURenderer.class.getField("BUNDLE_AI_FACE").get(null);
            Object faceBeautificationBundle = FaceUnityConfig.class.getField("BUNDLE_FACE_BEAUTIFICATION").get(null);
            // unzip writes each entry under its path inside the APK, so bundles from the APK's
            // assets folder end up in pluginCacheDir/assets.
            String bundlePrefix = pluginCacheDir + File.separator + "assets" + File.separator;
            // The startsWith check keeps the prefix from being added twice when loading runs again
            // in the same process: "a.bundle" becomes prefix + "a.bundle" once, and a second pass
            // leaves it unchanged.
            if (!String.valueOf(aiBundle).startsWith(bundlePrefix)) {
                FURenderer.class.getField("BUNDLE_AI_FACE").set(null, bundlePrefix + aiBundle);
            }
            if (!String.valueOf(faceBeautificationBundle).startsWith(bundlePrefix)) {
                FaceUnityConfig.class.getField("BUNDLE_FACE_BEAUTIFICATION").set(null, bundlePrefix + faceBeautificationBundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Deleting the marker forces the bundles to be extracted again on the next load.
            new File(CommonAppContext.sInstance.getFilesDir().getAbsolutePath() + File.separator + "plugin" + File.separator + "assets.lock").delete();
        }
    }

    private void loadFaceSo(File plugin, String pluginCacheDir) {
        boolean unziped;
        // Same pattern as the bundles: unzip only when lib.lock is missing, and mark success with
        // a directory named lib.lock.
        if (!new File(CommonAppContext.sInstance.getFilesDir().getAbsolutePath() + File.separator + "plugin" + File.separator + "lib.lock").exists()) {
            //so文件未解压
            Log.i("插件管理器", "loadFaceSo: lib插件未解压");
            unziped = unzip(plugin.getAbsolutePath(), pluginCacheDir, ".so");
            if (unziped) {
                //创建解压标志
                String lock = CommonAppContext.sInstance.getFilesDir().getAbsolutePath() + File.separator + "plugin" + File.separator + "lib.lock";
                new File(lock).mkdirs();
                Log.i("插件管理器", "loadFaceSo: lib插件解压");
            }
        }
        // Picks the 64-bit ARM folder when the device lists it; every other device, including
        // non-ARM ones, gets the armeabi-v7a folder.
        List<String> list = Arrays.asList(Build.SUPPORTED_ABIS);
        String abi = list.contains("arm64-v8a") ? "arm64-v8a" : "armeabi-v7a";
        String soDir = pluginCacheDir + File.separator + "lib" + File.separator + abi;
        File dir = new File(soDir);
        loadNativeLib(dir, "libfuai");
        loadNativeLib(dir, "libCNamaSDK");
        //通过反射将LoadConfig的库加载标志置为已加载
        try {
            Field sLoadedLibrary = faceunity.LoadConfig.class.getDeclaredField("sLoadedLibrary");
            sLoadedLibrary.setAccessible(true);
            sLoadedLibrary.set(null, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads root/libName.so by absolute path. A missing file is not reported to the caller; it is
     * logged, and lib.lock is deleted so the next load unzips the libraries again.
     */
    private void loadNativeLib(File root, String libName) {
        libName = libName + ".so";
        File so = new File(root.getAbsolutePath() + File.separator + libName);
        if (so.exists()) {
            Log.d("插件管理器", "加载 " + root.getAbsolutePath() + File.separator + libName);
            System.load(root + File.separator + libName);
            Log.d("插件管理器", "加载成功 " + root + File.separator + libName);
        } else {
            Log.e("插件管理器", "不存在 " + root + File.separator + libName);
            new File(CommonAppContext.sInstance.getFilesDir().getAbsolutePath() + File.separator + "plugin" + File.separator + "lib.lock").delete();
        }
    }

    /**
     * Extracts only file entries whose names end with filter, keeping their relative path under
     * descDir. Returns true when the whole archive is read without an IOException, even if no
     * entry matched.
     */
    private boolean unzip(String zipFilePath, String descDir, String filter) {
        boolean flag = false;
        File pathFile;
        byte[] buffer = new byte[1024];
        try (ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipFilePath))) {
            Log.i("插件管理器", "unzip: " + descDir);
            // Canonical prefix with a trailing separator; entries whose resolved path falls
            // outside it, such as "../x.so", abort the extraction.
            String descPath = new File(descDir).getCanonicalPath() + File.separator;
            ZipEntry zipEntry = zipInputStream.getNextEntry();

            while (zipEntry != null) {
                String name = zipEntry.getName();
                if (zipEntry.isDirectory()) {
                    pathFile = new File(descDir + zipEntry.getName());
                    pathFile.mkdirs();
                } else {
                    if (name.endsWith(filter)) {
                        String fileName = descDir + File.separator + name;
                        File file = new File(fileName);
                        String absolutePath = file.getCanonicalPath();
                        if (!absolutePath.startsWith(descPath)) {
                            throw new IOException("Entry outside target dir: " + name);
                        }
                        // Splits the canonical path at its last slash into parent folder and file
                        // name so the parent can be created first.
                        String so = absolutePath.substring(absolutePath.lastIndexOf("/") + 1);
                        String sold = absolutePath.substring(0, absolutePath.lastIndexOf("/"));
                        File slib = new File(sold);
                        slib.mkdirs();
                        slib = new File(sold, so);
                        slib.createNewFile();

                        try (FileOutputStream fileOutputStream = new FileOutputStream(slib)) {
                            Log.i("插件管理器", "unzip: >>" + slib.getAbsolutePath());
                            int len;
                            // ZipInputStream.read returns data only for the current entry and -1
                            // at its end, so this loop copies exactly one entry.
                            while ((len = zipInputStream.read(buffer)) > 0) {
                                fileOutputStream.write(buffer, 0, len);
                            }
                        }
                    }
                }
                zipEntry = zipInputStream.getNextEntry();
            }

            zipInputStream.close();
            flag = true;

        } catch (IOException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Copies an asset to outPath/destFileName and returns its absolute path, or returns null if
     * opening or copying fails.
     */
    public static String copyAssetsFile(Context context, String filename, String destFileName, String outPath) {
        File file = new File(outPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        File out = new File(file, destFileName);
        // An existing file is returned as is, without comparing contents, so a changed packed
        // asset does not replace it.
        if (out.exists()) {
            return out.getAbsolutePath();
        }
        try (InputStream in = context.getAssets().open(filename);
             FileOutputStream fileOutputStream = new FileOutputStream(out);
             BufferedInputStream bis = new BufferedInputStream(in);
             BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream)) {
            byte[] buf = new byte[1024];
            int len = bis.read(buf);
            while (len > 0) {
                bos.write(buf, 0, len);
                bos.flush();
                len = bis.read(buf);
            }
            bos.close();
            fileOutputStream.close();
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
