// Stand-in for the app's backend: friends (both follow each other), following and fans, computed from
// the follow records (Mine.FOLLOWS), with the remark the user gives a followed user, blocks, friends to add
// to a chat group and reports on a user.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.remote.ChatManager;

import static stub.backend.Matches.num;
import static stub.backend.Matches.str;

public final class Friends {

    static final String BLOCKS = "blocks";

    private Friends() {
    }

    /** The user blocks another: the other can no longer message them. */
    public static void putBlock(State state, long userId, long blockedId) {
        JsonObject block = new JsonObject();
        block.addProperty("user_id", userId);
        block.addProperty("target_id", blockedId);
        state.collection(BLOCKS).add(block);
    }

    static void install(BackendServer server) {
        server.route("api/user/friends/list", (r, s) -> list(r, s, "0"));
        // friends to add to an IM group (FriendBean): by name, those already in it marked is_invite 1
        server.route("api/search/invite/user", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            java.util.Set<String> inGroup = new java.util.HashSet<>();
            for (cn.wildfirechat.model.GroupMember m : ChatManager.Instance().getGroupMembers(r.param("im_group_id", ""), false)) {
                inGroup.add(m.memberId);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (State.Account a : s.accounts.values()) {
                String nickname = str(a.profile, "nickname");
                if (a.id == user.id || !mutual(s, user.id, a.id)
                        || !r.param("name", "").isEmpty() && (nickname == null || !nickname.contains(r.param("name")))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", a.id);
                row.addProperty("to_user_id", a.id);
                row.addProperty("nickname", nickname);
                row.addProperty("head_img", str(a.profile, "head_img"));
                row.addProperty("notes", str(follow(s, user.id, a.id), "notes"));
                row.addProperty("is_invite", inGroup.contains(String.valueOf(a.id)) ? 1 : 0);
                rows.add(row);
            }
            int size = Math.max(1, r.intParam("page_size", 20));
            return Reply.ok(Matches.copies(Matches.slice(rows, Math.max(1, r.intParam("page", 1)), size)));
        });
        // a report on another user, kept for review
        server.route("api/report/add", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            if (!s.accounts.containsKey(Matches.longParam(r, "to_user_id"))) {
                return Reply.fail(Reply.CODE_FAILED, "用户不存在");
            }
            Runs.keep(r, s, "reports");
            return Reply.ok(true);
        });
        // type 1: whom the user follows; 2: who follows the user
        server.route("api/user/follow/list", (r, s) -> list(r, s, r.param("type", "1")));
        server.route("api/user/friends/set_notes", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject follow = follow(s, user.id, Matches.longParam(r, "to_user_id"));
            if (follow == null) {
                return Reply.fail(Reply.CODE_FAILED, "未关注该用户");
            }
            follow.addProperty("notes", r.param("notes", ""));
            return Reply.ok(true);
        });
        server.route("api/user/follow/add", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            long target = Matches.longParam(r, "to_user_id");
            if (!s.accounts.containsKey(target) || target == user.id) {
                return Reply.fail(Reply.CODE_FAILED, "用户不存在");
            }
            if (follow(s, user.id, target) == null) {
                Mine.putFollow(s, user.id, target);
            }
            return Reply.ok(true);
        });
        server.route("api/user/follow/del_follow", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            s.collection(Mine.FOLLOWS).remove(follow(s, user.id, Matches.longParam(r, "to_user_id")));
            return Reply.ok(true);
        });
        server.route("api/user/friends/add_block", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            putBlock(s, user.id, Matches.longParam(r, "to_user_id"));
            return Reply.ok(true);
        });
        server.route("api/create/group", Friends::createGroup);
        // whether the other user blocked this one
        server.route("api/user/friends/to_is_block", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            long other = Matches.longParam(r, "to_user_id");
            int blocked = 0;
            for (JsonObject b : s.collection(BLOCKS)) {
                if (num(b, "user_id", 0) == other && num(b, "target_id", 0) == user.id) {
                    blocked = 1;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_block", blocked);
            return Reply.ok(data);
        });
    }

    /**
     * A chat group of the user and the friends chosen (user_ids; type 7: friends), named after its
     * first members; the IM server's part puts it into the IM client connected here (IM ids are the
     * account ids). The answer carries its im_group_id.
     */
    private static Reply createGroup(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        List<String> members = new ArrayList<>();
        JsonObject body = r.json() != null && r.json().isJsonObject() ? r.json().getAsJsonObject() : new JsonObject();
        if (body.has("user_ids") && body.get("user_ids").isJsonArray()) {
            for (com.google.gson.JsonElement id : body.getAsJsonArray("user_ids")) {
                State.Account friend = s.accounts.get(Long.parseLong(id.getAsString()));
                if (friend == null || follow(s, user.id, friend.id) == null || follow(s, friend.id, user.id) == null) {
                    return Reply.fail(Reply.CODE_FAILED, "只能邀请好友入群");
                }
                members.add(String.valueOf(friend.id));
            }
        }
        if (members.isEmpty()) {
            return Reply.fail(Reply.CODE_FAILED, "请选择好友");
        }
        List<String> names = new ArrayList<>();
        names.add(str(user.profile, "nickname"));
        for (String id : members.subList(0, Math.min(2, members.size()))) {
            names.add(str(s.accounts.get(Long.parseLong(id)).profile, "nickname"));
        }
        String name = String.join("、", names);
        String groupId = "g" + s.nextId("im_group");
        ChatManager im = ChatManager.Instance();
        if (String.valueOf(user.id).equals(im.getUserId())) {
            im.createGroup(groupId, name, null, GroupInfo.GroupType.Restricted, null, members, null, null, null, null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("im_group_id", groupId);
        return Reply.ok(data);
    }

    /** The follow record from one user to another, or null. */
    static JsonObject follow(State s, long from, long to) {
        for (JsonObject f : s.collection(Mine.FOLLOWS)) {
            if (num(f, "user_id", 0) == from && num(f, "target_id", 0) == to) {
                return f;
            }
        }
        return null;
    }

    /** Whether two users follow each other (friends). */
    static boolean mutual(State s, long a, long b) {
        return follow(s, a, b) != null && follow(s, b, a) != null;
    }

    /** One page of friends (kind 0), followed users (1) or fans (2), filtered by name or remark. */
    private static Reply list(Request r, State s, String kind) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        String keyword = r.param("keyword", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : s.collection(Mine.FOLLOWS)) {
            boolean mine = num(f, "user_id", 0) == user.id;
            long other = mine ? num(f, "target_id", 0) : num(f, "user_id", 0);
            if (!mine && num(f, "target_id", 0) != user.id) {
                continue;
            }
            JsonObject mineToOther = follow(s, user.id, other);
            boolean mutual = mineToOther != null && follow(s, other, user.id) != null;
            boolean wanted = "0".equals(kind) ? mine && mutual : "1".equals(kind) ? mine : !mine;
            State.Account account = s.accounts.get(other);
            if (!wanted || account == null) {
                continue;
            }
            String nickname = str(account.profile, "nickname");
            String notes = mineToOther == null ? null : str(mineToOther, "notes");
            if (!keyword.isEmpty() && !(nickname != null && nickname.contains(keyword)) && !(notes != null && notes.contains(keyword))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", other);
            row.addProperty("user_id", user.id);
            row.addProperty("to_user_id", other);
            row.addProperty("mutual_follow", mutual ? 1 : 0);
            row.addProperty("nickname", nickname);
            row.addProperty("head_img", str(account.profile, "head_img") == null ? "" : str(account.profile, "head_img"));
            row.addProperty("sign", str(account.profile, "sign"));
            row.addProperty("notes", notes);
            rows.add(row);
        }
        int size = Math.max(1, r.intParam("page_size", 20));
        int page = Math.max(1, r.intParam("page", 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            data.add(rows.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("current_page", page);
        result.addProperty("last_page", Math.max(1, (rows.size() + size - 1) / size));
        result.addProperty("per_page", size);
        result.addProperty("total", rows.size());
        result.add("data", data);
        return Reply.ok(result);
    }
}
