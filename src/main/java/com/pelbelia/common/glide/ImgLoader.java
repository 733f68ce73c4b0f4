/*
 * Starts Glide image loads tied to the given Context, either into an ImageView or into a
 * DrawableCallback. Variants drop the fade-in, force a decode size, show an error image, decode a
 * GIF or blur the bitmap. Each call builds a fresh request from Glide.with(context), so nothing is
 * kept between calls except what Glide itself caches. Callback loads pass through DrawableTarget,
 * which forwards success or failure. Blurred loads run BlurTransformation, which hands the decoded
 * bitmap to BlurBitmapUtil.blur.
 */
package com.pelbelia.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelbelia.common.utils.BlurBitmapUtil;

import java.io.File;
import java.security.MessageDigest;

/**
 * Image loading through Glide.
 */
public class ImgLoader {

    public static void display(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void display(Context context, int res, ImageView imageView) {
        Glide.with(context).load(res).into(imageView);
    }

    public static void display(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).into(imageView);
    }

    public static void display(Context context, String url, ImageView imageView, int width, int height) {
        // override makes Glide decode for width x height instead of the view's measured size, so
        // 200, 200 asks for a bitmap sized for 200x200 pixels whatever the view measures.
        Glide.with(context).load(url).override(width, height).into(imageView);
    }

    /** Without the fade-in. */
    public static void display2(Context context, String url, ImageView imageView) {
        // dontAnimate removes the transition, so the new image replaces the old one at once.
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    public static void display2(Context context, Drawable drawable, ImageView imageView) {
        Glide.with(context).load(drawable).dontAnimate().into(imageView);
    }

    public static void display2(Context context, int res, ImageView imageView) {
        Glide.with(context).load(res).dontAnimate().into(imageView);
    }

    public static void display2(Context context, String url, ImageView imageView, int width, int height) {
        Glide.with(context).load(url).dontAnimate().override(width, height).into(imageView);
    }

    public static void displayAvatar(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    public static void displayAvatar(Context context, int res, ImageView imageView) {
        Glide.with(context).load(res).dontAnimate().into(imageView);
    }

    public static void displayAvatar(Context context, String url, ImageView imageView, int width, int height) {
        Glide.with(context).load(url).dontAnimate().override(width, height).into(imageView);
    }

    /** Shows errorRes when the image can't be loaded. */
    public static void displayWithError(Context context, String url, ImageView imageView, int errorRes) {
        // The errorRes image is set only when the load fails; no placeholder is set while the load
        // runs.
        Glide.with(context).load(url).error(errorRes).into(imageView);
    }

    public static void displayGif(Context context, int res, ImageView imageView) {
        // asGif must come before load so the resource is decoded as an animated GIF; a resource
        // that is not a GIF fails to load.
        Glide.with(context).asGif().load(res).into(imageView);
    }

    public static void displayBlur(Context context, String url, ImageView imageView) {
        // asBitmap is needed because BlurTransformation, a BitmapTransformation, works on a
        // decoded Bitmap rather than a Drawable.
        Glide.with(context).asBitmap().load(url).transform(new BlurTransformation(context)).into(imageView);
    }

    public static void displayBlurLive(Context context, int res, ImageView imageView) {
        Glide.with(context).asBitmap().load(res).transform(new BlurTransformation(context)).into(imageView);
    }

    public static void displayBlurLive(Context context, String url, ImageView imageView) {
        displayBlur(context, url, imageView);
    }

    public static void displayBlurLive(Context context, String url, ImageView imageView, int width, int height) {
        // The bitmap that reaches the blur is decoded for width x height, so a smaller size gives
        // the blur fewer pixels to process.
        Glide.with(context).asBitmap().load(url).override(width, height)
                .transform(new BlurTransformation(context)).into(imageView);
    }

    public static void displayDrawable(Context context, String url, final DrawableCallback callback) {
        // DrawableTarget has no view to measure, so CustomTarget's default size asks for the image
        // at its original size.
        Glide.with(context).load(url).into(new DrawableTarget(callback));
    }

    public static void displayDrawable(Context context, String url, int width, int height, final DrawableCallback callback) {
        Glide.with(context).load(url).override(width, height).into(new DrawableTarget(callback));
    }

    public static void displayFileDrawable(Context context, File file, final DrawableCallback callback) {
        Glide.with(context).load(file).into(new DrawableTarget(callback));
    }

    public static void clear(Context context, ImageView imageView) {
        // Cancels any request Glide holds for imageView and releases the resource it shows.
        Glide.with(context).clear(imageView);
    }

    /**
     * Receives the outcome of the loads that go to a DrawableTarget: the decoded drawable, or a
     * failure with no detail.
     */
    public interface DrawableCallback {
        void onLoadSuccess(Drawable drawable);

        void onLoadFailed();
    }

    /**
     * Bridges a Glide target to a DrawableCallback; a null callback is allowed, and then the
     * result is dropped.
     */
    private static class DrawableTarget extends CustomTarget<Drawable> {
        private final DrawableCallback mCallback;

        DrawableTarget(DrawableCallback callback) {
            mCallback = callback;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            if (mCallback != null) {
                mCallback.onLoadSuccess(resource);
            }
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            if (mCallback != null) {
                // The error drawable Glide passes in is not forwarded; the callback only learns
                // that the load failed.
                mCallback.onLoadFailed();
            }
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }
    }

    private static class BlurTransformation extends BitmapTransformation {
        private final Context mContext;

        BlurTransformation(Context context) {
            // Only the application context is kept, so the transformation holds no reference to an
            // Activity passed in.
            mContext = context.getApplicationContext();
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // The pool and the requested size are not used: the whole decoded bitmap goes to
            // BlurBitmapUtil.blur, and its return value becomes the result.
            return BlurBitmapUtil.blur(mContext, toTransform);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The constant "blur" is added to the disk cache key so blurred results are cached
            // apart from unblurred loads of the same source.
            messageDigest.update("blur".getBytes());
        }
    }
}
