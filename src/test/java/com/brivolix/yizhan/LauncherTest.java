/*
 * Runs the app under Robolectric with native graphics and captures whichever screen ends up in
 * front. It launches the launcher intent, waits for a dialog or another started activity, follows
 * that activity if there is one, then prints the activity's texts. The PNG is composed by drawing
 * the activity window first and then, if a dialog is showing, the dialog's view centred over a
 * dimmed copy.
 */
package com.brivolix.yizhan;

import static com.brivolix.yizhan.AppHost.app;
import static com.brivolix.yizhan.AppHost.backend;
import static com.brivolix.yizhan.AppHost.follow;
import static com.brivolix.yizhan.AppHost.launch;
import static com.brivolix.yizhan.AppHost.settle;
import static com.brivolix.yizhan.AppHost.visibleTexts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (mvn -q test -Pstart): the backend stand-in with stubs/server/data.json, then the app as
 * the launcher starts it. Prints the texts of the screen on top and saves it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {

    @Test
    public void start() throws Exception {
        backend(null);
        Activity top = launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        // The wait ends early once a dialog exists or an activity start is queued, otherwise at
        // the 3000 limit.
        settle(() -> ShadowDialog.getLatestDialog() != null || shadowOf(app()).peekNextStartedActivity() != null, 3000);
        Activity next = follow();
        if (next != null) {
            top = next;
            // The condition never holds, so only the 2000 limit can end this wait, giving the
            // followed activity time to settle.
            settle(() -> false, 2000);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
        System.out.println("Screen on top: " + top.getClass().getName() + (screen == top.getWindow().getDecorView() ? "" : ", under a dialog"));
        // Texts come from the activity even when a dialog covers it.
        for (String text : visibleTexts(top)) {
            System.out.println("  " + text);
        }
        View window = top.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        window.draw(canvas);
        if (screen != window) {
            // A width of 0 means the dialog view was never laid out: it gets exactly the window
            // width and at most the window height.
            if (screen.getWidth() == 0) {
                screen.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.AT_MOST));
                screen.layout(0, 0, screen.getMeasuredWidth(), screen.getMeasuredHeight());
            }
            // Alpha 0x80 is about half opacity, so this black layer dims the activity beneath the
            // dialog.
            canvas.drawColor(0x80000000);
            // Centres the dialog, e.g. a 1080-wide window and an 800-wide dialog give an x offset
            // of 140.
            canvas.translate((window.getWidth() - screen.getWidth()) / 2f, (window.getHeight() - screen.getHeight()) / 2f);
            screen.draw(canvas);
        }
        // FileOutputStream throws if the target directory does not exist.
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }
}
