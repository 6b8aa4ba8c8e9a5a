package com.bravedex.ixvaren.wxapi.util

import cn.ixvoro.ixvaren.constant.ExtraName
import com.demo.jiguang.event.JumpToClassEvent
import org.greenrobot.eventbus.EventBus
import priv.songxusheng.easystorer.EasyStorer

/**
 * 处理微信带进来的消息: WXEntryActivity keeps the message WeChat opened the app with under
 * [ExtraName.wxMessageExt]; the main screen calls [handle] once it is ready, which jumps to the
 * page the message names, the same way a tapped push notice does.
 */
object WxMessageHandle {

    fun handle() {
        val ext = EasyStorer.get(ExtraName.wxMessageExt, "")
        if (ext.isNullOrEmpty()) return
        // Cleared first, so one message opens its page once.
        EasyStorer.put(ExtraName.wxMessageExt, "")
        EventBus.getDefault().post(JumpToClassEvent(ext))
    }
}
