// Stand-in for RongCloud IMKit's RongUserInfoManager (io.rong.imkit.userinfo), not served by any registry: a user-info cache filled by the app and by the user info that messages carry; the open kit screens show each new entry.
package io.rong.imkit.userinfo;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongUserInfoManager {
    private static final RongUserInfoManager instance = new RongUserInfoManager();
    private final Map<String, UserInfo> cache = new HashMap<>();
    private UserDataProvider.UserInfoProvider provider;

    public static RongUserInfoManager getInstance() {
        return instance;
    }

    public void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        this.provider = provider;
    }

    public UserInfo getUserInfo(String userId) {
        UserInfo info;
        synchronized (this) {
            info = cache.get(userId);
        }
        if (info == null && provider != null) {
            info = provider.getUserInfo(userId);
            if (info != null) refreshUserInfoCache(info);
        }
        return info;
    }

    public synchronized void refreshUserInfoCache(UserInfo info) {
        cache.put(info.getUserId(), info);
        IMCenter.getInstance().refreshScreens();
    }
}
