/*
 * A fine-sticker tag, "Chinese name/English name".
 */
package com.pelbelia.faceunity.entity.net;

public class FineStickerTagEntity {
    private final String tag;

    public FineStickerTagEntity(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
