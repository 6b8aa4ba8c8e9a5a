/*
 * Shows a full-screen, swipeable preview of one or more photos and lets the user like, collect or
 * unlock a download for the photo on screen. Launchers write the URL array and a ViewPageImageData
 * into MMKV under fixed keys and pass only the index, the select flag and the request code as
 * extras. initData reads these back with GsonKtx, builds the pager's image list and picks the
 * starting page. Each page change runs setSelection, which copies the photo's ids into the shared
 * fields that getPhotoDetail, getSelect and the download calls read. Like and collect clicks
 * update the UI before the request and are reverted if the request fails.
 */
package cn.ixvoro.ixvaren.ui.main.photo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.viewpager.widget.ViewPager

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.photo.ImagePreviewPagerAdapter
import cn.ixvoro.ixvaren.databinding.ActivityImagePreviewBinding
import cn.ixvoro.ixvaren.rpc.dto.OriginalPhotoDetailBean
import cn.ixvoro.ixvaren.rpc.dto.PhotoDetailInfoEntity
import cn.ixvoro.ixvaren.rpc.dto.ViewPageImageData
import cn.ixvoro.ixvaren.rpc.dto.WBImage
import cn.ixvoro.ixvaren.rpc.request.PhotoApi
import cn.ixvoro.ixvaren.utils.PhotoCallback

import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.net.AppResponse
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.lormetix.lutils.ktx.common.GsonKtx
import com.lormetix.lutils.ktx.sql.putAny
import com.tencent.mmkv.MMKV

import okhttp3.Call

class ImagePreviewActivity : MyActivity<ActivityImagePreviewBinding>(), PhotoCallback {
    /**
     * Request code the activity was opened with; only the value 1810 changes behaviour, by making
     * each page selection also post a browse record.
     */
    private var mRequestCode = 0

    /**
     * 需要预览图片的路径
     */
    private var images: Array<String> = arrayOf()

    /**
     * 当前点赞/收藏是否选中
     */
    private var selectType = false
    private var collectionSelect = false
    private var likeSelect = false

    /**
     * 收藏 点赞 的数量
     */
    private var collectionCount = 0
    private var likeCount = 0
    private var imagePagerAdapter: ImagePreviewPagerAdapter? = null
    /**
     * Pager content; setSelection indexes into its Images list, so that list must not change after
     * the adapter is attached.
     */
    private var wBImageList = ViewPageImageData()
    private var gameId = 0
    /**
     * Photo id of the current page; it stays 0 until setSelection runs, and getPhotoDetail skips
     * its request while it is 0.
     */
    private var id = 0
    private var url:String? = null;
    private var originalPhotoDetail: OriginalPhotoDetailBean? = null
    private var status = 0
    private var type = 0
    private var selectedImage:WBImage? = null;

    companion object {
        /**
         * 启动预览
         */
        @JvmStatic
        fun start(
            activity: Activity, urls: List<String>, data: ViewPageImageData, index: Int,
            requestCode: Int = 0, isSelect: Boolean = true
        ) {
            // Delegates to starts, which opens the preview with startActivityForResult so the
            // caller can receive the result set in getSelect.
            starts(
                activity, urls.filterNotNull().toTypedArray(), data,
                index, requestCode, isSelect
            )
        }

        fun start(context: Context, url: String?, isSelect: Boolean = true) {
            // A null url opens nothing.
            url?.let {
                start(context, arrayOf(it), 0, isSelect)
            }
        }

        /**
         * Opens the preview without a result and stores an empty ViewPageImageData, so initData
         * builds the page list from the URLs alone.
         */
        fun start(context: Context, url: Array<String>, index: Int = 0, isSelect: Boolean) {
            val intent = Intent(context, ImagePreviewActivity::class.java)
            // These MMKV keys must match the ones read in initData; the latest launch overwrites
            // the previous values.
            MMKV.defaultMMKV().putAny("image_urls", url)
            MMKV.defaultMMKV().putAny("view_page_imge_data", ViewPageImageData())
            intent.putExtra("index", index)
            intent.putExtra("IsSelect", isSelect)
            context.startActivity(intent)
        }

        fun starts(
            activity: Activity, urls: Array<String>, data: ViewPageImageData, index: Int = 0,
            requestCode: Int = 0, isSelect: Boolean
        ) {
            val intent = Intent(activity, ImagePreviewActivity::class.java)
            MMKV.defaultMMKV().putAny("image_urls", urls)
            MMKV.defaultMMKV().putAny("view_page_imge_data", data)
            intent.putExtra("index", index)
            intent.putExtra("IsSelect", isSelect)
            intent.putExtra("requestCode", requestCode)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig()
            .hideBar(BarHide.FLAG_HIDE_BAR) // 隐藏状态栏和导航栏
    }

    override fun isStatusBarDarkFont(): Boolean = false

    override fun isSwipeEnable(): Boolean = false

    override fun initBind() {
        setBinding(ActivityImagePreviewBinding.inflate(inflater))
    }

    override fun initView() {
        setOnClickListener(
            getBinding().ivBack,
            getBinding().imageDianZan,
            getBinding().imageShouCang,
            getBinding().xiaZaiBt
        )
    }

    override fun initData() {
        super.initData()
        val urlStr = MMKV.defaultMMKV().getString("image_urls", null)
        // An absent or empty stored string leaves urls null, and initData then finishes the
        // activity.
        val urlObj = urlStr?.takeIf { it.isNotEmpty() }?.let {
            GsonKtx.toAny(it, Array<String>::class.java)
        }
        // The safe cast gives null if the parsed value is not a String array, which also leads to
        // finish.
        val urls: Array<String>? = (urlObj as? Array<String>)
        val index = getInt("index")
        mRequestCode = getInt("requestCode")
        urls?.let {
            this.images = it
        }
        // Hides the selectLayout view, which holds the like, collect and download controls, when
        // the caller asked for a plain preview.
        val isSelectView = getBoolean("IsSelect")
        if (isSelectView) {
            getBinding().selectLayout.visibility = View.VISIBLE
        } else {
            getBinding().selectLayout.visibility = View.GONE
        }
        val dataVo = MMKV.defaultMMKV().getString("view_page_imge_data", null)
        val vo: ViewPageImageData? = dataVo?.takeIf { it.isNotEmpty() }?.let {
            GsonKtx.toAny(it, ViewPageImageData::class.java)
        }
        wBImageList = vo as ViewPageImageData
        getBinding().vpImagePreviewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                setSelection(position)
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // 初始化图片地址
        if (urls != null && urls.isNotEmpty()) {
            // Only when the stored data has no images is a list built from the URLs, one WBImage
            // per URL with just logo_name set; otherwise the URLs only decide whether the preview
            // opens.
            if (wBImageList.Images.isEmpty()) {
                val arr = wBImageList.Images
                arr.addAll(urls.map { url ->
                    WBImage().apply {
                        logo_name = url
                    }
                })
            }
            imagePagerAdapter = ImagePreviewPagerAdapter(this, wBImageList.Images)
            getBinding().vpImagePreviewPager.adapter = imagePagerAdapter
            // An index outside the URL range, for example 3 with two URLs, is ignored and the
            // pager stays on its first page.
            if (index in 0 until urls.size) {
                getBinding().vpImagePreviewPager.currentItem = index
            }
            // Setting currentItem to a page the pager is already on does not fire onPageSelected,
            // so the first page is selected by hand; other indexes reach setSelection through the
            // listener.
            if (index == 0) {
                setSelection(index)
            }
        } else {
            finish()
        }
    }

    private fun setSelection(position: Int) {
        // Positions outside Images are ignored, for example 2 when only two images exist.
        if (position < 0 || position > wBImageList.Images.size - 1) {
            return
        }
        val wbImage = wBImageList.Images[position]
        selectedImage=wbImage;
        // group_id wins when it is non-zero; with group_id 0 and game_id "12" the result is 12,
        // and with no game_id it is 0.
        gameId = if (wbImage.group_id == 0) { wbImage.game_id?.toInt() ?: 0 } else wbImage.group_id
        // Falls back to photo_id when id is 0, so an image with id 0 and photo_id 88 is handled as
        // photo 88.
        id = if ( wbImage.id == 0) wbImage.photo_id else wbImage.id
        url = wbImage.logo_name;
        getBinding().gameName.setText(wbImage.geme_name);
        imagePagerAdapter?.needToShowLogo()
        // Fetches the like, collect and download state of the newly selected photo.
        getPhotoDetail()
        if (mRequestCode == 1810) {
            photoBrowse()
        }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.imageDianZan ->{
                type = 1
                // The flag is flipped before getSelect so the request sends the new state and the
                // icon shows it at once.
                likeSelect = !likeSelect;
                getSelect()
                getBinding().imageDianZan.isSelected = likeSelect;
            }
            R.id.imageShouCang ->{
                type = 2
                collectionSelect = !collectionSelect;
                getSelect()
                getBinding().imageShouCang.isSelected = collectionSelect;
            }
            R.id.xiaZaiBt ->{
                // The download goes through the reward screen, whose outcome comes back through
                // onTaskComplete.
                PhotoRewardActivity.forward(this, id)
            }
        }
    }

    override fun onNoDoubleClick(v: View) {
        if (v.id == R.id.iv_back) {
            finish()
        }
    }

    private fun getPhotoDetail(){
        if (id == 0){
            return
        }
        EasyHttp.get(this)
            .api("api/sport/photo/info2?photo_id=$id")
            .request(object : HttpCallbackProxy<AppResponse<PhotoDetailInfoEntity>>(getOnHttpListener()) {
                // This override leaves out the super call, so the listener's start handling is not
                // run for this request.
                override fun onHttpStart(call: Call?) {
                }

                override fun onHttpSuccess(result: AppResponse<PhotoDetailInfoEntity>?) {
                    super.onHttpSuccess(result)
                    val item = result?.data;
                    // A missing data object counts as neither collected nor liked and shows the
                    // plain download label.
                    collectionSelect = item != null && item.collection;
                    likeSelect = item != null && item.like;

                    if (item != null && item.down){
                        getBinding().xiaZaiBt.setText("已下载");
                    }else{
                        getBinding().xiaZaiBt.setText("下载");
                    }
                    getBinding().imageShouCang.isSelected =collectionSelect;
                    getBinding().imageDianZan.isSelected = likeSelect;
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }

    /**
     * 照片浏览/观看
     */
    private fun photoBrowse() {
        EasyHttp.post(getActivity())
            .api(PhotoApi.getPhotoBrowse(id))
            .request(object : HttpCallbackProxy<AppResponse<Any>>(getOnHttpListener()) {

                override fun onHttpSuccess(result: AppResponse<Any>) {
                    super.onHttpSuccess(result)
                    val data = result.data
                }

                override fun onHttpFail(e: Exception) {
                    super.onHttpFail(e)
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                }
            })
    }

    /**
     * 获取下载信息接口
     */
    private fun getXiaZai() {

        EasyHttp.post(getActivity())
            .api(PhotoApi.getPhotoXiaZai(id))
            .request(object : HttpCallbackProxy<AppResponse<Boolean>>(getOnHttpListener()) {

                override fun onHttpSuccess(result: AppResponse<Boolean>) {
                    super.onHttpSuccess(result)
                    result.data
                }

                override fun onHttpFail(e: Exception) {
                    super.onHttpFail(e)
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                }
            })
    }
    /**
     * 获取喜欢，或者收藏接口
     */
    private fun getSelect(){
        //type 1 点赞, 2 收藏；status 1 选中, 0 取消
        status = if (type == 1) {if (likeSelect) 1 else 0 }else {if (collectionSelect) 1 else 0}
        selectType = status == 1
        // The result is set as soon as a like or collect request is sent, whatever its outcome.
        setResult(Activity.RESULT_OK)
        // The click type is kept in a local value so the failure handler undoes the right toggle
        // even if a later click has changed type.
        val requestType = type
        EasyHttp.post(getActivity())
            .api(PhotoApi.getClickCollection(gameId, id, type, status))
            .request(object : HttpCallbackProxy<AppResponse<Any>>(getOnHttpListener()) {
                override fun onHttpSuccess(result: AppResponse<Any>) {
                    super.onHttpSuccess(result)
                }

                override fun onHttpFail(e: Exception) {
                    super.onHttpFail(e)
                    // Flipping the flag back restores the state shown before the click, keeping
                    // the icon in step with the server.
                    if (requestType == 1) {
                        likeSelect = !likeSelect
                        getBinding().imageDianZan.isSelected = likeSelect
                    } else {
                        collectionSelect = !collectionSelect
                        getBinding().imageShouCang.isSelected = collectionSelect
                    }
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the like, collect and download state is fetched again, for
        // example after returning from the reward screen.
        getPhotoDetail()
    }

    /**
     * After the reward flow completes with isRewarded true, the download request is posted for the
     * current id.
     */
    override fun onTaskComplete(isRewarded: Boolean?) {
        // Null or false means no reward, so no download request is sent.
        if (isRewarded == true) getXiaZai()
    }
}
