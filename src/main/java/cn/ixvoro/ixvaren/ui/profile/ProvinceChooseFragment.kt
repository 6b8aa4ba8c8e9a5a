/*
 * Sets up the shared prefecture chooser to show the province list type with no parent id and the
 * province title.
 */
package cn.ixvoro.ixvaren.ui.profile

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.ui.profile.adapter.PrefectureListAdapter

class ProvinceChooseFragment : PrefectureChooseFragment() {
    override val type: Int get() = PrefectureListAdapter.TYPE_PROVINCE

    override val parentId: Int?
        get() = null

    override val fragmentTitle: Int
        get() = R.string.fragment_province_choose_title
}
