/*
 * The single face beauty parameters BeautyEngine.setBeautyValue takes (the first commit's beautyapi
 * names; the beauty panel's BeautyFaceBean holds them too).
 */
package beautyapi;

public enum FaceBeautyType {
    RUDDY, SKIN_WHITENING, SKIN_SMOOTH, BIG_EYE, THIN_FACE, FACE_WIDTH, SHORTEN_FACE, EYE_HEIGHT,
    NASOLABIAL_FOLDS, SKIN_SMOOTHING_EYES, JAW_SHAPE, CHIN_LENGTH, FOREHEAD, EYE_TILT, EYE_DISTANCE,
    NOSE_LIFT, NOSE_SIZE, NOSE_WIDTH, NOSE_RIDGE_WIDTH, NOSE_TIP_SIZE, LIP_THICKNESS, MOUTH_SIZE,
    EYE_BRIGHT, TEETH_WHITE, CHEEKBONE_WIDTH, JAW_WIDTH;

    public String getKey() {
        return name().toLowerCase();
    }
}
