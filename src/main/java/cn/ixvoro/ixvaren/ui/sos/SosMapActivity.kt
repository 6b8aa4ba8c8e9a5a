/*
 * Shows a map screen for an active SOS call and polls the call's status so the screen can react as
 * the rescue moves on. A timer calls getDataList every two seconds; each answer is stored in
 * status and either shows the rescue dialog (50), stops polling and opens TelephoneActivity (100
 * or 200), or hides the SOS controls (300). Location, GPS-strength and upload LiveData are
 * observed forever and draw on the map and text fields, so the two observers kept in fields must
 * be removed in onDestroy. A 1.2-second long press on the SOS icon sends the cancel request, and
 * the phone button asks for the call permission before listing contacts.
 */
package cn.ixvoro.ixvaren.ui.sos

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivitySosMapBinding
import cn.ixvoro.ixvaren.db.bean.getBeiSai
import cn.ixvoro.ixvaren.dialog.PermissionNotificationDialog
import cn.ixvoro.ixvaren.dialog.sos.SosRescueDialog
import cn.ixvoro.ixvaren.event.CancelRescueResult
import cn.ixvoro.ixvaren.rpc.dto.Contact
import cn.ixvoro.ixvaren.rpc.dto.HelpPhoneEntity
import cn.ixvoro.ixvaren.rpc.request.SosApi
import cn.ixvoro.ixvaren.ui.match.BaseLocationActivity
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.LocationViewModel
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.LocationViewModelFactory
import cn.ixvoro.ixvaren.utils.LogUtils
import cn.ixvoro.ixvaren.utils.UIHelper
import cn.ixvoro.ixvaren.widget.ProgressView
import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MenuDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.livedata.removeObserverNullable
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.net.AppResponse
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.permissions.XXPermissions
import com.ixrelin.map.MapViewWrapper
import com.ixrelin.map.sos.MapViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Timer
import java.util.TimerTask
import okhttp3.Call
import org.greenrobot.eventbus.EventBus

class SosMapActivity : BaseLocationActivity<ActivitySosMapBinding>() {

    /**
     * Read from the "signupId" extra; used as the key for the help-phone status poll.
     */
    private var signUpId = 0
    /**
     * Read from the "help_id" extra; used only by the cancel request.
     */
    private var helpId: Int = 0
    /**
     * Contacts from the "phone" extra; null when the activity is opened through the type-only
     * forward.
     */
    private var contact: ArrayList<Contact>? = null
    private var sosRescueDialog: SosRescueDialog? = null
    /**
     * 1 hides btLayout; any other value, including the default 0, shows it.
     */
    private var type = 0
    private lateinit var df: SimpleDateFormat //时间
    /**
     * Poll timer; recreated by timeLoop and set to null when polling stops at status 100 or 200.
     */
    private var timer: Timer? = null
    private var permissionDialog: PermissionNotificationDialog? = null
    /**
     * Last call_help status from the server; the back button checks it to block leaving at 100 or
     * 200.
     */
    private var status: Int? = 0

    private lateinit var mMapView: MapViewWrapper

    /**
     * Shares its map state with setUpMap, the location observer and the map-type toggle in
     * onClick.
     */
    private val mapViewModel: MapViewModel by viewModels()
    private lateinit var locationViewModel: LocationViewModel

    override fun initBind() {
        setBinding(ActivitySosMapBinding.inflate(inflater))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sosRescueDialog = SosRescueDialog(this)
    }

    override fun initView() {
        super.initView()
        permissionDialog = PermissionNotificationDialog(this)
        mMapView = binding.mapView

        // Both views go to this activity's onClick, which picks the action by view id.
        setOnClickListener(binding.txtSwitchMap, binding.btnCallTelephone)
    }

    override fun initData() {
        super.initData()
        // Created here before any observer below reads locationViewModel; onDestroy uses the same
        // instance to remove observers and unbind.
        locationViewModel = ViewModelProvider(
            this, LocationViewModelFactory(this)
        ).get(LocationViewModel::class.java)
        // mMapView is assigned in initView, so that method has to have run before this one.
        setUpMap()
        intent?.let {
            signUpId = it.getIntExtra("signupId", 0)
            // An unchecked cast: a missing extra or one of another type gives null, not an
            // exception.
            contact = intent.getSerializableExtra("phone") as? ArrayList<Contact>
            helpId = it.getIntExtra("help_id", 0)
            type = it.getIntExtra("type", 0)
        }
        if (type == 1) {
            binding.btLayout.visibility = View.GONE
        } else {
            binding.btLayout.visibility = View.VISIBLE
        }
        df = SimpleDateFormat("HH:mm:ss")
        // The first poll runs at once (delay 0), so the status screen updates without waiting two
        // seconds.
        timeLoop()

        val gpsIntentsityO = Observer<Int> { intensity ->
            binding.gpsView.setIntensity(intensity)
        }
        // observeForever ignores the lifecycle, so the observer is saved in a field and removed by
        // hand in onDestroy.
        locationViewModel.gpsIntensityLD.observeForever(gpsIntentsityO)
        gpsIntensityObserverPrivate = gpsIntentsityO

        val getLocationO = Observer<getBeiSai> {
            // Each coordinate is cut, not rounded, to three decimals before conversion, e.g.
            // 30.25678 becomes 30.256 and then 30°15′21″.
            binding.jingduweidu.text =
                d2Dms(BigDecimal(it.request.latitude.toString()).setScale(3, RoundingMode.DOWN).toDouble()) + "N，" +
                        d2Dms(
                            BigDecimal(it.request.longitude.toString()).setScale(3, RoundingMode.DOWN).toDouble()
                        ) + "E"
            binding.time.text = "最近一次上传:" + df.format(it.request.time)
            binding.height.text = "海拔 " + it.request.height + "m"
        }
        // Saved in locationUploadObserver; unlike the two observers below and above, onDestroy
        // here does not remove it.
        locationUploadViewModel.getLocation.observeForever(getLocationO)
        locationUploadObserver = getLocationO

        val locationO = Observer<AMapLocation> {
            mapViewModel.onLocationChanged(it)
        }
        locationViewModel.aMapLocation.observeForever(locationO)
        newLocationObserver = locationO

        // Fills the ring around the SOS icon from 0 to MAX_PROGRESS in 1200 ms; the cancel request
        // is sent only if it is allowed to finish.
        val valueAnimator = ValueAnimator.ofFloat(0F, ProgressView.MAX_PROGRESS)
        valueAnimator.duration = 1200
        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            binding.viewProgres.draw(value)
            // Only the last update of a finished run reaches MAX_PROGRESS; cancel() stops short of
            // it, so releasing early never sends the cancel.
            if (value == ProgressView.MAX_PROGRESS) {
                val layoutParams = binding.ivSos.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(0, 0, 0, 0)
                binding.ivSos.layoutParams = layoutParams

                runOnUiThread {
                    binding.viewProgres.draw(0F)
                    getCancelSos()
                }
            }
        }
        // Shrinks the icon by a 10 dp margin on every side while the ring fills; completion or
        // release puts the margins back to 0.
        binding.ivSos.setOnLongClickListener {
            isLongClicked = true
            binding.viewProgres.setPaintColor(R.color.run_to_stop_stroke)
            val layoutParams = binding.ivSos.layoutParams as ViewGroup.MarginLayoutParams
            val dp2px = UIHelper.dp2px(myContext, 10f)
            layoutParams.setMargins(dp2px, dp2px, dp2px, dp2px)
            binding.ivSos.layoutParams = layoutParams
            valueAnimator.start()
            true
        }
        binding.ivSos.setOnClickListener {
            ToastUtils.showShort("请长按取消")
        }
        // Consumes ACTION_UP only after a long press, so the view's own touch handling does not
        // see that release; other events pass through.
        binding.ivSos.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP && isLongClicked) {
                // 在这里执行长按之后且手动松开触摸事件的操作
                val layoutParams = binding.ivSos.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(0, 0, 0, 0)
                binding.ivSos.layoutParams = layoutParams
                valueAnimator.cancel()
                binding.viewProgres.draw(0F)
                isLongClicked = false
                return@setOnTouchListener true
            }
            false
        }
        binding.titleBar.setOnTitleBarListener(object :  OnTitleBarListener{
            override fun onLeftClick(titleBar: TitleBar) {
                // A null status also falls into else, so the screen can be left before the first
                // answer arrives.
                when (status) {
                    100 -> {
                        showConfirmDialog("当前已指派救援，不可退出!")
                    }
                    200 -> {
                        showConfirmDialog("当前正在救援中，不可退出!")
                    }
                    else -> {
                        finish()
                    }
                }
            }
        })
        getDataList()
    }
    /**
     * A one-button message dialog that only closes itself; the activity stays open.
     */
    private fun showConfirmDialog(content:String){
        val builder = MessageDialog.Builder(this)
        builder.setMessage(content)
            .setListener(object :MessageDialog.OnListener{
                override fun onConfirm(dialog: BaseDialog?) {
                    builder.dismiss()
                }
            }).show()
    }
    override fun startLocation() {
        locationViewModel.startLocation()
    }

    private var isLongClicked = false

    /**
     * Shows the explanation dialog first and closes it in both branches of the callback. The
     * callback re-checks CALL_PHONE itself instead of using the request's granted list.
     */
    fun daDianHua() {
        permissionDialog?.setData("电话权限使用说明:\n用于拨打电话等场景")
        permissionDialog?.show()
        XXPermissions.with(this).permission(Manifest.permission.CALL_PHONE)
            .request { _, _ ->
                if (ActivityCompat.checkSelfPermission(
                        this@SosMapActivity, Manifest.permission.CALL_PHONE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    permissionDialog?.dismiss()
                    if (contact.isNullOrEmpty()) {
                        shortToast("电话号码不存在")
                    } else {
                        showImageChooseDialog()
                    }
                } else {
                    permissionDialog?.dismiss()
                    shortToast("请先允许拨打电话")
                }
            }
    }

    private fun sosDialog() {
        // Not cancelable, so the only way out is the phone action, which leads to daDianHua.
        sosRescueDialog?.setData()?.setGravity(Gravity.CENTER)?.setListener(object : SosRescueDialog.OnPhoneListener {
            override fun onPhone(dialog: SosRescueDialog) {
                daDianHua()
            }

        })?.setCancelable(false)
        sosRescueDialog?.show()
    }

    /**
     * Called once from initData and then by every timer tick; each answer overwrites status, even
     * with null.
     */
    private fun getDataList() {
        EasyHttp.get(activity as LifecycleOwner).api(
            SosApi.getHelpPhoneApi(
                signUpId
            )
        ).request(object : HttpCallbackProxy<AppResponse<HelpPhoneEntity>>(onHttpListener) {
            override fun onHttpSuccess(result: AppResponse<HelpPhoneEntity>?) {
                super.onHttpSuccess(result)
                result?.data?.let {
                    status = it.call_help?.status
                    when (it.call_help?.status) {
                        // Runs again on every poll that still returns 50, hiding the same views
                        // and calling show on the rescue dialog each time.
                        50 -> {
                            binding.jurisdictionText.visibility = View.GONE
                            binding.flSos.visibility = View.GONE
                            binding.btnCallTelephone.visibility = View.GONE
                            sosDialog()
                        }
                        // Polling stops before the jump so the next tick cannot open
                        // TelephoneActivity a second time; statuses 100 and 200 behave the same
                        // here.
                        100 -> {
                            sosRescueDialog?.dismiss()
                            timer?.cancel()
                            timer = null

                            TelephoneActivity.forward(
                                activity, signUpId, contact, it.volunteers
                            )
                        }
                        200 -> {
                            sosRescueDialog?.dismiss()
                            timer?.cancel()
                            timer = null
                            TelephoneActivity.forward(
                                activity, signUpId, contact, it.volunteers
                            )
                        }
                        // Polling goes on after 300; later answers only repeat the same hiding.
                        300 -> {
                            binding.jurisdictionText.visibility = View.GONE
                            binding.flSos.visibility = View.GONE
                            binding.btnCallTelephone.visibility = View.GONE
                            binding.titleBar.setTitle("救援已完成")
                        }
                    }
                }
            }

            override fun onHttpFail(e: Exception?) {
                super.onHttpFail(e)
            }

            override fun onHttpEnd(call: Call?) {
                super.onHttpEnd(call)

            }
        })
    }

    /**
     * Started only from the end of the long-press animation. A true data field counts as success;
     * false, null or a missing body count as failure and keep the screen open.
     */
    private fun getCancelSos() {
        EasyHttp.post(activity as LifecycleOwner).api(
            SosApi.getCancelSos(
                helpId
            )
        ).request(object : HttpCallbackProxy<AppResponse<Boolean>>(onHttpListener) {
            override fun onHttpSuccess(result: AppResponse<Boolean>?) {
                super.onHttpSuccess(result)
                if (result?.data == true) {
                    // The event is posted before finish so other screens learn of the cancel while
                    // this one closes.
                    EventBus.getDefault().post(CancelRescueResult())
                    ToastUtils.showShort("取消救援成功")
                    finish()
                } else {
                    ToastUtils.showShort("取消救援失败")
                }
            }

            override fun onHttpFail(e: Exception?) {
                super.onHttpFail(e)
            }

            override fun onHttpEnd(call: Call?) {
                super.onHttpEnd(call)
                // Runs after success and after failure alike. The activity closes only on success.
            }
        })
    }

    /**
     * Holds the forever-observers so onDestroy can remove the exact instances it added.
     */
    private var newLocationObserver: Observer<AMapLocation>? = null
    private var gpsIntensityObserverPrivate: Observer<Int>? = null

    override fun onDestroy() {
        removeObserverNullable(locationViewModel.aMapLocation, newLocationObserver)
        newLocationObserver = null

        removeObserverNullable(locationViewModel.gpsIntensityLD, gpsIntensityObserverPrivate)
        gpsIntensityObserverPrivate = null
        super.onDestroy()
        // Stops further ticks; a request already in flight is not touched here.
        timer?.cancel()
        locationViewModel.unBindService(true)
    }

    /**
     * Splits decimal degrees into whole degrees, minutes and seconds by truncation: 30.256 gives
     * d=30, dL=15.36, f=15, seconds (0.36×60=21.6) → 21.
     */
    private fun d2Dms(dData: Double): String {
        val d = dData.toInt() //获得整数部分
        val dL = (dData - d) * 60
        val f = dL.toInt()
        val miao = ((dL - f) * 60).toInt()
        return d.toString() + "°" + f + "′" + miao + "″"
    }

    companion object {

        /**
         * Sets no "type", so type stays 0 and btLayout is shown.
         */
        fun forward(activity: Activity?, sign_id: Int?, contact: ArrayList<Contact>?, help_id: Int?) {
            Intent(activity, SosMapActivity::class.java).apply {
                putExtra("signupId", sign_id)
                putExtra("phone", contact)
                putExtra("help_id", help_id)
                activity?.startActivity(this)
            }
        }

        /**
         * Sets only "type"; signUpId and helpId then read as 0 and contact as null, so the poll is
         * sent with id 0.
         */
        fun forward(activity: Activity?, type: Int?) {
            Intent(activity, SosMapActivity::class.java).apply {
                putExtra("type", type)
                activity?.startActivity(this)
            }
        }
    }

    private fun setUpMap() {
        mapViewModel.loadMap(mMapView)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btnCallTelephone -> {
                daDianHua()
            }
            R.id.txtSwitchMap -> {
                when (mapViewModel.mapType) {
                    // The label names the type the next tap switches to: after changing to 2 it
                    // offers the plain map, after changing to 1 the satellite map.
                    1 -> {
                        mapViewModel.mapType = 2
                        binding.txtSwitchMap.text = "普通地图"
                        binding.txtSwitchMap.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_general_map, 0, 0, 0)

                    }
                    2 -> {
                        mapViewModel.mapType = 1
                        binding.txtSwitchMap.text = "卫星地图"
                        binding.txtSwitchMap.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_satellite_map, 0, 0, 0)
                    }
                }

                // Also runs when mapType is neither 1 nor 2, in which case mapType is left as it
                // was.
                mapViewModel.switchMapType()
            }
        }
    }

    /**
     * Rebuilds data in contact order, so the selected position indexes contact directly.
     */
    private fun showImageChooseDialog() {
        data.clear()
        contact?.forEach {
            data.add("${it.name} ${it.mobile}")
        }
        // Checked after the loop; forEach on a null contact is skipped by the safe call, so the
        // order still works.
        if (contact == null) {
            LogUtils.d("Data is null")
            return
        }

        MenuDialog.Builder(this).setGravity(Gravity.BOTTOM).setList(data)
            .setListener(object : MenuDialog.OnListener<String> {
                override fun onSelected(dialog: BaseDialog?, position: Int, data: String) {
                    contact?.let {
                        PhoneUtils.dial(it[position].mobile)
                    }
                }

                override fun onCancel(dialog: BaseDialog?) {}
            }).show()
    }

    /**
     * Kept as a field and cleared on each use, so repeated dialogs never show stale or duplicated
     * entries.
     */
    private val data = ArrayList<String>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returned result restarts polling, including after status 100 or 200 had stopped it.
        timeLoop()
    }

    private fun timeLoop() {
        // Cancelling first keeps only one poll loop alive even when timeLoop is called again.
        timer?.cancel()
        timer = Timer()
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                getDataList()
            }
        }
        // Ticks run on the Timer's own thread every 2000 ms until cancel.
        timer?.schedule(task, 0, 2000)
    }
}
