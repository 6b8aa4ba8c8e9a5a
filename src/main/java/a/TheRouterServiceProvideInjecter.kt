@file:JvmName("TheRouterServiceProvideInjecter")

package a

import android.content.Context
import com.therouter.flow.Digraph

/*
 * What TheRouter's build plugin writes in place of the library's empty class of this name: the
 * default route map is the app's route tables (the RouterMap__TheRouter__* classes beside it). The
 * app has no @Autowired fields, services or flow tasks, so the other entries stay empty.
 */

fun trojan() {
}

fun autowiredInject(obj: Any?) {
}

fun addFlowTask(context: Context?, digraph: Digraph) {
}

fun initDefaultRouteMap() {
    RouterMap__TheRouter__43215219.addRoute()
    RouterMap__TheRouter__340357653.addRoute()
    RouterMap__TheRouter__1298506812.addRoute()
}
