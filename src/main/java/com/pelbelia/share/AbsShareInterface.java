/*
 * Base of the share platforms: each keeps the context it starts its share intent from and shares
 * one ShareBuilder, reporting the outcome to the callback.
 */
package com.pelbelia.share;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.pelbelia.share.bean.ShareBuilder;

import java.io.File;

public abstract class AbsShareInterface {
    protected Context context;

    public AbsShareInterface(Context context) {
        this.context = context;
    }

    public abstract void share(ShareBuilder builder, ICallback response);

    /** A content Uri other apps may read, through the app's file provider. */
    protected Uri fileToUri(File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
