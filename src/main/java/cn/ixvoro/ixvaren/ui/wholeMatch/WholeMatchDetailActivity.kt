/*
 * Shows one match's details in a pager that holds a single OfflineGameFragment. forward passes the
 * match id as an extra, initData reads it back and keeps the latest user id from ProfileViewModel,
 * and the pager adapter copies both values into the fragment's arguments.
 */
package cn.ixvoro.ixvaren.ui.wholeMatch

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import cn.ixvoro.ixvaren.databinding.ActivityWholeMatchDetailBinding
import cn.ixvoro.ixvaren.ui.login.OfflineGameFragment
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel

import com.dortaza.androidbasic.base.MyActivity

class WholeMatchDetailActivity : MyActivity<ActivityWholeMatchDetailBinding>() {

    /**
     * Stays 0 when the starting intent carries no "gameId" extra.
     */
    private var gameId = 0
    private var userId: String? = null

    private val profileViewModel: ProfileViewModel by viewModels()
    override fun initBind() {
        setBinding(ActivityWholeMatchDetailBinding.inflate(inflater))
    }

    override fun initData() {
        super.initData()
        intent?.let {
            // This key must match the one forward writes.
            gameId = it.getIntExtra("gameId", 0)
        }
        profileViewModel.userIdLiveData.observe(this) {
            userId = it.toString()
        }
    }

    override fun initView() {
        binding.pagerMatchInfo.adapter = MatchInfoPagerAdapter(this)
        // Swiping is turned off; the pager holds only one page.
        binding.pagerMatchInfo.isUserInputEnabled = false
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }


    companion object {
        /**
         * Other screens open this activity through here; the id travels as the "gameId" extra.
         */
        fun forward(activity: Activity, gameId: Int) {
            val it = Intent(activity, WholeMatchDetailActivity::class.java)
            it.putExtra("gameId", gameId)
            activity.startActivity(it)
        }
    }

    private inner class MatchInfoPagerAdapter(fragment: WholeMatchDetailActivity) :
        FragmentStateAdapter(fragment) {


        override fun getItemCount(): Int {
            return 1
        }

        /**
         * Reads gameId and userId as they are when the pager asks for the page, and hands the id
         * on under the key "Id", not "gameId".
         */
        override fun createFragment(position: Int): Fragment {
            val fragment = OfflineGameFragment()
            val bundle = Bundle()
            bundle.putInt("Id", gameId)
            bundle.putString("userId", userId)
            fragment.arguments = bundle

            return fragment
        }


    }

}
