/*
 * Robolectric tests for the mall tab, goods lists, commodity details and the cart, run against a
 * StubServer signed in as token-user1. They also hold static helpers that OrderingJobsTest
 * imports: mall() opens the main screen on page 3, cart() and detail() navigate from there, and
 * texts(), clickRow(), clickTag() and tab() read or tap views found by id name. Assertions compare
 * what the screens show with the server's cart table, read through cartRow. The class runs with a
 * tall screen so the lists lay out their rows as views.
 */
package com.draratra.app.shop;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.draratra.app.APP;
import com.draratra.app.Ui;
import com.draratra.app.ui.commodity.CommodityDetailActivity;
import com.draratra.app.ui.commodity.ShoppingCartActivity;
import com.draratra.app.ui.commodity.WLConfirmOrderActivity;
import com.draratra.app.ui.shoppingmall.GoodsCategoryActivity;
import com.draratra.app.ui.shoppingmall.GoodsTypeActivity;
import com.draratra.app.ui.shoppingmall.SearchGoodsActivity;
import com.draratra.app.ui.shoppingmall.ShoppingMallFragment;
import com.draratra.app.ui.user.BindingMobileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mall tab, goods lists, a commodity's detail, adding to and managing the cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ShopJobsTest {

    /**
     * Tests change the server's tables directly and read them back to check what the screens sent.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The cart rows of this user carry userId 1, which cartRow relies on.
        server = Ui.signedIn("token-user1");
    }

    @Test
    public void browseMallHome() throws Exception {
        View mall = mall();
        // The cart badge shows 3, the sum of the quantities of the cart rows.
        assertEquals("3", Ui.text(mall, "ctv_count"));
        // Counts the children of the banner's first child, where its three pages are expected.
        assertEquals(3, ((ViewGroup) ((ViewGroup) Ui.in(mall, "b_banner")).getChildAt(0)).getChildCount());
        assertEquals(Arrays.asList("土特产", "户外装备", "门票", "民宿", "文创"), texts(Ui.in(mall, "menuRecyclerView"), "textTv"));
        assertEquals(2, ((RecyclerView) Ui.in(mall, "rv_img")).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) Ui.in(mall, "rv_img_2")).getAdapter().getItemCount());
        List<String> goods = texts(Ui.in(mall, "rv_goods_list"), "tv_name");
        assertEquals(8, goods.size());
        // The grid holds 8 goods, and this one is left out of it.
        assertTrue(!goods.contains("便携登山杖"));
    }

    @Test
    public void browseGoodsByCategory() throws Exception {
        View mall = mall();
        Activity main = (Activity) mall.getContext();
        // Opening a category from the menu starts GoodsCategoryActivity from main.
        clickRow(Ui.in(mall, "menuRecyclerView"), "textTv", "土特产");
        GoodsCategoryActivity category = (GoodsCategoryActivity) Ui.next(main);
        assertEquals(Arrays.asList("安化黑茶礼盒", "湘西土家腊肉"), texts(Ui.view(category, "rv_list"), "tv_name"));
        // The second tab shows the same two goods in reverse order.
        tab(category, 1);
        // The search that follows narrows the current list to the goods whose name matches.
        assertEquals(Arrays.asList("湘西土家腊肉", "安化黑茶礼盒"), texts(Ui.view(category, "rv_list"), "tv_name"));
        Ui.search(category, "黑茶");
        assertEquals(Arrays.asList("安化黑茶礼盒"), texts(Ui.view(category, "rv_list"), "tv_name"));
    }

    @Test
    public void browseGoodsZone() throws Exception {
        View mall = mall();
        // Ui.open with a view taps that view inside the fragment and returns the activity it
        // starts.
        GoodsTypeActivity zone = (GoodsTypeActivity) Ui.open((Activity) mall.getContext(), Ui.in(mall, "cv_xpsj"));
        assertEquals(Arrays.asList("安化黑茶礼盒", "湘西土家腊肉", "大围山山居民宿"), texts(Ui.view(zone, "rv_goods_list"), "tv_name"));
        // The first image of rv_img_2 opens a zone with its own goods list.
        View first = ((RecyclerView) Ui.in(mall, "rv_img_2")).getChildAt(0);
        GoodsTypeActivity special = (GoodsTypeActivity) Ui.open((Activity) mall.getContext(), first);
        assertEquals(Arrays.asList("湘西土家腊肉", "安化黑茶礼盒"), texts(Ui.view(special, "rv_goods_list"), "tv_name"));
    }

    @Test
    public void searchGoods() throws Exception {
        View mall = mall();
        SearchGoodsActivity search = (SearchGoodsActivity) Ui.open((Activity) mall.getContext(), Ui.in(mall, "tv_search"));
        Ui.search(search, "山");
        assertEquals(Arrays.asList("岳麓山索道往返票", "大围山山居民宿"), texts(Ui.view(search, "searchResultList"), "tv_name"));
    }

    @Test
    public void viewCommodityDetail() throws Exception {
        CommodityDetailActivity detail = detail("湘西土家腊肉");
        assertEquals("湘西土家腊肉", Ui.text(detail, "tv_title"));
        // The price shows as a range over the specs, lowest to highest.
        assertEquals("¥68.0-¥128.0", Ui.text(detail, "tv_price"));
        assertEquals("原价：¥88.0-¥168.0", Ui.text(detail, "tv_o_price"));
        // Stock reads 70 across both specs shown in fl_tag.
        assertEquals("库存：70", Ui.text(detail, "tv_stock"));
        assertEquals(2, ((ViewGroup) Ui.view(detail, "fl_tag")).getChildCount());
        assertEquals(View.VISIBLE, Ui.view(detail, "tv_join_cart").getVisibility());
        assertEquals(View.GONE, Ui.view(detail, "ll_xs_buy").getVisibility());
        // The homestay shows its rooms and no buy buttons.
        detail.finish();
        CommodityDetailActivity homestay = detail("大围山山居民宿");
        assertEquals(Arrays.asList("山景大床房", "家庭套房"), texts(Ui.view(homestay, "rv_ms_list"), "titleTv"));
        assertEquals(View.GONE, Ui.view(homestay, "ll_wl_buy").getVisibility());
        // A car enrollment shows who has enrolled.
        homestay.finish();
        CommodityDetailActivity car = detail("长沙周边自驾车队报名");
        assertEquals("已报名(2)", Ui.text(car, "tv_bmrs"));
        assertEquals(2, ((RecyclerView) Ui.view(car, "rv_bm")).getAdapter().getItemCount());
        assertEquals("立即报名", Ui.text(car, "tv_go_buy"));
    }

    @Test
    public void addToCart() throws Exception {
        CommodityDetailActivity detail = detail("湘西土家腊肉");
        Ui.click(detail, "tv_join_cart");
        clickTag(detail, 1);
        Ui.click(detail, "iv_add");
        // clickTag(1) picks the second spec and iv_add raises the quantity from 1 to 2 before
        // confirming.
        assertEquals("添加成功", Ui.toastOf(detail, "tv_sure"));
        // The badge goes from 3 to 5, the quantity of 2 just added, and the server row for spec
        // 3012 holds goodsNum 2.
        assertEquals("5", Ui.text(detail, "ctv_count"));
        JSONObject row = cartRow(1, 3012);
        assertEquals(2, row.getIntValue("goodsNum"));
    }

    @Test
    public void specSelect_needsSpecStockAndMobile() throws Exception {
        CommodityDetailActivity detail = detail("户外折叠露营椅");
        Ui.click(detail, "tv_join_cart");
        assertEquals("您还未选择商品规格", Ui.toastOf(detail, "tv_sure"));
        clickTag(detail, 0);
        // Thirty taps from the initial 1 give 31, above this spec's stock.
        for (int i = 1; i <= 30; i++) {
            Ui.view(detail, "iv_add").performClick();
        }
        // The count exceeds stock, so confirm must refuse and write no cart row.
        assertEquals("31", Ui.text(detail, "tv_num_edit"));
        assertEquals("商品库存不足", Ui.toastOf(detail, "tv_sure"));
        // A null row means nothing reached the server's cart table.
        assertEquals(null, cartRow(1, 3031));
        // The sold-out spec cannot be chosen.
        assertTrue(!((ViewGroup) Ui.view(detail, "fl_tag")).getChildAt(1).isClickable());

        // token-user3 has no bound mobile; buying sends the user to BindingMobileActivity with a
        // toast.
        APP.getInstance().saveToken("token-user3");
        CommodityDetailActivity noMobile = detail("户外折叠露营椅");
        // The mobile check runs on tv_join_cart itself, before any spec dialog opens.
        assertEquals("您还未绑定手机号，请绑定后购买", Ui.toastOf(noMobile, "tv_join_cart"));
        assertEquals(BindingMobileActivity.class.getName(),
                shadowOf(noMobile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void manageCart() throws Exception {
        ShoppingCartActivity cart = cart();
        RecyclerView list = (RecyclerView) Ui.view(cart, "rv_goods");
        // Worked total: rows priced 158 and 2 × 68 give ¥ 294.0.
        assertEquals(Arrays.asList("安化黑茶礼盒", "湘西土家腊肉"), texts(list, "tv_title"));
        // ll_select toggles all rows: first off (¥ 0.0), then on again.
        assertEquals("¥ 294.0", Ui.text(cart, "tv_total_price"));
        Ui.click(cart, "ll_select");
        assertEquals("¥ 0.0", Ui.text(cart, "tv_total_price"));
        Ui.click(cart, "ll_select");
        assertEquals("¥ 294.0", Ui.text(cart, "tv_total_price"));
        // Raising the second row to 3 adds 68: 294 → 362.
        Ui.tap(list.getChildAt(1), "btnIncrease");
        assertEquals(3, cartRow(1, 3011).getIntValue("goodsNum"));
        // The server row for spec 3011 is updated at once, not at checkout.
        assertEquals("¥ 362.0", Ui.text(cart, "tv_total_price"));
        Ui.tap(list.getChildAt(0), "cb_select");
        // Deselecting the first row (158) leaves 3 × 68 = 204, and one item to settle.
        assertEquals("¥ 204.0", Ui.text(cart, "tv_total_price"));
        assertEquals("结算(1)", Ui.text(cart, "tv_cash"));

        Ui.click(cart, "tv_edit");
        Ui.tap(list.getChildAt(0), "cb_select");
        // In edit mode cb_select chooses rows to delete: spec 3021 is removed from the server and
        // the list.
        assertEquals("删除成功", Ui.toastOf(cart, "tv_delete"));
        assertEquals(null, cartRow(1, 3021));
        assertEquals(Arrays.asList("湘西土家腊肉"), texts(list, "tv_title"));

        Ui.click(cart, "tv_edit");
        WLConfirmOrderActivity confirm = (WLConfirmOrderActivity) Ui.open(cart, "tv_cash");
        assertEquals(Arrays.asList("湘西土家腊肉"), texts(Ui.view(confirm, "rv_goods_list"), "tv_title"));
    }

    @Test
    public void cart_needsASelectionAndKeepsAtLeastOne() throws Exception {
        ShoppingCartActivity cart = cart();
        // ll_select with everything selected clears the selection, so checkout must toast and
        // start nothing.
        Ui.click(cart, "ll_select");
        assertEquals("您还未选择商品", Ui.toastOf(cart, "tv_cash"));
        // Ui.next returning null confirms that no activity was started.
        assertEquals(null, Ui.next(cart));
        // Decreasing a quantity of 1 keeps it at 1.
        Ui.tap(((RecyclerView) Ui.view(cart, "rv_goods")).getChildAt(0), "btnDecrease");
        assertEquals(1, cartRow(1, 3021).getIntValue("goodsNum"));
        Ui.click(cart, "tv_edit");
        assertEquals("您还未选择商品", Ui.toastOf(cart, "tv_delete"));
        // Delete with nothing selected removes nothing; both cart rows remain.
        assertEquals(2, server.table("cart").size());
    }

    // The cart, from the mall's cart icon.
    static ShoppingCartActivity cart() throws Exception {
        // The cart is reached from the mall fragment's iv_shopping_cart; mall's context is the
        // main activity.
        View mall = mall();
        return (ShoppingCartActivity) Ui.open((Activity) mall.getContext(), Ui.in(mall, "iv_shopping_cart"));
    }

    // The mall tab (tab 3) of the main screen, reached from the app's start.
    static View mall() throws Exception {
        // Each call launches main again, so helpers always start from a fresh main screen.
        Activity main = Ui.launchMain();
        Ui.page(main, "viewPager", 3);
        return Ui.fragment(main, ShoppingMallFragment.class);
    }

    // A commodity's detail, opened from the mall's goods grid.
    static CommodityDetailActivity detail(String title) throws Exception {
        View mall = mall();
        Activity main = (Activity) mall.getContext();
        // The commodity is found by its tv_name text in the goods grid; clickRow fails if the
        // title is not there.
        clickRow(Ui.in(mall, "rv_goods_list"), "tv_name", title);
        return (CommodityDetailActivity) Ui.next(main);
    }

    /**
     * Returns the server's cart row for this user and spec, or null when there is none; with
     * duplicate rows the first wins.
     */
    JSONObject cartRow(int userId, int specId) {
        for (Object o : server.table("cart")) {
            JSONObject row = (JSONObject) o;
            if (row.getIntValue("userId") == userId && row.getIntValue("specificationsId") == specId) {
                return row;
            }
        }
        return null;
    }

    /** The texts of the views with this id name in a list's rows (in nested lists too), in order. */
    static List<String> texts(View list, String name) {
        // A list filled after the screen was drawn is laid out at the next frame.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        List<String> out = new ArrayList<>();
        // id() returns 0 for an unknown name; no view matches it, so the result is then empty.
        int id = id(list, name);
        // Ui.all walks nested lists too, so rows of inner RecyclerViews are included in layout
        // order.
        for (TextView view : Ui.all(list, TextView.class)) {
            if (view.getId() == id) {
                out.add(view.getText().toString());
            }
        }
        return out;
    }

    /** Taps the row of a list whose view with this id name shows the text. */
    static void clickRow(View list, String name, String text) throws InterruptedException {
        // The row is found by the text of one of its views, and the first match wins.
        int id = id(list, name);
        for (TextView view : Ui.all(list, TextView.class)) {
            if (view.getId() == id && text.equals(view.getText().toString())) {
                View row = view;
                // The loop climbs from the matched text to the direct child of the nearest
                // RecyclerView, the item view, and that is what gets clicked.
                while (!(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                row.performClick();
                Ui.settle();
                return;
            }
        }
        // Thrown when no view with that id shows the text.
        throw new AssertionError("no row " + text);
    }

    private static int id(View view, String name) {
        // The id is resolved by name in the app's package, so the callers can use resource names.
        return view.getResources().getIdentifier(name, "id", view.getContext().getPackageName());
    }

    /**
     * position indexes fl_tag's children directly, in display order: 0 is the first spec.
     */
    static void clickTag(Activity activity, int position) throws InterruptedException {
        ((ViewGroup) Ui.view(activity, "fl_tag")).getChildAt(position).performClick();
        // Settling lets the spec's selection and any dialog update reach the views before the
        // caller asserts.
        Ui.settle();
    }

    /**
     * tl_tab's first child holds the tab views, so position counts tabs from 0.
     */
    private static void tab(Activity activity, int position) throws InterruptedException {
        ((ViewGroup) ((ViewGroup) Ui.view(activity, "tl_tab")).getChildAt(0)).getChildAt(position).performClick();
        Ui.settle();
    }
}
