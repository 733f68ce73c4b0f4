/*
 * Keeps the signed-in user and a set of per-device preferences in BaseCacheManager storage through
 * one shared instance. The user lives in memory in userInfo, is loaded lazily from cached JSON,
 * and is written back (also mirrored to SpUtil under "userInfo") whenever it is refreshed. The
 * token field carries the login token across those refreshes. setupLoginUser must run first after
 * login, because it sets userInfo and posts the instructor check, which reads the user's id and
 * token. logout clears the user-related keys, drops the instance and closes the IM, messaging and
 * floating-window pieces.
 */
package com.pelbelia.common.manager;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.event.DataUserInfoEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.manager.base.BaseCacheManager;
import com.pelbelia.common.manager.imrongcloud.MessageIMManager;
import com.pelbelia.common.manager.imrongcloud.RongcloudIMManager;
import com.pelbelia.common.utils.MobclickAgent;
import com.pelbelia.common.utils.SpUtil;
import com.pelbelia.common.views.floatingview.APPEasyFloat;

import com.alibaba.fastjson.JSONObject;

import java.util.Locale;
import com.alibaba.fastjson.JSON;
import com.lzf.easyfloat.EasyFloat;

/**
 * 用户缓存管理类
 */

public class IMLoginManager extends BaseCacheManager {

    private static IMLoginManager instance;
    /**
     * Keys into the BaseCacheManager store; renaming one leaves data saved under the old key
     * unreachable.
     */
    private final String userInfoKey = "keyUserInfo";
    private final String newUserGifKey = "isNewUserGif";
    private final String newUserOneKey = "isNewUserOne";

    private final String giftEffectKey = "giftEffect";
    private final String mountEffectKey = "mountEffect";
    private final String chatKey = "isChat";
    private final String slideKey = "isSlide";
    private final String floatKey = "is_float";

    private final String hintKey = "is_hint";
    private final String hint2Key = "is_hint2";

    private final String selectClarityKey = "selectClarity";
    private final String clarityKey = "clarity";

    private final String xiaJbgKey = "xiaJBG";

    private final String defaultBubbleUrlKey = "defaultBubbleUrl";

    private final String anchorSayKey = "anchorSay";
    private final String anchorCallMeKey = "anchorCallMe";

    private final String liveNotifyKey = "liveNotifySettings";
    private final String languageKey = "language";
    private final String gameKey = "key_game";
    private final String guardTypeKey = "key_GUARD_TYPE";

    /**
     * In-memory user; null until setupLoginUser or an upDataUserInfo call sets it, or until
     * getUserInfo finds a cached record.
     */
    private IMLoginModel userInfo;
    /**
     * Last known login token, stamped onto user records that are rebuilt from edits or server
     * replies.
     */
    private String token = "";
    /**
     * Context captured at construction; getLocaleLanguage reads the device locale from it and the
     * instructor check passes it to InstructorRemarkManager.
     */
    private Context context;

    private IMLoginManager(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The context argument is not used: the instance is always built from
     * CommonAppContext.sInstance.getBaseContext() and reused until logout sets it back to null.
     */
    public static IMLoginManager get(Context context) {
        if (instance == null) {
            instance = new IMLoginManager(CommonAppContext.sInstance.getBaseContext());
        }
        return instance;
    }

    /**
     * Counts a user as logged in when a record exists in memory or in the cache; the token itself
     * is not checked.
     */
    public static boolean isLogin(Context context) {
        return get(context).getUserInfo() != null;
    }

    //登录IMLoginModel
    public void setupLoginUser(IMLoginModel loginModel) {
        // Signs the profile in with the user id and then adopts the model. The token is taken only
        // when it is non-empty, so an earlier token survives a model that lacks one.
        MobclickAgent.onProfileSignIn(String.valueOf(loginModel.getId()));
        this.userInfo = loginModel;
        if (!TextUtils.isEmpty(loginModel.getToken())) {
            token = userInfo.getToken();
        }
        // The Handler is created lazily on the calling thread, so the first call needs a thread
        // with a Looper; posting runs the instructor query after this method returns.
        if (handler == null) {
            handler = new Handler();
        }
        handler.post(checkInstructorTask);
    }

    /**
     * Shared by setupLoginUser and checkInstructor and created by whichever of them runs first.
     */
    private Handler handler = null;

    /**
     * Re-runs the instructor query for the current user; userInfo must already be set, because the
     * task reads its id and token.
     */
    public void checkInstructor() {
        if (handler == null) {
            handler = new Handler();
        }
        handler.post(checkInstructorTask);
    }

    /**
     * Asks the server whether the current user is an instructor, sets isAdmin to "1" or "0" from
     * the first info entry, and on "1" also loads the instructor remarks.
     */
    private Runnable checkInstructorTask = new Runnable() {
        @Override
        public void run() {
            // 查询是否为指导员
            HttpClient.getInstance().get("User.isInstructor", "isInstructor")
                    .params("uid", userInfo.getId(), true)
                    .params("token", userInfo.getToken(), true)
                    .execute(new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            // Skips the flag update when the reply is empty or when logout cleared
                            // userInfo before the reply arrived.
                            if (info.length > 0 && userInfo != null) {
                                if ("1".equals(info[0])) {
                                    userInfo.setIsAdmin("1");
                                    //初始化指导员备注
                                    InstructorRemarkManager.get(context).getNetInstructorRemark();
                                } else {
                                    userInfo.setIsAdmin("0");
                                }
                            }
                            // Runs whatever the reply contains, so the user adopted in
                            // setupLoginUser is first persisted here, to both the cache and
                            // SpUtil.
                            put(userInfoKey, new Gson().toJson(userInfo));
                            SpUtil.getInstance().setStringValue("userInfo", new Gson().toJson(userInfo));
                        }
                    });
        }
    };

    /**
     * Parses the cached JSON on the first call after startup or logout. If the cached text holds
     * no record, Gson yields null and the method returns null, trying again on the next call.
     */
    public IMLoginModel getUserInfo() {
        if (userInfo == null) {
            userInfo = new Gson().fromJson(getString(userInfoKey), IMLoginModel.class);
            if (userInfo != null) {
                token = userInfo.getToken();
            }
        }
        return userInfo;
    }

    public void initChat(String isChat) {
        put(chatKey, isChat);
    }

    public boolean hintChat() {
        // Returns true only when the stored chat flag is exactly "0"; an unset flag gives false.
        return TextUtils.equals(getString(chatKey), "0");
    }

    public void initSlide(boolean isOff) {
        put(slideKey, isOff);
    }

    public boolean isSlide() {
        // Defaults to true until initSlide stores a value; isFloat follows the same rule with its
        // own key.
        return getBoolean(slideKey, true);
    }

    public void initFloat(boolean floatOff) {
        put(floatKey, floatOff);
    }

    public boolean isFloat() {
        return getBoolean(floatKey, true);
    }

    public boolean isGiftEffect() {
        // Gift effects, and mount effects below, default to on only from Android 8.0 (API 26)
        // onward, until the user sets them.
        return getBoolean(giftEffectKey, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);
    }

    public void setGiftEffect(boolean value) {
        put(giftEffectKey, value);
    }

    public boolean isMountEffect() {
        return getBoolean(mountEffectKey, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);
    }

    public void setMountEffect(boolean value) {
        put(mountEffectKey, value);
    }


    /**
     * 是否为新用户
     **/
    public void setNewUserGif(boolean isNew) {
        put(newUserGifKey, isNew);
    }

    public boolean isNewUserGif() {
        return getBoolean(newUserGifKey, false);
    }

    public boolean isisNewUserOne() {
        return getBoolean(newUserOneKey, false);
    }

    public void setisNewUserOne(boolean isNew) {
        put(newUserOneKey, isNew);
    }

    public void updateUserCoin() {
        // Updates coin, gold and yuanbao on the in-memory user only, with nothing written to the
        // cache. userInfo must be non-null when the reply arrives.
        HttpClient.getInstance().get("User.getUserBalance", "User.getUserBalance")
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            JSONObject obj = JSON.parseObject(info[0]);
                            String gold = obj.getString("gold");
                            String coin = obj.getString("coin");
                            String yuanbao = obj.getString("yuanbao");
                            userInfo.setCoin(obj.getLong("coin"));
                            userInfo.setGold(obj.getLong("gold"));
                            userInfo.setYuanbao(yuanbao);
                        }

                    }
                });
    }

    /**
     * Same as the no-argument form, but first hands the parsed first info entry to the listener at
     * position 0, before the user fields change.
     */
    public void updateUserCoin(OnItemClickListener<JSONObject> listener) {

        HttpClient.getInstance().get("User.getUserBalance", "User.getUserBalance")
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            JSONObject obj = JSON.parseObject(info[0]);
                            listener.onItemClick(obj, 0);
                            String gold = obj.getString("gold");
                            String coin = obj.getString("coin");
                            String yuanbao = obj.getString("yuanbao");
                            userInfo.setCoin(obj.getLong("coin"));
                            userInfo.setGold(obj.getLong("gold"));
                            userInfo.setYuanbao(yuanbao);
                        }
                    }
                });
    }


    //用户修改后需要调用
    public void upDataUserInfo(IMLoginModel loginModel) {
        // Replaces the user and, whenever a token is known, overwrites the model's token with it,
        // then saves the user to the cache and SpUtil.
        this.userInfo = loginModel;
        if (!TextUtils.isEmpty(token)) {
            userInfo.setToken(token);
        }
        put(userInfoKey, new Gson().toJson(userInfo));
        SpUtil.getInstance().setStringValue("userInfo", new Gson().toJson(userInfo));
    }

    //只更新用户基本信息
    public void upDataUserInfo(String userJson) {
        // Same flow as the model overload, starting from JSON text.
        this.userInfo = new Gson().fromJson(userJson, IMLoginModel.class);
        if (!TextUtils.isEmpty(token)) {
            this.userInfo.setToken(token);
        }
        put(userInfoKey, new Gson().toJson(userInfo));
        SpUtil.getInstance().setStringValue("userInfo", new Gson().toJson(userInfo));
    }

    //更新id、token信息
    public void upDataUserInfo() {
        // Rebuilds the user from the server using the uid and token stored in SpUtil. When no
        // token is stored it returns without sending a request or posting any event.
        String uid, token;
        String[] multiStringValue = SpUtil.getInstance().getMultiStringValue("uid", "token");
        uid = multiStringValue[0];
        token = multiStringValue[1];
        if (TextUtils.isEmpty(token)) return;
        HttpClient.getInstance().get("User.getBaseInfos", "getBaseInfo")
                .params("uid", uid)
                .params("token", token)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // On success the fresh record gets the stored token and DataUserInfoEvent
                        // reports true; otherwise the event reports false and the previous
                        // userInfo stays.
                        if (code == 0 && info.length > 0) {
                            userInfo = new Gson().fromJson(info[0], IMLoginModel.class);
                            if (!TextUtils.isEmpty(multiStringValue[1])) {
                                userInfo.setToken(multiStringValue[1]);
                            }
                            EventBus.getDefault().post(new DataUserInfoEvent().setUpDataSuccess(true));
                        } else {
                            EventBus.getDefault().post(new DataUserInfoEvent().setUpDataSuccess(false));
                        }

                        // Runs in both branches, so a failed reply re-saves the existing user.
                        // Unlike the other update paths, this one does not mirror to SpUtil.
                        put(userInfoKey, new Gson().toJson(userInfo));
                    }
                });
    }

    /******************************************红点记录****************************************************/
    //是否显示管理红点
    public void setRedPoint() {
        put("RedPoint", "1");
    }

    public boolean getRedPoint() {
        // Returns true until setRedPoint stores "1"; a missing or different value counts as not
        // yet seen. The quick-gift and guard red-point flags work the same way.
        return TextUtils.isEmpty(getString("RedPoint")) || !TextUtils.equals(getString("RedPoint"), "1");
    }

    //推流清晰度选项
    public void setSelectClarity(int position) {
        put(selectClarityKey, position);
    }

    public int getSelectClarity() {
        return getInt(selectClarityKey, 0);
    }

    /**
     * 是否显示推流为超清
     */
    public void setClarity(String clarity) {
        put(clarityKey, clarity);
    }

    public boolean getClarity() {
        return TextUtils.equals(getString(clarityKey), "1");
    }

    public void setQuickGiftIfFirst() {
        put("quick_gift_if_first", "1");
    }

    public boolean getQuickGiftIfFirst() {
        return TextUtils.isEmpty(getString("quick_gift_if_first")) || !TextUtils.equals(getString("quick_gift_if_first"), "1");
    }

    public void setSudGameMin() {
        put("SudGameMin", "0");
    }

    public boolean getSudGameMin() {
        // Returns true only when a non-empty value other than "1" is stored. setSudGameMin stores
        // "0", so this is false until that call and true after it.
        return !TextUtils.isEmpty(getString("SudGameMin")) && !TextUtils.equals(getString("SudGameMin"), "1");
    }

    public void setSudGame(String sudGame) {
        put(gameKey, sudGame);
    }

    public String getSudGame() {
        return getString(gameKey);
    }

    public void setGuardRedPoint() {
        put("GuardRedPoint", "1");
    }

    public boolean getGuardRedPoint() {
        String guardRedPoint = getString("GuardRedPoint");
        return TextUtils.isEmpty(guardRedPoint) || !TextUtils.equals(guardRedPoint, "1");
    }

    public void setGuardType(int type) {
        put(guardTypeKey, type);
    }

    public int getGuardType() {
        // Defaults to 0 when setGuardType has never run.
        return getInt(guardTypeKey, 0);
    }

    public void logout(Activity activity) {
        // Deletes the user and new-user keys and clears instructor data. It then drops both the
        // user and the singleton, so the next get builds a fresh instance, before signing out of
        // IM, messaging and MobclickAgent.
        deleteByKey(userInfoKey);
        deleteByKey(newUserGifKey);
        deleteByKey(newUserOneKey);
        NoviceInstructorManager.get(activity).deleteOfLogin();
        this.userInfo = null;
        instance = null;
        RongcloudIMManager.logoutIM();
        MessageIMManager.get(activity).logout();

        MobclickAgent.onProfileSignOff();
        // 关闭热点提示
        put(hintKey, 0);
        APPEasyFloat.getInstance().dismiss(activity);
        if (EasyFloat.isShow("LiveFloatView")) {
            EasyFloat.dismiss("LiveFloatView", true);
        }
    }

    /**
     * 热点
     */
    public void initISHint() {
        // Counts up to 2 and then stops: the first call moves 0 to 1, the second 1 to 2, and later
        // calls leave it at 2.
        int showCount = getInt(hintKey, 0);
        if (showCount < 2) {
            showCount += 1;
            put(hintKey, showCount);
        }
    }

    public boolean isHint() {
        // Returns true only when the count is exactly 1, that is after a single initISHint since
        // the last reset; at 0 or 2 it is false.
        int showCount = getInt(hintKey, 0);
        return 1 == showCount;
    }

    public void initISHint2() {
        put(hint2Key, false);
    }

    public boolean isHint2() {
        // Returns true until initISHint2 stores false.
        return getBoolean(hint2Key, true);
    }

    /**
     * 获取本地配置语言
     */
    public Locale getLocaleLanguage() {
        //获取当前手机语言
        String language = context.getResources().getConfiguration().locale.getLanguage();
        // Treats zh, or any code containing HK or TW, as Chinese for choosing the default.
        if (language.contains("HK") || language.contains("hk") || language.contains("TW") || language.contains("tw")) {
            language = "zh";
        }
        // A value stored by setLanguage wins: true gives Locale.ROOT and false gives Locale.CHINA.
        // With nothing stored, a device language of "en" gives ROOT and "zh" gives CHINA.
        boolean isOff = getBoolean(languageKey, !TextUtils.equals(language, "zh"));
        return isOff ? Locale.ROOT : Locale.CHINA;
    }

    public void setLanguage(boolean language) {
        put(languageKey, language);
    }

    public boolean isLiveNotifySettings() {
        return getBoolean(liveNotifyKey, true);
    }

    public void setLiveNotifySettings(boolean settings) {
        put(liveNotifyKey, settings);
    }


    /**
     * 修改勋章名称
     */
    public void setMedalName(String medalName) {
        // Changes only the in-memory user; the new name reaches the cache only when a later write
        // persists userInfo.
        userInfo.setMedalName(medalName);
    }

    public int getAnchorSayStatus() {
        return getInt(anchorSayKey, 0);
    }

    public void setAnchorSayStatus(int status) {
        put(anchorSayKey, status);
    }

    public int getAnchorCallStatus() {
        return getInt(anchorCallMeKey, 0);
    }

    public void setAnchorCallMeStatus(int status) {
        put(anchorCallMeKey, status);
    }

    public void setXiaJBG(boolean point) {
        put(xiaJbgKey, point);
    }

    public boolean IsXiaJBG() {
        return getBoolean(xiaJbgKey, false);
    }

    public void setDefaultBubbleUrl(String url) {
        put(defaultBubbleUrlKey, url);
    }

    public String getKeyDefaultBubbleUrl() {
        return getString(defaultBubbleUrlKey);
    }

    public boolean checkOLd() {
        // Returns true when SpUtil holds both a uid and a token, regardless of the cached user
        // record.
        String uid = "";
        String token = "";
        String[] multiStringValue = SpUtil.getInstance().getMultiStringValue("uid", "token");
        uid = multiStringValue[0];
        token = multiStringValue[1];
        return !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token);
    }
}
