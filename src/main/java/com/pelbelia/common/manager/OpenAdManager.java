/*
 * Shows server-configured popup ads (OpenAdModel) on the screen matching their type, one after
 * another. show(type, record) rebuilds an ordered queue of AdRunnable from the cached list,
 * applying the persisted once-only and interval rules, and showNext posts the first queued
 * runnable whose type matches the foreground activity onto the main looper after its delay. Each
 * AdRunnable re-checks its model before opening a bottom or center dialog, and a dialog result of
 * 0 removes it from the queue and chains to the next ad. If the list is not loaded yet, show calls
 * loadAdList(true), whose success callback calls show again. The maps, adType and the
 * current-runnable reference are shared by the singleton and its runnables.
 */
package com.pelbelia.common.manager;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.bean.OpenAdModel;
import com.pelbelia.common.dialog.OpenAdBottomDialogPopup;
import com.pelbelia.common.dialog.OpenAdCenterDialogPopup;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.AppManager;
import com.pelbelia.common.utils.SpUtil;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OpenAdManager {

    /**
     * Server list sorted by ascending sort value; null means not loaded yet, and an empty list
     * means the server returned nothing.
     */
    private List adModels = null;

    /**
     * Ad id to the AdRunnable built for it; each AdRunnable registers itself here in its
     * constructor so dismiss can unpost it.
     */
    private Map runnableMap;
    private Handler mainHandler;
    /**
     * Insertion-ordered queue of AdRunnable to delay in milliseconds; showNext walks it in order
     * and dialog results remove entries.
     */
    private Map pendingRunnables;
    /**
     * Ad id to true once the ad has started showing in this session; isMarkedShown reads it to
     * skip repeats.
     */
    private Map shownStatusMap;
    /**
     * Type passed to the last show call; AdRunnable.run rejects models whose type differs.
     */
    private int adType;
    /**
     * Weak handle to the most recently constructed AdRunnable, so dismiss can remove its pending
     * post without keeping it reachable.
     */
    private WeakReference currentRunnableRef;

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization guarantees it is created once.
     */
    private static final class MInstanceHolder {
        static final OpenAdManager INSTANCE = new OpenAdManager();
    }

    /**
     * Time of the last accepted show call, used to drop calls for the same type arriving within
     * 100 ms.
     */
    private static long lastShowTime;

    private OpenAdManager() {
        mainHandler = new Handler(Looper.getMainLooper());
        runnableMap = new LinkedHashMap();
        pendingRunnables = new LinkedHashMap();
        shownStatusMap = new HashMap();
        // Fetches the list without showing, so a later show normally finds adModels filled.
        loadAdList(false);
    }

    public static OpenAdManager getInstance() {
        return OpenAdManager.MInstanceHolder.INSTANCE;
    }



    private class AdListComparator implements Comparator<OpenAdModel> {
        @Override
        public int compare(OpenAdModel o1, OpenAdModel o2) {
            // Ascending order, so an ad with sort 1 is queued before one with sort 5.
            return o1.getSort() - o2.getSort();
        }
    }


    //加载开屏列表
    private void loadAdList(boolean show) {
        // Fetches when nothing is loaded or the list has entries; an empty list left by an empty
        // response skips the request, so only clear, which sets null, makes a fetch happen again.
        if (adModels==null || !adModels.isEmpty()) {
            ContextWrapper mainActivity = AppManager.getInstance().getMainActivity();
            if (mainActivity == null) {
                // Falls back to CommonAppContext.sInstance when no main activity is registered; with
                // neither, nothing is fetched and adModels keeps its value.
                mainActivity = CommonAppContext.sInstance;
            }
            if (mainActivity == null) {
                return;
            }
            LiveNetManager.get(mainActivity).activityPopup(new HttpCallback<List<OpenAdModel>>() {
                @Override
                public void onSuccess(List<OpenAdModel> openAdModel) {
                    if (openAdModel != null && !openAdModel.isEmpty()) {
                        Collections.sort(openAdModel, new AdListComparator());
                        adModels = openAdModel;
                        // Only when called from show: re-enters show with the stored adType, using
                        // type 1 while adType is still 0.
                        if (show) {
                            if (adType == 0) {
                                show(1, false);
                            } else {
                                show(adType, false);
                            }
                        }
                    } else {
                        Log.i("-----弹窗-----", "onSuccess: 没有数据");
                        // An empty list marks loading as done, so show stops refetching and queues
                        // nothing.
                        adModels = new ArrayList();
                    }
                }

                @Override
                public void onError(String error) {
                    // adModels is left unchanged, so a null list makes the next show call fetch
                    // again.
                    Log.e("-----弹窗-----", "弹框列表:" + error);
                }
            });
        }
    }

    /**
     * True only when the id maps to Boolean.TRUE; a missing id or a null value counts as not
     * shown.
     */
    private synchronized boolean isMarkedShown(OpenAdModel item) {
        if (this.shownStatusMap.containsKey(item.getId())) {
            Object shown = this.shownStatusMap.get(item.getId());
            if (shown != null) {
                return Boolean.TRUE.equals(shown);
            }
        }
        return false;
    }

    public void clear() {
        if (runnableMap != null) {
            runnableMap.clear();
        }
        if (shownStatusMap != null) {
            shownStatusMap.clear();
        }
        if (adModels != null) {
            adModels.clear();
        }
        if (pendingRunnables != null) {
            pendingRunnables.clear();
        }
        // Setting adModels to null makes the next show reload the list from the server.
        adModels = null;
        currentRunnableRef = null;

    }

    public void close() {
        // Dismiss runs first, while runnableMap still holds the runnables whose posts must be
        // removed, then all state is dropped.
        dismiss();
        clear();
    }


    //dismiss弹窗
    public synchronized void dismiss() {
        Log.d("-----弹窗-----", "准备dismiss:" + runnableMap.size());
        // Removes each registered runnable's pending post; AdRunnable.dismiss only logs, so a
        // dialog that is already open stays open.
        for (Object key : runnableMap.keySet()) {
            AdRunnable runnable = (AdRunnable) runnableMap.get(key);
            Log.d("-----弹窗-----", "dismiss:" + runnable);
            if (runnable != null) {
                runnable.dismiss();
                mainHandler.removeCallbacks(runnable);
            }
        }
        runnableMap.clear();
        // Also unposts the newest runnable, which show may already have dropped from runnableMap.
        if (currentRunnableRef != null && currentRunnableRef.get() != null) {
            mainHandler.removeCallbacks((Runnable) currentRunnableRef.get());
        }
    }

    /**
     * Maps the foreground activity to an ad type so showNext can compare it with model.getType():
     * 2 for the live screen (checked first), 1 for the main screen, -1 with no activity, -2
     * otherwise.
     */
    int getCurrentActivityType() {
        if (AppManager.getInstance().getLastActivity() == null) {
            return -1;

        }
        if (AppManager.getInstance().isLiveActivity()) {
            return 2;
        }
        if (AppManager.getInstance().isMainActivity()) {
            return 1;
        }
        return -2;
    }

    /**
     * Delayed display of one ad; showNext posts it with the ad's delay, and run re-validates the
     * model because the screen or adType may change while it waits.
     */
    private class AdRunnable implements Runnable {

        OpenAdModel model;
        AdRunnable selfRef;


        /**
         * Construction has side effects: the runnable becomes the current one and replaces any
         * runnableMap entry with the same id.
         */
        public AdRunnable(OpenAdModel model) {
            this.model = model;
            selfRef = this;
            currentRunnableRef = new WeakReference(this);
            runnableMap.put(model.getId(), this);
        }

        /**
         * Code 0 advances the queue; any other code only removes this ad, and the remaining ads
         * wait for reset or the next show.
         */
        private void onBottomDialogResult(OpenAdModel model, int code) {
            Log.i("-----弹窗-----", "run: 弹框回调:" + code + " id = " + this.model.getId());
            removeFromPending(model);
            if (code == 0) {
                showNext();
            }
        }

        /**
         * Handles center dialog results the same way as bottom dialog results.
         */
        private void onCenterDialogResult(OpenAdModel model, int code) {
            Log.i("-----弹窗-----", "run: 弹框回调:" + code + " id = " + this.model.getId());
            removeFromPending(model);
            if (code == 0) {
                showNext();
            }
        }

        public void dismiss() {
            Log.e("-----弹窗-----", "dismiss: " + this.model);
        }

        /**
         * Removes the first pending runnable whose model id matches and stops at once, so the
         * iterator is not advanced after the map changes.
         */
        void removeFromPending(OpenAdModel model) {
            Log.i("-----弹窗-----", "removeList: " + model);
            Iterator keys = pendingRunnables.keySet().iterator();
            while (keys.hasNext()) {
                AdRunnable item = (AdRunnable) keys.next();
                if (item.model.getId() == model.getId()) {
                    pendingRunnables.remove(item);
                    break;
                }
            }
        }

        /**
         * Drops this runnable from the queue and moves on, only when it is still queued.
         */
        private void skipAndNext() {
            if (pendingRunnables.containsKey(this)) {
                pendingRunnables.remove(this);
                showNext();
            }
        }

        @Override
        public synchronized void run() {
            Log.i("-----弹窗-----", "run: " + this.model);
            if (this.model == null) {
                ToastUtil.showDebug("model为空");
                if (listener != null)
                    listener.onItemClick("", -2);
                return;

            }
            if (!this.model.isInTime()) {
                ToastUtil.showDebug("不在展示时间内：" + this.model.getStartTime()+"|"+ this.model.getEndTime());
                if (listener != null)
                    listener.onItemClick("", -2);
                skipAndNext();
                return;
            }

            // 已经展示过的，不再展示
            if (isMarkedShown(this.model)) {
                ToastUtil.showDebug(this.model.getId()+"|model展示过了");
                if (listener != null)
                    listener.onItemClick("", -2);
                skipAndNext();
                return;
            }

            //类型不对
            if (model.getType() != adType) {
                if (listener != null)
                    listener.onItemClick("", -2);
                return;
            }

            // 已经展示过的，不再展示
            if (isMarkedShown(this.model)) {
                Log.i("-----弹窗-----", "展示过：" + this.model);
                if (listener != null)
                    listener.onItemClick("", -2);
                skipAndNext();
                return;
            }

            if (model.getType() == 1 && ! AppManager.getInstance().isMainActivity()) {
                Log.i("-----弹窗-----", "首页类型弹窗，但当前不是首页");
                if (listener != null)
                    listener.onItemClick("", -2);
                // Inside AdRunnable this call resolves to AdRunnable.dismiss, which only logs; the
                // manager's dismiss is not invoked.
                dismiss();
                return;
            }

            if (model.getType() == 2 && ! AppManager.getInstance().isLiveActivity()) {
                Log.i("-----弹窗-----", "直播类型弹窗，但当前不是直播");
                if (listener != null)
                    listener.onItemClick("", -2);
                dismiss();
                return;
            }
            // Marked before the dialog opens, so a later show in this session does not queue the
            // same ad again.
            shownStatusMap.put(model.getId(), true);
            if (model.getShowModel() == 3) {
                SpUtil.getInstance().setBooleanValue("open_ad_popup_" + model.getId(), true);
            }

            // Show model 2 repeats after an interval: the next allowed time is now plus section
            // minutes, e.g. section "30" adds 1,800,000 ms, and it is stored per id. The session
            // mark is then removed, so only that stored time gates the ad.
            if (model.getShowModel() == 2) {
                String time = String.valueOf(System.currentTimeMillis() + Long.parseLong(model.getSection()) * 60 * 1000);
                SpUtil.setStringValue("open_ad_popup_time_" + model.getId(), time);
                shownStatusMap.remove(model.getId());
            }

            // Model 3 opens the bottom dialog and every other value the center dialog, both on the
            // last activity.
            if (model.getModel() == 3) {
                Activity activity = AppManager.getInstance().getLastActivity();
                OpenAdBottomDialogPopup popup = new OpenAdBottomDialogPopup(activity, model);
                popup.setListener((OpenAdModel model, int code) -> onBottomDialogResult(model, code)).showDialog();
            } else {
                Activity activity = AppManager.getInstance().getLastActivity();
                OpenAdCenterDialogPopup popup = new OpenAdCenterDialogPopup(activity, model);
                popup.setListener((OpenAdModel model, int code)-> onCenterDialogResult(model, code)).showDialog();
            }
        }
    }


    private OnItemClickListener listener = new OnItemClickListener<String>() {
        @Override
        public void onItemClick(String item, int position) {

        }
    };


    /**
     * Resumes the existing queue, posting its first entry that matches the current screen.
     */
    public void reset() {
        Log.i("-----弹窗-----", "reset: ");
        showNext();
    }


    /**
     * Posts only the first pending runnable whose type equals getCurrentActivityType and leaves it
     * queued until its dialog reports back or run rejects it; when none match, nothing is posted.
     */
    void showNext() {
        Log.i("-----弹窗-----", "next: 剩余数" + pendingRunnables.size());
        if (pendingRunnables.isEmpty()) return;
        Iterator it = pendingRunnables.keySet().iterator();
        while (it.hasNext()) {
            AdRunnable runnable = (AdRunnable) it.next();
            Log.i("-----弹窗-----", "next: " + runnable.model);
            if (runnable.model.getType() != getCurrentActivityType()) {
                continue;
            }
            // A missing delay means the runnable is posted immediately.
            Integer delay = (Integer) pendingRunnables.get(runnable);
            if (null == delay) {
                delay = 0;
            }
            listener.onItemClick("当前加载id:" + runnable.model.getId() + " " + runnable.model.getName() + " 延迟展示时间:" + delay, pendingRunnables.size()-1);
            mainHandler.postDelayed(runnable, delay);
            break;
        }
    }



    /**
     * Rebuilds the queue for type; record is only logged. A call for the same type within 100 ms
     * of the last accepted one returns with no effect, e.g. a second call 60 ms later.
     */
    public synchronized void show(int type, boolean record) {
        if (this.adModels == null) {
            adType = type;
            loadAdList(true);
            return;
        }
        Log.i("-----弹窗-----", "show: 调用显示 "+type+" "+record);
        if (type == adType && System.currentTimeMillis() - lastShowTime < 100) {
            return;
        }
        adType = type;
        lastShowTime = System.currentTimeMillis();
        // Dropping both maps discards the old queue, but runnables already posted to mainHandler
        // still run and re-check adType.
        pendingRunnables.clear();
        runnableMap.clear();
        currentRunnableRef = null;
        Iterator it = adModels.iterator();
        while (it.hasNext()) {
            OpenAdModel model = (OpenAdModel) it.next();
            if (model.getType() == type) {
                //是否为只展示一次
                if (model.getShowModel() == 3) {
                    if (SpUtil.getInstance().getBooleanValue("open_ad_popup_" + model.getId())) {
                        continue;
                    }
                }

                // Skipped while the stored next-allowed time is in the future; no stored value
                // means eligible.
                if (model.getShowModel() == 2) {
                    String time = SpUtil.getStringValue("open_ad_popup_time_" + model.getId());
                    if (!StringUtil.isEmpty(time)) {
                        if (System.currentTimeMillis() < Long.parseLong(time)) {
                            continue;
                        }
                    }

                }
                // runnableMap was cleared above, so this only finds a runnable created earlier in
                // this loop for a duplicate id.
                if (runnableMap.containsKey(model.getId())) {
                    AdRunnable runnable = (AdRunnable)runnableMap.get(model.getId());
                    if (null != runnable) {
                        Log.d("-----弹窗-----", "reset: "+model);
                        mainHandler.removeCallbacks(runnable);
                        runnableMap.remove(model.getId());
                    }
                }
                if (isMarkedShown(model)) {
                    Log.i("-----弹窗-----", "notshow: "+model);
                } else {
                    Log.i("-----弹窗-----", "show: "+model);
                    AdRunnable runnable = new AdRunnable( model);
                    // The delay comes from the model, and the LinkedHashMap keeps list order,
                    // which is sort order.
                    pendingRunnables.put(runnable, model.getDelayShowTime());
                }
            }
        }
        Log.i("-----弹窗-----", "show: 循环完毕，调用next");
        listener.onItemClick("接口返回需要展示的弹窗数:", pendingRunnables.size());
        showNext();
        Log.i("-----弹窗-----", "------------------------------");
    }



}
