/*
 * Runs a location screen for an offline match: it shows GPS intensity and the current coordinates
 * from locViewModel, and passes each new fix to LocationUploadViewModel. It also offers a GPS hint
 * sheet and an SOS sheet that hosts a RescueFrament. The signupId extra is written to MMKV in
 * initData and removed in onDestroy. A wait dialog stays up until the first intensity or error
 * arrives. Leaving takes either a confirmed dialog (back key or title-bar left button), which
 * records and uploads a process entry, or holding the stop button until its 1200 ms animation
 * completes.
 */
package cn.ixvoro.ixvaren.ui.match.offline

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityLowPowerLocationBinding
import cn.ixvoro.ixvaren.manager.LocationErrorHandler
import cn.ixvoro.ixvaren.ui.match.toolfragment.RescueFrament
import cn.ixvoro.ixvaren.ui.match.viewmodel.LocationUploadViewModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.LocationUploadViewModelFactory
import cn.ixvoro.ixvaren.utils.ActivityUtil
import cn.ixvoro.ixvaren.widget.ProgressView
import com.blankj.utilcode.util.BarUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.dialog.WaitDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hjq.bar.TitleBar
import com.tencent.mmkv.MMKV
import com.ixrelin.matchhelper.rescue.ui.BaseLocationActivity
import com.ixrelin.matchhelper.rpc.dto.LocationOV
import java.util.Locale
import kotlin.math.abs

class LowPowerLocationActivity : BaseLocationActivity<ActivityLowPowerLocationBinding>() {
    private var waitDialog: BaseDialog? = null
    /**
     * Used only when the user confirms leaving, to upload the recorded process entry.
     */
    private val offlineCompetitionVM :OfflineCompetitionVM by viewModels()
    override fun initBind() {
        binding = ActivityLowPowerLocationBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarColor(this, Color.parseColor("#1A1D28"))
        BarUtils.setStatusBarLightMode(this,false)
        // 配置字体
        val typeface = Typeface.createFromAsset(assets, "fonts/Alibaba PuHuiTi 2.0-115 Bl.otf")
        binding.txtGPSLabel.setTypeface(typeface)
        binding.txtSOSLabel.setTypeface(typeface)

        setOnClickListener(binding.linearGPS,binding.txtSOSLabel)

        longClickAnimation()

        // Both sheets start hidden and are only collapsed again by a tap on linearGPS or
        // txtSOSLabel in onNoDoubleClick.
        BottomSheetBehavior.from(binding.linearGPSHint).run {
            state = BottomSheetBehavior.STATE_HIDDEN
        }
        BottomSheetBehavior.from(binding.linearSOS).run {
            state = BottomSheetBehavior.STATE_HIDDEN
        }
        // Dismissed and set to null by the first gpsIntensityLD value, by a location error, or in
        // onPause.
        waitDialog = WaitDialog.Builder(this@LowPowerLocationActivity)
            .setMessage("正在定位…")
            .show()
    }
    override fun onLeftClick(titleBar: TitleBar) {
        showStopLocateConfirm()
    }
    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        if (v===binding.linearGPS){
            BottomSheetBehavior.from(binding.linearGPSHint).run {
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }else if (v===binding.txtSOSLabel){
            BottomSheetBehavior.from(binding.linearSOS).run {
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
            // The fragment is created and added only on the first SOS tap; later taps just
            // collapse the sheet into view again.
            if (sosRescueFragment==null){
                supportFragmentManager.beginTransaction().run{
                    sosRescueFragment = RescueFrament()
                    add(R.id.fragmentContainerViewSOS, sosRescueFragment!!)
                    commit()
                }
            }
        }
    }

    private var sosRescueFragment: RescueFrament?=null

    override fun initData() {
        super.initData()
        // A missing extra stores 0 under this key.
        MMKV.defaultMMKV().putInt("signupId",intent.getIntExtra("signupId",0))
        locationUploadViewModel = ViewModelProvider(this, LocationUploadViewModelFactory(this))
            .get(LocationUploadViewModel::class.java)

        locViewModel.startLocateLD.observe(this) {
            // Shows a new dialog only when none is tracked, so repeated start events don't stack
            // dialogs.
            if (waitDialog == null) {
                waitDialog = WaitDialog.Builder(this)
                    .setMessage("正在定位…")
                    .show()
            }
        }
        locViewModel.gpsIntensityLD.observe(this) {
            binding.gpsIntensityView.apply {
                setIntensity(it)
            }
            waitDialog?.dismiss()
            waitDialog = null
        }
        locViewModel.newLocation.observe(this){
            // A value of exactly 0 takes the west and south branches, and the text shows the
            // absolute value: -116.5 displays as "116.500000" with the west mark and 西经.
            binding.imgLonMark.setImageResource(if (it.longitude>0)R.drawable.ico_coordinate_e else R.drawable.ico_coordinate_w)
            binding.tvLon.text = String.format(Locale.getDefault(),"%.6f",abs(it.longitude))
            binding.tvLonName.text = if (it.longitude>0) "东经" else "西经"
            binding.imgLatMark.setImageResource(if (it.latitude>0)R.drawable.ico_coordinate_n else R.drawable.ico_coordinate_s)
            binding.tvLat.text = String.format(Locale.getDefault(),"%.6f",abs(it.latitude))
            binding.tvLatName.text = if (it.latitude>0) "北纬" else "南纬"
            binding.txtAddress.text = it.address
        }

        // 使用闭包保存临时变量
        val tempLocation = cn.ixvoro.ixvaren.rpc.dto.LocationOV(0)

        // 将临时变量封装到 Observer 中
        val newLocationObserver = Observer<LocationOV> {
            tempLocation.latitude = it.latitude
            tempLocation.longitude = it.longitude
            tempLocation.altitude = it.altitude
            tempLocation.speed = it.speed
            locationUploadViewModel.onReceiveLocation(tempLocation)
        }

        // 注册 Observer
        locViewModel.newLocation.observeForever(newLocationObserver)
        this.newLocationObserver = newLocationObserver

        locViewModel.locationErrorLD.observe(this) {
            waitDialog?.dismiss()
            waitDialog = null
            // The dialog is cleared first so an error never leaves "正在定位…" on screen.
            LocationErrorHandler.handle(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the reference lets a later startLocateLD event show a fresh dialog.
        waitDialog?.dismiss()
        waitDialog = null
    }

    private var unlockEndValueAnimator: ValueAnimator? = null
    private var isLongClicked = false

    private fun longClickAnimation() {
        // The progress runs from 0 to ProgressView.MAX_PROGRESS over 1200 ms; reaching the end
        // finishes the activity.
        unlockEndValueAnimator = ValueAnimator.ofFloat(0f, ProgressView.MAX_PROGRESS)
        unlockEndValueAnimator!!.setDuration(1200)
        unlockEndValueAnimator!!.addUpdateListener {
            // The flag is set on the first animation frame, so a release that comes before any
            // frame is not handled as an interrupted long press.
            isLongClicked = true
            val animProgress = it.animatedValue as Float
            binding.viewProgressStop.draw(animProgress)
            // ValueAnimator delivers the exact end value on its final frame, so this equality
            // check holds when the hold completes.
            if (animProgress == ProgressView.MAX_PROGRESS) {
                runOnUiThread {
                    binding.viewProgressStop.draw(0f)
                    finish()
                }
            }
        }
        binding.viewProgressStop.apply {
            setPaintStringColor("#C6D6EA")
            drawBgArc("#32384E")
        }
        // Press starts the animation and swaps the buttons; a release after the animation has
        // begun restores the buttons, cancels the animator and resets the arc; the listener
        // returns true only for that release.
        binding.btnStopLocation.setOnTouchListener{v,event ->
            if (event.action== MotionEvent.ACTION_DOWN){
                binding.imgLongClickQuit.visibility = View.VISIBLE
                binding.btnStopLocation.visibility = View.INVISIBLE
                binding.btnStoppingLocation.visibility = View.VISIBLE
                unlockEndValueAnimator?.start()
            }
            if (event.action== MotionEvent.ACTION_UP&& isLongClicked) {
                binding.imgLongClickQuit.visibility = View.INVISIBLE
                binding.btnStopLocation.visibility = View.VISIBLE
                binding.btnStoppingLocation.visibility = View.INVISIBLE
                unlockEndValueAnimator?.cancel()
                runOnUiThread {
                    binding.viewProgressStop.draw(0f)
                }
                isLongClicked = false
                true
            } else false
        }
    }


    private fun showStopLocateConfirm(){
        MessageDialog.Builder(this@LowPowerLocationActivity)
            .setMessage("继续离开页面后，组委会将获取不到您的实时定位，是否继续？")
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    // The entry is added before uploadProcess so the upload includes it.
                    OfflineCompetitionVM.addProcess("手动退出低功耗定位页面")
                    offlineCompetitionVM.uploadProcess(activity as LifecycleOwner)
                    finish()
                }
            }).show()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed and routed through the same confirmation as the title-bar
        // button.
        if (event.keyCode== KeyEvent.KEYCODE_BACK){
            showStopLocateConfirm()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Both exit paths, the confirmed dialog and the completed long press, end here, so
     * launchMainIfNoActivity runs after every exit through finish.
     */
    override fun finish() {
        super.finish()
        ActivityUtil.launchMainIfNoActivity()
    }

    private lateinit var locationUploadViewModel :LocationUploadViewModel
    override fun onDestroy() {
        super.onDestroy()
        // Removes the key written in initData.
        MMKV.defaultMMKV().remove("signupId")
    }

    companion object {
        /**
         * The signupId passed here is the value that initData stores in MMKV.
         */
        fun open(activity: Activity, signupId: Int) {
            val intent = Intent(activity, LowPowerLocationActivity::class.java)
            intent.putExtra("signupId", signupId)
            activity.startActivity(intent)
        }
    }

}
