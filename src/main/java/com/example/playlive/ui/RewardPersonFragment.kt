/*
 * Shows one activity's paginated, sortable ranking of personal entries, with the viewer's own
 * entry pinned above the list. The fragment shares PlayViewModel with its host activity and reacts
 * to its LiveData. rewardListData appends pages to dataList, and selfTopData fills the pinned row.
 * giftPlay and personLikeData patch points and likes in both the pinned row and the list. Every
 * refresh, sort switch and search goes through xiaLa, which resets the page and the list before
 * asking for the self row and page 1.
 */
package com.example.playlive.ui

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortaza.androidbasic.base.BaseBindingViewFragment
import com.dortaza.androidbasic.util.ImageUtil
import com.example.playlive.R
import com.example.playlive.adapter.RewardListAdapter
import com.example.playlive.anim.ShowBottomDialogCallBack
import com.example.playlive.bean.RewardData
import com.example.playlive.databinding.FragmentRewardPersonalBinding
import com.lormetix.lutils.res.resource
import com.therouter.TheRouter

class RewardPersonFragment ://奖励页面的个人榜单
    BaseBindingViewFragment<FragmentRewardPersonalBinding>(R.layout.fragment_reward_personal) {
    /**
     * One-based page counter: load-more increments it and xiaLa puts it back to 1.
     */
    private var page = 1
    private var playViewModel: PlayViewModel? = null

    /**
     * Filled from the "activity_id" argument in onViewCreated, falling back to 0 when the argument
     * is absent.
     */
    private var activityId: Int? = 0 // 参赛活动ID

    private lateinit var rewardListAdapter: RewardListAdapter
    /**
     * playId and playName record the player whose gift dialog was opened last; a later giftPlay
     * value is credited to entries matching both.
     */
    private var playId: Long? = 0
    private var playName: String? = null
    private var myselfRewardData: RewardData? = null

    // 搜索关键字
    private var mSearchCriteria: String? = null

    // 排序方式
    // 默认按积分排序
    private var sortBy = "points"
    /**
     * Holds every page loaded since the last reset; the giftPlay observer replaces it with a new
     * de-duplicated copy.
     */
    private var dataList = mutableListOf<RewardData>()

    override fun initBinding(layoutInflater: LayoutInflater): FragmentRewardPersonalBinding {
        return FragmentRewardPersonalBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to requireActivity makes this fragment share one view model instance, and its
        // LiveData values, with the activity.
        playViewModel = ViewModelProvider(
            requireActivity(),
            PlayViewModel.PlayViewModelFactory()
        ).get(PlayViewModel::class.java)
        arguments?.let {
            activityId = it.getInt("activity_id", 0)
        }

        // 更新积分
        playViewModel?.giftPlay?.observe(viewLifecycleOwner, Observer {
            // The pinned row is credited only when it is the last gift target, e.g. 120 points
            // plus a gift of 30 shows "150 ".
            if (myselfRewardData?.name == playName && myselfRewardData?.player_id == playId) {
                val reward = myselfRewardData?.points?.plus(it)
                reward?.let { r -> myselfRewardData?.points = r }
                binding.moneyReward.text =
                    if (reward != -1) "$reward " else "0"
            }
            for (it2 in dataList) {
                if (it2.name == playName && it2.player_id == playId) {
                    it2.points = it2.points.plus(it)
                }
            }
            // Sorting again by points moves a gifted entry up; distinct then drops entries equal
            // by equals before the list is re-submitted.
            if (dataList.size > 1) {
                dataList.sortByDescending { m -> m.points }
            }
            dataList = dataList.distinct().toMutableList()
            rewardListAdapter.setList(dataList)
        })
        playViewModel?.personLikeData?.observe(viewLifecycleOwner, Observer {

            // The liked entry is matched by sign_id against the id of the like result, both for
            // the pinned row and for list entries.
            if (myselfRewardData?.sign_id == it?.id) {
                binding.lickCount.text = "${it?.like_count}"
                val imageRes = if (it?.like == true) {
                    R.mipmap.ic_lick
                } else {
                    R.mipmap.ic_un_lick
                }
                binding.ivLick.setImageResource(imageRes)
            }
            for (it2 in dataList) {
                if (it?.id == it2.sign_id) {
                    it2.like_count = it?.like_count!!
                    it2.is_like = it?.like!!
                }
            }
            rewardListAdapter.setList(dataList)
        })

        // 初始化RecyclerView和适配器
        rewardListAdapter = RewardListAdapter(requireActivity()) // 适配器初始化
        binding.recyclerView.adapter = rewardListAdapter
        // Child clicks are routed by the clicked view's id to the item at that adapter position.
        rewardListAdapter.setOnItemChildClickListener { _, view, position ->
            val data = rewardListAdapter.getItem(position)
            when (view.id) {
                R.id.giftImage -> {
                    ShowBottomDialogCallBack.listener.isShow(
                        false,
                        data.player_id,
                        data.name,
                        data.head_img,
                        true
                    )
                    // Remembered so the giftPlay observer can find this player's entries.
                    playId = data.player_id
                    playName = data.name
                }

                R.id.checkBoxFocus -> {
                    // Status 2 or 3 sends 1, anything else sends 2; on success the entry keeps the
                    // sent value, so an entry at 3 becomes 1.
                    val follow: Int = if (data.follow_status == 2 ||
                        data.follow_status == 3
                    ) {
                        // 取消关注
                        1
                    } else {
                        // 关注
                        2
                    }
                    playViewModel?.followPlayer(
                        data.mine_id,
                        follow
                    ) { success ->
                        if (success) {
                            data.follow_status = follow
                        }
                    }

                }

                R.id.rlLick -> {
                    data.is_like
                    // The like change is made through the view model, and the new count and state
                    // come back through personLikeData.
                    playViewModel?.setPersonLick(data.sign_id)
                }
            }
        }
        binding.rlLick.setOnClickListener {
            myselfRewardData?.let { data -> playViewModel?.setPersonLick(data.sign_id) }

        }
        binding.giftImage.setOnClickListener {
            myselfRewardData?.let {
                ShowBottomDialogCallBack.listener.isShow(
                    false,
                    it.player_id,
                    it.name,
                    it.head_img,
                    true
                )
                playId = it.player_id
                playName = it.name
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener { xiaLa() }
        // Paging is only done without a search keyword, e.g. page 2 becomes 3 and asks for 10 more
        // rows; with a keyword the spinner is just stopped.
        binding.refreshLayout.setOnLoadMoreListener {
            if (mSearchCriteria.isNullOrEmpty()) {
                page++
                activityId?.let { id -> playViewModel?.rewardList(id, page, 10, mSearchCriteria ,sortBy )}
            } else if (binding.refreshLayout.isLoading) {
                binding.refreshLayout.finishLoadMore()
            }
        }
        // Changing the sort key reloads from page 1, so the rows already loaded under the old
        // order are dropped.
        binding.tvPoints.setOnClickListener {
            sortBy = "points"
            xiaLa()
        }
        binding.tvLike.setOnClickListener {
            sortBy = "like"
            xiaLa()
        }

        playViewModel?.selfTopData?.observe(viewLifecycleOwner, Observer {
            // A null value or a sign_id of 0 means the viewer has no entry, and the pinned row is
            // hidden.
            if (it != null && it.sign_id != 0L) {
                myselfRewardData = it
                binding.linSelfTop.visibility = View.VISIBLE
                ImageUtil.loadSmallAvatar(
                    binding.portraitImage,
                    it.head_img
                )
                // Names longer than four characters are cut, e.g. "Alexander" becomes "Alex...".
                binding.name.text = if (it.name!!.length > 4) {
                    it.name!!.substring(
                        0,
                        4
                    ) + "..."
                } else {
                    it.name
                }
                //排名小于10时前面补零
                val qian = if (it.order < 10) "0" else ""
                // The rank is padded to two digits, e.g. order 7 shows "07." and order 12 shows
                // "12.".
                binding.mingCi.text = "$qian${it.order}."
                binding.mingCi.setTypeface(typeface)
                // A points value of -1 is shown as "0".
                binding.moneyReward.text =
                    if (it.points != -1) "${it.points} " else "0"
                binding.lickCount.text = "${it.like_count}"
                val imageRes = if (it.is_like) {
                    R.mipmap.ic_lick
                } else {
                    R.mipmap.ic_un_lick
                }
                binding.ivLick.setImageResource(imageRes)
                binding.portraitImage.setOnClickListener { view ->
                    openPersonalPage(data = it, view = view)
                }
            } else {
                binding.linSelfTop.visibility = View.GONE
            }

        })

        // A list already held by the activity-scoped LiveData is replayed on observe; it is skipped.
        val staleList = playViewModel?.rewardListData?.value
        playViewModel?.rewardListData?.observe(viewLifecycleOwner, Observer {
            if (staleList != null && it === staleList) return@Observer
            // The same observer serves both refresh and load-more, so whichever spinner is running
            // is stopped when a page arrives.
            if (binding.refreshLayout.isLoading) {
                binding.refreshLayout.finishLoadMore()
            }
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.finishRefresh()
            }
            // Pages are appended; a refresh starts from an empty list because xiaLa cleared it
            // first.
            dataList.addAll(it)
            rewardListAdapter.setList(dataList)
        })
        // The first load, done after all observers are registered so its results are not missed.
        xiaLa()

    }

    private fun openPersonalPage(data: RewardData, view: View) {
        // Opens the profile by its route string, passing the entry's mine_id as "user_id".
        TheRouter.build("cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity")
            .withLong("user_id", data.mine_id)
            .navigation(activity)
    }

    // 刷新数据
    fun refreshData(searchCriteria: String) {
        // Called from outside with a keyword; isNullOrEmpty treats an empty keyword as no search,
        // which turns load-more paging back on.
        mSearchCriteria = searchCriteria
        xiaLa()
    }

    /**
     * Clears the list and the page before either request, so responses from the new query are not
     * mixed with old rows.
     */
    private fun xiaLa() {
        dataList.clear()
        page = 1
        activityId?.let { playViewModel?.rewardSelfTop(it, sortBy) }
        activityId?.let { playViewModel?.rewardList(it, page, 10, mSearchCriteria, sortBy) }
    }

    /**
     * Loaded from the app assets through resource when the fragment is constructed, and applied to
     * the rank text of the pinned row.
     */
    private val typeface =
        Typeface.createFromAsset(
            resource.assets,
            "fonts/barlow-blackItalic-woff2.ttf"
        )

    companion object {
        // The activity id travels in the arguments Bundle, so onViewCreated can read it back as
        // "activity_id".
        fun instance(activityId: Int): RewardPersonFragment {
            val bundle = Bundle().apply {
                putInt("activity_id", activityId)

            }
            return RewardPersonFragment().apply {
                arguments = bundle
            }
        }
    }
}
