/*
 * Adds a traffic guide entry that reads game_id from the conversation's JSON exts under one key
 * and opens the match map guide screen with it.
 */
package cn.brimetec.chat.kit.conversation.ext;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.annotation.ExtContextMenuItem;
import cn.brimetec.chat.kit.conversation.ext.core.ConversationExt;
import cn.wildfirechat.model.Conversation;

import com.therouter.TheRouter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赛事地图引导互动配件
 */
public class MatchMapGuideExt extends ConversationExt {

    @ExtContextMenuItem
    public void matchMapGuide(View itemView, Conversation conversation) {
        try {
            String exts = conversation.exts.get("im_tools_game_map_guide");
            JSONObject exts_obj = new JSONObject(exts);
            // optString yields an empty string when game_id is absent, so the screen still opens,
            // just with an empty gameId.
            String gameId = exts_obj.optString("game_id");
            TheRouter.build("cn.ixvoro.ixvaren.ui.match.saiShiDetail.MatchMapGuideActivity")
                    .withString("gameId",gameId)
                    .navigation(fragment);
        } catch (JSONException e) {
            // Malformed JSON is rethrown unchecked, so it propagates out of the click handler
            // instead of being handled here.
            throw new RuntimeException(e);
        }
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_func_map_guide;
    }

    @Override
    public String title(Context context) {
        return "交通引导";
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

    @Override
    public int priority() {
        return 100;
    }
}
