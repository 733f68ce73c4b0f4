package com.pelbelia.common.upload;

import java.util.List;

public interface UploadStrategy {
    /**
     * 上传
     *
     * @param list            要上传的文件集合
     * @param callback        上传结果回调
     */

    void upload(List<UploadBean> list, boolean cover, UploadCallback callback, boolean asynchronization);


    /**
     * 取消上传
     */
    void cancelUpload();
}
