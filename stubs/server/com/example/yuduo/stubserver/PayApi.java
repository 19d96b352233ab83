// Stand-in for the app's server (which can't be had): orders, payment, flash sale, group buy and VIP purchase.
//
// Orders of every area live in store.state(ORDERS): one JSONObject per order, oldest first, in the
// MineCost shape (id, order_id, order_number, user_id, course_types, course_id, name, cover,
// under_price, pay_price, purch_type 1 self / 2 friend, order_type 1 normal / 2 flash sale /
// 3 group / 4 exchange, pay_status 2 unpaid / 1 paid, pay_type 1 WeChat / 2 Alipay,
// create_order_time and pay_order_time in epoch seconds as text) plus "uid" and "kind" (catalogue
// kind, or "vip_plans" / "ltation" for membership and consultation credits). A gift order
// (purch_type 2) carries its redeem "code". Other areas that make orders of their own
// (activity/generateOrder, listen/generateOrder ...) add them with PayApi.newOrder so that aliPay,
// weChatPay, getOrder and user/myOrder know them. Nothing here marks an order paid except getOrder
// for a free or member-free item: the payment answers never say "paid", so a paid outcome can only
// be made by test code.
//
// Flash sales ("kills") and group buys ("groups") are catalogue offers {id, goods_type, goods_id,
// price, ...}. The app names an offer by its goods: id = goods id, category_id = goods type
// (203 = a VIP card of vip_plans). Group teams are kept in store.state(TEAMS).
package com.example.yuduo.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PayApi {

    private static final String A = StubServer.HOST_A;

    /** Name of the shared order list in Store.state. */
    static final String ORDERS = "orders";
    static final String TEAMS = "groupTeams";
    static final int UNPAID = 2;
    static final int PAID = 1;
    static final int NORMAL = 1;
    static final int KILL = 2;
    static final int GROUP = 3;
    /** Content type code of a VIP card. */
    static final int VIP_CARD = 203;
    static final String LTATION = "ltation";
    /** How long a launched group stays open (at most until the offer ends). */
    static final long TEAM_HOURS = 24;
    /** The app id and merchant the payment answers carry. */
    static final String ALI_APP_ID = "2021000000000001";
    static final String WX_APP_ID = "YOUR_WX_APP_ID";
    static final String WX_PARTNER_ID = "1500000001";
    static final String SHARE = "http://app.example/web/share/";

    private static final Map<Integer, String> CATEGORY_NAMES = new LinkedHashMap<>();

    static {
        CATEGORY_NAMES.put(1, "课程");
        CATEGORY_NAMES.put(2, "专栏");
        CATEGORY_NAMES.put(4, "活动");
        CATEGORY_NAMES.put(101, "听刊");
        CATEGORY_NAMES.put(102, "听书");
        CATEGORY_NAMES.put(105, "惊喜社");
        CATEGORY_NAMES.put(VIP_CARD, "VIP年卡");
    }

    private final Store store;

    PayApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route(A, "/index/generateOrder", this::generateOrder);
        server.route(A, "/index/getOrder", this::getOrder);
        server.route(A, "/index/aliPay", this::aliPay);
        server.route(A, "/index/weChatPay", this::weChatPay);
        server.route(A, "/index/aliNumberPay", this::aliNumberPay);
        server.route(A, "/index/weNumberChatPay", this::weNumberChatPay);
        server.route(A, "/index/vipTationPrice", this::vipTationPrice);
        server.route(A, "/index/aliVipTationPay", this::aliVipTationPay);
        server.route(A, "/index/wxVipTationPay", this::wxVipTationPay);
        server.route(A, "/index/alipaUserGgreementPageSign", this::alipaySign);
        server.route(A, "/index/user/myOrder", this::myOrder);
        server.route(A, "/index/seckill/categoryList", req -> categoryList(Store.KILLS));
        server.route(A, "/index/seckill/list", this::killList);
        server.route(A, "/index/seckill/detail", this::killDetail);
        server.route(A, "/index/seckill/launch", this::killLaunch);
        server.route(A, "/index/groupBuying/categoryList", req -> categoryList(Store.GROUPS));
        server.route(A, "/index/groupBuying/list", this::groupList);
        server.route(A, "/index/groupBuying/detail", this::groupDetail);
        server.route(A, "/index/groupBuying/launch", this::groupLaunch);
        server.route(A, "/index/groupBuying/join", this::groupJoin);
    }

    // ---- orders (shared with the other areas) ---------------------------------------------------

    static List<JSONObject> orders(Store store) {
        return store.state(ORDERS, ArrayList::new);
    }

    /** A normal unpaid order of user u for a catalogue item at price (purchType 1 self, 2 friend). */
    static JSONObject newOrder(Store store, Store.User u, String kind, JSONObject item, String price, int purchType) {
        return newOrder(store, u, kind, Store.typeOfKind(kind), item, price, purchType, NORMAL);
    }

    /**
     * Makes an unpaid order of user u for a catalogue item (of kind) at price. purchType 1 buys for
     * oneself, 2 for a friend (a gift); orderType 1 normal, 2 flash sale, 3 group, 4 exchange.
     */
    static JSONObject newOrder(Store store, Store.User u, String kind, JSONObject item, String price,
                               int purchType, int orderType) {
        return newOrder(store, u, kind, Store.typeOfKind(kind), item, price, purchType, orderType);
    }

    /**
     * Makes an unpaid order of user u for item (of kind, content type code type) at price.
     * item gives id, title, thumb and the original price (origin_price / under_price / price).
     */
    static JSONObject newOrder(Store store, Store.User u, String kind, int type, JSONObject item, String price,
                               int purchType, int orderType) {
        List<JSONObject> all = orders(store);
        int id = 20001 + all.size();
        long now = store.now();
        String seconds = String.valueOf(now / 1000);
        JSONObject o = Shapes.obj("id", id, "order_id", String.valueOf(id),
                "order_number", "YD" + new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.CHINA)
                        .format(new java.util.Date(now)) + id,
                "uid", u.uid, "user_id", u.uid, "kind", kind,
                "course_types", type, "course_id", item.getIntValue("id"), "other_id", item.getIntValue("id"),
                "name", Shapes.s(item, "title"), "cover", Shapes.thumb(item),
                "under_price", Shapes.originPrice(item), "pay_price", price,
                "purch_type", purchType, "order_type", orderType, "pay_status", UNPAID, "pay_type", 0,
                "status", 1, "create_order_time", seconds, "pay_order_time", "");
        if (purchType == 2) {
            o.put("code", digest("gift" + id + now).substring(0, 10).toUpperCase());
            o.put("give_time", seconds);
        }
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

    static boolean paid(JSONObject o) {
        return o.getIntValue("pay_status") == PAID;
    }

    /** Whether the item is free for u: free, or member-free while u is a member. */
    private boolean freeFor(Store.User u, JSONObject item) {
        return item.getIntValue("is_free") == 1
                || (item.getIntValue("vip_free") == 1 && u.isVip(store.now()));
    }

    /** The user of the request's token (for calls that send the token but no user_id). */
    private Store.User userOfToken(Req req) {
        String token = req.param("token");
        for (Store.User u : store.users()) {
            if (u.token != null && u.token.equals(token)) {
                return u;
            }
        }
        return null;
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
        if (paid(o)) {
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
        JSONObject o = newOrder(store, u, kind, item, free ? "0.00" : Store.priceOf(item), purchType, NORMAL);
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
        o.put("pay_status", PAID);
        o.put("pay_order_time", String.valueOf(store.now() / 1000));
        store.recordPurchase(u, o.getString("kind"), o.getIntValue("course_id"), "0.00");
        return Reply.ok(Shapes.obj("order_id", o.getString("order_id")), "领取成功");
    }

    // aliPay (user_id, token, order_id or order number) -> data: the signed order string for PayTask.payV2.
    private Reply aliPay(Req req) {
        Object p = payable(req);
        if (p instanceof Reply) {
            return (Reply) p;
        }
        JSONObject o = (JSONObject) p;
        o.put("pay_type", 2);
        return Reply.ok(aliOrderString(o));
    }

    // weChatPay (user_id, token, order_id) -> data: WXSignBean.
    private Reply weChatPay(Req req) {
        Object p = payable(req);
        if (p instanceof Reply) {
            return (Reply) p;
        }
        JSONObject o = (JSONObject) p;
        o.put("pay_type", 1);
        return Reply.ok(wxSign(o));
    }

    // ---- membership -----------------------------------------------------------------------------

    JSONObject plan(int vipId) {
        for (JSONObject p : store.items(Store.VIP_PLANS)) {
            if (p.getIntValue("vip_id") == vipId) {
                return p;
            }
        }
        return null;
    }

    /** A plan as an order item: id, title, thumb, origin price. */
    static JSONObject planItem(JSONObject plan) {
        return Shapes.obj("id", plan.getIntValue("vip_id"), "title", Shapes.s(plan, "title"),
                "thumb", MediaApi.BASE + "img/vip_plans-" + plan.getIntValue("vip_id") + ".jpg",
                "price", Shapes.s(plan, "vip_price"));
    }

    /**
     * A membership order (aliNumberPay / weNumberChatPay): the first-charge price for a user's own
     * first purchase of a first-charge plan, else the plain price; a friend always pays the plain price.
     */
    private Object vipOrder(Req req, Store.User u) {
        if (u == null) {
            return Reply.fail("请先登录");
        }
        JSONObject plan = plan(req.intParam("vip_id", 0));
        if (plan == null) {
            return Reply.fail("会员套餐不存在");
        }
        int purchType = "2".equals(req.param("purch_type")) ? 2 : 1;
        String price = purchType == 1 && !u.paidVip && "1".equals(plan.getString("first_charge"))
                ? Shapes.s(plan, "favorable_price") : Shapes.s(plan, "vip_price");
        JSONObject o = newOrder(store, u, Store.VIP_PLANS, VIP_CARD, planItem(plan), price, purchType, NORMAL);
        o.put("days", plan.getIntValue("days"));
        o.put("is_automatic", "1".equals(req.param("is_automatic")) ? 1 : 2);
        return o;
    }

    /** {code, msg, order_id, data}: read as ResBean (data) or, for a gift, as AliFriendBean / WXSignBeanFriend. */
    private static Reply withOrderId(JSONObject o, Object data) {
        JSONObject env = Shapes.obj("code", "1", "msg", "下单成功", "order_id", o.getString("order_id"), "data", data);
        return Reply.json(env, "1");
    }

    // aliNumberPay (token, user_id, vip_id, vip_mpany, is_automatic | purch_type 2)
    private Reply aliNumberPay(Req req) {
        Object p = vipOrder(req, store.auth(req));
        if (p instanceof Reply) {
            return (Reply) p;
        }
        JSONObject o = (JSONObject) p;
        o.put("pay_type", 2);
        return withOrderId(o, aliOrderString(o));
    }

    // weNumberChatPay (user_id, vip_id[, purch_type 2]; the token comes with XUtils.Post)
    private Reply weNumberChatPay(Req req) {
        Object p = vipOrder(req, store.auth(req));
        if (p instanceof Reply) {
            return (Reply) p;
        }
        JSONObject o = (JSONObject) p;
        o.put("pay_type", 1);
        return withOrderId(o, wxSign(o));
    }

    // ---- VIP consultation credits ---------------------------------------------------------------

    private int consultPrice() {
        JSONObject vip = store.catalog().getJSONObject("vip");
        return vip == null ? 0 : vip.getIntValue("consult_price");
    }

    // vipTationPrice: MineToZiXunAct reads the whole answer's "value".
    private Reply vipTationPrice(Req req) {
        int price = consultPrice();
        return Reply.json(Shapes.obj("code", "1", "msg", "请求成功", "value", price,
                "data", Shapes.obj("value", price)), "1");
    }

    private Object consultOrder(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return Reply.fail("请先登录");
        }
        String price = consultPrice() + ".00";
        return newOrder(store, u, LTATION, 0, Shapes.obj("id", 1, "title", "VIP咨询次数",
                "thumb", "", "price", price), price, 1, NORMAL);
    }

    // aliVipTationPay (user_id, token) -> data: order string
    private Reply aliVipTationPay(Req req) {
        Object p = consultOrder(req);
        if (p instanceof Reply) {
            return (Reply) p;
        }
        ((JSONObject) p).put("pay_type", 2);
        return Reply.ok(aliOrderString((JSONObject) p));
    }

    // wxVipTationPay (user_id, token) -> data: WXSignBean
    private Reply wxVipTationPay(Req req) {
        Object p = consultOrder(req);
        if (p instanceof Reply) {
            return (Reply) p;
        }
        ((JSONObject) p).put("pay_type", 1);
        return Reply.ok(wxSign((JSONObject) p));
    }

    // alipaUserGgreementPageSign (token): AliPayUtil.alipaySign reads the whole answer as ResBean
    // and its msg as AlipaySignBean, whose data is the agreement-sign string for payV2.
    private Reply alipaySign(Req req) {
        Store.User u = userOfToken(req);
        if (u == null) {
            return Reply.json(Shapes.obj("code", "0", "msg", "请先登录"), "0");
        }
        JSONObject renewing = null;
        for (JSONObject p : store.items(Store.VIP_PLANS)) {
            if (p.getIntValue("is_automatic") == 1) {
                renewing = p;
            }
        }
        if (renewing == null) {
            return Reply.json(Shapes.obj("code", "0", "msg", "暂无连续包月套餐"), "0");
        }
        JSONObject access = Shapes.obj("channel", "ALIPAYAPP");
        JSONObject rule = Shapes.obj("period_type", "DAY", "period", renewing.getIntValue("days"),
                "execute_time", Store.date(store.now()), "single_amount", Shapes.s(renewing, "vip_price"));
        JSONObject biz = Shapes.obj("personal_product_code", "CYCLE_PAY_AUTH_P", "sign_scene", "INDUSTRY|DIGITAL_MEDIA",
                "external_agreement_no", "YDSIGN" + u.uid + store.now(), "access_params", access,
                "period_rule_params", rule);
        String content = "app_id=" + ALI_APP_ID + "&biz_content=" + biz.toJSONString()
                + "&charset=utf-8&method=alipay.user.agreement.page.sign&sign_type=RSA2"
                + "&timestamp=" + Store.dateTime(store.now()) + "&version=1.0";
        String sign = content + "&sign=" + digest(content);
        return Reply.json(Shapes.obj("code", "1", "msg", Shapes.obj("data", sign).toJSONString()), "1");
    }

    // ---- my orders ------------------------------------------------------------------------------

    // user/myOrder (user_id, token, order_type 1 normal / 2 flash sale / 3 group / 4 exchange,
    // page, pay_status 1 paid / 2 unpaid) -> {total, pages, list: [MineCost]}, newest first
    private Reply myOrder(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return Reply.fail("请先登录");
        }
        int type = req.intParam("order_type", NORMAL);
        int status = req.intParam("pay_status", PAID);
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject o : orders(store)) {
            if (o.getIntValue("uid") == u.uid && o.getIntValue("order_type") == type
                    && o.getIntValue("pay_status") == status) {
                mine.add(0, o);
            }
        }
        return Reply.ok(Shapes.paged(mine, req.page(), this::mineCost));
    }

    private JSONObject mineCost(JSONObject o) {
        JSONObject c = new JSONObject(true);
        for (Map.Entry<String, Object> e : o.entrySet()) {
            if (!"uid".equals(e.getKey()) && !"kind".equals(e.getKey()) && !"code".equals(e.getKey())) {
                c.put(e.getKey(), e.getValue());
            }
        }
        JSONObject team = o.containsKey("group_id") ? team(o.getIntValue("group_id")) : null;
        if (team != null) {
            int joined = members(team);
            long end = team.getLongValue("end");
            c.put("people_num", team.getIntValue("people_num"));
            c.put("join_num", joined);
            c.put("until_num", team.getIntValue("people_num") - joined);
            c.put("endTime", end / 1000);
            c.put("group_status", joined >= team.getIntValue("people_num") ? 2 : store.now() < end ? 1 : 3);
            c.put("shareUrl", SHARE + "shareGroup?group_id=" + team.getIntValue("id"));
        }
        return c;
    }

    // ---- offers (flash sale / group buy) --------------------------------------------------------

    /** The goods of an offer (a VIP card for goods type 203) as an item: id, title, thumb, price ... */
    private JSONObject goods(int type, int id) {
        if (type == VIP_CARD) {
            JSONObject plan = plan(id);
            return plan == null ? null : planItem(plan);
        }
        return store.content(type, id);
    }

    private String kindOf(int type) {
        return type == VIP_CARD ? Store.VIP_PLANS : Store.kindOfType(type);
    }

    private long offerStart(JSONObject offer) {
        return offer.containsKey("start_in_hours") ? store.at(offer, "start_in_hours", Store.HOUR) : store.base();
    }

    private long offerEnd(JSONObject offer) {
        return store.at(offer, "end_in_hours", Store.HOUR);
    }

    /** The offers of a kind that have started (running or ended), of one category, running first. */
    private List<JSONObject> offers(String kind, int category) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : store.items(kind)) {
            if (o.getIntValue("goods_type") == category && offerStart(o) <= store.now()
                    && goods(category, o.getIntValue("goods_id")) != null) {
                out.add(o);
            }
        }
        out.sort((a, b) -> Boolean.compare(!Shapes.offerRunning(store, a), !Shapes.offerRunning(store, b)));
        return out;
    }

    /** The offer of kind selling goods (type, id): the running one if any, else the latest. */
    private JSONObject offerOf(String kind, int type, int goodsId) {
        JSONObject found = null;
        for (JSONObject o : offers(kind, type)) {
            if (o.getIntValue("goods_id") == goodsId) {
                if (Shapes.offerRunning(store, o)) {
                    return o;
                }
                found = o;
            }
        }
        return found;
    }

    /** Paid orders of an offer (orderType KILL or GROUP), optionally of one user. */
    private List<JSONObject> paidOrders(JSONObject offer, int orderType, Store.User u) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : orders(store)) {
            if (o.getIntValue("order_type") == orderType && o.getIntValue("offer_id") == offer.getIntValue("id")
                    && paid(o) && (u == null || o.getIntValue("uid") == u.uid)) {
                out.add(o);
            }
        }
        return out;
    }

    private int buyNum(JSONObject offer, int orderType) {
        return offer.getIntValue("sold") + paidOrders(offer, orderType, null).size();
    }

    private Reply categoryList(String kind) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, String> c : CATEGORY_NAMES.entrySet()) {
            if (!offers(kind, c.getKey()).isEmpty()) {
                list.add(Shapes.obj("id", c.getKey(), "name", c.getValue()));
            }
        }
        return Reply.ok(Shapes.obj("list", list));
    }

    /** KillList / GroupList: one offer in the lists; id and goods_id are the goods id. */
    private JSONObject offerRow(JSONObject offer, int orderType) {
        int type = offer.getIntValue("goods_type");
        JSONObject goods = goods(type, offer.getIntValue("goods_id"));
        long end = offerEnd(offer);
        JSONObject row = Shapes.obj("id", goods.getIntValue("id"), "goods_id", goods.getIntValue("id"),
                "category_id", type, "name", Shapes.s(goods, "title"), "thumb", Shapes.thumb(goods),
                "money", Store.priceOf(goods), "end_time", end / 1000,
                "buy_num", buyNum(offer, orderType), "is_end", Shapes.offerRunning(store, offer) ? 0 : 1);
        row.put(orderType == KILL ? "seckill_money" : "group_money", Shapes.s(offer, "price"));
        if (orderType == GROUP) {
            row.put("people_num", offer.getIntValue("people_num"));
        }
        if (type == 4) {
            row.put("activity_type", goods.getIntValue("activity_type"));
            row.put("activity_start_date", Store.dateTime(Shapes.activityStart(store, goods)));
            row.put("activity_end_date", Store.dateTime(Shapes.activityEnd(store, goods)));
        }
        return row;
    }

    private Reply killList(Req req) {
        List<JSONObject> list = offers(Store.KILLS, req.intParam("category_id", 0));
        return Reply.ok(Shapes.paged(list, req.page(), o -> offerRow(o, KILL)));
    }

    private Reply groupList(Req req) {
        List<JSONObject> list = offers(Store.GROUPS, req.intParam("category_id", 0));
        return Reply.ok(Shapes.paged(list, req.page(), o -> offerRow(o, GROUP)));
    }

    // seckill/detail (id = goods id, category_id, user_id) -> KillDetailResult
    private Reply killDetail(Req req) {
        JSONObject offer = offerOf(Store.KILLS, req.intParam("category_id", 0), req.intParam("id", 0));
        if (offer == null) {
            return Reply.fail("秒杀商品不存在");
        }
        Store.User u = store.userById(req.param("user_id"));
        JSONObject goods = goods(offer.getIntValue("goods_type"), offer.getIntValue("goods_id"));
        boolean joined = u != null && !paidOrders(offer, KILL, u).isEmpty();
        return Reply.ok(Shapes.obj("is_join", joined ? 1 : 0, "group_detail", Shapes.obj(
                "origin_price", Shapes.obj("money", Store.priceOf(goods)),
                "seckill_money", Shapes.s(offer, "price"), "buy_num", buyNum(offer, KILL),
                "end_time", offerEnd(offer) / 1000)));
    }

    /** The checks of a launch / join: the user, the offer on, the goods not bought, not joined before. */
    private Object offerOrderCheck(Store.User u, JSONObject offer, int orderType) {
        if (u == null) {
            return Reply.fail("请先登录");
        }
        String what = orderType == KILL ? "秒杀" : "拼团";
        if (offer == null) {
            return Reply.fail(what + "商品不存在");
        }
        if (!Shapes.offerRunning(store, offer)) {
            return Reply.fail(what + "已结束");
        }
        if (store.hasBought(u, kindOf(offer.getIntValue("goods_type")), offer.getIntValue("goods_id"))) {
            return Reply.fail("您已购买过该商品");
        }
        if (!paidOrders(offer, orderType, u).isEmpty()) {
            return Reply.fail(orderType == KILL ? "您已参与过秒杀" : "您已参与过拼团");
        }
        return null;
    }

    private JSONObject offerOrder(Store.User u, JSONObject offer, int orderType) {
        int type = offer.getIntValue("goods_type");
        JSONObject o = newOrder(store, u, kindOf(type), type, goods(type, offer.getIntValue("goods_id")),
                Shapes.s(offer, "price"), 1, orderType);
        o.put("offer_id", offer.getIntValue("id"));
        if (type == VIP_CARD) {
            o.put("days", plan(offer.getIntValue("goods_id")).getIntValue("days"));
        }
        return o;
    }

    // seckill/launch (user_id, id = goods id, category_id) -> GroupOrderBean
    private Reply killLaunch(Req req) {
        Store.User u = store.userById(req.param("user_id"));
        JSONObject offer = offerOf(Store.KILLS, req.intParam("category_id", 0), req.intParam("id", 0));
        Object problem = offerOrderCheck(u, offer, KILL);
        if (problem != null) {
            return (Reply) problem;
        }
        if (buyNum(offer, KILL) - offer.getIntValue("sold") >= offer.getIntValue("stock")) {
            return Reply.fail("已抢光");
        }
        JSONObject o = offerOrder(u, offer, KILL);
        return Reply.ok(Shapes.obj("order_id", o.getString("order_id"), "order_type", KILL), "秒杀订单已生成，请支付");
    }

    // ---- group teams ----------------------------------------------------------------------------

    /** Every team: {id, offer_id, uid (0 = seeded), nikname, portrait, people_num, joined (seeded), end, order_id}. */
    private List<JSONObject> teams() {
        return store.state(TEAMS, () -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject g : store.items(Store.GROUPS)) {
                JSONArray seeds = g.getJSONArray("teams");
                for (int i = 0; seeds != null && i < seeds.size(); i++) {
                    JSONObject s = seeds.getJSONObject(i);
                    long start = store.base() - Math.round(s.getDoubleValue("started_hours_ago") * Store.HOUR);
                    list.add(Shapes.obj("id", list.size() + 1, "offer_id", g.getIntValue("id"), "uid", 0,
                            "nikname", Shapes.s(s, "nikname"), "portrait", Shapes.s(s, "portrait"),
                            "people_num", g.getIntValue("people_num"), "joined", s.getIntValue("joined"),
                            "end", Math.min(start + TEAM_HOURS * Store.HOUR, offerEnd(g)), "order_id", ""));
                }
            }
            return list;
        });
    }

    private JSONObject team(int id) {
        for (JSONObject t : teams()) {
            if (t.getIntValue("id") == id) {
                return t;
            }
        }
        return null;
    }

    /** A team is started once its leader's order is paid (seeded teams always are). */
    private boolean started(JSONObject team) {
        JSONObject o = order(store, team.getString("order_id"));
        return team.getIntValue("uid") == 0 || (o != null && paid(o));
    }

    /** People in a team: the leader, the seeded joiners and every paid join order. */
    private int members(JSONObject team) {
        int n = 1 + team.getIntValue("joined");
        for (JSONObject o : orders(store)) {
            if (o.getIntValue("group_id") == team.getIntValue("id") && paid(o)
                    && !o.getString("order_id").equals(team.getString("order_id"))) {
                n++;
            }
        }
        return n;
    }

    private boolean open(JSONObject team) {
        return started(team) && store.now() < team.getLongValue("end") && members(team) < team.getIntValue("people_num");
    }

    // groupBuying/detail (id = goods id, category_id, user_id) -> GroupDetailResult
    private Reply groupDetail(Req req) {
        JSONObject offer = offerOf(Store.GROUPS, req.intParam("category_id", 0), req.intParam("id", 0));
        if (offer == null) {
            return Reply.fail("拼团商品不存在");
        }
        Store.User u = store.userById(req.param("user_id"));
        JSONObject goods = goods(offer.getIntValue("goods_type"), offer.getIntValue("goods_id"));
        boolean joined = u != null && !paidOrders(offer, GROUP, u).isEmpty();
        List<Object> open = new ArrayList<>();
        for (JSONObject t : teams()) {
            if (t.getIntValue("offer_id") == offer.getIntValue("id") && open(t)
                    && (u == null || t.getIntValue("uid") != u.uid)) {
                open.add(Shapes.obj("id", t.getIntValue("id"), "user_nickname", t.getString("nikname"),
                        "user_avatar", t.getString("portrait"),
                        "need_num", t.getIntValue("people_num") - members(t), "end_time", t.getLongValue("end") / 1000));
            }
        }
        return Reply.ok(Shapes.obj("is_join", joined ? 1 : 0, "group_detail", Shapes.obj(
                "origin_price", Shapes.obj("money", Store.priceOf(goods)),
                "group_money", Shapes.s(offer, "price"), "buy_num", buyNum(offer, GROUP),
                "people_num", offer.getIntValue("people_num"), "end_time", offerEnd(offer) / 1000),
                "group_list", open));
    }

    // groupBuying/launch (user_id, id = goods id, category_id) -> GroupOrderBean; the team opens once paid
    private Reply groupLaunch(Req req) {
        Store.User u = store.userById(req.param("user_id"));
        JSONObject offer = offerOf(Store.GROUPS, req.intParam("category_id", 0), req.intParam("id", 0));
        Object problem = offerOrderCheck(u, offer, GROUP);
        if (problem != null) {
            return (Reply) problem;
        }
        JSONObject o = offerOrder(u, offer, GROUP);
        List<JSONObject> teams = teams();
        JSONObject team = Shapes.obj("id", teams.size() + 1, "offer_id", offer.getIntValue("id"), "uid", u.uid,
                "nikname", u.nikname, "portrait", u.portrait, "people_num", offer.getIntValue("people_num"),
                "joined", 0, "end", Math.min(store.now() + TEAM_HOURS * Store.HOUR, offerEnd(offer)),
                "order_id", o.getString("order_id"));
        teams.add(team);
        o.put("group_id", team.getIntValue("id"));
        return Reply.ok(Shapes.obj("order_id", o.getString("order_id"), "order_type", GROUP), "拼团订单已生成，请支付");
    }

    // groupBuying/join (user_id, group_id) -> GroupOrderBean
    private Reply groupJoin(Req req) {
        Store.User u = store.userById(req.param("user_id"));
        JSONObject team = team(req.intParam("group_id", 0));
        if (u == null) {
            return Reply.fail("请先登录");
        }
        if (team == null || !started(team)) {
            return Reply.fail("拼团不存在");
        }
        JSONObject offer = null;
        for (JSONObject g : store.items(Store.GROUPS)) {
            if (g.getIntValue("id") == team.getIntValue("offer_id")) {
                offer = g;
            }
        }
        Object problem = offerOrderCheck(u, offer, GROUP);
        if (problem != null) {
            return (Reply) problem;
        }
        if (team.getIntValue("uid") == u.uid) {
            return Reply.fail("不能参加自己发起的拼团");
        }
        if (store.now() >= team.getLongValue("end")) {
            return Reply.fail("拼团已结束");
        }
        if (members(team) >= team.getIntValue("people_num")) {
            return Reply.fail("拼团人数已满");
        }
        JSONObject o = offerOrder(u, offer, GROUP);
        o.put("group_id", team.getIntValue("id"));
        return Reply.ok(Shapes.obj("order_id", o.getString("order_id"), "order_type", GROUP), "参团订单已生成，请支付");
    }

    // ---- payment answers ------------------------------------------------------------------------

    /** An app-pay order string: key=value pairs in key order and a signature over them. */
    String aliOrderString(JSONObject order) {
        JSONObject biz = Shapes.obj("out_trade_no", order.getString("order_number"),
                "total_amount", order.getString("pay_price"), "subject", order.getString("name"),
                "product_code", "QUICK_MSECURITY_PAY");
        String content = "app_id=" + ALI_APP_ID
                + "&biz_content=" + biz.toJSONString()
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2"
                + "&timestamp=" + Store.dateTime(store.now()) + "&version=1.0";
        return content + "&sign=" + digest(content);
    }

    /** WXSignBean: appid, partnerid, prepayid, noncestr, timestamp, sign. */
    JSONObject wxSign(JSONObject order) {
        String outTradeNo = order.getString("order_number");
        String prepay = "wx" + digest(outTradeNo + order.getString("pay_price")).substring(0, 30);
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
