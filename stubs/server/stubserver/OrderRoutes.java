// Part of the stand-in for the app's backend (https://www.shop.example/app/), which can't be
// had here; see StubServer.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders and delivery addresses. An order is made from the goods, specs and
 * counts sent, priced from the stored specs, its stock taken. States: 1 unpaid, then for service
 * orders (orderType 2) 2 to use, 3 used, 4 expired; for logistics orders (orderType 3) 5 to ship,
 * 6 shipped, 7 done; 0 closed, 8 after-sale, 9 deleted. Payment happens in WeChat, which is not
 * here: an order leaves state 1 only when a test says it was paid (or when it costs nothing).
 */
final class OrderRoutes {

    private OrderRoutes() {
    }

    static void register(StubServer s) {
        s.on("POST", "Orders/MyOrders/confirmOrder", r -> {
            JSONObject me = r.needUser();
            JSONObject bean = new JSONObject(true);
            bean.put("czScore", me.getLongValue("draratraCount"));
            for (JSONObject a : addresses(s, me)) {
                if ("1".equals(a.getString("isDefault"))) {
                    bean.put("adderssId", a.get("id"));
                    bean.put("consigneeName", a.getString("consigneeName"));
                    bean.put("mobile", a.getString("mobile"));
                    bean.put("address", a.getString("province") + a.getString("city") + a.getString("county") + a.getString("address"));
                }
            }
            String goodsId = r.param("goodsID");
            JSONObject goods = goodsId == null ? null : Db.find(s, "goods", goodsId);
            if (goods != null && goods.getIntValue("insurance") == 1) {
                bean.put("list", s.table("insurances"));
            }
            return bean;
        });
        s.on("POST", "goods/goodsSpecificationsList", r -> ShopRoutes.calendar(Db.need(s, "goods", r.need("goodsId"), "商品")));
        StubServer.Endpoint create = r -> {
            JSONObject order = create(s, r, r.needUser());
            return new JSONObject(true).fluentPut("id", order.getString("id")).fluentPut("orderId", order.getString("oedersId"));
        };
        s.on("POST", "Orders/MyOrders/createOrders2", create);
        s.on("POST", "api/car/enlist", create);
        s.on("POST", "Orders/MyOrders/create", r -> {
            JSONObject order = mine(s, r, "id");
            if (!"1".equals(order.getString("state"))) {
                throw new StubServer.ApiError(500, "订单状态已改变");
            }
            if (Math.abs(Db.number(r, "price") - order.getDoubleValue("sumPrice")) > 0.001) {
                throw new StubServer.ApiError(500, "支付金额有误");
            }
            // WeChat's pay request for this order; paying it happens in WeChat.
            String prepay = "wx" + order.getString("oedersId");
            order.put("prepayId", prepay);
            JSONObject req = new JSONObject(true);
            req.put("appid", "wx0000000000000000");
            req.put("partnerid", "1000000000");
            req.put("prepayid", prepay);
            req.put("noncestr", Db.token().substring(0, 16));
            req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.put("package", "Sign=WXPay");
            // The sign is only the hex hash code of the prepay id and the price, unlike WeChat
            // Pay, where an app pay request is signed over its fields with the merchant's key and
            // a request signed any other way is refused.
            req.put("sign", Integer.toHexString((prepay + order.getString("sumPrice")).hashCode()).toUpperCase());
            return req;
        });
        s.on("POST", "Orders/MyOrders/myOrderList", r -> list(s, r, "2"));
        s.on("POST", "Orders/MyOrders/logisticsOrderList", r -> list(s, r, "3"));
        s.on("POST", "Orders/Detailed/myOrderDetailed", r -> detail(s, mine(s, r, "ordersId")));
        s.on("POST", "Orders/TwoDimensional/seeTwoDimensional", r -> mine(s, r, "ordersId").getJSONArray("coupons"));
        // The QR image of a coupon, loaded as a plain image (no sign-in header), drawn from its code.
        s.on("GET", "Orders/TwoDimensional/getTwoDimensional", r -> {
            for (Object o : s.table("orders")) {
                JSONArray coupons = ((JSONObject) o).getJSONArray("coupons");
                for (int i = 0; coupons != null && i < coupons.size(); i++) {
                    if (Db.same(coupons.getJSONObject(i).get("id"), r.param("id"))) {
                        return new StubServer.Raw("image/png", Routes.png("qr-" + coupons.getJSONObject(i).getString("consumptionCode")));
                    }
                }
            }
            throw new StubServer.ApiError(404, "电子券不存在");
        });
        s.on("POST", "Orders/MyOrders/checkLogisticsu", r -> {
            JSONObject o = mine(s, r, "orderId");
            JSONObject bean = new JSONObject(true);
            bean.put("logisticsCompany", o.getString("logisticsCompany"));
            bean.put("logisticsMobile", o.getString("logisticsMobile"));
            bean.put("courierNumber", o.getString("courierNumber"));
            bean.put("shopLogisticsEntity", logistics(o));
            return bean;
        });
        s.on("POST", "Orders/MyOrders/setUnUseOrder", r -> {
            JSONObject o = mine(s, r, "id");
            if (!"1".equals(o.getString("state"))) {
                throw new StubServer.ApiError(500, "该订单不能取消");
            }
            for (Object i : o.getJSONArray("goods")) {
                JSONObject item = (JSONObject) i;
                JSONObject goods = Db.find(s, "goods", item.get("goodsId"));
                JSONObject spec = goods == null ? null : ShopRoutes.spec(goods, item.getString("specificationsId"));
                if (spec != null) {
                    ShopRoutes.takeStock(goods, spec, -item.getIntValue("goodNum"));
                }
            }
            JSONObject me = r.needUser();
            me.put("draratraCount", String.valueOf(me.getLongValue("draratraCount") + Math.round(o.getDoubleValue("draratraPrice") * 100)));
            o.put("state", "0");
            r.msg = "取消订单成功";
            return new JSONObject();
        });
        s.on("POST", "Orders/MyOrders/deleteOrder", r -> {
            JSONObject o = mine(s, r, "id");
            if (!"0347".contains(o.getString("state"))) {
                throw new StubServer.ApiError(500, "该订单不能删除");
            }
            o.put("state", "9");
            r.msg = "删除订单成功";
            return new JSONObject();
        });
        s.on("POST", "Orders/MyOrders/sureOrder", r -> {
            JSONObject o = mine(s, r, "orderId");
            if (!"6".equals(o.getString("state"))) {
                throw new StubServer.ApiError(500, "该订单不能确认收货");
            }
            o.put("state", "7");
            r.msg = "确认收货成功";
            return "7";
        });
        s.on("POST", "refund/grassrefund/insert", r -> {
            JSONObject o = mine(s, r, "ordersId");
            if (!"23567".contains(o.getString("state"))) {
                throw new StubServer.ApiError(500, "该订单不能申请售后");
            }
            int type = r.intParam("refundType", 0);
            double amount = Db.number(r, "refundAmount");
            if (type < 1 || type > 4) {
                throw new StubServer.ApiError(500, "请选择售后类型");
            }
            if (amount > o.getDoubleValue("sumPrice")) {
                throw new StubServer.ApiError(500, "输入金额不能大于支付金额");
            }
            JSONObject refund = new JSONObject(true);
            for (String key : new String[] {"refundPic", "refundPic2", "refundPic3", "reason", "refundAccount", "bankNum", "bankName"}) {
                refund.put(key, r.param(key));
            }
            o.put("refund", refund);
            o.put("stateBeforeRefund", o.getString("state"));
            o.put("state", "8");
            o.put("refundType", type);
            o.put("refundAmount", amount);
            o.put("refundState", 1);
            o.put("examineTime", Db.now());
            r.msg = "申请售后成功";
            return null;
        });

        // Delivery addresses
        s.on("GET", "userAdderssLabel/useradderssLabelList", r -> s.table("addressLabels"));
        s.on("POST", "useradderss/useradderssList", r -> {
            List<Object> list = new ArrayList<>();
            for (JSONObject a : addresses(s, r.needUser())) {
                list.add(address(s, a));
            }
            return Db.page(r, list);
        });
        s.on("POST", "useradderss/useradderssInfo", r -> address(s, myAddress(s, r)));
        s.on("POST", "useradderss/addUseradderss", r -> {
            JSONObject me = r.needUser();
            String id = r.param("id");
            JSONObject a = id == null || id.isEmpty() ? null : myAddress(s, r);
            if (!r.need("mobile").matches("1\\d{10}")) {
                throw new StubServer.ApiError(500, "收货人手机号不正确");
            }
            if (a == null) {
                a = new JSONObject(true);
                a.put("userId", me.get("id"));
                Db.insert(s, "addresses", a);
            }
            for (String key : new String[] {"consigneeName", "mobile", "province", "city", "county", "address"}) {
                a.put(key, r.need(key));
            }
            a.put("labelId", r.param("labelId"));
            boolean first = addresses(s, me).size() == 1;
            if ("1".equals(r.param("isDefault")) || first) {
                for (JSONObject other : addresses(s, me)) {
                    other.put("isDefault", "0");
                }
                a.put("isDefault", "1");
            } else {
                a.put("isDefault", "0");
            }
            r.msg = id == null || id.isEmpty() ? "添加成功" : "修改成功";
            return new JSONObject();
        });
        s.on("POST", "useradderss/deleteUseradderss", r -> {
            JSONObject me = r.needUser();
            JSONObject a = myAddress(s, r);
            s.table("addresses").remove(a);
            List<JSONObject> rest = addresses(s, me);
            if ("1".equals(a.getString("isDefault")) && !rest.isEmpty()) {
                rest.get(0).put("isDefault", "1");
            }
            r.msg = "删除成功";
            return new JSONObject();
        });
    }

    private static JSONObject create(StubServer s, Request r, JSONObject me) throws StubServer.ApiError {
        List<String> goodsIds = Db.list(r, "goodsIds");
        List<String> specIds = Db.list(r, "specificationsIds");
        List<String> nums = Db.list(r, "goodsNums");
        if (goodsIds.isEmpty() || goodsIds.size() != specIds.size() || goodsIds.size() != nums.size()) {
            throw new StubServer.ApiError(500, "您还未选择商品");
        }
        String orderType = String.valueOf(r.intParam("goodsType", 3));
        if ("3".equals(orderType) && (r.param("receivingAddress") == null || r.param("consignee") == null)) {
            throw new StubServer.ApiError(500, "您还未填写收货地址");
        }
        JSONArray items = new JSONArray();
        Map<String, Integer> wanted = new HashMap<>();
        double goodsPrice = 0;
        for (int i = 0; i < goodsIds.size(); i++) {
            JSONObject goods = Db.need(s, "goods", goodsIds.get(i), "商品");
            if ("2".equals(goods.getString("goodsState"))) {
                throw new StubServer.ApiError(500, "商品已下架");
            }
            if (!orderType.equals(goods.getString("goodsType"))) {
                throw new StubServer.ApiError(500, "商品类型有误");
            }
            JSONObject spec = ShopRoutes.needSpec(goods, specIds.get(i));
            int num = Integer.parseInt(nums.get(i));
            String key = goods.getString("id") + "/" + spec.getString("id");
            wanted.merge(key, num, Integer::sum);
            if (num < 1 || wanted.get(key) > spec.getIntValue("stock")) {
                throw new StubServer.ApiError(500, "商品库存不足");
            }
            JSONObject item = new JSONObject(true);
            item.put("goodsId", goods.get("id"));
            item.put("specificationsId", spec.get("id"));
            item.put("goodsName", goods.getString("title"));
            item.put("topPicture", goods.getString("topPicture"));
            item.put("goodsDescribe", spec.getString("goodsDescribe"));
            item.put("presentPrice", spec.getDoubleValue("presentPrice"));
            item.put("goodNum", num);
            item.put("effectiveStarttime", spec.getString("effectiveStarttime"));
            item.put("effectiveEndtime", spec.getString("effectiveEndtime"));
            items.add(item);
            goodsPrice += spec.getDoubleValue("presentPrice") * num;
        }
        // Insurance (plans priced per person, as the order screen adds them up) and the persons it covers.
        double insurancePrice = 0;
        List<String> persons = new ArrayList<>();
        int isInsurance = r.intParam("isInsurance", 0);
        String insuranceJson = r.param("insuranceJson");
        String insuranceStart = null;
        int insuranceDays = 0;
        if (isInsurance > 0 && insuranceJson != null && !insuranceJson.isEmpty()) {
            for (Object o : JSON.parseArray(insuranceJson)) {
                JSONObject cover = (JSONObject) o;
                for (String person : GrassRoutes.ids(cover.getJSONArray("list"))) {
                    JSONObject n = Db.find(s, "realNames", person);
                    if (n == null || !Db.same(n.get("userId"), me.get("id"))) {
                        throw new StubServer.ApiError(500, "请选择投保人");
                    }
                    persons.add(n.getString("userName"));
                }
                insuranceStart = cover.getString("startTime");
                insuranceDays = Math.max(1, cover.getIntValue("day"));
                if (isInsurance == 1) {
                    JSONObject plan = Db.need(s, "insurances", cover.get("id"), "保险");
                    insurancePrice += plan.getDoubleValue("presentPrice") * cover.getJSONArray("list").size();
                }
            }
        }
        double deduction = Db.number(r, "draratraPrice");
        long points = me.getLongValue("draratraCount");
        if (deduction < 0 || deduction * 100 > points || (deduction > 0 && deduction >= goodsPrice)) {
            throw new StubServer.ApiError(500, "草籽抵扣有误");
        }
        double sum = Db.money(goodsPrice + insurancePrice - deduction);
        me.put("draratraCount", String.valueOf(points - Math.round(deduction * 100)));
        for (int i = 0; i < items.size(); i++) {
            JSONObject goods = Db.find(s, "goods", goodsIds.get(i));
            ShopRoutes.takeStock(goods, ShopRoutes.spec(goods, specIds.get(i)), items.getJSONObject(i).getIntValue("goodNum"));
        }

        JSONObject o = new JSONObject(true);
        int id = Db.nextId(s);
        o.put("id", id);
        o.put("oedersId", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
        o.put("userId", me.get("id"));
        o.put("orderType", orderType);
        o.put("createTime", Db.now());
        o.put("goods", items);
        o.put("goodsPrice", Db.money(goodsPrice));
        o.put("insurancePrice", Db.money(insurancePrice));
        o.put("draratraPrice", deduction);
        o.put("sumPrice", sum);
        for (String key : new String[] {"paymentMethod", "receivingTelephone", "receivingAddress", "consignee", "remark",
                "shareUserid", "startTime", "endTime", "isInvoice", "invoiceType", "companyName", "dutyparagraph", "phone", "mailbox"}) {
            o.put(key, r.param(key));
        }
        for (String key : new String[] {"startTime", "endTime"}) {
            if (o.getString(key) != null && o.getString(key).length() == 10) {
                o.put(key, o.getString(key) + " 00:00:00"); // a day sent, stored as a datetime column gives it back
            }
        }
        o.put("isHomestay", r.intParam("isHomestay", 0));
        o.put("isInsuranceOrder", isInsurance);
        o.put("insuredNames", String.join("、", persons));
        o.put("insuranceStart", insuranceStart);
        o.put("insuranceDays", insuranceDays);
        o.put("state", "1");
        s.table("orders").add(o);
        if (sum == 0) {
            paid(s, o);
        }
        return o;
    }

    /** What the WeChat payment notice would do: the order moves on and service orders get their coupons. */
    static void paid(StubServer s, JSONObject o) {
        boolean service = "2".equals(o.getString("orderType"));
        o.put("state", service ? "2" : "5");
        o.put("payTime", Db.now());
        if (!service) {
            return;
        }
        JSONArray coupons = new JSONArray();
        for (Object i : o.getJSONArray("goods")) {
            JSONObject item = (JSONObject) i;
            JSONObject c = new JSONObject(true);
            int id = Db.nextId(s);
            c.put("id", id);
            c.put("title", item.getString("goodsName"));
            c.put("consumptionCode", String.valueOf(10000000L + id * 7919L % 90000000L));
            c.put("twoDimensional", Db.image(s, "qr-" + id));
            c.put("goodNum", item.getIntValue("goodNum"));
            c.put("goodsDescribe", item.getString("goodsDescribe"));
            c.put("sumPrice", Db.money(item.getDoubleValue("presentPrice") * item.getIntValue("goodNum")));
            c.put("effectiveStarttime", item.getString("effectiveStarttime"));
            c.put("effectiveEndtime", item.getString("effectiveEndtime"));
            c.put("startTime", o.getString("startTime"));
            c.put("endTime", o.getString("endTime"));
            c.put("isHomestay", o.getIntValue("isHomestay"));
            c.put("state", "2");
            coupons.add(c);
        }
        o.put("coupons", coupons);
    }

    /** The signed-in user's order named by a parameter, by its id or its order number. */
    private static JSONObject mine(StubServer s, Request r, String name) throws StubServer.ApiError {
        JSONObject me = r.needUser();
        String key = r.need(name);
        for (JSONObject o : Db.rows(s, "orders", o -> (Db.same(o.get("id"), key) || Db.same(o.get("oedersId"), key))
                && Db.same(o.get("userId"), me.get("id")))) {
            return o;
        }
        throw new StubServer.ApiError(500, "订单不存在");
    }

    private static JSONObject list(StubServer s, Request r, String orderType) throws StubServer.ApiError {
        JSONObject me = r.needUser();
        String state = r.param("orderState");
        String search = r.param("orderId");
        List<JSONObject> rows = Db.newest(Db.rows(s, "orders", o -> Db.same(o.get("userId"), me.get("id"))
                && orderType.equals(o.getString("orderType")) && !"9".equals(o.getString("state"))
                && (state == null || state.isEmpty() || state.equals(o.getString("state")))
                && (search == null || search.isEmpty() || o.getString("oedersId").contains(search)
                || o.getJSONArray("goods").getJSONObject(0).getString("goodsName").contains(search))), "createTime");
        List<Object> list = new ArrayList<>();
        for (JSONObject o : rows) {
            JSONObject bean = new JSONObject(true);
            JSONObject first = o.getJSONArray("goods").getJSONObject(0);
            for (String key : new String[] {"id", "oedersId", "state", "createTime", "startTime", "endTime", "isHomestay",
                    "isInsuranceOrder", "refundAmount", "refundState", "refundType"}) {
                bean.put(key, o.get(key));
            }
            bean.put("paymentPrice", o.getDoubleValue("sumPrice"));
            int count = 0;
            for (Object i : o.getJSONArray("goods")) {
                count += ((JSONObject) i).getIntValue("goodNum");
            }
            if ("3".equals(orderType)) {
                bean.put("goodsSum", count);
                bean.put("list", o.getJSONArray("goods"));
            } else {
                bean.put("goodsId", first.get("goodsId"));
                bean.put("title", first.getString("goodsName"));
                bean.put("topPicture", first.getString("topPicture"));
                bean.put("goodsDescribe", first.getString("goodsDescribe"));
                bean.put("goodNum", o.getIntValue("isHomestay") == 1 ? first.getIntValue("goodNum") : count);
                bean.put("effectiveStarttime", first.getString("effectiveStarttime"));
                bean.put("effectiveEndtime", first.getString("effectiveEndtime"));
                bean.put("severalNights", o.getIntValue("isHomestay") == 1 ? o.getJSONArray("goods").size() : 0);
            }
            list.add(bean);
        }
        return Db.page(r, list);
    }

    private static JSONObject detail(StubServer s, JSONObject o) {
        JSONObject bean = new JSONObject(true);
        for (String key : new String[] {"id", "oedersId", "state", "createTime", "paymentMethod", "sumPrice", "goodsPrice",
                "draratraPrice", "isHomestay", "isInsuranceOrder", "startTime", "endTime", "examineTime", "refundType",
                "refundState", "refundAmount", "rejectContent", "consignee", "receivingTelephone", "receivingAddress",
                "logisticsCompany", "logisticsMobile", "courierNumber"}) {
            bean.put(key, o.get(key));
        }
        JSONArray items = o.getJSONArray("goods");
        JSONObject first = items.getJSONObject(0);
        int count = 0;
        for (Object i : items) {
            count += ((JSONObject) i).getIntValue("goodNum");
        }
        bean.put("isParent", 0);
        bean.put("goodsSumNum", count);
        bean.put("presentPrice", first.getDoubleValue("presentPrice"));
        bean.put("goodsDescribe", first.getString("goodsDescribe"));
        bean.put("effectiveStarttime", first.getString("effectiveStarttime"));
        bean.put("effectiveEndtime", first.getString("effectiveEndtime"));
        bean.put("goodsDetailedList", items);
        if (o.getIntValue("isHomestay") == 1) {
            JSONObject room = (JSONObject) first.clone();
            room.put("goodsDescribe", o.getString("startTime") + " 至 " + o.getString("endTime"));
            room.put("presentPrice", o.getDoubleValue("goodsPrice"));
            room.put("goodNum", first.getIntValue("goodNum"));
            bean.put("homestayList", new JSONArray().fluentAdd(room));
        }
        JSONArray coupons = o.getJSONArray("coupons");
        bean.put("twoDimensionalNum", coupons == null ? 0 : coupons.size());
        if (o.getString("insuredNames") != null && !o.getString("insuredNames").isEmpty()) {
            JSONObject invoice = new JSONObject(true);
            invoice.put("userName", o.getString("insuredNames"));
            String start = o.getString("insuranceStart");
            if (start != null) {
                // From the first day's start to the last day's end, as the app reads them.
                LocalDate day = LocalDate.parse(start.substring(0, 10));
                invoice.put("startTime", day + " 00:00:00");
                invoice.put("endTime", day.plusDays(o.getIntValue("insuranceDays") - 1) + " 23:59:59");
            }
            invoice.put("mailbox", o.getString("mailbox"));
            bean.put("invoiceDto", invoice);
        }
        bean.put("shopLogisticsEntity", logistics(o));
        return bean;
    }

    private static JSONObject logistics(JSONObject o) {
        JSONArray steps = o.getJSONArray("logistics");
        return steps == null ? null : new JSONObject().fluentPut("data", steps.toJSONString());
    }

    private static List<JSONObject> addresses(StubServer s, JSONObject me) {
        List<JSONObject> list = Db.rows(s, "addresses", a -> Db.same(a.get("userId"), me.get("id")));
        list.sort((a, b) -> String.valueOf(b.get("isDefault")).compareTo(String.valueOf(a.get("isDefault"))));
        return list;
    }

    private static JSONObject myAddress(StubServer s, Request r) throws StubServer.ApiError {
        JSONObject me = r.needUser();
        String id = r.param("adderssId") != null ? r.param("adderssId") : r.need("id");
        JSONObject a = Db.find(s, "addresses", id);
        if (a == null || !Db.same(a.get("userId"), me.get("id"))) {
            throw new StubServer.ApiError(500, "地址不存在");
        }
        return a;
    }

    private static JSONObject address(StubServer s, JSONObject a) {
        JSONObject bean = (JSONObject) a.clone();
        bean.remove("userId");
        JSONObject label = Db.find(s, "addressLabels", a.get("labelId"));
        bean.put("labelName", label == null ? null : label.getString("labelName"));
        return bean;
    }
}
