/*
 * Runs the random-PK matching flow as a singleton. start schedules a one-second TimerTask that
 * counts minutes and seconds, and on its first tick it schedules a match request 5 seconds later
 * on the main looper. requestRandomPk asks the server for a PK id and notifies every registered
 * OnRandomPkTimer. setPkStatus then starts the PK (1), stops the timer (2) or retries matching
 * (3), and exitPk runs an 11-tick countdown that ends everything. status is the shared state (-1
 * idle, 0 requesting, 1 in PK, 3 retry, 4 exiting), and timer threads hand each listener dispatch
 * to mainHandler.
 */
package com.pelbelia.common.manager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.bean.RankPkInfoBean;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class RandomPkManager {
    /**
     * Created on the first getInstance call; the constructor also fetches rank PK info, and the
     * end of a PK and release fetch it again.
     */
    private static RandomPkManager instance = null;

    /**
     * Both begin at -1; the first tick makes seconds 0, and since 0 % 60 == 0 minutes becomes 0
     * too, so the first time shown is 00:00.
     */
    private int minutes = -1;
    private int seconds = -1;
    private int status = -1;
    private String pkId;
    /** "true" once an accepted random PK has been entered. */
    private String livePk;
    /**
     * When set, replaces the server response in requestRandomPk's success callback and is used as
     * the PK id.
     */
    public static String pendingPkId;
    private Timer pkTimer;
    private TimerTask pkTimerTask;
    private RankPkInfoBean rankPkInfo;

    /**
     * Raw list of OnRandomPkTimer; every dispatch method casts each entry.
     */
    private final List timerListeners = new ArrayList();
    private TimerTask exitTask = null;
    private Timer exitTimer;
    /**
     * Seconds left in the exit countdown, started at 11 by exitPk.
     */
    private int exitCountdown;
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept as a single instance so release can remove a pending post with removeCallbacks.
     */
    private Runnable requestPkRunnable = () -> requestRandomPk();

    private RandomPkManager() {
        loadRankPkInfo();
        // Creates the counting task but does not schedule it; start does that.
        createPkTimerTask();
    }


    private void resetTimerValues() {
        minutes = -1;
        seconds = -1;
    }

    private void dispatchPkEnd() {
        for (Object obj : timerListeners) {
            OnRandomPkTimer listener = (OnRandomPkTimer)obj;
            listener.onPkEnd();
        }
    }

    private void dispatchPking() {
        for (Object obj : timerListeners) {
            OnRandomPkTimer listener = (OnRandomPkTimer)obj;
            listener.onPking();
        }
    }

    // 向服务器请求随机匹配，成功后通知所有回调开始 PK；返回值无效时重新安排请求
    private void requestRandomPk() {
        // No request once the counting task is gone, e.g. after end or stopPkTimer.
        if (pkTimerTask == null) return;
        status = 0;

        LiveNetManager.get(CommonAppContext.getTopActivity()).randomPK(new HttpCallback<String>() {
            @Override
            public void onSuccess(String rs) {
                if (pendingPkId != null) {
                    RandomPkManager.this.pkId = pendingPkId;
                    rs = pendingPkId;
                }
                try {
                    // Only a numeric response counts as a match; anything else resets status to
                    // -1, which lets scheduleRandomPkRequest retry in 5 seconds.
                    Integer.parseInt(rs);
                } catch (Exception e) {
                    e.printStackTrace();
                    status = -1;
                    scheduleRandomPkRequest();
                    return;
                }
                pkId = rs;
                ToastUtil.showDebug("随机PK:"+pkId+"|"+rs);
                for (Object listener : timerListeners) {
                    ((OnRandomPkTimer)listener).onStartPK(rs);
                }
            }
            @Override
            public void onError(String msg) {
                status = -1;
                scheduleRandomPkRequest();
            }
        });
    }

    // 处于空闲(-1)或被拒绝(3)状态时，延迟 5 秒发起随机匹配请求
    private void scheduleRandomPkRequest() {
        // Statuses 0, 1, 2 and 4 skip the retry.
        if (status == -1 || status == 3) {
            mainHandler.removeCallbacks(requestPkRunnable);
            mainHandler.postDelayed(requestPkRunnable, 5000);
        }
    }


    public static RandomPkManager getInstance() {
        if (null == instance) {
            instance = new RandomPkManager();
        }
        return instance;
    }

    public void addOnRandomPkTimer(OnRandomPkTimer listener) {
        if (listener != null)
            timerListeners.add(listener);
    }

    public void unregisterOnRandomPkTimer(OnRandomPkTimer listener) {
        if (listener != null)
            timerListeners.remove(listener);
    }

    /**
     * Cancels the counting task and clears the match; stopPkTimer then finds the task null and
     * only posts onPkEnd.
     */
    public void end() {
        if (null != pkTimerTask) {
            pkTimerTask.cancel();
        }
        if (null != pkTimer) pkTimer.cancel();
        this.pkTimerTask = null;
        status = -1;
        pkId = null;
        stopPkTimer();
    }



    private void stopPkTimer() {
        if (pkTimerTask != null) {
            pkTimerTask.cancel();
            pkTimerTask = null;
        }
        // Posted to the main looper so listeners receive onPkEnd there even when this runs from a
        // timer thread.
        mainHandler.post(() -> dispatchPkEnd());

    }


    private void dispatchPkEndStart() {
        for (Object obj : timerListeners) {
            OnRandomPkTimer listener = (OnRandomPkTimer)obj;
            listener.onPkEndStart();
        }
    }

    /**
     * Runs when the exit countdown reaches zero; clearing rankPkInfo makes isRankModel return
     * false until the rank info loaded again here arrives.
     */
    private void handlePkEndSuccess() {
        status = -1;
        rankPkInfo = null;
        loadRankPkInfo();
        for (Object obj : timerListeners) {
            OnRandomPkTimer listener = (OnRandomPkTimer)obj;
            listener.onPkEndSuccess();
        }
    }

    private void dispatchPkEndTimer(String rs) {
        for (Object obj : timerListeners) {
            OnRandomPkTimer listener = (OnRandomPkTimer)obj;
            listener.onPkEndTimer(rs);
        }
    }

    /**
     * Entering a PK stops the counting task, posts onPking to listeners and reports pkId to the
     * server, whose answer is ignored.
     */
    private void startRandomPkRequest() {
        if (pkTimerTask != null) {
            pkTimerTask.cancel();
            pkTimerTask = null;
        }
        mainHandler.post(() -> dispatchPking());
        LiveNetManager.get(CommonAppContext.getTopActivity()).startRandomPK(pkId, new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean still) {
            }


            @Override
            public void onError(String errorInfo) {
            }
        });
    }

    // 退出 PK 倒计时：每秒递减，归零时结束 PK 并调用 handlePkEndSuccess
    private TimerTask createExitTask() {
        return new TimerTask() {
            // The TimerTask runs on the Timer thread; each tick is handed to the main looper, so
            // the countdown and callbacks happen there.
            Handler tickHandler = new Handler(Looper.getMainLooper());

            private void tickExitCountdown() {
                exitCountdown--;
                dispatchPkEndTimer(exitCountdown + "");

                // Scheduled with no delay and a one-second period, the first tick reports 10 and
                // the tick reporting 0 comes about 10 seconds after exitPk; that tick ends the PK
                // and cancels this task.
                if (exitCountdown == 0) {
                    end();
                    handlePkEndSuccess();
                    cancel();
                    exitTimer.cancel();
                    exitTask = null;
                }
            }

            @Override
            public void run() {
                tickHandler.post(() -> tickExitCountdown());
            }
        };
    }


    // 触发退出流程：已在退出中(4)则忽略；否则通知回调 onPkEndStart，状态设为 4 并启动 11 秒退出倒计时
    public void exitPk() {
        if (status == 4) return;
        dispatchPkEndStart();
        status = 4;
        exitCountdown = 11;
        exitTask = createExitTask();
        // Each exit uses a new Timer; cancelling exitTask stops its ticks.
        exitTimer = new Timer();
        exitTimer.schedule(exitTask, 0, 1000);
    }

    public String getExitTimer() {
        return exitCountdown + "";
    }

    public int getStatus() {
        return status;
    }


    public boolean isExiting() {
        return status == 4;
    }

    public boolean isRequestPk() {
        return status == 0;
    }

    public void setLivePk(String livePk) {
        this.livePk = livePk;
    }




    public  void release() {
        status = -1;
        if (null != pkTimerTask) pkTimerTask.cancel();
        if (null != pkTimer) pkTimer.cancel();
        if (null != exitTask) exitTask.cancel();
        if (null != exitTimer) exitTimer.cancel();
        this.timerListeners.clear();
        rankPkInfo = null;
        loadRankPkInfo();
        pkId = null;
        // 移除尚未执行的匹配请求
        mainHandler.removeCallbacks(requestPkRunnable);
    }

    public  boolean isRandomModel() {
        // Requesting, in-PK and exiting count as random mode; -1, 2 and 3 do not.
        boolean randomMode = status == 1 ||status == 0|| status == 4;
        Log.i("随机PK", "isRandomModel: "+randomMode + " status = "+ status);
        return randomMode;


    }



    // 根据 PK 状态切换：1 开始 PK，2 停止计时，3 重新安排匹配
    public void setPkStatus(int pkStatus) {
        if (!isRandomModel()) {
            return;
        }
        // Together with the check above, only status 0 or 1 can get past here.
        if (status == -1 || status == 4) return;
        // Stored before the switch, so after case 3 status is 3, isRandomModel turns false and
        // further setPkStatus calls are ignored until requestRandomPk sets status back to 0.
        status = pkStatus;
        switch (pkStatus) {
            case 1:
                startRandomPkRequest();
                break;
            case 2:
                // 停止计时定时器并通知回调 onPkEnd
                stopPkTimer();
                break;
            case 3:
                // 对方拒绝：5 秒后重新请求匹配
                scheduleRandomPkRequest();
                break;
            default:
                break;
        }
    }

    // 计时任务：秒级累加，每满 60 秒归零并递增分钟，通过 dispatchTimerTick 通知所有 OnRandomPkTimer 更新 UI
    private void createPkTimerTask() {
        // Keeps an existing task. start nulls it first so a fresh task with isBegin false is
        // built, because a cancelled TimerTask cannot be scheduled again.
        if (pkTimerTask != null) return;
        pkTimerTask = new TimerTask() {
            boolean isBegin = false;
            private void dispatchTimerTick() {
                for (Object obj : timerListeners) {
                    OnRandomPkTimer listener = (OnRandomPkTimer)obj;
                    listener.onTimer(getTimer());
                }
                // 首次计时时安排一次随机匹配请求
                if (!isBegin) {
                    scheduleRandomPkRequest();
                    isBegin = true;
                }

            }

            @Override
            public void run() {
                // Counts on the Timer thread; e.g. from 00:59 the next tick makes seconds 60,
                // which wraps to minutes 1 and seconds 0, giving 01:00.
                seconds = seconds + 1;
                if (seconds % 60 == 0) {
                    minutes = minutes + 1;
                    seconds = 0;
                }
                mainHandler.post(() -> dispatchTimerTick());
            }
        };
    }

    /**
     * Refuses while in a PK (with a toast) or while exiting; otherwise each call restarts counting
     * from 00:00 on a new Timer.
     */
    public boolean start() {
        if (status == 1) {
            ToastUtil.show("PK中");
            return false;
        }
        if (status == 4) return false;
        if (pkTimerTask != null) pkTimerTask.cancel();
        this.pkTimerTask = null;
        createPkTimerTask();
        resetTimerValues();
        if (pkTimer != null) pkTimer.cancel();
        pkTimer = new Timer();
        pkTimer.schedule(this.pkTimerTask, 0, 1000);
        return true;
    }


    public  String getTimer() {
        // Zero-padded mm:ss, e.g. minutes 3 and seconds 7 give 03:07; both fields are -1 before
        // the first tick.
        return String.format(Locale.CHINA,"%02d:%02d",minutes,seconds);
    }


    /**
     * Callback base with empty default bodies, so a listener overrides only the events it needs.
     */
    public abstract static class OnRandomPkTimer {

        public void onTimer(String time) {

        }
        public void onRefuse() {

        }
        public void onPking() {

        }

        public void onPkEnd() {

        }
        public void onStartPK(String pkId) {

        }

        public void onPkEndStart() {

        }
        public void onPkEndSuccess() {

        }

        public void onPkEndTimer(String pkId) {

        }
    }

    // 加载排位 PK 配置，结果存入 rankPkInfo 供 isRankModel() 判断当前是否处于排位 PK 时段
    private void loadRankPkInfo(){
        LiveNetManager.get(CommonAppContext.getTopActivity()).getRankPkInfoBean(new HttpCallback<RankPkInfoBean>() {
            @Override
            public void onSuccess(RankPkInfoBean bean) {
                rankPkInfo = bean;
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    public boolean isRankModel() {
        // False until the rank info request has succeeded.
        if (rankPkInfo==null)
            return false;
        return rankPkInfo.isRankPKTime();
    }
}
