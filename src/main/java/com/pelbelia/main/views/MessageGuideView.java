/*
 * Supplies a guide overlay component. getView inflates the message-guide layout and keeps it in
 * container, and getContainer returns that view afterward (null before getView runs). The overlay
 * is placed with anchor code 4, fitted to the top, with no offsets.
 */
package com.pelbelia.main.views;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelbelia.main.R;

import com.blog.www.guideview.Component;

public class MessageGuideView implements Component {

    private LinearLayout container;
    private Activity activity;

    public MessageGuideView(Activity activity) {
        this.activity = activity;
    }

    public View getContainer() {
        return container;
    }


    @Override
    public View getView(LayoutInflater inflater) {
        // Inflating with a null root means no parent layout params from a root are applied.
        container = (LinearLayout) inflater.inflate(R.layout.view_message_guide, null);
        return container;
    }

    /**
     * Anchor code of the guide relative to its target.
     */
    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return Gravity.TOP;

    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
