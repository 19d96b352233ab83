// Stand-in for the app's server (which can't be had): courses, columns, their lessons, comments and downloads.
//
// Courses are the catalogue's "courses" (host B for list, detail and collect), columns its
// "columns" ("gement", host A). Each has "lessons" (media "video" / "audio", url, duration in
// seconds, is_free = a free lesson, trysee = a trial lesson). Flags go out as the app's screens
// read them: is_free 1 free / 2 paid, member_is_free 1 / 0, is_friends_buys 1 (gift allowed) / 2.
// Collects live in store.state(LIKES) as "uid:kind:id"; comments in store.state(COMMENTS) (one
// JSONObject per comment: uid, type 1 course / 2 column, content_id, title, content, time); the
// download list in store.state(DOWNLOADS) (one JSONObject per registered lesson, newest last).
package com.example.yuduo.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class CourseApi {

    private static final String A = StubServer.HOST_A;
    private static final String B = StubServer.HOST_B;

    static final String LIKES = "course_likes";
    static final String COMMENTS = "course_comments";
    static final String DOWNLOADS = "downloads";

    private final Store store;

    CourseApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route(A, "/index/indexClass", this::categories);
        server.route(B, "/index/coursesLists", req -> list(req, Store.COURSES));
        server.route(A, "/index/gementLists", req -> list(req, Store.COLUMNS));
        server.route(B, "/index/coursesDetails", req -> detail(req, Store.COURSES, req.param("course_id")));
        server.route(A, "/index/gementDetails", req -> detail(req, Store.COLUMNS, req.param("gement_id")));
        server.route(B, "/index/course/like", req -> like(req, Store.COURSES, true));
        server.route(B, "/index/course/dislike", req -> like(req, Store.COURSES, false));
        server.route(A, "/index/gement/like", req -> like(req, Store.COLUMNS, true));
        server.route(A, "/index/gement/dislike", req -> like(req, Store.COLUMNS, false));
        server.route(A, "/index/coursesVideoLists", req -> lessons(req, Store.COURSES, "video"));
        server.route(A, "/index/coursesAudioLists", req -> lessons(req, Store.COURSES, "audio"));
        server.route(A, "/index/gementVideoLists", req -> lessons(req, Store.COLUMNS, "video"));
        server.route(A, "/index/gementAudioLists", req -> lessons(req, Store.COLUMNS, "audio"));
        server.route(A, "/index/coursesVideoDetails", req -> lesson(req, Store.COURSES));
        server.route(A, "/index/coursesAudioDetails", req -> lesson(req, Store.COURSES));
        server.route(A, "/index/gementVideoDetails", req -> lesson(req, Store.COLUMNS));
        server.route(A, "/index/gementAudioDetails", req -> lesson(req, Store.COLUMNS));
        server.route(A, "/index/allComment", this::comments);
        server.route(A, "/index/userCommentReply", this::addComment);
        server.route(A, "/index/addUserDownload", this::addDownload);
        server.route(A, "/index/userDownloadLists", this::downloads);
        server.route(A, "/index/deleteUserDownload", this::deleteDownload);
        server.route(A, "/index/userDownloadCurriculum", this::downloadContent);
    }

    // ---- shared state ---------------------------------------------------------------------------

    private static Set<String> likes(Store store) {
        return store.state(LIKES, LinkedHashSet::new);
    }

    /** Whether u has collected the course or column. */
    static boolean liked(Store store, Store.User u, String kind, int id) {
        return u != null && likes(store).contains(u.uid + ":" + kind + ":" + id);
    }

    static List<JSONObject> comments(Store store) {
        return store.state(COMMENTS, ArrayList::new);
    }

    static List<JSONObject> downloadList(Store store) {
        return store.state(DOWNLOADS, ArrayList::new);
    }

    /** The user a token-less request names (user_id or uid), or the user of the token. */
    private Store.User user(Req req) {
        Store.User u = store.userById(req.has("user_id") ? req.param("user_id") : req.param("uid"));
        if (u == null && req.has("token")) {
            for (Store.User x : store.users()) {
                if (req.param("token").equals(x.token)) {
                    return x;
                }
            }
        }
        return u;
    }

    private static String kindName(String kind) {
        return Store.COURSES.equals(kind) ? "课程" : "专栏";
    }

    private static int isFree(JSONObject item) {
        return item.getIntValue("is_free") == 1 ? 1 : 2;
    }

    private static List<JSONObject> lessonsOf(JSONObject item) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = item.getJSONArray("lessons");
        if (a != null) {
            for (int i = 0; i < a.size(); i++) {
                out.add(a.getJSONObject(i));
            }
        }
        return out;
    }

    /** 1 video, 2 audio (course_hour_type). */
    private static int mediaType(JSONObject lesson) {
        return "video".equals(lesson.getString("media")) ? 1 : 2;
    }

    private static String clock(int seconds) {
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    // ---- lists and details ----------------------------------------------------------------------

    // indexClass (pid 1 courses / 2 columns) -> [TitleCategoryBean]
    private Reply categories(Req req) {
        String kind = "2".equals(req.param("pid")) ? Store.COLUMNS : Store.COURSES;
        return Reply.json(Shapes.map(store.categories(kind), c -> Shapes.obj(
                "category_id", String.valueOf(c.getIntValue("id")), "title", Shapes.s(c, "title"))), null);
    }

    // coursesLists / gementLists (category_id, screen 1 newest / 2 hottest / 3 member-free)
    // -> [HomeNewCourseBean] / [HomeHotColumnBean]
    private Reply list(Req req, String kind) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject o : store.items(kind)) {
            if (!req.has("category_id") || req.param("category_id").equals(String.valueOf(o.getIntValue("category_id")))) {
                if (!"3".equals(req.param("screen")) || o.getIntValue("vip_free") == 1) {
                    items.add(o);
                }
            }
        }
        if ("1".equals(req.param("screen"))) {
            items.sort(Shapes.newestFirst());
        } else if ("2".equals(req.param("screen"))) {
            items.sort(Shapes.byViews());
        }
        return Reply.json(Shapes.map(items, o -> {
            JSONObject row = Shapes.obj("course_id", String.valueOf(o.getIntValue("id")),
                    "course_name", Shapes.s(o, "title"), "brief", Shapes.s(o, "brief"),
                    "class_hour", String.valueOf(lessonsOf(o).size()),
                    "course_vrows", String.valueOf(o.getIntValue("view_times")),
                    "course_price", Store.priceOf(o), "course_under_price", Shapes.originPrice(o),
                    "is_free", isFree(o), "member_is_free", o.getIntValue("vip_free"),
                    "course_list_cover", Shapes.thumb(o), "course_free_cover", Shapes.thumb(o),
                    "course_details_cover", Shapes.thumb(o), "course_recommend_cover", Shapes.thumb(o));
            if (Store.COLUMNS.equals(kind)) {
                row.put("gement_id", String.valueOf(o.getIntValue("id")));
            }
            return row;
        }), null);
    }

    /** ColumnDetailBean.ChildrenBean of a lesson. */
    private static JSONObject child(JSONObject item, JSONObject lesson) {
        return Shapes.obj("course_hour_id", String.valueOf(lesson.getIntValue("id")),
                "course_id", String.valueOf(item.getIntValue("id")),
                "course_hour_name", Shapes.s(lesson, "title"),
                "course_hour_time", clock(lesson.getIntValue("duration")),
                "audio_picture", Shapes.thumb(item), "course_hour_type", mediaType(lesson),
                "view_times", item.getIntValue("view_times"),
                "course_hour_trysee", lesson.getIntValue("trysee"),
                "course_hour_trytime", lesson.getIntValue("trysee") == 1 ? 60 : 0,
                "course_hour_free", lesson.getIntValue("is_free"),
                "course_hour_video", Shapes.s(lesson, "url"), "size", Shapes.s(lesson, "size"),
                "content", "<p>" + Shapes.s(lesson, "title") + "</p>");
    }

    // coursesDetails (user_id, course_id) / gementDetails (uid, gement_id) -> ColumnDetailBean,
    // read from the whole answer.
    private Reply detail(Req req, String kind, String id) {
        JSONObject item = store.item(kind, parse(id));
        if (item == null) {
            return Reply.fail(kindName(kind) + "不存在");
        }
        int itemId = item.getIntValue("id");
        Store.User u = user(req);
        if (u != null) {
            store.recordBrowse(u, kind, itemId);
        }
        List<Object> children = Shapes.map(lessonsOf(item), l -> child(item, l));
        List<String> labels = new ArrayList<>();
        for (JSONObject c : store.categories(kind)) {
            if (c.getIntValue("id") == item.getIntValue("category_id")) {
                labels.add(Shapes.s(c, "title"));
            }
        }
        String by = Shapes.s(item, Store.COURSES.equals(kind) ? "teacher" : "author");
        if (!by.isEmpty()) {
            labels.add(by);
        }
        JSONObject d = Shapes.obj("id", String.valueOf(itemId), "course_name", Shapes.s(item, "title"),
                "brief", Shapes.s(item, "brief"), "course_details", Shapes.s(item, "content"),
                "course_vrows", String.valueOf(item.getIntValue("view_times")),
                "course_price", Store.priceOf(item), "course_under_price", Shapes.originPrice(item),
                "is_free", isFree(item), "member_is_free", item.getIntValue("vip_free"),
                "is_friends_buys", isFree(item) == 2 ? 1 : 2,
                "is_purchase", store.hasBought(u, kind, itemId), "is_collection", liked(store, u, kind, itemId),
                "course_label", labels, "course_details_cover", Shapes.thumb(item),
                "course_list_cover", Shapes.thumb(item),
                "course_category_id", String.valueOf(item.getIntValue("category_id")),
                "create_time", Store.dateTime(store.created(item)),
                "shareUrl", "http://app.example/web/share/share"
                        + (Store.COURSES.equals(kind) ? "Course" : "Gement") + "?id=" + itemId);
        d.put(Store.COURSES.equals(kind) ? "course_hour_children" : "gement_hour_children", children);
        return Reply.okFlat(d, "请求成功");
    }

    // courses*/gement* Video/AudioLists (course_id, user_id) -> [ChildrenBean] of that medium
    private Reply lessons(Req req, String kind, String media) {
        JSONObject item = store.item(kind, req.intParam("course_id", 0));
        List<Object> out = new ArrayList<>();
        if (item != null) {
            for (JSONObject l : lessonsOf(item)) {
                if (media.equals(l.getString("media"))) {
                    out.add(child(item, l));
                }
            }
        }
        return Reply.json(out, null);
    }

    // courses*/gement* Video/AudioDetails (course_id, course_hour_id) -> MediaDetailBean, read from
    // the whole answer; "other" holds the item's other lessons of the same medium.
    private Reply lesson(Req req, String kind) {
        JSONObject item = store.item(kind, req.intParam("course_id", 0));
        JSONObject lesson = null;
        if (item != null) {
            for (JSONObject l : lessonsOf(item)) {
                if (l.getIntValue("id") == req.intParam("course_hour_id", 0)) {
                    lesson = l;
                }
            }
        }
        if (lesson == null) {
            return Reply.fail("课时不存在");
        }
        Store.User u = user(req);
        if (u != null) {
            store.recordStudy(u, kind, item.getIntValue("id"));
        }
        List<Object> other = new ArrayList<>();
        for (JSONObject l : lessonsOf(item)) {
            if (l != lesson && mediaType(l) == mediaType(lesson)) {
                other.add(child(item, l));
            }
        }
        JSONObject c = child(item, lesson);
        JSONObject d = Shapes.obj("id", c.getString("course_hour_id"), "course_id", c.getString("course_id"),
                "course_name", Shapes.s(item, "title"), "course_hour_name", c.getString("course_hour_name"),
                "course_hour_time", c.getString("course_hour_time"), "content", c.getString("content"),
                "course_hour_video", c.getString("course_hour_video"), "audio_picture", c.getString("audio_picture"),
                "course_hour_type", String.valueOf(mediaType(lesson)),
                "course_hour_trysee", String.valueOf(lesson.getIntValue("trysee")),
                "course_hour_free", String.valueOf(lesson.getIntValue("is_free")), "other", other);
        return Reply.okFlat(d, "请求成功");
    }

    // ---- collect --------------------------------------------------------------------------------

    // course/like|dislike (user_id, content_id; no token) and gement/like|dislike (+ token)
    private Reply like(Req req, String kind, boolean add) {
        Store.User u = Store.COURSES.equals(kind) ? store.userById(req.param("user_id")) : store.auth(req);
        if (u == null) {
            return Reply.fail("请先登录");
        }
        JSONObject item = store.item(kind, req.intParam("content_id", 0));
        if (item == null) {
            return Reply.fail(kindName(kind) + "不存在");
        }
        String key = u.uid + ":" + kind + ":" + item.getIntValue("id");
        if (add) {
            return likes(store).add(key) ? Reply.ok(null, "收藏成功") : Reply.fail("已收藏");
        }
        return likes(store).remove(key) ? Reply.ok(null, "取消收藏成功") : Reply.fail("未收藏");
    }

    // ---- comments -------------------------------------------------------------------------------

    private static String kindOfCommentType(String type) {
        return "2".equals(type) ? Store.COLUMNS : "1".equals(type) ? Store.COURSES : null;
    }

    // allComment (user_id, type, content_id) -> [CommentBean], newest first
    private Reply comments(Req req) {
        List<Object> out = new ArrayList<>();
        List<JSONObject> all = comments(store);
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject c = all.get(i);
            if (c.getString("type").equals(req.param("type")) && c.getString("content_id").equals(req.param("content_id"))) {
                Store.User by = store.userById(String.valueOf(c.getIntValue("uid")));
                out.add(Shapes.obj("avatar", by == null ? "" : by.portrait, "nickname", by == null ? "" : by.nikname,
                        "time", c.getString("time"), "content", c.getString("content"),
                        "service_reply", Shapes.s(c, "service_reply")));
            }
        }
        return Reply.json(out, null);
    }

    // userCommentReply (user_id, token, type, title, content_id, reply)
    private Reply addComment(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return Reply.fail("请先登录");
        }
        String kind = kindOfCommentType(req.param("type"));
        JSONObject item = store.item(kind, req.intParam("content_id", 0));
        if (item == null) {
            return Reply.fail("内容不存在");
        }
        if (!req.has("reply")) {
            return Reply.fail("评论内容不能为空");
        }
        int id = item.getIntValue("id");
        boolean entitled = item.getIntValue("is_free") == 1 || store.hasBought(u, kind, id)
                || (item.getIntValue("vip_free") == 1 && u.isVip(store.now()));
        if (!entitled) {
            return Reply.fail("请购买后再评论");
        }
        comments(store).add(Shapes.obj("uid", u.uid, "type", req.param("type"), "content_id", String.valueOf(id),
                "title", Shapes.s(item, "title"), "content", req.param("reply"),
                "time", Store.dateTime(store.now())));
        return Reply.ok(null, "评论成功");
    }

    // ---- downloads ------------------------------------------------------------------------------

    /** The lesson or chapter a download names: download_type 1 course, 2 column, 101 TingKan, 102 TingShu. */
    private JSONObject[] downloadable(int downloadType, int lessonId) {
        String kind = downloadType == 1 ? Store.COURSES : downloadType == 2 ? Store.COLUMNS
                : downloadType == 101 ? Store.TINGKAN : downloadType == 102 ? Store.TINGSHU : null;
        for (JSONObject item : store.items(kind == null ? "" : kind)) {
            JSONArray parts = item.getJSONArray(item.containsKey("lessons") ? "lessons" : "chapters");
            for (int i = 0; parts != null && i < parts.size(); i++) {
                if (parts.getJSONObject(i).getIntValue("id") == lessonId) {
                    return new JSONObject[]{item, parts.getJSONObject(i)};
                }
            }
        }
        return null;
    }

    // addUserDownload (user_id, token, type 1 video / 2 audio, download_type, user_download_id)
    private Reply addDownload(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return Reply.fail("请先登录");
        }
        int downloadType = req.intParam("download_type", 0);
        int lessonId = req.intParam("user_download_id", 0);
        JSONObject[] found = downloadable(downloadType, lessonId);
        if (found == null) {
            return Reply.fail("资源不存在");
        }
        JSONObject item = found[0];
        JSONObject part = found[1];
        String url = part.containsKey("url") ? Shapes.s(part, "url") : Shapes.s(part, "audio_url");
        int type = url.endsWith(".mp4") ? 1 : 2;
        List<JSONObject> all = downloadList(store);
        for (JSONObject d : all) {
            if (d.getIntValue("user_id") == u.uid && d.getIntValue("download_type") == downloadType
                    && d.getIntValue("user_download_id") == lessonId) {
                return Reply.fail("已在下载列表中");
            }
        }
        int id = 1;
        for (JSONObject d : all) {
            id = Math.max(id, d.getIntValue("delete_id") + 1);
        }
        int seconds = part.containsKey("duration") ? part.getIntValue("duration") : part.getIntValue("audio_duration");
        all.add(Shapes.obj("delete_id", id, "user_id", u.uid, "type", type, "download_type", downloadType,
                "user_download_id", lessonId, "title", Shapes.s(item, "title"), "name", Shapes.s(part, "title"),
                "url", url, "duration_time", String.valueOf(seconds), "view_times", String.valueOf(item.getIntValue("view_times")),
                "price", Store.priceOf(item), "origin_price", Shapes.originPrice(item),
                "chapter_count", Shapes.chapterCount(item), "is_download", 0, "status", 0,
                "download_time", Store.dateTime(store.now())));
        return Reply.ok(null, "已加入下载列表");
    }

    // userDownloadLists (user_id, token, type 1 video / 2 audio) -> {"list":[TasksManagerModel]}, newest first
    private Reply downloads(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return Reply.fail("请先登录");
        }
        List<Object> out = new ArrayList<>();
        List<JSONObject> all = downloadList(store);
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject d = all.get(i);
            if (d.getIntValue("user_id") == u.uid && (!req.has("type") || req.param("type").equals(d.getString("type")))) {
                out.add(d);
            }
        }
        return Reply.ok(Shapes.obj("list", out));
    }

    // deleteUserDownload (user_id, token, id = delete_id)
    private Reply deleteDownload(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return Reply.fail("请先登录");
        }
        int id = req.intParam("id", 0);
        boolean removed = downloadList(store).removeIf(d -> d.getIntValue("user_id") == u.uid && d.getIntValue("delete_id") == id);
        return removed ? Reply.ok(null, "删除成功") : Reply.fail("下载记录不存在");
    }

    // userDownloadCurriculum (user_id, token, download_id) -> {"list":[lesson]}: the lessons of a
    // download entry (MineDownLoadEditAct.TasksManagerModel: id, title, url, type, duration_time)
    private Reply downloadContent(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return Reply.fail("请先登录");
        }
        List<Object> out = new ArrayList<>();
        for (JSONObject d : downloadList(store)) {
            if (d.getIntValue("user_id") == u.uid && d.getIntValue("delete_id") == req.intParam("download_id", 0)) {
                out.add(Shapes.obj("id", d.getIntValue("user_download_id"), "title", d.getString("name"),
                        "url", d.getString("url"), "type", d.getIntValue("type"),
                        "duration_time", d.getString("duration_time")));
            }
        }
        return Reply.ok(Shapes.obj("list", out));
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
