/*
 * A parameterized Robolectric test with one case per activity in the manifest. screens() pulls the
 * activity names out of the manifest text with a regex. Each case signs in, builds a plain caller
 * activity, and gets the Intent that the screen's own launcher would send. It then launches that
 * Intent through AppHost, lets the looper run, and checks that the screen is not destroyed.
 */
package com.brivolix.yizhan;

import static com.brivolix.yizhan.AppHost.signedIn;
import static com.brivolix.yizhan.AppHost.launch;
import static com.brivolix.yizhan.AppHost.settle;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brivolix.yizhan.ai.journal.JournalActivity;
import com.brivolix.yizhan.post.DragPhotoActivity;
import com.brivolix.yizhan.utils.BigImageUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;

/** Every screen the manifest declares opens, signed in, from the Intent its own start(...) builds. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class AllScreensStartTest {

    private final String screen;

    public AllScreensStartTest(String screen) {
        this.screen = screen;
    }

    @Parameters(name = "{0}")
    public static List<Object[]> screens() throws Exception {
        String manifest = Files.readString(Path.of("src/main/AndroidManifest.xml"));
        List<Object[]> screens = new ArrayList<>();
        // The regex matches only when android:name is the first attribute right after "<activity";
        // other attribute orders are not picked up.
        Matcher m = Pattern.compile("<activity\\s+android:name=\"([^\"]+)\"").matcher(manifest);
        while (m.find()) {
            String name = m.group(1);
            // A relative name such as ".Foo" becomes "com.brivolix.yizhan.Foo".
            screens.add(new Object[] {name.startsWith(".") ? "com.brivolix.yizhan" + name : name});
        }
        return screens;
    }

    @Test
    public void opens() throws Exception {
        signedIn();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Activity activity = launch(startIntent(caller, Class.forName(screen)));
        // The condition never holds, so this uses the full budget: 1000 / 25 = 40 steps, each
        // running 100 ms of simulated time.
        settle(() -> false, 1000);
        assertFalse(activity.isDestroyed());
    }

    /** Screens without a start(...) of their own, opened by the helper that opens them in the app. */
    private static final Map<String, Consumer<Activity>> OPENERS = Map.of(
            DragPhotoActivity.class.getName(), c -> BigImageUtils.showBigImage(c, List.of("a.png"), 0),
            JournalActivity.class.getName(), c -> BigImageUtils.showJournalImage(c, List.of("a.png"), null, 0, "期刊"));

    /** The Intent a screen's own start(...) (or opener) sends, or a plain one for screens only the system starts. */
    static Intent startIntent(Activity caller, Class<?> screen) throws Exception {
        // Screens in OPENERS are started by their helper, and the Intent is read back from the
        // caller's shadow instead of calling a start method.
        if (OPENERS.containsKey(screen.getName())) {
            OPENERS.get(screen.getName()).accept(caller);
            // getNextStartedActivity returns null when the helper started nothing.
            return shadowOf(caller).getNextStartedActivity();
        }
        Method start = null;
        for (Method m : screen.getDeclaredMethods()) {
            // Among static start(Context, ...) methods, the one with the most parameters wins. On
            // a tie the first one found is kept, and getDeclaredMethods returns methods in no
            // fixed order.
            if (m.getName().equals("start") && Modifier.isStatic(m.getModifiers()) && m.getParameterCount() > 0
                    && m.getParameterTypes()[0] == Context.class
                    && (start == null || m.getParameterCount() > start.getParameterCount())) {
                start = m;
            }
        }
        if (start == null) {
            // The screen has no start(...) of its own, so it gets a bare explicit Intent.
            return new Intent(caller, screen);
        }
        Class<?>[] types = start.getParameterTypes();
        Object[] args = new Object[types.length];
        args[0] = caller;
        for (int i = 1; i < types.length; i++) {
            // For example, start(Context, long, String) is invoked as (caller, 1L, "1").
            args[i] = sample(types[i]);
        }
        start.invoke(null, args);
        return shadowOf(caller).getNextStartedActivity();
    }

    private static Object sample(Class<?> type) throws Exception {
        if (type == Long.class || type == long.class) return 1L;
        if (type == Integer.class || type == int.class) return 0;
        if (type == Boolean.class || type == boolean.class) return false;
        if (type == String.class) return "1";
        // Any other type needs a no-arg constructor. newInstance on an inaccessible one throws
        // IllegalAccessException, and the test fails.
        return type.getDeclaredConstructor().newInstance();
    }
}
