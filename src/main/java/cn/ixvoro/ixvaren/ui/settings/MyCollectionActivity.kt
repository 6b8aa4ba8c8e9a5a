/*
 * Lists the user's favourited photos, grouped by year and then game, and lets them select and
 * unfavourite some of them. getPhotoListData fetches with page and pageSize, turns each year into
 * a game-entry-then-photos list and passes the whole dataList to the adapter. Pull-to-refresh sets
 * page to 1 and clears dataList and imgList before fetching again, because the success path only
 * appends. The title bar's right button toggles selectStatus, the delete bar and the adapter's
 * selection mode. The delete icon asks for confirmation, then posts the selected ids, and on
 * success it triggers a refresh and takes the screen out of selection mode.
 */
package cn.ixvoro.ixvaren.ui.settings

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityMyCollectionBinding
import cn.ixvoro.ixvaren.rpc.dto.MyCollectionEntity
import cn.ixvoro.ixvaren.rpc.dto.MyCollectionInfoEntity
import cn.ixvoro.ixvaren.rpc.dto.WBImage
import cn.ixvoro.ixvaren.rpc.request.TeamApi
import cn.ixvoro.ixvaren.utils.LogUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.net.AppResponse
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import okhttp3.Call

class MyCollectionActivity : MyActivity<ActivityMyCollectionBinding>() {

    private lateinit var myCollectionAdapter: MyCollectionAdapter

    /**
     * True while selection mode is on. onRightClick flips it, and so does a successful delete.
     */
    var selectStatus = false

    private var page = 1
    private var pageSize = 20

    val dataList = ArrayList<MyCollectionEntity>()
    /**
     * Holds the ids taken from the adapter when the delete icon is tapped, read later by
     * getPhotoDelete once the user confirms.
     */
    var deletePhotoIds = ""
    val imgList = ArrayList<WBImage>()
    val urlList = ArrayList<String>()

    override fun initBind() {
        binding = ActivityMyCollectionBinding.inflate(inflater)
        binding.refreshLayout.setOnRefreshListener() {
            // A refresh is ignored while a load-more is running, so the two requests never append
            // into dataList together.
            if (!binding.refreshLayout.isLoading) {
                page = 1
                // Without these clears, the refetch would append a second copy of every year to
                // dataList.
                dataList.clear()
                imgList.clear()
                getPhotoListData()
            }
        }
    }

    override fun initView() {
        setOnClickListener(binding.deleteImage)

        binding.recyclerView.layoutManager = LinearLayoutManager(myContext)
        // The adapter reports the current selection, and the delete icon switches drawables
        // depending on whether that selection is empty.
        myCollectionAdapter = MyCollectionAdapter(this,true) {
            if(it.size == 0){
                binding.deleteImage.setImageResource(R.drawable.shanchu2)
            }else{
                binding.deleteImage.setImageResource(R.mipmap.shanchu)
            }
        }
        binding.recyclerView.adapter = myCollectionAdapter

        // The first load is started here directly, not through the refresh layout, so no refresh
        // animation wraps it.
        getPhotoListData()

        binding.title.setRightTitleColor(R.color.Regular)
        binding.title.setRightIcon(R.drawable.shanchu)
        binding.title.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }

            override fun onRightClick(titleBar: TitleBar) {
                // Leaving selection mode clears the right text, hides the delete bar and restores
                // the icon. Entering it swaps the icon for the cancel text and shows the bar.
                if(selectStatus){
                    binding.title.rightTitle = ""
                    binding.deleteLayout.visibility = View.GONE
                    binding.title.setRightIcon(R.drawable.shanchu)
                }else{
                    binding.title.rightTitle = "取消"
                    binding.deleteLayout.visibility = View.VISIBLE
                    binding.title.rightIcon = null
                }
                selectStatus = !selectStatus
                // Runs after the flip, so the adapter receives the new mode.
                myCollectionAdapter.selectItemPhoto(selectStatus)

            }
        })
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.deleteImage -> {
                // The ids are taken before the dialog opens; getPhotoDelete reads this field only
                // after confirm.
                deletePhotoIds = myCollectionAdapter.getPhotoIds()
                MessageDialog.Builder(this)
                    .setMessage("是否取消收藏选中的照片？")
                    .setCancelable(true)
                    .setListener(object : MessageDialog.OnListener {
                        override fun onConfirm(dialog: BaseDialog?) {
                            dialog?.dismiss()
                            // The delete request goes out only on confirm; cancelling just closes
                            // the dialog.
                            getPhotoDelete()
                        }
                    })
                    .show()

            }

        }
    }

    private fun getPhotoListData(){
        EasyHttp.get(activity as LifecycleOwner)
            .api(TeamApi.myCollectionList(page,pageSize))
            .request(object : HttpCallbackProxy<AppResponse<MutableList<MyCollectionEntity>?>>(
                onHttpListener
            ) {
                override fun onHttpSuccess(result: AppResponse<MutableList<MyCollectionEntity>?>?) {
                    super.onHttpSuccess(result)
                    LogUtils.e("获取我的收藏列表", "${result?.data.toString()}")
                    result?.data?.let {
                        // Flatten each year into a header item per game followed by its photos
                        for ((index,entity) in it.withIndex()) {
                            val moments = MyCollectionEntity()
                            val numList = ArrayList<MyCollectionInfoEntity>()
                            moments.year = entity.year
                            for (eventJson in entity.game){
                                val eventEntity = MyCollectionInfoEntity(true)
                                eventEntity.game_name = eventJson.game_name
                                eventEntity.game_start = eventJson.game_start
                                numList.add(eventEntity)
                                for (photoJson in eventJson.photos){
                                    val entity1 = MyCollectionInfoEntity(false)
                                    val multiImg = WBImage()
                                    entity1.url =  photoJson.cloud_name
                                    entity1.photoId = photoJson.photo_id
                                    entity1.position = index
                                    multiImg.headImageUrl = entity1.url
                                    urlList.add(entity1.url!!)
                                    imgList.add(multiImg)
                                    numList.add(entity1)
                                }
                            }
                            moments.game = numList
                            dataList.add(moments)
                        }
                        // Passes the whole accumulated dataList, which grows with each success
                        // until a refresh clears it.
                        myCollectionAdapter.setList(dataList)
                    }
                }

                override fun onHttpFail(e: Exception) {
                    super.onHttpFail(e)
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                    // finishRefresh sits in onHttpEnd, so the refresh spinner stops after both
                    // success and failure.
                    binding.refreshLayout.finishRefresh()
                }
            })
    }

    private fun getPhotoDelete(){
        EasyHttp.post(activity as LifecycleOwner)
            .api(TeamApi.delFavorites(deletePhotoIds))
            .request(object : HttpCallbackProxy<AppResponse<Boolean?>>(
                onHttpListener
            ) {
                override fun onHttpSuccess(result: AppResponse<Boolean?>?) {
                    super.onHttpSuccess(result)
                    LogUtils.e("删除我的收藏", "${result?.data.toString()}")
                    // Any non-null data, true or false, resets the screen; only a null result
                    // leaves it unchanged.
                    result?.data?.let {
                        // autoRefresh runs the refresh listener from initBind, which resets page
                        // and the lists before reloading.
                        binding.refreshLayout.autoRefresh()
                        myCollectionAdapter.selectItemPhoto(false)
                        binding.title.rightTitle = ""
                        binding.title.setRightIcon(R.drawable.shanchu)
                        binding.deleteLayout.visibility = View.GONE
                        // This flips the flag rather than setting it, so it ends up false only if
                        // selection mode was on when delete was confirmed.
                        selectStatus = !selectStatus
                    }
                }

                override fun onHttpFail(e: Exception) {
                    super.onHttpFail(e)
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                }
            })
    }


    companion object {
        /**
         * No extras are needed; the list is fetched for the current user by paging alone.
         */
        fun forward(activity: FragmentActivity) {
            val intent = Intent(activity, MyCollectionActivity::class.java)
            activity.startActivity(intent)
        }
    }

}
