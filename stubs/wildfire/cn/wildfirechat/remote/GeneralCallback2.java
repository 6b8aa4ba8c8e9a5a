// Stand-in for the IM client SDK's cn.wildfirechat.remote.GeneralCallback2: the result of an operation that returns a string (e.g. the new group id).
package cn.wildfirechat.remote;

public interface GeneralCallback2 {
    void onSuccess(String result);

    void onFail(int errorCode);
}
