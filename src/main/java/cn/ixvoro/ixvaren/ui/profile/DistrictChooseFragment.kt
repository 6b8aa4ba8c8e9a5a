/*
 * Specializes the shared location-picker screen for the district level, with the parent id of the
 * list taken from the navigation arguments. A save menu in the title bar takes the names and codes
 * collected in the location view model and passes them to the activity-scoped profile view model.
 * It then navigates to the profile detail screen. The save menu is enabled only while the
 * district-set live data holds true.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentPrefectureChooseBinding
import cn.ixvoro.ixvaren.ui.profile.adapter.PrefectureListAdapter
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel

class DistrictChooseFragment : PrefectureChooseFragment() {
    /**
     * Scoped to the host activity, so other fragments of that activity see the same instance and
     * its updated location.
     */
    private val mProfileViewModel: ProfileViewModel by activityViewModels()
    /**
     * Parsed lazily on first access; if the arguments lack parentId, that access throws.
     */
    private val mArgs: DistrictChooseFragmentArgs by navArgs()
    // Location level shown by this screen: district
    override val type: Int
        get() = PrefectureListAdapter.TYPE_DISTRICT
    override val fragmentTitle: Int
        get() = R.string.fragment_district_choose_title

    override val parentId: Int?
        get() = mArgs.parentId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The casts on binding assume the parent inflates FragmentPrefectureChooseBinding; any
        // other type throws ClassCastException.
        super.onViewCreated(view, savedInstanceState)
        (binding as FragmentPrefectureChooseBinding).let {
            it.titleBar.setTextMenu(R.string.title_bar_save, R.color.prefecture_title_text_menu_color) {
                // A null country name is sent as an empty string; the other values are passed
                // unchanged.
                mProfileViewModel.updateLocation(mLocationChooseViewModel.countryName ?: "",mLocationChooseViewModel.provinceName, mLocationChooseViewModel.cityName, mLocationChooseViewModel.districtName,
                mLocationChooseViewModel.provinceCode,mLocationChooseViewModel.cityCode,mLocationChooseViewModel.districtCode)
                // Navigation follows the update call directly, without checking its outcome.
                findNavController().navigate(R.id.action_districtChooseFragment_to_profileDetailFragment)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A null value counts as not set and disables the save menu.
        this.mLocationChooseViewModel.getDistrictSetLiveData().observe(viewLifecycleOwner){ isSet->
            (binding as FragmentPrefectureChooseBinding).let {binding->
                binding.titleBar.setTextMenuEnabled(isSet == true)
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
