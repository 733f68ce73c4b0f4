/*
 * Base for main-screen view holders, adding a shown flag and a one-shot first-load check; loadData
 * is empty for subclasses to override.
 */
package com.pelbelia.common.views;

import android.content.Context;
import android.view.ViewGroup;

public abstract class AbsMainViewHolder extends AbsViewHolder{


    private boolean showed;//是否显示了界面

    protected boolean firstLoad = true;

    public AbsMainViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public void loadData() {

    }

    /**
     * Returns true only on the first call and false afterwards.
     */
    protected boolean isFirstLoadData() {
        if (firstLoad) {
            firstLoad = false;
            return true;
        }
        return false;
    }

    public boolean isShowed() {
        return showed;
    }

    public void setShowed(boolean showed) {
        this.showed = showed;
    }
}
