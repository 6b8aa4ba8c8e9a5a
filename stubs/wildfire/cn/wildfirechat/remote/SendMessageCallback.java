// Stand-in for the IM client SDK's cn.wildfirechat.remote.SendMessageCallback: the progress of one send (prepare = stored locally, success = accepted).
package cn.wildfirechat.remote;

public interface SendMessageCallback {
    void onSuccess(long messageUid, long timestamp);

    void onFail(int errorCode);

    default void onPrepare(long messageId, long savedTime) {
    }
}
