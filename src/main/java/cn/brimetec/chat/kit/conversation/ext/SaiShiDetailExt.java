/*
 * Adds a conversation-menu entry that opens a match detail screen. When picked, it reads a JSON
 * blob from the conversation's extras and takes the game id out of it. It then routes to the
 * detail activity with that id and fires a POST reporting the action, whose result nobody waits
 * for.
 */
package cn.brimetec.chat.kit.conversation.ext;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.annotation.ExtContextMenuItem;
import cn.brimetec.chat.kit.conversation.ext.core.ConversationExt;
import cn.brimetec.chat.kit.entity.GroupToolBarEntity;
import cn.wildfirechat.model.Conversation;

import com.dortaza.net.AppResponse;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.therouter.TheRouter;

import java.util.Map;

public class SaiShiDetailExt extends ConversationExt {
    /**
     * Preconditions: exts must hold "open_game_detail" with a numeric game_id. A missing key makes
     * Gson return null and the getter throw, and a value like "12a" makes parseInt throw
     * NumberFormatException. In either case nothing is routed or reported.
     */
    @ExtContextMenuItem
    public void pickSaiShiDetail(View view, Conversation conversation) {

        Map<String, String> exts = conversation.exts;
        String gameDetailStr = exts.get("open_game_detail");
        Gson gson = new Gson();
        GroupToolBarEntity entity = gson.fromJson(gameDetailStr, GroupToolBarEntity.class);
        String game_id = entity.getGame_id();
        int gameId = Integer.parseInt(game_id);
        // The route is given as a plain string, and the id travels as the int extra "gameId".
        TheRouter.build("cn.ixvoro.ixvaren.ui.match.saiShiDetail.SaiShiDetailActivity")
                .withInt("gameId", gameId)
                .navigation(fragment);
        burialPoint();
    }

    /**
     * Posts the fixed content value in the query string; both callbacks are empty, so success and
     * failure alike are dropped.
     */
    private void burialPoint(){
        String content = "open_game_detail";
        String url = "api/system/mai?from=app&action=im_page&content=" + content;
        EasyHttp.post(fragment)
                .api(url)
                .request(new OnHttpListener<AppResponse<String>>() {
                    @Override
                    public void onHttpSuccess(AppResponse<String> response) {

                    }

                    @Override
                    public void onHttpFail(Exception e) {

                    }
                });
    }

    @Override
    public int priority() {
        return 100;
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_func_saishi_detail;
    }

    @Override
    public String title(Context context) {
        return "赛事详情";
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
