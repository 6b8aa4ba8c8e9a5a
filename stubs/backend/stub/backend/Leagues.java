// Stand-in for the app's backend: league teams (the league page's list and renaming, searching a team,
// applying to it and the leader's answer, accepting an invitation link, and the older team pages: members,
// editing, leaving, removing, deleting, moving to another team, its chat) and run groups (creating one,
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
    static final String PLAY_DESC = "league_play_desc";
    static final String GROUP_MESSAGES = "run_group_messages";
    static final String MATCH_TEAMS = "match_teams";

    private Leagues() {
    }

    // ---- what tests and the start command put in ----

    /**
     * A league team led by the user: name, all_num (places, default 50), province, detail_url, icon,
     * href_text and href_url (the rules link of its invitation page),
     * and zones (the league zones it plays in: league_team_id, name, url) with contributions (points
     * its members brought there: league_team_id, user_id, game_name, team_points). The leader is its
     * first member. Returns the stored record.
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
     * poster, lat, lng, city_code for the same-city list, and chat_groups (its members' chat groups:
     * group_id, name, avatar). Returns the stored record.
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

    /** The league's rules as the team list's title button shows them (PlayDescBean): title, content. */
    public static void putPlayDesc(State state, String title, String content) {
        JsonObject d = new JsonObject();
        d.addProperty("title", title);
        d.addProperty("content", content);
        state.collection(PLAY_DESC).clear();
        state.collection(PLAY_DESC).add(d);
    }

    /**
     * A message of the run group for its members: type 1 a notice, 2 an activity; title, content, url.
     * Returns the stored record.
     */
    public static JsonObject putRunGroupMessage(State state, String groupId, int type, JsonObject message) {
        JsonObject m = message.deepCopy();
        m.addProperty("id", String.valueOf(state.nextId("run_group_message")));
        m.addProperty("running_group_id", groupId);
        m.addProperty("type", type);
        m.addProperty("source_type", type == 1 ? 0 : 1);
        m.addProperty("status", 1);
        m.addProperty("time", Matches.now());
        m.add("read_by", new JsonArray());
        state.collection(GROUP_MESSAGES).add(m);
        return m;
    }

    /**
     * A team of a team match: game_id, team_name, team_type (1 relay, 2 all at once), race_type
     * (1 shared mileage), aim_total, start_time / end_time ("yyyy-MM-dd HH:mm:ss"), and members in
     * running order: signup_id, user_id, aim_total, runstatus (0 not run, 300 done) and, once run,
     * time (seconds), distance (km), climb (m). Returns the record.
     */
    public static JsonObject putMatchTeam(State state, JsonObject team) {
        JsonObject t = team.deepCopy();
        t.addProperty("team_id", state.nextId("match_team"));
        state.collection(MATCH_TEAMS).add(t);
        return t;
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
        // the rules: the latest put in, none (null data) before
        server.route("api/league_team_v2/play_desc", (r, s) -> s.collection(PLAY_DESC).isEmpty()
                ? Reply.ok() : Reply.ok(s.collection(PLAY_DESC).get(0).deepCopy()));
        server.route("api/league_team_v2/apply_detail", Leagues::applyDetail);
        server.route("api/league_team_v2/deal_apply", Leagues::dealApply);
        server.route("api/league_team_v2/user_career_stat", Leagues::careerStat);
        server.route("api/league_team/invite_detail", Leagues::inviteDetail);
        server.route("api/league_team_v2/team_manage_info", Leagues::teamManageInfo);
        server.route("api/league_team_v2/itra_contribution_tabs", Leagues::contributionTabs);
        server.route("api/league_team_v2/itra_contribution_list", Leagues::contributionList);
        server.route("api/league_team/join", Leagues::join);
        // the older league team pages: my teams, all teams to apply to, applying, a team's members and
        // its zone points, editing, leaving, removing a member, deleting it, moving to another team,
        // its chat group; a change that takes a member off a team asks first (ignore_alert 0: status 2 asks)
        server.route("api/league_team/list", Leagues::myTeamsV1);
        server.route("api/league_team/apply_list", Leagues::teamsToApply);
        server.route("api/league_team/apply", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject team = team(s, longParam(r, "id"));
            if (team == null) {
                return Reply.fail(Reply.CODE_FAILED, "战队不存在");
            }
            if (Matches.hasId(team.getAsJsonArray("members"), user.id) || pending(s, user.id, num(team, "id", 0)) != null) {
                return Reply.fail(Reply.CODE_REPEATED, "已申请，请等待队长审核");
            }
            putApply(s, user.id, num(team, "id", 0));
            return Reply.ok("申请成功");
        });
        server.route("api/league_team/member_list", Leagues::membersV1);
        server.route("api/league_team/team_points_detail", (r, s) -> {
            JsonObject team = team(s, longParam(r, "league_team_id"));
            return team == null ? Reply.fail(Reply.CODE_FAILED, "战队不存在") : Reply.ok(standings(s, team));
        });
        server.route("api/league_team/view", (r, s) -> {
            JsonObject team = team(s, longParam(r, "id"));
            if (team == null) {
                return Reply.fail(Reply.CODE_FAILED, "战队不存在");
            }
            JsonObject data = new JsonObject();
            copy(team, data, "name", "intro");
            data.addProperty("name_disabled", false);
            return Reply.ok(data);
        });
        server.route("api/league_team/edit", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject team = team(s, longParam(r, "id"));
            if (team == null || num(team, "user_id", 0) != user.id) {
                return Reply.fail(Reply.CODE_FAILED, "只有队长可以编辑战队");
            }
            if (r.param("name", "").isBlank()) {
                return Reply.fail(Reply.CODE_FAILED, "请输入战队名称");
            }
            team.addProperty("name", r.param("name").trim());
            team.addProperty("intro", r.param("intro", ""));
            return Reply.ok("保存成功");
        });
        server.route("api/league_team/quit", (r, s) -> leave(r, s, false));
        server.route("api/league_team/remove_member", (r, s) -> leave(r, s, true));
        server.route("api/league_team/delete", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject team = team(s, longParam(r, "id"));
            if (team == null || num(team, "user_id", 0) != user.id) {
                return statusMsg(0, "只有队长可以解散战队");
            }
            if (r.intParam("ignore_alert", 1) == 0) {
                return statusMsg(2, "解散后不可恢复");
            }
            s.collection(TEAMS).remove(team);
            return statusMsg(1, "已解散");
        });
        server.route("api/league_team/switch_league_team", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject target = team(s, longParam(r, "new_league_team_id"));
            if (target == null) {
                return statusMsg(0, "战队不存在");
            }
            if (r.intParam("ignore_alert", 1) == 0) {
                return statusMsg(2, "将退出当前战队，加入" + str(target, "name"));
            }
            for (JsonObject t : s.collection(TEAMS)) {
                JsonArray members = t.getAsJsonArray("members");
                for (int i = members.size() - 1; i >= 0; i--) {
                    if (members.get(i).getAsLong() == user.id && num(t, "user_id", 0) != user.id) {
                        members.remove(i);
                    }
                }
            }
            if (!Matches.hasId(target.getAsJsonArray("members"), user.id)) {
                target.getAsJsonArray("members").add(user.id);
            }
            return statusMsg(1, "已代表" + str(target, "name"));
        });
        // the leader deletes the team (the league page's v2 team card)
        server.route("api/league_team_v2/delete_team", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject team = team(s, longParam(r, "id"));
            if (team == null || num(team, "user_id", 0) != user.id) {
                return Reply.fail(Reply.CODE_FAILED, "只有队长可以删除战队");
            }
            s.collection(TEAMS).remove(team);
            return Reply.ok("删除成功");
        });
        // "join now" of a league zone: a member of a team playing there runs (1); others are sent to join a team (3)
        server.route("api/league_team_v2/join_now_button", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            long zoneId = longParam(r, "league_zone_id");
            String url = "";
            for (JsonObject t : s.collection(TEAMS)) {
                for (com.google.gson.JsonElement z : array(t, "zones")) {
                    if (num(z.getAsJsonObject(), "league_team_id", 0) == zoneId) {
                        if (Matches.hasId(t.getAsJsonArray("members"), user.id)) {
                            JsonObject data = new JsonObject();
                            data.addProperty("status", 1);
                            return Reply.ok(data);
                        }
                        url = str(z.getAsJsonObject(), "url");
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", 3);
            data.addProperty("content", "加入参赛战队后即可参加联赛");
            data.addProperty("btn", "去加入");
            data.addProperty("url", url);
            return Reply.ok(data);
        });
        // the leader's friends who are not in the team yet, to invite (InviteMemberListBean), and inviting one
        server.route("api/league_team/invite_list", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject team = team(s, longParam(r, "id"));
            if (team == null) {
                return Reply.fail(Reply.CODE_FAILED, "战队不存在");
            }
            List<JsonObject> found = new ArrayList<>();
            for (State.Account friend : s.accounts.values()) {
                if (friend.id == user.id || Matches.hasId(team.getAsJsonArray("members"), friend.id) || !Friends.mutual(s, user.id, friend.id)
                        || !contains(str(friend.profile, "nickname"), r.param("name", ""))) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("user_id", friend.id);
                item.addProperty("nickname", str(friend.profile, "nickname"));
                item.addProperty("head_img", str(friend.profile, "head_img"));
                item.addProperty("user_talk", str(friend.profile, "remark"));
                item.addProperty("sex", num(friend.profile, "sex", 0));
                found.add(item);
            }
            JsonObject data = Matches.page(r, found, "pageSize", 20);
            JsonObject share = new JsonObject();
            share.addProperty("title", "邀请你加入" + str(team, "name"));
            share.addProperty("desc", str(team, "intro"));
            share.addProperty("imgUrl", str(team, "icon"));
            share.addProperty("link", r.base() + "web/liansai?team_id=" + num(team, "id", 0));
            data.add("wx_share_info", share);
            return Reply.ok(data);
        });
        server.route("api/league_team/app_invite", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject team = team(s, longParam(r, "id"));
            State.Account invited = s.accounts.get(longParam(r, "user_id"));
            if (team == null || invited == null) {
                return Reply.fail(Reply.CODE_FAILED, "战队或队员不存在");
            }
            if (Matches.hasId(team.getAsJsonArray("members"), invited.id)) {
                return Reply.fail(Reply.CODE_REPEATED, "该队员已在战队中");
            }
            String key = putInvite(s, num(team, "id", 0));
            s.collection(INVITES).get(s.collection(INVITES).size() - 1).addProperty("user_id", invited.id);
            return Reply.ok(key);
        });
        server.route("api/league_team/entry_im_group", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject team = team(s, longParam(r, "id"));
            if (team == null || !Matches.hasId(team.getAsJsonArray("members"), user.id)) {
                return Reply.fail(Reply.CODE_FAILED, "您不在该战队中");
            }
            JsonObject data = new JsonObject();
            data.addProperty("chat_type", 1);
            data.addProperty("group_id", "league_team_" + num(team, "id", 0));
            data.addProperty("user_id", user.id);
            return Reply.ok(data);
        });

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
        server.route("api/running_group/running_group/running_group_management", Leagues::manageInfo);
        server.route("api/running_group/running_group/update_running_group", Leagues::updateGroup);
        // the group's details for editing (CreateRunGroupInfo), and a share of the group counted for it
        server.route("api/running_group/running_group/get_running_group_info_detail", (r, s) -> {
            if (s.user(r) == null) {
                return Reply.expired();
            }
            JsonObject g = group(s, r.param("running_group_id", ""));
            if (g == null) {
                return Reply.fail(Reply.CODE_FAILED, "跑团不存在");
            }
            JsonObject data = new JsonObject();
            copy(g, data, "id", "logo", "poster", "name", "discription", "address", "lat", "lng");
            State.Account leader = s.accounts.get(num(g, "user_id", 0));
            data.addProperty("leader_name", leader == null ? "" : str(leader.profile, "real_name"));
            data.addProperty("leader_mobile", leader == null ? "" : leader.mobile);
            data.addProperty("join_info_review", num(g, "join_info_review", 0));
            data.add("info_config", array(g, "info_config"));
            return Reply.ok(data);
        });
        server.route("api/running_group/running_group_point/add_running_group_share_point", (r, s) -> {
            if (s.user(r) == null) {
                return Reply.expired();
            }
            JsonObject g = group(s, r.param("running_group_id", ""));
            if (g == null) {
                return Reply.fail(Reply.CODE_FAILED, "跑团不存在");
            }
            g.addProperty("share_points", num(g, "share_points", 0) + 1);
            return Reply.ok(num(g, "share_points", 0));
        });
        server.route("api/running_group/running_group/dissolve_running_group", Leagues::dissolveGroup);
        server.route("api/running_group/running_group/exit_running_group", Leagues::exitGroup);
        server.route("api/running_group/running_group/get_running_group_user_info_config", Leagues::infoConfig);
        server.route("api/running_group/running_group/set_running_group_user_info_config", Leagues::setInfoConfig);
        server.route("api/running_group/running_group_message/list", Leagues::groupMessages);
        server.route("api/running_group/running_group_message/read", Leagues::readGroupMessage);
        server.route("api/running_group/running_group/get_running_group_button_list", Leagues::groupButtons);
        server.route("api/app/team/list", Leagues::matchTeam);
        server.route("api/app/team/getResults", Leagues::teamResults);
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
                item.add("league_teams", standings(s, t));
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

    /** Teams by name (AddTeamEntity), newest first; status 1 where the user has an application waiting. */
    private static Reply addTeamList(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        String name = r.param("name", "");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject t : s.collection(TEAMS)) {
            if (name.isEmpty() || contains(str(t, "name"), name)) {
                all.add(0, t);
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
        putApply(s, user.id, num(team, "id", 0));
        return Reply.ok("success");
    }

    /** The user's application to the team, waiting for its leader (status 0). */
    private static void putApply(State s, long userId, long teamId) {
        JsonObject a = new JsonObject();
        a.addProperty("id", s.nextId("league_team_apply"));
        a.addProperty("team_id", teamId);
        a.addProperty("user_id", userId);
        a.addProperty("status", 0);
        a.addProperty("created_at", Matches.now());
        s.collection(APPLIES).add(a);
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
        copy(team, banner, "href_text", "href_url");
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

    private static Reply statusMsg(int status, String msg) {
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        data.addProperty("msg", msg);
        return Reply.ok(data);
    }

    /** The team's points over all its zones. */
    private static String points(JsonObject team) {
        double points = 0;
        for (com.google.gson.JsonElement c : array(team, "contributions")) {
            points += c.getAsJsonObject().get("team_points").getAsDouble();
        }
        return String.format("%.2f", points);
    }

    /** A member as the member lists show them (MemberEntity / MoreFriendDataEntity). */
    private static JsonObject member(State s, JsonObject team, long userId, State.Account me) {
        JsonObject p = profile(s, userId);
        JsonObject m = new JsonObject();
        m.addProperty("id", userId);
        m.addProperty("user_id", userId);
        m.addProperty("name", str(p, "nickname") == null ? "" : str(p, "nickname"));
        m.addProperty("head_img", str(p, "head_img") == null ? "" : str(p, "head_img"));
        m.addProperty("sex", num(p, "sex", 0));
        m.addProperty("is_manager", num(team, "user_id", 0) == userId);
        m.addProperty("is_me", me != null && me.id == userId);
        m.addProperty("can_remove", me != null && num(team, "user_id", 0) == me.id && me.id != userId);
        double points = 0;
        for (com.google.gson.JsonElement c : array(team, "contributions")) {
            if (num(c.getAsJsonObject(), "user_id", 0) == userId) {
                points += c.getAsJsonObject().get("team_points").getAsDouble();
            }
        }
        m.addProperty("points", String.format("%.2f", points));
        int teams = 0;
        for (JsonObject t : s.collection(TEAMS)) {
            if (Matches.hasId(t.getAsJsonArray("members"), userId)) {
                teams++;
            }
        }
        m.addProperty("league_count", teams);
        return m;
    }

    private static Reply myTeamsV1(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject t : s.collection(TEAMS)) {
            if (Matches.hasId(t.getAsJsonArray("members"), user.id)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", num(t, "id", 0));
                copy(t, item, "name", "intro");
                item.addProperty("user_id", num(t, "user_id", 0));
                item.addProperty("is_here", true);
                item.addProperty("is_manager", num(t, "user_id", 0) == user.id);
                item.addProperty("can_del", num(t, "user_id", 0) == user.id);
                item.addProperty("can_im", true);
                item.addProperty("member_count", t.getAsJsonArray("members").size());
                item.addProperty("points", points(t));
                JsonArray members = new JsonArray();
                for (com.google.gson.JsonElement id : t.getAsJsonArray("members")) {
                    members.add(member(s, t, id.getAsLong(), user));
                }
                item.add("members", members);
                mine.add(item);
            }
        }
        JsonObject data = Matches.page(r, mine, "pageSize", 10);
        JsonObject banner = new JsonObject();
        if (!mine.isEmpty()) {
            JsonObject first = team(s, num(mine.get(0), "id", 0));
            copy(first, banner, "intro", "href_text", "href_url");
            banner.add("img", first.get("icon"));
        }
        data.add("banner", banner);
        data.addProperty("league_zone_name", "");
        return Reply.ok(data);
    }

    private static Reply teamsToApply(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : s.collection(TEAMS)) {
            if (contains(str(t, "name"), r.param("name", ""))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", num(t, "id", 0));
                copy(t, item, "name", "intro");
                item.addProperty("member_count", t.getAsJsonArray("members").size());
                item.addProperty("points", points(t));
                item.addProperty("status", Matches.hasId(t.getAsJsonArray("members"), user.id) ? 2
                        : pending(s, user.id, num(t, "id", 0)) != null ? 1 : 0);
                found.add(item);
            }
        }
        JsonObject data = Matches.page(r, found, "pageSize", 10);
        return Reply.ok(data);
    }

    private static Reply membersV1(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        JsonObject team = team(s, longParam(r, "id"));
        if (team == null) {
            return Reply.fail(Reply.CODE_FAILED, "战队不存在");
        }
        List<JsonObject> found = new ArrayList<>();
        for (com.google.gson.JsonElement id : team.getAsJsonArray("members")) {
            JsonObject m = member(s, team, id.getAsLong(), user);
            if (contains(str(m, "name"), r.param("name", ""))) {
                found.add(m);
            }
        }
        JsonObject data = Matches.page(r, found, "pageSize", 10);
        return Reply.ok(data);
    }

    /** A member leaves the team (quit: id is the team) or the leader removes one (id is the member's user id). */
    private static Reply leave(Request r, State s, boolean byLeader) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        long id = longParam(r, "id");
        for (JsonObject t : s.collection(TEAMS)) {
            long leaving = byLeader ? id : user.id;
            boolean mine = byLeader ? num(t, "user_id", 0) == user.id && Matches.hasId(t.getAsJsonArray("members"), id)
                    : num(t, "id", 0) == id && Matches.hasId(t.getAsJsonArray("members"), user.id);
            if (!mine) {
                continue;
            }
            if (num(t, "user_id", 0) == leaving) {
                return statusMsg(0, "队长不能退出战队");
            }
            if (r.intParam("ignore_alert", 1) == 0) {
                return statusMsg(2, byLeader ? "移除成员后不可恢复" : "退出后不可恢复");
            }
            JsonArray members = t.getAsJsonArray("members");
            for (int i = members.size() - 1; i >= 0; i--) {
                if (members.get(i).getAsLong() == leaving) {
                    members.remove(i);
                }
            }
            return statusMsg(1, byLeader ? "已移除" : "已退出");
        }
        return statusMsg(0, byLeader ? "只有队长可以移除成员" : "您不在该战队中");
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
        // what sharing the group carries (ShareData), with the poster's card
        JsonObject share = new JsonObject();
        copy(g, share, "url");
        share.addProperty("title", "邀请你加入跑团：" + str(g, "name"));
        share.addProperty("imageUrl", str(g, "logo"));
        JsonObject card = new JsonObject();
        copy(item, card, "logo", "address", "name", "discription", "running_group_user_count");
        card.addProperty("qrcode_url", str(g, "url"));
        share.add("card_info", card);
        item.add("share", share);
        return item;
    }

    // ---- run group management ----

    private static JsonObject group(State s, String id) {
        for (JsonObject g : s.collection(RUN_GROUPS)) {
            if (String.valueOf(id).equals(str(g, "id"))) {
                return g;
            }
        }
        return null;
    }

    /** What the manage screen shows (RunGroupManageInfo): the leader flag, review switch, its pages. */
    private static Reply manageInfo(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        JsonObject g = group(s, r.param("running_group_id", ""));
        if (g == null || !Matches.hasId(g.getAsJsonArray("members"), user.id)) {
            return Reply.fail(Reply.CODE_FAILED, "跑团不存在");
        }
        String id = str(g, "id");
        JsonObject data = new JsonObject();
        data.addProperty("is_leader", num(g, "user_id", 0) == user.id ? 1 : 0);
        data.addProperty("is_admin", num(g, "user_id", 0) == user.id ? 1 : 0);
        data.addProperty("join_info_review", "1".equals(str(g, "join_info_review")) ? 1 : 0);
        data.addProperty("user_review", 0);
        data.addProperty("runGroupNotic", r.base() + "web/run_group/notice?id=" + id);
        data.addProperty("runGroupMsg", r.base() + "web/run_group/message?id=" + id);
        data.addProperty("runGroupPersonManage", r.base() + "web/run_group/members?id=" + id);
        data.addProperty("runGroupJoinManage", r.base() + "web/run_group/apply?id=" + id);
        return Reply.ok(data);
    }

    /** The leader changes the group (keyed by id): the join review switch or its info fields. */
    private static Reply updateGroup(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        JsonObject g = group(s, r.param("id", ""));
        if (g == null || num(g, "user_id", 0) != user.id) {
            return Reply.fail(Reply.CODE_FAILED, "只有团长可以修改跑团");
        }
        for (String key : new String[]{"join_info_review", "logo", "poster", "name", "discription", "address", "lat", "lng"}) {
            if (r.param(key) != null) {
                g.addProperty(key, r.param(key));
            }
        }
        return Reply.ok(true);
    }

    /** The leader dissolves the group: it is gone. */
    private static Reply dissolveGroup(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        JsonObject g = group(s, r.param("running_group_id", ""));
        if (g == null || num(g, "user_id", 0) != user.id) {
            return Reply.fail(Reply.CODE_FAILED, "只有团长可以解散跑团");
        }
        s.collection(RUN_GROUPS).remove(g);
        return Reply.ok(true);
    }

    /** A member leaves the group; its leader dissolves it instead. */
    private static Reply exitGroup(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        JsonObject g = group(s, r.param("running_group_id", ""));
        if (g == null || !Matches.hasId(g.getAsJsonArray("members"), user.id)) {
            return Reply.fail(Reply.CODE_FAILED, "您不在该跑团中");
        }
        if (num(g, "user_id", 0) == user.id) {
            return Reply.fail(Reply.CODE_FAILED, "团长不能退出跑团");
        }
        JsonArray members = g.getAsJsonArray("members");
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).getAsLong() == user.id) {
                members.remove(i);
                break;
            }
        }
        return Reply.ok(true);
    }

    /** The member-info items the group asks for (RunGroupCustomSetInfo list), as created or last set. */
    private static Reply infoConfig(Request r, State s) {
        if (s.user(r) == null) {
            return Reply.expired();
        }
        JsonObject g = group(s, r.param("running_group_id", ""));
        if (g == null) {
            return Reply.fail(Reply.CODE_FAILED, "跑团不存在");
        }
        String config = str(g, "info_config");
        return Reply.ok(config == null || config.isEmpty() ? new JsonArray()
                : com.google.gson.JsonParser.parseString(config).getAsJsonArray());
    }

    private static Reply setInfoConfig(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        JsonObject g = group(s, r.param("running_group_id", ""));
        if (g == null || num(g, "user_id", 0) != user.id) {
            return Reply.fail(Reply.CODE_FAILED, "只有团长可以设置");
        }
        g.addProperty("info_config", r.param("info_config", "[]"));
        return Reply.ok(true);
    }

    /** A page of the group's messages, newest first (RunGroupMessageEntity); type 0 all of them. */
    private static Reply groupMessages(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        String groupId = r.param("running_group_id", "");
        int type = r.intParam("type", 0);
        JsonObject g = group(s, groupId);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject m : s.collection(GROUP_MESSAGES)) {
            if (groupId.equals(str(m, "running_group_id")) && (type == 0 || num(m, "type", 0) == type)) {
                all.add(0, m);
            }
        }
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam("page_size", 20));
        JsonArray list = new JsonArray();
        for (JsonObject m : Matches.slice(all, page, size)) {
            JsonObject item = new JsonObject();
            copy(m, item, "id", "running_group_id", "source_type", "status", "title", "content", "url", "time");
            item.addProperty("source_name", g == null ? null : str(g, "name"));
            item.addProperty("is_read", Matches.hasId(m.getAsJsonArray("read_by"), user.id) ? 1 : 0);
            list.add(item);
        }
        JsonObject data = Matches.pageInfo(all.size(), page, size);
        data.add("data", list);
        return Reply.ok(data);
    }

    /** The user has read the message; id 0: all messages. */
    private static Reply readGroupMessage(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        String id = r.param("running_group_message_id", "0");
        for (JsonObject m : s.collection(GROUP_MESSAGES)) {
            if (("0".equals(id) || id.equals(str(m, "id"))) && !Matches.hasId(m.getAsJsonArray("read_by"), user.id)) {
                m.getAsJsonArray("read_by").add(user.id);
            }
        }
        return Reply.ok(true);
    }

    /**
     * The bottom buttons of a group's page for its members (RunGroupDetailBtn): its chat and the run
     * with the member count, and the group's chat groups. None for others.
     */
    private static Reply groupButtons(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        JsonObject g = group(s, r.param("running_group_id", ""));
        JsonObject data = new JsonObject();
        JsonArray buttons = new JsonArray();
        JsonArray groups = new JsonArray();
        if (g != null && Matches.hasId(g.getAsJsonArray("members"), user.id)) {
            JsonObject chat = new JsonObject();
            chat.addProperty("title", "跑团群聊");
            buttons.add(chat);
            JsonObject run = new JsonObject();
            run.addProperty("title", "一起跑");
            JsonObject label = new JsonObject();
            String count = String.valueOf(g.getAsJsonArray("members").size());
            label.addProperty("text", count + "名团员");
            label.addProperty("key_text", count);
            label.addProperty("key_text_color", "#FF2A4D");
            run.add("label", label);
            buttons.add(run);
            if (g.has("chat_groups")) {
                groups = g.getAsJsonArray("chat_groups").deepCopy();
            }
        }
        data.add("buttons", buttons);
        data.add("groups", groups);
        return Reply.ok(data);
    }

    // ---- team matches ----

    private static JsonObject teamOf(State s, State.Account user, Request r) {
        long signup = longParam(r, "signup_id");
        for (JsonObject t : s.collection(MATCH_TEAMS)) {
            for (com.google.gson.JsonElement m : t.getAsJsonArray("members")) {
                if (num(m.getAsJsonObject(), "signup_id", 0) == signup && num(m.getAsJsonObject(), "user_id", 0) == user.id
                        && num(t, "game_id", 0) == longParam(r, "game_id")) {
                    return t;
                }
            }
        }
        return null;
    }

    private static double dbl(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsDouble() : 0;
    }

    /**
     * The team's results (TeamAchievementBean): its total time, distance and climb, average pace
     * (minutes a km), the fastest member's time and pace, the highest climb; and each member's run.
     */
    private static Reply teamResults(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        JsonObject t = teamOf(s, user, r);
        if (t == null) {
            return Reply.fail(Reply.CODE_FAILED, "您不在该赛事的队伍中");
        }
        long time = 0;
        long minTime = Long.MAX_VALUE;
        double distance = 0;
        double climb = 0;
        double maxClimb = 0;
        double minPace = Double.MAX_VALUE;
        JsonArray list = new JsonArray();
        JsonArray members = t.getAsJsonArray("members");
        for (int i = 0; i < members.size(); i++) {
            JsonObject m = members.get(i).getAsJsonObject();
            long used = num(m, "time", 0);
            double km = dbl(m, "distance");
            time += used;
            distance += km;
            climb += dbl(m, "climb");
            maxClimb = Math.max(maxClimb, dbl(m, "climb"));
            if (used > 0) {
                minTime = Math.min(minTime, used);
            }
            if (km > 0) {
                minPace = Math.min(minPace, used / 60.0 / km);
            }
            JsonObject item = new JsonObject();
            item.addProperty("signup_id", num(m, "signup_id", 0));
            JsonObject profile = profile(s, num(m, "user_id", 0));
            item.addProperty("name", str(profile, "nickname"));
            copy(profile, item, "head_img");
            item.addProperty("no", String.format("%02d", i + 1));
            item.addProperty("time", String.valueOf(used));
            item.addProperty("distance", String.format("%.2f", km));
            item.addProperty("pace", km > 0 ? String.format("%.2f", used / 60.0 / km) : "0");
            item.addProperty("climb", String.format("%.2f", dbl(m, "climb")));
            item.addProperty("status", num(m, "runstatus", 0));
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("time", time);
        result.addProperty("distance", String.format("%.2f", distance));
        result.addProperty("avg_pace", distance > 0 ? time / 60.0 / distance : 0);
        result.addProperty("climb", climb);
        result.addProperty("mintime", minTime == Long.MAX_VALUE ? 0 : minTime);
        result.addProperty("minpaces", minPace == Double.MAX_VALUE ? "0" : String.format("%.2f", minPace));
        result.addProperty("minclimb", String.format("%.2f", maxClimb));
        result.addProperty("team_type_name", num(t, "team_type", 1) == 1 ? "接力赛" : "团队赛");
        result.addProperty("race_type_name", num(t, "race_type", 0) == 1 ? "（分配里程）" : "");
        JsonObject data = new JsonObject();
        data.add("result", result);
        data.add("data", list);
        return Reply.ok(data);
    }

    private static long secondsUntil(String time) {
        return java.time.Duration.between(java.time.LocalDateTime.now(), java.time.LocalDateTime.parse(time,
                java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))).getSeconds();
    }

    /**
     * The team of the user's signup to the match (TeamInfoBean): the countdowns, and the members in
     * order; in a relay only the first one not done runs (myrun), otherwise each runs their own.
     */
    private static Reply matchTeam(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        long signup = longParam(r, "signup_id");
        for (JsonObject t : s.collection(MATCH_TEAMS)) {
            JsonArray members = t.getAsJsonArray("members");
            boolean mine = false;
            for (com.google.gson.JsonElement m : members) {
                mine |= num(m.getAsJsonObject(), "signup_id", 0) == signup
                        && num(m.getAsJsonObject(), "user_id", 0) == user.id;
            }
            if (!mine || num(t, "game_id", 0) != longParam(r, "game_id")) {
                continue;
            }
            boolean relay = num(t, "team_type", 1) == 1;
            JsonObject data = new JsonObject();
            copy(t, data, "team_id", "team_name", "team_type", "race_type", "aim_total");
            data.addProperty("team_type_name", relay ? "接力赛" : "团队赛");
            data.addProperty("race_type_name", num(t, "race_type", 0) == 1 ? "（分配里程）" : "");
            data.addProperty("difference_start", Math.max(0, secondsUntil(str(t, "start_time"))));
            data.addProperty("difference_end", Math.max(0, secondsUntil(str(t, "end_time"))));
            data.addProperty("allow_receive", false);
            data.addProperty("size", members.size());
            JsonArray team = new JsonArray();
            boolean runnerFound = false;
            for (int i = 0; i < members.size(); i++) {
                JsonObject m = members.get(i).getAsJsonObject();
                long status = num(m, "runstatus", 0);
                boolean runs = relay ? !runnerFound && status != 300 : num(m, "signup_id", 0) == signup;
                runnerFound |= relay && status != 300;
                JsonObject item = new JsonObject();
                item.addProperty("id", num(m, "signup_id", 0));
                item.addProperty("signup_id", num(m, "signup_id", 0));
                item.addProperty("user_id", String.valueOf(num(m, "user_id", 0)));
                JsonObject profile = profile(s, num(m, "user_id", 0));
                item.addProperty("name", str(profile, "nickname"));
                copy(profile, item, "head_img");
                item.addProperty("no", String.format("%02d", i + 1));
                item.addProperty("sort", i + 1);
                item.addProperty("aim_total", m.has("aim_total") ? str(m, "aim_total") : "0.00");
                item.addProperty("runstatus", status);
                item.addProperty("runstatus_txt", status == 300 ? "已完成" : runs ? "比赛中" : "等待接力");
                item.addProperty("myrun", runs);
                item.addProperty("allow_receive", false);
                team.add(item);
            }
            data.add("team", team);
            return Reply.ok(data);
        }
        return Reply.fail(Reply.CODE_FAILED, "您不在该赛事的队伍中");
    }

    // ---- a league team's zones and contributions ----

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** The points the team's members brought to one zone. */
    private static double zonePoints(JsonObject team, long leagueTeamId) {
        double points = 0;
        for (com.google.gson.JsonElement c : array(team, "contributions")) {
            if (num(c.getAsJsonObject(), "league_team_id", 0) == leagueTeamId) {
                points += c.getAsJsonObject().get("team_points").getAsDouble();
            }
        }
        return points;
    }

    /** The team's place in each of its zones (LeagueTeamsEntity): points, and rank among the zone's teams. */
    private static JsonArray standings(State s, JsonObject team) {
        JsonArray list = new JsonArray();
        for (com.google.gson.JsonElement z : array(team, "zones")) {
            JsonObject zone = z.getAsJsonObject();
            String name = str(zone, "name");
            double points = zonePoints(team, num(zone, "league_team_id", 0));
            int rank = 1;
            for (JsonObject other : s.collection(TEAMS)) {
                for (com.google.gson.JsonElement oz : array(other, "zones")) {
                    if (other != team && name.equals(str(oz.getAsJsonObject(), "name"))
                            && zonePoints(other, num(oz.getAsJsonObject(), "league_team_id", 0)) > points) {
                        rank++;
                    }
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("league_zone_name", name);
            item.addProperty("points", String.format("%.2f", points));
            item.addProperty("rank", rank);
            copy(zone, item, "url");
            list.add(item);
        }
        return list;
    }

    /** The team as its management card shows it (LeagueTeamManageEntity); for its members. */
    private static Reply teamManageInfo(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        JsonObject team = team(s, longParam(r, "id"));
        if (team == null || !Matches.hasId(team.getAsJsonArray("members"), user.id)) {
            return Reply.fail(Reply.CODE_FAILED, "战队不存在");
        }
        double total = 0;
        for (com.google.gson.JsonElement z : array(team, "zones")) {
            total += zonePoints(team, num(z.getAsJsonObject(), "league_team_id", 0));
        }
        long leader = num(team, "user_id", 0);
        JsonObject data = new JsonObject();
        data.addProperty("league_team_name", str(team, "name"));
        copy(team, data, "icon", "detail_url");
        data.addProperty("number", team.getAsJsonArray("members").size());
        data.addProperty("all_num", num(team, "all_num", 50));
        data.addProperty("is_creater", leader == user.id ? 1 : 0);
        data.addProperty("total_score", String.format("%.2f", total));
        data.addProperty("leader_user_id", leader);
        data.addProperty("leader_name", str(profile(s, leader), "real_name"));
        data.addProperty("leader_nick_name", str(profile(s, leader), "nickname"));
        return Reply.ok(data);
    }

    /** The zones of the team (manage_id) as the contribution list's tabs (ItraContributionTabEntity). */
    private static Reply contributionTabs(Request r, State s) {
        if (s.user(r) == null) {
            return Reply.expired();
        }
        JsonObject team = team(s, longParam(r, "manage_id"));
        JsonArray tabs = new JsonArray();
        if (team != null) {
            for (com.google.gson.JsonElement z : array(team, "zones")) {
                JsonObject tab = new JsonObject();
                copy(z.getAsJsonObject(), tab, "name", "url", "league_team_id");
                tab.addProperty("id", num(z.getAsJsonObject(), "league_team_id", 0));
                tabs.add(tab);
            }
        }
        return Reply.ok(tabs);
    }

    /** A page of what the members brought to one zone (league_team_id), most points first (ItraContributionEntity). */
    private static Reply contributionList(Request r, State s) {
        if (s.user(r) == null) {
            return Reply.expired();
        }
        long leagueTeamId = longParam(r, "league_team_id");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject t : s.collection(TEAMS)) {
            for (com.google.gson.JsonElement c : array(t, "contributions")) {
                if (num(c.getAsJsonObject(), "league_team_id", 0) == leagueTeamId) {
                    all.add(c.getAsJsonObject());
                }
            }
        }
        all.sort(Comparator.comparingDouble((JsonObject c) -> c.get("team_points").getAsDouble()).reversed());
        int page = Math.max(1, r.intParam("page", 1));
        int size = 10;
        JsonArray list = new JsonArray();
        for (JsonObject c : Matches.slice(all, page, size)) {
            JsonObject item = new JsonObject();
            JsonObject profile = profile(s, num(c, "user_id", 0));
            item.addProperty("id", num(c, "user_id", 0));
            item.addProperty("real_name", str(profile, "real_name") != null ? str(profile, "real_name") : str(profile, "nickname"));
            copy(profile, item, "head_img");
            item.addProperty("sex", num(profile, "sex", 0));
            copy(c, item, "game_name");
            item.addProperty("team_points", String.format("%.2f", c.get("team_points").getAsDouble()));
            list.add(item);
        }
        JsonObject data = Matches.pageInfo(all.size(), page, size);
        data.add("data", list);
        return Reply.ok(data);
    }
}
