// Stand-in for the app's server (which can't be had): the Find tab of FindImpl (host B):
// find, read as FindResult by MainFindFrag2: online and offline activities, reading clubs, lives
// and hot consultations.
package com.example.yuduo.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class FindApi {

    private static final String B = StubServer.HOST_B;
    private static final int SECTION = 4;

    private final Store store;

    FindApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route(B, "/index/find", this::find);
    }

    /** FindResult.OnlineActivityList (also the shape of the activity lists). */
    static JSONObject activity(Store store, JSONObject a) {
        return Shapes.obj("id", a.getIntValue("id"), "activity_type", a.getIntValue("activity_type"),
                "title", Shapes.s(a, "title"), "thumb", Shapes.thumb(a),
                "activity_price", Store.priceOf(a), "origin_price", Shapes.originPrice(a),
                "activity_start_date", Store.dateTime(Shapes.activityStart(store, a)),
                "activity_end_date", Store.dateTime(Shapes.activityEnd(store, a)),
                "is_end", Shapes.activityEnded(store, a));
    }

    private List<Object> activities(int type) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : store.items(Store.ACTIVITIES)) {
            if (a.getIntValue("activity_type") == type) {
                list.add(a);
            }
        }
        // running ones first, then by start
        list.sort((x, y) -> {
            int e = Integer.compare(Shapes.activityEnded(store, x), Shapes.activityEnded(store, y));
            return e != 0 ? e : Long.compare(Shapes.activityStart(store, y), Shapes.activityStart(store, x));
        });
        return Shapes.map(Shapes.first(list, SECTION), a -> activity(store, a));
    }

    private Reply find(Req req) {
        JSONObject data = new JSONObject(true);
        data.put("onlineActivityList", activities(1));
        data.put("offlineActivityList", activities(2));
        List<JSONObject> readers = store.items(Store.READERS);
        readers.sort(Shapes.newestFirst());
        data.put("readingList", Shapes.map(Shapes.first(readers, SECTION), r -> Shapes.obj(
                "id", r.getIntValue("id"), "title", Shapes.s(r, "title"), "thumb", Shapes.thumb(r),
                "brief", Shapes.s(r, "brief"), "last_chapter", String.valueOf(Shapes.chapterCount(r)),
                "is_free", r.getIntValue("is_free"))));
        List<JSONObject> lives = store.items(Store.LIVES);
        lives.sort((a, b) -> Integer.compare(Shapes.liveStatus(store, a) == 2 ? 0 : Shapes.liveStatus(store, a),
                Shapes.liveStatus(store, b) == 2 ? 0 : Shapes.liveStatus(store, b)));
        data.put("liveList", Shapes.map(Shapes.first(lives, SECTION), l -> Shapes.obj(
                "id", l.getIntValue("id"), "title", Shapes.s(l, "title"), "thumb", Shapes.thumb(l),
                "star_date", Store.dateTime(Shapes.liveStart(store, l)),
                "live_status", Shapes.liveStatus(store, l))));
        List<JSONObject> consults = store.items(Store.CONSULTS);
        consults.sort((a, b) -> Integer.compare(b.getIntValue("browse"), a.getIntValue("browse")));
        data.put("managList", Shapes.map(Shapes.first(consults, SECTION), c -> Shapes.manag(store, c)));
        return Reply.ok(data);
    }
}
