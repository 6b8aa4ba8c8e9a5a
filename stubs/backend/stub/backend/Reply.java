// Stand-in for the app's backend: one answer. JSON answers use the envelope the app's handlers read
// (AppResponse, RequestHandler): {"msg":{"code":0,"info":"..."},"data":...}; code 0 is success.
package stub.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public final class Reply {

    public static final int CODE_SUCCESS = 0;
    /** Any refusal the app only shows (wrong code, bad input, ...). */
    public static final int CODE_FAILED = 50000;
    /** No endpoint for the path. */
    public static final int CODE_NOT_FOUND = 50404;
    /** The token is missing or no longer valid: RequestHandler logs the user out with the message. */
    public static final int CODE_TOKEN_EXPIRED = 50401;
    /** The same thing was sent before (the app treats it like success where it checks). */
    public static final int CODE_REPEATED = 51000;
    /** Password login needs an image captcha: the login screen fetches one and shows it. */
    public static final int CODE_NEED_CAPTCHA = 51800;

    private final int mStatus;
    private final String mContentType;
    private final byte[] mBody;

    private Reply(int status, String contentType, byte[] body) {
        mStatus = status;
        mContentType = contentType;
        mBody = body;
    }

    /** Success with this data (a JsonElement, a map, a list, a string, or null). */
    public static Reply ok(Object data) {
        return envelope(CODE_SUCCESS, "成功", data);
    }

    public static Reply ok() {
        return ok(null);
    }

    public static Reply fail(int code, String info) {
        return envelope(code, info, null);
    }

    /** A refusal that still carries data (some screens read data from the failed answer). */
    public static Reply fail(int code, String info, Object data) {
        return envelope(code, info, data);
    }

    public static Reply expired() {
        return fail(CODE_TOKEN_EXPIRED, "登录已过期，请重新登录");
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    /** A body with another HTTP status (an upload host's refusal, a file not found). */
    public static Reply bytes(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, body);
    }

    private static Reply envelope(int code, String info, Object data) {
        JsonObject msg = new JsonObject();
        msg.addProperty("code", code);
        msg.addProperty("info", info);
        JsonObject root = new JsonObject();
        root.add("msg", msg);
        root.add("data", BackendServer.GSON.toJsonTree(data));
        return new Reply(200, "application/json; charset=utf-8",
                BackendServer.GSON.toJson(root).getBytes(StandardCharsets.UTF_8));
    }

    public int status() {
        return mStatus;
    }

    public String contentType() {
        return mContentType;
    }

    public byte[] body() {
        return mBody;
    }
}
