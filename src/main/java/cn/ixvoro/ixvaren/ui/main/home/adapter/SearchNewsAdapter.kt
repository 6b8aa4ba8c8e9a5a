/*
 * Binds each NewsSearchResult into a search row, loading its image with rounded corners and
 * setting the title and creation time.
 */
package cn.ixvoro.ixvaren.ui.main.home.adapter

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.NewsSearchResult
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SearchNewsAdapter : BaseQuickAdapter<NewsSearchResult, BaseViewHolder>(R.layout.item_index_search_result_news) {
    /**
     * Read once per adapter: the dp_2 dimension in whole pixels, used as the corner radius.
     */
    private val radius = Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_2)
    override fun convert(holder: BaseViewHolder, item: NewsSearchResult) {
        CoilEngine.create()?.loadImageRounded(context, item.image, holder.getView(R.id.imgNews), radius)
        holder.setText(R.id.txtNewsTitle, item.title)
        holder.setText(R.id.txtNewsTime, item.created_at)
    }
}
