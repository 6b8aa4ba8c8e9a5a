/*
 * Adds a car-sharing entry to the conversation's extension menu. When the entry is picked, a JSON
 * config stored in the conversation's exts is parsed with Gson, and its group id is sent to the
 * server in a check request. The check response supplies the confirmation dialog's title, message,
 * link type, group id and URL. On confirm, the link type decides the next step: an invite request
 * for the returned group id, or opening a web activity route with the returned URL. Any other link
 * type does nothing. The remaining overrides describe the menu entry's icon, title and priority.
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

import com.dortaza.androidbasic.dialog.BaseDialog;
import com.dortaza.androidbasic.dialog.MessageDialog;
import com.dortaza.net.AppResponse;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.therouter.TheRouter;

public class CarSharingExt extends ConversationExt {
    /**
     * Expects exts to hold a JSON object under the car-check key. Only the IM group id is taken
     * from it; everything shown afterwards comes from the server response.
     */
    @ExtContextMenuItem
    public void carSharing(View containerView, Conversation conversation) {
        String carCheck = conversation.exts.get("im_tools_joint_buy_car_check");

        Gson gson = new Gson();
        GroupToolBarEntity groupToolBarEntity = gson.fromJson(carCheck, GroupToolBarEntity.class);

        requestCarCheck(groupToolBarEntity.getIm_group_id());
    }

    /**
     * The group id goes as a query parameter. When the response carries no data, no dialog
     * appears.
     */
    private void requestCarCheck(String im_group_id){
        EasyHttp.get(fragment)
                .api("api/im/group_tools/im_group_tools_car_check?im_group_id="+im_group_id)
                .request(new OnHttpListener<AppResponse<GroupToolBarEntity>>() {
                    @Override
                    public void onHttpSuccess(AppResponse<GroupToolBarEntity> response) {
                        GroupToolBarEntity entity = response.getData();
                        if (entity!=null){
                            String confirm_title = entity.getConfirm_title();
                            String confirm_content = entity.getConfirm_content();
                            String linkType = entity.getLink_type();
                            new MessageDialog.Builder(fragment.getContext())
                                    .setTitle(confirm_title)
                                    .setMessage(confirm_content)
                                    .setCancel("取消")
                                    .setConfirm("确认")
                                    .setListener(new MessageDialog.OnListener() {
                                        @Override
                                        public void onConfirm(BaseDialog dialog) {

                                            // The constant is compared first, so a null link type
                                            // simply matches neither branch.
                                            if ("im_tools_joint_buy_car_invite".equals(linkType)){
                                                // Uses the group id returned by the check response,
                                                // not the one parsed from the conversation.
                                                String im_group_id = entity.getIm_group_id();
                                                requestCarShareInvite(im_group_id);
                                            }else if ("activity_webview".equals(linkType)){
                                                String url = entity.getUrl();
                                                TheRouter.build("cn.ixvoro.ixvaren.ui.activity.ActivityWebActivity")
                                                        .withString("URL", url)
                                                        .navigation(fragment);
                                            }
                                        }

                                        @Override
                                        public void onCancel(BaseDialog dialog) {

                                        }
                                    })
                                    .show();

                        }
                    }

                    @Override
                    public void onHttpFail(Exception e) {

                    }
                });
    }

    /**
     * Sends the invite request for the given group id; the response body is not read.
     */
    private void requestCarShareInvite(String im_group_id){
        EasyHttp.get(fragment)
                .api("api/im/group_tools/im_group_tools_car_invite?im_group_id="+im_group_id)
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
     * Posts a page event to the system endpoint with fixed from, action and content parameters;
     * the response is not read.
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
        return R.mipmap.ic_func_car_share;
    }

    @Override
    public String title(Context context) {
        return "拼车";
    }

    /**
     * Ignores the supplied menuTitle and always reuses the title.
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
        // Returns 100, the same value as ChooseNoExt and CreateTeamExt, so this value does not
        // distinguish these entries from one another.
        return 100;
    }
}
