/*
 * Acts as the abstract base application. On start it stores itself in the companion's sInstance
 * and sets up logging, a default title bar style and the cross-process event bus. It is also an
 * app-wide ViewModelStoreOwner, so view models kept in its store outlive single activities until
 * clearVMStore is called. A static activity list is filled by addActivity and removeActivity, and
 * removeAllActivity uses it to finish every tracked activity. Configuration changes reapply the
 * saved language.
 */
package com.dortaza.androidbasic

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDexApplication
import com.dortaza.androidbasic.util.L
import com.dortaza.androidbasic.util.language.MultiLanguageUtil
import com.dortaza.logger.Logger
import com.hjq.bar.TitleBar
import com.hjq.bar.style.LightBarStyle
import timber.log.Timber
import xiaofei.library.hermeseventbus.HermesEventBus

/**
 *
 * 基础Application
 *
 */
abstract class BaseApplication : MultiDexApplication(), ViewModelStoreOwner {


    /**
     * Created lazily on first access through viewModelStore or clearVMStore.
     */
    private val appViewModelStore: ViewModelStore by lazy {
        ViewModelStore()
    }

    /**
     * Duplicates are skipped, so each activity appears at most once in the list.
     */
    fun addActivity(activity: Activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity)
        }
    }

    /**
     * Does nothing when the activity is not tracked.
     */
    fun removeActivity(activity: Activity) {
        if (activityList.contains(activity)) {
            activityList.remove(activity)
        }
    }

    /**
     * Finishes each tracked activity but leaves them in the list. An entry goes only when
     * removeActivity is called for it.
     */
    fun removeAllActivity() {
        for (activity in activityList.iterator()) {
            activity.finish()
        }
    }


    override fun onCreate() {
        super.onCreate()
        // Set before the rest of setup. Reading sInstance before onCreate throws, because it is
        // lateinit.
        sInstance = this

        Logger.plant(Timber.DebugTree())
        //初始化标题栏框架
        TitleBar.setDefaultStyle(object : LightBarStyle() {
            override fun getBackButtonDrawable(context: Context): Drawable {
                val drawable = AppCompatResources.getDrawable(context, R.drawable.btn_title_bar_back)
                // Falls back to the library's default back icon when the resource loads as null.
                return drawable ?: super.getBackButtonDrawable(context)
            }

            override fun getLeftHorizontalPadding(context: Context): Int {
                // Reads the application's resources, not the context passed in.
                return resources.getDimensionPixelSize(R.dimen.dp_20)
            }

            override fun getRightHorizontalPadding(context: Context): Int {
                return resources.getDimensionPixelSize(R.dimen.dp_17)
            }

            override fun getTitleStyle(context: Context): Int {
                return Typeface.BOLD
            }
        })


        L.setDeBug(false)

        // Any Throwable from the event bus setup is caught and printed, so a failure there does
        // not stop startup.
        try {
            HermesEventBus.getDefault().init(this)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }


    override val viewModelStore: ViewModelStore get() = appViewModelStore

    /**
     * Clears every view model held in the app-wide store, then asks the VM to run garbage
     * collection.
     */
    fun clearVMStore() {
        appViewModelStore.clear()
        System.gc()
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reapplies the app's stored language type after a system configuration change.
        super.onConfigurationChanged(newConfig)
        //更新当前语言配置
        MultiLanguageUtil.getInstance().updateLanguage(
            this,
            MultiLanguageUtil.getInstance().getLanguageType(this)
        )
    }


    companion object {

        lateinit var sInstance: BaseApplication

        /**
         * Lives in the companion, so tracked activities stay strongly referenced until they are
         * removed.
         */
        var activityList = mutableListOf<Activity>()

        @JvmStatic
        var loginClass: Class<out AppCompatActivity>? = null

    }


}
