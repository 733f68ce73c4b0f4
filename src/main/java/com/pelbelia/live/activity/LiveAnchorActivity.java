package com.pelbelia.live.activity;

import android.view.ViewGroup;

import com.pelbelia.live.views.LiveReadyRyViewHolder;

/**
 * Base of the anchor's room screens (Rong and Agora): a LiveActivity whose user is the anchor.
 */
public abstract class LiveAnchorActivity extends LiveActivity {

    /**
     * The anchor's away state: 1 while "away" shows over the picture, 0 otherwise.
     */
    public static int anchorLeaveState;
    /**
     * The screen before going live, while one is shown.
     */
    public static LiveReadyRyViewHolder readyViewHolder;
    /**
     * The push client ("liveSdk" extra) and the room's layout the room layers are added to.
     */
    protected int lastMode;
    protected ViewGroup rootContainer;

    @Override
    protected void main() {
        super.main();
        anchorLeaveState = 0;
    }

    /**
     * Leaves the screen the plain way, past the anchor's own back handling.
     */
    public abstract void superBackPressed();
}
