// Stand-in for the app's server (which can't be had): search, hot and history search keys, free
// subscriptions. search (HomeImpl, host A) finds the keyword in the titles and briefs of
// one content type, or of all the types of SearchAct's tabs when "type" is empty, and keeps the
// keyword in the history of the device that sent it (only_value). hotSearchLists,
// historySearchLists, deleteNoAllKeys and deleteAllKeys (FindImpl, host B) are read by SearchAct
// as the whole answer, so the two lists are bare JSON arrays. subscribe pages the free items of
// one content type (FreeSubscribeAct). Result rows are StudyHistory (StudyHistoryResult pages).
package com.example.yuduo.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class SearchApi {

    private static final String A = StubServer.HOST_A;
    private static final String B = StubServer.HOST_B;
    /** Hot keys shown at most. */
    private static final int HOT = 10;
    /** The content types of SearchAct's tabs, in tab order (an empty type searches them all). */
    private static final int[] SEARCH_TYPES = {1, 2, 105, 4, 103, 101, 102, 104};

    /** One kept search of a device. */
    private static final class Entry {
        final int id;
        final String device;
        final String keys;

        Entry(int id, String device, String keys) {
            this.id = id;
            this.device = device;
            this.keys = keys;
        }
    }

    /** This area's state: the devices' histories (newest first) and who searched each key. */
    private static final class State {
        int nextId = 1;
        final List<Entry> history = new ArrayList<>();
        final Map<String, Set<String>> searchers = new HashMap<>();
    }

    private final Store store;

    SearchApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route(A, "/index/search", this::search);
        server.route(A, "/index/subscribe", this::subscribe);
        server.route(B, "/index/hotSearchLists", this::hot);
        server.route(B, "/index/historySearchLists", this::history);
        server.route(B, "/index/deleteNoAllKeys", this::deleteOne);
        server.route(B, "/index/deleteAllKeys", this::deleteAll);
    }

    private State state() {
        return store.state("search", State::new);
    }

    /** A content item of a kind, as the result lists need it. */
    private static final class Found {
        final String kind;
        final JSONObject item;

        Found(String kind, JSONObject item) {
            this.kind = kind;
            this.item = item;
        }
    }

    /** StudyHistory row of a found item; radios keep their brief under "abstract". */
    private Object row(Found f) {
        JSONObject row = Shapes.studyHistory(store, f.kind, f.item, store.created(f.item));
        if (Shapes.s(f.item, "brief").isEmpty()) {
            row.put("brief", Shapes.s(f.item, "abstract"));
        }
        return row;
    }

    /** The kinds a "type" parameter names: one, or all the tabs' kinds when empty; null if unknown. */
    private static List<String> kinds(String type) {
        List<String> kinds = new ArrayList<>();
        if (type.isEmpty()) {
            for (int t : SEARCH_TYPES) {
                kinds.add(Store.kindOfType(t));
            }
            return kinds;
        }
        try {
            String kind = Store.kindOfType(Integer.parseInt(type));
            if (kind != null) {
                kinds.add(kind);
                return kinds;
            }
        } catch (NumberFormatException e) {
            // falls through to unknown
        }
        return null;
    }

    // search (user_id, page, type, keyword, only_value) -> StudyHistoryResult
    private Reply search(Req req) {
        String keyword = req.param("keyword");
        if (keyword.isEmpty()) {
            return Reply.fail("搜索内容不能为空");
        }
        List<String> kinds = kinds(req.param("type"));
        if (kinds == null) {
            return Reply.fail("搜索类型不存在");
        }
        remember(req.param("only_value"), keyword);
        String needle = keyword.toLowerCase(Locale.ROOT);
        List<Found> found = new ArrayList<>();
        for (String kind : kinds) {
            List<JSONObject> items = store.items(kind);
            items.sort(Shapes.byViews());
            for (JSONObject item : items) {
                String text = (Shapes.s(item, "title") + "\n" + Shapes.s(item, "brief") + "\n"
                        + Shapes.s(item, "abstract")).toLowerCase(Locale.ROOT);
                if (text.contains(needle)) {
                    found.add(new Found(kind, item));
                }
            }
        }
        return Reply.ok(Shapes.paged(found, req.page(), this::row));
    }

    /** Puts the keyword first in the device's history (one entry a key, its id kept) and counts the device as its searcher. */
    private void remember(String device, String keyword) {
        if (device.isEmpty()) {
            return;
        }
        State s = state();
        Entry entry = null;
        for (Entry e : s.history) {
            if (e.device.equals(device) && e.keys.equals(keyword)) {
                entry = e;
            }
        }
        if (entry == null) {
            entry = new Entry(s.nextId++, device, keyword);
        } else {
            s.history.remove(entry);
        }
        s.history.add(0, entry);
        s.searchers.computeIfAbsent(keyword, k -> new HashSet<>()).add(device);
    }

    // subscribe (user_id, page, type) -> StudyHistoryResult of the type's free items, newest first
    private Reply subscribe(Req req) {
        List<String> kinds = req.has("type") ? kinds(req.param("type")) : null;
        if (kinds == null) {
            return Reply.fail("类型不存在");
        }
        String kind = kinds.get(0);
        List<JSONObject> items = store.items(kind);
        items.sort(Shapes.newestFirst());
        List<Found> free = new ArrayList<>();
        for (JSONObject item : items) {
            // Items without the flag (radios) have no price and are free.
            boolean isFree = item.containsKey("is_free") ? item.getIntValue("is_free") == 1
                    : Double.parseDouble(Store.priceOf(item)) == 0;
            if (isFree) {
                free.add(new Found(kind, item));
            }
        }
        return Reply.ok(Shapes.paged(free, req.page(), this::row));
    }

    // hotSearchLists -> [{keys}] by the number of searches: the catalogue's counts plus the
    // devices that searched the key here.
    private Reply hot(Req req) {
        Map<String, Integer> counts = new HashMap<>();
        List<String> order = new ArrayList<>();
        if (store.catalog().getJSONArray("hot_searches") != null) {
            for (Object o : store.catalog().getJSONArray("hot_searches")) {
                JSONObject h = (JSONObject) o;
                counts.merge(Shapes.s(h, "keys"), h.getIntValue("count"), Integer::sum);
                if (!order.contains(Shapes.s(h, "keys"))) {
                    order.add(Shapes.s(h, "keys"));
                }
            }
        }
        for (Map.Entry<String, Set<String>> e : state().searchers.entrySet()) {
            counts.merge(e.getKey(), e.getValue().size(), Integer::sum);
            if (!order.contains(e.getKey())) {
                order.add(e.getKey());
            }
        }
        order.sort((x, y) -> Integer.compare(counts.get(y), counts.get(x)));
        return Reply.json(Shapes.map(Shapes.first(order, HOT), k -> Shapes.obj("keys", k)), null);
    }

    // historySearchLists (only_value) -> [{search_id, keys}] of the device, newest first
    private Reply history(Req req) {
        String device = req.param("only_value");
        List<Object> list = new ArrayList<>();
        for (Entry e : state().history) {
            if (!device.isEmpty() && e.device.equals(device)) {
                list.add(Shapes.obj("search_id", String.valueOf(e.id), "keys", e.keys));
            }
        }
        return Reply.json(list, null);
    }

    // deleteNoAllKeys (search_id)
    private Reply deleteOne(Req req) {
        int id = req.intParam("search_id", -1);
        if (!state().history.removeIf(e -> e.id == id)) {
            return Reply.fail("搜索记录不存在");
        }
        return Reply.ok(null, "删除成功");
    }

    // deleteAllKeys (only_value)
    private Reply deleteAll(Req req) {
        String device = req.param("only_value");
        if (device.isEmpty()) {
            return Reply.fail("设备标识不能为空");
        }
        state().history.removeIf(e -> e.device.equals(device));
        return Reply.ok(null, "删除成功");
    }
}
