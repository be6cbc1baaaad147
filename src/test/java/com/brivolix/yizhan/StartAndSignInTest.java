/*
 * Drives the app from its launcher intent through Robolectric and checks where each start ends up:
 * the consent dialog, the SMS login screen, first-run profile setup, or straight to the main
 * screen. Each test seeds a fake backend from a JSON string and then acts on real views. AppHost
 * helpers wait on conditions (`settle`) and move to the activity that was just started (`follow`).
 * The `signInScreen` and `signIn` helpers chain in that order, so later tests start from a
 * signed-in state.
 */
package com.brivolix.yizhan;

import static com.brivolix.yizhan.AppHost.app;
import static com.brivolix.yizhan.AppHost.backend;
import static com.brivolix.yizhan.AppHost.click;
import static com.brivolix.yizhan.AppHost.follow;
import static com.brivolix.yizhan.AppHost.launch;
import static com.brivolix.yizhan.AppHost.settle;
import static com.brivolix.yizhan.AppHost.toast;
import static com.brivolix.yizhan.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.brivolix.yizhan.login.LoginActivity;
import com.brivolix.yizhan.register.tag.SelectTagActivity;
import com.brivolix.yizhan.splash.SplashActivity;
import com.brivolix.yizhan.utils.ImageCacheUtils;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** From the launcher to a signed-in user: consent, SMS login, first-run profile, and the splash's routing. */
@RunWith(RobolectricTestRunner.class)
public class StartAndSignInTest {

    /**
     * Seed data: one known user with the number 13800000001 who already has tag 2, and two tags.
     * Other tests prepend keys to it with `DATA.substring(1)`, which drops the opening brace so
     * the result stays one JSON object.
     */
    static final String DATA = "{\"scoreRules\":{\"login\":5},"
            + "\"users\":[{\"userId\":1,\"userName\":\"书香读者\",\"mobile\":\"13800000001\",\"tagIds\":[2]}],"
            + "\"tags\":[{\"tagId\":1,\"tagName\":\"文学\"},{\"tagId\":2,\"tagName\":\"历史\"}],"
            + "\"splashAd\":{\"adImg\":\"\",\"adDuration\":3}}";

    /**
     * Uses the same intent the home screen launcher would send, so the splash is the first
     * activity to run.
     */
    private static Intent launcher() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    /** The launcher's start after consent was given once: the splash hands on to the SMS login screen. */
    private static Activity signInScreen() throws Exception {
        // Setting both flags before launch skips the consent dialog, so the splash goes straight
        // to routing.
        SPUtils.getInstance().put("IS_PRIVACY_READY", true);
        SplashActivity.saveFirstEnterApp();
        launch(launcher());
        // Waits up to 3000 ms for the splash to start its next activity.
        settle(() -> shadowOf(app()).peekNextStartedActivity() != null, 3000);
        return follow();
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static Activity signIn(Backend backend, String phone) throws Exception {
        Activity login = signInScreen();
        type(login, R.id.edit_tel, phone);
        click(login.findViewById(R.id.button_send_sms));
        // The fake backend records the code it issued for the number, so the test waits for it and
        // types it as a user would.
        settle(() -> backend.smsCode(phone) != null);
        type(login, R.id.sms_edit_view, backend.smsCode(phone));
        ((CheckBox) login.findViewById(R.id.check_privacy)).setChecked(true);
        click(login.findViewById(R.id.button_login));
        settle(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // The success toast must be read before `follow` opens the next screen.
        assertEquals(app().getString(R.string.login_success), toast());
        return follow();
    }

    @Test
    public void firstLaunchAsksForConsentAndAgreeingOpensSignIn() throws Exception {
        // No consent flag is set here, so the splash has to ask for it.
        backend(DATA);
        Activity splash = launch(launcher());
        settle(() -> ShadowDialog.getLatestDialog() != null, 3000);
        assertTrue(visibleTexts(splash).toString(), visibleTexts(splash).contains("同意并继续"));

        // Agreeing both stores the consent flag and lets the splash route on to login.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
        assertTrue(SplashActivity.isPrivacyReady());
        assertTrue(follow() instanceof LoginActivity);
    }

    @Test
    public void newUserSignsInWithSmsCodeThenSavesSexTagsAndName() throws Exception {
        Backend backend = backend(DATA);
        // 13900000009 is not among the seeded users, so sign-in should lead to profile setup
        // rather than the main screen.
        Activity tags = signIn(backend, "13900000009");
        assertTrue(tags instanceof SelectTagActivity);
        assertTrue(SPUtils.getInstance().getString("KEY_TOKEN").length() > 0);

        RecyclerView list = tags.findViewById(R.id.recyclerView);
        // Two children, one for each tag in `DATA`; clicking earlier could hit a list that is not
        // yet filled.
        settle(() -> list.getChildCount() == 2);
        EditText name = tags.findViewById(R.id.nickname_edt);
        // The name is expected to be prefilled from the last four digits of the phone number:
        // 13900000009 gives 0009.
        assertEquals("用户0009", name.getText().toString());
        name.setText("小书虫");
        ((RadioButton) tags.findViewById(R.id.radio_woman)).setChecked(true);
        // The first row is expected to be tag 1, so the saved tag list becomes [1].
        click(list.getChildAt(0).findViewById(R.id.btn_tag));
        click(tags.findViewById(R.id.button_enter));
        settle(() -> shadowOf(app()).peekNextStartedActivity() != null);

        assertTrue(follow() instanceof MainActivity);
        // The backend's stored user proves the profile was actually sent, not just shown.
        JsonObject user = backend.user("13900000009");
        assertEquals("小书虫", user.get("userName").getAsString());
        assertEquals("女", user.get("sex").getAsString());
        assertEquals("[1]", user.get("tagIds").toString());
    }

    @Test
    public void knownUserGoesStraightToTheMainScreen() throws Exception {
        Backend backend = backend(DATA);
        // 13800000001 is seeded with a tag, so no profile step is expected.
        assertTrue(signIn(backend, "13800000001") instanceof MainActivity);
    }

    @Test
    public void signInChecksShowTheirMessages() throws Exception {
        backend(DATA);
        Activity login = signInScreen();
        click(login.findViewById(R.id.button_send_sms));
        // With the phone field empty, sending is refused before any request is made.
        assertEquals(app().getString(R.string.tip_phone_num_empty), toast());

        // An eleven-digit number starting with 2 is expected to fail the format check.
        type(login, R.id.edit_tel, "23800000001");
        click(login.findViewById(R.id.button_send_sms));
        assertEquals(app().getString(R.string.tip_phone_num_error), toast());

        type(login, R.id.edit_tel, "13800000001");
        type(login, R.id.sms_edit_view, "1234");
        click(login.findViewById(R.id.button_login));
        // Consent is checked before the code's length, since "1234" would otherwise pass.
        assertEquals(app().getString(R.string.check_privacy), toast());

        ((CheckBox) login.findViewById(R.id.check_privacy)).setChecked(true);
        type(login, R.id.sms_edit_view, "12");
        click(login.findViewById(R.id.button_login));
        assertEquals("请输入4位验证码", toast());
        // None of the refused attempts may have started another screen.
        assertNull(shadowOf(app()).peekNextStartedActivity());
    }

    @Test
    public void savedTokenGoesFromTheSplashStraightToTheMainScreen() throws Exception {
        // The token t-1 maps to user 1, so the splash can resolve the saved token without a login.
        backend("{\"tokens\":{\"t-1\":1}," + DATA.substring(1));
        SPUtils.getInstance().put("KEY_TOKEN", "t-1");
        launch(launcher());
        settle(() -> shadowOf(app()).peekNextStartedActivity() != null, 3000);
        // A valid saved token must skip the consent dialog entirely.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(follow() instanceof MainActivity);
    }

    @Test
    public void aCachedSplashAdCountsDownBeforeTheSplashRoutes() throws Exception {
        Path image = Files.createTempFile("ad", ".png");
        // A real PNG copied to a temp file gives the ad a `file:` URI that the image cache can
        // load.
        Files.copy(Path.of("src/main/res/mipmap-xxhdpi/ic_launcher.png"), image, StandardCopyOption.REPLACE_EXISTING);
        String adImg = image.toUri().toString();
        backend("{\"tokens\":{\"t-1\":1}," + DATA.substring(1).replace("\"adImg\":\"\"", "\"adImg\":\"" + adImg + "\""));
        SPUtils.getInstance().put("KEY_TOKEN", "t-1");
        // The home screen fetches the ad a while after it opens and caches it for the next start.
        launch(new Intent(app(), MainActivity.class));
        // Waits up to 15 s for the home screen to cache the ad.
        settle(() -> ImageCacheUtils.getImage(app(), adImg) != null, 15_000);
        // Clears the home screen's own launches so the later peeks only see what the splash
        // starts.
        shadowOf(app()).clearNextStartedActivities();

        Activity splash = launch(launcher());
        TextView countdown = splash.findViewById(R.id.tv_time);
        // The countdown label shows within 2 s once the cached ad is displayed.
        settle(() -> countdown.getText().toString().endsWith("s关闭"), 2000);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        // While the countdown runs, the splash must not route yet.
        assertNull(shadowOf(app()).peekNextStartedActivity());
        // `adDuration` is 3, so routing should follow within the 5 s allowed.
        settle(() -> shadowOf(app()).peekNextStartedActivity() != null, 5000);
        assertTrue(follow() instanceof MainActivity);
    }
}
