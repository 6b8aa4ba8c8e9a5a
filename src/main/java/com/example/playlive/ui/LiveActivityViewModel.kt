/*
 * Builds a shareable poster from a live stream's cover image and also loads the live parameters
 * for observers. createShareImage loads the cover asynchronously. It optionally draws the game
 * name onto a mutable copy, stacks text and icon watermarks near the bottom, and places a rounded
 * QR code in the bottom-right corner. The QR code comes from createShareQrCodeImg, or from a
 * bundled drawable when that returns null. The finished poster is stored in shareAddQrCode and
 * handed to the callback on the main thread, while getLiveParams publishes response data through
 * liveParamsLiveData.
 */
package com.example.playlive.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.StaticLayout
import android.text.TextPaint
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.dialog.WaitDialog
import com.dortaza.androidbasic.util.ImageUtil
import com.dortaza.net.AppResponse
import com.example.playlive.R
import com.example.playlive.bean.LiveParamsBean
import com.example.playlive.net.LiveApi
import com.example.playlive.util.QRCodeUtil
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveActivityViewModel : ViewModel() {

    /**
     * Set to the first successfully loaded cover, and replaced only when it is null or already
     * recycled; onCleared recycles it.
     */
    private var originalCoverBitmap: Bitmap? = null

    private val _liveParamsLiveData = MutableLiveData<LiveParamsBean>()
    val liveParamsLiveData: LiveData<LiveParamsBean> = _liveParamsLiveData

    /**
     * Last poster built by createShareImage; it stays null until a cover has loaded successfully.
     */
    var shareAddQrCode: Bitmap? = null

    /**
     * 生成分享图
     *
     * @param gameName 直播名称
     * @param coverImage 直播封面
     */

    fun createShareImage(
        gameName: String?,
        coverImage: String?,
        callback: (Bitmap) -> Unit,
    ) {
        // A null cover URL only shows a toast: no wait dialog is opened and the callback is never
        // invoked.
        if (coverImage != null) {
            val dialog = WaitDialog.Builder(ActivityUtils.getTopActivity()).show()
            // The loader hands back null when the image cannot be fetched; both branches dismiss
            // the dialog on the main thread, but only success invokes the callback.
            ImageUtil.loadImage(coverImage) { coverBitmap ->
                if (coverBitmap != null) {
                    // Left margin shared by the drawn name and the text watermarks: dp2px(16f)
                    // gives 48 pixels.
                    val offset = dp2px(16f).toFloat()
                    var cover = if (gameName != null) {
                        // A Canvas can only draw into a mutable bitmap, so the name is drawn on a
                        // mutable copy and the loaded bitmap itself is not drawn on.
                        val mutableCoverBitmap = coverBitmap.copy(coverBitmap.config, true)
                        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
                        val canvas = Canvas(mutableCoverBitmap)
                        paint.color = ColorUtils.getColor(R.color.white)
                        paint.textSize = sp2px(16f).toFloat()
                        paint.isFakeBoldText = true
                        // Wraps the name at dp2px(300f) = 900 pixels wide, so a long name breaks
                        // onto extra lines instead of running off the image.
                        val weiboStaticLayout = StaticLayout.Builder.obtain(
                            gameName, 0, gameName.length, paint, dp2px(300f)
                        ).build()
                        // Moves the origin to x = 48 and y = height − 510, where the layout's
                        // top-left is drawn; for a 1920-pixel-tall cover that is y = 1410.
                        canvas.translate(
                            offset,
                            coverBitmap.height - dp2px(170f).toFloat()
                        )
                        weiboStaticLayout.draw(canvas)
                        canvas.save()
                        mutableCoverBitmap
                    } else {
                        coverBitmap
                    }
                    // Vertical positions are all measured up from the original cover's bottom
                    // edge: this caption sits dp2px(104f) = 312 pixels above it. The camera icon
                    // that follows uses the same height at x = 75 + 42 × 6 = 327, to the right of
                    // the caption.
                    cover = ImageUtils.addTextWatermark(
                        cover,
                        "长按识别下载",
                        sp2px(14f).toFloat(),
                        ColorUtils.getColor(R.color.white),
                        offset,
                        coverBitmap.height.toFloat() - dp2px(104f),
                        true
                    )
                    //添加拍照图标
                    cover = ImageUtils.addImageWatermark(
                        cover, ImageUtils.getBitmap(R.drawable.banner_running_pai),
                        dp2px(25f) + sp2px(14f) * 6, coverBitmap.height - dp2px(104f),
                        255, true
                    )
                    //添加 内容
                    cover = ImageUtils.addTextWatermark(
                        cover, "观看直播互动、跟踪选手实时位置",
                        sp2px(11f).toFloat(), ColorUtils.getColor(R.color.white),
                        offset, coverBitmap.height.toFloat() - dp2px(64f), true
                    )
                    // Second description line, dp2px(39f) = 117 pixels above the bottom, which is
                    // 75 pixels below the first one at 192.
                    cover = ImageUtils.addTextWatermark(
                        cover, "关注比赛动态、查看大神跑步数据",
                        sp2px(11f).toFloat(), ColorUtils.getColor(R.color.white),
                        offset, coverBitmap.height.toFloat() - dp2px(39f), true
                    )

                    //添加二维码
                    val qrCodeLength = dp2px(90f)

                    // Null here means QR generation threw, and the elvis below then falls back to
                    // the bundled QR drawable.
                    var temp = createShareQrCodeImg()
                    // Whichever source is used, it is scaled to a dp2px(90f) = 270-pixel square.
                    val corner = ImageUtils.scale(
                        temp ?: ImageUtils.getBitmap(R.drawable.img_share_qr_code),
                        qrCodeLength,
                        qrCodeLength,
                        true
                    )
                    // Rounds the QR code's corners with a dp2px(5f) = 15-pixel radius.
                    val cornerBitmap =
                        ImageUtils.toRoundCorner(corner, dp2px(5f).toFloat(), true)

                    // Insets the QR code by dp2px(15f) = 45 pixels from the right and bottom
                    // edges; on a 1080×1920 cover its top-left lands at (765, 1605).
                    cover = ImageUtils.addImageWatermark(
                        cover, cornerBitmap,
                        coverBitmap.width - dp2px(15f) - qrCodeLength,
                        coverBitmap.height - dp2px(15f) - qrCodeLength, 255, true
                    )
                    if (originalCoverBitmap == null || originalCoverBitmap!!.isRecycled) {
                        originalCoverBitmap = coverBitmap
                    }
                    shareAddQrCode = cover
                    // Posted to the main thread so that the callback may touch views and the
                    // dialog is dismissed on the UI thread.
                    viewModelScope.launch(Dispatchers.Main) {
                        callback(cover)
                        dialog.dismiss()
                    }
                } else {
                    viewModelScope.launch(Dispatchers.Main) {
                        dialog.dismiss()
                    }
                    ToastUtils.showShort("未获取到直播封面")
                }
            }
        } else {
            ToastUtils.showShort("没有直播封面，暂不能分享")
        }
    }

    /**
     *  直播分享二维码
     */
    private fun createShareQrCodeImg()
            : Bitmap? {
        // Any exception from encoding or bitmap work is printed and turned into null, which
        // createShareImage treats as "use the fallback drawable".
        return try {
            val qrCodeLength = dp2px(90f)
            val qrCodeUrl = "https://app.example/download/client-download?click_id=1485"

            // Builds a 270×270 code with margin 1 at error-correction level H, the highest QR
            // level, which lets the code still scan with the logo covering its centre.
            val shareQrCode = QRCodeUtil.createQRCodeBitmap(
                qrCodeUrl,
                qrCodeLength, qrCodeLength, 1, ErrorCorrectionLevel.H
            )
            // The logo is decoded at a raw 90×90 pixels, not through dp2px, and copied to a
            // mutable bitmap before its border is drawn.
            val appLogo = ImageUtils.getBitmap(R.drawable.share_logo, 90, 90)
            val mutableBitmap = appLogo.copy(appLogo.config, true)
            // Adds a 3-pixel white border with a 10-pixel corner radius; the centring below then
            // puts a 90-wide logo at 135 − 45 = 90 on each axis of the 270-pixel code.
            val appLoGoBitmap = ImageUtils.addCornerBorder(
                mutableBitmap, 3f, Color.WHITE, 10f, true
            )
            // 将 logo 居中叠加到二维码上
            ImageUtils.addImageWatermark(
                shareQrCode,
                appLoGoBitmap,
                qrCodeLength / 2 - appLoGoBitmap.width / 2,
                qrCodeLength / 2 - appLoGoBitmap.height / 2, 255, true
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     *  直播参数
     */

    fun getLiveParams(lifecycleOwner: LifecycleOwner, liveId: Int?) {
        // The request is tied to lifecycleOwner; only a non-null response carrying non-null data
        // updates liveParamsLiveData, so a failure or empty data leaves the last value in place.
        EasyHttp.get(lifecycleOwner)
            .api(LiveApi.getLiveParams(liveId))
            .request(object : OnHttpListener<AppResponse<LiveParamsBean?>?> {
                override fun onHttpSuccess(result: AppResponse<LiveParamsBean?>?) {
                    if (result != null) {
                        result.data?.let { _liveParamsLiveData.value = it }
                    }
                }

                override fun onHttpFail(e: Exception?) {
                }
            })
    }


    override fun onCleared() {
        super.onCleared()
        // Frees the cached cover's pixels when the ViewModel is destroyed.
        originalCoverBitmap?.recycle()

    }

    /**
     * Converts by a fixed factor of 3, whatever the device density: dp2px(16f) = 48 and dp2px(90f)
     * = 270.
     */
    private fun dp2px(size: Float): Int {
        return (size * 3).toInt()
    }

    /**
     * Uses the same fixed factor of 3: sp2px(14f) = 42 and sp2px(11f) = 33.
     */
    private fun sp2px(size: Float): Int {
        return (size * 3).toInt()
    }


}
