/*
 * Shows the user's photos grouped by year and game, fetched over HTTP once the activity-scoped
 * profile view model reports a face photo. onViewCreated sets up the list and asks the view model
 * for the face photo. Each emission of facePhotoLiveData runs getPhotoListData. That method turns
 * the response into per-year entities made of game header rows and photo rows, then gives them to
 * the adapter with two flat lists of images and URLs. Both clickable areas open the face-capture
 * activity.
 */
package cn.ixvoro.ixvaren.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentAboutMyBinding
import cn.ixvoro.ixvaren.rpc.dto.MyCollectionEntity
import cn.ixvoro.ixvaren.rpc.dto.MyCollectionInfoEntity
import cn.ixvoro.ixvaren.rpc.dto.WBImage
import cn.ixvoro.ixvaren.rpc.request.TeamApi
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.main.photo.CameraDetectFaceActivity
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import cn.ixvoro.ixvaren.utils.StringUtil
import com.dortaza.androidbasic.widget.EmptyTextView
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import okhttp3.Call
import org.greenrobot.eventbus.EventBus

class AboutMyFragment : BaseBindingViewFragment<FragmentAboutMyBinding>(R.layout.fragment_about_my) {
    /**
     * Scoped to the host activity, so other fragments of that activity share this instance and its
     * facePhotoLiveData.
     */
    private val mProfileViewModel by activityViewModels<ProfileViewModel>()
    private lateinit var myCollectionAdapter: MyCollectionAdapter
    /**
     * One entry per year of the response, in response order, rebuilt from empty on each successful
     * fetch.
     */
    val dataList: MutableList<MyCollectionEntity> = ArrayList()
    val sixDataList: MutableList<MyCollectionEntity> = ArrayList()
    val imgList: MutableList<WBImage> = ArrayList()
    val urlList: MutableList<String> = ArrayList()

    override fun initBinding(layoutInflater: LayoutInflater): FragmentAboutMyBinding {
        return FragmentAboutMyBinding.inflate(
            layoutInflater
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        myCollectionAdapter = MyCollectionAdapter(requireActivity(), true) {
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.adapter = myCollectionAdapter
        // Nothing is fetched until facePhotoLiveData emits, so the list stays empty while the face
        // photo request is pending.
        mProfileViewModel.getMyFacePhoto()
        binding.deleteLayout.setOnClickListener {
            startActivity(Intent(requireActivity(), CameraDetectFaceActivity::class.java))
        }
        // Each emission runs a new fetch, including the value LiveData redelivers when the view is
        // re-created; the emitted value itself is not read.
        mProfileViewModel.facePhotoLiveData.observe(viewLifecycleOwner) {
            getPhotoListData()
        }
        binding.relFaceSubmit.setOnClickListener {
            startActivity(Intent(context, CameraDetectFaceActivity::class.java))
        }
    }


    private fun getPhotoListData() {
        // The lists are cleared both here and again in onHttpSuccess. If two fetches overlap, the
        // second clear keeps the later reply from being appended onto the earlier one.
        dataList.clear()
        imgList.clear()
        urlList.clear()
        EasyHttp.get(activity).api(
            TeamApi.allPhotosAboutMe(
                null
            )
        )
            .request(object :
                HttpCallbackProxy<AppResponse<List<MyCollectionEntity>?>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<List<MyCollectionEntity>?>?) {
                    super.onHttpSuccess(result)
                    // A null response or null data returns here without updating the adapter, even
                    // though the lists were already cleared.
                    val data = result?.data ?: return
                    dataList.clear()
                    imgList.clear()
                    urlList.clear()
                    // index is the year's position; it decides which header gets faceDisplay and
                    // is stored as position on every photo row of that year.
                    data.forEachIndexed { index, myCollectionEntity ->
                        val saveEntity = MyCollectionEntity()
                        val saveChildEntityList: MutableList<MyCollectionInfoEntity> =
                            ArrayList()
                        val saveChildEntityListSix: MutableList<MyCollectionInfoEntity> =
                            ArrayList()
                        saveEntity.year = myCollectionEntity.year
                        myCollectionEntity.game.forEachIndexed { childIndex, gameBean ->
                            val childChildEntity =
                                MyCollectionInfoEntity(true)
                            childChildEntity.game_name = gameBean.game_name
                            childChildEntity.game_start = gameBean.game_start
                            childChildEntity.game_id = gameBean.game_id
                            if (index == 0) {
                                // Only the first game of the first year gets faceDisplay true;
                                // headers in later years keep the entity's default value.
                                childChildEntity.faceDisplay = childIndex == 0
                            }
                            // The header carries every photo of the game, including those beyond
                            // the six kept in the short list.
                            gameBean.photos.forEach {
                                childChildEntity.allPhotos.add(it)
                            }
                            saveChildEntityList.add(childChildEntity)
                            saveChildEntityListSix.add(childChildEntity)
                            gameBean.photos.forEachIndexed { photoIndex, wbImage ->
                                val childEntity =
                                    MyCollectionInfoEntity(
                                        false
                                    )
                                childEntity.url =
                                    StringUtil.orReplace(
                                        wbImage.logo_name,
                                        wbImage.cloud_name
                                    )
                                childEntity.photoId = wbImage.photo_id
                                childEntity.position = index
                                childEntity.id = wbImage.id
                                // urlList and imgList get one entry per photo in the same order,
                                // so an index in one matches the same photo in the other across
                                // all years.
                                urlList.add(childEntity.url!!)
                                imgList.add(wbImage)
                                saveChildEntityList.add(childEntity)
                                // the short list keeps only the first six photos of each game
                                if (photoIndex <= 5) {
                                    saveChildEntityListSix.add(childEntity)
                                }
                            }
                        }
                        // Example: a game with 8 photos gives game a header plus 8 rows (9) and
                        // sixGame a header plus 6 rows (7); both lists hold the same row objects.
                        saveEntity.sixGame = saveChildEntityListSix
                        saveEntity.game = saveChildEntityList
                        dataList.add(saveEntity)
                    }
                    // Set on every successful reply; it appears when the reply has no years.
                    myCollectionAdapter.setEmptyView(
                        EmptyTextView(
                            mContext,
                            "未找到与您相关的照片，请在个人信息或赛事相册中更新/上传您的额照片",
                        )
                    )
                    myCollectionAdapter.setList(dataList)
                    // Called after setList, with flat lists that span the photos of every year
                    // rather than a single section.
                    myCollectionAdapter.setImages(imgList, urlList)
                }

                // This and onHttpEnd only call super, leaving failure and end handling to the
                // onHttpListener given to the proxy.
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only when this fragment is currently registered with the default bus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
