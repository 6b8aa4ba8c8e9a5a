/*
 * Shows a list of prefectures for one administrative level and records the user's pick in a view
 * model shared across the profile navigation graph. A subclass supplies the level, its parent id
 * and the title. The level-scoped PrefectureViewModel loads the entries, and its LiveData refills
 * the adapter. Opening the screen clears the stored choice for that level, and a tap stores the
 * picked name and code through a handler chosen by level.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentPrefectureChooseBinding
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.profile.adapter.PrefectureListAdapter
import cn.ixvoro.ixvaren.ui.profile.viewmodel.LocationChooseViewModel
import cn.ixvoro.ixvaren.ui.profile.viewmodel.PrefectureViewModel

abstract class PrefectureChooseFragment :
    BaseBindingViewFragment<FragmentPrefectureChooseBinding>(R.layout.fragment_prefecture_choose) {
    abstract val fragmentTitle: Int
    abstract val type: Int
    abstract val parentId: Int?

    val mViewModel: PrefectureViewModel by viewModels {
        // The factory passes the subclass's parentId and type into the view model that produces
        // prefectureLiveData.
        PrefectureViewModel.PrefectureViewModelFactory(parentId, type)
    }
    /**
     * Scoped to the profile_navigation graph, so fragments in that graph read and write the same
     * province, city and district selection.
     */
    val mLocationChooseViewModel: LocationChooseViewModel by navGraphViewModels(R.id.profile_navigation)

    /**
     * The click handler is built once here and kept by the adapter.
     */
    private val mAdapter = PrefectureListAdapter(type, clickHandler)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Each emission replaces the adapter's whole list and redraws every row; observing with
        // viewLifecycleOwner stops updates once the view is destroyed.
        mViewModel.prefectureLiveData.observe(viewLifecycleOwner) {
            mAdapter.data.also { data ->
                data.clear()
                data.addAll(it)
            }
            mAdapter.notifyDataSetChanged()
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because this runs on every view creation, coming back to this screen drops the earlier
        // pick for its level.
        resetPrefecture()

        binding.chooseList.layoutManager = LinearLayoutManager(requireContext())
        binding.chooseList.addItemDecoration(DividerItemDecoration())
        binding.chooseList.adapter = mAdapter
        binding.titleBar.setTitleString(binding.titleBar.resources.getString(fragmentTitle))
        // The title bar uses the same colour resource that this fragment reports as its status bar
        // colour.
        binding.titleBar.setBackgroundColor(binding.titleBar.resources.getColor(getStatusBarColor()))
    }

    // 1 = province, 2 = city, 3 = district
    private fun resetPrefecture() {
        // A type outside the three constants leaves the selection untouched.
        when(type) {
            PrefectureListAdapter.TYPE_PROVINCE -> mLocationChooseViewModel.setProvince(null, null)
            PrefectureListAdapter.TYPE_CITY -> mLocationChooseViewModel.setCity(null, null)
            PrefectureListAdapter.TYPE_DISTRICT -> mLocationChooseViewModel.setDistrict(null, null)
        }
    }

    override fun initBinding(layoutInflater: LayoutInflater): FragmentPrefectureChooseBinding {
        return FragmentPrefectureChooseBinding.inflate(layoutInflater)
    }

    private val clickHandler: PrefectureListAdapter.ClickHandler
        get() {
            // The getter builds a new handler on each read: province and city taps get a
            // NavigationClickHandler, and any other type stores a district.
            return when(type) {
                PrefectureListAdapter.TYPE_PROVINCE, PrefectureListAdapter.TYPE_CITY -> {
                    PrefectureListAdapter.NavigationClickHandler(type) {
                        // Only province and city reach this branch, so these two cases cover it.
                        when(type) {
                            PrefectureListAdapter.TYPE_PROVINCE -> {
                                mLocationChooseViewModel.setProvince(
                                    it.name, it.code
                                )
                            }
                            PrefectureListAdapter.TYPE_CITY -> {
                                mLocationChooseViewModel.setCity(
                                    it.name, it.code
                                )
                            }
                        }
                    }
                }
                else -> {
                    PrefectureListAdapter.ChooseClickHandler {
                        mLocationChooseViewModel.setDistrict(
                            it.name, it.code
                        )
                    }
                }
            }
        }

    override fun getStatusBarColor(): Int = R.color.color_location_main

    /**
     * Inner, so it can read the fragment's resources for the divider colour.
     */
    private inner class DividerItemDecoration : RecyclerView.ItemDecoration() {
        private val mPaint = Paint()

        init {
            mPaint.color = resources.getColor(R.color.divider_color)
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            val childCount = parent.childCount
            // Only children currently attached to the RecyclerView are visited, and each gets a
            // line along its bottom edge; the default Paint stroke width of 0 draws a hairline.
            for (i in 0 until childCount) {
                val childAt = parent.getChildAt(i)
                c.drawLine(
                    childAt.left.toFloat(),
                    childAt.bottom.toFloat(),
                    childAt.right.toFloat(),
                    childAt.bottom.toFloat(),
                    mPaint
                )
            }
        }
    }
}
