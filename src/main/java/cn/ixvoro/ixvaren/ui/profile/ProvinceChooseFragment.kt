package cn.ixvoro.ixvaren.ui.profile

import cn.ixvoro.ixvaren.R

class ProvinceChooseFragment : PrefectureChooseFragment() {
    override fun getType(): Int = 1

    /**
     * A null parent id means the list is not narrowed to any parent region.
     */
    override fun getParentId(): Int? {
        return null
    }

    override val fragmentTitle: Int
        get() = R.string.fragment_province_choose_title
}
