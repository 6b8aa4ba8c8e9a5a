/*
 * Shows a paged, keyword-filterable list of match photos and opens an image list for a tapped
 * item. It shares a TabViewModel scoped to the host activity: keywords arrive through
 * contentLiveData and each fetched page arrives through photoLiveData, while the fragment keeps
 * its own accumulated list and page counter. Refresh and keyword changes clear the list and
 * restart at page 1; load-more bumps the page and appends.
 */
package cn.ixvoro.ixvaren.ui.main.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.PhotoAdapter
import cn.ixvoro.ixvaren.databinding.FragmentSearchPhotoBinding
import cn.ixvoro.ixvaren.rpc.dto.MatchPhoto
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.main.photo.ImageList2Activity

class SearchPhotoFragment : BaseBindingViewFragment<FragmentSearchPhotoBinding>(R.layout.fragment_search_photo) {

    private lateinit var viewModel: TabViewModel

    private lateinit var photoAdapter: PhotoAdapter

    /**
     * Read from the "type" argument; only 0 and 2 trigger an unfiltered first load when the view
     * is created.
     */
    private var type: Int? = 0

    private var page = 1

    /**
     * Last keyword from contentLiveData, reused by refresh and load-more so paging stays within
     * the same search; null means no keyword.
     */
    private var kw: String? = null

    /**
     * Accumulates every page received since the last reset; the adapter is handed this same list,
     * so click positions index into it.
     */
    private val list: MutableList<MatchPhoto> = mutableListOf()

    override fun initBinding(layoutInflater: LayoutInflater): FragmentSearchPhotoBinding {
        return FragmentSearchPhotoBinding.inflate(layoutInflater)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            type = it.getInt("type", 0)
        }
        // Scoped to the activity rather than the fragment, so the activity writing contentLiveData
        // and this fragment share one instance.
        viewModel = ViewModelProvider(requireActivity(), TabViewModel.TabViewModelFactory())[TabViewModel::class.java]

        photoAdapter = PhotoAdapter()

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = photoAdapter

        if (type == 0 || type == 2) {
            viewModel.getTabPohoList(activity as ComponentActivity, 1, null)
        }

        viewModel.photoLiveData.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()

            // Each response is appended, so the list must be cleared before any fetch that starts
            // over; the no-data view appears only when nothing has been loaded at all, and an
            // empty later page keeps the existing rows.
            if (it.isEmpty() && list.isEmpty()) {
                binding.noData.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
                return@observe
            }

            binding.noData.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE

            list.addAll(it)
            photoAdapter.setList(list)
        }

        // Any new keyword, including null or empty, drops old rows and refetches page 1 with it.
        viewModel.contentLiveData.observe(viewLifecycleOwner) {
            list.clear()
            kw = it
            page = 1
            viewModel.getTabPohoList(activity as ComponentActivity, page, it)
        }

        binding.refreshLayout.setOnRefreshListener {
            page = 1
            list.clear()
            viewModel.getTabPohoList(activity as ComponentActivity, page, kw)
        }

        binding.refreshLayout.setOnLoadMoreListener {

            // Incremented before the request, so after pages 1 and 2 a load-more asks for page 3
            // with the same kw.
            page++
            viewModel.getTabPohoList(activity as ComponentActivity, page, kw)
        }

        photoAdapter.setOnItemClickListener { _, _, position ->

            val data = list[position]

            val bundle = Bundle()
            bundle.putInt("gameId", data.id)
            bundle.putString("gameName", data.name)

            val intent = Intent(context, ImageList2Activity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }
}
