/*
 * Holds either a platform Fragment or an AndroidX Fragment. Each constructor sets one field and
 * leaves the other null.
 */
package auth;

import android.app.Fragment;

public final class FragmentWrapper {
    public Fragment fragment;
    public androidx.fragment.app.Fragment supportFragment;

    public FragmentWrapper(Fragment fragment) {
        this.fragment = fragment;
    }

    public FragmentWrapper(androidx.fragment.app.Fragment fragment) {
        this.supportFragment = fragment;
    }
}
