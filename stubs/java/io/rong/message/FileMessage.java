// Stand-in for RongCloud IMLib's FileMessage (io.rong.message), not served by any registry: only the members this app calls.
package io.rong.message;

import android.content.Context;
import android.net.Uri;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:FileMsg", flag = 3)
public class FileMessage extends MediaMessageContent {
    public static FileMessage obtain(Context context, Uri localUrl) {
        FileMessage message = new FileMessage();
        message.setLocalPath(localUrl);
        return message;
    }
}
