// Stand-in for the app backend's storage: in-memory state per user plus the catalogue read from
// backend/catalogue.json. Part of the backend stand-in (see StubBackend).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * 内存状态 + 目录
 */
final class Store {

    static final long DAY = 24L * 60 * 60 * 1000;
    static final long TOKEN_LIFE = 7 * DAY;
    static final long REFRESH_LIFE = 30 * DAY;

    final SecureRandom random = new SecureRandom();
    private long seq = 1000;

    // ---- 目录 ----
    final JsonObject cat;
    final List<JsonObject> dramas = new ArrayList<>();
    final Map<String, JsonObject> dramaById = new LinkedHashMap<>();
    final List<JsonObject> actors = new ArrayList<>();
    final Map<String, JsonObject> actorById = new LinkedHashMap<>();
    final Map<String, JsonObject> tagById = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> entriesByDrama = new HashMap<>();
    final Map<String, JsonObject> entryById = new HashMap<>();

    // ---- 账号 ----
    static final class User {
        String userId;
        String name;
        String avatar;
        String phone;
        String deviceId;
        String wechatCode;
        int score;
        int vip;
        int historyVip;
        long vipTimeStart;
        long vipTimeEnd;
        int visitor;
        long createTime;
        long lastLoginTime;
    }

    static final class Session {
        String token;
        String refreshToken;
        String userId;
        String deviceId;
        boolean visitor;
        long expire;
        long refreshExpire;
        /** 0 有效；402 账号已注销/退出；403 在别处登录 */
        int revoked;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> visitorByDevice = new HashMap<>();
    final Map<String, String> userByPhone = new HashMap<>();
    final Map<String, String> userByWechat = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Session> refreshTokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    /** 每个手机号最近发出的验证码（用掉后也保留，给测试钩子 lastSmsCode） */
    final Map<String, String> lastSmsCodes = new HashMap<>();
    /** secret -> UNUSED|CONFIRMING|EXPIRE|CONFIRMED */
    final Map<String, String> qrStatus = new HashMap<>();
    final Map<String, Session> qrSessions = new HashMap<>();

    // ---- 用户行为 ----
    final Map<String, LinkedHashMap<String, Long>> dramaSubs = new HashMap<>();
    final Map<String, LinkedHashMap<String, Long>> actorSubs = new HashMap<>();
    /** userId -> (dramaId|entryId) -> time */
    final Map<String, LinkedHashMap<String, Long>> praises = new HashMap<>();
    /** dramaId -> userId -> score */
    final Map<String, Map<String, Double>> ratings = new HashMap<>();
    final List<JsonObject> comments = new ArrayList<>();
    final Map<String, JsonObject> commentById = new HashMap<>();
    /** commentId -> userId -> like record */
    final Map<String, LinkedHashMap<String, JsonObject>> commentLikes = new HashMap<>();
    /** userId -> dramaId -> history record (RecordBody fields + time) */
    final Map<String, LinkedHashMap<String, JsonObject>> histories = new HashMap<>();
    final Map<String, Integer> watchCnt = new HashMap<>();
    final Map<String, Integer> entryWatchCnt = new HashMap<>();
    final List<JsonObject> shares = new ArrayList<>();
    /** userId -> entryIds */
    final Map<String, Set<String>> adUnlocks = new HashMap<>();
    final Map<String, Set<String>> scoreUnlocks = new HashMap<>();
    /** userId -> dramaIds unlocked by invites */
    final Map<String, Set<String>> inviteUnlocks = new HashMap<>();
    final Map<String, LinkedHashMap<String, JsonObject>> goodsCollects = new HashMap<>();
    final Map<String, Integer> goodsOpens = new HashMap<>();
    final Map<String, TreeSet<String>> signs = new HashMap<>();
    final Map<String, List<JsonObject>> scoreLog = new HashMap<>();
    final List<JsonObject> issues = new ArrayList<>();
    final List<JsonObject> dramaIssues = new ArrayList<>();
    final Map<Integer, Integer> adViews = new HashMap<>();
    final Map<Integer, Integer> adClicks = new HashMap<>();
    final List<JsonObject> adTracking = new ArrayList<>();
    final List<JsonObject> markingData = new ArrayList<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> notices = new HashMap<>();
    /** userId -> type -> time of the last clean (1 replies, 2 likes) */
    final Map<String, Map<Integer, Long>> msgCleaned = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, String> uploadTypes = new HashMap<>();

    Store() {
        cat = loadCatalogue();
        for (JsonElement e : arr(cat, "tags")) {
            JsonObject t = e.getAsJsonObject();
            tagById.put(s(t, "tagId"), t);
        }
        for (JsonElement e : arr(cat, "actors")) {
            JsonObject a = e.getAsJsonObject();
            actors.add(a);
            actorById.put(s(a, "actorId"), a);
        }
        for (JsonElement e : arr(cat, "dramas")) {
            JsonObject d = e.getAsJsonObject();
            dramas.add(d);
            dramaById.put(s(d, "dramaId"), d);
            buildEntries(d);
        }
    }

    private static JsonObject loadCatalogue() {
        try (InputStream in = Store.class.getResourceAsStream("/backend/catalogue.json")) {
            if (in != null) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception ignored) {
            // 退回到文件路径
        }
        try {
            String text = new String(Files.readAllBytes(Paths.get("stubs/backend/catalogue.json")), StandardCharsets.UTF_8);
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("catalogue.json not found (class path /backend/catalogue.json or stubs/backend/catalogue.json)", e);
        }
    }

    /**
     * 分集由剧目的 "entries" 串生成，每个字符一集：F 免费，A 广告/积分解锁，V 会员，I 邀请解锁。
     */
    private void buildEntries(JsonObject d) {
        String dramaId = s(d, "dramaId");
        String spec = s(d, "entries");
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < spec.length(); i++) {
            char c = spec.charAt(i);
            int n = i + 1;
            JsonObject en = new JsonObject();
            en.addProperty("entryId", dramaId + "-" + n);
            en.addProperty("dramaId", dramaId);
            en.addProperty("entryNum", n);
            en.addProperty("title", "第" + n + "集");
            en.addProperty("intro", s(d, "title") + " 第" + n + "集");
            en.addProperty("thumbnail", s(d, "thumbnail"));
            en.addProperty("playAddress", "/video/" + dramaId + "/" + n + ".mp4");
            en.addProperty("createTime", s(d, "createTime"));
            en.addProperty("free", c == 'F' ? 1 : 0);
            en.addProperty("adLock", c == 'A' ? 1 : 0);
            en.addProperty("score", c == 'A' ? i(d, "scoreCost", 10) : 0);
            en.addProperty("isVip", c == 'V' ? 1 : 0);
            en.addProperty("stats", c == 'I' ? 2 : 1);
            list.add(en);
            entryById.put(s(en, "entryId"), en);
        }
        entriesByDrama.put(dramaId, list);
    }

    // ---- 通用小工具 ----

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    static int i(JsonObject o, String key, int def) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    static double dbl(JsonObject o, String key, double def) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        try {
            return e.getAsDouble();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    synchronized String nextId(String prefix) {
        return prefix + (++seq);
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** 分页：pageNo 从 1 开始，pageSize<=0 取全部 */
    static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        if (pageSize <= 0) {
            return new ArrayList<>(all);
        }
        int from = Math.max(0, (Math.max(pageNo, 1) - 1) * pageSize);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    static <K, V> LinkedHashMap<K, V> of(Map<String, LinkedHashMap<K, V>> m, String key) {
        return m.computeIfAbsent(key == null ? "" : key, k -> new LinkedHashMap<>());
    }

    static Set<String> set(Map<String, Set<String>> m, String key) {
        return m.computeIfAbsent(key == null ? "" : key, k -> new HashSet<>());
    }

    /** 配置项的值（catalogue.json 的 configs），没有时给 def */
    String config(String key, String def) {
        JsonObject c = cat.getAsJsonObject("configs");
        return c != null && c.has(key) ? s(c, key) : def;
    }

    int configInt(String key, int def) {
        try {
            return Integer.parseInt(config(key, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---- 账号与 token ----

    User newUser(boolean visitor) {
        User u = new User();
        u.userId = nextId("u");
        u.visitor = visitor ? 1 : 0;
        u.name = (visitor ? "游客" : "剧友") + u.userId.substring(1);
        u.avatar = "/avatar/" + (1035 + (int) (seq % 20)) + ".png";
        u.createTime = System.currentTimeMillis();
        users.put(u.userId, u);
        return u;
    }

    Session issue(User u, String deviceId) {
        long now = System.currentTimeMillis();
        Session s = new Session();
        s.token = randomHex(16);
        s.refreshToken = randomHex(16);
        s.userId = u.userId;
        s.deviceId = deviceId;
        s.visitor = u.visitor == 1;
        s.expire = now + TOKEN_LIFE;
        s.refreshExpire = now + REFRESH_LIFE;
        sessions.put(s.token, s);
        refreshTokens.put(s.refreshToken, s);
        u.lastLoginTime = now;
        return s;
    }

    /**
     * 校验 t：0 有效；401 用户 token 过期；402 账号已退出/注销；403 在别处登录；404 未签发或游客 token 失效。
     */
    int checkToken(String token) {
        Session s = sessions.get(token);
        if (s == null) {
            return 404;
        }
        if (s.revoked != 0) {
            return s.revoked;
        }
        if (!users.containsKey(s.userId)) {
            return s.visitor ? 404 : 402;
        }
        if (s.expire < System.currentTimeMillis()) {
            return s.visitor ? 404 : 401;
        }
        return 0;
    }

    User user(String userId) {
        return userId == null ? null : users.get(userId);
    }

    boolean isVip(User u) {
        return u != null && u.vip == 1 && u.vipTimeEnd > System.currentTimeMillis();
    }

    void addScore(User u, int delta, String source, int sourceType) {
        if (u == null || delta == 0) {
            return;
        }
        u.score += delta;
        JsonObject rec = new JsonObject();
        rec.addProperty("createTime", System.currentTimeMillis());
        rec.addProperty("score", Math.abs(delta));
        rec.addProperty("source", source);
        rec.addProperty("sourceType", sourceType);
        rec.addProperty("type", delta < 0 ? 1 : 0);
        rec.addProperty("userId", u.userId);
        scoreLog.computeIfAbsent(u.userId, k -> new ArrayList<>()).add(0, rec);
    }

    void addNotice(String userId, String title, String content, String orderId) {
        JsonObject n = new JsonObject();
        n.addProperty("createTime", System.currentTimeMillis());
        n.addProperty("messageTitle", title);
        n.addProperty("messageContent", content);
        n.addProperty("messageCover", "");
        // linkType 按 NewMessageNoticeItemBinder 的读法：0 网页，1 剧，2 演员，3 会员页
        n.addProperty("linkType", orderId == null ? 0 : 3);
        n.addProperty("linkUrl", "");
        n.addProperty("notifyType", 0);
        n.addProperty("orderId", orderId);
        n.addProperty("userId", userId);
        notices.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, n);
    }

    // ---- 订单 ----

    JsonObject grade(long gradeId) {
        for (JsonElement e : arr(cat, "vipGrades")) {
            if (e.getAsJsonObject().get("gradeId").getAsLong() == gradeId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** 测试钩子 markOrderPaid 的实现：订单置为已支付并开通会员 */
    void payOrder(String orderId) {
        JsonObject o = orders.get(orderId);
        if (o == null || i(o, "orderStatus", 0) != 0) {
            return;
        }
        long now = System.currentTimeMillis();
        User u = user(s(o, "userId"));
        JsonObject g = grade(o.get("gradeId").getAsLong());
        int days = g == null ? 30 : i(g, "periodDay", 30);
        o.addProperty("orderStatus", 2);
        o.addProperty("payTime", now);
        o.addProperty("openTime", now);
        o.addProperty("payMoneys", dbl(o, "moneys", 0));
        o.addProperty("channelMoneys", dbl(o, "moneys", 0));
        o.addProperty("channelOrderId", "CH" + orderId);
        if (u != null) {
            long start = isVip(u) ? u.vipTimeEnd : now;
            if (!isVip(u)) {
                u.vipTimeStart = now;
            }
            u.vip = 1;
            u.historyVip = 1;
            u.vipTimeEnd = start + days * DAY;
            o.addProperty("openBeginTime", day(start));
            o.addProperty("openEndTime", day(u.vipTimeEnd));
            if (g != null) {
                addScore(u, i(g, "points", 0), "开通会员", 3);
            }
            addNotice(u.userId, "会员开通成功", s(o, "productName") + " 已开通，有效期至 " + day(u.vipTimeEnd), orderId);
        }
    }

    // ---- 剧目视图 ----

    int dramaWatchCnt(JsonObject d) {
        return i(d, "watchCnt", 0) + watchCnt.getOrDefault(s(d, "dramaId"), 0);
    }

    int dramaSubCnt(JsonObject d) {
        String id = s(d, "dramaId");
        int n = i(d, "subscribeCnt", 0);
        for (LinkedHashMap<String, Long> m : dramaSubs.values()) {
            if (m.containsKey(id)) {
                n++;
            }
        }
        return n;
    }

    int praiseCnt(String dramaId, String entryId, int base) {
        int n = base;
        for (LinkedHashMap<String, Long> m : praises.values()) {
            for (String k : m.keySet()) {
                if (k.startsWith(dramaId + "|") && (entryId == null || k.equals(dramaId + "|" + entryId))) {
                    n++;
                }
            }
        }
        return n;
    }

    boolean praised(String userId, String dramaId, String entryId) {
        LinkedHashMap<String, Long> m = praises.get(userId == null ? "" : userId);
        if (m == null) {
            return false;
        }
        for (String k : m.keySet()) {
            if (k.startsWith(dramaId + "|") && (entryId == null || k.equals(dramaId + "|" + entryId))) {
                return true;
            }
        }
        return false;
    }

    double avgScore(JsonObject d) {
        Map<String, Double> m = ratings.get(s(d, "dramaId"));
        if (m == null || m.isEmpty()) {
            return dbl(d, "score", 0);
        }
        double sum = 0;
        for (double v : m.values()) {
            sum += v;
        }
        return Math.round(sum / m.size() * 10) / 10.0;
    }

    int commentCnt(String dramaId, String entryId) {
        int n = 0;
        for (JsonObject c : comments) {
            if (s(c, "dramaId").equals(dramaId) && (empty(entryId) || s(c, "entryId").equals(entryId))) {
                n++;
            }
        }
        return n;
    }

    JsonArray dramaTags(JsonObject d) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(d, "tagIds")) {
            JsonObject t = tagById.get(e.getAsString());
            if (t != null) {
                JsonObject x = new JsonObject();
                x.addProperty("tagId", s(t, "tagId"));
                x.addProperty("id", i(t, "tagId", 0));
                x.addProperty("name", s(t, "name"));
                x.addProperty("deleted", 0);
                x.addProperty("dramaContentNum", tagDramas(s(t, "tagId")).size());
                x.addProperty("playCnt", tagPlayCnt(s(t, "tagId")));
                out.add(x);
            }
        }
        return out;
    }

    List<JsonObject> tagDramas(String tagId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : dramas) {
            for (JsonElement e : arr(d, "tagIds")) {
                if (e.getAsString().equals(tagId)) {
                    out.add(d);
                }
            }
        }
        return out;
    }

    int tagPlayCnt(String tagId) {
        int n = 0;
        for (JsonObject d : tagDramas(tagId)) {
            n += dramaWatchCnt(d);
        }
        return n;
    }

    List<JsonObject> dramaActors(JsonObject d) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(d, "actorIds")) {
            JsonObject a = actorById.get(e.getAsString());
            if (a != null) {
                out.add(a);
            }
        }
        return out;
    }

    boolean updatingToday(JsonObject d) {
        return i(d, "finish", 0) == 0;
    }

    JsonObject historyDto(String userId, String dramaId) {
        LinkedHashMap<String, JsonObject> h = histories.get(userId == null ? "" : userId);
        JsonObject rec = h == null ? null : h.get(dramaId);
        if (rec == null) {
            return null;
        }
        JsonObject x = new JsonObject();
        x.addProperty("createTime", time(rec.get("time").getAsLong()));
        x.addProperty("dramaId", dramaId);
        x.addProperty("entryId", s(rec, "entryId"));
        x.addProperty("entryName", s(rec, "entryName"));
        x.addProperty("userId", userId);
        x.addProperty("entryNum", i(rec, "entryNum", 1));
        x.addProperty("watchTimestamp", rec.get("watchTimestamp").getAsLong());
        return x;
    }

    /** DramaInfo（列表项） */
    JsonObject dramaInfo(JsonObject d, String userId) {
        String id = s(d, "dramaId");
        int released = entriesByDrama.get(id).size();
        JsonObject x = new JsonObject();
        x.addProperty("dramaId", id);
        x.addProperty("title", s(d, "title"));
        x.addProperty("subTitle", s(d, "subTitle"));
        x.addProperty("intro", s(d, "intro"));
        x.addProperty("thumbnail", s(d, "thumbnail"));
        x.addProperty("createTime", s(d, "createTime"));
        x.addProperty("upTime", s(d, "upTime"));
        x.addProperty("updateSeriesTime", updatingToday(d) ? day(System.currentTimeMillis()) : s(d, "upTime"));
        x.addProperty("entryNum", i(d, "totalEntryNum", released));
        x.addProperty("totalEntryNum", i(d, "totalEntryNum", released));
        x.addProperty("curEntryNum", released);
        x.addProperty("finish", i(d, "finish", 0));
        x.addProperty("exclusive", i(d, "exclusive", 0));
        x.addProperty("landscapeScreen", i(d, "landscapeScreen", 0));
        x.addProperty("popularity", i(d, "popularity", 0) + dramaWatchCnt(d) + dramaSubCnt(d));
        x.addProperty("praiseCnt", praiseCnt(id, null, i(d, "praiseCnt", 0)));
        x.addProperty("score", avgScore(d));
        x.addProperty("subscribed", of(dramaSubs, userId).containsKey(id) ? 1 : 0);
        x.addProperty("subscribeCnt", dramaSubCnt(d));
        x.addProperty("watchCnt", dramaWatchCnt(d));
        x.addProperty("weekWatchCnt", i(d, "weekWatchCnt", 0) + watchCnt.getOrDefault(id, 0));
        x.addProperty("commentCnt", commentCnt(id, null));
        x.addProperty("isVip", i(d, "isVip", 0));
        x.addProperty("isCsj", i(d, "isCsj", 0));
        x.addProperty("csjId", d.has("csjId") ? d.get("csjId").getAsLong() : 0L);
        x.addProperty("newDrama", i(d, "newDrama", 0));
        x.addProperty("lockState", set(inviteUnlocks, userId).contains(id) ? 1 : 0);
        x.addProperty("isLike", praised(userId, id, null));
        JsonArray tags = dramaTags(d);
        x.add("tags", tags);
        StringBuilder names = new StringBuilder();
        for (JsonElement t : tags) {
            if (names.length() > 0) {
                names.append(',');
            }
            names.append(s(t.getAsJsonObject(), "name"));
        }
        x.addProperty("tagList", names.toString());
        JsonArray actorVos = new JsonArray();
        for (JsonObject a : dramaActors(d)) {
            actorVos.add(actorInfo(a, userId));
        }
        x.add("actorVos", actorVos);
        JsonObject h = historyDto(userId, id);
        if (h != null) {
            x.add("watchDramaHistoryDto", h);
            x.addProperty("isHistory", 1);
            x.addProperty("watchEntryNum", i(h, "entryNum", 1));
        }
        return x;
    }

    List<JsonObject> dramaInfos(Collection<JsonObject> ds, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : ds) {
            out.add(dramaInfo(d, userId));
        }
        return out;
    }

    /** DramaDetail（详情） */
    JsonObject dramaDetail(JsonObject d, String userId) {
        String id = s(d, "dramaId");
        JsonObject x = dramaInfo(d, userId);
        x.remove("actorVos");
        x.remove("isLike");
        x.remove("tagList");
        x.addProperty("free", i(d, "free", 0));
        x.addProperty("shareUnlock", i(d, "shareUnlock", 0));
        x.addProperty("praised", praised(userId, id, null) ? 1 : 0);
        Map<String, Double> r = ratings.get(id);
        x.addProperty("scored", r != null && userId != null && r.containsKey(userId) ? 1 : 0);
        x.addProperty("maker", s(d, "maker"));
        x.addProperty("background", s(d, "background"));
        x.addProperty("commentNum", commentCnt(id, null));
        x.addProperty("icpNumber", s(d, "icpNumber"));
        x.addProperty("width", i(d, "width", 720));
        x.addProperty("height", i(d, "height", 1280));
        return x;
    }

    /** DramaEntry（分集，按用户带上解锁/点赞状态） */
    JsonObject entry(JsonObject en, String userId) {
        JsonObject x = en.deepCopy();
        String entryId = s(en, "entryId");
        String dramaId = s(en, "dramaId");
        x.addProperty("adUnlock", set(adUnlocks, userId).contains(entryId) ? 1 : 0);
        x.addProperty("scoreUnlock", set(scoreUnlocks, userId).contains(entryId) ? 1 : 0);
        x.addProperty("praised", praised(userId, dramaId, entryId) ? 1 : 0);
        x.addProperty("praiseCnt", praiseCnt(dramaId, entryId, 0));
        x.addProperty("commentCnt", commentCnt(dramaId, entryId));
        x.addProperty("watchCnt", entryWatchCnt.getOrDefault(entryId, 0));
        return x;
    }

    int actorFans(JsonObject a) {
        String id = s(a, "actorId");
        int n = i(a, "fans", 0);
        for (LinkedHashMap<String, Long> m : actorSubs.values()) {
            if (m.containsKey(id)) {
                n++;
            }
        }
        return n;
    }

    List<JsonObject> actorDramas(String actorId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : dramas) {
            for (JsonElement e : arr(d, "actorIds")) {
                if (e.getAsString().equals(actorId)) {
                    out.add(d);
                }
            }
        }
        return out;
    }

    /** ActorInfo */
    JsonObject actorInfo(JsonObject a, String userId) {
        String id = s(a, "actorId");
        JsonObject x = new JsonObject();
        x.addProperty("actorId", id);
        x.addProperty("name", s(a, "name"));
        x.addProperty("avatar", s(a, "avatar"));
        x.addProperty("intro", s(a, "intro"));
        x.addProperty("createTime", s(a, "createTime"));
        int total = 0;
        int praise = 0;
        boolean update = false;
        for (JsonObject d : actorDramas(id)) {
            total += dramaWatchCnt(d);
            praise += praiseCnt(s(d, "dramaId"), null, i(d, "praiseCnt", 0));
            update |= updatingToday(d);
        }
        x.addProperty("dramaTotalWatch", total);
        x.addProperty("praise", praise);
        x.addProperty("fans", actorFans(a));
        x.addProperty("follow", of(actorSubs, userId).containsKey(id) ? 1 : 0);
        x.addProperty("isUpdate", update);
        return x;
    }

    List<JsonObject> actorInfos(Collection<JsonObject> as, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : as) {
            out.add(actorInfo(a, userId));
        }
        return out;
    }

    JsonObject drama(String dramaId) {
        JsonObject d = dramaId == null ? null : dramaById.get(dramaId);
        if (d == null) {
            throw new StubBackend.ApiError(400, "剧集不存在");
        }
        return d;
    }

    /** 用户的展示名与头像（评论、邀请记录用） */
    String userName(String userId) {
        User u = user(userId);
        return u == null ? "" : u.name;
    }

    String userAvatar(String userId) {
        User u = user(userId);
        return u == null ? "" : u.avatar;
    }
}
