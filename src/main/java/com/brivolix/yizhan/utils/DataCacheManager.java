/*
 * Each cache is a single file under a caller-given name in context.getCacheDir(); the content is
 * written and read as UTF-8 text.
 */
package com.brivolix.yizhan.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Small text caches (JSON of the splash ad, home menu, store channels) as files in the app's
 * cache directory.
 */
public class DataCacheManager {

    public static final String SPLASH_AD_FILENAME = "splash_ad_data";

    public static String getCacheDir(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    public static void saveCacheFile(Context context, String fileName, String content) {
        // Replaces any earlier content of the file; a write error is only logged.
        try (OutputStream out = new FileOutputStream(new File(getCacheDir(context), fileName))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //没有缓存时为 null
    public static String getCacheFile(Context context, String fileName) {
        File file = new File(getCacheDir(context), fileName);
        if (!file.exists()) {
            return null;
        }
        // If reading fails, fileToByteArray gives an empty array, so the result is "" rather than
        // null.
        return new String(FileUtils.fileToByteArray(file), StandardCharsets.UTF_8);
    }

    public static void deleteCacheFile(Context context, String fileName) {
        File file = new File(getCacheDir(context), fileName);
        if (file.exists()) {
            // A missing file is simply skipped.
            file.delete();
        }
    }
}
