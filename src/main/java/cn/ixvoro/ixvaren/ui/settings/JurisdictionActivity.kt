/*
 * Shows a settings screen of permission and system-state rows, and sends each tap to a system
 * screen, a permission request or a dialog from PermissionSettingViewModel. initBind inflates the
 * binding, and initView registers the clickable views and reveals one device-specific section.
 * onResume re-reads every state when the user comes back from a system screen, so the rows reflect
 * the current settings. A row only ever switches to the enabled style; nothing switches it back
 * while the activity lives. initData picks image resource ids and location wording from
 * Build.MANUFACTURER.
 */
package cn.ixvoro.ixvaren.ui.settings

import android.content.ComponentName
import android.os.Build
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityJurisdictionBinding
import cn.ixvoro.ixvaren.utils.FcfrtAppBhUtils
import cn.ixvoro.ixvaren.utils.permission.GuideJumper
import com.blankj.utilcode.util.NotificationUtils
import com.dortaza.androidbasic.base.MyActivity
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

class JurisdictionActivity : MyActivity<ActivityJurisdictionBinding>() {
    /**
     * Image resource ids appended in initData. The list is append-only, so running initData twice
     * would hold each id twice.
     */
    private val dataList: MutableList<Int> = ArrayList()

    /**
     * Scoped to this activity and created lazily on the first tap that opens a dialog.
     */
    private val permissionSettingViewModel: PermissionSettingViewModel by viewModels()
    override fun initBind() {
        // Must run before any code reads binding, since every other method uses it.
        setBinding(ActivityJurisdictionBinding.inflate(inflater))
    }

    override fun initView() {
        // Every view that onNoDoubleClick switches on by id has to be listed here.
        setOnClickListener(
            binding.btnOpenNotification,
            binding.btnOpenLocationService,
            binding.BtXianZhi, binding.BtHouTaiRun, binding.BtDingWei, binding.BtXuanFu,
            binding.BtHouTaiSetting,binding.BtGaoHaoDian,binding.txtBatteryOptimizeOpened
        )

        showUI()
    }

    private fun showUI() {
        // The first matching check wins, so at most one section becomes visible. On other devices
        // every section keeps its layout default.
        if (FcfrtAppBhUtils.isXiaomi()) {
            binding.xiaomiLayout.visibility = View.VISIBLE
        } else if (FcfrtAppBhUtils.isVIVO()) {
            binding.houTaiRunLayout.visibility = View.VISIBLE
        } else if (FcfrtAppBhUtils.isOPPO()) {
            binding.houTaiRunLayout.visibility = View.VISIBLE
        } else if (FcfrtAppBhUtils.isHuawei()) {
            binding.houTaiRunSettingLayout.visibility = View.VISIBLE
        }
    }

    private fun xiaoMiHouTaiRun() {
        //根据包名跳转到设置-自启动的界面
        val componentName =
            ComponentName(
                "com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity"
            )
        // Changes this activity's own intent instead of building a new one, so later reads of
        // intent see this component and action.
        intent.component = componentName
        intent.action = "android.intent.action.VIEW"
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()

        // Each check below only applies the enabled label, white background and black text. None
        // has an else branch, so a setting switched off later still looks enabled.
        if (NotificationUtils.areNotificationsEnabled()) {
            binding.btnOpenNotification.text = "已开启"
            binding.btnOpenNotification.background =
                AppCompatResources.getDrawable(this, R.color.white)
            binding.btnOpenNotification.setTextColor(getColor(R.color.black))
        }
        // Only this row toggles isEnabled. When the service is off again the button becomes
        // tappable, but it keeps the enabled text and colours.
        if (GuideJumper.isLocationServiceEnabled(this)) {
            binding.btnOpenLocationService.text = "已开启"
            binding.btnOpenLocationService.background =
                AppCompatResources.getDrawable(this, R.color.white)
            binding.btnOpenLocationService.setTextColor(getColor(R.color.black))
            binding.btnOpenLocationService.isEnabled = false
        } else {
            binding.btnOpenLocationService.isEnabled = true
        }
        if (FcfrtAppBhUtils.isIgnoringBatteryOptimizations(this)) {
            binding.txtBatteryOptimizeOpened.text = "已开启"
            binding.txtBatteryOptimizeOpened.background =
                AppCompatResources.getDrawable(this, R.color.white)
            binding.txtBatteryOptimizeOpened.setTextColor(getColor(R.color.black))
        }
        // Needs the three listed location permissions and a precise position before the row counts
        // as on.
        if (XXPermissions.isGranted(
                activity,
                Permission.ACCESS_BACKGROUND_LOCATION,
                Permission.ACCESS_FINE_LOCATION,
                Permission.ACCESS_COARSE_LOCATION
            )
       && GuideJumper.isPositionPrecise()) {
            binding.BtDingWei.text = "已开启"
            binding.BtDingWei.background =
                AppCompatResources.getDrawable(this, R.color.white)
            binding.BtDingWei.setTextColor(getColor(R.color.black))
        }
        // SYSTEM_ALERT_WINDOW is the overlay setting and is checked by XXPermissions like a normal
        // permission.
        if (XXPermissions.isGranted(activity, Permission.SYSTEM_ALERT_WINDOW)) {
            binding.BtXuanFu.text = "已开启"
            binding.BtXuanFu.background =
                AppCompatResources.getDrawable(this, R.color.white)
            binding.BtXuanFu.setTextColor(getColor(R.color.black))
        }

    }

    override fun onPause() {
        super.onPause()
        // Repeats the battery check from onResume, so the label is also updated when the screen is
        // left.
        if (FcfrtAppBhUtils.isIgnoringBatteryOptimizations(this)) {
            binding.txtBatteryOptimizeOpened.text = "已开启"
            binding.txtBatteryOptimizeOpened.background =
                AppCompatResources.getDrawable(this, R.color.white)
            binding.txtBatteryOptimizeOpened.setTextColor(getColor(R.color.black))
        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        // Ids come from R.id, while the binding fields above use converted names, for example
        // Bt_xianZhi for BtXianZhi.
        when (v.id) {
            R.id.btnOpenLocationService -> {
                    GuideJumper.openLocationService()

            }
            R.id.btnOpenNotification -> {
                // The result callback is empty. The new state only appears when onResume runs
                // again.
                XXPermissions.with(this).permission(Permission.NOTIFICATION_SERVICE)
                    .request { permissions: MutableList<String?>?, all: Boolean -> }
            }
            // Three different rows open the same background-run dialog.
            R.id.Bt_xianZhi,
            R.id.Bt_houTaiRun,
            R.id.Bt_HouTaiSetting,-> {
                permissionSettingViewModel.showAllowBgRunDialog(this)
            }
            R.id.Bt_GaoHaoDian -> {
                permissionSettingViewModel.showHighPowerConsumptionDialog(this)
            }
            R.id.Bt_dingWei -> {
                permissionSettingViewModel.showLocationDialog(this)
            }

            R.id.Bt_xuanFu -> {
                permissionSettingViewModel.showFloatWindowDialog(this)
            }
            R.id.txtBatteryOptimizeOpened -> {
                // Once exemption is granted, tapping the row does nothing.
                if(FcfrtAppBhUtils.isIgnoringBatteryOptimizations(this)){
                    return
                }

                    // The callback result is discarded, and onResume and onPause update the label
                    // instead.
                    GuideJumper.ignoreBatteryOptimize { _ ->
                    }

            }
        }
    }

    override fun initData() {
        super.initData()
        // Exact, case-sensitive string match on the manufacturer. Any value not listed falls to
        // else, and so does the same name in different case.
        when (Build.MANUFACTURER) {
            "OPPO" -> {
                dataList.add(R.mipmap.huawei_1)
                dataList.add(R.mipmap.huawei_2)
                dataList.add(R.mipmap.huawei_3)
                dataList.add(R.mipmap.huawei_4)
            }
            "vivo" -> {
                dataList.add(R.mipmap.vivo_1)
                dataList.add(R.mipmap.vivo_2)
                dataList.add(R.mipmap.vivo_3)
                dataList.add(R.mipmap.vivo_4)
                dataList.add(R.mipmap.vivo_5)
                dataList.add(R.mipmap.vivo_6)
            }
            "HUAWEI" -> {

                binding.txtLocationService.text = "位置信息"
                // Replaces the term in whatever hint the layout set. If the text does not contain
                // it, the hint stays unchanged.
                binding.txtLocationServiceHint.text = binding.txtLocationServiceHint.text.toString().replace("定位服务","位置信息")

                dataList.add(R.mipmap.huawei_5)
                dataList.add(R.mipmap.huawei_3)
                dataList.add(R.mipmap.huawei_4)
            }
            "Xiaomi" -> {
                binding.txtLocationService.text = "位置信息"
                binding.txtLocationServiceHint.text = binding.txtLocationServiceHint.text.toString().replace("定位服务","位置信息")

                dataList.add(R.mipmap.xiaomi_1)
                dataList.add(R.mipmap.xiaomi_2)
                dataList.add(R.mipmap.xiaomi_3)
            }
            "samsung" -> {
                dataList.add(R.mipmap.sanxing_1)
                dataList.add(R.mipmap.sanxing_2)
                dataList.add(R.mipmap.sanxing_3)
                dataList.add(R.mipmap.sanxing_4)
                dataList.add(R.mipmap.sanxing_5)
                dataList.add(R.mipmap.sanxing_6)
            }

            else -> {
                // Same wording change as the two branches above, plus the same four images as the
                // first branch.
                binding.txtLocationService.text = "位置信息"
                binding.txtLocationServiceHint.text = binding.txtLocationServiceHint.text.toString().replace("定位服务","位置信息")

                dataList.add(R.mipmap.huawei_1)
                dataList.add(R.mipmap.huawei_2)
                dataList.add(R.mipmap.huawei_3)
                dataList.add(R.mipmap.huawei_4)
            }
        }
    }
}
