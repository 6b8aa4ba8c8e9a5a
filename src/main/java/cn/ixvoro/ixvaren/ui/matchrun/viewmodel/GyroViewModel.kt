/*
 * Detects whether the phone is still moving during a run, to drive auto-pause. registerListener
 * asks for the body-sensor permission when it is missing and attaches a gyroscope listener. Each
 * strong rotation reading passes through a debouncer into onStartRun, which restarts a five-second
 * countdown. When the countdown runs out, stoppedLD becomes true, and the next movement sets it
 * back to false. onCleared cancels the countdown and detaches the listener.
 */
package cn.ixvoro.ixvaren.ui.matchrun.viewmodel

import android.Manifest
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.dortaza.androidbasic.helper.DebounceHelper
import com.dortaza.androidbasic.toast.ToastUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import priv.songxusheng.easystorer.EasyStorer
import timber.log.Timber
import kotlin.math.abs

class GyroViewModel : ViewModel() {

    private val _stoppedLD = MutableLiveData<Boolean>()
    val stoppedLD: LiveData<Boolean> = _stoppedLD

    // 传感器管理 陀螺仪传感器管理和监听
    private var mSensorManager: SensorManager? = null
    private var mSensorListener: MySensorEventListener? =null

    /**
     * The permission request runs only when a top activity exists and the permission is not yet
     * granted, and its result arrives later. The gyroscope listener below is registered right away
     * either way. Calling this again unregisters the earlier listener first, so it replaces that
     * listener rather than adding a second one.
     */
    fun registerListener(context: Context) {
        ActivityUtils.getTopActivity()
            ?.takeIf {
                !XXPermissions.isGranted(
                    context, Manifest.permission.BODY_SENSORS
                )
            }
            ?.let { activity ->
                XXPermissions.with(activity)
                    .permission(Manifest.permission.BODY_SENSORS)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(
                            permissions: MutableList<String>, allGranted: Boolean
                        ) {
                            // 权限申请成功
                        }

                        override fun onDenied(
                            permissions: MutableList<String>, doNotAskAgain: Boolean
                        ) {
                            // 权限申请失败
                            ToastUtils.showToast(context, "未获取到传感器权限，可能影响跑步数据")
                        }
                    })

            }

        mSensorManager?.unregisterListener(mSensorListener)
        mSensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        mSensorListener = MySensorEventListener()
        mSensorManager?.takeIf { it != null }?.apply {
            registerListener(
                mSensorListener,
                getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }
    }

    inner class MySensorEventListener : SensorEventListener {
        private val debounceHelper: DebounceHelper = DebounceHelper()

        override fun onSensorChanged(event: SensorEvent) {

            if (event.sensor.type == Sensor.TYPE_GYROSCOPE && event.values.size >= 3) {
                // Gyroscope values are angular speeds per axis in radians per second. Any axis
                // above 1 in absolute value counts as movement, so 0.5, 0.2, -1.3 triggers, while
                // 0.9 on all three axes does not.
                if (abs(event.values[0]) > 1 || abs(event.values[1]) > 1 || abs(event.values[2]) > 1) {
                    debounceHelper.run {
                        Timber.d("手机动了，${event.values.joinToString()}")
                        onStartRun()
                    }
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
            //传感器的精准度变化
        }
    }

    private var countDownTimer: CountDownTimer? = null
    /**
     * Does nothing unless the stored autoPause flag is true. The first call creates and starts the
     * timer. Each later call clears a stopped state and restarts the full five seconds. So
     * movement at 0 s and again at 3 s sets stoppedLD to true at 8 s if nothing else moves.
     */
    fun onStartRun() {
        if (!EasyStorer.get("autoPause", false))
            return
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(5_000, 1_000) {
                // The one-second ticks are ignored; only the finish changes state.
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    _stoppedLD.value = true
                }
            }
            countDownTimer?.start()
        } else {
            // Posts false only when the state is currently stopped, so observers do not get a new
            // value on every movement.
            if (_stoppedLD.value == true)
                _stoppedLD.value = false
            countDownTimer?.cancel()
            countDownTimer?.start()
        }
    }

    /**
     * Cancelling the timer keeps it from posting after clearing. Unregistering stops further
     * sensor callbacks into this ViewModel.
     */
    public override fun onCleared() {
        super.onCleared()
        countDownTimer?.cancel()
        countDownTimer = null
        mSensorManager?.unregisterListener(mSensorListener)
        mSensorListener = null
        mSensorManager = null
    }

}
