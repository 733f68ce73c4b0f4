/*
 * The share dialog for an invitation link.
 */
package com.pelbelia.share.ui;

import android.content.Context;

public class InvitePopDialog extends SharePopDialog {

    public InvitePopDialog(Context context) {
        super(context);
    }

    public InvitePopDialog setUrl(String url) {
        setShareLink(url);
        return this;
    }
}
