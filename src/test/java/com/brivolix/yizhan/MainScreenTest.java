/*
 * Drives MainActivity under Robolectric against a backend seeded from DATA, with one user signed
 * in by the token that is stored in KEY_TOKEN before launch. Each test starts through
 * signedInMain, then reads the texts the tabs show, taps tab and link views, and checks either the
 * screen started next or the URL a WebView last loaded. Together the tests cover four things: what
 * the home tab shows, that switching tabs keeps one home fragment while the cart reloads with
 * whatever token is current, that the badge counts unread messages, and that a token the backend
 * does not know leads to the sign-in screen.
 */
package com.brivolix.yizhan;

import static com.brivolix.yizhan.AppHost.app;
import static com.brivolix.yizhan.AppHost.backend;
import static com.brivolix.yizhan.AppHost.click;
import static com.brivolix.yizhan.AppHost.launch;
import static com.brivolix.yizhan.AppHost.settle;
import static com.brivolix.yizhan.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.brivolix.yizhan.activity.detail.YzActivityInfoActivity;
import com.brivolix.yizhan.login.LoginActivity;
import com.brivolix.yizhan.utils.TokenUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen's five tabs, its unread badge, and what an expired sign-in leads to. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The whole backend state as JSON. Token t-1 maps to user 1, and each collection holds just
     * enough rows for one tab: one channel, activity, station and post, plus three messages for
     * user 1. The token "t-expired" is absent from tokens, which the last test depends on.
     */
    private static final String DATA = "{\"tokens\":{\"t-1\":1},"
            + "\"users\":[{\"userId\":1,\"userName\":\"书香读者\",\"mobile\":\"13800000001\",\"userType\":\"0\",\"integral\":120,\"tagIds\":[1]}],"
            + "\"channels\":[{\"channelName\":\"附近驿站\",\"channelIcon\":\"\",\"channelType\":5,\"channelStatus\":0,\"channelUrl\":\"\"}],"
            + "\"activities\":[{\"id\":1,\"title\":\"春季读书节\",\"activityImg\":\"\",\"activityStatus\":1,\"beginTime\":\"2024-04-01 00:00:00\",\"endTime\":\"2099-06-30 23:59:59\",\"stationName\":\"城南驿站\"}],"
            + "\"stations\":[{\"stationId\":1,\"name\":\"城南驿站\",\"icon\":\"\",\"describes\":\"社区里的小书屋\",\"address\":\"城南路18号\"}],"
            + "\"postClassifies\":[{\"id\":1,\"name\":\"读书分享\"}],"
            + "\"posts\":[{\"postId\":1,\"classifyId\":1,\"title\":\"读后感\",\"content\":\"普通人的坚持也是一种英雄主义。\",\"imageUrl\":\"\",\"createId\":1,\"createTime\":\"2024-05-06 20:15:00\",\"likeCount\":2}],"
            + "\"messages\":[{\"messageId\":1,\"userId\":1,\"kind\":\"sys\",\"isReady\":0},{\"messageId\":2,\"userId\":1,\"kind\":\"comment\",\"isReady\":0},"
            + "{\"messageId\":3,\"userId\":1,\"kind\":\"sys\",\"isReady\":1}],"
            + "\"appVersions\":[{\"type\":\"android\",\"versionCode\":1,\"url\":\"\"}],\"scoreRules\":{\"login\":5}}";

    /**
     * The backend is seeded and the token stored before launch, so the activity's first requests
     * already carry it. The wait condition never holds, so settle returns only at its 1000 limit.
     */
    private MainActivity signedInMain(String token) throws Exception {
        backend(DATA);
        SPUtils.getInstance().put("KEY_TOKEN", token);
        MainActivity main = (MainActivity) launch(new Intent(app(), MainActivity.class));
        settle(() -> false, 1000);
        return main;
    }

    /**
     * Looks up the fragment by the tag MainActivity added it under; the result is null for a tab
     * that was never shown.
     */
    private static Fragment fragment(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void homeTabShowsWhatTheServerHolds() throws Exception {
        MainActivity main = signedInMain("t-1");
        // The station name comes from the server after launch. The channel name and station
        // description are checked only once it is visible.
        settle(() -> visibleTexts(main).contains("城南驿站"));
        List<String> texts = visibleTexts(main);
        assertTrue(texts.toString(), texts.contains("附近驿站"));
        assertTrue(texts.toString(), texts.contains("社区里的小书屋"));
        // iv_left_activity shows activity 1 of DATA. The screen it starts is read from the
        // Robolectric application's queue of started Intents.
        click(main.findViewById(R.id.iv_left_activity));
        assertEquals(YzActivityInfoActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyTabShowsItsContentAndSwitchingKeepsEachOne() throws Exception {
        MainActivity main = signedInMain("t-1");
        // Kept so the end of the test can compare by identity: a home fragment rebuilt on return
        // would fail assertSame.
        Fragment home = fragment(main, "HOME_FRAGMENT_TAG");

        click(main.findViewById(R.id.tab_store));
        WebView store = fragment(main, "STORE_FRAGMENT_TAG").getView().findViewById(R.id.wv_browser);
        // The store tab loads the shop home with the current token as its query, so for t-1 the
        // URL ends in "?token=t-1".
        assertEquals("https://admin.shop.example/prod-api/bbc/home?token=t-1", shadowOf(store).getLastLoadedUrl());

        click(main.findViewById(R.id.tab_community));
        settle(() -> visibleTexts(main).contains("普通人的坚持也是一种英雄主义。"));
        assertTrue(visibleTexts(main).toString(), visibleTexts(main).contains("普通人的坚持也是一种英雄主义。"));

        click(main.findViewById(R.id.tab_cart));
        WebView cart = fragment(main, "CART_FRAGMENT_TAG").getView().findViewById(R.id.wv_browser);
        assertEquals("https://admin.shop.example/prod-api/bbc/cart_list?token=t-1", shadowOf(cart).getLastLoadedUrl());

        click(main.findViewById(R.id.tab_my));
        settle(() -> visibleTexts(main).contains("书香读者"));
        // User 1 holds integral 120 in DATA, so the points label reads "积分：120 >".
        assertTrue(visibleTexts(main).toString(), visibleTexts(main).contains("积分：120 >"));

        click(main.findViewById(R.id.tab_home));
        // The home tab must come back as the same fragment instance, and it must be visible again.
        assertSame(home, fragment(main, "HOME_FRAGMENT_TAG"));
        assertTrue(home.isVisible());

        // Signed in again, with a new token: the cart opens with it.
        TokenUtils.putToken("t-2");
        click(main.findViewById(R.id.tab_cart));
        // This is the same cart WebView as before. The new URL therefore has to come from
        // reshowing the existing fragment, which reads the token again (now t-2); a fragment kept
        // with its old URL would still show t-1.
        assertEquals("https://admin.shop.example/prod-api/bbc/cart_list?token=t-2", shadowOf(cart).getLastLoadedUrl());
    }

    @Test
    public void unreadBadgeShowsTheServersCount() throws Exception {
        MainActivity main = signedInMain("t-1");
        TextView badge = main.findViewById(R.id.tv_msg_count);
        settle(() -> badge.getVisibility() == View.VISIBLE);
        // DATA gives user 1 two messages with isReady 0 (ids 1 and 2) and one with isReady 1, so
        // the badge must read 2 once it becomes visible.
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void anExpiredSignInOpensTheSignInAgain() throws Exception {
        signedInMain("t-expired");
        // t-expired maps to no user, so the test waits until some screen is queued and then
        // requires that screen to be LoginActivity.
        settle(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }
}
