/*
 * screenshotView draws a view into a new ARGB_8888 bitmap of its current size. save writes a
 * bitmap as a PNG file and then registers that file with the system gallery.
 */
package com.brivolix.yizhan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenShotUtil {

    //把 view 当前的样子画成图片
    public static Bitmap screenshotView(View view) {
        // A view that has not been laid out has width or height 0, and createBitmap then throws
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    //保存为 path/fileName 的 PNG，并放入系统相册
    public static void save(Context context, String path, String fileName, Bitmap bitmap) {
        File file = new File(path, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // Returns early so a file that failed to write is never inserted into the gallery.
            return;
        }
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
