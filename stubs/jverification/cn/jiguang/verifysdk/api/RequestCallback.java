// Stand-in for JVerification's init callback (cn.jiguang.sdk:jverification): result code and message.
package cn.jiguang.verifysdk.api;

public interface RequestCallback {
    void onResult(int code, String msg);
}
