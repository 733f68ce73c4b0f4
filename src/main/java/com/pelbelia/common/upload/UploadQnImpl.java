package com.pelbelia.common.upload;

import android.content.Context;

import com.pelbelia.common.bean.AvatarBean;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;

import java.util.List;

/**
 * Uploads files one after the other to the app server's file service and gives each its remote
 * address.
 */
public class UploadQnImpl implements UploadStrategy {

    private final Context mContext;
    private boolean mCanceled;

    public UploadQnImpl(Context context) {
        mContext = context;
    }

    @Override
    public void upload(List<UploadBean> list, boolean cover, UploadCallback callback, boolean asynchronization) {
        mCanceled = false;
        uploadNext(list, 0, callback);
    }

    private void uploadNext(final List<UploadBean> list, final int index, final UploadCallback callback) {
        if (mCanceled) {
            return;
        }
        if (index >= list.size()) {
            callback.onFinish(list, true);
            return;
        }
        final UploadBean bean = list.get(index);
        LiveNetManager.get(mContext).updateFile(bean.getOriginFile(), new HttpCallback<AvatarBean>() {
            @Override
            public void onSuccess(AvatarBean data) {
                bean.setRemoteFileName(bean.getOriginFile().getName());
                bean.setRemoteAccessUrl(data.getAvatar());
                bean.setSuccess(true);
                uploadNext(list, index + 1, callback);
            }

            @Override
            public void onError(String error) {
                if (!mCanceled) {
                    callback.onFinish(list, false);
                }
            }
        });
    }

    @Override
    public void cancelUpload() {
        mCanceled = true;
    }
}
