/*
 * Opens Twitter's web tweet intent prefilled with the builder's text, which always ends with the
 * link. The Twitter SDK is initialised in the constructor, and any exception while launching is
 * reported as failure.
 */
package com.pelbelia.share.platform;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.twitter.sdk.android.core.Twitter;
import com.pelbelia.share.AbsShareInterface;
import com.pelbelia.share.ICallback;
import com.pelbelia.share.bean.ShareBuilder;

import java.net.URLEncoder;

public class TwitterShare extends AbsShareInterface {
    public TwitterShare(Context context) {
        super(context);
        // Runs on every construction, and a new instance is made for each click.
        Twitter.initialize(context);
    }

    @Override
    public void share(ShareBuilder builder, ICallback response) {
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_VIEW);
            shareIntent.putExtra(Intent.EXTRA_TEXT, builder.getText());
            // The encoded text goes into the tweet URL's query. The EXTRA_TEXT above carries the
            // same text unencoded.
            shareIntent.setData(Uri.parse("https://twitter.com/intent/tweet?text=" + URLEncoder.encode(builder.getText(), "UTF-8")));
            context.startActivity(shareIntent);
            response.onSuccess();
        } catch (Exception e) {
            // Errors such as no app handling the URL are swallowed after onFailure is reported.
            response.onFailure();
        }
    }
}
