package com.pelbelia.live.interfaces;

import android.view.ViewGroup;

/**
 * A player view holder as the link-mic and PK presenters see it: the containers they put the
 * other party's video in, and the anchor's picture going to the left half or back to full size.
 */
public interface ILiveLinkMicViewHolder {

    ViewGroup getSmallContainer();

    ViewGroup getPkContainer();

    ViewGroup getRightContainer();

    void changeToBig();

    void changeToLeft();
}
