// Stand-in for RongCloud IMKit's UserDataProvider (io.rong.imkit.userinfo), not served by any registry: only the members this app calls.
package io.rong.imkit.userinfo;

import io.rong.imlib.model.UserInfo;

public interface UserDataProvider {
    interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }
}
