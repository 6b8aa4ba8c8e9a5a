/*
 * Shows a live event's home screen. It reads the cover and activity id from the fragment
 * arguments, asks the activity-scoped PlayViewModel for the games info, and renders the result
 * into header views and a vertical list of packages. The gamesInfo LiveData serves both the first
 * load and pull-to-refresh, so each emission also ends the refresh animation. The sign-up button
 * routes to another screen and then closes the host activity.
 */
package com.example.playlive.ui

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortaza.androidbasic.base.BaseBindingViewFragment
import com.example.playlive.R
import com.example.playlive.adapter.LiveHomeAdapter
import com.example.playlive.databinding.FragmentLiveHomeBinding
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.therouter.TheRouter

class LiveHomeFragment: BaseBindingViewFragment<FragmentLiveHomeBinding>(R.layout.fragment_live_home) {

    override fun initBinding(layoutInflater: LayoutInflater): FragmentLiveHomeBinding {
        return FragmentLiveHomeBinding.inflate(layoutInflater)
    }

    private var playViewModel : PlayViewModel ?= null
    private var activityId = 0
    private var coverImage : String ?= null
    private var name : String ?= null
    private var liveHomeAdapter : LiveHomeAdapter ?= null

    override fun initData() {
        super.initData()
        arguments ?.let { bundle ->
            coverImage  = bundle.getString("cover_image")
            // Defaults to 0 when activity_id is absent from the arguments.
            activityId  = bundle.getInt("activity_id")
        }

        // Scoped to the activity, so fragments of the same activity share this instance and its
        // gamesInfo data.
        playViewModel = ViewModelProvider(
            requireActivity(),
            PlayViewModel.PlayViewModelFactory()
        )[PlayViewModel::class.java]

        // The request is issued before the observer is attached below; the LiveData hands its
        // latest value to the observer once observation starts.
        playViewModel?.gamesInfo(activityId)

        binding.rvLiveHome.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }


        liveHomeAdapter = LiveHomeAdapter()
        binding.rvLiveHome.adapter = liveHomeAdapter
        val emptyView = layoutInflater.inflate(R.layout.footer_empty_item, null)
        liveHomeAdapter?.addFooterView(emptyView)


        binding.tvSignup.setOnClickListener {
            // Navigates when the adapter data is null or non-empty, passing the name taken from
            // the last emission; the activity is finished in every case.
            if (liveHomeAdapter?.data == null || (liveHomeAdapter?.data?.size != 0)){

                TheRouter.build("cn.ixvoro.ixvaren.ui.main.home.OffilineGameActivity")
                    .withInt("Id",activityId)
                    .withString("titleName", name)
                    .navigation()
            }

            requireActivity().finish()
            requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        binding.refreshLayout.setOnRefreshListener {
            playViewModel?.gamesInfo(activityId)
        }

        // Only pull-to-refresh is used, and load-more is switched off.
        binding.refreshLayout.setEnableLoadMore(false)
        playViewModel?.gamesInfo ?.observe(this){
            binding.refreshLayout.finishRefresh()
            name = it?.name
            if (it?.name.isNotNullOrEmpty()){
                binding.ivRun.visibility = View.VISIBLE
            }
            binding.tvLiveName.text = it?.name
            binding.tvLiveTime.text = it?.game_start + "-" + it?.game_end
            // The sign-up views are only ever made visible here; a later emission with is_sign
            // false does not hide them.
            if (it?.is_sign == true){
                binding.ivWhiteSignup.visibility = View.VISIBLE
                binding.tvSignup.visibility = View.VISIBLE
            }
            // A null or empty package list leaves the adapter's previous contents unchanged.
            it?.game_package?.let { list->
                if (list.isNotEmpty()){
                    liveHomeAdapter?.setList(list)
                }
            }

        }


    }

}
