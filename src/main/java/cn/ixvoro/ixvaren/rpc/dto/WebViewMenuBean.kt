/*
 * Holds a web view's menu entries and theme settings in mutable fields, with nested classes for
 * each entry, its share parameters, extra card data and the theme.
 */
package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

class WebViewMenuBean {
    var menu: List<MenuBean>? = null
    var theme: ThemeBean? = null

    class MenuBean {
        var menu_icon: String? = null
        var menu_type: String? = null
        var menu_name: String? = null
        var im_id: String? = null
        var game_id: String? = null
        var url: String? = null
        var title: String? = null
        var desc: String? = null
        var imageUrl: String? = null
        /**
         * Unlike the other entry fields, this is not nullable and defaults to 0, so a missing
         * value reads as 0.
         */
        var chat_type: Int = 0
        var extended_fields: ExtendedFieldsClass? = null
        var station_share_params: StationShareParam? = null
    }


    class StationShareParam {
        var urlDic: String? = null
    }

    class ExtendedFieldsClass {
        //跑群信息
        var card_info: CardInfoClass? = null

    }

    /**
     * This is the only nested class that implements Serializable, so it can go through Java
     * serialization.
     */
    class CardInfoClass : Serializable {
        var logo: String? = null
        var address: String? = null
        var qrcode_url: String? = null
        var running_group_user_count: String? = null
        var name: String? = null
        var discription: String? = null
    }

    class ThemeBean {
        /**
         * All four flags default to false, and the three strings default to null.
         */
        var titleStatus = false

        var webBlockStatus = false

        var isStatusBarDarkFont = false

        var isImmersiveTitleBar = false

        var statusBarBgUrl: String? = null

        var titleColor: String? = null

        var backIconUrl: String? = null

    }
}
