/*
 * Process-wide holder that opens the online or offline lock-screen activity unless one is already
 * in the back stack. Both open methods launch from the top activity, falling back to the
 * application, through AppUtil.openActivity with an argument of 300. Access goes through
 * getInstance, which lazily creates one instance under a class lock. setSingleActivity only stores
 * a weak reference, which neither open method here reads.
 */
package cn.ixvoro.ixvaren.keepalive.manager

import android.app.Activity

import cn.ixvoro.ixvaren.keepalive.ui.AnotherLockScreenActivity
import cn.ixvoro.ixvaren.keepalive.ui.LockScreenActivity

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.drarivio.util.AppUtil

import java.lang.ref.WeakReference

import timber.log.Timber

/**
 * 保存Activity单例类
 */
class ScreenManager private constructor() {
    //申明一个弱引用的activity
    private var mActivity: WeakReference<Activity>? = null

    /**
     * 设置Activity
     */
    fun setSingleActivity(activity: Activity) {
        // A weak reference, so keeping the activity here does not stop it from being garbage
        // collected after it finishes.
        mActivity = WeakReference(activity)
    }

    /**
     * 打开锁屏线上赛页面
     */
    fun startActivity() {
        try {
            // Skip when the lock screen is already stacked, so repeated calls do not pile up
            // copies.
            if (ActivityUtils.isActivityExistsInStack(LockScreenActivity::class.java)) {
                return
            }
            val context = ActivityUtils.getTopActivity() ?: Utils.getApp()
            AppUtil.openActivity(context, LockScreenActivity::class.java, 300)
            Timber.w("打开了锁屏线上赛Activity")
        } catch (e: Exception) {
            // Launch failures are printed and swallowed; the caller gets no signal.
            e.printStackTrace()
        }
    }

    /**
     * 打开锁屏线下赛页面
     */
    fun startAnotherActivity() {
        try {
            if (ActivityUtils.isActivityExistsInStack(AnotherLockScreenActivity::class.java)) {
                return
            }
            val context = ActivityUtils.getTopActivity() ?: Utils.getApp()
            AppUtil.openActivity(context, AnotherLockScreenActivity::class.java, 300)
            Timber.w("打开了锁屏线下赛Activity")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {
        /**
         * 采用单例模式
         */
        private var sInstance: ScreenManager? = null

        /**
         * The null check and the creation both happen inside the class lock, so concurrent first
         * calls cannot build two instances. Every call takes the lock.
         */
        fun getInstance(): ScreenManager {
            synchronized(ScreenManager::class.java) {
                if (sInstance == null) {
                    sInstance = ScreenManager()
                }
                return sInstance!!
            }
        }
    }
}
