// Stand-in for the app's server (which can't be had): the bookshelf's study/* endpoints of
// BookImpl — homeBrowseList (BookCaseFrag, HomeBookBrowseResult), studyHistory and browseList
// (StudyHistory*Frag / BrowseRecord*Frag, StudyHistoryResult, paged, by category 1 course,
// 2 column, 4 activity, 5 collection, 6 e-book, 7 TingKan, 8 TingShu, 9 live), purchaseLog
// (BookBoughtFrag, BookBoughtResult) and categoryList. They come from the user's records in Store.
package com.example.yuduo.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BookApi {

    private static final String A = StubServer.HOST_A;
    private static final int RECENT = 10;
    private static final Map<Integer, String> CATEGORY_TITLES = new LinkedHashMap<>();

    static {
        CATEGORY_TITLES.put(1, "课程");
        CATEGORY_TITLES.put(2, "专栏");
        CATEGORY_TITLES.put(4, "活动");
        CATEGORY_TITLES.put(5, "惊喜社");
        CATEGORY_TITLES.put(6, "专题");
        CATEGORY_TITLES.put(7, "听刊");
        CATEGORY_TITLES.put(8, "听书");
        CATEGORY_TITLES.put(9, "直播");
    }

    private final Store store;

    BookApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route(A, "/index/study/homeBrowseList", this::homeBrowseList);
        server.route(A, "/index/study/studyHistory", req -> records(req, true));
        server.route(A, "/index/study/browseList", req -> records(req, false));
        server.route(A, "/index/study/purchaseLog", this::purchaseLog);
        server.route(A, "/index/study/categoryList", this::categoryList);
    }

    private static JSONObject emptyPage() {
        return Shapes.obj("total", 0, "pages", 0, "list", new ArrayList<>());
    }

    // homeBrowseList (user_id) -> {"list":[{id, type (content code), title, thumb}]}, newest first
    private Reply homeBrowseList(Req req) {
        Store.User u = store.userById(req.param("user_id"));
        List<Object> list = new ArrayList<>();
        if (u != null) {
            for (Store.Record r : u.browse) {
                JSONObject item = store.item(r.kind, r.id);
                if (item != null && list.size() < RECENT) {
                    list.add(Shapes.obj("id", r.id, "type", Store.typeOfKind(r.kind),
                            "title", Shapes.s(item, "title"), "thumb", Shapes.thumb(item)));
                }
            }
        }
        return Reply.ok(Shapes.obj("list", list));
    }

    // studyHistory / browseList (user_id, page, type = category)
    private Reply records(Req req, boolean study) {
        Store.User u = store.userById(req.param("user_id"));
        String kind = Store.kindOfStudy(req.intParam("type", 0));
        if (u == null || kind == null) {
            return Reply.ok(emptyPage());
        }
        List<Object[]> rows = new ArrayList<>();
        for (Store.Record r : study ? u.study : u.browse) {
            JSONObject item = store.item(r.kind, r.id);
            if (r.kind.equals(kind) && item != null) {
                rows.add(new Object[]{item, r.time});
            }
        }
        return Reply.ok(Shapes.paged(rows, req.page(),
                row -> Shapes.studyHistory(store, kind, (JSONObject) row[0], (Long) row[1])));
    }

    // purchaseLog (user_id, page, keyword = a year, or words of a title)
    private Reply purchaseLog(Req req) {
        Store.User u = store.userById(req.param("user_id"));
        if (u == null) {
            return Reply.ok(emptyPage());
        }
        String keyword = req.param("keyword");
        List<Object[]> rows = new ArrayList<>();
        for (Store.Purchase p : u.purchases) {
            JSONObject item = store.item(p.kind, p.id);
            if (item == null) {
                continue;
            }
            String payTime = Store.dateTime(p.time);
            if (!keyword.isEmpty() && !payTime.startsWith(keyword) && !Shapes.s(item, "title").contains(keyword)) {
                continue;
            }
            rows.add(new Object[]{p, item});
        }
        return Reply.ok(Shapes.paged(rows, req.page(), row -> {
            Store.Purchase p = (Store.Purchase) row[0];
            JSONObject item = (JSONObject) row[1];
            return Shapes.obj("course_id", p.id, "course_types", Store.typeOfKind(p.kind),
                    "title", Shapes.s(item, "title"), "thumb", Shapes.thumb(item),
                    "pay_time", Store.dateTime(p.time), "pay_price", p.price,
                    "under_price", Shapes.originPrice(item));
        }));
    }

    // categoryList -> {"list":[{id, title}]}: the bookshelf's categories
    private Reply categoryList(Req req) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, String> e : CATEGORY_TITLES.entrySet()) {
            list.add(Shapes.obj("id", e.getKey(), "title", e.getValue()));
        }
        return Reply.ok(Shapes.obj("list", list));
    }
}
