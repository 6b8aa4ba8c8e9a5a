// Stand-in for the IM client SDK's cn.wildfirechat.remote.GetMessageCallback: a page of a chat's messages, oldest first.
package cn.wildfirechat.remote;

import java.util.List;

import cn.wildfirechat.message.Message;

public interface GetMessageCallback {
    void onSuccess(List<Message> messages, boolean hasMore);

    void onFail(int errorCode);
}
