/*
 * Binds each detected face entry to one image view by decoding its base64 image into a bitmap and
 * loading that bitmap through Coil.
 */
package cn.ixvoro.ixvaren.ui.main.photoV2.adapter

import android.graphics.BitmapFactory
import android.widget.ImageView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.FaceDetectEntity
import coil.load
import com.blankj.utilcode.util.EncodeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FaceListAdapter : BaseQuickAdapter<FaceDetectEntity, BaseViewHolder>(R.layout.item_face_list) {
    override fun convert(holder: BaseViewHolder, item: FaceDetectEntity) {
        //把base64格式图片显示到imageview控件当中2
        val bitmapBytes = EncodeUtils.base64Decode(item.image_base64)
        // This uses the same decode path as the multi-face rows, with the default avatar as
        // placeholder and error image.
        val bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.size)
        holder.getView<ImageView>(R.id.ivFace).load(bitmap) {
            placeholder(R.mipmap.touxiang_36)   //设置占位图
            error(R.mipmap.touxiang_36)         //设置错误图片
        }
    }
}
