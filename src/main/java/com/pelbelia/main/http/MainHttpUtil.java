package com.pelbelia.main.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.GoogleBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.interfaces.CommonCallback;

import java.io.File;

/**
 * The services of the main screens (sign-in, account, home lists, "Me", community gifts), called
 * through HttpClient. The tag of each request is the name its screen cancels it by.
 */
public class MainHttpUtil {

    public static void cancel(String tag) {
        HttpClient.getInstance().cancel(tag);
    }

    /** Phone and password sign-in. */
    public static void login(String phone, String pwd, String deviceId, HttpCallback callback) {
        HttpClient.getInstance().post("Login.userLogin", "setLoginInfo", callback, "user_login", phone,
                "user_pass", pwd, "uuid_Device", deviceId);
    }

    /** Sign-in with a Facebook, Google, Twitter or LINE account; the invite ids come from OpenInstall. */
    public static void loginByThird(String inviteUid, String openid, String adminId, String deviceId, String nicename,
                                    String avatar, String type, HttpCallback callback) {
        HttpClient.getInstance().post("Login.userLoginByThird", "loginByThird", callback, "openid", openid,
                "type", type, "nicename", nicename, "avatar", avatar, "uuid_Device", deviceId, "invite_uid", inviteUid,
                "admin_id", adminId);
    }

    /** Sends a code to the phone, after the captcha gave its ticket and randstr. */
    public static void getRegisterCode(String ticket, String randstr, String phone, int areaCode, HttpCallback callback) {
        HttpClient.getInstance().get("Login.getCode", "getRegisterCode", callback, "ticket", ticket, "randstr", randstr,
                "mobile", phone, "area_code", areaCode);
    }

    public static void findPwd(String phone, String pwd, String pwd2, String code, HttpCallback callback) {
        HttpClient.getInstance().post("Login.userFindPass", "findPwd", callback, "user_login", phone, "user_pass", pwd,
                "user_pass2", pwd2, "code", code);
    }

    /** Binds a phone and password to an account signed in by a third party (uid and token not stored yet). */
    public static void bindPhone(String phone, int areaCode, String uid, String token, String pwd, String pwd2, String code,
                                 HttpCallback callback) {
        HttpClient.getInstance().post("Login.bindPhone", "register", callback, "mobile", phone, "area_code", areaCode,
                "uid", uid, "token", token, "user_pass", pwd, "user_pass2", pwd2, "code", code);
    }

    /** Moves the account to another phone. */
    public static void updateBindMobile(String phone, int areaCode, String uid, String token, String code, HttpCallback callback) {
        HttpClient.getInstance().post("Login.updateBindMobile", "register", callback, "mobile", phone,
                "area_code", areaCode, "uid", uid, "token", token, "code", code);
    }

    public static void modifyPwd(String oldPwd, String pwd, String pwd2, HttpCallback callback) {
        HttpClient.getInstance().post("User.updatePass", "modifyPwd", callback, "oldpass", oldPwd, "pass", pwd,
                "pass2", pwd2);
    }

    /**
     * The signed-in user with the items of the "Me" page (its list); both are kept in
     * CommonAppConfig. The callback gets null when the server refuses.
     */
    public static void getBaseInfo(final CommonCallback<UserBean> callback) {
        HttpClient.getInstance().get("User.getBaseInfo", "getBaseInfo")
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        UserBean bean = null;
                        if (code == 0 && info.length > 0) {
                            JSONObject obj = JSON.parseObject(info[0]);
                            bean = JSON.parseObject(info[0], UserBean.class);
                            CommonAppConfig.getInstance().setUserBean(bean);
                            CommonAppConfig.getInstance().setUserItemList(obj.getString("list"));
                        }
                        if (callback != null) {
                            callback.callback(bean);
                        }
                    }

                    @Override
                    public void onError() {
                        if (callback != null) {
                            callback.callback(null);
                        }
                    }
                });
    }

    /** fields: a JSON object of the profile fields to change. */
    public static void updateFields(String fields, HttpCallback callback) {
        HttpClient.getInstance().post("User.updateFields", "updateFields", callback, "fields", fields);
    }

    public static void updateAvatar(File file, HttpCallback callback) {
        HttpClient.getInstance().post("User.updateAvatar", "updateAvatar", callback, "file", file);
    }

    public static void getBalance(HttpCallback callback) {
        HttpClient.getInstance().get("User.getUserBalance", "getBalance", callback);
    }

    /** Whether Google payment is offered (is_hide). */
    public static void getGoogle(final CommonCallback<GoogleBean> callback) {
        HttpClient.getInstance().get("Charge.getGoogle", "getGoogle")
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0 && info.length > 0) {
                            callback.callback(JSON.parseObject(info[0], GoogleBean.class));
                        }
                    }
                });
    }

    /** Tells the server of a Huawei purchase. */
    public static void hwNotify(String purchaseData, String signature, String tradeNo, HttpCallback callback) {
        HttpClient.getInstance().post("Charge.notifyHuawei", "hwNotify", callback, "purchase_data", purchaseData,
                "signature", signature, "trade_no", tradeNo);
    }

    public static void getMyImpress(HttpCallback callback) {
        HttpClient.getInstance().get("User.getMyImpress", "getMyImpress", callback);
    }

    /** info[0]: the customer-service page address. */
    public static void getCustomerService(HttpCallback callback) {
        HttpClient.getInstance().get("Home.getCustomerService", "getCustomerService", callback);
    }

    /** info[0]: {slide: banners, list: rooms}. */
    public static void getHot(int p, HttpCallback callback) {
        HttpClient.getInstance().get("Home.getHot", "getHot", callback, "p", p);
    }

    /** The rooms of a category, in the same form as getHot. */
    public static void getClassLive(int classId, int p, HttpCallback callback) {
        HttpClient.getInstance().get("Home.getClassLive", "getClassLive", callback, "liveclassid", classId, "p", p);
    }

    /** The followed anchors' rooms. */
    public static void getHomeFollow(int p, HttpCallback callback) {
        HttpClient.getInstance().get("Home.getFollow", "Home.getFollow", callback, "p", p);
    }

    /** Rooms picked for the user. */
    public static void getRandom(int p, HttpCallback callback) {
        HttpClient.getInstance().get("Home.getRandom", "getRandom", callback, "p", p);
    }

    public static void getNear(int p, HttpCallback callback) {
        HttpClient.getInstance().get("Home.getNearby", "getNear", callback,
                "city", CommonAppConfig.getInstance().getCity(), "p", p);
    }

    /** Rooms with red packets. */
    public static void getRedPacket(int p, HttpCallback callback) {
        HttpClient.getInstance().get("Home.getRedPacket", "getRedPacket", callback, "p", p);
    }

    /** Profit ranking of anchors; type: "day" or "week". */
    public static void profitList(String type, int p, HttpCallback callback) {
        HttpClient.getInstance().get("Home.profitList", "profitList", callback, "type", type, "p", p);
    }

    /** Contribution ranking of users; type: "day" or "week". */
    public static void consumeList(String type, int p, HttpCallback callback) {
        HttpClient.getInstance().get("Home.consumeList", "consumeList", callback, "type", type, "p", p);
    }

    /** Blind-box ranking; type: "day" or "week". */
    public static void blindBoxList(String type, int p, HttpCallback callback) {
        HttpClient.getInstance().get("Home.blindBoxList", "blindBoxList", callback, "type", type, "p", p);
    }

    /** The gifts that can be sent to a community post. */
    public static void getDynamicGiftInfo(HttpCallback callback) {
        HttpClient.getInstance().get("Dynamic.getGiftInfo", "getDynamicGiftInfo", callback);
    }

    /** The gifts a community post received. */
    public static void getDynamicSendGiftList(String dynamicId, int p, HttpCallback callback) {
        HttpClient.getInstance().get("Dynamic.getSendGiftList", "getDynamicSendGiftList", callback,
                "dynamicid", dynamicId, "p", p);
    }

    public static void sendDynamicGift(String dynamicId, int count, String giftId, HttpCallback callback) {
        HttpClient.getInstance().get("Dynamic.sendGift", "sendDynamicGift", callback, "dynamicid", dynamicId,
                "giftcount", count, "giftid", giftId);
    }
}
