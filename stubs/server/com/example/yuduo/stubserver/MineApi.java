// Stand-in for the app's server (which can't be had): the Mine area of MineImpl, MineImpl2
// and HomeImpl. userInfo (MineUserInfoBean, read by the home, VIP and Mine screens), the profile
// edits of UserInfoAct (updatePortrait / Nikname / Age / Sex / Address), redeem codes
// (userRedeemCode, userRedeemCodeLogs), balance and spending log (userBalance, userUmptionLogs,
// configPrice), gifts (userGiveLists), consultations (popularTationMore, userTation,
// userTationDetails, userReply, replyThumbsUp, cancelReplyThumbsUp, userLaunchTation), the pages
// serviceInfo, indexAbout and consultInfo, my comments, favourites and activities (userComment,
// userCollectionList, user/userActivity) and the messages (systemsMsg*, userMsg*).
//
// Redeem codes are the catalogue's "redeem_codes" (type 7 = membership days) and the codes of paid
// gift orders (PayApi's orders with purch_type 2); a gift is "given" once its code is redeemed. A
// redemption adds a paid exchange order (order_type 4) for the user's 已兑换 list.
// Consultations are the catalogue's "consults"; new ones and new replies are added to it. Comments
// and favourites are read from the areas that keep them (CourseApi, ActivityApi, ListenApi); a
// comment counts as the user's when its "uid" (or "user_id") names them.
// Several callers read the raw answer instead of the envelope's data (configPrice, indexAbout,
// consultInfo, serviceInfo, replyThumbsUp, systemsMsg*, userMsg*): they get flat objects or bare
// arrays.
package com.example.yuduo.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class MineApi {

    private static final String A = StubServer.HOST_A;
    /** Name of this area's state in Store.state. */
    static final String STATE = "mine";
    /** The ages UserInfoAct offers. */
    private static final List<String> AGES = Arrays.asList("70后", "80后", "90后", "00后", "10后");
    /** order_type of the orders that record a redemption (My consumption ▸ 已兑换). */
    private static final int EXCHANGE = 4;
    /** The amounts MineAccountAct offers (1 yuan buys 1 育点). */
    private static final List<Integer> TOP_UPS = Arrays.asList(6, 36, 108, 208, 308, 408);

    /** What the area remembers between requests. */
    static final class State {
        /** Catalogue redeem code -> uid of the user who redeemed it. */
        final Map<String, Integer> redeemed = new HashMap<>();
        /** uid -> redeem records, newest first: {type, course_id, tilte, hange_time}. */
        final Map<Integer, List<JSONObject>> redeemLogs = new HashMap<>();
        /** "uid:consultId" of the liked consultations. */
        final Set<String> consultLikes = new LinkedHashSet<>();
        /** consultId -> replies from others its owner has seen. */
        final Map<Integer, Integer> repliesSeen = new HashMap<>();
        /** "reader:msgId" of the opened system messages (reader = user id or device). */
        final Set<String> readSystem = new HashSet<>();
        /** "uid:msgId" of the opened personal messages. */
        final Set<String> readPersonal = new HashSet<>();
    }

    private final Store store;

    MineApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route(A, "/index/userInfo", this::userInfo);
        server.route(A, "/index/updatePortrait", this::updatePortrait);
        server.route(A, "/index/updateNikname", this::updateNikname);
        server.route(A, "/index/updateAge", this::updateAge);
        server.route(A, "/index/updateSex", this::updateSex);
        server.route(A, "/index/updateAddress", this::updateAddress);
        server.route(A, "/index/userRedeemCode", this::redeemCode);
        server.route(A, "/index/userRedeemCodeLogs", this::redeemLogs);
        server.route(A, "/index/userBalance", this::balance);
        server.route(A, "/index/userUmptionLogs", this::spendingLog);
        server.route(A, "/index/configPrice", this::configPrice);
        server.route(A, "/index/userGiveLists", this::gifts);
        server.route(A, "/index/serviceInfo", req -> page("service"));
        server.route(A, "/index/consultInfo", req -> page("consult_rules"));
        server.route(A, "/index/indexAbout", this::about);
        server.route(A, "/index/popularTationMore", this::hotConsults);
        server.route(A, "/index/userTation", this::myConsults);
        server.route(A, "/index/userTationDetails", this::consultDetail);
        server.route(A, "/index/userReply", this::reply);
        server.route(A, "/index/replyThumbsUp", req -> likeConsult(req, true));
        server.route(A, "/index/cancelReplyThumbsUp", req -> likeConsult(req, false));
        server.route(A, "/index/userLaunchTation", this::launchConsult);
        server.route(A, "/index/userComment", this::myComments);
        server.route(A, "/index/userCollectionList", this::myFavourites);
        server.route(A, "/index/user/userActivity", this::myActivities);
        server.route(A, "/index/systemsMsg", this::systemMessages);
        server.route(A, "/index/systemsMsgDetails", this::systemMessage);
        server.route(A, "/index/userMsgLists", this::personalMessages);
        server.route(A, "/index/userMsgDetails", this::personalMessage);
    }

    private State state() {
        return store.state(STATE, State::new);
    }

    private static Reply loginExpired() {
        return Reply.fail("-1", "登录已失效，请重新登录");
    }

    /** MineUserInfoBean of a user. */
    static JSONObject userInfo(Store store, Store.User u) {
        boolean vip = u.isVip(store.now());
        return Shapes.obj("user_id", u.userId, "uid", u.uid, "mobile", u.mobile, "nikname", u.nikname,
                "portrait", u.portrait, "sex", u.sex, "age", u.age, "province", u.province,
                "city", u.city, "county", u.county, "is_vip", vip ? 1 : 0,
                "vip_expire_time", u.vipExpire > 0 ? Store.date(u.vipExpire) : "",
                "is_first", u.paidVip ? "2" : "1", "ltation_number", u.ltationNumber);
    }

    // userInfo (user_id, token)
    private Reply userInfo(Req req) {
        if (!req.has("user_id")) {
            return Reply.fail("请先登录");
        }
        Store.User u = store.userById(req.param("user_id"));
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        if (store.auth(req) == null) {
            return loginExpired();
        }
        return Reply.ok(userInfo(store, u));
    }

    // ---- profile --------------------------------------------------------------------------------

    // updatePortrait (user_id, portrait = the uploaded image's URL)
    private Reply updatePortrait(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return loginExpired();
        }
        String portrait = req.param("portrait");
        if (!portrait.startsWith("http://") && !portrait.startsWith("https://")) {
            return Reply.fail("头像上传失败");
        }
        u.portrait = portrait;
        return Reply.ok(new JSONObject(), "头像修改成功");
    }

    // updateNikname (user_id, nikname)
    private Reply updateNikname(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return loginExpired();
        }
        String nikname = req.param("nikname");
        if (nikname.isEmpty()) {
            return Reply.fail("昵称不能为空");
        }
        if (nikname.length() > 16) {
            return Reply.fail("昵称不能超过16个字");
        }
        u.nikname = nikname;
        return Reply.ok(new JSONObject(), "昵称修改成功");
    }

    // updateAge (user_id, age = 70后 … 10后)
    private Reply updateAge(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return loginExpired();
        }
        if (!AGES.contains(req.param("age"))) {
            return Reply.fail("请选择年龄");
        }
        u.age = req.param("age");
        return Reply.ok(new JSONObject(), "年龄修改成功");
    }

    // updateSex (user_id, sex 1 male / 2 female)
    private Reply updateSex(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return loginExpired();
        }
        int sex = req.intParam("sex", 0);
        if (sex != 1 && sex != 2) {
            return Reply.fail("请选择性别");
        }
        u.sex = sex;
        return Reply.ok(new JSONObject(), "性别修改成功");
    }

    // updateAddress (user_id, province, city, county)
    private Reply updateAddress(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return loginExpired();
        }
        if (!req.has("province") || !req.has("city") || !req.has("county")) {
            return Reply.fail("请选择所在地区");
        }
        u.province = req.param("province");
        u.city = req.param("city");
        u.county = req.param("county");
        return Reply.ok(new JSONObject(), "地区修改成功");
    }

    // ---- redeem codes and gifts -----------------------------------------------------------------

    /** The redeem code a gift order carries (made with the order). */
    private static String giftCode(JSONObject order) {
        return Shapes.s(order, "code");
    }

    /** Paid orders u bought for a friend, newest first. */
    private List<JSONObject> giftOrders(Store.User u) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : PayApi.orders(store)) {
            if (o.getIntValue("uid") == u.uid && o.getIntValue("purch_type") == 2
                    && o.getIntValue("pay_status") == PayApi.PAID) {
                out.add(0, o);
            }
        }
        return out;
    }

    private JSONObject catalogueCode(String code) {
        JSONArray codes = store.catalog().getJSONArray("redeem_codes");
        if (codes != null) {
            for (int i = 0; i < codes.size(); i++) {
                if (code.equalsIgnoreCase(codes.getJSONObject(i).getString("code"))) {
                    return codes.getJSONObject(i);
                }
            }
        }
        return null;
    }

    /** Records a redemption: the user's redeem log and a paid exchange order (My consumption). */
    private void logRedeem(Store.User u, String kind, int type, JSONObject item) {
        state().redeemLogs.computeIfAbsent(u.uid, k -> new ArrayList<>()).add(0, Shapes.obj("type", type,
                "course_id", item.getIntValue("id"), "tilte", Shapes.s(item, "title"),
                "hange_time", Store.dateTime(store.now())));
        JSONObject o = PayApi.newOrder(store, u, kind, type == 7 ? PayApi.VIP_CARD : type, item, "0.00", 1, EXCHANGE);
        o.put("pay_status", PayApi.PAID);
        o.put("pay_order_time", String.valueOf(store.now() / 1000));
    }

    /** Gives u the content of type / id; false when there is no such content. */
    private boolean grant(Store.User u, int type, int id) {
        String kind = Store.kindOfType(type);
        JSONObject item = store.item(kind, id);
        if (item == null) {
            return false;
        }
        if (!store.hasBought(u, kind, id)) {
            store.recordPurchase(u, kind, id, "0.00");
        }
        logRedeem(u, kind, type, item);
        return true;
    }

    // userRedeemCode (user_id, redeemcode, android_ios_id) -> DuiHuanResult {status}: 1 redeemed,
    // 2 already used, 3 expired, 4 no such code.
    private Reply redeemCode(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return loginExpired();
        }
        String code = req.param("redeemcode");
        if (code.isEmpty()) {
            return Reply.fail("兑换码不能为空");
        }
        for (JSONObject o : PayApi.orders(store)) {
            if (o.getIntValue("purch_type") != 2 || o.getIntValue("pay_status") != PayApi.PAID
                    || !code.equalsIgnoreCase(giftCode(o))) {
                continue;
            }
            if (o.containsKey("redeemed_by")) {
                return Reply.ok(Shapes.obj("status", 2), "该兑换码已被使用");
            }
            if (!grant(u, o.getIntValue("course_types"), o.getIntValue("course_id"))) {
                return Reply.ok(Shapes.obj("status", 4), "兑换码无效");
            }
            o.put("redeemed_by", u.uid);
            o.put("redeem_time", store.now());
            return Reply.ok(Shapes.obj("status", 1), "兑换成功");
        }
        JSONObject c = catalogueCode(code);
        if (c == null) {
            return Reply.ok(Shapes.obj("status", 4), "兑换码无效");
        }
        if (state().redeemed.containsKey(c.getString("code"))) {
            return Reply.ok(Shapes.obj("status", 2), "该兑换码已被使用");
        }
        if (store.now() > store.at(c, "valid_days", Store.DAY)) {
            return Reply.ok(Shapes.obj("status", 3), "该兑换码已过期");
        }
        int type = c.getIntValue("type");
        if (type == 7) {
            u.vipExpire = Math.max(u.vipExpire, store.now()) + c.getIntValue("vip_days") * Store.DAY;
            logRedeem(u, Store.VIP_PLANS, 7, Shapes.obj("id", 0, "title", Shapes.s(c, "title"), "price", "0.00"));
        } else if (!grant(u, type, c.getIntValue("id"))) {
            return Reply.ok(Shapes.obj("status", 4), "兑换码无效");
        }
        state().redeemed.put(c.getString("code"), u.uid);
        return Reply.ok(Shapes.obj("status", 1), "兑换成功");
    }

    // userRedeemCodeLogs (user_id) -> MineRedeemLogsResult {list}
    private Reply redeemLogs(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return loginExpired();
        }
        List<JSONObject> logs = state().redeemLogs.get(u.uid);
        return Reply.ok(Shapes.obj("list", logs == null ? new ArrayList<>() : logs));
    }

    /** Epoch seconds of a time given as epoch seconds or as "yyyy-MM-dd HH:mm:ss". */
    private static long seconds(String dateTime) {
        if (dateTime != null && dateTime.matches("\\d+")) {
            return Long.parseLong(dateTime);
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateTime).getTime() / 1000;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    // userGiveLists (user_id, status 1 not given yet / 2 given) -> MineGiveBeanResult {list};
    // give_time in epoch seconds.
    private Reply gifts(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return loginExpired();
        }
        boolean given = "2".equals(req.param("status"));
        List<Object> list = new ArrayList<>();
        for (JSONObject o : giftOrders(u)) {
            if (o.containsKey("redeemed_by") != given) {
                continue;
            }
            Store.User friend = given ? store.userById(o.getString("redeemed_by")) : null;
            long time = given ? o.getLongValue("redeem_time") / 1000 : seconds(o.getString("pay_order_time"));
            list.add(Shapes.obj("course_id", o.getIntValue("course_id"), "name", Shapes.s(o, "name"),
                    "picture", Shapes.s(o, "cover"), "give_away", friend == null ? "" : friend.nikname,
                    "status", given ? 2 : 1, "order_id", o.getString("order_id"),
                    "type", o.getIntValue("course_types"), "give_time", String.valueOf(time),
                    "code", giftCode(o)));
        }
        return Reply.ok(Shapes.obj("list", list));
    }

    // ---- balance --------------------------------------------------------------------------------

    /** The 育点 balance the data file gives the user (0 for users made since). */
    private int balanceOf(Store.User u) {
        JSONArray seeds = store.catalog().getJSONArray("users");
        if (seeds != null) {
            for (int i = 0; i < seeds.size(); i++) {
                JSONObject s = seeds.getJSONObject(i);
                if (u.mobile != null && u.mobile.equals(s.getString("mobile"))) {
                    return s.getIntValue("balance");
                }
            }
        }
        return 0;
    }

    // userBalance (user_id) -> MineBalanceBean {balance: a whole number as a string}
    private Reply balance(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return loginExpired();
        }
        return Reply.ok(Shapes.obj("balance", String.valueOf(balanceOf(u))));
    }

    private static boolean costs(String price) {
        try {
            return Double.parseDouble(price) > 0;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    // userUmptionLogs (user_id) -> [MineUmptionLogsBean]: what the user paid for, newest first: the
    // paid orders (for oneself or a friend, membership included) and the purchases the data file
    // gives without an order. Free claims and redemptions cost nothing and are left out.
    private Reply spendingLog(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return loginExpired();
        }
        List<Object[]> rows = new ArrayList<>();
        Set<String> ordered = new HashSet<>();
        for (JSONObject o : PayApi.orders(store)) {
            if (o.getIntValue("uid") != u.uid || o.getIntValue("pay_status") != PayApi.PAID) {
                continue;
            }
            ordered.add(o.getString("kind") + ":" + o.getIntValue("course_id"));
            if (costs(o.getString("pay_price"))) {
                rows.add(new Object[]{seconds(o.getString("pay_order_time")) * 1000, o.getIntValue("course_types"),
                        o.getIntValue("purch_type"), Shapes.s(o, "name"), o.getString("pay_price")});
            }
        }
        for (Store.Purchase p : u.purchases) {
            JSONObject item = store.item(p.kind, p.id);
            if (item != null && costs(p.price) && !ordered.contains(p.kind + ":" + p.id)) {
                rows.add(new Object[]{p.time, Store.typeOfKind(p.kind), 1, Shapes.s(item, "title"), p.price});
            }
        }
        rows.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        List<Object> list = new ArrayList<>();
        for (Object[] r : rows) {
            list.add(Shapes.obj("id", list.size() + 1, "user_id", u.uid, "name", r[3], "type", r[1],
                    "purch_type", r[2], "money", "-" + r[4], "purchase_time", Store.dateTime((Long) r[0])));
        }
        return Reply.ok(list);
    }

    // GET configPrice (price, token) -> MineConfigPriceBean read from the whole answer: the 育点 a
    // top-up of that price gives. It does not pay: nothing is credited here.
    private Reply configPrice(Req req) {
        int price = req.intParam("price", 0);
        if (!TOP_UPS.contains(price)) {
            return Reply.fail("请选择充值金额");
        }
        return Reply.okFlat(Shapes.obj("price", price, "pay_price", price), "请求成功");
    }

    // ---- pages ----------------------------------------------------------------------------------

    // serviceInfo / consultInfo: the caller reads "content" from the whole answer.
    private Reply page(String text) {
        return Reply.okFlat(Shapes.obj("content", store.text(text)), "请求成功");
    }

    // indexAbout -> AboutUsBean read from the whole answer.
    private Reply about(Req req) {
        return Reply.okFlat(Shapes.obj("content", store.text("about"), "mailbox", store.text("about_mailbox"),
                "address", store.text("about_address")), "请求成功");
    }

    // ---- consultations --------------------------------------------------------------------------

    private JSONObject consult(int id) {
        return store.item(Store.CONSULTS, id);
    }

    /** days_ago of something made now, so that Store.created gives now. */
    private double daysAgoNow() {
        return (store.base() - store.now()) / (double) Store.DAY;
    }

    private List<JSONObject> replies(JSONObject c) {
        JSONArray r = c.getJSONArray("replies");
        if (r == null) {
            r = new JSONArray();
            c.put("replies", r);
        }
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < r.size(); i++) {
            out.add(r.getJSONObject(i));
        }
        return out;
    }

    /** Replies written by others than the consultation's owner. */
    private int othersReplies(JSONObject c) {
        int n = 0;
        for (JSONObject r : replies(c)) {
            if (!r.containsKey("uid") || r.getIntValue("uid") != c.getIntValue("uid")) {
                n++;
            }
        }
        return n;
    }

    private String consultTime(JSONObject c) {
        return Store.dateTime(store.created(c));
    }

    // popularTationMore -> HomeHotConsultResult {list}, most viewed first
    private Reply hotConsults(Req req) {
        List<JSONObject> all = store.items(Store.CONSULTS);
        all.sort((a, b) -> Integer.compare(b.getIntValue("browse"), a.getIntValue("browse")));
        return Reply.ok(Shapes.obj("list", Shapes.map(all, c -> Shapes.obj("manag_id", c.getIntValue("id"),
                "manag_title", Shapes.s(c, "title"), "manag_picture", Shapes.thumb(c),
                "manag_time", consultTime(c), "browse", String.valueOf(c.getIntValue("browse")),
                "thumbsup", String.valueOf(c.getIntValue("thumbsup"))))));
    }

    // userTation (user_id) -> MineZiXunResult {list}: the user's consultations, newest first, with
    // the number of replies not seen yet.
    private Reply myConsults(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return loginExpired();
        }
        List<Object> list = new ArrayList<>();
        for (JSONObject c : store.items(Store.CONSULTS)) {
            if (c.containsKey("uid") && c.getIntValue("uid") == u.uid) {
                Integer seen = state().repliesSeen.get(c.getIntValue("id"));
                list.add(0, Shapes.obj("manag_id", c.getIntValue("id"), "manag_title", Shapes.s(c, "title"),
                        "manag_time", consultTime(c), "manag_picture", Shapes.thumb(c),
                        "notice_num", othersReplies(c) - (seen == null ? 0 : seen)));
            }
        }
        return Reply.ok(Shapes.obj("list", list));
    }

    // userTationDetails (user_id, manag_id) -> MineZiXunDetailResult {list: MineZiXunDetailBean}
    private Reply consultDetail(Req req) {
        JSONObject c = consult(req.intParam("manag_id", 0));
        if (c == null) {
            return Reply.fail("咨询不存在");
        }
        Store.User viewer = store.userById(req.param("user_id"));
        c.put("browse", c.getIntValue("browse") + 1);
        if (viewer != null && c.containsKey("uid") && c.getIntValue("uid") == viewer.uid) {
            state().repliesSeen.put(c.getIntValue("id"), othersReplies(c));
        }
        List<Object> replies = new ArrayList<>();
        for (JSONObject r : replies(c)) {
            Store.User writer = r.containsKey("uid") ? store.userById(r.getString("uid")) : null;
            replies.add(Shapes.obj("portrait", writer == null ? Shapes.s(r, "portrait") : writer.portrait,
                    "nikname", writer == null ? Shapes.s(r, "nikname") : writer.nikname,
                    "manag_reply_time", Store.dateTime(store.created(r)), "manag_reply", Shapes.s(r, "reply")));
        }
        boolean liked = viewer != null && state().consultLikes.contains(viewer.uid + ":" + c.getIntValue("id"));
        return Reply.ok(Shapes.obj("list", Shapes.obj("manag_title", Shapes.s(c, "title"),
                "manag_time", consultTime(c), "manag_content", Shapes.s(c, "content"),
                "manag_picture_title", Shapes.thumb(c), "manag_picture", Shapes.s(c, "picture"),
                "thumbsup", c.getIntValue("thumbsup"), "is_thumbs_up", liked, "manag_reply", replies)));
    }

    // userReply (user_id, manag_id, manag_reply, manag_picture)
    private Reply reply(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return loginExpired();
        }
        JSONObject c = consult(req.intParam("manag_id", 0));
        if (c == null) {
            return Reply.fail("咨询不存在");
        }
        if (!req.has("manag_reply")) {
            return Reply.fail("回复内容不能为空");
        }
        replies(c);
        c.getJSONArray("replies").add(Shapes.obj("uid", u.uid, "nikname", u.nikname, "portrait", u.portrait,
                "reply", req.param("manag_reply"), "days_ago", daysAgoNow()));
        return Reply.ok(Shapes.obj("replies", replies(c).size()), "回复成功");
    }

    // replyThumbsUp / cancelReplyThumbsUp (manag_id, user_id, token); the caller reads the raw answer.
    private Reply likeConsult(Req req, boolean like) {
        Store.User u = store.auth(req);
        if (u == null) {
            return loginExpired();
        }
        JSONObject c = consult(req.intParam("manag_id", 0));
        if (c == null) {
            return Reply.fail("咨询不存在");
        }
        String key = u.uid + ":" + c.getIntValue("id");
        if (like ? !state().consultLikes.add(key) : !state().consultLikes.remove(key)) {
            return Reply.fail(like ? "您已点过赞" : "您还没有点赞");
        }
        c.put("thumbsup", Math.max(0, c.getIntValue("thumbsup") + (like ? 1 : -1)));
        return Reply.okFlat(Shapes.obj("thumbsup", c.getIntValue("thumbsup")), like ? "点赞成功" : "取消点赞成功");
    }

    // userLaunchTation (user_id, manag_type 1 normal / 2 VIP, manag_title, manag_content,
    // manag_picture): a VIP consultation needs membership and spends one of its free consultations.
    private Reply launchConsult(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return loginExpired();
        }
        if (!req.has("manag_title")) {
            return Reply.fail("请输入咨询标题");
        }
        if (!req.has("manag_content")) {
            return Reply.fail("请输入咨询内容");
        }
        int type = "2".equals(req.param("manag_type")) ? 2 : 1;
        if (type == 2) {
            if (!u.isVip(store.now())) {
                return Reply.fail("开通会员后才能发起VIP咨询");
            }
            if (u.ltationNumber <= 0) {
                return Reply.fail("VIP咨询次数已用完");
            }
            u.ltationNumber--;
        }
        store.addItem(Store.CONSULTS, Shapes.obj("title", req.param("manag_title"),
                "content", req.param("manag_content"), "author", u.nikname, "uid", u.uid,
                "manag_type", type, "thumb", u.portrait, "picture", req.param("manag_picture"),
                "days_ago", daysAgoNow(), "browse", 0, "thumbsup", 0, "replies", new JSONArray()));
        return Reply.ok(new JSONObject(), "咨询提交成功");
    }

    // ---- comments, favourites, activities -------------------------------------------------------

    /** Comment lists of an item, from the area that keeps comments of that kind. */
    private List<List<JSONObject>> commentLists(String kind, int id) {
        List<List<JSONObject>> out = new ArrayList<>();
        if (Store.COURSES.equals(kind) || Store.COLUMNS.equals(kind)) {
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject c : CourseApi.comments(store)) {
                if (c.getIntValue("content_id") == id && c.getIntValue("type") == Store.typeOfKind(kind)) {
                    mine.add(c);
                }
            }
            out.add(mine);
        } else if (Store.ACTIVITIES.equals(kind) || Store.COLLECTIONS.equals(kind)) {
            out.add(ActivityApi.comments(store, kind, id));
        } else {
            ListenApi.State listen = store.state(ListenApi.STATE, ListenApi.State::new);
            List<JSONObject> l = listen.comments.get(kind + ":" + id);
            if (l != null) {
                out.add(l);
            }
        }
        return out;
    }

    private static boolean writtenBy(JSONObject comment, Store.User u) {
        String by = comment.containsKey("uid") ? comment.getString("uid") : comment.getString("user_id");
        return by != null && (by.equals(String.valueOf(u.uid)) || by.equals(u.userId));
    }

    private static String firstOf(JSONObject o, String... keys) {
        for (String k : keys) {
            if (o.containsKey(k)) {
                return o.getString(k);
            }
        }
        return "";
    }

    /** A comment's time as the app shows it; stored as millis, epoch seconds or text. */
    private static String commentTime(JSONObject c) {
        String t = firstOf(c, "time", "create_time", "comment_time");
        if (t.matches("\\d{12,}")) {
            return Store.dateTime(Long.parseLong(t));
        }
        if (t.matches("\\d{9,11}")) {
            return Store.dateTime(Long.parseLong(t) * 1000);
        }
        return t;
    }

    // userComment (user_id, type = content type) -> MyCommentResult {list}
    private Reply myComments(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return loginExpired();
        }
        String kind = Store.kindOfType(req.intParam("type", 0));
        List<Object> list = new ArrayList<>();
        if (kind != null) {
            for (JSONObject item : store.items(kind)) {
                for (List<JSONObject> comments : commentLists(kind, item.getIntValue("id"))) {
                    for (JSONObject c : comments) {
                        if (writtenBy(c, u)) {
                            list.add(Shapes.obj("portrait", u.portrait, "nikname", u.nikname,
                                    "comments_time", commentTime(c), "comments", firstOf(c, "content", "comments", "comment"),
                                    "comment_title", Shapes.s(item, "title"), "content_id", item.getIntValue("id")));
                        }
                    }
                }
            }
        }
        list.sort((a, b) -> ((JSONObject) b).getString("comments_time").compareTo(((JSONObject) a).getString("comments_time")));
        return Reply.ok(Shapes.obj("list", list));
    }

    /** Whether u has favourited the item, in the area that keeps favourites of that kind. */
    private boolean favourite(Store.User u, String kind, int id) {
        if (Store.COURSES.equals(kind) || Store.COLUMNS.equals(kind)) {
            return CourseApi.liked(store, u, kind, id);
        }
        if (Store.ACTIVITIES.equals(kind) || Store.COLLECTIONS.equals(kind)) {
            return ActivityApi.liked(store, u, kind, id);
        }
        ListenApi.State listen = store.state(ListenApi.STATE, ListenApi.State::new);
        Set<String> mine = listen.favorites.get(u.uid);
        return mine != null && mine.contains(kind + ":" + id);
    }

    // userCollectionList (user_id, category_id = content type) -> StudyHistoryResult
    private Reply myFavourites(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return loginExpired();
        }
        String kind = Store.kindOfType(req.intParam("category_id", 0));
        List<Object> list = new ArrayList<>();
        if (kind != null) {
            for (JSONObject item : store.items(kind)) {
                if (favourite(u, kind, item.getIntValue("id"))) {
                    list.add(Shapes.studyHistory(store, kind, item, store.now()));
                }
            }
        }
        return Reply.ok(Shapes.obj("total", list.size(), "pages", list.isEmpty() ? 0 : 1, "list", list));
    }

    // user/userActivity (user_id, activity_type 1 online / 2 offline / 3 reading club / 4 live,
    // page) -> StudyHistoryResult: activities signed up for, clubs joined, lives bought.
    private Reply myActivities(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return loginExpired();
        }
        int type = req.intParam("activity_type", 0);
        List<Object[]> rows = new ArrayList<>();
        if (type == 1 || type == 2) {
            List<JSONObject> signups = ActivityApi.signups(store);
            for (int i = signups.size() - 1; i >= 0; i--) {
                JSONObject s = signups.get(i);
                JSONObject a = store.item(Store.ACTIVITIES, s.getIntValue("activity_id"));
                if (s.getIntValue("uid") == u.uid && a != null && s.getBooleanValue("online") == (type == 1)) {
                    rows.add(new Object[]{Store.ACTIVITIES, a, seconds(s.getString("time")) * 1000});
                }
            }
        } else if (type == 3 || type == 4) {
            String kind = type == 3 ? Store.READERS : Store.LIVES;
            for (Store.Purchase p : u.purchases) {
                JSONObject item = store.item(kind, p.id);
                if (p.kind.equals(kind) && item != null) {
                    rows.add(new Object[]{kind, item, p.time});
                }
            }
        }
        return Reply.ok(Shapes.paged(rows, req.page(),
                r -> Shapes.studyHistory(store, (String) r[0], (JSONObject) r[1], (Long) r[2])));
    }

    // ---- messages -------------------------------------------------------------------------------

    private List<JSONObject> systemMessageList() {
        List<JSONObject> out = new ArrayList<>();
        JSONArray all = store.catalog().getJSONArray("system_messages");
        if (all != null) {
            for (int i = all.size() - 1; i >= 0; i--) {
                out.add(all.getJSONObject(i));
            }
        }
        out.sort(Shapes.newestFirst());
        return out;
    }

    // systemsMsg (user_id) -> a bare array of HomeSysMessBean (status 1 = read)
    private Reply systemMessages(Req req) {
        String reader = req.param("user_id");
        List<Object> list = new ArrayList<>();
        for (JSONObject m : systemMessageList()) {
            list.add(Shapes.obj("msg_id", m.getIntValue("id"), "title", Shapes.s(m, "title"),
                    "create_time", Store.dateTime(store.created(m)),
                    "status", state().readSystem.contains(reader + ":" + m.getIntValue("id")) ? 1 : 0));
        }
        return Reply.json(list, "1");
    }

    // systemsMsgDetails (user_id, msg_id, uniqueToken) -> MessageDetailsBean from the whole answer
    private Reply systemMessage(Req req) {
        for (JSONObject m : systemMessageList()) {
            if (m.getIntValue("id") == req.intParam("msg_id", 0)) {
                String reader = req.has("user_id") ? req.param("user_id") : req.param("uniqueToken");
                state().readSystem.add(reader + ":" + m.getIntValue("id"));
                return Reply.okFlat(Shapes.obj("title", Shapes.s(m, "title"),
                        "create_time", Store.dateTime(store.created(m)), "content", Shapes.s(m, "content")), "请求成功");
            }
        }
        return Reply.fail("消息不存在");
    }

    /** The user's personal messages: one for each item bought or redeemed, newest first. */
    private List<JSONObject> personalMessageList(Store.User u) {
        List<JSONObject> out = new ArrayList<>();
        for (Store.Purchase p : u.purchases) {
            JSONObject item = store.item(p.kind, p.id);
            if (item == null) {
                continue;
            }
            int type = Store.typeOfKind(p.kind);
            String title = "购买成功：《" + Shapes.s(item, "title") + "》";
            out.add(Shapes.obj("msg_id", type * 10000 + p.id, "link_type", type, "link_id", p.id,
                    "title", title, "create_time", Store.dateTime(p.time),
                    "content", "<p>您已成功获得《" + Shapes.s(item, "title") + "》，可在书架的已购中查看。</p>"));
        }
        return out;
    }

    // userMsgLists (user_id, token) -> a bare array of MyMessageBean
    private Reply personalMessages(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return loginExpired();
        }
        List<Object> list = new ArrayList<>();
        for (JSONObject m : personalMessageList(u)) {
            list.add(Shapes.obj("msg_id", m.getIntValue("msg_id"), "link_type", m.getIntValue("link_type"),
                    "link_id", m.getIntValue("link_id"), "title", m.getString("title"),
                    "create_time", m.getString("create_time"),
                    "status", state().readPersonal.contains(u.uid + ":" + m.getIntValue("msg_id")) ? 1 : 0));
        }
        return Reply.json(list, "1");
    }

    // userMsgDetails (user_id, token, msg_id): marks it read; the message from the whole answer.
    private Reply personalMessage(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return loginExpired();
        }
        for (JSONObject m : personalMessageList(u)) {
            if (m.getIntValue("msg_id") == req.intParam("msg_id", 0)) {
                state().readPersonal.add(u.uid + ":" + m.getIntValue("msg_id"));
                return Reply.okFlat(Shapes.obj("title", m.getString("title"),
                        "create_time", m.getString("create_time"), "content", m.getString("content")), "请求成功");
            }
        }
        return Reply.fail("消息不存在");
    }
}
