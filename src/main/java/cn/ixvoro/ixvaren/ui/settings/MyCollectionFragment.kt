/*
 * Lists the user's saved photos grouped by year and lets the user remove selected ones from the
 * collection. A request for page and pageSize fetches the list, flattens each year's games into
 * header and photo entries, fills the shared image and URL lists, and hands everything to the
 * adapter. An event bus message switches selection mode, and the adapter's selection callback
 * swaps the delete icon. The delete button asks for confirmation, posts the comma-joined ids, then
 * triggers a refresh that reloads from the first page.
 */
package cn.ixvoro.ixvaren.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentMyCollectionBinding
import cn.ixvoro.ixvaren.event.MyPhotoEvent
import cn.ixvoro.ixvaren.event.MyPhotoReturnEvent
import cn.ixvoro.ixvaren.rpc.dto.MyCollectionEntity
import cn.ixvoro.ixvaren.rpc.dto.MyCollectionInfoEntity
import cn.ixvoro.ixvaren.rpc.dto.WBImage
import cn.ixvoro.ixvaren.rpc.request.TeamApi
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.utils.LogUtils
import cn.ixvoro.ixvaren.utils.StringUtil

import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy

import okhttp3.Call

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyCollectionFragment :
    BaseBindingViewFragment<FragmentMyCollectionBinding>(R.layout.fragment_my_collection) {

    override fun initBinding(inflater: LayoutInflater) =
        FragmentMyCollectionBinding.inflate(inflater)

    /**
     * Created in onViewCreated; the event handler and request callbacks use it afterwards.
     */
    private lateinit var myCollectionAdapter: MyCollectionAdapter
    var selectStatus: Boolean = false
    private var page = 1
    private var pageSize = 20
    val dataList = mutableListOf<MyCollectionEntity>()
    /**
     * Captured when the delete button is tapped, before the dialog, and sent by getPhotoDelete.
     */
    private var deletePhotoIds = ""
    /**
     * Index i of imgList and urlList always describes the same photo, since both are appended
     * together and cleared together only in the refresh listener.
     */
    val imgList = mutableListOf<WBImage>()
    val urlList = mutableListOf<String>()


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myPhotoEvent(event: MyPhotoEvent) {
        // A true status hides the delete bar and leaves selection mode; false shows it and enters
        // selection mode.
        if (event.status) {
            binding.deleteLayout.visibility = View.GONE
        } else {
            binding.deleteLayout.visibility = View.VISIBLE
        }

        selectStatus = !event.status
        myCollectionAdapter.selectItemPhoto(selectStatus)


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guard avoids registering twice when the view is created again, which EventBus
        // rejects with an exception; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.refreshLayout.setOnRefreshListener {
            // Skips the refresh while a load is in progress, leaving the current lists untouched.
            if (binding.refreshLayout.isLoading){
                return@setOnRefreshListener
            }
            // Resets to the first page and empties all three lists so the reload does not append
            // to old entries.
            page = 1;
            dataList.clear()
            imgList.clear()
            urlList.clear()
            getPhotoListData()
        }
        setOnClickListener(binding.deleteImage)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        // The callback gets the current selection; an empty selection shows the shanchu2 icon, any
        // other the shanchu one.
        myCollectionAdapter = MyCollectionAdapter(requireActivity(), true) {
            if (it.size == 0) {
                binding.deleteImage.setImageResource(R.drawable.shanchu2)
            } else {
                binding.deleteImage.setImageResource(R.mipmap.shanchu)
            }

        }
        binding.recyclerView.adapter = myCollectionAdapter

        getPhotoListData()


    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {

            R.id.deleteImage -> {
                // Ids are read now, e.g. selections 3 and 7 give "3,7"; the request runs only
                // after the user confirms.
                deletePhotoIds = myCollectionAdapter.getPhotoIds()
                MessageDialog.Builder(requireActivity())
                    .setMessage("是否取消收藏选中的照片？")
                    .setCancelable(true)
                    .setListener(object : MessageDialog.OnListener {
                        override fun onConfirm(dialog: BaseDialog?) {
                            dialog?.dismiss()
                            getPhotoDelete()
                        }
                    })
                    .show()
            }
        }
    }


    private fun getPhotoListData() {
        showDialog()

        EasyHttp.get(activity as LifecycleOwner)
            .api(
                TeamApi.myCollectionList(page, pageSize)
            )
            .request(object :
                HttpCallbackProxy<AppResponse<List<MyCollectionEntity>>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<List<MyCollectionEntity>>?) {
                    super.onHttpSuccess(result)
                    LogUtils.e("获取我的收藏列表", "${result?.data}")
                        // Flatten each year's games into a header entry followed by its photo entries
                        result?.data?.forEachIndexed { index, myCollectionEntity ->
                            val myCollectionData = MyCollectionEntity()
                            // For a year holding one game with two photos, this list becomes
                            // header, photo, photo: three entries.
                            val myCollectionSubList = mutableListOf<MyCollectionInfoEntity>()
                            myCollectionData.year = myCollectionEntity.year

                            myCollectionEntity.game.forEach() { subItem ->
                                val myCollectionInfoEntity = MyCollectionInfoEntity(true)
                                myCollectionInfoEntity.game_name = subItem.game_name
                                myCollectionInfoEntity.game_start = subItem.game_start
                                myCollectionSubList.add(myCollectionInfoEntity)
                                subItem.photos.forEach() { item ->
                                    val myCollectionInfo = MyCollectionInfoEntity(false)
                                    myCollectionInfo.url =
                                        StringUtil.orReplace(item.logo_name, item.cloud_name)
                                    myCollectionInfo.photoId = item.photo_id
                                    // Position stores the index of the year group in the response,
                                    // not the photo's own index.
                                    myCollectionInfo.position = index
                                    item.id = item.photo_id
                                    urlList.add(myCollectionInfo.url!!)
                                    imgList.add(item)
                                    myCollectionSubList.add(myCollectionInfo)
                                }

                            }
                            myCollectionData.game = myCollectionSubList
                            dataList.add(myCollectionData)
                        }
                        // A null data field leaves the adapter unchanged; setImages runs first so
                        // rows bound by setList already see the lists.
                        if (result?.data != null) {
                            myCollectionAdapter.setImages(imgList, urlList)
                            myCollectionAdapter.setList(dataList)
                        }
                    }

                override fun onHttpFail(e: java.lang.Exception?) {
                    super.onHttpFail(e)
                    hideDialog()
                }

                // Closes the loading dialog and stops the pull-to-refresh indicator once the
                // request finishes.
                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                    hideDialog()
                    binding.refreshLayout.finishRefresh()
                }
            })


    }

    /**
     * Sends the ids captured at the delete tap, so deletePhotoIds must be set before this runs.
     */
    private fun getPhotoDelete() {
        EasyHttp.post(activity as LifecycleOwner)
            .api(
                TeamApi.delFavorites(deletePhotoIds)
            )
            .request(object : HttpCallbackProxy<AppResponse<Boolean>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<Boolean>?) {
                    super.onHttpSuccess(result)
                    LogUtils.e("删除我的收藏", "${result?.data}")
                    // Only a non-null data value continues. autoRefresh starts a reload through
                    // the refresh listener, selection mode is left, and the delete bar is hidden.
                    result?.data?.let {
                        binding.refreshLayout.autoRefresh()
                        myCollectionAdapter.selectItemPhoto(false)
                        binding.deleteLayout.visibility = View.GONE
                        selectStatus = !selectStatus

                    }

                }

                override fun onHttpFail(e: java.lang.Exception?) {
                    super.onHttpFail(e)

                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                    // Notifies event bus subscribers when the delete request ends, with the same
                    // true value whatever the result.
                    EventBus.getDefault().post(MyPhotoReturnEvent(true))

                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated so the bus stops delivering to this
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)

        }
    }
}
