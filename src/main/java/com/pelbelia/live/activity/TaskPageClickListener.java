/*
 * Click listener that opens the server's task page on tab index 1 in WebViewActivity, using act's
 * context and the current uid and token, then dismisses its dialog.
 */
package com.pelbelia.live.activity;

import android.app.Dialog;
import android.view.View;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.WebViewActivity;

class TaskPageClickListener implements View.OnClickListener {

    Dialog dialog;

    LiveActivity act;

    @Override
    public void onClick(View v) {
        String url = CommonAppConfig.HOST
                + "/index.php?g=Appapi&m=task&a=index&uid=" + CommonAppConfig.getInstance().getUid()
                + "&token=" + CommonAppConfig.getInstance().getToken() + "&tabIndex=1";
        WebViewActivity.forward(act.context, url, true);
        dialog.dismiss();
    }
}
