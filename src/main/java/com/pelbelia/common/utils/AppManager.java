/*
 * Tracks live activities in one static stack so any code can find or finish them. addActivity
 * pushes activities and keeps one instance per class, and the lookups scan from the oldest entry,
 * matching either the exact class or a substring of the simple class name. getLastActivity prunes
 * finished entries from the top, and finishActivity removes what it finishes. The bulk finish
 * methods only call finish, while finishAllActivity and clear empty the stack.
 */
package com.pelbelia.common.utils;

import android.app.Activity;

import com.pelbelia.common.manager.OpenAdManager;

import java.util.Stack;

/**
 * 维护activity列表
 */
public class AppManager {

    /**
     * Static, so every AppManager shares it; each constructor call replaces it with a new empty
     * stack.
     */
    private static Stack activityStack; // Activity 栈

    public static class SingleApp {
        /**
         * Built when SingleApp is first loaded, which the first call to getInstance triggers.
         */
        public static AppManager instance = new AppManager();
    }

    /**
     * 单一实例
     */
    public static AppManager getInstance() {
        return SingleApp.instance;
    }

    public AppManager() {
        activityStack = new Stack();
    }


    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack();
        }
        // Removing the older instance of the same class first means that adding an activity again
        // moves it to the top.
        if (getActivity(activity.getClass()) != null) {
            activityStack.remove(getActivity(activity.getClass()));
        }
        activityStack.add(activity);
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity getLastActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        Activity activity = (Activity) activityStack.lastElement();
        // Drops a null or finishing top entry and recurses until it reaches a live activity or an
        // empty stack.
        if (activity == null || activity.isFinishing()) {
            activityStack.remove(activity);
            return getLastActivity();
        }
        return activity;
    }

    public Activity getMainActivity() {
        for (Object activity : activityStack) {
            // Scans from the bottom, so the earliest-added match wins; falls back to the top live
            // activity when nothing matches.
            if (((Activity) activity).getClass().getSimpleName().contains("MainActivity")) {
                return (Activity) activity;
            }
        }
        return getLastActivity();
    }

    public Activity getLiveActivity() {
        for (Object activity : activityStack) {
            if (((Activity) activity).getClass().getSimpleName().contains("LiveActivity")) {
                return (Activity) activity;
            }
        }
        return null;

    }



    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            activityStack.remove(activity);
        }
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Class<?> cls) {
        for (Object activity : activityStack) {
            if (((Activity) activity).getClass().equals(cls)) {
                finishActivity((Activity) activity);
                // Stopping after the first match ends the loop right after finishActivity removes
                // an element from the stack being iterated, which would make the stack's fail-fast
                // iterator throw on the next step.
                break;
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        if (activityStack != null) {
            for (Object activity : activityStack) {
                ((Activity) activity).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 是否是MainActivity
     */
    public boolean isMainActivity() {
        Activity activity = getLastActivity();
        if (activity == null) {
            return false;
        }
        return activity.getClass().getSimpleName().contains("MainActivity");
    }

    /**
     * 是否是直播页面
     */
    public boolean isLiveActivity() {
        Activity activity = getLastActivity();
        if (activity == null) {
            return false;
        }
        // Matches a narrower name than getLiveActivity, which accepts any simple name containing
        // LiveActivity.
        return activity.getClass().getSimpleName().contains("LiveAudienceActivity");
    }

    /**
     * 退出应用程序
     */
    public void AppExit() {
        try {
            finishAllActivity();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
        }
    }

    /**
     * 获取指定的Activity
     */
    public static Activity getActivity(Class<?> cls) {
        if (activityStack != null)
            for (Object activity : activityStack) {
                if (((Activity) activity).getClass().equals(cls)) {
                    return (Activity) activity;
                }
            }
        return null;
    }

    /**
     * 获取指定name的Activity
     */
    public static Activity getActivity(String name) {
        for (Object activity : activityStack) {
            if (((Activity) activity).getClass().getSimpleName().contains(name)) {
                return (Activity) activity;
            }
        }
        return null;
    }

    /**
     * 结束所有Activity除了
     */
    public void finishOthersActivity(Class<?> cls) {
        if (activityStack != null) {
            for (Object activity : activityStack) {
                // Finished activities stay in the stack until they are removed or getLastActivity
                // prunes them.
                if (!((Activity) activity).getClass().equals(cls)) {

                    ((Activity) activity).finish();
                }
            }
        }
    }

    /**
     * 返回所有Activity
     */
    public Stack<Activity> getAllActivityStacks() {
        // Returns the live stack itself, so changes made by the caller affect the manager.
        return activityStack;
    }

    public static void runDebugCode(Runnable runnable) {
    }

    public void clear() {
        activityStack.clear();
        OpenAdManager.getInstance().clear();
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }
}
