// Stand-in for the app's backend: more of running. The medals and result posters a finished match
// run earns (put by the organiser per run batch) and where the record screen goes next; the results
// of runs of offline matches and of simulated runs, and a sign-up's simulated runs; in a team match
// with shared mileage, the range a member may claim, the claim, and the team's running order; an
// online team's results per member, an offline team's members with their punched CPs; a sign-up's runs, one
// run's totals and kilometres, finishing it, its route picture and posters.
// Computed from what the app sends and what tests put in; empty at start.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class RunExtras {

    static final String MEDALS = "run_medals";
    static final String POSTERS = "run_posters";
    static final String RESULTS = "run_results";

    private static final java.time.format.DateTimeFormatter TIME = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private RunExtras() {
    }

    /**
     * A medal the run of this batch earned: signup_id, medal_img, package_name, name, certificate,
     * and share_img (the picture the medal's share screen shows).
     */
    public static JsonObject putMedal(State state, long userId, String batchId, JsonObject medal) {
        JsonObject m = medal.deepCopy();
        m.addProperty("user_id", userId);
        m.addProperty("batch_id", batchId);
        state.collection(MEDALS).add(m);
        return m;
    }

    /** A result poster of the run of this batch: share_poster_url, name, package_name, game_name, time_used, team_info. */
    public static JsonObject putPoster(State state, long userId, String batchId, JsonObject poster) {
        JsonObject p = poster.deepCopy();
        p.addProperty("user_id", userId);
        p.addProperty("batch_id", batchId);
        state.collection(POSTERS).add(p);
        return p;
    }

    /**
     * What the record screen opens after a finished run: its posters first, then its medals
     * (route "MedalImg"); a run with neither just closes the record.
     */
    static JsonObject finishResult(State s, JsonObject run) {
        JsonObject result = new JsonObject();
        result.addProperty("cheat", false);
        result.addProperty("is_check_cheat", false);
        long userId = run.get("user_id").getAsLong();
        String batchId = run.get("batch_id").getAsString();
        JsonArray posters = mine(s, POSTERS, userId, batchId);
        if (!posters.isEmpty()) {
            result.add("poster", posters);
        }
        if (!mine(s, MEDALS, userId, batchId).isEmpty()) {
            result.addProperty("route", "MedalImg");
        }
        return result;
    }

    private static double number(JsonObject o, String key) {
        try {
            return o.has(key) ? Double.parseDouble(o.get(key).getAsString()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonArray mine(State s, String collection, long userId, String batchId) {
        JsonArray list = new JsonArray();
        for (JsonObject item : s.collection(collection)) {
            if (item.get("user_id").getAsLong() == userId && item.get("batch_id").getAsString().equals(batchId)) {
                JsonObject copy = item.deepCopy();
                copy.remove("user_id");
                copy.remove("batch_id");
                list.add(copy);
            }
        }
        return list;
    }

    /**
     * A run result as a run of a sign-up sends it to api/run/result (type "simulator_run" for a
     * simulated run): batch_id, distance, pace, calories, step, climb, time, start_time, end_time ...
     */
    public static JsonObject putRunResult(State state, long userId, int signupId, JsonObject result) {
        JsonObject run = result.deepCopy();
        run.addProperty("user_id", userId);
        run.addProperty("signup_id", signupId);
        if (!run.has("created_at")) {
            run.addProperty("created_at", java.time.LocalDateTime.now().format(TIME));
        }
        state.collection(RESULTS).add(run);
        return run;
    }

    /**
     * A run the user finished earlier, as api/app_run/fit_finish keeps it: batch_id, distance (m),
     * calories, time (s), start_time ("yyyy-MM-dd HH:mm:ss") ...
     */
    public static JsonObject putFinishedRun(State state, long userId, JsonObject run) {
        JsonObject r = run.deepCopy();
        r.addProperty("id", state.nextId("run"));
        r.addProperty("user_id", userId);
        state.collection(Runs.RUNS).add(r);
        return r;
    }

    /** The team's members, in their running order, with their state (TeamListBeanItem); withCps adds each one's punched CPs. */
    private static JsonArray teamResults(State s, JsonObject team, boolean withCps) {
        JsonArray list = new JsonArray();
        JsonArray members = team.getAsJsonArray("members");
        for (int i = 0; i < members.size(); i++) {
            JsonObject m = members.get(i).getAsJsonObject();
            State.Account runner = s.accounts.get(m.get("user_id").getAsLong());
            boolean done = m.has("runstatus") && m.get("runstatus").getAsInt() == 300;
            long seconds = (long) number(m, "time");
            double km = number(m, "distance");
            JsonObject item = new JsonObject();
            item.addProperty("team_name", team.get("team_name").getAsString());
            item.addProperty("p_id", String.valueOf(m.get("signup_id").getAsLong()));
            item.addProperty("p_name", runner != null && runner.profile.has("nickname") ? runner.profile.get("nickname").getAsString() : "");
            item.addProperty("p_no", String.format(java.util.Locale.US, "%02d", i + 1));
            item.addProperty("sortValue", String.valueOf(i + 1));
            item.addProperty("p_status", done ? 300 : 0);
            item.addProperty("status_label", done ? "已完成" : "未完成");
            item.addProperty("p_result_jing", done ? Runs.hms(seconds) : "--");
            item.addProperty("peisu", done && km > 0 ? String.format(java.util.Locale.US, "%d'%02d\"", (long) (seconds / km) / 60, (long) (seconds / km) % 60) : "--");
            item.add("results", withCps ? Runs.cpLog(s, m.get("signup_id").getAsInt()) : new JsonArray());
            list.add(item);
        }
        return list;
    }

    /** The team match team (Leagues.putMatchTeam) with this id, or the one this sign-up runs in. */
    private static JsonObject matchTeam(State s, long teamId, long signupId) {
        for (JsonObject t : s.collection(Leagues.MATCH_TEAMS)) {
            if (t.get("team_id").getAsLong() == teamId) {
                return t;
            }
            for (com.google.gson.JsonElement m : t.getAsJsonArray("members")) {
                if (teamId == 0 && m.getAsJsonObject().get("signup_id").getAsLong() == signupId) {
                    return t;
                }
            }
        }
        return null;
    }

    private static JsonObject member(JsonObject team, long signupId) {
        for (com.google.gson.JsonElement m : team.getAsJsonArray("members")) {
            if (m.getAsJsonObject().get("signup_id").getAsLong() == signupId) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** Kilometres of the team's target no member has claimed yet. */
    private static int surplus(JsonObject team) {
        double claimed = 0;
        for (com.google.gson.JsonElement m : team.getAsJsonArray("members")) {
            claimed += number(m.getAsJsonObject(), "aim_total");
        }
        return (int) Math.max(0, team.get("aim_total").getAsDouble() - claimed);
    }

    /** The range a member may claim: the team's limit_min / limit_max (default 1 km and all that is left), at most what is left. */
    private static int[] range(JsonObject team) {
        int left = surplus(team);
        int min = team.has("limit_min") ? team.get("limit_min").getAsInt() : 1;
        int max = Math.min(left, team.has("limit_max") ? team.get("limit_max").getAsInt() : left);
        return new int[]{min, max, left};
    }

    static void install(BackendServer server) {
        server.route("api/app/team/range", (r, s) -> {
            if (s.user(r) == null) {
                return Reply.expired();
            }
            JsonObject team = matchTeam(s, 0, r.intParam("signup_id", 0));
            if (team == null) {
                return Reply.fail(Reply.CODE_FAILED, "您不在该赛事的队伍中");
            }
            int[] range = range(team);
            JsonObject data = new JsonObject();
            data.addProperty("team_id", team.get("team_id").getAsLong());
            data.addProperty("aim_total", team.get("aim_total").getAsInt());
            data.addProperty("limit_min", range[0]);
            data.addProperty("limit_max", range[1]);
            data.addProperty("aim_surplus", range[2]);
            return Reply.ok(data);
        });
        server.route("api/app/team/receive", (r, s) -> {
            if (s.user(r) == null) {
                return Reply.expired();
            }
            JsonObject team = matchTeam(s, r.intParam("team_id", 0), r.intParam("signup_id", 0));
            JsonObject member = team == null ? null : member(team, r.intParam("signup_id", 0));
            if (member == null) {
                return Reply.fail(Reply.CODE_FAILED, "您不在该队伍中");
            }
            if (number(member, "aim_total") > 0) {
                return Reply.fail(Reply.CODE_REPEATED, "已领取里程");
            }
            int km = r.intParam("aim_total", 0);
            int[] range = range(team);
            if (km < range[0] || km > range[1]) {
                return Reply.fail(Reply.CODE_FAILED, "领取里程超出范围");
            }
            member.addProperty("aim_total", String.format(java.util.Locale.US, "%.2f", (double) km));
            return Reply.ok();
        });
        // an online team's members in running order with their results (TeamListBeanItem)
        server.route("api/app/getTeamResultList", (r, s) -> {
            if (s.user(r) == null) {
                return Reply.expired();
            }
            JsonObject team = matchTeam(s, r.intParam("team_id", 0), -1);
            return Reply.ok(team == null ? new JsonArray() : teamResults(s, team, false));
        });
        // a match run's route picture (road_img): served as a file and kept on the run; the answer is what the
        // record screen opens next (SaveRoadEntity), as for a finished run
        server.route("api/app/uploadRoadImg", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            String batchId = r.param("batch_id", "");
            if (batchId.isEmpty()) {
                return Reply.fail(Reply.CODE_FAILED, "运动数据不完整");
            }
            java.util.List<Request.Part> files = r.files("road_img");
            if (!files.isEmpty()) {
                String name = "road-" + batchId + ".png";
                Wallet.putFile(s, name, files.get(0).contentType, files.get(0).bytes);
                for (JsonObject run : s.collection(RESULTS)) {
                    if (batchId.equals(Matches.str(run, "batch_id"))) {
                        run.addProperty("road_url", r.base() + "files/" + name);
                    }
                }
            }
            JsonObject run = new JsonObject();
            run.addProperty("user_id", user.id);
            run.addProperty("batch_id", batchId);
            return Reply.ok(finishResult(s, run));
        });
        // the result posters of a run (PosterEntity), and the first as the PK poster's background
        server.route("api/app/getPosterImg", (r, s) -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : s.collection(POSTERS)) {
                if (r.param("batch_id", "").equals(Matches.str(p, "batch_id"))) {
                    JsonObject item = p.deepCopy();
                    item.remove("user_id");
                    item.remove("batch_id");
                    list.add(item);
                }
            }
            return Reply.ok(list);
        });
        server.route("api/apprun/activity/get_activity_img", (r, s) -> {
            for (JsonObject p : s.collection(POSTERS)) {
                if (r.param("batch_id", "").equals(Matches.str(p, "batch_id"))) {
                    return Reply.ok(Matches.str(p, "share_poster_url"));
                }
            }
            return Reply.fail(Reply.CODE_FAILED, "暂无海报");
        });
        // an offline team's members with the CPs each punched (TeamListBeanItem with results)
        server.route("api/sport/team/result", (r, s) -> {
            if (s.user(r) == null) {
                return Reply.expired();
            }
            JsonObject team = matchTeam(s, r.intParam("team_id", 0), r.intParam("sign_id", 0));
            return Reply.ok(team == null ? new JsonArray() : teamResults(s, team, true));
        });
        // the relay's running order before the start: current lists the members' sign-up ids in the new order
        server.route("api/app/team/sort", (r, s) -> {
            if (s.user(r) == null) {
                return Reply.expired();
            }
            JsonObject team = matchTeam(s, r.intParam("team_id", 0), -1);
            if (team == null) {
                return Reply.fail(Reply.CODE_FAILED, "队伍不存在");
            }
            JsonArray order = com.google.gson.JsonParser.parseString(r.param("current", "[]")).getAsJsonArray();
            JsonArray members = new JsonArray();
            for (com.google.gson.JsonElement id : order) {
                JsonObject m = member(team, id.getAsLong());
                if (m != null && !members.contains(m)) {
                    members.add(m);
                }
            }
            if (members.size() != team.getAsJsonArray("members").size()) {
                return Reply.fail(Reply.CODE_FAILED, "排序与队员不符");
            }
            team.add("members", members);
            return Reply.ok();
        });
        server.route("api/run/result", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            if (r.param("batch_id", "").isEmpty()) {
                return Reply.fail(Reply.CODE_FAILED, "运动数据不完整");
            }
            JsonObject result = new JsonObject();
            for (String key : new String[]{"game_id", "batch_id", "distance", "pace", "calories", "step", "step_frequency",
                    "step_json", "altitude_json", "climb", "time", "start_time", "end_time", "type"}) {
                result.addProperty(key, r.param(key, ""));
            }
            putRunResult(s, user.id, r.intParam("signup_id", 0), result);
            return Reply.ok();
        });
        // an online run's raw positions, uploaded every few minutes (batch_id, location_json): kept
        server.route("api/app/app_location", (r, s) -> {
            if (r.param("batch_id", "").isEmpty()) {
                return Reply.fail(Reply.CODE_FAILED, "运动数据不完整");
            }
            Runs.keep(r, s, "run_locations");
            return Reply.ok("success");
        });
        // a sign-up's clock-ins: its runs, each day's, with how many were made and how many are left
        // of the match's limit_max_num (PunchInRecordBean)
        server.route("api/app/user/clockList", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonArray list = new JsonArray();
            long gameId = 0;
            for (JsonObject run : s.collection(RESULTS)) {
                if (run.get("user_id").getAsLong() == user.id && run.get("signup_id").getAsInt() == r.intParam("signup_id", 0)) {
                    JsonObject day = new JsonObject();
                    day.add("created_at", run.get("created_at"));
                    day.addProperty("distance", number(run, "distance"));
                    long seconds = (long) number(run, "time");
                    day.addProperty("time_used", Runs.hms(seconds));
                    day.addProperty("step", (int) number(run, "step"));
                    day.addProperty("pace", Matches.str(run, "pace"));
                    list.add(day);
                    gameId = Matches.num(run, "game_id", 0);
                }
            }
            JsonObject match = Matches.find(s, gameId);
            JsonObject data = new JsonObject();
            data.add("data", list);
            data.addProperty("used", list.size());
            data.addProperty("surplus", Math.max(0, (match == null ? 0 : Matches.num(match, "limit_max_num", 0)) - list.size()));
            return Reply.ok(data);
        });
        // one sign-up's match as the older start page reads it (MatchInfoBean)
        server.route("api/app/signup_match_info", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject signup = Runs.signupById(s, r.intParam("signup_id", 0));
            if (signup == null || signup.get("user_id").getAsLong() != user.id) {
                return Reply.fail(Reply.CODE_FAILED, "未报名该赛事");
            }
            JsonObject m = Matches.find(s, signup.get("game_id").getAsLong());
            JsonObject data = new JsonObject();
            data.addProperty("game_id", signup.get("game_id").getAsInt());
            data.addProperty("game_name", m == null ? "" : Matches.str(m, "name"));
            data.addProperty("game_start", m == null ? "" : Matches.str(m, "game_start"));
            data.addProperty("game_end", m == null ? "" : Matches.str(m, "game_end"));
            data.addProperty("image", m == null ? "" : Matches.str(m, "image"));
            data.addProperty("line_type", m != null && Matches.num(m, "game_type", Matches.OFFLINE) == Matches.OFFLINE ? 2 : 1);
            data.addProperty("name", Matches.str(signup, "name"));
            data.addProperty("no", Matches.str(signup, "no"));
            data.addProperty("pack_id", Matches.num(signup, "package_id", 0));
            data.addProperty("package_name", Matches.str(signup, "package_name"));
            return Reply.ok(data);
        });
        // the runs of a sign-up (RunRecordBean), one run's totals (RunRecordAllBean) and its kilometres, a page at a time
        server.route("api/run/record", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonArray list = new JsonArray();
            for (JsonObject run : s.collection(RESULTS)) {
                if (run.get("user_id").getAsLong() == user.id && run.get("signup_id").getAsInt() == r.intParam("signup_id", 0)) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"game_id", "signup_id", "user_id", "batch_id", "distance", "created_at"}) {
                        item.add(key, run.get(key));
                    }
                    long seconds = Matches.num(run, "time", 0);
                    item.addProperty("time_used", Runs.hms(seconds));
                    list.add(item);
                }
            }
            return Reply.ok(list);
        });
        server.route("api/run/app_run_all", (r, s) -> {
            if (s.user(r) == null) {
                return Reply.expired();
            }
            for (JsonObject run : s.collection(RESULTS)) {
                if (r.param("batch_id", "").equals(Matches.str(run, "batch_id"))) {
                    return Reply.ok(run.deepCopy());
                }
            }
            return Reply.fail(Reply.CODE_FAILED, "跑步记录不存在");
        });
        server.route("api/run/record_run_per_km", (r, s) -> {
            if (s.user(r) == null) {
                return Reply.expired();
            }
            java.util.List<JsonObject> kms = new java.util.ArrayList<>();
            for (JsonObject km : s.collection(Runs.KILOMETRES)) {
                if (r.param("batch_id", "").equals(Matches.str(km, "batch_id"))) {
                    kms.add(km);
                }
            }
            JsonObject data = Matches.page(r, kms, "page_size", 10);
            return Reply.ok(data);
        });
        // the match run ended (status 300 finished): the sign-up's run status
        server.route("api/run/finish", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject signup = Runs.signupById(s, r.intParam("signup_id", 0));
            if (signup == null || signup.get("user_id").getAsLong() != user.id) {
                return Reply.fail(Reply.CODE_FAILED, "未报名该赛事");
            }
            signup.addProperty("run_status", r.intParam("status", 300) == 300 ? 3 : 4);
            return Reply.ok();
        });
        // the simulated runs of a sign-up, newest first, in the fields of the app's SimulateRecordEntity
        server.route("api/app/getSimulatorRunRecord", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            java.util.List<JsonObject> list = new java.util.ArrayList<>();
            for (JsonObject run : s.collection(RESULTS)) {
                if (run.get("user_id").getAsLong() == user.id && run.get("signup_id").getAsInt() == r.intParam("signup_id", 0)
                        && "simulator_run".equals(run.get("type").getAsString())) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"batch_id", "calories", "climb", "descent", "step_json", "altitude_json", "time", "created_at"}) {
                        item.add(key, run.has(key) ? run.get(key) : null);
                    }
                    double distance = number(run, "distance");
                    long seconds = (long) number(run, "time");
                    item.addProperty("distance", distance);
                    item.addProperty("pace", distance > 0 ? seconds / 60.0 / (distance / 1000) : 0);
                    item.addProperty("step", (int) number(run, "step"));
                    item.addProperty("time_used", Runs.hms(seconds));
                    list.add(0, item);
                }
            }
            return Reply.ok(BackendServer.GSON.toJsonTree(list));
        });
        server.route("api/app/getMedalImgList", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonArray medals = mine(s, MEDALS, user.id, r.param("batch_id", ""));
            for (int i = 0; i < medals.size(); i++) {
                medals.get(i).getAsJsonObject().remove("share_img");
            }
            return Reply.ok(medals);
        });
        // the picture to share of the medal of a sign-up
        server.route("api/app/getShareMedalImg", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            for (JsonObject medal : s.collection(MEDALS)) {
                if (medal.get("user_id").getAsLong() == user.id && medal.get("signup_id").getAsInt() == r.intParam("signup_id", 0)) {
                    return Reply.ok(medal.get("share_img").getAsString());
                }
            }
            return Reply.fail(Reply.CODE_FAILED, "奖牌不存在");
        });
    }
}
