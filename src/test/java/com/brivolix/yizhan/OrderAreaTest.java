/*
 * Runs the buying, order, refund, finance, address, settings and profile screens under Robolectric
 * against a backend seeded from DATA through as, which also stores the token and the matching
 * phone number. Screens are opened by their own start methods through open, and the screens they
 * start are taken with follow. The helpers row, confirm and type drive lists, alert dialogs and
 * text fields, and find reads stored records back by id. The asserts check both what the screens
 * show and how the stored orders, refunds, balances, addresses and users changed. Failure paths
 * are covered too: an unknown order number, bad address and amount input, a refund audited twice,
 * and a points payment the points no longer cover.
 */
package com.brivolix.yizhan;

import static com.brivolix.yizhan.AppHost.app;
import static com.brivolix.yizhan.AppHost.backend;
import static com.brivolix.yizhan.AppHost.click;
import static com.brivolix.yizhan.AppHost.follow;
import static com.brivolix.yizhan.AppHost.open;
import static com.brivolix.yizhan.AppHost.gallery;
import static com.brivolix.yizhan.AppHost.settle;
import static com.brivolix.yizhan.AppHost.toast;
import static com.brivolix.yizhan.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.brivolix.yizhan.browser.BrowserActivity;
import com.brivolix.yizhan.event.PayEvent;
import com.brivolix.yizhan.login.LoginActivity;
import com.brivolix.yizhan.order.OrderListActivity;
import com.brivolix.yizhan.order.bean.OrderRefund;
import com.brivolix.yizhan.order.buy.BuyGoodActivity;
import com.brivolix.yizhan.order.finance.FinanceInfoActivity;
import com.brivolix.yizhan.order.finance.cashout.CashOutActivity;
import com.brivolix.yizhan.order.info.OrderInfoActivity;
import com.brivolix.yizhan.order.payresult.PayResultActivity;
import com.brivolix.yizhan.order.refund.RefundActivity;
import com.brivolix.yizhan.order.refund.zz.ZZRefundActivity;
import com.brivolix.yizhan.order.sales.SalesActivity;
import com.brivolix.yizhan.order.zzrefund.ZZRefundListActivity;
import com.brivolix.yizhan.personal.ChangePwd.ChangePwdActivity;
import com.brivolix.yizhan.personal.ChangePwd.ChangePwdFragment;
import com.brivolix.yizhan.personal.PersonalActivity;
import com.brivolix.yizhan.setting.SettingActivity;
import com.brivolix.yizhan.setting.address.AddressActivity;
import com.brivolix.yizhan.setting.address.edit.EditAddressActivity;
import com.brivolix.yizhan.setting.privacy.PrivacyActivity;
import com.brivolix.yizhan.utils.MD5Util;
import com.brivolix.yizhan.utils.VersionUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meiqia.meiqiasdk.ChatActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import backend.Backend;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buying, orders, refunds, finance, addresses, settings and the profile, run as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class OrderAreaTest {

    /**
     * User 1 holds 150 points, and user 3 is the member of station 1. There are four orders. YZ1
     * is paid in points (payment 1, price 100). YZ2 is a postal order awaiting shipment, and YZ3
     * is a postal order already carrying tracking number YT1. YZ4 has refund 1 pending. User 3 has
     * 980.50 available and 300.00 frozen.
     */
    private static final String DATA = "{\"tokens\":{\"t-1\":1,\"t-3\":3},"
            + "\"users\":[{\"userId\":1,\"userName\":\"书香读者\",\"mobile\":\"13800000001\",\"userType\":\"0\",\"integral\":150},"
            + "{\"userId\":3,\"userName\":\"城南驿站\",\"mobile\":\"13800000003\",\"userType\":\"1\",\"integral\":0}],"
            + "\"stations\":[{\"stationId\":1,\"name\":\"城南驿站\",\"province\":\"福建省\",\"city\":\"福州市\",\"county\":\"仓山区\",\"address\":\"城南路18号\",\"customer\":\"0591-1\",\"memberId\":3}],"
            + "\"goods\":[{\"itemId\":1,\"itemType\":0,\"name\":\"乡土中国\",\"cover\":\"\",\"price\":28.00,\"integral\":100,\"stationId\":1}],"
            + "\"addresses\":[{\"addresId\":1,\"userId\":1,\"addressee\":\"张三\",\"phone\":\"13800000001\",\"address\":\"城南路20号\",\"isDefault\":1},"
            + "{\"addresId\":2,\"userId\":1,\"addressee\":\"李四\",\"phone\":\"13900000002\",\"address\":\"五一北路110号\",\"isDefault\":0}],"
            + "\"orders\":[{\"orderId\":1,\"orderNo\":\"YZ1\",\"orderType\":0,\"orderStatus\":0,\"payment\":1,\"price\":100,\"number\":1,\"itemId\":1,\"stationId\":1,\"userId\":1,\"buyTime\":\"2024-05-08 10:30:00\"},"
            + "{\"orderId\":2,\"orderNo\":\"YZ2\",\"orderType\":1,\"orderStatus\":0,\"payment\":0,\"payStatus\":1,\"price\":28.00,\"number\":2,\"itemId\":1,\"stationId\":1,\"userId\":1,\"buyTime\":\"2024-05-09 15:20:00\"},"
            + "{\"orderId\":3,\"orderNo\":\"YZ3\",\"orderType\":1,\"orderStatus\":2,\"payment\":0,\"payStatus\":1,\"price\":28.00,\"number\":1,\"itemId\":1,\"stationId\":1,\"userId\":1,\"buyTime\":\"2024-04-20 09:00:00\",\"nu\":\"YT1\",\"com\":\"yuantong\",\"comName\":\"圆通速递\"},"
            + "{\"orderId\":4,\"orderNo\":\"YZ4\",\"orderType\":0,\"orderStatus\":3,\"payment\":0,\"payStatus\":1,\"price\":28.00,\"number\":1,\"itemId\":1,\"stationId\":1,\"userId\":1,\"buyTime\":\"2024-05-02 11:00:00\"}],"
            + "\"orderRefunds\":[{\"refundId\":1,\"orderId\":4,\"refundFee\":28.00,\"refundDesc\":\"不想要了\",\"refundStatus\":0,\"createTime\":\"2024-05-03 08:45:00\"}],"
            + "\"expressTracks\":[{\"nu\":\"YT1\",\"com\":\"yuantong\",\"comName\":\"圆通速递\",\"data\":[{\"time\":\"2024-04-20 18:00:00\",\"context\":\"已揽收\"},{\"time\":\"2024-04-21 15:32:00\",\"context\":\"已签收\"}]}],"
            + "\"userMoneys\":[{\"userId\":3,\"total\":1280.50,\"money\":980.50,\"freezeMoney\":300.00,\"revenue\":980.50}],"
            + "\"moneyHistories\":[{\"userId\":3,\"money\":56.00,\"hs\":0,\"remarks\":\"订单收入\",\"createTime\":\"2024-05-09 15:20:00\"},"
            + "{\"userId\":3,\"money\":200.00,\"hs\":1,\"remarks\":\"提现到银行卡\",\"createTime\":\"2024-04-30 10:00:00\"}],"
            + "\"moneyApplies\":[{\"applyId\":1,\"userId\":3,\"applyMoney\":200.00,\"applyStatus\":1,\"reason\":\"已打款\",\"createTime\":\"2024-04-28 09:00:00\"},"
            + "{\"applyId\":2,\"userId\":3,\"applyMoney\":300.00,\"applyStatus\":0,\"createTime\":\"2024-05-10 16:20:00\"}]}";

    /** The stand-in with DATA, signed in with the token; answers it. */
    private static Backend as(String token) throws Exception {
        Backend backend = backend(DATA);
        SPUtils.getInstance().put("KEY_TOKEN", token);
        // The phone number follows the token: t-1 gets user 1's mobile and any other token gets
        // user 3's. Settings and the SMS code tests read it.
        SPUtils.getInstance().put("KEY_PHONE", token.equals("t-1") ? "13800000001" : "13800000003");
        return backend;
    }

    private static void waitFor(Activity a, String text) {
        settle(() -> visibleTexts(a).contains(text));
        // The assert message lists every visible text, so a timeout shows what the screen held.
        assertTrue(visibleTexts(a).toString(), visibleTexts(a).contains(text));
    }

    /**
     * Sets the text directly, with no key events; the screens read the field only when their
     * button is pressed.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The n-th row of the screen's list. */
    private static View row(Activity a, int n) {
        return row(a, R.id.recyclerView, n);
    }

    private static View row(Activity a, int id, int n) {
        RecyclerView list = a.findViewById(id);
        // Waits until the list has more than n children. Asking for row 1 therefore waits for at
        // least two rows.
        settle(() -> list.getChildCount() > n);
        return list.getChildAt(n);
    }

    /** Types into the dialog's own EditText (if any) and presses its OK button. */
    private static void confirm(String text) {
        // The latest alert dialog is taken. A null text skips typing, for dialogs with no field,
        // while an empty string is typed in order to test an empty entry.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (text != null) {
            ((EditText) shadowOf(dialog).getView()).setText(text);
        }
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * A linear scan that compares the key as a long. It answers null when no record matches, which
     * tests use to check deletions.
     */
    private static JsonObject find(Backend backend, String collection, String key, long id) {
        for (int i = 0; i < backend.collection(collection).size(); i++) {
            JsonObject o = backend.collection(collection).get(i).getAsJsonObject();
            if (o.get(key).getAsLong() == id) {
                return o;
            }
        }
        return null;
    }

    private static String started() {
        // Waits for a start, then peeks instead of taking it, so the Intent stays queued for a
        // later follow.
        settle(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).peekNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theOrderDetailShowsTheOrderItsStationAndPickUpCodeAndDialsOrChats() throws Exception {
        as("t-1");
        Activity info = open(c -> OrderInfoActivity.start(c, "YZ1", false));
        waitFor(info, "自提地址：城南路18号");
        // YZ1 is paid in points, so its price shows as "100 积分". Its status 0 as a pick-up order
        // reads "待取货".
        assertTrue(visibleTexts(info).toString(), visibleTexts(info).containsAll(List.of("乡土中国", "待取货", "订单编号：YZ1", "100 积分")));
        ImageView qr = info.findViewById(R.id.iv_qr);
        // The pick-up QR code is drawn after the order loads.
        settle(() -> qr.getDrawable() != null);
        assertNotNull(qr.getDrawable());
        click(info.findViewById(R.id.tv_contact));
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-0000-000", dial.getData().toString());
        click(info.findViewById(R.id.button_contact_zz));
        // The station chat opens the chat SDK's ChatActivity.
        assertEquals(ChatActivity.class.getName(), started());
    }

    @Test
    public void theStationMastersOrderListFiltersByTypeAndStatusAndOpensAnOrder() throws Exception {
        as("t-3");
        Activity list = open(c -> OrderListActivity.start(c, true));
        waitFor(list, "待取货");
        // As station master, user 3 first sees the two pick-up orders, YZ1 and YZ4.
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildCount());
        // Switching to postal orders lists YZ2 (status 0, "待发货") and YZ3.
        click(list.findViewById(R.id.radio_post));
        waitFor(list, "待发货");
        click(list.findViewById(R.id.layout_menu));
        click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_has_get));
        // The tv_has_get filter in the popup leaves one row, YZ3, whose orderStatus is 2.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildCount());
        assertFalse(visibleTexts(list).contains("待发货"));
        click(row(list, 0).findViewById(R.id.tv_order_detail));
        Activity info = follow();
        waitFor(info, "订单编号：YZ3");
    }

    @Test
    public void theStationMasterPostsAnOrderWithItsTrackingNumber() throws Exception {
        Backend backend = as("t-3");
        Activity info = open(c -> OrderInfoActivity.start(c, "YZ2", true));
        waitFor(info, "待发货");
        click(info.findViewById(R.id.button_confirm_send));
        // The tracking number is typed into the dialog. The stored order then gains nu YT1 and the
        // carrier name found in the expressTracks entry for YT1.
        confirm("YT1");
        waitFor(info, "待收货");
        assertEquals("确认成功", toast());
        JsonObject order = find(backend, "orders", "orderId", 2);
        assertEquals("YT1", order.get("nu").getAsString());
        assertEquals("圆通速递", order.get("comName").getAsString());
        // Once sent, the order shows "待收货" and the send button is hidden.
        assertEquals(View.GONE, info.findViewById(R.id.button_confirm_send).getVisibility());
    }

    @Test
    public void parcelTrackingShowsTheCarriersStepsNewestFirst() throws Exception {
        as("t-1");
        Activity info = open(c -> OrderInfoActivity.start(c, "YZ3", false));
        waitFor(info, "YT1");
        click(info.findViewById(R.id.tv_look_express));
        Activity express = follow();
        waitFor(express, "已签收");
        // DATA lists the steps oldest first, but the screen shows the 04-21 sign-off before the
        // 04-20 pick-up.
        assertEquals(List.of("物流公司：圆通速递", "快递单号：YT1", "已签收", "2024-04-21 15:32:00", "已揽收", "2024-04-20 18:00:00"),
                visibleTexts(express).subList(visibleTexts(express).indexOf("物流公司：圆通速递"), visibleTexts(express).size()));
    }

    @Test
    public void aRefundRequestSendsTheChosenReason() throws Exception {
        Backend backend = as("t-1");
        Activity refund = open(c -> RefundActivity.start(c, "YZ3"));
        // The station's customer number, 0591-1, shows once the order and its station have loaded.
        waitFor(refund, "0591-1");
        Spinner reasons = refund.findViewById(R.id.spinner_refund_desc);
        reasons.setSelection(1);
        click(refund.findViewById(R.id.button_submit));
        settle(refund::isFinishing);
        assertEquals("退货申请已提交，请耐心等待", toast());
        JsonObject request = find(backend, "orderRefunds", "orderId", 3);
        // The reason text at the spinner's position 1 is stored exactly as the refund's
        // refundDesc.
        assertEquals(reasons.getItemAtPosition(1).toString(), request.get("refundDesc").getAsString());
        assertEquals(0, request.get("refundStatus").getAsInt());
        // The new refund waits with status 0, and order 3 moves from orderStatus 2 to 4.
        assertEquals(4, find(backend, "orders", "orderId", 3).get("orderStatus").getAsInt());
    }

    @Test
    public void orderScreensWhoseOrderFailedToLoadIgnoreTheirButtons() throws Exception {
        as("t-3");
        // YZ404 is in no collection, so each of the three screens toasts "订单不存在" and has no order
        // loaded.
        Activity info = open(c -> OrderInfoActivity.start(c, "YZ404", false));
        settle(() -> "订单不存在".equals(toast()));
        click(info.findViewById(R.id.tv_copy));
        click(info.findViewById(R.id.tv_look_express));
        click(info.findViewById(R.id.button_confirm_send));
        Activity refund = open(c -> RefundActivity.start(c, "YZ404"));
        settle(() -> "订单不存在".equals(toast()));
        click(refund.findViewById(R.id.button_submit));
        // The audit screen takes the refund as an argument, so one is built from JSON instead of
        // being loaded.
        OrderRefund waiting = new Gson().fromJson("{\"orderNo\":\"YZ404\",\"refundDesc\":\"不想要了\",\"refundStatus\":0}", OrderRefund.class);
        Activity audit = open(c -> ZZRefundActivity.start(c, "YZ404", waiting));
        settle(() -> "订单不存在".equals(toast()));
        click(audit.findViewById(R.id.button_accept));
        confirm("同意");
        assertNull(shadowOf(app()).getNextStartedActivity());
        // None of the taps may start a screen or finish any of the three activities.
        assertFalse(info.isFinishing() || refund.isFinishing() || audit.isFinishing());
    }

    @Test
    public void theStationMasterAdoptsARefundFromTheAuditList() throws Exception {
        Backend backend = as("t-3");
        Activity list = open(c -> ZZRefundListActivity.start(c));
        waitFor(list, "买家申请退款");
        click(row(list, 0).findViewById(R.id.tv_refund));
        Activity audit = follow();
        waitFor(audit, "不想要了");
        click(audit.findViewById(R.id.button_accept));
        // Accepting with a remark shows a thank-you toast and dialog, but the screen stays open
        // until confirm(null) dismisses it.
        confirm("同意退款");
        settle(() -> "感谢您的提交，请耐心等待管理人员审核。".equals(toast()));
        assertFalse(audit.isFinishing());
        confirm(null);
        assertTrue(audit.isFinishing());
        // Accepting moves refund 1 from status 0 to 1.
        assertEquals(1, find(backend, "orderRefunds", "refundId", 1).get("refundStatus").getAsInt());
    }

    @Test
    public void financeShowsTheBalanceAndHistoryAndCashingOutFreezesTheAmount() throws Exception {
        Backend backend = as("t-3");
        Activity finance = open(c -> FinanceInfoActivity.start(c));
        waitFor(finance, "1280.50");
        // History entries with hs 0 show with "+" and those with hs 1 with "-".
        assertTrue(visibleTexts(finance).toString(), visibleTexts(finance).containsAll(List.of("订单收入", "+56.00", "提现到银行卡", "-200.00")));
        click(finance.findViewById(R.id.button_cash));
        Activity cash = follow();
        waitFor(cash, "980.50");
        // Cashing out 100.5 takes the available amount from 980.50 to 880.00, raises the frozen
        // amount from 300.00 to 400.50, and stores the application as id 3.
        type(cash, R.id.edit_cash_out, "100.5");
        click(cash.findViewById(R.id.btn_cash_out));
        settle(cash::isFinishing);
        assertEquals("提现成功，请耐心等待审核！", toast());
        JsonObject apply = find(backend, "moneyApplies", "applyId", 3);
        assertEquals("100.5", apply.get("applyMoney").getAsString());
        JsonObject account = find(backend, "userMoneys", "userId", 3);
        assertEquals("880.00", account.get("money").getAsString());
        assertEquals("400.50", account.get("freezeMoney").getAsString());
    }

    @Test
    public void cashOutRecordsShowEachApplicationsState() throws Exception {
        as("t-3");
        Activity cash = open(c -> CashOutActivity.start(c));
        click(cash.findViewById(R.id.btn_detail));
        Activity records = follow();
        waitFor(records, "审核中");
        // Newest first: application 2 is pending ("审核中") with no reason, shown as a blank text.
        // Application 1 (status 1) reads "提现成功" with its reason "已打款".
        assertEquals(List.of("300.00", "审核中", "2024-05-10 16:20:00", " ", "200.00", "提现成功", "2024-04-28 09:00:00", "已打款"),
                visibleTexts(records).subList(visibleTexts(records).indexOf("300.00"), visibleTexts(records).size()));
    }

    @Test
    public void salesShowTheTotalsAndTheMonthThePickerHandsOver() throws Exception {
        as("t-3");
        Activity sales = open(c -> SalesActivity.start(c));
        // Station 1 has paid orders YZ2 (28.00 × 2 = 56.00), YZ3 (28.00) and YZ4 (28.00), which
        // total ¥112.00 over three orders. YZ1 has no payStatus.
        waitFor(sales, "¥112.00");
        // Before a month is picked, the listing shows "暂无记录" and "0笔".
        assertTrue(visibleTexts(sales).toString(), visibleTexts(sales).containsAll(List.of("3", "暂无记录", "0笔")));
        click(sales.findViewById(R.id.layout_time_select));
        // The two NumberPicker wheels, for year and month, are reached through the dialog's
        // content view. The path is child 0, then child 1.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(2024);
        ((NumberPicker) wheels.getChildAt(1)).setValue(5);
        // The confirm button is found by its text "确定" among the dialog's touchable views.
        for (View v : ShadowDialog.getLatestDialog().getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals("确定")) {
                click(v);
            }
        }
        waitFor(sales, "2024-05");
        waitFor(sales, "¥84.00");
        // May 2024 holds YZ2 (posted, ×2, 56.00) and YZ4 (pick-up, ×1, 28.00), so ¥84.00 over two
        // orders.
        assertTrue(visibleTexts(sales).toString(), visibleTexts(sales).containsAll(List.of("2笔", "乡土中国 ×2", "56.00", "邮寄", "乡土中国 ×1", "自提")));
    }

    @Test
    public void settingsShowTheVersionAndAccountOpenTheAgreementsAndResetPermissionFlags() throws Exception {
        as("t-1");
        // A permission flag is planted so the reset can be shown to remove its key.
        SPUtils.getInstance().put(Manifest.permission_group.CAMERA, true);
        Activity settings = open(c -> SettingActivity.start(c));
        assertTrue(visibleTexts(settings).toString(), visibleTexts(settings).containsAll(
                List.of("v" + VersionUtil.getAppVersionName(app()), "13800000001")));
        click(settings.findViewById(R.id.item_view_version));
        assertEquals("已是最新版本", toast());
        click(settings.findViewById(R.id.item_view_user_agreen));
        assertEquals(BrowserActivity.class.getName(), started());
        click(settings.findViewById(R.id.item_view_clear_permission));
        confirm(null);
        assertFalse(SPUtils.getInstance().contains(Manifest.permission_group.CAMERA));
    }

    @Test
    public void loggingOutClearsTheTokenAndShowsTheSignIn() throws Exception {
        as("t-1");
        Activity settings = open(c -> SettingActivity.start(c));
        click(settings.findViewById(R.id.button_login_out));
        assertEquals(LoginActivity.class.getName(), started());
        // Logging out leaves the stored token as an empty string.
        assertEquals("", SPUtils.getInstance().getString("KEY_TOKEN"));
    }

    @Test
    public void deletingTheAccountRemovesItAndSignsOut() throws Exception {
        Backend backend = as("t-1");
        Activity settings = open(c -> SettingActivity.start(c));
        click(settings.findViewById(R.id.item_view_bye));
        confirm(null);
        assertEquals(LoginActivity.class.getName(), started());
        assertNull(backend.user("13800000001"));
        // Both addresses in DATA belonged to user 1, so deleting the account empties the
        // collection.
        assertEquals(0, backend.collection("addresses").size());
        assertEquals("", SPUtils.getInstance().getString("KEY_TOKEN"));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theAddressListSetsTheDefaultAndDeletes() throws Exception {
        Backend backend = as("t-1");
        Activity settings = open(c -> SettingActivity.start(c));
        click(settings.findViewById(R.id.item_view_address));
        Activity list = follow();
        waitFor(list, "五一北路110号");
        // Row 1 is address 2, for 李四. Choosing it as default must clear address 1's flag on the
        // server.
        click(row(list, 1).findViewById(R.id.radio_default));
        settle(() -> find(backend, "addresses", "addresId", 2).get("isDefault").getAsInt() == 1);
        assertEquals(0, find(backend, "addresses", "addresId", 1).get("isDefault").getAsInt());
        // Once refreshed, the new default is listed first, so row 0 turns into 李四.
        settle(() -> ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString().equals("李四"));
        // Row 1 is now 张三's address 1, the one deleted here.
        click(row(list, 1).findViewById(R.id.tv_delete));
        settle(() -> backend.collection("addresses").size() == 1);
        assertNull(find(backend, "addresses", "addresId", 1));
        settle(() -> !visibleTexts(list).contains("张三"));
        assertFalse(visibleTexts(list).contains("张三"));
    }

    @Test
    public void addingAndEditingAnAddressSavesIt() throws Exception {
        Backend backend = as("t-1");
        Activity list = open(c -> AddressActivity.start(c));
        click(list.findViewById(R.id.button_new_address));
        Activity edit = follow();
        waitFor(edit, "新增收货地址");
        type(edit, R.id.edit_name, "王五");
        type(edit, R.id.edit_phone, "13700000003");
        type(edit, R.id.edit_address, "城南路1号");
        ((Switch) edit.findViewById(R.id.switch_is_default)).setChecked(true);
        click(edit.findViewById(R.id.button_save));
        settle(edit::isFinishing);
        assertEquals("保存成功", toast());
        assertEquals(1, find(backend, "addresses", "addresId", 3).get("isDefault").getAsInt());
        assertEquals(0, find(backend, "addresses", "addresId", 1).get("isDefault").getAsInt());

        list = open(c -> AddressActivity.start(c));
        waitFor(list, "王五");
        // Row 0 is 王五's address, listed first as the default.
        click(row(list, 0).findViewById(R.id.iv_edit));
        edit = follow();
        waitFor(edit, "编辑收货地址");
        // The editor opens filled with the stored address.
        assertEquals("城南路1号", ((EditText) edit.findViewById(R.id.edit_address)).getText().toString());
        type(edit, R.id.edit_address, "城南路2号");
        click(edit.findViewById(R.id.button_save));
        settle(edit::isFinishing);
        assertEquals("城南路2号", find(backend, "addresses", "addresId", 3).get("address").getAsString());
    }

    @Test
    public void anAddressChosenFromTheListIsTheOneAPostOrderGoesTo() throws Exception {
        Backend backend = as("t-1");
        Activity buy = open(c -> BuyGoodActivity.start(c, 1L));
        // The buy screen shows user 1's 150 points.
        waitFor(buy, "150积分");
        click(buy.findViewById(R.id.radio_post));
        click(buy.findViewById(R.id.tv_edit_address));
        Activity list = follow();
        waitFor(list, "李四");
        click(row(list, 1));
        // Tapping a row picks that address and closes the list at once.
        assertTrue(list.isFinishing());
        waitFor(buy, "五一北路110号");
        click(buy.findViewById(R.id.tv_pay));
        settle(() -> backend.collection("orders").size() == 5);
        // The fifth order stores the chosen address 2, not default address 1.
        assertEquals(2, find(backend, "orders", "orderId", 5).getAsJsonObject("address").get("addresId").getAsInt());
    }

    @Test
    public void privacyAndPasswordScreensWorkWhenStarted() throws Exception {
        Backend backend = as("t-1");
        Activity privacy = open(c -> PrivacyActivity.start(c));
        WebView page = privacy.findViewById(R.id.wv_browser);
        assertEquals(app().getString(R.string.privacy_url), shadowOf(page).getLastLoadedUrl());

        Activity pwd = open(c -> ChangePwdActivity.start(c, ChangePwdFragment.CHANGE_FRAGMENT));
        click(pwd.findViewById(R.id.button_send_sms));
        // The Send tap requests a code for the number in KEY_PHONE. The test reads that code back
        // from the backend.
        settle(() -> backend.smsCode("13800000001") != null);
        type(pwd, R.id.sms_edit_view, backend.smsCode("13800000001"));
        type(pwd, R.id.edit_pwd, "read2024");
        click(pwd.findViewById(R.id.button_complete));
        settle(pwd::isFinishing);
        assertEquals("密码重置成功", toast());
        // The stored password is MD5Util.MD5Encode of the new password, with a null second
        // argument.
        assertEquals(MD5Util.MD5Encode("read2024", null), backend.user("13800000001").get("password").getAsString());
    }

    @Test
    public void addressChecksRefuseMissingFieldsAndABadPhone() throws Exception {
        Backend backend = as("t-1");
        Activity edit = open(c -> EditAddressActivity.start(c, null));
        // Checks run in order: name, phone, address, then phone format, and each step fills one
        // more field. "1370000" has seven digits, so it fails only the final format check.
        String[][] steps = {{"", "", "", "收货人不能为空!"}, {"王五", "", "", "手机号码不能为空!"},
                {"王五", "1370000", "", "请输入详细地址!"}, {"王五", "1370000", "城南路1号", "手机号码格式不正确"}};
        for (String[] step : steps) {
            type(edit, R.id.edit_name, step[0]);
            type(edit, R.id.edit_phone, step[1]);
            type(edit, R.id.edit_address, step[2]);
            click(edit.findViewById(R.id.button_save));
            settle(() -> step[3].equals(toast()));
            assertEquals(step[3], toast());
        }
        assertFalse(edit.isFinishing());
        // None of the attempts saved anything, so DATA's two addresses remain.
        assertEquals(2, backend.collection("addresses").size());
    }

    @Test
    public void cashOutChecksTheAmount() throws Exception {
        Backend backend = as("t-3");
        Activity cash = open(c -> CashOutActivity.start(c));
        waitFor(cash, "980.50");
        // Refused amounts: empty, non-numeric "12元", zero, three decimals, and 980.51, one cent
        // over the 980.50 available.
        String[][] steps = {{"", "请输入正确的金额"}, {"12元", "请输入正确的金额"}, {"0", "请输入正确的金额"},
                {"1.234", "请输入正确的金额"}, {"980.51", "提现金额超过可提金额"}};
        for (String[] step : steps) {
            // The toast is reset so that the wait ends only on this attempt's own toast.
            ShadowToast.reset();
            type(cash, R.id.edit_cash_out, step[0]);
            click(cash.findViewById(R.id.btn_cash_out));
            settle(() -> toast() != null);
            assertEquals(step[0], step[1], toast());
        }
        click(cash.findViewById(R.id.tv_all_cash));
        // The "all" link fills the available amount as "980.5", without a trailing zero.
        assertEquals("980.5", ((EditText) cash.findViewById(R.id.edit_cash_out)).getText().toString());
        // No refused attempt created an application.
        assertEquals(2, backend.collection("moneyApplies").size());
    }

    @Test
    public void aRefundIsAuditedOnceByItsStationAndARefusalRestoresTheOrder() throws Exception {
        Backend backend = as("t-3");
        OrderRefund waiting = new Gson().fromJson("{\"orderNo\":\"YZ4\",\"refundDesc\":\"不想要了\",\"refundStatus\":0}", OrderRefund.class);
        Activity audit = open(c -> ZZRefundActivity.start(c, "YZ4", waiting));
        waitFor(audit, "不想要了");
        click(audit.findViewById(R.id.button_reject));
        // An empty remark is refused before any request is sent.
        confirm("");
        assertEquals("请输入备注信息", toast());
        click(audit.findViewById(R.id.button_reject));
        confirm("商品已拆封");
        settle(() -> "感谢您的提交，请耐心等待管理人员审核。".equals(toast()));
        confirm(null);
        // Refusing sets refund 1 to status 4 and returns order 4 from orderStatus 3 to 1.
        assertEquals(4, find(backend, "orderRefunds", "refundId", 1).get("refundStatus").getAsInt());
        assertEquals(1, find(backend, "orders", "orderId", 4).get("orderStatus").getAsInt());
        Activity list = open(c -> ZZRefundListActivity.start(c));
        waitFor(list, "退款被拒绝");
        // A refused refund no longer offers the audit link in the list.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_refund).getVisibility());

        // The same waiting refund is passed again, but the server has nothing pending, so the
        // accept is refused and the status stays 4.
        audit = open(c -> ZZRefundActivity.start(c, "YZ4", waiting));
        waitFor(audit, "不想要了");
        click(audit.findViewById(R.id.button_accept));
        confirm("同意");
        settle(() -> "没有待审核的退款".equals(toast()));
        assertEquals("没有待审核的退款", toast());
        assertEquals(4, find(backend, "orderRefunds", "refundId", 1).get("refundStatus").getAsInt());
    }

    @Test
    public void theProfileUploadsTheAvatarPickedAndCroppedAndSavesTheNickname() throws Exception {
        Backend backend = as("t-1");
        Path storage = Files.createTempDirectory("storage");
        File photo = Files.copy(Path.of("src/main/res/mipmap-xxhdpi/ic_launcher.png"), storage.resolve("a.png")).toFile();
        // The launcher icon is copied to a temporary folder and handed to gallery(), so the picker
        // has a picture to list.
        gallery(photo);
        Activity personal = open(c -> PersonalActivity.start(c));
        click(personal.findViewById(R.id.iv_cover));
        Activity picker = follow();
        // Row 0 is the camera tile.
        View picture = row(picker, com.luck.picture.lib.R.id.recycler, 1);
        click(picture.findViewById(com.luck.picture.lib.R.id.btnCheck));
        // Completing the pick leads on to cropping and upload, and the stored avatar appears once
        // the upload has finished.
        click(picker.findViewById(com.luck.picture.lib.R.id.ps_complete_select));
        settle(() -> backend.user("13800000001").has("avatar"));
        // The compressor's copy of the picture is what is sent, and the server keeps it.
        try (InputStream uploaded = new URL(backend.user("13800000001").get("avatar").getAsString()).openStream()) {
            // The stored avatar URL must serve a non-empty file.
            assertTrue(uploaded.readAllBytes().length > 0);
        }

        click(personal.findViewById(R.id.item_view_nick));
        Activity nick = follow();
        type(nick, R.id.edit_nick_name, "小书虫");
        click(nick.findViewById(R.id.button_save));
        settle(nick::isFinishing);
        assertEquals("小书虫", backend.user("13800000001").get("userName").getAsString());
        // A freshly opened profile screen must show the new nickname, which it loads from the
        // server.
        waitFor(open(c -> PersonalActivity.start(c)), "小书虫");
    }

    @Test
    public void buyingWithPointsPaysFromThePointsAndOpensTheOrder() throws Exception {
        Backend backend = as("t-1");
        Activity buy = open(c -> BuyGoodActivity.start(c, 1L));
        waitFor(buy, "150积分");
        // The station address is shown joined as province, city, county and street.
        assertTrue(visibleTexts(buy).toString(), visibleTexts(buy).contains("福建省福州市仓山区城南路18号"));
        click(buy.findViewById(R.id.radio_jf_pay));
        waitFor(buy, "100");
        click(buy.findViewById(R.id.iv_jia));
        // Plus leaves the count at 1: two items would cost 200 points, more than the 150 held.
        assertEquals("1", ((TextView) buy.findViewById(R.id.tv_count)).getText().toString());
        click(buy.findViewById(R.id.tv_pay));
        assertEquals(OrderInfoActivity.class.getName(), started());
        assertEquals("支付成功", toast());
        // Paying one item costs 100 points: 150 - 100 = 50.
        assertEquals(50, backend.user("13800000001").get("integral").getAsInt());
        JsonObject order = find(backend, "orders", "orderId", 5);
        assertEquals(1, order.get("payStatus").getAsInt());
        // The new order is stored as paid and as a pick-up order (orderType 0).
        assertEquals(0, order.get("orderType").getAsInt());
        Activity info = follow();
        waitFor(info, "订单编号：" + order.get("orderNo").getAsString());
    }

    @Test
    public void theServerRefusesAPointsPaymentThePointsNoLongerCover() throws Exception {
        Backend backend = as("t-1");
        Activity first = open(c -> BuyGoodActivity.start(c, 1L));
        // Both screens are opened on one backend before either pays, so both show the 150 points.
        Activity second = open(c -> BuyGoodActivity.start(c, 1L));
        waitFor(second, "150积分");
        // The first payment succeeds (150 to 50). The second needs 100 of the remaining 50 and is
        // refused.
        for (Activity buy : List.of(first, second)) {
            click(buy.findViewById(R.id.radio_jf_pay));
            click(buy.findViewById(R.id.tv_pay));
        }
        settle(() -> "积分不足".equals(toast()));
        assertEquals("积分不足", toast());
        assertEquals(5, backend.collection("orders").size());
        assertEquals(50, backend.user("13800000001").get("integral").getAsInt());
        // Only one new order exists, and the refused screen stays open.
        assertFalse(second.isFinishing());
    }

    @Test
    public void buyingWithWeChatLeavesAnUnpaidOrderThatThePayResultLeadsTo() throws Exception {
        Backend backend = as("t-1");
        Activity buy = open(c -> BuyGoodActivity.start(c, 1L));
        waitFor(buy, "150积分");
        click(buy.findViewById(R.id.radio_post));
        // Choosing postal delivery shows user 1's default address 1.
        waitFor(buy, "城南路20号");
        buy.findViewById(R.id.tv_pay).performClick();
        // The pay button is disabled immediately on tap, before any request answers.
        assertFalse(buy.findViewById(R.id.tv_pay).isEnabled());
        settle(() -> backend.collection("orders").size() == 5);
        settle(() -> "您还未安装微信客户端".equals(toast()));
        assertEquals("您还未安装微信客户端", toast());
        JsonObject order = find(backend, "orders", "orderId", 5);
        // The order is created before payment, so it stays unpaid (payStatus 0) with address 1
        // attached.
        assertEquals(0, order.get("payStatus").getAsInt());
        assertEquals("城南路20号", order.getAsJsonObject("address").get("address").getAsString());

        // What WeChat's callback screen posts when the user has paid there.
        EventBus.getDefault().post(new PayEvent(0));
        Activity result = follow();
        assertTrue(result instanceof PayResultActivity);
        // The pay event opens PayResultActivity and finishes the buy screen.
        assertTrue(buy.isFinishing());
        click(result.findViewById(R.id.button_look_order));
        Activity info = follow();
        waitFor(info, "订单编号：" + order.get("orderNo").getAsString());
        // The paid postal order shows as "待发货".
        waitFor(info, "待发货");
    }
}
