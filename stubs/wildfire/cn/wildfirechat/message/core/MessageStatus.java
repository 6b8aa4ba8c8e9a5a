// Stand-in for the IM client SDK's cn.wildfirechat.message.core.MessageStatus: send state of own messages,
// read state of received ones.
package cn.wildfirechat.message.core;

public enum MessageStatus {
    Sending(0),
    Sent(1),
    Send_Failure(2),
    Mentioned(3),
    AllMentioned(4),
    Unread(5),
    Readed(6),
    Played(7);

    private final int value;

    MessageStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static MessageStatus status(int status) {
        for (MessageStatus s : values()) {
            if (s.value == status) {
                return s;
            }
        }
        throw new IllegalArgumentException("status " + status + " is not valid");
    }
}
