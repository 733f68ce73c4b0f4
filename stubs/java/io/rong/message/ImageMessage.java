// Stand-in for RongCloud IMLib's ImageMessage (io.rong.message), not served by any registry: only the members this app calls.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:ImgMsg", flag = 3)
public class ImageMessage extends MediaMessageContent {
    private Uri thumUri;

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        ImageMessage message = new ImageMessage();
        message.thumUri = thumUri;
        message.setLocalPath(localUri);
        return message;
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getLocalUri() {
        return getLocalPath();
    }
}
