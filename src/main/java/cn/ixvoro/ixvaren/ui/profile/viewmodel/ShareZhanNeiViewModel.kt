/*
 * Drives a share action: getData takes a ShareDataEntity and a ShareEnum target, can refresh the
 * entity from a card-info request, prepares bitmaps or uploads an image in arrangeData and
 * uploadQiNiu, and finally hands off to concreteWork, which runs the matching share, copy or save
 * action. The entity and target are kept in shareData and shareEnum, which every later step reads
 * and changes, so getData must run first. Other methods load or search the in-app recipient list,
 * post an in-app share, scan an image for QR codes and check sign-up for a game, and these report
 * back through LiveData.
 */
package cn.ixvoro.ixvaren.ui.profile.viewmodel

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Base64

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope

import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.db.bean.ShareZhanNeiDataEntity
import cn.ixvoro.ixvaren.db.bean.ShareZhanNeiItemEntity
import cn.ixvoro.ixvaren.helper.DownLoadFileHelper
import cn.ixvoro.ixvaren.rpc.AvatarModifyManager
import cn.ixvoro.ixvaren.rpc.dto.ShareInfoEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.move.MoveDetailsViewModel
import cn.ixvoro.ixvaren.utils.WxShareUtil
import cn.brimetec.chat.kit.conversation.forward.ForwardMultiActivity
import cn.brimetec.chat.kit.qrcode.QRCodeHelper

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.BaseViewModel
import com.dortaza.androidbasic.dialog.WaitDialog
import com.dortaza.androidbasic.entity.ShareDataEntity
import com.dortaza.androidbasic.entity.ShareEnum
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.androidbasic.util.ImageUtil
import com.dortaza.net.AppResponse
import com.example.playlive.ui.LiveActivityViewModel
import com.example.playlive.ui.LiveActivityViewModelFactory
import com.google.zxing.Result
import com.hjq.http.EasyConfig
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.lormetix.lutils.utils.BitmapUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import priv.songxusheng.easystorer.EasyStorer

/**
 * The constructor's LifecycleOwner scopes the HTTP requests and LiveData observers, and
 * uploadQiNiu also casts it to Context for the wait dialog, so the owner passed in must be both.
 */
class ShareZhanNeiViewModel(val lifecycleOwner: LifecycleOwner) : BaseViewModel() {
    private val _zhanNeiList = MutableLiveData<List<ShareZhanNeiItemEntity>>()
    private val _finishActivity = MutableLiveData<Boolean>()
    private val wxShareUtil = WxShareUtil()
    /**
     * Receives the target when the poster action is left to the calling page instead of being
     * handled here.
     */
    private val _needOriginPageHandle = MutableLiveData<ShareEnum>()
    /**
     * Posted only by decodeQR, and only when at least one code survives its filter.
     */
    private val _recognizedQrCodes = MutableLiveData<List<Result>>()
    private val _isSignup = MutableLiveData<Boolean>()

    val isSignup: LiveData<Boolean> = _isSignup
    val zhanNeiList: LiveData<List<ShareZhanNeiItemEntity>> = _zhanNeiList
    /**
     * Set to true once getWithin or getWithinImage gets a successful response. Callers observe it
     * under this spelling.
     */
    val finashActivity: LiveData<Boolean> = _finishActivity
    val needOriginPageHandle: LiveData<ShareEnum> = _needOriginPageHandle
    /**
     * Stored by getData and read by every later step, including the async callbacks in arrangeData
     * and uploadQiNiu.
     */
    private var shareEnum: ShareEnum? = null
    /**
     * Initialised only in the first branch of arrangeData and read right after, so other paths
     * must not touch it.
     */
    private lateinit var liveActivityViewModel: LiveActivityViewModel
    /**
     * The last bitmap in which QRCodeHelper returned results. getToRecognized returns it.
     */
    private var toRecognized: Bitmap? = null
    private var shareData: ShareDataEntity? = null

    /**
     * Nonzero only between getSignupInfo and the first result its observer sees. The observer
     * resets it to 0 so later emissions are ignored.
     */
    var gameId: Int = 0
        private set

    /**
     * Refreshes the entity from the server first in two cases: a mini-program entity shared to
     * ShareEnum.站内, or any entity with dataNeiBuHuoQu set. Otherwise it goes straight to
     * arrangeData. Example: isMiniProgram true with target 朋友圈 and dataNeiBuHuoQu false skips
     * getCardInfo.
     */
    fun getData(data: ShareDataEntity?, shareEnum: ShareEnum?) {
        shareData = data
        this.shareEnum = shareEnum

        if (shareData != null && shareData!!.isMiniProgram && shareEnum == ShareEnum.站内) {
            getCardInfo(shareData)
        } else if (shareData != null && shareData!!.dataNeiBuHuoQu) {
            getCardInfo(shareData)
        } else {
            arrangeData()
        }
    }

    /**
     * Prepares images for the chosen target and ends in concreteWork, either directly, after a
     * bitmap load, or after an upload finishes. Branch order matters: the live-photo branch is
     * tested first and excludes 站内 itself, and the remaining targets are split by which image
     * source is present.
     */
    private fun arrangeData() {
        if (shareEnum != ShareEnum.站内 && shareData != null && shareData!!.isPhoto && shareData!!.isZhiBo) {
            // Takes shareAddQrCode from an app-scoped LiveActivityViewModel, so the bitmap is
            // whatever that shared instance currently holds.
            liveActivityViewModel = ViewModelProvider(
                CustomApp.sInstance as ViewModelStoreOwner,
                LiveActivityViewModelFactory()
            )[LiveActivityViewModel::class.java]
            shareData!!.wxBitMap = liveActivityViewModel.shareAddQrCode
            shareData!!.saveImage = liveActivityViewModel.shareAddQrCode
            concreteWork(shareData, shareEnum)
        } else if (shareEnum == ShareEnum.站内) {
            // For in-app sharing, an inline data URI is split at base64,. Fewer than two parts
            // means there is no inline image; for example, a plain http URL gives one part.
            val split: List<String>? = shareData?.imageBase64OrUrl?.split("base64,")
            if (split == null || split.isEmpty() || split.size < 2) {
                // Without inline data, an existing bitmap is still uploaded so the share carries a
                // hosted URL. With neither, sharing goes on with the entity as it is.
                if (shareData?.wxBitMap != null) {
                    uploadQiNiu(shareData?.wxBitMap)
                } else {
                    concreteWork(shareData, shareEnum)
                }
            } else {
                // The decoded bitmap is uploaded, and the upload replaces imageBase64OrUrl with
                // the returned URL before concreteWork runs.
                executeIO {
                    val s1 = split[1]
                    val decode: ByteArray = Base64.decode(s1, Base64.DEFAULT)
                    val bitmap = BitmapUtils.bytes2Bitmap(decode)

                    uploadQiNiu(bitmap)
                }
            }
        } else {
            // wxImage is loaded after a 500 ms delay. The loaded bitmap becomes saveImage, and a
            // copy scaled to 300 by 400 and passed through compressBitmap with 64 becomes
            // wxThumbData for link shares.
            if (shareData?.wxImage.isNotNullOrEmpty()) {
                viewModelScope.launch(Dispatchers.IO) {
                    delay(500)
                    ImageUtil.loadImage(shareData?.wxImage) { bitmap ->
                        shareData?.saveImage = bitmap
                        if (bitmap != null) {
                            val wxBitmap = WxShareUtil.scaleTo(bitmap, 300, 400)
                            // If scaling returns null, concreteWork is not called for this load.
                            if (wxBitmap != null) {
                                shareData?.wxThumbData = WxShareUtil().compressBitmap(wxBitmap, 64)
                                concreteWork(shareData, shareEnum)
                            }
                        } else {
                            // A failed load still goes on to the share, with saveImage left null.
                            concreteWork(shareData, shareEnum)
                        }
                    }
                }
            } else if (shareData?.imageBase64OrUrl.isNotNullOrEmpty()) {
                // Handles both forms of imageBase64OrUrl: a data URI is decoded directly, and a
                // string starting with http is loaded. Either result sets both wxBitMap and
                // saveImage before concreteWork. The two checks are independent and run one after
                // the other.
                viewModelScope.launch(Dispatchers.IO) {
                    val split: List<String>? = shareData?.imageBase64OrUrl?.split("base64,")
                    if (split != null && split.isNotEmpty() && split.size >= 2) {
                        shareData?.wxBitMap =
                            BitmapUtils.bytes2Bitmap(Base64.decode(split[1], Base64.DEFAULT))
                        shareData?.saveImage = shareData?.wxBitMap
                        concreteWork(shareData, shareEnum)
                    }

                    if (shareData?.imageBase64OrUrl?.startsWith("http") == true) {
                        ImageUtil.loadImage(shareData?.imageBase64OrUrl) { bitmap ->
                            shareData?.wxBitMap = bitmap
                            shareData?.saveImage = bitmap
                            concreteWork(shareData, shareEnum)
                        }
                    }
                }
            } else if (shareEnum == ShareEnum.保存相册) {
                // Album saving reads saveImage, so wxBitMap is used when no saved image was set.
                if (shareData?.saveImage == null) {
                    shareData?.saveImage = shareData?.wxBitMap
                }
                concreteWork(shareData, shareEnum)
            } else {
                concreteWork(shareData, shareEnum)
            }
        }
    }

    // 将图片保存到缓存后上传
    private fun uploadQiNiu(bitmap: Bitmap?) {
        // The bitmap is written as JPEG at quality 80 to a fixed file in the app cache. The final
        // true asks ImageUtils.save to recycle the bitmap, so the Success branch clears wxBitMap
        // rather than keeping the recycled bitmap in the entity.
        executeIO {
            val path = PathUtils.getExternalAppCachePath() + "/share_bitmap.jpg"
            ImageUtils.save(
                bitmap, path,
                Bitmap.CompressFormat.JPEG, 80, true
            )
            val manager = AvatarModifyManager()
            // The wait dialog and result observer are attached through executeDefault. Every
            // result deletes the cache file and dismisses the dialog, and only Success goes on to
            // concreteWork with the uploaded URL in imageBase64OrUrl.
            executeDefault {
                val show = WaitDialog.Builder(lifecycleOwner as Context).show()
                manager.uploadResultLiveData.observe(
                    lifecycleOwner
                ) { uploadResult: AvatarModifyManager.UploadResult ->
                    FileUtils.delete(path)
                    show.dismiss()
                    when (uploadResult) {
                        is AvatarModifyManager.UploadResult.Error -> {
                            shortToast(uploadResult.result)
                        }

                        AvatarModifyManager.UploadResult.Failed -> {
                            shortToast("图片上传失败")
                        }

                        is AvatarModifyManager.UploadResult.Success -> {
                            shareData?.imageBase64OrUrl = uploadResult.result
                            shareData?.wxBitMap = null
                            concreteWork(shareData, shareEnum)
                        }
                    }
                }
            }
            // The outcome of this upload arrives only through the uploadResultLiveData observer
            // above.
            manager.upload(path, mExecutor, "share")
        }
    }


    /**
     * Runs the final action for target se with the prepared entity. The share and in-app branches
     * use ActivityUtils.getTopActivity, so an Activity must be showing. wxWebImageShare gets 1 in
     * the 微信好友 branch and 2 in the 朋友圈 branch.
     */
    private fun concreteWork(data: ShareDataEntity?, se: ShareEnum?) {
        when (se) {
            ShareEnum.微信好友 -> {
                // Checked in order: mini-program, then photo, then a webpage share using the
                // wxThumbData prepared in arrangeData.
                if (data != null && data.isMiniProgram) {
                    wxShareUtil.wxAppletShare(
                        ActivityUtils.getTopActivity(),
                        data.wxMiniUrl,
                        data.wxMiniUserName,
                        data.wxMiniPath,
                        data.wxMiniTitle,
                        data.wxMiniThumbData
                    )
                } else if (data != null && data.isPhoto) {
                    wxShareUtil.wxWebImageShare(
                        ActivityUtils.getTopActivity(),
                        data.url,
                        1,
                        data.wxBitMap
                    )
                } else {
                    wxShareUtil.wxWebpageShare(
                        ActivityUtils.getTopActivity(),
                        data?.url,
                        data?.title,
                        data?.desc,
                        data?.wxThumbData
                    )
                }
            }

            ShareEnum.朋友圈 -> {
                if (data?.isPhoto == true) {
                    wxShareUtil.wxWebImageShare(
                        ActivityUtils.getTopActivity(),
                        data.url,
                        2,
                        data.wxBitMap
                    )
                } else {
                    wxShareUtil.wxWebTimeLineShare(
                        ActivityUtils.getTopActivity(),
                        data?.url,
                        data?.title,
                        data?.desc,
                        data?.wxThumbData
                    )
                }
            }

            ShareEnum.站内 -> {
                // Hands the whole entity to ForwardMultiActivity with the multi-share and
                // multi-select flags set. Choosing recipients and posting happen there.
                if (data == null) return
                val intent = Intent(ActivityUtils.getTopActivity(), ForwardMultiActivity::class.java)
                intent.putExtra("shareDataEntity", data)
                intent.putExtra("isMultiShare", true)
                intent.putExtra("isMultiSelect", true)
                ActivityUtils.getTopActivity().startActivity(intent)
            }

            ShareEnum.保存相册 ->
                ThreadUtils.getCachedPool().execute {
                    ToastUtils.showShort(
                        if ((ImageUtils.save2Album(
                                data?.saveImage,
                                AppUtils.getAppName(),
                                Bitmap.CompressFormat.JPEG, 90, true
                            ) != null)
                        ) "保存成功" else "保存失败"
                    )
                }

            // fileName, fileUrl and fileType must be non-null, because the !! operators throw
            // otherwise.
            ShareEnum.抖音 ->
                DownLoadFileHelper().shareFileToTikTok(data?.fileName!!, data.fileUrl!!, data.fileType!!)

            // No poster is made here; the target is posted so the originating page can respond.
            ShareEnum.生成海报 ->
                _needOriginPageHandle.postValue(se)

            ShareEnum.复制链接 -> {
                // A null or empty url shows a toast instead of copying.
                if (data?.url.isNullOrEmpty()) {
                    ToastUtils.showShort("链接不存在")
                } else {
                    ClipboardUtils.copyText(data?.url)
                    ToastUtils.showShort("复制成功")
                }
            }

            else -> {
                // Reached for any other ShareEnum value and for a null target.
                ToastUtils.showShort("未发现此分享功能")
            }
        }
    }

    /**
     * Loads the default recipient list. A null response or null data leaves the current list as it
     * is, and a failure shows the exception message.
     */
    fun getShareZhanNei() {
        EasyHttp.get(lifecycleOwner)
            .api(MatchApi.getShareZhanNeiList())
            .request(object :
                OnHttpListener<AppResponse<List<ShareZhanNeiItemEntity>>> {
                override fun onHttpSuccess(result: AppResponse<List<ShareZhanNeiItemEntity>>?) {
                    if (result != null && result.data != null) {
                        _zhanNeiList.value = result.data
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    ToastUtils.showShort(e?.message)
                }

            })
    }

    /**
     * Search results go to the same LiveData as the default list, so the screen shows one or the
     * other. keyword, page and pageSize go straight to MatchApi. The inner data is asserted
     * non-null.
     */
    fun getShareZhanNeiSouSuo(keyword: String?, page: Int, pageSize: Int) {
        EasyHttp.post(lifecycleOwner)
            .api(MatchApi.getShareZhanNeiSouSuoList(keyword, page, pageSize))
            .request(object :
                OnHttpListener<AppResponse<ShareZhanNeiDataEntity>> {
                override fun onHttpSuccess(result: AppResponse<ShareZhanNeiDataEntity>?) {
                    if (result != null && result.data != null) {
                        _zhanNeiList.value = result.data!!.data!!
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    ToastUtils.showShort(e?.message)
                }

            })
    }

    /**
     * Posts an in-app share as a JSON body. The global EasyConfig params are copied first, so keys
     * set afterwards override any with the same name. The stored apiToken falls back to an empty
     * string.
     */
    fun getWithin(dataEntity: ShareDataEntity?) {
        val params: MutableMap<String, Any?> = HashMap()
        for ((key, value) in EasyConfig.getInstance().params) {
            params[key] = value
        }
        params["api_token"] = EasyStorer.get("apiToken", "")
        params["title"] = dataEntity?.title
        params["desc"] = dataEntity?.desc
        params["leave_word"] = dataEntity?.leave_word
        // When isFenXiangDePaiBi is true, zhanNeiUrl is sent instead of url.
        params["url"] = if (dataEntity?.isFenXiangDePaiBi == true)
            dataEntity.zhanNeiUrl else dataEntity?.url
        // If imageUrl is null, a fixed default image is sent.
        params["image"] = dataEntity?.imageUrl
            ?: "https://cdn.share-host.example/default/fengxiang20240325160555.png"
        params["user_ids"] = dataEntity?.user_ids
        params["urlDic"] = dataEntity?.urlDic
        val jsonBody = JsonBody(params)
        EasyHttp.post(lifecycleOwner)
            .api(MatchApi.getShareZhanNei())
            .body(jsonBody)
            .request(object : OnHttpListener<AppResponse<String>> {
            // Only a successful response signals finishActivity. Failures are only printed.
            override fun onHttpSuccess(result: AppResponse<String>) {
                if (result.isSuccess) {
                    _finishActivity.value = true
                }
            }

            override fun onHttpFail(e: Exception) {
                e.printStackTrace()
            }
        })
    }

    /**
     * Builds the same kind of request as getWithin, but for image shares: it sends no title, desc
     * or url, and image_url comes from imageBase64OrUrl, which holds the uploaded URL after
     * uploadQiNiu.
     */
    fun getWithinImage(dataEntity: ShareDataEntity?) {
        val params: MutableMap<String, Any?> = HashMap()
        for ((key, value) in EasyConfig.getInstance().params) {
            params[key] = value
        }
        params["api_token"] = EasyStorer.get("apiToken", "")
        params["leave_word"] = dataEntity?.leave_word
        params["image_url"] = dataEntity?.imageBase64OrUrl
            ?: "https://cdn.share-host.example/default/fengxiang20240325160555.png"
        params["user_ids"] = dataEntity?.user_ids
        params["urlDic"] = dataEntity?.urlDic
        val jsonBody = JsonBody(params)
        EasyHttp.post(lifecycleOwner)
            .api(MatchApi.getShareZhanNeiImage())
            .body(jsonBody)
            .request(object : OnHttpListener<AppResponse<String>> {
            override fun onHttpSuccess(result: AppResponse<String>) {
                if (result.isSuccess) {
                    _finishActivity.value = true
                }
            }

            override fun onHttpFail(e: Exception) {
                e.printStackTrace()
            }
        })
    }

    /**
     * Fetches title, description, image and links using the scene and source ids carried by the
     * entity, and overwrites those fields. It clears both bitmaps so that arrangeData reloads from
     * the new wxImage, then calls arrangeData again. On a non-success response or a failure,
     * nothing is shared.
     */
    private fun getCardInfo(data: ShareDataEntity?) {
        EasyHttp.post(lifecycleOwner)
            .api(
                MatchApi.getShareCardInfo(
                    data?.http_scene_type,
                    data?.http_source_id,
                    data?.activity_id,
                    data?.game_name,
                    data?.package_id,
                    data?.pak_type,
                    data?.receiver_id
                )
            )
            .request(object : OnHttpListener<AppResponse<ShareInfoEntity>> {
                override fun onHttpSuccess(result: AppResponse<ShareInfoEntity>) {
                    if (result.isSuccess) {
                        data?.title = result.data?.title
                        data?.desc = result.data?.desc
                        data?.imageUrl = result.data?.imgUrl
                        data?.wxImage = result.data?.imgUrl
                        data?.url = result.data?.link
                        data?.urlDic = result.data?.url
                        data?.saveImage = null
                        data?.wxBitMap = null

                        arrangeData()
                    }
                }

                override fun onHttpFail(e: Exception) {
                    e.printStackTrace()
                }
            })
    }


    val recognizedQrCodes: LiveData<List<Result>>
        get() = _recognizedQrCodes

    /**
     * Works on the IO dispatcher: it decodes a data URI or loads an http URL, then scans the
     * bitmap. A null or empty input does nothing, and a string matching neither form is ignored.
     */
    fun recognizeQrCode(base64DataOrUrl: String?) {
        if (!base64DataOrUrl.isNullOrEmpty()) {
            viewModelScope.launch(Dispatchers.IO) {
                val split: List<String>? = base64DataOrUrl.split("base64,")
                if (!split.isNullOrEmpty() && split.size >= 2) {
                    val decode: ByteArray = Base64.decode(split[1], Base64.DEFAULT)
                    val bitmap = BitmapUtils.bytes2Bitmap(decode)
                    decodeQR(bitmap)
                }

                if (base64DataOrUrl.startsWith("http")) {
                    ImageUtil.loadImage(base64DataOrUrl) { bitmap ->
                        decodeQR(bitmap)
                    }
                }
            }
        }
    }

    fun getToRecognized() = toRecognized

    /**
     * Any non-null result from QRCodeHelper stores the bitmap in toRecognized, even if every code
     * is then filtered out. Codes with empty text, or text containing any entry of arr, are
     * dropped. Example: two codes where one contains an arr entry post a list of one.
     */
    private fun decodeQR(bitmap: Bitmap?) {
        QRCodeHelper.decodeQR(bitmap)?.let { results ->
            toRecognized = bitmap
            val finall = mutableListOf<Result>()
            val arr = arrayOf(
                "://c.weixin.com",
                "://weixin.qq.com",
                "://u.wechat.com"
            )
            for (result in results) {
                if (result.text.isNotNullOrEmpty()) {
                    // 只保留不属于微信的二维码
                    if (arr.none { result.text.contains(it) }) {
                        finall.add(result)
                    }
                }
            }

            if (finall.isNotEmpty()) {
                _recognizedQrCodes.postValue(finall)
            }
        }
    }

    /**
     * Builds a MoveDetailsViewModel for the game, observes its match info, then starts the
     * request. gameId works as a one-shot guard: the first emission sets isSignup to whether the
     * list is non-empty and resets gameId to 0. Example: getSignupInfo(12) with a one-item list
     * sets isSignup to true, and a gameId of 0 or less never updates it.
     */
    fun getSignupInfo(gameId: Int) {
        this.gameId = gameId
        // 查询是否报名了
        val moveDetailsViewModel = MoveDetailsViewModel(gameId)
        moveDetailsViewModel.loadMatchInfoLiveData.observe(lifecycleOwner) {
            if (this.gameId > 0) {
                _isSignup.value = !it.list.isNullOrEmpty()

                this@ShareZhanNeiViewModel.gameId = 0
            }
        }
        moveDetailsViewModel.getHttp()
    }
}
