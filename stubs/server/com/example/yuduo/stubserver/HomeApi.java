// Stand-in for the app's server (which can't be had): the start chain and the home tab of
// HomeImpl — startupAdvert (SplashAct), carousel (banners by position: 8 home, 17 find, 11
// TingKan, 12-15 TingShu, 16 reader), advertLists (home middle ad), homeRecommend (MainHomeFrag
// sections, JingXuanBean), indexUpads (home pop-up, IndexAdvertisementBean) and androidUpdateTips.
package com.example.yuduo.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class HomeApi {

    private static final String A = StubServer.HOST_A;
    private static final int SECTION = 4;
    private static final int HOT = 3;

    private final Store store;

    HomeApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route(A, "/index/startupAdvert", this::startupAdvert);
        server.route(A, "/index/carousel", this::carousel);
        server.route(A, "/index/advertLists", this::middleAdvert);
        server.route(A, "/index/indexUpads", this::popupAdvert);
        server.route(A, "/index/homeRecommend", this::homeRecommend);
        server.route(A, "/index/androidUpdateTips", this::updateTips);
    }

    // SplashAct parses the whole answer as ActivityIndexUrlBean (picture, url).
    private Reply startupAdvert(Req req) {
        JSONObject ad = store.advert("startup");
        if (ad == null) {
            return Reply.fail("暂无广告");
        }
        return Reply.okFlat(Shapes.obj("picture", Shapes.s(ad, "picture"), "url", Shapes.s(ad, "url")), "请求成功");
    }

    // carousel (carousel_id) -> BannerBeanResult {"list":[BannerBean]}; id is the target's id.
    private Reply carousel(Req req) {
        String position = req.param("carousel_id");
        List<Object> list = new ArrayList<>();
        int n = 0;
        for (JSONObject b : store.banners(position)) {
            n++;
            int type = b.getIntValue("course_type");
            int target = b.getIntValue("course_id");
            if (store.content(type, target) == null) {
                continue; // the banner's content is gone
            }
            list.add(Shapes.obj("id", target, "course_type", type, "course_id", target,
                    "picture", Shapes.s(b, "picture"), "sort", n));
        }
        return Reply.ok(Shapes.obj("list", list));
    }

    // The home screen parses the whole answer as a JSON object and shows its "picture".
    private Reply middleAdvert(Req req) {
        JSONObject ad = store.advert("middle");
        if (ad == null) {
            return Reply.fail("暂无广告");
        }
        return Reply.okFlat(Shapes.obj("picture", Shapes.s(ad, "picture"), "url", Shapes.s(ad, "url"),
                "type", ad.getIntValue("type"), "id", ad.getIntValue("id")), "请求成功");
    }

    // The home screen parses the whole answer as IndexAdvertisementBean (picture, type, course_id).
    private Reply popupAdvert(Req req) {
        JSONObject ad = store.advert("popup");
        if (ad == null || store.content(ad.getIntValue("type"), ad.getIntValue("course_id")) == null) {
            return Reply.fail("暂无广告");
        }
        return Reply.okFlat(Shapes.obj("picture", Shapes.s(ad, "picture"), "type", ad.getIntValue("type"),
                "course_id", ad.getIntValue("course_id")), "请求成功");
    }

    // MainAct.getNewVer parses the whole answer as UpdateVerBean.
    private Reply updateTips(Req req) {
        JSONObject app = store.catalog().getJSONObject("app");
        return Reply.okFlat(Shapes.obj("v_number", app == null ? "1" : Shapes.s(app, "version_code"),
                "v_upgrade", app == null ? 0 : app.getIntValue("upgrade")), "请求成功");
    }

    // homeRecommend -> JingXuanBean (read with Gson by MainHomeFrag).
    private Reply homeRecommend(Req req) {
        JSONObject data = new JSONObject(true);

        List<Object> groups = new ArrayList<>();
        for (JSONObject g : store.items(Store.GROUPS)) {
            JSONObject goods = store.goodsOf(g);
            if (goods != null && Shapes.offerRunning(store, g)) {
                groups.add(Shapes.obj("id", g.getIntValue("id"), "goods_id", g.getIntValue("goods_id"),
                        "goods_type", g.getIntValue("goods_type"), "title", Shapes.s(goods, "title"),
                        "thumb", Shapes.thumb(goods), "price", Shapes.s(g, "price"),
                        "origin_price", Store.priceOf(goods), "people_num", g.getIntValue("people_num")));
            }
        }
        data.put("group_list", groups);

        List<Object> kills = new ArrayList<>();
        for (JSONObject k : store.items(Store.KILLS)) {
            JSONObject goods = store.goodsOf(k);
            if (goods != null && Shapes.offerRunning(store, k)) {
                // A sale is named by its goods id and category, as the flash-sale lists send it.
                kills.add(Shapes.obj("id", k.getIntValue("goods_id"), "goods_id", k.getIntValue("goods_id"),
                        "goods_type", k.getIntValue("goods_type"), "title", Shapes.s(goods, "title"),
                        "thumb", Shapes.thumb(goods), "price", Shapes.s(k, "price"),
                        "origin_price", Store.priceOf(goods),
                        "end_time", store.at(k, "end_in_hours", Store.HOUR) / 1000));
            }
        }
        data.put("kill_list", kills);

        List<JSONObject> courses = store.items(Store.COURSES);
        List<JSONObject> newest = new ArrayList<>();
        for (JSONObject c : courses) {
            if (c.getIntValue("is_free") != 1) {
                newest.add(c);
            }
        }
        newest.sort(Shapes.newestFirst());
        data.put("latest_course_list", Shapes.map(Shapes.first(newest, SECTION), c -> Shapes.obj(
                "id", c.getIntValue("id"), "title", Shapes.s(c, "title"), "thumb", Shapes.thumb(c),
                "price", Store.priceOf(c), "origin_price", Shapes.originPrice(c),
                "view_times", String.valueOf(c.getIntValue("view_times")),
                "member_is_free", c.getIntValue("vip_free"))));

        List<JSONObject> free = new ArrayList<>();
        for (JSONObject c : courses) {
            if (c.getIntValue("is_free") == 1) {
                free.add(c);
            }
        }
        data.put("free_course_list", Shapes.map(Shapes.first(free, SECTION), c -> Shapes.obj(
                "id", c.getIntValue("id"), "title", Shapes.s(c, "title"), "thumb", Shapes.thumb(c),
                "view_times", String.valueOf(c.getIntValue("view_times")))));

        JSONObject hot = new JSONObject(true);
        hot.put("course", hotList(Store.COURSES));
        hot.put("column", hotList(Store.COLUMNS));
        hot.put("audio_periodical", hotList(Store.TINGKAN));
        hot.put("activity", hotList(Store.ACTIVITIES));
        hot.put("electron", hotList(Store.ELECTRONS));
        data.put("hot_list", hot);

        data.put("collection_list", Shapes.map(store.items(Store.COLLECTIONS), c -> Shapes.obj(
                "id", c.getIntValue("id"), "title", Shapes.s(c, "title"), "thumb", Shapes.thumb(c),
                "price", Store.priceOf(c), "origin_price", Shapes.originPrice(c))));

        List<JSONObject> issues = store.items(Store.TINGKAN);
        issues.sort(Shapes.newestFirst());
        data.put("audio_periodical_list", Shapes.map(Shapes.first(issues, SECTION), Shapes::tingKan));

        List<JSONObject> columns = store.items(Store.COLUMNS);
        columns.sort(Shapes.byViews());
        data.put("column_list", Shapes.map(Shapes.first(columns, SECTION), c -> Shapes.obj(
                "id", c.getIntValue("id"), "title", Shapes.s(c, "title"), "thumb", Shapes.thumb(c),
                "price", Store.priceOf(c), "origin_price", Shapes.originPrice(c),
                "view_times", String.valueOf(c.getIntValue("view_times")))));

        List<JSONObject> lives = new ArrayList<>();
        for (JSONObject l : store.items(Store.LIVES)) {
            if (Shapes.liveStatus(store, l) != 3) {
                lives.add(l);
            }
        }
        lives.sort((a, b) -> Long.compare(Shapes.liveStart(store, a), Shapes.liveStart(store, b)));
        data.put("live_list", Shapes.map(lives, l -> Shapes.live(store, l)));

        data.put("electron_list", Shapes.map(Shapes.first(store.items(Store.ELECTRONS), SECTION),
                e -> Shapes.electron(store, e)));

        List<JSONObject> consults = store.items(Store.CONSULTS);
        consults.sort((a, b) -> Integer.compare(b.getIntValue("browse"), a.getIntValue("browse")));
        data.put("counsel_list", Shapes.map(Shapes.first(consults, SECTION), c -> Shapes.obj(
                "id", c.getIntValue("id"), "title", Shapes.s(c, "title"), "thumb", Shapes.thumb(c),
                "time", Store.dateTime(store.created(c)), "view_times", String.valueOf(c.getIntValue("browse")),
                "like_times", String.valueOf(c.getIntValue("thumbsup")))));

        return Reply.ok(data);
    }

    /** HotChildList entries: the kind's most viewed items. */
    private List<Object> hotList(String kind) {
        List<JSONObject> items = store.items(kind);
        items.sort(Shapes.byViews());
        return Shapes.map(Shapes.first(items, HOT), o -> Shapes.obj("id", o.getIntValue("id"),
                "title", Shapes.s(o, "title"), "thumb", Shapes.thumb(o),
                "view_times", String.valueOf(o.getIntValue("view_times"))));
    }
}
