package com.pelbelia.main.views;

import android.content.Context;
import android.view.ViewGroup;

import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.utils.LiveRoomCheckLivePresenter;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.views.AbsMainViewHolder;

/**
 * A page of the home tab (hot, follow, recommend, near...). watchLive checks a room and opens it
 * as a viewer.
 */
public abstract class AbsMainHomeChildViewHolder extends AbsMainViewHolder {

    public AbsMainHomeChildViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public void onCreate() {
    }

    /**
     * key names the list the room was picked from ("liveHome", "liveNear"); position is its place
     * there.
     */
    protected void watchLive(final LiveBean liveBean, String key, int position) {
        new LiveRoomCheckLivePresenter(mContext, liveBean.getUid(), liveBean.getStream(), new LiveRoomCheckLivePresenter.NewActionListener() {
            @Override
            public void onLiveRoomChanged(String liveUid, String stream, int liveType, String liveTypeVal, String liveSdk, boolean isSw) {
                RouteUtil.forwardLiveAudienceActivity(liveBean, liveType, Integer.parseInt(liveSdk), Integer.parseInt(liveTypeVal), isSw);
            }

            @Override
            public void onCheckError(String msg) {
            }
        });
    }
}
