// Stand-in for the app's server (which can't be had): reading clubs and lives.
//
// Reading clubs are the catalogue's "readers" (chapters with an article in "points" and an audio
// or video "url" by detail_type 2 / 3; seeded check-in "messages" by a registered user's mobile or
// by a nickname, with "replies"). ReaderImpl sends user_id without a token on every call except
// generateOrder, so the other calls know the user by user_id alone. Joining a club is a purchase
// of kind "readers": free, or member-free for a member, joins at once; otherwise an unpaid order
// is made with PayApi.newOrder for aliPay / weChatPay. A check-in day is a day on which the user
// posted a message in the club or one of its chapters, or clocked in (reading/clock); need_num of
// the club is the number of days that earns the certificate, which then allows one gift claim.
//
// Lives: liveLists (HomeImpl, read as the whole answer: a bare JSON array of LiveListBean) and
// addAudio, which the live room (ActH5Live) posts to https://media.example/web/addAudio; that
// request comes through HttpsTunnel, the https half of the proxy setting.
package com.example.yuduo.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class ReaderApi {

    private static final String A = StubServer.HOST_A;
    /** Host of the live room's voice messages (https in the app). */
    static final String HOST_MEDIA = "media.example";

    /** One check-in message of a club or chapter, or a reply to one. */
    private static final class Msg {
        int id;
        int readingId;
        int chapterId;
        /** The message replied to, 0 for a top-level message. */
        int parent;
        /** The registered author, or null for a seeded author known by nickname only. */
        Store.User user;
        String nickname;
        String content;
        String image = "";
        String video = "";
        String audio = "";
        long time;
        int seedLikes;
        final Set<Integer> likedBy = new HashSet<>();

        int likes() {
            return seedLikes + likedBy.size();
        }

        String author() {
            return user != null ? "u" + user.uid : "n" + nickname;
        }
    }

    /** This area's state. */
    private static final class State {
        int nextId = 1;
        final List<Msg> msgs = new ArrayList<>();
        /** Check-in days ("yyyy-MM-dd") by club id and author key. */
        final Map<Integer, Map<String, Set<String>>> days = new HashMap<>();
        /** Clubs whose certificate each user took, in order taken. */
        final Map<Integer, Set<Integer>> certs = new HashMap<>();
        /** Gift claims by user id: club id -> the claim. */
        final Map<Integer, Map<Integer, JSONObject>> gifts = new HashMap<>();
        /** Voice messages posted to each live. */
        final Map<Integer, List<JSONObject>> liveAudio = new HashMap<>();
    }

    private final Store store;

    ReaderApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route(A, "/index/reading/readingList", this::readingList);
        server.route(A, "/index/reading/readingDetail", this::readingDetail);
        server.route(A, "/index/reading/readingChapterDetail", this::chapterDetail);
        server.route(A, "/index/reading/generateOrder", this::generateOrder);
        server.route(A, "/index/reading/submitComment", this::submitComment);
        server.route(A, "/index/reading/commentList", this::commentList);
        server.route(A, "/index/reading/commentReplyList", this::commentReplyList);
        server.route(A, "/index/reading/likeOrDisLike", this::likeOrDisLike);
        server.route(A, "/index/reading/commentRank", this::commentRank);
        server.route(A, "/index/reading/clock", this::clock);
        server.route(A, "/index/reading/getCert", this::getCert);
        server.route(A, "/index/reading/myCert", this::myCert);
        server.route(A, "/index/reading/getGift", this::getGift);
        server.route(A, "/index/reading/posterParams", this::posterParams);
        server.route(A, "/index/reading/daySignParams", this::daySignParams);
        server.route(A, "/index/reading/cardParams", this::cardParams);
        server.route(A, "/index/liveLists", this::liveLists);
        server.route(HOST_MEDIA, "/web/addAudio", this::addAudio);
    }

    // ---- state ----------------------------------------------------------------------------------

    private State state() {
        return store.state("reader", this::seed);
    }

    /** The catalogue's seeded messages and replies, with their authors' check-in days. */
    private State seed() {
        State st = new State();
        for (JSONObject club : store.items(Store.READERS)) {
            JSONArray list = club.getJSONArray("messages");
            if (list == null) {
                continue;
            }
            for (int i = 0; i < list.size(); i++) {
                JSONObject m = list.getJSONObject(i);
                Msg msg = seedMsg(st, m, club.getIntValue("id"), m.getIntValue("chapter_id"), 0);
                if (msg == null) {
                    continue;
                }
                addDay(st, msg.readingId, msg.author(), msg.time);
                JSONArray replies = m.getJSONArray("replies");
                for (int k = 0; replies != null && k < replies.size(); k++) {
                    seedMsg(st, replies.getJSONObject(k), msg.readingId, msg.chapterId, msg.id);
                }
            }
        }
        return st;
    }

    private Msg seedMsg(State st, JSONObject m, int readingId, int chapterId, int parent) {
        Msg msg = new Msg();
        if (m.containsKey("mobile")) {
            msg.user = store.userByMobile(m.getString("mobile"));
            if (msg.user == null) {
                return null;
            }
        } else {
            msg.nickname = Shapes.s(m, "nickname");
        }
        msg.id = st.nextId++;
        msg.readingId = readingId;
        msg.chapterId = chapterId;
        msg.parent = parent;
        msg.content = Shapes.s(m, "content");
        msg.time = store.base() - Math.round(m.getDoubleValue("days_ago") * Store.DAY);
        msg.seedLikes = m.getIntValue("likes");
        st.msgs.add(msg);
        return msg;
    }

    private static void addDay(State st, int readingId, String author, long time) {
        st.days.computeIfAbsent(readingId, k -> new HashMap<>())
                .computeIfAbsent(author, k -> new TreeSet<>()).add(Store.date(time));
    }

    private static int daysOf(State st, int readingId, String author) {
        Map<String, Set<String>> club = st.days.get(readingId);
        Set<String> d = club == null ? null : club.get(author);
        return d == null ? 0 : d.size();
    }

    private static String key(Store.User u) {
        return "u" + u.uid;
    }

    private static Msg msg(State st, int id) {
        for (Msg m : st.msgs) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    // ---- catalogue helpers ----------------------------------------------------------------------

    private JSONObject club(Req req, String param) {
        return store.item(Store.READERS, req.intParam(param, 0));
    }

    private static List<JSONObject> chapters(JSONObject club) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray list = club.getJSONArray("chapters");
        for (int i = 0; list != null && i < list.size(); i++) {
            out.add(list.getJSONObject(i));
        }
        return out;
    }

    /** The chapter with this id and its club, or null. */
    private JSONObject[] chapter(int chapterId) {
        for (JSONObject club : store.items(Store.READERS)) {
            for (JSONObject c : chapters(club)) {
                if (c.getIntValue("id") == chapterId) {
                    return new JSONObject[]{c, club};
                }
            }
        }
        return null;
    }

    private boolean joined(Store.User u, JSONObject club) {
        return store.hasBought(u, Store.READERS, club.getIntValue("id"));
    }

    /** Days still to check in for the certificate. */
    private int needed(State st, Store.User u, JSONObject club) {
        return Math.max(0, club.getIntValue("need_num") - daysOf(st, club.getIntValue("id"), key(u)));
    }

    private static String plain(String html) {
        return html == null ? "" : html.replaceAll("<[^>]*>", "").trim();
    }

    /** Days the user has been learning here: since their first record, purchase or check-in. */
    private int learnDays(State st, Store.User u, String nickname) {
        long first = store.now();
        if (u != null) {
            for (Store.Record r : u.browse) {
                first = Math.min(first, r.time);
            }
            for (Store.Record r : u.study) {
                first = Math.min(first, r.time);
            }
            for (Store.Purchase p : u.purchases) {
                first = Math.min(first, p.time);
            }
        }
        for (Msg m : st.msgs) {
            if (u != null ? m.user == u : nickname.equals(m.nickname) && m.user == null) {
                first = Math.min(first, m.time);
            }
        }
        return (int) ((store.now() - first) / Store.DAY) + 1;
    }

    // ---- shapes ---------------------------------------------------------------------------------

    /** ReaderChapterList: a chapter row with the labels of the forms it has. */
    private static JSONObject chapterRow(JSONObject club, JSONObject c) {
        int type = c.getIntValue("detail_type");
        return Shapes.obj("id", c.getIntValue("id"), "title", Shapes.s(c, "title"),
                "list_cover", Shapes.thumb(club), "teacher_id", "", "live_id", "", "push_url", "",
                "play_url", "", "tuwen_title", "图文", "audio_title", type == 2 ? "音频" : "",
                "video_title", type == 3 ? "视频" : "", "live_title", "");
    }

    private List<Object> chapterRows(JSONObject club) {
        return Shapes.map(chapters(club), c -> chapterRow(club, c));
    }

    /** ReaderCommentList: a message or reply. */
    private JSONObject msgRow(State st, Msg m) {
        int replies = 0;
        for (Msg r : st.msgs) {
            if (r.parent == m.id) {
                replies++;
            }
        }
        return Shapes.obj("id", m.id, "chapter_id", m.chapterId, "user_id", m.user == null ? 0 : m.user.uid,
                "user_avatar", m.user == null ? "" : m.user.portrait,
                "user_nickname", m.user == null ? m.nickname : m.user.nikname, "content", m.content,
                "image", m.image, "video", m.video, "audio", m.audio, "like_times", m.likes(),
                "create_time", Store.dateTime(m.time), "clock_num", daysOf(st, m.readingId, m.author()),
                "reply_times", replies);
    }

    /** ReaderPoster of a user (or a seeded author) over a title, picture and text. */
    private JSONObject poster(State st, String title, String thumb, String brief, Store.User u, String nickname) {
        return Shapes.obj("title", title, "thumb", thumb, "brief", brief,
                "user_avatar", u == null ? "" : u.portrait, "user_nickname", u == null ? nickname : u.nikname,
                "register_days", learnDays(st, u, nickname));
    }

    // ---- clubs ----------------------------------------------------------------------------------

    // readingList (page) -> ReaderListResult
    private Reply readingList(Req req) {
        List<JSONObject> clubs = store.items(Store.READERS);
        clubs.sort(Shapes.newestFirst());
        return Reply.ok(Shapes.paged(clubs, req.page(), c -> Shapes.obj("id", c.getIntValue("id"),
                "title", Shapes.s(c, "title"), "brief", Shapes.s(c, "brief"), "list_cover", Shapes.thumb(c),
                "last_chapter", chapters(c).size(), "is_free", c.getIntValue("is_free"),
                "member_is_free", c.getIntValue("vip_free"))));
    }

    // readingDetail (reading_id, user_id) -> ReaderDetailResult (read with Gson)
    private Reply readingDetail(Req req) {
        JSONObject club = club(req, "reading_id");
        if (club == null) {
            return Reply.fail("读书会不存在");
        }
        State st = state();
        Store.User u = store.userById(req.param("user_id"));
        int id = club.getIntValue("id");
        int messages = 0;
        for (Msg m : st.msgs) {
            if (m.readingId == id && m.parent == 0) {
                messages++;
            }
        }
        int chapterCount = chapters(club).size();
        String content = "<p>" + Shapes.s(club, "brief") + "</p><p>共" + chapterCount + "讲，累计打卡"
                + club.getIntValue("need_num") + "天即可获得结业证书。</p>";
        JSONObject detail = Shapes.obj("id", id, "title", Shapes.s(club, "title"), "price", Store.priceOf(club),
                "list_cover", Shapes.thumb(club), "brief", Shapes.s(club, "brief"),
                "is_free", club.getIntValue("is_free"), "member_is_free", club.getIntValue("vip_free"),
                "listen_times", club.getIntValue("view_times"), "content", content,
                "certificate", MediaApi.BASE + "img/cert-reader-" + id + ".jpg");
        return Reply.ok(Shapes.obj("detail", detail, "chapterList", chapterRows(club),
                "comment_count", messages, "chapter_count", chapterCount,
                "is_buy", u != null && joined(u, club) ? 1 : 0,
                "shareUrl", "http://app.example/web/share/shareReading?id=" + id));
    }

    // readingChapterDetail (chapter_id, detail_type 1 article / 2 audio / 3 video)
    private Reply chapterDetail(Req req) {
        JSONObject[] found = chapter(req.intParam("chapter_id", 0));
        if (found == null) {
            return Reply.fail("章节不存在");
        }
        JSONObject c = found[0];
        JSONObject club = found[1];
        int type = req.intParam("detail_type", 1);
        String url = c.getIntValue("detail_type") == type ? Shapes.s(c, "url") : "";
        switch (type) {
            case 2:
                return Reply.ok(Shapes.obj("title", Shapes.s(c, "title"), "thumb", Shapes.thumb(club), "url", url,
                        "size", Shapes.s(c, "size"), "duration", Shapes.s(c, "duration"),
                        "points", Shapes.s(c, "points"), "last_chapter", chapters(club).size(),
                        "chapterList", chapterRows(club)));
            case 3:
                return Reply.ok(Shapes.obj("title", Shapes.s(c, "title"), "brief", Shapes.s(club, "title"),
                        "url", url, "points", Shapes.s(c, "points"), "last_chapter", chapters(club).size(),
                        "chapterList", chapterRows(club)));
            default:
                return Reply.ok(Shapes.obj("title", Shapes.s(c, "title"), "points", Shapes.s(c, "points")));
        }
    }

    // generateOrder (user_id, token, reading_id) -> OrderBean: join at once, or an order to pay.
    private Reply generateOrder(Req req) {
        Store.User u = store.auth(req);
        if (u == null) {
            return Reply.fail("请先登录");
        }
        JSONObject club = club(req, "reading_id");
        if (club == null) {
            return Reply.fail("读书会不存在");
        }
        if (joined(u, club)) {
            return Reply.fail("您已参加该读书会");
        }
        boolean free = club.getIntValue("is_free") == 1
                || (club.getIntValue("vip_free") == 1 && u.isVip(store.now()));
        JSONObject o = PayApi.newOrder(store, u, Store.READERS, club, free ? "0.00" : Store.priceOf(club), 1);
        if (free) {
            o.put("pay_status", PayApi.PAID);
            o.put("pay_order_time", String.valueOf(store.now() / 1000));
            store.recordPurchase(u, Store.READERS, club.getIntValue("id"), "0.00");
            return Reply.ok(Shapes.obj("order_id", o.getString("order_id"), "is_need_pay", 2, "join_status", 1),
                    "参与成功");
        }
        return Reply.ok(Shapes.obj("order_id", o.getString("order_id"), "order_number", o.getString("order_number"),
                "is_need_pay", 1, "join_status", 0), "下单成功");
    }

    // ---- messages -------------------------------------------------------------------------------

    // submitComment (user_id, content, image, video, audio, and comment_id for a reply, else
    // reading_id for a club message or chapter_id for a chapter message)
    private Reply submitComment(Req req) {
        Store.User u = store.userById(req.param("user_id"));
        if (u == null) {
            return Reply.fail("请先登录");
        }
        if (!req.has("content")) {
            return Reply.fail("请输入留言内容");
        }
        State st = state();
        Msg m = new Msg();
        if (req.has("comment_id")) {
            Msg parent = msg(st, req.intParam("comment_id", 0));
            if (parent == null || parent.parent != 0) {
                return Reply.fail("留言不存在");
            }
            m.parent = parent.id;
            m.readingId = parent.readingId;
            m.chapterId = parent.chapterId;
        } else if (req.has("reading_id")) {
            JSONObject club = club(req, "reading_id");
            if (club == null) {
                return Reply.fail("读书会不存在");
            }
            m.readingId = club.getIntValue("id");
        } else {
            JSONObject[] found = chapter(req.intParam("chapter_id", 0));
            if (found == null) {
                return Reply.fail("章节不存在");
            }
            m.readingId = found[1].getIntValue("id");
            m.chapterId = found[0].getIntValue("id");
        }
        m.id = st.nextId++;
        m.user = u;
        m.content = req.param("content");
        m.image = req.param("image");
        m.video = req.param("video");
        m.audio = req.param("audio");
        m.time = store.now();
        st.msgs.add(m);
        if (m.parent == 0) {
            addDay(st, m.readingId, key(u), m.time);
        }
        return Reply.ok(Shapes.obj("id", m.id, "clock_num", daysOf(st, m.readingId, key(u))), "评论成功");
    }

    // commentList (reading_id: every message of the club and its chapters | chapter_id, page,
    // sort_field create_time / like_times, sort_type desc / asc) -> ReaderCommentResult
    private Reply commentList(Req req) {
        State st = state();
        JSONObject club;
        int chapterId = 0;
        if (req.has("reading_id")) {
            club = club(req, "reading_id");
        } else {
            JSONObject[] found = chapter(req.intParam("chapter_id", 0));
            club = found == null ? null : found[1];
            chapterId = found == null ? 0 : found[0].getIntValue("id");
        }
        if (club == null) {
            return Reply.fail("读书会不存在");
        }
        int readingId = club.getIntValue("id");
        List<Msg> list = new ArrayList<>();
        for (Msg m : st.msgs) {
            if (m.parent == 0 && m.readingId == readingId && (chapterId == 0 || m.chapterId == chapterId)) {
                list.add(m);
            }
        }
        Comparator<Msg> newest = (a, b) -> Long.compare(b.time, a.time);
        Comparator<Msg> order = "like_times".equals(req.param("sort_field"))
                ? ((Comparator<Msg>) (a, b) -> Integer.compare(b.likes(), a.likes())).thenComparing(newest)
                : newest;
        list.sort("asc".equals(req.param("sort_type")) ? order.reversed() : order);
        JSONObject page = Shapes.paged(list, req.page(), m -> msgRow(st, m));
        page.put("clockTotal", club.getIntValue("need_num"));
        return Reply.ok(page);
    }

    // commentReplyList (comment_id, page) -> ReaderCommentResult of the replies, oldest first
    private Reply commentReplyList(Req req) {
        State st = state();
        Msg parent = msg(st, req.intParam("comment_id", 0));
        if (parent == null || parent.parent != 0) {
            return Reply.fail("留言不存在");
        }
        List<Msg> list = new ArrayList<>();
        for (Msg m : st.msgs) {
            if (m.parent == parent.id) {
                list.add(m);
            }
        }
        list.sort((a, b) -> Long.compare(a.time, b.time));
        return Reply.ok(Shapes.paged(list, req.page(), m -> msgRow(st, m)));
    }

    // likeOrDisLike (user_id, comment_id | reply_id): toggles the user's like; read as the whole
    // answer, data {like_times, is_like}.
    private Reply likeOrDisLike(Req req) {
        Store.User u = store.userById(req.param("user_id"));
        if (u == null) {
            return Reply.fail("请先登录");
        }
        State st = state();
        boolean reply = req.has("reply_id");
        Msg m = msg(st, req.intParam(reply ? "reply_id" : "comment_id", 0));
        if (m == null || (m.parent != 0) != reply) {
            return Reply.fail(reply ? "回复不存在" : "留言不存在");
        }
        boolean like = m.likedBy.add(u.uid);
        if (!like) {
            m.likedBy.remove(u.uid);
        }
        return Reply.ok(Shapes.obj("like_times", m.likes(), "is_like", like ? 1 : 0), like ? "点赞成功" : "已取消点赞");
    }

    // commentRank (reading_id) -> ReaderRankResult: members by check-in days, most first
    private Reply commentRank(Req req) {
        JSONObject club = club(req, "reading_id");
        if (club == null) {
            return Reply.fail("读书会不存在");
        }
        State st = state();
        int readingId = club.getIntValue("id");
        Map<String, Set<String>> days = st.days.getOrDefault(readingId, new HashMap<>());
        // Each author's name and picture from their latest message (or their account).
        Map<String, Msg> latest = new LinkedHashMap<>();
        for (Msg m : st.msgs) {
            if (m.readingId == readingId && (latest.get(m.author()) == null || latest.get(m.author()).time < m.time)) {
                latest.put(m.author(), m);
            }
        }
        List<String> authors = new ArrayList<>(days.keySet());
        authors.sort((a, b) -> Integer.compare(days.get(b).size(), days.get(a).size()));
        List<Object> list = new ArrayList<>();
        for (String a : authors) {
            Store.User u = a.startsWith("u") ? store.userById(a.substring(1)) : null;
            Msg m = latest.get(a);
            String nick = u != null ? u.nikname : m != null ? m.nickname : a.substring(1);
            list.add(Shapes.obj("rank", list.size() + 1, "user_nickname", nick,
                    "user_avatar", u == null ? "" : u.portrait, "count", days.get(a).size()));
        }
        return Reply.ok(Shapes.obj("readingInfo", Shapes.obj("title", Shapes.s(club, "title"),
                "list_cover", Shapes.thumb(club), "listen_times", club.getIntValue("view_times")), "list", list));
    }

    // ---- clock-in, certificate, gift ------------------------------------------------------------

    /** The user of user_id and the club of reading_id, or the failure to answer. */
    private Object member(Req req) {
        Store.User u = store.userById(req.param("user_id"));
        if (u == null) {
            return Reply.fail("请先登录");
        }
        JSONObject club = club(req, "reading_id");
        if (club == null) {
            return Reply.fail("读书会不存在");
        }
        if (!joined(u, club)) {
            return Reply.fail("请先参加读书会");
        }
        return new Object[]{u, club};
    }

    // clock (reading_id, user_id): today's check-in. clock_num is the days done plus the days
    // still needed and need_num the days still needed, as ReaderDetailAct shows them.
    private Reply clock(Req req) {
        Object m = member(req);
        if (m instanceof Reply) {
            return (Reply) m;
        }
        Store.User u = (Store.User) ((Object[]) m)[0];
        JSONObject club = (JSONObject) ((Object[]) m)[1];
        State st = state();
        addDay(st, club.getIntValue("id"), key(u), store.now());
        int done = daysOf(st, club.getIntValue("id"), key(u));
        int need = needed(st, u, club);
        return Reply.ok(Shapes.obj("clock_num", done + need, "need_num", need), "打卡成功");
    }

    // getCert (user_id, reading_id): read as the whole answer; code "1" when the days are done.
    private Reply getCert(Req req) {
        Object m = member(req);
        if (m instanceof Reply) {
            return (Reply) m;
        }
        Store.User u = (Store.User) ((Object[]) m)[0];
        JSONObject club = (JSONObject) ((Object[]) m)[1];
        State st = state();
        int need = needed(st, u, club);
        if (need > 0) {
            return Reply.fail("再打卡" + need + "天即可领取证书");
        }
        st.certs.computeIfAbsent(u.uid, k -> new LinkedHashSet<>()).add(club.getIntValue("id"));
        return Reply.ok(certRow(club), "领取成功");
    }

    private static JSONObject certRow(JSONObject club) {
        int id = club.getIntValue("id");
        return Shapes.obj("id", id, "title", Shapes.s(club, "title") + "结业证书",
                "image", MediaApi.BASE + "img/cert-reader-" + id + ".jpg");
    }

    // myCert (user_id) -> MineCertResult
    private Reply myCert(Req req) {
        Store.User u = store.userById(req.param("user_id"));
        if (u == null) {
            return Reply.fail("请先登录");
        }
        List<Object> list = new ArrayList<>();
        for (int id : state().certs.getOrDefault(u.uid, new LinkedHashSet<>())) {
            JSONObject club = store.item(Store.READERS, id);
            if (club != null) {
                list.add(certRow(club));
            }
        }
        return Reply.ok(Shapes.obj("list", list));
    }

    // getGift (user_id, real_name, mobile, address, remark, reading_id): once per certificate.
    private Reply getGift(Req req) {
        Store.User u = store.userById(req.param("user_id"));
        if (u == null) {
            return Reply.fail("请先登录");
        }
        JSONObject club = club(req, "reading_id");
        if (club == null) {
            return Reply.fail("读书会不存在");
        }
        if (!req.has("real_name") || !req.has("mobile") || !req.has("address") || !req.has("remark")) {
            return Reply.fail("请填写完整的领取信息");
        }
        if (!req.param("mobile").matches("1\\d{10}")) {
            return Reply.fail("手机号格式不正确");
        }
        State st = state();
        int id = club.getIntValue("id");
        if (!st.certs.getOrDefault(u.uid, new LinkedHashSet<>()).contains(id)) {
            return Reply.fail("请先领取证书");
        }
        Map<Integer, JSONObject> mine = st.gifts.computeIfAbsent(u.uid, k -> new LinkedHashMap<>());
        if (mine.containsKey(id)) {
            return Reply.fail("您已领取过礼品");
        }
        JSONObject claim = Shapes.obj("reading_id", id, "real_name", req.param("real_name"),
                "mobile", req.param("mobile"), "address", req.param("address"), "remark", req.param("remark"),
                "time", Store.dateTime(store.now()));
        mine.put(id, claim);
        return Reply.ok(claim, "领取成功，礼品将尽快寄出");
    }

    // ---- posters and cards (ReaderPoster) -------------------------------------------------------

    // posterParams (reading_id, user_id): the club's share poster with the user's name.
    private Reply posterParams(Req req) {
        Store.User u = store.userById(req.param("user_id"));
        if (u == null) {
            return Reply.fail("请先登录");
        }
        JSONObject club = club(req, "reading_id");
        if (club == null) {
            return Reply.fail("读书会不存在");
        }
        return Reply.ok(poster(state(), Shapes.s(club, "title"), Shapes.thumb(club), Shapes.s(club, "brief"), u, ""));
    }

    // daySignParams (chapter_id, user_id): read as the whole answer; the day's card of a chapter.
    private Reply daySignParams(Req req) {
        Store.User u = store.userById(req.param("user_id"));
        if (u == null) {
            return Reply.fail("请先登录");
        }
        JSONObject[] found = chapter(req.intParam("chapter_id", 0));
        if (found == null) {
            return Reply.fail("章节不存在");
        }
        return Reply.ok(poster(state(), Shapes.s(found[0], "title"), Shapes.thumb(found[1]),
                plain(found[0].getString("points")), u, ""));
    }

    // cardParams (chapter_id, comment_id, user_id): the card of one message or reply, by its author.
    private Reply cardParams(Req req) {
        if (store.userById(req.param("user_id")) == null) {
            return Reply.fail("请先登录");
        }
        State st = state();
        Msg m = msg(st, req.intParam("comment_id", 0));
        if (m == null) {
            return Reply.fail("留言不存在");
        }
        JSONObject club = store.item(Store.READERS, m.readingId);
        JSONObject[] found = m.chapterId == 0 ? null : chapter(m.chapterId);
        String title = found != null ? Shapes.s(found[0], "title") : Shapes.s(club, "title");
        return Reply.ok(poster(st, title, Shapes.thumb(club), m.content, m.user, m.nickname));
    }

    // ---- lives ----------------------------------------------------------------------------------

    // liveLists (user_id, token): a bare array of LiveListBean, live now first, then the coming
    // ones by start, then the ended ones, latest first.
    private Reply liveLists(Req req) {
        List<JSONObject> lives = store.items(Store.LIVES);
        lives.sort((a, b) -> {
            int sa = Shapes.liveStatus(store, a);
            int sb = Shapes.liveStatus(store, b);
            int ra = sa == 2 ? 0 : sa == 1 ? 1 : 2;
            int rb = sb == 2 ? 0 : sb == 1 ? 1 : 2;
            if (ra != rb) {
                return Integer.compare(ra, rb);
            }
            int byStart = Long.compare(Shapes.liveStart(store, a), Shapes.liveStart(store, b));
            return sa == 3 ? -byStart : byStart;
        });
        return Reply.json(Shapes.map(lives, l -> Shapes.live(store, l)), null);
    }

    // addAudio (live_id, audio_url, playtime_seconds): a voice message of the live room; data is
    // the message object, which ActH5Live hands to the page as a JavaScript value.
    private Reply addAudio(Req req) {
        JSONObject live = store.item(Store.LIVES, req.intParam("live_id", 0));
        if (live == null) {
            return Reply.fail("直播不存在");
        }
        if (!req.has("audio_url")) {
            return Reply.fail("语音地址为空");
        }
        List<JSONObject> list = state().liveAudio.computeIfAbsent(live.getIntValue("id"), k -> new ArrayList<>());
        JSONObject a = Shapes.obj("id", list.size() + 1, "live_id", live.getIntValue("id"),
                "audio_url", req.param("audio_url"), "playtime_seconds", req.intParam("playtime_seconds", 0),
                "create_time", Store.dateTime(store.now()));
        list.add(a);
        return Reply.ok(a, "发送成功");
    }
}
