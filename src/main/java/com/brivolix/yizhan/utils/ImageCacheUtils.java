/*
 * asyncImage downloads an image through Glide on a new thread and copies it to a cache file named
 * by the URL's hash. getImage decodes that same file when it exists. So a caller downloads first
 * and reads on a later visit. reRatioImageView sets a view's size from a width and an aspect
 * ratio.
 */
package com.brivolix.yizhan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Images that must be at hand without waiting for the network (the splash ad, the home popup):
 * asyncImage downloads one into the cache directory, named by the MD5 of its URL, and getImage
 * reads it from there.
 */
public class ImageCacheUtils {

    /**
     * The callback runs on the worker thread, so UI work in it must be posted to the main thread.
     */
    public interface DownSuccessListener {
        //在下载线程回调，参数为本地文件路径
        void onDownSuccess(String filePath);
    }

    public static void asyncImage(Context context, String url, DownSuccessListener listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The worker thread keeps only the application context, so no activity is held during the
        // download.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks this worker thread until Glide has the file; a failure throws and is
                    // caught below.
                    File source = Glide.with(appContext).downloadOnly().load(url).submit().get();
                    File target = getCacheFile(appContext, url);
                    // Copied out of Glide's cache into the file that getImage looks up;
                    // downloading the same URL again overwrites it.
                    copy(source, target);
                    if (listener != null) {
                        listener.onDownSuccess(target.getAbsolutePath());
                    }
                } catch (Exception e) {
                    // Failures are only logged, and the listener is then not called.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //已下载时返回图片，否则为 null
    public static Bitmap getImage(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File file = getCacheFile(context, url);
        if (!file.exists()) {
            return null;
        }
        // Can still be null if the file cannot be decoded.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    //按宽高比（宽/高）设置 ImageView 的宽和高
    public static void reRatioImageView(ImageView imageView, int width, float ratio) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        // Height is the width divided by the width-to-height ratio: width 600 and ratio 1.5 give a
        // height of 400.
        params.height = (int) (width / ratio);
        imageView.setLayoutParams(params);
    }

    private static File getCacheFile(Context context, String url) {
        // The same URL always maps to the same file name, so the download and the read agree.
        return new File(DataCacheManager.getCacheDir(context), "img_" + MD5Util.MD5Encode(url, "UTF-8"));
    }

    private static void copy(File source, File target) throws IOException {
        // Both streams are closed even when the copy fails, and the exception goes on to the
        // caller.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }
}
