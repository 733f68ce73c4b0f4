/*
 * Holds recommended value ranges for face, makeup and body type keys, built once in the
 * constructor and indexed by key in a HashMap. checkRange looks a key up and writes an error log
 * line when the value lies outside its bounds. It never rejects or clamps a value, and an unknown
 * key passes without any check. Most types allow 0..1. Jaw shape, chin length, forehead, eye tilt
 * and distance, the nose types, lip thickness and mouth size allow -1..1.
 */
package beauty;

import android.util.Log;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import beautyapi.BodyType;
import beautyapi.FaceBeautyType;
import beautyapi.MakeupType;

public final class RangeCheck {
    /**
     * Maps a type key string to its BeautyParam. If two params shared a key, the later one in
     * ranges would win.
     */
    public final HashMap rangeByType;
    /**
     * All params in declaration order, kept after indexing. Lookups go through rangeByType.
     */
    public final BeautyParam[] ranges;

    /**
     * One type key with inclusive integer bounds.
     */
    public static final class BeautyParam {
        @NotNull
        public String type;
        /**
         * Compared against float values after widening, so the bounds are whole numbers only.
         */
        public int min;
        public int max;

        @NotNull
        public final String getType() {
            return this.type;
        }

        public BeautyParam(@NotNull String type, int min, int max) {
            Intrinsics.checkNotNullParameter(type, "type");
            this.type = type;
            this.min = min;
            this.max = max;
        }
    }
    public final void checkRange(@NotNull String type, float value) {
        RangeCheck.BeautyParam beautyParam;

        Intrinsics.checkNotNullParameter(type, "type");
        // Returns null for an unknown key, which skips the check entirely.
        beautyParam = (RangeCheck.BeautyParam)this.rangeByType.get(type);
        if (beautyParam != null) {
            // Bounds are inclusive. For a 0..1 type, 0 and 1.0 pass while 1.01 or -0.5 log. For a
            // -1..1 type, -0.5 passes.
            if (value < (float)beautyParam.min || value > (float)beautyParam.max) {
               // Error-level log under tag BeautySdk with the type key, both bounds and the value.
               // Execution then continues.
               Log.e("BeautySdk", beautyParam.type + "\u8bbe\u7f6e\u503c\u8d85\u51fa\u8303\u56f4:\u5efa\u8bae\u8303\u56f4(" + beautyParam.min + ',' + beautyParam.max + "),\u5f53\u524d\u8bbe\u7f6e\u503c\uff1a" + value);
        }
    }


    }
    public RangeCheck() {
        this.rangeByType = new HashMap();
        // The key comes from the enum's getKey(), matching the key setBeautyValue passes in.
        BeautyParam ruddy = new BeautyParam(FaceBeautyType.RUDDY.getKey(), 0, 1);

        BeautyParam skinWhitening = new BeautyParam(FaceBeautyType.SKIN_WHITENING.getKey(), 0, 1);

        BeautyParam skinSmooth = new BeautyParam(FaceBeautyType.SKIN_SMOOTH.getKey(), 0, 1);
        BeautyParam bigEye = new BeautyParam(FaceBeautyType.BIG_EYE.getKey(), 0, 1);
        BeautyParam thinFace = new BeautyParam(FaceBeautyType.THIN_FACE.getKey(), 0, 1);
        BeautyParam faceWidth = new BeautyParam(FaceBeautyType.FACE_WIDTH.getKey(), 0, 1);
        BeautyParam shortenFace = new BeautyParam(FaceBeautyType.SHORTEN_FACE.getKey(), 0, 1);

        BeautyParam eyeHeight = new BeautyParam(FaceBeautyType.EYE_HEIGHT.getKey(), 0, 1);
        BeautyParam nasolabialFolds = new BeautyParam(FaceBeautyType.NASOLABIAL_FOLDS.getKey(), 0, 1);
        BeautyParam skinSmoothingEyes = new BeautyParam(FaceBeautyType.SKIN_SMOOTHING_EYES.getKey(), 0, 1);
        // From here to mouth size, bounds are -1..1, so negative values are in range.
        BeautyParam jawShape = new BeautyParam(FaceBeautyType.JAW_SHAPE.getKey(), -1, 1);
        BeautyParam chinLength = new BeautyParam(FaceBeautyType.CHIN_LENGTH.getKey(), -1, 1);
        BeautyParam forehead = new BeautyParam(FaceBeautyType.FOREHEAD.getKey(), -1, 1);
        BeautyParam eyeTilt = new BeautyParam(FaceBeautyType.EYE_TILT.getKey(), -1, 1);
        BeautyParam eyeDistance = new BeautyParam(FaceBeautyType.EYE_DISTANCE.getKey(), -1, 1);
        BeautyParam noseLift = new BeautyParam(FaceBeautyType.NOSE_LIFT.getKey(), -1, 1);
        BeautyParam noseSize = new BeautyParam(FaceBeautyType.NOSE_SIZE.getKey(), -1, 1);
        BeautyParam noseWidth = new BeautyParam(FaceBeautyType.NOSE_WIDTH.getKey(), -1, 1);
        BeautyParam noseRidgeWidth = new BeautyParam(FaceBeautyType.NOSE_RIDGE_WIDTH.getKey(), -1, 1);
        BeautyParam noseTipSize = new BeautyParam(FaceBeautyType.NOSE_TIP_SIZE.getKey(), -1, 1);
        BeautyParam lipThickness= new BeautyParam(FaceBeautyType.LIP_THICKNESS.getKey(), -1, 1);
        BeautyParam mouthSize = new BeautyParam(FaceBeautyType.MOUTH_SIZE.getKey(), -1, 1);
        // Back to 0..1 bounds for the remaining face types.
        BeautyParam eyeBright = new BeautyParam(FaceBeautyType.EYE_BRIGHT.getKey(), 0, 1);
        BeautyParam teethWhite = new BeautyParam(FaceBeautyType.TEETH_WHITE.getKey(), 0, 1);
        BeautyParam cheekboneWidth = new BeautyParam(FaceBeautyType.CHEEKBONE_WIDTH.getKey(), 0, 1);
        BeautyParam jawWidth= new BeautyParam(FaceBeautyType.JAW_WIDTH.getKey(), 0, 1);
        // Makeup keys come from MakeupType rather than FaceBeautyType, but share the same map.
        BeautyParam makeupBlush = new BeautyParam(MakeupType.MAKEUP_BLUSH.getKey(), 0, 1);
        BeautyParam makeupEyebrow = new BeautyParam(MakeupType.MAKEUP_EYEBOW.getKey(), 0, 1);
        BeautyParam makeupEyeshadow = new BeautyParam(MakeupType.MAKEUP_EYESHADOW.getKey(), 0, 1);
        BeautyParam makeupLip = new BeautyParam(MakeupType.MAKEUP_LIP.getKey(), 0, 1);
        BeautyParam makeupFacial= new BeautyParam(MakeupType.MAKEUP_FACIAL.getKey(), 0, 1);
        BeautyParam makeupPupil= new BeautyParam(MakeupType.MAKEUP_PUPIL.getKey(), 0, 1);
        BeautyParam makeupStyle= new BeautyParam(MakeupType.MAKEUP_STYLE.getKey(), 0, 1);
        BeautyParam makeupLut = new BeautyParam(MakeupType.MAKEUP_LUT.getKey(), 0, 1);
        // Body keys come from BodyType, also 0..1.
        BeautyParam slimming = new BeautyParam(BodyType.SLIMMING.getKey(), 0, 1);
        BeautyParam longLeg= new BeautyParam(BodyType.LONG_LEG.getKey(), 0, 1);

        // Array order only affects the order of the puts below.
        this.ranges = new BeautyParam[]{ruddy, skinWhitening, skinSmooth, bigEye, thinFace, faceWidth, shortenFace, eyeHeight, nasolabialFolds, skinSmoothingEyes, jawShape, chinLength, forehead, eyeTilt, eyeDistance, noseLift, noseSize, noseWidth, noseRidgeWidth, noseTipSize, lipThickness, mouthSize, eyeBright, teethWhite, cheekboneWidth, jawWidth, makeupBlush, makeupEyebrow, makeupEyeshadow, makeupLip, makeupFacial, makeupPupil, makeupStyle, makeupLut, slimming, longLeg};
        BeautyParam[] params = this.ranges;
        int count = params.length;
        int i = 0;

        // Index every range by its type key for lookup in checkRange.
        for(int limit = count; i < limit; ++i) {
            BeautyParam param = params[i];
            // put overwrites any earlier entry with the same key.
            this.rangeByType.put(param.getType(), param);
        }
    }

}
