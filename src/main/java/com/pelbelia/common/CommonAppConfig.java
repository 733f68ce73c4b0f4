/*
 * Holds app-wide settings and the signed-in user in one lazily made singleton: static fields fix
 * the server addresses, channel flags and local folders at class load, while instance fields cache
 * the uid, token, user info, server config and gift list. Login values and user info are read from
 * SpUtil on first use and written back on change; the server config comes from SpUtil or, through
 * getConfig with a callback, from the server via HttpClient. The config getters fall back to an
 * empty string or null when no config has been loaded.
 */
package com.pelbelia.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.bean.ConfigBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.bean.UserItemBean;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.utils.SpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide settings and the signed-in user: uid and token (kept in SpUtil), the user's base info,
 * the server config and the gift list cache.
 */
public class CommonAppConfig {

    /** Server root; the "app.host" system property points runs at another server. */
    public static final String HOST = System.getProperty("app.host", "http://127.0.0.1:8080");
    /**
     * These three and liveUrlRecord are all built from HOST when the class loads, so the property
     * must be set before then.
     */
    public static final String baseUrl = HOST;
    public static final String shareLinkHost = HOST;
    public static final String SHARE_URL_PREFIX = HOST;
    public static final String liveUrlRecord = HOST + "/index.php?g=Appapi&m=Live&a=record";

    /** 0 Google Play, 1..3 other stores. */
    public static int storeChannel = 0;
    /**
     * Computed once at class load from storeChannel's starting value; assigning storeChannel later
     * leaves it unchanged.
     */
    public static final int IS_GOOGLE = storeChannel == 0 ? 1 : 0;
    /** 1 Google, 2 Huawei, 3 Samsung. */
    public static int PAY_CHANNEL = 1;
    /** 0 the plain app; 1, 2 and 3 the agent packages. */
    public static int packageType = 0;
    public static boolean googleServiceEnabled = false;
    public static boolean ANCHOR_PLUGIN_ENABLED = false;
    public static boolean IS_PLUGIN_MODE = false;
    public static final String BUILD_TIME = "";
    /** Token of the Agora channel; null runs the channel without one. */
    public static String swToken;
    private static final String SW_APP_ID = System.getProperty("app.swAppId", "");

    public static boolean giftListChanged;
    public static boolean isGiftSent;
    public static boolean isGetNewWrap;

    /**
     * All folders sit under one directory inside the JVM's temporary directory; LOG_PATH is the
     * same path as LOG_DIR.
     */
    private static final String DIR = System.getProperty("java.io.tmpdir") + File.separator + "vallelio";
    public static final String DOWNLOAD_DIR = DIR + File.separator + "download" + File.separator;
    public static final String GIFT_PATH = DIR + File.separator + "gift";
    public static final String IMAGE_PATH = DIR + File.separator + "image";
    public static final String LOG_DIR = DIR + File.separator + "log";
    public static final String LOG_PATH = LOG_DIR;

    private static volatile CommonAppConfig sInstance;

    public int stayRoomTime = 60;
    public int blowkissTime = 30;

    private String mUid;
    private String mToken;
    private UserBean mUserBean;
    private ConfigBean mConfig;
    private List<UserItemBean> mUserItemList;
    private String mGiftListJson;
    private boolean mBeauty360TieZhiExist;

    private CommonAppConfig() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the lock lets only one thread create it.
     */
    public static CommonAppConfig getInstance() {
        if (sInstance == null) {
            synchronized (CommonAppConfig.class) {
                if (sInstance == null) {
                    sInstance = new CommonAppConfig();
                }
            }
        }
        return sInstance;
    }

    public static String getSwAppId() {
        return SW_APP_ID;
    }

    /** The anchor's own channel: "g" + uid. */
    public static String getChannelName() {
        // Worked example: a uid of 1024 gives the channel g1024.
        return "g" + getInstance().getUid();
    }

    public String getUid() {
        // An empty uid triggers one SpUtil read that refills both uid and token together.
        if (TextUtils.isEmpty(mUid)) {
            String[] values = SpUtil.getInstance().getMultiStringValue("uid", "token");
            mUid = values[0];
            mToken = values[1];
        }
        return mUid;
    }

    public String getToken() {
        // Refills only through getUid, which reloads only while mUid is empty; with a uid in
        // memory an empty token stays empty.
        if (TextUtils.isEmpty(mToken)) {
            getUid();
        }
        return mToken;
    }

    public boolean isLogin() {
        // Both values must be non-empty; either one missing counts as logged out.
        return !TextUtils.isEmpty(getUid()) && !TextUtils.isEmpty(getToken());
    }

    public void setLoginInfo(String uid, String token, boolean save) {
        mUid = uid;
        mToken = token;
        // Without save the login lives only in memory and is lost with the process.
        if (save) {
            Map<String, String> map = new HashMap<>();
            map.put("uid", uid);
            map.put("token", token);
            SpUtil.getInstance().setMultiStringValue(map);
        }
    }

    public void clearLoginInfo() {
        mUid = null;
        mToken = null;
        mUserBean = null;
        mUserItemList = null;
        // The cached config and gift list are kept; only login data and user info are dropped.
        SpUtil.getInstance().removeValue("uid", "token", "userBean");
    }

    public UserBean getUserBean() {
        // Loaded lazily from the stored JSON; an empty stored string, as setUserBean writes for
        // null, leaves it null.
        if (mUserBean == null) {
            String json = SpUtil.getStringValue("userBean");
            if (!TextUtils.isEmpty(json)) {
                mUserBean = JSON.parseObject(json, UserBean.class);
            }
        }
        return mUserBean;
    }

    public void setUserBean(UserBean bean) {
        mUserBean = bean;
        // A null bean is stored as an empty string, which getUserBean reads back as no user.
        SpUtil.setStringValue("userBean", bean == null ? "" : JSON.toJSONString(bean));
    }

    /** The "Me" page items of the base info: groups of items, read as one flat list. */
    public void setUserItemList(String listJson) {
        // Nested arrays are flattened and single objects added as they are, e.g. [[a,b],c] gives
        // a, b, c; other elements are skipped, and input that parses to no array gives an empty
        // list, not null.
        List<UserItemBean> list = new ArrayList<>();
        JSONArray array = JSON.parseArray(listJson);
        if (array != null) {
            for (Object o : array) {
                if (o instanceof JSONArray) {
                    list.addAll(((JSONArray) o).toJavaList(UserItemBean.class));
                } else if (o instanceof JSONObject) {
                    list.add(((JSONObject) o).toJavaObject(UserItemBean.class));
                }
            }
        }
        mUserItemList = list;
    }

    public List<UserItemBean> getUserItemList() {
        return mUserItemList;
    }

    public ConfigBean getConfig() {
        if (mConfig == null) {
            String json = SpUtil.getStringValue("config");
            if (!TextUtils.isEmpty(json)) {
                mConfig = JSON.parseObject(json, ConfigBean.class);
            }
        }
        return mConfig;
    }

    /** Hands over the cached config, or loads it from the server (Home.getConfig) first. */
    public void getConfig(final CommonCallback<ConfigBean> callback) {
        // Checks the in-memory cache, then the stored copy, before asking the server.
        ConfigBean config = getConfig();
        if (config != null) {
            callback.callback(config);
            return;
        }
        HttpClient.getInstance().get("Home.getConfig", "getConfig").execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only code 0 with at least one info entry updates the cache and the stored copy;
                // otherwise the callback gets mConfig, still null unless set meanwhile.
                if (code == 0 && info.length > 0) {
                    mConfig = JSON.parseObject(info[0], ConfigBean.class);
                    SpUtil.setStringValue("config", info[0]);
                }
                callback.callback(mConfig);
            }

            @Override
            public void onError() {
                // On a failed request the callback always gets null.
                callback.callback(null);
            }
        });
    }

    public String getCoinName() {
        ConfigBean config = getConfig();
        // The name getters give an empty string without a config, while the beauty and live type
        // getters below give null.
        return config != null ? config.getCoinName() : "";
    }

    public String getGoldCoinName() {
        ConfigBean config = getConfig();
        return config != null ? config.getGoldCoinName() : "";
    }

    public String getVotesName() {
        ConfigBean config = getConfig();
        return config != null ? config.getVotesName() : "";
    }

    public String getAnchorPkTime() {
        ConfigBean config = getConfig();
        // Also falls back to an empty string when the config has no PK time.
        return config != null && config.getAnchorPkTime() != null ? config.getAnchorPkTime() : "";
    }

    public String getBeautySdkType() {
        ConfigBean config = getConfig();
        return config != null ? config.getBeautySdkType() : null;
    }

    public String getBeauty360TieZhiUrl() {
        ConfigBean config = getConfig();
        return config != null ? config.getBeauty360TieZhiUrl() : null;
    }

    public String[][] getLiveType() {
        ConfigBean config = getConfig();
        return config != null ? config.getLiveType() : null;
    }

    public boolean getBeauty360TieZhiExist() {
        return mBeauty360TieZhiExist;
    }

    public void setBeauty360TieZhiExist(boolean exist) {
        mBeauty360TieZhiExist = exist;
    }

    public String getCity() {
        UserBean u = getUserBean();
        return u != null && u.getCity() != null ? u.getCity() : "";
    }

    public String getGiftListJson() {
        return mGiftListJson;
    }

    public void setGiftListJson(String json) {
        mGiftListJson = json;
    }
}
