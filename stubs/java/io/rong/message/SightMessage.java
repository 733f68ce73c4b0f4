// Stand-in for RongCloud Sight's SightMessage (io.rong.message), not served by any registry: only the members this app calls.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:SightMsg", flag = 3)
public class SightMessage extends MediaMessageContent {
    public static SightMessage obtain(Uri localUrl, int duration) {
        SightMessage message = new SightMessage();
        message.setLocalPath(localUrl);
        return message;
    }

    public Uri getThumbUri() {
        return getLocalPath();
    }
}
