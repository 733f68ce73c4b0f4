package com.pelbelia.live.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.live.R;

/**
 * A full page laid over the room (contribution list, admins, web pages...): show() brings it up
 * and loads its data, hide() or its back button puts it away.
 */
public abstract class AbsLivePageViewHolder extends AbsViewHolder implements View.OnClickListener {

    /**
     * Set by a page once its data has loaded the first time.
     */
    protected boolean mLoaded;
    private boolean mShowed;

    public AbsLivePageViewHolder(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    @Override
    public void init() {
        View back = findViewById(R.id.btn_back);
        if (back != null) {
            back.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            hide();
        }
    }

    public void show() {
        mShowed = true;
        mContentView.setVisibility(View.VISIBLE);
        loadData();
    }

    public void hide() {
        mShowed = false;
        mContentView.setVisibility(View.INVISIBLE);
        onHide();
    }

    public boolean isShowed() {
        return mShowed;
    }

    public abstract void loadData();

    public void onHide() {
    }
}
