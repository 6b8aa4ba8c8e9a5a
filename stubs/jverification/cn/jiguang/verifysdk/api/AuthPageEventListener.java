// Stand-in for JVerification's AuthPageEventListener (cn.jiguang.sdk:jverification): events of the
// one-click login page.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int code, String event);
}
