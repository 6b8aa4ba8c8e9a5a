/*
 * Builds a bottom-anchored share dialog that shows a three-column grid with one cell for each
 * requested share type, each with an icon taken from a fixed map. A child click on a cell passes
 * the share data and that cell's type to the view model, then closes the dialog. The view model's
 * needOriginPageHandle live data is observed with the activity as owner. Its first value goes to
 * the optional callback, and then the observers are removed.
 */
package cn.ixvoro.ixvaren.dialog.team

import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.ShareAdapter2
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ShareZhanNeiViewModel
import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.entity.ShareDataEntity
import com.dortaza.androidbasic.entity.ShareEnum
import com.dortaza.androidbasic.entity.ShareItemEntity

class ShareDialog2(
    activity: FragmentActivity, private val data: ShareDataEntity?,
    nameList: List<ShareEnum>,
    needOriginPageHandle:((shareActionType: ShareEnum)->Unit)?=null
    ) :
    BaseDialog.Builder<ShareDialog2>(activity) {

    private var viewModel = ShareZhanNeiViewModel(activity)
    private var list= mutableListOf<ShareItemEntity>()//分享的item集合
    /**
     * Two types, 保存相册 and 生成海报, map to the same icon resource.
     */
    private val iconResMap = mutableMapOf<ShareEnum, Int>()//分享的item的图片
    private var adapter1:ShareAdapter2? = null
    init {
        iconResMap[ShareEnum.微信好友] = R.mipmap.share_wx_icon
        iconResMap[ShareEnum.朋友圈] = R.mipmap.share_pyq_icon
        iconResMap[ShareEnum.站内] = R.mipmap.share_zhannei_icon
        iconResMap[ShareEnum.保存相册] = R.mipmap.share_xiazai_icon
        iconResMap[ShareEnum.抖音] = R.mipmap.share_tiktok_icon
        iconResMap[ShareEnum.生成海报] = R.mipmap.share_xiazai_icon
        iconResMap[ShareEnum.复制链接] = R.mipmap.share_link_icon
        setContentView(R.layout.dialog_share2)
        setAnimStyle(AnimAction.ANIM_BOTTOM)

        setGravity(Gravity.BOTTOM)
        for (name in nameList) {
            val entity = ShareItemEntity()
            entity.name = name
            // A type with no entry in iconResMap leaves image null for that cell.
            entity.image = iconResMap[name]
            list.add(entity)
        }
        val recyclerView=findViewById<RecyclerView>(R.id.recyclerView)
        // Three columns fill row by row, so five types give a row of three followed by a row of
        // two.
        recyclerView.layoutManager=GridLayoutManager(getMyContext(), 3,
            RecyclerView.VERTICAL, false)
        adapter1 = ShareAdapter2().apply {
            this.setList(list)
        }
        recyclerView.adapter = adapter1
        adapter1?.setOnItemChildClickListener { _, _, position ->
            val item = adapter1?.getItem(position)
            viewModel.getData(data, item?.name)
            // The result can still arrive after this dismiss because the observer below is bound
            // to the activity's lifecycle, not the dialog's.
            dismiss()
        }
        // Forward the share type that the calling page must handle itself, once
        viewModel.needOriginPageHandle.observe(activity){
            needOriginPageHandle?.invoke(it)
            // removeObservers(activity) drops every observer that this activity owns on that live
            // data, not only this lambda.
            viewModel.needOriginPageHandle.removeObservers(activity)
        }
    }
}
