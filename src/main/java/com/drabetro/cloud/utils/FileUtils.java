/*
 * Reads a bundled asset file whole into a String, decoding it with the given charset.
 */
package com.drabetro.cloud.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the data files the app ships (its assets).
 */
public class FileUtils {

    public static String readFile(Context context, String fileName, String charset) throws IOException {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            // read returns -1 at end of stream, so the loop stops there; try-with-resources closes
            // the stream even when a read throws.
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toString(charset);
        }
    }
}
