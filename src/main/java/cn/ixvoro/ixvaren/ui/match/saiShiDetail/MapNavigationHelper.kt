/*
 * Starts turn-by-turn navigation to a coordinate in an installed third-party map app. The
 * coordinates are validated first, then each of three map apps is checked through
 * ThirdPartMapsGuide. The usable apps are listed in a bottom dialog, and tapping one launches it
 * with the destination and closes the dialog.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixvoro.ixvaren.R

import com.blankj.utilcode.util.ToastUtils

object MapNavigationHelper {

    /**
     * 将传入的经纬度作为终点，尝试导航到第三方地图
     */
    fun gotoThirdPartMaps(context: Context, address: String, longitude: String, latitude: String) {
        // The coordinates arrive as strings. If either fails to parse, the method stops before any
        // app check.
        val uLongitude = longitude.toDoubleOrNull()
        val uLatitude = latitude.toDoubleOrNull()
        if (uLongitude == null || uLatitude == null) {
            ToastUtils.showShort("导航坐标异常")
            return
        }

        // 第三方地图的包名列表
        val packageNames: MutableList<String> = ArrayList()
        if (ThirdPartMapsGuide.isAvilible(context, "com.autonavi.minimap")) {
            packageNames.add("com.autonavi.minimap")
        }
        if (ThirdPartMapsGuide.isAvilible(context, "com.baidu.BaiduMap")) {
            packageNames.add("com.baidu.BaiduMap")
        }
        // Unlike the other two, the Tencent check receives the destination address and
        // coordinates.
        if (ThirdPartMapsGuide.isTenCentAvilible(context, address, uLongitude, uLatitude)) {
            packageNames.add("com.tencent.map")
        }
        if (packageNames.isNotEmpty()) {
            showBottomChooseDialog(context, packageNames, address, longitude, latitude)
        } else {
            ToastUtils.showShort("未查询到第三方地图软件")
        }
    }

    fun showBottomChooseDialog(context: Context, packageList: List<String>, address: String, longitude: String, latitude: String) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val contentView = View.inflate(context, R.layout.dialog_bottom_search_third_map, null)
        val adapter = SelectThirdPartMapAdapter()
        contentView.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            adapter.setList(packageList)
            adapter.setOnItemClickListener { _, _, position ->
                when (adapter.getItem(position)) {
                    //腾讯地图
                    "com.tencent.map" -> {
                        ThirdPartMapsGuide.goToTencentMap(context, address, longitude.toDouble(), latitude.toDouble())
                    }
                    //百度地图
                    "com.baidu.BaiduMap" -> {
                        // Baidu is given null in place of the address.
                        ThirdPartMapsGuide.goToBaiduActivity(context, null, longitude.toDouble(), latitude.toDouble())
                    }
                    //高德地图
                    "com.autonavi.minimap" -> {
                        // The coordinates are passed as the original strings here.
                        ThirdPartMapsGuide.goToGaoDeMap(context, longitude, latitude)
                    }
                }
                // Runs after any tap, including one on an entry that matches none of the three
                // packages.
                dialog.dismiss()
            }
        }
        dialog.setContentView(contentView)
        dialog.window?.run {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.BottomAnimStyle)
            attributes = attributes.apply {
                // Stretches the dialog to the full display width, so it spans the bottom edge.
                this.width = context.resources.displayMetrics.widthPixels
            }
        }
        dialog.show()
    }
}
