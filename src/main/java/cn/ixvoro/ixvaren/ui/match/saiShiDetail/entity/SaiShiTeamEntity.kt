/*
 * Team block shown for a signup: a name, a title, member entries and several button and link
 * strings. Every string is null by default and read-only outside this class.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity

class SaiShiTeamEntity {

    var name: String? = null
        private set
    var title: String? = null
        private set
    /**
     * Declared as val, so the list object itself is fixed, but entries can still be added or
     * removed.
     */
    val list: MutableList<MiscellaneousEntity> = ArrayList()
    var text: String? = null
        private set
    var btn: String? = null
        private set
    var btnUrl: String? = null
        private set
    var markH5: String? = null
        private set
    var markH5Str: String? = null
        private set
    var urMarkH5: String? = null
        private set
    var urMarkH5Str: String? = null
        private set
    var urText: String? = null
        private set
}
