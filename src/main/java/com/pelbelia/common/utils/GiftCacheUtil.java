/*
 * Caches SVGA gift animations under CommonAppConfig.GIFT_PATH as "gif_gift_<id>.svga". Static
 * getFile and downloadGiftForId fetch one file on demand through DownloadUtil. The singleton also
 * keeps a queue of gifts, filled by setDownloadList or addDownloadList. downloadAllGift or restart
 * starts a thread running processDownloadQueue, which downloads one missing file and, on success,
 * starts a new thread for the next one. setCallback must come before downloadAllGift: every cached
 * file, finished download or failure from the queue goes to that one callback. Ids being fetched
 * on demand go in requestedIds so the queue skips them.
 */
package com.pelbelia.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.LiveGiftBean;
import com.pelbelia.common.interfaces.CommonCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class GiftCacheUtil {

    /**
     * Keyed by gift id. Insertion order is the order in which the queue downloads.
     */
    private LinkedHashMap<Integer, LiveGiftBean> giftBeans = new LinkedHashMap();
    /**
     * Read before each queued entry. A download already started still runs to its end.
     */
    private boolean paused = false;
    /**
     * Set by downloadAllGift and cleared when the queue empties or resetStatus runs.
     */
    private boolean downloading = false;
    /**
     * True while a download started by the queue is running.
     */
    private volatile boolean queueFetching = false;
    /**
     * Ids stored as decimal strings, for example "12", matching the "" + id lookups below.
     */
    private List<String> requestedIds = Collections.synchronizedList(new ArrayList<>());
    private static GiftCacheUtil instance;
    private Handler handler = new Handler(Looper.getMainLooper());

    private CommonCallback callback;

    private GiftCacheUtil() {
    }

    /**
     * Only checks that the file exists; its size or content is not examined.
     */
    public static boolean checkGiftIsDownload(int giftId) {
        File file = new File(CommonAppConfig.GIFT_PATH, getDownloadSaveName(giftId) + ".svga");
        return file.exists();
    }

    public static String getDownloadSaveName(int giftId) {
        return "gif_gift_" + giftId;
    }

    /**
     * 下载文件
     *
     * @param filename  文件保存名称
     * @param url       文件下载路径
     * @param callback  回调
     */
    public static void getFile(Context context, String filename, String url, String tos, final CommonCallback<File> callback) {
        // With a null callback nothing happens, not even creation of the directory.
        if (callback == null) {
            return;
        }
        File dir = new File(CommonAppConfig.GIFT_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = filename;
        // The suffix is added unless ".svga" already appears anywhere in the name.
        if (!name.contains(".svga")) {
            name += ".svga";
        }
        final File[] file = {new File(dir, name)};
        // A file already on disk is reported at once, on the caller's thread.
        if (file[0].exists()) {
            callback.callback(file[0]);
        } else {


            DownloadUtil downloadUtil = new DownloadUtil();

            // tos must not be null, since equals is called on it. "1" shows a toast before the
            // download starts.
            if (tos.equals("1")) {
                ToastUtils toastUtils = new ToastUtils(context);
                toastUtils.InitToast();
                toastUtils.show();
            }

            downloadUtil.download("downloadGif", dir, name, url, new DownloadUtil.Callback() {

                String tag = "下载";


                @Override
                public void onSuccess(File saveFile) {
                    Log.i(tag, "onSuccess: 下载完成");
                    callback.callback(saveFile);
                }

                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onError(Throwable e) {
                    Log.e(tag, "onError: " + e.getMessage());
                    // Download failures reach the callback as null.
                    callback.callback(null);
                    e.printStackTrace();

                }
            });
        }
    }
    /**
     * 获取礼物对应的文件对象，文件不一定存在
     * @param giftId 礼物id
     */
    public static File getGiftForId(int giftId) {
        return new File(CommonAppConfig.GIFT_PATH, getDownloadSaveName(giftId) + ".svga");
    }
    public static int getIdForFileName(String name) {
        // Reverses getDownloadSaveName: "gif_gift_12.svga" gives "12" and then 12. A name of any
        // other form throws NumberFormatException.
        return Integer.parseInt(name.replace("gif_gift_", "").replace(".svga", ""));
    }

    /**
     * 获取礼物下载工具类，单例
     */
    public static GiftCacheUtil getInstance() {
        if (instance == null) {
            instance = new GiftCacheUtil();
        }
        return instance;
    }
    /**
     * Both notifiers use the queue callback set by setCallback.
     */
    private void notifyFile(File file) {
        callback.callback(file);
    }

    private void notifyFailure() {
        callback.callback(null);
    }

    /**
     * Runs on its own thread. It takes a snapshot of the keys, so removing entries during the loop
     * does not break the iteration. A cached file is posted to the main thread and dropped from
     * the queue. Ids in requestedIds are skipped. The first entry with a URL starts one download
     * and ends the pass. An entry with an empty URL posts a null result and is dropped.
     */
    private synchronized void processDownloadQueue() {
        if (queueFetching) {
            return;
        }
        File dir = new File(CommonAppConfig.GIFT_PATH);
        DownloadUtil downloadUtil = new DownloadUtil();
        Object[] bs = giftBeans.keySet().toArray();
        for (Object id : bs) {
            if (paused) {
                return;
            }
            // Built the same way as getDownloadSaveName plus ".svga".
            File file = new File(dir, "gif_gift_" + id + ".svga");

            if (file.exists()) {
                handler.post(() -> notifyFile(file));
                giftBeans.remove(id);
            } else {
                LiveGiftBean gift = giftBeans.get(id);
                if (gift == null) {
                    continue;
                }
                if (requestedIds.contains("" + id)) {
                    continue;
                }
                if (!TextUtils.isEmpty(gift.getSwf())) {
                    queueFetching = true;
                    downloadUtil.download("downloadGif", dir, "gif_gift_" + gift.getId() + ".svga", gift.getSwf(), new DownloadUtil.Callback() {

                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onSuccess(File f) {
                            // The id is recovered from the saved file name. The int autoboxes to
                            // the same Integer key used in the map.
                            synchronized (GiftCacheUtil.this) {
                            queueFetching = false;
                            giftBeans.remove(getIdForFileName(f.getName()));
                            if (giftBeans.isEmpty()) {
                                downloading = false;
                            } else {
                                // Each next download runs a fresh pass on a new thread, which
                                // returns at once if pause was called.
                                startDownloadThread();
                            }
                            }
                            // Called directly here rather than posted through handler.
                            callback.callback(f);

                        }

                        @Override

                        public void onError(Throwable e) {
                            queueFetching = false;
                            // The failed id stays queued, downloading stays true and no next pass
                            // is started from here. restart() runs the queue again.
                            handler.post(() -> {
                                callback.callback(null);

                            });
                            e.printStackTrace();

                        }
                    });
                    break;
                } else {
                    giftBeans.remove(id);
                    handler.post(() -> notifyFailure());
                }
            }
        }
        // Reached with an empty map only when every entry was already cached or removed. After a
        // download starts the map is not empty, so the flags are kept.
        if (giftBeans.isEmpty()) {
            resetStatus();
        }

    }

    private void startDownloadThread() {
        new Thread(() -> processDownloadQueue()).start();
    }

    /**
     * 向下载队列添加多个礼物
     */
    public synchronized void addDownloadList(List<LiveGiftBean> beans) {
        // A repeated id replaces the bean but keeps its original queue position.
        for (LiveGiftBean liveGiftBean : beans) {
            giftBeans.put(liveGiftBean.getId(), liveGiftBean);
        }
    }

    /**
     * 开始下载礼物
     */
    public void downloadAllGift() {
        File dir = new File(CommonAppConfig.GIFT_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Without a callback set, the method returns after only creating the directory.
        if (callback == null) {
            return;
        }
        // A call while a queue run is active gets null and does not start a second run.
        if (downloading) {
            callback.callback(null);
            return;
        }
        downloading = true;
        startDownloadThread();
    }

    /**
     * 下载某个指定id的礼物，附带回调
     */
    public void downloadGiftForId(Context context,LiveGiftBean bean, CommonCallback<File> callback) {
        // A cached gift is returned at once, without touching the queue.
        if (checkGiftIsDownload(bean.getId())) {
            callback.callback(getGiftForId(bean.getId()));
            return;
        }

        // Marked before the download so a running queue pass skips it. With an empty URL the id
        // stays marked and the callback is never called.
        requestedIds.add("" + bean.getId());
        if (!TextUtils.isEmpty(bean.getSwf())) {
            getFile(context, getDownloadSaveName(bean.getId()), bean.getSwf(), "0", new CommonCallback<File>() {
                @Override
                public void callback(File file) {
                    if (file != null) {
                        // Only a successful file clears the marks. After a failure the id stays in
                        // requestedIds until resetStatus.
                        requestedIds.remove("" + getIdForFileName(file.getName()));
                        synchronized (GiftCacheUtil.this) {
                            giftBeans.remove(getIdForFileName(file.getName()));
                            if (downloading && giftBeans.isEmpty()) {
                                downloading = false;
                            }
                        }
                    }
                    callback.callback(file);
                }
            });

        }
    }

    /**
     * 获取是否处于下载状态
     */
    public boolean isDownloading() {
        return downloading;
    }


    /**
     * Takes effect before the next queued entry. When the running download succeeds, the pass it
     * starts returns at once.
     */
    public void pause() {
        paused = true;
    }

    /**
     * 重置状态
     */
    public synchronized void resetStatus() {
        downloading = false;
        paused = false;
        requestedIds.clear();
        giftBeans.clear();
    }

    /**
     * Starts a pass without checking downloading and without setting it.
     */
    public void restart() {
        paused = false;
        startDownloadThread();
    }

    /**
     * 设置下载用的回调
     */
    public void setCallback(CommonCallback<File> callback) {
        this.callback = callback;

    }

    /**
     * Replaces the whole queue, unlike addDownloadList, which merges.
     */
    public synchronized void setDownloadList(List<LiveGiftBean> beans) {
        giftBeans.clear();
        for (LiveGiftBean bean : beans) {
            giftBeans.put(bean.getId(), bean);
        }
    }

    /**
     * Holds three ints, download, size and id, set once in the constructor and printed by
     * toString.
     */
    public static class GiftDownloadStatus {
        private int download;
        private int size;
        private int id;

        public GiftDownloadStatus(int download, int size, int id) {
            this.download = download;
            this.size = size;
            this.id = id;
        }

        public int getDownload() {
            return download;
        }

        public int getId() {
            return id;
        }

        public int getSize() {
            return size;
        }

        @Override
        public String toString() {
            return "GiftDownloadStatus{" +
                    "download=" + download +
                    ", size=" + size +
                    ", id=" + id +
                    '}';
        }
    }
}
