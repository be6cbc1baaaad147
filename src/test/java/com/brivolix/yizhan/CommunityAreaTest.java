/*
 * Robolectric tests that drive the community screens through their real UI against an in-process
 * backend seeded from JSON, then check both what the screens show and what the backend stored.
 * Each test calls signIn, directly or through community or storySquare, which seeds the backend
 * and stores user 1's token and id. Only after that may tests use reader() or the backend
 * collections, since both read the backend field. Screens are reached through the main activity or
 * their own start methods, and settle waits out asynchronous loads. Lists are read through the
 * RecyclerView adapters on the pager's pages. Picker taps are answered by calling
 * PictureSelector's result listener directly with small PNG files.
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
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.brivolix.yizhan.ai.adapter.CommonPagerAdapter;
import com.brivolix.yizhan.expert.detail.ExpertDetailActivity;
import com.brivolix.yizhan.personal.homepage.HomePageActivity;
import com.brivolix.yizhan.post.DragPhotoActivity;
import com.brivolix.yizhan.post.PostFragment;
import com.brivolix.yizhan.post.PublishPostActivity;
import com.brivolix.yizhan.post.bean.Post;
import com.brivolix.yizhan.publisher.PublisherActivity;
import com.brivolix.yizhan.story.StoriesHomePage.StoriesHomeActivity;
import com.brivolix.yizhan.story.bean.StoriesContent;
import com.brivolix.yizhan.story.post.StoryPostActivity;
import com.brivolix.yizhan.story.post.info.StoryInfoActivity;
import com.brivolix.yizhan.story.stories.StoriesListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.stx.xhb.androidx.XBanner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.IntUnaryOperator;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The community: the post feed, publishing, post detail and images; the story square, stories, accounts and applying; publishers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CommunityAreaTest {

    /**
     * Three posts with createTime falling from post 1 to post 3, so the newest-first feed lists
     * them as 1, 2, 3. Post 1 belongs to the signed-in user 1 and has no images. Post 2 belongs to
     * user 2, has two semicolon-separated image URLs and five likes. Post 3 belongs to user 3 and
     * has an empty title.
     */
    private static final String POSTS =
            "{\"postId\":1,\"classifyId\":1,\"title\":\"我的读后感\",\"content\":\"自己写的帖子\",\"imageUrl\":\"\",\"createId\":1,\"createTime\":\"2024-05-09 10:00:00\",\"likeCount\":0},"
            + "{\"postId\":2,\"classifyId\":2,\"title\":\"绘本推荐\",\"content\":\"李老师的帖子\",\"imageUrl\":\"http://img/a.png;http://img/b.png\",\"createId\":2,\"createTime\":\"2024-05-08 10:00:00\",\"likeCount\":5},"
            + "{\"postId\":3,\"classifyId\":1,\"title\":\"\",\"content\":\"王阿姨的帖子\",\"imageUrl\":\"\",\"createId\":3,\"createTime\":\"2024-05-07 10:00:00\",\"likeCount\":0}";

    /**
     * Token t-1 maps to user 1, who already follows user 2 and story account 1; user 2 is an
     * expert. POSTS is a placeholder replaced by signIn. Post 2 has two comments, one by user 1
     * and one by user 3. Story account 1 is owned by user 2 and account 2 by user 1. Only content
     * 1 is recommended. postAds names item 8, which goods resolves to a good at station 1.
     */
    private static final String DATA = "{\"tokens\":{\"t-1\":1},"
            + "\"users\":[{\"userId\":1,\"userName\":\"书香读者\",\"mobile\":\"13800000001\",\"follows\":[2],\"followStories\":[1]},"
            + "{\"userId\":2,\"userName\":\"李老师\",\"mobile\":\"13800000002\",\"isExpert\":1},{\"userId\":3,\"userName\":\"王阿姨\",\"mobile\":\"13800000003\"}],"
            + "\"postClassifies\":[{\"id\":1,\"name\":\"读书分享\"},{\"id\":2,\"name\":\"亲子阅读\"}],\"posts\":[POSTS],"
            + "\"postComments\":[{\"commentId\":1,\"postId\":2,\"parentId\":0,\"content\":\"我的评论\",\"createId\":1,\"likeCount\":0},"
            + "{\"commentId\":2,\"postId\":2,\"parentId\":0,\"content\":\"别人的评论\",\"createId\":3,\"likeCount\":0}],"
            + "\"banners\":[{\"position\":\"ai\",\"title\":\"故事广场\",\"img\":\"\",\"target\":\"\",\"openType\":1,\"channelType\":0}],"
            + "\"storyClassifies\":[{\"id\":1,\"name\":\"非遗手艺\"}],"
            + "\"storiesAccounts\":[{\"storiesId\":1,\"userId\":2,\"name\":\"乡野手记\",\"introduce\":\"记录老手艺。\",\"company\":\"李老师工作室\"},"
            + "{\"storiesId\":2,\"userId\":1,\"name\":\"我的故事号\",\"company\":\"书香读者\"}],"
            + "\"storyContents\":[{\"contentId\":1,\"storiesId\":1,\"classifyId\":1,\"contentType\":0,\"title\":\"竹编师傅的一天\",\"pictures\":\"\",\"createTime\":\"2024-05-08 10:00:00\",\"recommend\":1},"
            + "{\"contentId\":2,\"storiesId\":2,\"classifyId\":1,\"contentType\":0,\"title\":\"我写的故事\",\"pictures\":\"\",\"createTime\":\"2024-05-07 10:00:00\"}],"
            + "\"storyComments\":[{\"commentId\":1,\"contentId\":1,\"parentId\":0,\"userId\":3,\"content\":\"手艺真好\",\"zanCount\":2}],"
            + "\"publishers\":[{\"id\":1,\"name\":\"人民文学出版社\",\"logo\":\"\",\"banner\":\"\",\"introduce\":\"文学出版社\"}],"
            + "\"publisherClassifies\":[{\"classifyId\":1,\"publisherId\":1,\"classifyName\":\"经典文学\",\"classifySort\":1}],"
            + "\"publisherGoods\":[{\"classifyId\":1,\"goodsId\":\"101\",\"goodsName\":\"平凡的世界\",\"goodsImageUrl\":\"\",\"goodsPrice\":\"79.00\"}],"
            + "\"publisherConf\":{\"id\":1,\"imgTop\":\"\",\"imgBg\":\"\",\"imgText\":\"\"},"
            + "\"postAds\":[{\"itemId\":8}],\"goods\":[{\"itemId\":8,\"name\":\"福鼎白茶\",\"price\":88.0,\"unitStr\":\"饼\",\"stationId\":1}],"
            + "\"stations\":[{\"stationId\":1,\"name\":\"城南驿站\"}]}";

    /**
     * Set by signIn and read by reader() and the assertions on collections; null until signIn
     * runs.
     */
    private Backend backend;

    /** User 1 signed in, as the app keeps it after sign-in: the token and the user's id. */
    private void signIn(String posts) throws Exception {
        // The posts string is spliced inside the brackets DATA already supplies, so it must be
        // comma-separated JSON objects with no surrounding brackets.
        backend = backend(DATA.replace("POSTS", posts));
        // These two preference keys are the signed-in state the app reads; the id is stored as a
        // long, and createId 1 on published posts comes from it.
        SPUtils.getInstance().put("KEY_TOKEN", "t-1");
        SPUtils.getInstance().put("KEY_USER_ID", 1L);
    }

    /** The COMMUNITY tab of the main screen with its first tab loaded. */
    private PostFragment community(String posts) throws Exception {
        signIn(posts);
        // Launches the real main activity rather than the fragment alone, so the tab bar and
        // fragment manager behave as in the app.
        FragmentActivity main = (FragmentActivity) launch(new Intent(app(), MainActivity.class));
        click(main.findViewById(R.id.tab_community));
        // The tab click is what creates the fragment, so it can only be looked up by its tag after
        // the click.
        PostFragment f = (PostFragment) main.getSupportFragmentManager().findFragmentByTag("POST_FRAGMENT_TAG");
        // An empty posts string would leave the first tab's adapter empty and this condition
        // unmet.
        settle(() -> pages(f).size() > 0 && adapter(f, 0).getData().size() > 0);
        return f;
    }

    /** Opens a screen through its own start(...), called from a screen of the app. */
    private static Activity open(java.util.function.Consumer<Activity> start) throws Exception {
        // The condition never becomes true, so settle runs for the whole limit of 1000 given,
        // giving the new screen time for its first loads.
        Activity a = AppHost.open(start);
        settle(() -> false, 1000);
        return a;
    }

    /** The story square as its own start(...) opens it, with its first tab loaded. */
    private Fragment storySquare() throws Exception {
        signIn(POSTS);
        // The square is started through its own start method, and its fragment is then found by
        // tag.
        FragmentActivity square = (FragmentActivity) open(StoryPostActivity::start);
        Fragment f = square.getSupportFragmentManager().findFragmentByTag("story_post_fragment");
        // Three pages are expected: recommended, followed and the single story classify in DATA.
        settle(() -> pages(f).size() == 3 && adapter(f, 0).getData().size() > 0);
        return f;
    }

    /**
     * The pager's CommonPagerAdapter holds one view per tab; the tab index used by list, adapter,
     * shown and tab indexes into this list.
     */
    private static List<View> pages(Fragment f) {
        return ((CommonPagerAdapter) ((ViewPager) f.getView().findViewById(R.id.view_pager)).getAdapter()).getViews();
    }

    private static RecyclerView list(Fragment f, int tab) {
        return pages(f).get(tab).findViewById(R.id.recyclerView);
    }

    /**
     * The raw adapter type lets callers read getData() without knowing the item class.
     */
    private static BaseQuickAdapter<?, ?> adapter(Fragment f, int tab) {
        return (BaseQuickAdapter<?, ?>) list(f, tab).getAdapter();
    }

    /** A field of each item a tab lists. */
    @SuppressWarnings("unchecked")
    private static <T> List<String> shown(Fragment f, int tab, Function<T, String> field) {
        // The cast is unchecked, so a field function for the wrong item type fails with
        // ClassCastException when map runs.
        return ((List<T>) adapter(f, tab).getData()).stream().map(field).collect(Collectors.toList());
    }

    private static void tab(Fragment f, int i) {
        // Tab i is the i-th child of the tab_layout view; clicking it switches the pager to page
        // i.
        click(((ViewGroup) f.getView().findViewById(R.id.tab_layout)).getChildAt(i));
        // Waits for the tab's own first load; a tab with nothing to list would keep this condition
        // false.
        settle(() -> adapter(f, i).getData().size() > 0);
    }

    /** The row of a list whose view `id` shows `text`. */
    private static View row(RecyclerView list, int id, String text) {
        // Only attached children are scanned, so a row scrolled out of view is not found; tests
        // scroll to a position before looking a row up.
        for (int i = 0; i < list.getChildCount(); i++) {
            View t = list.getChildAt(i).findViewById(id);
            if (t instanceof TextView && text.contentEquals(((TextView) t).getText())) {
                return list.getChildAt(i);
            }
        }
        // Fails the test at once instead of returning null, so a missing row reports which text
        // was expected.
        throw new AssertionError(text + " is not shown");
    }

    /** The feed row of the post with this content. */
    private static View post(RecyclerView feed, String content) {
        return row(feed, R.id.tv_content, content);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The view under root showing exactly this text. */
    private static View find(View root, String text) {
        // A depth-first, pre-order search: the first match wins and null means no match. Callers
        // rely on the null when checking that a comment has gone.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Types into the comment window the tap opened and sends it. */
    private static void sendComment(String text) {
        // The comment window is whichever PopupWindow Robolectric saw last, so the tap that opens
        // it must come just before this call.
        View window = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((EditText) window.findViewById(R.id.edit_comment)).setText(text);
        click(window.findViewById(R.id.button_send));
        settle(() -> false, 1000);
    }

    /** Taps a picker tile; the picker (PictureSelector) hands back these images, compressed, as its result. */
    private static SelectorConfig pick(View tile, String... names) throws Exception {
        click(tile);
        // Consumes the next started intent and checks it belongs to the picker library's package,
        // proving the tile opened the picker.
        assertTrue(shadowOf(app()).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture"));
        // The picker keeps its config in SelectorProviders; that config's result listener is what
        // the app registered to receive the chosen media.
        SelectorConfig picker = SelectorProviders.getInstance().getSelectorConfig();
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (String name : names) {
            File file = new File(app().getCacheDir(), name);
            // Writes a real 4x4 PNG so the app has an actual file to read and upload.
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
            LocalMedia media = new LocalMedia();
            // Only the compress path is filled in; it is the one path these results carry.
            media.setCompressPath(file.getPath());
            result.add(media);
        }
        picker.onResultCallListener.onResult(result);
        settle(() -> false, 300);
        // Returned so tests can read settings such as maxSelectNum that the app passed when
        // opening the picker.
        return picker;
    }

    /** Waits until what the user sees (or the server holds) is the expected value. */
    private static void shows(Object expected, Supplier<Object> actual) {
        // Polls until the values match, then asserts anyway, so a timeout still fails with the
        // expected and actual values shown.
        settle(() -> Objects.equals(expected, actual.get()));
        assertEquals(expected, actual.get());
    }

    private static JsonArray set(JsonObject user, String name) {
        // A field the user lacks reads as an empty array, so an absent list and an emptied list
        // both print as [].
        return user.has(name) ? user.getAsJsonArray(name) : new JsonArray();
    }

    private static JsonObject last(JsonArray a) {
        // Needs a non-empty array; for an empty one, index -1 makes the get throw.
        return a.get(a.size() - 1).getAsJsonObject();
    }

    private JsonObject reader() {
        // User 1, the signed-in reader, looked up by mobile number; it is re-read on each call so
        // assertions see the latest backend state.
        return backend.user("13800000001");
    }

    /** Posts 1..count ("帖子i", posted on May i), each of the classify and the author given for its number. */
    private static String numberedPosts(int count, IntUnaryOperator classify, IntUnaryOperator author) {
        // For count 3, post 2 becomes {"postId":2,...,"content":"帖子2",...} preceded by a comma.
        // createTime is built from i, so higher numbers are newer and come first in the feed.
        StringBuilder posts = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            posts.append(i > 1 ? "," : "").append(String.format("{\"postId\":%d,\"classifyId\":%d,\"content\":\"帖子%d\","
                    + "\"createId\":%d,\"createTime\":\"2024-05-%02d 10:00:00\",\"likeCount\":0}", i, classify.applyAsInt(i), i, author.applyAsInt(i), i));
        }
        return posts.toString();
    }

    @Test
    public void feedTabsPageTheNewestTheFollowedAndEachClassify() throws Exception {
        // Posts 1 and 2 use classify 2 and the rest classify 1. Even posts are by user 2, whom the
        // reader follows, and odd posts by user 3.
        PostFragment f = community(numberedPosts(11, i -> i <= 2 ? 2 : 1, i -> i % 2 == 0 ? 2 : 3));
        // The first page holds 10 of the 11 posts, with the newest, number 11, on top.
        assertEquals(10, adapter(f, 0).getData().size());
        assertEquals("帖子11", ((Post) adapter(f, 0).getData().get(0)).getContent());
        RecyclerView newest = list(f, 0);
        // The last row must be on screen before the drag, so the list is scrolled to position 9
        // first.
        newest.scrollToPosition(9);
        settle(() -> false, 300);
        long t = SystemClock.uptimeMillis();
        View refresh = pages(f).get(0);
        // A touch moved upward from y 400 to y 100 on the page triggers loading the next page,
        // which adds post 1 as the eleventh item.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 100, 0));
        settle(() -> adapter(f, 0).getData().size() == 11);
        assertEquals("帖子1", ((Post) adapter(f, 0).getData().get(10)).getContent());

        tab(f, 1);
        // The followed tab lists only user 2's posts, the even numbers, newest first.
        assertEquals(List.of("帖子10", "帖子8", "帖子6", "帖子4", "帖子2"), shown(f, 1, Post::getContent));
        tab(f, 3);
        // Tab 3 is the second classify, id 2, which holds only posts 1 and 2.
        assertEquals(List.of("帖子2", "帖子1"), shown(f, 3, Post::getContent));
    }

    @Test
    public void aFullPageOfTheFollowedTabEndsWithAGoodsAdThatOpensTheGood() throws Exception {
        // Ten posts, all by the followed user 2, fill a whole page of the followed tab.
        PostFragment f = community(numberedPosts(10, i -> 1, i -> 2));
        tab(f, 1);
        // Ten posts plus one ad item, which the followed tab appends to a full page.
        assertEquals(11, adapter(f, 1).getData().size());
        list(f, 1).scrollToPosition(10);
        settle(() -> false, 300);
        View ad = row(list(f, 1), R.id.tv_name, "福鼎白茶");
        assertEquals("城南驿站", text(ad, R.id.tv_station_name));
        click(ad);
        Intent good = shadowOf(app()).getNextStartedActivity();
        // The good's id comes from the postAds item id 8, passed as a long extra.
        assertEquals(8L, good.getLongExtra("goodId", 0));
    }

    @Test
    public void publishingSendsTheTextAndPickedImagesAndTheFeedShowsThePost() throws Exception {
        PostFragment f = community(POSTS);
        click(f.getView().findViewById(R.id.btn_publish));
        Activity publish = follow();
        Spinner classify = publish.findViewById(R.id.spinner_classify);
        // The spinner fills asynchronously with both post classifies before a selection can be
        // made.
        settle(() -> classify.getCount() == 2);
        // Index 1 is the second classify, whose id 2 is checked in the stored post below.
        classify.setSelection(1);
        shows("亲子阅读", () -> ((TextView) classify.getSelectedView()).getText().toString());
        ((EditText) publish.findViewById(R.id.edit_title)).setText("周末共读");
        ((EditText) publish.findViewById(R.id.edit_content)).setText("和孩子一起读了绘本");
        RecyclerView images = publish.findViewById(R.id.rv_image_list);
        // Child 0 of the empty image list is the add tile; two images are handed back through the
        // picker result.
        pick(images.getChildAt(0).findViewById(R.id.image_layout), "a.png", "b.png");
        click(publish.findViewById(R.id.btn_publish));
        // The publish screen finishes itself once the post has been accepted.
        settle(publish::isFinishing);

        assertEquals("发布成功", toast());
        JsonObject post = last(backend.collection("posts"));
        assertEquals(List.of("周末共读", "和孩子一起读了绘本", "2", "1"), List.of(post.get("title").getAsString(),
                post.get("content").getAsString(), post.get("classifyId").getAsString(), post.get("createId").getAsString()));
        // The two uploaded images are stored joined by semicolons, and each is given an upload
        // path by the backend.
        assertEquals(2, post.get("imageUrl").getAsString().split(";").length);
        assertTrue(post.get("imageUrl").getAsString().contains("/upload/"));
        // The new post appears at the top of the feed, so the feed refreshes after publishing.
        assertEquals("和孩子一起读了绘本", ((Post) adapter(f, 0).getData().get(0)).getContent());
    }

    @Test
    public void inTheFeedAUserLikesCommentsAndDeletesOwnCommentAndPost() throws Exception {
        PostFragment f = community(POSTS);
        RecyclerView feed = list(f, 0);
        // Liking post 2 raises its shown count from 5 to 6 and records post id 2 in the reader's
        // likePosts.
        click(post(feed, "李老师的帖子").findViewById(R.id.iv_like));
        shows("6", () -> text(post(feed, "李老师的帖子"), R.id.tv_like_count));
        assertEquals("[2]", set(reader(), "likePosts").toString());

        click(post(feed, "王阿姨的帖子").findViewById(R.id.iv_comment));
        // Comments show in the feed as the commenter's name, a full-width colon and the text,
        // which is why the next line looks for that combined string.
        sendComment("说得好");
        shows(true, () -> visibleTexts(f.getActivity()).contains("书香读者：说得好"));
        assertEquals("说得好", last(backend.collection("postComments")).get("content").getAsString());
        assertEquals("1", text(post(feed, "王阿姨的帖子"), R.id.tv_comment_count));

        // Tapping one's own comment opens a list dialog whose first item deletes it.
        click(find(post(feed, "李老师的帖子"), "书香读者：我的评论"));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shows(null, () -> find(post(feed, "李老师的帖子"), "书香读者：我的评论"));
        // Two comments remain: the original two, plus the one just sent, minus the one deleted.
        assertEquals(2, backend.collection("postComments").size());

        // Deleting one's own post needs confirmation through the dialog's positive button.
        click(post(feed, "自己写的帖子").findViewById(R.id.tv_delete));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        shows(List.of("李老师的帖子", "王阿姨的帖子"), () -> shown(f, 0, Post::getContent));
        assertEquals(2, backend.collection("posts").size());
    }

    @Test
    public void inTheFeedAUserFollowsAnAuthorAndOpensTheirPage() throws Exception {
        PostFragment f = community(POSTS);
        RecyclerView feed = list(f, 0);
        // Following user 3 adds them after the already-followed user 2.
        click(post(feed, "王阿姨的帖子").findViewById(R.id.button_follow));
        shows("已关注", () -> text(post(feed, "王阿姨的帖子"), R.id.button_follow));
        assertEquals("[2,3]", set(reader(), "follows").toString());

        // Author 2 is an expert, so tapping the author opens the expert screen with the id as a
        // long extra instead of the home page.
        click(post(feed, "李老师的帖子").findViewById(R.id.layout_author));
        Intent expert = shadowOf(app()).getNextStartedActivity();
        assertEquals(ExpertDetailActivity.class.getName(), expert.getComponent().getClassName());
        assertEquals(2L, expert.getLongExtra("expertId", 0));
        // A non-expert author opens HomePageActivity, which lists that author's posts.
        click(post(feed, "王阿姨的帖子").findViewById(R.id.layout_author));
        Activity home = follow();
        assertEquals(HomePageActivity.class, home.getClass());
        settle(() -> visibleTexts(home).contains("王阿姨的帖子"));
        assertTrue(visibleTexts(home).contains("王阿姨"));
    }

    @Test
    public void postDetailShowsThePostAndItsCommentsAndTakesLikesFavouritesCommentsAndDelete() throws Exception {
        PostFragment f = community(POSTS);
        click(post(list(f, 0), "李老师的帖子"));
        Activity info = follow();
        settle(() -> visibleTexts(info).contains("别人的评论"));
        assertTrue(visibleTexts(info).containsAll(List.of("绘本推荐", "李老师", "李老师的帖子", "我的评论")));
        ImageView like = info.findViewById(R.id.iv_like);
        // Favouriting and liking are sent separately, and both record post 2 on the reader.
        click(info.findViewById(R.id.iv_fav));
        click(like);
        shows(List.of("[2]", "[2]"), () -> List.of(set(reader(), "favPosts").toString(), set(reader(), "likePosts").toString()));
        // A liked post's icon is built from the dz_red mipmap.
        shows(R.mipmap.dz_red, () -> shadowOf(like.getDrawable()).getCreatedFromResId());

        RecyclerView comments = info.findViewById(R.id.rv_post);
        // Liking another user's comment raises its count from 0 to 1 and records comment id 2 in
        // likeComments.
        click(row(comments, R.id.tv_content, "别人的评论").findViewById(R.id.tv_like));
        shows("1", () -> text(row(comments, R.id.tv_content, "别人的评论"), R.id.tv_like));
        assertEquals("[2]", set(reader(), "likeComments").toString());
        click(info.findViewById(R.id.button_comment));
        sendComment("写得真好");
        settle(() -> visibleTexts(info).contains("写得真好"));
        assertEquals("评论成功", toast());
        // Three comments: the two seeded on post 2 plus the one just sent.
        assertEquals(3, backend.collection("postComments").size());
        // Reopening the detail shows the like icon still red, so the liked state is loaded from
        // the backend and not kept only on the earlier screen.
        click(post(list(f, 0), "李老师的帖子"));
        ImageView likedBefore = follow().findViewById(R.id.iv_like);
        shows(R.mipmap.dz_red, () -> shadowOf(likedBefore.getDrawable()).getCreatedFromResId());

        click(post(list(f, 0), "自己写的帖子"));
        Activity own = follow();
        settle(() -> visibleTexts(own).contains("自己写的帖子"));
        click(own.findViewById(R.id.tv_delete));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // Deleting from the detail screen finishes it, and the feed behind it drops the post.
        settle(own::isFinishing);
        assertEquals(2, backend.collection("posts").size());
        assertEquals(List.of("李老师的帖子", "王阿姨的帖子"), shown(f, 0, Post::getContent));
    }

    @Test
    public void aPostsImagesOpenFullScreenAtTheTappedOne() throws Exception {
        PostFragment f = community(POSTS);
        ViewGroup grid = post(list(f, 0), "李老师的帖子").findViewById(R.id.nine_image_layout);
        // Child 1 is the second of post 2's two images.
        click(grid.getChildAt(1));
        Activity photos = follow();
        assertEquals(DragPhotoActivity.class, photos.getClass());
        ViewPager pager = photos.findViewById(R.id.viewpager);
        // The viewer holds both images, split from imageUrl on ';', and starts at the tapped index
        // 1.
        assertEquals(List.of(2, 1), List.of(pager.getAdapter().getCount(), pager.getCurrentItem()));
        click(photos.findViewById(R.id.closeBtn));
        assertTrue(photos.isFinishing());
    }

    @Test
    public void storySquareShowsTheBannerAndRecommendedFollowedAndClassifiedStories() throws Exception {
        Fragment f = storySquare();
        // One banner row in DATA gives a real count of 1.
        assertEquals(1, ((XBanner) f.getView().findViewById(R.id.banner)).getRealCount());
        assertTrue(visibleTexts(f.getActivity()).containsAll(List.of("文化旅游", "关注", "非遗手艺")));
        // The recommended tab lists only content 1, the one flagged recommend.
        assertEquals(List.of("竹编师傅的一天"), shown(f, 0, StoriesContent::getTitle));
        tab(f, 1);
        // The followed tab lists content 1 because the reader follows its account, 1.
        assertEquals(List.of("竹编师傅的一天"), shown(f, 1, StoriesContent::getTitle));
        tab(f, 2);
        // The classify tab lists both contents of classify 1, newest first.
        assertEquals(List.of("竹编师傅的一天", "我写的故事"), shown(f, 2, StoriesContent::getTitle));
    }

    @Test
    public void storyDetailTakesCommentsLikesAndTheAccountsFollow() throws Exception {
        Fragment f = storySquare();
        click(row(list(f, 0), R.id.tv_title, "竹编师傅的一天"));
        Activity info = follow();
        settle(() -> visibleTexts(info).contains("手艺真好"));
        // The account is shown as already followed because account 1 is in the reader's
        // followStories.
        assertTrue(visibleTexts(info).containsAll(List.of("竹编师傅的一天", "乡野手记", "已关注")));

        RecyclerView comments = info.findViewById(R.id.rv_story);
        click(row(comments, R.id.tv_content, "手艺真好").findViewById(R.id.tv_like));
        // Liking the seeded comment raises its zanCount from 2 to 3.
        shows("3", () -> text(row(comments, R.id.tv_content, "手艺真好"), R.id.tv_like));
        click(info.findViewById(R.id.button_comment));
        sendComment("学到了");
        settle(() -> visibleTexts(info).contains("学到了"));
        assertEquals("学到了", last(backend.collection("storyComments")).get("content").getAsString());
        click(row(comments, R.id.tv_content, "学到了").findViewById(R.id.tv_delete));
        // Item 0 of the dialog opened on one's own story comment deletes it, leaving only the
        // seeded comment.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        settle(() -> !visibleTexts(info).contains("学到了"));
        assertEquals(1, backend.collection("storyComments").size());

        click(info.findViewById(R.id.iv_like));
        // Tapping the followed label unfollows account 1, and the label flips to the follow
        // prompt.
        click(find(info.getWindow().getDecorView(), "已关注"));
        shows(true, () -> visibleTexts(info).contains("+ 关注"));
        // likeStoryComments still holds comment 1 from the earlier like, while followStories is
        // now empty.
        shows(List.of("[1]", "[]", "[1]"), () -> List.of(set(reader(), "likeStories").toString(),
                set(reader(), "followStories").toString(), set(reader(), "likeStoryComments").toString()));
    }

    @Test
    public void accountHomeShowsTheAccountAndItsStoriesAndFollows() throws Exception {
        signIn(POSTS);
        Activity home = open(c -> StoriesHomeActivity.start(c, 1L));
        settle(() -> visibleTexts(home).contains("竹编师傅的一天"));
        View page = home.getWindow().getDecorView();
        // Account 1 has one story and one follower, the reader, whose follow is also why the
        // button starts as followed.
        assertEquals(List.of("乡野手记", "记录老手艺。", "1", "1", "已关注"), List.of(text(page, R.id.tv_name), text(page, R.id.tv_desc),
                text(page, R.id.tv_story_count), text(page, R.id.tv_follow_count), text(page, R.id.button_follow)));
        // Tapping the button on the account home unfollows, emptying followStories.
        click(home.findViewById(R.id.button_follow));
        shows("+ 关注", () -> text(page, R.id.button_follow));
        assertEquals("[]", set(reader(), "followStories").toString());
    }

    @Test
    public void applyingForAStoryAccountSendsTheCompanyDataAndPhotosThenShowsTheReview() throws Exception {
        signIn(POSTS);
        FragmentActivity main = (FragmentActivity) launch(new Intent(app(), MainActivity.class));
        click(main.findViewById(R.id.tab_my));
        // From the personal tab, this menu item opens the application screen.
        click(main.findViewById(R.id.menu_order));
        Activity apply = follow();
        settle(() -> false, 1000);
        String[] fields = {"乡村书院", "福州市城南路18号", "张三", "13900000000", "书院故事"};
        // Each form field is a compound view; the text goes into its inner edit_view.
        int[] ids = {R.id.edit_company, R.id.edit_address, R.id.edit_contact_name, R.id.edit_contact_phone, R.id.edit_account_name};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) apply.findViewById(ids[i]).findViewById(R.id.edit_view)).setText(fields[i]);
        }
        // One image per photo tile, each picked separately, with the file named after the tile's
        // id.
        for (int id : new int[]{R.id.uv_front, R.id.uv_back, R.id.uv_business}) {
            pick(apply.findViewById(id), id + ".png");
        }
        click(apply.findViewById(R.id.tv_submit));
        settle(apply::isFinishing);
        assertEquals("提交成功，请耐心等待审核！", toast());
        JsonObject sent = last(backend.collection("storyApplies"));
        // A new application is stored with status 1.
        assertEquals(List.of("书院故事", "乡村书院", "1"), List.of(sent.get("account").getAsString(),
                sent.get("company").getAsString(), sent.get("status").getAsString()));
        assertTrue(sent.get("idcardBack").getAsString().contains("/upload/"));

        // After an application is stored, opening the same screen again shows the under-review
        // message instead of the form.
        Activity again = open(c -> c.startActivity(new Intent(c, apply.getClass())));
        shows(true, () -> visibleTexts(again).contains("您的入驻申请正在审核中，请耐心等待"));
    }

    @Test
    public void storiesListFollowsAccountsAndFiltersTheFollowed() throws Exception {
        signIn(POSTS);
        Activity stories = open(StoriesListActivity::start);
        RecyclerView list = stories.findViewById(R.id.rv_order_list);
        // Both story accounts are listed.
        settle(() -> list.getChildCount() == 2);
        // Account 2 belongs to the reader, so its row has no follow button.
        assertEquals(View.GONE, row(list, R.id.tv_name, "我的故事号").findViewById(R.id.button_follow).getVisibility());
        // The first tap unfollows account 1, which starts followed, and the second tap follows it
        // again, so followStories ends as [1].
        click(row(list, R.id.tv_name, "乡野手记").findViewById(R.id.button_follow));
        shows("+ 关注", () -> text(row(list, R.id.tv_name, "乡野手记"), R.id.button_follow));
        click(row(list, R.id.tv_name, "乡野手记").findViewById(R.id.button_follow));
        shows("已关注", () -> text(row(list, R.id.tv_name, "乡野手记"), R.id.button_follow));
        assertEquals("[1]", set(reader(), "followStories").toString());
        ((Switch) stories.findViewById(R.id.sw_follow)).setChecked(true);
        settle(() -> list.getChildCount() == 1);
        assertEquals("已关注", text(row(list, R.id.tv_name, "乡野手记"), R.id.button_follow));
    }

    @Test
    public void publishersOpenTheirInfoClassifiesAndGoodsProductPages() throws Exception {
        signIn(POSTS);
        Activity publishers = open(PublisherActivity::start);
        RecyclerView list = publishers.findViewById(R.id.rv_publisher);
        // A single publisher row; tapping it opens the publisher's info screen.
        settle(() -> list.getChildCount() == 1);
        click(list.getChildAt(0));
        Activity info = follow();
        settle(() -> visibleTexts(info).contains("平凡的世界"));
        assertTrue(visibleTexts(info).containsAll(List.of("人民文学出版社", "经典文学", "79.00")));
        // The goods list sits on the first page of the info fragment's pager, which is found by
        // its tag.
        Fragment books = ((FragmentActivity) info).getSupportFragmentManager().findFragmentByTag("publisher_info_fragment");
        click(row((RecyclerView) pages(books).get(0), R.id.tv_good_name, "平凡的世界"));
        // The product address passed on is built from goodsId 101 and the token t-1.
        assertEquals("https://admin.shop.example/prod-api/bbc/product_detail/101?token=t-1",
                shadowOf(app()).getNextStartedActivity().getStringExtra("KEY_TARGET"));
    }

    @Test
    public void deleteShowsOnlyOnTheUsersOwnPostsAndComments() throws Exception {
        PostFragment f = community(POSTS);
        RecyclerView feed = list(f, 0);
        // Delete shows only on the reader's own post; on others it is INVISIBLE, so it still keeps
        // its space.
        assertEquals(View.VISIBLE, post(feed, "自己写的帖子").findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.INVISIBLE, post(feed, "李老师的帖子").findViewById(R.id.tv_delete).getVisibility());
        click(find(post(feed, "李老师的帖子"), "王阿姨：别人的评论"));
        // Tapping another user's comment opens no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        click(post(feed, "李老师的帖子"));
        Activity info = follow();
        settle(() -> visibleTexts(info).contains("李老师的帖子"));
        // The detail of another user's post hides delete entirely (GONE).
        assertEquals(View.GONE, info.findViewById(R.id.tv_delete).getVisibility());

        Activity story = open(c -> StoryInfoActivity.start(c, 1L));
        settle(() -> visibleTexts(story).contains("手艺真好"));
        // Comment 1 on story 1 is by user 3, so its delete stays invisible for the reader.
        assertEquals(View.INVISIBLE, row(story.findViewById(R.id.rv_story), R.id.tv_content, "手艺真好").findViewById(R.id.tv_delete).getVisibility());
    }

    @Test
    public void likesAndFollowsFlipBackWithTheirCountsAndOwnContentHasNoFollow() throws Exception {
        PostFragment f = community(POSTS);
        RecyclerView feed = list(f, 0);
        View own = post(feed, "自己写的帖子");
        // No follow button on one's own post.
        assertEquals(View.GONE, own.findViewById(R.id.button_follow).getVisibility());
        assertEquals("已关注", text(post(feed, "李老师的帖子"), R.id.button_follow));
        // Two likes on post 2 toggle it on and back off: 5, then 6, then 5 again.
        for (String expected : new String[]{"6", "5"}) {
            click(post(feed, "李老师的帖子").findViewById(R.id.iv_like));
            shows(expected, () -> text(post(feed, "李老师的帖子"), R.id.tv_like_count));
        }
        click(post(feed, "李老师的帖子").findViewById(R.id.button_follow));
        shows("+ 关注", () -> text(post(feed, "李老师的帖子"), R.id.button_follow));
        assertEquals(List.of("[]", "[]"), List.of(set(reader(), "likePosts").toString(), set(reader(), "follows").toString()));
        // Index 1 of the posts collection is post 2; its stored likeCount is back to 5.
        assertEquals(5, backend.collection("posts").get(1).getAsJsonObject().get("likeCount").getAsInt());

        // Content 2 belongs to account 2, which the reader owns, so the detail shows no follow
        // button.
        Activity story = open(c -> StoryInfoActivity.start(c, 2L));
        settle(() -> visibleTexts(story).contains("我写的故事"));
        assertEquals(View.GONE, story.findViewById(R.id.button_follow).getVisibility());
    }

    @Test
    public void publishingChecksTheTitleTheContentAndAtMostFourImages() throws Exception {
        signIn(POSTS);
        Activity publish = open(PublishPostActivity::start);
        // Each check stops publishing with its own toast: first the empty title, then the empty
        // content. The post count stays at the seeded 3.
        click(publish.findViewById(R.id.btn_publish));
        assertEquals("标题不能为空！", toast());
        ((EditText) publish.findViewById(R.id.edit_title)).setText("标题");
        click(publish.findViewById(R.id.btn_publish));
        assertEquals("内容不能为空！", toast());
        assertEquals(3, backend.collection("posts").size());

        RecyclerView images = publish.findViewById(R.id.rv_image_list);
        // With no images yet the picker allows 4. After three, the add tile at position 3 allows
        // only the 1 left.
        assertEquals(4, pick(images.getChildAt(0).findViewById(R.id.image_layout), "1.png", "2.png", "3.png").maxSelectNum);
        assertEquals(1, pick(images.getChildAt(3).findViewById(R.id.image_layout), "4.png").maxSelectNum);
        // Four images fill the list; no fifth add tile is added, and the add layout on the fourth
        // item is hidden.
        assertEquals(4, images.getAdapter().getItemCount());
        assertEquals(View.GONE, images.getChildAt(3).findViewById(R.id.layout_add).getVisibility());
        // Removing one image frees a slot, so the add layout shows again on the last tile.
        click(images.getChildAt(0).findViewById(R.id.btn_del));
        settle(() -> false, 300);
        assertEquals(View.VISIBLE, images.getChildAt(3).findViewById(R.id.layout_add).getVisibility());
    }
}
