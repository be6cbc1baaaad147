/*
 * Robolectric tests for the mall, shop, station, equipment and activity screens, each driven
 * against a local backend seeded from the JSON in DATA. A test usually installs that data through
 * backend, sometimes with rows spliced in or values swapped. It then opens a screen and waits with
 * settle or waitFor until the expected texts show. Taps are checked either by reading the activity
 * the shadow application recorded as started, through next or follow, or by the toast shown. Tests
 * that need a signed-in user store the token t-1, which DATA's tokens map to user 1.
 */
package com.brivolix.yizhan;

import static com.brivolix.yizhan.AppHost.app;
import static com.brivolix.yizhan.AppHost.backend;
import static com.brivolix.yizhan.AppHost.click;
import static com.brivolix.yizhan.AppHost.follow;
import static com.brivolix.yizhan.AppHost.open;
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
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.brivolix.yizhan.BBCBrowser.BBCBrowserActivity;
import com.brivolix.yizhan.activity.YzActivityActivity;
import com.brivolix.yizhan.activity.detail.YzActivityInfoActivity;
import com.brivolix.yizhan.browser.BrowserActivity;
import com.brivolix.yizhan.equip.YzEquipActivity;
import com.brivolix.yizhan.order.buy.BuyGoodActivity;
import com.brivolix.yizhan.station.YzStationActivity;
import com.brivolix.yizhan.station.shop.YzGoodActivity;
import com.brivolix.yizhan.store.BBCSubject.BBCSubjectActivity;
import com.brivolix.yizhan.store.BBCSubject.YzSubjectListActivity;
import com.brivolix.yizhan.store.StoreActivity;
import com.brivolix.yizhan.store.bean.Good;
import com.brivolix.yizhan.store.bean.MallChannel;
import com.brivolix.yizhan.store.classify.ClassifyGoodActivity;
import com.brivolix.yizhan.store.info.GoodInfoActivity;
import com.brivolix.yizhan.store.nearest.NearestGoodActivity;
import com.brivolix.yizhan.store.yzinfo.YzInfoActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.meiqia.meiqiasdk.ChatActivity;
import com.stx.xhb.androidx.XBanner;

import java.util.List;
import java.util.stream.Collectors;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The native mall, the BBC shop and subjects, stations and their shops, equipment and activities. */
@RunWith(RobolectricTestRunner.class)
public class ShopAreaTest {

    /**
     * Seed data for the backend, keyed by collection name. Single quotes are turned into double
     * quotes afterwards, so no value here may contain an apostrophe. Only station 1 has a shop id
     * and member id, and only user 1 exists. Goods 1 and 3 sit at station 1 and good 2 at station
     * 2. Only goods 2 and 3 belong to subject 1.
     */
    private static final String DATA = ("{'tokens':{'t-1':1},"
            + "'users':[{'userId':1,'userName':'书香读者','mobile':'13800000001','userType':'0','boughtEquips':[3]}],"
            + "'stations':[{'stationId':1,'name':'城南驿站','icon':'','describes':'社区小书屋','videoUrl':'','city':'福州市','address':'城南路18号',"
            + "'lat':'26.04','lng':'119.31','userName':'王站长','customer':'0591-1','bbcStoreId':5,'memberId':3},"
            + "{'stationId':2,'name':'溪口驿站','icon':'','describes':'溪边小站','videoUrl':'','city':'宁德市','address':'溪口村','lat':'26.66','lng':'119.52'}],"
            + "'banners':[{'position':'store','title':'春茶','img':'','target':'1','openType':0,'channelType':5},"
            + "{'position':'station','title':'开放日','img':'','target':'1','openType':0,'channelType':2}],"
            + "'goodClassifies':[{'id':1,'classifyName':'农副特产','parentId':0},{'id':11,'classifyName':'茶叶','parentId':1},"
            + "{'id':12,'classifyName':'干货','parentId':1}],"
            + "'mallChannels':[{'channelName':'农副特产','channelType':0,'channelValue':1},{'channelName':'积分兑换','channelType':1,'channelValue':1},"
            + "{'channelName':'附近好物','channelType':2,'channelValue':0}],"
            + "'goods':[{'itemId':1,'itemType':1,'name':'福鼎白茶','price':88.00,'unitStr':'饼','stationId':1,'classifyId':11,'recommend':1},"
            + "{'itemId':2,'itemType':1,'name':'古田银耳','price':35.50,'unitStr':'袋','stationId':2,'classifyId':12,'subjectIds':[1]},"
            + "{'itemId':3,'itemType':0,'name':'连江海带','price':19.90,'integral':120,'unitStr':'袋','stationId':1,'classifyId':12,"
            + "'subjectIds':[1],'recommend':1}],"
            + "'activities':[{'id':1,'title':'春季读书节','activityCtx':'读书送积分','activityStatus':1,'beginTime':'2024-04-01 00:00:00','endTime':'2024-06-30 00:00:00','stationId':1},"
            + "{'id':2,'title':'冬日诗会','activityCtx':'围炉读诗','activityStatus':2,'beginTime':'2023-12-20 14:00:00','endTime':'2023-12-20 17:00:00','stationId':2}],"
            + "'subjects':[{'subjectId':2,'subjectName':'开学季文具','subjectTop':0,'subjectType':1,'bbcSubjectId':'7'},"
            + "{'subjectId':1,'subjectName':'好书专场','subjectTop':1,'subjectType':0,'subjectBanner':''}],"
            + "'subjectClassifies':[{'subjectId':1,'classifyName':'名家名作','goodsIds':['101']}],"
            + "'bbcGoods':[{'goods_id':'101','goods_name':'平凡的世界','goods_price':'79.00','goods_image_url':''}],"
            + "'equipClassifies':[{'classifyId':1,'classifyName':'植保无人机'},{'classifyId':2,'classifyName':'小型农机'}],"
            + "'equips':[{'id':1,'classifyId':1,'goodName':'植保无人机','price':26800,'storeName':'福农装备','bbcId':201,'probationUrl':'https://equip.example/trial/1','top':1},"
            + "{'id':3,'classifyId':1,'goodName':'微耕机','price':2580,'storeName':'福农装备','goodUrl':'https://equip.example/guide/3','top':1}]}")
            .replace('\'', '"');

    /**
     * A filler good at station 1 whose item id is filled in by String.format; rows uses it to pad
     * goods past one page.
     */
    private static final String SAMPLE_GOOD = "{\"itemId\":%d,\"itemType\":1,\"name\":\"样品\",\"price\":1,\"stationId\":1}";

    /**
     * Waits for the text, then asserts it with the screen's current texts as the message, so a
     * wait that gives up fails showing what was actually visible.
     */
    private static void waitFor(Activity screen, String text) {
        settle(() -> visibleTexts(screen).contains(text));
        assertTrue(visibleTexts(screen).toString(), visibleTexts(screen).contains(text));
    }

    /**
     * Reads the next queued start from the shadow application and checks its component class; each
     * call consumes one entry, and a null entry (nothing started) fails with an exception.
     */
    private static Intent next(Class<?> screen) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** n more rows (ids from 100) put before a collection's own, for paging. */
    private static String rows(int n, String format) {
        // Ids run 100 upward, clear of DATA's ids 1 to 3; each row ends with a comma so the result
        // can go right after a collection's opening bracket, and n = 0 gives an empty string that
        // leaves the data unchanged.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < n; i++) {
            out.append(String.format(format, 100 + i)).append(',');
        }
        return out.toString();
    }

    /**
     * The cast holds only for lists backed by a BaseQuickAdapter, whose getData gives the loaded
     * rows rather than the view count.
     */
    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /**
     * The row must already have a view holder, that is, be laid out on screen.
     */
    private static void tapRow(RecyclerView list, int position) {
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The user scrolls a refresh layout's list to its end and drags on: the next page loads. */
    private static void pullUp(ViewGroup refresh) {
        // The touches go to the refresh layout, but the scroll has to happen on the list inside it
        // first, so the drag starts from the list's end.
        View list = scrolling(refresh);
        // A scroll far larger than any list here, so the list ends up at its last row.
        list.scrollBy(0, 1_000_000);
        long t = SystemClock.uptimeMillis();
        // Down at y 600, move to y 100, up at y 100, all at x 100 and the same timestamp: one
        // 500-pixel upward drag.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    /**
     * Depth-first, in child order, returning the first view that implements ScrollingView, such as
     * a RecyclerView, or null when the subtree holds none.
     */
    private static View scrolling(View v) {
        if (v instanceof ScrollingView) {
            return v;
        }
        // The instanceof check in the loop condition stops the search at leaf views, which have no
        // children.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = scrolling(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The device's location, as the framework's location manager gives it once location is allowed. */
    private static void locateAt(double lat, double lng) {
        // Both permissions are granted before the fix is simulated, so the app can read the
        // location the shadow manager then reports.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setAccuracy(10);
        shadowOf(app().getSystemService(LocationManager.class)).simulateLocation(here);
    }

    @Test
    public void mallHomeShowsBannerChannelsAndGoodsPageByPage() throws Exception {
        backend(DATA.replace("\"goods\":[", "\"goods\":[" + rows(20, SAMPLE_GOOD)));
        Activity store = open(StoreActivity::start);
        waitFor(store, "积分兑换");
        // Only one of the two banners has the store position, so the mall banner holds exactly
        // one.
        assertEquals(1, ((XBanner) store.findViewById(R.id.banner)).getRealCount());
        RecyclerView goods = store.findViewById(R.id.rv_good);
        // With 20 filler goods spliced in ahead of DATA's three, the first page is full at 20
        // rows.
        assertEquals(20, goods.getAdapter().getItemCount());

        pullUp(store.findViewById(R.id.refreshLayout));
        settle(() -> goods.getAdapter().getItemCount() > 20);
        // The second page adds DATA's own three goods, giving 20 + 3 = 23 rows, with the first
        // real good now reachable.
        assertEquals(23, goods.getAdapter().getItemCount());
        waitFor(store, "福鼎白茶");
    }
    /** A goods channel (type 0) over the classify with the given id. */
    private static MallChannel goodsChannel(String name, long classifyId) {
        // Only name, type and value are set; the classify screen reads its top classify from the
        // value.
        MallChannel channel = new MallChannel();
        channel.setChannelName(name);
        channel.setChannelType(0L);
        channel.setChannelValue(classifyId);
        return channel;
    }

    @Test
    public void aGoodsChannelShowsItsClassifiesRecommendedAndEachClassifysGoods() throws Exception {
        // Channel classify 1 is the parent of classifies 11 and 12, which supply the tabs next to
        // the channel name.
        backend(DATA);
        Activity screen = open(c -> ClassifyGoodActivity.start(c, goodsChannel("农副特产", 1L)));
        waitFor(screen, "福鼎白茶");
        assertTrue(visibleTexts(screen).containsAll(List.of("农副特产", "茶叶", "干货", "¥88", "¥19.9")));
        assertFalse(visibleTexts(screen).contains("连江海带"));

        // The tab layout's second child leads to a list holding both goods of classify 12.
        click(((ViewGroup) screen.findViewById(R.id.tab_layout)).getChildAt(1));
        waitFor(screen, "连江海带");
        assertTrue(visibleTexts(screen).contains("古田银耳"));
    }

    @Test
    public void aGoodsChannelWithoutClassifiesTakesAPriceSort() throws Exception {
        backend(DATA);
        // Classify 99 exists in neither classifies nor goods, so the screen loads with no tabs.
        Activity screen = open(c -> ClassifyGoodActivity.start(c, goodsChannel("空频道", 99L)));
        // A condition that never holds makes settle just let the screen run for the given span
        // before the tap.
        settle(() -> false, 500);
        click(screen.findViewById(R.id.layout_price_sort));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void goodsNearMeAreThoseOfNearbyStations() throws Exception {
        backend(DATA);
        // A point close to station 1, so only its goods count as near; good 2 at station 2 is left
        // out.
        locateAt(26.05, 119.30);
        MallChannel channel = new MallChannel();
        channel.setChannelName("附近好物");
        Activity screen = open(c -> NearestGoodActivity.start(c, channel));
        waitFor(screen, "连江海带");
        assertTrue(visibleTexts(screen).containsAll(List.of("福鼎白茶", "¥88", "¥19.9")));
        assertFalse(visibleTexts(screen).contains("古田银耳"));
    }

    @Test
    public void searchFindsGoodsByName() throws Exception {
        backend(DATA);
        Activity store = open(StoreActivity::start);
        click(store.findViewById(R.id.tv_search));
        Activity search = follow();
        // Searching with the box still empty must only warn and not search.
        click(search.findViewById(R.id.btn_search));
        assertEquals("请输入关键字!", toast());
        ((android.widget.EditText) search.findViewById(R.id.edt_search)).setText("银耳");
        click(search.findViewById(R.id.btn_search));
        waitFor(search, "古田银耳");
        // The row for the one matching good shows its station's name and its unit after a slash.
        assertTrue(visibleTexts(search).containsAll(List.of("溪口驿站", "/袋")));
        assertFalse(visibleTexts(search).contains("福鼎白茶"));
    }

    @Test
    public void goodsDetailRecordsTheFootprintAndLeadsToBuyStationShopAndChat() throws Exception {
        Backend backend = backend(DATA);
        // Token t-1 maps to user 1 in DATA, so the footprint is written for that user.
        SPUtils.getInstance().put("KEY_TOKEN", "t-1");
        Activity detail = open(c -> GoodInfoActivity.start(c, 3L));
        waitFor(detail, "连江海带");
        // Good 3 carries both a price and an integral, and both show, the latter as a points
        // label.
        assertTrue(visibleTexts(detail).containsAll(List.of("城南驿站", "19.9", "/袋", "120积分")));
        settle(() -> backend.collection("footprints").size() > 0);
        JsonObject footprint = backend.collection("footprints").get(0).getAsJsonObject();
        // The footprint's type, target id and user id are joined with spaces so one assertion
        // checks all three.
        assertEquals("goods 3 1", footprint.get("type").getAsString() + " " + footprint.get("targetId") + " " + footprint.get("userId"));

        // Each tap is checked straight after it, so every next call reads the start that the tap
        // just before it queued.
        click(detail.findViewById(R.id.tv_buy_now));
        assertEquals(3L, next(BuyGoodActivity.class).getLongExtra("itemId", 0));
        click(detail.findViewById(R.id.layout_yi_zhan));
        assertEquals(1L, next(YzInfoActivity.class).getLongExtra("stationId", 0));
        click(detail.findViewById(R.id.layout_shop));
        assertEquals(1L, next(YzGoodActivity.class).getLongExtra("yzId", 0));
        click(detail.findViewById(R.id.layout_contact));
        next(ChatActivity.class);

        // Item 99 is not in the data, so the screen warns and its image tap starts nothing.
        Activity missing = open(c -> GoodInfoActivity.start(c, 99L));
        settle(() -> "商品不存在!".equals(toast()));
        click(missing.findViewById(R.id.iv_good_image));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void stationInfoShowsTheStationAndLeadsToItsActivitiesStoreAndChat() throws Exception {
        backend(DATA);
        SPUtils.getInstance().put("KEY_TOKEN", "t-1");
        Activity info = open(c -> YzInfoActivity.start(c, 1L));
        waitFor(info, "城南驿站");
        // Manager, address and the customer line all come from station 1's record.
        assertTrue(visibleTexts(info).containsAll(List.of("站长：王站长", "地址：城南路18号", "0591-1")));
        click(info.findViewById(R.id.tv_look_good));
        // The shop link embeds station 1's shop id 5 and the stored token.
        assertEquals("https://admin.shop.example/prod-api/bbc/store/5?token=t-1", next(BBCBrowserActivity.class).getStringExtra("KEY_TARGET"));
        click(info.findViewById(R.id.iv_kf));
        // The chat link uses station 1's member id 3 instead.
        assertEquals("https://admin.shop.example/prod-api/bbc/chat_info/3?token=t-1", next(BBCBrowserActivity.class).getStringExtra("KEY_TARGET"));

        click(info.findViewById(R.id.tv_yz_activity));
        Activity activities = follow();
        // Only station 1's activity is listed; the other belongs to station 2.
        waitFor(activities, "春季读书节");
        assertFalse(visibleTexts(activities).contains("冬日诗会"));

        // Station 99 has neither shop id nor member id, and both taps must start nothing.
        Activity missing = open(c -> YzInfoActivity.start(c, 99L));
        settle(() -> "驿站不存在".equals(toast()));
        click(missing.findViewById(R.id.tv_look_good));
        click(missing.findViewById(R.id.iv_kf));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void storeTabSendsWapLinksToTheShopBrowser() throws Exception {
        backend(DATA);
        SPUtils.getInstance().put("KEY_TOKEN", "t-1");
        MainActivity main = (MainActivity) AppHost.launch(new Intent(app(), MainActivity.class));
        click(main.findViewById(R.id.tab_store));
        // The store tab shows a fragment found by its tag; its web view's client decides which
        // links leave it.
        WebView web = main.getSupportFragmentManager().findFragmentByTag("STORE_FRAGMENT_TAG").getView().findViewById(R.id.wv_browser);
        // Drops any start queued while the main screen and tab opened, so next sees only the
        // link's.
        shadowOf(app()).clearNextStartedActivities();
        // A link under the wap path is taken over (the client returns true) and reopened in the
        // shop browser. The part after that path goes URL-encoded into the href parameter: ?id=5
        // becomes %3Fid%3D5.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link("https://mall.shop.example/wap/goods.html?id=5")));
        assertEquals("https://admin.shop.example/prod-api/bbc/target2?token=t-1&href=goods.html%3Fid%3D5",
                next(BBCBrowserActivity.class).getStringExtra("KEY_TARGET"));
        // A link outside the wap path is loaded in the same web view instead of starting a screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link("https://mall.shop.example/store_home.html?id=2"));
        assertEquals("https://mall.shop.example/store_home.html?id=2", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * A minimal main-frame GET request with a user gesture and no headers, enough for the client
     * to read its URL.
     */
    private static android.webkit.WebResourceRequest link(String url) {
        return new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Map.of(); }
        };
    }

    @Test
    public void subjectListOpensStationSubjectsNativelyAndShopSubjectsOnTheWeb() throws Exception {
        backend(DATA);
        Activity list = open(YzSubjectListActivity::start);
        waitFor(list, "好书专场");
        RecyclerView rows = list.findViewById(R.id.rv_activity_list);
        // The subject with subjectTop 1 heads the list even though DATA lists it second.
        assertEquals("好书专场", ((com.brivolix.yizhan.home.data.bean.YzSubject) adapter(rows).getData().get(0)).getSubjectName());
        tapRow(rows, 0);
        // Subject 1, of type 0, opens the native subject screen with its own id.
        assertEquals(1L, next(BBCSubjectActivity.class).getLongExtra("id", 0));
        tapRow(rows, 1);
        // Subject 2, of type 1, opens the shop's special page by its shop-side subject id 7.
        assertTrue(next(BBCBrowserActivity.class).getStringExtra("KEY_TARGET").startsWith("https://admin.shop.example/prod-api/bbc/special/7?token="));
    }

    @Test
    public void stationSubjectShowsItsClassifiesAndOpensProductPages() throws Exception {
        backend(DATA);
        Activity subject = open(c -> BBCSubjectActivity.start(c, 1L));
        waitFor(subject, "平凡的世界");
        // Subject 1's one classify lists goods id 101, which resolves to the shop good's title and
        // price.
        assertTrue(visibleTexts(subject).containsAll(List.of("名家名作", "79.00")));
        tapRow(subject.findViewById(R.id.recyclerView), 0);
        assertTrue(next(BBCBrowserActivity.class).getStringExtra("KEY_TARGET").startsWith("https://admin.shop.example/prod-api/bbc/product_detail/101?token="));
    }

    /** The station map; the user allowed location before (located) or denied it (the list of all stations). */
    private static Activity stationMap(boolean located) throws Exception {
        // Every call reseeds the backend, so each test that uses it starts from plain DATA.
        backend(DATA);
        if (located) {
            locateAt(26.05, 119.30);
        } else {
            // No location is simulated in this branch; only a preference keyed by the
            // fine-location permission name is set.
            SPUtils.getInstance().put(Manifest.permission.ACCESS_FINE_LOCATION, true);
        }
        Activity map = open(YzStationActivity::start);
        // Station 2's list entry appears whether or not the device is located, so both branches
        // can wait on it.
        waitFor(map, "●溪口驿站");
        return map;
    }

    @Test
    public void stationMapShowsTheNearestStationItsCityBannerAndList() throws Exception {
        // The map service's coordinate API can't be reached here: the map keeps the device location.
        System.setProperty("https.proxyHost", "127.0.0.1");
        // Port 9 on the loopback address takes no HTTPS traffic, so every HTTPS request fails and
        // the map service is never reached.
        System.setProperty("https.proxyPort", "9");
        try {
            Activity map = stationMap(true);
            // The device point lies near station 1, which the panel shows with its distance and
            // city.
            assertEquals(View.VISIBLE, map.findViewById(R.id.layout_near).getVisibility());
            assertTrue(visibleTexts(map).toString(), visibleTexts(map).containsAll(List.of("离我最近", "●城南驿站", "1.49km", "福州市")));
            // Only one banner has the station position.
            assertEquals(1, ((XBanner) map.findViewById(R.id.banner)).getRealCount());
            // The list holds both stations, not just the nearest.
            assertEquals(2, adapter(map.findViewById(R.id.rv_station_list)).getData().size());
        } finally {
            // Waits before clearing the properties, so requests still pending also fail through
            // the proxy.
            settle(() -> false, 500);
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    @Test
    public void areaFilterListsTheStationsOfTheChosenCity() throws Exception {
        Activity map = stationMap(false);
        Spinner area = map.findViewById(R.id.spinner_area);
        RecyclerView list = map.findViewById(R.id.rv_station_list);
        // The first entry covers all areas; the cities follow in the order of DATA's stations.
        assertEquals(List.of("全部地区", "福州市", "宁德市"), List.of(area.getItemAtPosition(0), area.getItemAtPosition(1), area.getItemAtPosition(2)));
        // Position 2 is the city of station 2 alone, so one row remains.
        area.setSelection(2);
        settle(() -> adapter(list).getData().size() == 1);
        assertEquals("溪口驿站", ((com.brivolix.yizhan.store.bean.Station) adapter(list).getData().get(0)).getName());
        // Back at the all-areas entry, both stations return.
        area.setSelection(0);
        settle(() -> adapter(list).getData().size() == 2);
        assertEquals(2, adapter(list).getData().size());
    }

    @Test
    public void navigationGoesToAnInstalledMapApp() throws Exception {
        Activity map = stationMap(false);
        // Registers one map app as installed with the package manager shadow, so a direction link
        // can target it.
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        baidu.applicationInfo = new android.content.pm.ApplicationInfo();
        baidu.applicationInfo.packageName = baidu.packageName;
        shadowOf(app().getPackageManager()).installPackage(baidu);
        RecyclerView list = map.findViewById(R.id.rv_station_list);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_guide));
        PopupWindow guide = shadowOf(app()).getLatestPopupWindow();
        // The app behind this button is not installed, so the tap shows a toast instead of
        // starting anything.
        click(guide.getContentView().findViewById(R.id.btn_gaode_map));
        assertEquals("请先安装高德地图", toast());

        // The guide popup is opened again for the second choice.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_guide));
        click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_baidu_map));
        Intent nav = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", nav.getPackage());
        assertTrue(nav.getDataString(), nav.getDataString().startsWith("baidumap://map/direction?destination=name:"));
        // The first row is station 1, and the link carries its latitude and longitude from DATA.
        assertTrue(nav.getDataString(), nav.getDataString().contains("latlng:26.04,119.31"));
    }

    @Test
    public void stationShopShowsTheStationAndPagesItsGoods() throws Exception {
        // The 20 fillers are at station 1, and so are goods 1 and 3, so the shop has 22 goods: 20
        // on the first page and 2 on the second.
        backend(DATA.replace("\"goods\":[", "\"goods\":[" + rows(20, SAMPLE_GOOD)));
        Activity shop = open(c -> YzGoodActivity.start(c, 1L));
        waitFor(shop, "城南驿站");
        RecyclerView goods = shop.findViewById(R.id.recyclerView);
        settle(() -> adapter(goods).getData().size() == 20);
        pullUp(shop.findViewById(R.id.refreshLayout));
        settle(() -> adapter(goods).getData().size() > 20);
        assertEquals(22, adapter(goods).getData().size());
        click(shop.findViewById(R.id.tv_yz_name));
        assertEquals(1L, next(YzInfoActivity.class).getLongExtra("stationId", 0));
    }

    @Test
    public void priceSortGoesNoneAscendingDescendingAndBack() throws Exception {
        // Moving every station 2 reference to station 1 puts all three goods in one shop, and
        // 88.00 becomes 28.00, giving prices 28, 35.5 and 19.9.
        backend(DATA.replace("\"stationId\":2", "\"stationId\":1").replace("88.00", "28.00"));
        Activity shop = open(c -> YzGoodActivity.start(c, 1L));
        RecyclerView goods = shop.findViewById(R.id.recyclerView);
        // One entry per click state, from the load order to ascending (19.9, 28, 35.5), to
        // descending (35.5, 28, 19.9), then back to the load order.
        for (String order : new String[]{"福鼎白茶 古田银耳 连江海带", "连江海带 福鼎白茶 古田银耳", "古田银耳 福鼎白茶 连江海带", "福鼎白茶 古田银耳 连江海带"}) {
            // After each click the list reloads; waiting for three rows lets the check see the
            // reloaded list.
            settle(() -> adapter(goods).getData().size() == 3);
            assertEquals(order, adapter(goods).getData().stream().map(g -> ((Good) g).getName()).collect(Collectors.joining(" ")));
            click(shop.findViewById(R.id.tv_price));
        }
    }

    @Test
    public void channelsRouteByType() throws Exception {
        backend(DATA);
        Activity store = open(StoreActivity::start);
        waitFor(store, "附近好物");
        RecyclerView channels = store.findViewById(R.id.rv_channel);
        // Row 2 has channel type 2 and opens the nearby screen; row 0, type 0, opens the classify
        // screen.
        tapRow(channels, 2);
        next(NearestGoodActivity.class);
        tapRow(channels, 0);
        next(ClassifyGoodActivity.class);
        // Row 1, type 1, opens a goods screen of its own, checked on its content rather than by
        // class.
        tapRow(channels, 1);
        Activity object = follow();
        waitFor(object, "连江海带");
        assertTrue(visibleTexts(object).containsAll(List.of("积分兑换", "古田银耳", "¥19.9")));
        // This screen lists goods without any classify tabs.
        assertEquals(0, ((ViewGroup) object.findViewById(R.id.tab_layout)).getChildCount());
    }

    @Test
    public void equipmentShowsClassifiesTopAndPagesEachClassify() throws Exception {
        // Nine filler equips in classify 1 plus DATA's two make 11, which a page size of 10 splits
        // as 10 + 1.
        backend(DATA.replace("\"equips\":[", "\"equips\":[" + rows(9, "{\"id\":%d,\"classifyId\":1,\"goodName\":\"样机\",\"price\":1}")));
        Activity equip = open(YzEquipActivity::start);
        waitFor(equip, "小型农机");
        RecyclerView top = equip.findViewById(R.id.rv_top);
        // Both of DATA's equips have top set, so the top list shows two.
        settle(() -> top.getAdapter().getItemCount() == 2);
        ViewGroup refresh = equip.findViewById(R.id.refreshLayout);
        // The first scrolling view inside the refresh layout is the list of the first classify.
        RecyclerView first = (RecyclerView) scrolling(refresh);
        settle(() -> adapter(first).getData().size() == 10);
        pullUp(refresh);
        settle(() -> adapter(first).getData().size() > 10);
        assertEquals(11, adapter(first).getData().size());
    }

    @Test
    public void equipmentTrialOpensTheTrialPageOnce() throws Exception {
        Backend backend = backend(DATA);
        SPUtils.getInstance().put("KEY_TOKEN", "t-1");
        Activity equip = open(YzEquipActivity::start);
        // User 1 owns only equip 3, so row 0 (equip 1, with a trial link) opens a dialog with its
        // price.
        waitFor(equip, "植保无人机");
        RecyclerView first = (RecyclerView) scrolling(equip.findViewById(R.id.refreshLayout));
        settle(() -> adapter(first).getData().size() == 2);
        tapRow(first, 0);
        waitFor(equip, "26800");
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_probation));
        assertEquals("https://equip.example/trial/1", next(BrowserActivity.class).getStringExtra("KEY_TARGET"));
        // Taking the trial records equip 1 on the user, so tapping it again shows the trial as
        // over.
        assertEquals("[1]", backend.user("13800000001").get("probationEquips").toString());

        tapRow(first, 0);
        waitFor(equip, "试用结束");
    }

    @Test
    public void ownedEquipmentOpensItsPageAndOtherEquipmentIsBoughtOnTheProductPage() throws Exception {
        backend(DATA);
        SPUtils.getInstance().put("KEY_TOKEN", "t-1");
        Activity equip = open(YzEquipActivity::start);
        RecyclerView first = (RecyclerView) scrolling(equip.findViewById(R.id.refreshLayout));
        settle(() -> adapter(first).getData().size() == 2);
        // Row 1 is equip 3, which user 1 owns, so its guide page opens directly.
        tapRow(first, 1);
        assertEquals("https://equip.example/guide/3", next(BrowserActivity.class).getStringExtra("KEY_TARGET"));
        tapRow(first, 0);
        waitFor(equip, "福农装备");
        // Row 0 is not owned; its dialog links to the shop product page by the equip's shop id
        // 201.
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_info));
        assertTrue(next(BBCBrowserActivity.class).getStringExtra("KEY_TARGET").startsWith("https://admin.shop.example/prod-api/bbc/product_detail/201?token="));
    }

    @Test
    public void activityListShowsAllActivitiesAndOpensTheirDetail() throws Exception {
        backend(DATA);
        // An empty station argument lists the activities of every station, each with its status
        // label.
        Activity list = open(c -> YzActivityActivity.start(c, ""));
        waitFor(list, "冬日诗会");
        assertTrue(visibleTexts(list).containsAll(List.of("春季读书节", "进行中", "已结束")));
        tapRow(list.findViewById(R.id.rv_activity_list), 1);
        Activity detail = follow();
        assertTrue(visibleTexts(detail).contains("冬日诗会"));
        // The detail screen puts the activity's content into its web view through
        // loadDataWithBaseURL, so the content is checked there.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.wv_browser)).getLastLoadDataWithBaseURL().data.contains("围炉读诗"));
    }

    @Test
    public void activityDetailByIdShowsTheServersActivity() throws Exception {
        backend(DATA);
        // Opened by id alone, the screen fetches activity 1 from the backend.
        Activity detail = open(c -> YzActivityInfoActivity.start(c, 1L));
        waitFor(detail, "春季读书节");
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.wv_browser)).getLastLoadDataWithBaseURL().data.contains("读书送积分"));
    }
}
