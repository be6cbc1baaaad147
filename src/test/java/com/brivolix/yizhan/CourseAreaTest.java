/*
 * Robolectric tests drive the course, journal, search and reading screens through AppHost. Each
 * test seeds a JSON backend and signs user 1 in through saved preferences. It then opens a screen
 * with its start method, waits with settle until expected text is shown, taps visible text, and
 * checks both the screen and the backend's collections. Helpers find views by their exact shown
 * text, climb to a clickable ancestor, read the next started intent and confirm the newest alert
 * dialog. A payment is imitated by writing owned ids into the first user and posting a PayEvent.
 */
package com.brivolix.yizhan;

import static com.brivolix.yizhan.AppHost.app;
import static com.brivolix.yizhan.AppHost.backend;
import static com.brivolix.yizhan.AppHost.follow;
import static com.brivolix.yizhan.AppHost.settle;
import static com.brivolix.yizhan.AppHost.toast;
import static com.brivolix.yizhan.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brivolix.yizhan.ai.AIActivity;
import com.brivolix.yizhan.ai.info.CourseInfoActivity;
import com.brivolix.yizhan.ai.journal.JournalInfoActivity;
import com.brivolix.yizhan.ai.journal.JournalInfoFragment;
import com.stx.xhb.androidx.XBanner;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivolix.yizhan.ai.AICommentActivity;
import com.brivolix.yizhan.ai.adapter.CommonPagerAdapter;
import com.brivolix.yizhan.ai.audio.AudioActivity;
import com.brivolix.yizhan.ai.journal.Journal;
import com.brivolix.yizhan.ai.search.VideoSearchActivity;
import com.brivolix.yizhan.event.PayEvent;
import com.brivolix.yizhan.reading.ReadingActivity;
import com.brivolix.yizhan.reading.ReadingListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The course area (AI education, course detail, videos, comments, journals, search) and reading videos. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class CourseAreaTest {

    // Lenient JSON (the stand-in parses it as Gson does): user 1 is signed in as t1.
    private static final String DATA = "{tokens:{t1:1},users:[{userId:1,userName:'书香读者',mobile:'13800000001'},"
            + "{userId:2,userName:'李老师',mobile:'13800000002'}],"
            + "banners:[{position:'ai',title:'新课',img:'',target:'1',openType:0,channelType:6}],"
            + "courseClassifies:[{classifyId:1,name:'亲子阅读',courseType:0},{classifyId:2,name:'期刊杂志',courseType:1}],"
            + "courses:[{courseId:1,classifyId:1,courseType:0,title:'绘本共读',author:'王老师',summary:'<p>共读</p>',tag:'绘本',"
            + "createTime:'2024-04-02 10:00:00',lookCount:128,isCharge:0,price:0,needAddress:0},"
            + "{courseId:2,classifyId:1,courseType:0,title:'阅读习惯',author:'李老师',summary:'<p>习惯</p>',tag:'习惯',"
            + "createTime:'2024-05-06 09:00:00',lookCount:64,isCharge:1,price:19.90,needAddress:0},"
            + "{courseId:3,classifyId:2,courseType:1,title:'少年文摘',author:'编辑部',summary:'<p>期刊</p>',tag:'期刊',"
            + "createTime:'2024-01-10 09:00:00',lookCount:90,isCharge:1,price:60.00,needAddress:1}],"
            + "courseVideos:[{videoId:1,courseId:1,title:'为什么读绘本',describe:'<p>图画</p>',videoUrl:'',playerCount:80,isCharge:0,price:0},"
            + "{videoId:2,courseId:2,title:'习惯从哪里来',describe:'<p>试看</p>',videoUrl:'',playerCount:50,isCharge:0,price:0},"
            + "{videoId:3,courseId:2,title:'每天二十分钟',describe:'<p>坚持</p>',videoUrl:'http://127.0.0.1/v3.mp4',playerCount:20,isCharge:1,price:9.90}],"
            + "journals:[{journalId:1,courseId:3,title:'第1期',isCharge:0,price:0,journalPages:[{pageId:1,journalId:1,pageNo:1,hdUrl:'a.png'},"
            + "{pageId:2,journalId:1,pageNo:2,hdUrl:'b.png'}]},{journalId:2,courseId:3,title:'第2期',isCharge:1,price:6.00,"
            + "journalPages:[{pageId:3,journalId:2,pageNo:1,hdUrl:'c.png'}]}],"
            + "courseComments:[{commentId:1,courseId:1,videoId:1,parentId:0,userId:2,content:'讲得好',time:'2024-05-07 20:00:00',likeCount:3},"
            + "{commentId:2,courseId:1,videoId:1,parentId:1,userId:1,content:'谢谢老师',time:'2024-05-07 20:30:00',likeCount:0}],"
            + "courseCodes:[{code:'YZ2024',courseId:2,usedBy:0}],"
            + "addresses:[{addresId:7,userId:1,addressee:'张三',phone:'13800000001',address:'城南路18号',isDefault:1}]}";

    /** The fragments keep EventBus subscriptions for their lifetime: each test's screens get a bus of their own. */
    @Before
    public void newEventBus() throws Exception {
        // Clearing the static default instance by reflection makes the next EventBus.getDefault()
        // build a new bus, so screens left over from an earlier test are not still subscribed when
        // pay posts its event.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * The saved token "t1" is the key of the tokens map in DATA, which maps to user 1, so the
     * screens' requests act as the first user in the users array.
     */
    private static Backend start(String data) throws Exception {
        Backend backend = backend(data);
        SPUtils.getInstance().put("KEY_TOKEN", "t1");
        SPUtils.getInstance().put("KEY_USER_ID", 1L);
        return backend;
    }

    /** Runs the app's own start(...) and opens the screen it asks for, once a text shows on it. */
    private static Activity open(java.util.function.Consumer<Activity> start, String shows) throws Exception {
        // Several tests pass a consumer that does nothing, after a tap has already asked for the
        // screen; the assertion repeats the settle condition so a timeout fails with the visible
        // texts as its message.
        Activity screen = AppHost.open(start);
        settle(() -> visibleTexts(screen).contains(shows));
        assertTrue(visibleTexts(screen).toString(), visibleTexts(screen).contains(shows));
        return screen;
    }

    /**
     * A depth-first search that returns the first TextView, in child index order, whose text
     * equals the label exactly and which is shown; hidden copies, such as those on an unselected
     * tab, are skipped, and null means no match.
     */
    private static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text (or the row holding it), as a user does. */
    private static void tap(Activity screen, String label) {
        // The label must be found and shown, otherwise the test fails and lists what is visible.
        View v = text(screen.getWindow().getDecorView(), label);
        assertTrue(label + " in " + visibleTexts(screen), v != null);
        // Labels often sit in a row whose click listener is on a parent, so the loop climbs until
        // it reaches a view with a listener and clicks that instead.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        AppHost.click(v);
    }

    /**
     * Pops the next intent the application was asked to start and joins its short class name with
     * its extras, for example ".ai.info.CourseInfoActivity" plus "Bundle[{courseId=1}]".
     */
    private static String next() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        return next.getComponent().getShortClassName() + next.getExtras();
    }

    @Test
    public void aiHomeShowsClassifiesAndOpensEachKindOfCourse() throws Exception {
        start(DATA);
        Activity ai = open(AIActivity::start, "阅读习惯");
        assertTrue(visibleTexts(ai).containsAll(List.of("亲子阅读", "期刊杂志", "热门课程", "绘本共读", "¥ 19.90", "免费")));
        // DATA holds exactly one banner with position 'ai', so the banner must settle at one real
        // page.
        settle(() -> ((XBanner) ai.findViewById(R.id.banner)).getRealCount() == 1);
        tap(ai, "绘本共读");
        // The tapped course has id 1, so the intent carries only courseId=1.
        assertEquals(".ai.info.CourseInfoActivityBundle[{courseId=1}]", next());
        // Switching to the second classify tab lists course 3, whose courseType is 1, and a course
        // of that type opens the journal screen rather than the course detail.
        tap(ai, "期刊杂志");
        settle(() -> visibleTexts(ai).contains("少年文摘"));
        tap(ai, "少年文摘");
        assertTrue(next().startsWith(".ai.journal.JournalInfoActivity"));
    }

    @Test
    public void courseListOpensFromTheHomeAndFiltersFreeAndPaidAndSorts() throws Exception {
        start(DATA);
        Activity ai = open(AIActivity::start, "阅读习惯");
        tap(ai, "更多 >");
        Activity list = follow();
        settle(() -> visibleTexts(list).contains("阅读习惯"));
        // Only courses of classify 1 are listed at first: course 1 with 128 looks comes before
        // course 2 with 64.
        assertEquals(List.of("绘本共读", "阅读习惯"), titles(list));
        // Sorting by time puts course 2, created in May, ahead of course 1, created in April.
        tap(list, "时间");
        assertEquals(List.of("阅读习惯", "绘本共读"), titles(list));
        // The paid filter keeps only isCharge 1, which here is course 2; the free filter below
        // keeps only course 1.
        tap(list, "收费");
        assertEquals(List.of("阅读习惯"), titles(list));
        tap(list, "免费");
        assertEquals(List.of("绘本共读"), titles(list));
        // The first fee chip clears the fee filter, and the time order chosen earlier still
        // applies.
        AppHost.click(((ViewGroup) list.findViewById(R.id.tags_layout_fee)).getChildAt(0));
        assertEquals(List.of("阅读习惯", "绘本共读"), titles(list));
        // The first classify chip clears the classify filter, so course 3 joins and, being the
        // oldest, sorts last in time order.
        AppHost.click(((ViewGroup) list.findViewById(R.id.tags_layout_classifies)).getChildAt(0));
        assertEquals(List.of("阅读习惯", "绘本共读", "少年文摘"), titles(list));
    }

    private static List<String> titles(Activity list) {
        // The condition is never true, so settle simply runs for the given 200 before the rows are
        // read.
        settle(() -> false, 200);
        List<String> out = new ArrayList<>();
        // Only attached children are read, so the list holds just the rows laid out on the screen
        // size set in the class's Config.
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return out;
    }

    @Test
    public void courseDetailShowsItsCatalogueAndTakesAFavouriteAndARedeemCode() throws Exception {
        Backend backend = start(DATA);
        Activity info = open(c -> CourseInfoActivity.start(c, 2L), "每天二十分钟");
        // "64人学习" comes from course 2's lookCount and "2讲" from its two videos, ids 2 and 3.
        assertTrue(visibleTexts(info).containsAll(List.of("阅读习惯", "64人学习", "2讲", "¥ 19.90", "立即购买", "兑换码")));
        AppHost.click(info.findViewById(R.id.iv_fav));
        // The favourite is kept on the signed-in user as favCourses, so favouring course 2 gives
        // [2].
        assertEquals("[2]", backend.user("13800000001").get("favCourses").toString());
        assertEquals(R.mipmap.collect_light, icon(info.findViewById(R.id.iv_fav)));
        tap(info, "兑换码");
        // The redeem dialog's view is the code field; confirming with the code of course 2 unlocks
        // it.
        AlertDialog redeem = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(redeem).getView()).setText("YZ2024");
        confirm();
        settle(() -> visibleTexts(info).contains("立即观看"));
        assertEquals("兑换成功", toast());
        // The code is marked as used by user 1, the signed-in user.
        assertEquals(1, backend.collection("courseCodes").get(0).getAsJsonObject().get("usedBy").getAsInt());
    }

    @Test
    public void buyingACourseOrAVideoLeavesUnpaidOrdersUntilAPaymentUnlocksIt() throws Exception {
        Backend backend = start(DATA);
        Activity info = open(c -> CourseInfoActivity.start(c, 2L), "每天二十分钟");
        tap(info, "立即购买");
        // Confirming the course purchase creates an order, then the toast reports that no payment
        // client is installed.
        assertEquals("确定花费19.90元购买课程吗？", confirm());
        assertEquals("您还未安装微信客户端", toast());
        // Video 3 is charged at 9.90, so tapping it asks to buy it too.
        tap(info, "每天二十分钟");
        assertEquals("确定花费9.90元购买视频吗？", confirm());
        settle(() -> backend.collection("courseOrders").size() == 2);
        // Orders stay in creation order, course first, and both remain unpaid with payStatus 0.
        assertEquals("[19.90, 9.90]", orders(backend, "itemPrice"));
        assertEquals("[0, 0]", orders(backend, "payStatus"));
        // Only after the purchase is marked and the event posted does the detail reload and switch
        // its button to 立即观看.
        pay(backend, "paidCourses", 2);
        settle(() -> visibleTexts(info).contains("立即观看"));
        assertEquals("购买成功", toast());
    }

    /**
     * Collects one field from every order, in stored order, as strings, e.g. "[19.90, 9.90]".
     */
    private static String orders(Backend backend, String field) {
        List<String> out = new ArrayList<>();
        backend.collection("courseOrders").forEach(o -> out.add(o.getAsJsonObject().get(field).getAsString()));
        return out.toString();
    }

    /** What only a payment does: the test marks the item paid on the server and WeChat's callback reports success. */
    private static void pay(Backend backend, String set, long id) {
        // The array is put on the first user, user 1 in DATA, and replaces any array already under
        // that key rather than adding to it.
        backend.edit(db -> {
            JsonArray ids = new JsonArray();
            ids.add(id);
            db.getAsJsonArray("users").get(0).getAsJsonObject().add(set, ids);
        });
        EventBus.getDefault().post(new PayEvent(0));
    }

    /** Taps the latest dialog's positive button; answers the dialog's title. */
    private static String confirm() {
        // After the click the wait gives the screen time to run its follow-up work; String.valueOf
        // turns a missing title into "null".
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(() -> false, 300);
        return String.valueOf(shadowOf(d).getTitle());
    }

    /**
     * Reads the resource id the image's drawable was built from, through Robolectric's drawable
     * shadow, so the test can tell icons apart.
     */
    private static int icon(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void watchingAVideoShowsItsCourseTabsAndBuysALockedOne() throws Exception {
        Backend backend = start(DATA);
        Activity info = open(c -> CourseInfoActivity.start(c, 2L), "习惯从哪里来");
        tap(info, "习惯从哪里来");
        // The video tap above starts the player screen, which is then awaited by its title.
        Activity audio = open(c -> { }, "习惯从哪里来");
        // "50人学习" is video 2's playerCount, and "2讲" counts course 2's two videos.
        assertTrue(visibleTexts(audio).containsAll(List.of("50人学习", "2讲", "描述", "目录", "评论")));
        tap(audio, "评论");
        assertTrue(audio.findViewById(R.id.button_comment).isShown());
        tap(audio, "每天二十分钟");
        assertEquals("确定花费9.90元购买视频吗？", confirm());
        settle(() -> backend.collection("courseOrders").size() == 1);
        // After payment the player switches to video 3, so its 20 plays and price 9.90 are shown.
        pay(backend, "paidVideos", 3);
        settle(() -> visibleTexts(audio).contains("20人学习"));
        assertEquals("¥ 9.90", ((TextView) audio.findViewById(R.id.tv_price)).getText().toString());
        tap(audio, "目录");
        // Back on the free video 2 the price label reads 免费 again.
        tap(audio, "习惯从哪里来");
        assertEquals("免费", ((TextView) audio.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void aChargedVideoWithoutAPriceOpensFree() throws Exception {
        // Only video 3 ends with ",price:9.90}", so it stays charged but has no price, and the
        // player must treat it as free without a purchase dialog.
        start(DATA.replace(",price:9.90}", "}"));
        Activity audio = open(c -> AudioActivity.start(c, 2L), "习惯从哪里来");
        tap(audio, "目录");
        tap(audio, "每天二十分钟");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("免费", ((TextView) audio.findViewById(R.id.tv_price)).getText().toString());
    }

    private static int plays(Backend backend, int videoId) {
        // Indexes by videoId minus one, which holds because DATA lists videos 1 to 3 in order.
        return backend.collection("courseVideos").get(videoId - 1).getAsJsonObject().get("playerCount").getAsInt();
    }

    @Test
    public void aLockedVideoOpenedByItsIdPlaysAndCountsOnlyOnceBought() throws Exception {
        Backend backend = start(DATA);
        open(c -> AudioActivity.start(c, 3L), "每天二十分钟");
        // Opening the locked video 3 must not count a play: after a fixed wait it still has 20,
        // and only after payment does it reach 21.
        settle(() -> false, 1000);
        assertEquals(20, plays(backend, 3));
        pay(backend, "paidVideos", 3);
        settle(() -> plays(backend, 3) == 21);
        assertEquals(21, plays(backend, 3));
    }

    @Test
    public void videoCommentsAreListedSentLikedAndDeletedByTheirAuthor() throws Exception {
        Backend backend = start(DATA);
        Activity audio = open(c -> AudioActivity.start(c, 1L), "为什么读绘本");
        tap(audio, "评论");
        // The signed-in user's reply is shown with the 我： prefix before its content.
        settle(() -> visibleTexts(audio).contains("我：谢谢老师"));
        assertTrue(visibleTexts(audio).toString(), visibleTexts(audio).contains("讲得好"));
        // Tapping the like count 3 of the first comment raises it to 4 both on screen and in the
        // backend.
        tap(audio, "3");
        settle(() -> visibleTexts(audio).contains("4"));
        assertEquals(4, backend.collection("courseComments").get(0).getAsJsonObject().get("likeCount").getAsInt());
        tap(audio, "写评论...");
        // The comment input opens in a popup window, taken as the application's latest one.
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.edit_comment)).setText("孩子很爱听");
        AppHost.click(popup.findViewById(R.id.button_send));
        settle(() -> visibleTexts(audio).contains("孩子很爱听"));
        assertEquals("评论成功！", toast());
        // The new comment is stored, making three.
        assertEquals(3, backend.collection("courseComments").size());
        // The first shown 删除 in view order belongs to the new comment, and the first item of the
        // list dialog confirms the deletion.
        tap(audio, "删除");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        settle(() -> !visibleTexts(audio).contains("孩子很爱听"));
        assertEquals(2, backend.collection("courseComments").size());
    }

    @Test
    public void aVideoIsSharedOrItsLinkCopied() throws Exception {
        start(DATA);
        Activity audio = open(c -> AudioActivity.start(c, 1L), "为什么读绘本");
        AppHost.click(audio.findViewById(R.id.iv_share));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_copy));
        assertEquals("复制成功", toast());
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied share link ends with the video's id, 1.
        assertEquals("https://share.example/share/video/1", clip.getPrimaryClip().getItemAt(0).getText().toString());
        AppHost.click(audio.findViewById(R.id.iv_share));
        // Sharing to a friend needs the payment and share client, so without it only a toast is
        // shown.
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_friend));
        assertEquals("您还未安装微信客户端", toast());
    }

    @Test
    public void aJournalCourseListsItsIssuesAndOpensTheirPages() throws Exception {
        start(DATA);
        Activity journal = open(c -> JournalInfoActivity.start(c, 3L), "第2期");
        // "2期" counts the two journals of course 3, and the price and 90 looks come from the
        // course.
        assertTrue(visibleTexts(journal).containsAll(List.of("少年文摘", "2期", "¥ 60.00", "90人学习", "立即购买")));
        tap(journal, "第1期");
        Activity pages = open(c -> { }, "第1期");
        // Issue 1 is free and opens a page viewer with one page for each of its two journal pages.
        assertEquals(2, ((ViewPager) pages.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void aJournalScreenWhoseCourseFailedToLoadIgnoresBuyAndShare() throws Exception {
        start(DATA);
        // Course 99 is not in DATA, so there is no text to wait for; the screen is opened directly
        // and its error toast awaited.
        Activity journal = AppHost.open(c -> JournalInfoActivity.start(c, 99L));
        settle(() -> "课程不存在".equals(toast()));
        AppHost.click(journal.findViewById(R.id.button_buy));
        AppHost.click(journal.findViewById(R.id.iv_share));
        // Neither the buy button nor the share icon opens any dialog while no course is loaded.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aRecreatedJournalScreenShowsOneWorkingCourse() throws Exception {
        start(DATA);
        Intent intent = new Intent(app(), JournalInfoActivity.class).putExtra("courseId", 3L);
        Bundle state = new Bundle();
        // The first screen saves its state and is destroyed, and the second is built from that
        // state, as after a process restart.
        Robolectric.buildActivity(JournalInfoActivity.class, intent).setup().saveInstanceState(state).pause().stop().destroy();
        JournalInfoActivity journal = Robolectric.buildActivity(JournalInfoActivity.class, intent).setup(state).get();
        settle(() -> visibleTexts(journal).contains("第2期"));
        assertTrue(visibleTexts(journal).contains("第2期"));
        // Restoring state brings back the fragment, so the screen must end with exactly one
        // JournalInfoFragment rather than a restored one plus a new one.
        assertEquals(1, journal.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof JournalInfoFragment).count());
    }

    @Test
    public void aJournalIssueOrTheCourseWithAnAddressIsBoughtAndPaymentUnlocksIt() throws Exception {
        Backend backend = start(DATA);
        Activity journal = open(c -> JournalInfoActivity.start(c, 3L), "第2期");
        // The second page of the view pager is the issue list.
        RecyclerView issues = (RecyclerView) ((CommonPagerAdapter) ((ViewPager) journal.findViewById(R.id.view_pager)).getAdapter()).getViews().get(1);
        // Issue 2, the second item, arrives without its pages before purchase.
        assertNull(((Journal) ((BaseQuickAdapter<?, ?>) issues.getAdapter()).getData().get(1)).getJournalPages());
        tap(journal, "第2期");
        assertEquals("确定花费6.00元购买该期刊吗？", confirm());
        tap(journal, "立即购买");
        assertEquals("确定花费60.00元购买课程吗？", confirm());
        // Course 3 has needAddress 1, so confirming its purchase shows a second dialog asking for
        // a delivery address.
        assertEquals("因课程需要会赠送相关书籍，请选择快递地址", confirm());
        Activity addresses = open(c -> { }, "张三");
        // Picking address 7 finishes the course order, which then carries that address id.
        tap(addresses, "张三");
        settle(() -> backend.collection("courseOrders").size() == 2);
        JsonArray orders = backend.collection("courseOrders");
        // The issue order comes first with journalId 2, and the course order second with addressId
        // 7.
        assertEquals(2, orders.get(0).getAsJsonObject().get("journalId").getAsInt());
        assertEquals(7, orders.get(1).getAsJsonObject().get("addressId").getAsInt());
        assertEquals("您还未安装微信客户端", toast());
        pay(backend, "paidCourses", 3);
        // Once the course is paid its button becomes 立即查看, and issue 2 now opens with its single
        // page.
        settle(() -> visibleTexts(journal).contains("立即查看"));
        assertTrue(visibleTexts(journal).toString(), visibleTexts(journal).contains("立即查看"));
        tap(journal, "第2期");
        Activity pages = open(c -> { }, "第2期");
        assertEquals(1, ((ViewPager) pages.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void videoSearchShowsHotWordsAndFindsCourses() throws Exception {
        start(DATA);
        // The expected hot words are the tag values of the three courses in DATA.
        Activity search = open(VideoSearchActivity::start, "绘本");
        assertTrue(visibleTexts(search).containsAll(List.of("期刊", "习惯")));
        tap(search, "绘本");
        settle(() -> visibleTexts(search).contains("绘本共读"));
        tap(search, "绘本共读");
        assertTrue(next().startsWith(".ai.info.CourseInfoActivity"));
    }

    @Test
    public void theCommentDemoShowsItsList() throws Exception {
        start(DATA);
        Activity demo = open(AICommentActivity::start, "20");
        // The demo's list is expected to hold ten comments once "20" is shown.
        assertEquals(10, ((RecyclerView) demo.findViewById(R.id.rv_comment_list)).getAdapter().getItemCount());
    }

    /**
     * Reading data with two videos, only the second of them recommended; it has no tokens entry.
     */
    private static final String READING = "{readingVideos:[{id:1,title:'春天的田野',videoDesc:'<p>春天</p>',videoUrl:'',playCount:320,recommend:0},"
            + "{id:2,title:'驿站的灯',videoDesc:'',videoUrl:'',videoWidth:1280,videoHeight:720,playCount:88,recommend:1}],"
            + "readingTemplate:{topIcon:'',button:''}}";

    @Test
    public void theReadingPageShowsTheRecommendedVideoCountsItAndSwitches() throws Exception {
        Backend backend = start(READING);
        // The recommended video 2 opens first, and its play count goes from 88 to 89.
        Activity reading = open(ReadingActivity::start, "驿站的灯");
        settle(() -> playCount(backend, 1) == 89);
        AppHost.click(reading.findViewById(R.id.iv_all_video));
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        settle(() -> ((RecyclerView) popup.findViewById(R.id.recyclerView)).getChildCount() == 2);
        // The second row of the popup's list is 春天的田野, so the screen switches to it and counts a
        // play, 320 to 321.
        AppHost.click(((RecyclerView) popup.findViewById(R.id.recyclerView)).getChildAt(1));
        settle(() -> visibleTexts(reading).contains("春天的田野"));
        settle(() -> playCount(backend, 0) == 321);
        assertEquals(321, playCount(backend, 0));
    }

    /**
     * Indexes by array position, not by the video's id field.
     */
    private static int playCount(Backend backend, int index) {
        return backend.collection("readingVideos").get(index).getAsJsonObject().get("playCount").getAsInt();
    }

    @Test
    public void theReadingListOpensAVideoById() throws Exception {
        start(READING);
        // The row for video 1 shows its playCount of 320 with 播放, and tapping it opens that
        // video's reading screen.
        Activity list = open(ReadingListActivity::start, "320播放");
        tap(list, "320播放");
        Activity reading = open(c -> { }, "春天的田野");
        assertTrue(visibleTexts(reading).contains("春天的田野"));
    }

    @Test
    public void lockedVideosAndThePriceFollowChargeAndWhatTheUserOwns() throws Exception {
        Backend backend = start(DATA);
        Activity info = open(c -> CourseInfoActivity.start(c, 2L), "每天二十分钟");
        // Free video 2 shows the play icon and charged video 3 the lock icon.
        assertEquals(R.mipmap.play, rowIcon(info, "习惯从哪里来"));
        assertEquals(R.mipmap.gray_lock, rowIcon(info, "每天二十分钟"));
        pay(backend, "paidVideos", 3);
        settle(() -> rowIcon(info, "每天二十分钟") == R.mipmap.play);
        // Buying one video unlocks only that row; the course itself is still unpaid, so its price,
        // buy button and redeem code stay.
        assertTrue(visibleTexts(info).containsAll(List.of("¥ 19.90", "立即购买", "兑换码")));
        Activity free = open(c -> CourseInfoActivity.start(c, 1L), "为什么读绘本");
        // Course 1 is free, so it offers 立即观看 and no redeem code.
        assertTrue(visibleTexts(free).containsAll(List.of("免费", "立即观看")));
        assertTrue(!visibleTexts(free).contains("兑换码"));
    }

    private static int rowIcon(Activity screen, String title) {
        // The icon is found beside the title, assuming the two share a parent in the catalogue
        // row.
        return icon(((View) text(screen.getWindow().getDecorView(), title).getParent()).findViewById(R.id.iv_play));
    }
}
