/*
 * Shows live sessions grouped under section headers, lets the user book a session that has not
 * started, and opens a live or ended one. initView builds the adapter and the pull-to-refresh
 * hook. initData then creates the PlayViewModel, requests the list and attaches the listeners, so
 * the adapter must already exist or the click listener is never attached. Each list the view model
 * emits is flattened into header rows and entry rows, passed to the adapter, and ends the refresh
 * animation.
 */
package com.example.playlive.ui

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortaza.androidbasic.base.MyActivity
import com.example.playlive.LiveActivity
import com.example.playlive.R
import com.example.playlive.bean.LiveListEntityItem
import com.example.playlive.databinding.ActivityLiveListBinding

class LiveListActivity :MyActivity<ActivityLiveListBinding>() {
    /**
     * Reused for every emission; it is cleared and refilled each time, so the adapter only sees
     * the latest groups.
     */
    private val list = mutableListOf<LiveListEntityItem>()

    companion object {
        fun forward(activity: Activity) {
            activity.startActivity(Intent(activity, LiveListActivity::class.java))
        }
    }


    private var adapter: LiveListAdapter? = null
    override fun initBind() {
        setBinding(ActivityLiveListBinding.inflate(layoutInflater))
    }

    override fun initView() {
        binding.refreshLayout.setEnableLoadMore(false)
        // Refresh only asks for the list again; the spinner stops in the liveListData observer,
        // and the ?. call does nothing until initData has created the view model.
        binding.refreshLayout.setOnRefreshListener {
            playViewModel?.getLiveList()
        }
        adapter = LiveListAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    private var playViewModel: PlayViewModel? = null

    override fun initData() {
        super.initData()
        playViewModel = ViewModelProvider(
            this,
            PlayViewModel.PlayViewModelFactory()
        ).get(PlayViewModel::class.java)
        playViewModel?.getLiveList()
        // Receives taps on R.id.btIcon, which the adapter registers as its child-click view.
        adapter?.setOnItemChildClickListener { _, v, position ->
            val item = adapter?.getItem(position)
            if (v.id == R.id.btIcon) {
                // A not-started row books only when is_subscribe is 0, so tapping an already
                // booked row does nothing; any other status opens LiveActivity.
                if (item?.status == "未开播") {
                    if (item != null && item.is_subscribe == 0) {
                        playViewModel?.getYuYue(item.game_id, item.live_id)
                    }
                } else {
                    LiveActivity.forward(
                        activity,
                        item?.game_id,
                        item?.live_id,
                        item?.pull_url,
                        item?.name,
                        item?.image,
                        item?.start_time,
                        item?.live_count.toString()
                    )
                }
            }
        }

        playViewModel?.liveListData?.observe(this, {
            list.clear()
            // Each entry adds a header row named after its key, then one row per element, with the
            // key copied into status for the adapter's switch; a key of "直播中" with two sessions
            // adds three rows, and a null value adds only the header.
            for (h in it!!) {
                val item = LiveListEntityItem(isHeader = true)
                item.name = h.key
                list.add(item)
                h.value?.forEach { it1 ->
                    val item2 = LiveListEntityItem(isHeader = false)
                    item2.status = h.key
                    item2.name = it1.name
                    item2.game_id = it1.game_id
                    item2.image = it1.image
                    item2.app_image = it1.app_image
                    item2.start_time = it1.start_time
                    item2.end_time = it1.end_time
                    item2.duration = it1.duration
                    item2.live_count = it1.live_count
                    item2.background = it1.background
                    item2.pull_url = it1.pull_url
                    item2.live_id = it1.live_id
                    item2.subscribe = it1.subscribe
                    item2.is_subscribe = it1.is_subscribe
                    list.add(item2)
                }
            }
            adapter?.setList(list)
            binding.refreshLayout.finishRefresh()
        })
    }
}
