package com.brivolix.yizhan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.brivolix.yizhan.http.NetWorkManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.utils.DoubleUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app with Robolectric as its host: the screens the app starts are created from the Intents it
 * sends, the main looper is driven by the test, requests are answered by the backend stand-in.
 */
public final class AppHost {

    private AppHost() {
    }

    /** The screens launched so far, stopped when the next test starts. */
    private static final List<ActivityController<? extends Activity>> SHOWN = new ArrayList<>();

    /** Starts the backend stand-in with this data (null: the shipped sample) and points the app at it. */
    public static Backend backend(String json) throws Exception {
        stopEarlierScreens();
        dropNestedMainLoop();
        // PictureSelector ignores a tap within 600 ms of its last one, kept in a static; each test's clock starts again.
        Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, -1000);
        // utilcodex keeps the application and its preferences in statics; each test has a new app.
        Utils.init(app());
        SPUtils.getInstance().clear();
        // Frames come every 16 ms of the host's clock, as on a device; unpaused, Robolectric runs a frame
        // that a layout asks for during layout at once, and a view that re-lays out on each frame never ends.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Backend backend = json == null ? Backend.start(Path.of("stubs/server/data.json")) : Backend.start(json);
        System.setProperty("yizhan.host", backend.baseUrl());
        NetWorkManager.getInstance().init();
        return backend;
    }

    /** The shipped sample data with the reader (user 1) signed in: the token is stored as the app stores it. */
    public static Backend signedIn() throws Exception {
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/server/data.json"))).getAsJsonObject();
        JsonObject tokens = new JsonObject();
        tokens.addProperty("t-reader", 1);
        data.add("tokens", tokens);
        Backend backend = backend(data.toString());
        SPUtils.getInstance().put("KEY_TOKEN", "t-reader");
        return backend;
    }

    /**
     * A screen an earlier test left showing would go on with its timers (the consult chat polls every 10 s)
     * against this test's server: it is stopped as the user leaving it would stop it.
     */
    private static void stopEarlierScreens() {
        List<ActivityController<? extends Activity>> shown = new ArrayList<>(SHOWN);
        SHOWN.clear();
        for (ActivityController<? extends Activity> screen : shown) {
            if (!(screen.get() instanceof LifecycleOwner)) {
                continue;
            }
            Lifecycle.State state = ((LifecycleOwner) screen.get()).getLifecycle().getCurrentState();
            if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                screen.pause();
            }
            if (state.isAtLeast(Lifecycle.State.STARTED)) {
                screen.stop();
            }
        }
    }

    /**
     * The device's media store holding one picture (what PictureSelector's gallery lists and reads), readable by the app;
     * the device's external storage lies under Android/data/ as on a phone, where PictureSelector takes compressed copies from.
     */
    public static void gallery(File picture) throws IOException {
        ShadowEnvironment.setExternalStorageDirectory(Files.createDirectories(Files.createTempDirectory("storage").resolve("Android/data")));
        Gallery.picture = picture;
        Robolectric.setupContentProvider(Gallery.class, "media");
        shadowOf(app()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_EXTERNAL_STORAGE");
    }

    public static final class Gallery extends ContentProvider {
        static File picture;

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (args == null || args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT, "offset 0").endsWith("offset 0")) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) {
                    row[i] = Map.of("_id", 1, "_data", picture.getPath(), "mime_type", "image/png", "_size", picture.length(),
                            "bucket_display_name", "Camera", "_display_name", picture.getName(), "date_added", 1700000000L)
                            .getOrDefault(projection[i], 1);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return query(uri, projection, (Bundle) null, null);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * HaiXiaApplication.attachBaseContext posts a crash catcher that runs Looper.loop() inside the main loop.
     * Here the test thread is the main thread, so that loop would never give it back: the host takes that one
     * message off the queue, and a crash reaches the test instead of the catcher.
     */
    private static void dropNestedMainLoop() throws Exception {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        Field head = MessageQueue.class.getDeclaredField("mMessages");
        Field next = Message.class.getDeclaredField("next");
        head.setAccessible(true);
        next.setAccessible(true);
        for (Message m = (Message) head.get(queue); m != null; m = (Message) next.get(m)) {
            if (m.getCallback() != null && m.getCallback().getClass().getName().startsWith(HaiXiaApplication.class.getName())) {
                m.getTarget().removeCallbacks(m.getCallback());
                return;
            }
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void click(View view) {
        view.performClick();
        settle(() -> false, 300);
    }

    /** Creates, starts and resumes the screen an Intent names, as the system does for startActivity. */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        SHOWN.add(screen);
        return screen.get();
    }

    /** Opens the screen that a start(...) of the app asks for, called from a plain screen. */
    public static Activity open(Consumer<Activity> start) throws ClassNotFoundException {
        start.accept(Robolectric.buildActivity(Activity.class).setup().get());
        return follow();
    }

    /** Launches the screens the app has asked for since the last call; returns the last, or null. */
    public static Activity follow() throws ClassNotFoundException {
        Activity top = null;
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            top = launch(next);
            settle(() -> false, 300);
        }
        return top;
    }

    /**
     * Lets the main looper, its clock and the request threads run until the condition holds, for about
     * atMostMillis of real time (counted in steps: the host's clocks are the simulated ones).
     */
    public static void settle(BooleanSupplier done, long atMostMillis) {
        for (long step = 0; step < atMostMillis / 25; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static void settle(BooleanSupplier done) {
        settle(done, 10_000);
    }

    /** The text of the last toast (the app shows them through utilcodex's ToastUtils, in its own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The texts a user sees: the showing dialog's if one is up, else the screen's. */
    public static List<String> visibleTexts(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
