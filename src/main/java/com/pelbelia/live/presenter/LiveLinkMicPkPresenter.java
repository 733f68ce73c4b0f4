package com.pelbelia.live.presenter;

import com.tencent.trtc.TRTCCloud;

/**
 * PK between anchors over Tencent TRTC: the connection to the other anchor's room is left when
 * the PK ends or closes.
 */
public class LiveLinkMicPkPresenter {

    /**
     * The TRTC connection to the other anchor's room, null outside a PK.
     */
    public static TRTCCloud mPkTRTCCloud;

    private void exitPkRoom() {
        if (mPkTRTCCloud != null) {
            mPkTRTCCloud.exitRoom();
        }
    }

    public void onLinkMicPkEnd(String winUid) {
        exitPkRoom();
    }

    public void onLinkMicPkClose(int act) {
        exitPkRoom();
    }

    public void release() {
        exitPkRoom();
    }
}
