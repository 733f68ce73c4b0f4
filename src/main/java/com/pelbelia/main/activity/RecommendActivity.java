/*
 * Shows the recommended rooms view holder inside this screen. Its enter button moves on to
 * MainActivity, carrying the isAgent flag from forward().
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.main.R;
import com.pelbelia.main.views.MainHomeRecomLiveViewHolder;

/**
 * Shown once after registering: the rooms picked for the new user, before the main screen.
 */
public class RecommendActivity extends AbsActivity {

    public static void forward(Context context, boolean isAgent) {
        context.startActivity(new Intent(context, RecommendActivity.class).putExtra("isAgent", isAgent));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void main() {
        // The holder builds its own views; addToParent attaches them to the container layout
        // before lifecycle subscription.
        MainHomeRecomLiveViewHolder holder = new MainHomeRecomLiveViewHolder(mContext, (ViewGroup) findViewById(R.id.container));
        holder.addToParent();
        holder.subscribeActivityLifeCycle();
        findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAgent defaults to false when the extra is missing, and finish keeps back from
                // returning here.
                MainActivity.forward(mContext, getIntent().getBooleanExtra("isAgent", false));
                finish();
            }
        });
    }
}
