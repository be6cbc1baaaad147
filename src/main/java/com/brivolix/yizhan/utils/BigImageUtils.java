/*
 * Each viewer method packs the image list as JSON, the start index and, for journals, a title into
 * an Intent. All three go through start(), which adds a scale-up animation from the tapped view
 * when it has a size. qualityCompress decodes a file and writes it again as JPEG.
 */
package com.brivolix.yizhan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.brivolix.yizhan.ai.journal.JournalActivity;
import com.brivolix.yizhan.post.DragPhotoActivity;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Full-screen image viewers (DragPhotoActivity, and JournalActivity with a title bar for journal
 * pages), and the re-encoding of picked images before upload.
 */
public class BigImageUtils {

    //多图浏览，从 position 开始
    public static void showBigImage(Context context, List<String> images, int position) {
        Intent intent = new Intent(context, DragPhotoActivity.class);
        // The list travels as one JSON string, which the viewer reads back under the same key.
        intent.putExtra(DragPhotoActivity.KEY_JSON, new Gson().toJson(images));
        intent.putExtra(DragPhotoActivity.KEY_CURRENT_ID, position);
        // No view is passed, so this viewer opens without the scale-up animation.
        start(context, intent, null);
    }

    //从 view 处放大打开
    public static void showLargeImage(Context context, List<String> images, View view, int position) {
        Intent intent = new Intent(context, DragPhotoActivity.class);
        intent.putExtra(DragPhotoActivity.KEY_JSON, new Gson().toJson(images));
        intent.putExtra(DragPhotoActivity.KEY_CURRENT_ID, position);
        start(context, intent, view);
    }

    //期刊阅读，标题栏显示期刊名
    public static void showJournalImage(Context context, List<String> images, View view, int position, String title) {
        Intent intent = new Intent(context, JournalActivity.class);
        intent.putExtra(JournalActivity.KEY_JSON, new Gson().toJson(images));
        intent.putExtra(JournalActivity.KEY_CURRENT_ID, position);
        intent.putExtra(JournalActivity.KEY_TITLE, title);
        start(context, intent, view);
    }

    //按 quality（0-100）重新压缩为 JPEG 写入 outFile
    public static void qualityCompress(String srcPath, File outFile, int quality) {
        // decodeFile gives null for a missing or undecodable file; in that case outFile is neither
        // created nor changed.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            return;
        }
        // Any existing outFile is overwritten, and the stream is closed before the bitmap is
        // recycled.
        try (FileOutputStream out = new FileOutputStream(outFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Recycling in finally frees the pixels even when writing fails.
            bitmap.recycle();
        }
    }

    private static void start(Context context, Intent intent, View view) {
        Bundle options = null;
        // A width of 0 means the view has not been laid out, so the animation is skipped.
        if (view != null && view.getWidth() > 0) {
            // The new activity scales up from the view's full bounds, from (0, 0) to its width and
            // height.
            options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
        }
        if (!(context instanceof Activity)) {
            // startActivity from a non-activity context, such as the application, needs a new
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent, options);
    }
}
