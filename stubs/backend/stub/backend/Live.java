// Stand-in for the app's backend: the live room of a match (its info and tab switches, the runners'
// positions on the live map, the gift catalogue, the viewer's coins, gifts and likes, the popularity
// ranking worked out from them, the search for runners with whether the viewer follows them) and the live
// room's socket. Everything is put in by tests; empty at start.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class Live {

    static final String ROOMS = "live_rooms";
    static final String PACKAGES = "live_packages";
    static final String RUNNERS = "live_runners";
    static final String GIFTS = "live_gifts";
    static final String COINS = "live_coins";
    static final String GIVEN = "live_gifts_given";
    static final String LIKES = "live_likes";
    static final String TEAMS = "live_teams";
    static final String TEAM_LIKES = "live_team_likes";
    static final String PHOTOS = "live_photos";
    /** The path of the live room's socket (SocketUrl.HOST). */
    public static final String ROOM_SOCKET = "wss/default.io";

    private Live() {
    }

    // ---- what tests and the start command put in ----

    /**
     * A live room of a match: id (the match's game id), name, is_team, is_sign, game_start, game_end
     * and its tab switches app_open, current_point_open, current_list_open, exceptional_list_open,
     * phototext_streaming_open, is_open_rank (1 on, default 0).
     */
    public static JsonObject putRoom(State state, JsonObject room) {
        JsonObject r = room.deepCopy();
        state.collection(ROOMS).add(r);
        return r;
    }

    /** A group of the match for the live map: package_name, and route ([[lon, lat(, height)], ...]) if any. */
    public static JsonObject putPackage(State state, long gameId, JsonObject pack) {
        JsonObject p = pack.deepCopy();
        p.addProperty("id", state.nextId("live_package"));
        p.addProperty("game_id", gameId);
        state.collection(PACKAGES).add(p);
        return p;
    }

    /**
     * A runner of the match: name, head_img, sex (1 male, 2 female), no, package_id, latitude,
     * longitude, user_id (the runner's account, if any). Gets id (the player id) and sign_id.
     */
    public static JsonObject putRunner(State state, long gameId, JsonObject runner) {
        JsonObject p = runner.deepCopy();
        long id = state.nextId("live_runner");
        p.addProperty("id", id);
        p.addProperty("sign_id", 1000 + id);
        p.addProperty("game_id", gameId);
        state.collection(RUNNERS).add(p);
        return p;
    }

    /** A gift on offer: name, price (coins, as text), img. */
    /** A team running in the game (team_name, optional package_id); its id is given. */
    public static JsonObject putTeam(State state, long gameId, JsonObject team) {
        team.addProperty("id", state.nextId(TEAMS));
        team.addProperty("game_id", gameId);
        state.collection(TEAMS).add(team);
        return team;
    }

    /** A photo of the game's album (logo_name its url, width, height); its id is given. */
    public static JsonObject putPhoto(State state, long gameId, JsonObject photo) {
        photo.addProperty("id", state.nextId(PHOTOS));
        photo.addProperty("photo_id", photo.get("id").getAsLong());
        photo.addProperty("activity_id", gameId);
        state.collection(PHOTOS).add(photo);
        return photo;
    }

    public static JsonObject putGift(State state, JsonObject gift) {
        JsonObject g = gift.deepCopy();
        g.addProperty("id", state.nextId("live_gift"));
        state.collection(GIFTS).add(g);
        return g;
    }

    /** Gives the user this many coins (派币) to send gifts with. */
    public static void putCoins(State state, long userId, int coins) {
        coinsOf(state, userId).addProperty("balance", balance(state, userId) + coins);
    }

    /** The gifts sent so far, as recorded: user_id, activity_id, gift_id, player_id or team_id, price. */
    public static List<JsonObject> gifts(State state) {
        return state.collection(GIVEN);
    }

    public static int balance(State state, long userId) {
        return num(coinsOf(state, userId), "balance");
    }

    // ---- endpoints ----

    static void install(BackendServer server) {
        server.route("api/app/signup_aide_detail_data", Live::gamesInfo);
        server.route("api/app/living_status", Live::tabStatus);
        server.route("package/list3", Live::packages);
        server.route("live/route/*", Live::route);
        server.route("position/liveuserposapp3", Live::positions);
        // the icons of supply points by name rule (SupplyIconMatchRuleBean); none are held
        server.route("position/get_icon", (r, s) -> Reply.ok(new JsonArray()));
        server.route("api/v1/group/gift/list", (r, s) -> {
            JsonObject data = new JsonObject();
            JsonArray rows = new JsonArray();
            for (JsonObject g : s.collection(GIFTS)) {
                JsonObject row = g.deepCopy();
                row.addProperty("points", Integer.parseInt(str(g, "price", "0")));
                row.addProperty("status", 1);
                rows.add(row);
            }
            data.add("rows", rows);
            return both(data);
        });
        server.route("api/v1/users/account3", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject data = new JsonObject();
            data.addProperty("balance", balance(s, user.id));
            data.addProperty("realname", false);
            return both(data);
        });
        server.route("api/app/live/gift", (r, s) -> give(r, s, "player_id", "player_name"));
        server.route("api/app/live/gift_team", (r, s) -> give(r, s, "team_id", "team_name"));
        server.route("api/appchanel", (r, s) -> both(null));
        server.route("api/popularity/players_v2", Live::ranking);
        server.route("api/popularity/players_v2_single", Live::ownRank);
        server.route("api/popularity/players_like", Live::like);
        server.route("api/popularity/team_list", Live::teamRanking);
        // the album of the live room's photo tab, newest first, 21 a page
        server.route("api/sport/photo/alllists", (r, s) -> {
            List<JsonObject> photos = new ArrayList<>();
            for (JsonObject p : s.collection(PHOTOS)) {
                if (num(p, "activity_id") == r.intParam("activity_id", 0)) {
                    photos.add(0, p);
                }
            }
            int size = r.intParam("page_size", 21);
            JsonArray page = new JsonArray();
            for (int i = (r.intParam("page", 1) - 1) * size; i < photos.size() && page.size() < size; i++) {
                page.add(photos.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("data", page);
            return Reply.ok(data);
        });
        // the live room's runners by gifts, those whose name holds the search text
        server.route("api/applive/giftOfrank", (r, s) -> {
            JsonArray rows = new JsonArray();
            for (JsonObject row : ranked(s, s.user(r), r.intParam("activity_id", 0), null)) {
                if (str(row, "name", "").contains(r.param("username", ""))) {
                    rows.add(row);
                }
            }
            return both(rows);
        });
        server.route("api/team_new_v2/like", Live::teamLike);
        server.route("api/user/follow/search_player_list", Live::searchPlayers);
        server.socket(ROOM_SOCKET, (text, s) -> {
            JsonObject m = JsonParser.parseString(text).getAsJsonObject();
            if (m.has("game_id") && !m.has("type")) {
                // joining: the room greets the viewer
                JsonObject notice = new JsonObject();
                notice.addProperty("type", "notice");
                notice.addProperty("content", "欢迎来到直播间");
                return notice.toString();
            }
            return null;
        });
        // The live list of com.example.playlive reads the stream service's envelope (code 200).
        BackendServer.Handler lives = server.handler("api/app/live/index");
        if (lives != null) {
            server.route("api/app/live/index", (r, s) -> withCode(lives.handle(r, s)));
        }
    }

    private static Reply gamesInfo(Request r, State s) {
        JsonObject room = room(s, r.intParam("id", 0));
        if (room == null) {
            return both(null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", num(room, "id"));
        data.addProperty("name", str(room, "name", ""));
        data.addProperty("is_team", num(room, "is_team"));
        data.addProperty("is_sign", num(room, "is_sign") == 1);
        copy(room, data, "game_start", "game_end");
        return both(data);
    }

    private static Reply tabStatus(Request r, State s) {
        JsonObject room = room(s, r.intParam("id", 0));
        JsonObject data = new JsonObject();
        for (String key : new String[]{"app_open", "current_list_open", "current_point_open",
                "exceptional_list_open", "is_open_rank", "phototext_streaming_open"}) {
            data.addProperty(key, room == null ? 0 : num(room, key));
        }
        return both(data);
    }

    private static Reply packages(Request r, State s) {
        int gameId = r.intParam("game_id", 0);
        JsonArray list = new JsonArray();
        for (JsonObject p : s.collection(PACKAGES)) {
            if (num(p, "game_id") == gameId) {
                JsonObject item = new JsonObject();
                item.addProperty("id", num(p, "id"));
                item.addProperty("package_name", str(p, "package_name", ""));
                item.addProperty("luxianurl", p.has("route") ? r.base() + "live/route/" + num(p, "id") : null);
                list.add(item);
            }
        }
        return Reply.ok(list);
    }

    /** The route file of a group: start, end and the line with its heights. */
    private static Reply route(Request r, State s) {
        String id = r.path().substring("live/route/".length());
        for (JsonObject p : s.collection(PACKAGES)) {
            if (String.valueOf(num(p, "id")).equals(id) && p.has("route")) {
                JsonArray route = p.getAsJsonArray("route");
                JsonObject file = new JsonObject();
                file.add("qidian", route.get(0));
                file.add("zhongdian", route.get(route.size() - 1));
                JsonArray line = new JsonArray();
                JsonArray heights = new JsonArray();
                for (JsonElement point : route) {
                    JsonArray texts = new JsonArray();
                    texts.add(point.getAsJsonArray().get(0).getAsString());
                    texts.add(point.getAsJsonArray().get(1).getAsString());
                    line.add(texts);
                    // the height (metres) when the point gives one as its third number
                    heights.add(point.getAsJsonArray().size() > 2 ? point.getAsJsonArray().get(2).getAsFloat() : 0);
                }
                file.add("luxian", line);
                file.add("haibaxian", heights);
                file.add("dakadian", new JsonArray());
                return Reply.bytes("application/json; charset=utf-8", file.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        return Reply.bytes("text/plain", new byte[0]);
    }

    /** Runners of the game (and group) by the chosen kinds: 4 the first 200, 2 the first ten men, 3 the first ten women. */
    private static Reply positions(Request r, State s) {
        int gameId = r.intParam("game_id", 0);
        int packageId = r.intParam("package_id", 0);
        List<Integer> types = new ArrayList<>();
        JsonElement sent = r.json() == null ? null : r.json().getAsJsonObject().get("types");
        if (sent != null && sent.isJsonArray()) {
            sent.getAsJsonArray().forEach(t -> types.add(t.getAsInt()));
        }
        JsonArray list = new JsonArray();
        int men = 0;
        int women = 0;
        for (JsonObject p : s.collection(RUNNERS)) {
            if (num(p, "game_id") != gameId || (packageId != 0 && p.has("package_id") && num(p, "package_id") != packageId)) {
                continue;
            }
            int sex = num(p, "sex");
            boolean shown = (types.contains(4) && list.size() < 200)
                    || (types.contains(2) && sex == 1 && men < 10)
                    || (types.contains(3) && sex == 2 && women < 10);
            if (shown) {
                men += sex == 1 ? 1 : 0;
                women += sex == 2 ? 1 : 0;
                JsonObject item = p.deepCopy();
                item.addProperty("order", list.size() + 1);
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("data", list);
        data.add("sos", new JsonArray());
        return Reply.ok(data);
    }

    private static Reply give(Request r, State s, String targetKey, String nameKey) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        JsonObject gift = null;
        for (JsonObject g : s.collection(GIFTS)) {
            if (num(g, "id") == r.intParam("gift_id", 0)) {
                gift = g;
            }
        }
        if (gift == null) {
            return Reply.fail(Reply.CODE_FAILED, "礼物不存在");
        }
        int price = Integer.parseInt(str(gift, "price", "0"));
        if (balance(s, user.id) < price) {
            return Reply.fail(Reply.CODE_FAILED, "余额不足，请充值");
        }
        coinsOf(s, user.id).addProperty("balance", balance(s, user.id) - price);
        JsonObject given = new JsonObject();
        given.addProperty("user_id", user.id);
        given.addProperty("activity_id", r.intParam("activity_id", 0));
        given.addProperty("gift_id", num(gift, "id"));
        given.addProperty(targetKey, Long.parseLong(r.param(targetKey, "0")));
        given.addProperty(nameKey, r.param(nameKey, ""));
        given.addProperty("receiver_id", r.intParam("receiver_id", 0));
        given.addProperty("price", price);
        s.collection(GIVEN).add(given);
        return both("赠送成功");
    }

    /** Runners of the activity with the coins of the gifts sent to them and their likes, best first. */
    private static List<JsonObject> ranked(State s, State.Account user, int activityId, String sortBy) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : s.collection(RUNNERS)) {
            if (num(p, "game_id") != activityId) {
                continue;
            }
            int points = 0;
            for (JsonObject g : s.collection(GIVEN)) {
                if (num(g, "activity_id") == activityId && g.has("player_id") && num(g, "player_id") == num(p, "id")) {
                    points += num(g, "price");
                }
            }
            int likes = 0;
            boolean liked = false;
            for (JsonObject l : s.collection(LIKES)) {
                if (num(l, "sign_id") == num(p, "sign_id")) {
                    likes++;
                    liked |= user != null && num(l, "user_id") == user.id;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("player_id", num(p, "id"));
            row.addProperty("mine_id", p.has("user_id") ? num(p, "user_id") : num(p, "id"));
            row.addProperty("sign_id", num(p, "sign_id"));
            row.addProperty("name", str(p, "name", ""));
            row.addProperty("head_img", str(p, "head_img", ""));
            row.addProperty("points", points);
            row.addProperty("like_count", likes);
            row.addProperty("is_like", liked);
            row.addProperty("follow_status", followStatus(s, user, p));
            rows.add(row);
        }
        String key = "like".equals(sortBy) ? "like_count" : "points";
        rows.sort(Comparator.comparingInt((JsonObject o) -> num(o, key)).reversed());
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("order", i + 1);
        }
        return rows;
    }

    private static Reply ranking(Request r, State s) {
        List<JsonObject> rows = ranked(s, s.user(r), r.intParam("activity_id", 0), r.param("sort_by"));
        String name = r.param("username", "");
        int size = r.intParam("page_size", 10);
        int from = (r.intParam("page", 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (JsonObject row : rows) {
            if (str(row, "name", "").contains(name) && from-- <= 0 && page.size() < size) {
                page.add(row);
            }
        }
        return Reply.ok(page);
    }

    /** The viewer's own place when the viewer runs in the activity; null otherwise. */
    private static Reply ownRank(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        for (JsonObject row : ranked(s, user, r.intParam("activity_id", 0), r.param("sort_by"))) {
            if (num(row, "mine_id") == user.id) {
                return Reply.ok(row);
            }
        }
        return Reply.ok(null);
    }

    /** The runner's account (user_id), or the player id when the runner has none. */
    private static long account(JsonObject runner) {
        return runner.has("user_id") ? num(runner, "user_id") : num(runner, "id");
    }

    /** 1 the viewer does not follow the runner, 2 follows, 3 both follow each other. */
    private static int followStatus(State s, State.Account user, JsonObject runner) {
        if (user == null || Friends.follow(s, user.id, account(runner)) == null) {
            return 1;
        }
        return Friends.follow(s, account(runner), user.id) == null ? 2 : 3;
    }

    /**
     * The match's runners (game_id) whose name or number holds the keyword, one page (page,
     * page_size); checked 1 when the viewer follows the runner, 2 when not.
     */
    private static Reply searchPlayers(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        String keyword = r.param("keyword", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : s.collection(RUNNERS)) {
            if (num(p, "game_id") == r.intParam("game_id", 0)
                    && (str(p, "name", "").contains(keyword) || str(p, "no", "").contains(keyword))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", num(p, "id"));
                row.addProperty("to_user_id", account(p));
                row.addProperty("username", str(p, "name", ""));
                row.addProperty("no", str(p, "no", ""));
                row.addProperty("head_img", str(p, "head_img", ""));
                row.addProperty("checked", followStatus(s, user, p) == 1 ? 2 : 1);
                found.add(row);
            }
        }
        int size = r.intParam("page_size", 500);
        int page = r.intParam("page", 1);
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < found.size() && rows.size() < size; i++) {
            rows.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("data", rows);
        data.addProperty("current_page", page);
        data.addProperty("per_page", size);
        data.addProperty("total", found.size());
        data.addProperty("last_page", Math.max(1, (found.size() + size - 1) / size));
        return Reply.ok(data);
    }

    /** Likes the runner of the sign-up, or takes the like back. */
    private static Reply like(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        long signId = Long.parseLong(r.param("sign_id", "0"));
        List<JsonObject> likes = s.collection(LIKES);
        boolean removed = likes.removeIf(l -> num(l, "sign_id") == signId && num(l, "user_id") == user.id);
        if (!removed) {
            JsonObject l = new JsonObject();
            l.addProperty("sign_id", signId);
            l.addProperty("user_id", user.id);
            likes.add(l);
        }
        JsonObject data = new JsonObject();
        data.addProperty("like", !removed);
        data.addProperty("like_count", likes.stream().filter(l -> num(l, "sign_id") == signId).count());
        data.addProperty("msg", removed ? "已取消点赞" : "点赞成功");
        return Reply.ok(data);
    }

    /** The game's teams by gift points or likes, filtered by name and package, one page. */
    private static Reply teamRanking(Request r, State s) {
        State.Account user = s.user(r);
        int gameId = r.intParam("game_id", 0);
        int packageId = r.intParam("package_id", 0);
        String name = r.param("team_name", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : s.collection(TEAMS)) {
            if (num(t, "game_id") != gameId || !str(t, "team_name", "").contains(name)
                    || packageId != 0 && t.has("package_id") && num(t, "package_id") != packageId) {
                continue;
            }
            int points = 0;
            for (JsonObject g : s.collection(GIVEN)) {
                if (num(g, "activity_id") == gameId && g.has("team_id") && num(g, "team_id") == num(t, "id")) {
                    points += num(g, "price");
                }
            }
            int likes = 0;
            boolean liked = false;
            for (JsonObject l : s.collection(TEAM_LIKES)) {
                if (num(l, "team_id") == num(t, "id")) {
                    likes++;
                    liked |= user != null && num(l, "user_id") == user.id;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", num(t, "id"));
            row.addProperty("team_name", str(t, "team_name", ""));
            row.addProperty("points", points);
            row.addProperty("like_count", likes);
            row.addProperty("is_like", liked);
            rows.add(row);
        }
        String key = "like".equals(r.param("sort_by")) ? "like_count" : "points";
        rows.sort((a, b) -> Integer.compare(num(b, key), num(a, key)));
        int size = r.intParam("page_size", 10);
        int from = (r.intParam("page", 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < rows.size() && page.size() < size; i++) {
            rows.get(i).addProperty("order", i + 1);
            page.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("data", page);
        data.addProperty("total", rows.size());
        return Reply.ok(data);
    }

    /** Likes the team, or takes the like back. */
    private static Reply teamLike(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        long teamId = Long.parseLong(r.param("team_id", "0"));
        List<JsonObject> likes = s.collection(TEAM_LIKES);
        boolean removed = likes.removeIf(l -> num(l, "team_id") == teamId && num(l, "user_id") == user.id);
        if (!removed) {
            JsonObject l = new JsonObject();
            l.addProperty("team_id", teamId);
            l.addProperty("user_id", user.id);
            likes.add(l);
        }
        JsonObject data = new JsonObject();
        data.addProperty("like", !removed);
        data.addProperty("like_count", likes.stream().filter(l -> num(l, "team_id") == teamId).count());
        data.addProperty("msg", removed ? "已取消点赞" : "点赞成功");
        return both(data);
    }

    // ---- helpers ----

    private static JsonObject room(State s, long id) {
        for (JsonObject room : s.collection(ROOMS)) {
            if (num(room, "id") == id) {
                return room;
            }
        }
        return null;
    }

    private static JsonObject coinsOf(State s, long userId) {
        for (JsonObject c : s.collection(COINS)) {
            if (num(c, "user_id") == userId) {
                return c;
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("user_id", userId);
        c.addProperty("balance", 0);
        s.collection(COINS).add(c);
        return c;
    }

    /**
     * Success in both envelopes the live service is read with: the stream service's {code:200,
     * message, data} and the app's {msg:{code:0}, data}.
     */
    private static Reply both(Object data) {
        return withCode(Reply.ok(data));
    }

    private static Reply withCode(Reply reply) {
        JsonObject root = JsonParser.parseString(new String(reply.body(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject msg = root.getAsJsonObject("msg");
        if (msg != null && msg.get("code").getAsInt() == Reply.CODE_SUCCESS) {
            root.addProperty("code", 200);
            root.addProperty("message", msg.get("info").getAsString());
        }
        return Reply.bytes(reply.contentType(), BackendServer.GSON.toJson(root).getBytes(StandardCharsets.UTF_8));
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key));
            }
        }
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static String str(JsonObject o, String key, String fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }
}
