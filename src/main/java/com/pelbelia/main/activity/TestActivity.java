/*
 * Shows an empty ListView and forwards each activity result to a share platform's static callback
 * manager.
 */
package com.pelbelia.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.pelbelia.share.platform.FacebookShare;
import com.pelbelia.share.platform.MessengerShare;

public class TestActivity extends androidx.appcompat.app.AppCompatActivity {

    private ListView listView;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logs the request code, the result code and the intent's action, or null when there is no
        // intent.
        Log.i("分享log", "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + (data == null ? null : data.getAction()) + "]");
        // Facebook's manager takes precedence; Messenger's receives the result only when
        // Facebook's is null, and neither receives it when both are null.
        if (FacebookShare.callbackManager != null) {
            FacebookShare.callbackManager.onActivityResult(requestCode, resultCode, data);
        } else if (MessengerShare.callbackManager != null) {
            MessengerShare.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(listView = new ListView(this));
    }


}
