/*
 * Base callback for picking an image: subclasses override the empty hooks they need. Two helpers
 * turn a picked file into a remote address, either through UploadQnImpl or through the app
 * server's updateFile. Both report to an OnItemClickListener with position 0 on success and -1 on
 * failure.
 */
package com.pelbelia.common.interfaces;

import android.content.Context;

import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.bean.AvatarBean;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.upload.UploadBean;
import com.pelbelia.common.upload.UploadCallback;
import com.pelbelia.common.upload.UploadQnImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取图片的抽象类
 * 将图片上传qiniu获取到图片的地址
 * 或者  将图片上传自己的服务器获取到图片的地址
 */
public abstract class ImageResultCallback {
    /**
     * 调用相册和相机之前可以做的一些准备
     */
    public void beforeCamera() {
    }

    public void onSuccess(final File file) {
    }

    public void onFailure() {
    }

    /**
     * 将图片上传七牛云以拿到图片的地址
     */
    public void onSuccessToQiNiuUrl(Context context, File file, OnItemClickListener<String> listener) {
        // Uploads a one-item list, so the finish callback reads its result at index 0.
        UploadQnImpl uploadQn = new UploadQnImpl(context);
        List<UploadBean> list = new ArrayList<>();
        list.add(new UploadBean(file, 0));
        uploadQn.upload(list, true, new UploadCallback() {
            @Override
            public void onFinish(List<UploadBean> list, boolean success) {
                if (success) {
                    UploadBean bean = list.get(0);
                    // Builds the address by appending the bean's remote access path to a fixed
                    // base.
                    String url = "https://cdn.example/" + bean.getRemoteAccessUrl();
                    listener.onItemClick(url, 0);
                } else {
                    // On failure the listener gets null with -1, so it must check the position
                    // before using the string.
                    listener.onItemClick(null, -1);
                }
            }
        }, true);
    }

    /**
     * 将图片上传自己的服务器获取
     * 到图片的地址
     */
    public void onSuccessToUrl(File file, OnItemClickListener<String> listener) {
        // Resolves LiveNetManager with the top activity at the time of the call.
        LiveNetManager.get(CommonAppContext.getTopActivity()).updateFile(file, new HttpCallback<AvatarBean>() {
            @Override
            public void onError(String error) {
                // Here the first argument is error text, not an address; only the -1 position
                // tells the two apart.
                listener.onItemClick(error, -1);
            }

            @Override
            public void onSuccess(AvatarBean avatarBean) {
                listener.onItemClick(avatarBean.getAvatar(), 0);
            }
        });
    }

}
