/*
 * Builds a vertical layout in code with the text from setContent above an OK button, and turns off
 * both back-key cancel and outside-tap cancel through canCancel. With an ActionListener set,
 * closing is the listener's job, since it gets the fragment and the dialog does not dismiss
 * itself; without one, the button simply dismisses.
 */
package com.pelbelia.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelbelia.common.utils.DpUtil;

/**
 * A message that only its confirm button closes.
 */
public class NotCancelableDialog extends AbsDialogFragment {

    private String mContent;
    private ActionListener mActionListener;

    /**
     * Read when the view is built, so it has to be set before the dialog is shown.
     */
    public void setContent(String content) {
        mContent = content;
    }

    public void setActionListener(ActionListener listener) {
        mActionListener = listener;
    }

    @Override
    protected View getLayoutView() {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = DpUtil.dp2px(20);
        layout.setPadding(padding, padding, padding, padding);
        TextView content = new TextView(mContext);
        content.setText(mContent);
        layout.addView(content);
        Button confirm = new Button(mContext);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActionListener != null) {
                    // The dialog stays open unless the listener calls dismiss on the fragment it
                    // is given.
                    mActionListener.onConfirmClick(mContext, NotCancelableDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        layout.addView(confirm);
        return layout;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean canCancel() {
        // Makes the base class set the dialog as non-cancelable and ignore taps outside it.
        return false;
    }

    @Override
    protected void setWindowAttributes(Window window) {
    }

    public interface ActionListener {
        void onConfirmClick(Context context, DialogFragment dialogFragment);
    }
}
