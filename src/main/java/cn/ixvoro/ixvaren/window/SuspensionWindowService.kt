/*
 * Shows a small draggable view over other apps and fills two text views with run distance and time
 * taken from FloatingWindowEvent posts, which EventBus delivers on the main thread. onCreate
 * builds the shared layout params, registers for events, then calls open(). open() inflates and
 * adds the view. onStartCommand reopens the view if a tap dismissed it. The touch listener moves
 * the window by the finger's offset, and a tap removes the view. onDestroy unregisters from
 * EventBus and detaches whatever view is still shown.
 */
package cn.ixvoro.ixvaren.window

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import cn.ixvoro.ixvaren.KeepAliveConnection
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.keepalive.event.FloatingWindowEvent

import com.drarivio.services.BaseService
import com.example.playlive.util.SuspensionWindowUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

import kotlin.math.abs

class SuspensionWindowService : BaseService() {
    private lateinit var windowManager: WindowManager
    private var floatingView: View? = null
    private lateinit var layoutParams: WindowManager.LayoutParams
    /**
     * Window position captured at ACTION_DOWN; the drag adds the finger's movement to these.
     */
    private var initialX = 0
    private var initialY = 0
    /**
     * Raw screen coordinates of the finger at ACTION_DOWN, used as the origin of the drag offset.
     */
    private var initialTouchX = 0f
    private var initialTouchY = 0f
    private var tvRunDistance: TextView? = null
    private var tvTimeUsed: TextView? = null

    /**
     * Binder whose only method does nothing; onBind returns a new instance on each call.
     */
    inner class SuspensionWindowServiceBinder : KeepAliveConnection.Stub() {
        override fun basicTypes(
            anInt: Int,
            aLong: Long,
            aBoolean: Boolean,
            aFloat: Float,
            aDouble: Double,
            aString: String?
        ) {
        }
    }

    override fun getSubProcessName(): String? {
        return null
    }

    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        Timber.i("onBind")
        return SuspensionWindowServiceBinder()
    }

    override fun onCreate() {
        super.onCreate()
        Timber.i("onCreate")

        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val params = WindowManager.LayoutParams()

        // From Android O on, overlays must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_PHONE.
        params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }

        params.format = PixelFormat.RGBA_8888
        // Not focusable, so key input keeps going to the window underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        // TOP|START makes x and y offsets from the top-left corner, so the raw drag deltas can be
        // added directly.
        params.gravity = Gravity.TOP or Gravity.START
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        initialX = 0
        initialY = 0

        layoutParams = params

        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        open()
    }

    private fun open() {
        // 未开启悬浮窗，不添加悬浮控件
        if (!SuspensionWindowUtil.isAllowShowUIFromBg(this)) {
            Timber.e("未开启悬浮窗，不添加悬浮控件")
            return
        }

        // 每次open悬浮窗之前都先clear一下
        if (floatingView != null) {
            windowManager.removeView(floatingView)
        }

        floatingView = View.inflate(this, R.layout.layout_floating_window, null)

        tvRunDistance = floatingView?.findViewById(R.id.tvRunDistance)
        tvTimeUsed = floatingView?.findViewById(R.id.tvTimeUsed)

        // 处理悬浮控件拖动显示、点击事件
        floatingView?.findViewById<View>(R.id.floatingRunInfo)?.let {
            it.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        initialX = layoutParams.x
                        initialY = layoutParams.y
                        initialTouchX = event.rawX
                        initialTouchY = event.rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Example: window at x=100 with touch down at rawX=300; a move to rawX=350
                        // puts the window at x=150.
                        layoutParams.x = (initialX + (event.rawX - initialTouchX)).toInt()
                        layoutParams.y = (initialY + (event.rawY - initialTouchY)).toInt()
                        windowManager.updateViewLayout(floatingView, layoutParams)
                    }

                    MotionEvent.ACTION_UP -> {
                        // Under 5 px of travel on both axes counts as a tap. Setting the view to
                        // null lets the next onStartCommand reopen it.
                        if (abs(event.rawX - initialTouchX) < 5.0f && abs(event.rawY - initialTouchY) < 5.0f) { //点击隐藏控件
                            windowManager.removeView(floatingView)
                            floatingView = null
                        }
                    }
                }
                // Consuming every event keeps ACTION_MOVE and ACTION_UP coming to this listener.
                true
            }
        }

        windowManager.addView(floatingView, layoutParams)
        Timber.i("open：windowManager.addView")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            // Only opens when no view is showing; any exception from open() is printed and
            // swallowed.
            if (floatingView == null) {
                open()
                Timber.i("onStartCommand：open")
            } else {
                Timber.i("onStartCommand：floatingView not null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getFloatingWindowEvent(floatingWindowEvent: FloatingWindowEvent) {
        // If open() never got past the permission check, these stay null and the update is
        // skipped.
        tvRunDistance?.text = floatingWindowEvent.runDistance
        tvTimeUsed?.text = floatingWindowEvent.timeUsed
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Remove the view only if one is still attached, because a tap may already have removed it
        // and cleared the field.
        if (floatingView != null) {
            windowManager.removeView(floatingView)
        }
        floatingView = null
        // Drops any foreground state and removes its notification.
        stopForeground(true)
        Timber.i("onDestroy")
    }
}
