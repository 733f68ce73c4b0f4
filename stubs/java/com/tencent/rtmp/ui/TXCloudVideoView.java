// Stand-in for Tencent LiteAV's TXCloudVideoView (com.tencent.rtmp.ui); the only served LiteAV build is far older than the API this app calls: a plain view that renders nothing.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderMode(int renderMode) {
    }
}
