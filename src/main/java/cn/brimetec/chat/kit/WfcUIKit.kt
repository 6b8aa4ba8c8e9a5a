package cn.brimetec.chat.kit

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import cn.brimetec.chat.kit.conversation.ext.CarSharingExt
import cn.brimetec.chat.kit.conversation.ext.ChooseNoExt
import cn.brimetec.chat.kit.conversation.ext.CreateTeamExt
import cn.brimetec.chat.kit.conversation.ext.HotelSharingExt
import cn.brimetec.chat.kit.conversation.ext.MatchMapGuideExt
import cn.brimetec.chat.kit.conversation.ext.RedPacketExt
import cn.brimetec.chat.kit.conversation.ext.RunGroupDetailExt
import cn.brimetec.chat.kit.conversation.ext.SaiShiDetailExt
import cn.brimetec.chat.kit.conversation.ext.ShopPlatformExt
import cn.brimetec.chat.kit.conversation.ext.TeamInviteExt
import cn.brimetec.chat.kit.conversation.ext.core.ConversationExtension

/**
 * The chat kit's entry: set up once with the application; holds the view models shared by all
 * chat screens.
 */
object WfcUIKit {
    private lateinit var application: Application
    private val viewModelStore = ViewModelStore()

    /**
     * Registers the conversation tools, each with the conversation exts entry that turns it on
     * (none: always on).
     */
    @JvmStatic
    fun init(application: Application) {
        this.application = application
        ConversationExtension.registerExt(RedPacketExt::class.java, null)
        ConversationExtension.registerExt(SaiShiDetailExt::class.java, "open_game_detail")
        ConversationExtension.registerExt(MatchMapGuideExt::class.java, "im_tools_game_map_guide")
        ConversationExtension.registerExt(CreateTeamExt::class.java, "team_webview")
        ConversationExtension.registerExt(TeamInviteExt::class.java, "im_tools_team_invite_check")
        ConversationExtension.registerExt(ChooseNoExt::class.java, "im_tools_select_number")
        ConversationExtension.registerExt(CarSharingExt::class.java, "im_tools_joint_buy_car_check")
        ConversationExtension.registerExt(HotelSharingExt::class.java, "im_tools_joint_buy_hotel_check")
        ConversationExtension.registerExt(RunGroupDetailExt::class.java, "run_group_info")
        ConversationExtension.registerExt(ShopPlatformExt::class.java, "im_tools_shop_platform")
    }

    /**
     * The one instance of the view model for the whole app.
     */
    @JvmStatic
    fun <T : ViewModel> getAppScopeViewModel(modelClass: Class<T>): T {
        return ViewModelProvider(viewModelStore, ViewModelProvider.AndroidViewModelFactory.getInstance(application))[modelClass]
    }
}
