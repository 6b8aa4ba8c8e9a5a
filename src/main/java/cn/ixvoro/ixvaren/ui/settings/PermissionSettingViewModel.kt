/*
 * Builds step-by-step permission guide dialogs and opens the matching system settings screens,
 * choosing images, texts and targets by device maker. Each guide queues pages into mBaseDialog
 * with nextStep (a "下一步" page) and settingStep (a "去设置" page whose confirm runs a settings jump),
 * then addDialog hands them to DialogManager in the order they were built. Steps must be built
 * before addDialog, which forwards only what is queued at that moment. Cancelling any page stores
 * false under "isShownLinearAllowBgRun" and pushes it to showLinearAllowBgRun. Closing a page
 * empties the queue and DialogManager's pending shows.
 */
package cn.ixvoro.ixvaren.ui.settings

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.manager.DialogManager
import cn.ixvoro.ixvaren.ui.MessageDialog
import cn.ixvoro.ixvaren.utils.FcfrtAppBhUtils
import cn.ixvoro.ixvaren.utils.MobileInfoUtils
import cn.ixvoro.ixvaren.utils.permission.GuideJumper

import com.dortaza.androidbasic.dialog.BaseDialog
import com.hjq.permissions.XXPermissions

import priv.songxusheng.easystorer.EasyStorer

class PermissionSettingViewModel : ViewModel() {
    /**
     * Whether the background-run prompt row should show; starts from the stored
     * "isShownLinearAllowBgRun" flag (true when nothing is stored) and turns false once the user
     * opts out.
     */
    private val _showLinearAllowBgRun = MutableLiveData<Boolean>()
    val showLinearAllowBgRun: LiveData<Boolean> = _showLinearAllowBgRun
    /**
     * Pages queued for the current guide; emptied by onClose of either page kind and by
     * settingStep's confirm, otherwise new pages are appended after old ones.
     */
    private var mBaseDialog = mutableListOf<BaseDialog>()

    init {
        _showLinearAllowBgRun.value = EasyStorer.get("isShownLinearAllowBgRun", true)
        mBaseDialog = mutableListOf()
    }

    /**
     * The listener is called, with true, only when location is granted and the position is
     * precise; in every other case a three-page guide ending at the app details screen is queued
     * and the listener is never called.
     */
    fun showLocationDialog(activity: ComponentActivity, listener: ((Boolean) -> Unit)? = null) {
        GuideJumper.requestLocation { location ->
            if (location && GuideJumper.isPositionPrecise()) {
                listener?.invoke(location)
            } else {
                nextStep(
                    activity, R.mipmap.huaweiquanxian1,
                    "1、在应用信息处点击：[权限]"
                )
                nextStep(
                    activity, R.mipmap.huaweiquanxian2,
                    "2、在权限设置页面点击：[位置信息]"
                )
                settingStep(
                    activity,
                    R.mipmap.oppodingwei,
                    "3、选择位置信息为\"始终允许\"和打开\"使用确切位置\"开关。"
                ) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // Targets this app's own details page, the "package:" scheme followed by
                    // packageName, from which the user reaches the location permission.
                    intent.data = Uri.parse("package:" + activity.packageName)
                    activity.startActivity(intent)
                }
                addDialog(activity)
            }
        }
    }


    /**
     * On OPPO or vivo a one-page guide is queued only when the overlay permission is missing; on
     * all other devices it jumps straight to the overlay settings screen with no guide.
     */
    fun showFloatWindowDialog(activity: ComponentActivity) {
        if (FcfrtAppBhUtils.isOPPO() || FcfrtAppBhUtils.isVIVO()) {
            if (!XXPermissions.isGranted(activity, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                settingStep(
                    activity, R.mipmap.xuanfu1,
                    "在悬浮窗管理页面中 找到 Running派 设置为：允许（开关）"
                ) {
                    // Checked again at click time because the permission may have been granted
                    // after the page was built.
                    if (!Settings.canDrawOverlays(activity)) {
                        val intent = Intent()
                        intent.action = Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                        activity.startActivity(intent)

                    }
                }
                addDialog(activity)
            }
        } else {
            if (!Settings.canDrawOverlays(activity)) {
                val intent = Intent()
                intent.action = Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                activity.startActivity(intent)

            }
            if (!XXPermissions.isGranted(activity, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                XXPermissions.with(activity).permission(Manifest.permission.SYSTEM_ALERT_WINDOW)
            }
        }

    }

    /**
     * Read by nextStep and settingStep to choose the cancel text "已设置，不再提示" or an empty one; each
     * resets it to false after creating its page, so it affects one page at most.
     */
    private var isDisallowShown: Boolean = false
    /**
     * Shows one PermissionGuideDialog with a maker-specific image; for any maker outside the list
     * it skips the dialog, calls MobileInfoUtils.jumpStartInterface and returns early.
     */
    fun showAllowBgRunDialog(
        activity: ComponentActivity,
        isDisallowShown: Boolean = false
    ) {
        // This dialog builds no nextStep or settingStep, so the field is kept false here and no
        // other guide shows the opt-out button. PermissionGuideDialog below reads the parameter,
        // not the field.
        this@PermissionSettingViewModel.isDisallowShown = false
        val servicePackage = Build.MANUFACTURER
        // Build.MANUFACTURER is matched as an exact, case-sensitive string, so for example
        // "XIAOMI" would fall to the else branch.
        val systemDrawable: Int = when (servicePackage) {
            "HUAWEI" -> {
                R.mipmap.permission_huawei01
            }
            "OPPO", "realme" -> {
                R.mipmap.permission_oppo01
            }
            "vivo" -> {
                R.mipmap.permission_vivo01
            }
            "HONOR" -> {
                R.mipmap.permission_honor01
            }
            "Xiaomi" -> {
                R.mipmap.permission_xiaomi01
            }
            else -> {
                MobileInfoUtils.jumpStartInterface(activity)
                return
            }
        }
        PermissionGuideDialog(activity, systemDrawable, {
            // The confirm action picks the target: OPPO and realme go to app details, Xiaomi to
            // xiaoMiXianZhi, while HUAWEI, vivo and HONOR reach jumpStartInterface.
            when (Build.MANUFACTURER) {
                "OPPO", "realme" -> {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.parse("package:" + activity.packageName)
                    activity.startActivity(intent)
                }

                "Xiaomi" -> {
                    xiaoMiXianZhi(activity)
                }
                else -> {
                    MobileInfoUtils.jumpStartInterface(activity)
                }
            }
        },
            {
                // Reads the parameter, not the field: only when the caller passed true does this
                // callback persist the opt-out and hide the row.
                if (isDisallowShown) {
                    EasyStorer.put("isShownLinearAllowBgRun", false)
                    _showLinearAllowBgRun.value = false
                }
            }).show()
    }

    /**
     * Opens a MIUI power-keeper activity for this package, passing package_name and the app label
     * as extras; if that component is missing it falls back to the security center power detail
     * activity. Only ActivityNotFoundException is caught, so a failure of the fallback start
     * propagates to the caller.
     */
    private fun xiaoMiXianZhi(activity: Activity) {
        try {
            val intent = Intent(activity.packageName)
            val componentName = ComponentName(
                "com.miui.powerkeeper",
                "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"
            )
            intent.component = componentName
            intent.putExtra("package_name", activity.packageName)
            intent.putExtra(
                "package_label",
                activity.resources.getString(R.string.app_name)
            )
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) { // 回退到安全中心的应用耗电详情
            val intent = Intent(activity.packageName)
            val comp =
                ComponentName(
                    "com.miui.securitycenter",
                    "com.miui.powercenter.legacypowerrank.PowerDetailActivity"
                )
            intent.component = comp
            intent.putExtra("package_name", activity.packageName)
            intent.putExtra(
                "package_label",
                activity.resources.getString(R.string.app_name)
            )
            activity.startActivity(intent)
        }
    }

    /**
     * vivo gets a two-page guide ending at the iqoo power-saving activity and OPPO a three-page
     * guide ending at GuideJumper.toBackgroundHighPower; all other devices only see a toast.
     */
    fun showHighPowerConsumptionDialog(activity: ComponentActivity) {
        when {
            FcfrtAppBhUtils.isVIVO() -> {
                nextStep(
                    activity,
                    R.mipmap.vivohaodian1,
                    "1、在电池管理页面中点击[后台耗电管理]"
                )
                settingStep(
                    activity,
                    R.mipmap.vivohaodian2,
                    "2、在后台耗电管理页面找到 Running派 点击设置为：允许后台高耗电"
                ) {
                    val intent = Intent()
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The class part begins with '.', so unflattenFromString resolves it relative
                    // to the package, giving com.iqoo.powersaving.PowerSavingManagerActivity.
                    val cn = ComponentName.unflattenFromString(
                        "com.iqoo.powersaving/" + ".PowerSavingManagerActivity"
                    )
                    intent.setComponent(cn)
                    activity.startActivity(intent)
                }
                addDialog(activity)
            }

            FcfrtAppBhUtils.isOPPO() -> {
                nextStep(
                    activity,
                    R.mipmap.haodian1,
                    "在电池管理处的——高级设置（低版本为更多）——耗电异常优化——不优化"
                )

                nextStep(
                    activity,
                    R.mipmap.haodian2,
                    "在电池管理处的——高级设置（低版本为更多）——耗电异常优化——不优化"
                )
                settingStep(
                    activity,
                    R.mipmap.haodian3,
                    "在电池管理处的——高级设置（低版本为更多）——耗电异常优化——不优化"
                ) {
                    GuideJumper.toBackgroundHighPower()
                }
                addDialog(activity)
            }
            else -> {
                Toast.makeText(activity, "暂不支持跳转", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Queues an informational page whose confirm does nothing in this listener; cancel persists
     * the opt-out and then runs the same close handling.
     */
    private fun nextStep(
        activity: ComponentActivity,
        @DrawableRes image: Int,
        msg: String
    ) {
        val dialog = MessageDialog.Builder(activity)
            .setImage(image)
            .setCancelable(false)
            .setCancel(if (isDisallowShown) "已设置，不再提示" else "")
            .setTitle(msg)
            .setConfirm("下一步")
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog?) {

                }

                override fun onCancel(dialog: BaseDialog?) {
                    EasyStorer.put("isShownLinearAllowBgRun", false)
                    _showLinearAllowBgRun.value = false
                    onClose(dialog)
                }

                override fun onClose(dialog: BaseDialog?) {
                    mBaseDialog.clear()
                    DialogManager.getInstance(activity).clearShow()
                }
            }).create()
        mBaseDialog.add(dialog)
        isDisallowShown = false
    }

    /**
     * Like nextStep, but confirm empties the queue first and then runs mobilePermission, the
     * settings jump for this guide, so a later addDialog does not re-add these pages.
     */
    private fun settingStep(
        activity: ComponentActivity,
        @DrawableRes image: Int, msg: String,
        mobilePermission: () -> Unit
    ) {
        val dialog = MessageDialog.Builder(activity)
            .setImage(image)
            .setCancelable(false)
            .setCancel(if (isDisallowShown) "已设置，不再提示" else "")
            .setTitle(msg)
            .setConfirm("去设置")
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    mBaseDialog.clear()
                    mobilePermission()
                }

                override fun onCancel(dialog: BaseDialog?) {
                    EasyStorer.put("isShownLinearAllowBgRun", false)
                    _showLinearAllowBgRun.value = false
                    onClose(dialog)
                }

                override fun onClose(dialog: BaseDialog?) {
                    DialogManager.getInstance(activity).clearShow()
                    mBaseDialog.clear()
                }
            }).create()
        mBaseDialog.add(dialog)
        isDisallowShown = false
    }

    /**
     * Adds queued pages in insertion order without emptying the list, so a second call before the
     * pages close adds the same dialogs again.
     */
    private fun addDialog(activity: ComponentActivity) {
        mBaseDialog.forEach {
            DialogManager.getInstance(activity).addShow(it)
        }
    }
}
