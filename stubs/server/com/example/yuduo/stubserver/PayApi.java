// Stand-in for the app's server (which can't be had): orders, payment, flash sale, group buy and VIP purchase ([J7]).
//
// Orders of every area live in store.state(ORDERS): one JSONObject per order, oldest first, in the
// MineCost shape (order_id, order_number, user_id, course_types, course_id, name, cover,
// under_price, pay_price, purch_type 1 self / 2 friend, order_type 1 normal / 2 flash sale /
// 3 group / 4 VIP / 5 consultations, pay_status 2 unpaid / 1 paid, pay_type 1 WeChat / 2 Alipay,
// create_order_time, pay_order_time) plus "uid" and "kind". Other areas that make orders of their
// own (activity/generateOrder, listen/generateOrder ...) add them with PayApi.newOrder so that
// aliPay, weChatPay, getOrder and user/myOrder know them. Nothing here ever marks an order paid
// except getOrder for a free or member-free item; a paid outcome is only made by test code.
package com.example.yuduo.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

final class PayApi {

    private static final String A = StubServer.HOST_A;
    private static final String B = StubServer.HOST_B;

    /** Name of the shared order list in Store.state. */
    static final String ORDERS = "orders";
    static final int UNPAID = 2;
    static final int PAID = 1;
    /** The app id and merchant the payment answers carry. */
    static final String ALI_APP_ID = "2021000000000001";
    static final String WX_APP_ID = "YOUR_WX_APP_ID";
    static final String WX_PARTNER_ID = "1500000001";

    private final Store store;

    PayApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route(A, "/index/generateOrder", this::generateOrder);
        server.route(A, "/index/getOrder", this::getOrder);
        server.route(A, "/index/aliPay", this::aliPay);
        server.route(A, "/index/weChatPay", this::weChatPay);
    }

    // ---- orders (shared with the other areas) ---------------------------------------------------

    static List<JSONObject> orders(Store store) {
        return store.state(ORDERS, ArrayList::new);
    }

    /**
     * Makes an unpaid order of user u for item (of kind) at price. purchType 1 buys for oneself,
     * 2 for a friend (a gift); orderType 1 normal, 2 flash sale, 3 group, 4 VIP, 5 consultations.
     */
    static JSONObject newOrder(Store store, Store.User u, String kind, JSONObject item, String price,
                               int purchType, int orderType) {
        List<JSONObject> all = orders(store);
        int id = 20001 + all.size();
        long now = store.now();
        JSONObject o = Shapes.obj("id", id, "order_id", String.valueOf(id),
                "order_number", "YD" + new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.CHINA)
                        .format(new java.util.Date(now)) + id,
                "uid", u.uid, "user_id", u.uid, "kind", kind,
                "course_types", Store.typeOfKind(kind), "course_id", item.getIntValue("id"),
                "name", Shapes.s(item, "title"), "cover", Shapes.thumb(item),
                "under_price", Shapes.originPrice(item), "pay_price", price,
                "purch_type", purchType, "order_type", orderType, "pay_status", UNPAID, "pay_type", 0,
                "status", 1, "create_order_time", Store.dateTime(now), "pay_order_time", "");
        all.add(o);
        return o;
    }

    /** The order with this id or order number, or null. */
    static JSONObject order(Store store, String idOrNumber) {
        if (idOrNumber == null || idOrNumber.isEmpty()) {
            return null;
        }
        for (JSONObject o : orders(store)) {
            if (idOrNumber.equals(o.getString("order_id")) || idOrNumber.equals(o.getString("order_number"))) {
                return o;
            }
        }
        return null;
    }

    /** Whether the item is free for u: free, or member-free while u is a member. */
    private boolean freeFor(Store.User u, JSONObject item) {
        return item.getIntValue("is_free") == 1
                || (item.getIntValue("vip_free") == 1 && u.isVip(store.now()));
    }

    /** Marks an order paid and gives the buyer the item (a gift order only counts as bought by the friend). */
    private void settle(JSONObject o, Store.User u, int payType) {
        o.put("pay_status", PAID);
        o.put("pay_type", payType);
        o.put("pay_order_time", Store.dateTime(store.now()));
        if (o.getIntValue("purch_type") != 2 && o.getString("kind") != null) {
            store.recordPurchase(u, o.getString("kind"), o.getIntValue("course_id"), o.getString("pay_price"));
        }
    }

    /** The user's unpaid order for this order_id, or the failure to answer. */
    private Object payable(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return Reply.fail("请先登录");
        }
        JSONObject o = order(store, req.param("order_id"));
        if (o == null || o.getIntValue("uid") != u.uid) {
            return Reply.fail("订单不存在");
        }
        if (o.getIntValue("pay_status") == PAID) {
            return Reply.fail("订单已支付");
        }
        return o;
    }

    // generateOrder (user_id, token, course_types, course_id, purch_type[, sigup_id]) -> OrderBean
    private Reply generateOrder(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return Reply.fail("请先登录");
        }
        String kind = Store.kindOfType(req.intParam("course_types", 0));
        JSONObject item = store.item(kind, req.intParam("course_id", 0));
        if (item == null) {
            return Reply.fail("商品不存在");
        }
        int purchType = "2".equals(req.param("purch_type")) ? 2 : 1;
        if (purchType == 1 && store.hasBought(u, kind, item.getIntValue("id"))) {
            return Reply.fail("您已购买过该商品");
        }
        boolean free = purchType == 1 && freeFor(u, item);
        JSONObject o = newOrder(store, u, kind, item, free ? "0.00" : Store.priceOf(item), purchType, 1);
        if (req.has("sigup_id")) {
            o.put("sigup_id", req.param("sigup_id"));
        }
        return Reply.ok(Shapes.obj("order_id", o.getString("order_id"), "order_number", o.getString("order_number"),
                "is_need_pay", free ? 2 : 1, "join_status", 0), "下单成功");
    }

    // getOrder (user_id, token, order_id): claims a free or member-free item.
    private Reply getOrder(Req req) {
        Object p = payable(req);
        if (p instanceof Reply) {
            return (Reply) p;
        }
        JSONObject o = (JSONObject) p;
        Store.User u = store.auth(req);
        JSONObject item = store.item(o.getString("kind"), o.getIntValue("course_id"));
        if (item == null || o.getIntValue("purch_type") == 2 || !freeFor(u, item)) {
            return Reply.fail("请先支付");
        }
        o.put("pay_price", "0.00");
        settle(o, u, 0);
        return Reply.ok(Shapes.obj("order_id", o.getString("order_id")), "领取成功");
    }

    // aliPay (user_id, token, order_id) -> data: the signed order string for PayTask.payV2.
    private Reply aliPay(Req req) {
        Object p = payable(req);
        if (p instanceof Reply) {
            return (Reply) p;
        }
        JSONObject o = (JSONObject) p;
        o.put("pay_type", 2);
        return Reply.ok(aliOrderString(o.getString("order_number"), o.getString("pay_price"), o.getString("name")));
    }

    // weChatPay (user_id, token, order_id) -> data: WXSignBean.
    private Reply weChatPay(Req req) {
        Object p = payable(req);
        if (p instanceof Reply) {
            return (Reply) p;
        }
        JSONObject o = (JSONObject) p;
        o.put("pay_type", 1);
        return Reply.ok(wxSign(o.getString("order_number"), o.getString("pay_price")));
    }

    // ---- payment answers ------------------------------------------------------------------------

    /** An app-pay order string: sorted key=value pairs and a signature over them. */
    String aliOrderString(String outTradeNo, String amount, String subject) {
        JSONObject biz = Shapes.obj("out_trade_no", outTradeNo, "total_amount", amount,
                "subject", subject, "product_code", "QUICK_MSECURITY_PAY");
        String content = "app_id=" + ALI_APP_ID
                + "&biz_content=" + biz.toJSONString()
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2"
                + "&timestamp=" + Store.dateTime(store.now()) + "&version=1.0";
        return content + "&sign=" + digest(content);
    }

    /** WXSignBean: appid, partnerid, prepayid, noncestr, timestamp, sign. */
    JSONObject wxSign(String outTradeNo, String amount) {
        String prepay = "wx" + digest(outTradeNo + amount).substring(0, 30);
        String nonce = digest(outTradeNo + store.now()).substring(0, 32);
        String timestamp = String.valueOf(store.now() / 1000);
        String sign = digest("appid=" + WX_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + WX_PARTNER_ID + "&prepayid=" + prepay + "&timestamp=" + timestamp).substring(0, 32).toUpperCase();
        return Shapes.obj("appid", WX_APP_ID, "partnerid", WX_PARTNER_ID, "prepayid", prepay,
                "noncestr", nonce, "timestamp", timestamp, "sign", sign);
    }

    static String digest(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
