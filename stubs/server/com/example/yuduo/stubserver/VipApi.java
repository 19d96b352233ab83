// Stand-in for the app's server (which can't be had): VipImpl. vip, read as VipResult by
// MainVipFrag2: the member-free courses, TingKan issues, TingShu books and e-books, running
// activities, lives, reading clubs and hot consultations; the membership plans (vipLists), the
// rights text (vipExplain), the album (vipAlbum) and the VIP card detail / order (Card/vipDetail).
package com.example.yuduo.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class VipApi {

    private static final String A = StubServer.HOST_A;
    private static final int SECTION = 4;

    private final Store store;

    VipApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route(A, "/index/vip", this::vip);
        server.route(A, "/index/vipLists", this::vipLists);
        server.route(A, "/index/vipExplain", this::vipExplain);
        server.route(A, "/index/vipAlbum", this::vipAlbum);
        server.route(A, "/index/Card/vipDetail", this::vipDetail);
    }

    private JSONObject vipTexts() {
        JSONObject v = store.catalog().getJSONObject("vip");
        return v == null ? new JSONObject() : v;
    }

    // vipLists (user_id): VipImpl's raw callback reads the whole answer as a list of VipPriceBean.
    private Reply vipLists(Req req) {
        List<Object> list = Shapes.map(store.items(Store.VIP_PLANS), p -> Shapes.obj(
                "vip_id", p.getIntValue("vip_id"), "title", Shapes.s(p, "title"),
                "vip_price", Shapes.s(p, "vip_price"), "favorable_price", Shapes.s(p, "favorable_price"),
                "first_charge", Shapes.s(p, "first_charge"), "is_automatic", p.getIntValue("is_automatic")));
        return Reply.json(list, null);
    }

    // vipExplain (type): the whole answer is read as a list of H5Bean (content).
    private Reply vipExplain(Req req) {
        return Reply.json(Collections.singletonList(Shapes.obj("id", 1, "type", req.intParam("type", 2),
                "title", "会员权益", "content", Shapes.s(vipTexts(), "explain"))), null);
    }

    // vipAlbum -> VipAlbumResult {list: [{id, image_url, jump_url}]}
    private Reply vipAlbum(Req req) {
        JSONArray album = vipTexts().getJSONArray("album");
        List<Object> list = new ArrayList<>();
        for (int i = 0; album != null && i < album.size(); i++) {
            JSONObject a = album.getJSONObject(i);
            list.add(Shapes.obj("id", a.getIntValue("id"), "image_url", Shapes.s(a, "image_url"),
                    "jump_url", sharePage(a.getIntValue("course_type"), a.getIntValue("course_id"))));
        }
        return Reply.ok(Shapes.obj("list", list));
    }

    /** The share page of a content item (as DetailsActivity builds them). */
    static String sharePage(int type, int id) {
        String page;
        switch (type) {
            case 1:
                page = "shareCourse";
                break;
            case 2:
                page = "shareGement";
                break;
            case 101:
                page = "shareAudioPeriodical";
                break;
            case 102:
                page = "shareAudioBook";
                break;
            default:
                page = "shareContent";
                break;
        }
        return PayApi.SHARE + page + "?id=" + id + (page.equals("shareContent") ? "&type=" + type : "");
    }

    // Card/vipDetail (id, token): the VIP card's GroupVipDetailResult; with user_id (VipImpl.buyVip)
    // it makes an order for the card at its plain price instead (OrderBean).
    private Reply vipDetail(Req req) {
        JSONObject plan = null;
        for (JSONObject p : store.items(Store.VIP_PLANS)) {
            if (p.getIntValue("vip_id") == req.intParam("id", 0)) {
                plan = p;
            }
        }
        if (plan == null) {
            return Reply.fail("会员卡不存在");
        }
        if (req.has("user_id")) {
            Store.User u = store.auth(req);
            if (u == null) {
                return Reply.fail("请先登录");
            }
            JSONObject o = PayApi.newOrder(store, u, Store.VIP_PLANS, PayApi.VIP_CARD, PayApi.planItem(plan),
                    Shapes.s(plan, "vip_price"), 1, PayApi.NORMAL);
            o.put("days", plan.getIntValue("days"));
            return Reply.ok(Shapes.obj("order_id", o.getString("order_id"), "is_need_pay", 1, "join_status", 0), "下单成功");
        }
        Store.User u = null;
        for (Store.User x : store.users()) {
            if (x.token != null && x.token.equals(req.param("token"))) {
                u = x;
            }
        }
        JSONObject item = PayApi.planItem(plan);
        return Reply.ok(Shapes.obj("detail", Shapes.obj("title", "育朵" + Shapes.s(plan, "title") + "会员",
                "remarks", "有效期" + plan.getIntValue("days") + "天，原价¥" + Shapes.s(plan, "vip_price"),
                "thumb", Shapes.thumb(item), "content", Shapes.s(vipTexts(), "card_content"),
                "shareUrl", PayApi.SHARE + "shareVip?id=" + plan.getIntValue("vip_id"),
                "is_buy", store.hasBought(u, Store.VIP_PLANS, plan.getIntValue("vip_id")) ? 1 : 0)));
    }

    private List<JSONObject> memberFree(String kind) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : store.items(kind)) {
            if (o.getIntValue("vip_free") == 1) {
                out.add(o);
            }
        }
        out.sort(Shapes.byViews());
        return Shapes.first(out, SECTION);
    }

    private Reply vip(Req req) {
        JSONObject data = new JSONObject(true);
        data.put("courseList", Shapes.map(memberFree(Store.COURSES), c -> Shapes.obj(
                "id", c.getIntValue("id"), "title", Shapes.s(c, "title"), "thumb", Shapes.thumb(c),
                "course_price", Store.priceOf(c), "origin_price", Shapes.originPrice(c),
                "view_times", c.getIntValue("view_times"))));
        data.put("periodicalList", Shapes.map(memberFree(Store.TINGKAN), Shapes::tingKan));

        List<JSONObject> acts = new ArrayList<>();
        for (JSONObject a : store.items(Store.ACTIVITIES)) {
            if (Shapes.activityEnded(store, a) == 0) {
                acts.add(a);
            }
        }
        acts.sort(Shapes.byViews());
        data.put("activityList", Shapes.map(Shapes.first(acts, SECTION), a -> Shapes.obj(
                "id", a.getIntValue("id"), "title", Shapes.s(a, "title"), "thumb", Shapes.thumb(a),
                "activity_price", Store.priceOf(a), "origin_price", Shapes.originPrice(a),
                "activity_type", a.getIntValue("activity_type"),
                "activity_end_date", Store.dateTime(Shapes.activityEnd(store, a)),
                "is_end", Shapes.activityEnded(store, a))));

        List<JSONObject> lives = new ArrayList<>();
        for (JSONObject l : store.items(Store.LIVES)) {
            if (Shapes.liveStatus(store, l) != 3) {
                lives.add(l);
            }
        }
        data.put("liveList", Shapes.map(Shapes.first(lives, SECTION), l -> Shapes.obj(
                "id", l.getIntValue("id"), "title", Shapes.s(l, "title"), "thumb", Shapes.thumb(l),
                "star_date", Store.dateTime(Shapes.liveStart(store, l)),
                "live_status", Shapes.liveStatus(store, l))));

        List<JSONObject> readers = store.items(Store.READERS);
        readers.sort(Shapes.byViews());
        data.put("readingList", Shapes.map(Shapes.first(readers, SECTION), r -> Shapes.obj(
                "id", r.getIntValue("id"), "title", Shapes.s(r, "title"), "thumb", Shapes.thumb(r),
                "brief", Shapes.s(r, "brief"), "last_chapter", Shapes.chapterCount(r),
                "is_free", r.getIntValue("is_free"))));
        data.put("listenList", Shapes.map(memberFree(Store.TINGSHU), t -> Shapes.obj(
                "id", t.getIntValue("id"), "title", Shapes.s(t, "title"), "thumb", Shapes.thumb(t))));
        data.put("electronList", Shapes.map(memberFree(Store.ELECTRONS), e -> {
            JSONObject o = Shapes.electron(store, e);
            o.put("brief", Shapes.s(e, "brief"));
            return o;
        }));
        List<JSONObject> consults = store.items(Store.CONSULTS);
        consults.sort((a, b) -> Integer.compare(b.getIntValue("thumbsup"), a.getIntValue("thumbsup")));
        data.put("managList", Shapes.map(Shapes.first(consults, SECTION), c -> Shapes.manag(store, c)));
        return Reply.ok(data);
    }
}
