/*
 * Reads a media file's duration from its metadata, and writes a string to a file after creating
 * its folder.
 */
package com.pelbelia.common.utils;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil {

    /** Length of a video or audio file in milliseconds, 0 when unknown. */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A non-numeric value throws and is caught below, so callers get 0 rather than an
            // exception.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                // Released on every path; a failure while releasing is swallowed so it cannot
                // replace the return value.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static void saveStringToFile(File dir, String content, String fileName) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // FileWriter replaces any existing file of that name; a write error is only printed, never
        // thrown.
        try (FileWriter writer = new FileWriter(new File(dir, fileName))) {
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
