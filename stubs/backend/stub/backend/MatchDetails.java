// Stand-in for the app's backend: a match's detail screen (details, schedule, info tabs, news pushes, map
// guide), the user's sign-up to it (the H5 sign-up form's submit, "my sign-up" lists and details), my
// matches and claiming sign-ups made without an account, the real-name id types and verifications, poster templates, and
// the H5 pages the app's web screens load with their menus and share cards, collecting the race kit, team
// forming after a sign-up. Computed from the matches and sign-ups in
// the state (Matches.putMatch / putSignup; a match may also carry schedule, info, other, map_guide,
// surroundings_url, ranking_list_url, cp_type, files, track_files with points); empty at start.
package stub.backend;

import static stub.backend.Matches.copies;
import static stub.backend.Matches.date;
import static stub.backend.Matches.find;
import static stub.backend.Matches.longParam;
import static stub.backend.Matches.num;
import static stub.backend.Matches.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public final class MatchDetails {

    static final String TWEETS = "match_tweets";
    static final String POSTERS = "poster_templates";
    static final String PAGE_MENUS = "page_menus";
    static final String CLAIMABLE_TEAMS = "claimable_teams";
    static final String REAL_NAMES = "real_names";
    /** What was shared in the app to a user: from, to, title, url, image, leave_word. */
    public static final String STATION_SHARES = "station_shares";

    private MatchDetails() {
    }

    // ---- what tests put in ----

    /** A news push of the match: game_id, title, image, link_url (the page it opens), created_at (default now). */
    public static JsonObject putTweet(State state, JsonObject tweet) {
        JsonObject t = tweet.deepCopy();
        t.addProperty("id", state.nextId("tweet"));
        if (!t.has("created_at")) {
            t.addProperty("created_at", Matches.now());
        }
        state.collection(TWEETS).add(t);
        return t;
    }

    /**
     * A poster template of the match: game_id, name, preview_img, and elements (the app's TemplateData:
     * type text/image/qrcode, name, text, src, color, left, top, width, height, fontSize, fontWeight,
     * borderRadius). In text, "{name}" and "{no}" stand for the sign-up's name and number, "{game}" for
     * the match name.
     */
    public static JsonObject putPosterTemplate(State state, JsonObject template) {
        JsonObject t = template.deepCopy();
        t.addProperty("id", state.nextId("poster"));
        if (!t.has("use_num")) {
            t.addProperty("use_num", 0);
        }
        state.collection(POSTERS).add(t);
        return t;
    }

    /**
     * The menu the app's web screens show over a page of this stand-in: path (e.g. "web/news/1.html"),
     * share (title, desc, url, imageUrl, game_id: a "share" button), theme (the app's ThemeBean).
     */
    public static JsonObject putPageMenu(State state, JsonObject menu) {
        JsonObject m = menu.deepCopy();
        state.collection(PAGE_MENUS).add(m);
        return m;
    }

    /** A team of the match (game_id) registered under a captain's mobile, waiting to be claimed. */
    public static JsonObject putClaimableTeam(State state, long gameId, String mobile, String teamName) {
        JsonObject t = new JsonObject();
        t.addProperty("id", state.nextId("claimable_team"));
        t.addProperty("game_id", gameId);
        t.addProperty("mobile", mobile);
        t.addProperty("team_name", teamName);
        t.addProperty("user_id", 0);
        state.collection(CLAIMABLE_TEAMS).add(t);
        return t;
    }

    /**
     * A real-name verification of the user: name, id_num, id_type (the app's IdType code), status
     * (0 verified, 1 under review, 2 verified by review, 3 refused), remarks.
     */
    public static JsonObject putRealName(State state, long userId, JsonObject verification) {
        JsonObject v = verification.deepCopy();
        v.addProperty("id", state.nextId("real_name"));
        v.addProperty("user_id", userId);
        state.collection(REAL_NAMES).add(v);
        return v;
    }

    // ---- endpoints ----

    static void install(BackendServer server) {
        // The H5 pages the app's web screens load (web/..., its own host): a page naming its path;
        // the match page ("#/pages/event/gameDetail?id=..&token=..", read by its script) holds the
        // sign-up form, which posts to web/ixvaren/signup.
        server.route("web/*", (r, s) -> html(page(r.path())));
        // the live room's first tab (a page of the same site)
        server.route("admin/guojihua", (r, s) -> html(page(r.path())));
        server.route("web/ixvaren/signup", MatchDetails::signUp);
        server.route("api/app_common/get_webview_menu", MatchDetails::webviewMenu);
        server.route("api/app_common/get_webview_menu_auth", MatchDetails::webviewMenu);
        server.route("api/apps/myGames2", MatchDetails::myGames2);
        server.route("api/apps/games_ling", MatchDetails::claim);
        server.route("api/apps/getkefu", (r, s) -> {
            JsonObject data = new JsonObject();
            data.addProperty("customer_service_user", "");
            return Reply.ok(data);
        });
        // The id types of the real-name form (the app's IdType codes).
        server.route("api/signup/id_type_list", (r, s) -> {
            JsonArray types = new JsonArray();
            String[] names = {"中国居民身份证", "护照", "其他", "港澳台居民来往内地通行证"};
            for (int value : new int[]{0, 3, 1, 2}) {
                JsonObject type = new JsonObject();
                type.addProperty("name", names[value]);
                type.addProperty("value", value);
                types.add(type);
            }
            return Reply.ok(types);
        });
        server.route("api/app/exclusive_poster/get_list", (r, s) -> {
            long gameId = longParam(r, "game_id");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject t : s.collection(POSTERS)) {
                if (num(t, "game_id", 0) == gameId) {
                    JsonObject item = new JsonObject();
                    Matches.copy(t, item, "id", "name", "preview_img", "use_num");
                    all.add(item);
                }
            }
            int page = Math.max(1, r.intParam("page", 1));
            int size = Math.max(1, r.intParam("page_size", 10));
            JsonObject data = Matches.pageInfo(all.size(), page, size);
            data.add("data", copies(Matches.slice(all, page, size)));
            return Reply.ok(data);
        });
        server.route("api/app/exclusive_poster/detail", MatchDetails::posterDetail);
        // The match-day screen of a match (the app's GetsaishiBean): the user's sign-ups to it, its
        // route page (route, choose "1") and track files (track_files: name, url); nobody followed.
        server.route("api/app/signup_aide_detail", MatchDetails::matchDay);
        server.route("api/user/follow/follow_player_list", (r, s) -> Reply.ok(new JsonArray()));
        // A track file given with points ([lng, lat, height] each) gets the address of its point data
        // (track_url_gd), which the route preview downloads: the app's PointAllDataBean worked out
        // from the points (start, end, route, heights).
        server.route("api/web/track_file/web_list", (r, s) -> {
            JsonObject m = find(s, longParam(r, "game_id"));
            JsonArray files = m == null ? new JsonArray() : array(m, "track_files");
            for (int i = 0; i < files.size(); i++) {
                JsonObject file = files.get(i).getAsJsonObject();
                if (file.has("points") && !file.has("track_url_gd")) {
                    file.addProperty("track_url_gd", r.base() + "web/track/" + Matches.id(m) + "/" + i + ".json");
                }
                file.remove("points");
            }
            return Reply.ok(files);
        });
        server.route("web/track/*", (r, s) -> {
            JsonObject file = indexed(s, r.path(), "web/track/", "track_files");
            if (file == null || !file.has("points")) {
                return Reply.fail(Reply.CODE_NOT_FOUND, "轨迹不存在");
            }
            JsonArray route = new JsonArray();
            JsonArray heights = new JsonArray();
            for (JsonElement e : file.getAsJsonArray("points")) {
                JsonArray p = e.getAsJsonArray();
                JsonArray lngLat = new JsonArray();
                lngLat.add(p.get(0).getAsString());
                lngLat.add(p.get(1).getAsString());
                route.add(lngLat);
                heights.add(p.size() > 2 ? p.get(2).getAsFloat() : 0f);
            }
            JsonObject data = new JsonObject();
            data.add("qidian", point(route.isEmpty() ? null : route.get(0).getAsJsonArray()));
            data.add("zhongdian", point(route.isEmpty() ? null : route.get(route.size() - 1).getAsJsonArray()));
            data.add("dakadian", new JsonArray());
            data.add("luxian", route);
            data.add("haibaxian", heights);
            return Reply.bytes("application/json; charset=utf-8", BackendServer.GSON.toJson(data).getBytes(StandardCharsets.UTF_8));
        });
        // The match's files (files: name, type, content) as the match-day screen lists and downloads them.
        server.route("web/match_file/*", (r, s) -> {
            JsonObject file = indexed(s, r.path(), "web/match_file/", "files");
            if (file == null) {
                return Reply.fail(Reply.CODE_NOT_FOUND, "文件不存在");
            }
            return Reply.bytes("application/octet-stream", String.valueOf(str(file, "content")).getBytes(StandardCharsets.UTF_8));
        });
        server.route("api/app/user/offline/game_info", (r, s) -> {
            JsonObject m = find(s, longParam(r, "game_id"));
            return m == null ? Reply.fail(Reply.CODE_FAILED, "赛事不存在") : Reply.ok(game(s, s.user(r), m));
        });
        // Sharing a match: no promotion (plain "分享报名"), the text and picture the share sends.
        server.route("api/apps/promotion/status", (r, s) -> {
            JsonObject m = find(s, longParam(r, "game_id"));
            if (m == null) {
                return Reply.fail(Reply.CODE_FAILED, "赛事不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("promotion", false);
            data.addProperty("promotion_url", "");
            data.addProperty("zhannei_url", "");
            data.addProperty("game_info", str(m, "name"));
            return Reply.ok(data);
        });
        server.route("api/game/share", (r, s) -> {
            JsonObject m = find(s, longParam(r, "game_id"));
            if (m == null) {
                return Reply.fail(Reply.CODE_FAILED, "赛事不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("image", str(m, "image"));
            return Reply.ok(data);
        });
        server.route("api/app/signup_list", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject m = find(s, longParam(r, "game_id"));
            if (m == null) {
                return Reply.fail(Reply.CODE_FAILED, "赛事不存在");
            }
            return Reply.ok(signupList(s, user, m, signupsOf(s, user, Matches.id(m))));
        });
        server.route("api/orders/order_details", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject signup = signupById(s, user, longParam(r, "sign_id"));
            JsonObject m = signup == null ? null : find(s, num(signup, "game_id", 0));
            if (m == null) {
                return Reply.fail(Reply.CODE_FAILED, "报名不存在");
            }
            List<JsonObject> one = new ArrayList<>();
            one.add(signup);
            return Reply.ok(signupList(s, user, m, one));
        });
        server.route("api/app/signup_detail", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject signup = signupById(s, user, longParam(r, "signup_id"));
            JsonObject m = signup == null ? null : find(s, num(signup, "game_id", 0));
            if (m == null) {
                return Reply.fail(Reply.CODE_FAILED, "报名不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("game_name", str(m, "name"));
            data.addProperty("signup_id", str(signup, "id"));
            data.addProperty("package_name", str(signup, "package_name"));
            data.addProperty("status", 1);
            data.addProperty("status_txt", str(signup, "status_txt"));
            JsonArray list = new JsonArray();
            list.add(label("姓名", str(signup, "name")));
            list.add(label("手机号", str(signup, "mobile")));
            list.add(label("订单号", str(signup, "order_no")));
            list.add(label("报名时间", str(signup, "created_at")));
            data.add("list", list);
            return Reply.ok(data);
        });
        server.route("api/app/game/signup/detail", MatchDetails::detail);
        server.route("api/app/game/process", (r, s) -> {
            JsonObject m = find(s, longParam(r, "game_id"));
            return m == null ? Reply.fail(Reply.CODE_FAILED, "赛事不存在") : Reply.ok(array(m, "schedule"));
        });
        server.route("api/app/game/tag", (r, s) -> {
            JsonObject m = find(s, longParam(r, "game_id"));
            if (m == null) {
                return Reply.fail(Reply.CODE_FAILED, "赛事不存在");
            }
            return Reply.ok(array(m, "qita".equals(r.param("tag", "")) ? "other" : "info"));
        });
        // A team of the match put under the user's mobile waits to be claimed (the claim dialog's
        // team_name and msg); claiming makes the user its owner. The match has no group chats.
        server.route("api/league_team_v2/team_ling", (r, s) -> {
            JsonObject team = claimable(s, s.user(r), longParam(r, "game_id"));
            if (team == null) {
                return Reply.ok();
            }
            JsonObject data = new JsonObject();
            data.addProperty("team_name", str(team, "team_name"));
            data.addProperty("msg", "您的手机号已被登记为战队" + str(team, "team_name") + "的队长，是否认领该战队？");
            return Reply.ok(data);
        });
        // A league zone's prompt to form a team: the user's first sign-up to a match of the zone
        // (a match's league_zone_id) without a team_id; the prompt opens the team page of that sign-up.
        server.route("api/league_team/check_sign_secen_league", (r, s) -> {
            State.Account user = s.user(r);
            long zone = longParam(r, "league_zone_id");
            for (JsonObject signup : user == null ? new ArrayList<JsonObject>() : s.collection(Matches.SIGNUPS)) {
                JsonObject m = find(s, num(signup, "game_id", 0));
                if (num(signup, "user_id", 0) == user.id && m != null && zone != 0
                        && num(m, "league_zone_id", 0) == zone && !signup.has("team_id")) {
                    JsonObject extra = new JsonObject();
                    extra.addProperty("game_id", Matches.id(m));
                    extra.addProperty("title", str(m, "name"));
                    extra.addProperty("game_name", str(m, "name"));
                    extra.addProperty("sign_id", num(signup, "id", 0));
                    extra.addProperty("url", "");
                    JsonObject data = new JsonObject();
                    data.addProperty("title", "组队提醒");
                    data.addProperty("content", "您已报名" + str(m, "name") + "，还没有战队，去组队吧");
                    data.add("extra", extra);
                    return Reply.ok(data);
                }
            }
            return Reply.ok();
        });
        // Sharing in the app: the users whose nickname holds the keyword (10 a page), and sending
        // the shared link to the chosen users.
        server.route("api/league_team/stationShareSearch", (r, s) -> {
            String keyword = r.param("keyword", "");
            List<JsonObject> all = new ArrayList<>();
            for (State.Account a : s.accounts.values()) {
                String nickname = a.profile.has("nickname") ? a.profile.get("nickname").getAsString() : "";
                if (!keyword.isEmpty() && nickname.contains(keyword)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("user_id", String.valueOf(a.id));
                    item.addProperty("nickname", nickname);
                    item.addProperty("head_img", a.profile.has("head_img") ? a.profile.get("head_img").getAsString() : "");
                    all.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("data", copies(Matches.slice(all, Math.max(1, r.intParam("page", 1)), Math.max(1, r.intParam("page_size", 10)))));
            return Reply.ok(data);
        });
        // the people to share with before any search: the user's friends (both follow each other)
        server.route("api/league_team/stationShareList", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonArray list = new JsonArray();
            for (State.Account a : s.accounts.values()) {
                if (a.id != user.id && Friends.mutual(s, user.id, a.id)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("user_id", String.valueOf(a.id));
                    item.addProperty("chat_type", 0);
                    item.addProperty("nickname", str(a.profile, "nickname"));
                    item.addProperty("head_img", str(a.profile, "head_img"));
                    item.addProperty("sex", num(a.profile, "sex", 0));
                    list.add(item);
                }
            }
            return Reply.ok(list);
        });
        // a picture shared to the chosen users (image_url instead of a link), and a link
        server.route("api/league_team/stationShareImg", (r, s) -> stationShare(r, s, "image_url", "leave_word"));
        server.route("api/league_team/stationShare", (r, s) -> stationShare(r, s, "title", "url", "image", "leave_word"));
        // The user's real-name verifications, oldest first, with their id type's name.
        server.route("api/user/authentication/list", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            String[] types = {"中国居民身份证", "护照", "其他", "港澳台居民来往内地通行证"};
            String[] states = {"已认证", "审核中", "已认证", "未通过"};
            JsonArray list = new JsonArray();
            for (JsonObject v : s.collection(REAL_NAMES)) {
                if (num(v, "user_id", 0) == user.id) {
                    JsonObject item = v.deepCopy();
                    item.addProperty("id_type_text", types[(int) num(v, "id_type", 0)]);
                    item.addProperty("status_text", states[(int) num(v, "status", 0)]);
                    list.add(item);
                }
            }
            return Reply.ok(list);
        });
        // Whether another user has verified with the same document (status 1 asks the user to confirm).
        server.route("api/user/authentication/check_id_num", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            int taken = 0;
            for (JsonObject v : s.collection(REAL_NAMES)) {
                if (num(v, "user_id", 0) != user.id && num(v, "id_type", 0) == r.intParam("id_type", -1)
                        && r.param("id_num", "").equalsIgnoreCase(str(v, "id_num"))) {
                    taken = 1;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", taken);
            return Reply.ok(data);
        });
        // A verification submitted (id 0) or sent again (its id): a mainland card, checked by the
        // face, is verified at once; other documents wait for review.
        server.route("api/user/authentication/add", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            int type = r.intParam("id_type", -1);
            if (type < 0 || type > 3 || r.param("name", "").isBlank() || r.param("id_num", "").length() < 4) {
                return Reply.fail(Reply.CODE_FAILED, "证件信息不完整");
            }
            JsonObject v = null;
            for (JsonObject old : s.collection(REAL_NAMES)) {
                if (num(old, "user_id", 0) == user.id && num(old, "id", 0) == r.intParam("id", 0)) {
                    v = old;
                }
            }
            if (v == null) {
                v = putRealName(s, user.id, new JsonObject());
                v.addProperty("created_at", Matches.now());
            }
            v.addProperty("id_type", type);
            v.addProperty("id_num", r.param("id_num"));
            v.addProperty("id_num2", r.param("id_num"));
            v.addProperty("name", r.param("name"));
            JsonArray images = new JsonArray();
            for (String url : r.param("images", "").split(",")) {
                if (!url.isBlank()) {
                    images.add(url);
                }
            }
            v.add("images", images);
            v.addProperty("status", type == 0 ? 0 : 1);
            v.addProperty("updated_at", Matches.now());
            JsonObject data = new JsonObject();
            data.addProperty("real_name", r.param("name"));
            data.addProperty("id_num", r.param("id_num"));
            data.addProperty("id_type", type);
            data.addProperty("status", type == 0 ? 0 : 1);
            return Reply.ok(data);
        });
        // The verified mainland card of the user, filled into the form before the face check (VerifiedIDInfoBean).
        server.route("api/user/auth/re_real_name", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject card = mainlandCard(s, user);
            if (card == null) {
                return Reply.fail(Reply.CODE_FAILED, "暂无已核验的身份证");
            }
            JsonObject data = new JsonObject();
            data.addProperty("real_name", str(card, "name"));
            data.addProperty("id_type", 0);
            data.addProperty("id_num", str(card, "id_num"));
            JsonArray images = card.has("images") ? card.getAsJsonArray("images") : new JsonArray();
            data.addProperty("id_card_front", images.size() > 0 ? images.get(0).getAsString() : "");
            data.addProperty("id_card_back", images.size() > 1 ? images.get(1).getAsString() : "");
            return Reply.ok(data);
        });
        // Reading a card's photo needs a text recognition service, which is not here.
        server.route("api/user/auth/upload_card", (r, s) -> Reply.fail(Reply.CODE_FAILED, "证件识别失败，请重新上传"));
        // The face taken for the mainland card: the card becomes verified.
        server.route("api/user/auth/upload_face", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject card = mainlandCard(s, user);
            if (card == null) {
                return Reply.fail(Reply.CODE_FAILED, "请先上传身份证");
            }
            if (r.files("face_photo").isEmpty()) {
                return Reply.fail(Reply.CODE_FAILED, "未检测到人脸");
            }
            card.addProperty("status", 0);
            card.addProperty("face_status", 1);
            JsonObject data = new JsonObject();
            data.addProperty("real_name", str(card, "name"));
            data.addProperty("id_num", str(card, "id_num"));
            data.addProperty("status", 0);
            return Reply.ok(data);
        });
        // The poster templates of the sign-up's match to pick from (PosterPopEntity: title, url).
        server.route("api/signup_temp/sign_temp/poster_list_app", (r, s) -> {
            JsonObject signup = Runs.signupById(s, longParam(r, "signup_id"));
            JsonArray list = new JsonArray();
            for (JsonObject p : s.collection(POSTERS)) {
                if (signup != null && num(p, "game_id", 0) == num(signup, "game_id", -1)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("title", str(p, "name"));
                    item.addProperty("url", str(p, "preview_img"));
                    list.add(item);
                }
            }
            return Reply.ok(list);
        });
        // The share actions of a team sign-up page (TeamShareStatusBean): its menu's share, as the web menu serves it.
        server.route("api/team/share_info", (r, s) -> {
            String path = Request.normalize(r.param("url", "").replaceFirst("^[A-Za-z]+://[^/]*", "").split("[?#]", 2)[0]);
            JsonArray shares = new JsonArray();
            for (JsonObject m : s.collection(PAGE_MENUS)) {
                if (path.equals(Request.normalize(str(m, "path"))) && m.has("share")) {
                    JsonObject share = m.getAsJsonObject("share").deepCopy();
                    share.addProperty("menu_type", "share");
                    share.addProperty("menu_name", "分享");
                    if (share.has("image")) {
                        share.add("imageUrl", share.remove("image"));
                    }
                    shares.add(share);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("type", shares.size() == 0 ? "" : "share");
            data.add("share_info", shares);
            return Reply.ok(data);
        });
        // The league teams the user runs for, to pick one to form a team with for a sign-up (FormTeamDialogEntity).
        server.route("api/team_new_v2/check_league_sel", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject signup = Runs.signupById(s, longParam(r, "sign_id"));
            JsonArray list = new JsonArray();
            for (JsonObject team : s.collection(Leagues.TEAMS)) {
                if (signup != null && Matches.hasId(team.getAsJsonArray("members"), user.id)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("game_id", num(signup, "game_id", 0));
                    item.addProperty("sign_id", num(signup, "id", 0));
                    item.addProperty("title", str(team, "name"));
                    item.addProperty("team_name", str(team, "name"));
                    item.addProperty("url", str(team, "detail_url"));
                    list.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("league_team_list", list);
            return Reply.ok(data);
        });
        // After a sign-up: the team page its runner may join (TeamUrlAfterSignupBean), for sign-ups made with a cache id.
        server.route("api/team_new_v2/check_sign_can_join_team", (r, s) -> {
            for (JsonObject signup : s.collection(Matches.SIGNUPS)) {
                if (!r.param("cacheid", "").isEmpty() && r.param("cacheid").equals(str(signup, "cacheid")) && signup.has("team_url")) {
                    JsonObject data = new JsonObject();
                    data.addProperty("id", num(signup, "id", 0));
                    data.addProperty("full_url", str(signup, "team_url"));
                    data.addProperty("simple_url", str(signup, "team_url"));
                    data.addProperty("btn_text", "去组队");
                    return Reply.ok(data);
                }
            }
            return Reply.ok(null);
        });
        // Opening a private chat about a sign-up: noted.
        server.route("api/team_new_v2/entry_im_private", (r, s) -> Runs.keep(r, s, "private_chat_entries"));
        // A share card for a scene (ShareInfoEntity): the match named by activity_id (by source_id for a
        // match's sign-up, its live and its promotion, scenes 2, 6 and 7; or the name sent;
        // for the family guard, scene 13, the match of the sign-up activity_id names),
        // its image, that match's web page and the in-app link to the shared thing (scene 13: the sign-up).
        server.route("api/share/card_info", (r, s) -> {
            boolean guard = "13".equals(r.param("scene_type"));
            JsonObject signup = guard ? Runs.signupById(s, longParam(r, "activity_id")) : null;
            long id = signup != null ? num(signup, "game_id", 0)
                    : longParam(r, List.of("2", "6", "7").contains(r.param("scene_type", "")) ? "source_id" : "activity_id");
            JsonObject m = find(s, id);
            String name = m != null ? str(m, "name") : r.param("game_name", "");
            JsonObject link = new JsonObject();
            link.addProperty("type", r.param("scene_type", ""));
            link.addProperty("id", r.param("source_id", guard ? r.param("activity_id", "") : ""));
            JsonObject data = new JsonObject();
            data.addProperty("title", name);
            data.addProperty("desc", r.param("pak_type", "").isEmpty() ? name : name + " " + r.param("pak_type"));
            data.addProperty("imgUrl", m == null ? "" : str(m, "image"));
            data.addProperty("link", matchPage(r, id));
            data.addProperty("url", link.toString());
            return Reply.ok(data);
        });
        // Before collecting the race kit (领物): whether the sign-up is the user's and the user is verified
        // (CheckBeforeCollectEntity); then the face taken passes for a verified owner, else the reason.
        server.route("api/app_ling/check/user", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject signup = Runs.signupById(s, longParam(r, "sign_id"));
            JsonObject data = new JsonObject();
            data.addProperty("is_mine", signup != null && num(signup, "user_id", 0) == user.id ? 1 : 0);
            data.addProperty("is_real_name", verified(s, user) ? 1 : 0);
            return Reply.ok(data);
        });
        server.route("api/app_ling/v2/check/face", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject signup = Runs.signupById(s, longParam(r, "sign_id"));
            if (r.param("face_photo", "").isEmpty()) {
                return Reply.fail(Reply.CODE_FAILED, "未检测到人脸");
            }
            String refusal = !verified(s, user) ? "请先完成实名认证"
                    : signup == null || num(signup, "user_id", 0) != user.id ? "非本人报名，无法领物" : "";
            return Reply.ok(refusal);
        });
        server.route("api/league_team_v2/team_ling_do", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject team = claimable(s, user, longParam(r, "game_id"));
            if (team == null) {
                return Reply.fail(Reply.CODE_FAILED, "没有可认领的战队");
            }
            team.addProperty("user_id", user.id);
            return Reply.ok();
        });
        server.route("api/group/chat_btn", (r, s) -> Reply.ok(new JsonArray()));
        // The map guide: the match's map_guide, a list of the app's MatchMapGuideData (name,
        // traffic_type_list of {name, icon, traffic_location_list of {id, name, icon, lat, lng, address}}).
        server.route("api/traffic/location/list", (r, s) -> {
            JsonObject m = find(s, longParam(r, "game_id"));
            return m == null ? Reply.fail(Reply.CODE_FAILED, "赛事不存在") : Reply.ok(array(m, "map_guide"));
        });
        server.route("api/game/tweet", (r, s) -> {
            long gameId = longParam(r, "game_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : s.collection(TWEETS)) {
                if (num(t, "game_id", 0) == gameId) {
                    list.add(t);
                }
            }
            int page = Math.max(1, r.intParam("page", 1));
            return Reply.ok(copies(Matches.slice(list, page, Math.max(1, r.intParam("page_size", 100)))));
        });
    }

    /** The match's web page, which holds its sign-up form. */
    private static String matchPage(Request r, long id) {
        return r.base() + "web/ixvaren/#/pages/event/gameDetail?id=" + id;
    }

    /** Whether one of the user's verifications passed. */
    private static boolean verified(State s, State.Account user) {
        for (JsonObject v : s.collection(REAL_NAMES)) {
            if (num(v, "user_id", 0) == user.id && (num(v, "status", 1) == 0 || num(v, "status", 1) == 2)) {
                return true;
            }
        }
        return false;
    }

    /** The user's latest mainland card verification, or null. */
    private static JsonObject mainlandCard(State s, State.Account user) {
        JsonObject card = null;
        for (JsonObject v : s.collection(REAL_NAMES)) {
            if (num(v, "user_id", 0) == user.id && num(v, "id_type", -1) == 0) {
                card = v;
            }
        }
        return card;
    }

    /** The match and the user's sign-ups to it, in the fields of the app's GetsaishiBean. */
    private static Reply matchDay(Request r, State s) {
        JsonObject m = find(s, longParam(r, "id"));
        if (m == null) {
            return Reply.fail(Reply.CODE_FAILED, "赛事不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("game_id", Matches.id(m));
        data.addProperty("game_name", str(m, "name"));
        data.addProperty("full_game_name", str(m, "name"));
        data.addProperty("image", str(m, "image"));
        data.addProperty("poster_img", str(m, "image"));   // the invitation poster's picture
        data.addProperty("sign_url", matchPage(r, Matches.id(m)));   // its code: the match's page, with the sign-up form
        data.addProperty("game_start", str(m, "game_start"));
        data.addProperty("sign_start", str(m, "sign_start"));
        data.addProperty("sign_end", str(m, "sign_end"));
        LocalDate start = date(str(m, "game_start"));
        data.addProperty("game_time_continue", start == null ? "" : start.toString());
        data.addProperty("is_sign", Matches.signing(m));
        data.addProperty("lingwu", str(m, "lingwu"));
        data.addProperty("route", str(m, "route"));
        data.addProperty("choose", str(m, "route") == null ? "0" : "1");
        JsonArray files = array(m, "files");
        for (int i = 0; i < files.size(); i++) {
            JsonObject file = files.get(i).getAsJsonObject();
            file.remove("content");
            file.addProperty("url", r.base() + "web/match_file/" + Matches.id(m) + "/" + i + "." + str(file, "type"));
            if (!file.has("created_at")) {
                file.addProperty("created_at", str(m, "created_at") == null ? Matches.now() : str(m, "created_at"));
            }
        }
        data.add("fileList", files);
        JsonArray list = new JsonArray();
        for (JsonObject signup : signupsOf(s, s.user(r), Matches.id(m))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Matches.id(m));   // the card opens its team's results with it as the match id
            item.addProperty("signup_id", num(signup, "id", 0));
            item.addProperty("name", str(signup, "name"));
            item.addProperty("no", str(signup, "no"));
            item.addProperty("package_name", str(signup, "package_name"));
            item.addProperty("pack_id", num(signup, "package_id", 0));   // the group the offline match screen opens
            cardState(s, m, signup, item);
            list.add(item);
        }
        data.add("list", list);
        return Reply.ok(data);
    }

    /**
     * What a sign-up's card shows and its enter button does (SaiShis): line_type 1 online, 2 offline (its
     * group's line_type, else the match's type);
     * rule_type 6 with team_id and team_name when it runs in a team of the match; status and status_text
     * from the match's time and the sign-up's run (online 0 未开始, 1 待参赛, 2 比赛中, 3 已完赛, 4 未完赛;
     * offline 100, 200, 300, 250); time_used ("HH:mm:ss") of its team leg or its runs; and an offline
     * match's close_door_time (its end, "HH:mm") and enter button: btn_type 1 enter (btn_status 1 while
     * the match is on, so a finisher can still enter), 2 the certificate once the match ended.
     */
    private static void cardState(State s, JsonObject m, JsonObject signup, JsonObject item) {
        long id = num(signup, "id", 0);
        boolean offline = num(m, "game_type", Matches.OFFLINE) == Matches.OFFLINE;
        for (JsonObject group : s.collection(Live.PACKAGES)) {   // a group may run offline in a match of another type
            if (num(group, "id", -1) == num(signup, "package_id", 0) && group.has("line_type")) {
                offline = num(group, "line_type", 1) == 2;
            }
        }
        long runStatus = num(signup, "run_status", 1);
        long seconds = 0;
        for (JsonObject t : s.collection(Leagues.MATCH_TEAMS)) {
            for (JsonElement e : t.getAsJsonArray("members")) {
                JsonObject member = e.getAsJsonObject();
                if (num(t, "game_id", 0) == Matches.id(m) && num(member, "signup_id", 0) == id) {
                    item.addProperty("rule_type", 6);
                    item.addProperty("team_id", num(t, "team_id", 0));
                    item.addProperty("team_name", str(t, "team_name"));
                    seconds = num(member, "time", 0);
                    runStatus = num(member, "runstatus", 0) == 300 ? 3 : runStatus;
                }
            }
        }
        for (JsonObject run : s.collection(RunExtras.RESULTS)) {
            String time = str(run, "time");   // as the run sent it, seconds maybe with a fraction
            if (!item.has("rule_type") && num(run, "signup_id", 0) == id && !"simulator_run".equals(str(run, "type"))
                    && time != null && time.matches("\\d+(\\.\\d*)?")) {
                seconds += (long) Double.parseDouble(time);
            }
        }
        int match = Matches.status(m);
        int status = match == Matches.NOT_STARTED ? 0 : runStatus == 3 ? 3 : match == Matches.ENDED ? 4 : runStatus == 2 ? 2 : 1;
        String[] texts = {"未开始", "待参赛", "比赛中", "已完赛", "未完赛"};
        int[] offlineCodes = {100, 200, 200, 300, 250};
        item.addProperty("line_type", offline ? 2 : 1);
        item.addProperty("status", offline ? offlineCodes[status] : status);
        item.addProperty("status_text", offline && status == 1 ? texts[2] : texts[status]);
        item.addProperty("time_used", Runs.hms(seconds));
        if (offline) {
            String end = str(m, "game_end");
            item.addProperty("close_door_time", end == null || end.length() < 16 ? "" : end.substring(11, 16));
            item.addProperty("btn_type", match == Matches.ENDED ? 2 : 1);
            item.addProperty("btn_status", match == Matches.UNDERWAY ? 1 : 0);
        }
    }

    /** The match with the user's sign-ups to it, in the fields of the app's SaiShiDetailEntity. */
    private static Reply detail(Request r, State s) {
        JsonObject m = find(s, longParam(r, "game_id"));
        if (m == null) {
            return Reply.fail(Reply.CODE_FAILED, "赛事不存在");
        }
        State.Account user = s.user(r);
        JsonObject data = new JsonObject();
        data.addProperty("game_name", str(m, "name"));
        data.addProperty("image", str(m, "image"));
        data.addProperty("cp_type", num(m, "cp_type", 0));
        data.addProperty("game_start", str(m, "game_start"));
        data.addProperty("sign_start", str(m, "sign_start"));
        data.addProperty("sign_end", str(m, "sign_end"));
        LocalDate start = date(str(m, "game_start"));
        data.addProperty("game_time", start == null ? "" : start.toString());
        data.addProperty("ranking_list", str(m, "ranking_list_url") == null ? 0 : 1);
        data.addProperty("ranking_list_url", str(m, "ranking_list_url"));
        data.addProperty("surroundings_url", str(m, "surroundings_url"));
        JsonArray signups = new JsonArray();
        for (JsonObject signup : signupsOf(s, user, Matches.id(m))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", num(signup, "id", 0));
            item.addProperty("package_id", num(signup, "package_id", 0));
            item.addProperty("package_name", str(signup, "package_name"));
            item.addProperty("game_name", str(m, "name"));
            item.addProperty("name", str(signup, "name"));
            item.addProperty("no", str(signup, "no"));
            item.addProperty("status_name", str(signup, "status_txt"));
            item.add("btn", signup.has("btn") ? signup.get("btn").deepCopy() : new JsonArray());   // the organiser's buttons
            signups.add(item);
        }
        data.add("signups", signups);
        return Reply.ok(data);
    }

    /**
     * The sign-up form's submit: api_token (the page's token), game_id, name, mobile, package_name.
     * Sign-up must be open and the name and mobile given; one sign-up per user and match.
     */
    private static Reply signUp(Request r, State s) {
        String token = r.param("api_token", r.param("token", ""));
        Long userId = s.tokens.get(token);
        State.Account user = userId == null ? null : s.accounts.get(userId);
        if (user == null) {
            return Reply.expired();
        }
        JsonObject m = find(s, longParam(r, "game_id"));
        if (m == null) {
            return Reply.fail(Reply.CODE_FAILED, "赛事不存在");
        }
        if (!Matches.signing(m)) {
            return Reply.fail(Reply.CODE_FAILED, "不在报名时间内");
        }
        String name = r.param("name", "").trim();
        String mobile = r.param("mobile", "").trim();
        if (name.isEmpty() || mobile.isEmpty()) {
            return Reply.fail(Reply.CODE_FAILED, "请填写姓名和手机号");
        }
        if (Matches.signup(s, user, Matches.id(m)) != null) {
            return Reply.fail(Reply.CODE_REPEATED, "您已报名该赛事");
        }
        JsonObject signup = Matches.putSignup(s, user.id, Matches.id(m));
        signup.addProperty("name", name);
        signup.addProperty("mobile", mobile);
        signup.addProperty("package_name", r.param("package_name", "个人报名"));
        signup.addProperty("created_at", Matches.now());
        signup.addProperty("total", "0.00");
        signup.addProperty("status_txt", "报名成功");
        return Reply.ok(signup.deepCopy());
    }

    /**
     * The user's matches by status (100 not started, 200 underway, 300 ended; keyword searches all),
     * newest first, 10 a page, in the app's MyMatchV2Entity.
     */
    private static Reply myGames2(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        String status = r.param("status", "");
        String keyword = r.param("keyword", "");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject signup : s.collection(Matches.SIGNUPS)) {
            JsonObject m = find(s, num(signup, "game_id", 0));
            if (num(signup, "user_id", 0) != user.id || m == null || all.contains(m)) {
                continue;
            }
            boolean pass = keyword.isEmpty() ? status.isEmpty() || status.equals(statusCode(m)) : Matches.contains(str(m, "name"), keyword);
            if (pass) {
                all.add(m);
            }
        }
        all.sort((a, b) -> String.valueOf(str(b, "game_start")).compareTo(String.valueOf(str(a, "game_start"))));
        int page = Math.max(1, r.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (JsonObject m : Matches.slice(all, page, Math.max(1, r.intParam("page_size", 10)))) {
            list.add(gameData(m));
        }
        JsonObject data = new JsonObject();
        data.add("data", list);
        return Reply.ok(data);
    }

    /**
     * Claiming: sign-ups made without an account (user_id 0) under this name and id_num. is_ling 0
     * lists their matches; 1 moves them to the user and answers true.
     */
    private static Reply claim(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        String name = r.param("name", "").trim();
        String idNum = r.param("id_num", "").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject signup : s.collection(Matches.SIGNUPS)) {
            if (num(signup, "user_id", 0) == 0 && !idNum.isEmpty() && idNum.equalsIgnoreCase(str(signup, "id_num"))
                    && name.equals(str(signup, "name"))) {
                found.add(signup);
            }
        }
        if ("1".equals(r.param("is_ling", "0"))) {
            if (found.isEmpty()) {
                return Reply.fail(Reply.CODE_FAILED, "未查到可认领的赛事");
            }
            for (JsonObject signup : found) {
                signup.addProperty("user_id", user.id);
            }
            return Reply.ok(true);
        }
        JsonArray list = new JsonArray();
        for (JsonObject signup : found) {
            JsonObject m = find(s, num(signup, "game_id", 0));
            if (m != null) {
                list.add(gameData(m));
            }
        }
        JsonObject data = new JsonObject();
        data.add("data", list);
        return Reply.ok(data);
    }

    private static String statusCode(JsonObject m) {
        int status = Matches.status(m);
        return status == Matches.ENDED ? "300" : status == Matches.UNDERWAY ? "200" : "100";
    }

    /** A match in the app's MyMatchV2Entity.GameData. */
    private static JsonObject gameData(JsonObject m) {
        JsonObject g = new JsonObject();
        g.addProperty("id", Matches.id(m));
        g.addProperty("name", str(m, "name"));
        g.addProperty("app_image", str(m, "image"));
        g.addProperty("game_type", num(m, "game_type", Matches.OFFLINE));
        g.addProperty("game_start", str(m, "game_start"));
        g.addProperty("game_end", str(m, "game_end"));
        LocalDate start = date(str(m, "game_start"));
        g.addProperty("year", start == null ? "" : String.valueOf(start.getYear()));
        g.addProperty("month", start == null ? "" : String.valueOf(start.getMonthValue()));
        g.addProperty("day", start == null ? "" : String.valueOf(start.getDayOfMonth()));
        return g;
    }

    /** The template with its texts filled from the user's sign-up (sign_id) and its match. */
    private static Reply posterDetail(Request r, State s) {
        JsonObject template = null;
        for (JsonObject t : s.collection(POSTERS)) {
            if (num(t, "id", 0) == longParam(r, "id")) {
                template = t;
            }
        }
        if (template == null) {
            return Reply.fail(Reply.CODE_FAILED, "海报模板不存在");
        }
        State.Account user = s.user(r);
        JsonObject signup = user == null ? null : signupById(s, user, longParam(r, "sign_id"));
        JsonObject m = find(s, num(template, "game_id", 0));
        JsonArray elements = array(template, "elements");
        for (JsonElement e : elements) {
            JsonObject element = e.getAsJsonObject();
            String text = str(element, "text");
            if (text != null) {
                text = text.replace("{name}", signup == null || str(signup, "name") == null ? "" : str(signup, "name"))
                        .replace("{no}", signup == null || str(signup, "no") == null ? "" : str(signup, "no"))
                        .replace("{game}", m == null || str(m, "name") == null ? "" : str(m, "name"));
                element.addProperty("text", text);
            }
        }
        template.addProperty("use_num", num(template, "use_num", 0) + 1);
        JsonObject content = new JsonObject();
        content.add("data", elements);
        JsonObject data = new JsonObject();
        data.addProperty("id", num(template, "id", 0));
        data.addProperty("name", str(template, "name"));
        data.add("content", content);
        return Reply.ok(data);
    }

    /**
     * The menu put for the page (matched by its path, query and hash left out): its share button and
     * theme (a plain title bar unless one was put). A page without one is refused, and the app then
     * opens it in its plain web screen.
     */
    private static Reply webviewMenu(Request r, State s) {
        String url = r.param("webview_url", "");
        String path = Request.normalize(url.replaceFirst("^[A-Za-z]+://[^/]*", "").split("[?#]", 2)[0]);
        JsonObject data = null;
        JsonArray menu = new JsonArray();
        for (JsonObject m : s.collection(PAGE_MENUS)) {
            if (!path.equals(Request.normalize(str(m, "path")))) {
                continue;
            }
            data = data == null ? new JsonObject() : data;
            if (m.has("share")) {
                JsonObject share = m.getAsJsonObject("share").deepCopy();
                share.addProperty("menu_type", "share");
                share.addProperty("menu_name", "分享");
                menu.add(share);
            }
            if (m.has("theme")) {
                data.add("theme", m.get("theme").deepCopy());
            }
        }
        if (data == null) {
            return Reply.fail(Reply.CODE_FAILED, "该页面没有菜单");
        }
        if (!data.has("theme")) {
            JsonObject theme = new JsonObject();
            theme.addProperty("titleStatus", true);
            theme.addProperty("isImmersiveTitleBar", false);
            data.add("theme", theme);
        }
        data.add("menu", menu);
        return Reply.ok(data);
    }

    // ---- the state, worked out ----

    /** The game block and sign-up rows of the app's SignupListEntity. */
    private static JsonObject signupList(State s, State.Account user, JsonObject m, List<JsonObject> signups) {
        JsonArray list = new JsonArray();
        for (JsonObject signup : signups) {
            JsonObject row = new JsonObject();
            Matches.copy(signup, row, "id", "package_name", "name", "mobile", "created_at", "total", "status_txt");
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("game", game(s, user, m));
        data.add("signup_list", list);
        return data;
    }

    /** The app's GameEntity of the match. */
    private static JsonObject game(State s, State.Account user, JsonObject m) {
        JsonObject game = new JsonObject();
        game.addProperty("id", Matches.id(m));
        game.addProperty("name", str(m, "name"));
        game.addProperty("image", str(m, "image"));
        game.addProperty("status", Matches.statusText(Matches.status(m)));
        LocalDate start = date(str(m, "game_start"));
        game.addProperty("time", start == null ? "" : start.toString());
        game.addProperty("sign_start", str(m, "sign_start"));
        game.addProperty("sign_end", str(m, "sign_end"));
        game.addProperty("game_start", str(m, "game_start"));
        game.addProperty("game_start_old", str(m, "game_start"));
        game.addProperty("is_join_game", Matches.status(m) == Matches.ENDED ? 0 : 1);
        return game;
    }

    private static JsonObject signupById(State s, State.Account user, long id) {
        for (JsonObject signup : s.collection(Matches.SIGNUPS)) {
            if (num(signup, "id", 0) == id && num(signup, "user_id", 0) == user.id) {
                return signup;
            }
        }
        return null;
    }

    /** The unclaimed team of the match registered under the user's mobile, or null. */
    private static JsonObject claimable(State s, State.Account user, long gameId) {
        for (JsonObject t : s.collection(CLAIMABLE_TEAMS)) {
            if (user != null && num(t, "game_id", 0) == gameId && num(t, "user_id", 0) == 0
                    && String.valueOf(user.mobile).equals(str(t, "mobile"))) {
                return t;
            }
        }
        return null;
    }

    private static JsonObject label(String label, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        o.addProperty("value", value);
        return o;
    }

    /** The H5 page of the path: its title, and for the app's pages the sign-up form its script fills from the hash. */
    private static String page(String path) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body>"
                + "<h1>" + path + "</h1>"
                + "<form id=\"signup\" method=\"post\" action=\"/web/ixvaren/signup\">"
                + "<input type=\"hidden\" name=\"game_id\"><input type=\"hidden\" name=\"token\">"
                + "<input name=\"name\" placeholder=\"姓名\"><input name=\"mobile\" placeholder=\"手机号\">"
                + "<button type=\"submit\">提交报名</button></form>"
                + "<script>var q=new URLSearchParams((location.hash.split('?')[1])||location.search.substring(1));"
                + "var f=document.getElementById('signup');f.game_id.value=q.get('game_id')||q.get('id')||'';"
                + "f.token.value=q.get('token')||'';</script></body></html>";
    }

    private static Reply html(String page) {
        return Reply.bytes("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** The user's sign-ups to the match, in the order made. */
    static List<JsonObject> signupsOf(State s, State.Account user, long gameId) {
        List<JsonObject> list = new ArrayList<>();
        if (user == null) {
            return list;
        }
        for (JsonObject signup : s.collection(Matches.SIGNUPS)) {
            if (num(signup, "user_id", 0) == user.id && num(signup, "game_id", 0) == gameId) {
                list.add(signup);
            }
        }
        return list;
    }

    /** The entry of a match's array field named by a path "<prefix><game id>/<index>.<ext>", or null. */
    private static JsonObject indexed(State s, String path, String prefix, String key) {
        String[] parts = path.substring(prefix.length()).split("[/.]");
        JsonObject m = parts.length < 2 ? null : find(s, Long.parseLong(parts[0]));
        JsonArray list = m == null ? new JsonArray() : m.has(key) ? m.getAsJsonArray(key) : new JsonArray();
        int i = parts.length < 2 ? -1 : Integer.parseInt(parts[1]);
        return i >= 0 && i < list.size() ? list.get(i).getAsJsonObject() : null;
    }

    /** A [lng, lat] pair of strings as the numbers of a point, or null. */
    private static JsonArray point(JsonArray lngLat) {
        if (lngLat == null) {
            return null;
        }
        JsonArray p = new JsonArray();
        p.add(lngLat.get(0).getAsDouble());
        p.add(lngLat.get(1).getAsDouble());
        return p;
    }

    /** A copy of the match's array field, or an empty array. */
    private static JsonArray array(JsonObject m, String key) {
        JsonElement e = m.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /** One share record per chosen user, with the given request values (image_url kept as image). */
    private static Reply stationShare(Request r, State s, String... keys) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        JsonObject body = r.json() != null && r.json().isJsonObject() ? r.json().getAsJsonObject() : new JsonObject();
        JsonArray to = body.has("user_ids") && body.get("user_ids").isJsonArray() ? body.getAsJsonArray("user_ids") : new JsonArray();
        if (to.isEmpty()) {
            return Reply.fail(Reply.CODE_FAILED, "请选择分享对象");
        }
        for (JsonElement id : to) {
            JsonObject share = new JsonObject();
            share.addProperty("from", user.id);
            share.addProperty("to", id.getAsString());
            for (String key : keys) {
                share.addProperty(key.equals("image_url") ? "image" : key, r.param(key, ""));
            }
            s.collection(STATION_SHARES).add(share);
        }
        return Reply.ok("");
    }
}
