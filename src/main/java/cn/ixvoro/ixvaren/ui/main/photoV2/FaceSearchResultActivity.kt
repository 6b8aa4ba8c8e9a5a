/*
 * Shows the photos returned by a face search for one game in a two-column staggered grid, or a
 * no-data panel when the search finds nothing. initData reads the game, source, md5 and no values
 * from the launching intent, asks AlbumViewModel for the matching list, and fills three things
 * from each non-empty result: the adapter, the imgList of logo_name strings and the shared
 * ViewPageImageData. Tapping a photo hands its position, imgList and data to ImagePreviewActivity,
 * so all three must keep the same order.
 */
package cn.ixvoro.ixvaren.ui.main.photoV2

import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.ixvoro.ixvaren.databinding.ActivityFaceSearchResultBinding
import cn.ixvoro.ixvaren.rpc.dto.ViewPageImageData
import cn.ixvoro.ixvaren.ui.main.photo.ImagePreviewActivity
import cn.ixvoro.ixvaren.ui.main.photoV2.adapter.ImageListV2Adapter
import cn.ixvoro.ixvaren.ui.main.photoV2.viewmodel.AlbumViewModel
import com.dortaza.androidbasic.base.MyActivity

class FaceSearchResultActivity : MyActivity<ActivityFaceSearchResultBinding>() {
    private lateinit var viewModel: AlbumViewModel
    private lateinit var adapter: ImageListV2Adapter
    /**
     * Launch parameters read in initData; when the intent lacks an extra, each falls back to 0, an
     * empty string or 1.
     */
    private var gameId = 0
    private var gameName: String = ""
    private var source: Int = 1
    private var md5Str: String = ""
    private var no:String =""

    /**
     * Request code passed to ImagePreviewActivity.start when it opens the preview screen.
     */
    private val requestCodeImageView = 1810

    private val imgList = mutableListOf<String>()
    private val data = ViewPageImageData()
    override fun initBind() {
        binding = ActivityFaceSearchResultBinding.inflate(inflater)
    }

    override fun initView() {
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With GAP_HANDLING_NONE the grid does not move items between columns to close gaps.
        staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding.recyclerView.layoutManager = staggeredGridLayoutManager
        adapter = ImageListV2Adapter()
        binding.recyclerView.adapter = adapter
        // The click position is used as an index into imgList and data, which are filled from the
        // same result in the same order as the adapter.
        adapter.setOnItemClickListener { adapter, view, position ->
            ImagePreviewActivity.start(
                    activity,
                    imgList,
                    data,
                    position,
                    requestCodeImageView
            )
        }
        binding.tvBackToAlbum.paintFlags =
                binding.tvBackToAlbum.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Returns RESULT_CANCELED, so a caller that started this screen for a result gets a cancel
        // rather than OK.
        binding.tvBackToAlbum.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun initData() {
        super.initData()
        viewModel = AlbumViewModel(activity)
        gameId = intent?.getIntExtra("gameId", 0) ?: 0
        gameName = intent?.getStringExtra("gameName") ?: ""
        source = intent?.getIntExtra("source", 1) ?: 1
        md5Str = intent?.getStringExtra("md5") ?: ""
        no = intent?.getStringExtra("no") ?: ""
        title = gameName
        viewModel.getFaceSearchList(gameId, source, md5Str, no)
        // For a result with three photos this shows 为您找到3张照片 and appends three logo_name strings
        // to imgList. An empty result hides the count and the grid and shows linNoData instead.
        viewModel.faceSearchResultLiveData.observe(this) {
            if (it.data.isNotEmpty()) {
                binding.linNoData.visibility = View.GONE
                binding.tvAlbumCount.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.VISIBLE
                binding.tvAlbumCount.text = "为您找到${it.data.size}张照片"
                it.data.forEach {
                    imgList.add(it.logo_name)
                }
                adapter.setList(it.data)
                data.Images = it.data.toMutableList()
            } else {
                binding.linNoData.visibility = View.VISIBLE
                binding.tvAlbumCount.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
            }
        }
    }
}
