/*
 * Shows the binding detail for the device source named by the "source" extra, fetches that
 * source's data from the server, and lets the user connect, sync manually or unbind. initView
 * registers the result launcher, starts the three-dot animation and wires the clicks, then
 * initData reads the source and calls getData. getData rebuilds the screen from the response and
 * stores authorze_url and redirect_url, which the connect click later forwards to
 * BindDeviceUrlActivity. The screen reloads through getData after a RESULT_OK return from that
 * activity and after an unbind that answers "success". The dot animators are kept in a list so
 * onDestroy can cancel them.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityBindingEquipmentDetailBinding
import cn.ixvoro.ixvaren.db.bean.BindingEquipmentDetailEntity
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.request.MatchApi

import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.toast.ToastUtils
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy

import okhttp3.Call

class BindingEquipmentDetailActivity : MyActivity<ActivityBindingEquipmentDetailBinding>(){

    companion object {
        /**
         * Starts the screen without asking for a result; a null source is passed through as is,
         * and getData then requests with that null source.
         */
        fun forward(activity: Activity,source: String?) {
            val intent = Intent(activity, BindingEquipmentDetailActivity::class.java)
            intent.putExtra("source", source)
            activity.startActivity(intent)
        }
    }

    /**
     * Registered in initView because AndroidX requires registration before the activity reaches
     * STARTED; the callback reloads only on RESULT_OK, so a cancelled connect leaves the screen
     * unchanged.
     */
    private lateinit var startActivitylaunch: ActivityResultLauncher<Intent>

    private var source: String? = null
    /**
     * Both URLs stay null until the first successful getData, so a connect click before then
     * forwards null extras.
     */
    private var authorze_url: String? = null
    private var redirect_url: String? = null
    /**
     * Holds one AnimatorSet per dot, three after initView, so they can be cancelled together in
     * onDestroy.
     */
    private val breathingAnimators = mutableListOf<AnimatorSet>()

    override fun initBind() {
        binding = ActivityBindingEquipmentDetailBinding.inflate(inflater)
    }

    override fun initView() {
        startActivitylaunch = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == RESULT_OK) {
                getData()
            }
        }
        startSequentialBreathingAnimation()

        setOnClickListener(
            binding.lianJieBt,
            binding.shouDongTongBu,
            binding.jieChuLianJie
        )
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Only the three views registered in initView are dispatched here, matched by id.
     */
    override fun onNoDoubleClick(view: View) {
        super.onNoDoubleClick(view)
        when (view.id) {
            R.id.lianJieBt -> {
                val intent = Intent(this, BindDeviceUrlActivity::class.java)
                intent.putExtra("source", source)
                intent.putExtra("authorze_url", authorze_url)
                intent.putExtra("redirect_url", redirect_url)
                startActivitylaunch.launch(intent)
            }

            R.id.jieChuLianJie     -> {
                getJieBan()
            }

            R.id.shouDongTongBu    -> {
                getTongBu()
            }
        }
    }

    override fun initData() {
        super.initData()
        val intent = intent
        // When there is no intent, source stays null and no load is made.
        if (intent != null) {
            source = intent.getStringExtra("source")
            getData()
        }
    }

    private fun getData() {
        // Clearing first keeps repeated loads, after connecting or unbinding, from appending the
        // content lines twice; the layout stays empty if the request fails.
        binding.contentLayout.removeAllViews()
        EasyHttp.get(activity)
            .api(MatchApi.getEquipData(source))
            .request(object : HttpCallbackProxy<AppResponse<BindingEquipmentDetailEntity>>(
                onHttpListener
            ) {
                override fun onHttpSuccess(result: AppResponse<BindingEquipmentDetailEntity>?) {
                    super.onHttpSuccess(result)
                    // A null result or null data leaves the images, texts and button visibility as
                    // they were, with only the cleared content list changed.
                    result?.data?.let {
                        it.logo?.let { it1 ->
                            CoilEngine.create()!!.loadImage(
                                myContext,
                                it1, binding.Image1
                            )
                        }
                        it.self_logo?.let { it1 ->
                            CoilEngine.create()!!.loadImage(
                                myContext,
                                it1, binding.Image2
                            )
                        }

                        // Kotlin string concatenation writes a null title as the literal text
                        // "null".
                        binding.text1.text = "与" + it.title + "连接"
                        binding.text2.text = "授权成功后将自动同步您通过" + it.title + "设备上传的运动数据"

                        //内容
                        it.content?.forEach { it1 ->
                            val textView = TextView(myContext)
                            // Each content entry becomes its own wrap-content gray 12sp TextView,
                            // appended in list order.
                            val params = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            textView.layoutParams = params
                            textView.text = it1
                            textView.textSize = 12f
                            textView.setTextColor(Color.parseColor("#7F7F7F"))
                            binding.contentLayout.addView(textView)
                        }

                        // These two are assigned on every load, whether or not content has
                        // entries.
                        authorze_url = it.authorze_url
                        redirect_url = it.redirect_url

                        // has 0 shows the connect button and hides the unbind layout, 1 does the
                        // reverse; any other value leaves visibility as previously set, which on
                        // the first load is the layout default.
                        when(it.has){
                            0->{
                                binding.jieBangLayout.visibility = View.GONE
                                binding.lianJieBt.visibility = View.VISIBLE
                            }
                            1->{
                                // Comparing with true makes a null synchronization hide the
                                // manual-sync button, the same as false.
                                if(it.synchronization == true){
                                    binding.shouDongTongBu.visibility = View.VISIBLE
                                }else{
                                    binding.shouDongTongBu.visibility = View.GONE
                                }

                                binding.jieBangLayout.visibility = View.VISIBLE
                                binding.lianJieBt.visibility = View.GONE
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

    //手动同步
    private fun getTongBu() {
        // The success toast is shown on any success callback, whatever the data holds, and the
        // screen is not reloaded.
        EasyHttp.post(activity)
            .api(MatchApi.getHealth(source))
            .request(object : HttpCallbackProxy<AppResponse<String>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<String>?) {
                    super.onHttpSuccess(result)
                    ToastUtils.showLong("同步成功")
                }
            })
    }

    //解绑
    private fun getJieBan() {

        EasyHttp.post(activity)
            .api(MatchApi.getDelOauth(source))
            .request(object : HttpCallbackProxy<AppResponse<String>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<String>?) {
                    super.onHttpSuccess(result)
                    // Only data exactly equal to "success" triggers a reload; null or any other
                    // value leaves the screen unchanged.
                    result?.data?.let {
                        if (it == "success") {
                            getData()
                        }
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }
            })
    }

    private fun startSequentialBreathingAnimation() {
        // Staggers the dots by start delay: dot1 at 0 ms, dot2 at 500 ms, dot3 at 1000 ms.
        val delay = 500L // 小圆点之间的延迟时间（毫秒）

        startBreathingAnimation(binding.dot1, 0)
        startBreathingAnimation(binding.dot2, delay)
        startBreathingAnimation(binding.dot3, delay * 2)
    }

    /**
     * Builds two animators on the same view, one taking scale 1.0 to 0.8 and alpha 1.0 to 0.2, the
     * other the mirror range, each 1000 ms per leg and repeating forever in REVERSE mode, then
     * plays them together.
     */
    private fun startBreathingAnimation(dotView: View, delay: Long) {
        val scaleXDown = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.8f)
        val scaleYDown = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.8f)
        val alphaDown = PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f, 0.2f)

        val animDown = ObjectAnimator.ofPropertyValuesHolder(dotView, scaleXDown, scaleYDown, alphaDown).apply {
            repeatCount = android.animation.ValueAnimator.INFINITE
            repeatMode = android.animation.ValueAnimator.REVERSE
            duration = 1000 // 缩小动画持续时间
        }

        val scaleXUp = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.8f, 1.0f)
        val scaleYUp = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.8f, 1.0f)
        val alphaUp = PropertyValuesHolder.ofFloat(View.ALPHA, 0.2f, 1.0f)

        val animUp = ObjectAnimator.ofPropertyValuesHolder(dotView, scaleXUp, scaleYUp, alphaUp).apply {
            repeatCount = android.animation.ValueAnimator.INFINITE
            repeatMode = android.animation.ValueAnimator.REVERSE
            duration = 1000 // 放大动画持续时间
        }

        // startDelay applies only before the first run, not between repeats, so the offsets of 0,
        // 500 and 1000 ms are kept only as a starting stagger.
        animDown.startDelay = delay
        animUp.startDelay = delay

        val animatorSet = AnimatorSet().apply {
            playTogether(animDown, animUp)
        }

        animatorSet.start()
        // The set is stored because INFINITE animators never finish on their own and would keep
        // running against the view after the screen is gone.
        breathingAnimators.add(animatorSet)
    }


    override fun onDestroy() {
        // Cancels every stored set before super.onDestroy, then clears the list so the references
        // are dropped.
        breathingAnimators.forEach { it.cancel() }
        breathingAnimators.clear()
        super.onDestroy()
    }
}
