/*
 * Loads chat bubble images and sets them as a view's nine-patch background, taking them either
 * from a URL via Glide or from the bundled asset. Both paths add each decoded bitmap to one shared
 * static list before handing it to setNinePathImage. That method applies only bitmaps that carry a
 * nine-patch chunk.
 */
package com.pelbelia.common.utils;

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

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LoadDian9TuUtilSud {

    //存放所有创建的bitmap
    private static final List<Bitmap> bitmapCache = new ArrayList<Bitmap>();

    /**
     * Returns the live shared list, so callers see bitmaps added by every instance.
     */
    static List<Bitmap> getBitmapCache() {
        return bitmapCache;
    }

    /**
     * Returns null when the asset cannot be opened or decoded, and setNinePathImage then does
     * nothing.
     */
    private Bitmap loadAssetBitmap(Context context, String fileName) {
        AssetManager assets = context.getResources().getAssets();
        InputStream stream;
        Bitmap bitmap = null;
        try {
            stream = assets.open(fileName);
            bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public void LoadDian9Tu(final Context context, final View yuanView, String url, final int index) {
        // Skips the load when there is no context or the activity is already destroyed, because
        // Glide cannot start a request for a destroyed activity.
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }

        // Requests the downloaded file rather than a decoded image, so BitmapFactory decodes the
        // bytes here.
        Glide.with(context).asFile().load(url).into(new CustomTarget<File>() {

            @Override
            public void onResourceReady(File file, Transition<? super File> transition) {
                try {
                    FileInputStream fis = new FileInputStream(file);
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    bitmapCache.add(bitmap);
                    setNinePathImage(context,yuanView,bitmap,index);
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });

    }

    /**
     * 加载聊天气泡背景，未配置默认气泡地址时使用本地图片
     */
    public void loadDian9TuAssets(final Context context, final View yuanView, final int index){
        // A null or empty default bubble URL selects chat_message_bg.png. Otherwise the URL is
        // loaded with index fixed at 1 instead of the caller's index.
        if(TextUtils.isEmpty(IMLoginManager.get(context).getKeyDefaultBubbleUrl())){
            Bitmap bitmap = loadAssetBitmap(context, "chat_message_bg.png");
            bitmapCache.add(bitmap);
            setNinePathImage(context,yuanView,bitmap,index);
        }else{
            LoadDian9Tu(context,yuanView,IMLoginManager.get(context).getKeyDefaultBubbleUrl(),1);
        }
    }


    /**
     * 由于.9格式的图片在Java中特殊处理了， 可以运行时动态加载
     */
    public void setNinePathImage(Context context, View yuanView, Bitmap bitmap, int index) {
        if (bitmap == null) {
            return;
        }

        // When the bitmap has no nine-patch chunk, the check below fails and the view keeps its
        // current background.
        byte[] chunk = bitmap.getNinePatchChunk();
        boolean result = NinePatch.isNinePatchChunk(chunk);
        if (result) {
            NinePatchDrawable np_drawable = new NinePatchDrawable(context.getResources(), bitmap, chunk, NinePatchChunk.deserialize(chunk, index).padding, null);
            yuanView.setBackground(np_drawable);
        }
    }
}
