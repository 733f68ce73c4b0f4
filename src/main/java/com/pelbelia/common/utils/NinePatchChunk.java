/*
 * Reads a serialized nine-patch chunk into stretch divisions, a padding rectangle and region
 * colours, using the platform's native byte order. The fields are read strictly in sequence, so
 * each read depends on the previous ones having consumed their bytes. After parsing, shader types
 * 0 and 1 replace the parsed padding with fixed values.
 */
package com.pelbelia.common.utils;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NinePatchChunk {

    /**
     * horizontal tiling
     **/
    public int xDivisions[];
    /**
     * vertical tiling
     **/
    public int yDivisions[];

    /**
     * padding rectangle
     **/
    public final Rect padding = new Rect();

    /**
     * region colors
     **/
    public int colors[];

    /**
     * Divisions come as start/end pairs, so a count of 4 passes while 0 or 3 throws.
     */
    private static void validateDivision(int patch) {
        if (patch == 0 || (patch & 0x1) != 0) {
            throw new RuntimeException("invalid nine-patch: " + patch);
        }
    }

    private static void readDivisions(int[] divisions, ByteBuffer buffer) {
        for (int i = 0, n = divisions.length; i < n; i++) {
            divisions[i] = buffer.getInt();
        }
    }

    public static NinePatchChunk deserialize(byte[] data, int shaderType) {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());

        // A zero first byte yields null with nothing else read.
        if (buffer.get() == 0) {
            return null;
        }

        NinePatchChunk chunk = new NinePatchChunk();
        // Each count is a signed byte, so a stored value above 127 becomes negative and the array
        // allocation throws.
        chunk.xDivisions = new int[buffer.get()];
        chunk.yDivisions = new int[buffer.get()];
        chunk.colors = new int[buffer.get()];

        validateDivision(chunk.xDivisions.length);
        validateDivision(chunk.yDivisions.length);

        // These two ints are read and discarded; they must still be consumed so the padding reads
        // start at the right offset.
        buffer.getInt();
        buffer.getInt();

        chunk.padding.left = buffer.getInt();
        chunk.padding.right = buffer.getInt();
        chunk.padding.top = buffer.getInt();
        chunk.padding.bottom = buffer.getInt();

        // Discarded in the same way, to reach the start of the division data.
        buffer.getInt();

        readDivisions(chunk.xDivisions, buffer);
        readDivisions(chunk.yDivisions, buffer);
        readDivisions(chunk.colors, buffer);
        // 按阴影类型覆盖内边距
        if (shaderType == 1) {
            chunk.padding.left = 9;
            chunk.padding.right = 15;
            chunk.padding.top = 33;
            chunk.padding.bottom = 9;
        } else {
            if (shaderType == 0) {
                chunk.padding.left = 48;
                chunk.padding.right = 18;
                chunk.padding.top = 9;
                chunk.padding.bottom = 12;
            }

        }

        return chunk;
    }
}
