/*
 * Mirrors the Activity callbacks of the same names, including back press, new intent,
 * configuration change and activity result, so an implementer can be driven by a hosting activity.
 */
package com.pelbelia.live.views;

import android.content.Intent;
import android.content.res.Configuration;

public interface LiveActivityLifeCallback {
    void onStart();

    void onResume();

    void onPause();

    void onRestart();

    void onStop();

    void onDestroy();

    void onBackPressed();

    void onNewIntent(Intent intent);

    void onConfigurationChanged(Configuration configuration);

    void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent);
}
