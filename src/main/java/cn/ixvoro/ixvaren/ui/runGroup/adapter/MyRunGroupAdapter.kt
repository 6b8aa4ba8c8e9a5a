/*
 * Binds each of the user's own run groups into a card with a poster, name, description, address,
 * member count and up to four avatar slots. Unlike the find list, this card has no tag row, and
 * the address line collapses when there is no address. Each bind gives every view an explicit text
 * or visibility, so recycled holders do not show stale data.
 */
package cn.ixvoro.ixvaren.ui.runGroup.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.RunGroupItemEntity

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.util.ImageUtil
import com.hjq.shape.view.ShapeImageView
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.lormetix.lutils.res.getDimensionPixelSize

class MyRunGroupAdapter : BaseQuickAdapter<RunGroupItemEntity, BaseViewHolder>(R.layout.item_my_run_group) {

    override fun convert(holder: BaseViewHolder, item: RunGroupItemEntity) {
        // Corners here use the dp_10 dimension; a null result from CoilEngine.create() skips the
        // poster load entirely.
        CoilEngine.create()?.loadCenterCropRounded(context,item.poster,holder.getView(R.id.imgRunGroup),
            getDimensionPixelSize(R.dimen.dp_10)
        )
        holder.getView<TextView>(R.id.txtRunGroupName).text = item.name
        holder.getView<TextView>(R.id.txtMessage).text = item.discription
        holder.getView<TextView>(R.id.tvAddress).text = item.address
        // isNotNullOrEmpty treats null and empty alike, so either one sets GONE and the address
        // view takes no space.
        holder.getView<View>(R.id.tvAddress).visibility = if(item.address.isNotNullOrEmpty()) View.VISIBLE else View.GONE
        // The count is assigned to the text as it is, so it is shown exactly as the DTO holds it.
        holder.getView<TextView>(R.id.txtPeopleNum).text = item.running_group_user_count
        val avatars = item.avatars
        val imgAvatar1  = holder.getView<ShapeImageView>(R.id.imgAvatar1)
        val imgAvatar2  = holder.getView<ShapeImageView>(R.id.imgAvatar2)
        val imgAvatar3  = holder.getView<ShapeImageView>(R.id.imgAvatar3)
        val imgAvatar4  = holder.getView<ShapeImageView>(R.id.imgAvatar4)
        // Each of the four fixed slots shows only when avatars has an entry at that index; three
        // avatars show slots 1 to 3 and hide slot 4, and a fifth or later avatar is ignored.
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

    private fun setUIData(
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
