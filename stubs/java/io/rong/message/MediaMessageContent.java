// Stand-in for RongCloud IMLib's MediaMessageContent (io.rong.message), not served by any registry: the local file and its media url.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public abstract class MediaMessageContent extends MessageContent {
    private Uri localPath;
    private Uri mediaUrl;

    public Uri getLocalPath() {
        return localPath;
    }

    public void setLocalPath(Uri localPath) {
        this.localPath = localPath;
    }

    public Uri getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(Uri mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("localPath", localPath == null ? null : localPath.toString());
            json.putOpt("remoteUrl", mediaUrl == null ? null : mediaUrl.toString());
            json.putOpt("extra", getExtra());
        } catch (Exception e) {
            return null;
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
