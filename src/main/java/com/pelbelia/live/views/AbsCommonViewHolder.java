package com.pelbelia.live.views;

import android.content.Context;
import android.view.ViewGroup;

import com.pelbelia.common.views.AbsViewHolder;

/**
 * A tab page that loads its data whenever its tab is shown.
 */
public abstract class AbsCommonViewHolder extends AbsViewHolder {

    public AbsCommonViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public abstract void loadData();
}
