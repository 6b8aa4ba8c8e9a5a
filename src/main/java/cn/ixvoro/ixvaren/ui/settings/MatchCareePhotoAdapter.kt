/*
 * Loads each string in the list into the row's imageView with rounded corners through CoilEngine.
 * When create() returns null, the safe call skips loading. The activity property is stored but
 * never read; loading uses the adapter's context.
 */
package cn.ixvoro.ixvaren.ui.settings

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MatchCareePhotoAdapter(var activity: FragmentActivity) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.my_collection_two_item) {

    override fun convert(holder: BaseViewHolder, item: String) {
        CoilEngine.create()?.loadImageRounded(context, item, holder.getView<ImageView>(R.id.imageView))
    }
}
