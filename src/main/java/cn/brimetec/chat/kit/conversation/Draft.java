package cn.brimetec.chat.kit.conversation;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The unsent text of a conversation, kept by the IM client as the conversation's draft (JSON
 * {"content": ...}).
 */
public class Draft {
    public String content;

    public Draft(String content) {
        this.content = content;
    }

    /**
     * Null for no draft or an empty one. A draft that is not JSON is taken as plain text.
     */
    public static Draft fromDraftJson(String draftJson) {
        if (TextUtils.isEmpty(draftJson)) {
            return null;
        }
        String content;
        try {
            content = new JSONObject(draftJson).optString("content");
        } catch (JSONException e) {
            content = draftJson;
        }
        return TextUtils.isEmpty(content) ? null : new Draft(content);
    }

    /**
     * Null for empty text (no draft).
     */
    public static String toDraftJson(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            return new JSONObject().put("content", content).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
