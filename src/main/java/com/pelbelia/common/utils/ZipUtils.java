/*
 * Builds zip archives from files and folders on a background thread, and reads archives back in
 * three ways: listing entry names, extracting everything under a folder, or opening one entry as a
 * stream. Zipping walks each source recursively and names entries relative to the source's parent
 * folder. Names that match an ignore prefix are skipped. The two main extract methods check each
 * target path through resolveEntry before writing.
 */
package com.pelbelia.common.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    static void addEntry(String filePrefix, String filename, ZipOutputStream zos, List ignoreFilePrefixList) {
        zipRecursively(filePrefix, filename, zos, ignoreFilePrefixList);
    }

    /**
     * filePrefix is the fixed parent folder with a trailing separator, and filename is the path
     * relative to it, which becomes the entry name; e.g. source /sdcard/logs gives prefix /sdcard/
     * and names logs, logs/a.txt and so on.
     */
    private static void zipRecursively(String filePrefix, String filename, ZipOutputStream zos, List ignoreFilePrefixList) {
        try {

            if (zos == null) return;

            String prefix = filePrefix;

            // 检查是否过滤文件
            for (Object ignorePrefix : ignoreFilePrefixList) {
                // Each ignore prefix is compared with the relative filename and with the absolute
                // path, and a match skips that file or its whole subtree.
                if (filename.startsWith((String) ignorePrefix)
                        || new File(prefix + filename).getAbsolutePath().startsWith((String) ignorePrefix)) return;
            }

            System.out.println("压缩文件：" + prefix + "|" + filename);

            File file = new File(prefix + filename);

            if (file.isFile()) {
                // A file becomes one entry holding its bytes, copied in 4 KB chunks.
                ZipEntry entry = new ZipEntry(filename);
                FileInputStream fis = new FileInputStream(file);
                try {
                zos.putNextEntry(entry);
                int bytes = 0;
                byte[] buffer = new byte[1024 * 4];
                while ((bytes = fis.read(buffer)) != -1) {
                    zos.write(buffer, 0, bytes);
                }
                } finally {
                fis.close();
                }
                zos.closeEntry();
                return;
            }

            String[] list = file.list();

            // zip文件的换行处理
            if (list.length <= 0) {
                // An empty folder gets its own entry ending in a separator so it still appears in
                // the archive; folders with children get no entry of their own, only their files
                // do.
                zos.putNextEntry(new ZipEntry(filename + File.separator));
                zos.closeEntry();
            }

            int len = list.length;
            for (int index = 0; index < len; index++) {
                zipRecursively(filePrefix, filename + File.separator + list[index], zos, ignoreFilePrefixList);
            }

        } catch (Throwable t) {
            // Rethrows the caught throwable as it is, including checked IOExceptions, through
            // sneakyThrow.
            throw sneakyThrow(t);
        }

    }

    /**
     * Scans entries without writing anything and returns File objects built from bare entry names,
     * so they are relative paths not tied to any folder on disk.
     */
    public static List<File> getFileList(String zipPath, boolean isContainDir, boolean isContainFile) throws Exception {
        List<File> fileList = new ArrayList<File>();
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipPath));
        ZipEntry zipEntry;
        String szName = "";

        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();

            if (zipEntry.isDirectory()) {

                //获取部件的文件夹名
                szName = szName.substring(0, szName.length() - 1);
                // Directory entry names end in a slash, which is dropped just above, so "res/img/"
                // is listed as res/img.
                File folder = new File(szName);
                if (isContainDir) {
                    fileList.add(folder);
                }
            } else {
                File file = new File(szName);
                if (isContainFile) {
                    fileList.add(file);
                }
            }
        }
        inZip.close();
        return fileList;
    }

    /**
     * Extracts every entry under outPathString, making folders for directory entries and
     * overwriting files that already exist.
     */
    public static void unZipFolder(String zipFileString, String outPathString) throws Exception {
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
        try {
        ZipEntry zipEntry;
        String szName = "";

        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();

            if (zipEntry.isDirectory()) {

                //获取部件的文件夹名
                szName = szName.substring(0, szName.length() - 1);
                // Each target goes through resolveEntry, which throws IOException and ends
                // extraction if the entry would land outside outPathString.
                File folder = resolveEntry(outPathString, szName);
                folder.mkdirs();
            } else {

                Log.i("ZIP", outPathString + File.separator + szName);

                //获取文件的输出流
                File file = resolveEntry(outPathString, szName);

                //创建文件确保上级文件夹路径存在
                if (!file.exists()) {

                    Log.i("ZIP", "Create the file:" + outPathString + File.separator + szName);
                    // A file entry may come before its folder's entry, or with no folder entry at
                    // all, so parent folders are made here.
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                //获取文件输出流
                FileOutputStream out = new FileOutputStream(file);
                try {
                // ZipInputStream.read returns -1 at the end of the current entry, so the loop
                // below copies only that entry's bytes.
                int len;
                byte[] buffer = new byte[1024];

                //读取（字节）字节到缓冲区
                while ((len = inZip.read(buffer)) != -1) {
                    //从缓冲区（0）位置写入（字节）字节
                    out.write(buffer, 0, len);
                    out.flush();
                }
                } finally {
                out.close();
                }
            }
        }
        } finally {
        inZip.close();
        }
    }

    /**
     * Does the same extraction as unZipFolder and also returns the names of file entries in
     * archive order; directory entries are not listed.
     */
    public static ArrayList<String> unZipFolderWithFileName(String zipFileString, String outPathString) throws Exception {
        ArrayList<String> fileNames = new ArrayList<String>();
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
        try {
        ZipEntry zipEntry;
        String szName = "";

        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();

            if (zipEntry.isDirectory()) {

                //获取部件的文件夹名
                szName = szName.substring(0, szName.length() - 1);
                File folder = resolveEntry(outPathString, szName);
                folder.mkdirs();
            } else {

                Log.i("ZIP", outPathString + File.separator + szName);
                File file = resolveEntry(outPathString, szName);
                // The name is recorded after resolveEntry has accepted it, in the form the archive
                // gives, not as a full path.
                fileNames.add(szName);
                //获取文件的输出流

                //创建文件确保上级文件夹路径存在
                if (!file.exists()) {

                    Log.i("ZIP", "Create the file:" + outPathString + File.separator + szName);
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                //获取文件输出流
                FileOutputStream out = new FileOutputStream(file);
                try {
                int len;
                byte[] buffer = new byte[1024];

                //读取（字节）字节到缓冲区
                while ((len = inZip.read(buffer)) != -1) {
                    //从缓冲区（0）位置写入（字节）字节
                    out.write(buffer, 0, len);
                    out.flush();
                }
                } finally {
                out.close();
                }
            }
        }
        } finally {
        inZip.close();
        }
        return fileNames;
    }

    /**
     * Opens a ZipFile and returns a stream over the one entry named desDirectory; the ZipFile is
     * left open for the stream to read from and is closed when the stream is closed.
     */
    public static InputStream upZip(String zipPath, String desDirectory) throws Exception {
        final ZipFile zipFile = new ZipFile(zipPath);
        ZipEntry zipEntry = zipFile.getEntry(desDirectory);

        return new FilterInputStream(zipFile.getInputStream(zipEntry)) {
            @Override
            public void close() throws IOException {
                try {
                    super.close();
                } finally {
                    zipFile.close();
                }
            }
        };
    }

    /**
     * 压缩文件夹
     */
    public static void zipFolder(final List<String> srcFilePath, String zipFilePath, List<String> ignoreFilePrefixList, final Runnable runnable) throws Exception {

        // null means no ignore prefixes; when a list is passed, the add below changes that list
        // itself.
        if (ignoreFilePrefixList == null) {
            ignoreFilePrefixList = new ArrayList<String>();
        }

        // 避免循环压缩，忽略zip源文件
        ignoreFilePrefixList.add(new File(zipFilePath).getAbsolutePath());
        final List zipIgnoreFileList = new ArrayList(ignoreFilePrefixList);

        // The output file is opened on the calling thread, so a failure to open it reaches the
        // caller before any thread starts.
        final ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFilePath));

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (String srcFile : srcFilePath) {
                        File file = new File(srcFile);

                        // Each source's parent folder is the prefix, so its entries start with the
                        // source's own name.
                        addEntry(file.getParent() + File.separator, file.getName(), zos, zipIgnoreFileList);
                    }

                    zos.finish();
                    zos.close();

                    // runnable runs on this background thread, and only after the archive is fully
                    // written and closed; after an exception it is not run.
                    runnable.run();

                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        zos.close();
                    } catch (IOException ignored) {
                    }
                }


            }
        }).start();


    }

    /**
     * Writes the data of every entry to outPathString joined with the given filename, not with
     * each entry's own name.
     */
    public static void unZipFolder(String zipFileString, String outPathString, String filename) throws Exception {
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
        try {
        ZipEntry zipEntry;

        while ((zipEntry = inZip.getNextEntry()) != null) {

            if (zipEntry.isDirectory()) {

                //获取部件的文件夹名
                File folder = new File(outPathString + File.separator + filename.substring(0, filename.length() - 1));
                folder.mkdirs();
            } else {

                Log.i("ZIP", outPathString + File.separator + filename);

                //获取文件的输出流
                File file = new File(outPathString + File.separator + filename);

                //创建文件确保上级文件夹路径存在
                if (!file.exists()) {

                    Log.i("ZIP", "Create the file:" + outPathString + File.separator + filename);
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                //获取文件输出流
                FileOutputStream out = new FileOutputStream(file);
                try {
                int len;
                byte[] buffer = new byte[1024];

                //读取（字节）字节到缓冲区
                while ((len = inZip.read(buffer)) != -1) {
                    //从缓冲区（0）位置写入（字节）字节
                    out.write(buffer, 0, len);
                    out.flush();
                }
                } finally {
                out.close();
                }
            }
        }
        } finally {
        inZip.close();
        }
    }

    /**
     * Resolves name under outPathString and compares canonical paths, which removes .. parts; e.g.
     * base /data/out with name ../x gives /data/x, which is rejected.
     */
    private static File resolveEntry(String outPathString, String name) throws IOException {
        File target = new File(outPathString + File.separator + name);
        String base = new File(outPathString + File.separator).getCanonicalPath();
        String path = target.getCanonicalPath();
        // The trailing separator stops a sibling such as /data/outer from counting as inside
        // /data/out.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        if (!path.equals(base) && !path.startsWith(prefix)) {
            throw new IOException("Entry is outside of the target dir: " + name);
        }
        return target;
    }

    // 原样抛出受检异常，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed, yet
        // the original checked throwable is thrown unchanged; the declared return value is never
        // produced.
        throw (T) thrown;
    }

}
