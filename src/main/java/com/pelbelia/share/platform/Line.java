/*
 * Opens Line's share URL with the builder's text, which always ends with the link, as a VIEW
 * intent.
 */
package com.pelbelia.share.platform;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelbelia.share.AbsShareInterface;
import com.pelbelia.share.ICallback;
import com.pelbelia.share.bean.ShareBuilder;

import java.net.URLEncoder;

public class Line extends AbsShareInterface {
    public Line(Context context) {
        super(context);
    }

    @Override
    public void share(ShareBuilder builder, ICallback response) {
        try {
            // Encoding as UTF-8 keeps spaces, newlines and '&' in the text from breaking the query
            // string.
            String url = "https://line.me/R/share?text=" + URLEncoder.encode(builder.getText(), "UTF-8");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
            response.onSuccess();
        } catch (Exception e) {
            // Failure is reported first, and then the exception is rethrown, so the caller still
            // receives it as a RuntimeException.
            response.onFailure();
            throw new RuntimeException(e);
        }
    }
}
