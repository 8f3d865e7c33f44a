// Part of the stand-in for the app's backend (https://www.shop.example/app/), which can't be
// had here; see StubServer.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

/**
 * The mall, goods and the shopping cart. A goods row has its specs with stock
 * ("specs"), or, when booked by day (homestay rooms, dated tours, rentals), a day price and a
 * day stock; a day's spec id is "{goodsId}-{yyyyMMdd}".
 */
final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(StubServer s) {
        s.on("GET", "Orders/ShopHome/getShopTop", r -> {
            JSONObject shop = s.db.getJSONObject("shop");
            JSONObject bean = new JSONObject(true);
            List<Object> selling = new ArrayList<>();
            for (String id : GrassRoutes.ids(shop.getJSONArray("sellingGoodsIds"))) {
                JSONObject g = Db.find(s, "goods", id);
                if (g != null) {
                    JSONObject item = mallBean(s, g);
                    item.remove("imgNum");
                    selling.add(item);
                }
            }
            bean.put("sellingGoods", selling);
            bean.put("menus", shop.get("menus"));
            bean.put("bannerList", shop.get("bannerList"));
            bean.put("special", shop.get("special"));
            return bean;
        });
        s.on("POST", "Orders/ShopHome/homeGoodsPage", r -> Db.page(r, mall(s, Db.newest(onSale(s), "publishTime"))));
        s.on("POST", "Orders/ShopHome/goodsTypePage", r -> {
            String type = r.need("goodsType");
            List<JSONObject> rows = Db.rows(s, "goods", g -> onSale(g) && Db.same(g.get("category"), type));
            return Db.page(r, mall(s, order(s, rows, r.intParam("goodsOrder", 1))));
        });
        s.on("POST", "Orders/ShopHome/goodsSearchPage", r -> {
            String name = r.need("searchName").trim();
            String type = r.param("goodsType");
            List<JSONObject> rows = Db.rows(s, "goods", g -> onSale(g) && g.getString("title").contains(name)
                    && (type == null || type.isEmpty() || Db.same(g.get("category"), type)));
            return Db.page(r, mall(s, order(s, rows, r.intParam("goodsOrder", 1))));
        });
        s.on("POST", "Orders/ShopHome/launchPage", r -> Db.page(r, mall(s, Db.newest(Db.rows(s, "goods",
                g -> onSale(g) && g.getIntValue("isNew") == 1), "publishTime"))));
        s.on("POST", "Orders/ShopHome/draratraPush", r -> Db.page(r, mall(s, Db.newest(Db.rows(s, "goods",
                g -> onSale(g) && g.getIntValue("isPush") == 1), "publishTime"))));
        s.on("POST", "Orders/ShopHome/specialGoodsList", r -> {
            String special = r.need("specialId");
            return Db.page(r, mall(s, Db.rows(s, "goods", g -> onSale(g) && Db.same(g.get("specialId"), special))));
        });

        // Cart
        s.on("POST", "Orders/ShoppingCart/myShoppingCount", r -> cartCount(s, r.needUser()));
        s.on("POST", "Orders/ShoppingCart/addShoppingCart2", r -> {
            JSONObject me = r.needUser();
            JSONObject goods = Db.need(s, "goods", r.need("goodsId"), "商品");
            if (!"3".equals(goods.getString("goodsType")) || !onSale(goods)) {
                throw new StubServer.ApiError(500, "该商品不能加入购物车");
            }
            JSONObject spec = needSpec(goods, r.need("specificationsId"));
            int num = r.intParam("goodsNum", 1);
            JSONObject row = null;
            for (JSONObject c : Db.rows(s, "cart", c -> Db.same(c.get("userId"), me.get("id"))
                    && Db.same(c.get("goodsId"), goods.get("id")) && Db.same(c.get("specificationsId"), spec.get("id")))) {
                row = c;
            }
            int total = num + (row == null ? 0 : row.getIntValue("goodsNum"));
            if (num < 1 || total > spec.getIntValue("stock")) {
                throw new StubServer.ApiError(500, "商品库存不足");
            }
            if (row == null) {
                row = new JSONObject(true);
                row.put("userId", me.get("id"));
                row.put("goodsId", goods.get("id"));
                row.put("specificationsId", spec.get("id"));
                row.put("time", Db.now());
                Db.insert(s, "cart", row);
            }
            row.put("goodsNum", total);
            r.msg = "添加成功";
            return new StubServer.Bare().with("cartNum", cartCount(s, me));
        });
        s.on("POST", "Orders/ShoppingCart/myShoppingList", r -> {
            JSONObject me = r.needUser();
            List<Object> list = new ArrayList<>();
            for (JSONObject c : Db.newest(Db.rows(s, "cart", c -> Db.same(c.get("userId"), me.get("id"))), "time")) {
                JSONObject goods = Db.find(s, "goods", c.get("goodsId"));
                JSONObject spec = goods == null ? null : spec(goods, c.getString("specificationsId"));
                if (spec == null) {
                    continue;
                }
                JSONObject bean = new JSONObject(true);
                bean.put("id", c.get("id"));
                bean.put("goodsId", goods.get("id"));
                bean.put("goodsName", goods.getString("title"));
                bean.put("imgSrc", goods.getString("topPicture"));
                bean.put("goodsPrice", spec.getDoubleValue("presentPrice"));
                bean.put("goodsNum", c.getIntValue("goodsNum"));
                bean.put("specificationsId", spec.get("id"));
                bean.put("specificationsName", spec.getString("goodsDescribe"));
                bean.put("isUsecaozi", goods.getString("isUsecaozi"));
                bean.put("deliveryTime", goods.getString("deliveryTime"));
                list.add(bean);
            }
            return Db.page(r, list);
        });
        s.on("POST", "Orders/ShoppingCart/plusGoodsNumber", r -> {
            JSONObject me = r.needUser();
            JSONObject row = Db.need(s, "cart", r.need("id"), "购物车商品");
            if (!Db.same(row.get("userId"), me.get("id"))) {
                throw new StubServer.ApiError(500, "购物车商品不存在");
            }
            int number = r.intParam("number", 0);
            JSONObject spec = needSpec(Db.need(s, "goods", row.get("goodsId"), "商品"), row.getString("specificationsId"));
            if (number < 1 || number > spec.getIntValue("stock")) {
                throw new StubServer.ApiError(500, "商品库存不足");
            }
            row.put("goodsNum", number);
            return new StubServer.Bare();
        });
        s.on("POST", "Orders/ShoppingCart/deleteShoppingCartGoods", r -> {
            JSONObject me = r.needUser();
            List<String> ids = Db.list(r, "ids");
            s.table("cart").removeIf(c -> Db.same(((JSONObject) c).get("userId"), me.get("id"))
                    && ids.contains(((JSONObject) c).getString("id")));
            return new StubServer.Bare();
        });
    }

    static boolean onSale(JSONObject g) {
        return g.get("parentId") == null && !"2".equals(g.getString("goodsState"));
    }

    private static List<JSONObject> onSale(StubServer s) {
        return Db.rows(s, "goods", ShopRoutes::onSale);
    }

    private static List<JSONObject> order(StubServer s, List<JSONObject> rows, int goodsOrder) {
        if (goodsOrder == 2) {
            rows.sort(Comparator.comparingInt((JSONObject g) -> -g.getIntValue("sold")));
        } else if (goodsOrder == 3) {
            rows.sort(Comparator.comparingDouble(g -> information(s, g).getDoubleValue("minPresentPrice")));
        } else {
            Db.newest(rows, "publishTime");
        }
        return rows;
    }

    static int cartCount(StubServer s, JSONObject me) {
        int n = 0;
        for (JSONObject c : Db.rows(s, "cart", c -> Db.same(c.get("userId"), me.get("id")))) {
            n += c.getIntValue("goodsNum");
        }
        return n;
    }

    private static List<Object> mall(StubServer s, List<JSONObject> rows) {
        List<Object> list = new ArrayList<>();
        for (JSONObject g : rows) {
            list.add(mallBean(s, g));
        }
        return list;
    }

    /** ShopMallBean. */
    static JSONObject mallBean(StubServer s, JSONObject g) {
        JSONObject info = information(s, g);
        JSONObject bean = new JSONObject(true);
        bean.put("id", g.get("id"));
        bean.put("title", g.getString("title"));
        bean.put("imgSrc", g.getString("topPicture"));
        bean.put("imgNum", GrassRoutes.images(g).size());
        bean.put("presentPrice", info.getDoubleValue("minPresentPrice"));
        bean.put("originalPrice", info.getDoubleValue("minOriginalPrice"));
        bean.put("stock", info.getIntValue("stockSum"));
        bean.put("goodsType", g.getString("goodsType"));
        bean.put("isHomestay", g.getIntValue("isHomestay"));
        return bean;
    }

    /** GoodsBean, as the feed and the detail carry it. */
    static JSONObject goodsBean(StubServer s, JSONObject g) {
        JSONObject info = information(s, g);
        JSONObject bean = new JSONObject(true);
        bean.put("id", g.get("id"));
        bean.put("postId", g.get("id"));
        bean.put("goodsName", g.getString("title"));
        bean.put("topPicture", g.getString("topPicture"));
        bean.put("deliveryTime", g.getString("deliveryTime"));
        bean.put("goodsType", g.getString("goodsType"));
        bean.put("isUsecaozi", g.getString("isUsecaozi"));
        bean.put("presentPrice", info.getDoubleValue("minPresentPrice"));
        bean.put("originalPrice", info.getDoubleValue("minOriginalPrice"));
        bean.put("stock", info.getIntValue("stockSum"));
        bean.put("sold", g.getIntValue("sold"));
        return bean;
    }

    /** PostGoodsBean: goods linked from a post, or a homestay's rooms. */
    static JSONObject postGoods(StubServer s, JSONObject g) {
        JSONObject bean = new JSONObject(true);
        bean.put("goodsId", g.get("id"));
        bean.put("postId", g.get("id"));
        bean.put("title", g.getString("title"));
        bean.put("pic", g.getString("topPicture"));
        bean.put("imgSrc", GrassRoutes.images(g));
        bean.put("price", information(s, g).getDoubleValue("minPresentPrice"));
        bean.put("goodsType", g.getString("goodsType"));
        bean.put("isHomestay", g.getIntValue("isHomestay"));
        bean.put("isUsecaozi", g.getString("isUsecaozi"));
        return bean;
    }

    /** As {@link #information(JSONObject)}, a homestay's taken over its rooms. */
    static JSONObject information(StubServer s, JSONObject g) {
        List<JSONObject> rooms = Db.rows(s, "goods", x -> Db.same(x.get("parentId"), g.get("id")));
        if (rooms.isEmpty()) {
            return information(g);
        }
        JSONArray specs = new JSONArray();
        for (JSONObject room : rooms) {
            specs.add(new JSONObject().fluentPut("presentPrice", room.get("dayPrice"))
                    .fluentPut("originalPrice", room.get("dayOriginalPrice")).fluentPut("stock", room.get("dayStock")));
        }
        return information(new JSONObject().fluentPut("topPicture", g.get("topPicture")).fluentPut("specs", specs));
    }

    /** GoodsInformationBean: price ranges, total stock and validity over the specs. */
    static JSONObject information(JSONObject g) {
        List<JSONObject> specs = specs(g);
        if (g.containsKey("dayPrice")) {
            specs.add(new JSONObject().fluentPut("presentPrice", g.get("dayPrice"))
                    .fluentPut("originalPrice", g.get("dayOriginalPrice")).fluentPut("stock", g.get("dayStock")));
        }
        JSONObject info = new JSONObject(true);
        info.put("imgSrc", g.getString("topPicture"));
        double minP = Double.MAX_VALUE, maxP = 0, minO = Double.MAX_VALUE, maxO = 0;
        int stock = 0;
        for (JSONObject spec : specs) {
            minP = Math.min(minP, spec.getDoubleValue("presentPrice"));
            maxP = Math.max(maxP, spec.getDoubleValue("presentPrice"));
            minO = Math.min(minO, spec.getDoubleValue("originalPrice"));
            maxO = Math.max(maxO, spec.getDoubleValue("originalPrice"));
            stock += spec.getIntValue("stock");
            info.putIfAbsent("effectiveStarttime", spec.getString("effectiveStarttime"));
            info.putIfAbsent("effectiveEndtime", spec.getString("effectiveEndtime"));
        }
        info.put("minPresentPrice", specs.isEmpty() ? 0 : minP);
        info.put("maxPresentPrice", maxP);
        info.put("minOriginalPrice", specs.isEmpty() ? 0 : minO);
        info.put("maxOriginalPrice", maxO);
        info.put("stockSum", stock);
        info.put("minPostage", 0);
        info.put("maxPostage", 0);
        return info;
    }

    static List<JSONObject> specs(JSONObject g) {
        List<JSONObject> list = new ArrayList<>();
        for (Object spec : g.getJSONArray("specs") == null ? new JSONArray() : g.getJSONArray("specs")) {
            list.add((JSONObject) spec);
        }
        return list;
    }

    /** A spec of the goods: a stored one, or a bookable day "{goodsId}-{yyyyMMdd}" of day-priced goods. */
    static JSONObject spec(JSONObject g, String id) {
        for (JSONObject spec : specs(g)) {
            if (Db.same(spec.get("id"), id)) {
                return spec;
            }
        }
        String prefix = g.getString("id") + "-";
        if (id == null || !g.containsKey("dayPrice") || !id.startsWith(prefix) || id.length() != prefix.length() + 8) {
            return null;
        }
        String day = id.substring(prefix.length());
        String date = day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6);
        JSONObject booked = g.getJSONObject("dayBooked");
        JSONObject spec = new JSONObject(true);
        spec.put("id", id);
        spec.put("goodsDescribe", date);
        spec.put("presentPrice", g.getDoubleValue("dayPrice"));
        spec.put("originalPrice", g.getDoubleValue("dayOriginalPrice"));
        spec.put("stock", date.compareTo(Db.today()) < 0 ? 0
                : g.getIntValue("dayStock") - (booked == null ? 0 : booked.getIntValue(date)));
        return spec;
    }

    static JSONObject needSpec(JSONObject g, String id) throws StubServer.ApiError {
        JSONObject spec = spec(g, id);
        if (spec == null) {
            throw new StubServer.ApiError(500, "您还未选择商品规格");
        }
        return spec;
    }

    /** Takes (or, with a negative count, gives back) stock of a spec. */
    static void takeStock(JSONObject g, JSONObject spec, int n) {
        if (g.containsKey("dayPrice") && specs(g).stream().noneMatch(x -> x == spec)) {
            JSONObject booked = g.getJSONObject("dayBooked");
            if (booked == null) {
                booked = new JSONObject();
                g.put("dayBooked", booked);
            }
            String date = spec.getString("goodsDescribe");
            booked.put(date, booked.getIntValue(date) + n);
        } else {
            spec.put("stock", spec.getIntValue("stock") - n);
        }
        g.put("sold", g.getIntValue("sold") + n);
    }

    /** DateInfo months (this month and the next two), each day from the 1st, for day-priced goods. */
    static List<Object> calendar(JSONObject g) {
        List<Object> months = new ArrayList<>();
        if (!g.containsKey("dayPrice")) {
            return months;
        }
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat key = new SimpleDateFormat("yyyyMMdd");
        for (int m = 0; m < 3; m++) {
            JSONObject month = new JSONObject(true);
            month.put("year", day.get(Calendar.YEAR));
            month.put("month", day.get(Calendar.MONTH) + 1);
            List<Object> days = new ArrayList<>();
            int current = day.get(Calendar.MONTH);
            while (day.get(Calendar.MONTH) == current) {
                JSONObject spec = spec(g, g.getString("id") + "-" + key.format(day.getTime()));
                JSONObject info = new JSONObject(true);
                boolean open = spec.getIntValue("stock") > 0;
                info.put("id", open ? spec.getString("id") : "");
                info.put("goodsDescribe", spec.getString("goodsDescribe"));
                info.put("presentPrice", spec.getDoubleValue("presentPrice"));
                info.put("stock", Math.max(0, spec.getIntValue("stock")));
                info.put("isReserve", open ? "1" : "0");
                info.put("status", 0);
                days.add(info);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            month.put("list", days);
            months.add(month);
        }
        return months;
    }

    /** Users with a paid (not closed, not deleted) order of the goods. */
    static List<JSONObject> buyers(StubServer s, JSONObject g) {
        List<JSONObject> users = new ArrayList<>();
        for (JSONObject o : Db.newest(Db.rows(s, "orders", o -> "2345678".contains(o.getString("state"))
                && o.getJSONArray("goods").stream().anyMatch(i -> Db.same(((JSONObject) i).get("goodsId"), g.get("id")))), "createTime")) {
            JSONObject u = Db.user(s, o.get("userId"));
            if (u != null && !users.contains(u)) {
                users.add(u);
            }
        }
        return users;
    }

    /** The commodity detail (PostDetailBean) of a goods row. */
    static JSONObject detail(StubServer s, Request r, JSONObject g) {
        g.put("views", g.getIntValue("views") + 1);
        JSONObject viewer = r.user();
        JSONObject news = GrassRoutes.news(s, r, g);
        JSONObject dto = news.getJSONObject("postAndQuestionDto");
        // The detail bean reads isFocus and pictures as text; pictures is not shown there.
        dto.put("isFocus", String.valueOf(dto.get("isFocus")));
        dto.remove("pictures");
        dto.put("banner", g.getJSONArray("banner"));
        dto.put("postTexts", GrassRoutes.paragraphs(g));
        dto.put("latitude", g.getString("latitude"));
        dto.put("longitude", g.getString("longitude"));
        dto.put("mobile", viewer == null ? null : viewer.getString("mobile"));
        dto.put("goodsInformation", information(s, g));
        dto.put("goodsAttributeList", specs(g));
        dto.put("goodsState", g.getString("goodsState"));
        dto.put("isEnroll", g.getIntValue("isEnroll"));
        dto.put("isDate", g.getIntValue("isDate"));
        dto.put("days", g.getIntValue("days"));
        dto.put("carUrl", g.getString("carUrl"));
        List<JSONObject> buyers = buyers(s, g);
        dto.put("isBuy", viewer != null && buyers.contains(viewer) ? 1 : 0);
        dto.put("enrollment", buyers.size());
        List<Object> enrolled = new ArrayList<>();
        for (JSONObject u : buyers) {
            enrolled.add(new JSONObject(true).fluentPut("headUrl", u.getString("headUrl")).fluentPut("nickName", u.getString("nickname")));
        }
        dto.put("enrollmentDtog", enrolled);
        dto.put("cartCount", viewer == null ? 0 : cartCount(s, viewer));
        List<Object> rooms = new ArrayList<>();
        for (JSONObject room : Db.rows(s, "goods", x -> Db.same(x.get("parentId"), g.get("id")))) {
            rooms.add(postGoods(s, room));
        }
        dto.put("goodsList", rooms);
        return news;
    }
}
