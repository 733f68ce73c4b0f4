package com.pelbelia.live.utils;

import java.io.File;

/**
 * Size of a file or of a folder's contents.
 */
public class FileSizeUtil {

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * The size of the file or folder at path in the given unit (SIZETYPE_*).
     */
    public static double getFileOrFilesSize(String path, int sizeType) {
        long size = getSize(new File(path));
        switch (sizeType) {
            case SIZETYPE_KB:
                return size / 1024.0;
            case SIZETYPE_MB:
                return size / 1048576.0;
            case SIZETYPE_GB:
                return size / 1073741824.0;
            default:
                return size;
        }
    }

    private static long getSize(File file) {
        if (file.isDirectory()) {
            long size = 0;
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    size += getSize(f);
                }
            }
            return size;
        }
        return file.length();
    }
}
