// Stand-in for JVerification's VerifyListener (cn.jiguang.sdk:jverification): the one-click login
// result (code, token or message, carrier).
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
