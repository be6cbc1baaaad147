/*
 * File helpers: a MIME type from a file name, and reading a whole file into memory.
 */
package com.brivolix.yizhan.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

public class FileUtils {

    //根据文件的后缀名获得文件类型，未知的为 application/octet-stream
    public static String getMimeType(File file) {
        // Goes by the name's extension only: "a.png" gives "image/png", and a name with no known
        // extension falls back to the default.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return type != null ? type : "application/octet-stream";
    }

    //读出整个文件，读取失败时为空数组
    public static byte[] fileToByteArray(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable file gives an empty array instead of an exception, so
            // callers cannot tell it from an empty file.
            return new byte[0];
        }
    }
}
