package com.pelbelia.main.views;

import android.content.Context;
import android.view.ViewGroup;

import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.List;

/**
 * Contribution ranking of users, by day or week; the users in the hide list show as anonymous.
 */
public class MainListContributeViewHolder extends MainListProfitViewHolder {

    public MainListContributeViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
        type = 1;
    }

    @Override
    protected void loadList(int p, HttpCallback callback) {
        MainHttpUtil.consumeList(timeRange, p, callback);
    }

    /**
     * Replaces the list rather than copying it; an existing adapter is updated at once, otherwise
     * getAdapter applies it later.
     */
    public void setHide(List<String> hide) {
        this.hide = hide;
        if (adapter != null) {
            adapter.setHide(hide);
        }
    }
}
