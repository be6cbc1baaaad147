/*
 * Exercises the home screen, Q&A, search, in-app browser, deep links and pushes under Robolectric
 * against a Backend built from JSON text, then checks screens, stored preferences and backend
 * collections. The HOME text holds the placeholders GOODS and VERSION and a null popup, which
 * home(...) replaces per test; QA serves the question, search and routing tests. Helpers find
 * views by their exact shown text and tap the nearest ancestor with a click listener, and next()
 * reduces each started intent to a short class name, or to its action and data, so screens can be
 * compared as strings. The last group calls AppModuleUtils routing methods directly over a range
 * of numeric codes and lists the screen each code opens. The server field keeps the current test's
 * backend for checks after the UI acts.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.SPUtils;
import com.brivolix.yizhan.BBCBrowser.RefererConfig;
import com.brivolix.yizhan.home.data.bean.AppChannelSetting;
import com.brivolix.yizhan.home.question.QuestionInfoActivity;
import com.brivolix.yizhan.home.search.QuestionSearchActivity;
import com.brivolix.yizhan.notification.JGPushReceiver;
import com.brivolix.yizhan.notification.JGPushService;
import com.brivolix.yizhan.question.QuestionActivity;
import com.brivolix.yizhan.search.SearchActivity;
import com.brivolix.yizhan.utils.AppModuleUtils;
import com.brivolix.yizhan.utils.DataCacheManager;
import com.brivolix.yizhan.wxapi.ShareDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Home, Q&A, search, web pages, deep links and pushes, from the program's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeAreaTest {

    /**
     * A fragment rather than a whole object: it ends in a comma so it can follow the opening brace
     * of QA and HOME. Only user 2 is marked as an expert.
     */
    private static final String USERS = "\"tokens\":{\"t-1\":1},"
            + "\"users\":[{\"userId\":1,\"userName\":\"书香读者\",\"mobile\":\"13800000001\"},{\"userId\":2,\"userName\":\"李老师\",\"mobile\":\"13800000002\",\"isExpert\":1}],";

    /**
     * Question 1 links course 1 and goods 101, filling the detail's tabs, and its lookCount 5 is
     * expected to reach 6 once the detail opens. Question 3 is type 2 with an HLS link, the video
     * question. Comment 1 starts at one like. The hot word 名著 has the higher count, 5 against 3.
     */
    private static final String QA = "{" + USERS
            + "\"questionClassifies\":[{\"id\":1,\"name\":\"阅读指导\"},{\"id\":2,\"name\":\"亲子教育\"}],"
            + "\"questions\":[{\"questionId\":1,\"classifyId\":1,\"title\":\"怎样培养阅读习惯？\",\"content\":\"<p>每天固定二十分钟共读。</p>\",\"questionType\":1,"
            + "\"expertId\":2,\"publicTime\":\"2024-05-01 10:00\",\"lookCount\":5,\"courseIds\":[1],\"goodsIds\":[\"101\"]},"
            + "{\"questionId\":2,\"classifyId\":1,\"title\":\"名著从哪本读起？\",\"content\":\"从散文开始。\",\"questionType\":1,\"expertId\":2,\"publicTime\":\"2024-04-01 10:00\"},"
            + "{\"questionId\":3,\"classifyId\":2,\"title\":\"绘本怎么选？\",\"content\":\"看图多字少的。\",\"questionType\":2,\"hlsUrl\":\"http://127.0.0.1/v.m3u8\",\"expertId\":2,\"publicTime\":\"2024-03-01 10:00\"}],"
            + "\"questionComments\":[{\"commentId\":1,\"questionId\":1,\"parentId\":0,\"content\":\"很有用\",\"userId\":2,\"time\":\"2024-05-02 09:00\",\"likeCount\":1}],"
            + "\"courses\":[{\"courseId\":1,\"courseType\":0,\"title\":\"亲子阅读课\",\"author\":\"李老师\",\"createTime\":\"2024-03-01 10:00:00\"}],"
            + "\"bbcGoods\":[{\"goods_id\":\"101\",\"goods_name\":\"猜猜我有多爱你\",\"goods_price\":\"32.80\"}],"
            + "\"experts\":[{\"userId\":2,\"attestationTitle\":\"阅读推广人\",\"introduction\":\"教了二十年阅读\"}],"
            + "\"dialogues\":[{\"dialogueId\":1,\"userId\":1,\"expertId\":2,\"title\":\"孩子不爱阅读怎么办？\",\"desc\":\"一读书就走神。\",\"time\":\"2024-05-01 18:00\",\"isOpen\":1}],"
            + "\"hotWords\":[{\"word\":\"绘本\",\"count\":3},{\"word\":\"名著\",\"count\":5}]}";

    /**
     * GOODS, VERSION and the null popup are replaced as text before seeding, so VERSION stands
     * unquoted as a number. The channel with channelStatus 1 is shown but refused on tap. Each
     * banner's position places it in a different home area, and its channelType and openType pick
     * where a tap goes.
     */
    private static final String HOME = "{" + USERS
            + "\"banners\":[{\"position\":\"home\",\"title\":\"春季读书节\",\"img\":\"\",\"target\":\"1\",\"openType\":0,\"channelType\":2},"
            + "{\"position\":\"ads\",\"title\":\"每日一读\",\"img\":\"\",\"target\":\"1\",\"openType\":0,\"channelType\":9},"
            + "{\"position\":\"subject\",\"title\":\"名著专题\",\"img\":\"\",\"target\":\"https://h5.example/subject?t={token}\",\"openType\":1,\"channelType\":0},"
            + "{\"position\":\"quiz\",\"title\":\"知识问答\",\"img\":\"https://h5.example/q.png\",\"target\":\"https://h5.example/quiz\",\"openType\":1,\"channelType\":13}],"
            + "\"channels\":[{\"channelName\":\"问答\",\"channelIcon\":\"\",\"channelType\":8,\"channelStatus\":0},{\"channelName\":\"隐藏栏目\",\"channelType\":12,\"channelStatus\":1}],"
            + "\"activities\":[{\"id\":1,\"title\":\"春季读书节\",\"activityImg\":\"\",\"activityStatus\":1}],"
            + "\"stations\":[{\"stationId\":7,\"name\":\"城南驿站\",\"icon\":\"\",\"describes\":\"社区小书屋\"}],"
            + "\"sellBooks\":[{\"shelf\":\"today\",\"bookName\":\"活着\",\"bookCover\":\"\",\"bookUrl\":\"https://h5.example/bbc/book/1\"}],"
            + "\"bbcGoods\":[GOODS],\"appVersions\":[{\"type\":\"android\",\"versionCode\":VERSION,\"url\":\"https://dl.example/app.apk\"}],"
            + "\"splashAd\":{\"adImg\":\"\",\"adDuration\":3},"
            + "\"popup\":null,\"messages\":[{\"messageId\":1,\"userId\":1,\"kind\":\"sys\",\"isReady\":0}]}";

    /**
     * Set by start, so tests can read the backend after the UI has written to it.
     */
    private Backend server;
    /**
     * JSON text spliced into HOME by home(...); a test sets it before calling home(...) to get a
     * popup.
     */
    private String popup = "null";

    private Backend start(String data) throws Exception {
        Backend backend = server = backend(data);
        SPUtils.getInstance().put("KEY_TOKEN", "t-1");
        SPUtils.getInstance().put("KEY_USER_ID", 1L);
        // The phone is stored as well, since web links fill a phone placeholder from it.
        SPUtils.getInstance().put("KEY_PHONE", "13800000001");
        return backend;
    }

    /** The signed-in main screen with the home data; goods books 1..n. */
    private MainActivity home(int goods) throws Exception {
        // Passes version 1; the update test passes 99 instead.
        return home(goods, 1);
    }

    private MainActivity home(int goods, int version) throws Exception {
        StringBuilder g = new StringBuilder();
        for (int i = 1; i <= goods; i++) {
            // For goods = 2 this builds two entries with ids "1" and "2" named 好书1 and 好书2, both
            // marked recommended.
            g.append(i > 1 ? "," : "").append("{\"goods_id\":\"").append(i).append("\",\"goods_name\":\"好书").append(i).append("\",\"recommend\":1}");
        }
        // String.replace takes the StringBuilder as a CharSequence.
        start(HOME.replace("GOODS", g).replace("VERSION", String.valueOf(version))
                .replace("\"popup\":null", "\"popup\":" + popup));
        MainActivity main = (MainActivity) launch(new Intent(app(), MainActivity.class));
        // Waits for a channel, a station and the first goods entry, each filled by a different
        // home request.
        settle(() -> visibleTexts(main).containsAll(List.of("问答", "城南驿站", "好书1")));
        return main;
    }

    private static Activity open(Intent intent) throws Exception {
        Activity a = launch(intent);
        // The condition never holds, so the wait runs its full 500 limit.
        settle(() -> false, 500);
        return a;
    }

    private static String next() {
        Intent i = shadowOf(app()).getNextStartedActivity();
        // Returns null when nothing was started. A component inside the app's package gives its
        // short name with a leading dot, as in .search.SearchActivity; one outside it gives its
        // full name. An implicit intent gives its action, a space and its data URI.
        return i == null ? null : i.getComponent() != null ? i.getComponent().getShortClassName() : i.getAction() + " " + i.getData();
    }

    /** Taps the view showing the text (or its nearest ancestor that takes taps). */
    private static void tap(View root, String text) {
        // Fails if no shown view has exactly this text.
        View v = find(root, text);
        // Climbs from the text to the first ancestor with a click listener, since rows usually
        // take the tap on their root and not on the label.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    private static View find(View v, String text) {
        // Only a shown view matches, so hidden copies, such as text on another pager page, are
        // passed over; the text must be equal, not merely contained.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        // Searches depth-first and returns the first match in child order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View dialog() {
        // The decor view holds the whole dialog, so findViewById reaches every view in it.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** A drag up over the view, as a finger pulls for more. */
    private static void dragUp(View v) {
        // Down at y 900, move to y 100, up at y 100: an 800-pixel upward drag over 20 ms.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 900, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 100, 0));
        // Lets the load-more request run before the caller checks.
        settle(() -> false, 1000);
    }

    // ---- home ----

    @Test
    public void homeShowsTheServersPageAndRefusesAHiddenChannelOnTap() throws Exception {
        MainActivity main = home(1);
        List<String> texts = visibleTexts(main);
        // The hidden channel is listed even though a tap on it is refused.
        for (String t : new String[]{"问答", "隐藏栏目", "每日一读", "名著专题", "城南驿站", "社区小书屋", "活着", "好书1"}) {
            assertTrue(t + " in " + texts, texts.contains(t));
        }
        tap(main.findViewById(R.id.rv_menu), "隐藏栏目");
        assertEquals("本栏目在建设中，敬请期待！", toast());
        // A refused channel starts nothing.
        assertNull(next());
        tap(main.findViewById(R.id.rv_menu), "问答");
        assertEquals(".question.QuestionActivity", next());
    }

    @Test
    public void adBannerAndPopupTargetsOpenTheirScreens() throws Exception {
        // The cover only has to exist as a file URI; one byte is enough.
        File cover = File.createTempFile("popup", ".png");
        Files.write(cover.toPath(), new byte[]{1});
        popup = "{\"title\":\"读书节\",\"cover\":\"" + Uri.fromFile(cover) + "\",\"target\":\"1\",\"openType\":0,\"popupType\":2,\"popupRule\":1}";
        MainActivity main = home(1);
        // The popup appears once the home screen has its data.
        settle(() -> ShadowDialog.getLatestDialog() != null);
        click(dialog().findViewById(R.id.iv_activity_content));
        assertEquals(".activity.detail.YzActivityInfoActivity", next());
        // Showing the popup records today, so it is not offered again the same day.
        assertFalse(AppModuleUtils.isTodayFirstShowPopup(app()));
        // The ads banner has channelType 9, which opens a question detail.
        click(main.findViewById(R.id.cv_reading));
        assertEquals(".home.question.QuestionInfoActivity", next());
        // The subject banner has openType 1, so it opens as a web page.
        tap(main.findViewById(R.id.layout_special), "名著专题");
        assertEquals(".browser.BrowserActivity", next());
        click(main.findViewById(R.id.iv_zswd));
        // The quiz banner's target link is handed to the browser as KEY_TARGET.
        assertEquals("https://h5.example/quiz", shadowOf(app()).getNextStartedActivity().getStringExtra("KEY_TARGET"));
    }

    @Test
    public void recommendedGoodsLoadMoreAndOpenTheProductPage() throws Exception {
        MainActivity main = home(21);
        NestedScrollView scroll = (NestedScrollView) ((ViewGroup) main.findViewById(R.id.refreshLayout)).getChildAt(0);
        // Only part of the list loads first; 好书21 comes with the next page.
        assertFalse(visibleTexts(main).contains("好书21"));
        // Scrolls to the bottom first, so the drag counts as a pull for more rather than a
        // refresh.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        dragUp(main.findViewById(R.id.refreshLayout));
        settle(() -> visibleTexts(main).contains("好书21"));
        tap(main.findViewById(R.id.recyclerView), "好书21");
        Intent page = shadowOf(app()).getNextStartedActivity();
        // The product link carries goods id 21 and the stored token t-1.
        assertEquals("https://admin.shop.example/prod-api/bbc/product_detail/21?token=t-1", page.getStringExtra("KEY_TARGET"));
    }

    @Test
    public void aScannedLinkGetsTokenAndPhoneOnlyOnTheAppsOwnHosts() throws Exception {
        MainActivity main = home(1);
        // With the camera permission granted, the scan button starts the scanner without asking.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // The app's own host comes from the yizhan.host system property.
        String own = System.getProperty("yizhan.host") + "qr?t={token}&p={phone}";
        // Each pair is the scanned text and the browser target expected for it: the app's own host
        // gets both token and phone, the shop host gets the token only, and any other host is
        // passed on untouched, placeholders included.
        String[][] codes = {{own, own.replace("{token}", "t-1").replace("{phone}", "13800000001")},
                {"https://admin.shop.example/prod-api/bbc/qr?t={token}", "https://admin.shop.example/prod-api/bbc/qr?t=t-1"},
                {"https://h5.example/qr?t={token}&p={phone}", "https://h5.example/qr?t={token}&p={phone}"}};
        for (String[] code : codes) {
            click(main.findViewById(R.id.iv_scan));
            Intent scanner = shadowOf(app()).getNextStartedActivity();
            assertEquals("com.yzq.zxinglibrary.android.CaptureActivity", scanner.getComponent().getClassName());
            // Feeds the scanned text back to the home screen as the scanner's result.
            shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("codedContent", code[0]));
            assertEquals(code[1], shadowOf(app()).getNextStartedActivity().getStringExtra("KEY_TARGET"));
        }
    }

    @Test
    public void afterFiveSecondsHomeOffersTheUpdateCachesTheAdAndBindsPush() throws Exception {
        // Version 99 makes the home screen offer an update.
        MainActivity main = home(1, 99);
        // Set after the home screen has loaded, before its delayed work runs, so that work finds
        // binding still needed.
        SPUtils.getInstance().put("IS_NEED_BIND", true);
        settle(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(visibleTexts(main).contains("检测到新的版本，是否更新？"));
        // The positive button hands the download link to the system as a VIEW intent.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("android.intent.action.VIEW https://dl.example/app.apk", next());
        // The flag clears once the push binding has reached the backend.
        settle(() -> !SPUtils.getInstance().getBoolean("IS_NEED_BIND"));
        // The binding stores the platform on the signed-in user.
        assertEquals("android", server.user("13800000001").get("platform").getAsString());
        assertTrue(DataCacheManager.getCacheFile(app(), DataCacheManager.SPLASH_AD_FILENAME).contains("adDuration"));
        // The user's name fetched by the home screen is kept in preferences.
        assertEquals("书香读者", SPUtils.getInstance().getString("KEY_NICK_NAME"));
    }

    @Test
    public void shortcutsOpenTheirScreens() throws Exception {
        MainActivity main = home(1);
        click(main.findViewById(R.id.edt_search));
        assertEquals(".search.SearchActivity", next());
        // Each section header has its own tv_more, so the search starts from the header's view.
        click(main.findViewById(R.id.title_reading).findViewById(R.id.tv_more));
        assertEquals(".reading.ReadingListActivity", next());
        click(main.findViewById(R.id.title_station_bar).findViewById(R.id.tv_more));
        assertEquals(".station.YzStationActivity", next());
        tap(main.findViewById(R.id.iv_station_1), "城南驿站");
        assertEquals(".store.yzinfo.YzInfoActivity", next());
        tap(main.findViewById(R.id.layout_hot_one), "活着");
        assertEquals(".BBCBrowser.BBCBrowserActivity", next());
    }

    // ---- question ----

    @Test
    public void questionChannelShowsQuestionsByClassifyTab() throws Exception {
        StringBuilder more = new StringBuilder();
        // Adds twenty more questions, ids 10 to 29, in classify 1, so that classify holds 22.
        for (int i = 10; i < 30; i++) {
            // Each entry ends in a comma because it is spliced in ahead of the existing first
            // question.
            more.append("{\"questionId\":").append(i).append(",\"classifyId\":1,\"title\":\"旧问").append(i).append("\",\"publicTime\":\"2023-01-").append(i).append("\"},");
        }
        start(QA.replace("\"questions\":[", "\"questions\":[" + more));
        Activity qa = open(new Intent(app(), QuestionActivity.class));
        settle(() -> visibleTexts(qa).contains("怎样培养阅读习惯？"));
        assertTrue(visibleTexts(qa).contains("名著从哪本读起？"));
        // The first pager page, classify 1.
        View page = ((ViewGroup) qa.findViewById(R.id.view_pager)).getChildAt(0);
        androidx.recyclerview.widget.RecyclerView list = page.findViewById(R.id.recyclerView);
        // The first page holds 20 of the 22.
        assertEquals(20, list.getAdapter().getItemCount());
        // Scrolls to the last loaded row so the drag below asks for the next page.
        list.scrollToPosition(19);
        settle(() -> false, 300);
        dragUp(page);
        // The next page brings the remaining two.
        settle(() -> list.getAdapter().getItemCount() == 22);
        assertEquals(22, list.getAdapter().getItemCount());
        // The second tab, classify 2, holds only question 3.
        tap(qa.findViewById(R.id.tab_layout), "亲子教育");
        settle(() -> visibleTexts(qa).contains("绘本怎么选？"));
        tap(qa.findViewById(R.id.view_pager), "绘本怎么选？");
        assertEquals(".home.question.QuestionInfoActivity", next());
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        click(qa.findViewById(R.id.btn_scan));
        assertEquals("com.yzq.zxinglibrary.android.CaptureActivity", shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    private static Activity caller() {
        // A bare activity that stands as the caller for the static start helpers; whatever it
        // starts lands in the application's queue like any other start.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static Activity question(long id) throws Exception {
        QuestionInfoActivity.start(caller(), id);
        Activity info = follow();
        // Waits up to 3000 for the comment header as the sign that the detail screen has laid out.
        settle(() -> visibleTexts(info).contains("评论"), 3000);
        return info;
    }

    private static View row(View list, String text) {
        View v = find(list, text);
        // Climbs to the direct child of a RecyclerView, which is the row, so its other views can
        // be found from there.
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void questionDetailShowsTextGoodsCoursesAndRelatedQuestions() throws Exception {
        start(QA);
        Activity info = question(1);
        settle(() -> visibleTexts(info).contains("编辑推荐"));
        for (String t : new String[]{"怎样培养阅读习惯？", "李老师", "2024-05-01 10:00", "编辑推荐", "相关课程", "相关文章", "猜猜我有多爱你"}) {
            assertTrue(t, visibleTexts(info).contains(t));
        }
        // The HTML content is rendered in the WebView through loadDataWithBaseURL rather than
        // shown as text.
        assertTrue(shadowOf((WebView) info.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data.contains("每天固定二十分钟共读"));
        tap(info.findViewById(R.id.view_pager), "猜猜我有多爱你");
        assertEquals(".BBCBrowser.BBCBrowserActivity", next());
        tap(info.findViewById(R.id.tabLayout), "相关课程");
        tap(info.findViewById(R.id.view_pager), "亲子阅读课");
        assertEquals(".ai.info.CourseInfoActivity", next());
        tap(info.findViewById(R.id.tabLayout), "相关文章");
        tap(info.findViewById(R.id.view_pager), "名著从哪本读起？");
        assertEquals(".home.question.QuestionInfoActivity", next());
        // Opening the detail counted one more look: 5 became 6.
        assertEquals(6, server.collection("questions").get(0).getAsJsonObject().get("lookCount").getAsInt());
        // Question 1 is an article, so the video player stays hidden.
        assertEquals(View.GONE, info.findViewById(R.id.jz_video).getVisibility());
        Activity video = question(3);
        settle(() -> visibleTexts(video).contains("绘本怎么选？"));
        // Question 3 is type 2 with an HLS link, so the player shows.
        assertEquals(View.VISIBLE, video.findViewById(R.id.jz_video).getVisibility());
    }

    private static void send(Activity screen, String text) {
        // The comment box is the latest PopupWindow, so a send must come right after the tap that
        // opened it.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.edit_comment)).setText(text);
        click(popup.getContentView().findViewById(R.id.button_send));
        // A top-level comment shows as its own text and a reply shows as 我： plus the text, so the
        // wait accepts either.
        settle(() -> find(screen.getWindow().getDecorView(), text) != null
                || visibleTexts(screen).contains("我：" + text));
    }

    @Test
    public void commentsAreSentRepliedLikedAndDeleted() throws Exception {
        start(QA);
        Activity info = question(1);
        View list = info.findViewById(R.id.recyclerView);
        settle(() -> visibleTexts(info).contains("很有用"));
        // Liking comment 1 takes its count from 1 to 2.
        click(row(list, "很有用").findViewById(R.id.tv_like));
        settle(() -> find(row(list, "很有用"), "2") != null);
        click(info.findViewById(R.id.button_comment));
        send(info, "学到了");
        assertEquals("评论成功", toast());
        // Replying to a comment opens the same box but ties the text to that comment.
        click(row(list, "很有用").findViewById(R.id.tv_comment));
        send(info, "同意");
        assertTrue(visibleTexts(info).toString(), visibleTexts(info).contains("我：同意"));
        JsonArray comments = server.collection("questionComments");
        assertEquals(2, comments.get(0).getAsJsonObject().get("likeCount").getAsInt());
        // The reply is the third comment, after the seeded one and 学到了.
        assertEquals("同意", comments.get(2).getAsJsonObject().get("content").getAsString());
        // Its parentId points at comment 1, the one replied to.
        assertEquals(1, comments.get(2).getAsJsonObject().get("parentId").getAsInt());

        click(row(list, "学到了").findViewById(R.id.tv_delete));
        // The first item of the confirm list carries out the delete.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        settle(() -> !visibleTexts(info).contains("学到了"));
        assertFalse(visibleTexts(info).contains("学到了"));
        // Back to two: the seeded comment and the reply.
        assertEquals(2, server.collection("questionComments").size());
        // The seeded comment belongs to user 2, so the reader gets no delete button on it.
        assertFalse(row(list, "很有用").findViewById(R.id.tv_delete).isShown());
    }

    @Test
    public void likeAndFavouriteFlipOnTheServer() throws Exception {
        start(QA);
        Activity info = question(1);
        click(info.findViewById(R.id.iv_like));
        // Waits for the key to appear, since the like is written by an asynchronous request.
        settle(() -> server.user("13800000001").has("likeQuestions"));
        assertEquals("[1]", server.user("13800000001").get("likeQuestions").toString());
        ImageView like = info.findViewById(R.id.iv_like);
        // The filled like icon shows once the server has answered.
        settle(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.mipmap.dz_red);
        assertEquals(R.mipmap.dz_red, shadowOf(like.getDrawable()).getCreatedFromResId());
        click(info.findViewById(R.id.iv_fav));
        settle(() -> server.user("13800000001").has("favQuestions"));
        assertEquals("[1]", server.user("13800000001").get("favQuestions").toString());
        click(info.findViewById(R.id.iv_fav));
        // A second tap removes the favourite, leaving an empty list rather than no key.
        settle(() -> server.user("13800000001").get("favQuestions").getAsJsonArray().size() == 0);
        assertEquals("[]", server.user("13800000001").get("favQuestions").toString());
    }

    @Test
    public void shareCopiesTheLinkOrEndsAtWeChat() throws Exception {
        start(QA);
        // No question has id 99, so the detail fails to load.
        Activity missing = question(99);
        settle(() -> "问题不存在！".equals(toast()));
        click(missing.findViewById(R.id.iv_share));
        // A failed detail must not offer the share dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        Activity info = question(1);
        click(info.findViewById(R.id.iv_share));
        click(dialog().findViewById(R.id.tv_share_copy));
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://app.example/share/question/1", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
        click(info.findViewById(R.id.iv_bottom_share));
        // No WeChat package is installed in this test, so sharing to a friend only shows a toast.
        click(dialog().findViewById(R.id.tv_share_friend));
        assertEquals("您还未安装微信客户端", toast());
    }

    @Test
    public void questionSearchShowsHotWordsAndArticleAndVideoResults() throws Exception {
        start(QA);
        Activity search = open(new Intent(app(), QuestionSearchActivity.class));
        settle(() -> visibleTexts(search).contains("名著"));
        // Hot words are ordered by count, so 名著 (5) comes before 绘本 (3).
        assertTrue(visibleTexts(search).indexOf("名著") < visibleTexts(search).indexOf("绘本"));
        ((EditText) search.findViewById(R.id.edt_search)).setText("阅读");
        click(search.findViewById(R.id.btn_search));
        settle(() -> visibleTexts(search).contains("怎样培养阅读习惯？"));
        tap(search.findViewById(R.id.recyclerView), "怎样培养阅读习惯？");
        assertEquals(".home.question.QuestionInfoActivity", next());
        ((EditText) search.findViewById(R.id.edt_search)).setText("绘本");
        click(search.findViewById(R.id.btn_search));
        ((TabLayout) search.findViewById(R.id.tab_layout)).getTabAt(1).select();
        settle(() -> visibleTexts(search).contains("绘本怎么选？"));
        assertTrue(visibleTexts(search).contains("绘本怎么选？"));
        // Searching records 阅读 as a new hot word after the two seeded ones.
        assertEquals("阅读", server.collection("hotWords").get(2).getAsJsonObject().get("word").getAsString());
    }

    // ---- search ----

    @Test
    public void searchShowsEveryKindOfResultAndEachOpensItsScreen() throws Exception {
        start(QA);
        SPUtils.getInstance().put("KEY_SEARCH_RECORDS", "名著");
        Activity search = open(new Intent(app(), SearchActivity.class));
        settle(() -> visibleTexts(search).contains("绘本"));
        assertTrue(visibleTexts(search).contains("名著"));
        // Clearing the history hides its whole section.
        click(search.findViewById(R.id.button_remove));
        assertEquals(View.GONE, search.findViewById(R.id.layout_search_history).getVisibility());
        ((EditText) search.findViewById(R.id.edt_search)).setText("阅读");
        click(search.findViewById(R.id.btn_search));
        settle(() -> visibleTexts(search).contains("亲子阅读课"));
        // The stored history now holds only the new keyword.
        assertEquals("阅读", SPUtils.getInstance().getString("KEY_SEARCH_RECORDS"));
        View all = search.findViewById(R.id.view_pager);
        // Each pair is a result's text and the screen a tap on it opens; all four kinds appear
        // together on the combined results page.
        String[][] opens = {{"怎样培养阅读习惯？", ".home.question.QuestionInfoActivity"}, {"教了二十年阅读", ".expert.detail.ExpertDetailActivity"},
            {"一读书就走神。", ".expert.consult.ExpertConsultActivity"}, {"亲子阅读课", ".ai.info.CourseInfoActivity"}};
        for (String[] o : opens) {
            tap(all, o[0]);
            // The text leads the assertion message so a failure names the result that went wrong.
            assertEquals(o[0], o[1], next());
        }
        tap(search.findViewById(R.id.tab_layout), "专家");
        assertTrue(visibleTexts(search).contains("阅读推广人"));
    }

    @Test
    public void searchHistoryKeepsTenNewestFirstWithoutRepeats() throws Exception {
        start(QA);
        // The history is stored as one string joined with semicolons, here already at ten entries.
        SPUtils.getInstance().put("KEY_SEARCH_RECORDS", "a;b;c;d;e;f;g;h;i;j");
        Activity search = open(new Intent(app(), SearchActivity.class));
        EditText box = search.findViewById(R.id.edt_search);
        box.setText("c");
        click(search.findViewById(R.id.btn_search));
        // A repeated keyword moves to the front instead of appearing twice.
        assertEquals("c;a;b;d;e;f;g;h;i;j", SPUtils.getInstance().getString("KEY_SEARCH_RECORDS"));
        box.setText("k");
        click(search.findViewById(R.id.btn_search));
        // A new keyword goes to the front and pushes out the oldest, so j drops and the list stays
        // at ten.
        assertEquals("k;c;a;b;d;e;f;g;h;i", SPUtils.getInstance().getString("KEY_SEARCH_RECORDS"));
        box.setText("l");
        click(search.findViewById(R.id.btn_search));
        assertEquals("l;k;c;a;b;d;e;f;g;h", SPUtils.getInstance().getString("KEY_SEARCH_RECORDS"));
    }

    // ---- web pages ----

    private static WebResourceRequest link(String url) {
        // A main-frame GET with a gesture and no headers, as a user's tap on a link would produce.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public java.util.Map<String, String> getRequestHeaders() {
                return java.util.Map.of();
            }
        };
    }

    @Test
    public void webPagesGetTokenAndPhoneAndHandTokenLinksOn() throws Exception {
        start(QA);
        AppModuleUtils.startBrowser(caller(), "https://h5.example/p?t={token}&m={phone}", "活动");
        WebView web = follow().findViewById(R.id.wv_browser);
        // Both placeholders are filled before the first load.
        assertEquals("https://h5.example/p?t=t-1&m=13800000001", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link("https://h5.example/next?t={token}"));
        // A link holding the token placeholder leaves for a new browser screen with the token
        // filled in.
        assertEquals("https://h5.example/next?t=t-1", shadowOf(app()).getNextStartedActivity().getStringExtra("KEY_TARGET"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link("https://h5.example/me?m={phone}"));
        // A link with only the phone placeholder loads in the same view with the phone filled in.
        assertEquals("https://h5.example/me?m=13800000001", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void shopPagesCarryTheirRefererAndHandPaymentLinksToApps() throws Exception {
        start(QA);
        AppModuleUtils.startBrowser(caller(), "https://h5.example/nft/home", "");
        // The NFT path gets its own Referer, passed as an extra to the browser screen.
        assertEquals(RefererConfig.NFTReferer, shadowOf(app()).getNextStartedActivity().getStringExtra("KEY_REFERER"));
        AppModuleUtils.startBrowser(caller(), "https://admin.shop.example/prod-api/bbc/cart_list?token={token}", "");
        WebView web = follow().findViewById(R.id.wv_browser);
        assertEquals("https://admin.shop.example/prod-api/bbc/cart_list?token=t-1", shadowOf(web).getLastLoadedUrl());
        // Each payment scheme is claimed by the WebView client and handed to the system as a VIEW
        // intent.
        for (String pay : new String[]{"weixin://wap/pay?p=1", "alipays://platformapi/startapp?a=1", "upwrp://pay?b=1"}) {
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(pay)));
            assertEquals("android.intent.action.VIEW " + pay, next());
        }
        // An HTTPS payment page stays in the view and loads with the shop's Referer header.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link("https://wx.tenpay.com/pay?id=1"));
        assertEquals("https://wx.tenpay.com/pay?id=1", shadowOf(web).getLastLoadedUrl());
        assertEquals(RefererConfig.BBCReferer, shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));
    }

    // ---- deep links and pushes ----

    @Test
    public void deepLinksOpenTheirScreens() throws Exception {
        start(QA);
        // Each pair is a link query and the screen it opens; course links open the journal screen
        // with Type 1 and the course screen with Type 0 or no Type.
        String[][] links = {{"question=1", ".home.question.QuestionInfoActivity"}, {"course=5&Type=1", ".ai.journal.JournalInfoActivity"},
            {"course=5&Type=0", ".ai.info.CourseInfoActivity"}, {"course=5", ".ai.info.CourseInfoActivity"}, {"dialog=2", ".expert.detail.ExpertDetailActivity"}, {"video=3", ".ai.audio.AudioActivity"}};
        for (String[] l : links) {
            // A browser or share page hands the link to whatever the system resolves it to.
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + (l[0].startsWith("video") ? "share" : "app")
                    + ".example/share?" + l[0])).addCategory(Intent.CATEGORY_BROWSABLE);
            // Resolves the link through the app's manifest filters, so the test fails if no
            // activity claims it.
            ActivityInfo to = app().getPackageManager().resolveActivity(link, 0).activityInfo;
            // Launches with the resolved component set, as the system would deliver the link.
            launch(link.setClassName(to.packageName, to.name));
            assertEquals(l[0], l[1], next());
        }
    }

    @Test
    public void tappedPushesOpenTheirTargetAndThePushServiceFindsItsReceivers() throws Exception {
        start(QA);
        SPUtils.getInstance().put("IS_PRIVACY_READY", true);
        // Push type 11 opens a question detail, here question 1.
        launch(new Intent(app(), MainActivity.class).putExtra("JMessageExtra", "{\"n_extras\":{\"push_type\":11,\"push_target\":\"1\"}}"));
        assertEquals(".home.question.QuestionInfoActivity", next());
        // The same JSON passed as the intent's data is handled as well.
        launch(new Intent(app(), MainActivity.class).setData(Uri.parse("{\"n_extras\":{\"push_type\":2,\"push_target\":\"1\"}}")));
        assertEquals(".activity.detail.YzActivityInfoActivity", next());

        String pkg = app().getPackageName();
        // The push receiver must be declared for the SDK's message action with the package as
        // category.
        List<ResolveInfo> receivers = app().getPackageManager().queryBroadcastReceivers(
                new Intent("cn.jpush.android.intent.RECEIVER_MESSAGE").addCategory(pkg).setPackage(pkg), 0);
        assertEquals(JGPushReceiver.class.getName(), receivers.get(0).activityInfo.name);
        List<ResolveInfo> services = app().getPackageManager().queryIntentServices(
                new Intent("cn.jiguang.user.service.action").setPackage(pkg), 0);
        assertEquals(JGPushService.class.getName(), services.get(0).serviceInfo.name);
    }

    // ---- rules ----

    /** The screen each of the codes from..to opens ("null": none). */
    private static List<String> opened(int from, int to, java.util.function.IntConsumer open) {
        List<String> out = new java.util.ArrayList<>();
        for (int code = from; code <= to; code++) {
            open.accept(code);
            // String.valueOf turns a null result into the text "null", so a code that opens
            // nothing still takes a place in the list.
            out.add(String.valueOf(next()));
        }
        return out;
    }

    @Test
    public void menuChannelsOpenTheirModuleByType() throws Exception {
        start(QA);
        Activity c = caller();
        // Codes 1 to 13 become channel types 1 to 13 with status 0; code 14 becomes type 13 with
        // status 1 (14 / 14), which is refused, opens nothing and leaves the toast checked below.
        // Types 9 and 10 both open the shop browser.
        assertEquals(List.of(".expert.ExpertActivity", ".ai.AIActivity", ".store.StoreActivity", ".activity.YzActivityActivity",
                ".station.YzStationActivity", ".reading.ReadingActivity", ".store.BBCSubject.YzSubjectListActivity", ".question.QuestionActivity",
                ".BBCBrowser.BBCBrowserActivity", ".BBCBrowser.BBCBrowserActivity", ".browser.BrowserActivity", ".story.post.StoryPostActivity",
                ".equip.YzEquipActivity", "null"), opened(1, 14, type -> AppModuleUtils.openModule(c, new Gson().fromJson("{\"channelType\":"
                + Math.min(type, 13) + ",\"channelStatus\":" + (type / 14) + ",\"channelUrl\":\"https://h5.example/x\"}", AppChannelSetting.class))));
        assertEquals("本栏目在建设中，敬请期待！", toast());
    }

    @Test
    public void bannerAndPopupTargetsOpenByModuleOrAsWebPages() throws Exception {
        start(QA);
        Activity c = caller();
        // With a plain target "1" and the third argument 0, types 1 to 13 each open their own
        // screen, and type 13 opens the browser.
        assertEquals(List.of(".reading.ReadingActivity", ".activity.detail.YzActivityInfoActivity", ".expert.consult.ExpertConsultActivity",
                ".expert.detail.ExpertDetailActivity", ".store.info.GoodInfoActivity", ".ai.info.CourseInfoActivity", ".ai.journal.JournalInfoActivity",
                ".ai.audio.AudioActivity", ".home.question.QuestionInfoActivity", ".story.post.StoryPostActivity", ".signin.SignInActivity",
                ".equip.YzEquipActivity", ".browser.BrowserActivity"), opened(1, 13, type -> AppModuleUtils.openTarget(c, "1", 0L, (long) type, "")));
        // With the third argument 1 and type 0, a web link opens the browser and the plain "1"
        // opens nothing.
        assertEquals(List.of(".browser.BrowserActivity", "null"),
                opened(0, 1, i -> AppModuleUtils.openTarget(c, i == 0 ? "https://h5.example/a" : "1", 1L, 0L, "")));
    }

    @Test
    public void pushTypesOpenTheirScreens() throws Exception {
        start(QA);
        Activity c = caller();
        // Codes 0 and 8 open nothing, and code 10 opens a chat screen outside the app's package,
        // so its full class name shows.
        assertEquals(List.of("null", ".reading.ReadingActivity", ".activity.detail.YzActivityInfoActivity", ".BBCBrowser.BBCBrowserActivity",
                ".store.BBCSubject.BBCSubjectActivity", ".ai.info.CourseInfoActivity", ".ai.journal.JournalInfoActivity", ".ai.audio.AudioActivity", "null",
                ".message.notice.NoticeActivity", "com.meiqia.meiqiasdk.ChatActivity", ".home.question.QuestionInfoActivity", ".browser.BrowserActivity"),
                opened(0, 12, type -> AppModuleUtils.openNotifyView(c, "1", (long) type)));
    }

    @Test
    public void thePopupShowsOnceADay() throws Exception {
        start(QA);
        // A past day is stored as the last time the popup was shown.
        app().getSharedPreferences("TODAY_FIRST_SHOW_POPUP", Context.MODE_PRIVATE).edit().putString("LAST_SHOW_POPUP_TIME", "2020-01-08").commit();
        // A stored day other than today lets the popup show.
        assertTrue(AppModuleUtils.isTodayFirstShowPopup(app()));
        AppModuleUtils.setTodayFirstShowPopup(app());
        assertFalse(AppModuleUtils.isTodayFirstShowPopup(app()));
    }
}
