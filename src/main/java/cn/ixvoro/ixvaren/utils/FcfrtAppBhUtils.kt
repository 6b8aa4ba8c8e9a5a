/*
 * Checks the device brand via Build.BRAND and opens vendor power-management or security apps, or
 * the system screen for the battery-optimization exemption. The brand checks choose which vendor
 * screen or prompt text applies. The launch helpers resolve a package's launch intent and start
 * it. A missing package leads to a toast, a printed stack trace or nothing, depending on the
 * helper. isIgnoringBatteryOptimizations also stores an EasyStorer flag on OPPO-made devices that
 * are not yet exempt.
 */
package cn.ixvoro.ixvaren.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import com.blankj.utilcode.util.ToastUtils
import java.util.Locale
import priv.songxusheng.easystorer.EasyStorer
import timber.log.Timber

object FcfrtAppBhUtils {

    /**
     * 判断是否为华为手机
     *
     * @return
     */
    fun isHuawei(): Boolean {
        val brand = Build.BRAND
        return if (brand == null) {
            false
        } else if (brand.lowercase(Locale.getDefault()) == "huawei" || brand.lowercase(Locale.getDefault()) == "honor") {
            true
        } else {
            false
        }
    }

    /**
     * 判断是否已忽略电池优化
     *
     * @return
     */
    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        var isIgnoring = false
        // If the PowerManager is null, the result stays false.
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(
                UIHelper.getPackageName())
        }

        // Tests MANUFACTURER rather than BRAND, so it can match devices that isOPPO does not, and
        // the reverse; the flag is only ever set to true here.
        if(!isIgnoring && android.os.Build.MANUFACTURER.equals("OPPO", ignoreCase = true)){
            EasyStorer.put("isShownLinearAllowBgRun",true)
        }

        return isIgnoring
    }

    /**
     * 请求忽略电池优化
     * @return
     */
    fun requestIgnoreBatteryOptimizations(context: Context) {
        try {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.setData(Uri.parse("package:" + context.packageName))
            // NEW_TASK lets the settings screen start from a non-activity context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: Exception) {
            // Any exception from building or starting the intent, such as no activity handling the
            // action, is printed and swallowed.
            e.printStackTrace()
        }
    }

    /**
     * 根据包名启动对应应用
     * @param context
     * @param packageName Package Name
     */
    fun showActivity(context: Context, packageName: String) {
        val intent = getLaunchIntent(context, packageName)
        if (intent != null) {
            Timber.i(intent.data.toString())
            context.startActivity(intent)
        } else {
            Timber.tag("showActivity").w("$packageName LaunchIntent not found")
            ToastUtils.showShort("没有找到指定应用")
        }
    }

    private fun getLaunchIntent(context: Context, packageName: String): Intent? {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity.
        return context.packageManager.getLaunchIntentForPackage(packageName)
    }

    /**
     * Starts an explicit component by package and class name; any exception from startActivity
     * reaches the caller.
     */
    private fun showActivity(activity: Activity,
                     packageName: String,
                     activityDir: String) {
        val intent = Intent()
        intent.component = ComponentName(packageName, activityDir)
        activity.startActivity(intent)
    }

    /**
     * 判断是否为小米手机
     * @return
     */
    fun isXiaomi(): Boolean {
        return if (Build.BRAND != null && Build.BRAND.equals("xiaomi", ignoreCase = true)) {
            true
        } else {
            false
        }
    }

    /**
     * 判断是否为OPPO手机
     * @return
     */
    fun isOPPO(): Boolean {
        // Accepts both oppo and realme brands; && binds tighter than ||, so the realme test runs
        // outside the null check, where Kotlin's nullable equals returns false.
        return if (Build.BRAND != null && Build.BRAND.equals("oppo", ignoreCase = true)||Build.BRAND.equals("realme", ignoreCase = true)) {
            true
        } else {
            false
        }
    }

    fun isVIVO(): Boolean {
        return if (Build.BRAND != null && Build.BRAND.equals("vivo", ignoreCase = true)) {
            true
        } else {
            false
        }
    }

    /**
     * 判断是否为Meizu手机
     * @return
     */
    fun isMeizu(): Boolean {
        return if (Build.BRAND != null && Build.BRAND.equals("meizu", ignoreCase = true)) {
            true
        } else {
            false
        }
    }

    /**
     * 判断是否为三星手机
     * @return
     */
    fun isSamsung(): Boolean {
        return if (Build.BRAND != null && Build.BRAND.equals("samsung", ignoreCase = true)) {
            true
        } else {
            false
        }
    }


    /**
     * 判断是否为LETV手机
     * @return
     */
    fun isLeTV(): Boolean {
        return if (Build.BRAND != null && Build.BRAND.equals("letv", ignoreCase = true)) {
            true
        } else {
            false
        }
    }

    /**
     * 判断是否为SMARTISAN手机
     * @return
     */
    fun isSmartisan(): Boolean {
        return if (Build.BRAND != null && Build.BRAND.equals("smartisan", ignoreCase = true)) {
            true
        } else {
            false
        }
    }

    /**
     * 是否harmonyOS
     * @return
     */
    fun isHarmonyOs():Boolean{
        try {
            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            // Passing the class as receiver works because invoke ignores the receiver for a static
            // method.
            val osBrand =  buildExClass.getMethod("getOsBrand").invoke(buildExClass)
            return "Harmony".equals(osBrand.toString(),true)
        }
        catch (e:Throwable){
            // Any Throwable, for example the class not existing on the device, yields false.
            return false
        }
    }

    fun goOPPOPhoneManager(context: Context) {
        try {
            //answer : com.color.safecenter / com.coloros.safecenter /com.oppo.safe / com.coloros.oppoguardelf
            var intent = getLaunchIntent(
                context, "com.coloros.phonemanager")
            // Tries the packages in order and keeps the first launch intent found; if none
            // resolves, no screen opens and nothing is shown.
            if(intent==null) intent = getLaunchIntent(context, "com.oppo.safe")
            if(intent==null) intent = getLaunchIntent(context, "com.coloros.oppoguardelf")
            if(intent==null) intent = getLaunchIntent(context, "com.coloros.safecenter")
            if(intent!=null){
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun goVIVOPhoneManager(context: Context){
        showActivity(context, "com.iqoo.secure")
    }

    fun goMeizuPhoneManager(context: Context){
        showActivity(context, "com.meizu.safe")
    }

    fun goSamsungPhoneManager(context: Context){
        // showActivity shows a toast for a missing package instead of throwing, so the older
        // package is tried only when startActivity itself throws.
        try {
            showActivity(context, "com.samsung.android.sm_cn")
        } catch (e1: Exception) { // 旧版本的设置界面，在这里找
            showActivity(context, "com.samsung.android.sm")
        }
    }

    fun goLetvPhoneManager(activity: Activity){
        showActivity(activity,"com.letv.android.letvsafe",
            "com.letv.android.letvsafe.AutobootManageActivity")
    }

    fun goSmartisanPhoneManager(context: Context){
        showActivity(context, "com.smartisanos.security")
    }


    /**
     * Returns the prompt naming the background-run setting; Huawei and Xiaomi get their own
     * wording, and every other brand gets the same default text.
     */
    fun permissionPrompt(): String {

        return if(isHuawei()) {
            "后台运行设置"
        } else if(isXiaomi()) {
            "开启后台 [无限制]"
        }else if (isOPPO()) {
            "后台运行权限"
        }else if (isVIVO()) {
            "后台运行权限"
        }else {
            "后台运行权限"
        }
    }
}
