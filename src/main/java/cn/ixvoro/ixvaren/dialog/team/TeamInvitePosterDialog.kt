/*
 * Shows a full-width bottom dialog with a team invite poster that can be saved to the album or
 * shared. The constructor fills the shared image field on a pool thread, and the save and share
 * handlers later read that field, so image stays null until loading finishes. Both save and share
 * write the bitmap as a JPEG at quality 90 on a pool thread. Share then wraps the file in a
 * FileProvider URI and hands it to the top activity.
 */
package cn.ixvoro.ixvaren.dialog.team

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.FileProvider
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.DialogTeamInvitePosterBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.util.ImageUtil
import com.dortaza.androidbasic.util.ShareUtils
import com.lormetix.lutils.utils.BitmapUtils

class TeamInvitePosterDialog: BaseDialog.Builder<TeamInvitePosterDialog> {

    private var image: Bitmap?=null
    /**
     * Set only when this dialog decoded the bitmap itself. It gates recycling on dismiss and is
     * also passed as the recycle flag of save2Album.
     */
    private var isBase64=false
    constructor(context: Context,imageBase64OrUrl:String?): super(context) {
        val binding= DialogTeamInvitePosterBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        setOnClickListener(binding.txtSaveToAlbum,binding.txtShare,binding.txtCancel)

        setGravity(Gravity.BOTTOM)
        // -1 is MATCH_PARENT, so the dialog spans the full width.
        setWidth(-1)
        // Load the poster either from a base64 data string or from a URL
        ThreadUtils.getCachedPool().execute {
            try {
            // For "data:image/png;base64,<payload>" the split gives two parts and list[1] is the
            // payload. A string without the marker gives one part and skips decoding, and null
            // input gives a null list.
            val list: List<String>? = imageBase64OrUrl?.split("base64,")
            if (!list.isNullOrEmpty()&&list.size>=2){
                image= BitmapUtils.bytes2Bitmap(Base64.decode(list[1],Base64.DEFAULT))
                isBase64=true
            }
                // This check runs whether or not the base64 branch ran. image is assigned only
                // when the loader's callback fires, which may be after this block returns.
                if (imageBase64OrUrl!=null&&imageBase64OrUrl.startsWith("http")){
                    ImageUtil.loadImage(imageBase64OrUrl){
                        image=it
                    }
                }
            }catch (e:Exception){
                // Reached when decoding throws, for example Base64.decode rejecting malformed
                // input.
                ToastUtils.showShort("图片资源获取失败")
                e.printStackTrace()
            }
        }

        addOnDismissListener(object : BaseDialog.OnDismissListener {
            override fun onDismiss(dialog: BaseDialog?) {
                // Only a bitmap decoded here is recycled, and a URL-loaded bitmap is left as it
                // is.
                if(isBase64){
                    image?.recycle()
                }
            }

        })
    }

    /**
     * Dispatches on the ids of the three views registered in the constructor.
     */
    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when(v.id){
            R.id.txtCancel ->{
                dismiss()
            }
            R.id.txtSaveToAlbum -> {
                ThreadUtils.getCachedPool().execute {
                    // save2Album returns the written File, or null when image is null or the write
                    // fails. In that case the dialog stays open.
                    val saved = ImageUtils.save2Album(image, AppUtils.getAppName(),
                        Bitmap.CompressFormat.JPEG,90,isBase64)
                    if (saved != null) {
                        ToastUtils.showShort("保存成功")
                        dismiss()
                    } else {
                        ToastUtils.showShort("图片资源获取失败")
                    }
                }
            }
            R.id.txtShare -> {
                ThreadUtils.getCachedPool().execute {
                    val file = ImageUtils.save2Album(image, AppUtils.getAppName(),
                        Bitmap.CompressFormat.JPEG,90,isBase64)
                    if (file != null) {
                        // The authority must match a FileProvider declared in the manifest, or
                        // getUriForFile throws.
                        val uriForFile = FileProvider.getUriForFile(context, "com.bravedex.ixvaren.provider",
                            file
                        )
                        ShareUtils.toShareV2(uriForFile,"分享图片", "image/*",
                            ActivityUtils.getTopActivity())
                    }
                    // The dialog closes even when nothing was written, unlike the save branch.
                    dismiss()
                }
            }
        }
    }

}
