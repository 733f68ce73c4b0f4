/*
 * Bottom sheet offering a link action and a cancel button. A click on either dismisses the dialog,
 * and only the link button also reports the type string "link" to the registered listener.
 */
package com.pelbelia.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.live.R;

/**
 * Sharing the room: the chosen way ("link" copies the room's address) goes to the listener.
 */
public class LiveShareDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    public interface ActionListener {
        /**
         * Receives the chosen share type; "link" is the only value sent from here, and what it
         * does is up to the implementer.
         */
        void onItemClick(String type);
    }

    private ActionListener actionListener;

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_share;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        setLayout(window, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViewById(R.id.btn_link).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before calling the listener means the dialog is already closing when the
        // listener runs.
        dismiss();
        // With no listener set, the link click just closes the dialog.
        if (v.getId() == R.id.btn_link && actionListener != null) {
            actionListener.onItemClick("link");
        }
    }
}
