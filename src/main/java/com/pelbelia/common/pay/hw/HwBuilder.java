/*
 * Forwards in-app purchase calls (pay, fetching a payment result, consume) to a class looked up by
 * name through the activity's class loader, so no compile-time reference to that class is needed.
 * Every call loads the class, builds a fresh instance with the activity and invokes the same-named
 * method on it. Only the activity is kept between calls, and every failure is printed and
 * swallowed.
 */
package com.pelbelia.common.pay.hw;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class HwBuilder {

    /**
     * Supplies both the class loader used for the lookup and the single constructor argument.
     */
    private Activity activity;

    public HwBuilder(Activity activity) {

        this.activity = activity;
    }


    /**
     * 消耗商品
     */
    public void consume() {

        try {
            Class<?> dynamicClass = activity.getClassLoader().loadClass("com.vallelio.lib_huawei.utils.HuaWeiPayManage");//反射类
            Constructor constructor = dynamicClass.getConstructor(Activity.class);
            Object obj = constructor.newInstance(activity);

            final Method hello = obj.getClass().getMethod("consume");
            // A new instance is built per call, so instance fields set during pay are not visible
            // here.
            hello.invoke(obj);

        } catch (final Exception e) {
            // Lookup failures and exceptions thrown by the target (wrapped in
            // InvocationTargetException) end here, and the caller gets no signal.
            e.printStackTrace();

        }
    }

    /**
     * 获取支付结果
     */
    public JSONObject getPayResult(final Intent data) {

        try {
            Class<?> dynamicClass = activity.getClassLoader().loadClass("com.vallelio.lib_huawei.utils.HuaWeiPayManage");//反射类
            Constructor constructor = dynamicClass.getConstructor(Activity.class);
            Object obj = constructor.newInstance(activity);

            final Method hello = obj.getClass().getMethod("getPayResult", Intent.class);
            // A non-JSONObject return throws ClassCastException, which is caught below.
            JSONObject jsonObject = (JSONObject) hello.invoke(obj, data);
            return jsonObject;

        } catch (final Exception e) {
            e.printStackTrace();

        }
        // Null covers a failed lookup, a failed invocation, a failed cast, or a target that
        // returned null.
        return null;
    }

    /**
     * 商品购买
     */
    public void pay(String productID) {


        try {
            Class<?> dynamicClass = activity.getClassLoader().loadClass("com.vallelio.lib_huawei.utils.HuaWeiPayManage");//反射类
            Constructor constructor = dynamicClass.getConstructor(Activity.class);
            Object obj = constructor.newInstance(activity);

            final Method hello = obj.getClass().getMethod("pay", String.class);
            hello.invoke(obj, productID);

        } catch (final Exception e) {
            e.printStackTrace();

        }
    }


}
