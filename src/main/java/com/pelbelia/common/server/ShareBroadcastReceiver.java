/*
 * Logs the action and the chosen-component extra of each broadcast it receives, with no other
 * effect.
 */
package com.pelbelia.common.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ShareBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Null when the extra is absent, and it is then logged as "null".
        Object item = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        Log.i("分享log", "onReceive");
        Log.i("分享log", action + " | " + item);
    }
}
