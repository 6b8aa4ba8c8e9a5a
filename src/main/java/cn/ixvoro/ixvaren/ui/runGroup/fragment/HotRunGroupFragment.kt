/*
 * Shows "hot" run groups in a vertical RecyclerView. Once the view exists, it builds the adapter,
 * asks the view model to load a page, and observes the view model's hot list, pushing each
 * result's data into the adapter.
 */
package cn.ixvoro.ixvaren.ui.runGroup.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentHotRunGroupBinding
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.runGroup.adapter.FindRunGroupAdapter
import cn.ixvoro.ixvaren.ui.runGroup.viewmodel.RunGroupViewModel

class HotRunGroupFragment : BaseBindingViewFragment<FragmentHotRunGroupBinding>(R.layout.fragment_hot_run_group) {

    private var findRunGroupAdapter: FindRunGroupAdapter? = null
    private val viewModel: RunGroupViewModel by viewModels()
    /**
     * Starts at 1 and is never changed here, so only the first page is requested.
     */
    private var page = 1

    override fun initBinding(layoutInflater: LayoutInflater): FragmentHotRunGroupBinding {
        return FragmentHotRunGroupBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebuilt on each view creation, so a recreated view gets a fresh, empty adapter.
        findRunGroupAdapter = FindRunGroupAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = findRunGroupAdapter
        viewModel.getHotRunGroupList(viewLifecycleOwner, page)
        // Tied to the view lifecycle, so updates stop once the view is destroyed. Each emission's
        // data is handed to setList.
        viewModel.hotRunGroupList.observe(viewLifecycleOwner) {
            findRunGroupAdapter?.setList(it.data)
        }
    }

}
