package com.pelbelia.main.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.manager.imrongcloud.RongcloudIMManager;

/**
 * The app's start: the main screen when a uid and token are stored (with the IM connected
 * again), the sign-in screen otherwise.
 */
public class LauncherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (IMLoginManager.get(this).checkOLd()) {
            RongcloudIMManager.connectIM(this);
            MainActivity.forward(this);
        } else {
            startActivity(new Intent(this, EntryActivity.class));
        }
        finish();
    }
}
