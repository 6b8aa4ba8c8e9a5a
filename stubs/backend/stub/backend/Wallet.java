// Stand-in for the app's backend: the wallet (balance computed from the user's entries, the entry list,
// withdrawals), the payment password, orders and their payment (no payment app here: orders stay unpaid),
// a match's photos by album, promotion (matches that reward sharing, the user's rewards), and a bound device's page;
// coins bought (unpaid) and cashed out; the matches the user organises: switches, announcements, sign-ups so far.
// A photo's download page (its price; the reward to the photographer, which stays unpaid here; the
// download mark), views counted, files served as put, the user's match career and the photos showing the user.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import static stub.backend.Matches.num;
import static stub.backend.Matches.str;

/**
 * Keeps wallet, order, photo, promotion and organiser records as JSON objects in the shared State
 * collections and answers each route from them. Balances are summed in cents from the user's
 * entries and withdrawals each time they are asked for. Pay requests carry a fixed partner id and
 * a random sign, where a real WeChat Pay request is signed with the merchant's key, so WeChat Pay
 * would not accept them. No route here sets a sign-up order, photo reward or photo order to paid.
 */
public final class Wallet {

    static final String ENTRIES = "wallet_entries";
    static final String WITHDRAWALS = "withdrawals";
    static final String PRODUCTS = "charge_products";
    static final String ORDERS = "orders";
    static final String ALBUMS = "photo_albums";
    static final String PROMOTIONS = "promotions";
    static final String PROMOTION_REWARDS = "promotion_rewards";
    static final String CHARGE_ORDERS = "coin_charge_orders";
    static final String CASHOUTS = "coin_cashouts";
    static final String PHOTOS = "photos";
    static final String PHOTO_MARKS = "photo_marks";
    static final String PHOTO_REWARDS = "photo_rewards";
    static final String PHOTO_SKUS = "photo_skus";
    static final String PHOTO_SKU_ORDERS = "photo_sku_orders";
    static final String FILES = "files";
    static final String CAREER = "match_career";
    static final String MANAGED = "managed_games";
    static final String TEAM_SIGNUPS = "team_signups";
    /** How long a sign-up order waits for its payment. */
    static final long HOLD_SECONDS = 30 * 60;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Order states (AllOrderEntity.status) and the text the list shows for each. */
    public static final int PAID = 0;
    public static final int UNPAID = -200;
    public static final int REFUNDING = -50;
    public static final int REFUNDED = -101;
    public static final int CLOSED = -400;

    private Wallet() {
    }

    /**
     * A movement of the user's balance (TurnoverDataListItem): type 2 in, 1 out; amount (yuan),
     * type_name, remark, created_at ("yyyy-MM-dd HH:mm:ss"); category filters the list (1 = all).
     */
    public static JsonObject putEntry(State state, long userId, JsonObject entry) {
        JsonObject e = entry.deepCopy();
        e.addProperty("id", state.nextId(ENTRIES));
        e.addProperty("user_id", userId);
        state.collection(ENTRIES).add(e);
        return e;
    }

    /** A recharge product (ProductBean: name, points, price). */
    public static JsonObject putProduct(State state, JsonObject product) {
        JsonObject p = product.deepCopy();
        p.addProperty("id", state.nextId(PRODUCTS));
        state.collection(PRODUCTS).add(p);
        return p;
    }

    /**
     * A sign-up order of the user (AllOrderEntity: game_id, game_name, name, package_name, total,
     * status, order_time, ...); orderNo, sign_id and created are given when absent.
     */
    public static JsonObject putOrder(State state, long userId, JsonObject order) {
        JsonObject o = order.deepCopy();
        long id = state.nextId(ORDERS);
        o.addProperty("user_id", userId);
        if (!o.has("sign_id")) {
            o.addProperty("sign_id", id);
        }
        if (!o.has("orderNo")) {
            o.addProperty("orderNo", "SO" + (20261200000L + id));
        }
        if (!o.has("status")) {
            o.addProperty("status", UNPAID);
        }
        if (!o.has("created")) {
            o.addProperty("created", LocalDateTime.now().format(TIME));
        }
        // created_unix: when an unpaid order lapses (the app counts down to it, then closes it)
        if (!o.has("created_unix")) {
            o.addProperty("created_unix", System.currentTimeMillis() / 1000 + HOLD_SECONDS);
        }
        state.collection(ORDERS).add(o);
        return o;
    }

    /** The order with this number, or null. */
    public static JsonObject order(State state, String orderNo) {
        for (JsonObject o : state.collection(ORDERS)) {
            if (orderNo.equals(str(o, "orderNo"))) {
                return o;
            }
        }
        return null;
    }

    /** An album of a match's photos (a tab of the photo list); returns it with its id. */
    public static JsonObject putAlbum(State state, long gameId, String name) {
        JsonObject a = new JsonObject();
        a.addProperty("id", state.nextId(ALBUMS));
        a.addProperty("game_id", gameId);
        a.addProperty("name", name);
        state.collection(ALBUMS).add(a);
        return a;
    }

    /** A photo in an album (WBImage: logo_name, thumb_750, shooting_time, type_name, ...). */
    public static JsonObject putPhoto(State state, JsonObject album, JsonObject photo) {
        JsonObject p = photo.deepCopy();
        long id = state.nextId(PHOTOS);
        p.addProperty("id", id);
        p.addProperty("photo_id", id);
        p.addProperty("album_id", num(album, "id", 0));
        p.addProperty("game_id", String.valueOf(num(album, "game_id", 0)));
        state.collection(PHOTOS).add(p);
        return p;
    }

    /**
     * A match the user organises (MatchManageItem: name, image, sign_count, time_show, url, group_id,
     * unread_count) of a company (shop_id, shop_name); id is given.
     */
    public static JsonObject putManagedMatch(State state, long userId, JsonObject match) {
        JsonObject g = match.deepCopy();
        g.addProperty("id", String.valueOf(state.nextId(MANAGED)));
        g.addProperty("user_id", userId);
        state.collection(MANAGED).add(g);
        return g;
    }

    /**
     * An exclusive team sign-up list the user runs (TeamSignupExclusiveBean: name, image, game_start,
     * commission_des, status_text, groups [{name, url, signup_count}], ...); id is given.
     */
    public static JsonObject putTeamSignup(State state, long userId, JsonObject list) {
        JsonObject t = list.deepCopy();
        t.addProperty("id", state.nextId(TEAM_SIGNUPS));
        t.addProperty("user_id", userId);
        state.collection(TEAM_SIGNUPS).add(t);
        return t;
    }

    /** A match the user finished (MatchCareerItem: game_name, package_name, date, year, time_used, mileage, medal). */
    public static JsonObject putCareer(State state, long userId, JsonObject item) {
        JsonObject c = item.deepCopy();
        c.addProperty("user_id", userId);
        state.collection(CAREER).add(c);
        return c;
    }

    /**
     * A match that rewards promoting it (PromotionData: game_id, name, image, url, game_info,
     * game_start, game_end, sign_end, value, use_give_type 1 coins / 2 percent, province, area).
     */
    public static JsonObject putPromotion(State state, JsonObject promotion) {
        JsonObject p = promotion.deepCopy();
        p.addProperty("id", state.nextId(PROMOTIONS));
        state.collection(PROMOTIONS).add(p);
        return p;
    }

    /** The payment password set by the user, or null. */
    public static String paymentPassword(State.Account user) {
        return str(user.profile, "pay_password");
    }

    static void install(BackendServer server) {
        server.route("api/apps/MyWallet", (r, s) -> {
            State.Account user = s.user(r);
            return user == null ? second(Reply.CODE_TOKEN_EXPIRED, "登录已过期，请重新登录", null) : second(0, "ok", wallet(s, user));
        });
        server.route("api/v1/users/account3", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return second(Reply.CODE_TOKEN_EXPIRED, "登录已过期，请重新登录", null);
            }
            JsonObject data = new JsonObject();
            data.addProperty("balance", (int) (balance(s, user) / 100));
            data.addProperty("realname", false);
            return second(0, "ok", data);
        });
        server.route("api/pai_coin_charge/charge_product", (r, s) -> second(0, "ok", Matches.copies(s.collection(PRODUCTS))));
        // buying a product's coins: an order waiting for a payment that no payment app here makes (Charge)
        server.route("api/pai_coin_charge/charge", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) return second(401, "请先登录", null);
            JsonObject product = null;
            for (JsonObject p : s.collection(PRODUCTS)) {
                if (num(p, "id", 0) == r.intParam("product_id", 0)) product = p;
            }
            if (product == null) return second(400, "充值产品不存在", null);
            JsonObject o = new JsonObject();
            o.addProperty("id", s.nextId(CHARGE_ORDERS));
            o.addProperty("user_id", user.id);
            o.addProperty("product_id", num(product, "id", 0));
            o.addProperty("product_name", str(product, "name"));
            o.addProperty("points", num(product, "points", 0));
            o.addProperty("price", str(product, "price"));
            o.addProperty("payment_method", r.param("payment_method", ""));
            o.addProperty("status", 0);
            o.addProperty("created_at", Matches.now());
            o.addProperty("updated_at", Matches.now());
            s.collection(CHARGE_ORDERS).add(o);
            JsonObject answer = o.deepCopy();
            JsonObject payInfo = new JsonObject();
            payInfo.addProperty("prepayid", "charge-" + num(o, "id", 0));
            answer.add("payInfo", payInfo);
            return second(0, "ok", answer);
        });
        // coins turned into cash: taken off the coin balance, waiting for review; and the user's list of
        // those and of coin purchases (RecordWithdrawalBean)
        server.route("api/sportlive/user/cashout", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) return second(401, "请先登录", null);
            double total;
            try {
                total = Double.parseDouble(r.param("total", "0"));
            } catch (NumberFormatException e) {
                total = 0;
            }
            double coins = user.profile.has("pai_amount") ? Double.parseDouble(str(user.profile, "pai_amount")) : 0;
            if (total <= 0) return second(400, "请输入提现数量", null);
            if (total > coins) return second(400, "派币余额不足", null);
            user.profile.addProperty("pai_amount", String.format("%.2f", coins - total));
            JsonObject c = new JsonObject();
            c.addProperty("id", s.nextId(CASHOUTS));
            c.addProperty("user_id", user.id);
            c.addProperty("amount", String.format("%.2f", total));
            c.addProperty("status", "0");
            c.addProperty("status_name", "审核中");
            c.addProperty("created_at", Matches.now());
            s.collection(CASHOUTS).add(c);
            return second(0, "ok", true);
        });
        server.route("api/v1/users/cash_log", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) return second(401, "请先登录", null);
            int page = Math.max(1, r.intParam("page", 1));
            int size = Math.max(1, r.intParam("page_size", 10));
            JsonObject data = new JsonObject();
            for (String[] kind : new String[][]{{"cash_log", CASHOUTS}, {"charge_order", CHARGE_ORDERS}}) {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject o : s.collection(kind[1])) {
                    if (num(o, "user_id", 0) == user.id) mine.add(0, o);
                }
                data.add(kind[0], Matches.copies(Matches.slice(mine, page, size)));
            }
            return second(0, "ok", data);
        });
        server.route("api/apps/myaccount", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject data = new JsonObject();
            data.addProperty("balance", balance(s, user) / 100.0);
            data.addProperty("transit_balance", inTransit(s, user) / 100.0);
            return Reply.ok(data);
        });
        server.route("api/pai_coin_balance/list", Wallet::entries);
        server.route("api/pai_coin_balance/month", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonArray months = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject e : mine(s, user)) {
                String month = month(e);
                if (month != null && !seen.contains(month)) {
                    seen.add(month);
                    JsonObject m = new JsonObject();
                    m.addProperty("id", Integer.parseInt(month.replace("-", "")));
                    m.addProperty("name", month);
                    months.add(m);
                }
            }
            return Reply.ok(months);
        });
        server.route("api/pai_coin_balance/type", (r, s) -> {
            JsonArray types = new JsonArray();
            String[] names = {"全部明细", "收入", "支出"};
            for (int i = 0; i < names.length; i++) {
                JsonObject t = new JsonObject();
                t.addProperty("id", i + 1);
                t.addProperty("name", names[i]);
                types.add(t);
            }
            return Reply.ok(types);
        });
        // the account a withdrawal went to last time, prefilled in the withdrawal dialog
        server.route("api/sportlive/user/get_last_cash_info", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject last = new JsonObject();
            for (JsonObject w : s.collection(WITHDRAWALS)) {
                if (num(w, "user_id", 0) == user.id) {
                    last = w;
                }
            }
            JsonObject data = new JsonObject();
            Matches.copy(last, data, "mobile", "id_num", "alipay_account", "real_name");
            return Reply.ok(data);
        });
        server.route("api/sportlive/user/cash_by_zfb", Wallet::withdraw);
        server.route("api/orders", Wallet::orders);
        server.route("api/orders/close", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject o = ownOrder(s, user, Matches.longParam(r, "sign_id"));
            if (o == null || num(o, "status", 0) != UNPAID) {
                return Reply.fail(Reply.CODE_FAILED, o == null ? "订单不存在" : "只能取消待支付的订单");
            }
            o.addProperty("status", CLOSED);
            return Reply.ok("订单已取消");
        });
        server.route("api/signup/sign_payment", Wallet::signPayment);
        // 团报专属: the exclusive team sign-up lists the user runs, searched by name
        server.route("api/groups/group_signups/exclusive_for_group_signup_list", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) return Reply.expired();
            String name = r.param("name", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : s.collection(TEAM_SIGNUPS)) {
                if (num(t, "user_id", 0) == user.id && (name.isEmpty() || Matches.contains(str(t, "name"), name))) {
                    list.add(t);
                }
            }
            int page = Math.max(1, r.intParam("page", 1));
            JsonObject data = new JsonObject();
            data.add("data", Matches.copies(Matches.slice(list, page, 10)));
            data.addProperty("current_page", page);
            data.addProperty("per_page", 10);
            data.addProperty("total", list.size());
            data.addProperty("last_page", Math.max(1, (list.size() + 9) / 10));
            return Reply.ok(data);
        });
        // 管理赛事: the matches the user organises, by company (shop_id 0: all) and name
        server.route("api/v2/games/manage/list", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) return Reply.expired();
            long shop = r.intParam("shop_id", 0);
            String name = r.param("name", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : s.collection(MANAGED)) {
                if (num(g, "user_id", 0) == user.id && (shop == 0 || num(g, "shop_id", 0) == shop)
                        && (name.isEmpty() || Matches.contains(str(g, "name"), name))) {
                    list.add(g);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", Matches.copies(Matches.slice(list, Math.max(1, r.intParam("page", 1)), r.intParam("page_size", 10))));
            data.addProperty("total", list.size());
            return Reply.ok(data);
        });
        // the companies of the matches the user organises, each once
        server.route("api/games/shop/list", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) return Reply.expired();
            JsonArray shops = new JsonArray();
            java.util.Set<Long> seen = new java.util.HashSet<>();
            for (JsonObject g : s.collection(MANAGED)) {
                if (num(g, "user_id", 0) == user.id && seen.add(num(g, "shop_id", 0))) {
                    JsonObject shop = new JsonObject();
                    shop.addProperty("shop_id", num(g, "shop_id", 0));
                    shop.addProperty("shop_name", str(g, "shop_name"));
                    shops.add(shop);
                }
            }
            return Reply.ok(shops);
        });
        // the organiser has read a match's messages
        server.route("api/games/message/read", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) return Reply.expired();
            for (JsonObject g : s.collection(MANAGED)) {
                if (num(g, "user_id", 0) == user.id && r.param("game_id", "").equals(str(g, "id"))) {
                    g.addProperty("unread_count", 0);
                }
            }
            return Reply.ok(null);
        });
        // a managed match's switches (MatchManageSettingBean; all on until set) and the organiser setting them
        server.route("api/games/config", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) return Reply.expired();
            JsonObject g = managed(s, user, r.param("game_id", ""));
            if (g == null) return Reply.fail(Reply.CODE_FAILED, "无权管理该赛事");
            JsonObject data = new JsonObject();
            for (String key : SWITCHES) data.addProperty(key, num(g, key, 1));
            data.addProperty("h5_signup_count_url", r.base() + "web/ixvaren/#/pages/manage/signup-count?game_id=" + str(g, "id"));
            data.addProperty("h5_signup_income_url", r.base() + "web/ixvaren/#/pages/manage/signup-income?game_id=" + str(g, "id"));
            return Reply.ok(data);
        });
        server.route("api/set/games/config", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) return Reply.expired();
            JsonObject g = managed(s, user, r.param("game_id", ""));
            if (g == null) return Reply.fail(Reply.CODE_FAILED, "无权管理该赛事");
            for (String key : SWITCHES) {
                if (r.has(key)) g.addProperty(key, r.intParam(key, 1) == 1 ? 1 : 0);
            }
            return Reply.ok(null);
        });
        // the notice bar of a managed match: its switches and name (MatchNoticeOrderV2Entity)
        server.route("api/index/channel_index/get_order", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) return Reply.expired();
            JsonObject g = managed(s, user, r.param("id", ""));
            if (g == null) return Reply.fail(Reply.CODE_FAILED, "无权管理该赛事");
            JsonObject data = new JsonObject();
            for (String key : SWITCHES) data.addProperty(key, num(g, key, 1));
            data.addProperty("title", str(g, "name"));
            data.add("tips", new JsonArray());
            return Reply.ok(data);
        });
        // the organiser's announcements to a managed match's runners (posted at api/games/announcement/add,
        // Uploads), listed by id (older than message_id a page at a time; latest: newer than it)
        server.route("api/v2/games/message/list", (r, s) -> {
            if (s.user(r) == null) return Reply.expired();
            long before = r.param("message_id", "").isEmpty() ? Long.MAX_VALUE : Matches.longParam(r, "message_id");
            List<JsonObject> older = new ArrayList<>();
            for (JsonObject n : s.collection(Uploads.NOTICES)) {
                if (r.param("game_id", "").equals(str(n, "game_id")) && num(n, "id", 0) < before) older.add(0, n);
            }
            int size = Math.max(1, r.intParam("page_size", 10));
            JsonObject data = Matches.pageInfo(older.size(), 1, size);
            List<JsonObject> page = new ArrayList<>(Matches.slice(older, 1, size));
            Collections.reverse(page);   // oldest first, as the list shows it
            JsonArray list = new JsonArray();
            for (JsonObject n : page) list.add(noticeItem(s, n));
            data.add("list", list);
            return Reply.ok(data);
        });
        server.route("api/v2/games/message/latest", (r, s) -> {
            if (s.user(r) == null) return Reply.expired();
            long after = Matches.longParam(r, "message_id");
            JsonArray list = new JsonArray();
            for (JsonObject n : s.collection(Uploads.NOTICES)) {
                if (r.param("game_id", "").equals(str(n, "game_id")) && num(n, "id", 0) > after) list.add(noticeItem(s, n));
            }
            return Reply.ok(list);
        });
        // the managed match's sign-ups so far, by group (MatchManageNoticeSpeBean), a message of its own
        // among the notices (message_id: those before it are older), from the organiser (name)
        server.route("api/v2/games/message/realtime", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) return Reply.expired();
            JsonObject g = managed(s, user, r.param("game_id", ""));
            if (g == null) return Reply.fail(Reply.CODE_FAILED, "无权管理该赛事");
            java.util.Map<String, Integer> groups = new java.util.LinkedHashMap<>();
            int total = 0;
            for (JsonObject signup : s.collection(Matches.SIGNUPS)) {
                if (r.param("game_id", "").equals(str(signup, "game_id"))) {
                    total++;
                    groups.merge(str(signup, "package_name") == null ? "默认组" : str(signup, "package_name"), 1, Integer::sum);
                }
            }
            JsonArray items = new JsonArray();
            groups.forEach((name, count) -> {
                JsonObject item = new JsonObject();
                item.addProperty("title", name);
                item.addProperty("value", String.valueOf(count));
                items.add(item);
            });
            JsonObject data = new JsonObject();
            String now = Matches.now();
            data.addProperty("message_id", String.valueOf(s.nextId(Uploads.NOTICES)));
            data.addProperty("created_at", now);
            data.addProperty("time", now);
            data.addProperty("name", str(g, "shop_name"));
            data.addProperty("title", str(g, "name"));
            data.addProperty("title_total", "报名人数");
            data.addProperty("total", String.valueOf(total));
            data.add("list", items);
            return Reply.ok(data);
        });
        // the chat group of a managed match, and a city group a runner of it joins: their IM group ids
        server.route("api/index/channel_index/entry_im_group", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) return Reply.expired();
            return managed(s, user, r.param("id", "")) == null ? Reply.fail(Reply.CODE_FAILED, "无权管理该赛事")
                    : Reply.ok("game_" + r.param("id"));
        });
        server.route("api/join/city/group", (r, s) -> {
            if (s.user(r) == null) return Reply.expired();
            if (r.param("game_id", "").isEmpty()) return Reply.fail(Reply.CODE_FAILED, "赛事不存在");
            return Reply.ok("city_" + r.param("cid", "0") + "_" + r.param("game_id"));
        });
        // 退款状态: a paid order may be refunded (is_settled 0, the amount); a refunded one says so (1)
        server.route("api/refund/refund_for_web", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) return Reply.expired();
            JsonObject o = ownOrder(s, user, Matches.longParam(r, "id"));
            if (o == null) return second(400, "订单不存在", null);
            JsonObject data = new JsonObject();
            if (num(o, "status", 0) == REFUNDED) {
                data.addProperty("is_settled", 1);
                data.addProperty("message", "该订单已退款");
            } else if (num(o, "status", 0) == PAID) {
                data.addProperty("is_settled", 0);
                data.addProperty("refund_price", str(o, "total"));
            } else {
                return second(400, "该订单不可退款", null);
            }
            return Reply.ok(data);
        });
        // 退款: a paid order's money goes back; the order is refunded
        server.route("api/orders/refund", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) return Reply.expired();
            JsonObject o = ownOrder(s, user, Matches.longParam(r, "id"));
            if (o == null || num(o, "status", 0) != PAID) return second(400, "该订单不可退款", null);
            o.addProperty("status", REFUNDED);
            o.addProperty("refund_total", str(o, "total"));
            JsonObject data = new JsonObject();
            data.addProperty("message", "退款成功");
            return Reply.ok(data);
        });
        // 1 once the order is paid; nothing pays here, so an unpaid order answers 0
        server.route("api/signup/payment-order/scan-payment-result-notify-mixed", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject o = ownOrder(s, user, Matches.longParam(r, "id"));
            return Reply.ok(o != null && num(o, "status", 0) == PAID ? 1 : 0);
        });
        // the albums of a match, one tab each; first, for a runner of the match, 与我相关 (-1)
        server.route("api/photo/216/album", (r, s) -> {
            JsonArray tabs = new JsonArray();
            if (Matches.signup(s, s.user(r), r.intParam("game_id", 0)) != null) {
                JsonObject tab = new JsonObject();
                tab.addProperty("id", -1);
                tab.addProperty("value", -1);
                tab.addProperty("name", "与我相关");
                tabs.add(tab);
            }
            tabs.addAll(albums(r, s));
            return Reply.ok(tabs);
        });
        server.route("api/photo/216/applist", Wallet::photos);
        // the older photo list (ImageList2Activity): the same albums; type_id -2 the photos showing the user, -1 all
        server.route("api/photo/215/album", (r, s) -> Reply.ok(albums(r, s)));
        server.route("api/photo/215/applist", (r, s) -> {
            State.Account user = s.user(r);
            int type = r.intParam("type_id", -1);
            long albumId = r.intParam("album_id", 0);
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> all = s.collection(PHOTOS);
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject p = all.get(i);
                if (String.valueOf(r.intParam("game_id", 0)).equals(str(p, "game_id"))
                        && (albumId == 0 || num(p, "album_id", 0) == albumId)
                        && (type != -2 || user != null && num(p, "user_id", 0) == user.id)) {
                    list.add(p);
                }
            }
            int page = Math.max(1, r.intParam("page", 1));
            JsonObject data = new JsonObject();
            data.add("data", Matches.copies(Matches.slice(list, page, Math.max(1, r.intParam("page_size", 21)))));
            data.addProperty("current_page", page);
            data.addProperty("total", list.size());
            return Reply.ok(data);
        });
        // a match's photos may be browsed whole ("全部") besides those showing the user
        server.route("api/photo/getSwitchAllAndMe", (r, s) -> {
            JsonObject data = new JsonObject();
            data.addProperty("switch_type", 1);
            return Reply.ok(data);
        });
        // 我的照片: the user's favourites (type 2) or downloads (type 4), newest mark first
        server.route("api/photo/user/collect", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) return Reply.expired();
            int mark = r.intParam("type", 0) == 2 ? 2 : 3;
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> marks = s.collection(PHOTO_MARKS);
            for (int i = marks.size() - 1; i >= 0; i--) {
                JsonObject m = marks.get(i);
                if (num(m, "user_id", 0) != user.id || num(m, "type", 0) != mark) continue;
                for (JsonObject p : s.collection(PHOTOS)) {
                    if (num(p, "id", 0) == num(m, "photo_id", 0)) list.add(p);
                }
            }
            int page = Math.max(1, r.intParam("page", 1));
            int size = Math.max(1, r.intParam("page_size", 20));
            JsonObject data = new JsonObject();
            data.add("data", Matches.copies(Matches.slice(list, page, size)));
            data.addProperty("current_page", page);
            data.addProperty("per_page", size);
            data.addProperty("total", list.size());
            data.addProperty("last_page", Math.max(1, (list.size() + size - 1) / size));
            return Reply.ok(data);
        });
        // 个人主页: a user's public profile, their follow counts and whether the asker follows them
        server.route("api/user/user_info", (r, s) -> {
            State.Account me = s.user(r);
            State.Account user = s.accounts.get((long) r.intParam("user_id", 0));
            if (me == null) return Reply.expired();
            if (user == null) return second(400, "用户不存在", null);
            JsonObject data = new JsonObject();
            data.addProperty("user_id", user.id);
            for (String key : new String[]{"nickname", "head_img", "province", "remark", "sex", "weight", "stature"}) {
                if (user.profile.has(key)) data.add(key, user.profile.get(key));
            }
            int follows = 0, fans = 0;
            boolean iFollow = false, followsMe = false;
            for (JsonObject f : s.collection(Mine.FOLLOWS)) {
                if (num(f, "user_id", 0) == user.id) follows++;
                if (num(f, "target_id", 0) == user.id) fans++;
                iFollow |= num(f, "user_id", 0) == me.id && num(f, "target_id", 0) == user.id;
                followsMe |= num(f, "user_id", 0) == user.id && num(f, "target_id", 0) == me.id;
            }
            data.addProperty("follow_count", follows);
            data.addProperty("fans_count", fans);
            // 总里程: the km of their finished matches; 积分: the points on their record, none until given
            long km = 0;
            for (JsonObject c : s.collection(CAREER)) {
                if (num(c, "user_id", 0) == user.id) km += num(c, "mileage", 0);
            }
            data.addProperty("all_mileage", String.valueOf(km));
            data.addProperty("cma_score", user.profile.has("cma_score") ? str(user.profile, "cma_score") : "0");
            data.addProperty("follow_status", Accounts.blocked(s, me.id, user.id) ? 4 : iFollow ? (followsMe ? 0 : 2) : 1);
            return Reply.ok(data);
        });
        // 比赛生涯: the user's finished matches, newest first
        server.route("api/app/app_user_info/game_career", (r, s) -> {
            if (s.user(r) == null) return Reply.expired();
            long userId = r.intParam("user_id", 0);
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> all = s.collection(CAREER);
            for (int i = all.size() - 1; i >= 0; i--) {
                if (num(all.get(i), "user_id", 0) == userId) list.add(all.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("data_list", Matches.copies(Matches.slice(list, Math.max(1, r.intParam("page", 1)), 10)));
            data.addProperty("total", list.size());
            data.addProperty("user_black_status", 1);
            data.addProperty("user_privacy_switch", 1);
            return Reply.ok(data);
        });
        // 我的比赛生涯: the user's finished matches by year, newest first, and their totals
        server.route("api/app/app_user_info/career", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) return Reply.expired();
            JsonArray years = new JsonArray();
            if (r.intParam("page", 1) == 1) {
                List<JsonObject> all = s.collection(CAREER);
                for (int i = all.size() - 1; i >= 0; i--) {
                    JsonObject c = all.get(i);
                    if (num(c, "user_id", 0) != user.id) continue;
                    JsonObject item = c.deepCopy();
                    item.remove("user_id");
                    if (!item.has("medal")) item.addProperty("medal", "");   // a match without a medal: no picture
                    yearList(years, str(c, "year"), "data").add(item);
                }
            }
            return Reply.ok(years);
        });
        server.route("api/app/app_user_info/career_info", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) return Reply.expired();
            long distance = 0;
            long farthest = 0;
            String half = null;
            String mara = null;
            for (JsonObject c : s.collection(CAREER)) {
                if (num(c, "user_id", 0) != user.id) continue;
                long km = num(c, "mileage", 0);
                distance += km;
                farthest = Math.max(farthest, km);
                String used = str(c, "time_used");
                if (km == 21 && used != null && (half == null || used.compareTo(half) < 0)) half = used;
                if (km == 42 && used != null && (mara == null || used.compareTo(mara) < 0)) mara = used;
            }
            JsonObject data = new JsonObject();
            data.addProperty("distance", distance);
            data.addProperty("farthest", farthest);
            data.addProperty("best_half", half == null ? "--" : half);
            data.addProperty("best_mara", mara == null ? "--" : mara);
            return Reply.ok(data);
        });
        // 与我相关: the photos that show the user (putPhoto with user_id), by match (game_id: only that one)
        // under the year the user ran it, newest match first
        server.route("api/v2/sport/photo/all_photos_about_me", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) return Reply.expired();
            String only = r.has("game_id") && !r.param("game_id", "").isEmpty() ? r.param("game_id") : null;
            return Reply.ok(photosOf(s, user.id, only));
        });
        // another runner's homepage photos: the same, for that user (PersonalPageMatchPhoto)
        server.route("api/sport/photo/user_detail_photo", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) return Reply.expired();
            long userId = Matches.longParam(r, "user_id");
            JsonObject data = new JsonObject();
            data.add("list", photosOf(s, userId, null));
            data.addProperty("user_privacy_switch", 1);
            // 1 shown; 2 the asker blocked the user, 4 the user blocked the asker (as the runs page)
            data.addProperty("user_black_status", Accounts.blocked(s, user.id, userId) ? 2 : Accounts.blocked(s, userId, user.id) ? 4 : 1);
            return Reply.ok(data);
        });
        // the matches that have photos, newest first, by name (AllMatchPhoto of MatchPhoto)
        server.route("api/sport/photo/get_game_list", (r, s) -> {
            List<JsonObject> games = new ArrayList<>();
            List<JsonObject> all = s.collection(PHOTOS);
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (int i = all.size() - 1; i >= 0; i--) {
                String gameId = str(all.get(i), "game_id");
                JsonObject m = Matches.find(s, Long.parseLong(gameId == null ? "0" : gameId));
                if (m == null || !seen.add(gameId) || !r.param("kw", "").isEmpty() && !Matches.contains(str(m, "name"), r.param("kw"))) continue;
                JsonArray urls = new JsonArray();
                int count = 0;
                for (JsonObject p : all) {
                    if (gameId.equals(str(p, "game_id"))) {
                        count++;
                        if (urls.size() < 3) urls.add(str(p, "logo_name"));
                    }
                }
                JsonObject g = new JsonObject();
                g.addProperty("id", Matches.id(m));
                g.addProperty("name", str(m, "name"));
                g.addProperty("photo_count", count);
                g.add("photos", urls);
                g.addProperty("game_start", str(m, "game_start"));
                g.addProperty("status", Matches.status(m));
                games.add(g);
            }
            JsonObject data = Matches.page(r, games, "page_size", 10);
            return Reply.ok(data);
        });
        // the user's promotion rewards, newest first, a page at a time (PromotionListEntity)
        server.route("api/apps/promotion/list", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) return Reply.expired();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject p : s.collection(PROMOTION_REWARDS)) {
                if (num(p, "user_id", 0) == user.id) mine.add(0, p);
            }
            int page = Math.max(1, r.intParam("page", 1));
            JsonObject data = Matches.pageInfo(mine.size(), page, 10);
            data.add("data", Matches.copies(Matches.slice(mine, page, 10)));
            return Reply.ok(data);
        });
        // the days and hours the match's photos (of the album, when given) were taken (TimeAxisListBean)
        server.route("api/sport/photo/gettime", (r, s) -> {
            java.util.TreeMap<String, java.util.TreeSet<String>> days = new java.util.TreeMap<>();
            for (JsonObject p : s.collection(PHOTOS)) {
                String shot = str(p, "shooting_time");
                if (r.param("activity_id", "").equals(str(p, "game_id")) && shot != null && shot.length() >= 13
                        && (r.intParam("album_id", 0) == 0 || num(p, "album_id", 0) == r.intParam("album_id", 0))) {
                    days.computeIfAbsent(shot.substring(0, 10), k -> new java.util.TreeSet<>()).add(shot.substring(11, 13));
                }
            }
            JsonArray list = new JsonArray();
            days.forEach((day, hours) -> {
                JsonArray items = new JsonArray();
                for (String hour : hours) {
                    JsonObject item = new JsonObject();
                    item.addProperty("name", hour + ":00");
                    item.addProperty("value", day + " " + hour + ":00:00");
                    items.add(item);
                }
                JsonObject d = new JsonObject();
                d.addProperty("name", day);
                d.add("data", items);
                list.add(d);
            });
            return Reply.ok(list);
        });
        // the user's favourites and downloads taken off their lists (photo_ids "1,2,3")
        server.route("api/sport/photo/del_favorites", (r, s) -> unmark(r, s, 2));
        server.route("api/photo/user/del_photo_down", (r, s) -> unmark(r, s, 3));
        // the user's face photo for finding their pictures (a file), kept as served
        server.route("api/sport/photo/update_face_photo", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) return Reply.expired();
            List<Request.Part> files = r.files("file");
            if (files.isEmpty() || files.get(0).bytes.length == 0) return Reply.fail(Reply.CODE_FAILED, "未检测到人脸");
            String name = "face-" + user.id + "-" + s.nextId("face_photo") + ".jpg";
            putFile(s, name, files.get(0).contentType, files.get(0).bytes);
            user.profile.addProperty("face_photo", r.base() + "files/" + name);
            return Reply.ok(true);
        });
        // the user's face from a picture uploaded before (file_url): the photos showing it join 与我相关 (-1)
        server.route("api/v2/sport/photo/update_face_photo", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) return Reply.expired();
            JsonObject f = Uploads.fileAt(s, r.param("file_url", ""));
            if (f == null) return Reply.fail(Reply.CODE_FAILED, "未检测到人脸");
            user.profile.addProperty("face_md5", Uploads.md5(Base64.getDecoder().decode(str(f, "data"))));
            user.profile.addProperty("face_photo", r.param("file_url"));
            return Reply.ok(true);
        });
        // a photo's like / favourite / download marks for the user (PhotoDetailInfoEntity)
        server.route("api/sport/photo/info2", (r, s) -> {
            State.Account user = s.user(r);
            long id = r.intParam("photo_id", 0);
            JsonObject data = new JsonObject();
            data.addProperty("like", user != null && mark(s, user, id, 1) != null);
            data.addProperty("collection", user != null && mark(s, user, id, 2) != null);
            data.addProperty("down", user != null && mark(s, user, id, 3) != null);
            return Reply.ok(data);
        });
        // a photo shown in the preview: its views counted; the answer is the count
        server.route("api/sport/photo/browse", (r, s) -> {
            JsonObject p = photo(s, r.intParam("photo_id", 0));
            if (p == null) return Reply.fail(Reply.CODE_FAILED, "照片不存在");
            p.addProperty("browse_num", num(p, "browse_num", 0) + 1);
            return Reply.ok(num(p, "browse_num", 0));
        });
        // type 1 like, 2 favourite; status 1 set, 0 cleared; type 3 a reward to the photographer
        server.route("api/reward/photos", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) return second(401, "请先登录", null);
            long id = r.intParam("id", 0);
            int type = r.intParam("type", 0);
            if (type == 3) return reward(r, s, user, id);
            JsonObject m = mark(s, user, id, type);
            if (r.intParam("status", 0) == 1 && m == null) {
                m = new JsonObject();
                m.addProperty("user_id", user.id);
                m.addProperty("photo_id", id);
                m.addProperty("type", type);
                s.collection(PHOTO_MARKS).add(m);
            } else if (r.intParam("status", 0) == 0 && m != null) {
                s.collection(PHOTO_MARKS).remove(m);
            }
            return Reply.ok(null);
        });
        // 下载原图: the photo's price and variants, and whether the user's reward for it was paid
        server.route("api/v2/photo/order/down_photo", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) return Reply.expired();
            JsonObject p = photo(s, r.intParam("photo_id", 0));
            if (p == null) return Reply.fail(Reply.CODE_FAILED, "照片不存在");
            JsonObject data = new JsonObject();
            Matches.copy(p, data, "down_price", "forced", "hd", "original", "width", "height", "time_limited", "game_name");
            data.addProperty("game_id", Long.parseLong(str(p, "game_id")));
            boolean paid = false;
            for (JsonObject w : s.collection(PHOTO_REWARDS)) {
                paid |= num(w, "user_id", 0) == user.id && num(w, "photo_id", 0) == num(p, "id", 0) && num(w, "status", 0) == PAID;
            }
            data.addProperty("is_dashang", paid ? 1 : 0);
            data.addProperty("is_down", mark(s, user, num(p, "id", 0), 3) != null ? 1 : 0);
            long game = Long.parseLong(str(p, "game_id"));
            data.addProperty("is_set_photo_sku", photoSku(s, game) != null ? 1 : 0);
            boolean bought = false;
            for (JsonObject o : s.collection(PHOTO_SKU_ORDERS)) {
                bought |= num(o, "user_id", 0) == user.id && num(o, "game_id", 0) == game && num(o, "status", 0) == PAID;
            }
            data.addProperty("is_buy_photo_sku", bought ? 1 : 0);
            JsonObject info = new JsonObject();
            info.addProperty("photo_id", num(p, "id", 0));
            info.addProperty("shuiyin_url", str(p, "logo_name"));
            info.addProperty("thumb_name", str(p, "thumb_750"));
            // the one stored picture is both the watermarked (log_size) and the original (size)
            for (JsonObject f : s.collection(FILES)) {
                if (String.valueOf(str(p, "logo_name")).endsWith("/files/" + str(f, "name"))) {
                    String size = fileSize(Base64.getDecoder().decode(str(f, "bytes")).length);
                    info.addProperty("size", size);
                    info.addProperty("log_size", size);
                }
            }
            data.add("photo_info", info);
            return Reply.ok(data);
        });
        // the original's address: free ones, or once the reward is paid
        server.route("api/v2/photo/order/down_cloud_name", (r, s) -> {
            JsonObject p = photo(s, r.intParam("photo_id", 0));
            if (s.user(r) == null) return Reply.expired();
            if (p == null) return Reply.fail(Reply.CODE_FAILED, "照片不存在");
            JsonObject data = new JsonObject();
            data.addProperty("url", str(p, "logo_name"));
            data.addProperty("img_750", str(p, "thumb_750"));
            return Reply.ok(data);
        });
        // a photo the user saved: it joins their downloads (mark 3)
        server.route("api/photo/user/photo_down", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) return Reply.expired();
            long id = r.intParam("photo_id", 0);
            if (photo(s, id) != null && mark(s, user, id, 3) == null) {
                JsonObject m = new JsonObject();
                m.addProperty("user_id", user.id);
                m.addProperty("photo_id", id);
                m.addProperty("type", 3);
                s.collection(PHOTO_MARKS).add(m);
            }
            return Reply.ok(null);
        });
        // files put by a test (putFile), served as they are
        server.route("files/*", (r, s) -> {
            for (JsonObject f : s.collection(FILES)) {
                if (r.path().equals("files/" + str(f, "name"))) {
                    return Reply.bytes(str(f, "type"), Base64.getDecoder().decode(str(f, "bytes")));
                }
            }
            return Reply.fail(Reply.CODE_NOT_FOUND, "文件不存在");
        });
        // 照片订购: the photographer's order service of a match (header image, label / value lines)
        server.route("api/photo/order/get_price", (r, s) -> {
            JsonObject sku = photoSku(s, r.intParam("game_id", 0));
            return sku == null ? Reply.fail(Reply.CODE_FAILED, "未设置照片订购") : Reply.ok(sku);
        });
        // an order of that service, unpaid until a payment is confirmed, which no client here can do
        server.route("api/photo/order/create_order", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) return Reply.expired();
            long game = r.intParam("game_id", 0);
            if (photoSku(s, game) == null) return Reply.fail(Reply.CODE_FAILED, "未设置照片订购");
            JsonObject o = new JsonObject();
            o.addProperty("id", s.nextId(PHOTO_SKU_ORDERS));
            o.addProperty("user_id", user.id);
            o.addProperty("game_id", game);
            o.addProperty("payment_method", r.param("payment_method", ""));
            o.addProperty("status", UNPAID);
            s.collection(PHOTO_SKU_ORDERS).add(o);
            return Reply.ok(payRequest(s, "wxPS" + num(o, "id", 0)));
        });
        // no filter options beyond the albums
        server.route("api/photo/app/types3", (r, s) -> Reply.ok(new JsonArray()));
        server.route("api/photo/app/types", (r, s) -> Reply.ok(new JsonArray()));
        server.route("api/v1/photo/me/tip", (r, s) -> {
            State.Account user = s.user(r);
            JsonObject data = new JsonObject();
            data.addProperty("face_url", user == null ? null : str(user.profile, "face_photo"));
            data.addProperty("no", "");
            return Reply.ok(data);
        });
        server.route("api/sport/photo/face", (r, s) -> {
            JsonObject data = new JsonObject();
            data.addProperty("switch_type", 0);
            return Reply.ok(data);
        });
        server.route("api/sport/photo/no", (r, s) -> Reply.ok(new JsonArray()));
        // 推广: every promotable match; count: those still open for sign-up
        server.route("api/apps/promotion", (r, s) -> {
            if (s.user(r) == null) {
                return Reply.expired();
            }
            String today = LocalDateTime.now().format(TIME).substring(0, 10);
            int open = 0;
            for (JsonObject p : s.collection(PROMOTIONS)) {
                String end = str(p, "sign_end");
                if (end == null || end.compareTo(today) >= 0) {
                    open++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("content", "分享赛事给好友，好友报名后您可获得奖励");
            data.add("promotion", Matches.copies(s.collection(PROMOTIONS)));
            data.addProperty("total", s.collection(PROMOTIONS).size());
            data.addProperty("count", open);
            data.addProperty("amount_count", s.collection(PROMOTIONS).size());
            return Reply.ok(data);
        });
        // a promotion is shared under the user's nickname: "true" when there is one
        server.route("api/game/namechek", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            String nickname = str(user.profile, "nickname");
            JsonObject data = new JsonObject();
            data.addProperty("nickname", String.valueOf(nickname != null && !nickname.trim().isEmpty()));
            return Reply.ok(data);
        });
        // a device of the user (Mine.putWear): its page, unbinding it, a manual sync
        server.route("api/wear/Watch/getWear", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject w = wear(s, user, r.param("source", ""));
            if (w == null) {
                return Reply.fail(Reply.CODE_FAILED, "设备不存在");
            }
            JsonObject data = new JsonObject();
            Matches.copy(w, data, "has", "title", "logo", "self_logo", "authorze_url", "redirect_url");
            JsonArray content = new JsonArray();
            content.add("授权后，" + str(w, "title") + "上传的运动数据将同步到本应用");
            data.add("content", content);
            data.addProperty("synchronization", num(w, "has", 0) == 1);
            return Reply.ok(data);
        });
        server.route("api/wear/Watch/del_oauth", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject w = wear(s, user, r.param("source", ""));
            if (w == null || num(w, "has", 0) != 1) {
                return Reply.fail(Reply.CODE_FAILED, "设备未绑定");
            }
            w.addProperty("has", 0);
            return Reply.ok("success");
        });
        server.route("api/wear/Watch/getHealth", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject w = wear(s, user, r.param("source", ""));
            return w == null || num(w, "has", 0) != 1 ? Reply.fail(Reply.CODE_FAILED, "设备未绑定") : Reply.ok("success");
        });
        server.route("api/apps/user_account_password/check_set_user_account_password", (r, s) -> {
            State.Account user = s.user(r);
            return user == null ? Reply.expired() : Reply.ok(paymentPassword(user) != null);
        });
        server.route("api/apps/user_account_password/check_set_user_mobile", (r, s) -> {
            State.Account user = s.user(r);
            return user == null ? Reply.expired() : Reply.ok(user.mobile != null && !user.mobile.isEmpty());
        });
        // forgotten password: a code to the user's own phone, checked, then a new password with it
        server.route("api/apps/user_account_password/send_user_account_password_sms_code", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            String phone = r.param("phone", "");
            if (!phone.equals(user.mobile)) {
                return Reply.ok(result(false, "请输入当前账号绑定的手机号"));
            }
            s.codes.put(phone, s.randomDigits(6));
            return Reply.ok(result(true, "验证码已发送"));
        });
        server.route("api/apps/user_account_password/check_user_account_password_sms_code", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            String sent = s.codes.get(r.param("phone", ""));
            boolean right = r.param("phone", "").equals(user.mobile) && sent != null && sent.equals(r.param("code", ""));
            return Reply.ok(result(right, right ? "验证成功" : "验证码错误"));
        });
        server.route("api/apps/user_account_password/forget_user_account_password", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            String phone = r.param("phone", "");
            String sent = s.codes.get(phone);
            if (!phone.equals(user.mobile) || sent == null || !sent.equals(r.param("code", ""))) {
                return Reply.fail(Reply.CODE_FAILED, "验证码错误");
            }
            String password = r.param("password", "");
            if (!password.matches("\\d{6}") || !password.equals(r.param("verify_password", ""))) {
                return Reply.fail(Reply.CODE_FAILED, "两次输入密码不一致");
            }
            s.codes.remove(phone);
            user.profile.addProperty("pay_password", password);
            return Reply.ok(true);
        });
        server.route("api/apps/user_account_password/create_user_account_password", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            String password = r.param("password", "");
            if (!password.matches("\\d{6}")) {
                return Reply.fail(Reply.CODE_FAILED, "支付密码为6位数字");
            }
            if (!password.equals(r.param("verify_password", ""))) {
                return Reply.fail(Reply.CODE_FAILED, "两次输入密码不一致");
            }
            user.profile.addProperty("pay_password", password);
            return Reply.ok(true);
        });
    }

    private static String statusText(long status) {
        if (status == PAID) {
            return "已支付";
        } else if (status == UNPAID) {
            return "待支付";
        } else if (status == REFUNDING) {
            return "退款中";
        } else if (status == REFUNDED) {
            return "已退款";
        }
        return "已关闭";
    }

    /** 全部订单: the user's orders, newest first, by status[] and/or orderNo. */
    private static Reply orders(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        List<String> statuses = r.params("status[]");
        String orderNo = r.param("orderNo", "");
        String search = r.param("s", "");
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> all = s.collection(ORDERS);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i);
            if (num(o, "user_id", 0) != user.id
                    || !statuses.isEmpty() && !statuses.contains(String.valueOf(num(o, "status", 0)))
                    || !orderNo.isEmpty() && !orderNo.equals(str(o, "orderNo"))
                    || !search.isEmpty() && !Matches.contains(str(o, "game_name"), search) && !Matches.contains(str(o, "orderNo"), search)) {
                continue;
            }
            JsonObject item = o.deepCopy();
            item.remove("user_id");
            item.addProperty("status_txt", statusText(num(o, "status", 0)));
            if (!item.has("paibi_total")) item.addProperty("paibi_total", "0.00");   // no coins put toward it
            list.add(item);
        }
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam("pageSize", 15));
        JsonObject data = new JsonObject();
        data.addProperty("current_page", page);
        data.addProperty("per_page", String.valueOf(size));
        data.addProperty("total", list.size());
        data.add("data", Matches.copies(Matches.slice(list, page, size)));
        return Reply.ok(data);
    }

    private static JsonObject ownOrder(State s, State.Account user, long signId) {
        for (JsonObject o : s.collection(ORDERS)) {
            if (num(o, "user_id", 0) == user.id && num(o, "sign_id", 0) == signId) {
                return o;
            }
        }
        return null;
    }

    /**
     * 签署支付: an unpaid order gets a WeChat pay request to hand to the client; the order stays
     * unpaid until a payment is confirmed, which no client here can do.
     */
    private static Reply signPayment(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        JsonObject o = ownOrder(s, user, Matches.longParam(r, "id"));
        if (o == null) {
            return Reply.fail(Reply.CODE_FAILED, "订单不存在");
        }
        if (num(o, "status", 0) != UNPAID) {
            return Reply.fail(Reply.CODE_FAILED, "订单" + statusText(num(o, "status", 0)) + "，无需支付");
        }
        JsonObject pay = payRequest(s, "wx" + str(o, "orderNo"));
        JsonObject data = new JsonObject();
        data.addProperty("id", num(o, "sign_id", 0));
        data.addProperty("game_id", num(o, "game_id", 0));
        data.addProperty("total", str(o, "total"));
        data.addProperty("status", num(o, "status", 0));
        data.addProperty("payment_status", 0);
        data.add("payInfo", pay);
        return Reply.ok(data);
    }

    /**
     * 照片列表: the photos of a match, of one album when album_id names one (-1: those showing the
     * user, user_id, or the face they linked, faces), 21 a page, newest first.
     */
    private static Reply photos(Request r, State s) {
        State.Account user = s.user(r);
        long gameId = r.intParam("game_id", 0);
        long albumId = r.intParam("album_id", 0);
        String keywords = r.param("keywords", "");
        String face = user == null ? null : str(user.profile, "face_md5");
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> all = s.collection(PHOTOS);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject p = all.get(i);
            if (String.valueOf(gameId).equals(str(p, "game_id"))
                    && (albumId == 0 || num(p, "album_id", 0) == albumId
                        || albumId == -1 && user != null && (num(p, "user_id", 0) == user.id || face != null
                            && p.has("faces") && p.getAsJsonArray("faces").contains(new JsonPrimitive(face))))
                    && (keywords.isEmpty() || Matches.contains(str(p, "type_name"), keywords))) {
                list.add(p);
            }
        }
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam("page_size", 21));
        JsonObject data = new JsonObject();
        data.add("data", Matches.copies(Matches.slice(list, page, size)));
        data.addProperty("total", list.size());
        return Reply.ok(data);
    }

    /** The albums of the match (game_id), one tab each. */
    private static JsonArray albums(Request r, State s) {
        JsonArray tabs = new JsonArray();
        for (JsonObject a : s.collection(ALBUMS)) {
            if (num(a, "game_id", 0) == r.intParam("game_id", 0)) {
                JsonObject tab = new JsonObject();
                tab.addProperty("id", num(a, "id", 0));
                tab.addProperty("value", num(a, "id", 0));
                tab.addProperty("name", str(a, "name"));
                tabs.add(tab);
            }
        }
        return tabs;
    }

    /** The user's mark of a photo: 1 like, 2 favourite, 3 downloaded. */
    public static JsonObject mark(State s, State.Account user, long photoId, int type) {
        for (JsonObject m : s.collection(PHOTO_MARKS)) {
            if (num(m, "user_id", 0) == user.id && num(m, "photo_id", 0) == photoId && num(m, "type", 0) == type) return m;
        }
        return null;
    }

    private static JsonObject photo(State s, long id) {
        for (JsonObject p : s.collection(PHOTOS)) {
            if (num(p, "id", 0) == id) return p;
        }
        return null;
    }

    /** The reward of a photo waits for its payment (not below the photo's price); nothing pays here. */
    private static Reply reward(Request r, State s, State.Account user, long photoId) {
        JsonObject p = photo(s, photoId);
        if (p == null) return Reply.fail(Reply.CODE_FAILED, "照片不存在");
        double total;
        try {
            total = Double.parseDouble(r.param("total", "0"));
        } catch (NumberFormatException e) {
            return Reply.fail(Reply.CODE_FAILED, "无效金额");
        }
        if (total <= 0 || total < (p.has("down_price") ? p.get("down_price").getAsDouble() : 0)) {
            return Reply.fail(Reply.CODE_FAILED, "无效金额");
        }
        JsonObject w = new JsonObject();
        w.addProperty("id", s.nextId(PHOTO_REWARDS));
        w.addProperty("user_id", user.id);
        w.addProperty("photo_id", photoId);
        w.addProperty("total", String.valueOf(total));
        w.addProperty("status", UNPAID);
        s.collection(PHOTO_REWARDS).add(w);
        JsonObject pay = payRequest(s, "wxPR" + num(w, "id", 0));
        JsonObject data = new JsonObject();
        data.addProperty("id", num(w, "id", 0));
        data.addProperty("game_id", Long.parseLong(str(p, "game_id")));
        data.addProperty("total", str(w, "total"));
        data.addProperty("status", UNPAID);
        data.addProperty("payment_status", 0);
        data.add("payInfo", pay);
        return Reply.ok(data);
    }

    /** A WeChat pay request for the client (PayInfoBean), signed by no one: no payment confirms it here. */
    private static JsonObject payRequest(State s, String prepayId) {
        JsonObject pay = new JsonObject();
        pay.addProperty("partnerid", "stand-in");
        pay.addProperty("prepayid", prepayId);
        pay.addProperty("package", "Sign=WXPay");
        pay.addProperty("noncestr", s.randomText("abcdefghijklmnopqrstuvwxyz0123456789", 16));
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.addProperty("sign", s.randomText("0123456789ABCDEF", 32));
        return pay;
    }

    /** The photographer's order service of a match: image and list (PhotoDingGouListEntity lines). */
    public static void putPhotoSku(State s, long gameId, JsonObject sku) {
        JsonObject k = sku.deepCopy();
        k.addProperty("game_id", gameId);
        s.collection(PHOTO_SKUS).add(k);
    }

    private static JsonObject photoSku(State s, long gameId) {
        for (JsonObject k : s.collection(PHOTO_SKUS)) {
            if (num(k, "game_id", 0) == gameId) return k;
        }
        return null;
    }

    /** The user's orders of a match's photo order service. */
    public static List<JsonObject> photoSkuOrders(State s, long userId, long gameId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : s.collection(PHOTO_SKU_ORDERS)) {
            if (num(o, "user_id", 0) == userId && num(o, "game_id", 0) == gameId) list.add(o);
        }
        return list;
    }

    /** The user's rewards of a photo (status UNPAID until paid). */
    public static List<JsonObject> rewards(State s, long userId, long photoId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : s.collection(PHOTO_REWARDS)) {
            if (num(w, "user_id", 0) == userId && num(w, "photo_id", 0) == photoId) list.add(w);
        }
        return list;
    }

    /** A file's size as the app writes one (StringUtil.byte2FitMemorySize): "70.0B", "1.5K", "2.3M". */
    static String fileSize(long bytes) {
        return bytes < 1024 ? String.format("%.1fB", (double) bytes)
                : bytes < 1024 * 1024 ? String.format("%.1fK", bytes / 1024.0) : String.format("%.1fM", bytes / 1024.0 / 1024);
    }

    /** A file served at "files/NAME" on this server (a photo, a video). */
    public static void putFile(State state, String name, String type, byte[] bytes) {
        JsonObject f = new JsonObject();
        f.addProperty("name", name);
        f.addProperty("type", type);
        f.addProperty("bytes", Base64.getEncoder().encodeToString(bytes));
        state.collection(FILES).add(f);
    }

    /**
     * The photos that show the user (putPhoto with user_id), by match (only that game id when given)
     * under the year the user ran it, newest match first (MyCollectionEntity: year, game).
     */
    static JsonArray photosOf(State s, long userId, String only) {
        JsonArray years = new JsonArray();
        List<JsonObject> all = s.collection(CAREER);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i);
            String gameId = String.valueOf(num(c, "game_id", 0));
            if (num(c, "user_id", 0) != userId || only != null && !only.equals(gameId)) continue;
            JsonArray photos = new JsonArray();
            for (JsonObject p : s.collection(PHOTOS)) {
                if (gameId.equals(str(p, "game_id")) && num(p, "user_id", 0) == userId) {
                    JsonObject photo = new JsonObject();
                    photo.addProperty("id", num(p, "id", 0));
                    photo.addProperty("photo_id", num(p, "id", 0));
                    photo.addProperty("game_id", gameId);
                    photo.addProperty("logo_name", str(p, "logo_name"));
                    photo.addProperty("cloud_name", str(p, "logo_name"));
                    photos.add(photo);
                }
            }
            if (photos.size() == 0) continue;
            JsonObject game = new JsonObject();
            game.addProperty("game_id", num(c, "game_id", 0));
            game.addProperty("game_name", str(c, "game_name"));
            game.addProperty("game_start", str(c, "date"));
            game.add("photos", photos);
            yearList(years, str(c, "year"), "game").add(game);
        }
        return years;
    }

    /** The list under key of the given year's entry in years, the entry added if it is new. */
    private static JsonArray yearList(JsonArray years, String year, String key) {
        for (JsonElement e : years) {
            if (java.util.Objects.equals(str(e.getAsJsonObject(), "year"), year)) return e.getAsJsonObject().getAsJsonArray(key);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("year", year);
        entry.add(key, new JsonArray());
        years.add(entry);
        return entry.getAsJsonArray(key);
    }

    /** Takes the user's marks of the type (2 favourite, 3 download) off the photos named in photo_ids. */
    private static Reply unmark(Request r, State s, int type) {
        State.Account user = s.user(r);
        if (user == null) return Reply.expired();
        java.util.Set<String> ids = new java.util.HashSet<>(java.util.Arrays.asList(r.param("photo_ids", "").split(",")));
        boolean removed = s.collection(PHOTO_MARKS).removeIf(m -> num(m, "user_id", 0) == user.id && num(m, "type", 0) == type
                && ids.contains(String.valueOf(num(m, "photo_id", 0))));
        return removed ? Reply.ok() : Reply.fail(Reply.CODE_FAILED, "请选择照片");
    }

    /** The switches of a managed match (on: 1). */
    private static final String[] SWITCHES = {"broadcast_status", "group_chat_status", "package_chat_status"};

    /**
     * An organiser's notice as their notice list reads it (NoticeItem): its content the line "organiser
     * 发布公告 match" and the text below, as a MatchManageNoticeSpeBean in JSON.
     */
    private static JsonObject noticeItem(State s, JsonObject n) {
        JsonObject g = managed(s, s.accounts.get(num(n, "user_id", 0)), str(n, "game_id"));
        JsonObject line = new JsonObject();
        line.addProperty("title", "公告内容");
        line.addProperty("value", str(n, "content"));
        JsonObject content = new JsonObject();
        content.addProperty("name", str(g, "shop_name"));
        content.addProperty("status", "发布公告");
        content.addProperty("package_name", str(g, "name"));
        content.add("list", new JsonArray());
        content.getAsJsonArray("list").add(line);
        JsonObject item = n.deepCopy();
        item.addProperty("content", content.toString());
        return item;
    }

    /** The match the user organises with this id, or null. */
    static JsonObject managed(State s, State.Account user, String id) {
        for (JsonObject g : s.collection(MANAGED)) {
            if (num(g, "user_id", 0) == user.id && id.equals(str(g, "id"))) return g;
        }
        return null;
    }

    /** A reward the user earned for a sign-up through their share (PromotionListItemEntity: pai_coin_amount, status, game_name, ...). */
    public static JsonObject putPromotionReward(State state, long userId, JsonObject reward) {
        JsonObject p = reward.deepCopy();
        p.addProperty("user_id", userId);
        if (!p.has("created_at")) p.addProperty("created_at", Matches.now());
        state.collection(PROMOTION_REWARDS).add(p);
        return p;
    }

    /** PaymentResultEntity: a step's outcome and the text the app shows. */
    private static JsonObject result(boolean status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject wear(State s, State.Account user, String source) {
        for (JsonObject w : s.collection(Mine.WEARS)) {
            if (num(w, "user_id", 0) == user.id && source.equals(str(w, "source"))) {
                return w;
            }
        }
        return null;
    }

    /** MyWalletEntity: amounts in yuan; the balance is what the entries add up to less withdrawals. */
    private static JsonObject wallet(State s, State.Account user) {
        long total = balance(s, user);
        long locked = 0;
        for (JsonObject e : mine(s, user)) {
            if (e.has("withdrawable") && !e.get("withdrawable").getAsBoolean()) {
                locked += cents(e) * (num(e, "type", 2) == 1 ? -1 : 1);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("assembleCoin", yuan(total + inTransit(s, user)));
        data.addProperty("balance", yuan(total));
        data.addProperty("cantWithdrwa", yuan(Math.max(0, locked)));
        data.addProperty("canWithdrwa", yuan(Math.max(0, total - Math.max(0, locked))));
        data.addProperty("zaiTu", yuan(inTransit(s, user)));
        data.addProperty("pai_balance", yuan(total));
        return data;
    }

    private static Reply entries(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        int type = r.intParam("type", 1);
        int month = r.intParam("month", 0);
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> all = mine(s, user);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject e = all.get(i);
            boolean typeOk = type <= 1 || type == 2 && num(e, "type", 2) == 2 || type == 3 && num(e, "type", 2) == 1;
            boolean monthOk = month == 0 || month(e) != null && month == Integer.parseInt(month(e).replace("-", ""));
            if (typeOk && monthOk) {
                JsonObject item = new JsonObject();
                Matches.copy(e, item, "type", "type_name", "remark", "icon", "created_at");
                item.addProperty("month", month(e));
                item.addProperty("amount_v2", (num(e, "type", 2) == 1 ? "-" : "+") + yuan(cents(e)));
                list.add(item);
            }
        }
        int page = Math.max(1, r.intParam("page", 1));
        int size = 20;
        JsonObject data = new JsonObject();
        data.addProperty("current_page", page);
        data.addProperty("last_page", Math.max(1, (list.size() + size - 1) / size));
        data.addProperty("per_page", size);
        data.addProperty("total", list.size());
        data.add("data", Matches.copies(Matches.slice(list, page, size)));
        return Reply.ok(data);
    }

    /** A withdrawal to an Alipay account waits for review; it may not exceed the withdrawable balance. */
    private static Reply withdraw(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        long amount;
        try {
            amount = Math.round(Double.parseDouble(r.param("total", "0")) * 100);
        } catch (NumberFormatException e) {
            return Reply.fail(Reply.CODE_FAILED, "请输入提现金额");
        }
        if (amount <= 0) {
            return Reply.fail(Reply.CODE_FAILED, "请输入提现金额");
        }
        if (amount > balance(s, user)) {
            return Reply.fail(Reply.CODE_FAILED, "输入金额超过可用余额");
        }
        JsonObject w = new JsonObject();
        w.addProperty("user_id", user.id);
        w.addProperty("amount", amount / 100.0);
        w.addProperty("status", 0);
        for (String key : new String[]{"mobile", "id_num", "alipay_account", "real_name"}) {
            w.addProperty(key, r.param(key, ""));
        }
        s.collection(WITHDRAWALS).add(w);
        return Reply.ok(new JsonObject());
    }

    private static List<JsonObject> mine(State s, State.Account user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : s.collection(ENTRIES)) {
            if (num(e, "user_id", 0) == user.id) {
                list.add(e);
            }
        }
        return list;
    }

    /** In cents: entries in less entries out less withdrawals asked for. */
    static long balance(State s, State.Account user) {
        long total = 0;
        for (JsonObject e : mine(s, user)) {
            total += num(e, "type", 2) == 1 ? -cents(e) : cents(e);
        }
        for (JsonObject w : s.collection(WITHDRAWALS)) {
            if (num(w, "user_id", 0) == user.id) {
                total -= Math.round(w.get("amount").getAsDouble() * 100);
            }
        }
        return total;
    }

    private static long inTransit(State s, State.Account user) {
        long total = 0;
        for (JsonObject w : s.collection(WITHDRAWALS)) {
            if (num(w, "user_id", 0) == user.id && num(w, "status", 0) == 0) {
                total += Math.round(w.get("amount").getAsDouble() * 100);
            }
        }
        return total;
    }

    private static long cents(JsonObject e) {
        return e.has("amount") ? Math.round(e.get("amount").getAsDouble() * 100) : 0;
    }

    private static String month(JsonObject e) {
        String at = str(e, "created_at");
        return at == null || at.length() < 7 ? null : at.substring(0, 7);
    }

    static String yuan(long cents) {
        return String.format("%s%d.%02d", cents < 0 ? "-" : "", Math.abs(cents) / 100, Math.abs(cents) % 100);
    }

    /**
     * The live module's services read {"code":200,"message":...} first and then the body as the type
     * asked for (AppResponse or AppResponseSecond), so the answer carries both envelopes.
     */
    static Reply second(int code, String info, Object data) {
        JsonObject msg = new JsonObject();
        msg.addProperty("code", code);
        msg.addProperty("info", info);
        JsonObject root = new JsonObject();
        root.addProperty("code", code == 0 ? 200 : code);
        root.addProperty("message", info);
        root.add("msg", msg);
        root.add("data", BackendServer.GSON.toJsonTree(data));
        return Reply.bytes("application/json; charset=utf-8", BackendServer.GSON.toJson(root).getBytes(StandardCharsets.UTF_8));
    }
}
