// Stand-in for the app's backend: league teams (the league page's list and renaming, searching a team,
// applying to it and the leader's answer, accepting an invitation link) and run groups (creating one,
// the user's groups, hot / same-city / searched lists, the province and city lists). Everything is
// computed from the teams, invitations, groups and areas put into the state; all empty at start.
package stub.backend;

import static stub.backend.Matches.contains;
import static stub.backend.Matches.copy;
import static stub.backend.Matches.longParam;
import static stub.backend.Matches.num;
import static stub.backend.Matches.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public final class Leagues {

    static final String TEAMS = "league_teams";
    static final String APPLIES = "league_team_applies";
    static final String RUN_GROUPS = "run_groups";
    static final String AREAS = "areas";
    static final String INVITES = "league_team_invites";

    private Leagues() {
    }

    // ---- what tests and the start command put in ----

    /**
     * A league team led by the user: name, all_num (places, default 50), province, detail_url. The
     * leader is its first member. Returns the stored record.
     */
    public static JsonObject putTeam(State state, long leaderId, JsonObject team) {
        JsonObject t = team.deepCopy();
        t.addProperty("id", state.nextId("league_team"));
        t.addProperty("user_id", leaderId);
        if (!t.has("all_num")) {
            t.addProperty("all_num", 50);
        }
        JsonArray members = new JsonArray();
        members.add(leaderId);
        t.add("members", members);
        t.addProperty("created_at", Matches.now());
        state.collection(TEAMS).add(t);
        return t;
    }

    /** An invitation link to the team (what a share or a notice carries): its secret_key. */
    public static String putInvite(State state, long teamId) {
        JsonObject invite = new JsonObject();
        String key = state.randomText("abcdefghijklmnopqrstuvwxyz0123456789", 16);
        invite.addProperty("secret_key", key);
        invite.addProperty("team_id", teamId);
        state.collection(INVITES).add(invite);
        return key;
    }

    /**
     * A run group led by the user (what the create flow stores): name, discription, address, logo,
     * poster, lat, lng, and city_code for the same-city list. Returns the stored record.
     */
    public static JsonObject putRunGroup(State state, long leaderId, JsonObject group) {
        JsonObject g = group.deepCopy();
        long id = state.nextId("run_group");
        g.addProperty("id", String.valueOf(id));
        g.addProperty("user_id", leaderId);
        JsonArray members = new JsonArray();
        members.add(leaderId);
        g.add("members", members);
        state.collection(RUN_GROUPS).add(g);
        return g;
    }

    /** A province (pid 0) or a city of the province pid: code, name. */
    public static JsonObject putArea(State state, int code, String name, int pid) {
        JsonObject a = new JsonObject();
        a.addProperty("code", code);
        a.addProperty("name", name);
        a.addProperty("pid", pid);
        state.collection(AREAS).add(a);
        return a;
    }

    // ---- endpoints ----

    static void install(BackendServer server) {
        server.route("api/league_team_v2/list", Leagues::myTeams);
        // league activities and hot matches of the league page: none are run here
        server.route("api/league_team_v2/action_list", (r, s) -> Reply.ok(new JsonArray()));
        server.route("api/league_team_v2/hot_game_list", (r, s) -> Reply.ok(new JsonArray()));
        server.route("api/league_team_v2/update_team_name", Leagues::renameTeam);
        server.route("api/league_team_v2/add_team_list", Leagues::addTeamList);
        server.route("api/league_team_v2/add_team", Leagues::addTeam);
        server.route("api/league_team_v2/apply_detail", Leagues::applyDetail);
        server.route("api/league_team_v2/deal_apply", Leagues::dealApply);
        server.route("api/league_team_v2/user_career_stat", Leagues::careerStat);
        server.route("api/league_team/invite_detail", Leagues::inviteDetail);
        server.route("api/league_team/join", Leagues::join);

        server.route("api/running_group/running_group/create_running_group_check", (r, s) ->
                s.user(r) == null ? Reply.expired() : Reply.ok(true));
        server.route("api/running_group/running_group/basic_running_group_info_check", Leagues::checkGroup);
        server.route("api/running_group/running_group/create_running_group", Leagues::createGroup);
        server.route("api/running_group/running_group/get_user_group_list", Leagues::myGroups);
        server.route("api/running_group/running_group/get_group_hot_list", (r, s) -> groupPage(r, s, g -> true));
        server.route("api/running_group/running_group/get_running_group_same_city", (r, s) ->
                groupPage(r, s, g -> r.param("city_code", "").equals(str(g, "city_code"))));
        server.route("api/running_group/running_group/get_running_group_search_list", (r, s) ->
                groupPage(r, s, g -> contains(str(g, "name"), r.param("name", ""))));
        server.route("api/running_group/running_group_user/get_user_real_info", Leagues::leaderInfo);
        // the app's own fields for the join form; none configured
        server.route("api/running_group/user_info_customize/get_running_group_user_info_customize_list", (r, s) ->
                Reply.ok(new JsonArray()));
        server.route("api/get_area", Leagues::areas);
    }

    // ---- league teams ----

    /** The teams the user is in (LeagueV2Entity); is_creater for the ones they lead. */
    private static Reply myTeams(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        JsonArray list = new JsonArray();
        for (JsonObject t : s.collection(TEAMS)) {
            if (Matches.hasId(t.getAsJsonArray("members"), user.id)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", num(t, "id", 0));
                item.addProperty("manage_id", num(t, "id", 0));
                copy(t, item, "name", "detail_url");
                item.add("url", item.remove("detail_url"));
                copy(profile(s, num(t, "user_id", 0)), item, "nickname", "head_img");
                item.addProperty("is_creater", num(t, "user_id", 0) == user.id);
                item.add("league_teams", new JsonArray());
                list.add(item);
            }
        }
        return Reply.ok(list);
    }

    /** The leader renames the team: at most 6 characters, 3 times a year. */
    private static Reply renameTeam(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        JsonObject team = team(s, longParam(r, "id"));
        if (team == null || num(team, "user_id", 0) != user.id) {
            return Reply.fail(Reply.CODE_FAILED, "只有队长可以修改战队名称");
        }
        String name = r.param("name", "").trim();
        if (name.isEmpty() || name.codePointCount(0, name.length()) > 6) {
            return Reply.fail(Reply.CODE_FAILED, "战队名称为1-6个字");
        }
        JsonArray renames = team.has("renames") ? team.getAsJsonArray("renames") : new JsonArray();
        String yearAgo = java.time.LocalDateTime.now().minusYears(1).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        int recent = 0;
        for (com.google.gson.JsonElement at : renames) {
            if (at.getAsString().compareTo(yearAgo) > 0) {
                recent++;
            }
        }
        if (recent >= 3) {
            return Reply.fail(Reply.CODE_FAILED, "联赛战队名称一年内只能修改3次");
        }
        renames.add(Matches.now());
        team.add("renames", renames);
        team.addProperty("name", name);
        return Reply.ok("修改成功");
    }

    /** Teams by name (AddTeamEntity); status 1 where the user has an application waiting. */
    private static Reply addTeamList(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        String name = r.param("name", "");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject t : s.collection(TEAMS)) {
            if (name.isEmpty() || contains(str(t, "name"), name)) {
                all.add(t);
            }
        }
        int page = Math.max(1, r.intParam("page", 1));
        int size = 10;
        JsonArray list = new JsonArray();
        for (JsonObject t : Matches.slice(all, page, size)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", num(t, "id", 0));
            item.addProperty("user_id", num(t, "user_id", 0));
            copy(t, item, "game_id", "name", "created_at");
            item.addProperty("number", String.valueOf(t.getAsJsonArray("members").size()));
            item.addProperty("is_group", "0");
            JsonObject leader = profile(s, num(t, "user_id", 0));
            copy(leader, item, "nickname", "head_img");
            item.addProperty("status", pending(s, user.id, num(t, "id", 0)) != null ? 1 : 0);
            list.add(item);
        }
        JsonObject data = Matches.pageInfo(all.size(), page, size);
        data.add("data", list);
        return Reply.ok(data);
    }

    /** The user asks to join the team; its leader gets to answer. */
    private static Reply addTeam(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        JsonObject team = team(s, longParam(r, "league_teams_manage_id"));
        if (team == null) {
            return Reply.fail(Reply.CODE_FAILED, "战队不存在");
        }
        if (Matches.hasId(team.getAsJsonArray("members"), user.id)) {
            return Reply.fail(Reply.CODE_FAILED, "您已在该战队中");
        }
        if (pending(s, user.id, num(team, "id", 0)) != null) {
            return Reply.fail(Reply.CODE_REPEATED, "已申请，请等待队长审核");
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", s.nextId("league_team_apply"));
        a.addProperty("team_id", num(team, "id", 0));
        a.addProperty("user_id", user.id);
        a.addProperty("status", 0);
        a.addProperty("created_at", Matches.now());
        s.collection(APPLIES).add(a);
        return Reply.ok("success");
    }

    /** One application (ApplyAddTeamDetailBean) as its leader or its applicant sees it. */
    private static Reply applyDetail(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        JsonObject a = apply(s, longParam(r, "team_detail_id"));
        JsonObject team = a == null ? null : team(s, num(a, "team_id", 0));
        if (team == null || (num(team, "user_id", 0) != user.id && num(a, "user_id", 0) != user.id)) {
            return Reply.fail(Reply.CODE_FAILED, "申请不存在");
        }
        long applicant = num(a, "user_id", 0);
        JsonObject profile = profile(s, applicant);
        JsonObject data = new JsonObject();
        data.addProperty("id", num(a, "id", 0));
        data.addProperty("user_id", applicant);
        copy(profile, data, "head_img", "nickname", "province", "user_talk");
        data.addProperty("title", (str(profile, "nickname") == null ? "有跑友" : str(profile, "nickname")) + "申请加入战队");
        data.addProperty("sex", num(profile, "sex", 0));
        int status = (int) num(a, "status", 0);
        data.addProperty("status", status);
        data.addProperty("status_text", status == 1 ? "已同意" : status == -1 ? "已拒绝" : "待处理");
        data.addProperty("is_manager", num(team, "user_id", 0) == user.id ? 1 : 0);
        data.addProperty("league_team_name", str(team, "name"));
        JsonObject leagueTeam = new JsonObject();
        JsonArray member = new JsonArray();
        for (com.google.gson.JsonElement id : team.getAsJsonArray("members")) {
            JsonObject m = new JsonObject();
            m.addProperty("user_id", id.getAsLong());
            copy(profile(s, id.getAsLong()), m, "nickname", "head_img");
            member.add(m);
        }
        leagueTeam.add("member", member);
        leagueTeam.addProperty("number", member.size());
        leagueTeam.addProperty("all_num", num(team, "all_num", 50));
        copy(team, leagueTeam, "detail_url");
        data.add("league_team", leagueTeam);
        return Reply.ok(data);
    }

    /** The leader agrees (1: the applicant joins) or refuses (-1) an application that waits. */
    private static Reply dealApply(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        JsonObject a = apply(s, longParam(r, "id"));
        JsonObject team = a == null ? null : team(s, num(a, "team_id", 0));
        if (team == null || num(team, "user_id", 0) != user.id) {
            return Reply.fail(Reply.CODE_FAILED, "申请不存在");
        }
        int status = r.intParam("status", 0);
        if (status != 1 && status != -1) {
            return Reply.fail(Reply.CODE_FAILED, "status 无效");
        }
        if (num(a, "status", 0) != 0) {
            return Reply.fail(Reply.CODE_FAILED, "该申请已处理");
        }
        JsonArray members = team.getAsJsonArray("members");
        if (status == 1 && members.size() >= num(team, "all_num", 50)) {
            return Reply.fail(Reply.CODE_FAILED, "战队人数已满");
        }
        a.addProperty("status", status);
        if (status == 1) {
            members.add(num(a, "user_id", 0));
        }
        return Reply.ok("success");
    }

    /** The team an invitation names (LeagueInviteDetailBean); status 1 once the user is in it. */
    private static Reply inviteDetail(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        JsonObject team = invited(s, r.param("secret_key", ""));
        if (team == null) {
            return Reply.fail(Reply.CODE_FAILED, "邀请已失效");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", num(team, "id", 0));
        copy(team, data, "name", "intro");
        data.addProperty("points", str(team, "points") == null ? "0" : str(team, "points"));
        JsonArray ids = team.getAsJsonArray("members");
        data.addProperty("status", Matches.hasId(ids, user.id) ? 1 : 0);
        data.addProperty("member_count", ids.size());
        JsonObject banner = new JsonObject();
        JsonObject leader = profile(s, num(team, "user_id", 0));
        banner.addProperty("name", str(leader, "nickname"));
        banner.addProperty("content", "邀请你加入" + str(team, "name"));
        data.add("banner", banner);
        JsonArray members = new JsonArray();
        for (com.google.gson.JsonElement id : ids) {
            JsonObject p = profile(s, id.getAsLong());
            JsonObject m = new JsonObject();
            m.addProperty("id", id.getAsLong());
            m.addProperty("user_id", id.getAsLong());
            m.addProperty("name", str(p, "nickname") == null ? "" : str(p, "nickname"));
            m.addProperty("head_img", str(p, "head_img") == null ? "" : str(p, "head_img"));
            m.addProperty("sex", num(p, "sex", 0));
            m.addProperty("is_manager", id.getAsLong() == num(team, "user_id", 0));
            m.addProperty("is_me", id.getAsLong() == user.id);
            m.addProperty("league_count", 0);
            m.addProperty("points", "0");
            members.add(m);
        }
        data.add("members", members);
        return Reply.ok(data);
    }

    /**
     * Accepting an invitation (ToJoinResultBean): status 1 joined. A member of another team is asked
     * first (status 0); with ignore_alert 1 they leave it and join.
     */
    private static Reply join(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        JsonObject team = invited(s, r.param("secret_key", ""));
        if (team == null) {
            return Reply.fail(Reply.CODE_FAILED, "邀请已失效");
        }
        JsonObject result = new JsonObject();
        JsonArray members = team.getAsJsonArray("members");
        if (Matches.hasId(members, user.id)) {
            result.addProperty("status", 1);
            result.addProperty("msg", "您已在该战队中");
            return Reply.ok(result);
        }
        JsonObject current = null;
        for (JsonObject t : s.collection(TEAMS)) {
            if (Matches.hasId(t.getAsJsonArray("members"), user.id)) {
                current = t;
            }
        }
        if (current != null && !"1".equals(r.param("ignore_alert"))) {
            result.addProperty("status", 0);
            result.addProperty("msg", "您已加入" + str(current, "name") + "，确定退出并加入" + str(team, "name") + "吗？");
            return Reply.ok(result);
        }
        if (members.size() >= num(team, "all_num", 50)) {
            return Reply.fail(Reply.CODE_FAILED, "战队人数已满");
        }
        if (current != null) {
            JsonArray left = new JsonArray();
            for (com.google.gson.JsonElement id : current.getAsJsonArray("members")) {
                if (id.getAsLong() != user.id) {
                    left.add(id);
                }
            }
            current.add("members", left);
        }
        members.add(user.id);
        result.addProperty("status", 1);
        result.addProperty("msg", "加入成功");
        return Reply.ok(result);
    }

    private static JsonObject invited(State s, String key) {
        for (JsonObject invite : s.collection(INVITES)) {
            if (key.equals(str(invite, "secret_key"))) {
                return team(s, num(invite, "team_id", 0));
            }
        }
        return null;
    }

    /** Career totals: nothing is recorded here, so none yet. */
    private static Reply careerStat(Request r, State s) {
        if (s.user(r) == null) {
            return Reply.expired();
        }
        JsonObject data = new JsonObject();
        data.addProperty("user_id", longParam(r, "user_id"));
        data.addProperty("total_distance", "0");
        data.addProperty("total_races", "0");
        return Reply.ok(data);
    }

    private static JsonObject team(State s, long id) {
        for (JsonObject t : s.collection(TEAMS)) {
            if (num(t, "id", 0) == id) {
                return t;
            }
        }
        return null;
    }

    private static JsonObject apply(State s, long id) {
        for (JsonObject a : s.collection(APPLIES)) {
            if (num(a, "id", 0) == id) {
                return a;
            }
        }
        return null;
    }

    private static JsonObject pending(State s, long userId, long teamId) {
        for (JsonObject a : s.collection(APPLIES)) {
            if (num(a, "user_id", 0) == userId && num(a, "team_id", 0) == teamId && num(a, "status", 0) == 0) {
                return a;
            }
        }
        return null;
    }

    private static JsonObject profile(State s, long userId) {
        State.Account account = s.accounts.get(userId);
        return account == null ? new JsonObject() : account.profile;
    }

    // ---- run groups ----

    /** The first step's fields: all five given, and the name not taken yet. */
    private static Reply checkGroup(Request r, State s) {
        if (s.user(r) == null) {
            return Reply.expired();
        }
        String problem = groupProblem(r, s);
        return problem == null ? Reply.ok(true) : Reply.fail(Reply.CODE_FAILED, problem);
    }

    private static String groupProblem(Request r, State s) {
        String name = r.param("name", "").trim();
        if (name.isEmpty()) {
            return "请输入跑团名称";
        }
        for (String key : new String[]{"logo", "poster", "discription", "address"}) {
            if (r.param(key, "").isEmpty()) {
                return key + " 不能为空";
            }
        }
        return groupNamed(s, name) != null ? "跑团名称已存在" : null;
    }

    /** Creates the group with the user as its leader and first member (RunGroupItemEntity). */
    private static Reply createGroup(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        String problem = groupProblem(r, s);
        if (problem != null) {
            return Reply.fail(Reply.CODE_FAILED, problem);
        }
        if (r.param("leader_name", "").isEmpty() || r.param("leader_mobile", "").isEmpty()) {
            return Reply.fail(Reply.CODE_FAILED, "请填写团长信息");
        }
        JsonObject g = new JsonObject();
        long id = s.nextId("run_group");
        g.addProperty("id", String.valueOf(id));
        g.addProperty("user_id", user.id);
        for (String key : new String[]{"logo", "poster", "name", "discription", "address", "lat", "lng",
                "leader_name", "leader_mobile", "join_info_review", "info_config", "city_code"}) {
            if (r.param(key) != null) {
                g.addProperty(key, r.param(key));
            }
        }
        g.addProperty("url", r.base() + "web/run_group/detail?id=" + id);
        JsonArray members = new JsonArray();
        members.add(user.id);
        g.add("members", members);
        s.collection(RUN_GROUPS).add(g);
        return Reply.ok(item(s, g));
    }

    /** The groups the user is in. */
    private static Reply myGroups(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        JsonArray list = new JsonArray();
        for (JsonObject g : s.collection(RUN_GROUPS)) {
            if (Matches.hasId(g.getAsJsonArray("members"), user.id)) {
                list.add(item(s, g));
            }
        }
        return Reply.ok(list);
    }

    /** A page of the groups passing the filter, most members first (FindRunGroupEntity). */
    private static Reply groupPage(Request r, State s, Predicate<JsonObject> filter) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject g : s.collection(RUN_GROUPS)) {
            if (filter.test(g)) {
                all.add(g);
            }
        }
        all.sort(Comparator.comparingInt((JsonObject g) -> g.getAsJsonArray("members").size()).reversed());
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam("page_size", 10));
        JsonArray list = new JsonArray();
        for (JsonObject g : Matches.slice(all, page, size)) {
            list.add(item(s, g));
        }
        JsonObject data = Matches.pageInfo(all.size(), page, size);
        data.add("data", list);
        return Reply.ok(data);
    }

    /** The leader's name and phone for the second step: the real name on file and the login phone. */
    private static Reply leaderInfo(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        JsonObject data = new JsonObject();
        data.addProperty("real_name", str(user.profile, "real_name"));
        data.addProperty("mobile", user.mobile);
        return Reply.ok(data);
    }

    /** ptype 1: the provinces; otherwise the cities of the province pid (PrefectureBean). */
    private static Reply areas(Request r, State s) {
        int pid = r.intParam("ptype", 1) == 1 ? 0 : r.intParam("pid", -1);
        JsonArray list = new JsonArray();
        for (JsonObject a : s.collection(AREAS)) {
            if (num(a, "pid", 0) == pid) {
                JsonObject p = new JsonObject();
                copy(a, p, "code", "name");
                p.addProperty("type", pid == 0 ? "province" : "city");
                list.add(p);
            }
        }
        return Reply.ok(list);
    }

    private static JsonObject groupNamed(State s, String name) {
        for (JsonObject g : s.collection(RUN_GROUPS)) {
            if (name.equals(str(g, "name"))) {
                return g;
            }
        }
        return null;
    }

    /** A group as the lists give it (RunGroupItemEntity). */
    private static JsonObject item(State s, JsonObject g) {
        JsonObject item = new JsonObject();
        copy(g, item, "id", "name", "discription", "address", "logo", "poster", "url");
        JsonArray members = g.getAsJsonArray("members");
        item.addProperty("running_group_user_count", String.valueOf(members.size()));
        JsonArray avatars = new JsonArray();
        for (int i = 0; i < members.size() && i < 5; i++) {
            String head = str(profile(s, members.get(i).getAsLong()), "head_img");
            if (head != null) {
                avatars.add(head);
            }
        }
        item.add("avatars", avatars);
        item.add("tags", new JsonArray());
        return item;
    }
}
