// Stand-in for the app's backend: the match endpoints of the main tabs. Browsing (banner, month count,
// calendar, hot and online lists, search), news, live list, the version check, and the signed-up user's
// lists (home-run recent matches, signup aide pages, all my matches, the online ones runnable now), a live's
// parameters. Everything is computed from the
// matches, sign-ups, news, lives and versions put into the state; all lists are empty at start.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Predicate;

public final class Matches {

    static final String MATCHES = "matches";
    static final String SIGNUPS = "signups";
    static final String NEWS = "news";
    static final String LIVES = "lives";
    static final String BANNERS = "banners";

    /** game_type: 1 线下赛, 2 线上活动, 3 会议, 4 线上赛, 5 活动 (as the app's MyMatchV2Entity names them). */
    public static final int OFFLINE = 1;
    public static final int ONLINE_ACTIVITY = 2;
    public static final int ONLINE = 4;

    /** Status of a match: not started, underway, ended (RecentMatch's codes). */
    static final int NOT_STARTED = 0;
    static final int UNDERWAY = 1;
    static final int ENDED = 2;

    /** The calendar's game_status codes; also the keys of its 状态 filter (0 is 全部). */
    private static final String[] GAME_STATUS_TEXT = {"全部", "报名中", "进行中", "报名截止", "已结束", "即将报名"};

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Matches() {
    }

    // ---- what tests and the start command put in ----

    /**
     * Adds a match. Fields read: id (given or next), name, image, game_type (default 1 线下赛), province,
     * city, location, category (the calendar's 类型), game_start, game_end, sign_start, sign_end
     * ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"), game_package, tag, tag_text, game_tag_icon, league_icon,
     * medal_img, retrospect_url, wx_original_id, wx_path, tips (array of text), and status (0/1/2) to
     * override the one worked out from the dates. Returns the stored record.
     */
    public static JsonObject putMatch(State state, JsonObject match) {
        JsonObject m = match.deepCopy();
        if (!m.has("id")) {
            m.addProperty("id", state.nextId("match"));
        }
        if (!m.has("game_type")) {
            m.addProperty("game_type", OFFLINE);
        }
        state.collection(MATCHES).add(m);
        return m;
    }

    /** Signs the user up to the match; the record (id, user_id, game_id, order_no) may take pack_name, run_status. */
    public static JsonObject putSignup(State state, long userId, long gameId) {
        JsonObject signup = new JsonObject();
        long id = state.nextId("signup");
        signup.addProperty("id", id);
        signup.addProperty("user_id", userId);
        signup.addProperty("game_id", gameId);
        signup.addProperty("order_no", String.format("SU%08d", id));
        state.collection(SIGNUPS).add(signup);
        return signup;
    }

    /** A banner of the match and social tabs, with the fields of the app's TabSaiShiItem (type 1 url, 2 live, 3 match, 4 h5, 6 mini program). */
    public static JsonObject putBanner(State state, JsonObject banner) {
        JsonObject b = banner.deepCopy();
        state.collection(BANNERS).add(b);
        return b;
    }

    /** A news item: type (2 opens url, else fwb html), title, content, image, url, fwb, created_at (default now). */
    public static JsonObject putNews(State state, JsonObject news) {
        JsonObject n = news.deepCopy();
        n.addProperty("id", state.nextId("news"));
        if (!n.has("created_at")) {
            n.addProperty("created_at", now());
        }
        state.collection(NEWS).add(n);
        return n;
    }

    /**
     * A live stream: game_id, name, image, app_image, background, start_time, end_time, duration,
     * live_count, pull_url. Its group (直播中 / 未开播 / 已结束) comes from the times.
     */
    public static JsonObject putLive(State state, JsonObject live) {
        JsonObject l = live.deepCopy();
        l.addProperty("live_id", state.nextId("live"));
        l.add("subscribers", new JsonArray());
        state.collection(LIVES).add(l);
        return l;
    }

    /** The newest app version: version ("V3.9.5"), uri (the apk), remark, is_all, coerce. The last one put counts. */
    public static JsonObject putVersion(State state, JsonObject version) {
        return putSlot(state, "version", version);
    }

    // ---- endpoints ----

    static void install(BackendServer server) {
        server.route("api/index/index/banner", (r, s) -> Reply.ok(copies(s.collection(BANNERS))));
        server.route("api/apps/games_month_count", Matches::monthCount);
        server.route("api/apps/get_games_time", Matches::gamesTime);
        server.route("api/apps/get_games_search_criteria", Matches::searchCriteria);
        server.route("api/apps/get_game_list", Matches::gameList);
        server.route("api/apps/xianxia_games", Matches::hotOffline);
        server.route("api/apps/xianshng_games", (r, s) -> {
            State.Account user = s.user(r);
            JsonArray list = new JsonArray();
            for (JsonObject m : sorted(s, m -> isOnline(m) && status(m) != ENDED)) {
                list.add(tabItem(s, user, m));
            }
            return Reply.ok(list);
        });
        server.route("api/apps/app/4_1/search_game", Matches::searchOnline);
        server.route("api/apps/get_new_list", Matches::newsList);
        server.route("api/apps/faffle", (r, s) -> {
            JsonObject lottery = slot(s, "lottery");
            if (lottery.size() == 0) {
                lottery.addProperty("img", "");
                lottery.addProperty("url", "");
            }
            return Reply.ok(lottery);
        });
        server.route("api/app/live/index", Matches::liveList);
        // one live stream's parameters (LiveParamsBean)
        server.route("api/league/getLiveParams", (r, s) -> {
            for (JsonObject l : s.collection(LIVES)) {
                if (num(l, "live_id", 0) == longParam(r, "live_id")) {
                    JsonObject data = new JsonObject();
                    data.addProperty("live_id", num(l, "live_id", 0));
                    data.addProperty("game_id", num(l, "game_id", 0));
                    copy(l, data, "name", "image", "pull_url", "start_time");
                    data.addProperty("live_count", String.valueOf(num(l, "live_count", 0)));
                    return Reply.ok(data);
                }
            }
            return Reply.fail(Reply.CODE_FAILED, "直播不存在");
        });
        server.route("api/app/live/subscribe", Matches::subscribeLive);
        server.route("api/app/get_jump_to", (r, s) -> {
            JsonObject m = find(s, longParam(r, "game_id"));
            if (m == null) {
                return Reply.fail(Reply.CODE_FAILED, "赛事不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("type", str(m, "wx_original_id") != null ? "open_mini_program" : "open_signup");
            data.addProperty("wx_original_id", str(m, "wx_original_id"));
            data.addProperty("wx_path", str(m, "wx_path"));
            return Reply.ok(data);
        });
        server.route("api/app/game/type", (r, s) -> {
            JsonObject m = find(s, longParam(r, "game_id"));
            if (m == null) {
                return Reply.fail(Reply.CODE_FAILED, "赛事不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("game_type", num(m, "game_type", OFFLINE));
            return Reply.ok(data);
        });
        server.route("api/apps/version_new", (r, s) -> Reply.ok(slot(s, "version")));
        server.route("api/app/signup_aide_list", Matches::recentMatches);
        server.route("api/app/signup_aide_list_page", Matches::signupAidePage);
        server.route("api/apps/myGames", Matches::myGames);
        // the user's online sign-ups that can be run now (only the given one, when sent), for the
        // run tab and the start screen (GamesItemEntity / ConMatchBean)
        server.route("api/app/getNewSignupList", Matches::runnableSignups);
        server.route("api/app/getSignupList", Matches::runnableSignups);
        // whether the sign-up's match can be run now
        server.route("api/app/getStart", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            for (JsonObject[] pair : signedUp(s, user, m -> true)) {
                if (num(pair[0], "id", 0) == longParam(r, "signup_id")) {
                    int status = status(pair[1]);
                    return status == UNDERWAY ? Reply.ok(statusText(status)) : Reply.fail(Reply.CODE_FAILED, "当前不在比赛时间内");
                }
            }
            return Reply.fail(Reply.CODE_FAILED, "未报名该赛事");
        });
    }

    /** Offline matches starting in the current month. */
    private static Reply monthCount(Request r, State s) {
        LocalDate today = LocalDate.now();
        int count = 0;
        for (JsonObject m : s.collection(MATCHES)) {
            LocalDate start = date(str(m, "game_start"));
            if (isOffline(m) && start != null && start.getYear() == today.getYear()
                    && start.getMonthValue() == today.getMonthValue()) {
                count++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("year", String.valueOf(today.getYear()));
        data.addProperty("month", String.valueOf(today.getMonthValue()));
        data.addProperty("game_count", String.valueOf(count));
        return Reply.ok(data);
    }

    /** The months that have offline matches, and always the current one, which is the default. */
    private static Reply gamesTime(Request r, State s) {
        LocalDate today = LocalDate.now();
        TreeMap<Integer, TreeSet<Integer>> months = new TreeMap<>();
        months.computeIfAbsent(today.getYear(), k -> new TreeSet<>()).add(today.getMonthValue());
        for (JsonObject m : s.collection(MATCHES)) {
            LocalDate start = date(str(m, "game_start"));
            if (isOffline(m) && start != null) {
                months.computeIfAbsent(start.getYear(), k -> new TreeSet<>()).add(start.getMonthValue());
            }
        }
        JsonArray timeList = new JsonArray();
        months.forEach((year, set) -> {
            JsonObject entry = new JsonObject();
            entry.addProperty("year", year);
            JsonArray list = new JsonArray();
            set.forEach(list::add);
            entry.add("month", list);
            timeList.add(entry);
        });
        JsonObject defaultTime = new JsonObject();
        defaultTime.addProperty("year", today.getYear());
        defaultTime.addProperty("month", today.getMonthValue());
        JsonObject data = new JsonObject();
        data.add("default_time", defaultTime);
        data.add("time_list", timeList);
        return Reply.ok(data);
    }

    /** 地点 and 类型 list the provinces and categories of the offline matches (key = place in that list, 0 全部). */
    private static Reply searchCriteria(Request r, State s) {
        JsonArray groups = new JsonArray();
        groups.add(criteria("地点", distinct(s, "province")));
        List<String> statuses = new ArrayList<>();
        for (int i = 1; i < GAME_STATUS_TEXT.length; i++) {
            statuses.add(GAME_STATUS_TEXT[i]);
        }
        groups.add(criteria("状态", statuses));
        groups.add(criteria("类型", distinct(s, "category")));
        return Reply.ok(groups);
    }

    private static JsonObject criteria(String name, List<String> values) {
        JsonArray options = new JsonArray();
        options.add(option(0, "全部"));
        for (int i = 0; i < values.size(); i++) {
            options.add(option(i + 1, values.get(i)));
        }
        JsonObject group = new JsonObject();
        group.addProperty("name", name);
        group.add("list", options);
        return group;
    }

    private static JsonObject option(int key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("value", value);
        return o;
    }

    /** Sorted distinct non-empty values of the field over the offline matches. */
    private static List<String> distinct(State s, String field) {
        TreeSet<String> values = new TreeSet<>();
        for (JsonObject m : s.collection(MATCHES)) {
            String v = str(m, field);
            if (isOffline(m) && v != null && !v.isEmpty()) {
                values.add(v);
            }
        }
        return new ArrayList<>(values);
    }

    /** The value a 地点/类型 key stands for, or null for 0 (全部) and keys out of range. */
    private static String criteriaValue(State s, String field, int key) {
        List<String> values = distinct(s, field);
        return key >= 1 && key <= values.size() ? values.get(key - 1) : null;
    }

    /** The calendar and its search: offline matches by month, filters and name, 10 a page, grouped by day. */
    private static Reply gameList(Request r, State s) {
        State.Account user = s.user(r);
        int year = r.intParam("year", 0);
        int month = r.intParam("month", 0);
        String province = criteriaValue(s, "province", r.intParam("province", 0));
        int gameStatus = r.intParam("game_status", 0);
        String category = criteriaValue(s, "category", r.intParam("type", 0));
        String name = r.param("game_name", r.param("keyword", ""));
        List<JsonObject> games = sorted(s, m -> {
            LocalDate start = date(str(m, "game_start"));
            return isOffline(m)
                    && (year == 0 || start != null && start.getYear() == year)
                    && (month == 0 || start != null && start.getMonthValue() == month)
                    && (r.intParam("province", 0) == 0 || province != null && province.equals(str(m, "province")))
                    && (gameStatus == 0 || gameStatus == gameStatus(m))
                    && (r.intParam("type", 0) == 0 || category != null && category.equals(str(m, "category")))
                    && (name.isEmpty() || contains(str(m, "name"), name));
        });
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam("page_size", 10));
        List<JsonObject> slice = slice(games, page, size);
        JsonArray days = new JsonArray();
        JsonObject day = null;
        String dayKey = null;
        for (JsonObject m : slice) {
            LocalDate start = date(str(m, "game_start"));
            String key = start == null ? "" : start.toString();
            if (day == null || !key.equals(dayKey)) {
                day = new JsonObject();
                day.addProperty("month", start == null ? 1 : start.getMonthValue());
                day.addProperty("day", start == null ? 1 : start.getDayOfMonth());
                day.add("games", new JsonArray());
                days.add(day);
                dayKey = key;
            }
            day.getAsJsonArray("games").add(dayGame(s, user, m));
        }
        JsonObject data = pageInfo(games.size(), page, size);
        data.add("data", days);
        return Reply.ok(data);
    }

    /** One game of the calendar (OffLineMatchV2Entity.SimpleDayData.GameData). */
    private static JsonObject dayGame(State s, State.Account user, JsonObject m) {
        LocalDate start = date(str(m, "game_start"));
        int gameStatus = gameStatus(m);
        boolean signed = signup(s, user, id(m)) != null;
        JsonObject g = new JsonObject();
        g.addProperty("id", id(m));
        g.addProperty("year", start == null ? 0 : start.getYear());
        g.addProperty("month", start == null ? 1 : start.getMonthValue());
        g.addProperty("day", start == null ? 1 : start.getDayOfMonth());
        copy(m, g, "name", "city", "province", "game_start", "game_end", "sign_start", "sign_end",
                "game_tag_icon", "retrospect_url", "wx_original_id", "wx_path", "tag_text");
        g.addProperty("app_image", str(m, "image"));
        g.addProperty("date", start == null ? null : start.toString());
        g.addProperty("game_package", str(m, "game_package"));
        g.addProperty("game_status", gameStatus);
        g.addProperty("game_status_text", GAME_STATUS_TEXT[gameStatus]);
        g.addProperty("status", status(m));
        g.addProperty("tag", num(m, "tag", 0));
        g.addProperty("is_signup", signed);
        g.addProperty("is_show_signup", !signed && gameStatus == 1);
        String navigate;
        if (str(m, "wx_original_id") != null) {
            navigate = "open_mini_program";
        } else if (signed) {
            navigate = "open_order";
        } else if (status(m) == ENDED && str(m, "retrospect_url") != null) {
            navigate = "game_retrospect";
        } else if (gameStatus == 1) {
            navigate = "open_signup";
        } else {
            navigate = "open_notice";
        }
        g.addProperty("navigate", navigate);
        g.addProperty("is_show_Date", true);
        return g;
    }

    /** 热门线下赛: offline matches that have not ended (HotGameEntity). */
    private static Reply hotOffline(Request r, State s) {
        State.Account user = s.user(r);
        JsonArray list = new JsonArray();
        for (JsonObject m : sorted(s, m -> isOffline(m) && status(m) != ENDED)) {
            boolean signed = signup(s, user, id(m)) != null;
            JsonObject g = new JsonObject();
            g.addProperty("id", id(m));
            g.addProperty("game_type", num(m, "game_type", OFFLINE));
            g.addProperty("location", location(m));
            copy(m, g, "name", "game_start", "game_end", "sign_start", "sign_end", "league_icon");
            g.addProperty("app_image", str(m, "image"));
            g.addProperty("sign_date", signDate(m));
            JsonObject extra = new JsonObject();
            String link;
            if (str(m, "wx_original_id") != null) {
                link = "open_mini_program";
            } else if (signed) {
                link = "open_order";
            } else if (signing(m)) {
                link = "open_signup";
            } else {
                link = "open_game_detail";
            }
            extra.addProperty("link_type", link);
            extra.addProperty("game_id", id(m));
            extra.addProperty("game_name", str(m, "name"));
            extra.addProperty("app_img", str(m, "image"));
            copy(m, extra, "game_start", "sign_start", "sign_end", "wx_original_id", "wx_path");
            g.add("extra", extra);
            list.add(g);
        }
        return Reply.ok(list);
    }

    /** 所有线上赛: online matches by name, 10 a page (OnlineMatchEntity). */
    private static Reply searchOnline(Request r, State s) {
        State.Account user = s.user(r);
        String kw = r.param("kw", "");
        List<JsonObject> games = sorted(s, m -> isOnline(m) && (kw.isEmpty() || contains(str(m, "name"), kw)));
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam("page_size", 10));
        JsonArray list = new JsonArray();
        for (JsonObject m : slice(games, page, size)) {
            list.add(tabItem(s, user, m));
        }
        JsonObject data = pageInfo(games.size(), page, size);
        data.add("data", list);
        return Reply.ok(data);
    }

    /** A match as the app's TabSaiShiItem (online lists, competition notices). */
    static JsonObject tabItem(State s, State.Account user, JsonObject m) {
        boolean signed = signup(s, user, id(m)) != null;
        JsonObject t = new JsonObject();
        t.addProperty("id", id(m));
        t.addProperty("game_id", id(m));
        copy(m, t, "name", "city", "province", "image", "game_start", "game_end", "sign_start", "sign_end",
                "wx_original_id", "wx_path");
        t.addProperty("game_name", str(m, "name"));
        t.addProperty("game_type", num(m, "game_type", OFFLINE));
        t.addProperty("status", status(m));
        t.addProperty("status_name", statusText(status(m)));
        t.addProperty("game_status", gameStatus(m));
        t.addProperty("location", location(m));
        t.addProperty("sign_date", signDate(m));
        t.addProperty("signup_count", count(s, id(m)));
        t.addProperty("is_sign", signed);
        t.addProperty("is_morning_bird", false);
        String navigate;
        if (str(m, "wx_original_id") != null) {
            navigate = "open_mini_program";
        } else if (signed) {
            navigate = "order";
        } else if (signing(m)) {
            navigate = "signup";
        } else {
            navigate = "game_detail";
        }
        t.addProperty("navigate", navigate);
        return t;
    }

    /** 新闻资讯, newest first. */
    private static Reply newsList(Request r, State s) {
        List<JsonObject> news = new ArrayList<>(s.collection(NEWS));
        news.sort(Comparator.comparing((JsonObject n) -> str(n, "created_at"), Comparator.nullsLast(Comparator.naturalOrder()))
                .thenComparing(n -> num(n, "id", 0)).reversed());
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam("page_size", 10));
        JsonArray list = new JsonArray();
        for (JsonObject n : slice(news, page, size)) {
            JsonObject item = new JsonObject();
            item.addProperty("type", num(n, "type", 1));
            copy(n, item, "title", "content", "image", "created_at", "url", "fwb");
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("data", list);
        return Reply.ok(data);
    }

    /** Lives grouped under 直播中, 未开播, 已结束 (empty groups left out). */
    private static Reply liveList(Request r, State s) {
        State.Account user = s.user(r);
        String[] groups = {"直播中", "未开播", "已结束"};
        JsonArray data = new JsonArray();
        for (String group : groups) {
            JsonArray items = new JsonArray();
            for (JsonObject l : s.collection(LIVES)) {
                if (!group.equals(liveStatus(l))) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("live_id", num(l, "live_id", 0));
                item.addProperty("game_id", num(l, "game_id", 0));
                copy(l, item, "name", "image", "app_image", "background", "start_time", "end_time", "duration", "pull_url");
                item.addProperty("live_count", num(l, "live_count", 0));
                // 1: a reservation is offered (LiveListAdapter), for lives not begun
                item.addProperty("subscribe", "未开播".equals(group) ? 1 : 0);
                item.addProperty("is_subscribe", user != null && hasId(l.getAsJsonArray("subscribers"), user.id) ? 1 : 0);
                items.add(item);
            }
            if (items.size() > 0) {
                JsonObject entry = new JsonObject();
                entry.addProperty("key", group);
                entry.add("value", items);
                data.add(entry);
            }
        }
        return live(Reply.CODE_SUCCESS, "操作成功", data);
    }

    private static String liveStatus(JsonObject l) {
        String now = now();
        String start = str(l, "start_time");
        String end = str(l, "end_time");
        if (start != null && now.compareTo(start) < 0) {
            return "未开播";
        }
        if (end != null && now.compareTo(end) > 0) {
            return "已结束";
        }
        return "直播中";
    }

    /** 预约: the user is reminded of a live that has not begun. */
    private static Reply subscribeLive(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        long liveId = longParam(r, "live_id");
        for (JsonObject l : s.collection(LIVES)) {
            if (num(l, "live_id", 0) == liveId) {
                if (!"未开播".equals(liveStatus(l))) {
                    return live(Reply.CODE_FAILED, "直播已开始，无需预约", null);
                }
                JsonArray subscribers = l.getAsJsonArray("subscribers");
                if (!hasId(subscribers, user.id)) {
                    subscribers.add(user.id);
                }
                return live(Reply.CODE_SUCCESS, "操作成功", true);
            }
        }
        return live(Reply.CODE_FAILED, "直播不存在", null);
    }

    /**
     * The live module reads its own server's envelope ({code: 200 on success, message, data}); as every
     * host is this stand-in, live answers carry that envelope beside the app's one.
     */
    private static Reply live(int code, String info, Object data) {
        JsonObject msg = new JsonObject();
        msg.addProperty("code", code);
        msg.addProperty("info", info);
        JsonObject root = new JsonObject();
        root.add("msg", msg);
        root.addProperty("code", code == Reply.CODE_SUCCESS ? 200 : code);
        root.addProperty("message", info);
        root.add("data", BackendServer.GSON.toJsonTree(data));
        return Reply.bytes("application/json; charset=utf-8",
                BackendServer.GSON.toJson(root).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** 近期赛事 of the home-run tab: the user's sign-ups to matches that have not ended (RecentMatch, id = sign-up). */
    private static Reply recentMatches(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        JsonArray list = new JsonArray();
        for (JsonObject[] pair : signedUp(s, user, m -> status(m) != ENDED)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", num(pair[0], "id", 0));
            item.addProperty("name", str(pair[1], "name"));
            item.addProperty("status", status(pair[1]));
            item.addProperty("game_type", num(pair[1], "game_type", OFFLINE));
            list.add(item);
        }
        return Reply.ok(list);
    }

    /**
     * 报名助手 pages (EventsBean of AllEventBean, id = match). game_type narrows to one kind of match; values
     * no match has (0, and 20 which the home-run tab sends) give all of them.
     */
    private static Reply signupAidePage(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        int type = r.intParam("game_type", 0);
        boolean anyType = type != 1 && type != 2 && type != 3 && type != 4 && type != 5;
        List<JsonObject[]> all = signedUp(s, user, m -> anyType || num(m, "game_type", OFFLINE) == type);
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam("page_size", 10));
        JsonArray list = new JsonArray();
        for (JsonObject[] pair : slice(all, page, size)) {
            JsonObject signup = pair[0];
            JsonObject m = pair[1];
            int runStatus = (int) num(signup, "run_status", 1);
            JsonObject e = new JsonObject();
            e.addProperty("id", id(m));
            e.addProperty("game_type", num(m, "game_type", OFFLINE));
            e.addProperty("game_type_text", typeText((int) num(m, "game_type", OFFLINE)));
            e.addProperty("status", status(m));
            e.addProperty("status_text", statusText(status(m)));
            e.addProperty("run_status", runStatus);
            e.addProperty("run_status_text", runStatusText(runStatus));
            e.addProperty("used", 0);
            e.addProperty("total", 0);
            e.addProperty("surplus_day", daysLeft(m));
            e.addProperty("medal_img", str(m, "medal_img"));
            e.addProperty("name", str(m, "name"));
            e.addProperty("pack_name", str(signup, "pack_name"));
            e.addProperty("game_date", str(m, "game_start"));
            e.addProperty("address", location(m));
            list.add(e);
        }
        JsonObject data = pageInfo(all.size(), page, size);
        data.addProperty("per_page", String.valueOf(size));
        data.addProperty("next_page_url", "");
        data.addProperty("prev_page_url", "");
        data.add("data", list);
        return Reply.ok(data);
    }

    /** 我的赛事 (WholeActivity): type 0 all, 1 线下, 4 线上, 2 活动 (2 and 5), s by keyword (WholeMatchEntity). */
    private static Reply myGames(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        String type = r.param("type", "0");
        String keyword = r.param("keyword", "");
        Predicate<JsonObject> filter;
        switch (type) {
            case "1":
                filter = m -> num(m, "game_type", OFFLINE) == OFFLINE;
                break;
            case "4":
                filter = m -> num(m, "game_type", OFFLINE) == ONLINE;
                break;
            case "2":
                filter = m -> num(m, "game_type", OFFLINE) == ONLINE_ACTIVITY || num(m, "game_type", OFFLINE) == 5;
                break;
            case "s":
                filter = m -> !keyword.isEmpty() && contains(str(m, "name"), keyword);
                break;
            default:
                filter = m -> true;
        }
        List<JsonObject[]> all = signedUp(s, user, filter);
        all.sort(Comparator.comparing((JsonObject[] p) -> str(p[1], "game_start"), Comparator.nullsLast(Comparator.naturalOrder())).reversed());
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam("page_size", 10));
        JsonArray list = new JsonArray();
        for (JsonObject[] pair : slice(all, page, size)) {
            JsonObject m = pair[1];
            int status = status(m);
            JsonObject w = new JsonObject();
            w.addProperty("id", id(m));
            w.addProperty("game_id", id(m));
            w.addProperty("name", str(m, "name"));
            w.addProperty("image", str(m, "image"));
            w.addProperty("game_status", status == ENDED ? 300 : status == UNDERWAY ? 200 : 100);
            w.addProperty("status", statusText(status));
            LocalDate start = date(str(m, "game_start"));
            w.addProperty("time", start == null ? "" : start.toString());
            w.addProperty("day", daysLeft(m));
            w.addProperty("run_status", num(pair[0], "run_status", 0));
            list.add(w);
        }
        JsonObject data = pageInfo(all.size(), page, size);
        data.add("data", list);
        return Reply.ok(data);
    }

    // ---- the state, worked out ----

    static JsonObject find(State s, long id) {
        for (JsonObject m : s.collection(MATCHES)) {
            if (id(m) == id) {
                return m;
            }
        }
        return null;
    }

    /** The user's sign-up to the match, or null (also without a user). */
    static JsonObject signup(State s, State.Account user, long gameId) {
        if (user == null) {
            return null;
        }
        for (JsonObject signup : s.collection(SIGNUPS)) {
            if (num(signup, "user_id", 0) == user.id && num(signup, "game_id", 0) == gameId) {
                return signup;
            }
        }
        return null;
    }

    private static int count(State s, long gameId) {
        int n = 0;
        for (JsonObject signup : s.collection(SIGNUPS)) {
            if (num(signup, "game_id", 0) == gameId) {
                n++;
            }
        }
        return n;
    }

    /** {sign-up, match} of the user's sign-ups whose match passes, by match start. */
    private static List<JsonObject[]> signedUp(State s, State.Account user, Predicate<JsonObject> filter) {
        List<JsonObject[]> list = new ArrayList<>();
        for (JsonObject signup : s.collection(SIGNUPS)) {
            JsonObject m = find(s, num(signup, "game_id", 0));
            if (num(signup, "user_id", 0) == user.id && m != null && filter.test(m)) {
                list.add(new JsonObject[]{signup, m});
            }
        }
        list.sort(Comparator.comparing((JsonObject[] p) -> str(p[1], "game_start"), Comparator.nullsLast(Comparator.naturalOrder())));
        return list;
    }

    private static Reply runnableSignups(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        long only = longParam(r, "signup_id");
        JsonArray list = new JsonArray();
        for (JsonObject[] pair : signedUp(s, user, m -> num(m, "game_type", OFFLINE) != OFFLINE && status(m) == UNDERWAY)) {
            if (only != 0 && num(pair[0], "id", 0) != only) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", num(pair[0], "id", 0));
            item.addProperty("signup_id", num(pair[0], "id", 0));
            item.addProperty("signups_id", num(pair[0], "id", 0));
            item.addProperty("game_id", id(pair[1]));
            item.addProperty("games_id", String.valueOf(id(pair[1])));
            item.addProperty("name", str(pair[1], "name"));
            item.addProperty("package_name", str(pair[0], "package_name"));
            item.addProperty("game_start", str(pair[1], "game_start"));
            item.addProperty("game_end", str(pair[1], "game_end"));
            item.addProperty("race_type", "1");
            item.addProperty("race_type_text", typeText((int) num(pair[1], "game_type", OFFLINE)));
            list.add(item);
        }
        return Reply.ok(list);
    }

    /** Matches passing the filter, by start time then id. */
    private static List<JsonObject> sorted(State s, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : s.collection(MATCHES)) {
            if (filter.test(m)) {
                list.add(m);
            }
        }
        list.sort(Comparator.comparing((JsonObject m) -> str(m, "game_start"), Comparator.nullsLast(Comparator.naturalOrder()))
                .thenComparing(Matches::id));
        return list;
    }

    static long id(JsonObject m) {
        return num(m, "id", 0);
    }

    private static boolean isOffline(JsonObject m) {
        return num(m, "game_type", OFFLINE) == OFFLINE;
    }

    private static boolean isOnline(JsonObject m) {
        long type = num(m, "game_type", OFFLINE);
        return type == ONLINE || type == ONLINE_ACTIVITY;
    }

    /** The given status, else: before game_start not started, after game_end (or the start day) ended. */
    static int status(JsonObject m) {
        if (m.has("status") && m.get("status").isJsonPrimitive()) {
            return m.get("status").getAsInt();
        }
        String now = now();
        String start = str(m, "game_start");
        String end = str(m, "game_end");
        if (start == null || now.compareTo(start) < 0) {
            return NOT_STARTED;
        }
        LocalDate startDay = date(start);
        if (end != null ? now.compareTo(end) > 0 : startDay != null && LocalDate.now().isAfter(startDay)) {
            return ENDED;
        }
        return UNDERWAY;
    }

    static String statusText(int status) {
        return status == UNDERWAY ? "进行中" : status == ENDED ? "已结束" : "未开始";
    }

    /** Sign-up is open: not started, after sign_start and up to sign_end (or game_start). */
    static boolean signing(JsonObject m) {
        String now = now();
        String from = str(m, "sign_start");
        String to = str(m, "sign_end") != null ? str(m, "sign_end") : str(m, "game_start");
        return status(m) == NOT_STARTED && (from == null || now.compareTo(from) >= 0) && (to == null || now.compareTo(to) <= 0);
    }

    /** The calendar's code: 1 报名中, 2 进行中, 3 报名截止, 4 已结束, 5 即将报名. */
    private static int gameStatus(JsonObject m) {
        int status = status(m);
        if (status == ENDED) {
            return 4;
        }
        if (status == UNDERWAY) {
            return 2;
        }
        if (signing(m)) {
            return 1;
        }
        String from = str(m, "sign_start");
        return from != null && now().compareTo(from) < 0 ? 5 : 3;
    }

    private static String typeText(int type) {
        switch (type) {
            case 1:
                return "线下赛";
            case 2:
                return "线上活动";
            case 3:
                return "会议";
            case 4:
                return "线上赛";
            default:
                return "活动";
        }
    }

    private static String runStatusText(int runStatus) {
        switch (runStatus) {
            case 2:
                return "进行中";
            case 3:
                return "已完赛";
            case 4:
                return "未完赛";
            default:
                return "未开始";
        }
    }

    /** Days from today to the start, as text ("0" once started). */
    private static String daysLeft(JsonObject m) {
        LocalDate start = date(str(m, "game_start"));
        long days = start == null ? 0 : Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), start));
        return String.valueOf(days);
    }

    private static String location(JsonObject m) {
        if (str(m, "location") != null) {
            return str(m, "location");
        }
        String province = str(m, "province");
        String city = str(m, "city");
        if (province == null) {
            return city;
        }
        return city == null || city.equals(province) ? province : province + " " + city;
    }

    private static String signDate(JsonObject m) {
        LocalDate from = date(str(m, "sign_start"));
        LocalDate to = date(str(m, "sign_end"));
        if (from == null && to == null) {
            return null;
        }
        return (from == null ? "" : from.toString()) + " 至 " + (to == null ? "" : to.toString());
    }

    // ---- small helpers shared by the other endpoint files ----

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** The date of "yyyy-MM-dd..." text, or null. */
    static LocalDate date(String text) {
        if (text == null || text.length() < 10) {
            return null;
        }
        try {
            return LocalDate.parse(text.substring(0, 10));
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String key, long fallback) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonPrimitive()) {
            return fallback;
        }
        try {
            return e.getAsLong();
        } catch (NumberFormatException ex) {
            return fallback;
        }
    }

    static long longParam(Request r, String key) {
        try {
            return Long.parseLong(r.param(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean contains(String text, String part) {
        return text != null && text.toLowerCase().contains(part.toLowerCase());
    }

    static boolean hasId(JsonArray ids, long id) {
        for (JsonElement e : ids) {
            if (e.getAsLong() == id) {
                return true;
            }
        }
        return false;
    }

    /** Copies the fields, null where the source has none, so the answer keeps its shape. */
    static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            JsonElement e = from.get(key);
            to.add(key, e == null ? null : e.deepCopy());
        }
    }

    static JsonArray copies(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list) {
            array.add(o.deepCopy());
        }
        return array;
    }

    static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** The paging fields of the app's PageBean. */
    static JsonObject pageInfo(int total, int page, int size) {
        int last = Math.max(1, (total + size - 1) / size);
        int from = Math.min(total, (page - 1) * size);
        int to = Math.min(total, from + size);
        JsonObject data = new JsonObject();
        data.addProperty("current_page", page);
        data.addProperty("from", to > from ? from + 1 : 0);
        data.addProperty("to", to);
        data.addProperty("last_page", last);
        data.addProperty("per_page", size);
        data.addProperty("total", total);
        data.add("next_page_url", null);
        data.add("prev_page_url", null);
        return data;
    }

    /** One page (page, and sizeKey with this default size) of the records as the app's PageBean: its paging fields and data. */
    static JsonObject page(Request r, List<JsonObject> all, String sizeKey, int defaultSize) {
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam(sizeKey, defaultSize));
        JsonObject data = pageInfo(all.size(), page, size);
        data.add("data", copies(slice(all, page, size)));
        return data;
    }

    /** Stores a one-object answer (version, pop-ups, lottery); the last one put counts. */
    static JsonObject putSlot(State s, String name, JsonObject value) {
        JsonObject v = value.deepCopy();
        s.collection("slot:" + name).add(v);
        return v;
    }

    /** The last object put under the name (a copy), or an empty object. */
    static JsonObject slot(State s, String name) {
        List<JsonObject> list = s.collection("slot:" + name);
        return list.isEmpty() ? new JsonObject() : list.get(list.size() - 1).deepCopy();
    }
}
