/*
 * Sends content to WeChat through its open SDK and prepares images for it. Each share method
 * creates and registers a fresh IWXAPI in the shared api field, checks that WeChat is installed,
 * wraps the payload in an SDK object inside a WXMediaMessage, and sends a SendMessageToWX request
 * tagged by buildTransaction. The customer-service method sends its own request type instead. When
 * WeChat is missing, a method either shows a toast or falls back to a plain text share from the
 * top activity. loadImage, compressBitmap and the companion helpers turn URLs, views and bitmaps
 * into drawables, scaled bitmaps or byte arrays.
 */
package cn.ixvoro.ixvaren.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.view.View
import cn.ixvoro.ixvaren.BuildConfig
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dortaza.androidbasic.util.ShareUtils
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream

class WxShareUtil {

    /**
     * Every public share method reassigns this before use, so each call works with the API
     * instance it just created. Because it is lateinit, reading it before any share method has run
     * throws.
     */
    private lateinit var api: IWXAPI;
    /**
     * Builds the transaction tag as the type followed by the current milliseconds, for example
     * "Webpage" then the digits. A null type yields only the digits, and two calls with the same
     * type in the same millisecond get the same tag.
     */
    private fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    fun wxAppletShare(
        context: Context,
        url: String?,
        userName: String?,
        path: String?,
        title: String?,
        thumbData: ByteArray?
    ) {
        // Created with signature checking on, unlike the other methods, and registered before the
        // install check so the SDK knows the app ID.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true)
        api!!.registerApp("YOUR_WX_APP_ID")

        // Only the SDK check is used here, and there is no fallback share: the method just stops
        // after the toast.
        if (!api?.isWXAppInstalled!!) {
            ToastUtils.showShort("需要安装微信才能分享。")
            return
        }
        // 1.拉起小程序页面
        val miniProgramObj = WXMiniProgramObject()
        miniProgramObj.webpageUrl = url // 兼容低版本的网页链接
        // The TEST_API build flag picks the preview build of the mini program; any other build
        // gets the release type.
        miniProgramObj.miniprogramType =
            if (BuildConfig.TEST_API) WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW else WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE // 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = userName // 小程序原始id
        miniProgramObj.path = path // 小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        val mediaMessage = WXMediaMessage(miniProgramObj)
        mediaMessage.title = title // 小程序消息title
        mediaMessage.description = "点击打开" // 小程序消息desc
        mediaMessage.thumbData = thumbData;

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("miniProgram")
        req.message = mediaMessage
        req.scene = SendMessageToWX.Req.WXSceneSession //目前支持会话
        api?.sendReq(req)

    }

    fun wxWebpageShare(
        context: Context,
        url: String?,
        title: String?,
        desc: String?,
        thumbData: ByteArray?
    ) {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false)
        api?.registerApp("YOUR_WX_APP_ID")
        // Both the SDK check and a package check must pass. Otherwise the link and title go to the
        // system text share on the top activity, and nothing happens when there is no top
        // activity.
        if (api?.isWXAppInstalled == true && AppUtils.isAppInstalled("com.tencent.mm")) {
            // 初始化一个WXWebpageObject对象，填写分享的网页链接
            val textObj = WXWebpageObject()
            textObj.webpageUrl = url
            // 用WXWebpageObject对象初始化一个WXMediaMessage对象
            val msg = WXMediaMessage(textObj)
            msg.title = title
            msg.description = desc
            msg.thumbData = thumbData

            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("Webpage")
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneSession //目前支持会话

            api?.sendReq(req)
        }
        else {
            ActivityUtils.getTopActivity()?.let { ShareUtils.shareText(it, url, title) }
        }
    }


    /**
     * @param type 1:分享联系人，0:分享至朋友圈
     * */
    fun wxWebImageShare(
        context: Context,
        url: String?,
        type: Int,
        thumbData: Bitmap?
    ) {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false)
        api?.registerApp("YOUR_WX_APP_ID")
        if (api?.isWXAppInstalled == true && AppUtils.isAppInstalled("com.tencent.mm")) {
            // 初始化一个WXImageObject对象，填写分享的图片
            val textObj = WXImageObject(thumbData).apply {
                imagePath = url
            }
            // 用WXImageObject对象初始化一个WXMediaMessage对象
            val msg = WXMediaMessage(textObj).apply {
            }

            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("WebImage")
            req.message = msg
            // Any type other than 1, not only 0, sends to the timeline.
            if (type == 1) req.scene = SendMessageToWX.Req.WXSceneSession //会话
            else req.scene = SendMessageToWX.Req.WXSceneTimeline //朋友圈

            api?.sendReq(req)
        }
        else {
            ToastUtils.showShort("未安装微信，无法跳转")
        }
    }

    /**
     * Same flow and text-share fallback as wxWebpageShare; only the scene differs, posting to the
     * timeline instead of a chat.
     */
    fun wxWebTimeLineShare(context: Context, url: String?, title: String?, desc: String?, thumbData: ByteArray?){

        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false)
        api?.registerApp("YOUR_WX_APP_ID")
        if (api?.isWXAppInstalled == true && AppUtils.isAppInstalled("com.tencent.mm")) {
            // 初始化一个WXWebpageObject对象，填写分享的网页链接
            val textObj = WXWebpageObject()
            textObj.webpageUrl = url
            // 用WXWebpageObject对象初始化一个WXMediaMessage对象
            val msg = WXMediaMessage(textObj)
            msg.title = title
            msg.description = desc
            msg.thumbData = thumbData

            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("Webpage")
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneTimeline //目前只支持朋友圈

            api?.sendReq(req)
        }
        else {
            ActivityUtils.getTopActivity()?.let { ShareUtils.shareText(it, url, title) }
        }

    }

    /**
     * 跳转微信客服
     * */
    fun wxJumpKeFu(context: Context, url:String?, corpId: String?){
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false)
        api?.registerApp("YOUR_WX_APP_ID")
        if (api?.isWXAppInstalled == true && AppUtils.isAppInstalled("com.tencent.mm")) {
            // Opens a customer-service chat rather than a share message, so no transaction tag or
            // scene is set.
            val req = WXOpenCustomerServiceChat.Req().apply {
                this.corpId = corpId // 企业ID
                this.url = url // 客服Url
            }
            api?.sendReq(req)
        }
        else {
            ToastUtils.showShort("未安装微信，无法跳转")
        }

    }

     /**
      * Always reports through the callback: null for a null or empty url or a failed load, and the
      * drawable once it has loaded.
      */
     fun loadImage(context: Context, url:String?, callback: ((drawable: Drawable?) -> Unit)? = null) {
        if (url.isNullOrEmpty()){
            callback?.invoke(null)
        }
        else {
            Glide.with(context)
                .load(url)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // If the callback throws on the drawable, the error is printed and the
                        // callback runs a second time with null.
                        try {
                            callback?.invoke(resource)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            callback?.invoke(null)
                        }
                    }

                    // The target keeps no reference to the drawable, so clearing needs no cleanup.
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        callback?.invoke(null)
                    }

                })
        }
    }

    /**
     * Re-encodes as JPEG, lowering quality by 5 until the output fits within sizeLimit kilobytes;
     * for example, a sizeLimit of 32 means at most 32768 bytes. The first loop pass repeats
     * quality 90. The last pass encodes at 0, then quality drops to -5 and the loop ends, so the
     * returned bytes may still exceed the limit.
     */
    fun compressBitmap(bitmap: Bitmap, sizeLimit:Long):ByteArray{
        val outputStream = ByteArrayOutputStream()
        var quality = 90 // 初始压缩质量
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        // 限制图片大小为 sizeLimit KB，质量最低降到 0
        while (outputStream.toByteArray().size > (sizeLimit * 1024) && quality >= 0) {
            outputStream.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            quality -= 5
        }

        return outputStream.toByteArray()
    }

    companion object {

        /**
         * Measures with UNSPECIFIED specs so the view takes its own wanted size, lays it out at
         * the origin, and draws it into an ARGB_8888 bitmap of that size. A view that measures
         * zero wide or high makes createBitmap throw.
         */
        fun convertViewToBitmap(view: View): Bitmap {
            val measureWidth =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val measuredHeight =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(measureWidth, measuredHeight)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            val b = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(b))
            return b
        }

        /**
         * Scales both sides by one factor. When maxHeight is at least the height, the larger ratio
         * is used, otherwise the smaller. For 200x100 into 100x100 the ratios are 0.5 and 1.0, so
         * the scale is 1.0 and the size is kept. For 400x400 into 200x100 they are 0.5 and 0.25,
         * so the scale is 0.25 and the result is 100x100.
         */
        fun scaleTo(bitmapOrg: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
            var bitmapOrg = bitmapOrg
            val oriWidth = bitmapOrg.width
            val oriHeight = bitmapOrg.height
            // A zero side would make the ratios infinite, so the input comes back unscaled.
            if (oriWidth == 0 || oriHeight == 0) {
                return bitmapOrg
            }
            val widthScale = maxWidth / oriWidth.toFloat()
            val heightScale = maxHeight / oriHeight.toFloat()
            var scale = 0f
            scale = if (heightScale >= 1) {
                Math.max(widthScale, heightScale)
            } else {
                Math.min(widthScale, heightScale)
            }
            val matrix = Matrix()
            matrix.postScale(scale, scale)
            bitmapOrg = Bitmap.createBitmap(bitmapOrg, 0, 0, oriWidth, oriHeight, matrix, true)
            return bitmapOrg
        }
    }
}
