// Stand-in for the app's backend: the account endpoints. Codes by phone or e-mail (a login by code
// registers an unknown name), password login (after a wrong one, logins need an image captcha), the
// profile, setting the password, changing the phone, the privacy switches, logging out and closing the account,
// the user's IM login (and their IM profile) and the WeChat account bound to it.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.regex.Pattern;

import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

public final class Accounts {

    /** Digits in a code sent by SMS or mail (the app's code boxes default to 4). */
    static final int CODE_LENGTH = 4;

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    /** Profile fields save_detail takes; the *_code ones and sex are numbers. */
    private static final String[] PROFILE_TEXT = {"head_img", "stature", "weight", "nickname", "country",
            "province", "city", "district", "registration_id", "itra_id", "first_name", "last_name"};
    private static final String[] PROFILE_NUMBER = {"sex", "province_code", "city_code", "district_code"};

    /** The privacy switches every account has (group, then label and field pairs); all on at first. */
    private static final String[][] PRIVACY = {
            {"个人主页", "展示赛事生涯", "game_career", "展示跑步记录", "run_record"},
            {"互动", "允许陌生人私信", "stranger_message"},
    };

    private Accounts() {
    }

    static void install(BackendServer server) {
        // send a code: name + way (1 phone, 2 e-mail), or the older mobile-only form
        server.route("api/app/login-code", (r, s) -> sendCode(s, r.param("name", ""), r.intParam("way", 1)));
        server.route("api/auth/sms_code", (r, s) -> sendCode(s, r.param("mobile", ""), 1));
        // log in (registering an unknown name) by code
        server.route("api/app/sms-login", (r, s) -> codeLogin(s, r.param("name", ""), r.param("sms_code", ""), r.intParam("way", 1)));
        server.route("api/auth/sms-login/for-app", (r, s) -> codeLogin(s, r.param("mobile", ""), r.param("sms_code", ""), 1));
        server.route("api/app/login", Accounts::passwordLogin);
        server.route("api/app/captcha", Accounts::captcha);
        server.route("captcha/*", Accounts::captchaImage);
        // one-click carrier login: no carrier issues tokens here, so none is known
        server.route("api/auth/login/for-jiguang", (r, s) -> Reply.fail(Reply.CODE_FAILED, "一键登录不可用，请使用其他方式登录"));
        server.route("api/app/user/info", Accounts::setPassword);
        server.route("api/user/user_detail", (r, s) -> {
            State.Account user = s.user(r);
            return user == null ? Reply.expired() : Reply.ok(userJson(s, user));
        });
        server.route("api/user/save_detail", Accounts::saveDetail);
        // the IM login of the user (ImInfoEntity): the IM user is the account's id, its password
        // issued on the first ask and kept
        server.route("api/im_auth", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            if (!s.imPasswords.containsKey(user.id)) {
                s.imPasswords.put(user.id, s.randomText("0123456789abcdef", 32));
            }
            imProfile(user);
            JsonObject data = new JsonObject();
            data.addProperty("username", String.valueOf(user.id));
            data.addProperty("super", s.imPasswords.get(user.id));
            return Reply.ok(data);
        });
        // the WeChat account bound to the user (WxInfoEntity), binding one and unbinding it
        server.route("api/apps/get_bing_info", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject wx = user.profile.has("wechat") ? user.profile.getAsJsonObject("wechat") : null;
            JsonObject data = new JsonObject();
            data.addProperty("is_binding", wx == null ? 0 : 1);
            data.addProperty("nickname", wx == null ? "" : Matches.str(wx, "nickname"));
            data.addProperty("head_img", wx == null ? "" : Matches.str(wx, "headimgurl"));
            data.addProperty("open_id", wx == null ? "" : Matches.str(wx, "openid"));
            return Reply.ok(data);
        });
        server.route("api/apps/user_bind_new", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            if (r.param("openid", "").isEmpty()) {
                return Reply.fail(Reply.CODE_FAILED, "微信授权失败");
            }
            JsonObject wx = new JsonObject();
            for (String key : new String[]{"openid", "nickname", "headimgurl", "unionid"}) {
                wx.addProperty(key, r.param(key, ""));
            }
            for (State.Account other : s.accounts.values()) {
                if (other.profile.has("wechat") && r.param("openid").equals(Matches.str(other.profile.getAsJsonObject("wechat"), "openid"))) {
                    other.profile.remove("wechat");
                }
            }
            user.profile.add("wechat", wx);
            return Reply.ok();
        });
        // the older bind by open id (app_id, open_id)
        server.route("api/apps/user_bind", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            if (r.param("open_id", "").isEmpty()) {
                return Reply.fail(Reply.CODE_FAILED, "微信授权失败");
            }
            JsonObject wx = new JsonObject();
            wx.addProperty("openid", r.param("open_id"));
            user.profile.add("wechat", wx);
            return Reply.ok();
        });
        // a WeChat login code is issued by WeChat, which is not here: no code is known
        server.route("api/apps/checkUserBind", (r, s) -> Reply.fail(Reply.CODE_FAILED, "微信授权失败"));
        // login by the WeChat account: the account it is bound to, or a new account bound to it
        // (without a mobile, which the app then asks for)
        server.route("api/auth/app_wechat_login", (r, s) -> {
            String openId = r.param("openId", "");
            if (openId.isEmpty()) {
                return Reply.fail(Reply.CODE_FAILED, "微信授权失败");
            }
            State.Account account = null;
            for (State.Account a : s.accounts.values()) {
                if (a.profile.has("wechat") && openId.equals(Matches.str(a.profile.getAsJsonObject("wechat"), "openid"))) {
                    account = a;
                }
            }
            if (account == null) {
                account = s.newAccount();
                JsonObject wx = new JsonObject();
                wx.addProperty("openid", openId);
                wx.addProperty("unionid", r.param("unionid", ""));
                wx.addProperty("nickname", r.param("nickName", ""));
                wx.addProperty("headimgurl", r.param("photoUrl", ""));
                account.profile.add("wechat", wx);
                account.profile.addProperty("nickname", r.param("nickName", ""));
                account.profile.addProperty("head_img", r.param("photoUrl", ""));
            }
            JsonObject data = new JsonObject();
            data.addProperty("api_token", s.issueToken(account));
            data.addProperty("id", account.id);
            data.addProperty("mobile", account.mobile);
            data.addProperty("nickname", Matches.str(account.profile, "nickname"));
            data.addProperty("head_img", Matches.str(account.profile, "head_img"));
            data.addProperty("status", 1);
            return Reply.ok(data);
        });
        server.route("api/apps/user_unbind", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject wx = user.profile.has("wechat") ? user.profile.getAsJsonObject("wechat") : null;
            if (wx == null || !r.param("openid", "").equals(Matches.str(wx, "openid"))) {
                return Reply.fail(Reply.CODE_FAILED, "未绑定该微信");
            }
            user.profile.remove("wechat");
            return Reply.ok();
        });
        server.route("api/app/mobile/change", Accounts::changeMobile);
        server.route("api/app/mobile/confirm", Accounts::confirmMobile);
        server.route("api/auth/logout", (r, s) -> {
            String token = s.token(r);
            if (token != null) {
                s.tokens.remove(token);
            }
            return Reply.ok();
        });
        server.route("api/app/logoff", Accounts::logoff);
        server.route("api/user/get_user_privacy", Accounts::privacy);
        server.route("api/user/set_user_privacy", Accounts::setPrivacy);
        // the blacklist: whom the user blocked (Friends.BLOCKS), a page at a time, and unblocking
        server.route("api/user/block/blockList", Accounts::blockList);
        server.route("api/user/block/del_block", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            long target = Matches.longParam(r, "to_user_id");
            s.collection(Friends.BLOCKS).removeIf(b -> Matches.num(b, "user_id", 0) == user.id
                    && Matches.num(b, "target_id", 0) == target);
            return Reply.ok(true);
        });
    }

    /** Whether one user blocked another. */
    static boolean blocked(State s, long userId, long targetId) {
        for (JsonObject b : s.collection(Friends.BLOCKS)) {
            if (Matches.num(b, "user_id", 0) == userId && Matches.num(b, "target_id", 0) == targetId) {
                return true;
            }
        }
        return false;
    }

    private static Reply blockList(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject b : s.collection(Friends.BLOCKS)) {
            State.Account target = s.accounts.get(Matches.num(b, "target_id", 0));
            if (Matches.num(b, "user_id", 0) == user.id && target != null) {
                JsonObject row = new JsonObject();
                row.addProperty("to_user_id", target.id);
                row.addProperty("nickname", Matches.str(target.profile, "nickname"));
                row.addProperty("head_img", Matches.str(target.profile, "head_img"));
                rows.add(row);
            }
        }
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam("page_size", 10));
        JsonObject data = Matches.pageInfo(rows.size(), page, size);
        JsonArray list = new JsonArray();
        Matches.slice(rows, page, size).forEach(list::add);
        data.add("data", list);
        return Reply.ok(data);
    }


    private static String checkName(String name, int way) {
        if (way == 2) {
            return EMAIL.matcher(name).matches() ? null : "请输入正确的邮箱";
        }
        return MOBILE.matcher(name).matches() ? null : "请输入正确的手机号";
    }

    private static Reply sendCode(State s, String name, int way) {
        String error = checkName(name, way);
        if (error != null) {
            return Reply.fail(Reply.CODE_FAILED, error);
        }
        s.codes.put(name, s.randomDigits(CODE_LENGTH));
        return Reply.ok();
    }

    /** True once when the code is the one last sent to the name; the code is then used up. */
    private static boolean useCode(State s, String name, String code) {
        String sent = s.codes.get(name);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        s.codes.remove(name);
        return true;
    }

    private static Reply codeLogin(State s, String name, String code, int way) {
        String error = checkName(name, way);
        if (error != null) {
            return Reply.fail(Reply.CODE_FAILED, error);
        }
        if (code.isEmpty()) {
            return Reply.fail(Reply.CODE_FAILED, "请输入验证码");
        }
        if (!useCode(s, name, code)) {
            return Reply.fail(Reply.CODE_FAILED, "验证码错误");
        }
        State.Account account = s.findByName(name);
        if (account == null) {
            account = s.newAccount();
            if (way == 2) {
                account.email = name;
            } else {
                account.mobile = name;
            }
        }
        return Reply.ok(loginJson(s, account, name));
    }

    private static Reply passwordLogin(Request r, State s) {
        String name = r.param("name", "");
        String password = r.param("password", "");
        if (name.isEmpty() || password.isEmpty()) {
            return Reply.fail(Reply.CODE_FAILED, "请输入账号和密码");
        }
        if (s.captchaRequired.contains(name)) {
            String id = r.param("captcha_id", "");
            String sent = s.captchas.remove(id);
            if (sent == null || !sent.equalsIgnoreCase(r.param("captcha", ""))) {
                return Reply.fail(Reply.CODE_NEED_CAPTCHA, "请输入正确的图形验证码");
            }
        }
        State.Account account = s.findByName(name);
        if (account == null || account.password == null || !account.password.equals(password)) {
            // from now on this name needs a captcha; the code makes the screen fetch one
            s.captchaRequired.add(name);
            return Reply.fail(Reply.CODE_NEED_CAPTCHA, "账号或密码错误");
        }
        s.captchaRequired.remove(name);
        return Reply.ok(loginJson(s, account, name));
    }

    /** Issues a captcha under the id the app made up; data is the url of its image. */
    private static Reply captcha(Request r, State s) {
        String id = r.param("captcha_id", "");
        if (id.isEmpty() || !id.matches("[A-Za-z0-9_-]+")) {
            return Reply.fail(Reply.CODE_FAILED, "captcha_id 无效");
        }
        s.captchas.put(id, s.randomDigits(CODE_LENGTH));
        s.lastCaptchaId = id;
        return Reply.ok(r.base() + "captcha/" + id + ".png");
    }

    private static Reply captchaImage(Request r, State s) {
        String name = r.path().substring("captcha/".length());
        String id = name.endsWith(".png") ? name.substring(0, name.length() - 4) : name;
        String text = s.captchas.get(id);
        if (text == null) {
            return Reply.fail(Reply.CODE_FAILED, "验证码已失效");
        }
        return Reply.bytes("image/png", CaptchaImage.png(text));
    }

    /**
     * Sets the password of the token's account. The explicit api_token may come with the stored
     * (possibly empty or older) one; State.user takes the first live one.
     */
    private static Reply setPassword(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        String password = r.param("password", "");
        if (password.length() < 6 || password.length() > 20) {
            return Reply.fail(Reply.CODE_FAILED, "密码长度应为6-20位");
        }
        user.password = password;
        // the app reads this answer as a string (AppResponse<String>), so data is one
        return Reply.ok("");
    }

    private static Reply saveDetail(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        if (r.has("nickname") && r.param("nickname", "").trim().isEmpty()) {
            return Reply.fail(Reply.CODE_FAILED, "昵称不能为空");
        }
        for (String key : PROFILE_TEXT) {
            if (r.has(key)) {
                // an uploaded avatar is sent by its key and kept as the url it is served at
                user.profile.addProperty(key, "head_img".equals(key) ? Uploads.url(s, r, r.param(key)) : r.param(key));
            }
        }
        for (String key : PROFILE_NUMBER) {
            if (r.has(key)) {
                user.profile.addProperty(key, r.intParam(key, 0));
            }
        }
        imProfile(user);
        return Reply.ok(userJson(s, user));
    }

    /** The IM server's part: the user's IM profile (their nickname and avatar), which it syncs to the IM client. */
    private static void imProfile(State.Account user) {
        UserInfo info = new UserInfo(String.valueOf(user.id));
        info.displayName = Matches.str(user.profile, "nickname");
        info.portrait = Matches.str(user.profile, "head_img");
        ChatManager.Instance().putUserInfo(info);
    }

    private static Reply changeMobile(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        String mobile = r.param("name", "");
        // the screen reads data of a refusal too, so every refusal carries an object
        JsonObject none = new JsonObject();
        String error = checkName(mobile, 1);
        if (error != null) {
            return Reply.fail(Reply.CODE_FAILED, error, none);
        }
        if (!useCode(s, mobile, r.param("sms_code", ""))) {
            return Reply.fail(Reply.CODE_FAILED, "验证码错误", none);
        }
        if (mobile.equals(user.mobile)) {
            return Reply.fail(Reply.CODE_FAILED, "新手机号不能与当前手机号相同", none);
        }
        State.Account other = s.findByName(mobile);
        if (other != null) {
            String requestId = s.randomText("0123456789abcdef", 16);
            JsonObject change = new JsonObject();
            change.addProperty("user_id", user.id);
            change.addProperty("mobile", mobile);
            s.phoneChanges.put(requestId, change);
            JsonObject data = new JsonObject();
            data.addProperty("request_id", requestId);
            return Reply.fail(Reply.CODE_FAILED, "该手机号已绑定其他账号，确认后将解除原绑定并绑定到当前账号", data);
        }
        return Reply.ok(moveMobile(s, r, user, mobile));
    }

    private static Reply confirmMobile(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        JsonObject change = s.phoneChanges.remove(r.param("request_id", ""));
        if (change == null || change.get("user_id").getAsLong() != user.id) {
            return Reply.fail(Reply.CODE_FAILED, "换绑请求已失效，请重新获取验证码", new JsonObject());
        }
        String mobile = change.get("mobile").getAsString();
        State.Account other = s.findByName(mobile);
        if (other != null && other != user) {
            other.profile.addProperty("old_mobile", mobile);
            other.mobile = null;
        }
        return Reply.ok(moveMobile(s, r, user, mobile));
    }

    /** The new phone becomes the account's login; the answer keeps the token in use. */
    private static JsonObject moveMobile(State s, Request r, State.Account user, String mobile) {
        if (user.mobile != null) {
            user.profile.addProperty("old_mobile", user.mobile);
        }
        user.mobile = mobile;
        JsonObject data = new JsonObject();
        data.addProperty("id", user.id);
        data.addProperty("mobile", mobile);
        data.addProperty("api_token", s.token(r));
        return data;
    }

    private static Reply logoff(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        s.accounts.remove(user.id);
        s.tokens.values().removeIf(id -> id == user.id);
        return Reply.ok();
    }

    /** The switches of the token's account, grouped as the settings page lists them. */
    private static Reply privacy(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        JsonArray groups = new JsonArray();
        for (String[] group : PRIVACY) {
            JsonArray items = new JsonArray();
            for (int i = 1; i < group.length; i += 2) {
                JsonObject item = new JsonObject();
                item.addProperty("name", group[i]);
                item.addProperty("value", group[i + 1]);
                item.addProperty("switch", privacySwitch(s, user, group[i + 1]));
                items.add(item);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("name", group[0]);
            entry.add("item", items);
            groups.add(entry);
        }
        return Reply.ok(groups);
    }

    /** A switch as set by the account (records of "privacy": user_id, field, switch), else on. */
    public static int privacySwitch(State s, State.Account user, String field) {
        for (JsonObject record : s.collection("privacy")) {
            if (record.get("user_id").getAsLong() == user.id && field.equals(record.get("field").getAsString())) {
                return record.get("switch").getAsInt();
            }
        }
        return 1;
    }

    private static Reply setPrivacy(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        String field = r.param("field", "");
        boolean known = false;
        for (String[] group : PRIVACY) {
            for (int i = 2; i < group.length; i += 2) {
                known |= group[i].equals(field);
            }
        }
        int value = r.intParam("switch", -1);
        if (!known || (value != 0 && value != 1)) {
            return Reply.fail(Reply.CODE_FAILED, "参数错误");
        }
        s.collection("privacy").removeIf(record -> record.get("user_id").getAsLong() == user.id
                && field.equals(record.get("field").getAsString()));
        JsonObject record = new JsonObject();
        record.addProperty("user_id", user.id);
        record.addProperty("field", field);
        record.addProperty("switch", value);
        s.collection("privacy").add(record);
        return Reply.ok(true);
    }

    /** What a login answers (the app's MobileLoginBean), with a new token. */
    private static JsonObject loginJson(State s, State.Account account, String name) {
        JsonObject data = new JsonObject();
        data.addProperty("id", account.id);
        data.addProperty("name", name);
        data.addProperty("mobile", account.mobile);
        data.addProperty("api_token", s.issueToken(account));
        data.addProperty("is_set_pass", account.password == null ? 0 : 1);
        return data;
    }

    /** The account as the app's User. */
    static JsonObject userJson(State s, State.Account account) {
        JsonObject user = new JsonObject();
        user.addProperty("id", account.id);
        user.addProperty("user_id", account.id);
        user.add("nickname", null);
        user.add("head_img", null);
        user.addProperty("sex", 0);
        user.addProperty("id_type", 1);
        // an organiser manages matches; exclusive team sign-up lists are for who runs one
        user.addProperty("game_manage_auth", s.collection(Wallet.MANAGED).stream().anyMatch(g -> Matches.num(g, "user_id", 0) == account.id) ? 1 : 0);
        user.addProperty("hot_group_auth", 0);
        user.addProperty("exclusive_group_auth", s.collection(Wallet.TEAM_SIGNUPS).stream().anyMatch(t -> Matches.num(t, "user_id", 0) == account.id) ? 1 : 0);
        for (Map.Entry<String, JsonElement> entry : account.profile.entrySet()) {
            user.add(entry.getKey(), entry.getValue().deepCopy());
        }
        user.addProperty("mobile", account.mobile);
        user.add("email_hide", account.email == null ? null : new JsonPrimitive(hideEmail(account.email)));
        return user;
    }

    /** "alice@mail.example" -> "al****@mail.example". */
    private static String hideEmail(String email) {
        int at = email.indexOf('@');
        String head = email.substring(0, Math.min(2, at));
        return head + "****" + email.substring(at);
    }
}
