/*
 * Produces a blurred copy of a bitmap with RenderScript's intrinsic blur. The source is first
 * shrunk to 40% of each side, then blurred at radius 25 into a second bitmap of that reduced size,
 * which is what the method returns.
 */
package com.pelbelia.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBitmapUtil {

    /**
     * 使用 renderscript 对图片进行高斯模糊
     *
     * @param bitmap  需要模糊的图片
     */
    public static Bitmap blur(Context context, Bitmap bitmap) {
        // Blurring the shrunk copy makes radius 25, the largest the intrinsic accepts, cover more
        // of the picture. For example, a 1000x500 source becomes 400x200.
        float scale = 0.4f;
        int width = Math.round(bitmap.getWidth() * scale);
        int height = Math.round(bitmap.getHeight() * scale);

        Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        // The output has the same reduced size and config as the input, so both allocations match
        // for forEach.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        theIntrinsic.setRadius(25f);
        theIntrinsic.setInput(tmpIn);

        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();

        return outputBitmap;
    }

}
