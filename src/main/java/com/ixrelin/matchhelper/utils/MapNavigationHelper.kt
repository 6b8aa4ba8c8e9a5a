/*
 * Checks the coordinates first, then lists the installed map apps in a bottom dialog. Tapping an
 * app starts navigation through ThirdPartMapsGuide and closes the dialog. Control runs from
 * gotoThirdPartMaps to showBottomChooseDialog and then to the item-click handler, which uses the
 * original string coordinates.
 */
package com.ixrelin.matchhelper.utils

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.ixrelin.matchhelper.R
import com.ixrelin.matchhelper.personalcenter.adapter.SelectThirdPartMapAdapter

/**
 * 第三方地图导航调用帮助类
 */

object MapNavigationHelper {
    //根据经纬度，导航跳转第三方地图
    fun gotoThirdPartMaps(context: Context, address: String, longitude: String, latitude: String) {
        // Text that won't parse, or a value of exactly 0.0, ends the call with a toast before any
        // app check.
        val doubleLongitude = longitude.toDoubleOrNull()
        val DoubleLatitude = latitude.toDoubleOrNull()
        if (doubleLongitude == null || DoubleLatitude == null || doubleLongitude == 0.0 || DoubleLatitude == 0.0) {
            ToastUtils.showShort("导航坐标异常")
            return
        }

        val packageList: MutableList<String> = mutableListOf()
        // The first two packages are checked with isAvilible. The third uses isTenCentAvilible
        // with the address and coordinates. Adding them in this order sets the order of the
        // dialog's list.
        if (ThirdPartMapsGuide.isAvilible(context, "com.autonavi.minimap")) {
            packageList.add("com.autonavi.minimap")
        }
        if (ThirdPartMapsGuide.isAvilible(context, "com.baidu.BaiduMap")) {
            packageList.add("com.baidu.BaiduMap")
        }
        if (ThirdPartMapsGuide.isTenCentAvilible(
                context,
                address,
                doubleLongitude,
                DoubleLatitude
            )
        ) {
            packageList.add("com.tencent.map")
        }

        // When no app matched, a toast is shown instead of the dialog.
        if (packageList.isNotEmpty()) {
            showBottomChooseDialog(context, packageList, address, longitude, latitude)
        } else {
            ToastUtils.showShort("未查询到第三方地图软件")
        }
    }


    /**
     * Each entry in packageList should be one of the three package strings the click handler
     * knows. The coordinates should parse as Double, as gotoThirdPartMaps has already checked.
     */
    fun showBottomChooseDialog(
        context: Context,
        packageList: MutableList<String>,
        address: String,
        longitude: String,
        latitude: String
    ) {
        //1、使用Dialog、设置style
        val dialog = Dialog(context, R.style.DialogTheme)
        //2、设置布局


        val inflate: View = View.inflate(
            context,
            R.layout.dialog_bottom_search_third_map,
            null
        )

        val adapter=SelectThirdPartMapAdapter()
        val recyclerView = inflate.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager=LinearLayoutManager(context)
        recyclerView.adapter = adapter
        adapter.setList(packageList)
        adapter.setOnItemClickListener { _, _, position ->
            when (adapter.getItem(position)) {
                "com.autonavi.minimap" -> ThirdPartMapsGuide.goToGaoDeMap(
                    context,
                    longitude,
                    latitude
                )
                "com.baidu.BaiduMap" -> ThirdPartMapsGuide.goToBaiduActivity(
                    context,
                    null,
                    longitude.toDouble(),
                    latitude.toDouble()
                )
                "com.tencent.map" -> ThirdPartMapsGuide.goToTencentMap(
                    context,
                    address,
                    longitude.toDouble(),
                    latitude.toDouble()
                )
            }
            // Any tap closes the dialog, including one on an entry no branch matches.
            dialog.dismiss()
        }


        dialog.setContentView(inflate)

        val dialogWindow: Window? = dialog.window

        //3、设置窗口
        dialogWindow?.setGravity(Gravity.BOTTOM)
        dialogWindow?.setWindowAnimations(R.style.BottomAnimStyle)
        val lp: WindowManager.LayoutParams? = dialogWindow?.attributes
        // Sets the window to the full screen width. Assigning the attributes back is what applies
        // the change.
        lp?.width = context.resources.displayMetrics.widthPixels
        dialogWindow?.attributes = lp


        // The dialog is shown only after its content and window are set up.
        dialog.show()

    }


}
