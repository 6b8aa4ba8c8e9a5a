// Stand-in for the app's backend: running. Unfinished-track check, the run tab's week, the upload
// token and object store the run files go to (FIT file, route images), a finished run's result,
// the run history (months, runs of a month, totals), an offline match's groups, CPs and results, CP punches and QR check-ins of offline matches,
// following other runners of a match, the positions a phone uploads during one, and calls for rescue. Computed from what the app sends, the
// sign-ups and the rescue causes put in; empty at start.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public final class Runs {

    static final String RUNS = "runs";
    static final String OBJECTS = "oss_objects";
    static final String PUNCHES = "cp_punches";
    static final String SCANS = "cp_scans";
    static final String FOLLOWS = "match_follows";
    static final String RESCUE_CAUSES = "rescue_causes";
    static final String HELPS = "rescue_helps";
    static final String RESULTS = "match_results";

    /** Rescue status codes: 50 waiting for a rescuer, 100 assigned, 200 rescuing, 300 done, 400 called off. */
    static final int HELP_WAITING = 50;
    static final int HELP_CALLED_OFF = 400;

    /** The bucket the upload token names; objects are put to "<bucket>/<key>" on this server. */
    static final String BUCKET = "run-files";

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Runs() {
    }

    static final String CPS = "offline_cps";

    /**
     * A CP of an offline match's group (a Live package): cp_name, latitude, longitude, pos_distance
     * (metres), cp_mileage (km from the start); in route order, the first the start, the last the
     * finish. Gets cp_id.
     */
    public static JsonObject putCp(State state, long packageId, JsonObject cp) {
        JsonObject c = cp.deepCopy();
        c.addProperty("cp_id", state.nextId("cp"));
        c.addProperty("package_id", packageId);
        state.collection(CPS).add(c);
        return c;
    }

    /** A CP punch the runner's phone made (cp_time "yyyy-MM-dd HH:mm:ss"), as api/sport/cp-log/pos records it. */
    public static JsonObject putPunch(State state, long userId, int signId, int cpId, String cpTime) {
        JsonObject punch = new JsonObject();
        punch.addProperty("user_id", userId);
        punch.addProperty("sign_id", signId);
        punch.addProperty("cp_id", cpId);
        punch.addProperty("cp_time", cpTime);
        punch.addProperty("is_surfing", 1);
        state.collection(PUNCHES).add(punch);
        return punch;
    }

    /** The sign-up with this id, or null. */
    static JsonObject signupById(State s, long id) {
        for (JsonObject signup : s.collection(Matches.SIGNUPS)) {
            if (signup.get("id").getAsLong() == id) {
                return signup;
            }
        }
        return null;
    }

    private static JsonObject packageById(State s, int id) {
        for (JsonObject p : s.collection(Live.PACKAGES)) {
            if (p.get("id").getAsInt() == id) {
                return p;
            }
        }
        return null;
    }

    private static String text(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /**
     * The CPs of the sign-up's group as the app's CpResultFinal: status 1 and when (seconds) once
     * punched; each closes (closing_time) when the match ends.
     */
    private static JsonArray cpResults(State s, JsonObject signup) {
        JsonArray list = new JsonArray();
        int signId = signup.get("id").getAsInt();
        int packageId = signup.has("package_id") ? signup.get("package_id").getAsInt() : 0;
        String closing = text(Matches.find(s, signup.get("game_id").getAsLong()), "game_end");
        for (JsonObject cp : s.collection(CPS)) {
            if (cp.get("package_id").getAsInt() != packageId) {
                continue;
            }
            JsonObject item = cp.deepCopy();
            item.remove("package_id");
            item.addProperty("id", cp.get("cp_id").getAsInt());
            item.addProperty("status", 0);
            item.addProperty("closing_time", closing);
            for (JsonObject punch : s.collection(PUNCHES)) {
                if (punch.get("sign_id").getAsInt() == signId && punch.get("cp_id").getAsInt() == cp.get("cp_id").getAsInt()) {
                    String time = punch.get("cp_time").getAsString();
                    item.addProperty("status", 1);
                    item.addProperty("when_str", time);
                    item.addProperty("when", time.isEmpty() ? 0
                            : LocalDateTime.parse(time, TIME).atZone(java.time.ZoneId.systemDefault()).toEpochSecond());
                }
            }
            list.add(item);
        }
        return list;
    }

    /** The CPs the sign-up punched (TeamListBeanItemCp: cp_name, when, status, status_label). */
    static JsonArray cpLog(State s, int signId) {
        JsonObject signup = signupById(s, signId);
        JsonArray list = new JsonArray();
        if (signup == null) {
            return list;
        }
        for (com.google.gson.JsonElement e : cpResults(s, signup)) {
            JsonObject cp = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("crf_id", String.valueOf(cp.get("id").getAsInt()));
            item.addProperty("cp_name", text(cp, "cp_name"));
            item.addProperty("when", text(cp, "when_str"));
            item.addProperty("status", String.valueOf(cp.get("status").getAsInt()));
            item.addProperty("status_label", cp.get("status").getAsInt() == 1 ? "已打卡" : "未打卡");
            list.add(item);
        }
        return list;
    }

    /** The runner's place in the group: one more than the runners of it who punched more CPs. */
    private static int orderOf(State s, JsonObject signup) {
        int order = 1;
        int punched = punchedCount(s, signup);
        for (JsonObject other : s.collection(Matches.SIGNUPS)) {
            if (other != signup && other.get("game_id").equals(signup.get("game_id"))
                    && java.util.Objects.equals(other.get("package_id"), signup.get("package_id"))
                    && punchedCount(s, other) > punched) {
                order++;
            }
        }
        return order;
    }

    private static int punchedCount(State s, JsonObject signup) {
        int count = 0;
        for (com.google.gson.JsonElement e : cpResults(s, signup)) {
            count += e.getAsJsonObject().get("status").getAsInt();
        }
        return count;
    }

    /** The sign-up's CP results (api/apps/my_cpresult?signup_id) in the app's PcClockEntity. */
    private static Reply myCpResult(Request r, State s) {
        if (s.user(r) == null) {
            return Reply.expired();
        }
        JsonObject signup = signupById(s, r.intParam("signup_id", 0));
        if (signup == null) {
            return Reply.fail(Reply.CODE_FAILED, "报名不存在");
        }
        JsonObject match = Matches.find(s, signup.get("game_id").getAsLong());
        JsonObject pack = packageById(s, signup.has("package_id") ? signup.get("package_id").getAsInt() : 0);
        JsonObject data = new JsonObject();
        data.addProperty("id", signup.get("id").getAsLong());
        data.addProperty("name", text(signup, "name"));
        data.addProperty("no", text(signup, "no"));
        data.addProperty("game_name", text(match, "name"));
        data.addProperty("package_name", text(pack, "package_name"));
        data.addProperty("package_id", pack == null ? 0 : pack.get("id").getAsInt());
        data.addProperty("order", orderOf(s, signup));
        data.add("cp_result_final", cpResults(s, signup));
        return Reply.ok(data);
    }

    /** The offline sign-up (api/app/get_offline, signup_id) in the app's OfflineEntity, its player id as playid, its CPs as cp_pos. */
    private static Reply offlineSignup(Request r, State s) {
        if (s.user(r) == null) {
            return Reply.expired();
        }
        JsonObject signup = signupById(s, r.intParam("signup_id", 0));
        if (signup == null) {
            return Reply.fail(Reply.CODE_FAILED, "报名不存在");
        }
        JsonObject match = Matches.find(s, signup.get("game_id").getAsLong());
        JsonObject pack = packageById(s, signup.has("package_id") ? signup.get("package_id").getAsInt() : 0);
        JsonObject data = new JsonObject();
        data.addProperty("id", signup.get("id").getAsLong());
        data.addProperty("playid", signup.get("id").getAsInt());
        data.addProperty("game_id", signup.get("game_id").getAsInt());
        data.addProperty("game_name", text(match, "name"));
        data.addProperty("game_end", text(match, "game_end"));
        data.addProperty("image", text(match, "image"));
        data.addProperty("cp_type", match != null && match.has("cp_type") ? match.get("cp_type").getAsInt() : 0);
        data.addProperty("name", text(signup, "name"));
        data.addProperty("no", text(signup, "no"));
        data.addProperty("pack_id", pack == null ? 0 : pack.get("id").getAsInt());
        data.addProperty("package_name", text(pack, "package_name"));
        JsonArray cps = new JsonArray();
        for (com.google.gson.JsonElement e : cpResults(s, signup)) {
            JsonObject cp = e.getAsJsonObject();
            JsonObject pos = new JsonObject();
            pos.addProperty("cpid", cp.get("cp_id").getAsInt());
            pos.addProperty("cpName", text(cp, "cp_name"));
            pos.add("latitude", cp.get("latitude"));
            pos.add("longitude", cp.get("longitude"));
            pos.add("pos_distance", cp.get("pos_distance"));
            cps.add(pos);
        }
        data.add("cp_pos", cps);
        return Reply.ok(data);
    }

    /**
     * A runner's live figures (api/apps/players_live, sign_id) in the app's FamilyHeadBean: how far
     * the last punched CP is, what is left to the finish, the CP's name and the order among the
     * group's runners by CPs punched.
     */
    private static Reply playerLive(Request r, State s) {
        if (s.user(r) == null) {
            return Reply.expired();
        }
        JsonObject signup = signupById(s, r.intParam("sign_id", 0));
        if (signup == null) {
            return Reply.fail(Reply.CODE_FAILED, "报名不存在");
        }
        JsonObject match = Matches.find(s, signup.get("game_id").getAsLong());
        double done = 0;
        double total = 0;
        String cpName = "";
        for (com.google.gson.JsonElement e : cpResults(s, signup)) {
            JsonObject cp = e.getAsJsonObject();
            double km = cp.has("cp_mileage") ? Double.parseDouble(cp.get("cp_mileage").getAsString()) : 0;
            total = Math.max(total, km);
            if (cp.get("status").getAsInt() == 1) {
                done = Math.max(done, km);
                cpName = text(cp, "cp_name");
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("name", text(signup, "name"));
        data.addProperty("game_name", text(match, "name"));
        data.addProperty("game_id", signup.get("game_id").getAsInt());
        data.addProperty("cp_name", cpName);
        data.addProperty("distance_km", done);
        data.addProperty("distance", done * 1000);
        data.addProperty("mileage", String.valueOf(total));
        data.addProperty("target_distance", total);
        data.addProperty("remain_distance", Math.round((total - done) * 100) / 100.0);
        data.addProperty("order", orderOf(s, signup));
        return Reply.ok(data);
    }

    static final String STARTS = "match_run_starts";
    static final String KILOMETRES = "match_run_kilometres";

    static final String BROADCASTS = "group_broadcasts";

    /** The organiser's broadcast to a group of an offline match (RealTimeContent: content, type); gets id and created_at. */
    public static JsonObject putBroadcast(State state, int packageId, String content) {
        JsonObject b = new JsonObject();
        b.addProperty("id", state.nextId(BROADCASTS));
        b.addProperty("package_id", packageId);
        b.addProperty("content", content);
        b.addProperty("type", 1);
        b.addProperty("created_at", LocalDateTime.now().format(TIME));
        state.collection(BROADCASTS).add(b);
        return b;
    }

    /** Keeps what the user sent (each parameter as text) in the collection; the answer is empty. */
    static Reply keep(Request r, State s, String collection) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        JsonObject record = new JsonObject();
        record.addProperty("user_id", user.id);
        for (java.util.Map.Entry<String, List<String>> e : r.allParams().entrySet()) {
            if (!e.getKey().equals("api_token")) {
                record.addProperty(e.getKey(), e.getValue().get(0));
            }
        }
        record.addProperty("created_at", LocalDateTime.now().format(TIME));
        s.collection(collection).add(record);
        return Reply.ok();
    }

    static final String TRACK = "runner_track";
    static final String GUARDS = "guard_scenes";

    /** A position the runner's phone uploaded during an offline match (latitude, longitude, speed, height); gets id. */
    public static JsonObject putTrackPoint(State state, int signupId, JsonObject point) {
        JsonObject p = point.deepCopy();
        p.addProperty("id", state.nextId("track_point"));
        p.addProperty("sign_id", signupId);
        state.collection(TRACK).add(p);
        return p;
    }

    /** The runner's family-guard share: the scene code a chat link carries to open the sign-up's tracking. */
    public static String putGuardScene(State state, int signupId) {
        JsonObject g = new JsonObject();
        String scene = "guard" + state.nextId("guard_scene");
        g.addProperty("scene", scene);
        g.addProperty("sign_id", signupId);
        state.collection(GUARDS).add(g);
        return scene;
    }

    /**
     * A family-guard link's scene (api/share_info/parse_scene: game_id, type open_protected, scene)
     * in the app's FamilyDefenceEntity; show is 1 while the match has not ended.
     */
    private static Reply parseScene(Request r, State s) {
        for (JsonObject g : s.collection(GUARDS)) {
            if (!g.get("scene").getAsString().equals(r.param("scene", ""))) {
                continue;
            }
            JsonObject signup = signupById(s, g.get("sign_id").getAsInt());
            if (signup == null || signup.get("game_id").getAsInt() != r.intParam("game_id", 0)) {
                break;
            }
            JsonObject match = Matches.find(s, signup.get("game_id").getAsLong());
            String end = text(match, "game_end");
            JsonObject data = new JsonObject();
            data.addProperty("type", r.param("type", ""));
            data.addProperty("scene", g.get("scene").getAsString());
            data.addProperty("show", end == null || end.compareTo(LocalDateTime.now().format(TIME)) > 0 ? 1 : 0);
            data.addProperty("men_id", signup.get("user_id").getAsLong());
            data.addProperty("sign_id", signup.get("id").getAsInt());
            data.addProperty("player_id", signup.get("id").getAsInt());
            data.addProperty("game_id", signup.get("game_id").getAsInt());
            data.addProperty("pack_id", signup.has("package_id") ? signup.get("package_id").getAsInt() : 0);
            data.addProperty("game_name", text(match, "name"));
            data.addProperty("name", text(signup, "name"));
            return Reply.ok(data);
        }
        return Reply.fail(Reply.CODE_FAILED, "分享已失效");
    }

    /** The runner's last uploaded position (api/player/get_player_pos, sign_id) in the app's Result. */
    private static Reply playerPos(Request r, State s) {
        JsonObject last = null;
        for (JsonObject p : s.collection(TRACK)) {
            if (p.get("sign_id").getAsInt() == r.intParam("sign_id", 0)) {
                last = p;
            }
        }
        if (last == null) {
            return Reply.fail(Reply.CODE_FAILED, "暂无定位");
        }
        JsonObject data = new JsonObject();
        data.add("latitude", last.get("latitude"));
        data.add("longitude", last.get("longitude"));
        data.addProperty("height", text(last, "height"));
        return Reply.ok(data);
    }

    /** The runner's track after last_id, at most limit points (api/player/get_player_track), each its id and data (json). */
    private static Reply playerTrack(Request r, State s) {
        JsonArray list = new JsonArray();
        int limit = r.intParam("limit", 300);
        long lastId = Long.parseLong(r.param("last_id", "0"));
        for (JsonObject p : s.collection(TRACK)) {
            if (p.get("sign_id").getAsInt() == r.intParam("sign_id", 0) && p.get("id").getAsLong() > lastId && list.size() < limit) {
                JsonObject data = p.deepCopy();
                data.remove("id");
                data.remove("sign_id");
                JsonObject item = new JsonObject();
                item.addProperty("id", p.get("id").getAsLong());
                item.addProperty("data", data.toString());
                list.add(item);
            }
        }
        return Reply.ok(list);
    }

    /** The match's state by its start and end (api/apps/games_status/<game id>): 100 to start, 200 under way, 300 over. */
    private static Reply gameStatus(Request r, State s) {
        String path = r.path();
        JsonObject match = Matches.find(s, Long.parseLong(path.substring(path.lastIndexOf('/') + 1)));
        if (match == null) {
            return Reply.fail(Reply.CODE_FAILED, "赛事不存在");
        }
        String now = LocalDateTime.now().format(TIME);
        String start = text(match, "game_start");
        String end = text(match, "game_end");
        JsonObject data = new JsonObject();
        data.addProperty("status", end != null && end.compareTo(now) < 0 ? 300 : start != null && start.compareTo(now) > 0 ? 100 : 200);
        data.addProperty("game_start", start == null ? "" : start);
        data.addProperty("game_end", end == null ? "" : end);
        return Reply.ok(data);
    }

    /** The runs the user finished, oldest first (fields as the app sent them to api/app_run/fit_finish). */
    public static List<JsonObject> runsOf(State state, long userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject run : state.collection(RUNS)) {
            if (run.get("user_id").getAsLong() == userId) {
                list.add(run);
            }
        }
        return list;
    }

    /** A reason a runner can pick when calling for help ("抽筋", "摔倒" ...), in the order put. */
    public static void putRescueCause(State state, String cause) {
        JsonObject c = new JsonObject();
        c.addProperty("name", cause);
        state.collection(RESCUE_CAUSES).add(c);
    }

    /**
     * A match result of a finished run (by its batch id): all_done (the page's title), route_img, and
     * rows of name, package_name, target, A1, A2, B1, B2, certificate.
     */
    public static JsonObject putResult(State state, long userId, String batchId, JsonObject result) {
        JsonObject r = result.deepCopy();
        r.addProperty("user_id", userId);
        r.addProperty("batch_id", batchId);
        state.collection(RESULTS).add(r);
        return r;
    }

    static void install(BackendServer server) {
        // the results page of a finished match run; not ready yet while the organiser has none
        server.route("api/app/getResultDetailList", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            for (JsonObject result : s.collection(RESULTS)) {
                if (result.get("user_id").getAsLong() == user.id && result.get("batch_id").getAsString().equals(r.param("batch_id", ""))) {
                    JsonObject data = result.deepCopy();
                    data.remove("user_id");
                    data.remove("batch_id");
                    return Reply.ok(data);
                }
            }
            return Reply.fail(Reply.CODE_FAILED, "成绩生成中");
        });
        server.route("api/rescue/cause", (r, s) -> {
            JsonArray causes = new JsonArray();
            for (JsonObject c : s.collection(RESCUE_CAUSES)) {
                causes.add(c.get("name").getAsString());
            }
            return Reply.ok(causes);
        });
        // a call for help: waits for a rescuer until the organiser assigns one or the runner calls it off
        server.route("api/rescue/call_help", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            int signId = r.intParam("sign_id", 0);
            if (signId == 0) {
                return Reply.fail(Reply.CODE_FAILED, "未报名该赛事");
            }
            JsonObject help = new JsonObject();
            help.addProperty("id", s.nextId("help"));
            help.addProperty("user_id", user.id);
            help.addProperty("sign_id", signId);
            help.addProperty("cause", r.param("cause", ""));
            help.addProperty("remark", r.param("remark", ""));
            help.addProperty("status", HELP_WAITING);
            help.addProperty("created_at", LocalDateTime.now().format(TIME));
            s.collection(HELPS).add(help);
            JsonObject data = new JsonObject();
            data.addProperty("id", help.get("id").getAsLong());
            return Reply.ok(data);
        });
        server.route("api/rescue/help", (r, s) -> {
            JsonObject latest = null;
            for (JsonObject help : s.collection(HELPS)) {
                if (help.get("sign_id").getAsInt() == r.intParam("sign_id", 0)) {
                    latest = help;
                }
            }
            // a runner who never asked (or called the last call off) has none: status -1
            JsonObject call = new JsonObject();
            call.addProperty("status", -1);
            call.addProperty("sign_id", r.intParam("sign_id", 0));
            if (latest != null && latest.get("status").getAsInt() != HELP_CALLED_OFF) {
                call = latest.deepCopy();
                call.add("help_id", latest.get("id"));
            }
            JsonObject data = new JsonObject();
            data.add("call_help", call);
            data.add("volunteers", new JsonArray());
            return Reply.ok(data);
        });
        server.route("api/rescue/call_off", (r, s) -> {
            for (JsonObject help : s.collection(HELPS)) {
                if (help.get("id").getAsInt() == r.intParam("help_id", 0) && help.get("status").getAsInt() < 300) {
                    help.addProperty("status", HELP_CALLED_OFF);
                    return Reply.ok(true);
                }
            }
            return Reply.ok(false);
        });
        // no run is left unfinished on the server: the app starts a new one
        server.route("api/apps/is_have_track", (r, s) -> {
            JsonObject pop = new JsonObject();
            pop.addProperty("is_pop_frame", 0);
            return Reply.ok(pop);
        });
        server.route("api/app/reset_run", Runs::week);
        // no watch is linked, so a phone run has no watch records to choose from
        server.route("api/app_team/runresult/get_watchrun_data", (r, s) -> Reply.ok(new JsonArray()));
        server.route("api/ali/oss/token", (r, s) -> {
            if (s.user(r) == null) {
                return Reply.expired();
            }
            // The keys are random text and the endpoint is this server itself, so the app sends
            // its files to the BUCKET route below, which never checks them. A real object store's
            // token service issues credentials that the store verifies.
            JsonObject token = new JsonObject();
            token.addProperty("accessKeyId", "STS." + s.randomText("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 16));
            token.addProperty("accessKeySecret", s.randomText("abcdefghijkmnpqrstuvwxyz23456789", 30));
            token.addProperty("securityToken", s.randomText("abcdefghijkmnpqrstuvwxyz23456789", 40));
            token.addProperty("expiration", LocalDateTime.now().plusHours(1).format(TIME));
            token.addProperty("endpoint", r.base());
            token.addProperty("bucketName", BUCKET);
            token.addProperty("region", "local");
            return Reply.ok(token);
        });
        // the object store: a put keeps the key (the app builds the file's address itself)
        server.route(BUCKET + "/*", (r, s) -> {
            // Only the object's key is recorded here; the body the app uploads is dropped. A real
            // object store keeps the uploaded bytes under that key.
            JsonObject object = new JsonObject();
            object.addProperty("key", r.path().substring(BUCKET.length() + 1));
            s.collection(OBJECTS).add(object);
            return Reply.ok();
        });
        server.route("api/app_run/fit_finish", Runs::finish);
        server.route("api/app_run/fit_finish_result", (r, s) -> {
            JsonObject run = byBatch(s, r.param("batch_id"));
            if (run == null) {
                return Reply.ok(null);
            }
            // a free run earns no medal, poster or match result: the app just closes the record
            return Reply.ok(RunExtras.finishResult(s, run));
        });
        // a CP punch of an offline match (the app decides whether the runner is at the CP)
        server.route("api/sport/cp-log/pos", Runs::punch);
        // a CP check-in by scanning the code posted at the CP
        server.route("api/sport/cp-log/scan/v2", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            int cpId = r.intParam("cp_id", 0);
            int signId = r.intParam("sign_id", 0);
            if (cpId == 0 || signId == 0) {
                return Reply.fail(Reply.CODE_FAILED, "无效的打卡码");
            }
            JsonObject scan = new JsonObject();
            scan.addProperty("user_id", user.id);
            scan.addProperty("sign_id", signId);
            scan.addProperty("cp_id", cpId);
            scan.addProperty("time", r.param("time", ""));
            scan.addProperty("is_surfing", r.intParam("is_surfing", 0));
            s.collection(SCANS).add(scan);
            return Reply.ok();
        });
        // the user's QR check-ins at the match, by sign-up (QrPointEntity with cp_log of CpLogEntity)
        server.route("api/sport/cp-log/scan", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonArray list = new JsonArray();
            for (JsonObject signup : s.collection(Matches.SIGNUPS)) {
                if (signup.get("user_id").getAsLong() != user.id || signup.get("game_id").getAsInt() != r.intParam("activity_id", 0)) {
                    continue;
                }
                JsonArray log = new JsonArray();
                for (JsonObject scan : s.collection(SCANS)) {
                    if (scan.get("sign_id").getAsInt() != signup.get("id").getAsInt()) {
                        continue;
                    }
                    JsonObject entry = new JsonObject();
                    entry.addProperty("id", scan.get("cp_id").getAsInt());
                    entry.addProperty("cp_time", text(scan, "time"));
                    entry.addProperty("game_id", signup.get("game_id").getAsInt());
                    for (JsonObject cp : s.collection(CPS)) {
                        if (cp.get("cp_id").getAsInt() == scan.get("cp_id").getAsInt()) {
                            entry.addProperty("cp_name", text(cp, "cp_name"));
                            entry.addProperty("mileage", text(cp, "cp_mileage"));
                        }
                    }
                    log.add(entry);
                }
                JsonObject item = new JsonObject();
                item.addProperty("game_name", text(Matches.find(s, signup.get("game_id").getAsLong()), "name"));
                item.addProperty("player_name", text(signup, "name"));
                item.addProperty("game_id", signup.get("game_id").getAsInt());
                item.addProperty("player_id", signup.get("id").getAsInt());
                item.addProperty("status_name", log.size() > 0 ? 1 : 0);
                item.add("cp_log", log);
                list.add(item);
            }
            return Reply.ok(list);
        });
        // the weather where the phone is: there is no weather service here, only what was put (Matches slot "weather":
        // temperature, status, msg)
        server.route("api/apps/weather", (r, s) -> {
            JsonObject weather = Matches.slot(s, "weather");
            return weather.size() == 0 ? Reply.fail(Reply.CODE_FAILED, "暂无天气数据") : Reply.ok(weather);
        });
        server.route("api/get_game_all_user", Runs::matchRunners);
        server.route("api/save_user_focus", (r, s) -> {
            if (s.user(r) == null) {
                return Reply.expired();
            }
            int signupId = r.intParam("id", 0);
            int focusId = r.intParam("focus_id", 0);
            s.collection(FOLLOWS).removeIf(f -> f.get("signup_id").getAsInt() == signupId
                    && f.get("focus_id").getAsInt() == focusId);
            if (r.intParam("type", 0) == 1) {
                JsonObject follow = new JsonObject();
                follow.addProperty("signup_id", signupId);
                follow.addProperty("focus_id", focusId);
                s.collection(FOLLOWS).add(follow);
            }
            return Reply.ok("操作成功");
        });
        // the groups of an offline match for its navigation map; the route file is the live map's
        server.route("package/list7", (r, s) -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : s.collection(Live.PACKAGES)) {
                if (p.get("game_id").getAsInt() == r.intParam("game_id", 0)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", p.get("id").getAsLong());
                    item.addProperty("gameId", p.get("game_id").getAsInt());
                    item.addProperty("package_name", p.has("package_name") ? p.get("package_name").getAsString() : "");
                    item.addProperty("qiang_at", p.has("qiang_at") ? p.get("qiang_at").getAsString() : null);
                    item.addProperty("luxianurl", p.has("route") ? r.base() + "live/route/" + p.get("id").getAsLong() : null);
                    list.add(item);
                }
            }
            return Reply.ok(list);
        });
        server.route("api/app/user/signup_run_List", Runs::months);
        server.route("api/app/user/signup_run_List/month", Runs::runsOfMonth);
        server.route("api/run/run_total", Runs::total);
        // a run taken off the user's history (type 1: delete)
        server.route("api/app/user/signup_run_List/setting", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            long id = Matches.longParam(r, "id");
            boolean removed = r.intParam("type", 1) == 1 && s.collection(RUNS).removeIf(run -> run.get("id").getAsLong() == id
                    && run.get("user_id").getAsLong() == user.id);
            return removed ? Reply.ok("删除成功") : Reply.fail(Reply.CODE_FAILED, "跑步记录不存在");
        });
        // an offline match in progress: the CPs with the runner's punches, the sign-up, the match's
        // state, a runner's live figures, position and track for the family guard (opened by a
        // chat link's scene), whether runners see the rescuers
        server.route("api/apps/my_cpresult", Runs::myCpResult);
        server.route("api/app/get_offline", Runs::offlineSignup);
        server.route("api/apps/players_live", Runs::playerLive);
        server.route("api/apps/games_status/*", Runs::gameStatus);
        server.route("api/share_info/parse_scene", Runs::parseScene);
        server.route("api/player/get_player_pos", Runs::playerPos);
        server.route("api/player/get_player_track", Runs::playerTrack);
        // the phone's positions during an offline match ({"data":[{signup_id, latitude, longitude,
        // speed, height, electric, RLID, time}, ...]}): kept as the runner's track; the answer names
        // the positions taken (RLIDS) and echoes the last one
        server.route("position/app", (r, s) -> {
            JsonElement body = r.json();
            JsonArray points = body != null && body.isJsonObject() && body.getAsJsonObject().has("data")
                    && body.getAsJsonObject().get("data").isJsonArray() ? body.getAsJsonObject().getAsJsonArray("data") : new JsonArray();
            JsonArray taken = new JsonArray();
            JsonObject last = null;
            for (JsonElement e : points) {
                JsonObject p = e.getAsJsonObject();
                // the points kept on the phone while offline carry api_token, a fresh one apiToken
                Long userId = s.tokens.get(text(p, text(p, "api_token") != null ? "api_token" : "apiToken"));
                int signId = (int) Matches.num(p, "signup_id", 0);
                JsonObject signup = signupById(s, signId);
                if (userId == null || signup == null || signup.get("user_id").getAsLong() != userId) {
                    continue;
                }
                JsonObject point = new JsonObject();
                for (String key : new String[]{"latitude", "longitude", "speed", "height", "electric", "time"}) {
                    point.addProperty(key, text(p, key));
                }
                putTrackPoint(s, signId, point);
                taken.add(text(p, "RLID"));
                last = p;
            }
            if (last == null) {
                return Reply.fail(Reply.CODE_FAILED, "无有效定位");
            }
            JsonObject request = new JsonObject();
            request.addProperty("electric", text(last, "electric"));
            request.addProperty("height", text(last, "height"));
            request.add("latitude", last.get("latitude"));
            request.add("longitude", last.get("longitude"));
            request.add("time", last.get("time"));
            JsonObject data = new JsonObject();
            data.add("RLIDS", taken);
            data.add("data", new JsonArray());
            data.add("request", request);
            return Reply.ok(data);
        });
        // the match's run started on the phone (api/run/start): kept; the answer is its batch
        server.route("api/run/start", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject signup = signupById(s, r.intParam("signup_id", 0));
            if (signup == null || signup.get("user_id").getAsLong() != user.id) {
                return Reply.fail(Reply.CODE_FAILED, "未报名该赛事");
            }
            JsonObject start = new JsonObject();
            start.addProperty("user_id", user.id);
            start.addProperty("signup_id", signup.get("id").getAsInt());
            start.addProperty("game_id", r.intParam("game_id", 0));
            start.addProperty("batch_id", r.param("batch_id", ""));
            start.addProperty("created_at", LocalDateTime.now().format(TIME));
            s.collection(STARTS).add(start);
            return Reply.ok(r.param("batch_id", ""));
        });
        // a match run's kilometre (api/run/result_data), kept as sent, and its totals (api/run/result_update), as api/run/result keeps them
        server.route("api/run/result_data", (r, s) -> keep(r, s, KILOMETRES));
        server.route("api/run/result_update", (r, s) -> server.handler("api/run/result").handle(r, s));
        // the phone's log of an offline match, and a runner the track check found not finishing
        server.route("api/apps/save_user_log", (r, s) -> keep(r, s, "user_logs"));
        server.route("api/player/get_track_un_completion", (r, s) -> {
            JsonObject signup = signupById(s, r.intParam("player_id", 0));
            if (signup == null) {
                return Reply.fail(Reply.CODE_FAILED, "选手不存在");
            }
            signup.addProperty("run_status", 4);
            return Reply.ok();
        });
        // a match without chip timing started or ended on the phone (api/apps/players_status/<sign-up>/<start|end>)
        server.route("api/apps/players_status/*", (r, s) -> {
            String[] parts = r.path().split("/");
            JsonObject signup = parts.length < 5 ? null : signupById(s, Integer.parseInt(parts[3].matches("\\d+") ? parts[3] : "0"));
            if (signup == null || s.user(r) == null || signup.get("user_id").getAsLong() != s.user(r).id) {
                return Reply.fail(Reply.CODE_FAILED, "未报名该赛事");
            }
            boolean end = "end".equals(parts[4]);
            signup.addProperty("run_status", end ? 3 : 2);
            return Reply.ok(end ? "已完赛" : "比赛中");
        });
        // the CPs of the runner's group with their punches (PcClockbean: player and results)
        server.route("api/sport/admin/result", (r, s) -> {
            JsonObject signup = signupById(s, r.intParam("sign_id", r.intParam("player_id", 0)));
            if (signup == null) {
                return Reply.fail(Reply.CODE_FAILED, "选手不存在");
            }
            JsonObject match = Matches.find(s, signup.get("game_id").getAsLong());
            JsonObject player = new JsonObject();
            player.addProperty("id", signup.get("id").getAsInt());
            player.addProperty("user_id", signup.get("user_id").getAsLong());
            player.addProperty("name", text(signup, "name"));
            player.addProperty("no", text(signup, "no"));
            player.addProperty("package_id", signup.has("package_id") ? signup.get("package_id").getAsInt() : 0);
            player.addProperty("activity_id", signup.get("game_id").getAsInt());
            player.addProperty("activity_name", text(match, "name"));
            player.addProperty("order", orderOf(s, signup));
            JsonObject data = new JsonObject();
            data.add("player", player);
            JsonArray results = cpResults(s, signup);
            for (JsonElement e : results) {   // Result reads when as the punch time's text
                JsonObject cp = e.getAsJsonObject();
                if (cp.has("when_str")) {
                    cp.add("when", cp.get("when_str"));
                }
            }
            data.add("results", results);
            return Reply.ok(data);
        });
        // the organiser's broadcasts to the runner's group, by day, newest day first (RealTimeBroadcast)
        server.route("api/app/voice/history/0217", (r, s) -> {
            JsonObject signup = signupById(s, r.intParam("sign_id", 0));
            int packageId = r.intParam("package_id", signup != null && signup.has("package_id") ? signup.get("package_id").getAsInt() : 0);
            TreeMap<String, JsonArray> days = new TreeMap<>(java.util.Comparator.reverseOrder());
            for (JsonObject b : s.collection(BROADCASTS)) {
                if (b.get("package_id").getAsInt() == packageId) {
                    days.computeIfAbsent(b.get("created_at").getAsString().substring(0, 10), k -> new JsonArray()).add(b.deepCopy());
                }
            }
            JsonArray list = new JsonArray();
            days.forEach((day, detail) -> {
                JsonObject item = new JsonObject();
                item.addProperty("title", day);
                item.add("detail", detail);
                list.add(item);
            });
            return Reply.ok(list);
        });
        // the runners the user follows in the match and when they punched the CP (MyFocusPlayers)
        server.route("api/apps/my_focus_players", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            int cpId = r.intParam("cp_id", 0);
            JsonArray list = new JsonArray();
            for (JsonObject mine : s.collection(Matches.SIGNUPS)) {
                if (mine.get("user_id").getAsLong() != user.id) {
                    continue;
                }
                for (JsonObject f : s.collection(FOLLOWS)) {
                    if (f.get("signup_id").getAsInt() != mine.get("id").getAsInt()) {
                        continue;
                    }
                    for (JsonObject other : s.collection(Matches.SIGNUPS)) {
                        if (other.get("user_id").getAsLong() != f.get("focus_id").getAsLong() || !other.get("game_id").equals(mine.get("game_id"))) {
                            continue;
                        }
                        State.Account runner = s.accounts.get(other.get("user_id").getAsLong());
                        JsonObject p = new JsonObject();
                        p.addProperty("name", text(other, "name") != null ? text(other, "name") : runner == null ? "" : Matches.str(runner.profile, "nickname"));
                        p.addProperty("head_img", runner == null ? "" : Matches.str(runner.profile, "head_img"));
                        p.addProperty("user_id", user.id);
                        p.addProperty("to_user_id", other.get("user_id").getAsLong());
                        p.addProperty("when", "");
                        for (JsonObject punch : s.collection(PUNCHES)) {
                            if (punch.get("sign_id").getAsInt() == other.get("id").getAsInt() && punch.get("cp_id").getAsInt() == cpId) {
                                p.addProperty("when", punch.get("cp_time").getAsString());
                            }
                        }
                        list.add(p);
                    }
                }
            }
            return Reply.ok(list);
        });
        server.route("position/getconfig_app", (r, s) -> {
            JsonObject match = Matches.find(s, r.intParam("game_id", 0));
            JsonObject data = new JsonObject();
            data.addProperty("player_is_show", match != null && match.has("player_is_show") ? match.get("player_is_show").getAsInt() : 0);
            return Reply.ok(data);
        });
    }

    /** Records a CP punch of an offline match (the app decides whether the runner is at the CP). */
    public static Reply punch(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        int cpId = r.intParam("cp_id", 0);
        int signId = r.intParam("sign_id", 0);
        if (cpId == 0 || signId == 0) {
            return Reply.fail(Reply.CODE_FAILED, "打卡点不存在");
        }
        for (JsonObject punch : s.collection(PUNCHES)) {
            if (punch.get("sign_id").getAsInt() == signId && punch.get("cp_id").getAsInt() == cpId) {
                return Reply.fail(Reply.CODE_REPEATED, "该打卡点已打卡");
            }
        }
        JsonObject punch = new JsonObject();
        punch.addProperty("user_id", user.id);
        punch.addProperty("sign_id", signId);
        punch.addProperty("cp_id", cpId);
        punch.addProperty("cp_time", r.param("cp_time", ""));
        punch.addProperty("is_surfing", r.intParam("is_surfing", 0));
        s.collection(PUNCHES).add(punch);
        return Reply.ok();
    }

    private static Reply finish(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        String batchId = r.param("batch_id");
        if (batchId == null || batchId.isEmpty() || r.param("fitUrl", "").isEmpty()) {
            return Reply.fail(Reply.CODE_FAILED, "运动数据不完整");
        }
        JsonObject run = byBatch(s, batchId);
        if (run == null) {
            run = new JsonObject();
            run.addProperty("id", s.nextId("run"));
            s.collection(RUNS).add(run);
        }
        run.addProperty("user_id", user.id);
        for (String key : new String[]{"batch_id", "time_used", "start_time", "end_time", "source", "fitUrl",
                "road_url", "share_road_url", "type"}) {
            run.addProperty(key, r.param(key, ""));
        }
        for (String key : new String[]{"distance", "pace", "calories", "climb", "descent"}) {
            run.addProperty(key, number(r, key));
        }
        run.addProperty("step", (int) number(r, "step"));
        run.addProperty("time", (long) number(r, "time"));
        return Reply.ok();
    }

    /**
     * The other runners signed up to the match (type 1), or the ones this sign-up follows (type 2),
     * whose name or bib holds the search text; a page of the app's FriendListBean.
     */
    private static Reply matchRunners(Request r, State s) {
        if (s.user(r) == null) {
            return Reply.expired();
        }
        long gameId = r.intParam("game_id", 0);
        int mySignup = r.intParam("id", 0);
        boolean followsOnly = r.intParam("type", 1) == 2;
        String name = r.param("name", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject signup : s.collection(Matches.SIGNUPS)) {
            if (signup.get("game_id").getAsLong() != gameId || signup.get("id").getAsInt() == mySignup) {
                continue;
            }
            State.Account runner = s.accounts.get(signup.get("user_id").getAsLong());
            String username = runner == null || !runner.profile.has("nickname") || runner.profile.get("nickname").isJsonNull()
                    ? "" : runner.profile.get("nickname").getAsString();
            String no = signup.has("no") ? signup.get("no").getAsString() : "";
            long userId = signup.get("user_id").getAsLong();
            boolean followed = s.collection(FOLLOWS).stream().anyMatch(f -> f.get("signup_id").getAsInt() == mySignup
                    && f.get("focus_id").getAsLong() == userId);
            if ((followsOnly && !followed) || (!name.isEmpty() && !username.contains(name) && !no.contains(name))) {
                continue;
            }
            JsonObject friend = new JsonObject();
            friend.addProperty("id", userId);
            friend.addProperty("no", no);
            friend.addProperty("username", username);
            friend.addProperty("checked", followed ? 1 : 2);
            found.add(friend);
        }
        int perPage = Math.max(1, r.intParam("page_size", 20));
        int page = Math.max(1, r.intParam("page", 1));
        int from = (page - 1) * perPage;
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + perPage); i++) {
            data.add(found.get(i));
        }
        int lastPage = Math.max(1, (found.size() + perPage - 1) / perPage);
        JsonObject list = new JsonObject();
        list.addProperty("current_page", page);
        list.add("data", data);
        list.addProperty("from", from + 1);
        list.addProperty("last_page", lastPage);
        list.addProperty("next_page_url", page < lastPage ? r.base() + "api/get_game_all_user?page=" + (page + 1) : null);
        list.addProperty("per_page", perPage);
        list.add("prev_page_url", null);
        list.addProperty("to", from + data.size());
        list.addProperty("total", found.size());
        return Reply.ok(list);
    }

    /** Months with runs, newest first: distance in km, count, time used. */
    private static Reply months(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        TreeMap<String, List<JsonObject>> byMonth = new TreeMap<>();
        for (JsonObject run : runsOf(s, user.id)) {
            byMonth.computeIfAbsent(month(run), k -> new ArrayList<>()).add(run);
        }
        JsonArray list = new JsonArray();
        for (String month : byMonth.descendingKeySet()) {
            double metres = 0;
            long seconds = 0;
            for (JsonObject run : byMonth.get(month)) {
                metres += run.get("distance").getAsDouble();
                seconds += run.get("time").getAsLong();
            }
            JsonObject m = new JsonObject();
            m.addProperty("month", month);
            m.addProperty("distance", metres / 1000);
            m.addProperty("count", String.valueOf(byMonth.get(month).size()));
            m.addProperty("time_used", hms(seconds));
            m.addProperty("month_txt", month);
            m.addProperty("date_m_txt", Integer.parseInt(month.substring(5)) + "月");
            m.addProperty("date_y_txt", month.substring(0, 4) + "年");
            list.add(m);
        }
        return Reply.ok(list);
    }

    private static Reply runsOfMonth(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        String month = r.param("month", "");
        JsonArray list = new JsonArray();
        List<JsonObject> newestFirst = runsOf(s, user.id);
        java.util.Collections.reverse(newestFirst);
        for (JsonObject run : newestFirst) {
            if (month.equals(month(run))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", run.get("id").getAsLong());
                item.addProperty("batch_id", run.get("batch_id").getAsString());
                item.addProperty("pace", run.get("pace").getAsDouble());
                item.addProperty("distance", run.get("distance").getAsDouble() / 1000);
                item.addProperty("time_used", run.get("time_used").getAsString());
                item.addProperty("calories", run.get("calories").getAsDouble());
                item.addProperty("date", run.get("start_time").getAsString());
                item.addProperty("road_url", run.get("road_url").getAsString());
                item.addProperty("share_road_url", run.get("share_road_url").getAsString());
                item.addProperty("type", run.get("type").getAsString());
                list.add(item);
            }
        }
        return Reply.ok(list);
    }

    private static Reply total(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        double metres = 0;
        double calories = 0;
        long seconds = 0;
        long userId = r.intParam("user_id", 0) == 0 ? user.id : r.intParam("user_id", 0);   // a personal page asks for its user
        List<JsonObject> runs = runsOf(s, userId);
        for (JsonObject run : runs) {
            metres += run.get("distance").getAsDouble();
            calories += run.get("calories").getAsDouble();
            seconds += run.get("time").getAsLong();
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", runs.size());
        data.addProperty("distance", metres / 1000);
        data.addProperty("time", seconds / 60);
        data.addProperty("calories", String.format(Locale.US, "%.1f", calories));
        if (metres > 0) {
            data.addProperty("pace", seconds / 60.0 / (metres / 1000));
        }
        data.addProperty("continuity", runs.isEmpty() ? 0 : 1);
        // 1 shown; 2 the asker blocked the user, 4 the user blocked the asker
        data.addProperty("user_black_status", Accounts.blocked(s, user.id, userId) ? 2 : Accounts.blocked(s, userId, user.id) ? 4 : 1);
        data.addProperty("user_privacy_switch", 1);
        return Reply.ok(data);
    }

    /** This week's days with a run (一 .. 日, today as 今) and the total distance in km. */
    private static Reply week(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        String[] names = {"一", "二", "三", "四", "五", "六", "日"};
        LocalDate today = LocalDate.now();
        LocalDate monday = today.minusDays(today.getDayOfWeek().getValue() - 1);
        JsonArray dates = new JsonArray();
        double metres = 0;
        for (JsonObject run : runsOf(s, user.id)) {
            metres += run.get("distance").getAsDouble();
            LocalDate day = LocalDate.parse(run.get("start_time").getAsString().substring(0, 10));
            if (!day.isBefore(monday)) {
                String name = day.equals(today) ? "今" : names[day.getDayOfWeek().getValue() - 1];
                if (!dates.contains(new com.google.gson.JsonPrimitive(name))) {
                    dates.add(name);
                }
            }
        }
        JsonObject sport = new JsonObject();
        sport.add("date", dates);
        sport.addProperty("total", String.format(Locale.US, "%.2f", metres / 1000));
        JsonObject data = new JsonObject();
        data.add("sport", sport);
        return Reply.ok(data);
    }

    private static JsonObject byBatch(State s, String batchId) {
        for (JsonObject run : s.collection(RUNS)) {
            if (run.get("batch_id").getAsString().equals(batchId)) {
                return run;
            }
        }
        return null;
    }

    private static String month(JsonObject run) {
        return run.get("start_time").getAsString().substring(0, 7);
    }

    private static double number(Request r, String key) {
        try {
            return Double.parseDouble(r.param(key, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String hms(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
