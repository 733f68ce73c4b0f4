// Stand-in for RongCloud IMLib's RecallNotificationMessage (io.rong.message), not served by any registry: only the members this app calls.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:RcNtf", flag = 1)
public class RecallNotificationMessage extends MessageContent {
    private final String operatorId;
    private final long recallTime;
    private final String originalObjectName;

    public RecallNotificationMessage(String operatorId, long recallTime, String originalObjectName) {
        this.operatorId = operatorId;
        this.recallTime = recallTime;
        this.originalObjectName = originalObjectName;
    }

    /**
     * Writes only these three fields; the kit's version also encodes further ones, such as whether
     * an admin recalled it.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("operatorId", operatorId);
            json.put("recallTime", recallTime);
            json.putOpt("originalObjectName", originalObjectName);
        } catch (Exception e) {
            return null;
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
