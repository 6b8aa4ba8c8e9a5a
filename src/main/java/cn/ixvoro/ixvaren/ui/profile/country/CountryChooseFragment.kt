/*
 * Shows a country picker for a user's profile location. A list of countries is built from a
 * string-array resource, sorted, and shown under two header rows: a device-location row and a
 * label row. Choices go into a fragment-scoped view model. Picking the China entry stores the
 * country in a view model shared across the profile navigation graph and moves on to province
 * selection; any other entry stays highlighted in this list. The save menu copies the chosen
 * values into the activity-scoped profile view model and navigates back.
 */
package cn.ixvoro.ixvaren.ui.profile.country

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentCountryChooseBinding
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.profile.viewmodel.CountryChooseViewModel
import cn.ixvoro.ixvaren.ui.profile.viewmodel.LocationChooseViewModel
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import java.util.Collections

class CountryChooseFragment : BaseBindingViewFragment<FragmentCountryChooseBinding>(
    R.layout.fragment_country_choose
) {
    override fun initBinding(layoutInflater: LayoutInflater): FragmentCountryChooseBinding {
        return FragmentCountryChooseBinding.inflate(layoutInflater)
    }

    private lateinit var locationView: TextView
    private lateinit var locationChooseIconView: ImageView
    private lateinit var mAdapter: CountrySortAdapter
    /**
     * Passed to the adapter by reference, so loadCountryList refills this same instance before
     * asking the adapter to refresh.
     */
    private val mCountyList: MutableList<CountrySortModel> = ArrayList()

    // 根据拼音来排列ListView里面的数据类
    private lateinit var pinyinComparator: CountryComparator
    private lateinit var characterParserUtil: CharacterParserUtil
    private lateinit var countryChangeUtil: GetCountryNameSort

    /**
     * Activity-scoped, so the location written by submitLocation outlives this fragment.
     */
    private val profileViewModel: ProfileViewModel by activityViewModels()
    /**
     * Scoped to the profile navigation graph, so the province screen reached from here sees the
     * country set on click.
     */
    private val locationChooseViewModel by navGraphViewModels<LocationChooseViewModel>(R.id.profile_navigation)
    private val countryChooseViewModel: CountryChooseViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        pinyinComparator = CountryComparator()
        countryChangeUtil = GetCountryNameSort()
        characterParserUtil = CharacterParserUtil()
        // Resets the graph-shared choice every time this view is created, so no earlier selection
        // carries over.
        locationChooseViewModel.clearChosenLocation()
        subscribeUI()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadCountryList()
    }

    private fun initView() {
        binding.titleBar.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(), R.color.color_location_main
            )
        )
        // Saving passes along whatever the fragment view model holds, whether it was set by a list
        // click or by tapping the location row.
        binding.titleBar.setTextMenu(R.string.title_bar_save, R.color.prefecture_title_text_menu_color) {
            submitLocation(
                countryChooseViewModel.chooseCountry,
                countryChooseViewModel.chooseProvince,
                countryChooseViewModel.chooseCity,
                countryChooseViewModel.chooseDistrict,
                countryChooseViewModel.chooseDistrictCode,
            )
            findNavController().navigateUp()
        }

        mAdapter = CountrySortAdapter(requireContext(), mCountyList)
        binding.countryList.adapter = mAdapter
        addHeaderView()
        // Positions count the two header rows added in addHeaderView. Position 2 maps to list
        // index 0, and taps on positions 0 and 1 give a negative index and are ignored.
        binding.countryList.setOnItemClickListener { _, _, position, _ ->
            val myPosition = position - binding.countryList.headerViewsCount
            if (myPosition < 0) {
                return@setOnItemClickListener
            }
            countryChooseViewModel.updateAdapterChooseState(true)
            countryChooseViewModel.updateChooseInfo()
            // The China entry hands off to province selection instead of being highlighted.
            if (mCountyList[myPosition].isChina) {
                locationChooseViewModel.setCountry(
                    mCountyList[myPosition].countryName,
                    mCountyList[myPosition].countryNumber
                )
                // Minus one clears any highlighted row before leaving.
                mAdapter.updateSelectedPosition(-1)
                findNavController().navigate(R.id.action_countryChooseFragment_to_provinceChooseFragment)
            } else {
                mAdapter.updateSelectedPosition(myPosition)
                countryChooseViewModel.updateChooseInfo(mCountyList[myPosition].countryName)
                countryChooseViewModel.updateAdapterChooseState(true)
            }
        }
    }

    private fun addHeaderView() {
        val headerLocation =
            LayoutInflater.from(requireContext()).inflate(
                R.layout.country_choose_list_location_header,
                binding.countryList,
                false
            )
        val headerCountryLabel =
            LayoutInflater.from(requireContext()).inflate(
                R.layout.country_choose_list_contry_label_header,
                binding.countryList,
                false
            )
        locationView = headerLocation.findViewById(R.id.location_text_view)
        // The location row does nothing until a successful location result attaches a handler in
        // subscribeUI.
        locationView.setOnClickListener(null)
        locationChooseIconView = headerLocation.findViewById(R.id.location_choose_icon)
        binding.countryList.addHeaderView(headerLocation)
        binding.countryList.addHeaderView(headerCountryLabel)
    }

    private fun submitLocation(
        country: String?,
        province: String? = null,
        city: String? = null,
        district: String? = null,
        districtCode: Int? = null
    ) {
        // A null country is sent as an empty string. The other parts stay null when the chosen
        // item has none.
        profileViewModel.updateLocation(
            country ?: "",
            province,
            city,
            district,
            districtCode = districtCode
        )

    }

    /**
     * Each array entry is split on spaces, and its first token becomes the sort key. For example,
     * an entry "A B" sorts under "A", while the full entry is passed as the model's first
     * argument.
     */
    private fun loadCountryList() {
        mCountyList.clear()
        resources.getStringArray(R.array.country_code_list).forEach {
            val nameSort = it.split(" ")[0]
            val sortModel = CountrySortModel(it, "", nameSort)
            sortModel.sortLetters = nameSort
            mCountyList.add(sortModel)
        }

        // Sorting happens in place before the adapter refresh, so the rows appear in comparator
        // order.
        Collections.sort(mCountyList, pinyinComparator)
        mAdapter.updateListView(mCountyList)
    }

    private fun subscribeUI() {
        countryChooseViewModel.locationStateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                CountryChooseViewModel.LocationState.Failed -> {
                    locationView.text = getString(R.string.location_failed)
                }
                CountryChooseViewModel.LocationState.Running -> {
                    locationView.text = getString(R.string.location_running)
                }
                is CountryChooseViewModel.LocationState.Success -> {
                    val resultAddress = it.result
                    // Only this one fixed country name gets the "CHN" prefix, both in the shown
                    // text and in the value stored on tap.
                    val finalCountry = if (resultAddress.country == "中国") {
                        locationView.text = "CHN ${resultAddress.address}"
                        "CHN ${resultAddress.country}"
                    } else {
                        locationView.text = resultAddress.address
                        resultAddress.country.toString()
                    }
                    // The tap handler captures this result's values, so a later result replaces it
                    // with fresh ones.
                    locationView.setOnClickListener {
                        countryChooseViewModel.updateChooseInfo(
                            country = finalCountry,
                            province = resultAddress.province,
                            city = resultAddress.city,
                            district = resultAddress.district,
                            districtCode = resultAddress.districtCode?.toInt()
                        )
                        // Choosing the detected location clears any list highlight and sets the
                        // adapter state to false, which makes the location icon visible.
                        mAdapter.updateSelectedPosition(-1)
                        countryChooseViewModel.updateAdapterChooseState(false)
                    }
                }
            }
        }
        countryChooseViewModel.addressChosenLiveData.observe(viewLifecycleOwner) {
            // A null value counts as false, which keeps the save menu disabled.
            binding.titleBar.setTextMenuEnabled(it ?: false)
        }
        countryChooseViewModel.adapterSelectedStateLiveData.observe(viewLifecycleOwner) {
            // The icon shows only while the adapter state is not true, so a null state also shows
            // it.
            locationChooseIconView.visibility = if (it == true) View.GONE else View.VISIBLE
        }

    }

    override fun getStatusBarColor(): Int {
        return R.color.color_location_main
    }
}
