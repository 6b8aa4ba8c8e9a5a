/*
 * Fetches one application record by the teamDetailId passed in the intent and lets the viewer
 * accept or refuse it. initView reads that id, calls loadData and wires the portrait, agree and
 * refuse views. loadData's success callback stores the record's id and user id in mId and mUserId
 * and fills the views. dealApply posts a decision keyed by mId and then calls loadData again, so
 * the status-dependent buttons redraw from the server's new state. A tap before the first load
 * succeeds uses the initial values 0 and 0L.
 */
package cn.ixvoro.ixvaren.ui.main.home

import android.app.Activity
import android.content.Intent
import android.view.View
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityMsgDetailNewBinding
import cn.ixvoro.ixvaren.rpc.dto.ApplyDetailBean
import cn.ixvoro.ixvaren.rpc.dto.MsgBox
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.util.ImageUtil
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy

class MsgDetailNewActivity : MyActivity<ActivityMsgDetailNewBinding>() {
    companion object {
        /**
         * teamDetailId defaults to null and is stored as a String extra under "teamDetailId".
         */
        fun forward(
            activity: Activity,
            teamDetailId: String? = null,
        ) {
            val intent = Intent(activity, MsgDetailNewActivity::class.java)
            intent.putExtra("teamDetailId", teamDetailId)
            activity.startActivity(intent)
        }
    }

    override fun initBind() {
        setBinding(ActivityMsgDetailNewBinding.inflate(inflater))
    }

    private var mTeamDetailId: String? = null
    /**
     * Starts at 0 and is replaced by the record's id on each successful load; dealApply sends
     * whatever value it holds at that moment.
     */
    private var mId: Int? = 0
    /**
     * The portrait click opens the personal page only when this is non-null; before the first load
     * it is 0L, so the click forwards 0.
     */
    private var mUserId: Long? = 0L
    override fun initView() {

        // Must be read before loadData, because loadData builds its request from mTeamDetailId.
        intent?.apply {
            mTeamDetailId = getStringExtra("teamDetailId")
        }
        loadData()

        binding.ivPortrait.setOnClickListener {
            mUserId?.let {
                PersonalPageActivity.forward(this@MsgDetailNewActivity, it)
            }
        }
        // Agree sends status 1 and refuse sends -1, both through dealApply.
        binding.tvAgree.setOnClickListener {
            dealApply(1)
        }

        binding.tvRefuse.setOnClickListener {
            dealApply(-1)
        }
    }


    private fun loadData() {
        EasyHttp.get(activity)
            .api(MatchApi.getDetail((mTeamDetailId)))
            .request(object :
                HttpCallbackProxy<AppResponse<ApplyDetailBean>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<ApplyDetailBean>?) {
                    super.onHttpSuccess(result)
                    // Only runs when both the response and its data are non-null; otherwise the
                    // views and the stored ids keep their earlier values.
                    if (result != null && result.data != null) {
                        result.data?.apply {
                            mId = id
                            mUserId = user_id
                            binding.tvTitle.text = title
                            ImageUtil.loadSmallAvatar(binding.ivPortrait, head_img)
                            binding.tvName.text = nickname
                            // A null or empty user_talk hides the signature line with GONE, which
                            // also removes the space it takes up.
                            if (user_talk == null || user_talk?.isEmpty() == true) {
                                binding.tvSign.visibility = View.GONE
                            } else {
                                binding.tvSign.visibility = View.VISIBLE
                                binding.tvSign.text = user_talk
                            }
                            // Sex 2 gives the female icon and 1 the male icon. Any other value, or
                            // null, passes resource id 0, which leaves the image empty.
                            binding.ivSex.setImageResource(
                                if (sex != null && sex == 2)
                                    R.mipmap.ic_female_sex else if (sex != null && sex == 1) {
                                    R.mipmap.ic_male_sex
                                } else 0
                            )
                            // Status 0 means the application is still pending: agree and refuse
                            // are shown and tvDes is hidden and blanked. Any other status, for
                            // example 1 after agreeing, hides both buttons and shows status_text.
                            binding.tvAgree.visibility =
                                if (status == 0) View.VISIBLE else View.GONE
                            binding.tvRefuse.visibility =
                                if (status == 0) View.VISIBLE else View.GONE

                            binding.tvDes.visibility =
                                if (status == 0) View.GONE else View.VISIBLE
                            binding.tvDes.text = if (status == 0) "" else status_text
                        }
                    }
                }
            })
    }


    private fun dealApply(status: Int) {
        EasyHttp.post(activity)
            .api(MatchApi.dealApply((mId), status = status))
            .request(object :
                HttpCallbackProxy<AppResponse<MsgBox>>(onHttpListener) {
                // Reloads after success so the status-driven visibility above reflects the
                // decision. On failure only the proxy's default handling runs.
                override fun onHttpSuccess(result: AppResponse<MsgBox>?) {
                    super.onHttpSuccess(result)
                    loadData()
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }
            })
    }

}
