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

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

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
            + "\"questions\":[{\"questionId\":1,\"title\":\"孩子不爱读书怎么办\",\"content\":\"\",\"expertName\":\"李老师\",\"publicTime\":\"2024-05-01\"}],"
            + "\"dialogues\":[{\"dialogueId\":1,\"userId\":1,\"expertId\":2,\"title\":\"绘本怎么选\",\"desc\":\"孩子三岁\",\"time\":\"2024-05-01 18:00:00\",\"isRead\":0,\"isOpen\":1}],"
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

    private Backend backend;

    /** The main screen of a signed-in user on the my tab. */
    private MainActivity myTab(String data, String token) throws Exception {
        backend = backend(data);
        SPUtils.getInstance().put("KEY_TOKEN", token);
        MainActivity main = (MainActivity) launch(new Intent(app(), MainActivity.class));
        click(main.findViewById(R.id.tab_my));
        settle(() -> visibleTexts(main).toString().contains("积分："));
        return main;
    }

    /** A view of the my tab (the other tabs use some of the same ids). */
    private static <T extends View> T my(MainActivity main, int id) {
        return main.getSupportFragmentManager().findFragmentByTag("MY_FRAGMENT_TAG").getView().findViewById(id);
    }

    /** Taps a view of the my tab and opens the screen it starts. */
    private static Activity open(MainActivity main, int id) throws Exception {
        click(my(main, id));
        return follow();
    }

    private static void waitFor(Activity screen, String text) {
        settle(() -> visibleTexts(screen).contains(text));
        assertTrue(visibleTexts(screen).toString(), visibleTexts(screen).contains(text));
    }

    private static String nextStarted() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void pickFromLatestList(int item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        settle(() -> false, 500);
    }

    private static BaseQuickAdapter<?, ?> page(Activity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) ((CommonPagerAdapter) pager.getAdapter()).getViews().get(index)).getAdapter();
    }

    @Test
    public void stationMasterSeesProfileBannerAndStationBlock() throws Exception {
        MainActivity main = myTab(DATA, "t-3");
        List<String> texts = visibleTexts(main);
        assertTrue(texts.toString(), texts.contains("城南驿站") && texts.contains("积分：40 >"));
        assertEquals(View.VISIBLE, my(main, R.id.layout_zz_fn).getVisibility());
        XBanner banner = my(main, R.id.banner);
        settle(() -> banner.getRealCount() == 1);
        click(((ViewGroup) banner.getChildAt(0)).getChildAt(0));
        assertEquals("com.brivolix.yizhan.signin.SignInActivity", nextStarted());
    }

    @Test
    public void pickUpScanConfirmedOpensTheOrderDetail() throws Exception {
        MainActivity main = myTab(DATA, "t-3");
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA);
        click(my(main, R.id.menu_pick_up));
        Intent scan = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.yzq.zxinglibrary.android.CaptureActivity", scan.getComponent().getClassName());
        // The scanner hands its text back as its result Intent does.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "YZ2024050001"));
        settle(() -> false, 300);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        settle(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent detail = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.brivolix.yizhan.order.info.OrderInfoActivity", detail.getComponent().getClassName());
        assertEquals("YZ2024050001", detail.getStringExtra("orderNo"));
    }

    @Test
    public void everyLinkOfTheTabOpensItsScreen() throws Exception {
        MainActivity main = myTab(DATA, "t-3");
        String p = "com.brivolix.yizhan.";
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
            shadowOf(app()).clearNextStartedActivities();
            my(main, (Integer) link[0]).performClick();
            // ButterKnife takes the next click once the main loop has run.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(link[1], nextStarted());
        }
        click(my(main, R.id.menu_goods_order));
        assertEquals("https://admin.shop.example/prod-api/bbc/member?token=t-3",
                shadowOf(app()).getNextStartedActivity().getStringExtra("KEY_TARGET"));
    }

    @Test
    public void myPostsListsOwnPostsAndOpensOne() throws Exception {
        Activity posts = open(myTab(DATA, "t-1"), R.id.layout_my_post);
        waitFor(posts, "普通人的坚持也是一种英雄主义。");
        assertFalse(visibleTexts(posts).contains("猜猜我有多爱你"));
        click(((RecyclerView) posts.findViewById(R.id.rv_post_list)).getChildAt(0));
        assertEquals("com.brivolix.yizhan.post.info.PostInfoActivity", nextStarted());
    }

    @Test
    public void followedExpertsCanBeUnfollowed() throws Exception {
        Activity experts = open(myTab(DATA, "t-1"), R.id.layout_my_expert);
        waitFor(experts, "李老师");
        ((RecyclerView) experts.findViewById(R.id.rv_expert_list)).getChildAt(0).performLongClick();
        pickFromLatestList(0);
        waitFor(experts, "暂无内容");
        assertEquals("[]", backend.user("13800000001").get("followExperts").toString());
    }

    @Test
    public void favouritesListEachKindAndCancelOne() throws Exception {
        Activity favs = open(myTab(DATA, "t-1"), R.id.layout_fav);
        waitFor(favs, "亲子共读课");
        assertTrue(visibleTexts(favs).contains("孩子三岁"));
        ViewPager pager = favs.findViewById(R.id.view_pager);
        pager.setCurrentItem(3);
        waitFor(favs, "猜猜我有多爱你");
        pager.setCurrentItem(2);
        waitFor(favs, "孩子不爱读书怎么办");
        RecyclerView questions = (RecyclerView) ((CommonPagerAdapter) ((ViewPager) favs.findViewById(R.id.view_pager)).getAdapter()).getViews().get(2);
        questions.getChildAt(0).performLongClick();
        pickFromLatestList(0);
        assertEquals(0, page(favs, 2).getData().size());
        assertEquals("[]", backend.user("13800000001").get("favQuestions").toString());
    }

    @Test
    public void footprintsShowEachTabsVisits() throws Exception {
        Activity steps = open(myTab(DATA, "t-1"), R.id.menu_foot_mark);
        waitFor(steps, "孩子不爱读书怎么办");
        ((ViewGroup) steps.findViewById(R.id.tabLayout)).getChildAt(1).performClick();
        settle(() -> page(steps, 1).getData().size() > 0);
        waitFor(steps, "亲子共读课");
        click(((RecyclerView) ((CommonPagerAdapter) ((ViewPager) steps.findViewById(R.id.view_pager)).getAdapter()).getViews().get(1)).getChildAt(0));
        assertEquals("com.brivolix.yizhan.ai.info.CourseInfoActivity", nextStarted());
    }

    @Test
    public void coursePurchasesListWhatWasPaid() throws Exception {
        Activity orders = open(myTab(DATA, "t-1"), R.id.menu_course_order);
        waitFor(orders, "第二讲 选书");
        assertTrue(visibleTexts(orders).contains("19.9"));
        assertTrue(visibleTexts(orders).contains("2.5"));
    }

    @Test
    public void interestTagsShowAllAndMineAndSaveOnBack() throws Exception {
        Activity tags = open(myTab(DATA, "t-1"), R.id.menu_set_tag);
        waitFor(tags, "历史");
        RecyclerView all = tags.findViewById(R.id.recyclerView);
        click(all.getChildAt(1));
        click(tags.findViewById(R.id.iv_back));
        settle(() -> backend.user("13800000001").get("tagIds").toString().equals("[1,2]"));
        assertEquals("[1,2]", backend.user("13800000001").get("tagIds").toString());
        assertEquals("设置成功", toast());
    }

    @Test
    public void myConsultationsOpenTheChatAndMarkItRead() throws Exception {
        backend = backend(DATA);
        SPUtils.getInstance().put("KEY_TOKEN", "t-1");
        Activity consults = launch(new Intent(app(), MyConsultActivity.class));
        waitFor(consults, "绘本怎么选");
        click(((RecyclerView) consults.findViewById(R.id.rv_consult_list)).getChildAt(0));
        assertEquals("com.brivolix.yizhan.expert.consult.ExpertConsultActivity", nextStarted());
        settle(() -> backend.collection("dialogues").get(0).getAsJsonObject().get("isRead").getAsInt() == 1);
        assertEquals(1, backend.collection("dialogues").get(0).getAsJsonObject().get("isRead").getAsInt());
    }

    @Test
    public void pointsDetailShowsTheLogAndItsRules() throws Exception {
        backend = backend(DATA);
        SPUtils.getInstance().put("KEY_TOKEN", "t-1");
        Activity detail = launch(new Intent(app(), JfDetailActivity.class));
        waitFor(detail, "积分商城兑换");
        assertTrue(visibleTexts(detail).contains("120 积分"));
        click(detail.findViewById(R.id.iv_help));
        Activity rules = follow();
        assertTrue(visibleTexts(rules).toString(), visibleTexts(rules).toString().contains("积分规则"));
    }
}
