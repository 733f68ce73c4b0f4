/*
 * Holds what a room's link presenter shares: context, view holder, root view, SDK code, socket and
 * a paused flag that pause and resume only flip. release calls the subclass's clearData before
 * nulling the context, view holder, root view and socket, so clearData can still use them.
 */
package com.pelbelia.live.presenter;

import android.content.Context;
import android.view.View;

import com.pelbelia.live.interfaces.ILiveLinkMicViewHolder;
import com.pelbelia.live.socket.SocketClient;

/**
 * What a room's link presenters hold alike: the room's context and views, its socket and SDK, and
 * whether it is paused. clearData() drops the link.
 */
public abstract class AbsLiveLinkMicPresenter {

    protected Context mContext;
    private ILiveLinkMicViewHolder linkMicViewHolder;
    protected final boolean isAnchor;
    private int liveSdk;
    private View rootView;
    private SocketClient socketClient;
    private boolean paused;

    /**
     * The socket is not taken here; it stays null until setSocketClient, and the SDK code can be
     * replaced later through setLiveSdk.
     */
    public AbsLiveLinkMicPresenter(Context context, ILiveLinkMicViewHolder linkMicViewHolder, boolean isAnchor, int liveSdk, View rootView) {
        mContext = context;
        this.linkMicViewHolder = linkMicViewHolder;
        this.isAnchor = isAnchor;
        this.liveSdk = liveSdk;
        this.rootView = rootView;
    }

    public void setLiveSdk(int liveSdk) {
        this.liveSdk = liveSdk;
    }

    public void setSocketClient(SocketClient socketClient) {
        this.socketClient = socketClient;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public abstract void clearData();

    public void release() {
        clearData();
        mContext = null;
        linkMicViewHolder = null;
        rootView = null;
        socketClient = null;
    }
}
