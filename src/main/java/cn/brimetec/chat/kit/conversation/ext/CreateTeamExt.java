/*
 * Opens the team sign-up web screen from a conversation's extension menu. The team_webview JSON in
 * the conversation's exts supplies a game id, a title, a sign-up id and a URL. The sign-up id is
 * sent to the server to find which leagues apply. With no leagues, or if the request fails, the
 * screen opens with the conversation's own values. With exactly one league, it opens with that
 * league's values. With several, a dialog lists the league titles and opens the chosen one. A
 * tracking event is posted as soon as the check request starts.
 */
package cn.brimetec.chat.kit.conversation.ext;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.annotation.ExtContextMenuItem;
import cn.brimetec.chat.kit.conversation.dialog.SelectLeagueDialog;
import cn.brimetec.chat.kit.conversation.ext.core.ConversationExt;
import cn.brimetec.chat.kit.entity.FormTeamDialogEntity;
import cn.brimetec.chat.kit.entity.GroupToolBarEntity;
import cn.brimetec.chat.kit.entity.LeagueGameEntity;
import cn.wildfirechat.model.Conversation;

import com.dortaza.net.AppResponse;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.therouter.TheRouter;

import java.util.ArrayList;
import java.util.List;

public class CreateTeamExt extends ConversationExt {

    @ExtContextMenuItem
    public void pickTeam(View containerView, Conversation conversation) {
        // game_id and sign_id are stored as strings and parsed with Integer.parseInt, so a
        // non-numeric value throws NumberFormatException before any request is sent.
        String teamWebview = conversation.exts.get("team_webview");
        Gson gson = new Gson();
        GroupToolBarEntity entity = gson.fromJson(teamWebview, GroupToolBarEntity.class);

        getFormTeam(Integer.parseInt(entity.getGame_id()),entity.getTitle(),Integer.parseInt(entity.getSign_id()),entity.getUrl());
        // Runs right after the check request is queued, without waiting for its result.
        burialPoint();
    }

    /**
     * Only signupId is sent to the server; the other arguments are kept as the fallback navigation
     * values.
     */
    private void getFormTeam(int game_id, String game_name, int signupId, String teamUrl) {
        EasyHttp.get(fragment)
                .api("api/team_new_v2/check_league_sel?sign_id="+signupId)
                .request(new OnHttpListener<AppResponse<FormTeamDialogEntity>>() {
                    @Override
                    public void onHttpSuccess(AppResponse<FormTeamDialogEntity> response) {
                        FormTeamDialogEntity data = response.getData();
                        // Null data or an empty league list leads to the fallback branch below.
                        if (data != null && !data.getLeague_team_list().isEmpty()) {
                            if (data.getLeague_team_list().size()==1) {
                                // A single league skips the dialog and passes the league's team
                                // name as game_name, not its title.
                                LeagueGameEntity entity = data.getLeague_team_list().get(0);
                                TheRouter.build("cn.ixvoro.ixvaren.ui.main.home.TeamSignWebViewActivity")
                                        .withInt("gameId", entity.getGame_id())
                                        .withString("game_name", entity.getTeam_name())
                                        .withInt("signupId", entity.getSign_id())
                                        .withString("teamUrl", entity.getUrl())
                                        .navigation(fragment);
                            }else {
                                // Titles are added in list order, so the position picked in the
                                // dialog indexes the same entry in getLeague_team_list().
                                List<String> lists = new ArrayList<>();
                                for (LeagueGameEntity entity : data.getLeague_team_list()) {
                                    lists.add(entity.getTitle());
                                }
                                SelectLeagueDialog dialog = new SelectLeagueDialog(fragment.getContext());
                                dialog.setData(fragment.getContext(),lists);
                                dialog.setTitle("请选择联赛");
                                dialog.setListener((dialog1, position) -> {
                                    LeagueGameEntity entity = data.getLeague_team_list().get(position);
                                    TheRouter.build("cn.ixvoro.ixvaren.ui.main.home.TeamSignWebViewActivity")
                                            .withInt("gameId", entity.getGame_id())
                                            .withString("game_name", entity.getTeam_name())
                                            .withInt("signupId", entity.getSign_id())
                                            .withString("teamUrl", entity.getUrl())
                                            .navigation(fragment);
                                });
                                dialog.show();

                            }

                        }else {
                            // No leagues returned: opens the screen with the values parsed from
                            // the conversation.
                            TheRouter.build("cn.ixvoro.ixvaren.ui.main.home.TeamSignWebViewActivity")
                                    .withInt("gameId", game_id)
                                    .withString("game_name",game_name)
                                    .withInt("signupId", signupId)
                                    .withString("teamUrl", teamUrl)
                                    .navigation(fragment);
                        }

                    }

                    @Override
                    public void onHttpFail(Exception e) {
                        // On failure, the screen opens with the same fallback values as the empty
                        // case.
                        TheRouter.build("cn.ixvoro.ixvaren.ui.main.home.TeamSignWebViewActivity")
                                .withInt("gameId", game_id)
                                .withString("game_name",game_name)
                                .withInt("signupId", signupId)
                                .withString("teamUrl", teamUrl)

                                .navigation(fragment);
                    }
                });
    }

    /**
     * Posts a page event to the system endpoint with fixed parameters; the response is not read.
     */
    private void burialPoint(){
        EasyHttp.post(fragment)
                .api("api/system/mai?from=app&action=im_page&content=team_webview")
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
    public int iconResId() {
        return R.mipmap.ic_func_create_team;
    }

    @Override
    public String title(Context context) {
        return "组队大厅";
    }

    /**
     * Ignores the supplied menuTitle and reuses the title label.
     */
    @Override
    public String contextMenuTitle(Context context, String menuTitle) {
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
        // Returns 100, the same value as CarSharingExt and ChooseNoExt.
        return 100;
    }
}
