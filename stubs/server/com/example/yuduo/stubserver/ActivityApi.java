// Stand-in for the app's server (which can't be had): activities, collections, sign-ups and uploads.
//
// Activities (ActivityImpl, host A): activityCategory, activityLists, activityDetails and
// activityCommentList are read raw by their callers (a bare JSON array, or the detail bean's fields
// at the top level); the rest answer the {code,msg,data} envelope. Collections (CollectionImpl,
// host B, collection/*) all answer the envelope. An activity's sign-up form is the catalogue's
// "form" map (field name -> 0 hidden, 1 shown, 2 shown and required; "text" = a work to upload).
// Area state (reset with the store), readable by other areas through the static accessors:
// SIGNUPS (one JSONObject per sign-up: uid, activity_id, online, fields, data = uploaded URLs),
// LIKES ("uid:kind:id" of collected activities and collections), COMMENTS (per kind and id, each
// with its writer's uid).
// Orders are PayApi.newOrder orders, paid only by the payment flow (or test code).
package com.example.yuduo.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ActivityApi {

    private static final String A = StubServer.HOST_A;
    private static final String B = StubServer.HOST_B;

    static final String SIGNUPS = "activity_signups";
    static final String LIKES = "activity_likes";
    static final String COMMENTS = "activity_comments";

    /** Where OssHelper says its uploads are. */
    private static final String OSS_URL = "https://" + StubServer.HOST_OSS + "/";
    private static final String SHARE = "http://app.example/web/share/";

    /** The sign-up form's fields in the order the app lists them, with their titles. */
    private static final String[][] FORM = {
            {"name", "姓名"}, {"mobile", "手机号"}, {"address", "地址"}, {"baby_name", "宝宝姓名"},
            {"participate_unit", "参与单位"}, {"school", "学校"}, {"participate_num", "参与人数"},
            {"brief", "参与简介"}, {"text", "上传作品"}};

    /** Sections of a collection's contents: the app's tab title for each content type. */
    private static final Object[][] SECTIONS = {
            {"课程", 1}, {"专栏", 2}, {"听书", 102}, {"听刊", 101}, {"电台", 104}, {"直播", 5}, {"活动", 4}};

    private final Store store;

    ActivityApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route(A, "/index/activityCategory", this::activityCategory);
        server.route(A, "/index/activityLists", this::activityLists);
        server.route(A, "/index/activityDetails", this::activityDetails);
        server.route(A, "/index/activityCommentList", this::activityCommentList);
        server.route(A, "/index/activityComment", this::activityComment);
        server.route(A, "/index/activity/like", req -> activityLike(req, true));
        server.route(A, "/index/activity/dislike", req -> activityLike(req, false));
        server.route(A, "/index/activity/generateOrder", this::activityOrder);
        server.route(A, "/index/activitySignupOnline", req -> signup(req, true));
        server.route(A, "/index/activitySignupUnder", req -> signup(req, false));
        server.route(A, "/index/shareUrl", this::shareUrl);
        server.route(B, "/index/collection/categoryList", this::collectionCategories);
        server.route(B, "/index/collection/list", this::collectionList);
        server.route(B, "/index/collection/detail", this::collectionDetail);
        server.route(B, "/index/collection/like", req -> collectionLike(req, true));
        server.route(B, "/index/collection/dislike", req -> collectionLike(req, false));
        server.route(B, "/index/collection/submitComment", this::collectionComment);
        server.route(B, "/index/collection/order", this::collectionOrder);
    }

    // ---- area state -----------------------------------------------------------------------------

    /** Every sign-up, oldest first. */
    static List<JSONObject> signups(Store store) {
        return store.state(SIGNUPS, ArrayList::new);
    }

    static JSONObject signup(Store store, Store.User u, int activityId) {
        if (u == null) {
            return null;
        }
        for (JSONObject s : signups(store)) {
            if (s.getIntValue("uid") == u.uid && s.getIntValue("activity_id") == activityId) {
                return s;
            }
        }
        return null;
    }

    private static Set<String> likes(Store store) {
        return store.state(LIKES, LinkedHashSet::new);
    }

    /** Whether u has collected the item (kind ACTIVITIES or COLLECTIONS). */
    static boolean liked(Store store, Store.User u, String kind, int id) {
        return u != null && likes(store).contains(u.uid + ":" + kind + ":" + id);
    }

    /** Comments on an item of kind, newest first. */
    static List<JSONObject> comments(Store store, String kind, int id) {
        Map<String, List<JSONObject>> all = store.state(COMMENTS, HashMap::new);
        return all.computeIfAbsent(kind + ":" + id, k -> new ArrayList<>());
    }

    // ---- helpers --------------------------------------------------------------------------------

    private boolean ended(JSONObject a) {
        return Shapes.activityEnded(store, a) == 1;
    }

    /** Free, member-free for a member, or bought. */
    private boolean entitled(Store.User u, String kind, JSONObject item) {
        return item.getIntValue("is_free") == 1
                || (u != null && item.getIntValue("vip_free") == 1 && u.isVip(store.now()))
                || store.hasBought(u, kind, item.getIntValue("id"));
    }

    private String categoryTitle(String kind, int id) {
        for (JSONObject c : store.categories(kind)) {
            if (c.getIntValue("id") == id) {
                return Shapes.s(c, "title");
            }
        }
        return "";
    }

    /** 0 hidden, 1 shown, 2 shown and required. */
    private static int formState(JSONObject a, String field) {
        JSONObject form = a.getJSONObject("form");
        return form == null ? 0 : form.getIntValue(field);
    }

    private static boolean isMobile(String s) {
        return s.matches("1[3-9]\\d{9}");
    }

    // ---- activities -----------------------------------------------------------------------------

    // activityCategory -> [CategoryTitleList] (read raw)
    private Reply activityCategory(Req req) {
        List<Object> list = Shapes.map(store.categories(Store.ACTIVITIES),
                c -> Shapes.obj("id", c.getIntValue("id"), "title", Shapes.s(c, "title")));
        return Reply.json(list, "1");
    }

    /** ActivityListBean2: one row of the activity centre. */
    private JSONObject listRow(JSONObject a) {
        String end = Store.dateTime(Shapes.activityEnd(store, a));
        return Shapes.obj("activity_id", a.getIntValue("id"), "activity_type", a.getIntValue("activity_type"),
                "activity_name", Shapes.s(a, "title"), "activity_cover", Shapes.thumb(a),
                "activity_start_date", Store.dateTime(Shapes.activityStart(store, a)),
                "activity_end_date", end, "activity_stop_date", end,
                "activity_price", Store.priceOf(a), "origin_price", Shapes.originPrice(a),
                "activity_address", Shapes.s(a, "address"), "over_date", ended(a),
                "activity_status", Shapes.activityEnded(store, a));
    }

    // activityLists (activity_start_date, activity_end_date: yyyy-MM-dd or empty; category_id or
    // empty for all) -> [ActivityListBean2] (read raw): the activities running on any day of the range.
    private Reply activityLists(Req req) throws Exception {
        String from = req.param("activity_start_date");
        String to = req.param("activity_end_date");
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA);
        long rangeStart = from.isEmpty() ? Long.MIN_VALUE : day.parse(from).getTime();
        long rangeEnd = to.isEmpty() ? Long.MAX_VALUE : day.parse(to).getTime() + Store.DAY - 1;
        List<Object> list = new ArrayList<>();
        for (JSONObject a : store.items(Store.ACTIVITIES)) {
            if (req.has("category_id") && a.getIntValue("category_id") != req.intParam("category_id", 0)) {
                continue;
            }
            if (Shapes.activityStart(store, a) > rangeEnd || Shapes.activityEnd(store, a) < rangeStart) {
                continue;
            }
            list.add(listRow(a));
        }
        return Reply.json(list, "1");
    }

    // activityDetails (activity_id, user_id) -> ActivityDetailBean2 (read raw from the top level)
    private Reply activityDetails(Req req) {
        JSONObject a = store.item(Store.ACTIVITIES, req.intParam("activity_id", 0));
        if (a == null) {
            return Reply.fail("活动不存在");
        }
        int id = a.getIntValue("id");
        Store.User u = store.userById(req.param("user_id"));
        if (u != null) {
            store.recordBrowse(u, Store.ACTIVITIES, id);
        }
        List<Object> form = new ArrayList<>();
        for (String[] f : FORM) {
            int state = formState(a, f[0]);
            form.add(Shapes.obj("name", f[0], "title", f[1], "is_show", state > 0 ? "1" : "0",
                    "is_require", state == 2 ? "1" : "0"));
        }
        boolean vote = a.getIntValue("vote") == 1;
        JSONObject bean = Shapes.obj("activity_id", id, "activity_type", a.getIntValue("activity_type"),
                "activity_class", a.getIntValue("category_id"),
                "activity_class_name", categoryTitle(Store.ACTIVITIES, a.getIntValue("category_id")),
                "active_status", Shapes.activityEnded(store, a), "activity_name", Shapes.s(a, "title"),
                "activity_start_date", Store.dateTime(Shapes.activityStart(store, a)),
                "activity_end_date", Store.dateTime(Shapes.activityEnd(store, a)),
                "activity_stop_date", Store.dateTime(Shapes.activityEnd(store, a)),
                "activity_price", Store.priceOf(a), "origin_price", Shapes.originPrice(a),
                "is_free", a.getIntValue("is_free"), "member_is_free", a.getIntValue("vip_free"),
                "activity_cover", Shapes.thumb(a), "activity_image", Shapes.thumb(a),
                "activity_address", Shapes.s(a, "address"), "activity_brief", Shapes.s(a, "brief"),
                "activity_details", Shapes.s(a, "content"), "dinateX", "", "dinateY", "",
                "is_vote", vote ? 1 : 0, "vote_url", vote ? SHARE + "vote?activity_id=" + id : "",
                "is_friends_buys", a.getIntValue("friends_buy"),
                "is_vip", u != null && u.isVip(store.now()),
                // A sign-up holds a ticket as a purchase does (free and member-free activities).
                "is_purchase", store.hasBought(u, Store.ACTIVITIES, id) || signup(store, u, id) != null,
                "is_signup", signup(store, u, id) != null,
                "is_collection", liked(store, u, Store.ACTIVITIES, id),
                "over_date", ended(a), "shareUrl", SHARE + "shareActivity?id=" + id, "form_data", form);
        return Reply.okFlat(bean, "请求成功");
    }

    // activityCommentList (activity_id, page) -> [ActivityCommentList] (read raw), newest first
    private Reply activityCommentList(Req req) {
        List<JSONObject> all = comments(store, Store.ACTIVITIES, req.intParam("activity_id", 0));
        int from = Math.min(all.size(), (req.page() - 1) * Store.PAGE_SIZE);
        List<Object> page = new ArrayList<>(all.subList(from, Math.min(all.size(), from + Store.PAGE_SIZE)));
        return Reply.json(page, "1");
    }

    // activityComment (user_id, activity_id, content): the app reads the envelope raw.
    private Reply activityComment(Req req) {
        Store.User u = store.userById(req.param("user_id"));
        if (u == null) {
            return Reply.fail("请先登录");
        }
        JSONObject a = store.item(Store.ACTIVITIES, req.intParam("activity_id", 0));
        if (a == null) {
            return Reply.fail("活动不存在");
        }
        if (!req.has("content")) {
            return Reply.fail("评论内容不能为空");
        }
        if (ended(a)) {
            return Reply.fail("活动已结束");
        }
        if (signup(store, u, a.getIntValue("id")) == null) {
            return Reply.fail("请报名后再评论");
        }
        comments(store, Store.ACTIVITIES, a.getIntValue("id")).add(0, Shapes.obj("uid", u.uid,
                "user_nickname", u.nikname, "user_avatar", u.portrait,
                "create_time", String.valueOf(store.now() / 1000), "content", req.param("content"),
                "manipulate", "", "reply_content", ""));
        return Reply.ok(new JSONObject(), "评论成功");
    }

    // activity/like | dislike (user_id, content_id)
    private Reply activityLike(Req req, boolean like) {
        Store.User u = store.userById(req.param("user_id"));
        if (u == null) {
            return Reply.fail("请先登录");
        }
        JSONObject a = store.item(Store.ACTIVITIES, req.intParam("content_id", 0));
        if (a == null) {
            return Reply.fail("活动不存在");
        }
        return toggleLike(u, Store.ACTIVITIES, a.getIntValue("id"), like);
    }

    private Reply toggleLike(Store.User u, String kind, int id, boolean like) {
        String key = u.uid + ":" + kind + ":" + id;
        if (like) {
            if (!likes(store).add(key)) {
                return Reply.fail("已收藏");
            }
            return Reply.ok(new JSONObject(), "收藏成功");
        }
        if (!likes(store).remove(key)) {
            return Reply.fail("未收藏");
        }
        return Reply.ok(new JSONObject(), "取消收藏成功");
    }

    // activity/generateOrder (id, user_id, token, purch_type "0" self / "1" friend) -> OrderBean
    private Reply activityOrder(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return Reply.fail("请先登录");
        }
        JSONObject a = store.item(Store.ACTIVITIES, req.intParam("id", 0));
        if (a == null) {
            return Reply.fail("活动不存在");
        }
        if (ended(a)) {
            return Reply.fail("活动已结束");
        }
        boolean friend = "1".equals(req.param("purch_type"));
        if (friend && a.getIntValue("friends_buy") != 1) {
            return Reply.fail("该活动不支持为好友购买");
        }
        if (!friend) {
            if (signup(store, u, a.getIntValue("id")) != null) {
                return Reply.fail("已报名");
            }
            if (entitled(u, Store.ACTIVITIES, a)) {
                return Reply.fail("无需购买");
            }
        }
        JSONObject o = PayApi.newOrder(store, u, Store.ACTIVITIES, a, Store.priceOf(a), friend ? 2 : 1);
        return Reply.ok(Shapes.obj("order_id", o.getString("order_id"), "is_need_pay", 1), "下单成功");
    }

    // activitySignupOnline | activitySignupUnder (user_id, activity_id, the form's fields, data =
    // comma-joined OSS URLs of the works, purch_type)
    private Reply signup(Req req, boolean online) {
        Store.User u = store.userById(req.param("user_id"));
        if (u == null) {
            return Reply.fail("请先登录");
        }
        JSONObject a = store.item(Store.ACTIVITIES, req.intParam("activity_id", 0));
        if (a == null) {
            return Reply.fail("活动不存在");
        }
        int id = a.getIntValue("id");
        if ((a.getIntValue("activity_type") == 1) != online) {
            return Reply.fail(online ? "该活动为线下活动" : "该活动为线上活动");
        }
        if (ended(a)) {
            return Reply.fail("活动已结束");
        }
        if (signup(store, u, id) != null) {
            return Reply.fail("您已报名");
        }
        if (!entitled(u, Store.ACTIVITIES, a)) {
            return Reply.fail("请先购买活动");
        }
        JSONObject fields = new JSONObject(true);
        for (String[] f : FORM) {
            if ("text".equals(f[0])) {
                continue;
            }
            String value = req.param(f[0]);
            if ("null".equals(value)) {
                value = "";
            }
            if (formState(a, f[0]) == 2 && value.isEmpty()) {
                return Reply.fail("请填写" + f[1]);
            }
            fields.put(f[0], value);
        }
        if (!fields.getString("mobile").isEmpty() && !isMobile(fields.getString("mobile"))) {
            return Reply.fail("手机号格式不正确");
        }
        List<String> works = new ArrayList<>();
        for (String url : req.param("data").split(",")) {
            if (url.trim().isEmpty()) {
                continue;
            }
            String key = url.trim().startsWith(OSS_URL) ? url.trim().substring(OSS_URL.length()) : null;
            if (key == null || store.ossObject(key) == null) {
                return Reply.fail("作品文件不存在");
            }
            works.add(url.trim());
        }
        if (online && formState(a, "text") == 2 && works.isEmpty()) {
            return Reply.fail("请上传作品");
        }
        List<JSONObject> all = signups(store);
        JSONObject s = Shapes.obj("sigup_id", String.valueOf(3001 + all.size()), "uid", u.uid,
                "activity_id", id, "online", online, "fields", fields, "data", works,
                "babyinfo", req.param("babyinfo"), "time", Store.dateTime(store.now()));
        all.add(s);
        store.recordStudy(u, Store.ACTIVITIES, id);
        return Reply.ok(Shapes.obj("sigup_id", s.getString("sigup_id")), "报名成功");
    }

    // shareUrl (user_id, token, order_id) -> PayFriendBean: the page where the friend claims a gift order.
    private Reply shareUrl(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return Reply.fail("请先登录");
        }
        JSONObject o = PayApi.order(store, req.param("order_id"));
        if (o == null || o.getIntValue("uid") != u.uid || o.getIntValue("purch_type") != 2) {
            return Reply.fail("订单不存在");
        }
        if (o.getIntValue("pay_status") != PayApi.PAID) {
            return Reply.fail("订单未支付");
        }
        return Reply.ok(Shapes.obj("url", SHARE + "gift?order=" + o.getString("order_number")));
    }

    // ---- collections ----------------------------------------------------------------------------

    // collection/categoryList -> CategoryTitleResult2 {"list":[CategoryTitleList]}
    private Reply collectionCategories(Req req) {
        return Reply.ok(Shapes.obj("list", Shapes.map(store.categories(Store.COLLECTIONS),
                c -> Shapes.obj("id", c.getIntValue("id"), "title", Shapes.s(c, "title")))));
    }

    // collection/list (category_id, page) -> CollectionListResult (paged CollectionList)
    private Reply collectionList(Req req) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : store.items(Store.COLLECTIONS)) {
            if (!req.has("category_id") || c.getIntValue("category_id") == req.intParam("category_id", 0)) {
                list.add(c);
            }
        }
        list.sort(Shapes.newestFirst());
        return Reply.ok(Shapes.paged(list, req.page(), c -> Shapes.obj("id", c.getIntValue("id"),
                "title", Shapes.s(c, "title"), "thumb", Shapes.thumb(c), "price", Store.priceOf(c),
                "origin_price", Shapes.originPrice(c))));
    }

    /** CollectionDetailResult.ContentList.DetailList: one content of a collection, any kind. */
    private JSONObject content(String kind, JSONObject item) {
        JSONObject o = Shapes.obj("id", item.getIntValue("id"), "title", Shapes.s(item, "title"),
                "thumb", Shapes.thumb(item), "brief", Shapes.s(item, "brief"), "price", Store.priceOf(item),
                "origin_price", Shapes.originPrice(item), "view_times", String.valueOf(item.getIntValue("view_times")),
                "year", item.getIntValue("year"), "period", item.getIntValue("period"));
        if (Store.ACTIVITIES.equals(kind)) {
            o.put("activity_type", item.getIntValue("activity_type"));
            o.put("activity_start_date", Store.dateTime(Shapes.activityStart(store, item)));
            o.put("is_end", Shapes.activityEnded(store, item));
        } else if (Store.LIVES.equals(kind)) {
            o.put("start_date", Store.dateTime(Shapes.liveStart(store, item)));
            o.put("live_status", Shapes.liveStatus(store, item));
        }
        return o;
    }

    // collection/detail (user_id, token, id) -> CollectionDetailResult
    private Reply collectionDetail(Req req) {
        JSONObject c = store.item(Store.COLLECTIONS, req.intParam("id", 0));
        if (c == null) {
            return Reply.fail("专题不存在");
        }
        int id = c.getIntValue("id");
        Store.User u = store.auth(req);
        if (u != null) {
            store.recordBrowse(u, Store.COLLECTIONS, id);
        }
        String brief = Shapes.s(c, "brief");
        String content = Shapes.s(c, "content");
        JSONObject collection = Shapes.obj("title", Shapes.s(c, "title"), "abstract", brief,
                "thumb", Shapes.thumb(c), "content", content.isEmpty() ? "<p>" + brief + "</p>" : content,
                "price", Store.priceOf(c),
                "vip_price", c.containsKey("vip_price") ? Shapes.s(c, "vip_price") : Store.priceOf(c),
                "origin_price", Shapes.originPrice(c), "is_free", c.getIntValue("is_free"),
                "vip_free", c.getIntValue("vip_free"), "buy_friend", c.getIntValue("buy_friend"));
        List<Object> sections = new ArrayList<>();
        com.alibaba.fastjson.JSONArray items = c.getJSONArray("items");
        for (Object[] section : SECTIONS) {
            int type = (Integer) section[1];
            List<Object> list = new ArrayList<>();
            for (int i = 0; items != null && i < items.size(); i++) {
                JSONObject ref = items.getJSONObject(i);
                JSONObject item = ref.getIntValue("type") == type ? store.content(type, ref.getIntValue("id")) : null;
                if (item != null) {
                    list.add(content(Store.kindOfType(type), item));
                }
            }
            if (!list.isEmpty()) {
                sections.add(Shapes.obj("title", section[0], "list", list));
            }
        }
        return Reply.ok(Shapes.obj("is_buy", store.hasBought(u, Store.COLLECTIONS, id) ? 1 : 0,
                "is_collection", liked(store, u, Store.COLLECTIONS, id) ? 1 : 0,
                "shareUrl", SHARE + "shareCollection?id=" + id, "collection", collection,
                "content_list", sections, "commentList", comments(store, Store.COLLECTIONS, id)));
    }

    // collection/like | dislike (user_id, token, content_id): the app toasts msg.
    private Reply collectionLike(Req req, boolean like) {
        Store.User u = store.auth(req);
        if (u == null) {
            return Reply.fail("请先登录");
        }
        JSONObject c = store.item(Store.COLLECTIONS, req.intParam("content_id", 0));
        if (c == null) {
            return Reply.fail("专题不存在");
        }
        return toggleLike(u, Store.COLLECTIONS, c.getIntValue("id"), like);
    }

    // collection/submitComment (user_id, token, id, content)
    private Reply collectionComment(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return Reply.fail("请先登录");
        }
        JSONObject c = store.item(Store.COLLECTIONS, req.intParam("id", 0));
        if (c == null) {
            return Reply.fail("专题不存在");
        }
        if (!req.has("content")) {
            return Reply.fail("评论内容不能为空");
        }
        if (!entitled(u, Store.COLLECTIONS, c)) {
            return Reply.fail("请购买后再评论");
        }
        comments(store, Store.COLLECTIONS, c.getIntValue("id")).add(0, Shapes.obj("uid", u.uid,
                "avatar", u.portrait, "nickname", u.nikname, "time", Store.dateTime(store.now()),
                "content", req.param("content"), "service_reply", ""));
        return Reply.ok(new JSONObject(), "评论成功");
    }

    // collection/order (user_id, token, id, buy_friend "0" self / "1" friend) -> OrderBean; a member
    // pays vip_price for a collection that is not member-free.
    private Reply collectionOrder(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return Reply.fail("请先登录");
        }
        JSONObject c = store.item(Store.COLLECTIONS, req.intParam("id", 0));
        if (c == null) {
            return Reply.fail("专题不存在");
        }
        boolean friend = "1".equals(req.param("buy_friend"));
        if (c.getIntValue("is_free") == 1 || Double.parseDouble(Store.priceOf(c)) <= 0) {
            return Reply.fail("免费的内容");
        }
        if (friend && c.getIntValue("buy_friend") != 1) {
            return Reply.fail("该专题不支持为好友购买");
        }
        if (!friend && store.hasBought(u, Store.COLLECTIONS, c.getIntValue("id"))) {
            return Reply.fail("已购买");
        }
        if (!friend && entitled(u, Store.COLLECTIONS, c)) {
            return Reply.fail("会员免费");
        }
        String price = Store.priceOf(c);
        if (u.isVip(store.now()) && c.getIntValue("vip_free") != 1 && c.containsKey("vip_price")) {
            price = Shapes.s(c, "vip_price");
        }
        JSONObject o = PayApi.newOrder(store, u, Store.COLLECTIONS, c, price, friend ? 2 : 1);
        return Reply.ok(Shapes.obj("order_id", o.getString("order_id"), "is_need_pay", 1), "下单成功");
    }
}
