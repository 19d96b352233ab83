// Stand-in for the app's server (which can't be had): e-books, TingShu, TingKan and radio.
//
// E-books are ElectronImpl's B:/index/electron/*, TingShu (listening books and the recommended
// "good books" of catalogue array tingshu_goods) TingShuImpl's A:/index/listen/*, TingKan (audio
// periodicals) TingKanImpl's A:/index/audioPeriodical/* and radio RadioImpl's A:/index/broadcast/*.
// Comments and favourites live in store.state(STATE) (see State). Orders go into PayApi's shared
// list (PayApi.newOrder); a TingKan whole-year order also carries "year_of" and "series" (the
// periodical's title), and once paid it opens every issue of that periodical and year. Chapters
// that are neither trial nor open to the user (free, bought, or member-free for a member) are
// refused by electron/chapter and audioPeriodical/chapter.
package com.example.yuduo.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class ListenApi {

    private static final String A = StubServer.HOST_A;
    private static final String B = StubServer.HOST_B;

    /** Name of this area's state in Store.state. */
    static final String STATE = "listen";
    /** The recommended good books (catalogue array; not a content type of the app). */
    static final String GOODS = "tingshu_goods";
    /** Comment keys of chapters (the others use the content kinds). */
    static final String ELECTRON_CHAPTER = "electron_chapter";
    static final String TINGKAN_CHAPTER = "tingkan_chapter";
    /** Comments a detail answer carries (the screens open the full list from there). */
    private static final int DETAIL_COMMENTS = 5;

    /** Comments and favourites of the area. */
    static final class State {
        /** "kind:id" -> comments, newest first: {uid, content, time}. */
        final Map<String, List<JSONObject>> comments = new HashMap<>();
        /** uid -> "kind:id" of the items the user favourited (kinds: electrons, tingshu, tingshu_goods, tingkan, radios). */
        final Map<Integer, Set<String>> favorites = new HashMap<>();
    }

    private final Store store;

    ListenApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route(B, "/index/electron/categoryList", this::electronCategories);
        server.route(B, "/index/electron/list", this::electronList);
        server.route(B, "/index/electron/detail", this::electronDetail);
        server.route(B, "/index/electron/chapter", this::electronChapter);
        server.route(B, "/index/electron/comment", req -> addComment(req, Store.ELECTRONS, electron(req.intParam("id", 0))));
        server.route(B, "/index/electron/commentList", req -> commentList(req, Store.ELECTRONS));
        server.route(B, "/index/electron/chapter/comment", req -> addComment(req, ELECTRON_CHAPTER,
                chapterOf(Store.ELECTRONS, req.intParam("id", 0))));
        server.route(B, "/index/electron/chapter/commentList", req -> commentList(req, ELECTRON_CHAPTER));
        server.route(B, "/index/electron/favorite", req -> toggleFavorite(store.auth(req), Store.ELECTRONS,
                electron(req.intParam("id", 0))));
        server.route(B, "/index/electron/order", req -> order(req, Store.ELECTRONS,
                electron(req.intParam("id", 0)), "1".equals(req.param("buy_friend")), null));

        server.route(A, "/index/listen/homeListenList", this::listenHome);
        server.route(A, "/index/listen/hotBookList", this::hotBooks);
        server.route(A, "/index/listen/goodsBookList", this::goodBooks);
        server.route(A, "/index/listen/publishList", this::publishers);
        server.route(A, "/index/listen/listenList", this::listenList);
        server.route(A, "/index/listen/listenCategoryList",
                req -> Reply.ok(Shapes.obj("list", categories(Store.TINGSHU))));
        server.route(A, "/index/listen/listenDetail", this::listenDetail);
        server.route(A, "/index/listen/listenChapterDetail", this::listenChapter);
        server.route(A, "/index/listen/commentListen", req -> addComment(req, Store.TINGSHU,
                store.item(Store.TINGSHU, req.intParam("listen_id", 0))));
        server.route(A, "/index/listen/goodBookDetail", this::goodBookDetail);
        server.route(A, "/index/listen/commentGoodBook", req -> addComment(req, GOODS,
                store.item(GOODS, req.intParam("book_id", 0))));
        server.route(A, "/index/listen/generateOrder", req -> order(req, Store.TINGSHU,
                store.item(Store.TINGSHU, req.intParam("listen_id", 0)), "1".equals(req.param("buy_friend")), null));
        server.route(A, "/index/listen/favorite", this::listenFavorite);

        server.route(A, "/index/audioPeriodical/categoryList", this::tingKanCategories);
        server.route(A, "/index/audioPeriodical/list", this::tingKanList);
        server.route(A, "/index/audioPeriodical/content", this::tingKanDetail);
        server.route(A, "/index/audioPeriodical/commentList", req -> commentList(req, Store.TINGKAN));
        server.route(A, "/index/audioPeriodical/chapter", this::tingKanChapter);
        server.route(A, "/index/audioPeriodical/chapter/comment", this::tingKanComment);
        server.route(A, "/index/audioPeriodical/chapter/commentList", req -> commentList(req, TINGKAN_CHAPTER));
        server.route(A, "/index/audioPeriodical/order", req -> order(req, Store.TINGKAN,
                store.item(Store.TINGKAN, req.intParam("id", 0)), "1".equals(req.param("buy_friend")), null));
        server.route(A, "/index/audioPeriodical/yearOrder", req -> order(req, Store.TINGKAN,
                store.item(Store.TINGKAN, req.intParam("id", 0)), "1".equals(req.param("buy_friend")), req.param("year")));
        server.route(A, "/index/audioPeriodical/like", req -> tingKanCollect(req, true));
        server.route(A, "/index/audioPeriodical/dislike", req -> tingKanCollect(req, false));

        server.route(A, "/index/broadcast/list", this::radioList);
        server.route(A, "/index/broadcast/detail", this::radioDetail);
        server.route(A, "/index/broadcast/comment", req -> addComment(req, Store.RADIOS,
                store.item(Store.RADIOS, req.intParam("id", 0))));
        server.route(A, "/index/broadcast/commentList", req -> commentList(req, Store.RADIOS));
        server.route(A, "/index/broadcast/favorite", req -> toggleFavorite(viewer(req), Store.RADIOS,
                store.item(Store.RADIOS, req.intParam("id", 0))));
    }

    // ---- shared ---------------------------------------------------------------------------------

    private State state() {
        return store.state(STATE, State::new);
    }

    /** The user named by user_id (these calls carry no token), or null for a guest. */
    private Store.User viewer(Req req) {
        return store.userById(req.param("user_id"));
    }

    private JSONObject electron(int id) {
        return store.item(Store.ELECTRONS, id);
    }

    private List<JSONObject> chapters(JSONObject item) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray list = item == null ? null : item.getJSONArray("chapters");
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                out.add(list.getJSONObject(i));
            }
        }
        return out;
    }

    /** The item of kind that holds the chapter with this id, or null. */
    private JSONObject bookOfChapter(String kind, int chapterId) {
        for (JSONObject item : store.items(kind)) {
            for (JSONObject c : chapters(item)) {
                if (c.getIntValue("id") == chapterId) {
                    return item;
                }
            }
        }
        return null;
    }

    private JSONObject chapterOf(String kind, int chapterId) {
        for (JSONObject c : chapters(bookOfChapter(kind, chapterId))) {
            if (c.getIntValue("id") == chapterId) {
                return c;
            }
        }
        return null;
    }

    private List<Object> categories(String kind) {
        JSONObject all = store.catalog().getJSONObject("categories");
        JSONArray list = all == null ? null : all.getJSONArray(kind);
        List<Object> out = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                JSONObject c = list.getJSONObject(i);
                out.add(Shapes.obj("id", c.getIntValue("id"), "title", Shapes.s(c, "title")));
            }
        }
        return out;
    }

    private static String thumb(String kind, JSONObject item) {
        String t = Shapes.thumb(item);
        return t.isEmpty() ? MediaApi.BASE + "img/" + kind + "-" + item.getIntValue("id") + ".jpg" : t;
    }

    private static String html(JSONObject item, String fallback) {
        String c = Shapes.s(item, "content");
        return c.isEmpty() ? "<p>" + fallback + "</p>" : c;
    }

    private static String shareUrl(String kind, int id) {
        return "http://app.example/web/share/" + kind + ".html?id=" + id;
    }

    private static String clock(int seconds) {
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    private static boolean isFree(JSONObject item) {
        return item.getIntValue("is_free") == 1;
    }

    /** Bought by u: a purchase record, or for TingKan a paid whole-year order of its periodical. */
    private boolean bought(Store.User u, String kind, JSONObject item) {
        if (u == null) {
            return false;
        }
        if (store.hasBought(u, kind, item.getIntValue("id"))) {
            return true;
        }
        if (Store.TINGKAN.equals(kind)) {
            for (JSONObject o : PayApi.orders(store)) {
                if (o.getIntValue("uid") == u.uid && o.getIntValue("pay_status") == PayApi.PAID
                        && o.getIntValue("purch_type") != 2 && o.containsKey("year_of")
                        && o.getIntValue("year_of") == item.getIntValue("year")
                        && Shapes.s(item, "title").equals(o.getString("series"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean memberFree(Store.User u, JSONObject item) {
        return u != null && item.getIntValue("vip_free") == 1 && u.isVip(store.now());
    }

    /** Open to u: free, bought, or member-free for a member. */
    private boolean open(Store.User u, String kind, JSONObject item) {
        return isFree(item) || bought(u, kind, item) || memberFree(u, item);
    }

    private boolean favorite(Store.User u, String kind, int id) {
        return u != null && state().favorites.getOrDefault(u.uid, new LinkedHashSet<>()).contains(kind + ":" + id);
    }

    // ---- comments -------------------------------------------------------------------------------

    private List<JSONObject> comments(String key, int id) {
        return state().comments.computeIfAbsent(key + ":" + id, k -> new ArrayList<>());
    }

    /** CommentList: the writer's current name and avatar. */
    private Object commentShape(JSONObject c) {
        Store.User u = store.userById(String.valueOf(c.getIntValue("uid")));
        return Shapes.obj("avatar", u == null ? "" : u.portrait, "nickname", u == null ? "" : u.nikname,
                "time", Store.dateTime(c.getLongValue("time")), "content", Shapes.s(c, "content"),
                "service_reply", "");
    }

    private List<Object> latestComments(String key, int id, int n) {
        return Shapes.map(Shapes.first(comments(key, id), n), this::commentShape);
    }

    private Reply addComment(Req req, String key, JSONObject target) {
        Store.User u = viewer(req);
        if (u == null) {
            return Reply.fail("请先登录");
        }
        if (target == null) {
            return Reply.fail("内容不存在");
        }
        if (!req.has("content")) {
            return Reply.fail("评论内容不能为空");
        }
        comments(key, target.getIntValue("id")).add(0,
                Shapes.obj("uid", u.uid, "content", req.param("content"), "time", store.now()));
        return Reply.ok(Shapes.obj("comments", comments(key, target.getIntValue("id")).size()), "评论成功");
    }

    // commentList (id, page) -> CommentListResult {total, pages, list}
    private Reply commentList(Req req, String key) {
        return Reply.ok(Shapes.paged(comments(key, req.intParam("id", 0)), req.page(), this::commentShape));
    }

    // ---- favourites -----------------------------------------------------------------------------

    /** Adds or removes the favourite; data {is_favorite} tells the screen which icon to show. */
    private Reply toggleFavorite(Store.User u, String kind, JSONObject item) {
        if (u == null) {
            return Reply.fail("请先登录");
        }
        if (item == null) {
            return Reply.fail("内容不存在");
        }
        Set<String> mine = state().favorites.computeIfAbsent(u.uid, k -> new LinkedHashSet<>());
        String key = kind + ":" + item.getIntValue("id");
        boolean added = mine.add(key);
        if (!added) {
            mine.remove(key);
        }
        return Reply.ok(Shapes.obj("is_favorite", added ? 1 : 0), added ? "收藏成功" : "取消收藏成功");
    }

    // listen/favorite (user_id, listen_id | book_id, type 1 book / 2 good book)
    private Reply listenFavorite(Req req) {
        if ("2".equals(req.param("type"))) {
            return toggleFavorite(viewer(req), GOODS, store.item(GOODS, req.intParam("book_id", 0)));
        }
        return toggleFavorite(viewer(req), Store.TINGSHU, store.item(Store.TINGSHU, req.intParam("listen_id", 0)));
    }

    // audioPeriodical/like | dislike (user_id, token, content_id)
    private Reply tingKanCollect(Req req, boolean like) {
        Store.User u = store.auth(req);
        if (u == null) {
            return Reply.fail("请先登录");
        }
        JSONObject item = store.item(Store.TINGKAN, req.intParam("content_id", 0));
        if (item == null) {
            return Reply.fail("内容不存在");
        }
        Set<String> mine = state().favorites.computeIfAbsent(u.uid, k -> new LinkedHashSet<>());
        String key = Store.TINGKAN + ":" + item.getIntValue("id");
        if (like) {
            return mine.add(key) ? Reply.ok(Shapes.obj("is_favorite", 1), "收藏成功") : Reply.fail("已收藏");
        }
        return mine.remove(key) ? Reply.ok(Shapes.obj("is_favorite", 0), "取消收藏成功") : Reply.fail("未收藏");
    }

    // ---- orders ---------------------------------------------------------------------------------

    /**
     * An unpaid order of item for the user (token checked): for oneself, or a gift when friend.
     * year (TingKan) makes it a whole-year order at the periodical's year_price. -> OrderBean
     */
    private Reply order(Req req, String kind, JSONObject item, boolean friend, String year) {
        Store.User u = store.auth(req);
        if (u == null) {
            return Reply.fail("请先登录");
        }
        if (item == null) {
            return Reply.fail("商品不存在");
        }
        String price = Store.priceOf(item);
        if (year != null) {
            price = item.getString("year_price");
            if (price == null) {
                return Reply.fail("该刊暂无年刊");
            }
        }
        if (isFree(item) || Double.parseDouble(price) <= 0) {
            return Reply.fail("免费的内容");
        }
        if (!friend) {
            if (memberFree(u, item)) {
                return Reply.fail("会员免费");
            }
            if (year != null ? yearBought(u, item, year) : bought(u, kind, item)) {
                return Reply.fail("您已购买过该商品");
            }
        }
        JSONObject o = PayApi.newOrder(store, u, kind, item, price, friend ? 2 : 1, 1);
        if (year != null) {
            o.put("year_of", Integer.parseInt(year.isEmpty() ? item.getString("year") : year));
            o.put("series", Shapes.s(item, "title"));
            o.put("name", Shapes.s(item, "title") + " " + o.getIntValue("year_of") + "年全年");
        }
        return Reply.ok(Shapes.obj("order_id", o.getString("order_id"), "order_number", o.getString("order_number"),
                "is_need_pay", 1, "join_status", 0), "下单成功");
    }

    private boolean yearBought(Store.User u, JSONObject item, String year) {
        for (JSONObject issue : store.items(Store.TINGKAN)) {
            if (Shapes.s(issue, "title").equals(Shapes.s(item, "title"))
                    && String.valueOf(issue.getIntValue("year")).equals(year.isEmpty() ? item.getString("year") : year)
                    && !bought(u, Store.TINGKAN, issue)) {
                return false;
            }
        }
        return true;
    }

    // ---- e-books --------------------------------------------------------------------------------

    // categoryList -> CategoryTitleResult {categoryList}
    private Reply electronCategories(Req req) {
        return Reply.ok(Shapes.obj("categoryList", categories(Store.ELECTRONS)));
    }

    // list (category_id, page) -> the whole answer is read as ElectronListResult {code, data{pages, total, list}}
    private Reply electronList(Req req) {
        int category = req.intParam("category_id", 0);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject e : store.items(Store.ELECTRONS)) {
            if (category == 0 || e.getIntValue("category_id") == category) {
                list.add(e);
            }
        }
        return Reply.ok(Shapes.paged(list, req.page(), e -> Shapes.electron(store, e)));
    }

    // detail (id, user_id) -> ElectronDetail
    private Reply electronDetail(Req req) {
        JSONObject e = electron(req.intParam("id", 0));
        if (e == null) {
            return Reply.fail("专题不存在");
        }
        Store.User u = viewer(req);
        int id = e.getIntValue("id");
        if (u != null) {
            store.recordBrowse(u, Store.ELECTRONS, id);
        }
        JSONObject book = Shapes.obj("title", Shapes.s(e, "title"), "brief", Shapes.s(e, "brief"),
                "thumb", Shapes.thumb(e), "content", html(e, Shapes.s(e, "brief")), "price", Store.priceOf(e),
                "origin_price", Shapes.originPrice(e), "is_free", isFree(e), "vip_free", e.getIntValue("vip_free"),
                "buy_friend", isFree(e) ? 0 : 1, "free_start", 0, "free_end", 0,
                "is_favorite", favorite(u, Store.ELECTRONS, id) ? 1 : 0);
        List<Object> chapters = Shapes.map(chapters(e), c -> Shapes.obj("id", c.getIntValue("id"),
                "title", Shapes.s(c, "title"), "abstract", Shapes.s(c, "content").replaceAll("<[^>]*>", ""),
                "is_trail", c.getIntValue("is_trail")));
        return Reply.ok(Shapes.obj("is_bought", bought(u, Store.ELECTRONS, e), "is_vip", u != null && u.isVip(store.now()),
                "shareUrl", shareUrl("electron", id), "electron", book, "chapter_list", chapters,
                "comment_list", latestComments(Store.ELECTRONS, id, DETAIL_COMMENTS)));
    }

    // chapter (id, user_id) -> ElectronChapterDetail; a paid chapter only for those it is open to.
    private Reply electronChapter(Req req) {
        int chapterId = req.intParam("id", 0);
        JSONObject e = bookOfChapter(Store.ELECTRONS, chapterId);
        if (e == null) {
            return Reply.fail("章节不存在");
        }
        Store.User u = viewer(req);
        List<JSONObject> list = chapters(e);
        int at = 0;
        while (list.get(at).getIntValue("id") != chapterId) {
            at++;
        }
        JSONObject c = list.get(at);
        if (c.getIntValue("is_trail") != 1 && !open(u, Store.ELECTRONS, e)) {
            return Reply.fail("本专题为付费专题，请购买后观看");
        }
        if (u != null) {
            store.recordStudy(u, Store.ELECTRONS, e.getIntValue("id"));
        }
        JSONObject data = Shapes.obj("abstract", Shapes.s(e, "brief"), "content", html(c, Shapes.s(c, "title")),
                "comment_list", latestComments(ELECTRON_CHAPTER, chapterId, DETAIL_COMMENTS));
        if (at > 0) {
            data.put("previous_chapter", Shapes.obj("id", list.get(at - 1).getIntValue("id"),
                    "title", Shapes.s(list.get(at - 1), "title")));
        }
        if (at + 1 < list.size()) {
            data.put("next_chapter", Shapes.obj("id", list.get(at + 1).getIntValue("id"),
                    "title", Shapes.s(list.get(at + 1), "title")));
        }
        return Reply.ok(data);
    }

    // ---- TingShu --------------------------------------------------------------------------------

    /** GoodBook: a row of the book lists. */
    private Object goodBook(String kind, JSONObject b, int rank) {
        return Shapes.obj("id", b.getIntValue("id"), "title", Shapes.s(b, "title"), "brief", Shapes.s(b, "brief"),
                "list_cover", thumb(kind, b), "price", Store.priceOf(b), "under_price", Shapes.originPrice(b),
                "rank", rank, "vrows", String.valueOf(b.getIntValue("view_times")),
                "member_is_free", b.getIntValue("vip_free"));
    }

    private Reply bookPage(String kind, List<JSONObject> books, int page, boolean ranked) {
        List<Integer> ranks = new ArrayList<>();
        for (int i = 0; i < books.size(); i++) {
            ranks.add(i);
        }
        return Reply.ok(Shapes.paged(ranks, page, i -> goodBook(kind, books.get(i), ranked ? i + 1 : 0)));
    }

    // homeListenList -> HomeTingShuResult {list: [{category_id, name, list: [HomeTingShuChildItem]}]}
    private Reply listenHome(Req req) {
        List<Object> sections = new ArrayList<>();
        for (Object o : categories(Store.TINGSHU)) {
            JSONObject c = (JSONObject) o;
            List<Object> books = new ArrayList<>();
            for (JSONObject b : store.items(Store.TINGSHU)) {
                if (b.getIntValue("category_id") == c.getIntValue("id")) {
                    books.add(Shapes.obj("id", b.getIntValue("id"), "title", Shapes.s(b, "title"),
                            "price", Store.priceOf(b), "list_cover", Shapes.thumb(b)));
                }
            }
            if (!books.isEmpty()) {
                sections.add(Shapes.obj("category_id", c.getIntValue("id"), "name", c.getString("title"), "list", books));
            }
        }
        return Reply.ok(Shapes.obj("list", sections));
    }

    // hotBookList (page) -> GoodBookList, most listened first, ranked
    private Reply hotBooks(Req req) {
        List<JSONObject> books = store.items(Store.TINGSHU);
        books.sort(Shapes.byViews());
        return bookPage(Store.TINGSHU, books, req.page(), true);
    }

    // goodsBookList (page) -> GoodBookList of the recommended good books
    private Reply goodBooks(Req req) {
        return bookPage(GOODS, store.items(GOODS), req.page(), false);
    }

    // publishList (page) -> GoodBookList whose rows are publishers
    private Reply publishers(Req req) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : categories("tingshu_publishers")) {
            JSONObject p = (JSONObject) o;
            int books = 0;
            for (JSONObject b : store.items(Store.TINGSHU)) {
                if (b.getIntValue("publisher_id") == p.getIntValue("id")) {
                    books++;
                }
            }
            rows.add(Shapes.obj("id", p.getIntValue("id"), "title", p.getString("title"),
                    "brief", books + "本有声书", "thumb", MediaApi.BASE + "img/publisher-" + p.getIntValue("id") + ".jpg"));
        }
        return bookPage("publisher", rows, req.page(), false);
    }

    // listenList (publish_id | category_id, page) -> GoodBookList
    private Reply listenList(Req req) {
        String key = req.has("publish_id") ? "publisher_id" : "category_id";
        int value = req.intParam(req.has("publish_id") ? "publish_id" : "category_id", 0);
        List<JSONObject> books = new ArrayList<>();
        for (JSONObject b : store.items(Store.TINGSHU)) {
            if (b.getIntValue(key) == value) {
                books.add(b);
            }
        }
        return bookPage(Store.TINGSHU, books, req.page(), false);
    }

    // listenDetail (listen_id, user_id) -> TingShuDetail
    private Reply listenDetail(Req req) {
        JSONObject b = store.item(Store.TINGSHU, req.intParam("listen_id", 0));
        if (b == null) {
            return Reply.fail("听书不存在");
        }
        Store.User u = viewer(req);
        int id = b.getIntValue("id");
        if (u != null) {
            store.recordBrowse(u, Store.TINGSHU, id);
        }
        JSONObject detail = Shapes.obj("title", Shapes.s(b, "title"), "brief", Shapes.s(b, "brief"),
                "content", html(b, Shapes.s(b, "brief")), "thumb", Shapes.thumb(b), "detail_cover", Shapes.thumb(b),
                "price", Store.priceOf(b), "under_price", Shapes.originPrice(b),
                "is_buy", bought(u, Store.TINGSHU, b) ? 1 : 0, "is_free", b.getIntValue("is_free"),
                "member_is_free", b.getIntValue("vip_free"), "is_friends_buys", isFree(b) ? 0 : 1,
                "is_collection", favorite(u, Store.TINGSHU, id) ? 1 : 0, "vrows", b.getIntValue("view_times"));
        String created = Store.dateTime(store.created(b));
        List<Object> chapters = Shapes.map(chapters(b), c -> Shapes.obj("id", c.getIntValue("id"),
                "title", Shapes.s(c, "title"), "content", html(c, Shapes.s(c, "title")), "createtime", created,
                "audio_thumb", Shapes.thumb(b), "audio_url", Shapes.s(c, "audio_url"),
                "audio_size", Shapes.s(c, "audio_size"), "audio_duration", c.getIntValue("audio_duration"),
                "is_free", c.getIntValue("is_free"), "is_trail", c.getIntValue("is_trail")));
        return Reply.ok(Shapes.obj("detail", detail, "chapterList", chapters,
                "commentList", latestComments(Store.TINGSHU, id, Integer.MAX_VALUE), "shareUrl", shareUrl("tingshu", id)));
    }

    // listenChapterDetail (chapter_id) -> TingShuChapterDetailResult {detail}
    private Reply listenChapter(Req req) {
        int chapterId = req.intParam("chapter_id", 0);
        JSONObject b = bookOfChapter(Store.TINGSHU, chapterId);
        JSONObject c = chapterOf(Store.TINGSHU, chapterId);
        if (c == null) {
            return Reply.fail("章节不存在");
        }
        return Reply.ok(Shapes.obj("detail", Shapes.obj("title", Shapes.s(c, "title"),
                "content", html(c, Shapes.s(c, "title")), "audio_thumb", Shapes.thumb(b),
                "audio_url", Shapes.s(c, "audio_url"), "audio_size", Shapes.s(c, "audio_size"),
                "audio_duration", clock(c.getIntValue("audio_duration")))));
    }

    // goodBookDetail (book_id, user_id) -> TingShuRecommendDetail
    private Reply goodBookDetail(Req req) {
        JSONObject g = store.item(GOODS, req.intParam("book_id", 0));
        if (g == null) {
            return Reply.fail("好书不存在");
        }
        Store.User u = viewer(req);
        int id = g.getIntValue("id");
        JSONObject detail = Shapes.obj("title", Shapes.s(g, "title"), "brief", Shapes.s(g, "brief"),
                "content", html(g, Shapes.s(g, "brief")), "detail_cover", thumb(GOODS, g), "list_cover", thumb(GOODS, g),
                "price", Store.priceOf(g), "under_price", Shapes.originPrice(g),
                "is_buy", bought(u, GOODS, g) ? 1 : 0, "is_free", g.getIntValue("is_free"),
                "member_is_free", g.getIntValue("vip_free"), "is_collection", favorite(u, GOODS, id) ? 1 : 0,
                "audio_url", Shapes.s(g, "audio_url"), "audio_size", Shapes.s(g, "audio_size"),
                "audio_duration", Shapes.s(g, "audio_duration"), "youzan_link", Shapes.s(g, "youzan_link"));
        return Reply.ok(Shapes.obj("detail", detail, "commentList", latestComments(GOODS, id, Integer.MAX_VALUE),
                "shareUrl", shareUrl("goodbook", id)));
    }

    // ---- TingKan --------------------------------------------------------------------------------

    // categoryList -> TingKanCategory {yearList (newest first), categoryList}
    private Reply tingKanCategories(Req req) {
        Set<Integer> years = new TreeSet<>(Comparator.reverseOrder());
        for (JSONObject t : store.items(Store.TINGKAN)) {
            years.add(t.getIntValue("year"));
        }
        List<String> yearList = new ArrayList<>();
        for (int y : years) {
            yearList.add(String.valueOf(y));
        }
        return Reply.ok(Shapes.obj("yearList", yearList, "categoryList", categories(Store.TINGKAN)));
    }

    // list (year, categoryId) -> TingKanList {list}, newest issue first
    private Reply tingKanList(Req req) {
        int year = req.intParam("year", 0);
        int category = req.intParam("categoryId", 0);
        List<JSONObject> issues = new ArrayList<>();
        for (JSONObject t : store.items(Store.TINGKAN)) {
            if ((year == 0 || t.getIntValue("year") == year) && (category == 0 || t.getIntValue("category_id") == category)) {
                issues.add(t);
            }
        }
        issues.sort(Shapes.newestFirst());
        return Reply.ok(Shapes.obj("list", Shapes.map(issues, Shapes::tingKan)));
    }

    // content (id, user_id) -> TingKanDetail
    private Reply tingKanDetail(Req req) {
        JSONObject t = store.item(Store.TINGKAN, req.intParam("id", 0));
        if (t == null) {
            return Reply.fail("期刊不存在");
        }
        Store.User u = viewer(req);
        int id = t.getIntValue("id");
        if (u != null) {
            store.recordBrowse(u, Store.TINGKAN, id);
        }
        JSONObject periodical = Shapes.obj("title", Shapes.s(t, "title"), "brief", Shapes.s(t, "brief"),
                "content", html(t, Shapes.s(t, "brief")), "thumb", Shapes.thumb(t), "year", t.getIntValue("year"),
                "period", t.getIntValue("period"), "price", Store.priceOf(t), "origin_price", Shapes.originPrice(t),
                "year_price", Shapes.s(t, "year_price"), "is_free", t.getIntValue("is_free"),
                "vip_free", t.getIntValue("vip_free"), "buy_friend", isFree(t) ? 0 : 1, "free_start", 0, "free_end", 0,
                "view_times", t.getIntValue("view_times"), "is_collection", favorite(u, Store.TINGKAN, id) ? 1 : 0);
        List<Object> chapters = Shapes.map(chapters(t), c -> Shapes.obj("id", c.getIntValue("id"),
                "title", Shapes.s(c, "title"), "thumb", Shapes.thumb(t), "is_free", t.getIntValue("is_free"),
                "is_trail", c.getIntValue("is_trail"), "view_times", String.valueOf(c.getIntValue("view_times")),
                "comments_count", String.valueOf(comments(TINGKAN_CHAPTER, c.getIntValue("id")).size()),
                "audio_url", Shapes.s(c, "audio_url"), "audio_size", Shapes.s(c, "audio_size"),
                "audio_duration", c.getIntValue("audio_duration"), "content", html(c, Shapes.s(c, "title"))));
        return Reply.ok(Shapes.obj("periodical", periodical, "chapter_list", chapters,
                "comment_list", latestComments(Store.TINGKAN, id, DETAIL_COMMENTS),
                "is_bought", bought(u, Store.TINGKAN, t), "is_vip", u != null && u.isVip(store.now()),
                "shareUrl", shareUrl("tingkan", id)));
    }

    // chapter (id, user_id) -> TingKanChapterDetail {chapter}; a paid chapter only for those it is open to.
    private Reply tingKanChapter(Req req) {
        int chapterId = req.intParam("id", 0);
        JSONObject t = bookOfChapter(Store.TINGKAN, chapterId);
        JSONObject c = chapterOf(Store.TINGKAN, chapterId);
        if (c == null) {
            return Reply.fail("章节不存在");
        }
        Store.User u = viewer(req);
        if (c.getIntValue("is_trail") != 1 && !open(u, Store.TINGKAN, t)) {
            return Reply.fail("本数字刊为付费数字刊，请购买后收听");
        }
        if (u != null) {
            store.recordStudy(u, Store.TINGKAN, t.getIntValue("id"));
        }
        return Reply.ok(Shapes.obj("chapter", Shapes.obj("title", Shapes.s(c, "title"), "thumb", Shapes.thumb(t),
                "content", html(c, Shapes.s(c, "title")), "declaimer", Shapes.s(c, "declaimer"),
                "audio_url", Shapes.s(c, "audio_url"), "audio_size", Shapes.s(c, "audio_size"),
                "audio_duration", clock(c.getIntValue("audio_duration")))));
    }

    // chapter/comment: periodical_id (a comment on the issue) or id (on a chapter), content, user_id
    private Reply tingKanComment(Req req) {
        if (req.has("periodical_id")) {
            return addComment(req, Store.TINGKAN, store.item(Store.TINGKAN, req.intParam("periodical_id", 0)));
        }
        return addComment(req, TINGKAN_CHAPTER, chapterOf(Store.TINGKAN, req.intParam("id", 0)));
    }

    // ---- radio ----------------------------------------------------------------------------------

    // list (keyword, page) -> RadioListResult {total, pages, list}, newest first
    private Reply radioList(Req req) {
        String keyword = req.param("keyword");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : store.items(Store.RADIOS)) {
            if (keyword.isEmpty() || Shapes.s(r, "title").contains(keyword) || Shapes.s(r, "abstract").contains(keyword)) {
                list.add(r);
            }
        }
        list.sort(Shapes.newestFirst());
        return Reply.ok(Shapes.paged(list, req.page(), r -> Shapes.obj("id", r.getIntValue("id"),
                "title", Shapes.s(r, "title"), "abstract", Shapes.s(r, "abstract"), "thumb", Shapes.thumb(r),
                "view_times", r.getIntValue("view_times"))));
    }

    // detail (id, user_id) -> RadioDetailResult {broadcast, comment_list, shareUrl}
    private Reply radioDetail(Req req) {
        JSONObject r = store.item(Store.RADIOS, req.intParam("id", 0));
        if (r == null) {
            return Reply.fail("节目不存在");
        }
        Store.User u = viewer(req);
        int id = r.getIntValue("id");
        return Reply.ok(Shapes.obj("broadcast", Shapes.obj("title", Shapes.s(r, "title"),
                "abstract", Shapes.s(r, "abstract"), "thumb", Shapes.thumb(r), "audio", Shapes.s(r, "audio"),
                "is_favorite", favorite(u, Store.RADIOS, id) ? 1 : 0),
                "comment_list", latestComments(Store.RADIOS, id, DETAIL_COMMENTS), "shareUrl", shareUrl("radio", id)));
    }
}
