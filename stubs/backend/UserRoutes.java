// Stand-in for the app backend's per-user state endpoints (subscriptions, praises, scores,
// comments and messages, history, shares and invites, unlocks, goods, sign-in and points, orders,
// feedback, ad reports), written from ICommonNetApi, IActorNetApi, IHomeNetApi, IDramaNetApi and
// IUserNetApi and the app's models. Part of the backend stand-in (see StubBackend).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * 用户状态相关接口
 */
final class UserRoutes {

    private UserRoutes() {
    }

    static void register(StubBackend b) {
        Store st = b.store;
        subscriptions(b, st);
        praisesAndScores(b, st);
        comments(b, st);
        messages(b, st);
        histories(b, st);
        sharesAndUnlocks(b, st);
        goods(b, st);
        signAndPoints(b, st);
        orders(b, st);
        feedback(b, st);
        reports(b, st);
    }

    private static Store.User needUser(Store st, StubBackend.Req r) {
        Store.User u = st.user(r.uid());
        if (u == null) {
            throw new StubBackend.ApiError(400, "用户不存在");
        }
        return u;
    }

    private static <T> List<T> newestFirst(java.util.Collection<T> values) {
        List<T> out = new ArrayList<>(values);
        Collections.reverse(out);
        return out;
    }

    // ---------------------------------------------------------------- 订阅
    private static void subscriptions(StubBackend b, Store st) {
        b.on("POST", "/dramas/subscribes", r -> {
            st.drama(r.str("dramaId"));
            Store.of(st.dramaSubs, needUser(st, r).userId).put(r.str("dramaId"), System.currentTimeMillis());
            return null;
        });
        b.on("DELETE", "/dramas/subscribes", r -> {
            Store.of(st.dramaSubs, r.uid()).remove(r.str("dramaId"));
            return null;
        });
        b.on("GET", "/dramas/subscribes", r -> Store.page(subscribed(st, r.uid(), false), r.num("pageNo", 1), r.num("pageSize", 0)));
        b.on("GET", "/dramas/subscribes/update/today", r -> Store.page(subscribed(st, r.uid(), true), r.num("pageNo", 1), r.num("pageSize", 0)));
        b.on("GET", "/dramas/dramaSubscribe", r -> Store.page(subscribed(st, r.uid(), true), r.num("pageNo", 1), r.num("pageSize", 0)));

        b.on("POST", "/actors/subscribe", r -> {
            if (!st.actorById.containsKey(r.str("actorId", ""))) {
                throw new StubBackend.ApiError(400, "演员不存在");
            }
            Store.of(st.actorSubs, needUser(st, r).userId).put(r.str("actorId"), System.currentTimeMillis());
            return null;
        });
        b.on("DELETE", "/actors/subscribe", r -> {
            Store.of(st.actorSubs, r.uid()).remove(r.str("actorId"));
            return null;
        });
        b.on("GET", "/actors/subscribes", r -> {
            List<JsonObject> as = new ArrayList<>();
            for (String id : newestFirst(Store.of(st.actorSubs, r.uid()).keySet())) {
                as.add(st.actorById.get(id));
            }
            return Store.page(st.actorInfos(as, r.uid()), r.num("pageNo", 1), r.num("pageSize", 0));
        });
        b.on("GET", "/actors/update/today", r -> {
            List<JsonObject> as = new ArrayList<>();
            for (String id : newestFirst(Store.of(st.actorSubs, r.uid()).keySet())) {
                JsonObject a = st.actorInfo(st.actorById.get(id), r.uid());
                if (a.get("isUpdate").getAsBoolean()) {
                    as.add(a);
                }
            }
            JsonObject x = new JsonObject();
            x.add("actors", StubBackend.GSON.toJsonTree(Store.page(as, r.num("pageNo", 1), r.num("pageSize", 0))));
            x.addProperty("curRequestTime", System.currentTimeMillis());
            return x;
        });
        b.on("GET", "/actors/followed", r -> Store.of(st.actorSubs, r.uid()).containsKey(r.str("actorId")) ? "1" : "0");
    }

    private static List<JsonObject> subscribed(Store st, String uid, boolean updatingOnly) {
        List<JsonObject> ds = new ArrayList<>();
        for (String id : newestFirst(Store.of(st.dramaSubs, uid).keySet())) {
            JsonObject d = st.dramaById.get(id);
            if (d != null && (!updatingOnly || st.updatingToday(d))) {
                ds.add(d);
            }
        }
        return st.dramaInfos(ds, uid);
    }

    // ---------------------------------------------------------------- 点赞、评分
    private static void praisesAndScores(StubBackend b, Store st) {
        b.on("POST", "/dramas/praises", r -> {
            st.drama(r.str("dramaId"));
            Store.of(st.praises, needUser(st, r).userId).put(r.str("dramaId") + "|" + r.str("entryId", ""), System.currentTimeMillis());
            return null;
        });
        b.on("DELETE", "/dramas/praises", r -> {
            LinkedHashMap<String, Long> m = Store.of(st.praises, r.uid());
            String dramaId = r.str("dramaId", "");
            if (Store.empty(r.str("entryId"))) {
                m.keySet().removeIf(k -> k.startsWith(dramaId + "|"));
            } else {
                m.remove(dramaId + "|" + r.str("entryId"));
            }
            return null;
        });
        b.on("GET", "/dramas/praises", r -> {
            LinkedHashMap<String, JsonObject> ds = new LinkedHashMap<>();
            for (String k : newestFirst(Store.of(st.praises, r.uid()).keySet())) {
                String dramaId = k.substring(0, k.indexOf('|'));
                JsonObject d = st.dramaById.get(dramaId);
                if (d != null && !ds.containsKey(dramaId)) {
                    ds.put(dramaId, d);
                }
            }
            return Store.page(st.dramaInfos(ds.values(), r.uid()), r.num("pageNo", 1), r.num("pageSize", 0));
        });
        b.on("POST", "/dramas/scores", r -> {
            st.drama(r.str("dramaId"));
            st.ratings.computeIfAbsent(r.str("dramaId"), k -> new LinkedHashMap<>()).put(needUser(st, r).userId, r.dbl("score", 0));
            return null;
        });
    }

    // ---------------------------------------------------------------- 评论
    private static void comments(StubBackend b, Store st) {
        StubBackend.Handler list = r -> dramaComment(st, r.str("dramaId"), r.str("entryId"), r.str("rootCommentId"), r.uid(),
                r.num("pageNo", 1), r.num("pageSize", 0));
        b.on("GET", "/dramas/comments", list);
        b.on("GET", "/users/comments", list);

        StubBackend.Handler post = r -> {
            Store.User u = needUser(st, r);
            st.drama(r.str("dramaId"));
            JsonObject c = new JsonObject();
            c.addProperty("commentId", st.nextId("c"));
            c.addProperty("dramaId", r.str("dramaId"));
            c.addProperty("entryId", r.str("entryId", ""));
            c.addProperty("userId", u.userId);
            c.addProperty("username", r.str("username", u.name));
            c.addProperty("avatar", r.str("avatar", u.avatar));
            c.addProperty("content", r.str("content", ""));
            c.addProperty("createTime", System.currentTimeMillis());
            c.addProperty("province", "");
            c.addProperty("rootCommentId", r.str("rootCommentId", ""));
            c.addProperty("rootCommentUserId", r.str("rootCommentUserId", ""));
            c.addProperty("rootCommentUsername", r.str("rootCommentUsername", ""));
            c.addProperty("replyCommentId", r.str("replyCommentId", ""));
            c.addProperty("replyUserId", r.str("replyUserId", ""));
            c.addProperty("replyUsername", r.str("replyUsername", ""));
            c.addProperty("destroy", 0);
            if (Store.empty(r.str("content"))) {
                throw new StubBackend.ApiError(400, "评论内容不能为空");
            }
            st.comments.add(c);
            st.commentById.put(Store.s(c, "commentId"), c);
            JsonObject x = new JsonObject();
            x.addProperty("addTime", c.get("createTime").getAsLong());
            for (String k : new String[]{"commentId", "content", "province", "replyCommentId", "replyUserId", "replyUsername",
                    "rootCommentId", "rootCommentUserId", "rootCommentUsername"}) {
                x.add(k, c.get(k));
            }
            return x;
        };
        b.on("POST", "/dramas/comments", post);
        b.on("POST", "/dramas/comments/replies", post);

        b.on("POST", "/dramas/comments/like", r -> {
            Store.User u = needUser(st, r);
            JsonObject c = st.commentById.get(r.str("commentId", ""));
            if (c == null) {
                throw new StubBackend.ApiError(400, "评论不存在");
            }
            JsonObject like = new JsonObject();
            like.addProperty("userId", u.userId);
            like.addProperty("username", r.str("username", u.name));
            like.addProperty("avatar", r.str("avatar", u.avatar));
            like.addProperty("commentId", Store.s(c, "commentId"));
            like.addProperty("time", System.currentTimeMillis());
            st.commentLikes.computeIfAbsent(Store.s(c, "commentId"), k -> new LinkedHashMap<>()).put(u.userId, like);
            return null;
        });
        b.on("POST", "/dramas/comments/unlike", r -> {
            Map<String, JsonObject> likes = st.commentLikes.get(r.str("commentId", ""));
            if (likes != null) {
                likes.remove(r.uid());
            }
            return null;
        });

        b.on("GET", "/users/comments/detail", r -> {
            JsonObject c = st.commentById.get(r.str("commentId", ""));
            if (c == null) {
                throw new StubBackend.ApiError(400, "评论不存在");
            }
            return commentDetail(st, c, r.uid());
        });
    }

    private static boolean alive(JsonObject c) {
        return Store.i(c, "destroy", 0) == 0;
    }

    static JsonObject dramaComment(Store st, String dramaId, String entryId, String rootId, String uid, int pageNo, int pageSize) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : st.comments) {
            if (!alive(c) || !Store.s(c, "dramaId").equals(dramaId)) {
                continue;
            }
            if (!Store.empty(entryId) && !Store.s(c, "entryId").equals(entryId)) {
                continue;
            }
            if (Store.empty(rootId) ? Store.empty(Store.s(c, "rootCommentId")) : Store.s(c, "rootCommentId").equals(rootId)) {
                items.add(commentItem(st, c, uid));
            }
        }
        if (Store.empty(rootId)) {
            Collections.reverse(items);
        }
        JsonObject x = new JsonObject();
        x.addProperty("commentCnt", Store.empty(rootId) ? st.commentCnt(dramaId, entryId) : items.size());
        x.add("items", StubBackend.GSON.toJsonTree(Store.page(items, pageNo, pageSize)));
        return x;
    }

    private static int likeCount(Store st, String commentId) {
        Map<String, JsonObject> likes = st.commentLikes.get(commentId);
        return likes == null ? 0 : likes.size();
    }

    private static boolean liked(Store st, String commentId, String uid) {
        Map<String, JsonObject> likes = st.commentLikes.get(commentId);
        return likes != null && uid != null && likes.containsKey(uid);
    }

    private static int children(Store st, String commentId) {
        int n = 0;
        for (JsonObject c : st.comments) {
            if (alive(c) && Store.s(c, "rootCommentId").equals(commentId)) {
                n++;
            }
        }
        return n;
    }

    private static int vipOf(Store st, String userId) {
        return st.isVip(st.user(userId)) ? 1 : 0;
    }

    /** CommentItem / MessageComment / MessageCommentReply 共用的字段 */
    static JsonObject commentItem(Store st, JsonObject c, String uid) {
        JsonObject x = c.deepCopy();
        String id = Store.s(c, "commentId");
        x.addProperty("like", likeCount(st, id));
        x.addProperty("liked", liked(st, id, uid) ? 1 : 0);
        x.addProperty("childCommentCnt", children(st, id));
        x.addProperty("vip", vipOf(st, Store.s(c, "userId")));
        JsonObject d = st.dramaById.get(Store.s(c, "dramaId"));
        x.addProperty("thumbnail", Store.s(d, "thumbnail"));
        x.addProperty("dramaThumbnail", Store.s(d, "thumbnail"));
        JsonObject replied = repliedTo(st, c);
        if (replied != null) {
            x.addProperty("replyContent", Store.s(replied, "content"));
            x.addProperty("replyUserAvatar", Store.s(replied, "avatar"));
            x.addProperty("replyVip", vipOf(st, Store.s(replied, "userId")));
        }
        return x;
    }

    /** 被回复的那条评论：有 replyCommentId 用它，否则是根评论 */
    private static JsonObject repliedTo(Store st, JsonObject c) {
        String id = Store.s(c, "replyCommentId");
        if (Store.empty(id)) {
            id = Store.s(c, "rootCommentId");
        }
        return Store.empty(id) ? null : st.commentById.get(id);
    }

    private static String repliedUserId(Store st, JsonObject c) {
        if (!Store.empty(Store.s(c, "replyUserId"))) {
            return Store.s(c, "replyUserId");
        }
        JsonObject replied = repliedTo(st, c);
        return replied == null ? "" : Store.s(replied, "userId");
    }

    private static JsonObject commentDetail(Store st, JsonObject c, String uid) {
        JsonObject d = st.drama(Store.s(c, "dramaId"));
        JsonObject info = st.dramaDetail(d, uid);
        JsonObject x = new JsonObject();
        String id = Store.s(c, "commentId");
        x.addProperty("commentId", id);
        x.addProperty("content", Store.s(c, "content"));
        x.addProperty("createTime", c.get("createTime").getAsLong());
        x.addProperty("userId", Store.s(c, "userId"));
        x.addProperty("username", Store.s(c, "username"));
        x.addProperty("avatar", Store.s(c, "avatar"));
        x.addProperty("province", "");
        x.addProperty("ipAddress", "");
        x.addProperty("vip", vipOf(st, Store.s(c, "userId")));
        x.addProperty("like", likeCount(st, id));
        x.addProperty("childCommentCnt", children(st, id));
        x.addProperty("commentCnt", children(st, id));
        x.addProperty("entryId", Store.s(c, "entryId"));
        x.addProperty("dramaId", Store.s(d, "dramaId"));
        x.addProperty("dramaTitle", Store.s(d, "title"));
        x.addProperty("dramaSubTitle", Store.s(d, "subTitle"));
        x.addProperty("dramaThumbnail", Store.s(d, "thumbnail"));
        x.addProperty("dramaCommentNum", st.commentCnt(Store.s(d, "dramaId"), null));
        x.addProperty("dramaEntryNum", Store.i(info, "entryNum", 0));
        JsonObject en = st.entryById.get(Store.s(c, "entryId"));
        x.addProperty("dramaEntryTitle", en == null ? "" : Store.s(en, "title"));
        x.addProperty("dramaFree", Store.i(d, "free", 0));
        x.addProperty("dramaIsVip", Store.i(d, "isVip", 0));
        x.addProperty("dramaLandscapeScreen", Store.i(d, "landscapeScreen", 0));
        x.addProperty("dramaShareUnlock", Store.i(d, "shareUnlock", 0));
        x.addProperty("dramaStats", 1);
        x.addProperty("dramaSubscribed", Store.i(info, "subscribed", 0));
        x.addProperty("dramaWatchCnt", Store.i(info, "watchCnt", 0));
        return x;
    }

    // ---------------------------------------------------------------- 消息
    private static long cleaned(Store st, String uid, int type) {
        Map<Integer, Long> m = st.msgCleaned.get(uid == null ? "" : uid);
        return m == null ? 0 : m.getOrDefault(type, 0L);
    }

    /** 别人对 uid 的评论的回复，新的在前 */
    private static List<JsonObject> repliesTo(Store st, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.comments) {
            if (alive(c) && uid != null && !uid.equals(Store.s(c, "userId")) && uid.equals(repliedUserId(st, c))) {
                out.add(c);
            }
        }
        Collections.reverse(out);
        return out;
    }

    /** 别人给 uid 的评论点的赞，新的在前；likedBy 不为空时改为 likedBy 点过的赞 */
    private static List<JsonObject[]> likes(Store st, String ownerId, String likedBy) {
        List<JsonObject[]> out = new ArrayList<>();
        for (Map.Entry<String, LinkedHashMap<String, JsonObject>> e : st.commentLikes.entrySet()) {
            JsonObject c = st.commentById.get(e.getKey());
            if (c == null) {
                continue;
            }
            for (JsonObject like : e.getValue().values()) {
                boolean mine = likedBy != null ? likedBy.equals(Store.s(like, "userId"))
                        : ownerId != null && ownerId.equals(Store.s(c, "userId")) && !ownerId.equals(Store.s(like, "userId"));
                if (mine) {
                    out.add(new JsonObject[]{c, like});
                }
            }
        }
        out.sort((a, z) -> Long.compare(z[1].get("time").getAsLong(), a[1].get("time").getAsLong()));
        return out;
    }

    private static JsonObject messageLike(Store st, JsonObject c, JsonObject like) {
        JsonObject x = new JsonObject();
        x.addProperty("commentId", Store.s(c, "commentId"));
        x.addProperty("content", Store.s(c, "content"));
        x.addProperty("createTime", like.get("time").getAsLong());
        x.addProperty("dramaId", Store.s(c, "dramaId"));
        x.addProperty("entryId", Store.s(c, "entryId"));
        x.addProperty("likeUserAvatar", Store.s(like, "avatar"));
        x.addProperty("likeUserId", Store.s(like, "userId"));
        x.addProperty("likeUsername", Store.s(like, "username"));
        x.addProperty("likeUserVip", vipOf(st, Store.s(like, "userId")));
        x.addProperty("userId", Store.s(c, "userId"));
        x.addProperty("thumbnail", Store.s(st.dramaById.get(Store.s(c, "dramaId")), "thumbnail"));
        x.addProperty("destroy", Store.i(c, "destroy", 0));
        return x;
    }

    private static void messages(StubBackend b, Store st) {
        b.on("GET", "/users/comments/replies", r -> {
            String uid = r.uid();
            long seen = cleaned(st, uid, 1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : repliesTo(st, uid)) {
                JsonObject x = commentItem(st, c, uid);
                x.addProperty("unread", c.get("createTime").getAsLong() > seen ? 1 : 0);
                out.add(x);
            }
            return Store.page(out, r.num("pageNo", 1), r.num("pageSize", 0));
        });
        b.on("GET", "/users/comments/likes", r -> {
            String uid = r.uid();
            LinkedHashMap<String, JsonObject> byComment = new LinkedHashMap<>();
            for (JsonObject[] cl : likes(st, uid, null)) {
                String id = Store.s(cl[0], "commentId");
                JsonObject x = byComment.get(id);
                if (x == null) {
                    x = new JsonObject();
                    x.addProperty("commentId", id);
                    x.addProperty("content", Store.s(cl[0], "content"));
                    x.addProperty("createTime", cl[1].get("time").getAsLong());
                    x.addProperty("dramaId", Store.s(cl[0], "dramaId"));
                    x.addProperty("entryId", Store.s(cl[0], "entryId"));
                    x.addProperty("thumbnail", Store.s(st.dramaById.get(Store.s(cl[0], "dramaId")), "thumbnail"));
                    x.addProperty("userId", uid);
                    x.addProperty("userLikeNum", 0);
                    x.add("userLikeVos", new JsonArray());
                    byComment.put(id, x);
                }
                x.addProperty("userLikeNum", x.get("userLikeNum").getAsInt() + 1);
                if (x.getAsJsonArray("userLikeVos").size() < 3) {
                    x.getAsJsonArray("userLikeVos").add(messageLike(st, cl[0], cl[1]));
                }
            }
            return Store.page(new ArrayList<>(byComment.values()), r.num("pageNo", 1), r.num("pageSize", 0));
        });
        b.on("GET", "/users/comments/likesList", r -> {
            List<JsonObject> out = new ArrayList<>();
            String commentId = r.str("commentId", "");
            for (JsonObject[] cl : likes(st, r.uid(), null)) {
                if (Store.s(cl[0], "commentId").equals(commentId)) {
                    out.add(messageLike(st, cl[0], cl[1]));
                }
            }
            return Store.page(out, r.num("pageNo", 1), r.num("pageSize", 0));
        });
        b.on("GET", "/users/comments/messages", r -> Store.page(st.notices.getOrDefault(r.uid() == null ? "" : r.uid(), new ArrayList<>()),
                r.num("pageNo", 1), r.num("pageSize", 0)));
        b.on("GET", "/users/comments/userMessageRecord", r -> {
            String uid = r.uid();
            JsonObject x = new JsonObject();
            x.addProperty("likeNum", unreadLikes(st, uid));
            x.addProperty("messageNum", unreadReplies(st, uid) + unreadNotices(st, uid));
            return x;
        });
        b.on("POST", "/users/comments/cleanMessageRecord", r -> {
            int type = r.num("type", 0);
            Map<Integer, Long> m = st.msgCleaned.computeIfAbsent(needUser(st, r).userId, k -> new LinkedHashMap<>());
            long now = System.currentTimeMillis();
            if (type == 0 || type == 1) {
                m.put(1, now);
            }
            if (type == 0 || type == 2) {
                m.put(2, now);
            }
            return null;
        });

        // 旧版消息接口
        b.on("GET", "/dramas/comments/user", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.comments) {
                if (alive(c) && Store.s(c, "userId").equals(r.uid())) {
                    out.add(commentItem(st, c, r.uid()));
                }
            }
            Collections.reverse(out);
            return Store.page(out, r.num("pageNo", 1), r.num("pageSize", 0));
        });
        b.on("GET", "/dramas/comments/replies", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : repliesTo(st, r.uid())) {
                out.add(commentItem(st, c, r.uid()));
            }
            return Store.page(out, r.num("pageNo", 1), r.num("pageSize", 0));
        });
        b.on("GET", "/dramas/comments/likes", r -> messageLikes(st, likes(st, null, r.uid()), r));
        b.on("GET", "/dramas/comments/likes/user", r -> messageLikes(st, likes(st, r.uid(), null), r));
        b.on("GET", "/dramas/comments/messages", r -> {
            List<JsonObject> replies = new ArrayList<>();
            for (JsonObject c : repliesTo(st, r.uid())) {
                replies.add(commentItem(st, c, r.uid()));
            }
            JsonObject x = new JsonObject();
            x.add("commentLikeList", StubBackend.GSON.toJsonTree(messageLikes(st, likes(st, r.uid(), null), r)));
            x.add("dramaComments", StubBackend.GSON.toJsonTree(Store.page(replies, r.num("pageNo", 1), r.num("pageSize", 0))));
            return x;
        });
        b.on("POST", "/dramas/comments/messages/unread", r -> String.valueOf(unreadLikes(st, r.uid()) + unreadReplies(st, r.uid())));
    }

    private static List<JsonObject> messageLikes(Store st, List<JsonObject[]> likes, StubBackend.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject[] cl : likes) {
            out.add(messageLike(st, cl[0], cl[1]));
        }
        return Store.page(out, r.num("pageNo", 1), r.num("pageSize", 0));
    }

    private static int unreadLikes(Store st, String uid) {
        long seen = cleaned(st, uid, 2);
        int n = 0;
        for (JsonObject[] cl : likes(st, uid, null)) {
            if (cl[1].get("time").getAsLong() > seen) {
                n++;
            }
        }
        return n;
    }

    private static int unreadReplies(Store st, String uid) {
        long seen = cleaned(st, uid, 1);
        int n = 0;
        for (JsonObject c : repliesTo(st, uid)) {
            if (c.get("createTime").getAsLong() > seen) {
                n++;
            }
        }
        return n;
    }

    private static int unreadNotices(Store st, String uid) {
        long seen = cleaned(st, uid, 1);
        int n = 0;
        for (JsonObject x : st.notices.getOrDefault(uid == null ? "" : uid, new ArrayList<>())) {
            if (x.get("createTime").getAsLong() > seen) {
                n++;
            }
        }
        return n;
    }

    // ---------------------------------------------------------------- 观看记录
    private static void histories(StubBackend b, Store st) {
        b.on("POST", "/histories", r -> {
            String uid = needUser(st, r).userId;
            JsonObject rec = new JsonObject();
            for (String k : new String[]{"dramaId", "entryId", "entryName"}) {
                rec.addProperty(k, r.str(k, ""));
            }
            rec.addProperty("entryNum", r.num("entryNum", 1));
            rec.addProperty("watchTimestamp", (long) r.dbl("watchTimestamp", 0));
            rec.addProperty("isCsj", r.num("isCsj", 0));
            rec.addProperty("csjId", (long) r.dbl("csjId", 0));
            rec.add("tags", r.arr("tags"));
            rec.addProperty("time", System.currentTimeMillis());
            LinkedHashMap<String, JsonObject> h = Store.of(st.histories, uid);
            h.remove(r.str("dramaId", ""));
            h.put(r.str("dramaId", ""), rec);
            return null;
        });
        b.on("POST", "/histories/resetWatchEntry", r -> {
            JsonObject rec = Store.of(st.histories, r.uid()).get(r.str("dramaId", ""));
            List<JsonObject> entries = st.entriesByDrama.get(r.str("dramaId", ""));
            if (rec != null && entries != null && !entries.isEmpty()) {
                rec.addProperty("entryNum", 1);
                rec.addProperty("entryId", Store.s(entries.get(0), "entryId"));
                rec.addProperty("entryName", Store.s(entries.get(0), "title"));
                rec.addProperty("watchTimestamp", 0L);
            }
            return null;
        });
        b.on("POST", "/histories/cnt", r -> {
            String dramaId = r.str("dramaId", "");
            if (st.dramaById.containsKey(dramaId)) {
                st.watchCnt.merge(dramaId, 1, Integer::sum);
                st.entryWatchCnt.merge(r.str("entryId", ""), 1, Integer::sum);
            }
            return null;
        });
        b.on("GET", "/histories", r -> {
            String uid = r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rec : newestFirst(Store.of(st.histories, uid).values())) {
                JsonObject d = st.dramaById.get(Store.s(rec, "dramaId"));
                if (d == null) {
                    continue;
                }
                JsonObject info = st.dramaInfo(d, uid);
                JsonObject w = new JsonObject();
                w.addProperty("dramaId", Store.s(d, "dramaId"));
                w.addProperty("userId", uid);
                w.addProperty("entryNum", Store.i(rec, "entryNum", 1));
                w.addProperty("entryId", Store.s(rec, "entryId"));
                w.addProperty("entryName", Store.s(rec, "entryName"));
                w.addProperty("watchTimestamp", rec.get("watchTimestamp").getAsLong());
                for (String k : new String[]{"exclusive", "finish", "landscapeScreen", "score", "subTitle", "subscribed", "thumbnail",
                        "title", "curEntryNum", "totalEntryNum", "newDrama", "isVip", "watchCnt", "isCsj"}) {
                    w.add(k, info.get(k));
                }
                w.add("csjId", info.get("csjId"));
                out.add(w);
            }
            return Store.page(out, r.num("pageNo", 1), r.num("pageSize", 0));
        });
    }

    // ---------------------------------------------------------------- 分享、邀请、解锁
    private static void sharesAndUnlocks(StubBackend b, Store st) {
        b.on("POST", "/shares", r -> {
            JsonObject share = r.body.deepCopy();
            share.addProperty("time", System.currentTimeMillis());
            int type = r.num("type", 0);
            String inviter = r.str("inviteUserId", "");
            String invitee = r.str("beInviteUserId", r.uid() == null ? "" : r.uid());
            share.addProperty("beInviteUserId", invitee);
            boolean fresh = !inviter.isEmpty() && !inviter.equals(invitee);
            for (JsonObject old : st.shares) {
                if (Store.i(old, "type", 0) == type && Store.s(old, "inviteUserId").equals(inviter)
                        && Store.s(old, "beInviteUserId").equals(invitee)
                        && (type != 3 || Store.s(old, "dramaId").equals(r.str("dramaId", "")))) {
                    fresh = false;
                }
            }
            if (!fresh) {
                return null;
            }
            st.shares.add(share);
            if (type == 2) {
                st.addScore(st.user(inviter), st.configInt("inviteRewardPoints", 0), "邀请好友", 2);
            } else if (type == 3) {
                st.addScore(st.user(inviter), st.configInt("inviteDramaRewardScore", 0), "邀请解锁", 2);
            }
            return null;
        });
        b.on("GET", "/shares/{userId}/{dramaId}", r -> inviteRecords(st, r.str("userId"), r.str("dramaId")));
        b.on("POST", "/dramas/unlock", r -> {
            String uid = needUser(st, r).userId;
            String dramaId = Store.s(st.drama(r.str("dramaId")), "dramaId");
            if (inviteRecords(st, uid, dramaId).size() < st.configInt("inviteUnlockAll", 3)) {
                throw new StubBackend.ApiError(400, "邀请人数不足");
            }
            Store.set(st.inviteUnlocks, uid).add(dramaId);
            return null;
        });
        b.on("GET", "/dramas/shareLock", r -> {
            List<JsonObject> ds = new ArrayList<>();
            for (JsonObject d : st.dramas) {
                if (Store.i(d, "shareUnlock", 0) == 1) {
                    ds.add(d);
                }
            }
            return Store.page(st.dramaInfos(ds, r.uid()), r.num("pageNo", 1), r.num("pageSize", 0));
        });
        b.on("GET", "/dramas/entries/adUnlock/{userId}/{dramaId}/{entryId}/{entryNum}", r -> {
            if (!st.entryById.containsKey(r.str("entryId", ""))) {
                throw new StubBackend.ApiError(400, "分集不存在");
            }
            Store.set(st.adUnlocks, needUser(st, r).userId).add(r.str("entryId"));
            return null;
        });
        b.on("POST", "/users/scores/entry/unlock/ad", r -> {
            Store.User u = needUser(st, r);
            JsonObject en = st.entryById.get(r.str("entryId", ""));
            if (en == null) {
                throw new StubBackend.ApiError(400, "分集不存在");
            }
            // 状态码按 App 的读法：1 已解锁，4005 积分不足
            if (Store.set(st.scoreUnlocks, u.userId).contains(r.str("entryId"))) {
                throw new StubBackend.ApiError(1, "该集已解锁");
            }
            int cost = Store.i(en, "score", 0);
            if (u.score < cost) {
                throw new StubBackend.ApiError(4005, "积分不足");
            }
            st.addScore(u, -cost, "解锁剧集", 4);
            Store.set(st.scoreUnlocks, u.userId).add(r.str("entryId"));
            return null;
        });
    }

    private static List<JsonObject> inviteRecords(Store st, String inviter, String dramaId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : st.shares) {
            if (Store.i(s, "type", 0) == 3 && Store.s(s, "inviteUserId").equals(inviter) && Store.s(s, "dramaId").equals(dramaId)) {
                String invitee = Store.s(s, "beInviteUserId");
                JsonObject x = new JsonObject();
                x.addProperty("beInviteUser", invitee);
                x.addProperty("beInviteUsername", st.userName(invitee));
                x.addProperty("beInviteUserAvatar", st.userAvatar(invitee));
                x.addProperty("dramaId", dramaId);
                out.add(x);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- 商品
    private static JsonObject goodsById(Store st, String goodsId) {
        for (JsonElement e : Store.arr(st.cat, "goods")) {
            if (Store.s(e.getAsJsonObject(), "goodsId").equals(goodsId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject goodsView(Store st, JsonObject g, String dramaId, String entryId, String uid) {
        JsonObject x = g.deepCopy();
        x.remove("entryNum");
        x.addProperty("dramaId", dramaId);
        x.addProperty("entryId", entryId);
        x.addProperty("dramaName", Store.s(st.dramaById.get(dramaId), "title"));
        JsonObject en = st.entryById.get(entryId);
        x.addProperty("entryName", en == null ? "" : Store.s(en, "title"));
        x.addProperty("collected", Store.of(st.goodsCollects, uid).containsKey(Store.s(g, "goodsId") + "|" + entryId) ? 1 : 0);
        return x;
    }

    private static void goods(StubBackend b, Store st) {
        b.on("GET", "/dramas/goods", r -> {
            String dramaId = r.str("dramaId", "");
            String entryId = r.str("entryId", "");
            JsonObject en = st.entryById.get(entryId);
            int num = en == null ? 0 : Store.i(en, "entryNum", 0);
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : Store.arr(st.cat, "goods")) {
                JsonObject g = e.getAsJsonObject();
                int gNum = Store.i(g, "entryNum", 0);
                if (Store.s(g, "dramaId").equals(dramaId) && (gNum == 0 || gNum == num)) {
                    items.add(goodsView(st, g, dramaId, entryId, r.uid()));
                }
            }
            JsonObject x = new JsonObject();
            x.addProperty("dramaId", dramaId);
            x.addProperty("entryId", entryId);
            x.add("goodsItems", StubBackend.GSON.toJsonTree(items));
            return x;
        });
        b.on("POST", "/dramas/goods/collect", r -> {
            Store.User u = needUser(st, r);
            JsonObject g = goodsById(st, r.str("goodsId", ""));
            if (g == null) {
                throw new StubBackend.ApiError(400, "商品不存在");
            }
            JsonObject x = goodsView(st, g, r.str("dramaId", ""), r.str("entryId", ""), u.userId);
            x.addProperty("collected", 1);
            x.addProperty("createTime", System.currentTimeMillis());
            LinkedHashMap<String, JsonObject> m = Store.of(st.goodsCollects, u.userId);
            String key = r.str("goodsId") + "|" + r.str("entryId", "");
            m.remove(key);
            m.put(key, x);
            return null;
        });
        b.on("POST", "/dramas/goods/collect/remove", r -> {
            LinkedHashMap<String, JsonObject> m = Store.of(st.goodsCollects, r.uid());
            for (JsonElement e : r.arr("items")) {
                JsonObject it = e.getAsJsonObject();
                m.remove(Store.s(it, "goodsId") + "|" + Store.s(it, "entryId"));
            }
            return null;
        });
        b.on("GET", "/dramas/goods/collects", r -> Store.page(newestFirst(Store.of(st.goodsCollects, r.uid()).values()),
                r.num("pageNo", 1), r.num("pageSize", 0)));
        b.on("POST", "/dramas/goods/open", r -> {
            st.goodsOpens.merge(r.str("goodsId", ""), 1, Integer::sum);
            return null;
        });
    }

    // ---------------------------------------------------------------- 签到、积分
    private static String dayKey(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static void signAndPoints(StubBackend b, Store st) {
        b.on("GET", "/sings/{userId}", r -> signRecords(st, r.str("userId")));
        b.on("POST", "/sings", r -> {
            Store.User u = needUser(st, r);
            TreeSet<String> days = st.signs.computeIfAbsent(u.userId, k -> new TreeSet<>());
            String today = Store.day(System.currentTimeMillis());
            if (days.contains(today)) {
                throw new StubBackend.ApiError(400, "今天已经签到过了");
            }
            int k = streakBeforeToday(days) % 7;
            days.add(today);
            st.addScore(u, st.configInt("signRewardScoreDay_" + (k + 1), 0), "签到", 0);
            return null;
        });
        b.on("GET", "/users/scores", r -> {
            String date = r.str("date", "");
            String type = r.str("type", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : st.scoreLog.getOrDefault(r.uid() == null ? "" : r.uid(), new ArrayList<>())) {
                String month = new SimpleDateFormat("yyyy-MM").format(new Date(x.get("createTime").getAsLong()));
                if ((date.isEmpty() || month.equals(date)) && (type.isEmpty() || String.valueOf(Store.i(x, "type", 0)).equals(type))) {
                    out.add(x);
                }
            }
            return Store.page(out, r.num("pageNo", 1), r.num("pageSize", 0));
        });
    }

    /** 到昨天为止连续签到的天数 */
    private static int streakBeforeToday(TreeSet<String> days) {
        Calendar c = Calendar.getInstance();
        int n = 0;
        while (true) {
            c.add(Calendar.DAY_OF_MONTH, -1);
            if (!days.contains(dayKey(c))) {
                return n;
            }
            n++;
        }
    }

    private static JsonObject signRecords(Store st, String uid) {
        TreeSet<String> days = st.signs.getOrDefault(uid == null ? "" : uid, new TreeSet<>());
        int before = streakBeforeToday(days);
        int k = before % 7;
        Calendar c = Calendar.getInstance();
        String today = dayKey(c);
        c.add(Calendar.DAY_OF_MONTH, -k);
        JsonArray records = new JsonArray();
        for (int i = 0; i < 7; i++) {
            JsonObject x = new JsonObject();
            x.addProperty("dayNum", i + 1);
            x.addProperty("rewardScore", st.configInt("signRewardScoreDay_" + (i + 1), 0));
            x.addProperty("signed", days.contains(dayKey(c)) ? 1 : 0);
            x.addProperty("today", i == k ? 1 : 0);
            records.add(x);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        boolean hadEarlier = !days.isEmpty() && days.first().compareTo(today) < 0;
        JsonObject x = new JsonObject();
        x.addProperty("interrupt", before == 0 && hadEarlier ? 1 : 0);
        x.add("records", records);
        return x;
    }

    // ---------------------------------------------------------------- 订单
    private static JsonObject payWay(Store st, String chanelId) {
        for (JsonElement e : Store.arr(st.cat, "payWays")) {
            if (Store.s(e.getAsJsonObject(), "chanelId").equals(chanelId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject order(Store st, String orderId) {
        JsonObject o = st.orders.get(orderId == null ? "" : orderId);
        if (o == null) {
            throw new StubBackend.ApiError(400, "订单不存在");
        }
        // 超时未支付的订单自动取消
        long timeout = st.configInt("order_out_time", 15) * 60_000L;
        if (Store.i(o, "orderStatus", 0) == 0 && System.currentTimeMillis() - o.get("createTime").getAsLong() > timeout) {
            o.addProperty("orderStatus", 1);
            o.addProperty("cancelTime", o.get("createTime").getAsLong() + timeout);
        }
        long left = (timeout - (System.currentTimeMillis() - o.get("createTime").getAsLong())) / 1000;
        o.addProperty("countDown", Store.i(o, "orderStatus", 0) == 0 ? Math.max(0, left) : 0);
        return o;
    }

    private static void orders(StubBackend b, Store st) {
        b.on("GET", "/order/payment", r -> Store.arr(st.cat, "payWays"));
        b.on("POST", "/order/submit", r -> {
            Store.User u = needUser(st, r);
            JsonObject g = st.grade((long) r.dbl("gradeId", -1));
            if (g == null) {
                throw new StubBackend.ApiError(400, "会员套餐不存在");
            }
            JsonObject way = payWay(st, r.str("chanelId", ""));
            if (way == null) {
                throw new StubBackend.ApiError(400, "支付方式不存在");
            }
            double price = Store.dbl(g, "activityPrice", 0) > 0 ? Store.dbl(g, "activityPrice", 0) : Store.dbl(g, "productPrice", 0);
            long now = System.currentTimeMillis();
            String orderId = "JK" + now + st.nextId("");
            JsonObject o = new JsonObject();
            o.addProperty("id", st.orders.size() + 1);
            o.addProperty("orderId", orderId);
            o.addProperty("userId", u.userId);
            o.addProperty("gradeId", Store.i(g, "gradeId", 0));
            o.addProperty("productName", Store.s(g, "productName"));
            o.addProperty("moneys", price);
            o.addProperty("payMoneys", price);
            o.addProperty("channelMoneys", 0);
            o.addProperty("refundMoneys", 0);
            o.addProperty("refundStatus", 0);
            o.addProperty("orderStatus", 0);
            o.addProperty("createTime", now);
            o.addProperty("payWay", Store.i(way, "payWay", 0));
            o.addProperty("platformId", r.num("platform", 1));
            o.addProperty("attach", r.str("attach", ""));
            String method = Store.s(way, "key");
            String data;
            if ("alipay".equals(method)) {
                data = "app_id=stub&out_trade_no=" + orderId + "&total_amount=" + price + "&subject=" + Store.s(g, "productName");
            } else {
                JsonObject wx = new JsonObject();
                wx.addProperty("appid", "stub");
                wx.addProperty("partnerId", "stub");
                wx.addProperty("prepayId", "prepay-" + orderId);
                wx.addProperty("packageVal", "Sign=WXPay");
                wx.addProperty("nonceStr", st.randomHex(8));
                wx.addProperty("timestamp", String.valueOf(now / 1000));
                wx.addProperty("sign", st.randomHex(16));
                data = wx.toString();
            }
            o.addProperty("payData", data);
            st.orders.put(orderId, o);
            JsonObject p = new JsonObject();
            p.addProperty("orderId", orderId);
            p.addProperty("method", method);
            p.addProperty("data", data);
            p.addProperty("amount", price);
            p.addProperty("title", Store.s(g, "productName"));
            p.addProperty("payWay", Store.i(way, "payWay", 0));
            return p;
        });
        b.on("POST", "/order/detail", r -> order(st, r.str("orderId")));
        b.on("POST", "/order/cancel", r -> {
            JsonObject o = order(st, r.str("orderId"));
            if (Store.i(o, "orderStatus", 0) != 0) {
                throw new StubBackend.ApiError(400, "订单当前状态不能取消");
            }
            o.addProperty("orderStatus", 1);
            o.addProperty("cancelTime", System.currentTimeMillis());
            return null;
        });
        b.on("GET", "/order/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : newestFirst(st.orders.values())) {
                if (Store.s(o, "userId").equals(r.uid())) {
                    out.add(order(st, Store.s(o, "orderId")));
                }
            }
            return Store.page(out, r.num("pageNo", 1), r.num("pageSize", 0));
        });
    }

    // ---------------------------------------------------------------- 反馈
    private static void feedback(StubBackend b, Store st) {
        b.on("GET", "/issues/types", r -> Store.arr(st.cat, "issueTypes"));
        b.on("POST", "/issues", r -> {
            Store.User u = needUser(st, r);
            int typeId = r.num("issueTypeId", 0);
            String typeName = "";
            for (JsonElement e : Store.arr(st.cat, "issueTypes")) {
                if (Store.i(e.getAsJsonObject(), "id", -1) == typeId) {
                    typeName = Store.s(e.getAsJsonObject(), "name");
                }
            }
            JsonObject x = r.body.deepCopy();
            x.addProperty("userId", u.userId);
            x.addProperty("issueTypeName", typeName);
            x.addProperty("createTime", System.currentTimeMillis());
            st.issues.add(x);
            return null;
        });
        b.on("GET", "/issues", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : newestFirst(st.issues)) {
                if (Store.s(x, "userId").equals(r.uid())) {
                    JsonObject y = new JsonObject();
                    y.add("content", x.get("content"));
                    y.add("createTime", x.get("createTime"));
                    y.addProperty("issueTypeId", Store.i(x, "issueTypeId", 0));
                    y.add("issueTypeName", x.get("issueTypeName"));
                    out.add(y);
                }
            }
            return Store.page(out, r.num("pageNo", 1), r.num("pageSize", 0));
        });
        b.on("POST", "/issues/dramaIssue", r -> {
            Store.User u = needUser(st, r);
            JsonObject d = st.drama(r.str("dramaId"));
            JsonObject x = new JsonObject();
            x.addProperty("id", st.nextId("i"));
            x.addProperty("userId", u.userId);
            x.addProperty("contact", r.str("contact", ""));
            x.addProperty("content", r.str("content", ""));
            x.addProperty("pic", r.str("pic", ""));
            x.addProperty("dramaId", Store.s(d, "dramaId"));
            x.addProperty("title", r.str("title", Store.s(d, "title")));
            x.addProperty("entryNumber", r.num("entryNum", 0));
            x.addProperty("thumbnail", Store.s(d, "thumbnail"));
            x.addProperty("createTime", System.currentTimeMillis());
            st.dramaIssues.add(x);
            return null;
        });
        b.on("GET", "/issues/dramaIssue", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : newestFirst(st.dramaIssues)) {
                if (Store.s(x, "userId").equals(r.uid())) {
                    out.add(x);
                }
            }
            return Store.page(out, r.num("pageNo", 1), r.num("pageSize", 0));
        });
    }

    // ---------------------------------------------------------------- 上报
    private static void reports(StubBackend b, Store st) {
        b.on("POST", "/event/tracking/ad", r -> {
            JsonObject x = r.body.deepCopy();
            x.addProperty("time", System.currentTimeMillis());
            st.adTracking.add(x);
            return null;
        });
        b.on("POST", "/ad/report/markeing/data", r -> {
            JsonObject x = r.body.deepCopy();
            x.addProperty("time", System.currentTimeMillis());
            st.markingData.add(x);
            return null;
        });
    }
}
