/*
 * Adds a team-invite entry to the conversation menu. Picking it reads JSON from the conversation's
 * extras, reports its link_type, and asks the server to check the current IM group; the reply
 * supplies a dialog title, a message and a league team list. With two or more teams the user picks
 * one from a list; otherwise a confirm dialog is shown. The chosen entity goes to confirm, which
 * either calls the invite endpoint or opens the team sign-up web view depending on its link_type,
 * and each step is reported through burialPoint.
 */
package cn.brimetec.chat.kit.conversation.ext;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.annotation.ExtContextMenuItem;
import cn.brimetec.chat.kit.api.TeamInviteDataApi;
import cn.brimetec.chat.kit.conversation.dialog.SelectLeagueDialog;
import cn.brimetec.chat.kit.conversation.ext.core.ConversationExt;
import cn.brimetec.chat.kit.entity.GroupToolBarEntity;
import cn.wildfirechat.model.Conversation;

import com.dortaza.androidbasic.dialog.BaseDialog;
import com.dortaza.androidbasic.dialog.MessageDialog;
import com.dortaza.net.AppResponse;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.therouter.TheRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TeamInviteExt extends ConversationExt {
    /**
     * Requires exts to hold "im_tools_team_invite_check" as JSON; a missing key makes Gson return
     * null and the next getter throw. The report is sent before the check request, so it fires
     * even if the check later fails.
     */
    @ExtContextMenuItem
    public void pickTeamInvite(View view, Conversation conversation) {
        Map<String, String> exts = conversation.exts;
        String json = exts.get("im_tools_team_invite_check");
        Gson gson = new Gson();
        GroupToolBarEntity entity = gson.fromJson(json, GroupToolBarEntity.class);
        String link_type = entity.getLink_type();
        burialPoint(link_type);
        String im_group_id = entity.getIm_group_id(); //当前IM群组id
        requestTeamCheck(im_group_id);
    }

    private void requestTeamCheck(String im_group_id) {
        String url = "api/team/team2/im_group_tools_team_invite_check?im_group_id=" + im_group_id;
        // Runs asynchronously and builds the dialogs in the success callback. A null data field or
        // a failed request shows nothing.
        EasyHttp.get(fragment)
                .api(url)
                .request(new OnHttpListener<AppResponse<GroupToolBarEntity>>() {
                    @Override
                    public void onHttpSuccess(AppResponse<GroupToolBarEntity> response) {
                        GroupToolBarEntity entity = response.getData();
                        if (entity != null) {
                            String confirm_title = entity.getConfirm_title();
                            String confirm_content = entity.getConfirm_content();
                            // Requires a non-null league_team_list. The test means two or more
                            // teams: with 3 teams a picker listing their 3 titles opens, while 0
                            // or 1 falls through to the plain confirm dialog.
                            if (!entity.getLeague_team_list().isEmpty() && entity.getLeague_team_list().size() != 1) {
                                // Titles are added in list order, so the picked row position
                                // indexes the same element of league_team_list.
                                List<String> getLeague_team_list = new ArrayList<>();
                                for (GroupToolBarEntity groupToolBarEntity : entity.getLeague_team_list()) {
                                    getLeague_team_list.add(groupToolBarEntity.getTitle());
                                }

                                SelectLeagueDialog leagueDialog = new SelectLeagueDialog(fragment.getContext());
                                leagueDialog.setData(fragment.getContext(), getLeague_team_list);
                                leagueDialog.setTitle(confirm_title);
                                leagueDialog.setMessage(confirm_content);
                                leagueDialog.setListener((dialog, position) -> {
                                    GroupToolBarEntity groupToolBarEntity = entity.getLeague_team_list().get(position);
                                    confirm(groupToolBarEntity);
                                });
                                leagueDialog.show();
                            } else {
                                new MessageDialog.Builder(fragment.getContext())
                                        .setTitle(confirm_title)
                                        .setMessage(confirm_content)
                                        .setCancel("取消")
                                        .setConfirm("确认")
                                        .setListener(new MessageDialog.OnListener() {
                                            @Override
                                            public void onConfirm(BaseDialog dialog) {

                                                // An empty list confirms the response entity itself,
                                                // so its own link_type decides the action. A single
                                                // team confirms that team with no choice offered.
                                                if (entity.getLeague_team_list().isEmpty()) {
                                                    confirm(entity);
                                                } else {
                                                    GroupToolBarEntity groupToolBarEntity = entity.getLeague_team_list().get(0);
                                                    confirm(groupToolBarEntity);
                                                }

                                            }

                                            @Override
                                            public void onCancel(BaseDialog dialog) {
                                            }
                                        })
                                        .show();
                            }
                        }

                    }

                    @Override
                    public void onHttpFail(Exception e) {

                    }
                });
    }

    /**
     * link_type must be non-null; values other than the two handled ones do nothing.
     */
    private void confirm(GroupToolBarEntity entity) {
        String link_type = entity.getLink_type();
        if (link_type.equals("im_tools_team_invite")) {
            String im_group_id = entity.getIm_group_id(); //当前IM群组id
            String invite_url = entity.getInvite_url();//活动的URL
            // The invite request and the report below both start without waiting for each other.
            requestTeamInvite(im_group_id, invite_url);
            burialPoint("im_tools_team_invite_confirm");

        } else if (link_type.equals("im_tools_team_webview")) {

            // game_id and sign_id must be numeric strings, or parseInt throws
            // NumberFormatException before the screen opens.
            int gameId = Integer.parseInt(entity.getGame_id());
            String game_name = entity.getTitle();
            int signupId = Integer.parseInt(entity.getSign_id());
            String teamUrl = entity.getUrl();
            //打开组队的webview url地址
            TheRouter.build("cn.ixvoro.ixvaren.ui.main.home.TeamSignWebViewActivity")
                    .withInt("gameId", gameId)
                    .withString("game_name", game_name)
                    .withInt("signupId", signupId)
                    .withString("teamUrl", teamUrl)
                    .navigation(fragment);

            burialPoint("im_tools_team_webview_confirm");
        }

    }


    /**
     * Passes both values to TeamInviteDataApi as the request; the response is not read and
     * failures are ignored.
     */
    private void requestTeamInvite(String im_group_id, String invite_url) {
        EasyHttp.get(fragment)
                .api(new TeamInviteDataApi().setData(im_group_id, invite_url))
                .request(new OnHttpListener<AppResponse<String>>() {
                    @Override
                    public void onHttpSuccess(AppResponse<String> response) {
                    }

                    @Override
                    public void onHttpFail(Exception e) {

                    }
                });
    }

    /**
     * Sends content as the query value alongside the fixed from and action parameters. The
     * callbacks are empty, so the outcome is never checked.
     */
    private void burialPoint(String content) {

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
        // Same priority value as the other two extensions in this package.
        return 100;
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_func_team_invite;
    }

    @Override
    public String title(Context context) {
        return "组队邀请";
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
