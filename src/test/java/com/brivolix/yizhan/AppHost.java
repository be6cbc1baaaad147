package com.brivolix.yizhan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.brivolix.yizhan.http.NetWorkManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app with Robolectric as its host: the screens the app starts are created from the Intents it
 * sends, the main looper is driven by the test, requests are answered by the backend stand-in.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Starts the backend stand-in with this data (null: the shipped sample) and points the app at it. */
    public static Backend backend(String json) throws Exception {
        dropNestedMainLoop();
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
        return Robolectric.buildActivity(type, intent).setup().get();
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
