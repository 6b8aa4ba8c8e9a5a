/*
 * Shows a match screen that counts down countTime seconds and, when that ends, counts elapsed time
 * upward. newInstance packs the arguments into a Bundle, and onCreate unpacks them and starts the
 * CountDownTimer before any view exists. onCreateView later binds the views that the timers write
 * to. When the countdown finishes, it seeds abs and starts a java.util.Timer whose task updates
 * the text each second through showTime. The buttons open either a ranking web page fetched over
 * HTTP or a check-in screen chosen by cp_type, and onDestroy cancels both timers.
 */
package cn.ixvoro.ixvaren.ui.match

import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.team.SelectFragment
import cn.ixvoro.ixvaren.rpc.dto.MatchInfoBean
import cn.ixvoro.ixvaren.rpc.dto.OfflineEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.punchout.PunchOutActivity
import cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity
import com.blankj.utilcode.util.ThreadUtils
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.listener.OnHttpListener
import com.lormetix.lutils.res.getResource
import okhttp3.Call
import timber.log.Timber
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

class ContentFragment : Fragment() {

    private var timer: Timer? = null

    // 是否跳转页面
    private var whetherJump: Boolean = false

    /**
     * Elapsed seconds shown after the countdown. onFinish seeds it with the magnitude of
     * countTime, and task increments it once per second.
     */
    private var abs: Long = 0
    private var content: String? = null

    private var tvContent: TextView? = null
    private var tvCountDown: TextView? = null
    private var ivRight: ImageView? = null
    private var btnStart: ImageView? = null
    private var btnCPPunchOut: ImageView? = null
    private var countDownText: TextView? = null
    private var ids: Int = 0;

    private var offlineEntity: OfflineEntity? = null


    private var countDownTimer: CountDownTimer? = null

    private var countTime: Long = 0

    /**
     * Tick interval in ms. It is read only when countdown() builds the timer in onCreate, so
     * changing it later does not affect the running countdown.
     */
    var intervalTime = 1000L
    private var signupId: Int = 0

    companion object Instance {
        /**
         * The keys written here must match the ones onCreate reads back, and offlineEntity may be
         * null.
         */
        fun newInstance(
            content: String,
            ids: Int,
            countTime: Long,
            offlineEntity: OfflineEntity?,
            signupId: Int
        ): ContentFragment {
            val fragment = ContentFragment()
            val args = Bundle()
            args.putString("content", content)
            args.putInt("ids", ids)
            args.putLong("countTime", countTime)
            args.putSerializable("offlineEntity", offlineEntity)
            args.putInt("signupId", signupId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            content = it.getString("content").toString()
            ids = it.getInt("ids")
            countTime = it.getLong("countTime")
            offlineEntity = it.getSerializable("offlineEntity") as? OfflineEntity
            signupId = it.getInt("signupId")
        }
        // This runs in onCreate, before onCreateView, so any tick that arrives before the views
        // are bound is skipped by the null-safe text updates.
        countdown()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_content, container, false)
        btnStart = view.findViewById(R.id.btnStart)
        btnCPPunchOut = view.findViewById(R.id.btnCPPunchOut)
        countDownText = view.findViewById(R.id.countDownText)
        tvCountDown = view.findViewById(R.id.tv_daojishi)
        ivRight = view.findViewById(R.id.iv_right)

        onClicks()
        return view
    }

    fun setContent(content: String) {
        this.content = content
        tvContent?.text = content
    }

    fun getWhetherJump(): Boolean {
        return whetherJump
    }

    fun setWhetherJump(whetherJump: Boolean) {
        this.whetherJump = whetherJump
    }

    private fun onClicks() {
        countDownText?.typeface = Typeface.createFromAsset(getResource().assets, "fonts/impact-2.ttf")
        btnStart?.setOnClickListener {
            loadMatchInfo1(ids)
        }
        // A null offlineEntity gives a null cp_type, which is not in the list, so the punch-out
        // button is hidden in that case too.
        if (offlineEntity?.cp_type !in listOf(1, 2)) {
            btnCPPunchOut?.visibility = View.GONE
        }
        btnCPPunchOut?.setOnClickListener {
            // Type 1 opens the QR-code screen for the game and signup. Type 2 opens the punch-out
            // screen only when the entity has at least one CP position.
            when (offlineEntity?.cp_type) {
                1 -> {
                    val entity = offlineEntity
                    if (entity != null) {
                        QRcodeActivity.forward(activity as AppCompatActivity, entity.game_id, signupId)
                    } else {
                        shortToast("赛事信息不存在")
                    }
                }
                2 -> {
                    val cpPos = offlineEntity?.cp_pos
                    if (!cpPos.isNullOrEmpty()) {
                        PunchOutActivity.open(requireContext(), offlineEntity)
                    } else {
                        shortToast("没有可打卡的CP点")
                    }
                }
                else -> {
                    shortToast("打卡类型无效")
                }
            }
        }
        ivRight?.setOnClickListener {
            SelectFragment.postion(1)
        }
    }

    private fun countdown() {
        // With a countTime of zero or less, CountDownTimer calls onFinish right away, so the
        // screen goes straight to the elapsed-time display.
        countDownTimer = object : CountDownTimer(countTime * 1000, intervalTime) {
            override fun onTick(millisUntilFinished: Long) {
                var milliseconds = millisUntilFinished
                // Splits the remaining time into days, hours, minutes and seconds. For example,
                // 93,784,000 ms gives 1 day, 2 h, 3 min and 4 s.
                val day = milliseconds / (24 * 60 * 60 * 1000)
                milliseconds -= day * (24 * 60 * 60 * 1000)
                val hour = milliseconds / (60 * 60 * 1000)
                milliseconds -= hour * (60 * 60 * 1000)
                val minute = milliseconds / (60 * 1000)
                milliseconds -= minute * (60 * 1000)
                val second = milliseconds / 1000
                // Days are folded into the hour field instead of being shown separately. The
                // example above renders as 26:03:04, while 5 h with no days renders as 05.
                var time = if (hour < 10 && day <= 0) {
                    "0$hour"
                } else {
                    "${hour + day * 24}"
                }
                Timber.tag("倒计时").e("${day}")
                time = if (minute < 10) {
                    "$time:0$minute"
                } else {
                    "$time:$minute"
                }
                Timber.tag("倒计时").e("${minute}")
                time = if (second < 10) {
                    "$time:0$second"
                } else {
                    "$time:$second"
                }
                countDownText?.text = time
            }

            override fun onFinish() {
                setWhetherJump(true)
                // Counting up starts from the countdown's magnitude. With countTime = -120 the
                // finish is immediate, abs becomes 120, and the first task tick shows 00:02:01.
                abs = abs(countTime)
                startTimerTask()
                tvCountDown?.text = "已用时"
            }
        }
        countDownTimer!!.start()
    }



    /**
     * Formats a second count as HH:MM:SS after dropping whole days. Here minute holds the seconds
     * left within the hour and is divided by 60 only when printed. For example, 3725 gives
     * 01:02:05 and 90061 gives 01:01:01.
     */
    fun showTime(time: Long): String {
        val time2 = time - time / 86400 * 86400
        val hour = time2 / 3600
        val minute = time2 - hour * 3600
        val second = minute - minute / 60 * 60
        var time3 = if (hour < 10) {
            "0$hour"
        } else {
            "" + hour
        }
        time3 = if (minute / 60 < 10) {
            "$time3:0" + minute / 60
        } else {
            "$time3:" + minute / 60
        }
        time3 = if (second < 10) {
            "$time3:0$second"
        } else {
            "$time3:$second"
        }
        return time3
    }

    /**
     * Schedules the single task field to start now and repeat every 1000 ms. A TimerTask can be
     * scheduled only once, so a second call on the same fragment would throw.
     */
    fun startTimerTask() {
        timer = Timer()
        timer!!.scheduleAtFixedRate(task, Date(), 1000)
        println("其他任务")
    }


    /**
     * Runs on the Timer's background thread, so the increment and the text update are both posted
     * to the UI thread.
     */
    private var task: TimerTask = object : TimerTask() {
        override fun run() {
            ThreadUtils.runOnUiThread {
                abs++
                countDownText?.text =showTime(abs)
            }
        }
    }

    /**
     * Called by the start button with ids. On success it opens the ranking page with result_list,
     * which the !! requires to be non-null; if the result or its data is null, nothing opens.
     */
    private fun loadMatchInfo1(signupId:Int) {
        EasyHttp.post(activity)
            .api(MatchApi.getSignupMatchInfo(signupId))
            .request(object : HttpCallbackProxy<AppResponse<MatchInfoBean>>(getOnHttpListener()) {
                override fun onHttpSuccess(result: AppResponse<MatchInfoBean>?) {
                    super.onHttpSuccess(result)
                    result?.data?.let {
                        TitleWebViewActivity.forward(
                            activity as AppCompatActivity,
                            it.result_list!!,
                            "比赛榜单",
                            false
                        )
                    }
                }
                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                }
            })
    }



    /**
     * Delegate passed to HttpCallbackProxy in loadMatchInfo1, which forwards the request's
     * lifecycle callbacks to it.
     */
    fun getOnHttpListener(): OnHttpListener<AppResponse<*>?> {
        return object : OnHttpListener<AppResponse<*>?> {
            override fun onHttpStart(call: Call) {}
            override fun onHttpSuccess(result: AppResponse<*>?) {
                result?.let {
                    if ("成功" == it.responseMessage) {
                    }
                }
            }

            override fun onHttpFail(e: Exception?) {}
            override fun onHttpEnd(call: Call) {}
        }
    }

    /**
     * Stops the countdown, and the elapsed-time Timer if it was started, so neither keeps writing
     * to the views after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        timer?.cancel()
    }
}
