// Stand-in for EasyFloat (com.lzf.easyfloat), not served by Maven Central: only the members this app calls.
package com.lzf.easyfloat.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

/** The permission to draw over other apps, which ShowPattern.ALL_TIME floats need. */
public class PermissionUtils {

    public static boolean checkPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /** Opens the system setting for this app and reports the state when the user comes back. */
    public static void requestPermission(Activity activity, OnPermissionResult onPermissionResult) {
        if (checkPermission(activity)) {
            onPermissionResult.permissionResult(true);
            return;
        }
        activity.getFragmentManager().beginTransaction().add(new RequestFragment(onPermissionResult), null)
                .commitAllowingStateLoss();
    }

    /** A view-less fragment that waits for the setting screen's result. */
    public static class RequestFragment extends Fragment {
        private OnPermissionResult onPermissionResult;

        public RequestFragment() {
        }

        RequestFragment(OnPermissionResult onPermissionResult) {
            this.onPermissionResult = onPermissionResult;
        }

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getActivity().getPackageName())), 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (onPermissionResult != null) {
                onPermissionResult.permissionResult(checkPermission(getActivity()));
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
