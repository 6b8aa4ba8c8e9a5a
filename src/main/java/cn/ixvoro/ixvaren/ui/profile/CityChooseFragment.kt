package cn.ixvoro.ixvaren.ui.profile

import androidx.navigation.navArgs
import cn.ixvoro.ixvaren.R

class CityChooseFragment : PrefectureChooseFragment() {

    private val mArgs: CityChooseFragmentArgs by navArgs<CityChooseFragmentArgs>()

    /**
     * The parent comes from a required nav argument, so this never returns null.
     */
    override fun getParentId(): Int? {
        return mArgs.parentId
    }

    override fun getFragmentTitle(): Int {
        return R.string.fragment_city_choose_title
    }

    override fun getType(): Int {
       return 2
    }
}
