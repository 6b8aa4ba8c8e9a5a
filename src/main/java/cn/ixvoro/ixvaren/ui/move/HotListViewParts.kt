/*
 * Shows the latest posts of one match in a short list inside a fragment. processArguments keeps
 * the gameId and initBind inflates the layout. init wires the adapter and the two click targets,
 * then fetches page 1 of the match news list. init reads gameId, so processArguments must already
 * have stored it.
 */
package cn.ixvoro.ixvaren.ui.move

import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.HotListViewPartsBinding
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.MatchNewsPushActivity
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity.MatchNewsPushEntity
import cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.view.AbsFragmentViewHolder
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener

/**
 * The community part of a match page: the match's latest posts, at most MAX_ITEMS of them, with
 * their count. A post opens its page; the title row opens the full list.
 */
class HotListViewParts(
    fragment: Fragment,
    parentView: ViewGroup,
    gameId: String
) : AbsFragmentViewHolder<HotListViewPartsBinding>(fragment, parentView, gameId) {

    // No initializers: they would run after the super constructor and undo processArguments
    // and init.
    private lateinit var gameId: String
    /**
     * This is created in init; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var hotAdapter: HotAdapter

    override fun processArguments(vararg args: Any?) {
        // The first argument must be the String gameId passed to the super constructor. Any other
        // type throws ClassCastException.
        gameId = args[0] as String
    }

    override fun initBind() {
        setBinding(HotListViewPartsBinding.inflate(inflater))
    }

    override fun init() {
        hotAdapter = HotAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(mFragment.context)
        binding.recyclerView.adapter = hotAdapter
        hotAdapter.setOnItemClickListener { _, _, position ->
            val item = hotAdapter.getItem(position)
            // When the fragment has no context, for example after it is detached, the tap opens
            // nothing.
            mFragment.context?.let { TitleWebViewActivity.forward(it, item.link_url, item.title, false) }
        }
        binding.titleLayout.setOnClickListener {
            mFragment.activity?.let { MatchNewsPushActivity.forward(it, gameId) }
        }
        // This runs last, so the adapter is attached before any response can fill it.
        loadPosts()
    }

    private fun loadPosts() {
        // The request is tied to the fragment. A failure only prints the error, which leaves the
        // count label and the list unchanged.
        EasyHttp.get(mFragment)
            .api(MatchApi.matchNewsList(gameId, 1))
            .request(object : OnHttpListener<AppResponse<List<MatchNewsPushEntity>>> {
                override fun onHttpSuccess(result: AppResponse<List<MatchNewsPushEntity>>?) {
                    val list = result?.data.orEmpty()
                    // The label counts the whole returned page, not only the rows shown. Five
                    // posts give "5" with three rows, and null data gives "0" with an empty list.
                    binding.totalText.text = list.size.toString()
                    // take returns the whole list when it has MAX_ITEMS or fewer entries.
                    hotAdapter.setList(list.take(MAX_ITEMS))
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    private class HotAdapter :
        BaseQuickAdapter<MatchNewsPushEntity, BaseViewHolder>(R.layout.item_hot_list) {
        override fun convert(holder: BaseViewHolder, item: MatchNewsPushEntity) {
            holder.setText(R.id.titleText, item.title)
            holder.setText(R.id.contentText, item.created_at)
            // If create() returns null, the row gets no image load.
            CoilEngine.create()?.loadImageRounded(context, item.image, holder.getView<ImageView>(R.id.image))
        }
    }

    companion object {
        const val MAX_ITEMS = 3
    }
}
