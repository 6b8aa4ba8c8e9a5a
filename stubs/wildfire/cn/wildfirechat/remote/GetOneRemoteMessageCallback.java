// Stand-in for the IM client SDK's cn.wildfirechat.remote.GetOneRemoteMessageCallback: one message looked up by its uid.
package cn.wildfirechat.remote;

import cn.wildfirechat.message.Message;

public interface GetOneRemoteMessageCallback {
    void onSuccess(Message message);

    void onFail(int errorCode);
}
