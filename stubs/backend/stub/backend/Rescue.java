// Stand-in for the app's backend: the rescue helper and staff endpoints. Runners of a match and their
// help requests (the rescuer's list and map), the helpers' reported positions, and withdrawals staff
// register by bib number, helpers starting and ending work. Everything is computed from the players and help requests put into the state.
package stub.backend;

import static stub.backend.Matches.copy;
import static stub.backend.Matches.longParam;
import static stub.backend.Matches.num;
import static stub.backend.Matches.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class Rescue {

    static final String PLAYERS = "rescue_players";
    static final String HELPS = "rescue_helps";
    static final String POSITIONS = "rescue_positions";
    static final String WITHDRAWALS = "rescue_withdrawals";
    static final String VOLUNTEERS = "rescue_volunteers";

    private Rescue() {
    }

    // ---- what tests and the start command put in ----

    /**
     * A runner of the match: name, no (bib), package_name (group), cp_name (its checkpoint), age, sex,
     * blood, mobile. Each group and checkpoint name gets an id of its own. Returns the stored record.
     */
    public static JsonObject putPlayer(State state, long gameId, JsonObject player) {
        JsonObject p = player.deepCopy();
        p.addProperty("id", state.nextId("rescue_player"));
        p.addProperty("game_id", gameId);
        p.addProperty("package_id", idOf(state, "package", gameId, str(p, "package_name")));
        p.addProperty("cp_package_id", idOf(state, "cp", gameId, str(p, "package_name") + "/" + str(p, "cp_name")));
        p.addProperty("created_at", Matches.now());
        state.collection(PLAYERS).add(p);
        return p;
    }

    /** The runner calls for help at latitude / longitude: cause, remark. Returns the stored request. */
    public static JsonObject putHelpRequest(State state, JsonObject player, double latitude, double longitude, String cause, String remark) {
        JsonObject h = new JsonObject();
        h.addProperty("id", state.nextId("rescue_help"));
        h.addProperty("sign_id", num(player, "id", 0));
        h.addProperty("game_id", num(player, "game_id", 0));
        h.addProperty("latitude", latitude);
        h.addProperty("longitude", longitude);
        h.addProperty("cause", cause);
        h.addProperty("remark", remark);
        h.addProperty("created_at", Matches.now());
        state.collection(HELPS).add(h);
        return h;
    }

    /** The user helps at the match (a volunteer sign-up); the record's id is their volunteer_id. */
    public static JsonObject putVolunteer(State state, long userId, long gameId) {
        JsonObject v = new JsonObject();
        v.addProperty("id", state.nextId("rescue_volunteer"));
        v.addProperty("user_id", userId);
        v.addProperty("game_id", gameId);
        state.collection(VOLUNTEERS).add(v);
        return v;
    }

    // ---- endpoints ----

    static void install(BackendServer server) {
        server.route("api/rescue/game_list", Rescue::games);
        server.route("api/rescue/get_rescued", Rescue::rescued);
        server.route("api/rescue/get_location", Rescue::locations);
        server.route("api/rescue/upload_location", Rescue::uploadLocation);
        server.route("api/volunteer/get_volunteer_posts", Rescue::posts);
        // a helper starting or ending work at the match (no type is sent: the next check ends an open one)
        server.route("api/volunteer/check", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject v = volunteerOf(s, user, longParam(r, "game_id"));
            if (v == null) {
                return Reply.fail(Reply.CODE_FAILED, "您不是该赛事的志愿者");
            }
            if (v.has("check_in_timestamp")) {
                v.remove("check_in_timestamp");
                v.addProperty("check_out_location", r.param("location", ""));
            } else {
                v.addProperty("check_in_timestamp", System.currentTimeMillis() / 1000);
                v.addProperty("check_in_location", r.param("location", ""));
            }
            return Reply.ok(true);
        });
        server.route("api/volunteersignup/get_game_packages", Rescue::packagesOrPlayer);
        server.route("api/volunteersignup/get_cp_packages", Rescue::checkpoints);
        server.route("api/volunteersignup/out_game", Rescue::withdraw);
        server.route("api/volunteersignup/out_game_list", Rescue::withdrawals);
    }

    /** The matches the user helps at (GameEntity of GameData), latest start first; h5_url is the match's helper page. */
    private static Reply games(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        List<JsonObject[]> all = new ArrayList<>();
        for (JsonObject v : s.collection(VOLUNTEERS)) {
            JsonObject m = Matches.find(s, num(v, "game_id", 0));
            if (num(v, "user_id", 0) == user.id && m != null) {
                all.add(new JsonObject[]{v, m});
            }
        }
        all.sort((a, b) -> String.valueOf(str(b[1], "game_start")).compareTo(String.valueOf(str(a[1], "game_start"))));
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam("page_size", 10));
        JsonArray list = new JsonArray();
        for (JsonObject[] pair : Matches.slice(all, page, size)) {
            JsonObject m = pair[1];
            JsonObject g = new JsonObject();
            g.addProperty("id", String.valueOf(Matches.id(m)));
            g.addProperty("volunteer_id", num(pair[0], "id", 0));
            copy(m, g, "name", "image");
            g.addProperty("status_name", Matches.statusText(Matches.status(m)));
            java.time.LocalDate start = Matches.date(str(m, "game_start"));
            g.addProperty("surplus_day", String.valueOf(start == null ? 0
                    : Math.max(0, java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), start))));
            g.addProperty("game_date", start == null ? "" : start.toString());
            g.addProperty("h5_url", r.base() + "web/rescue/?game_id=" + Matches.id(m) + "&volunteer_id=" + num(pair[0], "id", 0));
            list.add(g);
        }
        JsonObject data = Matches.pageInfo(all.size(), page, size);
        data.add("data", list);
        return Reply.ok(data);
    }

    /** The runners of the match who asked for help (RescuedBean), optionally by bib. */
    private static Reply rescued(Request r, State s) {
        if (s.user(r) == null) {
            return Reply.expired();
        }
        long gameId = longParam(r, "game_id");
        String no = r.param("no", "");
        JsonArray players = new JsonArray();
        for (JsonObject h : helps(s, gameId)) {
            JsonObject p = player(s, num(h, "sign_id", 0));
            if (p == null || !no.isEmpty() && !no.equals(str(p, "no"))) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", num(h, "id", 0));
            item.addProperty("game_id", gameId);
            item.addProperty("sign_id", num(p, "id", 0));
            copy(p, item, "age", "name", "no");
            item.addProperty("cause", str(h, "cause") == null ? "" : str(h, "cause"));
            item.addProperty("remark", str(h, "remark") == null ? "" : str(h, "remark"));
            item.addProperty("created_at", str(h, "created_at"));
            players.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("game_status", "1");
        data.addProperty("role", "rescue");
        data.add("players", players);
        return Reply.ok(data);
    }

    /** Where each runner who asked for help is, with the helpers near them (CallHelp). */
    private static Reply locations(Request r, State s) {
        if (s.user(r) == null) {
            return Reply.expired();
        }
        JsonArray list = new JsonArray();
        for (JsonObject h : helps(s, longParam(r, "game_id"))) {
            JsonObject p = player(s, num(h, "sign_id", 0));
            if (p == null) {
                continue;
            }
            JsonObject c = new JsonObject();
            copy(h, c, "id", "sign_id", "game_id", "cause", "remark", "created_at", "latitude", "longitude");
            copy(p, c, "name", "no", "mobile", "age", "sex", "blood");
            for (String key : new String[]{"age", "blood"}) {
                if (str(c, key) == null) c.addProperty(key, "未知");   // not on the runner's record
            }
            c.addProperty("time", str(h, "created_at"));
            JsonArray volunteers = new JsonArray();
            for (JsonObject position : s.collection(POSITIONS)) {
                JsonObject signup = volunteer(s, num(position, "volunteer_id", 0));
                if (signup != null && num(signup, "game_id", 0) != num(h, "game_id", 0)) {
                    continue;
                }
                JsonObject v = new JsonObject();
                State.Account helper = s.accounts.get(num(position, "user_id", 0));
                v.addProperty("volunteer_signup_id", num(position, "volunteer_id", 0));
                v.addProperty("volunteer_user_id", num(position, "user_id", 0));
                if (helper != null) {
                    copy(helper.profile, v, "nickname", "head_img");
                    v.add("name", v.remove("nickname"));
                    v.addProperty("mobile", helper.mobile);
                }
                copy(position, v, "time", "latitude", "longitude", "speed", "height", "electric");
                volunteers.add(v);
            }
            c.add("volunteers", volunteers);
            list.add(c);
        }
        return Reply.ok(list);
    }

    /** A helper's position; the latest one per helper is kept. */
    private static Reply uploadLocation(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        s.collection(POSITIONS).removeIf(p -> num(p, "user_id", 0) == user.id);
        JsonObject p = new JsonObject();
        p.addProperty("user_id", user.id);
        p.addProperty("volunteer_id", longParam(r, "volunteer_id"));
        p.addProperty("time", r.param("time"));
        for (String key : new String[]{"latitude", "longitude", "speed", "height", "electric"}) {
            try {
                p.addProperty(key, Double.parseDouble(r.param(key, "0")));
            } catch (NumberFormatException e) {
                p.addProperty(key, 0.0);
            }
        }
        s.collection(POSITIONS).add(p);
        return Reply.ok("success");
    }

    /** The helper and their posts (VolunteerPostBean): no posts are assigned here. */
    private static Reply posts(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        JsonObject volunteer = new JsonObject();
        volunteer.addProperty("id", user.id);
        volunteer.addProperty("name", str(user.profile, "nickname") == null ? "" : str(user.profile, "nickname"));
        volunteer.addProperty("avatar", str(user.profile, "head_img") == null ? "" : str(user.profile, "head_img"));
        JsonObject data = new JsonObject();
        data.add("volunteer", volunteer);
        data.add("posts", new JsonArray());
        // at work (checked in, not yet out) at the match asked about, or any
        JsonObject v = volunteerOf(s, user, longParam(r, "game_id"));
        boolean atWork = v != null && v.has("check_in_timestamp");
        data.addProperty("check_out", atWork);
        data.addProperty("check_in_timestamp", atWork ? v.get("check_in_timestamp").getAsLong() : 0);
        return Reply.ok(data);
    }

    /** The user's volunteer sign-up to the match (any match when gameId is 0), or null. */
    private static JsonObject volunteerOf(State s, State.Account user, long gameId) {
        for (JsonObject v : s.collection(VOLUNTEERS)) {
            if (num(v, "user_id", 0) == user.id && (gameId == 0 || num(v, "game_id", 0) == gameId)) {
                return v;
            }
        }
        return null;
    }

    /** With no: the runner of that bib (QuitMatchRecordBean.DataBean, null when none); without: the match's groups. */
    private static Reply packagesOrPlayer(Request r, State s) {
        if (s.user(r) == null) {
            return Reply.expired();
        }
        long gameId = longParam(r, "game_id");
        String no = r.param("no");
        if (no != null) {
            for (JsonObject p : s.collection(PLAYERS)) {
                if (num(p, "game_id", 0) == gameId && no.trim().equals(str(p, "no"))) {
                    return Reply.ok(record(p));
                }
            }
            return Reply.ok(null);
        }
        JsonArray list = new JsonArray();
        List<Long> seen = new ArrayList<>();
        for (JsonObject p : s.collection(PLAYERS)) {
            if (num(p, "game_id", 0) == gameId && !seen.contains(num(p, "package_id", 0))) {
                seen.add(num(p, "package_id", 0));
                JsonObject item = new JsonObject();
                item.addProperty("id", num(p, "package_id", 0));
                copy(p, item, "package_name");
                list.add(item);
            }
        }
        return Reply.ok(list);
    }

    /** The checkpoints of a group (CpBean). */
    private static Reply checkpoints(Request r, State s) {
        if (s.user(r) == null) {
            return Reply.expired();
        }
        long packageId = longParam(r, "package_id");
        JsonArray list = new JsonArray();
        List<Long> seen = new ArrayList<>();
        for (JsonObject p : s.collection(PLAYERS)) {
            if (num(p, "package_id", 0) == packageId && !seen.contains(num(p, "cp_package_id", 0))) {
                seen.add(num(p, "cp_package_id", 0));
                JsonObject item = new JsonObject();
                item.addProperty("id", num(p, "cp_package_id", 0));
                copy(p, item, "cp_name");
                list.add(item);
            }
        }
        return Reply.ok(list);
    }

    /** Staff withdraw a runner (player_id, at checkpoint cp_package_id); once only. */
    private static Reply withdraw(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        JsonObject p = player(s, longParam(r, "player_id"));
        if (p == null) {
            return Reply.fail(Reply.CODE_FAILED, "选手不存在");
        }
        for (JsonObject w : s.collection(WITHDRAWALS)) {
            if (num(w, "player_id", 0) == num(p, "id", 0)) {
                return Reply.fail(Reply.CODE_REPEATED, "该选手已退赛");
            }
        }
        JsonObject w = record(p);
        w.addProperty("game_id", num(p, "game_id", 0));
        w.addProperty("operator_id", user.id);
        w.addProperty("created_at", Matches.now());
        s.collection(WITHDRAWALS).add(w);
        return Reply.ok("success");
    }

    /** The match's withdrawals, newest first (QuitMatchRecordBean). */
    private static Reply withdrawals(Request r, State s) {
        if (s.user(r) == null) {
            return Reply.expired();
        }
        long gameId = longParam(r, "game_id");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject w : s.collection(WITHDRAWALS)) {
            if (num(w, "game_id", 0) == gameId) {
                all.add(0, w);
            }
        }
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam("page_size", 20));
        JsonArray list = new JsonArray();
        for (JsonObject w : Matches.slice(all, page, size)) {
            JsonObject item = new JsonObject();
            copy(w, item, "player_id", "cp_package_id", "package_id", "name", "no", "package_name", "cp_name");
            list.add(item);
        }
        JsonObject data = Matches.pageInfo(all.size(), page, size);
        data.add("data", list);
        return Reply.ok(data);
    }

    private static JsonObject record(JsonObject p) {
        JsonObject d = new JsonObject();
        d.addProperty("player_id", String.valueOf(num(p, "id", 0)));
        d.addProperty("package_id", String.valueOf(num(p, "package_id", 0)));
        d.addProperty("cp_package_id", String.valueOf(num(p, "cp_package_id", 0)));
        copy(p, d, "name", "no", "package_name", "cp_name");
        return d;
    }

    private static List<JsonObject> helps(State s, long gameId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : s.collection(HELPS)) {
            if (num(h, "game_id", 0) == gameId) {
                list.add(h);
            }
        }
        return list;
    }

    private static JsonObject volunteer(State s, long id) {
        for (JsonObject v : s.collection(VOLUNTEERS)) {
            if (num(v, "id", 0) == id) {
                return v;
            }
        }
        return null;
    }

    private static JsonObject player(State s, long id) {
        for (JsonObject p : s.collection(PLAYERS)) {
            if (num(p, "id", 0) == id) {
                return p;
            }
        }
        return null;
    }

    /** The same id for the same name within a match. */
    private static long idOf(State s, String kind, long gameId, String name) {
        String key = gameId + ":" + name;
        for (JsonObject n : s.collection("rescue_" + kind + "_ids")) {
            if (key.equals(str(n, "key"))) {
                return num(n, "id", 0);
            }
        }
        JsonObject n = new JsonObject();
        n.addProperty("key", key);
        n.addProperty("id", s.nextId("rescue_" + kind));
        s.collection("rescue_" + kind + "_ids").add(n);
        return num(n, "id", 0);
    }
}
