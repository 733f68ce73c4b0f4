/*
 * Routes permission checks, permission requests and activity-for-result launches through a
 * ProcessFragment that the constructor attaches to the given activity. Every public method
 * forwards to that fragment, so an instance must be built before any request, and release should
 * be called when done.
 */
package com.pelbelia.common.utils;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.pelbelia.common.fragment.ProcessFragment;
import com.pelbelia.common.interfaces.ActivityResultCallback;

public class ProcessResultUtil {
    protected ProcessFragment fragment;

    public ProcessResultUtil(FragmentActivity activity) {
        fragment = new ProcessFragment();
        // The fragment is added without a container, under the tag "ProcessFragment", so it only
        // serves as a host for results.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "ProcessFragment").commitAllowingStateLoss();

    }

    public boolean checkPermissions(String[] permissions) {
        return fragment.checkPermissions(permissions);
    }

    public void release() {
        if (fragment != null) {
            fragment.release();
        }
    }

    /**
     * 请求权限
     */
    public void requestPermissions(String[] permissions, Runnable grantedRunnable) {
        fragment.requestPermissions(permissions, grantedRunnable);
    }

    /**
     * 启动其他Activtiy
     */
    public void startActivityForResult(Intent intent, ActivityResultCallback callback) {
        fragment.startActivityForResult(intent, callback);
    }
}
