// Stand-in for JPush's CustomMessage (cn.jiguang.sdk:jpush): a custom (pass-through) message as
// handed to a JPushMessageReceiver.
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', message='" + message + "', extra='" + extra + "'}";
    }
}
