/*
 * Drives the expert, consultation, message-centre, phone-binding and WeChat sign-in screens under
 * Robolectric against a Backend seeded from one of three JSON texts (EXPERTS, MESSAGES, ACCOUNTS),
 * then checks both the screens' visible text and the backend's collections. Most tests first store
 * a token and user id in SPUtils as the app holds them after sign-in, then launch a screen and
 * wait with settle for its asynchronous loads. Started activities are read from the shadow
 * application's queue: getNextStartedActivity takes an entry off while peekNextStartedActivity
 * leaves it, so a peek in a wait must come before the started() that reads it. Chat and voice
 * screens are built through ActivityController so a test can pause and stop them and show that
 * polling and playback halt.
 */
package com.brivolix.yizhan;

import static com.brivolix.yizhan.AppHost.app;
import static com.brivolix.yizhan.AppHost.backend;
import static com.brivolix.yizhan.AppHost.click;
import static com.brivolix.yizhan.AppHost.follow;
import static com.brivolix.yizhan.AppHost.gallery;
import static com.brivolix.yizhan.AppHost.launch;
import static com.brivolix.yizhan.AppHost.settle;
import static com.brivolix.yizhan.AppHost.toast;
import static com.brivolix.yizhan.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.brivolix.yizhan.expert.ExpertActivity;
import com.brivolix.yizhan.expert.consult.ExpertConsultActivity;
import com.brivolix.yizhan.expert.detail.ExpertDetailActivity;
import com.brivolix.yizhan.expert.list.ExpertListActivity;
import com.brivolix.yizhan.expert.search.ExpertSearchActivity;
import com.google.android.material.tabs.TabLayout;
import com.brivolix.yizhan.login.LoginActivity;
import com.brivolix.yizhan.message.MessageActivity;
import com.brivolix.yizhan.message.expert.ExpertMessageActivity;
import com.brivolix.yizhan.message.notice.NoticeActivity;
import com.brivolix.yizhan.message.post.PostMessageActivity;
import com.brivolix.yizhan.register.RegisterActivity;
import com.brivolix.yizhan.register.tag.SelectTagActivity;
import com.brivolix.yizhan.wxapi.WXEntryActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Experts, consultations, messages, phone registration and the WeChat sign-in, from their starts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ExpertAreaTest {

    /**
     * The tokens map resolves t-1 to user 1 (the reader) and t-2 to user 2, so requests carrying
     * t-2 act as the expert. Users 2 and 5 are experts in classify 1 and classify 2 has none; user
     * 3 already follows expert 5, which gives 张医生 one follower and 李老师 none. Dialogue 2 has isHide
     * 1 and isOpen 0, so its desc must stay off the expert's profile. Two dialogues and two
     * message records exist, so anything the tests add lands at index 2 of its collection. The
     * porfilesMp3 path is the same path the tests register with ShadowMediaPlayer.
     */
    private static final String EXPERTS = "{\"tokens\":{\"t-1\":1,\"t-2\":2},"
            + "\"users\":[{\"userId\":1,\"userName\":\"书香读者\",\"mobile\":\"13800000001\",\"tagIds\":[1]},"
            + "{\"userId\":2,\"userName\":\"李老师\",\"mobile\":\"13800000002\"},"
            + "{\"userId\":3,\"userName\":\"王芳\",\"followExperts\":[5]},{\"userId\":5,\"userName\":\"张医生\"}],"
            + "\"expertClassifies\":[{\"classifyId\":1,\"name\":\"阅读指导\"},{\"classifyId\":2,\"name\":\"亲子教育\"}],"
            + "\"experts\":[{\"userId\":2,\"classifyId\":1,\"introduction\":\"从教二十年\",\"isAttestation\":\"2\","
            + "\"attestationTitle\":\"高级教师\",\"occupation\":\"语文教师\",\"porfilesMp3\":\"file:///data/voice/li.mp3\"},"
            + "{\"userId\":5,\"classifyId\":1,\"introduction\":\"儿科医生\",\"attestationTitle\":\"主治医师\"}],"
            + "\"dialogues\":[{\"dialogueId\":1,\"userId\":1,\"expertId\":2,\"title\":\"孩子不爱读书怎么办？\",\"desc\":\"一拿起书就走神。\","
            + "\"time\":\"2024-05-01 18:00:00\",\"isHide\":0,\"isOpen\":1},"
            + "{\"dialogueId\":2,\"userId\":3,\"expertId\":2,\"title\":\"私下的问题\",\"desc\":\"只给老师看\",\"isHide\":1,\"isOpen\":0}],"
            + "\"messageRecords\":[{\"recordId\":1,\"dialogueId\":1,\"fromUserId\":2,\"msgType\":0,\"content\":\"每天共读十五分钟。\"},"
            + "{\"recordId\":2,\"dialogueId\":1,\"fromUserId\":1,\"msgType\":0,\"content\":\"谢谢老师\"}],"
            + "\"posts\":[{\"postId\":1,\"classifyId\":1,\"title\":\"读书笔记\",\"content\":\"坚持阅读的第一百天。\",\"imageUrl\":\"\","
            + "\"createId\":2,\"createTime\":\"2024-05-06 20:15:00\",\"likeCount\":2}]}";

    /** The reader (user 1) signed in, as the app keeps it after sign-in. */
    private static Backend signedIn(String data) throws Exception {
        Backend backend = backend(data);
        // t-1 is the token the seed data's tokens map gives to user 1, so the stored user id below
        // must be 1 as well for screens and server to agree on who is signed in.
        SPUtils.getInstance().put("KEY_TOKEN", "t-1");
        SPUtils.getInstance().put("KEY_USER_ID", 1L);
        return backend;
    }

    private static Activity open(Intent intent) throws Exception {
        // The condition never holds, so this wait ends only on its 1000 limit, giving the screen's
        // startup requests time to finish before the test looks at it.
        Activity a = launch(intent);
        settle(() -> false, 1000);
        return a;
    }

    private static void see(Activity a, String text) {
        settle(() -> visibleTexts(a).contains(text));
        // The whole visible-text list goes into the failure message, so a miss shows what the
        // screen did hold.
        assertTrue(visibleTexts(a).toString(), visibleTexts(a).contains(text));
    }

    private static Intent started() {
        // Takes the intent off the queue, so a second call returns the one started after it, or
        // null once the queue is empty.
        return shadowOf(app()).getNextStartedActivity();
    }

    private static Activity detail(long expertId) throws Exception {
        // What the device's decoder would find in the expert's voice introduction.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file:///data/voice/li.mp3"), new ShadowMediaPlayer.MediaInfo(30_000, 0));
        // The id goes in as a long extra; the missing-profile test passes 99L, an id no expert
        // has.
        Intent i = new Intent(app(), ExpertDetailActivity.class).putExtra("expertId", expertId);
        return open(i);
    }

    @Test
    public void expertsShowByClassifyTabsMostFollowedFirst() throws Exception {
        signedIn(EXPERTS);
        Activity experts = open(new Intent(app(), ExpertActivity.class));
        // Waits for the later-listed expert, so both rows are present before their order is
        // compared.
        see(experts, "张医生");
        // 张医生 has one follower (user 3) and 李老师 none, so the most-followed order puts 张医生 above.
        assertTrue(visibleTexts(experts).indexOf("张医生") < visibleTexts(experts).indexOf("李老师"));
        // The introduction shows with a 简介： prefix rather than bare.
        assertTrue(visibleTexts(experts).contains("简介：从教二十年"));

        ViewGroup tabs = experts.findViewById(R.id.tab_layout);
        // Moves to the second tab; no expert in the seed data has classify 2, so an empty-state
        // text is expected.
        click(tabs.getChildAt(1));
        see(experts, "暂无专家");
    }

    @Test
    public void expertProfileShowsQuestionsAndPostsAndFollowsAndUnfollows() throws Exception {
        Backend backend = signedIn(EXPERTS);
        Activity profile = detail(2);
        see(profile, "从教二十年");
        see(profile, "一拿起书就走神。");
        see(profile, "坚持阅读的第一百天。");
        // Dialogue 2 is hidden (isHide 1), so its desc must not reach the public profile even
        // though its expertId is 2.
        assertFalse(visibleTexts(profile).contains("只给老师看"));
        ImageView voice = profile.findViewById(R.id.iv_sound);
        click(profile.findViewById(R.id.tv_play));
        // The icon leaves the wx_voice_3 frame once playback has begun animating it; the wait is
        // capped at 1000.
        settle(() -> shadowOf(voice.getDrawable()).getCreatedFromResId() != R.mipmap.wx_voice_3, 1000);
        assertNotEquals(R.mipmap.wx_voice_3, shadowOf(voice.getDrawable()).getCreatedFromResId());

        click(profile.findViewById(R.id.button_follow));
        see(profile, "已关注");
        // Users index 0 is user 1, the reader, whose follow list gains expert 2.
        assertEquals("[2]", backend.collection("users").get(0).getAsJsonObject().get("followExperts").toString());
        // The same button unfollows, so the list is expected back to empty rather than the key
        // removed.
        click(profile.findViewById(R.id.button_follow));
        see(profile, "+ 关注");
        assertEquals("[]", backend.collection("users").get(0).getAsJsonObject().get("followExperts").toString());
    }

    @Test
    public void theVoiceIntroductionPlaysAgainAfterTheUserLeavesAndComesBack() throws Exception {
        signedIn(EXPERTS);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file:///data/voice/li.mp3"), new ShadowMediaPlayer.MediaInfo(30_000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // A device's player goes to its error state on a call its state doesn't allow.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(player);
        });
        ActivityController<ExpertDetailActivity> controller = Robolectric.buildActivity(ExpertDetailActivity.class,
                new Intent(app(), ExpertDetailActivity.class).putExtra("expertId", 2L)).setup();
        Activity profile = controller.get();
        see(profile, "从教二十年");
        click(profile.findViewById(R.id.tv_play));
        // With EMULATE, a call out of order puts the player in its error state, so playing here
        // shows the screen prepared it properly.
        assertTrue(players.get(0).isPlaying());
        controller.pause().stop();
        // Stopping the screen must stop playback, not only hide it.
        assertFalse(players.get(0).isPlaying());
        controller.restart().resume();
        // The same player (index 0) must play again after the return, so the screen has to bring
        // that player back to a playable state instead of calling start on a stopped one.
        click(profile.findViewById(R.id.tv_play));
        assertTrue(players.get(0).isPlaying());
        // Leaves the screen stopped so the player does not keep running past the test.
        controller.pause().stop();
    }

    @Test
    public void anExpertProfileThatFailedToLoadIgnoresFollowAndShareAndHidesAnUnreadableVoice() throws Exception {
        signedIn(EXPERTS);
        // No expert has id 99, so the profile load fails.
        Activity missing = open(new Intent(app(), ExpertDetailActivity.class).putExtra("expertId", 99L));
        settle(() -> "专家不存在".equals(toast()));
        click(missing.findViewById(R.id.button_follow));
        click(missing.findViewById(R.id.iv_share));
        // Neither tap may open a dialog while no profile is loaded.
        assertNull(ShadowDialog.getLatestDialog());

        // Now loading the voice file throws, and the profile must still load but drop the voice
        // row instead of showing a control that cannot play.
        ShadowMediaPlayer.addException(DataSource.toDataSource("file:///data/voice/li.mp3"), new IOException("unreadable"));
        Activity profile = open(new Intent(app(), ExpertDetailActivity.class).putExtra("expertId", 2L));
        see(profile, "从教二十年");
        assertEquals(View.GONE, profile.findViewById(R.id.layout_expert_sound).getVisibility());
    }

    @Test
    public void askingAnExpertOpensTheNewConsultation() throws Exception {
        Backend backend = signedIn(EXPERTS);
        Activity profile = detail(2);
        click(profile.findViewById(R.id.iv_consult));
        // follow() turns the intent the profile just started into the running question screen.
        Activity ask = follow();
        ((EditText) ask.findViewById(R.id.edit_title)).setText("怎样选绘本？");
        ((EditText) ask.findViewById(R.id.edit_content)).setText("孩子三岁，喜欢动物。");
        // The secret switch is flipped before submitting; the stored dialogue below is expected to
        // carry isOpen 0 and isHide 0.
        click(ask.findViewById(R.id.switch_secret));
        click(ask.findViewById(R.id.tv_submit));
        // Peeks rather than takes, so the started intent stays queued for started() further down.
        settle(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals("问题提交成功！", toast());

        // The third dialogue, since the seed data holds two.
        JsonObject asked = backend.collection("dialogues").get(2).getAsJsonObject();
        assertEquals("孩子三岁，喜欢动物。", asked.get("desc").getAsString());
        assertEquals(0, asked.get("isOpen").getAsInt());
        assertEquals(0, asked.get("isHide").getAsInt());
        Intent consult = started();
        assertEquals(ExpertConsultActivity.class.getName(), consult.getComponent().getClassName());
        // The new consultation screen is opened with the new dialogue's id, 3, not the profile's
        // expert id.
        assertEquals(3L, consult.getLongExtra("dialogId", 0));
    }

    @Test
    public void sharingAnExpertHandsTheLinkToWeChatOrTheClipboard() throws Exception {
        signedIn(EXPERTS);
        // WeChat must be registered with the package manager before the share; without it the
        // friend option only shows a not-installed toast.
        weChatInstalled();
        Activity profile = detail(2);
        see(profile, "从教二十年");
        click(profile.findViewById(R.id.iv_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_friend));
        settle(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent toWeChat = started();
        // The share leaves the app for the WeChat package, carrying the web-page link in the SDK's
        // extra.
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals("https://app.example/share/dialogue/2", toWeChat.getStringExtra("_wxwebpageobject_webpageUrl"));

        // A second share opens a fresh dialog, and getLatestDialog returns that newest one.
        click(profile.findViewById(R.id.iv_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_copy));
        assertEquals("复制成功", toast());
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://app.example/share/dialogue/2", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The chat of consultation 1 as ExpertConsultActivity.start opens it, kept to stop it as the user leaves. */
    private static ActivityController<ExpertConsultActivity> chat() {
        // setup runs create, start and resume, so the chat is polling and visible when this
        // returns.
        return Robolectric.buildActivity(ExpertConsultActivity.class,
                new Intent(app(), ExpertConsultActivity.class).putExtra("dialogId", 1L)).setup();
    }

    @Test
    public void consultChatSendsATextReplyAndFavourites() throws Exception {
        Backend backend = signedIn(EXPERTS);
        ActivityController<ExpertConsultActivity> controller = chat();
        Activity chat = controller.get();
        see(chat, "每天共读十五分钟。");
        // The consultation's own desc shows in the chat above the replies.
        see(chat, "一拿起书就走神。");

        click(chat.findViewById(R.id.button_comment));
        // The comment box is a PopupWindow, reached through the application shadow rather than the
        // activity's views.
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.edit_comment)).setText("试了一周，有进步。");
        click(popup.findViewById(R.id.button_send));
        see(chat, "试了一周，有进步。");
        // The sent text is stored as the third message record, after the two in the seed data.
        assertEquals("试了一周，有进步。", backend.collection("messageRecords").get(2).getAsJsonObject().get("content").getAsString());

        click(chat.findViewById(R.id.iv_fav));
        // Waits for the key to appear, since the favourite is written by an asynchronous request.
        settle(() -> backend.collection("users").get(0).getAsJsonObject().has("favDialogues"));
        assertEquals("[1]", backend.collection("users").get(0).getAsJsonObject().get("favDialogues").toString());
        // Stops the chat so its polling ends with the test.
        controller.pause().stop();
    }

    @Test
    public void consultChatSendsAPicturePickedFromTheGallery() throws Exception {
        Backend backend = signedIn(EXPERTS);
        // A picture under Luban's 100 KB (about 58 KB): PictureSelector sends what the compressor wrote into the app's cache.
        BufferedImage photo = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        // A fixed seed gives the same random pixels on each run; noise keeps the PNG from
        // compressing small, which fixes the file size the comment above relies on.
        Random noise = new Random(1);
        for (int x = 0; x < 160; x++) {
            for (int y = 0; y < 120; y++) {
                photo.setRGB(x, y, noise.nextInt());
            }
        }
        // A fresh temporary directory per run, with the picture under DCIM as a camera picture
        // would sit.
        Path storage = Files.createTempDirectory("storage");
        File picture = Files.createDirectories(storage.resolve("DCIM")).resolve("reply.png").toFile();
        ImageIO.write(photo, "png", picture);
        // Hands the file to AppHost.gallery so the picker can list it.
        gallery(picture);
        ActivityController<ExpertConsultActivity> controller = chat();
        Activity chat = controller.get();
        see(chat, "谢谢老师");

        click(chat.findViewById(R.id.tv_image));
        Activity picker = follow();
        RecyclerView grid = picker.findViewById(com.luck.picture.lib.R.id.recycler);
        // The first cell is the camera's, the picture follows.
        settle(() -> grid.getChildCount() > 1);
        // Ticks the picture's own check box; tapping the cell elsewhere would open a preview
        // instead.
        click(grid.getChildAt(1).findViewById(com.luck.picture.lib.R.id.btnCheck));
        click(picker.findViewById(com.luck.picture.lib.R.id.ps_complete_select));
        // The upload and the send are asynchronous, so the wait is on the third record appearing
        // in the backend.
        settle(() -> backend.collection("messageRecords").size() == 3);
        JsonObject sent = backend.collection("messageRecords").get(2).getAsJsonObject();
        // msgType 1 marks a picture, against 0 for the text replies in the seed data.
        assertEquals(1, sent.get("msgType").getAsInt());
        // The content is a link into the backend's upload area, not the local file path.
        assertTrue(sent.get("content").getAsString().startsWith(backend.baseUrl() + "upload/0/"));
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // The last row must be the new picture, shown through its image view.
        settle(() -> list.getChildCount() > 0 && list.getChildAt(list.getChildCount() - 1).findViewById(R.id.iv_image).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.getChildAt(list.getChildCount() - 1).findViewById(R.id.iv_image).getVisibility());
        controller.pause().stop();
    }

    /** Whether the row showing this text has its avatar at the start (the expert's side) rather than the end. */
    private static boolean avatarFirst(Activity chat, String text) {
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // Scans only attached rows, so the text must be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.tv_content);
            // Picture rows have no tv_content and are skipped by the null check.
            if (content != null && text.contentEquals(content.getText())) {
                // An avatar at left 0 sits at the row's start edge, the expert's side.
                return list.getChildAt(i).findViewById(R.id.iv_cover).getLeft() == 0;
            }
        }
        // Fails with the text that was looked for when no row shows it.
        throw new AssertionError(text);
    }

    /** The expert answers from their own device. */
    private static void expertReplies(Backend backend, String content) throws Exception {
        // Goes straight to the backend over HTTP, bypassing the app, so the reply reaches the chat
        // only through its polling.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "v1/expert/consult/reply").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // t-2 resolves to user 2, the expert of dialogue 1.
        c.setRequestProperty("Authorization", "t-2");
        c.setRequestProperty("Content-Type", "application/json");
        // The content is pasted raw into the JSON text, so it must not hold quotes or backslashes;
        // dialogueId is sent as the string "1".
        c.getOutputStream().write(("{\"dialogueId\":\"1\",\"content\":\"" + content + "\"}").getBytes(StandardCharsets.UTF_8));
        // Requires a code of 200 in the response body, so a rejected reply fails here rather than
        // later as a missing message.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":200"));
    }

    @Test
    public void consultChatShowsTheExpertOnOneSideAndPollsOnlyWhileShown() throws Exception {
        Backend backend = signedIn(EXPERTS);
        ActivityController<ExpertConsultActivity> controller = chat();
        Activity chat = controller.get();
        see(chat, "谢谢老师");
        // The expert's earlier answer sits on the avatar-first side and the reader's thanks on the
        // other.
        assertTrue(avatarFirst(chat, "每天共读十五分钟。"));
        assertFalse(avatarFirst(chat, "谢谢老师"));

        expertReplies(backend, "坚持就好");
        // No tap or reload follows, so only the chat's periodic poll can bring the reply in; the
        // wait allows up to 20_000.
        settle(() -> visibleTexts(chat).contains("坚持就好"), 20_000);
        assertTrue(avatarFirst(chat, "坚持就好"));

        controller.pause().stop();
        expertReplies(backend, "再读读图画书");
        // Here the wait is expected to run its whole 16_000 without the reply appearing, showing
        // that a stopped chat does not poll.
        settle(() -> visibleTexts(chat).contains("再读读图画书"), 16_000);
        assertFalse(visibleTexts(chat).contains("再读读图画书"));

        controller.restart().resume();
        // Coming back must fetch what arrived while the chat was stopped.
        see(chat, "再读读图画书");
        controller.pause().stop();
    }

    @Test
    public void expertListSortsByTheChosenTab() throws Exception {
        signedIn(EXPERTS);
        // classifyName is passed alongside the id and shows as the screen's title.
        Activity list = open(new Intent(app(), ExpertListActivity.class).putExtra("classifyId", 1L).putExtra("classifyName", "阅读指导"));
        see(list, "李老师");
        // The default order puts 李老师 first.
        assertTrue(visibleTexts(list).indexOf("李老师") < visibleTexts(list).indexOf("张医生"));
        // The third tab (index 2) is expected to put 张医生, the one with a follower, first.
        click(((TabLayout) list.findViewById(R.id.tab_view)).getTabAt(2).view);
        settle(() -> visibleTexts(list).indexOf("张医生") < visibleTexts(list).indexOf("李老师"));
        assertTrue(visibleTexts(list).indexOf("张医生") < visibleTexts(list).indexOf("李老师"));
        assertTrue(visibleTexts(list).contains("阅读指导"));
    }

    @Test
    public void anExpertListThatFailedToLoadCanBePulledAgain() throws Exception {
        // Stopping the backend right after seeding makes every request from the list fail.
        signedIn(EXPERTS).stop();
        Activity list = open(new Intent(app(), ExpertListActivity.class).putExtra("classifyId", 1L).putExtra("classifyName", "阅读指导"));
        settle(() -> toast() != null);
        // autoRefresh returns true only if it could start, so this shows the failed load did not
        // leave the layout stuck refreshing.
        assertTrue(((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh());
    }

    @Test
    public void expertSearchShowsHotWordsAndFindsByName() throws Exception {
        // Splices an expertHotWords entry into the seed data ahead of posts.
        signedIn(EXPERTS.replace("\"posts\"", "\"expertHotWords\":[\"张医生\"],\"posts\""));
        Activity search = open(new Intent(app(), ExpertSearchActivity.class));
        // 张医生 shows first as a hot word, before any search.
        see(search, "张医生");
        ((EditText) search.findViewById(R.id.edt_search)).setText("李");
        click(search.findViewById(R.id.btn_search));
        see(search, "李老师");
        // The hot word must be gone once results replace it, and 张医生 does not match 李.
        assertFalse(visibleTexts(search).contains("张医生"));
        // One search leaves one stored record, so the stored text is the keyword alone.
        assertEquals("李", SPUtils.getInstance().getString("KEY_EXPERT_SEARCH_RECORDS"));
    }

    /**
     * Two unread system messages (200 and 300), one unread comment and one unread expert reply
     * give the counts 2, 1 and 1 the test reads. Message 300 points at notice 1 and sits at index
     * 1 of the collection, the entry that must flip once the top row of the system list is tapped.
     * Notice 1 is system-scoped and notice 3 is station-scoped.
     */
    private static final String MESSAGES = "{\"tokens\":{\"t-1\":1},\"users\":[{\"userId\":1,\"userName\":\"书香读者\",\"tagIds\":[1]},"
            + "{\"userId\":2,\"userName\":\"李老师\"}],"
            + "\"notices\":[{\"noticeId\":1,\"scope\":\"sys\",\"title\":\"读书会通知\",\"content\":\"周六下午两点见\",\"type\":\"1\"},"
            + "{\"noticeId\":2,\"scope\":\"sys\",\"title\":\"欢迎加入\",\"content\":\"开始阅读吧\"},"
            + "{\"noticeId\":3,\"scope\":\"yz\",\"title\":\"周一闭馆\",\"content\":\"城南驿站周一闭馆\",\"type\":\"2\"}],"
            + "\"messages\":[{\"messageId\":200,\"userId\":1,\"kind\":\"sys\",\"isReady\":0,\"noticeId\":2},"
            + "{\"messageId\":300,\"userId\":1,\"kind\":\"sys\",\"isReady\":0,\"noticeId\":1},"
            + "{\"messageId\":201,\"userId\":1,\"kind\":\"comment\",\"isReady\":0,\"msgType\":\"POST\",\"id\":7,"
            + "\"content\":\"写得真好\",\"toContent\":\"读后感\",\"fromUserId\":2},"
            + "{\"messageId\":202,\"userId\":1,\"kind\":\"expert\",\"isReady\":0,\"recordId\":1}],"
            + "\"dialogues\":[{\"dialogueId\":1,\"userId\":1,\"expertId\":2,\"title\":\"怎样选书？\"}],"
            + "\"messageRecords\":[{\"recordId\":1,\"dialogueId\":1,\"fromUserId\":2,\"msgType\":0,\"content\":\"先读绘本\"}]}";

    private static String after(Activity a, String label) {
        // Returns the text shown right after the label. If the label is missing, indexOf gives -1
        // and this returns the first visible text instead of failing; if the label is the last
        // text, get throws.
        return visibleTexts(a).get(visibleTexts(a).indexOf(label) + 1);
    }

    private static boolean allRead(Backend backend, String kind) {
        for (JsonElement m : backend.collection("messages")) {
            // Only unread messages of the asked kind count; a kind with no messages at all counts
            // as read.
            if (kind.equals(m.getAsJsonObject().get("kind").getAsString()) && m.getAsJsonObject().get("isReady").getAsInt() == 0) {
                return false;
            }
        }
        // True also when the collection has no message of this kind.
        return true;
    }

    @Test
    public void messageCentreFromTheMyTabMarksASystemMessageReadAndItsCountFalls() throws Exception {
        Backend backend = signedIn(MESSAGES);
        Activity main = open(new Intent(app(), MainActivity.class));
        click(main.findViewById(R.id.tab_my));
        click(main.findViewById(R.id.menu_my_message));
        // The centre is built from the queued intent through a controller so it can be paused and
        // resumed below to reload its counts.
        ActivityController<?> centre = Robolectric.buildActivity(MessageActivity.class, started()).setup();
        see(centre.get(), "2条未读");
        assertEquals("2条未读", after(centre.get(), "系统消息"));
        assertEquals("1条未读", after(centre.get(), "咨询回复"));
        assertEquals("1条未读", after(centre.get(), "我的咨询"));

        click(centre.get().findViewById(R.id.menu_sys_message));
        Activity sys = follow();
        see(sys, "读书会通知");
        RecyclerView list = sys.findViewById(R.id.recyclerView);
        // Tapping the top row, notice 1's message, opens the notice and marks it read.
        click(list.getChildAt(0));
        settle(() -> list.getChildAt(0).findViewById(R.id.view_is_read).getVisibility() == View.GONE);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.view_is_read).getVisibility());
        // The second row, message 200, stays unread.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.view_is_read).getVisibility());
        assertEquals(1, backend.collection("messages").get(1).getAsJsonObject().get("isReady").getAsInt());
        assertEquals(1L, started().getLongExtra("noticeId", 0));

        // Pausing and resuming makes the centre re-read its counts, so 2 falls to 1.
        centre.pause().resume();
        settle(() -> after(centre.get(), "系统消息").equals("1条未读"));
        assertEquals("1条未读", after(centre.get(), "系统消息"));
    }

    @Test
    public void commentAndConsultRepliesOpenTheirContentAndAreMarkedRead() throws Exception {
        Backend backend = signedIn(MESSAGES);
        Activity comments = open(new Intent(app(), PostMessageActivity.class));
        // The post the comment answered shows as 我： followed by its toContent.
        see(comments, "我：读后感");
        assertTrue(visibleTexts(comments).containsAll(List.of("李老师", "写得真好")));
        // Opening the list alone marks every comment message read, with no tap needed.
        settle(() -> allRead(backend, "comment"));
        assertTrue(allRead(backend, "comment"));
        click(((RecyclerView) comments.findViewById(R.id.recyclerView)).getChildAt(0));
        // The post id comes from the message's id field, 7.
        assertEquals(7L, started().getLongExtra("postId", 0));

        Activity replies = open(new Intent(app(), ExpertMessageActivity.class));
        // The row names the expert as the one who replied.
        see(replies, "李老师回复了你");
        assertTrue(visibleTexts(replies).contains("先读绘本"));
        settle(() -> allRead(backend, "expert"));
        assertTrue(allRead(backend, "expert"));
        click(((RecyclerView) replies.findViewById(R.id.recyclerView)).getChildAt(0));
        // The reply opens the consultation of its record, dialogue 1.
        assertEquals(1L, started().getLongExtra("dialogId", 0));
    }

    @Test
    public void noticesOpenFromAPushAndByTheirKind() throws Exception {
        signedIn(MESSAGES);
        // Set before MainActivity is launched with the push extra, as in the other push test.
        SPUtils.getInstance().put("IS_PRIVACY_READY", true);
        // Push type 9 opens a system notice; the target is the notice id.
        String push = "{\"n_extras\":{\"push_type\":9,\"push_target\":\"1\"}}";
        open(new Intent(app(), MainActivity.class).putExtra("JMessageExtra", push));
        Activity sysNotice = follow();
        see(sysNotice, "周六下午两点见");
        // A system notice is labelled 通知.
        assertTrue(visibleTexts(sysNotice).containsAll(List.of("通知", "读书会通知")));

        // isSys false opens notice 3 as a station notice.
        Activity yzNotice = open(new Intent(app(), NoticeActivity.class).putExtra("noticeId", 3L).putExtra("isSys", false));
        see(yzNotice, "城南驿站周一闭馆");
        // A station notice is labelled 公告 rather than 通知.
        assertTrue(visibleTexts(yzNotice).containsAll(List.of("公告", "周一闭馆")));
    }

    /**
     * No tokens are seeded, so the flows here start signed out. code-1 leads to wx-open-1, bound
     * to user 1; code-2 leads to wx-open-2, which no user has.
     */
    private static final String ACCOUNTS = "{\"users\":[{\"userId\":1,\"userName\":\"书香读者\",\"mobile\":\"13800000001\","
            + "\"openId\":\"wx-open-1\",\"tagIds\":[1]}],\"tags\":[{\"tagId\":1,\"tagName\":\"文学\"}],"
            + "\"wxCodes\":{\"code-1\":\"wx-open-1\",\"code-2\":\"wx-open-2\"}}";

    /** Where the SMS sign-in screen goes after the user asked WeChat to sign in and WeChat answered with this code. */
    private static Activity signInWithWeChat(String code) throws Exception {
        // The login button only hands off to WeChat when its package is installed.
        weChatInstalled();
        Activity login = open(new Intent(app(), LoginActivity.class).putExtra("SHOW_BACK", false));
        ((CheckBox) login.findViewById(R.id.check_privacy)).setChecked(true);
        click(login.findViewById(R.id.button_wx_login));
        // Takes the WeChat launch off the queue so the next started intent is the one the SDK
        // sends back.
        assertEquals("com.tencent.mm", started().getComponent().getPackageName());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle answer = new Bundle();
        // The response is packed into a Bundle the way the SDK packs it for transport.
        resp.toBundle(answer);
        // Puts in the token entry that messages coming from WeChat carry.
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = answer;
        // Queues an intent for WXEntryActivity carrying the bundle, as WeChat would on answering.
        MMessageActV2.send(app(), args);
        // Robolectric only records started activities, so the queued intent is launched here to
        // run WXEntryActivity.
        launch(started());
        // Waits for WXEntryActivity to trade the code with the backend and start the next screen.
        settle(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return follow();
    }

    @Test
    public void weChatSignInOfABoundAccountOpensTheMainScreen() throws Exception {
        backend(ACCOUNTS);
        // code-1 maps to a bound account, so the main screen follows directly.
        assertTrue(signInWithWeChat("code-1") instanceof MainActivity);
        // A token is stored; its value is whatever the backend issued.
        assertTrue(SPUtils.getInstance().getString("KEY_TOKEN").length() > 0);
    }

    @Test
    public void weChatSignInOfANewAccountBindsAPhoneThenPicksTags() throws Exception {
        Backend backend = backend(ACCOUNTS);
        // code-2 has no bound user, so the registration screen follows.
        Activity register = signInWithWeChat("code-2");
        ((EditText) register.findViewById(R.id.edit_tel)).setText("13900000009");
        click(register.findViewById(R.id.button_send_sms));
        // The backend records the code it would have sent; the test reads it back rather than
        // receiving an SMS.
        settle(() -> backend.smsCode("13900000009") != null);
        ((EditText) register.findViewById(R.id.sms_edit_view)).setText(backend.smsCode("13900000009"));
        click(register.findViewById(R.id.button_bind));
        settle(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals("绑定成功", toast());
        // A new account picks its tags next.
        assertEquals(SelectTagActivity.class.getName(), started().getComponent().getClassName());
        // The account created for this number carries the WeChat openId from the sign-in.
        assertEquals("wx-open-2", backend.user("13900000009").get("openId").getAsString());
    }

    @Test
    public void registerChecksShowTheirMessages() throws Exception {
        backend(ACCOUNTS);
        Activity register = open(new Intent(app(), RegisterActivity.class).putExtra("OPEN_ID_KEY", "wx-open-2"));
        // An empty number is refused before any request, so no loading text appears.
        click(register.findViewById(R.id.button_send_sms));
        assertEquals(app().getString(R.string.tip_phone_num_empty), toast());
        assertFalse(visibleTexts(register).contains("加载中..."));
        ((EditText) register.findViewById(R.id.edit_tel)).setText("2390000000");
        click(register.findViewById(R.id.button_send_sms));
        assertEquals(app().getString(R.string.tip_phone_num_error), toast());
        ((EditText) register.findViewById(R.id.sms_edit_view)).setText("1234");
        // Binding checks the number before the code, so the same phone error shows.
        click(register.findViewById(R.id.button_bind));
        assertEquals(app().getString(R.string.tip_phone_num_error), toast());

        ((EditText) register.findViewById(R.id.edit_tel)).setText("13900000009");
        click(register.findViewById(R.id.button_bind));
        // The number is now valid but the code was never sent, so the backend refuses it.
        settle(() -> "验证码错误或已失效".equals(toast()));
        assertEquals("验证码错误或已失效", toast());
        // A failed bind must not move on to any screen.
        assertEquals(null, shadowOf(app()).peekNextStartedActivity());
    }

    private static void weChatInstalled() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The package also gets an ApplicationInfo naming the same package.
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        // Afterwards the package manager reports WeChat as installed.
        shadowOf(app().getPackageManager()).installPackage(weChat);
    }
}
