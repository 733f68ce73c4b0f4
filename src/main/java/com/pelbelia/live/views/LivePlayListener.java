/*
 * Contract for a live-play host: it supplies its root view, receives add and remove notifications,
 * and inherits lifecycle callbacks.
 */
package com.pelbelia.live.views;

import android.view.ViewGroup;

import com.pelbelia.common.bean.LiveBean;

public interface LivePlayListener extends LiveActivityLifeCallback {
    ViewGroup getRootView();

    void onAdd(LiveBean liveBean, int position, int startImgPosition, int type, boolean needAddWeight);

    void onRemove(boolean ismic);

}
