// Stand-in for the app's backend: the social feed and the message centre. The feed has one row per
// source (a match or a league) that has notices; its unread count, pin and read marks are per user.
// Notices of a source (also a signed-up match's notice box), team messages and applications, competition
// notices and the home pop-ups are computed from what was put into the state; all of it is empty at start.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.backend.Matches.copy;
import static stub.backend.Matches.contains;
import static stub.backend.Matches.hasId;
import static stub.backend.Matches.longParam;
import static stub.backend.Matches.now;
import static stub.backend.Matches.num;
import static stub.backend.Matches.str;

public final class Messages {

    static final String NOTICES = "notices";
    static final String FEED_STATE = "feed_state";
    static final String MSGBOX = "msgbox";
    static final String TEAM_APPLIES = "team_applies";
    static final String COMPETITION_NOTICES = "competition_notices";

    private Messages() {
    }

    // ---- what tests and the start command put in ----

    /**
     * A notice of a source: source_type_str ("game" or "league"), source_id, title, content, notice_at
     * (default now), extra (where a tap leads: {link_type, url, ...}; default link_type "none"),
     * user_id to address one user only, and source_name / source_img for sources that are no match.
     */
    public static JsonObject putNotice(State state, JsonObject notice) {
        JsonObject n = notice.deepCopy();
        n.addProperty("id", state.nextId("notice"));
        if (!n.has("source_type_str")) {
            n.addProperty("source_type_str", "game");
        }
        if (!n.has("notice_at")) {
            n.addProperty("notice_at", now());
        }
        state.collection(NOTICES).add(n);
        return n;
    }

    /**
     * A message of the user's team box: type ("1" team sign-up, "10001" application, "MESSAGE" system;
     * default "MESSAGE"), title, content, time (default now), game_id, sign_id, game_name, team_url,
     * team_detail_id. Unread until opened.
     */
    public static JsonObject putTeamMessage(State state, long userId, JsonObject message) {
        JsonObject m = message.deepCopy();
        m.addProperty("id", String.valueOf(state.nextId("msgbox")));
        m.addProperty("user_id", String.valueOf(userId));
        if (!m.has("type")) {
            m.addProperty("type", "MESSAGE");
        }
        if (!m.has("time")) {
            m.addProperty("time", now());
        }
        m.addProperty("read", false);
        state.collection(MSGBOX).add(m);
        return m;
    }

    /**
     * An application to join the leader's team: user_id (the applicant; nickname, head_img and sex
     * come from that account unless given), nickname, head_img, sex, user_talk, title,
     * league_team_id. Waits for the leader (status 0); the leader gets a "10001" message for it.
     */
    public static JsonObject putTeamApply(State state, long leaderId, JsonObject apply) {
        JsonObject a = apply.deepCopy();
        long id = state.nextId("team_apply");
        a.addProperty("id", id);
        a.addProperty("leader_id", leaderId);
        a.addProperty("status", 0);
        State.Account applicant = state.accounts.get(num(a, "user_id", 0));
        if (applicant != null) {
            for (String key : new String[]{"nickname", "head_img", "sex"}) {
                if (!a.has(key) && applicant.profile.has(key)) {
                    a.add(key, applicant.profile.get(key).deepCopy());
                }
            }
        }
        if (!a.has("title")) {
            a.addProperty("title", (str(a, "nickname") == null ? "有跑友" : str(a, "nickname")) + "申请加入战队");
        }
        state.collection(TEAM_APPLIES).add(a);
        JsonObject message = new JsonObject();
        message.addProperty("type", "10001");
        message.addProperty("title", str(a, "title"));
        message.addProperty("content", str(a, "user_talk"));
        message.addProperty("team_detail_id", String.valueOf(id));
        putTeamMessage(state, leaderId, message);
        return a;
    }

    /** A competition notice (type "signup" or "recommend") about the match, for one user or, with null, everyone. */
    public static JsonObject putCompetitionNotice(State state, Long userId, String type, long gameId) {
        JsonObject n = new JsonObject();
        n.addProperty("id", state.nextId("competition_notice"));
        n.addProperty("user_id", userId);
        n.addProperty("type", type);
        n.addProperty("game_id", gameId);
        n.addProperty("created_at", now());
        n.add("read_by", new JsonArray());
        state.collection(COMPETITION_NOTICES).add(n);
        return n;
    }

    /**
     * A home pop-up or entry: slot "ad" and "ad2" (ActivityPopEntity: popup_img_url, web_url,
     * popup_text, rebirth_time), "game_alarm" (HomeAd3Entity: game_image, game_id, game_name, ...),
     * "game_alert" (listed, every one put), "lottery" (img, url). The last one put in a slot counts.
     */
    public static JsonObject putPopup(State state, String slot, JsonObject popup) {
        return Matches.putSlot(state, slot, popup);
    }

    // ---- endpoints ----

    static void install(BackendServer server) {
        server.route("api/index/index/lists", Messages::feed);
        server.route("api/index/index/subscribe", (r, s) -> mark(r, s, true));
        server.route("api/index/index/un_subscribe", (r, s) -> mark(r, s, false));
        server.route("api/index/index/get_tab_bar_dot", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            int unread = 0;
            for (JsonObject row : rows(s, user)) {
                unread += (int) num(row, "notice_count", 0);
            }
            return Reply.ok(unread);
        });
        server.route("api/index/notice/lists", Messages::notices);
        server.route("api/index/notice/get_order", Messages::order);
        server.route("api/msgbox", Messages::msgbox);
        server.route("api/msgbox/edit", Messages::readMessages);
        server.route("api/msgbox/del", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject m = message(s, user, r.param("id", ""));
            if (m == null) {
                return Reply.fail(Reply.CODE_FAILED, "消息不存在");
            }
            s.collection(MSGBOX).remove(m);
            return Reply.ok();
        });
        server.route("api/msgbox/game_recommend_list", Messages::competitionNotices);
        server.route("api/msgbox/game_notice_list", Messages::gameNotices);
        server.route("api/msgbox/game_notice_read", (r, s) -> markGameNotice(r, s, "read_by"));
        server.route("api/msgbox/game_notice_delete", (r, s) -> markGameNotice(r, s, "deleted_by"));
        server.route("api/league_team/apply_detail", Messages::applyDetail);
        server.route("api/league_team/deal_apply", Messages::dealApply);
        server.route("api/app/index/ad", (r, s) -> Reply.ok(Matches.slot(s, "ad")));
        server.route("api/app/index/ad2", (r, s) -> Reply.ok(Matches.slot(s, "ad2")));
        server.route("api/app/index/get_game_alarm", (r, s) -> Reply.ok(Matches.slot(s, "game_alarm")));
        server.route("api/app/index/get_game_alert", (r, s) -> Reply.ok(Matches.copies(s.collection("slot:game_alert"))));
        // pop-up click counting: nothing to keep
        server.route("api/system/mai", (r, s) -> Reply.ok());
    }

    /** The feed (SocialIndexEntity), pinned rows first, then by latest notice; by title, or one source. */
    private static Reply feed(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        String title = r.param("title", "");
        String type = r.param("source_type_str");
        long sourceId = longParam(r, "source_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : rows(s, user)) {
            if ((type == null || type.equals(str(row, "source_type_str")) && sourceId == num(row, "source_id", 0))
                    && (title.isEmpty() || contains(str(row, "name"), title))) {
                rows.add(row);
            }
        }
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam("pageSize", 10));
        JsonArray data = new JsonArray();
        for (JsonObject row : Matches.slice(rows, page, size)) {
            row.remove("last_id");
            data.add(row);
        }
        return Reply.ok(data);
    }

    /** One row per source with notices the user sees, sorted. */
    private static List<JsonObject> rows(State s, State.Account user) {
        Map<String, List<JsonObject>> sources = new LinkedHashMap<>();
        for (JsonObject n : visible(s, user)) {
            sources.computeIfAbsent(str(n, "source_type_str") + ":" + num(n, "source_id", 0), k -> new ArrayList<>()).add(n);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (List<JsonObject> notices : sources.values()) {
            JsonObject latest = notices.get(notices.size() - 1);
            String type = str(latest, "source_type_str");
            long sourceId = num(latest, "source_id", 0);
            JsonObject state = feedState(s, user, type, sourceId, false);
            long readId = state == null ? 0 : num(state, "read_id", 0);
            int unread = 0;
            for (JsonObject n : notices) {
                if (num(n, "id", 0) > readId) {
                    unread++;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("source_type_str", type);
            row.addProperty("source_id", sourceId);
            row.addProperty("name", sourceName(s, latest));
            row.addProperty("app_img", sourceImage(s, latest));
            row.addProperty("link_type", "open_notice");
            row.addProperty("msg_content", str(latest, "title") != null ? str(latest, "title") : str(latest, "content"));
            row.addProperty("notice_at", str(latest, "notice_at"));
            row.addProperty("notice_count", unread);
            row.addProperty("top", state == null ? 0 : num(state, "top", 0));
            JsonObject match = "game".equals(type) ? Matches.find(s, sourceId) : null;
            if (match != null) {
                copy(match, row, "game_start", "sign_start", "sign_end");
                row.addProperty("game_start_format", str(match, "game_start"));
                JsonObject signup = Matches.signup(s, user, sourceId);
                row.addProperty("orderNo", signup == null ? null : str(signup, "order_no"));
            } else {
                row.add("game_start", null);
                row.add("game_start_format", null);
                row.add("sign_start", null);
                row.add("sign_end", null);
                row.add("orderNo", null);
            }
            row.add("tags", null);
            row.addProperty("last_id", num(latest, "id", 0));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject row) -> num(row, "top", 0))
                .thenComparing(row -> num(row, "last_id", 0)).reversed());
        return rows;
    }

    /** Notices for everyone or for this user, oldest first. */
    private static List<JsonObject> visible(State s, State.Account user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : s.collection(NOTICES)) {
            long to = num(n, "user_id", 0);
            if (to == 0 || user != null && to == user.id) {
                list.add(n);
            }
        }
        return list;
    }

    private static String sourceName(State s, JsonObject notice) {
        JsonObject match = "game".equals(str(notice, "source_type_str")) ? Matches.find(s, num(notice, "source_id", 0)) : null;
        return match != null ? str(match, "name") : str(notice, "source_name");
    }

    private static String sourceImage(State s, JsonObject notice) {
        JsonObject match = "game".equals(str(notice, "source_type_str")) ? Matches.find(s, num(notice, "source_id", 0)) : null;
        return match != null ? str(match, "image") : str(notice, "source_img");
    }

    /** The user's pin and read mark for a source; created when asked to. */
    private static JsonObject feedState(State s, State.Account user, String type, long sourceId, boolean create) {
        for (JsonObject state : s.collection(FEED_STATE)) {
            if (num(state, "user_id", 0) == user.id && String.valueOf(type).equals(str(state, "source_type_str"))
                    && num(state, "source_id", 0) == sourceId) {
                return state;
            }
        }
        if (!create) {
            return null;
        }
        JsonObject state = new JsonObject();
        state.addProperty("user_id", user.id);
        state.addProperty("source_type_str", type);
        state.addProperty("source_id", sourceId);
        state.addProperty("top", 0);
        state.addProperty("read_id", 0);
        s.collection(FEED_STATE).add(state);
        return state;
    }

    /** action "top" pins (subscribe) or unpins (un_subscribe) the row; "read" reads all its notices. */
    private static Reply mark(Request r, State s, boolean on) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        String type = r.param("source_type_str", "");
        long sourceId = longParam(r, "source_id");
        JsonObject state = feedState(s, user, type, sourceId, true);
        String action = r.param("action", "");
        if ("top".equals(action)) {
            state.addProperty("top", on ? 1 : 0);
        } else if ("read".equals(action)) {
            for (JsonObject n : visible(s, user)) {
                if (type.equals(str(n, "source_type_str")) && num(n, "source_id", 0) == sourceId) {
                    state.addProperty("read_id", Math.max(num(state, "read_id", 0), num(n, "id", 0)));
                }
            }
        } else {
            return Reply.fail(Reply.CODE_FAILED, "action 无效");
        }
        return Reply.ok();
    }

    /**
     * The notices of one source (MatchNoticeListEntity). Page 1 holds the newest, each page oldest
     * first, as the screen scrolls to the end and pulls older pages in at the top.
     */
    private static Reply notices(Request r, State s) {
        State.Account user = s.user(r);
        String type = r.param("source_type_str", "game");
        long sourceId = longParam(r, "source_id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : visible(s, user)) {
            if (type.equals(str(n, "source_type_str")) && num(n, "source_id", 0) == sourceId) {
                list.add(0, n);
            }
        }
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam("pageSize", 10));
        JsonObject state = user == null ? null : feedState(s, user, type, sourceId, false);
        long readId = state == null ? 0 : num(state, "read_id", 0);
        JsonArray items = new JsonArray();
        List<JsonObject> slice = Matches.slice(list, page, size);
        for (int i = slice.size() - 1; i >= 0; i--) {
            JsonObject n = slice.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("game_id", "game".equals(type) ? sourceId : 0);
            copy(n, item, "title", "content", "notice_at", "source_type_str");
            item.addProperty("source_id", sourceId);
            item.addProperty("notice_count", user != null && num(n, "id", 0) > readId ? "1" : "0");
            JsonObject extra = n.has("extra") && n.get("extra").isJsonObject() ? n.getAsJsonObject("extra").deepCopy() : new JsonObject();
            if (!extra.has("link_type")) {
                extra.addProperty("link_type", "none");
            }
            item.add("extra", extra);
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("current_page", page);
        data.addProperty("per_page", size);
        String title = list.isEmpty() ? null : sourceName(s, list.get(0));
        if (title == null && "game".equals(type) && Matches.find(s, sourceId) != null) {
            title = str(Matches.find(s, sourceId), "name");
        }
        data.addProperty("title", title == null ? "" : title);
        data.add("data", items);
        return Reply.ok(data);
    }

    /** 报名须知 of a match: its tips; signed-up users go to their order, others to the match. */
    private static Reply order(Request r, State s) {
        long gameId = longParam(r, "source_id");
        JsonObject match = Matches.find(s, gameId);
        if (match == null) {
            return Reply.fail(Reply.CODE_FAILED, "赛事不存在");
        }
        JsonObject signup = Matches.signup(s, s.user(r), gameId);
        JsonObject data = new JsonObject();
        data.add("tips", match.has("tips") && match.get("tips").isJsonArray() ? match.get("tips").deepCopy() : new JsonArray());
        data.addProperty("orderNo", signup == null ? null : str(signup, "order_no"));
        data.addProperty("link_type", signup == null ? "open_game_detail" : "open_order");
        return Reply.ok(data);
    }

    /** The team box (TabTiXingEntity), newest first; type "list" gives the two summaries of the message centre. */
    private static Reply msgbox(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        List<JsonObject> mine = messages(s, user);
        int unreadTeam = 0;
        for (JsonObject m : mine) {
            unreadTeam += m.get("read").getAsBoolean() ? 0 : 1;
        }
        JsonArray box = new JsonArray();
        int count;
        if ("list".equals(r.param("type"))) {
            JsonObject team = summary("team", mine.isEmpty() ? null : str(mine.get(0), "title"),
                    mine.isEmpty() ? null : str(mine.get(0), "time"), unreadTeam);
            List<JsonObject> notices = competitions(s, user);
            int unreadGame = 0;
            for (JsonObject n : notices) {
                unreadGame += hasId(n.getAsJsonArray("read_by"), user.id) ? 0 : 1;
            }
            JsonObject latest = notices.isEmpty() ? null : notices.get(0);
            JsonObject game = summary("game", latest == null ? null : competitionTitle(s, latest),
                    latest == null ? null : str(latest, "created_at"), unreadGame);
            box.add(team);
            box.add(game);
            count = unreadTeam + unreadGame;
        } else {
            for (JsonObject m : mine) {
                JsonObject item = m.deepCopy();
                item.remove("read");
                item.addProperty("game_id", num(m, "game_id", 0));
                item.addProperty("sign_id", num(m, "sign_id", 0));
                item.addProperty("team_time", str(m, "time"));
                item.addProperty("count", m.get("read").getAsBoolean() ? 0 : 1);
                box.add(item);
            }
            count = unreadTeam;
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        data.addProperty("alert", count > 0);
        data.add("msgbox", box);
        return Reply.ok(data);
    }

    private static JsonObject summary(String id, String title, String time, int unread) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("game_id", 0);
        m.addProperty("sign_id", 0);
        m.addProperty("title", title);
        m.addProperty("team_time", time);
        m.addProperty("count", unread);
        return m;
    }

    private static List<JsonObject> messages(State s, State.Account user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : s.collection(MSGBOX)) {
            if (String.valueOf(user.id).equals(str(m, "user_id"))) {
                list.add(0, m);
            }
        }
        return list;
    }

    private static JsonObject message(State s, State.Account user, String id) {
        for (JsonObject m : messages(s, user)) {
            if (id.equals(str(m, "id"))) {
                return m;
            }
        }
        return null;
    }

    /** Reads one team message, or with no id every message and competition notice of the user. */
    private static Reply readMessages(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        String id = r.param("id", "");
        if (!id.isEmpty()) {
            JsonObject m = message(s, user, id);
            if (m == null) {
                return Reply.fail(Reply.CODE_FAILED, "消息不存在");
            }
            m.addProperty("read", true);
            return Reply.ok();
        }
        for (JsonObject m : messages(s, user)) {
            m.addProperty("read", true);
        }
        for (JsonObject n : competitions(s, user)) {
            if (!hasId(n.getAsJsonArray("read_by"), user.id)) {
                n.getAsJsonArray("read_by").add(user.id);
            }
        }
        return Reply.ok();
    }

    /** Competition notices for the user, newest first. */
    private static List<JsonObject> competitions(State s, State.Account user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : s.collection(COMPETITION_NOTICES)) {
            long to = num(n, "user_id", 0);
            if ((to == 0 || to == user.id) && Matches.find(s, num(n, "game_id", 0)) != null) {
                list.add(0, n);
            }
        }
        return list;
    }

    private static String competitionTitle(State s, JsonObject notice) {
        JsonObject match = Matches.find(s, num(notice, "game_id", 0));
        String name = match == null ? "" : str(match, "name");
        return "signup".equals(str(notice, "type")) ? "您已报名" + name : "赛事推荐：" + name;
    }

    /** 赛事通知 (CompetitionNoticeEntity.NoticeBox list). */
    private static Reply competitionNotices(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        JsonArray list = new JsonArray();
        for (JsonObject n : competitions(s, user)) {
            JsonObject match = Matches.find(s, num(n, "game_id", 0));
            JsonObject box = new JsonObject();
            box.addProperty("type", str(n, "type"));
            box.addProperty("unread", !hasId(n.getAsJsonArray("read_by"), user.id));
            box.addProperty("game_id", num(n, "game_id", 0));
            box.addProperty("notice_id", String.valueOf(num(n, "id", 0)));
            box.addProperty("name", str(match, "name"));
            box.addProperty("game_name", str(match, "name"));
            box.add("game", Matches.tabItem(s, user, match));
            box.addProperty("created_at", str(n, "created_at"));
            list.add(box);
        }
        return Reply.ok(list);
    }

    /**
     * 赛事通知 of one signed-up match (CompetitionAppliedEntity): the match's notices for this user that
     * are not deleted, newest first; extra is sent as JSON text.
     */
    private static Reply gameNotices(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        long gameId = longParam(r, "game_id");
        JsonArray list = new JsonArray();
        for (JsonObject n : gameNotices(s, user, gameId)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", num(n, "id", 0));
            item.addProperty("game_id", gameId);
            copy(n, item, "title", "content");
            item.addProperty("created_at", str(n, "notice_at"));
            item.addProperty("read_status", marked(n, "read_by", user.id) ? 1 : 0);
            item.addProperty("extra", n.has("extra") && n.get("extra").isJsonObject() ? n.get("extra").toString() : "{}");
            list.add(item);
        }
        return Reply.ok(list);
    }

    private static List<JsonObject> gameNotices(State s, State.Account user, long gameId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : visible(s, user)) {
            if ("game".equals(str(n, "source_type_str")) && num(n, "source_id", 0) == gameId && !marked(n, "deleted_by", user.id)) {
                list.add(0, n);
            }
        }
        return list;
    }

    /** Marks the notice (or with no id every notice of the match) read, or deleted, for the user. */
    private static Reply markGameNotice(Request r, State s, String mark) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        String id = r.param("id", "");
        boolean found = false;
        for (JsonObject n : gameNotices(s, user, longParam(r, "game_id"))) {
            if (id.isEmpty() || id.equals(String.valueOf(num(n, "id", 0)))) {
                if (!n.has(mark)) {
                    n.add(mark, new JsonArray());
                }
                if (!marked(n, mark, user.id)) {
                    n.getAsJsonArray(mark).add(user.id);
                }
                found = true;
            }
        }
        return found || id.isEmpty() ? Reply.ok() : Reply.fail(Reply.CODE_FAILED, "通知不存在");
    }

    private static boolean marked(JsonObject notice, String mark, long userId) {
        return notice.has(mark) && hasId(notice.getAsJsonArray(mark), userId);
    }

    private static JsonObject apply(State s, long id) {
        for (JsonObject a : s.collection(TEAM_APPLIES)) {
            if (num(a, "id", 0) == id) {
                return a;
            }
        }
        return null;
    }

    /** An application to the user's team (ApplyDetailBean); only its leader sees it. */
    private static Reply applyDetail(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        JsonObject a = apply(s, longParam(r, "team_detail_id"));
        if (a == null || num(a, "leader_id", 0) != user.id) {
            return Reply.fail(Reply.CODE_FAILED, "申请不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", num(a, "id", 0));
        data.addProperty("league_team_id", num(a, "league_team_id", 0));
        data.addProperty("user_id", num(a, "user_id", 0));
        data.addProperty("op_user_id", num(a, "op_user_id", 0));
        data.addProperty("sex", num(a, "sex", 0));
        copy(a, data, "head_img", "nickname", "title", "user_talk");
        data.addProperty("source", num(a, "source", 0));
        int status = (int) num(a, "status", 0);
        data.addProperty("status", status);
        data.addProperty("status_text", status == 1 ? "已同意" : status == -1 ? "已拒绝" : "待处理");
        data.addProperty("is_delete", 0);
        return Reply.ok(data);
    }

    /** The leader agrees (1) or refuses (-1) an application that waits. */
    private static Reply dealApply(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        JsonObject a = apply(s, longParam(r, "id"));
        if (a == null || num(a, "leader_id", 0) != user.id) {
            return Reply.fail(Reply.CODE_FAILED, "申请不存在");
        }
        int status = r.intParam("status", 0);
        if (status != 1 && status != -1) {
            return Reply.fail(Reply.CODE_FAILED, "status 无效");
        }
        if (num(a, "status", 0) != 0) {
            return Reply.fail(Reply.CODE_FAILED, "该申请已处理");
        }
        a.addProperty("status", status);
        a.addProperty("op_user_id", user.id);
        return Reply.ok();
    }
}
