/*
 * Click listener that only dismisses the dialog stored in its field.
 */
package com.pelbelia.live.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    Dialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
