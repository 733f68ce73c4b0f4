/*
 * Static wrappers for server services used across screens; each is sent through HttpClient with a
 * fixed tag that cancel can later use to drop it. setAttention also parses the reply and
 * broadcasts the new follow state on the default EventBus.
 */
package com.pelbelia.common.http;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.event.FollowEvent;
import com.pelbelia.common.interfaces.CommonCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * Services shared by several screens.
 */
public class CommonHttpUtil {

    public static void cancel(String tag) {
        HttpClient.getInstance().cancel(tag);
    }

    /** Follows or unfollows touid; hands over and posts the new state (1 followed, 0 not). */
    public static void setAttention(final String touid, final CommonCallback<Integer> callback) {
        // The tag "setAttention" is the string cancel needs to stop this request.
        HttpClient.getInstance().get("User.setAttents", "setAttention")
                .params("touid", touid)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // A nonzero code or an empty info array ends here silently: no event is
                        // posted and callback is not called.
                        if (code == 0 && info.length > 0) {
                            // info[0] is the JSON text of the reply object; getIntValue yields 0
                            // when "isattent" is missing.
                            int isAttention = JSON.parseObject(info[0]).getIntValue("isattent");
                            // The event reaches every subscriber before callback runs, so screens
                            // other than the caller learn the new state too.
                            EventBus.getDefault().post(new FollowEvent(touid, isAttention));
                            if (callback != null) {
                                callback.callback(isAttention);
                            }
                        }
                    }
                });
    }

    public static void getUserBaseinfo(String touid, HttpCallback callback) {
        HttpClient.getInstance().get("User.getUserBaseinfo", "getUserBaseinfo", callback, "touid", touid);
    }

    /** Checks a Google Play purchase with the server. */
    public static void Google_sec_pay(String purchaseToken, String orderId, String tradeNo, HttpCallback callback) {
        // Service name and tag are the same string, so cancel("Charge.Google_sec_pay") stops this
        // request.
        HttpClient.getInstance().get("Charge.Google_sec_pay", "Charge.Google_sec_pay", callback,
                "purchase_token", purchaseToken, "order_id", orderId, "trade_no", tradeNo);
    }

    public static void notifyGoogle(String orderId, String purchaseToken, String productId, String orderNo, String adid,
                                    HttpCallback callback) {
        HttpClient.getInstance().get("Charge.notifyGoogle", "Charge.notifyGoogle", callback, "order_id", orderId,
                "purchase_token", purchaseToken, "product_id", productId, "orderno", orderNo, "adid", adid);
    }
}
