// Stand-in for JPush's CmdMessage (cn.jiguang.sdk:jpush): the result of an SDK command as handed to
// a JPushMessageReceiver.
package cn.jpush.android.api;

public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "'}";
    }
}
