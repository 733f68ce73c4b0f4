/*
 * Wraps a Fragment's permission and activity-result round trips behind callbacks. A request stores
 * its Runnable or ActivityResultCallback in a field and starts the platform call with a fixed
 * request code; the matching result method checks that code before calling back. Only one pending
 * callback of each kind is held, so a new request replaces an earlier one, and release drops both.
 */
package com.pelbelia.common.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pelbelia.common.interfaces.ActivityResultCallback;

/**
 * A view-less fragment that asks for permissions and receives activity results for its host.
 */
public class ProcessFragment extends Fragment {

    private static final int REQUEST_PERMISSIONS = 1;
    private static final int REQUEST_ACTIVITY = 2;

    private Runnable mGrantedRunnable;
    private ActivityResultCallback mActivityResultCallback;

    /**
     * An empty array returns true; requireContext means the fragment must be attached.
     */
    public boolean checkPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Runs the runnable once all permissions are granted. */
    public void requestPermissions(String[] permissions, Runnable grantedRunnable) {
        if (checkPermissions(permissions)) {
            // When every permission is already granted, the runnable runs at once on the caller's
            // thread and nothing is stored.
            grantedRunnable.run();
            return;
        }
        mGrantedRunnable = grantedRunnable;
        requestPermissions(permissions, REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which the platform gives when the request is interrupted, is
        // ignored.
        if (requestCode != REQUEST_PERMISSIONS || mGrantedRunnable == null || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            // A single denial skips the runnable; it stays stored until a new request or release
            // replaces it.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        mGrantedRunnable.run();
        // Cleared after running, so a later result for the same code can't run it a second time.
        mGrantedRunnable = null;
    }

    public void startActivityForResult(Intent intent, ActivityResultCallback callback) {
        mActivityResultCallback = callback;
        startActivityForResult(intent, REQUEST_ACTIVITY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ACTIVITY || mActivityResultCallback == null) {
            return;
        }
        // Any code other than RESULT_OK, including a cancelled activity, goes to onFailure; the
        // callback stays set afterward.
        if (resultCode == Activity.RESULT_OK) {
            mActivityResultCallback.onSuccess(data);
        } else {
            mActivityResultCallback.onFailure();
        }
    }

    public void release() {
        mGrantedRunnable = null;
        mActivityResultCallback = null;
    }
}
