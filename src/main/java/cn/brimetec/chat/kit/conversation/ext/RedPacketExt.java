/*
 * Opens a red-packet send screen chosen by conversation type, passing along the conversation type
 * and target. Group and single chats map to different screens, and both get the same two string
 * extras.
 */
package cn.brimetec.chat.kit.conversation.ext;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.annotation.ExtContextMenuItem;
import cn.brimetec.chat.kit.conversation.ext.core.ConversationExt;
import cn.wildfirechat.model.Conversation;

import com.dortaza.net.AppResponse;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.therouter.TheRouter;

/**
 * 提供发送红包功能
 * */
public class RedPacketExt extends ConversationExt {


    @ExtContextMenuItem
    public void redPacket(View itemView, Conversation conversation) {
        // 直接启动 红包页面
        // 获取参数
        String conversationType =String.valueOf(conversation.type.getValue());
        // The target is passed unchanged, so the send screen must interpret it as a group id or a
        // user id according to the type.
        String conversationTarget = conversation.target;
        //判断群聊还是私信
        String RedPacketPath = "";
        // Only Group and Single are mapped. Any other type keeps an empty route string, which is
        // still handed to TheRouter below.
        if (conversation.type==Conversation.ConversationType.Group) {
            RedPacketPath = "cn.ixvoro.ixvaren.ui.redPacket.activity.RedPacketSendGroupActivity";
        } else if (conversation.type==Conversation.ConversationType.Single) {
            RedPacketPath = "cn.ixvoro.ixvaren.ui.redPacket.activity.RedPacketSendPrivateActivity";
        } else {
            //其他会话类型
            RedPacketPath = "";
        }
        // Both extras are strings: the type is passed as the text of its numeric value rather than
        // as the enum, so the receiver must parse it.
        TheRouter.build(RedPacketPath)
                .withString("conversation_type",conversationType)
                .withString("conversation_target",conversationTarget)
                .navigation(fragment);
    }

    /**
     * Sends a fixed team_webview tracking event and ignores the result.
     */
    private void burialPoint() {
        EasyHttp.post(fragment).api("api/system/mai?from=app&action=im_page&content=team_webview").request(new OnHttpListener<AppResponse<String>>() {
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
        return R.mipmap.ic_func_red_packet;
    }

    @Override
    public String title(Context context) {
        return "红包";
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

    /**
     * All four extensions here return 100, so priority alone does not order them against each
     * other.
     */
    @Override
    public int priority() {
        return 100;
    }
}
