/*
 * Appends a text to a file, printing any write failure instead of throwing it.
 */
package com.pelbelia.common.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class LogUtil {

    /** Appends the text to the file. */
    public static void print(File file, String text) {
        // The true flag opens the file for appending, so earlier text stays.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
