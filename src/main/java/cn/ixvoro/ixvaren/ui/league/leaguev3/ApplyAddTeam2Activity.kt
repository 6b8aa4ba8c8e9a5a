/*
 * Shows one request to join a league team and lets the viewer accept or reject it. initView reads
 * the detail id from the launching Intent, starts loadData and wires the clicks. loadData fetches
 * the application and fills the header, applicant and team panels. It keeps the record id,
 * applicant id and team page URL in fields, then chains loadCarrerStat for the applicant's totals.
 * Agree and refuse both go through dealApply, which posts the decision for the stored record id
 * and on success calls loadData again, so the buttons and status text follow the new state.
 */
package cn.ixvoro.ixvaren.ui.league.leaguev3

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.LifecycleOwner

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityApplyAddTeam2Binding
import cn.ixvoro.ixvaren.rpc.dto.ApplyAddTeamDetailBean
import cn.ixvoro.ixvaren.rpc.dto.Member
import cn.ixvoro.ixvaren.rpc.request.LeagueApi
import cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity
import cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.util.ImageUtil
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy

class ApplyAddTeam2Activity : MyActivity<ActivityApplyAddTeam2Binding>() {

    /**
     * Extra passed by forward, read once in initView and sent unchanged to getAddTeamDetail, so a
     * launch without it requests with null.
     */
    private var mTeamDetailId: String? = null
    /**
     * Team detail page opened by tvSeeTeam; only assigned when the team has members, so until then
     * the button does nothing.
     */
    private var mUrl: String? = null
    /**
     * Id of the application record from the server; it starts at 0, so a tap on agree or refuse
     * before loadData has succeeded sends 0 to dealApply.
     */
    private var mId: Int? = 0
    /**
     * Applicant's user id, null until the first successful load; the three user rows open a
     * profile only once it is set.
     */
    private var mUserId: Long? = null

    companion object {
        /**
         * Starts the screen with the detail id as the teamDetailId extra; omitting it leaves the
         * extra null.
         */
        fun forward(activity: Activity, teamDetailId: String? = null) {
            val intent = Intent(activity, ApplyAddTeam2Activity::class.java)
            intent.putExtra("teamDetailId", teamDetailId)
            activity.startActivity(intent)
        }
    }

    override fun initBind() {
        setBinding(ActivityApplyAddTeam2Binding.inflate(inflater))
    }

    override fun initView() {
        intent?.let {
            mTeamDetailId = it.getStringExtra("teamDetailId")
        }
        loadData()

        // All three user rows open the same profile, the applicant's.
        binding.clUser1.setOnClickListener {
            mUserId?.let {
                PersonalPageActivity.forward(this, it)
            }
        }

        binding.clUser2.setOnClickListener {
            mUserId?.let {
                PersonalPageActivity.forward(this, it)
            }
        }

        binding.clUser3.setOnClickListener {
            mUserId?.let {
                PersonalPageActivity.forward(this, it)
            }
        }

        binding.tvSeeTeam.setOnClickListener {
            mUrl?.let {
                TitleWebViewActivity.forward(myContext, it, "" ,false)
            }
        }

        binding.tvAgree.setOnClickListener {
            // 1 accepts and -1 refuses; both reach the server as the status argument of dealApply.
            dealApply(1)
        }

        binding.tvRefuse.setOnClickListener {
            dealApply(-1)
        }
    }

    private fun loadData() {
        EasyHttp.get(activity as LifecycleOwner)
            .api(LeagueApi.getAddTeamDetail(mTeamDetailId))
            .request(object : HttpCallbackProxy<AppResponse<ApplyAddTeamDetailBean>>(null) {
                override fun onHttpSuccess(result: AppResponse<ApplyAddTeamDetailBean>?) {
                    super.onHttpSuccess(result)
                    // A response with no data leaves every view and field as it was.
                    result?.data?.let { bean ->
                        mId = bean.id
                        mUserId = bean.user_id
                        binding.tvTitle.text = bean.title
                        binding.tvTeam.text = bean.league_team_name
                        binding.tvArea.text = bean.province
                        // Filled with user_talk first; loadCarrerStat later overwrites this view
                        // with the total distance if its own request succeeds.
                        binding.tvCountDistance.text = bean.user_talk
                        ImageUtil.loadSmallAvatar(binding.ivPortrait, bean.head_img)
                        binding.tvName.text = bean.nickname
                        // Sex 2 and 1 pick the female and male icons; any other value passes
                        // resource id 0 instead of an icon.
                        binding.ivSex.setImageResource(
                            when (bean.sex) {
                                2 -> R.mipmap.ic_female_sex
                                1 -> R.mipmap.ic_male_sex
                                else -> 0
                            }
                        )
                        // Status 0 means the application is still open, so only then are the
                        // decision buttons shown; any other status hides them.
                        binding.tvAgree.visibility = if (bean.status == 0) View.VISIBLE else View.GONE
                        binding.tvRefuse.visibility = if (bean.status == 0) View.VISIBLE else View.GONE
                        // A team with a null or empty member list hides the whole team panel, and
                        // mUrl is then left unchanged.
                        if (bean.league_team?.member.isNullOrEmpty()) {
                            binding.clMyTeam.visibility = View.GONE
                        } else {
                            binding.clMyTeam.visibility = View.VISIBLE
                            binding.tvTeam2.text = bean.league_team_name
                            binding.tvTeam2Current.text = bean.league_team.number.toString()
                            // For number 3 and all_num 10 the panel reads "3" next to "/10 人".
                            binding.tvTeam2Total.text = "/" + bean.league_team.all_num + " 人"

                            // Fills the five avatar slots in order; slots past the end of the list
                            // are hidden.
                            updateMember(binding.ivMember1, 0, bean.league_team.member)
                            updateMember(binding.ivMember2, 1, bean.league_team.member)
                            updateMember(binding.ivMember3, 2, bean.league_team.member)
                            updateMember(binding.ivMember4, 3, bean.league_team.member)
                            updateMember(binding.ivMember5, 4, bean.league_team.member)
                            mUrl = bean.league_team.detail_url
                        }
                        binding.llBottom.visibility = if (bean.status != 0) View.GONE else View.VISIBLE
                        // Only shown to a manager once the application has been handled
                        binding.llBottom2.visibility = if (bean.status == 0 || bean.is_manager != 1) View.GONE else View.VISIBLE
                        binding.tvAgree2.text = bean.status_text

                        // Runs only after the detail has been applied, using the applicant id from
                        // this response.
                        loadCarrerStat(bean.user_id)
                    }
                }
            })
    }

    /**
     * Fetches the applicant's career totals and writes the distance and race count. The response
     * is parsed into the same bean type as the detail, but only total_distance and total_races are
     * read. A failure goes only to the base handler, so both views keep their earlier text.
     */
    private fun loadCarrerStat(userId: Long?) {
        EasyHttp.get(activity as LifecycleOwner)
            .api(LeagueApi.getUserCareerStat(userId))
            .request(object : HttpCallbackProxy<AppResponse<ApplyAddTeamDetailBean>>(null) {
                override fun onHttpSuccess(result: AppResponse<ApplyAddTeamDetailBean>?) {
                    super.onHttpSuccess(result)
                    result?.data?.let { bean ->
                        binding.tvCountDistance.text = bean.total_distance
                        binding.tvCountGame.text = bean.total_races
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }
            })
    }

    /**
     * Shows the avatar at index, or hides the slot when the list is null or too short. The fifth
     * slot (index 4) becomes a "more" icon when the list has over five entries. With 7 members
     * slot 4 shows the icon, with exactly 5 it shows member[4], and with 3 members slots 3 and 4
     * are hidden.
     */
    private fun updateMember(iv: ImageView, index: Int, member: List<Member>?) {
        if (member == null || member.isEmpty() || member.size <= index) {
            iv.visibility = View.GONE
            return
        }
        iv.visibility = View.VISIBLE
        if (index == 4 && member.size > 5) {
            Glide.with(this).load(R.mipmap.icon_team_more).into(iv)
        } else {
            Glide.with(this).load(member[index].head_img).into(iv)
        }
    }

    /**
     * Posts the decision for the stored mId. On success it reloads the detail so the buttons and
     * bottom bars follow the new status; on failure it shows the exception message as a short
     * toast.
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
