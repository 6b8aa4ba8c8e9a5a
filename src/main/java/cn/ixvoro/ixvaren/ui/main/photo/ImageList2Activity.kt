/*
 * Shows a game's photos in a two-column staggered grid, paged from the server and filtered by a
 * group tab (album_id), a row of type items (type_id), a sort order and an optional shooting time.
 * Startup reads gameId from the intent and requests the group tabs, which then load the type row
 * for the first tab. It also requests the switch setting, whose answer triggers the first refresh.
 * Every filter change ends in refreshLayout.autoRefresh(), whose onRefresh resets page and calls
 * getPhotoList, while load-more steps page forward instead. getPhotoList appends results to
 * imgList and WBImageList, which the grid adapter and the preview share, and the face state from
 * ProfileViewModel decides what an empty first page shows.
 */
package cn.ixvoro.ixvaren.ui.main.photo

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.ImageListAdapter
import cn.ixvoro.ixvaren.databinding.ActivityImageListBinding
import cn.ixvoro.ixvaren.db.bean.GetSwitchTypeResult
import cn.ixvoro.ixvaren.db.bean.ImageTabListEntity
import cn.ixvoro.ixvaren.db.bean.Photo215Entity
import cn.ixvoro.ixvaren.dialog.photo.TimeAxisSelectDialog
import cn.ixvoro.ixvaren.rpc.dto.ViewPageImageData
import cn.ixvoro.ixvaren.rpc.dto.WBImage
import cn.ixvoro.ixvaren.rpc.request.PhotoApi
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import com.blankj.utilcode.util.ThreadUtils
import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.net.AppResponse
import com.google.android.material.tabs.TabLayout
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import okhttp3.Call

/**
 * 已初步废弃，但未删除
 */
@Deprecated("请替换新版赛事相册", ReplaceWith("AlbumListActivity", "cn.ixvoro.ixvaren.ui.main.photoV2.AlbumListActivity"))
class ImageList2Activity : MyActivity<ActivityImageListBinding>() {

    val TAG: String = "ImageListActivity"
    /**
     * Kept parallel to WBImageList: each image's logo_name in the same order, so a clicked grid
     * position indexes both lists alike when passed to ImagePreviewActivity.
     */
    private val imgList: MutableList<String> = ArrayList()
    /**
     * Set true by refresh and by the time-axis callback, false by load-more; getPhotoList reads it
     * to decide whether to clear the lists before appending.
     */
    private var isRefresh: Boolean = false
    private var photoList: MutableList<WBImage> = ArrayList()

    /**
     * 1-based page sent to getImageList216; reset to 1 on each refresh and stepped back on a
     * failed load-more, so the next attempt asks for the same page again.
     */
    private var page: Int = 1
    /**
     * Images accumulated across pages; the whole list is handed to the adapter and to data.Images
     * after each successful load.
     */
    private val WBImageList: MutableList<WBImage> = ArrayList()
    private var gameId: Int = 0
    private lateinit var adapter: ImageListAdapter
    private var menuDialog: BaseDialog? = null
    private var timeAxisSelectDialog: BaseDialog? = null
    /**
     * Handed to ImagePreviewActivity with imgList; its Images is pointed at WBImageList after
     * every successful load.
     */
    private val data = ViewPageImageData()
    private lateinit var titleAdapter: ImageListTitleAdapter
    private val textList: MutableList<ImageTabListEntity> = ArrayList()
    /**
     * Same order as the tabs built by refreshGroupTabs, so a selected tab's position indexes its
     * entry here.
     */
    private val textTabList: MutableList<ImageTabListEntity> = ArrayList()
    /**
     * Same list titleAdapter shows, so a clicked item position indexes its entry here.
     */
    private val textTypeList: MutableList<ImageTabListEntity> = ArrayList()
    /**
     * Type filter sent with each page request: -2 is set by yuWoText, by tab selection and by the
     * switch result, -1 by quanBuText, otherwise the id of the clicked type item.
     */
    private var type_id: Int? = -2

    /**
     * Value of the selected group tab; stays 0 when no tabs are loaded.
     */
    private var album_id: Int? = 0

    /**
     * Set only through the time-axis dialog callback and sent with every page request, so
     * load-more pages keep the same time filter.
     */
    private var shootingTime: String? = null
    /**
     * One of "desc", "asc" or "like", chosen from the sort popup.
     */
    private var sort: String = "desc"

    /**
     * True once facePhotoLiveData holds a non-empty value; read only when an empty page arrives.
     */
    private var face: Boolean = false

    private var groupTabNumber: Int = 0

    private val mProfileViewModel: ProfileViewModel by viewModels()

    override fun initBind() {
        setBinding(ActivityImageListBinding.inflate(inflater))
    }

    /**
     * Reads gameId with a default of 0; initView later reads it again from the extras.
     */
    override fun initData() {
        super.initData()

        if (intent != null) {
            gameId = intent.getIntExtra("gameId", 0)
        }
    }

    /**
     * adapter and titleAdapter are lateinit and used by request callbacks, so they are assigned
     * before getPhotoTabList and getSwitchType start.
     */
    override fun initView() {
        titleAdapter = ImageListTitleAdapter()
        binding.groupTypeRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.groupTypeRecyclerView.adapter = titleAdapter

        // Picking a type item deselects both top items and refreshes the grid with that item's id
        // as type_id.
        titleAdapter.setOnItemClickListener { _, _, position ->
            titleAdapter.setCenterIndex(position, false)
            binding.quanBuText.isSelected = false
            binding.yuWoText.isSelected = false
            type_id = textTypeList[position].id
            binding.refreshLayout.autoRefresh()
        }

        page = 1
        // The extras must be present; they supply gameId and the title shown in the title bar.
        intent.extras!!.let {
            // getInt yields 0 when the key is absent, overriding the value from initData.
            gameId = it.getInt("gameId")
            var gameName = it.getString("gameName")
            binding.titleBarMatchList.title = gameName

            val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            //设置列表项间不交换位置
            layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE

            //设置瀑布流布局为自定义
            binding.wbPhotoList.layoutManager = layoutManager

            //滚动停止且首行第二项完全可见时重新分配列
            binding.wbPhotoList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    val intArray = IntArray(2)
                    // The array has one slot per column; with GAP_HANDLING_NONE the manager does
                    // not rebalance gaps itself, so this check near the top is where column
                    // assignment is redone.
                    layoutManager.findFirstCompletelyVisibleItemPositions(intArray)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (intArray[0] == 1 || intArray[1] == 1) {
                            layoutManager.invalidateSpanAssignments()
                        }
                    }
                }
            })
            adapter = ImageListAdapter()
            // Opens the preview at the clicked position; requestCodeImageView lets
            // onActivityResult refresh the grid when the preview returns RESULT_OK.
            adapter.setOnItemClickListener { _, _, position ->
                ImagePreviewActivity.start(
                     activity, imgList, data,
                    position, requestCodeImageView
                )
            }

            //设置Adapter
            binding.wbPhotoList.adapter = adapter
            // Its answer fills the group tabs and then loads the type row for the first tab.
            getPhotoTabList()

            binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                // page is advanced before the request; if it fails, onHttpFail steps it back, e.g.
                // page 3 fails, page returns to 2, and the next load-more asks for 3 again.
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    page++
                    isRefresh = false
                    getPhotoList()

                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Blocks filter changes while the refresh runs; onHttpEnd makes them clickable
                    // again.
                    binding.quanBuText.setClickable(false)
                    binding.yuWoText.setClickable(false)
                    binding.groupTypeRecyclerView.setClickable(false)
                    // Refresh starts again from page 1 with no time filter. Its answer replaces the
                    // lists.
                    page = 1
                    isRefresh = true
                    textList.clear()
                    shootingTime = null
                    getPhotoList()

                }
            })

            // The switch answer calls autoRefresh, which performs the first photo load.
            getSwitchType(gameId)
            // These clicks, and the sort popup items registered later, are all handled in
            // onNoDoubleClick.
            setOnClickListener(binding.txtSearchPhoto, binding.quanBuText, binding.yuWoText, binding.screenImage, binding.searchText, binding.noFace)

            binding.groupNameTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // A tab without text returns early. Otherwise the tab's value becomes album_id,
                // the type filter goes back to -2 with yuWoText selected, the type row is reloaded
                // for that album and the grid is refreshed; the photo request does not wait for
                // the new type row.
                override fun onTabSelected(p0: TabLayout.Tab?) {
                    (p0?.text ?: return).let {
                        groupTabNumber = p0.position
                        album_id = textTabList[p0.position].value
                        type_id = -2

                        binding.quanBuText.isSelected = false
                        binding.yuWoText.isSelected = true
                        getPhotoScreenList(album_id, gameId)
                        binding.refreshLayout.autoRefresh()
                    }

                }

                override fun onTabUnselected(p0: TabLayout.Tab?) {

                }

                override fun onTabReselected(p0: TabLayout.Tab?) {

                }

            })
        }
        // Matches the initial type_id of -2.
        binding.yuWoText.isSelected = true

        // Runs on every change of the live data; null or an empty value leaves face false.
        mProfileViewModel.facePhotoLiveData.observe(this) {
            face = !(it == null || it.isEmpty())
        }
    }

    /**
     * Each filter change here ends in autoRefresh, so onRefresh resets page to 1 and the lists are
     * replaced rather than appended to.
     */
    override fun onNoDoubleClick(view: View) {
        super.onNoDoubleClick(view)
        when (view.id) {
            // noFace and txtSearchPhoto both open PhotoDetectPortraitActivity.
            R.id.noFace -> {
                startActivity(Intent(activity, PhotoDetectPortraitActivity::class.java))
            }
            R.id.txtSearchPhoto -> {
                startActivity(Intent(activity, PhotoDetectPortraitActivity::class.java))
            }
            // Switches to type_id -1 and moves the type row back to its first item.
            R.id.quanBuText -> {
                binding.quanBuText.isSelected = true
                binding.yuWoText.isSelected = false
                titleAdapter.setCenterIndex(0, true)
                type_id = -1
                binding.refreshLayout.autoRefresh()
            }

            // Switches back to type_id -2 and moves the type row back to its first item.
            R.id.yuWoText -> {
                binding.quanBuText.isSelected = false
                binding.yuWoText.isSelected = true
                titleAdapter.setCenterIndex(0, true)
                type_id = -2
                binding.refreshLayout.autoRefresh()
            }

            // A second tap while the popup shows only closes it. Each opening inflates a new popup
            // and registers its items so their clicks come back to this handler.
            R.id.screenImage -> {
                if (menuDialog != null && menuDialog!!.isShowing) {
                    menuDialog?.dismiss()
                    return
                }
                val root = View.inflate(myContext, R.layout.popup_image_screen_in_menu, null)
                setOnClickListener(
                    root.findViewById<View>(R.id.txtClockInTime), root.findViewById<View>(R.id.txtClockInTimeReverse),
                    root.findViewById<View>(R.id.txtClockInThumbs), root.findViewById<View>(R.id.txtTimeAxis)
                )
                menuDialog = BaseDialog.Builder<BaseDialog.Builder<*>>(myContext)
                    .setContentView(root)
                    .setGravity(Gravity.END or Gravity.TOP)
                    .setAnimStyle(AnimAction.ANIM_RIGHT)
                    .setBackgroundDimEnabled(false)
                    .show()
            }

            R.id.searchText -> {
                ImageListSearchActivity.forward(this, gameId)
            }

            // Each sort item sets sort and the button icon, closes the popup after 200 ms and
            // refreshes, so the new order starts again from page 1.
            R.id.txtClockInTime -> {
                binding.screenImage.setImageResource(R.drawable.image_screen_icon)
                sort = "asc"
                ThreadUtils.runOnUiThreadDelayed({
                    menuDialog?.dismiss()
                }, 200)
                binding.refreshLayout.autoRefresh()
            }
            R.id.txtClockInTimeReverse -> {
                binding.screenImage.setImageResource(R.drawable.image_screen_icon2)
                sort = "desc"
                ThreadUtils.runOnUiThreadDelayed({
                    menuDialog?.dismiss()
                }, 200)
                binding.refreshLayout.autoRefresh()
            }
            R.id.txtClockInThumbs -> {
                binding.screenImage.setImageResource(R.drawable.dianzan)
                sort = "like"
                ThreadUtils.runOnUiThreadDelayed({
                    menuDialog?.dismiss()
                }, 200)
                binding.refreshLayout.autoRefresh()
            }
            // Ignored while the time-axis dialog is showing. The dialog gets the current title,
            // gameId, album_id and type_id.
            R.id.txtTimeAxis -> {
                if (timeAxisSelectDialog?.isShowing == true) return
                binding.screenImage.setImageResource(R.drawable.image_screen_icon_axis)
                ThreadUtils.runOnUiThreadDelayed({
                    menuDialog?.dismiss()
                }, 200)
                timeAxisSelectDialog = TimeAxisSelectDialog(myContext, binding.titleBarMatchList.title, gameId, album_id, type_id) {
                    // The callback reloads from page 1 by calling getPhotoList directly; going
                    // through autoRefresh would run onRefresh, which sets shootingTime back to
                    // null.
                    page = 1
                    isRefresh = true
                    textList.clear()
                    this.shootingTime = it
                    getPhotoList()
                }.addOnDismissListener(object : BaseDialog.OnDismissListener {
                    override fun onDismiss(dialog: BaseDialog?) {
                        // Dropping the reference lets the guard above open a new dialog next time.
                        timeAxisSelectDialog = null
                    }
                }).show()
            }
        }
    }

    // 已关联分组标签
    private fun getPhotoTabList() {
        // Loads the group tabs for gameId. An empty list hides the tab bar and loads the type row
        // for album 0; otherwise the tabs are rebuilt and the type row is loaded for the first
        // tab's value.
        EasyHttp.get(activity).api(PhotoApi.getImageTabList(gameId)).request(object : HttpCallbackProxy<AppResponse<List<ImageTabListEntity>>>(getOnHttpListener()) {
            override fun onHttpSuccess(result: AppResponse<List<ImageTabListEntity>>) {
                super.onHttpSuccess(result)
                if (result.data?.size == 0) {
                    binding.groupNameTabs.visibility = View.GONE
                    getPhotoScreenList(0, gameId)
                } else {
                    textTabList.clear()
                    textTabList.addAll(result.data!!)
                    refreshGroupTabs()
                    // The type row is not loaded here when the first tab's value is null.
                    textTabList.get(0)?.value?.let { it -> getPhotoScreenList(it, gameId) }
                }
            }

            override fun onHttpFail(e: Exception?) {
                super.onHttpFail(e)
            }

            override fun onHttpEnd(call: Call?) {
                super.onHttpEnd(call)
            }
        })
    }

    /**
     * Loads the type items for one album. Only a non-null result replaces textTypeList and centers
     * the row on its first item; null leaves the previous row.
     */
    private fun getPhotoScreenList(album_id: Int?, gameId: Int?) {
        EasyHttp.get(activity).api(PhotoApi.getImageScreenList(album_id, gameId))
            .request(object : HttpCallbackProxy<AppResponse<List<ImageTabListEntity>>>(getOnHttpListener()) {
                override fun onHttpSuccess(result: AppResponse<List<ImageTabListEntity>>) {
                    super.onHttpSuccess(result)
                    val data = result.data
                    if (data != null) {
                        textTypeList.clear()
                        textTypeList.addAll(data)
                        titleAdapter.setList(textTypeList)
                        titleAdapter.setCenterIndex(0, true)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }

    // 已关联图片列表
    private fun getPhotoList() {
        // Sends the current gameId, type_id, album_id, sort, page and shootingTime together, so
        // every filter field must be set before this runs.
        EasyHttp.get(activity).api(PhotoApi.getImageList216(gameId, type_id, album_id, null, sort, page, shootingTime))
            .request(object : HttpCallbackProxy<AppResponse<Photo215Entity>>(getOnHttpListener()) {
                override fun onHttpSuccess(result: AppResponse<Photo215Entity>) {
                    super.onHttpSuccess(result)
                    // Lists are cleared only on success, so a failed refresh leaves the previous
                    // grid in place.
                    if (isRefresh) {
                        imgList.clear()
                        WBImageList.clear()
                    }
                    val data = result.data
                    // 无照片时：未录入人脸且在首页查看与我相关的照片，显示人脸引导
                    if (data?.data?.size == 0) {
                        if (!face && type_id == -2 && page == 1) {
                            binding.noFace.visibility = View.VISIBLE
                            binding.wbPhotoList.visibility = View.GONE
                            binding.noData.visibility = View.GONE
                            return
                        } else if (page == 1) {
                            if (type_id != -2) binding.noDataText.text = "暂无数据"
                            else binding.noDataText.text = "暂无与您相关的照片"
                            binding.noData.visibility = View.VISIBLE
                            binding.wbPhotoList.visibility = View.GONE
                            binding.noFace.visibility = View.GONE
                            return
                        }
                        return
                    }
                    binding.noFace.visibility = View.GONE
                    binding.noData.visibility = View.GONE
                    binding.wbPhotoList.visibility = View.VISIBLE
                    var entity = result.data
                    var images = entity?.data
                    // Appends in server order to both lists, keeping position i of imgList and
                    // WBImageList on the same image.
                    for (image in images!!) {
                        imgList.add(image.logo_name)
                        WBImageList.add(image)
                    }
                    // The adapter receives the whole accumulated list each time, not only the new
                    // page.
                    adapter.setList(WBImageList)
                    this@ImageList2Activity.data.Images = WBImageList
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    // Page 1 is never stepped below 1.
                    if (page > 1) page--
                    binding.quanBuText.setClickable(true)
                    binding.yuWoText.setClickable(false)
                    binding.groupTypeRecyclerView.setClickable(true)
                }

                // Runs after success or failure; it ends both the refresh and the load-more
                // indicators and makes the filters clickable again.
                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    binding.quanBuText.setClickable(true)
                    binding.yuWoText.setClickable(true)
                    binding.groupTypeRecyclerView.setClickable(true)
                }
            })
    }


    /**
     * switch_type 1 shows both top items; any other value, null included, hides quanBuText. Both
     * cases start with type_id -2 and refresh; a null data field triggers no refresh.
     */
    private fun getSwitchType(gameId: Int?) {
        EasyHttp.get(activity).api(PhotoApi.getSwitchAllAndMe(gameId))
            .request(object : HttpCallbackProxy<AppResponse<GetSwitchTypeResult?>>(getOnHttpListener()) {
                override fun onHttpSuccess(result: AppResponse<GetSwitchTypeResult?>) {
                    super.onHttpSuccess(result)
                    result.data?.apply {
                        if (switch_type == null || switch_type != 1) {
                            type_id = -2
                            binding.quanBuText.visibility = View.GONE
                            binding.yuWoText.visibility = View.VISIBLE
                        } else {
                            type_id = -2
                            binding.quanBuText.visibility = View.VISIBLE
                            binding.yuWoText.visibility = View.VISIBLE
                        }
                        binding.refreshLayout.autoRefresh()
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }

    /**
     * Rebuilds the tabs in textTabList order, which keeps tab positions aligned with textTabList.
     */
    private fun refreshGroupTabs() {
        binding.groupNameTabs.removeAllTabs()
        textTabList?.let {
            for (tabs in it) {
                binding.groupNameTabs.addTab(binding.groupNameTabs.newTab().setText(tabs?.name))
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refreshes only when the preview was launched with requestCodeImageView and returned
        // RESULT_OK.
        if (requestCode == requestCodeImageView && resultCode == RESULT_OK) {
            binding.refreshLayout.autoRefresh()
        }
    }

    /**
     * Request code shared by the preview launch and onActivityResult.
     */
    private val requestCodeImageView = 1810
}
