// Stand-in for the app's server (which can't be had): its data. The catalogue comes from the data
// file stubserver/catalog.json (on the test class path) and is kept in memory together with what
// requests change: registered users (passwords, tokens, profile, babies, VIP), SMS codes, browse /
// study / purchase records and the objects uploaded to the OSS bucket. reset() goes back to the
// file. The server runs every routed request while holding this object's lock.
package com.example.yuduo.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Store {

    public static final String DATA_FILE = "/stubserver/catalog.json";
    public static final long HOUR = 3600_000L;
    public static final long DAY = 24 * HOUR;
    /** Items per page of every paged list. */
    public static final int PAGE_SIZE = 10;
    /** How long an SMS code stays valid. */
    public static final long SMS_VALID = 5 * 60_000L;

    // Content kinds = the catalogue's arrays.
    public static final String COURSES = "courses";
    public static final String COLUMNS = "columns";
    public static final String COLLECTIONS = "collections";
    public static final String ACTIVITIES = "activities";
    public static final String ELECTRONS = "electrons";
    public static final String TINGSHU = "tingshu";
    public static final String TINGKAN = "tingkan";
    public static final String RADIOS = "radios";
    public static final String READERS = "readers";
    public static final String LIVES = "lives";
    public static final String KILLS = "kills";
    public static final String GROUPS = "groups";
    public static final String CONSULTS = "consults";
    public static final String VIP_PLANS = "vip_plans";

    private static final Map<Integer, String> KIND_OF_TYPE = new LinkedHashMap<>();
    private static final Map<Integer, String> KIND_OF_STUDY = new LinkedHashMap<>();

    static {
        // Content type codes of the app (ActivityUtils.bannerDetailJump, orders, collections).
        KIND_OF_TYPE.put(1, COURSES);
        KIND_OF_TYPE.put(2, COLUMNS);
        KIND_OF_TYPE.put(4, ACTIVITIES);
        KIND_OF_TYPE.put(5, LIVES);
        KIND_OF_TYPE.put(101, TINGKAN);
        KIND_OF_TYPE.put(102, TINGSHU);
        KIND_OF_TYPE.put(103, ELECTRONS);
        KIND_OF_TYPE.put(104, RADIOS);
        KIND_OF_TYPE.put(105, COLLECTIONS);
        KIND_OF_TYPE.put(301, READERS);
        // Category codes of the bookshelf's study / browse tabs (BookCaseFrag, BookBrowseRecordAct).
        KIND_OF_STUDY.put(1, COURSES);
        KIND_OF_STUDY.put(2, COLUMNS);
        KIND_OF_STUDY.put(4, ACTIVITIES);
        KIND_OF_STUDY.put(5, COLLECTIONS);
        KIND_OF_STUDY.put(6, ELECTRONS);
        KIND_OF_STUDY.put(7, TINGKAN);
        KIND_OF_STUDY.put(8, TINGSHU);
        KIND_OF_STUDY.put(9, LIVES);
    }

    /** A registered user. Fields are public for tests. */
    public static final class User {
        public final int uid;
        /** The id the app stores with SPUtils.setUid and sends as user_id. */
        public final String userId;
        public String mobile;
        public String password;
        public String token;
        public String nikname;
        public String portrait = "";
        public int sex;
        public String age = "";
        public String province = "";
        public String city = "";
        public String county = "";
        /** Membership end (millis), 0 = never a member. */
        public long vipExpire;
        /** Has paid for membership once (no more first-charge price). */
        public boolean paidVip;
        /** VIP consultations left. */
        public int ltationNumber;
        /** Family profile (role sex and babies) saved after sign-up. */
        public boolean bodyInfo;
        public int logins;
        public final Map<String, String> socials = new LinkedHashMap<>();
        public final List<Baby> babies = new ArrayList<>();
        /** Newest first. */
        public final List<Record> browse = new ArrayList<>();
        /** Newest first. */
        public final List<Record> study = new ArrayList<>();
        /** Newest first. */
        public final List<Purchase> purchases = new ArrayList<>();

        User(int uid) {
            this.uid = uid;
            this.userId = Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(("yuduo-user-" + uid).getBytes(StandardCharsets.UTF_8));
        }

        public boolean isVip(long now) {
            return vipExpire > now;
        }

        @Override
        public String toString() {
            return "User{uid=" + uid + ", mobile=" + mobile + ", nikname=" + nikname + "}";
        }
    }

    public static final class Baby {
        public final int id;
        public int sex;
        public String birthday;

        Baby(int id, int sex, String birthday) {
            this.id = id;
            this.sex = sex;
            this.birthday = birthday;
        }
    }

    /** A browse or study record: content kind + id at a time. */
    public static final class Record {
        public final String kind;
        public final int id;
        public final long time;

        Record(String kind, int id, long time) {
            this.kind = kind;
            this.id = id;
            this.time = time;
        }
    }

    public static final class Purchase {
        public final String kind;
        public final int id;
        public final String price;
        public final long time;

        Purchase(String kind, int id, String price, long time) {
            this.kind = kind;
            this.id = id;
            this.price = price;
            this.time = time;
        }
    }

    private static final class Sms {
        final String code;
        final String type;
        final long time;

        Sms(String code, String type, long time) {
            this.code = code;
            this.type = type;
            this.time = time;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private JSONObject catalog;
    private long base;
    private int nextUid;
    private int nextBabyId;
    private final List<User> users = new ArrayList<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, byte[]> ossObjects = new LinkedHashMap<>();
    private final Map<String, String> ossTypes = new HashMap<>();
    private final Map<String, Long> ossTimes = new HashMap<>();
    private final Map<String, Object> areaState = new HashMap<>();

    Store() {
        reset();
    }

    /**
     * The in-memory state that one area class keeps (orders, likes, comments ...), made on first
     * use and forgotten by reset().
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T state(String name, java.util.function.Supplier<T> init) {
        return (T) areaState.computeIfAbsent(name, k -> init.get());
    }

    /** Reloads the data file and forgets every change. */
    public synchronized void reset() {
        catalog = load();
        base = System.currentTimeMillis();
        for (String kind : KIND_OF_TYPE.values()) {
            for (JSONObject item : items(kind)) {
                if (str(item, "thumb").isEmpty()) {
                    item.put("thumb", MediaApi.BASE + "img/" + kind + "-" + item.getIntValue("id") + ".jpg");
                }
            }
        }
        nextUid = 1001;
        nextBabyId = 1;
        users.clear();
        sms.clear();
        ossObjects.clear();
        ossTypes.clear();
        ossTimes.clear();
        areaState.clear();
        JSONArray seeds = catalog.getJSONArray("users");
        if (seeds != null) {
            for (int i = 0; i < seeds.size(); i++) {
                seedUser(seeds.getJSONObject(i));
            }
        }
    }

    private static JSONObject load() {
        try (InputStream in = Store.class.getResourceAsStream(DATA_FILE)) {
            if (in == null) {
                throw new IllegalStateException(DATA_FILE + " is not on the class path");
            }
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return JSON.parseObject(text, Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_FILE, e);
        }
    }

    private void seedUser(JSONObject s) {
        User u = createUser(s.getString("mobile"), s.getString("password"));
        u.nikname = s.getString("nikname");
        u.logins = 1;
        u.sex = s.getIntValue("sex");
        u.age = str(s, "age");
        u.province = str(s, "province");
        u.city = str(s, "city");
        u.county = str(s, "county");
        u.portrait = str(s, "portrait");
        u.vipExpire = s.getIntValue("vip_days") > 0 ? base + s.getIntValue("vip_days") * DAY : 0;
        u.paidVip = s.getBooleanValue("paid_vip");
        u.ltationNumber = s.getIntValue("ltation_number");
        JSONObject socials = s.getJSONObject("socials");
        if (socials != null) {
            for (String k : socials.keySet()) {
                u.socials.put(k, socials.getString(k));
            }
        }
        JSONArray babies = s.getJSONArray("babies");
        if (babies != null) {
            for (int i = 0; i < babies.size(); i++) {
                addBaby(u, babies.getJSONObject(i).getIntValue("baby_sex"), babies.getJSONObject(i).getString("birthday"));
            }
            u.bodyInfo = !babies.isEmpty();
        }
        seedRecords(s.getJSONArray("browse"), u.browse);
        seedRecords(s.getJSONArray("study"), u.study);
        JSONArray bought = s.getJSONArray("purchases");
        if (bought != null) {
            for (int i = 0; i < bought.size(); i++) {
                JSONObject p = bought.getJSONObject(i);
                String kind = kindOfType(p.getIntValue("type"));
                JSONObject item = item(kind, p.getIntValue("id"));
                if (item != null) {
                    u.purchases.add(new Purchase(kind, item.getIntValue("id"), priceOf(item),
                            base - p.getIntValue("days_ago") * DAY));
                }
            }
            u.purchases.sort((x, y) -> Long.compare(y.time, x.time));
        }
    }

    private void seedRecords(JSONArray list, List<Record> into) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            JSONObject r = list.getJSONObject(i);
            String kind = kindOfType(r.getIntValue("type"));
            if (kind != null && item(kind, r.getIntValue("id")) != null) {
                into.add(new Record(kind, r.getIntValue("id"), base - (i + 1) * HOUR));
            }
        }
    }

    // ---- time -----------------------------------------------------------------------------------

    /** When the data was loaded; the file's relative times count from here. */
    public long base() {
        return base;
    }

    public long now() {
        return System.currentTimeMillis();
    }

    /** base + item[key] * unit (key may be fractional, e.g. start_in_hours -0.5). */
    public long at(JSONObject item, String key, long unit) {
        return base + Math.round(item.getDoubleValue(key) * unit);
    }

    /** Creation time of an item (days_ago). */
    public long created(JSONObject item) {
        return base - Math.round(item.getDoubleValue("days_ago") * DAY);
    }

    public static String dateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    public static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    // ---- catalogue ------------------------------------------------------------------------------

    public JSONObject catalog() {
        return catalog;
    }

    /** The live items of a kind (changes to them last until reset). */
    public List<JSONObject> items(String kind) {
        JSONArray array = catalog.getJSONArray(kind);
        List<JSONObject> out = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                out.add(array.getJSONObject(i));
            }
        }
        return out;
    }

    public JSONObject item(String kind, int id) {
        if (kind == null) {
            return null;
        }
        for (JSONObject o : items(kind)) {
            if (o.getIntValue("id") == id) {
                return o;
            }
        }
        return null;
    }

    /** Item by the app's content type code (1 course, 2 column, 102 TingShu ...). */
    public JSONObject content(int type, int id) {
        return item(kindOfType(type), id);
    }

    /** Adds an item to a kind with the next free id; returns it. */
    public JSONObject addItem(String kind, JSONObject item) {
        JSONArray array = catalog.getJSONArray(kind);
        if (array == null) {
            array = new JSONArray();
            catalog.put(kind, array);
        }
        int max = 0;
        for (int i = 0; i < array.size(); i++) {
            max = Math.max(max, array.getJSONObject(i).getIntValue("id"));
        }
        item.put("id", max + 1);
        array.add(item);
        return item;
    }

    public static String kindOfType(int type) {
        return KIND_OF_TYPE.get(type);
    }

    /** The content type code of a kind (TingKan gives 101). */
    public static int typeOfKind(String kind) {
        for (Map.Entry<Integer, String> e : KIND_OF_TYPE.entrySet()) {
            if (e.getValue().equals(kind)) {
                return e.getKey();
            }
        }
        return 0;
    }

    public static String kindOfStudy(int category) {
        return KIND_OF_STUDY.get(category);
    }

    public List<JSONObject> banners(String position) {
        JSONObject all = catalog.getJSONObject("banners");
        JSONArray list = all == null ? null : all.getJSONArray(position);
        List<JSONObject> out = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                out.add(list.getJSONObject(i));
            }
        }
        return out;
    }

    public JSONObject advert(String which) {
        JSONObject all = catalog.getJSONObject("adverts");
        return all == null ? null : all.getJSONObject(which);
    }

    public String text(String key) {
        JSONObject texts = catalog.getJSONObject("texts");
        return texts == null ? "" : str(texts, key);
    }

    public List<JSONObject> categories(String kind) {
        JSONObject all = catalog.getJSONObject("categories");
        List<JSONObject> out = new ArrayList<>();
        JSONArray list = all == null ? null : all.getJSONArray(kind);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                out.add(list.getJSONObject(i));
            }
        }
        return out;
    }

    /** The goods an offer (flash sale / group buy) sells. */
    public JSONObject goodsOf(JSONObject offer) {
        return content(offer.getIntValue("goods_type"), offer.getIntValue("goods_id"));
    }

    static String priceOf(JSONObject item) {
        String p = item.getString("price");
        return p == null ? "0.00" : p;
    }

    static String str(JSONObject o, String key) {
        String v = o.getString(key);
        return v == null ? "" : v;
    }

    // ---- users ----------------------------------------------------------------------------------

    public synchronized List<User> users() {
        return new ArrayList<>(users);
    }

    public User createUser(String mobile, String password) {
        User u = new User(nextUid++);
        u.mobile = mobile;
        u.password = password;
        u.nikname = mobile != null && mobile.length() >= 4
                ? "育朵用户" + mobile.substring(mobile.length() - 4) : "育朵用户" + u.uid;
        users.add(u);
        return u;
    }

    public User userByMobile(String mobile) {
        for (User u : users) {
            if (u.mobile != null && u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public User userById(String userId) {
        if (userId == null || userId.isEmpty()) {
            return null;
        }
        for (User u : users) {
            if (u.userId.equals(userId) || String.valueOf(u.uid).equals(userId)) {
                return u;
            }
        }
        return null;
    }

    public User userBySocial(String type, String socialId) {
        for (User u : users) {
            if (socialId != null && !socialId.isEmpty() && socialId.equals(u.socials.get(type))) {
                return u;
            }
        }
        return null;
    }

    /** Gives the user a fresh token (every login does) and returns it. */
    public String newToken(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        u.token = sb.toString();
        return u.token;
    }

    /** The user of user_id when the request's token is theirs, else null. */
    public User auth(Req req) {
        User u = userById(req.param("user_id"));
        if (u == null || u.token == null || !u.token.equals(req.param("token"))) {
            return null;
        }
        return u;
    }

    public Baby addBaby(User u, int sex, String birthday) {
        Baby b = new Baby(nextBabyId++, sex, birthday);
        u.babies.add(b);
        return b;
    }

    // ---- SMS codes ------------------------------------------------------------------------------

    /** Issues a 6-digit code for mobile and purpose ("R" register / bind, "Q" reset). */
    public String issueSms(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        sms.put(mobile, new Sms(code, type, now()));
        return code;
    }

    public synchronized String lastSmsCode(String mobile) {
        Sms s = sms.get(mobile);
        return s == null ? null : s.code;
    }

    /** Whether code is the live code issued to mobile for this purpose. */
    public boolean smsMatches(String mobile, String type, String code) {
        Sms s = sms.get(mobile);
        return s != null && s.type.equals(type) && s.code.equals(code) && now() - s.time <= SMS_VALID;
    }

    /** A code is good for one use. */
    public void useSms(String mobile) {
        sms.remove(mobile);
    }

    // ---- records --------------------------------------------------------------------------------

    public void recordBrowse(User u, String kind, int id) {
        record(u.browse, kind, id);
    }

    public void recordStudy(User u, String kind, int id) {
        record(u.study, kind, id);
    }

    private void record(List<Record> list, String kind, int id) {
        Iterator<Record> it = list.iterator();
        while (it.hasNext()) {
            Record r = it.next();
            if (r.kind.equals(kind) && r.id == id) {
                it.remove();
            }
        }
        list.add(0, new Record(kind, id, now()));
    }

    public Purchase recordPurchase(User u, String kind, int id, String price) {
        Purchase p = new Purchase(kind, id, price, now());
        u.purchases.add(0, p);
        return p;
    }

    public boolean hasBought(User u, String kind, int id) {
        if (u == null) {
            return false;
        }
        for (Purchase p : u.purchases) {
            if (p.kind.equals(kind) && p.id == id) {
                return true;
            }
        }
        return false;
    }

    // ---- OSS bucket -----------------------------------------------------------------------------

    public void putObject(String key, byte[] bytes, String contentType) {
        ossObjects.put(key, bytes);
        ossTypes.put(key, contentType == null ? "application/octet-stream" : contentType);
        ossTimes.put(key, now());
    }

    public synchronized byte[] ossObject(String key) {
        return ossObjects.get(key);
    }

    public String ossType(String key) {
        return ossTypes.get(key);
    }

    public long ossTime(String key) {
        Long t = ossTimes.get(key);
        return t == null ? 0 : t;
    }

    public boolean deleteObject(String key) {
        ossTypes.remove(key);
        ossTimes.remove(key);
        return ossObjects.remove(key) != null;
    }

    public synchronized List<String> ossKeys() {
        return Collections.unmodifiableList(new ArrayList<>(ossObjects.keySet()));
    }
}
