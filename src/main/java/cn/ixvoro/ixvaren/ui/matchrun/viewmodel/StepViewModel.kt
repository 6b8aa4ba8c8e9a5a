/*
 * Counts steps during a run from the step detector and step counter sensors. registerListener
 * checks the activity recognition permission and registers one inner listener for both sensors.
 * The listener keeps the latest cumulative counter value and, on its first nonzero reading, fixes
 * the baseline stepStart. getNewStep works out the steps past that baseline, less any recorded
 * offset and the steps set aside at resume through setIsPaused. The listener callbacks and the
 * callers all share these fields, and onCleared unregisters the listener and zeroes them.
 */
package cn.ixvoro.ixvaren.ui.matchrun.viewmodel

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.ViewModel
import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.utils.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.dortaza.androidbasic.toast.ToastUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import timber.log.Timber

class StepViewModel : ViewModel() {
    /**
     * Registration results. Until both are true, every getNewStep call tries to register again.
     */
    private var counterRegisterResult = false
    private var detectorRegisterResult = false
    private var isStepStart: Boolean = false
    /**
     * An offset of already recorded steps. It is accepted only while zero, and the next getNewStep
     * subtracts it once and clears it.
     */
    private var recordedStep: Int = 0
    private var mStepDetector: Int = 0
    /**
     * Latest TYPE_STEP_COUNTER value, which is a cumulative count rather than a per-run count.
     */
    private var stepCounter: Int = 0
    private var stepStart: Int = 0
    /**
     * Steps taken out of the total each time the run is resumed.
     */
    private var pausedStep: Int = 0

    private var mSensorManager: SensorManager? = null
    private var mSensorListener: MySensorEventListener? = null

    fun registerListener(context: Context) {
        // Drops any earlier listener so repeated calls do not leave a second registration in
        // place.
        mSensorManager?.unregisterListener(mSensorListener)
        detectorRegisterResult = false
        counterRegisterResult = false
        mSensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        mSensorListener = MySensorEventListener()

        // When permission is missing, the request runs asynchronously. The registerSensorListener
        // call below then does nothing because of its permission check, and onGranted registers
        // later.
        ActivityUtils.getTopActivity()?.let { activity ->
            if (!XXPermissions.isGranted(context, Permission.ACTIVITY_RECOGNITION)) {
                XXPermissions.with(activity)
                    .permission(Permission.ACTIVITY_RECOGNITION)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            registerSensorListener()
                        }

                        override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
                            ToastUtils.showToast(context, "未获取到健身运动权限，可能影响记录步数")
                            // On denial, the permission settings screen for activity recognition
                            // is opened and the event is added to the process log.
                            XXPermissions.startPermissionActivity(ActivityUtils.getTopActivity(), Permission.ACTIVITY_RECOGNITION)
                            ProcessViewModel.addProcess("未开启健身运动权限")
                        }
                    })
            }
        }
        registerSensorListener()
    }

    private fun registerSensorListener() {
        // Registers only when at least one sensor is not registered yet and the permission is
        // held.
        if ((!detectorRegisterResult || !counterRegisterResult) && XXPermissions.isGranted(Utils.getApp(), Permission.ACTIVITY_RECOGNITION)) {
            mSensorManager?.apply {
                detectorRegisterResult = registerListener(mSensorListener, getDefaultSensor(Sensor.TYPE_STEP_DETECTOR), SensorManager.SENSOR_DELAY_NORMAL)

                counterRegisterResult = registerListener(mSensorListener, getDefaultSensor(Sensor.TYPE_STEP_COUNTER), SensorManager.SENSOR_DELAY_NORMAL)
                Timber.i("步数检测器注册结果：$detectorRegisterResult，" + " 计步器注册结果：$counterRegisterResult")
            }
        }
    }

    fun setRecordedStep(recordedStep: Int) {
        // A later value cannot replace an offset that getNewStep has not yet used.
        if (this.recordedStep == 0) {
            this.recordedStep = recordedStep
        }
    }

    fun getNewStep(): Int {
        registerSensorListener()

        val zeroRecord = recordedStep
        recordedStep = 0

        // In debug mode each call adds 50 simulated steps, but only when both sensors are
        // registered.
        if (CustomApp.sInstance.DEBUG_MODE) {
            if (detectorRegisterResult && counterRegisterResult) {
                stepCounter += 50
            }
        }

        // Example: counter 1300, stepStart 1000, pausedStep 50, zeroRecord 0 gives 250. A negative
        // result is clamped to 0.
        val newStep = (stepCounter - zeroRecord - stepStart - pausedStep).coerceAtLeast(0)

        Timber.i("总步数：${stepCounter}，" +
                " 上次记录：${zeroRecord}，" +
                " 起始步数：${stepStart}, 暂停期间步数：${pausedStep}," +
                " 新增步数：${newStep}")

        return newStep
    }

    fun setIsPaused(isPaused: Boolean, recordedStep: Int?) {
        if (!isPaused) {
            // On resume the current getNewStep result goes into pausedStep. Example: counter 1300,
            // stepStart 1000, pausedStep 0 raises pausedStep to 300, so the next call starts at 0.
            pausedStep += getNewStep()
        }
        // A null recorded value becomes 0, which never changes a zero offset.
        setRecordedStep(recordedStep ?: 0)
    }

    public override fun onCleared() {
        super.onCleared()
        mSensorManager?.unregisterListener(mSensorListener)
        mSensorListener = null
        mSensorManager = null
        isStepStart = false
        recordedStep = 0
        mStepDetector = 0
        stepCounter = 0
        stepStart = 0
        pausedStep = 0
    }

    inner class MySensorEventListener : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            LogUtils.d("当前步数：--${event.sensor.type}--${mStepDetector}--${stepCounter}")

            if (event.sensor.type == Sensor.TYPE_STEP_DETECTOR) {
                // Each detector event that reports 1.0 counts as one step.
                if (event.values[0] == 1.0f) {
                    mStepDetector++
                }
            } else if (event.sensor.type == Sensor.TYPE_STEP_COUNTER) {
                stepCounter = event.values[0].toInt()
            }

            // The baseline is set once, at the first nonzero counter reading. The recorded offset
            // is subtracted from it so that those steps are counted again. Example: counter 5000,
            // recordedStep 200 gives stepStart 4800.
            if (!isStepStart && stepCounter != 0) {
                Timber.i("总步数：$stepCounter，" + " 已记录：$recordedStep")
                stepStart = (stepCounter - recordedStep).coerceAtLeast(0)

                isStepStart = true
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    }
}
