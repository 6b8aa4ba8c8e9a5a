/*
 * Shows a user's favourite or downloaded photos as a paged three-column grid, with
 * pull-to-refresh, load-more and multi-select delete. onResume and refresh clear the three local
 * lists and ask PhotoScOrXzViewModel for page 1. Load-more asks it for the next page, and each
 * result is appended and handed to the adapter. An activity-scoped PhotoDeleteViewModel switches
 * edit mode on and off. Delete takes the selected ids from the adapter and asks for confirmation
 * in a dialog before calling the data view model.
 */
package cn.ixvoro.ixvaren.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentPhotoShouCangBinding
import cn.ixvoro.ixvaren.rpc.dto.MyCollectionInfoEntity
import cn.ixvoro.ixvaren.rpc.dto.WBImage
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.utils.StringUtil
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.widget.EmptyTextView

class PhotoShouCangOrXiaZaiFragment : BaseBindingViewFragment<FragmentPhotoShouCangBinding>(R.layout.fragment_photo_shou_cang) {
    private lateinit var adapter: PhotoScOrXzAdatper
    private var diaLogContent: String? = null
    // 2: favourite photos, 4: downloaded photos
    private var type = 0
    /**
     * Holds the adapter's selected ids, captured at click time so the dialog's confirm sends what
     * was selected when the dialog opened.
     */
    private var deletePhotoIds = ""
    /**
     * Scoped to the host activity, so its status can be switched from outside this fragment; it
     * shows or hides the delete bar and sets the adapter's edit mode.
     */
    private val viewModel: PhotoDeleteViewModel by activityViewModels()
    private val viewModelData: PhotoScOrXzViewModel by viewModels()
    private var page = 1
    /**
     * imgList and urlList grow in step, one entry per loaded image across all pages, and are
     * cleared together only before a page-1 request.
     */
    private val imgList: MutableList<WBImage> = ArrayList()
    private val urlList: MutableList<String> = ArrayList()
    val dataList: MutableList<WBImage> = ArrayList()

    override fun initBinding(layoutInflater: LayoutInflater): FragmentPhotoShouCangBinding {
        return FragmentPhotoShouCangBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        super.initViews()

        viewModel.status.observe(viewLifecycleOwner) {
            if (it) {
                binding.deleteLayout.visibility = View.VISIBLE
            } else {
                binding.deleteLayout.visibility = View.GONE
            }
            adapter.editMode(it)
        }
        // Any updateData emission reloads through autoRefresh, which runs the refresh listener,
        // and also turns edit mode off.
        viewModelData.updateData.observe(viewLifecycleOwner) {
            binding.refreshLayout.autoRefresh()
            viewModel.shanChuBt(false)
        }
        viewModelData.data.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // Each page is appended rather than replacing the list, so a reload depends on the
            // lists having been cleared before page 1 was requested.
            dataList.addAll(it.data)
            adapter.setList(dataList)
            it.data.forEachIndexed { index, wbImage ->
                val position = index
                val forMyCollectionInfoEntity = MyCollectionInfoEntity(false)
                // The url must come back non-null from StringUtil.orReplace, since the next lines
                // use it with !!.
                forMyCollectionInfoEntity.url = StringUtil.orReplace(wbImage.thumb_name, wbImage.thumb_name)
                forMyCollectionInfoEntity.photoId = wbImage.picId
                forMyCollectionInfoEntity.position = position
                // Copies photo_id into id for every loaded image.
                wbImage.id = wbImage.photo_id
                urlList.add(forMyCollectionInfoEntity.url!!)
                imgList.add(wbImage)
            }
            adapter.setImages(imgList, urlList)
        }
        // A failed page ends the refresh or load-more; a failed load-more asks for the same page next time.
        viewModelData.failData.observe(viewLifecycleOwner) {
            if (page > 1) page--
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips the reset while a load-more is running, so a page arriving late is not mixed into
        // a fresh page 1.
        if (!binding.refreshLayout.isLoading) {
            page = 1
            dataList.clear()
            imgList.clear()
            urlList.clear()
            viewModelData.getShouCangPhotoData(requireActivity(), page, type)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            type = it.getInt("type", 0)
            // An argument of 1 maps to 2, and any other value, including a missing key, maps to 4.
            // Without arguments, type stays 0.
            type = if (type == 1) {
                2
            } else {
                4
            }
        }
        // The adapter flag is true only for the favourites list.
        adapter = PhotoScOrXzAdatper(type == 2)
        adapter.setEmptyView(EmptyTextView(mContext, "暂无数据"))
        // page 1 is loaded by onResume, which follows; a second load here appended it twice
        binding.refreshLayout.setOnRefreshListener {
            if (!binding.refreshLayout.isLoading) {
                page = 1
                dataList.clear()
                imgList.clear()
                urlList.clear()
                viewModelData.getShouCangPhotoData(requireActivity(), page, type)
            }
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // The page number is raised before the request, and the failure observer lowers it
            // again.
            page++
            viewModelData.getShouCangPhotoData(requireActivity(), page, type)
        }
        setOnClickListener(binding.deleteImage)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.layoutManager = GridLayoutManager(requireActivity(), 3)
        binding.recyclerView.adapter = adapter
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        if (v.id == R.id.deleteImage) {
            deletePhotoIds = adapter.getPhotoIds()
            diaLogContent = if (type == 2) {
                "是否取消收藏选中的照片？"
            } else "是否删除选中照片？"
            MessageDialog.Builder(requireActivity()).setMessage(diaLogContent).setCancelable(true).setListener(object :
                    MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    dialog?.dismiss()
                    // Type 2 removes favourites with getShanChu; every other type deletes
                    // downloads with getShanChuXiaZai.
                    if (type == 2) {
                        viewModelData.getShanChu(requireActivity(), deletePhotoIds)
                    } else {
                        viewModelData.getShanChuXiaZai(requireActivity(), deletePhotoIds)
                    }
                }
            }).show()
        }
    }
}
