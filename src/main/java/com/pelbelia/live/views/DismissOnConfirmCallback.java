/*
 * Dialog confirm callback that only dismisses the given dialog, ignoring content.
 */
package com.pelbelia.live.views;

import android.app.Dialog;

import com.pelbelia.common.utils.DialogUitl;

class DismissOnConfirmCallback implements DialogUitl.SimpleCallback {
    @Override
    public void onConfirmClick(Dialog dialog, String content) {
        dialog.dismiss();
    }
}
