/*
 * The preset values (0..1) of each auto beauty mode. AUTOBEAUTY_NULL holds the defaults, and its
 * keys are the types a preset sets.
 */
package beauty;

import com.cosmos.beauty.module.beauty.AutoBeautyType;
import com.cosmos.beauty.module.beauty.SimpleBeautyType;

import java.util.HashMap;

public class AutoValues {
    private final HashMap<AutoBeautyType, HashMap<SimpleBeautyType, Float>> presets = new HashMap<>();

    public AutoValues() {
        put(AutoBeautyType.AUTOBEAUTY_NULL, 0f, 0f, 0f, 0f, 0f);
        put(AutoBeautyType.AUTOBEAUTY_NATURAL, 0.4f, 0.2f, 0.1f, 0.1f, 0.1f);
        put(AutoBeautyType.AUTOBEAUTY_CUTE, 0.5f, 0.3f, 0.3f, 0.4f, 0.2f);
        put(AutoBeautyType.AUTOBEAUTY_GODDESS, 0.6f, 0.4f, 0.2f, 0.3f, 0.4f);
        put(AutoBeautyType.AUTOBEAUTY_PUREWHITE, 0.5f, 0.7f, 0.1f, 0.2f, 0.2f);
    }

    private void put(AutoBeautyType mode, float smooth, float whitening, float ruddy, float bigEye, float thinFace) {
        HashMap<SimpleBeautyType, Float> values = new HashMap<>();
        values.put(SimpleBeautyType.SKIN_SMOOTH, smooth);
        values.put(SimpleBeautyType.SKIN_WHITENING, whitening);
        values.put(SimpleBeautyType.RUDDY, ruddy);
        values.put(SimpleBeautyType.BIG_EYE, bigEye);
        values.put(SimpleBeautyType.THIN_FACE, thinFace);
        presets.put(mode, values);
    }

    public HashMap<SimpleBeautyType, Float> getValues(AutoBeautyType mode) {
        return presets.get(mode);
    }
}
