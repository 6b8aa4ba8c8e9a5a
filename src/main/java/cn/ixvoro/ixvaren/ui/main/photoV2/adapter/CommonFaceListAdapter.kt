/*
 * Binds each row to a list of face entries and shows up to three circular avatars decoded from
 * base64 image data. Each bind first hides all three views, then reveals and fills them in index
 * order. It stops at the first missing entry.
 */
package cn.ixvoro.ixvaren.ui.main.photoV2.adapter

import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.CommonFaceListEntity
import coil.load
import com.blankj.utilcode.util.EncodeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import de.hdodenhof.circleimageview.CircleImageView

class CommonFaceListAdapter :
    BaseQuickAdapter<List<CommonFaceListEntity>, BaseViewHolder>(R.layout.item_common_face_list) {

    init {
        // Clicks on these ids reach the adapter's child click listener with the tapped view, so
        // ivFace1, ivFace2 and ivFace3 match list indices 0, 1 and 2.
        addChildClickViewIds(R.id.ivFace1, R.id.ivFace2, R.id.ivFace3)

    }


    override fun convert(holder: BaseViewHolder, list: List<CommonFaceListEntity>) {
        //初始隐藏3个头像
        holder.getView<CircleImageView>(R.id.ivFace1).visibility = View.INVISIBLE
        // Hiding every slot first matters because holders are reused: without it, a one-face row
        // could keep avatars from a row bound earlier with three.
        holder.getView<CircleImageView>(R.id.ivFace2).visibility = View.INVISIBLE
        holder.getView<CircleImageView>(R.id.ivFace3).visibility = View.INVISIBLE
        // getOrNull yields null for both a missing index and a null element, so an empty list
        // leaves all three slots invisible.
        if (list.getOrNull(0) == null) return
        holder.getView<ImageView>(R.id.ivFace1).visibility = View.VISIBLE

        //把base64格式图片显示到imageview控件当中2
        val bitmapBytes = EncodeUtils.base64Decode(list.getOrNull(0)!!.image_base64)
        // The bytes become a Bitmap before reaching Coil; the fallback avatar covers both the load
        // and a failed request.
        val bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.size)

        holder.getView<ImageView>(R.id.ivFace1).load(bitmap) {
            placeholder(R.mipmap.touxiang_36)   //设置占位图
            error(R.mipmap.touxiang_36)         //设置错误图片


        }


        //第二张头像，存在则显示
        if (list.getOrNull(1) == null) {
            // Returning here means a two-entry list shows ivFace1 and ivFace2 and keeps ivFace3
            // hidden; entries past index 2 are never read.
            return
        }
        holder.getView<ImageView>(R.id.ivFace2).visibility = View.VISIBLE
        val bitmapBytes1 = EncodeUtils.base64Decode(list.getOrNull(1)!!.image_base64)
        val bitmap1 = BitmapFactory.decodeByteArray(bitmapBytes1, 0, bitmapBytes1.size)
        holder.getView<ImageView>(R.id.ivFace2).load(bitmap1) {
            placeholder(R.mipmap.touxiang_36)   //设置占位图
            error(R.mipmap.touxiang_36)         //设置错误图片

        }

        //第三张头像，存在则显示
        if (list.getOrNull(2) == null) return
        holder.getView<ImageView>(R.id.ivFace3).visibility = View.VISIBLE
        val bitmapBytes2 = EncodeUtils.base64Decode(list.getOrNull(2)!!.image_base64)
        val bitmap2 = BitmapFactory.decodeByteArray(bitmapBytes2, 0, bitmapBytes2.size)
        holder.getView<ImageView>(R.id.ivFace3).load(bitmap2) {
            placeholder(R.mipmap.touxiang_36)   //设置占位图
            error(R.mipmap.touxiang_36)         //设置错误图片


        }


    }
}
