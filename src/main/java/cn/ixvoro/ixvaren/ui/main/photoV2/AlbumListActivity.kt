/*
 * Shows one game's photo album as a two-column staggered grid that loads page by page, with album
 * tabs, a collapsible filter panel and a "与我相关" tip with face-linking. initView sets up adapters
 * and listeners. initData starts the AlbumViewModel requests and observes their LiveData, which
 * fill the tabs, the filter options, the tip text and the photo list. Every getPhotoList call
 * reads the shared fields albumid, type_id, orderRule, shootStartTime, shootEndTime and page, so
 * tab or filter changes must be stored before requestFirstPageData or autoRefresh runs. Loaded
 * photos build up in WBImageList and imgList, which also feed ImagePreviewActivity.
 */
package cn.ixvoro.ixvaren.ui.main.photoV2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityAlbumListBinding
import cn.ixvoro.ixvaren.db.bean.ImageTabListEntity
import cn.ixvoro.ixvaren.dialog.team.ShareDialog
import cn.ixvoro.ixvaren.rpc.dto.AlbumSelectItem
import cn.ixvoro.ixvaren.rpc.dto.ViewPageImageData
import cn.ixvoro.ixvaren.rpc.dto.WBImage
import cn.ixvoro.ixvaren.ui.main.photo.ImageListSearchActivity
import cn.ixvoro.ixvaren.ui.main.photo.ImageListTitleAdapter
import cn.ixvoro.ixvaren.ui.main.photo.ImagePreviewActivity
import cn.ixvoro.ixvaren.ui.main.photoV2.adapter.AlbumV2SelectAdapter
import cn.ixvoro.ixvaren.ui.main.photoV2.adapter.ImageListV2Adapter
import cn.ixvoro.ixvaren.ui.main.photoV2.dialog.AlbumShootTimePickerDialog
import cn.ixvoro.ixvaren.ui.main.photoV2.dialog.RelevanceFaceDialog
import cn.ixvoro.ixvaren.ui.main.photoV2.viewmodel.AlbumViewModel
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.entity.ShareDataEntity
import com.dortaza.androidbasic.entity.ShareEnum
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lormetix.lutils.res.getDimensionPixelSize
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class AlbumListActivity : MyActivity<ActivityAlbumListBinding>() {

    /**
     * Stays 0 until requestFirstPageData sets it to 1. Load-more pre-increments it, so requests go
     * 1, 2, 3, and the photo observer treats page 1 as a reset.
     */
    private var page: Int = 0
    /**
     * Set from the extras in initView, then read again in initData through getIntExtra with a
     * default of 0.
     */
    private var gameId: Int = 0
    /**
     * Value of the selected tab. A value of -1 shows the about-me tip and picks the face-related
     * empty states in the photo observer.
     */
    private var albumid: Int? = null
    /**
     * Null means no photo-type filter. It is filled from the selected "照片类型" option.
     */
    private var type_id: Int? = null
    private lateinit var titleAdapter: ImageListTitleAdapter
    /**
     * Mirrors the tab adapter's list, so a tab click position indexes straight into it.
     */
    private val textTypeList = mutableListOf<ImageTabListEntity>()
    /**
     * One logo_name per loaded photo, in the same order as WBImageList, so a grid position also
     * indexes this list when opening the preview.
     */
    private val imgList = mutableListOf<String>()
    private val requestCodeImageView = 1810 // 图片预览回调
    /**
     * Its Images field is pointed at WBImageList after each non-empty load and is handed to the
     * preview screen.
     */
    private val data = ViewPageImageData()
    private val mProfileViewModel by viewModels<ProfileViewModel>()

    private var relevanceFaceDialog: RelevanceFaceDialog? = null
    private var timePickerDialog: AlbumShootTimePickerDialog? = null

    private lateinit var viewModel: AlbumViewModel

    private lateinit var imageAdapter: ImageListV2Adapter
    private var matchV2SelectAdapter: AlbumV2SelectAdapter? = null
    private var gameName = ""
    /**
     * Null or empty means no face data is linked. This chooses the tip wording and the empty-state
     * layout, and the face dialog callback replaces it.
     */
    private var faceUrl: String? = null
    /**
     * Null or empty means no time bound. tvSure sets it only when the label differs from the
     * server default.
     */
    private var shootStartTime: String? = null
    private var shootEndTime: String? = null

    /**
     * Default start and end labels from the "拍摄时间" filter group. They are compared on tvSure to
     * detect a real pick and restored on reset.
     */
    private var startTimeTxt = ""
    private var endTimeTxt = ""

    //为了首次进入需要下拉刷新一次的问题，所以加个标记方便区分
    private var isFirstRelevanceFace = true

    //处理图片只需要用一页的，不用分组了
    private val WBImageList: MutableList<WBImage> = mutableListOf()

    override fun initBind() {
        setBinding(ActivityAlbumListBinding.inflate(inflater))
    }

    /**
     * Flat list in which each group header is followed by its options. The filter observer appends
     * to it and never clears it.
     */
    private var listData = mutableListOf<AlbumSelectItem>()

    /**
     * Empty means no sort rule is sent. It is filled from the selected "排序规则" option.
     */
    private var orderRule: String = ""//排序规则

    override fun initView() {
        // Created directly with the activity rather than through a viewModels delegate, so it is
        // tied to this instance.
        viewModel = AlbumViewModel(activity)
        isFirstRelevanceFace = true
        // The `!!` throws if the activity starts without extras; open always supplies gameId and
        // gameName.
        intent.extras!!.let {
            gameId = it.getInt("gameId")
            gameName = it.getString("gameName").toString()
            binding.titleBarMatchList.title = gameName
        }
        // 筛选 start
        matchV2SelectAdapter = AlbumV2SelectAdapter(listData)
        // The filter options grid uses four columns.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.addItemDecoration(AlbumItemDecoration())
        binding.recyclerView.adapter = matchV2SelectAdapter
        // 筛选 end
        titleAdapter = ImageListTitleAdapter()
        binding.groupTypeRecyclerView.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.groupTypeRecyclerView.adapter = titleAdapter
        // Tab click: albumid is assigned before autoRefresh, because autoRefresh fires onRefresh,
        // which calls requestFirstPageData and reads albumid.
        titleAdapter.setOnItemClickListener { adapter, view, position ->
            titleAdapter.setCenterIndex(position, false)
            binding.tvAboveMeTip.visibility =
                if (textTypeList[position].value == -1) View.VISIBLE else View.GONE
            albumid = textTypeList[position].value

            binding.refreshLayout.autoRefresh()

            // Switching tabs also collapses the filter panel if it is open.
            if (binding.relSelectTab.visibility == View.VISIBLE)
                refreshSelectText(false)
        }

        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With gap handling off, gaps left after scrolling are fixed by the scroll listener below.
        manager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding.wbPhotoList.layoutManager = manager
        binding.wbPhotoList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Size 2 matches the staggered grid's span count. Each slot receives that column's
                // first fully visible position.
                val p = IntArray(2)
                manager.findFirstCompletelyVisibleItemPositions(p)
                //如果是静止的，并且某一列首个完全可见的条目是第2个条目，就重新布局
                if (newState == 0 && (p[0] == 1 || p[1] == 1)) {
                    manager.invalidateSpanAssignments() //当空白区域在上方，重新计算Item的摆放位置
                }
            }
        })
        imageAdapter = ImageListV2Adapter()
        binding.wbPhotoList.adapter = imageAdapter
        // Positions match imgList because both lists are filled in the same loop.
        imageAdapter.setOnItemClickListener { adapter, view, position ->
            ImagePreviewActivity.start(activity, imgList, data, position, requestCodeImageView)
        }
        // Pull-to-refresh restarts at page 1. Load-more sends the next page with the same filters,
        // and results append in the photo observer.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestFirstPageData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.getPhotoList(
                    albumid,
                    gameId,
                    type_id,
                    "",
                    ++page,
                    orderRule,
                    shootStartTime,
                    shootEndTime,
                    ""
                )
            }
        })
        // Left button closes the screen and the right button opens the share sheet.
        titleBar?.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                finish()
            }

            override fun onRightClick(titleBar: TitleBar?) {
                showShareDialog()
            }
        })

        //筛选逻辑：如果是本分组内切换，点亮前一个，不是本分组，直接点亮
        matchV2SelectAdapter?.setOnItemClickListener { adapter, view, position ->
            val currentItem = listData[position]
            //分组头不能点击
            if (currentItem.isHeader) return@setOnItemClickListener

            // Keeps one selection per group: it finds the selected option with the same parent
            // name, clears it, then selects the tapped one. Tapping the option that is already
            // selected clears it and sets it again, so it stays selected.
            val selectedItem = listData
                .filter {
                    it.getParentName() == currentItem.getParentName()
                }
                .firstOrNull {//寻找到符合过滤条件的第一个item，找到为止
                    it.isSelected()
                }

            if (selectedItem != null) {
                selectedItem.setSelected(false)
            }
            currentItem.setSelected(true)
            matchV2SelectAdapter?.notifyDataSetChanged()

            //保存
            if (currentItem?.getParentName() == "照片类型") {
                // These immediate saves are temporary; tvSure rebuilds type_id and orderRule from
                // listData before reloading.
                type_id = currentItem.getValue()?.toInt()
            } else if (currentItem?.getParentName() == "排序规则") {
                orderRule = currentItem.getValue().toString()
            }
        }

        //设置下划线
        binding.tvRelevGameNo.paintFlags = binding.tvRelevGameNo.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvRelevFace.paintFlags = binding.tvRelevFace.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Clicks on these views are routed to onNoDoubleClick.
        setOnClickListener(
            binding.ivSearchPhoto,
            binding.screenImage,
            binding.searchText,
            binding.tvReSet,
            binding.tvSure,
            binding.tvShootStartTime,
            binding.tvShootEndTime,
            binding.tvRelevGameNo,
            binding.tvRelevFace,
            binding.viewEmpty
        )
    }

    override fun initData() {
        super.initData()
        // Reads gameId again from the intent, with 0 if it is missing.
        intent?.apply {
            gameId = getIntExtra("gameId", 0)
        }
        //首次进入需要刷新一次保存到后台
        viewModel.relevanceFace(gameId)

        // Requests the tip data and the filter options in parallel. Their results arrive in the
        // observers below.
        viewModel.getAboveMeTip(gameId)
        viewModel.getPhotoSelectList(gameId)

        // The first result, from initData, queries the game number and loads the tab list, which
        // then loads photos. After the face dialog clears the flag, each result only reloads page
        // 1.
        viewModel.relevanceFaceResultLiveData.observe(this) {
            //首次进入需要刷新两次, 这里有个精细点的问题，多加了一个变量做标记
            if (isFirstRelevanceFace) {
                //查询参赛号
                viewModel.getQueryGameNo(gameId, null, null)
                //刷新列表
                viewModel.getPhotoScreenListV2(1, gameId)
            } else {
                requestFirstPageData()
            }
        }

        // Builds the tip text for the about-me tab. It names the game number in red, and a
        // tappable red underlined phrase opens the face dialog.
        viewModel.aboveMeTip.observe(this) {
            faceUrl = it.face_url

            // Without a face URL the tip invites linking face data; with one it offers to update
            // it. Both phrases are six characters, so the same span offsets work.
            var text = if (faceUrl.isNullOrEmpty()) {
                "“与我相关”通过参赛号${it.no}和人脸数据捕获照片，关联人脸数据可以捕获更多您的照片"
            } else {
                "“与我相关”通过参赛号${it.no}和人脸数据捕获照片，更新人脸数据"
            }

            val spanString = SpanUtils().append(text).create()
            val clickableSpan2: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 处理关联人脸数据的点击逻辑
                    relevanceFaceDialog()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ColorUtils.string2Int("#FF2A4D")
                    ds.isUnderlineText = true
                }
            }
            // 参赛号前有11个字符，参赛号后的可点击文字从其后第10个字符开始，共6个字符
            val start2 = (it.no?.length ?: 0) + 21
            val end2 = (it.no?.length ?: 0) + 27
            spanString.setSpan(clickableSpan2, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Colours only the game number, which starts right after the 11-character prefix.
            val start1 = 11
            val end1 = (it.no?.length ?: 0) + 11
            spanString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF2A4D")),
                start1,
                end1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Without LinkMovementMethod, the ClickableSpan would draw but not receive taps.
            binding.tvAboveMeTip.movementMethod = LinkMovementMethod.getInstance()
            binding.tvAboveMeTip.text = spanString
        }

        // Tab list result. It expects at least one entry, because the first tab is selected and
        // its value becomes albumid before photos load.
        viewModel.imageTabListLiveData.observe(this) {
            textTypeList.clear()
            textTypeList.addAll(it)
            titleAdapter.setList(textTypeList)
            titleAdapter.setCenterIndex(0, false)

            albumid = it[0].value
            binding.tvAboveMeTip.visibility = if (it[0].value == -1) View.VISIBLE else View.GONE
            // The search bar is hidden when the only tab is the about-me tab, value -1.
            binding.llSearch.visibility =
                if (it.size == 1 && it[0].value == -1)
                    View.GONE
                else
                    View.VISIBLE

            //请求相册列表数据
            requestFirstPageData()
        }


        // Stops both the refresh and load-more indicators, whichever started the request.
        viewModel.photoListLiveData.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // Page 1 replaces the lists; later pages append to them.
            if (page == 1) {
                imgList.clear()
                WBImageList.clear()
            }
            // An empty page leaves the lists and adapter unchanged, so a load-more with no results
            // keeps what is shown.
            if (it.data.isNotEmpty()) {
                it.data.forEach { item ->
                    imgList.add(item.logo_name)
                    WBImageList.add(item)
                }
                imageAdapter.setList(WBImageList)
                data.Images = WBImageList
            }

            // Empty states: the about-me tab without face data shows the link-number and link-face
            // prompts; with face data it shows "no related photos"; other tabs show a generic
            // no-photos message.
            if (WBImageList.isEmpty()) {
                if (albumid == -1) {
                    if (faceUrl.isNullOrEmpty()) {
                        binding.refreshLayout.visibility = View.GONE
                        binding.linNoData.visibility = View.VISIBLE
                        binding.linRelevGameOn.visibility = View.VISIBLE
                        binding.linRelevFace.visibility = View.VISIBLE
                        binding.tvNoData.visibility = View.GONE
                    } else {
                        binding.refreshLayout.visibility = View.VISIBLE
                        binding.wbPhotoList.visibility = View.GONE
                        binding.linNoData.visibility = View.VISIBLE
                        binding.linRelevGameOn.visibility = View.GONE
                        binding.linRelevFace.visibility = View.GONE
                        binding.tvNoData.visibility = View.VISIBLE
                        binding.tvNoData.text = "未找到与您相关的照片"
                    }
                } else {
                    binding.refreshLayout.visibility = View.GONE
                    binding.linNoData.visibility = View.VISIBLE
                    binding.linRelevGameOn.visibility = View.GONE
                    binding.linRelevFace.visibility = View.GONE
                    binding.tvNoData.visibility = View.VISIBLE
                    binding.tvNoData.text = "未找到相关照片"
                }
            } else {
                binding.refreshLayout.visibility = View.VISIBLE
                binding.wbPhotoList.visibility = View.VISIBLE
                binding.linNoData.visibility = View.GONE
            }
        }

        // Filter options result. The "拍摄时间" group is read as start and end labels from its first
        // two entries. Every other group becomes a header followed by its options.
        viewModel.albumSelectListLiveData.observe(this) {
            it?.forEach { entity ->

                if ("拍摄时间" == entity.title) {
                    binding.linShootTime.visibility = View.VISIBLE
                    // Expects at least two entries; entry 0 is the start label and entry 1 is the
                    // end label.
                    startTimeTxt = entity.list?.get(0)?.name.toString()
                    endTimeTxt = entity.list?.get(1)?.name.toString()
                    binding.tvShootStartTime.text = entity.list?.get(0)?.name
                    binding.tvShootEndTime.text = entity.list?.get(1)?.name
                } else {
                    //标记，为顶部标题
                    listData.add(AlbumSelectItem(true).also { item ->
                        item.setParentName(entity.title)
                    })
                    entity.list?.forEach {
                        listData.add(AlbumSelectItem(false).also { item ->
                            item.setName(it.name)
                            item.setValue(it.value)
                            item.setParentName(entity.title)
                        })
                    }
                }
            }
            matchV2SelectAdapter?.setList(listData)
        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.ivSearchPhoto -> {
                val intent = Intent(activity, AlbumFaceSearchActivity::class.java)
                intent.putExtra("gameId", gameId)
                intent.putExtra("gameName", gameName)
                startActivity(intent)
            }
            R.id.screenImage -> {
                //切换--筛选
                refreshSelectText(binding.relSelectTab.visibility != View.VISIBLE)
            }
            R.id.searchText -> { // 以图搜图
                ImageListSearchActivity.forward(this, gameId)
            }
            R.id.tvReSet -> {//重置
                // Reset clears only the selections and time labels. type_id and orderRule keep
                // their values until tvSure rebuilds them, and nothing reloads here.
                listData.forEach {
                    if (it.isSelected()) {
                        it.setSelected(false)
                    }
                }
                matchV2SelectAdapter?.notifyDataSetChanged()

                //重置保存的拍摄时间为空
                shootStartTime = ""
                shootEndTime = ""
                binding.tvShootStartTime.text = startTimeTxt
                binding.tvShootEndTime.text = endTimeTxt
            }
            R.id.tvRelevFace -> relevanceFaceDialog()
            R.id.tvRelevGameNo -> {
                //查询比赛号
                val bundle = Bundle()
                bundle.putInt("gameId", gameId)
                val intent = Intent(activity, QueryGameNoActivity::class.java)
                intent.putExtras(bundle)
                ActivityUtils.startActivity(intent)
            }
            R.id.tvShootEndTime -> pickTimeDialog("end")
            R.id.tvShootStartTime -> pickTimeDialog("start")
            R.id.tvSure -> {//确定--筛选，遍历取的是真实的数据，不是item，因为list里面滚动后面的会始终为末尾，无法正确取值
                // Both are cleared first, so a group with nothing selected sends no filter.
                type_id = null
                orderRule = ""
                listData.forEach {
                    if (!it.isHeader && it.isSelected()) {
                        if (it?.getParentName() == "照片类型") {
                            type_id = it.getValue()?.toInt()
                        } else if (it?.getParentName() == "排序规则") {
                            orderRule = it.getValue().toString()
                        }
                    }
                }

                //开始时间和结束时间（ 与初始初始化不相等的才提交后台筛选）
                shootStartTime = if (binding.tvShootStartTime.text.toString() != startTimeTxt) {
                    binding.tvShootStartTime.text.toString()
                } else {
                    ""
                }

                shootEndTime = if (binding.tvShootEndTime.text.toString() != endTimeTxt) {
                    binding.tvShootEndTime.text.toString()
                } else {
                    ""
                }

                refreshSelectText(false)

                // Reloads page 1 with the new filters after collapsing the panel.
                requestFirstPageData()
            }
            R.id.viewEmpty -> {
                refreshSelectText(false)
            }
        }
    }

    /**
     * A new dialog is built on each call with the current faceUrl. Confirming stores the new URL
     * and clears isFirstRelevanceFace, so the next relevanceFace result reloads the photo list.
     */
    fun relevanceFaceDialog() {
        relevanceFaceDialog = RelevanceFaceDialog(activity, faceUrl);
        relevanceFaceDialog?.setData(gameId)
        relevanceFaceDialog?.setListener(object : RelevanceFaceDialog.OnRelevanceFaceListener {
            override fun onRelevanceFace(it: String?) {
                faceUrl = it
                isFirstRelevanceFace = false
                viewModel.relevanceFace(gameId)
            }
        })
        relevanceFaceDialog?.setCancelable(false)
        relevanceFaceDialog?.show()
    }

    //拍摄时间的弹窗
    private fun pickTimeDialog(type: String) {
        // Created lazily and reused. The listener is set again on each call, so the callback
        // writes to whichever label was tapped.
        if (null == timePickerDialog) {
            timePickerDialog = AlbumShootTimePickerDialog(this)
        }
        timePickerDialog?.setData()?.setGravity(Gravity.BOTTOM)
            ?.setListener(object : AlbumShootTimePickerDialog.OnSelectListener {
                override fun onSubmitClicked(
                    dialog: AlbumShootTimePickerDialog?,
                    yearSelectedPosition: Int,
                    monthSelectedPosition: Int,
                    daySelectedPosition: Int,
                    hourSelectedPosition: String,
                    minuteSelectedPosition: String
                ) {
                    // The picker values are joined unpadded, so a month of 3 and a day of 7 come
                    // out as "-3-7". tvSure sends this exact text.
                    val text =
                        "$yearSelectedPosition-$monthSelectedPosition-$daySelectedPosition $hourSelectedPosition:$minuteSelectedPosition"
                    if (type == "start")
                        binding.tvShootStartTime.text = text
                    else
                        binding.tvShootEndTime.text = text
                }
            })?.setCancelable(true)?.show()
    }

    private fun requestFirstPageData() {
        // Resets paging before the request, so the observer clears the old lists when the result
        // arrives.
        page = 1
        viewModel.getPhotoList(
            albumid,
            gameId,
            type_id,
            "",
            page,
            orderRule,
            shootStartTime,
            shootEndTime,
            ""
        )
    }

    /**
     * 切换--筛选
     */
    private fun refreshSelectText(selectLayoutIsVisible: Boolean) {
        // Also switches the filter icon to its red version while the panel is open.
        binding.relSelectTab.visibility = if (selectLayoutIsVisible) View.VISIBLE else View.GONE
        binding.screenImage.setImageResource(if (selectLayoutIsVisible) R.mipmap.ic_screen_icon_red else R.mipmap.ic_screen_icon)
    }

    /**
     * 底页分享
     */
    private fun showShareDialog() {
        //分享
        val shareBean = ShareDataEntity()
        shareBean.dataNeiBuHuoQu = true//重要
        shareBean.http_source_id = ""
        shareBean.http_scene_type = "11"
        shareBean.activity_id = gameId.toString()
        shareBean.gameId = gameId.toString()


        // Offers three share targets for this game's data.
        val shareDialog = ShareDialog(
            this,
            shareBean,
            mutableListOf(ShareEnum.微信好友, ShareEnum.朋友圈, ShareEnum.站内)
        )
        shareDialog.show()
    }

    inner class AlbumItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Uses 5dp on all four sides, so neighbouring filter cells sit 10dp apart and 5dp from
            // the outer edge.
            val decorationSize = getDimensionPixelSize(R.dimen.dp_5)
            outRect.left = decorationSize
            outRect.right = decorationSize
            outRect.top = decorationSize
            outRect.bottom = decorationSize
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return from the image preview triggers a fresh reload.
        if (requestCode == requestCodeImageView && resultCode == Activity.RESULT_OK) {
            binding.refreshLayout.autoRefresh()
        }
    }

    companion object {
        fun open(context: Context?, gameId: Int, gameName: String?) {
            // A null context is ignored. A context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context == null) return
            val intent = Intent(context, AlbumListActivity::class.java)
            intent.putExtra("gameId", gameId)
            intent.putExtra("gameName", gameName)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
