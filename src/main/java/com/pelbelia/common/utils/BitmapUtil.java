package com.pelbelia.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;

public class BitmapUtil {

    private static BitmapUtil sInstance;

    public static BitmapUtil getInstance() {
        if (sInstance == null) {
            sInstance = new BitmapUtil();
        }
        return sInstance;
    }

    /** The bitmap flipped left to right. */
    public Bitmap convertMirror(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Loads the image at width x height with rounded corners; blocks, so not on the main thread. */
    public Bitmap getBitmap(Context context, String url, int width, int height, int radius) {
        try {
            Bitmap src = Glide.with(context).asBitmap().load(url).submit(width, height).get();
            Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(Bitmap.createScaledBitmap(src, width, height, true),
                    Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(out).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            return out;
        } catch (Exception e) {
            return null;
        }
    }
}
