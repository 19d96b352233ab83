// Stand-in for the app's server (which can't be had): the VIP tab of VipImpl. So far vip, read as
// VipResult by MainVipFrag2: the member-free courses, TingKan issues, TingShu books and e-books,
// running activities, lives, reading clubs and hot consultations.
package com.example.yuduo.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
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
