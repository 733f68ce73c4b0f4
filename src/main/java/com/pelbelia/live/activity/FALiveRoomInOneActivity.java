/*
 * Opens a screen with the floating live layout and switches it straight into picture-in-picture
 * mode after the base init.
 */
package com.pelbelia.live.activity;

import android.content.res.Configuration;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.live.R;

public class FALiveRoomInOneActivity extends AbsActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.view_flaot_live;
    }

    @Override
    public void main() {
        super.init();
        // The picture-in-picture parameters come wholly from PictureInPictureHelper's builder,
        // with no settings added here.
        enterPictureInPictureMode(PictureInPictureHelper.createBuilder().build());
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
    }
}
