/*
 * The preset values (0..1) of each auto beauty mode. AUTOBEAUTY_NULL holds the defaults, and its
 * keys are the types a preset sets.
 */
package beautymodule;

import beautyapi.BeautyMode;
import beautyapi.FaceBeautyType;

import java.util.HashMap;

public class AutoValues {
    /**
     * One map per mode, filled for all five BeautyMode values in the constructor, each holding
     * exactly the same five face types.
     */
    private final HashMap<BeautyMode, HashMap<FaceBeautyType, Float>> presets = new HashMap<>();

    public AutoValues() {
        put(BeautyMode.AUTOBEAUTY_NULL, 0f, 0f, 0f, 0f, 0f);
        put(BeautyMode.AUTOBEAUTY_NATURAL, 0.4f, 0.2f, 0.1f, 0.1f, 0.1f);
        put(BeautyMode.AUTOBEAUTY_CUTE, 0.5f, 0.3f, 0.3f, 0.4f, 0.2f);
        put(BeautyMode.AUTOBEAUTY_GODDESS, 0.6f, 0.4f, 0.2f, 0.3f, 0.4f);
        put(BeautyMode.AUTOBEAUTY_PUREWHITE, 0.5f, 0.7f, 0.1f, 0.2f, 0.2f);
    }

    /**
     * Argument order fixes which type gets which number: for AUTOBEAUTY_CUTE, SKIN_SMOOTH 0.5,
     * SKIN_WHITENING 0.3, RUDDY 0.3, BIG_EYE 0.4, THIN_FACE 0.2.
     */
    private void put(BeautyMode mode, float smooth, float whitening, float ruddy, float bigEye, float thinFace) {
        HashMap<FaceBeautyType, Float> values = new HashMap<>();
        values.put(FaceBeautyType.SKIN_SMOOTH, smooth);
        values.put(FaceBeautyType.SKIN_WHITENING, whitening);
        values.put(FaceBeautyType.RUDDY, ruddy);
        values.put(FaceBeautyType.BIG_EYE, bigEye);
        values.put(FaceBeautyType.THIN_FACE, thinFace);
        presets.put(mode, values);
    }

    /**
     * Hands back the stored map itself, so changing it changes the preset for every later caller.
     */
    public HashMap<FaceBeautyType, Float> getValues(BeautyMode mode) {
        return presets.get(mode);
    }
}
