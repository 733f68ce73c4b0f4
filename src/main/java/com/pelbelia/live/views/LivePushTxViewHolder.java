package com.pelbelia.live.views;

import android.view.View;

import com.tencent.trtc.TRTCCloud;

/**
 * What the Tencent TRTC pusher shares with the Tencent IM client: its TRTC engine and its PK view
 * (both null while no TRTC push runs).
 */
public class LivePushTxViewHolder {

    public static TRTCCloud mTRTCCloud;
    public static View pkView;
}
