/*
 * Runs the photo search screen for one game, where typed input, a category grid and a "related to
 * me" preview grid each lead to a filtered photo list or an image preview. initData reads gameId
 * from the intent and calls getAllList, which fills both adapters from one response. It also
 * copies every returned photo into imgRelatedToMeList and dataRelatedToMe so the preview can page
 * past the few thumbnails shown. The adapters are lateinit and assigned in initView, so getAllList
 * must not run before initView has. A successful return from face capture hides the no-face prompt
 * and refetches the list.
 */
package cn.ixvoro.ixvaren.ui.main.photo

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.photo.SearchPhotoCategoryAdapter
import cn.ixvoro.ixvaren.adapter.photo.SearchPhotoNumDetectedAdapter
import cn.ixvoro.ixvaren.databinding.ActivityPhotoSearchBinding
import cn.ixvoro.ixvaren.rpc.dto.SearchPhotoAllList
import cn.ixvoro.ixvaren.rpc.dto.SearchPhotoCategory
import cn.ixvoro.ixvaren.rpc.dto.ViewPageImageData
import cn.ixvoro.ixvaren.rpc.request.PhotoApi
import com.blankj.utilcode.util.KeyboardUtils
import com.dortaza.androidbasic.base.BaseBindActivity
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.widget.EmptyTextView
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy

class SearchPhotoActivity : MyActivity<ActivityPhotoSearchBinding>() {
    private lateinit var categoryAdapter: SearchPhotoCategoryAdapter
    private lateinit var relatedToMeAdapter: SearchPhotoNumDetectedAdapter
    /**
     * Stays 0 until initData reads the "gameId" extra; it is passed to every screen opened from
     * here and to the list request.
     */
    private var gameId = 0
    /**
     * Holds the logo names of all photos from the last response, not just the shown ones, in the
     * same order as dataRelatedToMe.Images.
     */
    private val imgRelatedToMeList: MutableList<String> = mutableListOf()
    private val dataRelatedToMe = ViewPageImageData()
    override fun initBind() {
        binding = ActivityPhotoSearchBinding.inflate(inflater);
    }

    override fun initView() {
        // Returning true consumes the search action; returning false lets the default editor
        // handling continue.
        binding.editInputNumName.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    val inputStr = binding.editInputNumName.text.toString()
                    // Only an empty string is rejected, so input made only of spaces is still
                    // searched.
                    if (inputStr.isEmpty()) {
                        toast("请输入号码或姓名")
                        binding.editInputNumName.requestFocus()
                        true
                    } else {
                        KeyboardUtils.hideSoftInput(binding.editInputNumName)
                        // The typed text is sent as both the title and the last argument, with no
                        // category id.
                        PhotoRelatedToMeActivity.open(myContext, inputStr, gameId, null,inputStr)
                        false
                    }
                }
                else -> false
            }
        }
        // Clicks on these views are delivered to onNoDoubleClick.
        setOnClickListener(binding.txtCancel, binding.txtViewAll, binding.btnTakePhoto)

        binding.recyclerCategory.layoutManager = GridLayoutManager(activity, 2)
        categoryAdapter = SearchPhotoCategoryAdapter()
        binding.recyclerCategory.adapter = categoryAdapter
        categoryAdapter.setOnItemClickListener { adapter, view, position ->
            val data = categoryAdapter.data[position] as SearchPhotoCategory
            PhotoRelatedToMeActivity.open(myContext, data.name, gameId, data.id)
        }

        binding.recyclerRelatedToMe.layoutManager = GridLayoutManager(activity, 2)
        relatedToMeAdapter = SearchPhotoNumDetectedAdapter()
        binding.recyclerRelatedToMe.adapter = relatedToMeAdapter
        relatedToMeAdapter.setOnItemClickListener { adapter, view, position ->
            ImagePreviewActivity.start(activity, imgRelatedToMeList, dataRelatedToMe, position)
        }
    }

    override fun initData() {
        super.initData()
        // The elvis operator also covers a null intent, which leaves gameId at 0.
        gameId = intent?.getIntExtra("gameId", 0) ?: 0
        getAllList()
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.txtCancel -> {
                finish()
            }
            R.id.txtViewAll -> {
                PhotoRelatedToMeActivity.open(myContext, "与我相关的照片", gameId)
            }
            R.id.btnTakePhoto -> {
                startActivityForResult(
                    CameraDetectFaceActivity::class.java,
                    object : BaseBindActivity.OnActivityCallback {
                        override fun onActivityResult(resultCode: Int, data: Intent?) {
                            // Any other result code leaves the UI and lists unchanged.
                            if (resultCode == Activity.RESULT_OK) {
                                binding.linearNotDetectFace.visibility = GONE
                                binding.recyclerRelatedToMe.visibility = VISIBLE
                                getAllList()
                            }
                        }
                    })
            }
        }
    }

    private fun getAllList() {
        // The request is tied to this activity's lifecycle.
        EasyHttp.get(activity as LifecycleOwner).api(
            PhotoApi.getAppAllList(gameId)
        ).request(object : HttpCallbackProxy<AppResponse<SearchPhotoAllList>>(onHttpListener) {
            override fun onHttpSuccess(result: AppResponse<SearchPhotoAllList>?) {
                super.onHttpSuccess(result)
                // A null result or null data changes nothing, so the previous lists and visibility
                // stay.
                result?.let {
                    val dataList: SearchPhotoAllList? = it.data
                    if (dataList != null) {

                        //分类列表
                        categoryAdapter.setList(dataList.types)
                        categoryAdapter.setEmptyView(
                            EmptyTextView(myContext, "没有类别"))

                        // The face flag decides whether the prompt to capture a face is shown.
                        if (dataList.face) {
                            binding.linearNotDetectFace.visibility = GONE
                        } else {
                            binding.linearNotDetectFace.visibility = VISIBLE
                        }
                        // For example, 7 photos show indexes 0 to 3 here, while all 7 are still
                        // copied into the preview lists below.
                        if (dataList.photos.size > 4) {
                            relatedToMeAdapter.setList(dataList.photos.subList(0,4))
                        }else {
                            relatedToMeAdapter.setList(dataList.photos)
                        }

                        relatedToMeAdapter.setEmptyView(
                            EmptyTextView(myContext, "没有与我相关的照片"))

                        // Both lists are cleared before refilling, so repeated calls, such as
                        // after taking a photo, do not duplicate entries.
                        imgRelatedToMeList.clear()
                        dataRelatedToMe.Images.clear()
                        dataList.photos.forEach { data ->
                            imgRelatedToMeList.add(data.logo_name)
                            dataRelatedToMe.Images.add(data)
                        }
                    }
                }
            }
        })
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }
}
