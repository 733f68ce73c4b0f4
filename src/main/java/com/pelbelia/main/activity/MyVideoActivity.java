/*
 * Shows the current user's own videos by placing a VideoHomeViewHolder, built with the logged-in
 * uid, into the container view and loading its data. The holder is released on back press and
 * again on destroy; the null check and reset in release() make the second call do nothing.
 */
package com.pelbelia.main.activity;

import android.view.ViewGroup;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.main.R;
import com.pelbelia.main.views.VideoHomeViewHolder;

public class MyVideoActivity extends AbsActivity {

    private VideoHomeViewHolder homeViewHolder;

    /**
     * 释放资源
     */
    private void release() {
        if (homeViewHolder != null) {
            homeViewHolder.release();
        }
        homeViewHolder = null;

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_video;
    }

    @Override
    protected void main() {
        setTitle(mContext.getString(R.string.video_my_video));
        homeViewHolder =new VideoHomeViewHolder(mContext, (ViewGroup)findViewById(R.id.container),CommonAppConfig.getInstance().getUid());
        homeViewHolder.addToParent();
        homeViewHolder.subscribeActivityLifeCycle();
        homeViewHolder.loadData();
    }

    @Override
    public void onBackPressed() {
        release();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }
}
