/*
 * Exercises the service-order screens from the Me tab: the state tabs, search, the detail with
 * pay, cancel and delete, a homestay's expense breakdown, coupon QR codes, a refused pay request
 * and paging. Tests act on the screens through Ui and Orders and check the server's orders table
 * through order(id). deleteClosedOrder is shared by the list test and the search test, because
 * both show order 1007 with the same delete button.
 */
package com.draratra.app.order;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.draratra.app.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

import static com.draratra.app.order.Orders.count;
import static com.draratra.app.order.Orders.me;
import static com.draratra.app.order.Orders.row;
import static com.draratra.app.order.Orders.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My service orders, from the Me tab, as user 1. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * The toast shown when paying, because no WeChat app is installed.
     */
    private static final String NO_WECHAT = "未安装微信，请安装后重试";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Ui.signedIn("token-user1");
    }

    @Test
    public void serviceOrdersByStateWithPayAndDelete() throws Exception {
        Activity orders = Ui.open(me(), "ll_xs_order");
        View unpaid = tab(orders, 1);
        assertEquals(1, count(unpaid));
        // Rows are found by their amount; here that is the only unpaid order, 1002.
        Ui.tap(row(unpaid, "30.0"), "tv_go_pay");
        // The pay request reached the server; paying happens in WeChat, which is not here.
        assertEquals(NO_WECHAT, Ui.toast());
        assertNotNull(order(1002).getString("prepayId"));
        assertNotNull(row(tab(orders, 2), "去使用"));
        assertNull(row(tab(orders, 2), "去支付"));
        assertNotNull(row(tab(orders, 3), "596.0"));

        View all = tab(orders, 0);
        // Tab 0 lists every state: 4 orders, then 3 after one delete.
        assertEquals(4, count(all));
        deleteClosedOrder(orders, all);
        assertEquals(3, count(all));
    }

    @Test
    public void searchServiceOrders() throws Exception {
        Activity search = Ui.open(Ui.open(me(), "ll_xs_order"), "iv_search");
        Ui.search(search, "索道");
        View results = Ui.view(search, "searchResultList");
        assertEquals(3, count(results));
        // The homestay order does not match the keyword, so the 3 results leave it out.
        assertNull(row(results, "596.0"));
        deleteClosedOrder(search, results);
        assertEquals(2, count(results));
    }

    @Test
    public void payCancelAndDeleteAServiceOrder() throws Exception {
        Activity orders = Ui.open(me(), "ll_xs_order");
        Activity detail = Ui.open(orders, row(tab(orders, 1), "30.0"));
        assertEquals("待支付", Ui.text(detail, "pay_statue"));
        assertEquals(NO_WECHAT, Ui.toastOf(detail, "tv_go_pay"));

        Ui.click(detail, "tv_cancel_order");
        Ui.clickText(detail, "确认取消");
        assertEquals("取消订单成功", Ui.toast());
        // Cancelling sets the row's state to "0" and takes the order off the unpaid tab.
        assertEquals("0", order(1002).getString("state"));
        assertEquals("交易关闭", Ui.text(detail, "pay_statue"));
        assertEquals(0, count(tab(orders, 1)));

        // The same button now deletes, because the order is closed.
        Ui.click(detail, "tv_cancel_order");
        Ui.clickText(detail, "确认删除");
        assertEquals("删除订单成功", Ui.toast());
        assertEquals("9", order(1002).getString("state"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void expenseDetailOfAHomestayOrder() throws Exception {
        Activity orders = Ui.open(me(), "ll_xs_order");
        Activity detail = Ui.open(orders, row(tab(orders, 3), "596.0"));
        assertEquals("已使用", Ui.text(detail, "pay_statue"));
        // A used order shows no pay button.
        assertNull(Ui.shown(detail, "去支付"));
        View expenses = Ui.view(detail, "ll_expense_detail");
        assertNotNull(row(expenses, "¥298.0"));
        assertEquals(2, count(expenses));
        // tv_expense_detail toggles the breakdown: the first click hides it and the second shows
        // it again.
        Ui.click(detail, "tv_expense_detail");
        assertEquals(View.GONE, expenses.getVisibility());
        Ui.click(detail, "tv_expense_detail");
        assertEquals(View.VISIBLE, expenses.getVisibility());
    }

    /** Native graphics, so that only a real image from the server decodes into a bitmap. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void couponQrCodes() throws Exception {
        Activity orders = Ui.open(me(), "ll_xs_order");
        Ui.tap(row(tab(orders, 2), "120.0"), "tv_type");
        Activity coupons = Ui.next(orders);
        View first = tab(coupons, 0);
        assertEquals("58213307", Ui.text(first, "tv_code"));
        assertEquals("有效期：2024/01/01-2030/12/31", Ui.text(first, "tv_time"));
        // Orders.image waits for the downloaded QR bitmap and gives null if it never arrives.
        assertNotNull(Orders.image(first, "iv_qr_code"));

        Ui.page(coupons, "vp_pager", 1);
        View second = tab(coupons, 1);
        assertEquals("已使用：2024-04-06 10:20:00", Ui.text(second, "tv_time"));
        // A used coupon hides its code block.
        assertEquals(View.GONE, Ui.in(second, "ll_code").getVisibility());
    }

    /** A pay request for an order that is no longer unpaid shows the server's message. */
    @Test
    public void payingAnOrderNoLongerUnpaidShowsTheServersMessage() throws Exception {
        Activity orders = Ui.open(me(), "ll_xs_order");
        // Only the server's row changes. The list loaded earlier still shows the order as unpaid,
        // so the tap still sends a pay request, which the server refuses with its message.
        order(1002).put("state", "0");
        Ui.tap(row(tab(orders, 1), "30.0"), "tv_go_pay");
        assertEquals("订单状态已改变", Ui.toast());
    }

    /** The lists ask for 20 orders a page; pulling up loads the rest. */
    @Test
    public void orderListsPageByTwenty() throws Exception {
        // Adds 25 unpaid copies of order 1002 with ids 2000 to 2024 and their own order numbers,
        // so together with 1002 the unpaid tab has 26 orders.
        for (int i = 0; i < 25; i++) {
            JSONObject copy = (JSONObject) order(1002).clone();
            copy.put("id", 2000 + i);
            copy.put("oedersId", "2024041909000" + (2000 + i));
            server.table("orders").add(copy);
        }
        View unpaid = tab(Ui.open(me(), "ll_xs_order"), 1);
        // The first page gives 20; loading more appends the remaining 6, for 26.
        assertEquals(20, count(unpaid));
        Orders.loadMore(unpaid);
        assertEquals(26, count(unpaid));
    }

    /** Deletes the closed order (1007) from a list on this screen: its delete button, then the confirmation. */
    private void deleteClosedOrder(Activity screen, View list) throws InterruptedException {
        Ui.tap(row(list, "交易关闭"), "tv_d_order");
        Ui.clickText(screen, "确认删除");
        assertEquals("删除订单成功", Ui.toast());
        assertEquals("9", order(1007).getString("state"));
    }

    private JSONObject order(int id) {
        // Reads the current server row, so changes made through the screens show up here and
        // changes put here reach the screens.
        return Ui.row(server, "orders", id);
    }
}
