// Stand-in for the IM client SDK's cn.wildfirechat.remote.OnReceiveMessageListener: messages that arrived for me.
package cn.wildfirechat.remote;

import java.util.List;

import cn.wildfirechat.message.Message;

public interface OnReceiveMessageListener {
    void onReceiveMessage(List<Message> messages, boolean hasMore);
}
