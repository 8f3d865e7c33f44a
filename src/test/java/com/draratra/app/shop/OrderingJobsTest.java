/*
 * Robolectric tests that drive the shop's checkout screens against a stub server signed in as one
 * user, checking shown prices, toasts and the order rows the server records. Each test opens
 * screens through the Ui helpers and the cart and detail helpers shared from ShopJobsTest, types
 * into and clicks views by id, then reads or edits the stub server's tables directly. The private
 * helpers keep the order the screens need: checkout and book open a confirm screen, pickDay and
 * pickToday work its date pickers, participants picks contacts, and weChatAnswers hands a payment
 * response to the WeChat entry screen. Without WeChat installed, submit toasts but still posts the
 * order and opens its detail.
 */
package com.draratra.app.shop;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.draratra.app.Outside;
import com.draratra.app.Ui;
import com.draratra.app.android.wxapi.WXPayEntryActivity;
import com.draratra.app.ui.commodity.ChangePhoneActivity;
import com.draratra.app.ui.commodity.CommodityDetailActivity;
import com.draratra.app.ui.commodity.ConfirmOrderActivity;
import com.draratra.app.ui.commodity.ShoppingCartActivity;
import com.draratra.app.ui.commodity.WLConfirmOrderActivity;
import com.draratra.app.ui.order.OrderDetailActivity;
import com.draratra.app.ui.order.PaySuccessActivity;
import com.draratra.app.ui.order.WLOrderDetailActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import stubserver.StubServer;

import static com.draratra.app.shop.ShopJobsTest.cart;
import static com.draratra.app.shop.ShopJobsTest.clickRow;
import static com.draratra.app.shop.ShopJobsTest.clickTag;
import static com.draratra.app.shop.ShopJobsTest.detail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ordering physical goods and services, the order's phone, WeChat's payment answer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OrderingJobsTest {

    /**
     * Reassigned before each test; tests edit its tables (users, goods, cart, addresses, orders)
     * before opening screens and read them afterwards.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test's screens talk to this server as the same signed-in
        // user.
        server = Ui.signedIn("token-user1");
    }

    @Test
    public void orderPhysicalGoods() throws Exception {
        ShoppingCartActivity cart = cart();
        // The confirm screen starts on the address shown as 李明; choosing the 王芳 row in the address
        // list replaces it on the still-open confirm screen.
        WLConfirmOrderActivity confirm = (WLConfirmOrderActivity) Ui.open(cart, "tv_cash");
        assertEquals("李明", Ui.text(confirm, "tv_name"));
        Activity addresses = Ui.open(confirm, "rl_address");
        clickRow(Ui.view(addresses, "rv_address_list"), "tv_name", "王芳");
        assertEquals("王芳", Ui.text(confirm, "tv_name"));
        Ui.type(confirm, "cet_remark", "工作日送货");
        // cb_check turns the points deduction on, changing both the discount label and the total.
        Ui.click(confirm, "cb_check");
        assertEquals("15元", Ui.text(confirm, "tv_discount"));
        assertEquals("¥ 279.0", Ui.text(confirm, "tv_total_price"));

        // Submitting while WeChat is absent only toasts, yet the order is still posted and its
        // detail opened, as the asserts below show.
        assertEquals("未安装微信，请安装后重试", Ui.toastOf(confirm, "tv_submit"));
        assertEquals(WLOrderDetailActivity.class, Ui.next(confirm).getClass());
        JSONObject order = Ui.last(server, "orders");
        // Stays "1" because nothing was paid; the zero-total and paid tests below end with "2".
        assertEquals("1", order.getString("state"));
        assertEquals("王芳", order.getString("consignee"));
        assertEquals("工作日送货", order.getString("remark"));
        assertEquals(279.0, order.getDoubleValue("sumPrice"), 0);
        // Checkout empties the server cart, and the cart screen, still open underneath, refreshes
        // to no rows, zero total and a zero count.
        assertEquals(0, server.table("cart").size());
        assertEquals(0, ((RecyclerView) Ui.view(cart, "rv_goods")).getAdapter().getItemCount());
        assertEquals("¥ 0.0", Ui.text(cart, "tv_total_price"));
        assertEquals("结算(0)", Ui.text(cart, "tv_cash"));
    }

    @Test
    public void wlConfirm_needsAnAddressAndPricesInDecimal() throws Exception {
        // 19.9 × 3 + 0.2 in decimal is 59.9; points cover at most floor(59.7) - 1 = 58 yuan of the
        // goods that take them.
        ((JSONObject) server.table("users").get(0)).put("draratraCount", "10000");
        priceOf(3011, 19.9);
        priceOf(3021, 0.2);
        ((JSONObject) server.table("cart").get(0)).put("goodsNum", 3);
        WLConfirmOrderActivity confirm = checkout();
        assertEquals("¥ 59.9", Ui.text(confirm, "tv_total_price"));
        Ui.click(confirm, "cb_check");
        assertEquals("58元", Ui.text(confirm, "tv_discount"));
        // 59.9 - 58 = 1.9 once the deduction is on.
        assertEquals("¥ 1.9", Ui.text(confirm, "tv_total_price"));

        // With no addresses left, the freshly opened confirm screen has none to fill in; submit is
        // refused and the unchanged order count proves nothing was posted.
        server.table("addresses").clear();
        int orders = server.table("orders").size();
        confirm = checkout();
        assertEquals("您还未填写收货地址", Ui.toastOf(confirm, "tv_submit"));
        assertEquals(orders, server.table("orders").size());
    }

    @Test
    public void bookServiceCommodity() throws Exception {
        // With isUsecaozi set to "1" on goods 309, cb_check below takes 15 off: 1285.0 becomes
        // 1270.0.
        Ui.row(server, "goods", 309).put("isUsecaozi", "1");
        ConfirmOrderActivity confirm = book("张家界三日游");
        pickToday(confirm);
        assertEquals("¥ 1280.0", Ui.text(confirm, "tv_xl_total_price"));
        clickRow(Ui.view(confirm, "rv_bx"), "tv_name", "旅游意外险 基础款");
        // The basic insurance for one participant adds 5.0, giving 1280.0 + 5.0 = 1285.0.
        participants(confirm, "王芳");
        assertEquals("¥ 1285.0", Ui.text(confirm, "tv_xl_total_price"));
        Ui.click(confirm, "cb_check");
        assertEquals("¥ 1270.0", Ui.text(confirm, "tv_xl_total_price"));

        assertEquals("未安装微信，请安装后重试", Ui.toastOf(confirm, "tv_submit"));
        assertEquals(OrderDetailActivity.class, Ui.next(confirm).getClass());
        JSONObject order = Ui.last(server, "orders");
        assertEquals(1270.0, order.getDoubleValue("sumPrice"), 0);
        assertEquals("王芳", order.getString("insuredNames"));
        assertEquals("1", order.getString("state"));

        // Two nights in a homestay room: the order keeps and shows its own dates.
        ConfirmOrderActivity room = reserveRoom();
        // Check-in tomorrow and check-out two days later, so the picker reports 2 nights.
        LocalDate in = LocalDate.now().plusDays(1), out = in.plusDays(2);
        pickDay(room, in);
        pickDay(room, out);
        Ui.click(room, "tv_ok");
        assertEquals("总计：2晚", Ui.text(room, "tv_day_num"));
        Ui.click(room, "tv_submit");
        Activity stay = Ui.next(room);
        DateTimeFormatter slash = DateTimeFormatter.ofPattern("yyyy/MM/dd");
        assertEquals("入住/离店时间：" + in.format(slash) + "-" + out.format(slash), Ui.text(stay, "tv_expiration_date"));
    }

    @Test
    public void rentPicker_newStartAfterARangeBooksOneDay() throws Exception {
        // isDate 2 switches goods 309 to the rent picker this test is about.
        Ui.row(server, "goods", 309).put("isDate", 2);
        ConfirmOrderActivity rent = book("张家界三日游");
        LocalDate day = LocalDate.now().plusDays(1);
        pickDay(rent, day);
        pickDay(rent, day.plusDays(2));
        // A third tap after a complete range starts a new selection on that day alone, so OK books
        // one day and the price stays at the single-day 1280.0.
        pickDay(rent, day.plusDays(4));
        Ui.click(rent, "tv_ok");
        assertEquals("总计：1天", Ui.text(rent, "tv_day_num"));
        participants(rent, "王芳");
        assertEquals("¥ 1280.0", Ui.text(rent, "tv_xl_total_price"));
    }

    @Test
    public void datePickers_refuseARangeOverASoldOutDayInALaterMonth() throws Exception {
        // soldOut is the first day of next month, so pickDay must find it in the following month's
        // grid; both the homestay (307) and the tour (309) get 10 booked on it.
        LocalDate start = LocalDate.now().plusDays(1), soldOut = start.plusMonths(1).withDayOfMonth(1);
        for (int id : new int[] {307, 309}) {
            JSONObject booked = new JSONObject();
            booked.put(soldOut.toString(), 10);
            Ui.row(server, "goods", id).put("dayBooked", booked);
        }
        ConfirmOrderActivity room = reserveRoom();
        pickDay(room, start);
        // The range from tomorrow to the day after soldOut spans it, so the picker refuses with a
        // toast and leaves the start date at "--".
        pickDay(room, soldOut.plusDays(1));
        assertEquals("您选择的日期中有不可用日期", Ui.toast());
        assertEquals("--", Ui.text(room, "tv_startDate"));

        Ui.row(server, "goods", 309).put("isDate", 2);
        ConfirmOrderActivity rent = book("张家界三日游");
        pickDay(rent, start);
        pickDay(rent, soldOut.plusDays(1));
        // The rent picker refuses the same span, again leaving the start date unset.
        assertEquals("--", Ui.text(rent, "tv_startDate"));
    }

    @Test
    public void zeroTotalEnrollsWithoutPaying() throws Exception {
        // A zero-priced activity: its button reads 立即报名, and submit enrols with state "2" without
        // going through WeChat.
        CommodityDetailActivity detail = detail("周末亲子徒步活动报名");
        assertEquals("立即报名", Ui.text(detail, "tv_go_buy"));
        Ui.click(detail, "tv_go_buy");
        clickTag(detail, 0);
        ConfirmOrderActivity confirm = (ConfirmOrderActivity) Ui.open(detail, "tv_sure");
        // Submitting before any participant is chosen is refused.
        assertEquals("请选择参与人", Ui.toastOf(confirm, "tv_submit"));
        participants(confirm, "李小宝");

        assertEquals("报名成功", Ui.toastOf(confirm, "tv_submit"));
        assertEquals(OrderDetailActivity.class, Ui.next(confirm).getClass());
        assertEquals("2", Ui.last(server, "orders").getString("state"));
    }

    @Test
    public void confirmOrder_submitChecksDatesAndInsured() throws Exception {
        int orders = server.table("orders").size();
        ConfirmOrderActivity tour = book("张家界三日游");
        // tv_cancel closes the departure picker with no date, so submit is refused until
        // rl_start_xl reopens it and a day is picked.
        Ui.click(tour, "tv_cancel");
        assertEquals("请选择出发日期", Ui.toastOf(tour, "tv_submit"));
        Ui.click(tour, "rl_start_xl");
        pickToday(tour);
        clickRow(Ui.view(tour, "rv_bx"), "tv_name", "旅游意外险 基础款");
        assertEquals("请选择投保人", Ui.toastOf(tour, "tv_submit"));

        // The room screen refuses a submit without check-in dates; neither screen posted an order,
        // so the count is unchanged.
        ConfirmOrderActivity room = reserveRoom();
        Ui.click(room, "tv_cancel");
        assertEquals("您未选择入住日期", Ui.toastOf(room, "tv_submit"));
        assertEquals(orders, server.table("orders").size());
    }

    @Test
    public void confirmOrder_acceptChoosesTheFirstPlan() throws Exception {
        ConfirmOrderActivity tour = book("张家界三日游");
        pickToday(tour);
        // tv_accept takes the first insurance plan, which costs the same 5.0 as choosing the basic
        // plan by hand.
        Ui.click(tour, "tv_accept");
        participants(tour, "王芳");
        assertEquals("¥ 1285.0", Ui.text(tour, "tv_xl_total_price"));

        assertEquals("未安装微信，请安装后重试", Ui.toastOf(tour, "tv_submit"));
        JSONObject order = Ui.last(server, "orders");
        assertEquals("王芳", order.getString("insuredNames"));
        assertEquals(5.0, order.getDoubleValue("insurancePrice"), 0);
        assertEquals(1285.0, order.getDoubleValue("sumPrice"), 0);
    }

    @Test
    public void invoice_checksItsFields() throws Exception {
        ConfirmOrderActivity tour = book("张家界三日游");
        Ui.click(tour, "tv_cancel");
        clickRow(Ui.view(tour, "rv_bx"), "tv_name", "旅游意外险 基础款");
        Ui.click(tour, "ll_invoices");
        Ui.click(tour, "tv_mx");
        Ui.click(tour, "tv_company");
        // Each row names the field to type into (null means type nothing), the text, and the toast
        // tv_sure must show next; the rows run in order, each filling or correcting the field the
        // previous toast asked for, and earlier entries stay in place.
        String[][] steps = {
                {null, null, "您还未填写公司名称"},
                {"cet_company_name", "青禾文旅", "您还未填写纳税人识别号"},
                {"cet_invoices_code", "91430100MA4L000000", "您还未填写收票人手机号"},
                {"cet_phone", "12345", "请填写正确的手机号"},
                {"cet_phone", "13800000001", "您还未填写收票人邮箱"},
                {"cet_email", "walker", "请填写正确的邮箱"},
        };
        for (String[] step : steps) {
            if (step[0] != null) {
                Ui.type(tour, step[0], step[1]);
            }
            assertEquals(step[2], Ui.toastOf(tour, "tv_sure"));
        }
        Ui.type(tour, "cet_email", "walker@example.com");
        Ui.click(tour, "tv_sure");
        // With a valid email tv_sure accepts, and the summary shows a company invoice.
        assertEquals("普通发票（单位）", Ui.text(tour, "tv_invoices_info"));
    }

    @Test
    public void changeOrderContactPhone() throws Exception {
        ConfirmOrderActivity confirm = book("岳麓山索道往返票");
        assertEquals("13800000001", Ui.text(confirm, "tv_mobile"));
        Ui.click(confirm, "tv_mobile");
        // Peeked, not taken, and kept so the change screen's result can be delivered back to this
        // exact request at the end.
        Intent started = shadowOf(confirm).peekNextStartedActivityForResult().intent;
        ChangePhoneActivity change = (ChangePhoneActivity) Ui.next(confirm);
        assertEquals("请输入新手机号", Ui.toastOf(change, "submitBth"));
        Ui.field(change, "newPhoneFv", "13800000009");
        assertEquals("请输入验证码", Ui.toastOf(change, "submitBth"));
        // Tapping countDownBth inside codeFv sends a code for the number just entered; the stub
        // server keeps it under that number in smsCodes, read back two lines below.
        Ui.tap(Ui.view(change, "codeFv"), "countDownBth");
        Ui.field(change, "codeFv", "000000");
        assertEquals("验证码不正确，请重试", Ui.toastOf(change, "submitBth"));
        Ui.field(change, "codeFv", server.db.getJSONObject("smsCodes").getString("13800000009"));

        assertEquals("修改手机号成功", Ui.toastOf(change, "submitBth"));
        assertTrue(change.isFinishing());
        // Robolectric does not pass results between activities by itself, so the change screen's
        // result code and intent are handed to the confirm screen here.
        shadowOf(confirm).receiveResult(started, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals("13800000009", Ui.text(confirm, "tv_mobile"));
    }

    @Test
    public void finishWeChatPayment() throws Exception {
        // With WeChat present, submit launches com.tencent.mm instead of showing the not-installed
        // toast.
        Outside.installWeChat();
        ConfirmOrderActivity confirm = book("岳麓山索道往返票");
        Ui.click(confirm, "tv_submit");
        assertEquals("com.tencent.mm", shadowOf(confirm).getNextStartedActivity().getComponent().getPackageName());
        JSONObject order = Ui.last(server, "orders");

        // WeChat answers that the payment went through; its notice reaches the server.
        server.paid(order.getString("id"));
        // ERR_OK is the answer for a completed payment.
        Activity entry = weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功", Ui.toast());
        assertTrue(entry.isFinishing());
        // Success finishes both the entry screen and the confirm screen behind it.
        assertTrue(confirm.isFinishing());
        PaySuccessActivity success = (PaySuccessActivity) Ui.next(entry);
        Activity detail = Ui.open(success, "tv_go_order");
        assertEquals(OrderDetailActivity.class, detail.getClass());
        // The detail screen's orderId extra carries the order's oedersId, not its id.
        assertEquals(order.getString("oedersId"), detail.getIntent().getStringExtra("orderId"));
        assertEquals("2", order.getString("state"));
    }

    @Test
    public void weChatPayment_cancelledOrFailedOpensTheOrder() throws Exception {
        Outside.installWeChat();
        WLConfirmOrderActivity confirm = checkout();
        Ui.click(confirm, "tv_submit");
        String orderNo = Ui.last(server, "orders").getString("oedersId");

        // A cancelled payment toasts and opens the WL order detail for the same oedersId, so the
        // unpaid order can be reached again.
        Activity entry = weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付取消", Ui.toast());
        Intent detail = shadowOf(entry).getNextStartedActivity();
        assertEquals(WLOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderNo, detail.getStringExtra("orderId"));
        weChatAnswers(BaseResp.ErrCode.ERR_COMM);
        assertEquals("支付失败", Ui.toast());
        // Neither cancel nor failure changes the order's state.
        assertEquals("1", Ui.last(server, "orders").getString("state"));
    }

    // The cart, all selected, checked out.
    private static WLConfirmOrderActivity checkout() throws Exception {
        ShoppingCartActivity cart = cart();
        // Assumes every cart row is still selected, so tv_cash checks out the whole cart.
        Ui.click(cart, "tv_cash");
        return (WLConfirmOrderActivity) Ui.next(cart);
    }

    // The order screen of a service commodity, from its detail's 立即购买 (the first spec when it has specs).
    private static ConfirmOrderActivity book(String title) throws Exception {
        CommodityDetailActivity detail = detail(title);
        Ui.click(detail, "tv_go_buy");
        // tv_num_edit is present only when 立即购买 opened the spec sheet; then the first tag and
        // tv_sure continue, otherwise the button already moved on to the confirm screen.
        if (Ui.find(detail, "tv_num_edit") != null) {
            clickTag(detail, 0);
            Ui.click(detail, "tv_sure");
        }
        return (ConfirmOrderActivity) Ui.next(detail);
    }

    // In the open departure picker, today and OK.
    private static void pickToday(Activity activity) throws Exception {
        clickRow(Ui.view(activity, "rv_date"), "tv_date", "今天");
        Ui.click(activity, "tv_ok");
    }

    // The order screen of the homestay's first room, from its 预订.
    private static ConfirmOrderActivity reserveRoom() throws Exception {
        CommodityDetailActivity homestay = detail("大围山山居民宿");
        // Taps the reserve button inside the first row of the room list.
        Ui.tap(((RecyclerView) Ui.view(homestay, "rv_ms_list")).getChildAt(0), "tv_reserve");
        return (ConfirmOrderActivity) Ui.next(homestay);
    }

    // A day in the open check-in picker, in its own month's grid.
    private static void pickDay(Activity activity, LocalDate day) throws Exception {
        // Month grids are titled like 2024年3月 with no zero padding; the matching title's parent
        // holds that month's inner day grid, whose day cells are matched by unpadded day number.
        for (TextView month : Ui.all(Ui.view(activity, "rv_date"), TextView.class)) {
            if (month.getText().toString().equals(day.getYear() + "年" + day.getMonthValue() + "月")) {
                clickRow(Ui.in((View) month.getParent(), "rv_date"), "tv_date", String.valueOf(day.getDayOfMonth()));
                return;
            }
        }
        // Reached only when no grid for that month is showing in the picker.
        throw new AssertionError("no month of " + day);
    }

    // Participants chosen in the contacts screen.
    private static void participants(Activity confirm, String... names) throws Exception {
        Activity linkMen = Ui.open(confirm, "ll_select");
        for (String name : names) {
            clickRow(Ui.view(linkMen, "rv_address_list"), "tv_name", name);
        }
        // ok confirms every name ticked above in one go.
        Ui.click(linkMen, "ok");
    }

    // What WeChat sends back to the app after a payment, and the entry screen that gets it.
    private static Activity weChatAnswers(int errCode) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // Delivers resp to the app as WeChat would, addressed to WXPayEntryActivity; the intent
        // the application then started is used to create that entry screen.
        Outside.weChatAnswers(app, resp, "WXPayEntryActivity");
        return Ui.start(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity());
    }

    /**
     * Sets presentPrice on every spec with this id in any goods row, skipping rows without specs;
     * it must run before opening the screens that read these prices.
     */
    private void priceOf(int specId, double price) {
        for (Object g : server.table("goods")) {
            JSONArray specs = ((JSONObject) g).getJSONArray("specs");
            for (int i = 0; specs != null && i < specs.size(); i++) {
                if (specs.getJSONObject(i).getIntValue("id") == specId) {
                    specs.getJSONObject(i).put("presentPrice", price);
                }
            }
        }
    }
}
