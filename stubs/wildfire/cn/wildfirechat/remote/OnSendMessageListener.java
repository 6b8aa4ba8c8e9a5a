// Stand-in for the IM client SDK's cn.wildfirechat.remote.OnSendMessageListener: every message this client sends, from stored to accepted.
package cn.wildfirechat.remote;

import cn.wildfirechat.message.Message;

public interface OnSendMessageListener {
    default void onSendSuccess(Message message) {
    }

    default void onSendFail(Message message, int errorCode) {
    }

    default void onSendPrepare(Message message, long savedTime) {
    }
}
