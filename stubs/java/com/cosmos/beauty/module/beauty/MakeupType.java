// Stand-in for the Cosmos MMBeauty SDK's MakeupType (com.cosmos.beauty.module.beauty), a vendor SDK no registry serves: only the members this app uses.
package com.cosmos.beauty.module.beauty;

/** The makeup layers; getKey is the lower-case name. */
public enum MakeupType {
    MAKEUP_BLUSH, MAKEUP_EYEBOW, MAKEUP_EYESHADOW, MAKEUP_LIP, MAKEUP_FACIAL, MAKEUP_PUPIL, MAKEUP_STYLE, MAKEUP_LUT;

    public String getKey() {
        return name().toLowerCase();
    }
}
