package com.pelbelia.common.upload;

import java.util.List;

public interface UploadCallback {
    /** success: every file was uploaded. */
    void onFinish(List<UploadBean> list, boolean success);
}
