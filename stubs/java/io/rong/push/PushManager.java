// Stand-in for RongCloud Push's PushManager (io.rong.push), not served by any registry: there is no push service here, so a token is only taken.
package io.rong.push;

import android.content.Context;

public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void onReceiveToken(Context context, PushType type, String token) {
    }
}
