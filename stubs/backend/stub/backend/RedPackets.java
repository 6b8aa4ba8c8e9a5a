// Stand-in for the app's backend: red packets paid in 派币 (the account's pai_amount) with the payment
// password, and the red packet message the IM server then puts into the chat.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import cn.wildfirechat.message.RedPacketMessageContent;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import static stub.backend.Matches.str;

public final class RedPackets {

    static final String RED_PACKETS = "red_packets";

    private RedPackets() {
    }

    /** The user's 派币 balance and payment password (set in the app's payment-code screens). */
    public static void putWallet(State.Account user, String paiAmount, String paymentPassword) {
        user.profile.addProperty("pai_amount", paiAmount);
        user.profile.addProperty("pay_password", paymentPassword);
    }

    static void install(BackendServer server) {
        // what the user may give: the balance, and in a group its head count
        server.route("api/apps/red_packet/red_packet_give_info", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            JsonObject data = new JsonObject();
            data.addProperty("balance", balance(user).setScale(2).toPlainString());
            if (!r.param("group_id", "").isEmpty()) {
                // the IM server's part: how many are in the group
                data.addProperty("people_number", ChatManager.Instance().getGroupInfo(r.param("group_id"), false).memberCount);
            }
            return Reply.ok(data);
        });
        server.route("api/apps/user_account_password/check_set_user_account_password", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            return Reply.ok(user.profile.has("pay_password"));
        });
        server.route("api/apps/red_packet/put_red_packet", RedPackets::send);
        server.route("api/apps/red_packet/red_packet_detail", RedPackets::detail);
        // opening a packet: its status for this user (see RedPacketCoverEntity) and, when taken, the packet
        server.route("api/apps/red_packet/get_red_packet", (r, s) -> {
            State.Account user = s.user(r);
            if (user == null) {
                return Reply.expired();
            }
            String id = r.param("red_packet_id", "");
            int code = grab(s, user, id);
            if (code == 0) {
                return Reply.fail(Reply.CODE_FAILED, "红包不存在");
            }
            JsonObject packet = new JsonObject();
            packet.addProperty("red_packet_id", id);
            JsonObject data = new JsonObject();
            data.addProperty("code", code);
            data.add("data", packet);
            return Reply.ok(data);
        });
    }

    /** A packet someone already paid for (as put_red_packet stores it), its message in the chat from them; its id. */
    public static String putPacket(State s, State.Account sender, String amount, int number, String title,
                                   int conversationType, String conversationTarget) {
        JsonObject packet = new JsonObject();
        packet.addProperty("id", s.nextId(RED_PACKETS));
        packet.addProperty("user_id", sender.id);
        packet.addProperty("amount", new BigDecimal(amount).setScale(2).toPlainString());
        packet.addProperty("number", String.valueOf(number));
        packet.addProperty("type", 0);
        packet.addProperty("title", title);
        packet.addProperty("conversation_type", String.valueOf(conversationType));
        packet.addProperty("conversation_target", conversationTarget);
        packet.add("log", new JsonArray());
        s.collection(RED_PACKETS).add(packet);
        deliver(packet, String.valueOf(sender.id));
        return str(packet, "id");
    }

    /**
     * The user takes an equal part of what is left (the last share takes the rest) into the balance:
     * 200200 taken, 200403 the sender's own packet to a friend, 200412 this user already took one,
     * 200410 all taken, 0 no such packet.
     */
    public static int grab(State s, State.Account user, String id) {
        for (JsonObject packet : s.collection(RED_PACKETS)) {
            if (!str(packet, "id").equals(id)) {
                continue;
            }
            if (packet.get("user_id").getAsLong() == user.id && "0".equals(str(packet, "conversation_type"))) {
                return 200403;
            }
            JsonArray log = packet.getAsJsonArray("log");
            BigDecimal left = new BigDecimal(str(packet, "amount"));
            for (int i = 0; i < log.size(); i++) {
                JsonObject taken = log.get(i).getAsJsonObject();
                if (taken.get("user_id").getAsLong() == user.id) {
                    return 200412;
                }
                left = left.subtract(new BigDecimal(str(taken, "amount")));
            }
            int shares = Integer.parseInt(str(packet, "number")) - log.size();
            if (shares <= 0) {
                return 200410;
            }
            BigDecimal part = left.divide(BigDecimal.valueOf(shares), 2, java.math.RoundingMode.DOWN);
            user.profile.addProperty("pai_amount", balance(user).add(part).setScale(2).toPlainString());
            JsonObject taken = new JsonObject();
            taken.addProperty("id", log.size() + 1);
            taken.addProperty("user_id", user.id);
            taken.addProperty("avatar", str(user.profile, "head_img"));
            taken.addProperty("nickname", str(user.profile, "nickname"));
            taken.addProperty("time", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date()));
            taken.addProperty("amount", part.toPlainString());
            log.add(taken);
            return 200200;
        }
        return 0;
    }

    /** One red packet: its sender, greeting, the caller's own share and its state (main), and who took a share (log). */
    private static Reply detail(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        for (JsonObject packet : s.collection(RED_PACKETS)) {
            if (str(packet, "id").equals(r.param("red_packet_id"))) {
                State.Account sender = s.accounts.get(packet.get("user_id").getAsLong());
                JsonObject main = new JsonObject();
                main.addProperty("avatar", str(sender.profile, "head_img"));
                main.addProperty("nickname", str(sender.profile, "nickname"));
                main.addProperty("type", packet.get("type").getAsInt());
                main.addProperty("title", str(packet, "title"));
                JsonArray log = packet.getAsJsonArray("log");
                for (int i = 0; i < log.size(); i++) {
                    if (log.get(i).getAsJsonObject().get("user_id").getAsLong() == user.id) {
                        main.addProperty("amount", str(log.get(i).getAsJsonObject(), "amount"));
                    }
                }
                int number = Integer.parseInt(str(packet, "number"));
                main.addProperty("received_msg", "红包金额" + str(packet, "amount") + "派币，" + (log.isEmpty() ? "等待对方领取"
                        : log.size() < number ? "已领取" + log.size() + "/" + number + "个"
                        : "0".equals(str(packet, "conversation_type")) ? "已被领取" : "已被领完"));
                JsonObject data = new JsonObject();
                data.add("main", main);
                data.add("log", log);
                return Reply.ok(data);
            }
        }
        return Reply.fail(Reply.CODE_FAILED, "红包不存在");
    }

    /** Pays the packet from the balance and puts its message into the chat; status false with the reason. */
    private static Reply send(Request r, State s) {
        State.Account user = s.user(r);
        if (user == null) {
            return Reply.expired();
        }
        if (!user.profile.has("pay_password") || !str(user.profile, "pay_password").equals(r.param("password", ""))) {
            return Reply.ok(result(false, "支付密码错误"));
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.param("amount", ""));
        } catch (NumberFormatException e) {
            return Reply.ok(result(false, "请输入红包金额"));
        }
        if (amount.signum() <= 0) {
            return Reply.ok(result(false, "请输入红包金额"));
        }
        if (amount.compareTo(balance(user)) > 0) {
            return Reply.ok(result(false, "派币数不得大于可用派币数"));
        }
        user.profile.addProperty("pai_amount", balance(user).subtract(amount).setScale(2).toPlainString());
        String title = r.param("title", "");
        JsonObject packet = new JsonObject();
        packet.addProperty("id", s.nextId(RED_PACKETS));
        packet.addProperty("user_id", user.id);
        packet.addProperty("amount", amount.setScale(2).toPlainString());
        packet.addProperty("number", r.param("number", "1"));
        packet.addProperty("type", r.intParam("type", 1));
        packet.addProperty("title", title.isEmpty() ? "恭喜发财，大吉大利" : title);
        packet.addProperty("conversation_type", r.param("conversation_type", "0"));
        packet.addProperty("conversation_target", r.param("conversation_target", ""));
        packet.add("log", new JsonArray());
        s.collection(RED_PACKETS).add(packet);
        deliver(packet, ChatManager.Instance().getUserId());
        return Reply.ok(result(true, "发送成功"));
    }

    /** The IM server's part: the packet's message from the sender into the chat of the IM user connected here. */
    private static void deliver(JsonObject packet, String sender) {
        ChatManager im = ChatManager.Instance();
        if (im.getUserId() == null) {
            return;
        }
        RedPacketMessageContent content = new RedPacketMessageContent();
        content.contentBody = new RedPacketMessageContent.RedPacketMsgContentBody();
        content.contentBody.id = str(packet, "id");
        content.contentBody.title = str(packet, "title");
        content.contentBody.type = packet.get("type").getAsInt();
        content.setRedPacketStatus("notReceive");
        content.setSearchableContent("[红包]" + str(packet, "title"));
        Conversation conversation = new Conversation(Conversation.ConversationType.type(Integer.parseInt(str(packet, "conversation_type"))),
                str(packet, "conversation_target"), 0);
        im.insertMessage(conversation, sender, content, sender.equals(im.getUserId()) ? MessageStatus.Sent : MessageStatus.Unread, true, 0);
    }

    private static BigDecimal balance(State.Account user) {
        return user.profile.has("pai_amount") ? new BigDecimal(str(user.profile, "pai_amount")) : BigDecimal.ZERO;
    }

    private static JsonObject result(boolean status, String msg) {
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        data.addProperty("msg", msg);
        return data;
    }
}
