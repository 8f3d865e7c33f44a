/*
 * Walks the logistics-order screens reached from the Me tab of a signed-in user: paying, deleting
 * and confirming receipt from the state tabs, search, the order detail, shipment tracking and the
 * after-sale form. Each step acts on the live screens through Ui and Orders, then reads the
 * server's orders table through order(id), so a test checks both the toast shown and the change
 * the server recorded. The after-sale validation tests open the form from a paid service order
 * instead, through serviceAfterSale().
 */
package com.draratra.app.order;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.draratra.app.APP;
import com.draratra.app.Outside;
import com.draratra.app.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.draratra.app.order.Orders.count;
import static com.draratra.app.order.Orders.me;
import static com.draratra.app.order.Orders.row;
import static com.draratra.app.order.Orders.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** My logistics orders, from the Me tab, as user 1, and after-sale. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsOrderJobsTest {

    /**
     * A card number the after-sale form accepts; the validation test shows that variants of it are
     * refused.
     */
    private static final String CARD = "6217002123456789017";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server returned here is the one whose orders table order() reads.
        server = Ui.signedIn("token-user1");
    }

    @Test
    public void logisticsOrdersByStateWithPayDeleteAndConfirmReceipt() throws Exception {
        Activity orders = Ui.open(me(), "ll_wl_order");
        Ui.tap(row(tab(orders, 1), "去支付"), "tv_right");
        // With no WeChat app installed, payment stops at this toast, yet the prepayId on order
        // 1005 shows the pay request was still sent.
        assertEquals("未安装微信，请安装后重试", Ui.toast());
        assertNotNull(order(1005).getString("prepayId"));

        Ui.tap(row(tab(orders, 0), "交易关闭"), "tv_right");
        Ui.clickText(orders, "确认删除");
        assertEquals("删除订单成功", Ui.toast());
        // The deleted row stays in the table with state "9"; it is not removed, since order(1008)
        // still finds it.
        assertEquals("9", order(1008).getString("state"));

        Ui.tap(row(tab(orders, 3), "确认收货"), "tv_right");
        Ui.clickText(orders, "确认");
        assertEquals("确认收货成功", Ui.toast());
        assertEquals("7", order(1003).getString("state"));
        // The screen turns to 已完成, which now lists both finished orders.
        assertEquals(4, ((ViewPager) Ui.view(orders, "vp_pager")).getCurrentItem());
        assertEquals(2, count(tab(orders, 4)));
    }

    @Test
    public void searchLogisticsOrders() throws Exception {
        Activity search = Ui.open(Ui.open(me(), "ll_wl_order"), "iv_search");
        Ui.search(search, "腊肉");
        View results = Ui.view(search, "searchResultList");
        assertEquals(2, count(results));
        // row() compares a TextView's whole text, so the label and the two spaces before the
        // number must match exactly.
        assertNotNull(row(results, "订单编号  202404210900001005"));
        Ui.tap(row(results, "确认收货"), "tv_right");
        Ui.clickText(search, "确认");
        assertEquals("确认收货成功", Ui.toast());
        assertEquals("7", order(1003).getString("state"));
        // The same results row now reads 已完成, so the search list updates in place after the
        // confirm.
        assertNotNull(row(results, "已完成"));
    }

    @Test
    public void logisticsOrderDetailCopyAndConfirmReceipt() throws Exception {
        Activity orders = Ui.open(me(), "ll_wl_order");
        // The row of tab 3 opens the detail of order 1003, the order whose state the later confirm
        // changes.
        Activity detail = Ui.open(orders, row(tab(orders, 3), "待收货"));
        assertEquals("李明", Ui.text(detail, "tv_name"));
        assertEquals("湖南省长沙市岳麓区麓山南路1号", Ui.text(detail, "tv_address"));
        assertEquals("复制成功", Ui.toastOf(detail, "tv_copy"));
        assertEquals("SF1234567890", clipboard());

        Ui.click(detail, "tv_go_pay");
        Ui.clickText(detail, "确认");
        assertEquals("确认收货成功", Ui.toast());
        assertEquals("7", order(1003).getString("state"));
        // After the confirm, the detail's bottom button becomes the after-sale entry that
        // applyForAfterSale opens.
        assertEquals("已完成", Ui.text(detail, "pay_statue"));
        assertEquals("申请售后", Ui.text(detail, "tv_cancel_order"));
    }

    @Test
    public void cancelThenDeleteALogisticsOrder() throws Exception {
        Activity orders = Ui.open(me(), "ll_wl_order");
        Activity detail = Ui.open(orders, row(tab(orders, 1), "待支付"));
        Ui.click(detail, "tv_cancel_order");
        Ui.clickText(detail, "确认取消");
        assertEquals("取消订单成功", Ui.toast());
        assertEquals("交易关闭", Ui.text(detail, "pay_statue"));
        // The same button now deletes, because the order is closed.
        Ui.click(detail, "tv_cancel_order");
        Ui.clickText(detail, "确认删除");
        assertEquals("删除订单成功", Ui.toast());
        assertEquals("9", order(1005).getString("state"));
        // Deleting from the detail closes it, and the unpaid tab no longer lists the order.
        assertTrue(detail.isFinishing());
        assertEquals(0, count(tab(orders, 1)));
    }

    @Test
    public void trackAShipment() throws Exception {
        Activity orders = Ui.open(me(), "ll_wl_order");
        Ui.tap(row(tab(orders, 3), "待收货"), "tv_left");
        // tv_left starts the tracking screen rather than the detail, and Ui.next picks up that
        // started activity.
        Activity info = Ui.next(orders);
        assertEquals("顺丰速运", Ui.text(info, "tv_wl_company"));
        View steps = Ui.view(info, "rv_logistics_list");
        assertEquals(2, count(steps));
        assertNotNull(row(steps, "【长沙市】快件已到达长沙岳麓营业点"));
        assertEquals("复制成功", Ui.toastOf(info, "tv_copy"));
        assertEquals("SF1234567890", clipboard());
    }

    @Test
    public void applyForAfterSale() throws Exception {
        Activity orders = Ui.open(me(), "ll_wl_order");
        Activity detail = Ui.open(orders, row(tab(orders, 4), "已完成"));
        Activity sale = Ui.open(detail, "tv_cancel_order");
        Ui.click(sale, "tv_sale_type");
        Ui.choose(sale, "仅退款");
        Ui.type(sale, "cet_sale_money", "100");
        Ui.type(sale, "cet_remark", "茶叶受潮");
        Ui.type(sale, "cet_name", "李明");
        Ui.type(sale, "cet_card_no", CARD);
        Ui.type(sale, "cet_khh", "中国银行长沙分行");
        Ui.click(sale, "iv_s_photo_1");
        // The photo slot opens the picker, and Outside.pick answers it with this file.
        Outside.pick(sale, "picked.png");
        assertEquals("申请售后成功", Ui.toastOf(sale, "tv_submit"));
        assertTrue(sale.isFinishing());

        JSONObject order = order(1004);
        assertEquals("8", order.getString("state"));
        // Choosing 仅退款 is sent as refundType 2.
        assertEquals(2, order.getIntValue("refundType"));
        assertEquals(100.0, order.getDoubleValue("refundAmount"), 0);
        assertEquals(CARD, order.getJSONObject("refund").getString("bankNum"));
        // The picked photo was uploaded before submitting, so the refund stores a file URL on the
        // server, not a local path.
        assertTrue(order.getJSONObject("refund").getString("refundPic").startsWith(server.baseUrl() + "file/"));
        assertEquals("仅退款 申请中", Ui.text(detail, "tv_statue_info"));
        Ui.page(orders, "vp_pager", 5);
        // Tab 5 now lists this order.
        assertEquals(1, count(tab(orders, 5)));
    }

    /** PostSaleActivity asks for the fields in order, checks the card number and lets a complaint go with a note. */
    @Test
    public void afterSaleAsksForEachFieldAndAValidCardNumber() throws Exception {
        Activity sale = serviceAfterSale();
        // Each submit stops at the first empty or invalid field, in the order of the form.
        submit(sale, "请选择售后类型");
        Ui.click(sale, "tv_sale_type");
        Ui.choose(sale, "退款退货");
        submit(sale, "您还未输入退款金额");
        Ui.type(sale, "cet_sale_money", "50");
        submit(sale, "您还未输入退款说明");
        Ui.type(sale, "cet_remark", "行程取消");
        submit(sale, "您还未输入账户名");
        Ui.type(sale, "cet_name", "李明");
        submit(sale, "您还未输入银行卡号");
        Ui.type(sale, "cet_card_no", "6217002123456789016");
        // A number that differs from CARD only in its last digit is refused, and so is the
        // 12-digit one below.
        submit(sale, "请输入正确的银行卡号");
        Ui.type(sale, "cet_card_no", "622202123452");
        submit(sale, "请输入正确的银行卡号");
        Ui.type(sale, "cet_card_no", CARD);
        submit(sale, "您还未输入开户行");

        Ui.click(sale, "tv_sale_type");
        Ui.choose(sale, "投诉建议");
        // The complaint type hides the amount row, but a note is still required.
        assertEquals(View.GONE, Ui.view(sale, "ll_sale_money").getVisibility());
        Ui.type(sale, "cet_remark", "");
        submit(sale, "您还未输入退款说明");
        // None of the refused submits reached the server: order 1001 still has state "2".
        assertEquals("2", order(1001).getString("state"));
    }

    /** The refund amount can't be above what was paid: it goes back to the paid amount. */
    @Test
    public void afterSaleAmountIsNotAboveWhatWasPaid() throws Exception {
        Activity sale = serviceAfterSale();
        Ui.type(sale, "cet_sale_money", "120.5");
        assertEquals("输入金额不能大于支付金额", Ui.toast());
        // The field is reset to the paid amount, 120.0, instead of simply being refused.
        assertEquals("120.0", Ui.text(sale, "cet_sale_money"));
    }

    /** PostSaleActivity opened from the after-sale icon of the paid service order (120.0). */
    private static Activity serviceAfterSale() throws Exception {
        Activity orders = Ui.open(me(), "ll_xs_order");
        // Tab 2 of the service orders holds the paid 120.0 order; its iv_shh icon starts
        // PostSaleActivity, which Ui.next returns.
        Ui.tap(row(tab(orders, 2), "120.0"), "iv_shh");
        return Ui.next(orders);
    }

    private static void submit(Activity sale, String message) throws InterruptedException {
        assertEquals(message, Ui.toastOf(sale, "tv_submit"));
    }

    private JSONObject order(int id) {
        // Reads the order's current row in the server's orders table, so assertions see what the
        // server recorded.
        return Ui.row(server, "orders", id);
    }

    private static String clipboard() {
        Context app = APP.getInstance();
        // String.valueOf turns an empty clipboard into "null", so a failed copy shows as a
        // readable mismatch and not as an exception.
        return String.valueOf(((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText());
    }
}
