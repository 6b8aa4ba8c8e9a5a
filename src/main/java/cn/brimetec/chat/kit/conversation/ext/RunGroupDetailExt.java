/*
 * Opens a running-group detail web page, combining the page address from the conversation's
 * run_group_info JSON with the last stored location. The running-group id is passed as a separate
 * extra alongside the built address.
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

import com.google.gson.Gson;
import com.therouter.TheRouter;

import priv.songxusheng.easystorer.EasyStorer;

public class RunGroupDetailExt extends ConversationExt {

    @ExtContextMenuItem
    public void runGroupDetail(View itemView, Conversation conversation) {
        String exts = conversation.exts.get("run_group_info");
        Gson gson = new Gson();
        // run_group_info must exist and parse into GroupToolBarEntity, since the id and address
        // are read from the model directly.
        GroupToolBarEntity model = gson.fromJson(exts, GroupToolBarEntity.class);
        String running_group_id = model.getRunning_group_id();
        String url = model.getUrl();
        // The coordinates come from local storage and default to empty strings, so without a
        // stored location the address gets lat= and lng= with no values.
        String lat = EasyStorer.get("curLat", "");
        String lng = EasyStorer.get("curLng", "");
        // A missing or empty address means the tap does nothing.
        if (url != null && !url.isEmpty()) {
            // The address must already have a query string because parameters are joined with &,
            // for example ?id=5 becomes ?id=5&lat=31.2&lng=121.4.
            url = url + "&" + "lat" + "=" + lat + "&" + "lng" + "=" + lng;
            TheRouter.build("cn.ixvoro.ixvaren.ui.runGroup.activity.RunGroupActivityWebActivity").withString("URL", url)
                    .withString("runGroupId", running_group_id)
                    .navigation(fragment);
        }
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_func_run_group;
    }

    @Override
    public String title(Context context) {
        return "跑团详情";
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
