/*
 * Adds a hotel-sharing entry to the conversation's extension menu, backed by two server calls. A
 * tap reads a group id from a JSON entry in the conversation's exts map and asks the check
 * endpoint about it. If the reply carries data, a confirm dialog shows the server's title and
 * text. Confirming either sends an invite request or opens a web page, depending on the returned
 * link type. Cancel and network failures have no visible effect.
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

public class HotelSharingExt extends ConversationExt {

    @ExtContextMenuItem
    public void hotelSharing(View itemView, Conversation conversation) {
        // The conversation must carry this key with JSON that Gson can map onto
        // GroupToolBarEntity, because the group id is read straight from the parsed model.
        String exts = conversation.exts.get("im_tools_joint_buy_hotel_check");
        Gson gson = new Gson();
        GroupToolBarEntity model = gson.fromJson(exts, GroupToolBarEntity.class);
        String im_group_id = model.getIm_group_id();
        requestHotelCheck(im_group_id);
    }

    //检查拼酒店
    private void requestHotelCheck(String group_id) {
        // The group id is concatenated into the query string as-is, without URL encoding, and the
        // reply arrives asynchronously in the listener below.
        EasyHttp.get(fragment).api("api/im/group_tools/im_group_tools_hotel_check?im_group_id=" + group_id).request(new OnHttpListener<AppResponse<GroupToolBarEntity>>() {

            @Override
            public void onHttpSuccess(AppResponse<GroupToolBarEntity> result) {
                GroupToolBarEntity entity = result.getData();

                // With a null data payload no dialog is shown, so the tap ends silently.
                if (entity != null) {
                    String confirm_title = entity.getConfirm_title();
                    String confirm_content = entity.getConfirm_content();
                    String link_type = entity.getLink_type();
                    new MessageDialog.Builder(fragment.getContext())
                            .setTitle(confirm_title)
                            .setMessage(confirm_content)
                            .setCancel("取消")
                            .setConfirm("确认")
                            .setListener(new MessageDialog.OnListener() {

                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // link_type and entity are captured from the success callback.
                                    // Any link type other than these two leaves confirm with no
                                    // further action.
                                    if ("im_tools_joint_buy_hotel_invite".equals(link_type)) {
                                        // The invite uses the group id returned by the server, not
                                        // the one sent in the check request.
                                        String im_group_id = entity.getIm_group_id();
                                        requestHotelShareInvite(im_group_id);
                                        //无跳转
                                    } else if ("activity_webview".equals(link_type)) {
                                        //跳转去web页面
                                        String url = entity.getUrl();
                                        // The target screen is resolved by its route string, and
                                        // the page address is passed under the extra key "URL".
                                        TheRouter.build("cn.ixvoro.ixvaren.ui.activity.ActivityWebActivity").withString("URL", url).navigation(fragment);
                                    }

                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                }
                            })
                            .show();
                }
            }

            // Failures are swallowed, so a failed check shows nothing to the user.
            @Override
            public void onHttpFail(Exception e) {
            }

        });
    }

    //发送拼酒店邀请
    private void requestHotelShareInvite(String group_id) {
        // The invite's response and any failure are both ignored, and nothing in the UI changes
        // after confirm.
        EasyHttp.get(fragment).api("api/im/group_tools/im_group_tools_hotel_invite?im_group_id=" + group_id).request(new OnHttpListener<AppResponse<String>>() {
            @Override
            public void onHttpSuccess(AppResponse<String> result) {
            }

            @Override
            public void onHttpFail(Exception e) {
            }
        });
    }

    /**
     * Posts the given key as the content parameter of a tracking request whose result is ignored.
     */
    private void burialPoint(String key) {
        EasyHttp.post(fragment).api("api/system/mai?from=app&action=im_page&content=" + key).request(new OnHttpListener<AppResponse<String>>() {
            @Override
            public void onHttpSuccess(AppResponse<String> result) {
            }

            @Override
            public void onHttpFail(Exception e) {
            }
        });
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_func_hotel_share;
    }

    @Override
    public String title(Context context) {
        return "拼酒店";
    }


    /**
     * The menu title is the same as the tile title whatever tag is passed.
     */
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
