/*
 * Extracts a zip archive bundled in assets into a directory, streaming each entry through one
 * reused 1 MB buffer. Entries whose resolved path lies outside the expected location are skipped.
 * Existing files and folders are left alone unless isReWrite is set.
 */
package com.pelbelia.live.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipFromAssets {

    public static void unZip(Context context, String assetName, String outputDirectory, boolean isReWrite) throws IOException {
        // The result of mkdirs is not checked, so a failure to create the folder only shows later,
        // when files are written.
        File file = new File(outputDirectory);
        if (!file.exists()) {
            file.mkdirs();
        }

        InputStream inputStream = context.getAssets().open(assetName);
        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        ZipEntry zipEntry = zipInputStream.getNextEntry();
        byte[] buffer = new byte[1024 * 1024];
        int count = 0;
        while (zipEntry != null) {
            File entryFile = new File(outputDirectory + File.separator + zipEntry.getName());

            //跳过这个文件,防止目录遍历攻击
            String canonicalPath = entryFile.getCanonicalPath();
            // The canonical path is compared with the plain joined path. An entry name with
            // segments such as ".." resolves elsewhere, no longer matches, and the entry is passed
            // over.
            if (!canonicalPath.startsWith(outputDirectory + File.separator +zipEntry.getName())) {
                zipEntry = zipInputStream.getNextEntry();
                continue;
            }

            // Folders are made with mkdir, not mkdirs, so a folder entry needs its parent created
            // earlier; createNewFile likewise throws if a file's parent folder is missing.
            if (zipEntry.isDirectory()) {
                //文件需要覆盖或者是文件不存在
                if (isReWrite || !entryFile.exists()) {
                    entryFile.mkdir();
                }
            } else {
                //文件需要覆盖或者文件不存在，则解压文件
                if (isReWrite || !entryFile.exists()) {
                    entryFile.createNewFile();
                    FileOutputStream fos = new FileOutputStream(entryFile);
                    // read returns only the current entry's bytes and -1 at its end, so this loop
                    // copies exactly one entry.
                    while ((count = zipInputStream.read(buffer)) > 0) {
                        fos.write(buffer, 0, count);
                    }
                    fos.close();
                }
            }
            zipEntry = zipInputStream.getNextEntry();
        }
        zipInputStream.close();
    }
}
