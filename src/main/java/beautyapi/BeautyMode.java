/*
 * The one-tap beauty presets BeautyEngine.applyAutoBeauty takes; NULL is no preset.
 */
package beautyapi;

public enum BeautyMode {
    AUTOBEAUTY_NULL, AUTOBEAUTY_NATURAL, AUTOBEAUTY_CUTE, AUTOBEAUTY_GODDESS, AUTOBEAUTY_PUREWHITE
}
