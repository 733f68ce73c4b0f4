/*
 * Base activity that asks for storage, camera and microphone permissions, and calls the subclass
 * hook once every requested one is granted. A subclass calls checkPermission: true means all were
 * already held, false means a request with code 4096 went out. The outcome arrives in
 * onRequestPermissionsResult, which either calls onPermissionGranted or shows a toast.
 */
package com.pelbelia.live.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class TRTCBaseActivity extends AppCompatActivity {
    /**
     * Counts grants within one result callback and is reset to 0 after each, so a later request
     * starts fresh.
     */
    protected int grantedCount = 0;

    protected boolean checkPermission() {
        // 需要的android系统权限
        List<String> permissions = new ArrayList<>();

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // Only the permissions still missing are requested, so the dialog lists just those.
        if (permissions.size() != 0) {
            ActivityCompat.requestPermissions(this,
                    permissions.toArray(new String[0]),
                    4096);
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes go only to the superclass. Example: three permissions requested and
        // two granted gives grantedCount 2 against a length of 3, so the toast shows instead of
        // the hook.
        if (requestCode == 4096) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    grantedCount++;
                }
            }
            if (grantResults.length != 0 && grantedCount == permissions.length) {
                onPermissionGranted();
            } else {
                Toast.makeText(this, "用户没有允许需要的权限", Toast.LENGTH_SHORT).show();
            }
            grantedCount = 0;
        }
    }

    /**
     * Runs only when every permission in the 4096 request was granted; checkPermission does not
     * call it when all were already held, so callers must act on its true result themselves.
     */
    protected abstract void onPermissionGranted();

}
