/*
 * Decodes chat-bubble images from assets or from a URL fetched by Glide and, when a bitmap carries
 * a nine-patch chunk, sets it as a view's stretchable background. Every loader passes its decoded
 * bitmap to setNinePathImage and also adds it to the shared static cachedBitmaps list, which
 * clearBitmap recycles and empties. loadDian9TuAssets picks the source: the server default bubble
 * URL from IMLoginManager when one is set, otherwise the bundled asset image.
 */
package com.pelbelia.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.NinePatchChunk;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 加载9图
 */
public class LoadDian9TuUtil {

    /**
     * Static and shared by every instance; it holds each decoded bitmap, including null ones from
     * failed asset reads, until clearBitmap runs.
     */
    private static final List<Bitmap> cachedBitmaps = new ArrayList<>();

    static List<Bitmap> getCachedBitmaps() {
        return cachedBitmaps;
    }

    // 从assets目录加载图片
    private Bitmap loadAssetBitmap(Context context, String fileName) {
        AssetManager assetManager = context.getResources().getAssets();
        InputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            // Returns null when the asset cannot be opened or read; callers still pass that null
            // on, and setNinePathImage then does nothing.
            inputStream = assetManager.open(fileName);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Null entries are skipped. A recycled bitmap can no longer be drawn, so call this only after
     * views using these backgrounds are gone.
     */
    public static void clearBitmap() {
        for (Bitmap bitmap : cachedBitmaps) {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        cachedBitmaps.clear();
    }

    /**
     * The destroyed-Activity check must run before Glide.with, which refuses to start a load for a
     * destroyed activity; other contexts skip the check.
     */
    public void loadDian9Tu(final Context context, final View view, String urlKey, final int scale) {
        if (context == null) {
            return;
        }
        //避免报错：You cannot start a load for a destroyed activity
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        Glide.with(context).asFile().load(urlKey).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                // Glide hands over the downloaded file; decoding, caching and applying all happen
                // in this callback, and any failure is only printed, leaving the view unchanged.
                try {
                    FileInputStream fileInputStream = new FileInputStream(resource);

                    Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream);
                    cachedBitmaps.add(bitmap);
                    setNinePathImage(context, view, bitmap, scale);
                    fileInputStream.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    public void loadDian9TuAssets(Context context, View view, int scale) {
        // A null or empty default bubble URL selects the asset fallback; the URL path always
        // passes scale 1, not the caller's scale.
        if (TextUtils.isEmpty(IMLoginManager.get(context).getKeyDefaultBubbleUrl())) {
            //默认使用assets里的聊天气泡图片
            Bitmap bitmap = loadAssetBitmap(context, "chat_message_bg.png");
            cachedBitmaps.add(bitmap);
            setNinePathImage(context, view, bitmap, scale );
        } else {
            //使用后台默认的聊天气泡
            loadDian9Tu(context, view, IMLoginManager.get(context).getKeyDefaultBubbleUrl(), 1);
        }
    }
    public void loadDian9TuAssets2(Context context, View view, String fileName, int scale) {
        Bitmap bitmap = loadAssetBitmap(context, fileName);
        cachedBitmaps.add(bitmap);
        setNinePathImage(context, view, bitmap, scale );
    }

    /**
     * Padding comes from NinePatchChunk.deserialize with the given scale. Null bitmaps and bitmaps
     * without a valid chunk leave the view's background untouched.
     */
    public void setNinePathImage(Context context, View view, Bitmap bitmap, int scale) {
        if (bitmap == null) {
            return;
        }

        byte[] chunk = bitmap.getNinePatchChunk();
        boolean result = NinePatch.isNinePatchChunk(chunk);

        if (result) {
            NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(context.getResources(), bitmap,
                    chunk, NinePatchChunk.deserialize(chunk, scale).padding, null);
            view.setBackground(ninePatchDrawable);
        }
    }
}
