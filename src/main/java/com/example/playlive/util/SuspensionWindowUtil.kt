/*
 * Checks whether the app may draw over other apps, asks for that permission, and shows a draggable
 * floating window that plays a live stream. isAllowShowUIFromBg chooses a ROM-specific check, and
 * on other ROMs it uses Settings.canDrawOverlays directly. toFloatWindow requests
 * SYSTEM_ALERT_WINDOW through XXPermissions and reports the result to an optional listener.
 * showLiveWindow and closeLiveWindow share the one xToast and one mLivePlayer held by this object.
 * The player is created on show, bound to the window's video view after the window is shown, and
 * stopped and nulled on close.
 */
package com.example.playlive.util

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.example.playlive.LiveActivity
import com.example.playlive.R
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.xtoast.XToast
import com.hjq.xtoast.draggable.SpringDraggable
import com.tencent.live2.V2TXLiveDef
import com.tencent.live2.impl.V2TXLivePlayerImpl
import com.tencent.rtmp.ui.TXCloudVideoView
import timber.log.Timber

/**
 * windows 悬浮窗口 utils
 */

object SuspensionWindowUtil {

    /**
     * The window last built by showLiveWindow; closeLiveWindow recycles and clears it.
     */
    private var xToast: XToast<*>? = null
    private var mLivePlayer: V2TXLivePlayerImpl? = null
    /**
     * Set while a permission request is in flight so toFloatWindow ignores repeat calls; both
     * callbacks reset it to false.
     */
    var isShowRequestAlertPermission = false
    fun isAllowShowUIFromBg(context: Context): Boolean {
        var isPermissionGranted = false
        // Xiaomi and vivo get their own checks, and each of them first tries canDrawOverlays; on
        // other ROMs an exception from that call counts as not granted.
        isPermissionGranted = if (RomUtils.isXiaomi()) {
            isXiaomiAllowShowUIFromBg(context)
        } else if (RomUtils.isVivo()) {
            isVIVOAllowShowUIFromBg(context)
        } else {
            try {
                Settings.canDrawOverlays(context)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
        return isPermissionGranted
    }

    private fun isXiaomiAllowShowUIFromBg(context: Context): Boolean {
        return try {
            if (Settings.canDrawOverlays(context)) return true

            val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // checkOpNoThrow is looked up by reflection with (int, int, String) parameters and
            // called with a fixed op code, this process's uid and package name. A result of 0
            // counts as granted, and any reflection or cast failure ends in the catch and returns
            // false.
            val method = ops.javaClass.getMethod(
                "checkOpNoThrow",
                Integer.TYPE,
                Integer.TYPE,
                String::class.java
            )
            val result = method.invoke(ops, 10021, Process.myUid(), context.packageName) as Int
            Timber.i("isAllowShowUIFromBg: $result")
            result == 0
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 是否允许弹窗（针对 vivo）
     *
     * @param context 上下文
     * @return true 允许
     *         false 不允许
     */
    private fun isVIVOAllowShowUIFromBg(context: Context): Boolean {
        try {
            if (Settings.canDrawOverlays(context)) return true
            // Queries the vivo permission provider for this package's row. A currentstate of 0
            // counts as allowed, while no row, a missing column, a null cursor or any exception
            // all end in false.
            val uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity")
            //uri,columns,where,arg,orderBy
            context.contentResolver.query(
                uri,
                null,
                "pkgname = ?",
                arrayOf(context.packageName),
                null
            )?.use { cursor ->
                return if (cursor.moveToFirst()) {
                    val currentstateIndex = cursor.getColumnIndex("currentstate")
                    if (currentstateIndex >= 0) cursor.getInt(currentstateIndex) == 0 else false
                } else {
                    false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //保守性判断权限，没授权
        return false
    }

    /**
     * 去授权弹窗
     */
    fun toFloatWindow(listener: ((Boolean) -> Unit)? = null) {

        if (isShowRequestAlertPermission) return
        isShowRequestAlertPermission = true
        XXPermissions.with(ActivityUtils.getTopActivity())
            .permission(Permission.SYSTEM_ALERT_WINDOW)
            // 申请单个权限
            .request(object : OnPermissionCallback {
                override fun onGranted(granted: MutableList<String>, all: Boolean) {
                    listener?.invoke(true)
                    isShowRequestAlertPermission = false
                }

                override fun onDenied(denied: MutableList<String>, never: Boolean) {
                    listener?.invoke(false)
                    isShowRequestAlertPermission = false
                }
            })

    }

    /**
     * Stops and drops the player only when a window exists, then clears the reference in every
     * case, so a second call does nothing.
     */
    fun closeLiveWindow() {
        if (xToast != null) {
            mLivePlayer?.stopPlay()
            mLivePlayer = null
            xToast!!.recycle()
        }
        xToast = null
    }

    fun showLiveWindow(rtmpUrl: String?, height: Int, width: Int) {
        // Returns early while a window is still showing, so a call with a different URL does not
        // switch the stream.
        if (xToast?.isShowing == true) return
        val context = Utils.getApp()
        // Reuses the player kept from an earlier call; the close button and closeLiveWindow null
        // it, so the next show creates a new one.
        if (mLivePlayer == null) {
            mLivePlayer = V2TXLivePlayerImpl(context)
        }
        val toast = XToast<XToast<*>>(context).setContentView(R.layout.suspension_window_live)
            .setGravity(Gravity.END or Gravity.BOTTOM)
            .setDraggable(SpringDraggable())
            .setOnClickListener(R.id.btnClose) { toast: XToast<*>, view: View? ->
                mLivePlayer?.stopPlay()
                // The close button stops the player and recycles the window but leaves xToast set.
                mLivePlayer = null
                toast.recycle()
            }.setOnClickListener(R.id.videoViewLive) { toast: XToast<*>, view: View? ->
                if (!AppUtils.isAppForeground() || !ActivityUtils.isActivityExistsInStack(
                        LiveActivity::class.java
                    )
                ) {
                    // Tapping the video opens LiveActivity only when the app is in the background
                    // or LiveActivity is not in the stack. NEW_TASK is needed because ctx may be
                    // the application rather than an activity.
                    val ctx = ActivityUtils.getTopActivity() ?: Utils.getApp()
                    val intent = Intent(ctx, LiveActivity::class.java)
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    )
                    ctx.startActivity(intent)
                }
            }
        //修改window宽高
        var originHeight = SizeUtils.dp2px(160f)
        var rootView = toast.contentView?.findViewById<ViewGroup?>(R.id.rootSuspensionLive)
        val originParams = rootView?.layoutParams
        // The longer side is fixed at 160dp, and the other side is scaled by the stream's ratio.
        // For example, at 480 px for 160dp, 720x1280 gives 270x480 and 1280x720 gives 480x270,
        // while a square gives 480x480. A zero or negative size matches neither branch and keeps
        // the layout's own size. Multiplying before dividing keeps the integer result from
        // truncating early.
        if (width in 1..height) {
            originParams?.height = originHeight
            originParams?.width = originHeight * width / height
            rootView?.layoutParams = originParams
        } else if (height in 1..<width) {
            originParams?.height = originHeight * height / width
            originParams?.width = originHeight
            rootView?.layoutParams = originParams
        }

        toast.show()

        // The video view is looked up after show, and the player renders into it in fit mode so
        // the whole frame stays visible.
        toast.contentView?.let {
            val txView = it.findViewById<TXCloudVideoView?>(R.id.videoViewLive)
            if (txView != null && mLivePlayer != null) {
                mLivePlayer!!.setRenderView(txView)
                mLivePlayer!!.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit)
                mLivePlayer!!.startLivePlay(rtmpUrl)

                // The progress bar is removed from rootView 1500 ms after playback starts,
                // whatever the stream's state.
                ThreadUtils.runOnUiThreadDelayed({
                    rootView?.removeView(toast.contentView?.findViewById<View?>(R.id.progressBar))
                }, 1500)
            }
        }
        xToast = toast
    }


}
