/*
 * Supplies the city-level title, list type and parent id, taken from navigation arguments, to the
 * shared prefecture-choosing screen.
 */
package cn.ixvoro.ixvaren.ui.profile

import androidx.navigation.fragment.navArgs
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.ui.profile.adapter.PrefectureListAdapter

class CityChooseFragment : PrefectureChooseFragment() {

    /**
     * The arguments are read lazily on first access, and that read throws if parentId is absent.
     */
    private val mArgs: CityChooseFragmentArgs by navArgs<CityChooseFragmentArgs>()

    override val parentId: Int?
        get() = mArgs.parentId

    override val fragmentTitle: Int
        get() = R.string.fragment_city_choose_title

    override val type: Int
        get() = PrefectureListAdapter.TYPE_CITY
}
