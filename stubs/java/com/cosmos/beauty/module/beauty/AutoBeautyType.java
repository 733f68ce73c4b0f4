// Stand-in for the Cosmos MMBeauty SDK's AutoBeautyType (com.cosmos.beauty.module.beauty), a vendor SDK no registry serves: only the members this app uses.
package com.cosmos.beauty.module.beauty;

/** The one-tap beauty presets; NULL is no preset. */
public enum AutoBeautyType {
    AUTOBEAUTY_NULL, AUTOBEAUTY_NATURAL, AUTOBEAUTY_CUTE, AUTOBEAUTY_GODDESS, AUTOBEAUTY_PUREWHITE
}
