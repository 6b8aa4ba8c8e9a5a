/*
 * Shows a team's race result: summary figures in text views and a ranking list in a RecyclerView.
 * initData reads the game and sign-up ids from the Intent and builds the adapter. It then creates
 * a TeamAchievementModel with those ids, starts its request and observes its LiveData to fill the
 * header and the list. forward is the entry point and stores the ids under the same extra keys
 * that initData reads.
 */
package cn.ixvoro.ixvaren.ui.team

import android.content.Intent
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.adapter.team.TeamAchievementAdapter
import cn.ixvoro.ixvaren.databinding.ActivityTeamAchievementBinding
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import cn.ixvoro.ixvaren.utils.DateUtils
import com.dortaza.androidbasic.base.MyActivity
import java.math.RoundingMode

/**
 * @Desc: 团队赛事成绩
 */
class TeamAchievementActivity : MyActivity<ActivityTeamAchievementBinding>() {


    private var gameId: Int = 0
    private var signUpId: Int = 0

    //初始化ViewModel
    private lateinit var viewModel: TeamAchievementModel
    private lateinit var teamAchievementAdapter: TeamAchievementAdapter
    private val profileViewModel: ProfileViewModel by viewModels()
    private var userId: String? = null

    override fun initBind() {
        setBinding(ActivityTeamAchievementBinding.inflate(inflater))
    }

    override fun initData() {
        super.initData()

        // These keys must match the ones used in forward, and an absent extra leaves the id at 0.
        getIntent()?.also {
            gameId = it.getIntExtra("gameId", 0)
            signUpId = it.getIntExtra("signupId",0)
        }

        // Keeps the latest user id as text each time the profile LiveData emits.
        profileViewModel.userIdLiveData.observe(this) {userId ->
            userId.also {
                this.userId = it.toString()
            }

        }


        binding.rankingRecyclerView.layoutManager = LinearLayoutManager(getMyContext())
        // The adapter receives signUpId, so the id has to be read from the Intent before this
        // line.
        teamAchievementAdapter = TeamAchievementAdapter(signUpId)
        binding.rankingRecyclerView.adapter = teamAchievementAdapter

        //调用相关接口
        viewModel = TeamAchievementModel(gameId,signUpId,getOnHttpListener())
        viewModel.getAchievementListData(getActivity())
        //监听数据变化
        viewModel.teamAchievementData.observe(this) { item ->

            binding.apply {
                // The two names are joined with no separator.
                title.title = item.result.team_type_name + item.result.race_type_name
                totalText.text = DateUtils.secondToTime(item.result.time)
                // Pace is rounded half-up to two decimal places before formatting, so 5.125
                // becomes 5.13.
                averageText.text = DateUtils.getTransformationPace(
                    item.result.avg_pace.setScale(
                        2,
                        RoundingMode.HALF_UP
                    ).toString()
                )
                climbText.text = item.result.climb.setScale(2, RoundingMode.HALF_UP).toString()

                minimumText.text = DateUtils.secondToTime(item.result.mintime)
                fastestText.text = DateUtils.getTransformationPace(item.result.minpaces)
                highestText.text = item.result.minclimb

                // distance is already text, so the unit is simply appended.
                countNumberMileage.text = item.result.distance + "km"

            }

            teamAchievementAdapter.setList(item.data)

        }
    }

    override fun initView() {

    }

    companion object {
        fun forward(activity: FragmentActivity?, gameId: Int?, signUpId: Int) {
            activity ?: return
            Intent(
                activity,
                TeamAchievementActivity::class.java
            ).also {
                it.putExtra("gameId", gameId)
                it.putExtra("signupId", signUpId)
                activity.startActivity(it)
            }
        }
    }
}
