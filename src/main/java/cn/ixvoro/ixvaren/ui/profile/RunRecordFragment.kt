/*
 * Shows one user's run totals, or a message in their place. The totals cover distance, count,
 * time, calories, average distance per run, pace and consecutive days. The viewed user id comes
 * from the arguments set by instance() and is compared with the logged-in id to decide whether the
 * privacy lock applies. onViewCreated creates the view model, requests the totals and observes
 * runData. Each emission picks one of four states: locked, data, empty or blocked. refreshData
 * repeats the request on the same view model so the observer redraws.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentRunRecordBinding
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.profile.viewmodel.PersonalPageViewModel
import cn.ixvoro.ixvaren.utils.DateUtils

import com.lormetix.lutils.res.getDimensionPixelSize
import com.lormetix.lutils.res.resource

import java.math.BigDecimal

import priv.songxusheng.easystorer.EasyStorer

/**
 * 跑步记录
 */
class RunRecordFragment : BaseBindingViewFragment<FragmentRunRecordBinding>(R.layout.fragment_run_record) {

    private var personalPageViewModel : PersonalPageViewModel? = null
    /**
     * 用户id
     */
    private var mUserId = 0L

    /**
     * 我的用户id
     */
    private var myUserId = 0L

    /**
     * The custom font is loaded from assets when the fragment is constructed and applied to the
     * seven statistic text views in onViewCreated.
     */
    private val runDataTypeface = Typeface.createFromAsset(resource.assets, "fonts/runData.ttf")

    override fun initBinding(layoutInflater: LayoutInflater): FragmentRunRecordBinding {
        return FragmentRunRecordBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * Stores the viewed user's id under "user_id", the key read back in onViewCreated.
         */
        fun instance(userId: Long): RunRecordFragment {
            val bundle = Bundle()
            bundle.putLong("user_id", userId)
            val fragment = RunRecordFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The logged-in id defaults to 0 when nothing is stored.
        myUserId = EasyStorer.get("userId", 0L)
        arguments?.let {
            mUserId = it.getLong("user_id", 0)
        }
        // A new view model is made on each onViewCreated. Until then the field is null, so
        // refreshData does nothing.
        personalPageViewModel = PersonalPageViewModel(CustomApp.sInstance,requireActivity())
        binding.apply {
            tvRun.typeface = runDataTypeface
            tvSpeed.typeface = runDataTypeface
            tvTime.typeface = runDataTypeface
            tvConsumption.typeface = runDataTypeface
            tvAverageNumber.typeface = runDataTypeface
            tvPace.typeface = runDataTypeface
            tvContinuous.typeface = runDataTypeface
        }

        personalPageViewModel?.getRunRecordTotal(this.mUserId)


        personalPageViewModel?.runData?.observe(viewLifecycleOwner){data ->
            binding.apply {
                // Status 1 is the only case in which data is shown. A null data object falls
                // through to the else branch.
                if (data?.user_black_status == 1) {
                    // The top padding set by the blocked branch is cleared here because the
                    // observer can fire again with a different status.
                    tvTip.setPadding(0,0,0,0)
                    // The lock applies only when the privacy switch is 0 and the viewed user is
                    // not the logged-in user. Your own data always passes this check.
                    if (data.user_privacy_switch == 0 && mUserId != myUserId){
                        rlNoData.visibility = View.VISIBLE
                        llData.visibility = View.GONE
                        tvTip.text = "啊哦，主人已上锁，看不了啦~"
                        ivNoData.setImageResource(R.mipmap.bg_lock_data_image)
                    }else if (data.distance != null && data.distance != 0.0){
                        rlNoData.visibility = View.GONE
                        llData.visibility = View.VISIBLE
                        tvConsumption.text = data.calories //千卡
                        tvTime.text = "${data.time}" //时间
                        tvRun.text = "${data.distance}" //跑步km
                        tvSpeed.text = "${data.count}" //次数
                        // The average is computed only when distance is a real, non-zero number
                        // and count is non-zero, so dividing by zero is avoided. In every other
                        // case "0.0" is shown.
                        if (data.distance != null && !data.distance!!.isNaN() && !data.count.toDouble().isNaN() && data.count != 0 && data.distance != 0.0) {
                            // For example, a distance of 10.0 over 3 runs gives
                            // "3.3333333333333335". Rounding down to two places then turns it into
                            // "3.33". It is never rounded up.
                            var str = "${data.distance!! / data.count}"
                            var bigDemo = BigDecimal(str)
                            var str2 = String.format("%s", bigDemo.setScale(2, BigDecimal.ROUND_DOWN).toString())
                            tvAverageNumber.text = str2 //平均公里
                        }else{
                            tvAverageNumber.text = "0.0"
                        }
                        // A null pace leaves the text view empty.
                        tvPace.text = data.pace?.let { DateUtils.getPace(it) }  //平均配速
                        tvContinuous.text = "${data.continuity}" //连续天数
                    }else{
                        rlNoData.visibility = View.VISIBLE
                        llData.visibility = View.GONE
                        tvTip.text = "啊哦，主人什么数据也没有哎~"
                        ivNoData.setImageResource(R.mipmap.no_data_image)
                    }
                } else {
                    // Statuses 2 and 3 give the message that you have blocked the other user. Any
                    // other status, or null data, gives the message that the other user's settings
                    // prevent viewing.
                    tvTip.text = if (data?.user_black_status == 2 || data?.user_black_status == 3) "你已经拉黑对方，无法查看TA的内容" else "由于对方设置，你无法查看TA的内容"
                    rlNoData.visibility = View.VISIBLE
                    llData.visibility = View.GONE
                    tvTip.setPadding(0,this@RunRecordFragment.getDimensionPixelSize(R.dimen.dp_17),0,0)
                    ivNoData.setImageResource(R.mipmap.bg_block_no_data)
                }
            }
        }
    }

    /**
     * Re-requests the totals for the same user. The existing runData observer then updates the
     * views.
     */
    fun refreshData(){
        personalPageViewModel?.getRunRecordTotal(mUserId)
    }
}
