/*
 * Opens one app-wide ObjectBox store named "app" and exposes it through boxStore, which callers
 * may read only after init has assigned it.
 */
package cn.ixvoro.ixvaren.objectbox

import android.content.Context
import cn.ixvoro.ixvaren.MyObjectBox
import com.blankj.utilcode.util.ToastUtils
import io.objectbox.BoxStore

object ObjectBox {


    lateinit var boxStore: BoxStore
        private set

    fun init(context: Context) {
        boxStore = try {
            MyObjectBox.builder()
                .androidContext(context)
                .name("app")
                .build()
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort("数据有误，请卸载后重新安装")
            // A failed build leaves boxStore unassigned and returns normally, so later reads throw
            // UninitializedPropertyAccessException and the user only sees the toast.
            return
        }
    }

}
