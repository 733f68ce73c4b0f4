package com.pelbelia.live.views;

import android.content.Context;
import android.view.ViewGroup;

import com.pelbelia.common.views.AbsViewHolder;

/**
 * A tab of a user's home page; the arguments (the user's uid) reach processArguments.
 */
public abstract class AbsUserHomeViewHolder extends AbsViewHolder {

    public AbsUserHomeViewHolder(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    public abstract void loadData();
}
