/*
 * Adds a number-selection entry to the conversation's extension menu. When picked, it reads a JSON
 * object stored under a key in the conversation's exts, takes its url field, and opens a titled
 * web view route with a fixed title, downloads off and the web title shown.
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

public class ChooseNoExt extends ConversationExt {
    @ExtContextMenuItem
    public void chooseNo(View containerView, Conversation conversation) {
        // optString returns an empty string when url is absent, so a config without url still
        // navigates. Malformed JSON is rethrown as an unchecked RuntimeException.
        try {
            String chooseNo = conversation.exts.get("im_tools_select_number");
            JSONObject jsonObject = new JSONObject(chooseNo);
            String url = jsonObject.optString("url");
            TheRouter.build("cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity")
                    .withString("URL",url)
                    .withString("TITLE", "选号")
                    .withBoolean("DOWNLOAD",false)
                    .withBoolean("isHideWebTitle",false)
                    .navigation(fragment);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_func_select_number;
    }

    @Override
    public String title(Context context) {
        return "选号";
    }

    @Override
    public String contextMenuTitle(Context context, String menuTitle) {
        // Ignores the supplied menuTitle and returns the same label as title.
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
