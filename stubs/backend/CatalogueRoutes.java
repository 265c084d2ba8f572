// Stand-in for the app backend's catalogue reads (configs, dramas, entries, home page, search,
// filter, ranks, actors, plots, ads), written from IConfigNetApi, ICommonNetApi, IHomeNetApi,
// IChartsNetInterface, IActorNetApi, IDramaNetApi and IAdNetApi. Part of the backend stand-in.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 目录读取接口
 */
final class CatalogueRoutes {

    static final String[] RANK_KEYS = {"week_pop_watch", "praise_pop", "popularity", "score_pop"};

    private CatalogueRoutes() {
    }

    static void register(StubBackend b) {
        Store st = b.store;

        // ---- 配置 ----
        b.on("GET", "/configs", r -> configs(st, r.base));
        b.on("GET", "/configs/equity", r -> Store.arr(st.cat, "vipEquity"));
        b.on("GET", "/configs/grades", r -> {
            int platform = r.num("platform", 1);
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.arr(st.cat, "vipGrades")) {
                if (Store.i(e.getAsJsonObject(), "platform", platform) == platform) {
                    out.add(e);
                }
            }
            return out;
        });
        b.on("GET", "/versions/android", r -> st.cat.get("version"));
        b.on("GET", "/homepage/timestamp", r -> String.valueOf(System.currentTimeMillis()));

        // ---- 剧集与分集 ----
        b.on("GET", "/dramas", r -> st.dramaDetail(st.drama(r.str("dramaId")), r.uid()));
        b.on("GET", "/dramas/csj", r -> st.dramaDetail(csjDrama(st, r.str("dramaId", "")), r.uid()));
        b.on("GET", "/dramas/entries", r -> {
            st.drama(r.str("dramaId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject en : Store.page(st.entriesByDrama.get(r.str("dramaId")), r.num("pageNo", 1), r.num("pageSize", 0))) {
                out.add(st.entry(en, r.uid()));
            }
            return out;
        });
        b.on("GET", "/dramas/entries/{userId}/{dramaId}/{entryNum}", r -> {
            List<JsonObject> list = st.entriesByDrama.get(Store.s(st.drama(r.str("dramaId")), "dramaId"));
            int n = r.num("entryNum", 0);
            if (n < 1 || n > list.size()) {
                throw new StubBackend.ApiError(400, "分集不存在");
            }
            return st.entry(list.get(n - 1), r.str("userId"));
        });
        b.on("GET", "/dramas/entries/csj/{userId}/{dramaId}/{entryId}", r -> {
            // entryId is the library's id of the episode: the drama's csjId * 1000 + episode number
            JsonObject d = st.drama(r.str("dramaId"));
            List<JsonObject> list = st.entriesByDrama.get(Store.s(d, "dramaId"));
            long n = Store.i(d, "isCsj", 0) == 1 ? (long) r.dbl("entryId", 0) - d.get("csjId").getAsLong() * 1000 : 0;
            if (n < 1 || n > list.size()) {
                throw new StubBackend.ApiError(400, "分集不存在");
            }
            return st.entry(list.get((int) n - 1), r.str("userId"));
        });

        // ---- 列表 ----
        b.on("GET", "/dramas/latest", r -> Store.page(sorted(st, st.dramas, r.uid(), "upTime"), r.num("pageNo", 1), r.num("pageSize", 0)));
        b.on("GET", "/search/pop", r -> Store.page(sorted(st, st.dramas, r.uid(), "popularity"), r.num("pageNo", 1), r.num("pageSize", 0)));
        b.on("GET", "/dramas/todayUpdate", r -> {
            List<JsonObject> ds = new ArrayList<>();
            for (JsonObject d : st.dramas) {
                if (st.updatingToday(d)) {
                    ds.add(d);
                }
            }
            return Store.page(sorted(st, ds, r.uid(), "popularity"), r.num("pageNo", 1), r.num("pageSize", 0));
        });
        b.on("GET", "/dramas/weekPublish", r -> Store.page(sorted(st, flagged(st, "newDrama"), r.uid(), "upTime"), r.num("pageNo", 1), r.num("pageSize", 0)));
        b.on("GET", "/dramas/teenDramas", r -> Store.page(st.dramaInfos(flagged(st, "teen"), r.uid()), r.num("pageNo", 1), r.num("pageSize", 0)));
        b.on("GET", "/dramas/vipDramas", r -> {
            List<JsonObject> ds = new ArrayList<>();
            for (JsonObject d : st.dramas) {
                if (Store.i(d, "isVip", 0) == 1 || Store.s(d, "entries").indexOf('V') >= 0) {
                    ds.add(d);
                }
            }
            return Store.page(st.dramaInfos(ds, r.uid()), r.num("pageNo", 1), r.num("pageSize", 0));
        });
        b.on("GET", "/dramas/opera", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : sorted(st, st.dramas, r.uid(), "upTime")) {
                x.add("entry", st.entry(st.entriesByDrama.get(Store.s(x, "dramaId")).get(0), r.uid()));
                out.add(x);
            }
            return Store.page(out, r.num("pageNo", 1), r.num("pageSize", 0));
        });
        b.on("GET", "/search/drama", r -> {
            String word = r.str("word", "").toLowerCase(Locale.ROOT);
            List<JsonObject> ds = new ArrayList<>();
            for (JsonObject d : st.dramas) {
                if (matchesDrama(st, d, word)) {
                    ds.add(d);
                }
            }
            return Store.page(st.dramaInfos(ds, r.uid()), r.num("pageNo", 1), r.num("pageSize", 0));
        });
        b.on("GET", "/search/pop/text", r -> {
            List<String> out = new ArrayList<>();
            for (JsonElement e : Store.arr(st.cat, "hotWords")) {
                out.add(Store.s(e.getAsJsonObject(), "text"));
            }
            return Store.page(out, r.num("pageNo", 1), r.num("pageSize", 0));
        });
        b.on("GET", "/search/pop/text/new", r -> Store.page(list(Store.arr(st.cat, "hotWords")), r.num("pageNo", 1), r.num("pageSize", 0)));

        b.on("POST", "/dramas/filter", r -> {
            List<JsonObject> ds = new ArrayList<>();
            String actorId = r.str("actorId");
            for (JsonObject d : st.dramas) {
                boolean ok = true;
                for (JsonElement t : r.arr("tagIds")) {
                    ok &= contains(Store.arr(d, "tagIds"), t.getAsString());
                }
                if (!Store.empty(actorId)) {
                    ok &= contains(Store.arr(d, "actorIds"), actorId);
                }
                JsonObject filters = d.getAsJsonObject("filters");
                for (JsonElement p : r.arr("filterItems")) {
                    JsonObject pair = p.getAsJsonObject();
                    String key = Store.s(pair, "filterKey");
                    ok &= filters != null && Store.s(filters, key).equals(Store.s(pair, "filterVal"));
                }
                if (ok) {
                    ds.add(d);
                }
            }
            return Store.page(sorted(st, ds, r.uid(), sortField(r.str("sort", "latest"))), r.num("pageNo", 1), r.num("pageSize", 18));
        });

        b.on("GET", "/dramas/tags/dramas", r -> {
            String tagId = r.str("tagId");
            JsonObject t = st.tagById.get(tagId);
            if (t == null) {
                throw new StubBackend.ApiError(400, "标签不存在");
            }
            List<JsonObject> ds = st.tagDramas(tagId);
            JsonObject tag = new JsonObject();
            tag.addProperty("tagId", tagId);
            tag.addProperty("name", Store.s(t, "name"));
            tag.addProperty("dramaContentNum", ds.size());
            tag.addProperty("playCnt", st.tagPlayCnt(tagId));
            JsonObject x = new JsonObject();
            x.add("tag", tag);
            x.add("dramas", StubBackend.GSON.toJsonTree(Store.page(sorted(st, ds, r.uid(), sortField(r.str("sort", "latest"))),
                    r.num("pageNo", 1), r.num("pageSize", 0))));
            return x;
        });

        // ---- 首页 ----
        b.on("GET", "/homepage/columns", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.arr(st.cat, "homeColumns")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.remove("dramaIds");
                out.add(c);
            }
            return out;
        });
        b.on("GET", "/homepage/columns/dramas", r -> {
            String key = r.str("columnKey", "");
            List<JsonObject> out;
            if (isRank(key)) {
                out = sorted(st, st.dramas, r.uid(), rankField(key));
            } else {
                out = new ArrayList<>();
                for (JsonElement e : Store.arr(st.cat, "homeColumns")) {
                    JsonObject c = e.getAsJsonObject();
                    if (Store.s(c, "columnKey").equals(key)) {
                        for (JsonElement id : Store.arr(c, "dramaIds")) {
                            JsonObject d = st.dramaById.get(id.getAsString());
                            if (d != null) {
                                out.add(st.dramaInfo(d, r.uid()));
                            }
                        }
                    }
                }
            }
            return Store.page(out, r.num("pageNo", 1), r.num("pageSize", 0));
        });
        b.on("GET", "/homepage/tags", r -> Store.arr(st.cat, "homeTags"));
        b.on("GET", "/dramas/tags", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : st.tagById.values()) {
                JsonObject x = new JsonObject();
                x.addProperty("tagId", Store.s(t, "tagId"));
                x.addProperty("name", Store.s(t, "name"));
                x.addProperty("dramaContentNum", st.tagDramas(Store.s(t, "tagId")).size());
                x.addProperty("playCnt", st.tagPlayCnt(Store.s(t, "tagId")));
                out.add(x);
            }
            return out;
        });
        b.on("GET", "/dramas/filter/items", r -> Store.arr(st.cat, "filterItems"));

        // ---- 排行 ----
        b.on("GET", "/dramas/ranks", r -> Store.arr(st.cat, "ranks"));
        b.on("GET", "/dramas/ranks/data", r -> {
            String key = r.str("rankKey", "");
            if (!isRank(key)) {
                throw new StubBackend.ApiError(400, "榜单不存在");
            }
            return rank(st, r, key);
        });
        b.on("GET", "/dramas/ranks/score", r -> rank(st, r, "score_pop"));
        b.on("GET", "/dramas/ranks/weekPopWatch", r -> rank(st, r, "week_pop_watch"));
        b.on("GET", "/dramas/ranks/praise", r -> rank(st, r, "praise_pop"));
        b.on("GET", "/dramas/ranks/popularity", r -> rank(st, r, "popularity"));

        // ---- 演员 ----
        b.on("GET", "/actors/unPage", r -> st.actorInfos(st.actors, r.uid()));
        b.on("GET", "/actors", r -> Store.page(st.actorInfos(st.actors, r.uid()), r.num("pageNo", 1), r.num("pageSize", 0)));
        b.on("GET", "/actors/pop", r -> {
            List<JsonObject> out = st.actorInfos(st.actors, r.uid());
            out.sort(Comparator.comparingInt((JsonObject a) -> Store.i(a, "fans", 0)).reversed());
            return Store.page(out, r.num("pageNo", 1), r.num("pageSize", 0));
        });
        b.on("GET", "/actors/dramas", r -> Store.page(st.dramaInfos(st.actorDramas(r.str("actorId")), r.uid()), r.num("pageNo", 1), r.num("pageSize", 0)));
        b.on("GET", "/dramas/actors/{dramaId}/{userId}", r -> st.actorInfos(st.dramaActors(st.drama(r.str("dramaId"))), r.str("userId")));
        b.on("GET", "/search/actor", r -> {
            String word = r.str("word", "").toLowerCase(Locale.ROOT);
            List<JsonObject> as = new ArrayList<>();
            for (JsonObject a : st.actors) {
                if (Store.s(a, "name").toLowerCase(Locale.ROOT).contains(word)) {
                    as.add(a);
                }
            }
            return Store.page(st.actorInfos(as, r.uid()), r.num("pageNo", 1), r.num("pageSize", 0));
        });
        b.on("GET", "/actors/relate", r -> {
            String actorId = r.str("actorId", "");
            Map<String, JsonObject> related = new LinkedHashMap<>();
            for (JsonObject d : st.actorDramas(actorId)) {
                for (JsonObject a : st.dramaActors(d)) {
                    if (!Store.s(a, "actorId").equals(actorId)) {
                        related.put(Store.s(a, "actorId"), a);
                    }
                }
            }
            return Store.page(st.actorInfos(related.values(), r.uid()), r.num("pageNo", 1), r.num("pageSize", 0));
        });

        // ---- 剧照 ----
        b.on("GET", "/dramas/plots", r -> {
            String dramaId = r.str("dramaId", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : Store.arr(st.cat, "plots")) {
                if (Store.s(e.getAsJsonObject(), "dramaId").equals(dramaId)) {
                    out.add(e.getAsJsonObject());
                }
            }
            return Store.page(out, r.num("pageNo", 1), r.num("pageSize", 0));
        });

        // ---- 广告 ----
        b.on("GET", "/ad", r -> {
            int slot = r.num("id", -1);
            for (JsonElement e : Store.arr(st.cat, "ads")) {
                JsonObject a = e.getAsJsonObject();
                if (Store.i(a, "slot", -2) == slot) {
                    JsonObject x = a.deepCopy();
                    x.remove("slot");
                    return x;
                }
            }
            JsonObject none = new JsonObject();
            none.addProperty("adType", -1);
            return none;
        });
        b.on("GET", "/ad/click/{adId}", r -> {
            st.adClicks.merge(r.num("adId", 0), 1, Integer::sum);
            return null;
        });
        b.on("GET", "/ad/view/{adId}", r -> {
            st.adViews.merge(r.num("adId", 0), 1, Integer::sum);
            return null;
        });
    }

    /** /configs：catalogue 里的 configs，地址类配置指向本服务器 */
    static List<JsonObject> configs(Store st, String base) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject c = st.cat.getAsJsonObject("configs");
        int id = 1;
        for (Map.Entry<String, JsonElement> e : c.entrySet()) {
            JsonObject info = new JsonObject();
            info.addProperty("configId", String.valueOf(id++));
            info.addProperty("configName", e.getKey());
            info.addProperty("remark", e.getKey());
            JsonArray items = new JsonArray();
            List<String> values = new ArrayList<>();
            if (e.getValue().isJsonArray()) {
                for (JsonElement v : e.getValue().getAsJsonArray()) {
                    values.add(v.getAsString());
                }
            } else {
                values.add(e.getValue().getAsString());
            }
            for (String v : values) {
                JsonObject item = new JsonObject();
                item.addProperty("value", v.replace("${base}", base));
                item.addProperty("choose", 1);
                items.add(item);
            }
            info.add("items", items);
            out.add(info);
        }
        return out;
    }

    /** The catalogue drama behind a CSJ library id. */
    private static JsonObject csjDrama(Store st, String csjId) {
        for (JsonObject d : st.dramas) {
            if (Store.i(d, "isCsj", 0) == 1 && Store.s(d, "csjId").equals(csjId)) {
                return d;
            }
        }
        throw new StubBackend.ApiError(400, "剧集不存在");
    }

    static boolean isRank(String key) {
        for (String k : RANK_KEYS) {
            if (k.equals(key)) {
                return true;
            }
        }
        return false;
    }

    static String rankField(String key) {
        switch (key) {
            case "week_pop_watch":
                return "weekWatchCnt";
            case "praise_pop":
                return "praiseCnt";
            case "score_pop":
                return "score";
            default:
                return "popularity";
        }
    }

    static String sortField(String sort) {
        if ("pop".equals(sort)) {
            return "popularity";
        }
        if ("subscribe".equals(sort)) {
            return "subscribeCnt";
        }
        return "upTime";
    }

    private static List<JsonObject> rank(Store st, StubBackend.Req r, String key) {
        List<JsonObject> out = sorted(st, st.dramas, r.uid(), rankField(key));
        for (JsonObject x : out) {
            x.addProperty("rankKey", key);
        }
        List<JsonObject> page = Store.page(out, r.num("pageNo", 1), r.num("pageSize", 0));
        int pos = Math.max(0, (r.num("pageNo", 1) - 1) * r.num("pageSize", 0));
        for (JsonObject x : page) {
            x.addProperty("position", ++pos);
        }
        return page;
    }

    /** 转成 DramaInfo 后按字段从大到小排 */
    static List<JsonObject> sorted(Store st, List<JsonObject> ds, String uid, String field) {
        List<JsonObject> out = st.dramaInfos(ds, uid);
        if ("upTime".equals(field)) {
            out.sort(Comparator.comparing((JsonObject x) -> Store.s(x, "upTime")).reversed());
        } else {
            out.sort(Comparator.comparingDouble((JsonObject x) -> Store.dbl(x, field, 0)).reversed());
        }
        return out;
    }

    private static List<JsonObject> flagged(Store st, String flag) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : st.dramas) {
            if (Store.i(d, flag, 0) == 1) {
                out.add(d);
            }
        }
        return out;
    }

    private static boolean matchesDrama(Store st, JsonObject d, String word) {
        if (word.isEmpty()) {
            return false;
        }
        Set<String> texts = new HashSet<>();
        texts.add(Store.s(d, "title"));
        texts.add(Store.s(d, "subTitle"));
        for (JsonObject a : st.dramaActors(d)) {
            texts.add(Store.s(a, "name"));
        }
        for (JsonElement t : Store.arr(d, "tagIds")) {
            texts.add(Store.s(st.tagById.get(t.getAsString()), "name"));
        }
        for (String t : texts) {
            if (t.toLowerCase(Locale.ROOT).contains(word)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(v)) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }
}
