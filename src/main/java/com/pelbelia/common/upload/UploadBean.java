/*
 * Holds one file's state through an upload: the local original, an optional compressed copy, the
 * remote name and access URL filled in afterwards, a success flag, an integer type and a
 * caller-owned tag. Emptiness depends only on the original file, the remote name and the URL,
 * which setEmpty clears together.
 */
package com.pelbelia.common.upload;

import java.io.File;

public class UploadBean {

    private File mOriginFile;//原始文件
    private File mCompressFile;//压缩后的文件
    private String mRemoteFileName;//远程服务器文件名
    private String mRemoteAccessUrl;//远程文件url
    private boolean mSuccess;
    private int mType;//类型
    private Object mTag;//用户保存自定义的一个数据

    public UploadBean() {
    }

    /**
     * The type is set only here because there is no setter, so the no-arg constructor leaves it 0.
     */
    public UploadBean(File originFile, int type) {
        mOriginFile = originFile;
        mType = type;
    }

    public File getCompressFile() {
        return mCompressFile;
    }

    public void setCompressFile(File compressFile) {
        mCompressFile = compressFile;
    }

    public File getOriginFile() {
        return mOriginFile;
    }

    public void setOriginFile(File originFile) {
        mOriginFile = originFile;
    }

    public String getRemoteAccessUrl() {
        return mRemoteAccessUrl;
    }

    public void setRemoteAccessUrl(String remoteAccessUrl) {
        mRemoteAccessUrl = remoteAccessUrl;
    }

    public String getRemoteFileName() {
        return mRemoteFileName;
    }

    public void setRemoteFileName(String remoteFileName) {
        mRemoteFileName = remoteFileName;
    }

    public int getType() {
        return mType;
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public void setSuccess(boolean success) {
        mSuccess = success;
    }

    /**
     * Leaves the compressed file, success flag, type and tag as they were, so a bean cleared this
     * way can still carry those values.
     */
    public void setEmpty() {
        mOriginFile = null;
        mRemoteFileName = null;
        mRemoteAccessUrl = null;
    }

    /**
     * Checks exactly the three fields setEmpty nulls, so it is true right after setEmpty and also
     * for a bean built with the no-arg constructor.
     */
    public boolean isEmpty() {
        return mOriginFile == null && mRemoteFileName == null && mRemoteAccessUrl == null;
    }

    @Override
    public String toString() {
        return "UploadBean{" +
                "mOriginFile=" + mOriginFile +
                ", mCompressFile=" + mCompressFile +
                ", mRemoteFileName='" + mRemoteFileName + '\'' +
                ", mRemoteAccessUrl='" + mRemoteAccessUrl + '\'' +
                ", mSuccess=" + mSuccess +
                ", mType=" + mType +
                ", mTag=" + mTag +
                '}';
    }
}
