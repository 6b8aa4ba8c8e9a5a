/*
 * Registers a single WebViewActivity route with TheRouter, keeping the same entry both in the
 * ROUTERMAP JSON string and in the one addRouteItem call of addRoute.
 */
package a

import com.therouter.router.IRouterMapAPT
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem
import kotlin.jvm.JvmStatic

/**
 * 此文件由 [TheRouter] 自动生成，TheRouter 版本: [1.2.1].
 */
public class RouterMap__TheRouter__340357653 : IRouterMapAPT {
    public companion object {
        /**
         * 直接存放路由的列表
         */
        public const val ROUTERMAP: String = "[{\"path\":\"com.dortaza.androidbasic.ui.WebViewActivity\",\"className\":\"com.dortaza.androidbasic.ui.WebViewActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"

        /**
         * 此库生成代码的版本号
         */
        public const val THEROUTER_APT_VERSION: String = "1.2.1"

        public const val TAG: String = "Created by routerdev, and KSP Version is 1.2.1."

        /**
         * 在当前模块添加路由
         */
        @JvmStatic
        public fun addRoute() {
            // As in ROUTERMAP, the path is the full class name, and the action and description are
            // empty strings.
            addRouteItem(RouteItem("com.dortaza.androidbasic.ui.WebViewActivity", "com.dortaza.androidbasic.ui.WebViewActivity", "", ""))
        }
    }
}
