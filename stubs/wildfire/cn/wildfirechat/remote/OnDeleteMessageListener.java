// Stand-in for the IM client SDK's cn.wildfirechat.remote.OnDeleteMessageListener: a stored message was deleted.
package cn.wildfirechat.remote;

import cn.wildfirechat.message.Message;

public interface OnDeleteMessageListener {
    void onDeleteMessage(Message message);
}
