/*
 * Exercises the my tab and the screens it leads to under Robolectric. Each test seeds the backend
 * from DATA or a variant and keeps the returned Backend in a field, so asserts can read stored
 * users and collections after the UI has acted. Screens are reached through myTab, which launches
 * MainActivity and selects the my tab, or through screen, which launches one activity directly;
 * started and tap take the Intent a click queued and optionally launch it. Sign-in tests build
 * DATA with sign records and a past reward draw dated relative to today, then inspect the reward
 * list and the calendar adapter, while invitation tests check redemption, clipboard copy, a saved
 * PNG and the poster closing.
 */
package com.brivolix.yizhan;

import static com.brivolix.yizhan.AppHost.app;
import static com.brivolix.yizhan.AppHost.backend;
import static com.brivolix.yizhan.AppHost.click;
import static com.brivolix.yizhan.AppHost.launch;
import static com.brivolix.yizhan.AppHost.settle;
import static com.brivolix.yizhan.AppHost.toast;
import static com.brivolix.yizhan.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.brivolix.yizhan.ai.adapter.CommonPagerAdapter;
import com.brivolix.yizhan.my.consult.MyConsultActivity;
import com.brivolix.yizhan.my.jifen.JfDetailActivity;
import com.brivolix.yizhan.signin.bean.CalendarDate;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stx.xhb.androidx.XBanner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The my tab and its pages, the daily check-in with its calendar and rewards, and invitations. */
@RunWith(RobolectricTestRunner.class)
public class MyAreaTest {

    /**
     * User 1 is a reader who has favourites, follows, purchases and invitation code SXDZ01. User 2
     * is the expert behind question 1, the dialogues and course 1. User 3 (userType "1", token
     * t-3) is the member of station 1, which order YZ2024050001 belongs to. Sign rewards sit at 2,
     * 3 and 7 days, and each day's sign-in is worth dayIntegral 5.
     */
    private static final String DATA = "{\"tokens\":{\"t-1\":1,\"t-3\":3},"
            + "\"users\":[{\"userId\":1,\"userName\":\"书香读者\",\"mobile\":\"13800000001\",\"userType\":\"0\",\"integral\":120,"
            + "\"tagIds\":[1],\"favQuestions\":[1],\"favDialogues\":[1],\"favPosts\":[2],\"favCourses\":[1],\"followExperts\":[2],"
            + "\"paidCourses\":[1],\"paidVideos\":[2],\"invitationCode\":\"SXDZ01\"},"
            + "{\"userId\":2,\"userName\":\"李老师\",\"mobile\":\"13800000002\",\"integral\":0},"
            + "{\"userId\":3,\"userName\":\"城南驿站\",\"mobile\":\"13800000003\",\"userType\":\"1\",\"integral\":40}],"
            + "\"tags\":[{\"tagId\":1,\"tagName\":\"文学\"},{\"tagId\":2,\"tagName\":\"历史\"}],"
            + "\"experts\":[{\"userId\":2,\"introduction\":\"儿童阅读推广人\",\"attestationTitle\":\"阅读指导师\"}],"
            + "\"posts\":[{\"postId\":1,\"title\":\"读后感\",\"content\":\"普通人的坚持也是一种英雄主义。\",\"createId\":1,\"createTime\":\"2024-05-06 20:15:00\",\"likeCount\":2},"
            + "{\"postId\":2,\"title\":\"绘本推荐\",\"content\":\"猜猜我有多爱你\",\"createId\":2,\"createTime\":\"2024-05-07 21:30:00\",\"likeCount\":1}],"
            + "\"questions\":[{\"questionId\":1,\"title\":\"孩子不爱读书怎么办\",\"content\":\"\",\"expertId\":2,\"publicTime\":\"2024-05-01\"}],"
            + "\"dialogues\":[{\"dialogueId\":1,\"userId\":1,\"expertId\":2,\"title\":\"绘本怎么选\",\"desc\":\"孩子三岁\",\"time\":\"2024-05-01 18:00:00\",\"isRead\":0,\"isOpen\":1},"
            + "{\"dialogueId\":2,\"userId\":1,\"expertId\":2,\"title\":\"识字的顺序\",\"desc\":\"先认哪些字\",\"time\":\"2024-04-01 18:00:00\",\"isRead\":1}],"
            + "\"courses\":[{\"courseId\":1,\"courseType\":1,\"title\":\"亲子共读课\",\"author\":\"李老师\",\"isCharge\":1,\"price\":19.9}],"
            + "\"courseVideos\":[{\"videoId\":2,\"courseId\":1,\"title\":\"第二讲 选书\",\"price\":2.5}],"
            + "\"footprints\":[{\"userId\":1,\"type\":\"question\",\"targetId\":1,\"createTime\":\"2024-05-08 20:30:00\"},"
            + "{\"userId\":1,\"type\":\"course\",\"targetId\":1,\"createTime\":\"2024-05-09 21:00:00\"}],"
            + "\"integralLogs\":[{\"userId\":1,\"desc\":\"新用户注册\",\"integralNumber\":130,\"surplus\":130,\"createTime\":\"2024-03-02 09:12:00\"},"
            + "{\"userId\":1,\"desc\":\"积分商城兑换\",\"integralNumber\":-10,\"surplus\":120,\"createTime\":\"2024-04-20 16:05:00\"}],"
            + "\"banners\":[{\"position\":\"my\",\"title\":\"签到领积分\",\"img\":\"\",\"target\":\"\",\"homeurl\":\"\",\"openType\":0,\"channelType\":11}],"
            + "\"stations\":[{\"stationId\":1,\"name\":\"城南驿站\",\"memberId\":3}],"
            + "\"orders\":[{\"orderNo\":\"YZ2024050001\",\"stationId\":1,\"userId\":1,\"orderType\":0,\"payment\":1}],"
            + "\"signConfig\":{\"id\":1,\"dayIntegral\":5,\"signEnable\":1,\"simpleDesc\":\"每日签到得5积分\",\"moreDesc\":\"<p>连续签到有奖励</p>\"},"
            + "\"signRewards\":[{\"id\":1,\"days\":2,\"integral\":20},{\"id\":2,\"days\":3,\"integral\":50},{\"id\":3,\"days\":7,\"integral\":100}],"
            + "\"invitationConf\":{\"inviterScore\":20,\"inviteeScore\":10,\"shareImgUrl\":\"\",\"tip\":\"好友填写你的邀请码，你得20积分\"}}";

    /**
     * Every setup helper sets this, so asserts read the backend their own screens used. It is
     * replaced whenever a test sets up again, as the reward-streak test does midway.
     */
    private Backend backend;

    /** The main screen of a signed-in user on the my tab. */
    private MainActivity myTab(String data, String token) throws Exception {
        // Seeds first and stores the token second; both must happen before launch so
        // MainActivity's requests reach this data as this user.
        backend = backend(data);
        SPUtils.getInstance().put("KEY_TOKEN", token);
        MainActivity main = (MainActivity) launch(new Intent(app(), MainActivity.class));
        click(main.findViewById(R.id.tab_my));
        // The points label appears only after the user's profile has loaded, so waiting for it
        // means the tab's first request has answered.
        settle(() -> visibleTexts(main).toString().contains("积分："));
        return main;
    }

    /** A screen nothing in the app starts, opened by its own Intent for user 1. */
    private Activity screen(Class<? extends Activity> type) throws Exception {
        backend = backend(DATA);
        SPUtils.getInstance().put("KEY_TOKEN", "t-1");
        // The token is stored before launch for the same reason as in myTab; no tab is involved,
        // so no fragment lookup is needed afterwards.
        return launch(new Intent(app(), type));
    }

    /** A view of the my tab (the other tabs use some of the same ids). */
    private static <T extends View> T my(MainActivity main, int id) {
        return main.getSupportFragmentManager().findFragmentByTag("MY_FRAGMENT_TAG").getView().findViewById(id);
    }

    /** Taps a view; answers the first screen it starts. */
    private static Intent started(View view) {
        // The queue is cleared first so the Intent returned is the one this tap caused. The result
        // is null when the tap starts nothing.
        shadowOf(app()).clearNextStartedActivities();
        click(view);
        return shadowOf(app()).getNextStartedActivity();
    }

    private static String startedClass(View view) {
        Intent next = started(view);
        // A tap that starts nothing gives null here instead of throwing, so an assertEquals on the
        // class name reports the mismatch.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Taps a view and opens the screen it starts. */
    private static Activity tap(View view) throws Exception {
        return launch(started(view));
    }

    private static Activity open(MainActivity main, int id) throws Exception {
        return tap(my(main, id));
    }

    /**
     * The settle stops early once the text appears. The assert message lists every visible text,
     * so a timeout shows what the screen held instead.
     */
    private static void waitFor(Activity screen, String text) {
        settle(() -> visibleTexts(screen).contains(text));
        assertTrue(visibleTexts(screen).toString(), visibleTexts(screen).contains(text));
    }

    private static void pickFromLatestList(int item) {
        // The long-press menus these tests open put their action at item 0 of the latest list
        // dialog. The fixed wait that follows gives the resulting request time to reach the
        // backend.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        settle(() -> false, 500);
    }

    /** The list a pager page of the screen shows. */
    private static RecyclerView list(Activity screen, int index) {
        // The pager's CommonPagerAdapter keeps its page views in order, and each page here is a
        // RecyclerView. An index therefore reaches a tab's list even while another page is
        // current.
        ViewPager pager = screen.findViewById(R.id.view_pager);
        return (RecyclerView) ((CommonPagerAdapter) pager.getAdapter()).getViews().get(index);
    }

    private static BaseQuickAdapter<?, ?> page(Activity screen, int index) {
        // The adapter's data is what the page loaded, so its size can be checked even for rows
        // that are not attached.
        return (BaseQuickAdapter<?, ?>) list(screen, index).getAdapter();
    }

    @Test
    public void stationMasterSeesProfileBannerAndStationBlock() throws Exception {
        MainActivity main = myTab(DATA, "t-3");
        List<String> texts = visibleTexts(main);
        // User 3's name equals the station name, and the points label shows that user's integral
        // of 40.
        assertTrue(texts.toString(), texts.contains("城南驿站") && texts.contains("积分：40 >"));
        // The station block appears for user 3, whose userType is "1".
        assertEquals(View.VISIBLE, my(main, R.id.layout_zz_fn).getVisibility());
        XBanner banner = my(main, R.id.banner);
        // The banner fills only after the server answers. DATA holds one banner with position
        // "my".
        settle(() -> banner.getRealCount() == 1);
        // The XBanner's first child wraps the page view. That banner has channelType 11, and
        // tapping it is expected to open SignInActivity.
        assertEquals("com.brivolix.yizhan.signin.SignInActivity", startedClass(((ViewGroup) banner.getChildAt(0)).getChildAt(0)));
    }

    @Test
    public void pickUpScanConfirmedOpensTheOrderDetail() throws Exception {
        MainActivity main = myTab(DATA, "t-3");
        // The camera permission is granted up front so the tap goes straight to the scanner
        // screen.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA);
        Intent scan = started(my(main, R.id.menu_pick_up));
        assertEquals("com.yzq.zxinglibrary.android.CaptureActivity", scan.getComponent().getClassName());
        // The scanner hands its text back as its result Intent does.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "YZ2024050001"));
        // This wait lets the order number be looked up and the confirmation dialog appear before
        // its positive button is pressed.
        settle(() -> false, 300);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        settle(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent detail = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.brivolix.yizhan.order.info.OrderInfoActivity", detail.getComponent().getClassName());
        // The detail screen receives the scanned text unchanged as its orderNo extra.
        assertEquals("YZ2024050001", detail.getStringExtra("orderNo"));
    }

    @Test
    public void everyLinkOfTheTabOpensItsScreen() throws Exception {
        MainActivity main = myTab(DATA, "t-3");
        String p = "com.brivolix.yizhan.";
        // Each pair is a my-tab view id and the activity class its tap must start. The two goods
        // links both open the in-app shop browser, and the two points links both open
        // JfRecordActivity.
        Object[][] links = {{R.id.menu_good_fav, p + "BBCBrowser.BBCBrowserActivity"}, {R.id.menu_goods_order, p + "BBCBrowser.BBCBrowserActivity"},
                {R.id.menu_kefu, "com.meiqia.meiqiasdk.ChatActivity"}, {R.id.iv_setting, p + "setting.SettingActivity"},
                {R.id.iv_sign_in, p + "signin.SignInActivity"}, {R.id.iv_invitation, p + "invitation.InvitationActivity"},
                {R.id.tv_jf, p + "signin.record.JfRecordActivity"}, {R.id.menu_my_jf, p + "signin.record.JfRecordActivity"},
                {R.id.menu_my_message, p + "message.MessageActivity"}, {R.id.iv_notice, p + "message.MessageActivity"},
                {R.id.btn_edt_profile, p + "personal.PersonalActivity"}, {R.id.menu_order, p + "story.apply.ApplyActivity"},
                {R.id.iv_search, p + "search.SearchActivity"}, {R.id.menu_course_order, p + "my.course.CourseOrderActivity"},
                {R.id.menu_foot_mark, p + "my.footmark.FootMarkActivity"}, {R.id.menu_set_tag, p + "my.tag.PersonalTagActivity"},
                {R.id.layout_my_post, p + "my.post.MyPostActivity"}, {R.id.layout_my_expert, p + "my.expert.MyExpertActivity"},
                {R.id.layout_fav, p + "my.fav.MyFavActivity"}, {R.id.menu_zz_order, p + "order.OrderListActivity"},
                {R.id.menu_refund, p + "order.zzrefund.ZZRefundListActivity"}, {R.id.menu_sales, p + "order.finance.FinanceInfoActivity"}};
        for (Object[] link : links) {
            // The queue is cleared per link so each assertion sees only the start caused by its
            // own tap.
            shadowOf(app()).clearNextStartedActivities();
            my(main, (Integer) link[0]).performClick();
            // ButterKnife takes the next click once the main loop has run.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(link[1], shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        }
        // The goods order link passes the shop's member page, carrying token t-3, as KEY_TARGET.
        assertEquals("https://admin.shop.example/prod-api/bbc/member?token=t-3",
                started(my(main, R.id.menu_goods_order)).getStringExtra("KEY_TARGET"));
    }

    @Test
    public void myPostsListsOwnPostsAndOpensOne() throws Exception {
        Activity posts = open(myTab(DATA, "t-1"), R.id.layout_my_post);
        waitFor(posts, "普通人的坚持也是一种英雄主义。");
        // Post 2 was created by user 2, so it must not appear among user 1's posts.
        assertFalse(visibleTexts(posts).contains("猜猜我有多爱你"));
        assertEquals("com.brivolix.yizhan.post.info.PostInfoActivity", startedClass(((RecyclerView) posts.findViewById(R.id.rv_post_list)).getChildAt(0)));
    }

    @Test
    public void followedExpertsAreCountedAndCanBeUnfollowed() throws Exception {
        MainActivity main = myTab(DATA, "t-1");
        // user 1's followExperts is [2], one entry, so the count reads 1.
        assertEquals("1", ((TextView) my(main, R.id.tv_my_expert_count)).getText().toString());
        Activity experts = open(main, R.id.layout_my_expert);
        waitFor(experts, "李老师");
        ((RecyclerView) experts.findViewById(R.id.rv_expert_list)).getChildAt(0).performLongClick();
        pickFromLatestList(0);
        waitFor(experts, "暂无内容");
        // The unfollow must also reach the server: the stored followExperts becomes an empty
        // array.
        assertEquals("[]", backend.user("13800000001").get("followExperts").toString());
    }

    @Test
    public void favouritesListEachKindAndCancelACourseAndAQuestion() throws Exception {
        Activity favs = open(myTab(DATA, "t-1"), R.id.layout_fav);
        // Course 1 is user 1's only favCourses entry and is shown on page 0. The text of dialogue
        // 1, "孩子三岁", comes from favDialogues.
        waitFor(favs, "亲子共读课");
        assertTrue(visibleTexts(favs).contains("孩子三岁"));
        ViewPager pager = favs.findViewById(R.id.view_pager);
        list(favs, 0).getChildAt(0).performLongClick();
        pickFromLatestList(0);
        // Cancelling empties page 0's adapter and user 1's stored favCourses alike.
        assertEquals(0, page(favs, 0).getData().size());
        assertEquals("[]", backend.user("13800000001").get("favCourses").toString());
        // Page 3 lists favourite posts, holding post 2. Page 2 lists favourite questions, holding
        // question 1.
        pager.setCurrentItem(3);
        waitFor(favs, "猜猜我有多爱你");
        pager.setCurrentItem(2);
        waitFor(favs, "孩子不爱读书怎么办");
        View question = list(favs, 2).getChildAt(0);
        // Question 1 has expertId 2, so the row names 李老师. Its count of 1 matches the one
        // favQuestions entry in DATA.
        assertEquals("李老师", ((TextView) question.findViewById(R.id.tv_expert_name)).getText().toString());
        assertEquals("1", ((TextView) question.findViewById(R.id.tv_play_collect)).getText().toString());
        question.performLongClick();
        pickFromLatestList(0);
        assertEquals(0, page(favs, 2).getData().size());
        assertEquals("[]", backend.user("13800000001").get("favQuestions").toString());
    }


    @Test
    public void footprintsShowEachTabsVisits() throws Exception {
        Activity steps = open(myTab(DATA, "t-1"), R.id.menu_foot_mark);
        // User 1 has two footprints. The question one shows on the first tab.
        waitFor(steps, "孩子不爱读书怎么办");
        ((ViewGroup) steps.findViewById(R.id.tabLayout)).getChildAt(1).performClick();
        settle(() -> page(steps, 1).getData().size() > 0);
        waitFor(steps, "亲子共读课");
        // A course footprint row is expected to open CourseInfoActivity.
        assertEquals("com.brivolix.yizhan.ai.info.CourseInfoActivity", startedClass(list(steps, 1).getChildAt(0)));
    }

    @Test
    public void coursePurchasesListWhatWasPaid() throws Exception {
        Activity orders = open(myTab(DATA, "t-1"), R.id.menu_course_order);
        waitFor(orders, "第二讲 选书");
        assertTrue(visibleTexts(orders).contains("19.9"));
        // paidCourses [1] is course 1 at 19.9, and paidVideos [2] is video 2 at 2.5. Both are
        // listed with their prices.
        assertTrue(visibleTexts(orders).contains("2.5"));
    }

    @Test
    public void interestTagsShowAllAndMineAndSaveOnBack() throws Exception {
        Activity tags = open(myTab(DATA, "t-1"), R.id.menu_set_tag);
        waitFor(tags, "历史");
        RecyclerView mine = tags.findViewById(R.id.recyclerView_selected);
        // User 1's tagIds is [1], so exactly one tag sits in the selected list at the start.
        settle(() -> mine.getChildCount() == 1);
        // Row 1 of the full list is tag 2, "历史", and tapping it adds the tag to the selection,
        // making two.
        click(((RecyclerView) tags.findViewById(R.id.recyclerView)).getChildAt(1));
        assertEquals(2, mine.getAdapter().getItemCount());
        // Nothing is saved until back is pressed. The save runs asynchronously, so the wait is on
        // the stored tagIds.
        click(tags.findViewById(R.id.iv_back));
        settle(() -> backend.user("13800000001").get("tagIds").toString().equals("[1,2]"));
        assertEquals("[1,2]", backend.user("13800000001").get("tagIds").toString());
        assertEquals("设置成功", toast());
    }

    @Test
    public void myConsultationsOpenTheChatAndMarkItRead() throws Exception {
        // Opened directly, since none of the my-tab links in everyLinkOfTheTabOpensItsScreen lists
        // MyConsultActivity.
        Activity consults = screen(MyConsultActivity.class);
        waitFor(consults, "绘本怎么选");
        assertEquals("com.brivolix.yizhan.expert.consult.ExpertConsultActivity", startedClass(((RecyclerView) consults.findViewById(R.id.rv_consult_list)).getChildAt(0)));
        // Dialogue 1 is index 0 of the collection and starts with isRead 0. Opening it must store
        // isRead 1.
        settle(() -> backend.collection("dialogues").get(0).getAsJsonObject().get("isRead").getAsInt() == 1);
        assertEquals(1, backend.collection("dialogues").get(0).getAsJsonObject().get("isRead").getAsInt());
    }

    @Test
    public void pointsDetailShowsTheLogAndItsRules() throws Exception {
        Activity detail = screen(JfDetailActivity.class);
        waitFor(detail, "积分商城兑换");
        // The total shown is user 1's current integral, 120.
        assertTrue(visibleTexts(detail).contains("120 积分"));
        Activity rules = tap(detail.findViewById(R.id.iv_help));
        assertTrue(visibleTexts(rules).toString(), visibleTexts(rules).toString().contains("积分规则"));
    }

    /** DATA with user 1's sign records on these days before today, and a draw of reward 1 in a streak starting `drawnFrom` days ago. */
    private static String signedDaysAgo(int drawnFrom, int... daysAgo) {
        // Joins one sign record per argument, at 08:00 on today minus that many days. For example,
        // signedDaysAgo(9, 1) gives one record yesterday and a draw of reward 1 whose streakStart
        // is nine days ago.
        StringBuilder records = new StringBuilder();
        for (int ago : daysAgo) {
            records.append(records.length() == 0 ? "" : ",").append("{\"userId\":1,\"signTime\":\"")
                    .append(LocalDate.now().minusDays(ago)).append(" 08:00:00\"}");
        }
        // Splices signRecords and signDraws into DATA just before the "signConfig" key. This
        // relies on that key appearing once in DATA.
        return DATA.replace("\"signConfig\"", "\"signRecords\":[" + records + "],\"signDraws\":[{\"userId\":1,\"rewardId\":1,\"streakStart\":\""
                + LocalDate.now().minusDays(drawnFrom) + "\"}],\"signConfig\"");
    }

    private Activity signIn(String data) throws Exception {
        Activity sign = open(myTab(data, "t-1"), R.id.iv_sign_in);
        waitFor(sign, "每日签到得5积分");
        // All three signRewards rows must be present before tests read them by position.
        settle(() -> rewardTexts(sign).size() == 3);
        return sign;
    }

    /**
     * Only attached rows are read. That covers all three rewards, which signIn has already waited
     * for.
     */
    private static List<String> rewardTexts(Activity sign) {
        RecyclerView rewards = sign.findViewById(R.id.rv_draw);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rewards.getChildCount(); i++) {
            texts.add(((TextView) rewards.getChildAt(i).findViewById(R.id.tv_draw_integral)).getText().toString());
        }
        return texts;
    }

    @Test
    public void signingForTheDayThenDrawingTheStreakReward() throws Exception {
        // User 1 signed yesterday, and the past draw belongs to a streak begun nine days ago, so
        // it does not count for the current streak.
        Activity sign = signIn(signedDaysAgo(9, 1));
        click(sign.findViewById(R.id.iv_sign_in));
        assertEquals("签到成功", toast());
        settle(() -> rewardTexts(sign).equals(List.of("+20积分", "+50积分", "+100积分")));
        // Signing today adds dayIntegral 5 to the stored points: 120 + 5 = 125.
        assertEquals(125, backend.user("13800000001").get("integral").getAsInt());
        // Row 0 is reward 1, which needs two days. Yesterday plus today makes two, so it can be
        // drawn, adding 20 points: 125 + 20 = 145.
        click(((RecyclerView) sign.findViewById(R.id.rv_draw)).getChildAt(0));
        assertEquals("连续签到奖励领取成功！", toast());
        settle(() -> rewardTexts(sign).get(0).equals("已领取"));
        assertEquals("已领取", rewardTexts(sign).get(0));
        assertEquals(145, backend.user("13800000001").get("integral").getAsInt());
    }

    @Test
    public void signRulesAndThePointsShopOpenFromTheCheckIn() throws Exception {
        Activity sign = signIn(DATA);
        Activity rules = tap(sign.findViewById(R.id.iv_right_icon));
        // The rules screen receives signConfig's moreDesc, HTML included, as rule_content.
        assertEquals("<p>连续签到有奖励</p>", rules.getIntent().getStringExtra("rule_content"));
        assertEquals("https://admin.shop.example/prod-api/bbc/home?token=t-1",
                started(sign.findViewById(R.id.view_jf_store)).getStringExtra("KEY_TARGET"));
    }

    @Test
    public void pointsRecordShowsTheTotalAndEachTabsEntries() throws Exception {
        Activity record = open(myTab(DATA, "t-1"), R.id.tv_jf);
        waitFor(record, "新用户注册");
        // 120 is user 1's total. The log shows +130 for registration and -10 for the exchange.
        assertTrue(visibleTexts(record).contains("120"));
        assertTrue(visibleTexts(record).containsAll(List.of("+130", "-10", "积分商城兑换")));
        // Page 0 holds both logs. Pages 1 and 2 each hold one of them.
        assertEquals(List.of(2, 1, 1), List.of(page(record, 0).getData().size(), page(record, 1).getData().size(),
                page(record, 2).getData().size()));
    }

    @Test
    public void calendarMarksTheSignedDaysOfThisMonthAndTheStreak() throws Exception {
        // Records one and two days ago are consecutive and make a streak of 2. The record five
        // days ago is cut off by a gap.
        Activity sign = signIn(signedDaysAgo(9, 1, 2, 5));
        assertTrue(visibleTexts(sign).contains("已经连续签到 2 天"));
        RecyclerView calendar = ((FrameLayout) sign.findViewById(R.id.layout_calendar)).getChildAt(1).findViewById(R.id.rv_calendar);
        // Day-of-month numbers for 5, 2, 1 and 0 days ago, kept only when they fall in the current
        // month. For example, on the 3rd, five days ago is last month and is dropped, giving [1,
        // 2, 3].
        List<Integer> expected = new ArrayList<>();
        for (int ago : new int[]{5, 2, 1, 0}) {
            LocalDate day = LocalDate.now().minusDays(ago);
            if (day.getMonth() == LocalDate.now().getMonth()) {
                expected.add(day.getDayOfMonth());
            }
        }
        // Today is always in the current month and always last, and it is not yet signed, so
        // dropping the last element gives the days marked before signing.
        assertEquals(expected.subList(0, expected.size() - 1), signedCells(calendar));
        // Signing today extends the streak to 3 and adds today's cell to the marked days.
        click(sign.findViewById(R.id.iv_sign_in));
        settle(() -> visibleTexts(sign).contains("已经连续签到 3 天"));
        assertTrue(visibleTexts(sign).contains("已经连续签到 3 天"));
        assertEquals(expected, signedCells(calendar));
    }

    @SuppressWarnings("unchecked")
    private static List<Integer> signedCells(RecyclerView calendar) {
        List<Integer> days = new ArrayList<>();
        for (CalendarDate date : ((BaseQuickAdapter<CalendarDate, ?>) calendar.getAdapter()).getData()) {
            if (date.isSign() && date.isInThisMonth()) {
                days.add(date.getSolar().solarDay);
            }
        }
        return days;
    }

    @Test
    public void aRewardCanBeDrawnOncePerStreakWhenTheStreakReachesIt() throws Exception {
        // Reward 1 (2 days) was drawn in an earlier streak: the current 2-day streak offers it again.
        Activity sign = signIn(signedDaysAgo(5, 1, 2, 5));
        RecyclerView rewards = sign.findViewById(R.id.rv_draw);
        assertEquals(List.of("+20积分", "+50积分", "+100积分"), rewardTexts(sign));
        // Row 1 is reward 2, which needs three days. The current streak is two days long
        // (yesterday and the day before), so the tap stores no draw and signDraws stays at 1.
        click(rewards.getChildAt(1));
        assertEquals(1, backend.collection("signDraws").size());
        // Reward 1 needs two days, and the earlier draw's streakStart of five days ago is a
        // different streak, so the tap stores a second draw.
        click(rewards.getChildAt(0));
        settle(() -> rewardTexts(sign).get(0).equals("已领取"));
        assertEquals(2, backend.collection("signDraws").size());
        // In the same streak it stays drawn.
        Activity again = signIn(signedDaysAgo(2, 1, 2, 5));
        // A fresh backend whose draw has streakStart two days ago, the start of the current
        // streak. Reward 1 therefore shows as drawn, while rewards 2 and 3 still show their
        // points.
        assertEquals(List.of("已领取", "+50积分", "+100积分"), rewardTexts(again));
    }

    @Test
    public void invitationShowsCodeAndRewardsAndRedeemsOnlyAnothersCode() throws Exception {
        // An invitation record is inserted before "invitationConf" so the invitation screen lists
        // user 3 as invited, with a score of 20.
        String data = DATA.replace("\"invitationConf\"", "\"invitations\":[{\"inviterId\":1,\"inviteeId\":3,\"time\":\"2024-05-02 12:00:00\",\"score\":20}],\"invitationConf\"");
        Activity invite = open(myTab(data, "t-1"), R.id.iv_invitation);
        waitFor(invite, "城南驿站");
        assertTrue(visibleTexts(invite).contains("+20"));
        // The attempts run in order: an unknown code, user 1's own code SXDZ01, then another
        // user's code. Each attempt waits for its own toast before the next dialog opens.
        for (String[] attempt : new String[][]{{"ABC123", "邀请码不存在"}, {"SXDZ01", "不能填写自己的邀请码"}, {"YZ000002", "兑换成功!"}}) {
            click(invite.findViewById(R.id.btn_change));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(dialog).getView()).setText(attempt[0]);
            click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            settle(() -> attempt[1].equals(toast()));
            assertEquals(attempt[1], toast());
        }
        // After a successful redemption the entry block is hidden.
        assertEquals(View.GONE, invite.findViewById(R.id.layout_change).getVisibility());
        assertEquals(130, backend.user("13800000001").get("integral").getAsInt());
        // User 1 gains inviteeScore 10 (120 + 10 = 130). User 2 gains inviterScore 20 (0 + 20 =
        // 20), so YZ000002 was taken as user 2's code.
        assertEquals(20, backend.user("13800000002").get("integral").getAsInt());
    }

    @Test
    public void posterCopiesSavesAndSharesTheCode() throws Exception {
        Activity invite = open(myTab(DATA, "t-1"), R.id.iv_invitation);
        click(invite.findViewById(R.id.btn_share));
        // The poster is a PopupWindow; Robolectric records the latest one shown.
        PopupWindow poster = shadowOf(app()).getLatestPopupWindow();
        View view = poster.getContentView();
        TextView code = view.findViewById(R.id.tv_code);
        // The code is filled in after the invitation request answers.
        settle(() -> code.getText().length() > 0);
        assertEquals("SXDZ01", code.getText().toString());
        click(view.findViewById(R.id.iv_copy_link));
        assertEquals("复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the bare code on the system clipboard as the first item of the primary
        // clip.
        assertEquals("SXDZ01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(invite.findViewById(R.id.btn_share));
        click(view.findViewById(R.id.btn_download));
        assertEquals("下载成功!", toast());
        // Saving writes at least one PNG file into the activity's cache directory.
        assertTrue(invite.getCacheDir().list((dir, name) -> name.endsWith(".png")).length > 0);
        // WeChat image share: with no WeChat app here it ends at the SDK's call.
        click(view.findViewById(R.id.iv_friend));
        // Sharing dismisses the poster.
        assertFalse(poster.isShowing());
    }

    @Test
    public void invitationRulesShowTheServersTip() throws Exception {
        Activity invite = open(myTab(DATA, "t-1"), R.id.iv_invitation);
        // A fixed wait before the tap on the rules button; the tip shown comes from
        // invitationConf.
        settle(() -> false, 500);
        waitFor(tap(invite.findViewById(R.id.btn_code_detail)), "好友填写你的邀请码，你得20积分");
    }
}
