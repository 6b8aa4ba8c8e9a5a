// Stand-in for the app's backend: what the "mine" tab loads on open besides the user detail. The
// runner's remark, match statistics, wallet, the menu buttons, bound devices, follow counts, the face
// photo and the profile-completeness check, the newest version for the about page, customer service, the device the
// run tab shows, the phone's log, each computed from the account and the state.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static stub.backend.Matches.num;
import static stub.backend.Matches.str;

public final class Mine {

    static final String MENU_BUTTONS = "menu_buttons";
    static final String WEARS = "wears";
    static final String FOLLOWS = "follows";

    private Mine() {
    }

    /** A button of the mine tab's grid (MineButtonItemBean: title, image, type, url); shown to everyone. */
    public static JsonObject putMenuButton(State state, JsonObject button) {
        JsonObject b = button.deepCopy();
        state.collection(MENU_BUTTONS).add(b);
        return b;
    }

    /** A device bound by the user (BindingEquipmentEntity: source, title, logo, status, message). */
    public static JsonObject putWear(State state, long userId, JsonObject wear) {
        JsonObject w = wear.deepCopy();
        w.addProperty("user_id", userId);
        w.addProperty("has", 1);
        state.collection(WEARS).add(w);
        return w;
    }

    /** The user follows another; both ways make them friends. */
    public static void putFollow(State state, long userId, long followedId) {
        JsonObject f = new JsonObject();
        f.addProperty("user_id", userId);
        f.addProperty("target_id", followedId);
        state.collection(FOLLOWS).add(f);
    }

    /** The account that answers customer service (api/contact_us): its phone and IM user; the last one put counts. */
    public static void putCustomerService(State state, State.Account account, String wxName) {
        JsonObject c = new JsonObject();
        c.addProperty("user_id", account.id);
        c.addProperty("wx_name", wxName);
        Matches.putSlot(state, "customer_service", c);
    }

    static void install(BackendServer server) {
        // 客服: the customer service account's phone and IM user (UserIdentityCardEntity); none put, none known
        server.route("api/contact_us", (r, s) -> {
            JsonObject c = Matches.slot(s, "customer_service");
            State.Account service = s.accounts.get(num(c, "user_id", 0));
            JsonObject data = new JsonObject();
            data.addProperty("contact_us", service == null ? "" : service.mobile);
            data.addProperty("im_user_id", service == null ? "" : String.valueOf(service.id));
            data.addProperty("wx_name", str(c, "wx_name"));
            data.addProperty("url", "");
            data.addProperty("corpId", "");
            data.addProperty("qr_code_url", "");
            return Reply.ok(data);
        });
        // 跑者说: a remark given is saved; the answer is the remark kept
        server.route("api/apps/UsersTalk", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            if (r.has("remark")) {
                user.profile.addProperty("remark", r.param("remark"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("remark", str(user.profile, "remark"));
            return Reply.ok(data);
        });
        server.route("api/apps/UsersGames", Mine::matchStats);
        server.route("api/apps/UsersPurses", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject data = new JsonObject();
            data.addProperty("pai_amount", user.profile.has("pai_amount") ? str(user.profile, "pai_amount") : "0");
            // the wallet's balance, as the wallet computes it from its entries
            data.addProperty("amount", Wallet.yuan(Wallet.balance(s, user)));
            return Reply.ok(data);
        });
        // 关于: the newest version (Matches.putVersion), as the version check serves it
        server.route("api/apps/latest_version", (r, s) -> Reply.ok(Matches.slot(s, "version")));
        server.route("api/app/navigation/menu", (r, s) -> Reply.ok(Matches.copies(s.collection(MENU_BUTTONS))));
        server.route("api/wear/Watch/wearList", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonArray list = new JsonArray();
            for (JsonObject w : s.collection(WEARS)) {
                if (num(w, "user_id", 0) == user.id) {
                    JsonObject item = w.deepCopy();
                    item.remove("user_id");
                    list.add(item);
                }
            }
            return Reply.ok(list);
        });
        // the device whose data the run tab shows: the one chosen last (updUserWear), else the first bound
        server.route("api/wear/Watch/getMyWear", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject mine = null;
            for (JsonObject w : s.collection(WEARS)) {
                if (num(w, "user_id", 0) == user.id && num(w, "has", 0) == 1 && (mine == null || num(w, "current", 0) == 1)) {
                    mine = w;
                }
            }
            if (mine == null) {
                return Reply.ok(null);
            }
            JsonObject data = mine.deepCopy();
            data.remove("user_id");
            data.remove("current");
            return Reply.ok(data);
        });
        server.route("api/wear/Watch/updUserWear", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            boolean found = false;
            for (JsonObject w : s.collection(WEARS)) {
                if (num(w, "user_id", 0) == user.id) {
                    boolean chosen = r.param("source", "").equals(str(w, "source")) && num(w, "has", 0) == 1;
                    w.addProperty("current", chosen ? 1 : 0);
                    found |= chosen;
                }
            }
            return Reply.ok(found);
        });
        // the phone's version and permissions: kept as sent
        server.route("api/app/app_log", (r, s) -> Runs.keep(r, s, "app_logs"));
        server.route("api/user/follow/get_count", Mine::followCount);
        server.route("api/sport/photo/my_face_photo", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            String photo = str(user.profile, "face_photo");
            return Reply.ok(photo == null ? "" : photo);
        });
        // the profile is complete with a nickname and an avatar; otherwise the app hints to set them
        server.route("api/web/check/user/detail", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            String nickname = str(user.profile, "nickname");
            String avatar = str(user.profile, "head_img");
            JsonObject data = new JsonObject();
            data.addProperty("status", nickname != null && !nickname.isEmpty() && avatar != null && !avatar.isEmpty());
            data.addProperty("forever_status", num(user.profile, "hint_later", 0) >= HINT_LATER_LIMIT);
            return Reply.ok(data);
        });
        // "later" on the hint: after the third the hint is not shown again
        server.route("api/web/user/detail/later", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            user.profile.addProperty("hint_later", num(user.profile, "hint_later", 0) + 1);
            JsonObject data = new JsonObject();
            data.addProperty("forever_status", num(user.profile, "hint_later", 0) >= HINT_LATER_LIMIT);
            return Reply.ok(data);
        });
    }

    /** How many times the profile hint may be put off before it is not shown again. */
    static final int HINT_LATER_LIMIT = 3;

    /** 赛事参与统计 (GrSaiShiEntity): matches signed up to and finished; nm is shown instead when there are none. */
    private static Reply matchStats(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        int signed = 0;
        int finished = 0;
        for (JsonObject signup : s.collection(Matches.SIGNUPS)) {
            JsonObject m = Matches.find(s, num(signup, "game_id", 0));
            if (num(signup, "user_id", 0) == user.id && m != null) {
                signed++;
                if (num(signup, "run_status", 0) == 3) {
                    finished++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("fl", "参赛");
        data.addProperty("fc", String.valueOf(signed));
        data.addProperty("fr", "场");
        data.addProperty("sl", "完赛");
        data.addProperty("sc", String.valueOf(finished));
        data.addProperty("sr", "场");
        data.addProperty("nm", signed == 0 ? "还没有参加过赛事" : null);
        return Reply.ok(data);
    }

    private static Reply followCount(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        int follows = 0;
        int fans = 0;
        int friends = 0;
        for (JsonObject f : s.collection(FOLLOWS)) {
            long from = num(f, "user_id", 0);
            long to = num(f, "target_id", 0);
            if (from == user.id) {
                follows++;
                if (follows(s, to, user.id)) {
                    friends++;
                }
            }
            if (to == user.id) {
                fans++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("friend_count", friends);
        data.addProperty("follow_count", follows);
        data.addProperty("fans_count", fans);
        return Reply.ok(data);
    }

    private static boolean follows(State s, long from, long to) {
        for (JsonObject f : s.collection(FOLLOWS)) {
            if (num(f, "user_id", 0) == from && num(f, "target_id", 0) == to) {
                return true;
            }
        }
        return false;
    }
}
