/*
 * Adds a shop entry to the conversation menu that launches a WeChat mini program described by JSON
 * stored in the conversation's extras. The menu handler passes that JSON to the parsing overload.
 * That overload pulls out the mini program id and optional path and hands them to the overload
 * that builds and sends the launch request.
 */
package cn.brimetec.chat.kit.conversation.ext;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.annotation.ExtContextMenuItem;
import cn.brimetec.chat.kit.conversation.ext.core.ConversationExt;
import cn.wildfirechat.model.Conversation;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopPlatformExt extends ConversationExt {

    /**
     * Returns false without sending when context is null or userName is empty. An empty path is
     * left unset on the request; otherwise the result is whatever sendReq reports.
     */
    public static boolean openMiniProgram(Context context, String userName, String path) {
        if (context == null || TextUtils.isEmpty(userName)) {
            return false;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        // Every request targets the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        return api.sendReq(req);
    }

    /**
     * Returns false for a null context, empty or malformed JSON, or a missing app_id. optString
     * yields "" for an absent wx_path, so {"app_id":"a1"} calls openMiniProgram(context, "a1", "")
     * and no path is set.
     */
    public static boolean openMiniProgram(Context context, String json) {
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(json)) {
            return false;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            String appId = jsonObject.optString("app_id");
            if (TextUtils.isEmpty(appId)) {
                return false;
            }
            String wx_path = jsonObject.optString("wx_path");
            return openMiniProgram(context, appId, wx_path);
        } catch (JSONException e) {
            return false;
        }
    }

    @ExtContextMenuItem
    public void shopPlatform(View view, Conversation conversation) {
        // Guards null input; the boolean returned by openMiniProgram below is not used.
        if (conversation == null || conversation.exts == null) return;
        openMiniProgram(activity, conversation.exts.get("im_tools_shop_platform"));
    }

    @Override
    public int priority() {
        return 100;
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_func_shop_platform;
    }

    @Override
    public String title(Context context) {
        return "商城";
    }

    @Override
    public String contextMenuTitle(Context context, String tag) {
        return title(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
