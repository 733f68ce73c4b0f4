/*
 * Gets one image for the caller from the camera or the document picker, can pass it through a
 * square crop, and reports the resulting File or a failure to an ImageResultCallback. A
 * getImageBy… call stores mNeedCrop and asks the superclass for a permission set; once it is
 * granted, the matching Runnable opens the camera or the picker. Each activity result goes to one
 * of three ActivityResultCallbacks, which either hand the file on or start the crop, whose output
 * is read back from mCropFile. mCameraFile, mCropFile and mNeedCrop are shared across these
 * asynchronous steps, so a new request started before the last one returns overwrites them.
 */
package com.pelbelia.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.R;
import com.pelbelia.common.interfaces.ActivityResultCallback;
import com.pelbelia.common.interfaces.ImageResultCallback;

import java.io.File;

import com.yalantis.ucrop.UCrop;

import fileutil.UriFileUtil;

public class ProcessImageUtil extends ProcessResultUtil {
    private Context mContext;
    private File mCameraFile;//打开相机后的文件
    private File mCropFile;//裁剪后图片的文件
    /**
     * Receives beforeCamera, onSuccess with a File, and onFailure. It may be null: every call site
     * checks it, and release clears it.
     */
    private ImageResultCallback mImageResultCallback;
    private String[] mPermissionAlbum;//动态申请的打开相册的权限
    private String[] mPermissionCamera;//动态申请的打开相机的权限
    /**
     * The superclass runs these only after the permissions are granted; each just forwards to
     * openAlbum or openCamera.
     */
    private Runnable mRunnableAlbum;
    private Runnable mRunnableCamera;
    /**
     * Both the camera and the album result handlers read this, and only the getImageBy… methods
     * write it.
     */
    private boolean mNeedCrop;//打开相机获取图片后是否需要裁剪
    private boolean mNeedGif;//打开相册的时候是否允许选择gif图
    private ActivityResultCallback mActivityResultCallbackAlbum;
    private ActivityResultCallback mActivityResultCallbackCamera;
    private ActivityResultCallback mActivityResultCallbackCrop;

    public ProcessImageUtil(FragmentActivity fragment) {
        super(fragment);
        mContext = fragment;
        mPermissionCamera = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        mPermissionAlbum = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // From API 33 the arrays are replaced, so the camera asks for media-image read plus camera
        // and the album asks only for media-image read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//强制设置权限
            mPermissionCamera = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};
            mPermissionAlbum = new String[]{Manifest.permission.READ_MEDIA_IMAGES};

        }
        mRunnableCamera = new Runnable() {
            @Override
            public void run() {
                //申请权限成功，打开摄像机
                openCamera();
            }
        };
        mRunnableAlbum = new Runnable() {
            @Override
            public void run() {
                //申请权限成功，打开相册
                openAlbum();
            }
        };
        mActivityResultCallbackCamera = new ActivityResultCallback() {
            @Override
            public void onFailure() {
                ToastUtil.show(mContext.getString(R.string.img_camera_cancel));
                if (mImageResultCallback != null) {
                    mImageResultCallback.onFailure();
                }
            }

            @Override
            public void onSuccess(Intent intent) {
                if (mNeedCrop) {
                    Uri imgUri = null;
                    // The input Uri is built the same way openCamera built EXTRA_OUTPUT, so the
                    // crop reads the same file the camera wrote.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imgUri = FileProvider.getUriForFile(mContext,"com.quarefen.vallelio.fileprovider", mCameraFile);
                    } else {
                        imgUri = Uri.fromFile(mCameraFile);
                    }
                    if (imgUri != null) {
                        cropImage(imgUri);
                    }
                } else {
                    // Without a crop, the file handed back is the one openCamera passed to the
                    // camera as EXTRA_OUTPUT.
                    if (mImageResultCallback != null) {
                        mImageResultCallback.onSuccess(mCameraFile);
                    }
                }
            }
        };
        mActivityResultCallbackAlbum = new ActivityResultCallback() {
            @Override
            public void onFailure() {
                ToastUtil.show(mContext.getString(R.string.img_alumb_cancel));
                if (mImageResultCallback != null) {
                    mImageResultCallback.onFailure();
                }
            }

            @Override
            public void onSuccess(Intent intent) {
                if (mNeedCrop) {
                    // When cropping, the picker's content URI goes straight to the crop as its
                    // input.
                    cropImage(intent.getData());
                } else {
                    if (mImageResultCallback != null) {
                        // A picker result that carries no data URI counts as a failure.
                        if (intent.getData() == null) {
                            if (mImageResultCallback != null) {
                                mImageResultCallback.onFailure();
                            }
                            return;
                        }
                        // The content URI is resolved to a filesystem path through UriFileUtil. If
                        // no file exists at that path, the caller gets onFailure rather than a
                        // missing File.
                        String path = UriFileUtil.getPath(mContext, intent.getData());
                        File file = new File(path);
                        if (file.exists()) {
                            mImageResultCallback.onSuccess(file);
                        } else {
                            mImageResultCallback.onFailure();
                        }
                    }
                }
            }
        };
        mActivityResultCallbackCrop = new ActivityResultCallback() {
            @Override
            public void onFailure() {
                ToastUtil.show(mContext.getString(R.string.img_crop_cancel));
                if (mImageResultCallback != null) {
                    mImageResultCallback.onFailure();
                }
            }

            @Override
            public void onSuccess(Intent intent) {
                // The crop result intent is ignored; the output is the file that cropImage created
                // before it started the crop.
                if (mImageResultCallback != null) {
                    mImageResultCallback.onSuccess(mCropFile);
                }
            }
        };
    }

    /**
     * 选择一张本地图片
     */
    public void getImageByAlumb() {
        // With no argument the album path never crops.
        getImageByAlumb(false);
    }

    /**
     * 选择一张本地图片
     */
    public void getImageByAlumb(boolean needCrop) {
        mNeedCrop = needCrop;
        requestPermissions(mPermissionAlbum, mRunnableAlbum);
    }

    /**
     * 拍摄一张本地图片
     */
    public void getImageByCamera() {
        // With no argument the camera path always crops.
        getImageByCamera(true);
    }

    /**
     * 拍摄一张本地图片
     */
    public void getImageByCamera(boolean needCrop) {
        mNeedCrop = needCrop;
        requestPermissions(mPermissionCamera, mRunnableCamera);
    }

    /**
     * 打开相册
     */
    private void openAlbum() {

        String[] mimeTypes = {"image/png", "image/jpg", "image/jpeg"};
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        if (mNeedGif) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/png", "image/jpg", "image/jpeg", "image/gif"});
        } else {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        // ACTION_OPEN_DOCUMENT returns a content URI in the result data, which is why the album
        // handler resolves it through UriFileUtil.
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        startActivityForResult(intent, mActivityResultCallbackAlbum);
    }

    /**
     * 裁剪图片
     */
    private void cropImage(Uri uri) {
        // Each crop writes to a newly created file, and mCropFile must be set before the crop
        // starts so the crop callback can return it.
        mCropFile = createImageFile();
        try {
            Uri outPutUri = Uri.fromFile(mCropFile);
            if (outPutUri != null) {
               if (fragment != null && mContext != null){
                   // The crop is fixed to a 1:1 ratio, and the result is limited to 400×400, so a
                   // 1200×1200 selection comes back no larger than 400×400.
                   Intent cropIntent =  UCrop.of(uri,outPutUri)
                           .withAspectRatio(1f,1f)
                           .withMaxResultSize(400,400).getIntent(mContext);
                   // The two grant flags are separate bits (WRITE is 2, READ is 1), so adding them
                   // gives 3, the same as OR-ing them.
                   cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION+Intent.FLAG_GRANT_READ_URI_PERMISSION);
                   startActivityForResult(cropIntent, mActivityResultCallbackCrop);
               }
            }
        }
        catch (Exception e){
           try {
               Uri outPutUri = FileProvider.getUriForFile(mContext,"com.quarefen.vallelio.fileprovider", mCropFile);
               if (outPutUri != null) {
                   if (fragment != null && mContext != null){
                       Intent cropIntent =  UCrop.of(uri,outPutUri)
                               .withAspectRatio(1f,1f)
                               .withMaxResultSize(400,400).getIntent(mContext);
                       cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION+Intent.FLAG_GRANT_READ_URI_PERMISSION);
                       startActivityForResult(cropIntent, mActivityResultCallbackCrop);
                   }
               }
           } catch (Exception e3) {
               e3.printStackTrace();
           }
        }

    }

    /**
     * 创建一个文件，用来存放图片
     */
    private File createImageFile() {
        // The directory is created on demand; the result of mkdirs is not checked, so a failure
        // only shows up later when the file is written.
        File dir = new File(CommonAppConfig.IMAGE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, DateFormatUtil.getCurTimeString() + ".png");
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        try {
            // beforeCamera runs before the intent is built, so the caller can prepare before the
            // camera opens.
            if (mImageResultCallback != null) {
                mImageResultCallback.beforeCamera();
            }
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // mCameraFile is assigned before the launch because the camera result handler reads
            // it; the camera result itself carries no file.
            mCameraFile = createImageFile();
            Uri imgUri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imgUri = FileProvider.getUriForFile(mContext,"com.quarefen.vallelio.fileprovider", mCameraFile);
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION+Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            else{
                imgUri = Uri.fromFile(mCameraFile);
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
            startActivityForResult(cameraIntent, mActivityResultCallbackCamera);
        } catch (Exception e) {
            // Any failure here is logged, and the callback is told.
            e.printStackTrace();
            if (mImageResultCallback != null) {
                mImageResultCallback.onFailure();
            }
        }
    }

    @Override
    public void release() {
        // The superclass is released first, then the callback is dropped so later results reach no
        // caller.
        super.release();
        mImageResultCallback = null;
    }


    public void setImageResultCallback(ImageResultCallback callback) {
        mImageResultCallback = callback;
    }

    /**
     * 设置当前界面获取图片的时候是否支持选择gif图
     */
    public void setNeedGif(boolean needGif) {
        // This takes effect on the next openAlbum, because the flag is read only when the picker
        // intent is built.
        mNeedGif = needGif;
    }
}
