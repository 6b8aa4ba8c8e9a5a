/*
 * Shows a share poster for a run group and lets the user save it as an image. open() passes a
 * serialized card-info object. initView() fills the poster's texts and rounded logo from it and
 * sets a generated QR code. When the save button is clicked, the poster layout is rendered to a
 * bitmap, written to the album as a PNG, and the result is reported with a toast.
 */
package cn.ixvoro.ixvaren.ui.runGroup.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.view.View

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityRunGroupSharePosterBinding
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.WebViewMenuBean

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.dortaza.androidbasic.base.BaseBindActivity
import com.example.playlive.util.QRCodeUtil
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

class RunGroupSharePosterActivity : BaseBindActivity<ActivityRunGroupSharePosterBinding>() {

    companion object {
        fun open(activity: Activity,cardInfoClass: WebViewMenuBean.CardInfoClass){
            val intent = Intent(activity, RunGroupSharePosterActivity::class.java)
            intent.putExtra("cardInfoClass",cardInfoClass)
            activity.startActivity(intent)
        }
    }

    override fun initBind() {
        setBinding(ActivityRunGroupSharePosterBinding.inflate(inflater))
    }

    override fun initView() {
        BarUtils.setStatusBarColor(this, Color.parseColor("#6B6B6B"))
        setOnClickListener(binding.btnSaveToAlbum)

        val typeface=Typeface.createFromAsset(assets,"fonts/live95.ttf")
        binding.txtMyRunGroup.typeface=typeface

        // The cast needs the extra that open() puts. If the intent lacks it, the cast throws.
        val cardInfoClass=intent.getSerializableExtra("cardInfoClass") as WebViewMenuBean.CardInfoClass

        CoilEngine.create()?.loadImageRounded(this,cardInfoClass.logo,binding.imgRunGroupAvatar,resources.getDimensionPixelSize(R.dimen.dp_12))

        //群名称
        binding.txtRunGroupName.typeface=typeface
        binding.txtRunGroupName.text=cardInfoClass.name
        //群描述
        binding.txtRunGroupDesc.text=cardInfoClass.discription
        //群成员
        binding.txtMemberCount.text=cardInfoClass.running_group_user_count
        //跑团地址
        binding.txtRunGroupAddress.text=cardInfoClass.address

        val qrSize=resources.getDimensionPixelSize(R.dimen.dp_96)
        // A null result from createShareQrCodeImg leaves the QR image view empty.
        binding.imgAppQrCode.setImageBitmap(createShareQrCodeImg(cardInfoClass.qrcode_url))


    }


    /**
     * Builds a square QR bitmap whose side is dp_96 in pixels. It uses a 1-module margin and
     * error-correction level H, which lets the code still scan with a logo covering its centre. A
     * 90×90 logo, copied so it is mutable and given a white rounded border, is drawn fully opaque
     * (alpha 255) at the centre. For example, with a 288 px QR and a 96 px wide icon, the left
     * offset is 144 − 48 = 96. Any exception shows a toast and returns null.
     */
    private fun createShareQrCodeImg(url:String?): Bitmap? {
        try {
            val qrSize=resources.getDimensionPixelSize(R.dimen.dp_96)
            val qrBitmap=QRCodeUtil.createQRCodeBitmap(url, qrSize, qrSize, 1, ErrorCorrectionLevel.H);

            val logoBitmap= ImageUtils.getBitmap(R.drawable.share_logo,90,90)

            //设置在二维码上的logo图片
            val logoNew = logoBitmap.copy(logoBitmap.config, true)
            val newIcon = ImageUtils.addCornerBorder(logoNew, 3f, Color.WHITE, 10f, true)
            return ImageUtils.addImageWatermark(qrBitmap, newIcon, qrSize/2 - newIcon.width/2, qrSize/2 - newIcon.height/2, 255, true)
        } catch (e: Exception) {
            e.printStackTrace()
            toast("二维码生成失败")
        }
        return null;
    }



    override fun initData() {
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        if(v==binding.btnSaveToAlbum){
            // The whole poster layout is captured as it is currently drawn, so it must already be
            // laid out on screen.
            val bitmap=ImageUtils.view2Bitmap(binding.linearPoster);
            val path=ImageUtils.save2Album(bitmap,Bitmap.CompressFormat.PNG)
            // Success is judged only by whether a file exists at the returned path.
            var toastStr=if(FileUtils.isFileExists(path)) "保存成功" else "保存失败，请重试"
            toast(toastStr)
        }
    }
}
