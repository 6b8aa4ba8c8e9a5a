/*
 * Shows, in a three-column grid, every photo tied to one game, whose id, name and time come in as
 * intent extras set by forward. initView reads the extras, fills the name and time labels,
 * attaches the adapter and then sends a single request. The success callback turns the year, game
 * and photo response into dataList, imgList and urlList. It then shows the photo count and hands
 * only urlList to the grid adapter. Nothing in this class clears the three lists, so every
 * response adds to them.
 */
package cn.ixvoro.ixvaren.ui.settings

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import cn.ixvoro.ixvaren.databinding.ActivityMatchCareerViewPhotosBinding
import cn.ixvoro.ixvaren.rpc.dto.MyCollectionEntity
import cn.ixvoro.ixvaren.rpc.dto.MyCollectionInfoEntity
import cn.ixvoro.ixvaren.rpc.dto.WBImage
import cn.ixvoro.ixvaren.rpc.request.TeamApi
import cn.ixvoro.ixvaren.utils.LogUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import okhttp3.Call

class MatchCareerViewPhotosActivity : MyActivity<ActivityMatchCareerViewPhotosBinding>() {

    private var gameId:Int?=0
    private var name:String?=null
    private var time:String?=null

    private lateinit var matchCareePhotoAdapter: MatchCareePhotoAdapter

    private var page = 1
    private var pageSize = 20

    /**
     * dataList keeps the grouped entries (game entries followed by their photos), but only urlList
     * reaches the adapter in this class.
     */
    val dataList = ArrayList<MyCollectionEntity>()
    val imgList = ArrayList<WBImage>()
    val urlList = ArrayList<String>()

    override fun initBind() {
        binding = ActivityMatchCareerViewPhotosBinding.inflate(inflater)
    }

    override fun initView() {
        // With no intent, gameId stays 0 and name and time stay null, so the labels are blank and
        // the request is sent for game 0.
        intent?.let {
            gameId = it.getIntExtra("gameId",0)
            name = it.getStringExtra("name")
            time = it.getStringExtra("time")
        }
        binding.nameTextView.text = name
        binding.timeTextView.text = time

        binding.recyclerView.layoutManager = GridLayoutManager(myContext, 3)
        matchCareePhotoAdapter = MatchCareePhotoAdapter(this)
        binding.recyclerView.adapter = matchCareePhotoAdapter

        // This runs after the adapter is assigned, so the success callback can call setList on the
        // lateinit field without an uninitialized-property error.
        getPhotoListData()

    }

    private fun getPhotoListData(){
        // The request is bound to this activity as its lifecycle owner, and onHttpListener goes to
        // the proxy so the base activity also gets the callbacks that the super calls forward.
        EasyHttp.get(activity as LifecycleOwner)
            .api(TeamApi.allPhotosAboutMe(gameId))
            .request(object : HttpCallbackProxy<AppResponse<MutableList<MyCollectionEntity>?>>(
                onHttpListener
            ) {
                override fun onHttpSuccess(result: AppResponse<MutableList<MyCollectionEntity>?>?) {
                    super.onHttpSuccess(result)
                    LogUtils.e("获取查看照片列表", "${result?.data.toString()}")
                    // When data is null, nothing is added and the count label keeps its layout
                    // text.
                    result?.data?.let {
                        // Flatten each year into a header item per game followed by its photos
                        for ((index,entity) in it.withIndex()) {
                            val moments = MyCollectionEntity()
                            val numList = ArrayList<MyCollectionInfoEntity>()
                            moments.year = entity.year
                            for (eventJson in entity.game){
                                // Game entries are built with true and photo entries with false,
                                // so numList interleaves each game entry with the photos that
                                // follow it.
                                val eventEntity = MyCollectionInfoEntity(true)
                                eventEntity.game_name = eventJson.game_name
                                eventEntity.game_start = eventJson.game_start
                                numList.add(eventEntity)
                                for (photoJson in eventJson.photos){
                                    val entity1 = MyCollectionInfoEntity(false)
                                    val multiImg = WBImage()
                                    entity1.url =  photoJson.cloud_name
                                    entity1.photoId = photoJson.photo_id
                                    // position holds the index of the year in the response, so
                                    // every photo from the second year gets 1, whatever game it is
                                    // in.
                                    entity1.position = index
                                    multiImg.headImageUrl = entity1.url
                                    // url!! throws if a photo has no cloud_name.
                                    urlList.add(entity1.url!!)
                                    imgList.add(multiImg)
                                    numList.add(entity1)
                                }
                            }
                            moments.game = numList
                            dataList.add(moments)
                        }
                        // The count covers all years and games; two games with 3 and 4 photos show
                        // "7张".
                        binding.numberTextView.text = "${urlList.size}张"
                        matchCareePhotoAdapter.setList(urlList)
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
         * The three values travel as extras under the same keys that initView reads.
         */
        fun forward(activity: Activity?,gameId:Int?,name:String?,time:String?) {
            val intent = Intent(activity, MatchCareerViewPhotosActivity::class.java)
            intent.putExtra("gameId", gameId)
            intent.putExtra("name", name)
            intent.putExtra("time", time)
            activity?.startActivity(intent)
        }
    }

}
