/*
 * Registers three activity routes with TheRouter, one addRouteItem call per route. ROUTERMAP holds
 * the same three entries as a JSON array, so editing a route means editing both the string and
 * addRoute.
 */
package a

import com.therouter.router.IRouterMapAPT
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem
import kotlin.jvm.JvmStatic

/**
 * 此文件由 [TheRouter] 自动生成，TheRouter 版本: [1.2.1].
 */
public class RouterMap__TheRouter__1298506812 : IRouterMapAPT {
    public companion object {
        /**
         * 直接存放路由的列表
         */
        public const val ROUTERMAP: String = "[{\"path\":\"com.example.playlive.ui.RewardListActivity\",\"className\":\"com.example.playlive.ui.RewardListActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"com.example.playlive.QianBaoActivity\",\"className\":\"com.example.playlive.QianBaoActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"com.example.playlive.LiveActivity\",\"className\":\"com.example.playlive.LiveActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"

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
            // The four arguments match the path, className, action and description of ROUTERMAP's
            // first entry: the path equals the class name, and the action and description are
            // empty.
            addRouteItem(RouteItem("com.example.playlive.ui.RewardListActivity", "com.example.playlive.ui.RewardListActivity", "", ""))
            addRouteItem(RouteItem("com.example.playlive.QianBaoActivity", "com.example.playlive.QianBaoActivity", "", ""))
            addRouteItem(RouteItem("com.example.playlive.LiveActivity", "com.example.playlive.LiveActivity", "", ""))
        }
    }
}
