/*
 * Reaches the login, billing and Firebase helper classes in com.vallelio.lib_google.utils by
 * reflection. Each method loads a class through the activity's or context's class loader,
 * constructs it and invokes a method by name, so this class has no compile-time dependency on
 * them. The shared field manager holds the most recently built helper. getGoogleService,
 * initGooglePay, queryPurchasesAsync, initFireToken, setFirebaseCrashData and the token poll
 * replace it, while getAdid, purchase, setBillingListener and setQueryPurchaseListener call into
 * whatever it holds. The billing helper must therefore be built last before a purchase. Results
 * that arrive later are polled every second with a Timer, and most failures are printed and turned
 * into default values.
 */
package com.pelbelia.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelbelia.common.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class GoogleUtils {

    /**
     * Only the billing poll is stored here, so a new setBillingListener call can cancel the old
     * one.
     */
    Timer timer;
    /**
     * Only one of activity and context is set, depending on the constructor. Activity-based
     * methods need the first, and initializeApp and setFirebaseCrashData need a Context.
     */
    Activity activity;
    Context context;
    public static GoogleUtils instance;
    /**
     * Replaced by several methods, so its class depends on which of them ran last.
     */
    Object manager;//反射创建的管理类实例


    //谷歌系列
    //获取登录的信息 参考   GoogleManage
    //获取支付信息 参考    GoogleBillingManage
    //Firebase 参考   FirebaseManage
    public static GoogleUtils newInstance(Activity activity) {
        // Only the first call of either overload builds the instance; later arguments are ignored.
        // An instance first made from a Context therefore has no activity.
        if (instance == null) {
            instance = new GoogleUtils(activity);
        }
        return instance;
    }

    public GoogleUtils(Activity activity) {
        this.activity = activity;
    }

    public static GoogleUtils newInstance(Context context) {
        if (instance == null) {
            instance = new GoogleUtils(context);
        }
        return instance;
    }

    public GoogleUtils(Context context) {
        this.context = context;
    }

    /**
     * 获取 adid
     */
    public String getAdid() {
        try {
            // The new billing object is only used to find the method. The call goes to manager, so
            // the result comes from whichever helper manager holds. A null or foreign manager, or
            // any other failure, yields "".
            Class<?> cls2 = this.activity.getClassLoader().loadClass("com.vallelio.lib_google.utils.GoogleBillingManage");
            Constructor<?> c2 = cls2.getConstructor(new Class[]{Activity.class});
            Object loginInstance = c2.newInstance(new Object[]{this.activity});
            Class<?> cls1 = loginInstance.getClass();
            Method method1 = cls1.getMethod("getAdid");
            return (String) method1.invoke(manager);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * google play是否安装等
     */
    public boolean getGoogleService() {
        // Replaces manager with a fresh billing helper and returns false on any failure.
        boolean aBoolean = false;
        try {
            Class<?> cls2 = this.activity.getClassLoader().loadClass("com.vallelio.lib_google.utils.GoogleBillingManage");
            Constructor<?> c2 = cls2.getConstructor(new Class[]{Activity.class});
            manager = c2.newInstance(new Object[]{this.activity});
            Class<?> cls1 = manager.getClass();
            Method method1 = cls1.getMethod("getGoogleService");
            aBoolean = (boolean) method1.invoke(manager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aBoolean;
    }

    /**
     * 跳转Google
     */
    public Intent getIntent() {
        // Unlike the other methods, a failure here is rethrown as a RuntimeException.
        Intent intent;
        try {
            Class<?> cls1 = this.activity.getClassLoader().loadClass("com.vallelio.lib_google.utils.GoogleManage");
            Constructor<?> c1 = cls1.getConstructor(new Class[]{Activity.class});
            Object loginInstance = c1.newInstance(new Object[]{this.activity});
            Class<?> cls2 = loginInstance.getClass();
            Method method1 = cls2.getMethod("googleLogin");
            intent = (Intent) method1.invoke(loginInstance);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return intent;
    }

    /**
     * 返回登录的code JSONObject
     */
    public JSONObject getLoginResult(Intent data) {
        // Returns null if the helper cannot be reached or the call fails.
        JSONObject object = null;
        try {
            Class<?> cls1 = this.activity.getClassLoader().loadClass("com.vallelio.lib_google.utils.GoogleManage");
            Constructor<?> c1 = cls1.getConstructor(new Class[]{Activity.class});
            Object loginInstance = c1.newInstance(new Object[]{this.activity});
            Class<?> cls2 = loginInstance.getClass();
            Method method1 = cls2.getMethod("getLoginResult", Intent.class);
            object = (JSONObject) method1.invoke(loginInstance, data);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }


    /**
     * 初始化 Firebase token
     */
    public void initFireToken(Activity activity) {
        // Uses the parameter, not the field, and leaves a Firebase helper in manager. A later
        // purchase would then call into that helper.
        try {
            Class<?> cls1 = activity.getClassLoader().loadClass("com.vallelio.lib_google.utils.FirebaseManage");
            Constructor<?> c1 = cls1.getConstructor(new Class[]{Activity.class});
            manager = c1.newInstance(new Object[]{activity});

            Class<?> cls2 = manager.getClass();
            Method method1 = cls2.getMethod("initToken");
            method1.invoke(manager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化pay
     */
    public void initGooglePay() {
        try {
            Class<?> cls2 = this.activity.getClassLoader().loadClass("com.vallelio.lib_google.utils.GoogleBillingManage");
            Constructor<?> c2 = cls2.getConstructor(new Class[]{Activity.class});
            manager = c2.newInstance(new Object[]{this.activity});
            Class<?> cls1 = manager.getClass();
            Method method1 = cls1.getMethod("initGooglePay");
            method1.invoke(manager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化 Firebase
     */
    public void initializeApp(Context context) {
        // Builds a separate Firebase helper from the Context and does not store it in manager.
        try {
            Class<?> cls1 = context.getClassLoader().loadClass("com.vallelio.lib_google.utils.FirebaseManage");
            Constructor<?> c1 = cls1.getConstructor(new Class[]{Context.class});
            Object loginInstance = c1.newInstance(new Object[]{context});
            Class<?> cls2 = loginInstance.getClass();
            Method method1 = cls2.getMethod("initializeApp");
            method1.invoke(loginInstance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发起支付
     *
     * @param orderId 订单号id
     */
    public void purchase(String orderId) {
        // Needs manager to be a billing helper, for example from initGooglePay. A null manager
        // ends in a printed exception and no purchase.
        try {
            Class<?> cls1 = this.manager.getClass();
            Method method = cls1.getMethod("checkSku", String.class);
            method.invoke(this.manager, orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 消耗信息
     */
    public void queryPurchasesAsync() {
        // Builds a new billing helper, keeps it in manager and asks it to consume all purchases.
        try {
            Class<?> cls2 = this.activity.getClassLoader().loadClass("com.vallelio.lib_google.utils.GoogleBillingManage");
            Constructor<?> c2 = cls2.getConstructor(new Class[]{Activity.class});
            manager = c2.newInstance(new Object[]{this.activity});
            Class<?> cls1 = manager.getClass();
            Method method1 = cls1.getMethod("consumeAll");
            method1.invoke(manager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取支付信息
     */
    public void setBillingListener(GoogleBillingListener listener) {
        // Only one billing poll runs at a time; the previous timer is stopped first.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        try {
            // Called once on the current manager; the first poll comes 1000 ms later.
            Method method3 = manager.getClass().getMethod("initResultCode");
            method3.invoke(manager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    Method method3 = manager.getClass().getMethod("getPayResult");
                    JSONObject object = (JSONObject) method3.invoke(manager);
                    // Code 0 reports success and 1 or 2 report failure with the pay_cancel or
                    // pay_fail text. Any other code keeps the poll running. The listener is called
                    // on the Timer's background thread.
                    int resultCode = object.getInt("resultCode");
                    String resultToken = object.getString("resultToken");
                    String resultOrderId = object.getString("resultOrderId");
                    if (resultCode == 0) {
                        timer.cancel();
                        listener.onPaySuccess(resultToken, resultOrderId);
                    } else if (resultCode == 1) {
                        timer.cancel();
                        listener.onPayFailed(activity.getString(R.string.pay_cancel));

                    } else if (resultCode == 2) {
                        timer.cancel();
                        listener.onPayFailed(activity.getString(R.string.pay_fail));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // First check after one second, then one every second until a final code arrives.
        timer.schedule(timerTask, 1000, 1000);
    }


    public interface GoogleBillingListener {
        void onPaySuccess(String resultToken, String resultOrderId);

        void onPayFailed(String errorMsg);

    }

    /**
     * Needs an instance made with a Context; otherwise the null context fails and is printed. The
     * new Firebase helper replaces manager.
     */
    public void setFirebaseCrashData(String phone, String ip, String userid, String adid, String packageName, String country,
                                     String deviceid, String googleAAd, String ext_str) {
        try {
            Class<?> cls5 = context.getClassLoader().loadClass("com.vallelio.lib_google.utils.FirebaseManage");
            Constructor<?> c5 = cls5.getConstructor(new Class[]{Context.class});
            manager = c5.newInstance(new Object[]{context});

            Method method3 = manager.getClass().getMethod("setFirebaseCrashData", String.class,
                    String.class, String.class, String.class,
                    String.class, String.class, String.class,
                    String.class, String.class);
            method3.invoke(manager, phone, ip, userid, adid, packageName, country,
                    deviceid, googleAAd, ext_str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * fb的token回调
     */
    public interface FirebaseTokenListener {
        void onResultToken(String token);
    }


    /**
     * Uses its own local Timer, separate from the billing poll. Every tick builds a new Firebase
     * helper into manager and asks for a token. It stops only once the token is non-empty, so an
     * empty token keeps it polling.
     */
    public void setFirebaseTokenListener(Activity activity, FirebaseTokenListener firebaseTokenListener) {
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    Class<?> cls1 = activity.getClassLoader().loadClass("com.vallelio.lib_google.utils.FirebaseManage");
                    Constructor<?> c1 = cls1.getConstructor(new Class[]{Activity.class});
                    manager = c1.newInstance(new Object[]{activity});
                    Method method3 = manager.getClass().getMethod("getToken");
                    String token = (String) method3.invoke(manager);
                    if (!StringUtil.isEmpty(token)) {
                        firebaseTokenListener.onResultToken(token);
                        timer.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        timer.schedule(timerTask, 1000, 1000);
    }


    public interface QueryPurchasesListener {
        void onResult(JSONObject jsonObject);
    }

    /**
     * Polls the current manager's getQuerySize once a second. -1 keeps waiting, and any other
     * value hands the whole JSON object to the listener on the Timer thread and stops.
     */
    public void setQueryPurchaseListener(Activity activity, QueryPurchasesListener queryPurchasesListener) {
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    Method method3 = manager.getClass().getMethod("getQuerySize");
                    JSONObject jsonObject = (JSONObject) method3.invoke(manager);
                    DebugLog.e("setQueryPurchaseListenersetQueryPurchaseListener__" + jsonObject.getInt("querySize"));
                    if (jsonObject.getInt("querySize") != -1) {
                        queryPurchasesListener.onResult(jsonObject);
                        timer.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        timer.schedule(timerTask, 1000, 1000);
    }
}
