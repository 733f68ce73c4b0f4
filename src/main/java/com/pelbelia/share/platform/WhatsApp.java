/*
 * Sends the builder's text, which always ends with the link, as plain text directly to WhatsApp.
 * Success is reported once the intent starts.
 */
package com.pelbelia.share.platform;

import android.content.Context;
import android.content.Intent;

import com.pelbelia.share.AbsShareInterface;
import com.pelbelia.share.ICallback;
import com.pelbelia.share.bean.ShareBuilder;

public class WhatsApp extends AbsShareInterface{
    public WhatsApp(Context context) {
        super(context);
    }

    @Override
    public void share(ShareBuilder builder, ICallback response) {
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, builder.getText());
            shareIntent.setType("text/plain");
            // Limiting the intent to the WhatsApp package means startActivity throws when WhatsApp
            // is absent. The catch below turns that into onFailure.
            shareIntent.setPackage("com.whatsapp");
            context.startActivity(shareIntent);
            response.onSuccess();
        } catch (Exception e) {
            response.onFailure();
        }
    }
}
