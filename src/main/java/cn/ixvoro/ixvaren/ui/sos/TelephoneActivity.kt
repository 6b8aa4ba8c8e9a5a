/*
 * Keeps an emergency contact screen open while a call for help is active. initData reads the
 * sign-up id, contacts and volunteers from the intent, fills the volunteer list and starts a
 * two-second poll of the help-phone API. Two LiveData observers keep the GPS strength and the last
 * uploaded position, time and altitude on screen. The back key and the title bar's left button
 * only show a notice, and the code here finishes the screen only when a poll reports status 300,
 * which returns result code 100 to the caller. The call button and the adapter rows both ask for
 * CALL_PHONE before dialling.
 */
package cn.ixvoro.ixvaren.ui.sos

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.Gravity
import android.view.KeyEvent
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.databinding.ActivityTelephoneBinding
import cn.ixvoro.ixvaren.db.bean.getBeiSai
import cn.ixvoro.ixvaren.rpc.dto.Contact
import cn.ixvoro.ixvaren.rpc.dto.HelpPhoneEntity
import cn.ixvoro.ixvaren.rpc.dto.Volunteers
import cn.ixvoro.ixvaren.rpc.request.SosApi
import cn.ixvoro.ixvaren.ui.match.BaseLocationActivity
import cn.ixvoro.ixvaren.utils.LogUtils
import com.blankj.utilcode.util.PhoneUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MenuDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.logger.Logger
import com.dortaza.net.AppResponse
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.permissions.XXPermissions
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Timer
import java.util.TimerTask
import okhttp3.Call

class TelephoneActivity : BaseLocationActivity<ActivityTelephoneBinding>() {

    /**
     * Sign-up id sent with each poll; stays 0 when the intent lacks the extra.
     */
    private var signUpId = 0
    /**
     * Contacts offered in the call menu; when null or empty, the call button shows a toast
     * instead.
     */
    private var contact: ArrayList<Contact>? = null
    private var dataList: ArrayList<Volunteers>? = ArrayList()
    private lateinit var telephoneAdapter:TelephoneAdapter
    private lateinit var df: SimpleDateFormat
    /**
     * Polling timer; it is set to null after cancelling, so a later cancel through the safe call
     * does nothing.
     */
    private var timer: Timer? = null

    companion object{
        /**
         * Starts the screen with request code 100, which the poll answers with setResult(100).
         * Both lists travel as Serializable extras, so their elements must serialize when the
         * intent is sent.
         */
        fun forward(activity: Activity, sign_id: Int, contact: ArrayList<Contact>?, dataList: ArrayList<Volunteers>?) {
            Intent(activity, TelephoneActivity::class.java).also {
                it.putExtra("signupId", sign_id)
                it.putExtra("phone", contact)
                it.putExtra("dataList", dataList)
                activity.startActivityForResult(it, 100)
            }
        }

    }

    override fun initBind() {
        setBinding(ActivityTelephoneBinding.inflate(inflater))
    }

    override fun initData() {
        super.initData()
        df= SimpleDateFormat("HH:mm:ss")
        intent?.let {
            this.signUpId = it.getIntExtra("signupId", 0)
            this.contact = it.getSerializableExtra("phone") as ArrayList<Contact>?
            this.dataList = it.getSerializableExtra("dataList") as ArrayList<Volunteers>?
        }
        // telephoneAdapter is lateinit and is set in initView, which must have run before this
        // line or the access throws.
        telephoneAdapter.setList(dataList)
        // Polling starts right after the intent is read, so the first request goes out at once.
        timeLoop()


        var observe =Observer<Int> {
            binding.gpsView.setIntensity(it)
        }
        // observeForever is not tied to the lifecycle. The observer is kept in
        // gpsIntensityObserver, the reference needed to remove it later.
        locViewModel.gpsIntensityLD.observeForever(observe)
        gpsIntensityObserver = observe


        var observe2 =Observer<getBeiSai> {

            // Coordinates are truncated, not rounded, to three decimals before conversion:
            // 116.39876 becomes 116.398, which d2Dms turns into 116°23′52″.
            var la = d2Dms(BigDecimal(it.request.latitude.toString()).setScale(3, RoundingMode.DOWN).toDouble())
            var ln = d2Dms(BigDecimal(it.request.longitude.toString()).setScale(3, RoundingMode.DOWN).toDouble())

            binding.jingduweidu.text = "${la}N，${ln}E"
            Logger.e("定位",it.request.latitude.toString())
            Logger.e("定位",it.request.longitude.toString())
            Logger.e("定位",it.request.height)
            // The upload time is read as epoch milliseconds and shown as hours, minutes and
            // seconds only, with no date.
            binding.time.text = "最近一次上传:" + df.format(it.request.time.toLong())
            binding.height.text = "海拔 " + it.request.height + "m"
        }
        locationUploadViewModel.getLocation.observeForever(observe2)
        locationUploadObserver = observe2

        binding.zhengShuBt.setOnClickListener {
            daDianHua()
        }

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                // The left button never closes the screen; it only shows a notice dialog that has
                // no cancel button.
                showConfirmDialog("当前已指派救援，不可退出!")
            }

            override fun onRightClick(titleBar: TitleBar) {

            }
        })
    }

    /**
     * Splits decimal degrees into whole degrees, minutes and seconds, truncating each part with
     * toInt. For example, 30.5 gives 30°30′0″.
     */
    fun d2Dms(dData:Double): String {
        var dData=dData// 度
        val degree = dData.toInt()
        dData = (dData - degree) * 60
        // 分
        val minute = dData.toInt()
        // 秒
        val second = ((dData - minute) * 60).toInt()
        return "$degree°$minute′$second″"
    }
    override fun initView() {
        super.initView()
        binding.recyclerView.layoutManager = LinearLayoutManager(myContext)
        telephoneAdapter = TelephoneAdapter(this)
        binding.recyclerView.adapter = telephoneAdapter
    }

    private val data = arrayListOf<String>()

    private fun getDataList() {

        // Called on each timer tick. The request is bound to this activity as its LifecycleOwner.
        EasyHttp.get(activity as LifecycleOwner)
            .api(SosApi.getHelpPhoneApi(signUpId))
            .request(object : HttpCallbackProxy<AppResponse<HelpPhoneEntity>>(getOnHttpListener()) {
                override fun onHttpSuccess(result: AppResponse<HelpPhoneEntity>?) {
                    super.onHttpSuccess(result)
                    val bean = result?.data
                    // 状态为300时停止轮询并返回
                    if (bean?.call_help?.status == 300) {
                        timer?.cancel()
                        timer = null
                        setResult(100)
                        finish()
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
   fun daDianHua() {
        // The callback checks the permission state again instead of using its arguments, so a
        // denial lands in the else branch.
        XXPermissions.with(this).permission(Manifest.permission.CALL_PHONE).request { permissions, all ->
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                if (contact?.isNotEmpty() == true) {
                    showImageChooseDialog()
                } else {
                    "电话号码不存在".shortToast()
                }
            } else {
                "请先允许拨打电话".shortToast()
            }
        }

    }

    private fun showConfirmDialog(content: String) {
        val builder = MessageDialog.Builder(this)
        builder.setMessage(content)
            .setCancelVisible(false)
            .setListener(object : MessageDialog.OnListener {
                override fun onCancel(dialog: BaseDialog?) {
                    super.onCancel(dialog)
                }

                override fun onConfirm(dialog: BaseDialog?) {
                    builder.dismiss()
                }
            })
            .show()
    }

    private fun showImageChooseDialog() {
        data.clear()
        // Labels are built in contact order, so the menu position indexes straight back into
        // contact when a row is selected.
        contact?.forEach {
            data.add(it.name+" "+it.mobile)
        }
        if (contact == null) {
            LogUtils.d("Data is null")
            return
        }

        MenuDialog.Builder(this)
            .setGravity(Gravity.BOTTOM)
            .setList(data)
            .setListener(object : MenuDialog.OnListener<String> {
                override fun onSelected(dialog: BaseDialog?, position: Int, data: String) {
                    contact?.let {
                        PhoneUtils.dial(it[position].mobile)
                    }
                }

                override fun onCancel(dialog: BaseDialog?) {

                }
            })
            .show()
    }
    /**
     * Back is routed through the title bar's left button, so it shows the same notice. The event
     * is consumed, so the activity is not finished.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            binding.titleBar.leftView.performClick()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 计时器轮询
     */
    private fun timeLoop() {
        timer = Timer() // 创建一个时间器
        // Runs at a fixed rate, starting at once and then every 2000 ms. TimerTask runs on the
        // Timer's own thread, not the main thread.
        timer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                getDataList()
            }
        }, 0, 2000) // 在0毫秒后开始执行，之后每2秒执行一次
    }

    /**
     * Cancelling the timer before super.onDestroy stops later ticks from sending requests after
     * the activity is gone.
     */
    override fun onDestroy() {
        timer?.cancel()
        timer = null
        super.onDestroy()
    }
}
