/*
 * Shows an application to join a league team as a message-style detail and lets the viewer accept
 * or reject it. initView takes the detail id from the Intent, loads it and wires the portrait and
 * decision buttons. loadData fills the applicant's avatar, name, optional signature and sex icon,
 * and keeps the record and user ids. dealApply posts the decision and reloads on success, so the
 * buttons give way to the status text.
 */
package cn.ixvoro.ixvaren.ui.league.leaguev3

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.lifecycle.LifecycleOwner

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityMsgDetailNewBinding
import cn.ixvoro.ixvaren.rpc.dto.ApplyAddTeamDetailBean
import cn.ixvoro.ixvaren.rpc.request.LeagueApi
import cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity

import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.util.ImageUtil
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy

class ApplyAddTeamActivity : MyActivity<ActivityMsgDetailNewBinding>() {

    private var mTeamDetailId: String? = null
    /**
     * Record id from the loaded detail and sent by dealApply; it is 0 until the first successful
     * load.
     */
    private var mId: Int? = 0
    /**
     * Applicant id; it starts at 0 rather than null, so tapping the portrait before the load
     * finishes opens the profile for 0.
     */
    private var mUserId: Long? = 0

    companion object {
        /**
         * Starts the screen with the detail id as the teamDetailId extra; omitting it leaves the
         * extra null.
         */
        fun forward(activity: Activity, teamDetailId: String? = null) {
            val intent = Intent(activity, ApplyAddTeamActivity::class.java)
            intent.putExtra("teamDetailId", teamDetailId)
            activity.startActivity(intent)
        }
    }

    override fun initBind() {
        setBinding(ActivityMsgDetailNewBinding.inflate(inflater))
    }

    override fun initView() {
        intent?.let {
            mTeamDetailId = it.getStringExtra("teamDetailId")
        }
        loadData()

        binding.ivPortrait.setOnClickListener {
            mUserId?.let {
                PersonalPageActivity.forward(this, it)
            }
        }

        binding.tvAgree.setOnClickListener {
            dealApply(1)
        }

        binding.tvRefuse.setOnClickListener {
            dealApply(-1)
        }
    }

    private fun loadData() {
        EasyHttp.get(activity as LifecycleOwner)
            .api(LeagueApi.getAddTeamDetail(mTeamDetailId))
            .request(object : HttpCallbackProxy<AppResponse<ApplyAddTeamDetailBean>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<ApplyAddTeamDetailBean>?) {
                    super.onHttpSuccess(result)
                    // A response with no data leaves the views and stored ids unchanged.
                    result?.data?.let { bean ->
                        mId = bean.id
                        mUserId = bean.user_id
                        binding.tvTitle.text = bean.title
                        ImageUtil.loadSmallAvatar(binding.ivPortrait, bean.head_img)
                        binding.tvName.text = bean.nickname
                        // A null or empty user_talk hides the signature line instead of showing a
                        // blank one.
                        if (bean.user_talk.isNullOrEmpty()) {
                            binding.tvSign.visibility = View.GONE
                        } else {
                            binding.tvSign.visibility = View.VISIBLE
                            binding.tvSign.text = bean.user_talk
                        }
                        // Sex 2 and 1 pick the female and male icons; any other value passes
                        // resource id 0.
                        binding.ivSex.setImageResource(
                            when (bean.sex) {
                                2 -> R.mipmap.ic_female_sex
                                1 -> R.mipmap.ic_male_sex
                                else -> 0
                            }
                        )
                        // While status is 0 the decision buttons show and the description is
                        // hidden and blanked; any other status swaps them and shows status_text.
                        binding.tvAgree.visibility = if (bean.status == 0) View.VISIBLE else View.GONE
                        binding.tvRefuse.visibility = if (bean.status == 0) View.VISIBLE else View.GONE
                        binding.tvDes.visibility = if (bean.status == 0) View.GONE else View.VISIBLE
                        binding.tvDes.text = if (bean.status == 0) "" else bean.status_text
                    }
                }
            })
    }


    /**
     * Posts 1 or -1 for mId. Success triggers loadData, so the view switches to the handled state;
     * failure toasts the exception message.
     */
    private fun dealApply(status: Int) {
        EasyHttp.post(activity as LifecycleOwner)
            .api(LeagueApi.dealApply(mId, status))
            .request(object : HttpCallbackProxy<AppResponse<String>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<String>?) {
                    super.onHttpSuccess(result)
                    loadData()
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    ToastUtils.showShort(e?.message)
                }
            })
    }
}
