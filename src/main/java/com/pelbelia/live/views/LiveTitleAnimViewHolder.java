package com.pelbelia.live.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.live.R;

/**
 * The room's title sliding in across the top for a few seconds.
 */
public class LiveTitleAnimViewHolder extends AbsTimedAnimViewHolder {

    private TextView titleView;

    public LiveTitleAnimViewHolder(Context context, ViewGroup parentView, Handler handler) {
        super(context, parentView, handler);
    }

    @Override
    protected void processArguments(Object... args) {
        // Takes the Handler from the first argument and ignores any later ones; a first argument
        // that is not a Handler throws ClassCastException.
        handler = (Handler) args[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_title_anim;
    }

    @Override
    public void init() {
        titleView = findViewById(R.id.title);
        // Hidden until a title is shown; INVISIBLE keeps the view's layout space, unlike GONE.
        mContentView.setVisibility(View.INVISIBLE);
    }

    public void show(String title) {
        clearAnim();
        titleView.setText(title);
        // Slides the content in from one display width to the right, so on a 1080-pixel-wide
        // screen it moves from 1080 to 0 over 500 ms.
        show(ObjectAnimator.ofFloat(mContentView, "translationX", mContext.getResources().getDisplayMetrics().widthPixels, 0).setDuration(500));
    }
}
