/*
 * Shows a user's match photos, grouped by year and then by game, in a pull-to-refresh list, or a
 * message saying why they cannot be seen. Loading empties the fragment's accumulator lists and
 * asks PersonalPageViewModel for the photos of the user id given to instance(). The
 * matchPhotoLiveData observer then decides access and, when allowed, rebuilds one
 * MyCollectionEntity per year. Each year's game list holds a header entry per game followed by one
 * entry per photo; its sixGame list is the same but keeps at most six photos per game. Every photo
 * also goes into imgList and urlList in the same order, and both are handed to setImages.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentMatchPhoto2Binding
import cn.ixvoro.ixvaren.rpc.dto.MyCollectionEntity
import cn.ixvoro.ixvaren.rpc.dto.MyCollectionInfoEntity
import cn.ixvoro.ixvaren.rpc.dto.WBImage
import cn.ixvoro.ixvaren.ui.profile.viewmodel.PersonalPageViewModel
import cn.ixvoro.ixvaren.ui.settings.MyCollectionAdapter
import cn.ixvoro.ixvaren.utils.StringUtil
import com.dortaza.androidbasic.base.BaseBindingViewFragment
import com.dortaza.androidbasic.widget.EmptyTextView
import com.lormetix.lutils.res.getDimensionPixelSize
import priv.songxusheng.easystorer.EasyStorer

class MatchPhotoFragment : BaseBindingViewFragment<FragmentMatchPhoto2Binding>(R.layout.fragment_match_photo2) {
    /**
     * One entry per year; emptied before each request and refilled by the observer, then passed to
     * the adapter through setList.
     */
    val dataList: MutableList<MyCollectionEntity> = ArrayList<MyCollectionEntity>()
    val sixDataList: MutableList<MyCollectionEntity?> = ArrayList<MyCollectionEntity?>()
    /**
     * imgList and urlList grow together, one element per photo across all years, so index n in one
     * matches index n in the other.
     */
    val imgList: MutableList<WBImage> = ArrayList<WBImage>()
    val urlList: MutableList<String> = ArrayList<String>()

    /**
     * Profile being viewed, read from the "user_id" argument; stays 0 when no argument is set.
     */
    private var mUserId: Long = 0
    /**
     * Signed-in user's id from the "userId" store key, defaulting to 0; matching it against
     * mUserId lets the owner see past the privacy switch.
     */
    private var myUserId: Long = 0
    private var personalPageViewModel: PersonalPageViewModel? = null

    override fun initBinding(layoutInflater: LayoutInflater): FragmentMatchPhoto2Binding {
        return FragmentMatchPhoto2Binding.inflate(layoutInflater)
    }

    private lateinit var myCollectionAdapter: MyCollectionAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        myUserId = EasyStorer["userId", 0L] as Long
        arguments?.let {
            mUserId = arguments?.getLong("user_id", 0L) ?: 0L
        }

        personalPageViewModel = PersonalPageViewModel(CustomApp.sInstance, requireActivity())
        myCollectionAdapter = MyCollectionAdapter(this.requireActivity(), false) {
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this.requireActivity())
        binding.recyclerView.adapter = myCollectionAdapter
        // Until the first response arrives, the list shows a loading message.
        myCollectionAdapter.setEmptyView(
            EmptyTextView(
                requireContext(),
                "数据加载中。。。",
                R.mipmap.no_data_image
            )
        )
        // Pull-to-refresh reloads everything; load-more is off, and the whole set comes from one
        // getMatchPhoto call.
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
        personalPageViewModel?.matchPhotoLiveData?.observe(viewLifecycleOwner) {
            // Stops the refresh spinner for every outcome, including a null or blocked response.
            if (binding.refreshLayout.isRefreshing)
                binding.refreshLayout.finishRefresh()
            var s = "由于对方设置，你无法查看TA的内容";
            // A null response skips all branches and falls through to the default restriction
            // message at the bottom.
            if (it != null) {
                if (it.user_black_status == 1) {
                    // Photos are shown only for block status 1 with the privacy switch not 0, or
                    // when the viewer owns the profile; status 1 with switch 0 on someone else's
                    // profile leads to the lock message.
                    if (it.user_privacy_switch != 0 || mUserId == myUserId) {
                        // An empty year list shows the no-data message and returns without
                        // touching the adapter's list.
                        if (it.list.isEmpty()) {
                            s = "啊哦，主人什么数据也没有哎~"
                            myCollectionAdapter.setEmptyView(
                                EmptyTextView(
                                    requireContext(),
                                    s,
                                    R.mipmap.no_data_image
                                )
                            )
                            return@observe
                        }
                        // i counts years and j counts games within the current year.
                        var i = 0
                        val iterator = it.list.iterator()
                        while (iterator.hasNext()) {
                            val temp = iterator.next()
                            val myCollectionEntity = MyCollectionEntity()
                            val myCollectionInfoList: MutableList<MyCollectionInfoEntity> =
                                ArrayList()
                            val sixPhotoList: MutableList<MyCollectionInfoEntity> =
                                ArrayList()
                            myCollectionEntity.year = temp.year
                            var j = 0
                            val iterator2 = temp.game.iterator()
                            while (iterator2.hasNext()) {
                                val game = iterator2.next()
                                val myCollectionInfoEntity =
                                    MyCollectionInfoEntity(true)
                                myCollectionInfoEntity.game_name = game.game_name
                                myCollectionInfoEntity.game_start = game.game_start
                                // faceDisplay is set only in the first year, true for its first
                                // game alone; for year 0 with games A and B, A gets true and B
                                // false, and later years keep the default.
                                if (i == 0) {
                                    myCollectionInfoEntity.faceDisplay =
                                        j == 0
                                }
                                var k = 0
                                val iterator3 = game.photos.iterator()
                                while (iterator3.hasNext()) {
                                    val photos = iterator3.next()
                                    myCollectionInfoEntity.allPhotos.add(photos)
                                    // game_id comes from the first photo, so a game with no photos
                                    // keeps the entity's default game_id.
                                    if (k == 0) {
                                        myCollectionInfoEntity.game_id =
                                            photos.game_id.toInt()
                                    }
                                    k++
                                }
                                // The game header goes into both lists before any of its photo
                                // entries.
                                myCollectionInfoList.add(myCollectionInfoEntity)
                                sixPhotoList.add(myCollectionInfoEntity)
                                // For a game with 8 photos, k1 runs 0 to 7, so the full list gets
                                // 1 header plus 8 photos (9 entries) and sixGame gets 1 plus 6 (7
                                // entries).
                                var k1 = 0
                                val iterator4 = game.photos.iterator()
                                while (iterator4.hasNext()) {
                                    val photoInfo = iterator4.next()
                                    val myCollectionInfo1 =
                                        MyCollectionInfoEntity(
                                            false
                                        )
                                    myCollectionInfo1.url = StringUtil.orReplace(
                                        photoInfo.logo_name,
                                        photoInfo.cloud_name
                                    )
                                    myCollectionInfo1.photoId = photoInfo.photo_id
                                    // position stores the year index i, not the photo's index.
                                    myCollectionInfo1.position = i
                                    myCollectionInfo1.id = photoInfo.id
                                    urlList.add(myCollectionInfo1.url!!)
                                    imgList.add(photoInfo)
                                    myCollectionInfoList.add(myCollectionInfo1)
                                    // the collapsed list keeps only the first six photos of a game
                                    if (k1 <= 5) sixPhotoList.add(
                                        myCollectionInfo1
                                    )
                                    k1++
                                }
                                j++
                            }
                            myCollectionEntity.sixGame = sixPhotoList
                            myCollectionEntity.game = myCollectionInfoList
                            dataList.add(myCollectionEntity)
                            i++
                        }
                        // The adapter receives the data only after every year has been built.
                        myCollectionAdapter.setList(dataList)
                        myCollectionAdapter.setImages(imgList, urlList)
                        return@observe

                    }else{
                        // Viewer is allowed by block status but the other user's privacy switch is
                        // 0, so the lock image is shown instead of photos.
                        s = "啊哦，主人已上锁，看不了啦~"
                        myCollectionAdapter.setEmptyView(
                            EmptyTextView(
                                requireContext(),
                                s,
                                R.mipmap.bg_lock_data_image
                            )
                        )
                        return@observe
                    }
                } else {
                    // Status 2 or 3 gives the you-blocked message; any other status keeps the
                    // default restriction message.
                    s = if (it != null && (it.user_black_status == 2 || it.user_black_status == 3)) {
                        "你已经拉黑对方，无法查看TA的内容"
                    } else {
                        "由于对方设置，你无法查看TA的内容"
                    }
                }
            }
            // Reached for a null response and for any block status other than 1; this empty view
            // also passes the dp_26 dimension.
            myCollectionAdapter.setEmptyView(
                EmptyTextView(
                    requireContext(),
                    s,
                    R.mipmap.bg_block_no_data,
                    getDimensionPixelSize(R.dimen.dp_26)
                )
            )
        }
        // First request runs only after the observer is registered.
        loadData()
    }


    private fun loadData() {
        // The observer appends into these lists, so without clearing them a refresh would add
        // every year and photo a second time.
        dataList.clear()
        imgList.clear()
        urlList.clear()
        personalPageViewModel?.getMatchPhoto(mUserId)
    }
    /**
     * Public reload with the same steps as loadData, for callers outside this fragment.
     */
    fun refreshData(){
        dataList.clear()
        imgList.clear()
        urlList.clear()
        personalPageViewModel?.getMatchPhoto(mUserId)
    }

    companion object {
        /**
         * Stores the user id under the same key that onViewCreated reads back.
         */
        fun instance(userId: Long) = MatchPhotoFragment().apply {
            arguments = Bundle().apply {
                putLong("user_id", userId)
            }
        }
    }
}
