/*
 * Fills each run-group card in a BaseQuickAdapter list with a poster, name, description, address,
 * member count, an optional row of tag images and up to four member avatars. convert runs for each
 * bound row and gives every view it touches an explicit value or visibility, because holders are
 * recycled and would otherwise keep another group's content. setUIData rebuilds the tag row from
 * scratch: it clears the ShapeLinearLayout and then adds one ImageView for each tag source.
 */
package cn.ixvoro.ixvaren.ui.runGroup.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.RunGroupItemEntity

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.util.ImageUtil
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeImageView
import com.lormetix.lutils.res.getDimensionPixelSize

class FindRunGroupAdapter : BaseQuickAdapter<RunGroupItemEntity, BaseViewHolder>(R.layout.item_find_run_group) {

    override fun convert(holder: BaseViewHolder, item: RunGroupItemEntity) {
        // The poster is loaded center-cropped, with corners rounded by the dp_8 dimension; if
        // CoilEngine.create() returns null, the load is skipped and the image view keeps what it
        // showed before.
        CoilEngine.create()?.loadCenterCropRounded(context,item.poster,holder.getView(R.id.imgRunGroup),getDimensionPixelSize(R.dimen.dp_8))
        holder.getView<TextView>(R.id.txtRunGroupName).text = item.name
        holder.getView<TextView>(R.id.txtMessage).text = item.discription
        holder.getView<TextView>(R.id.tvAddress).text = item.address
        holder.getView<TextView>(R.id.txtPeopleNum).text = item.running_group_user_count
        val data = item.tags
        // A null tag list and an empty one both hide the row, so setUIData is reached only with a
        // non-empty list and its !! cannot fail from here.
        if(!data.isNullOrEmpty()){
            holder.getView<View>(R.id.linTable).visibility = View.VISIBLE
            setUIData(holder.getView<ShapeLinearLayout>(R.id.linTable),item.tags)
        }else{
            holder.getView<View>(R.id.linTable).visibility = View.GONE
        }
        val avatars = item.avatars
        val imgAvatar1  = holder.getView<ShapeImageView>(R.id.imgAvatar1)
        val imgAvatar2  = holder.getView<ShapeImageView>(R.id.imgAvatar2)
        val imgAvatar3  = holder.getView<ShapeImageView>(R.id.imgAvatar3)
        val imgAvatar4  = holder.getView<ShapeImageView>(R.id.imgAvatar4)
        // Slot n is filled from avatars[n-1] only when the list has at least n entries; with two
        // avatars, slots 1 and 2 show and slots 3 and 4 are GONE, and entries after the fourth are
        // never shown.
        avatars.let {
            if(avatars.isNotEmpty()){
                ImageUtil.loadSmallAvatar(imgAvatar1,avatars[0])
                imgAvatar1.visibility = View.VISIBLE
            }else{
                imgAvatar1.visibility = View.GONE
            }
            if(avatars.size>1){
                ImageUtil.loadSmallAvatar(imgAvatar2,avatars[1])
                imgAvatar2.visibility = View.VISIBLE
            }else{
                imgAvatar2.visibility = View.GONE
            }
            if(avatars.size>2){
                ImageUtil.loadSmallAvatar(imgAvatar3,avatars[2])
                imgAvatar3.visibility = View.VISIBLE
            }else{
                imgAvatar3.visibility = View.GONE
            }
            if(avatars.size>3){
                ImageUtil.loadSmallAvatar(imgAvatar4,avatars[3])
                imgAvatar4.visibility = View.VISIBLE
            }else{
                imgAvatar4.visibility = View.GONE
            }
        }
    }

    /**
     * Each tag string is handed to Glide as an image source, with tou_xiang_err shown while
     * loading and on failure. All the images share one LayoutParams instance: wrap width, 20dp
     * high, 12px side margins (not passed through dp2px) and 4dp top and bottom margins.
     */
    private fun setUIData(
        linearLayout: ShapeLinearLayout,
        list: MutableList<String>?
    ) {
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            SizeUtils.dp2px(20F)
        ).apply {

            setMargins(12, SizeUtils.dp2px(4F), 12,  SizeUtils.dp2px(4F))
        }
        // Clearing first keeps a recycled row from piling the previous item's tag images in front
        // of the new ones.
        linearLayout.removeAllViews()
        for (i in list!!.indices) {
            val image =
                ImageView(context)
            Glide.with(context).load(list[i])
                .error(R.mipmap.tou_xiang_err)
                .placeholder(R.mipmap.tou_xiang_err)
                .into(image)
            image.layoutParams = layoutParams
            //把视图 和布局参数传入linLayout中
            linearLayout.addView(image, layoutParams)
        }
    }
    private fun setHeaderData(
        linearLayout: LinearLayout,
        list: MutableList<String>?
    ) {
        //第一个没有边距，第二个及以后的头像左边距为-10dp，实现重叠效果
        val layoutParams = LinearLayout.LayoutParams(
            SizeUtils.dp2px(16F),
            SizeUtils.dp2px(16F)
        )
        linearLayout.removeAllViews()
        for (i in list!!.indices) {
            if (i == 0) {
                layoutParams.setMargins(0, 0, 0, 0) //左上右下
            } else {
                layoutParams.setMargins(SizeUtils.dp2px(-10F), 0, 0, 0)
            }
            val image =
                ImageView(context)
            ImageUtil.loadSmallAvatar(image,list[i])
            image.layoutParams = layoutParams
            //把视图 和布局参数传入linLayout中 组成头像布局
            linearLayout.addView(image, layoutParams)
        }
    }
}
