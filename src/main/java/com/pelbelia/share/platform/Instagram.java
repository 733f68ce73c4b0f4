/*
 * Sends the builder's file as an image to Instagram through a chooser. Only the file is used; text
 * and link are ignored.
 */
package com.pelbelia.share.platform;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelbelia.share.AbsShareInterface;
import com.pelbelia.share.ICallback;
import com.pelbelia.share.bean.ShareBuilder;

public class Instagram extends AbsShareInterface {
    public Instagram(Context context) {
        super(context);
    }

    @Override
    public void share(ShareBuilder builder, ICallback response) {
        Intent intent = new Intent("android.intent.action.SEND");
        // fileToUri comes from the base class and turns the builder's file into the stream Uri.
        Uri uri = fileToUri(builder.getFile());
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setPackage("com.instagram.android");
        context.startActivity(Intent.createChooser(intent, "Share to"));
        // Success is reported as soon as the chooser is launched, not when the user finishes
        // posting.
        response.onSuccess();
    }
}
