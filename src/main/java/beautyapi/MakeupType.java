/*
 * The makeup layers RangeCheck bounds, keyed like the face types.
 */
package beautyapi;

public enum MakeupType {
    MAKEUP_BLUSH, MAKEUP_EYEBOW, MAKEUP_EYESHADOW, MAKEUP_LIP, MAKEUP_FACIAL, MAKEUP_PUPIL, MAKEUP_STYLE, MAKEUP_LUT;

    public String getKey() {
        return name().toLowerCase();
    }
}
