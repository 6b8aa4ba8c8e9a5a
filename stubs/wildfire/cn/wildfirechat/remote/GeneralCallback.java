// Stand-in for the IM client SDK's cn.wildfirechat.remote.GeneralCallback: the result of an operation that returns nothing.
package cn.wildfirechat.remote;

public interface GeneralCallback {
    void onSuccess();

    void onFail(int errorCode);
}
