// Stand-in for the app's server (which can't be had): catalogue items shaped as the app's beans
// read them (JSON keys = bean field names, in the beans' types), shared by the area classes, plus
// paging and the states computed from the clock (live status, activity ended, offer running).
package com.example.yuduo.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

final class Shapes {

    private Shapes() {
    }

    /** An ordered JSON object from key, value pairs. */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static <T> List<Object> map(List<T> list, Function<T, Object> shape) {
        List<Object> out = new ArrayList<>();
        for (T t : list) {
            Object o = shape.apply(t);
            if (o != null) {
                out.add(o);
            }
        }
        return out;
    }

    static <T> List<T> first(List<T> list, int n) {
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }

    /** {"total":n,"pages":p,"list":[page's items]} with Store.PAGE_SIZE items a page. */
    static <T> JSONObject paged(List<T> all, int page, Function<T, Object> shape) {
        int size = Store.PAGE_SIZE;
        int total = all.size();
        int pages = (total + size - 1) / size;
        int from = Math.min(total, (Math.max(page, 1) - 1) * size);
        int to = Math.min(total, from + size);
        return obj("total", total, "pages", pages, "list", map(all.subList(from, to), shape));
    }

    static Comparator<JSONObject> byViews() {
        return (a, b) -> Integer.compare(b.getIntValue("view_times"), a.getIntValue("view_times"));
    }

    static Comparator<JSONObject> newestFirst() {
        return (a, b) -> Double.compare(a.getDoubleValue("days_ago"), b.getDoubleValue("days_ago"));
    }

    static String s(JSONObject o, String key) {
        return Store.str(o, key);
    }

    static String thumb(JSONObject o) {
        return s(o, "thumb");
    }

    static String originPrice(JSONObject o) {
        String p = o.getString("origin_price");
        if (p == null) {
            p = o.getString("under_price");
        }
        return p == null ? Store.priceOf(o) : p;
    }

    static int chapterCount(JSONObject o) {
        if (o.getJSONArray("chapters") != null) {
            return o.getJSONArray("chapters").size();
        }
        if (o.getJSONArray("lessons") != null) {
            return o.getJSONArray("lessons").size();
        }
        return 0;
    }

    // ---- states from the clock ------------------------------------------------------------------

    /** 1 not started, 2 live now, 3 ended. */
    static int liveStatus(Store store, JSONObject live) {
        long start = store.at(live, "start_in_hours", Store.HOUR);
        long end = start + live.getLongValue("duration_minutes") * 60_000L;
        long now = store.now();
        return now < start ? 1 : now < end ? 2 : 3;
    }

    static long liveStart(Store store, JSONObject live) {
        return store.at(live, "start_in_hours", Store.HOUR);
    }

    static long activityStart(Store store, JSONObject a) {
        return store.at(a, "start_in_days", Store.DAY);
    }

    static long activityEnd(Store store, JSONObject a) {
        return store.at(a, "end_in_days", Store.DAY);
    }

    static int activityEnded(Store store, JSONObject a) {
        return store.now() > activityEnd(store, a) ? 1 : 0;
    }

    /** An offer (flash sale, group buy) is on when its start is past and its end is not. */
    static boolean offerRunning(Store store, JSONObject offer) {
        long now = store.now();
        long start = offer.containsKey("start_in_hours") ? store.at(offer, "start_in_hours", Store.HOUR) : 0;
        return start <= now && now < store.at(offer, "end_in_hours", Store.HOUR);
    }

    // ---- shared bean shapes ---------------------------------------------------------------------

    /** TingKanBean: an audio-periodical issue. */
    static JSONObject tingKan(JSONObject t) {
        return obj("id", t.getIntValue("id"), "title", s(t, "title"), "thumb", thumb(t),
                "year", t.getIntValue("year"), "period", t.getIntValue("period"),
                "view_times", t.getIntValue("view_times"));
    }

    /** LiveListBean / LiveList: a live lesson. */
    static JSONObject live(Store store, JSONObject l) {
        return obj("id", l.getIntValue("id"), "name", s(l, "title"), "push_url", s(l, "push_url"),
                "play_url", s(l, "play_url"), "live_id", String.valueOf(l.getIntValue("id")),
                "details_cover", thumb(l), "publicity_cover", thumb(l),
                "live_status", liveStatus(store, l), "start_date", Store.dateTime(liveStart(store, l)),
                "duration", l.getIntValue("duration_minutes"), "teacher_id", 1,
                "landscape", l.getIntValue("landscape"), "upper_time", Store.dateTime(liveStart(store, l)),
                "upper", 1);
    }

    /** ElectronList: an e-book; "abstract" holds the brief. */
    static JSONObject electron(Store store, JSONObject e) {
        return obj("id", e.getIntValue("id"), "title", s(e, "title"), "thumb", thumb(e),
                "abstract", s(e, "brief"), "price", Store.priceOf(e), "is_free", e.getIntValue("is_free"),
                "vip_free", e.getIntValue("vip_free"), "is_over", e.getIntValue("is_over"),
                "view_times", e.getIntValue("view_times"), "time", Store.date(store.created(e)));
    }

    /**
     * StudyHistory: one row of the bookshelf's study / browse lists, any kind. time is when the
     * record was made; "date" is the live's or activity's start for those kinds.
     */
    static JSONObject studyHistory(Store store, String kind, JSONObject item, long time) {
        int id = item.getIntValue("id");
        String date = Store.dateTime(time);
        int liveStatus = 0;
        String actStart = "";
        String actEnd = "";
        int isEnd = 0;
        if (Store.LIVES.equals(kind)) {
            liveStatus = liveStatus(store, item);
            date = Store.dateTime(liveStart(store, item));
        } else if (Store.ACTIVITIES.equals(kind)) {
            actStart = Store.dateTime(activityStart(store, item));
            actEnd = Store.dateTime(activityEnd(store, item));
            date = actStart;
            isEnd = activityEnded(store, item);
        }
        return obj("id", id, "content_id", id, "course_id", id, "title", s(item, "title"),
                "thumb", thumb(item), "brief", s(item, "brief"), "price", Store.priceOf(item),
                "origin_price", originPrice(item), "view_times", item.getIntValue("view_times"),
                "is_free", item.getIntValue("is_free"), "vip_free", item.getIntValue("vip_free"),
                "is_over", item.getIntValue("is_over"), "last_chapter", chapterCount(item),
                "year", item.getIntValue("year"), "period", item.getIntValue("period"), "date", date,
                "live_status", liveStatus, "activity_name", s(item, "title"),
                "activity_type", item.getIntValue("activity_type"), "activity_start_date", actStart,
                "activity_end_date", actEnd, "is_end", isEnd);
    }

    /** The manag (consultation) list entry of Find / VIP: browse and thumbsup as numbers. */
    static JSONObject manag(Store store, JSONObject c) {
        return obj("manag_id", c.getIntValue("id"), "title", s(c, "title"), "thumb", thumb(c),
                "manag_time", Store.dateTime(store.created(c)),
                "browse", c.getIntValue("browse"), "thumbsup", c.getIntValue("thumbsup"));
    }
}
