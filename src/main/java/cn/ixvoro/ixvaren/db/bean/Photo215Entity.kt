/*
 * Holds one page of WBImage items with its paging counters and URLs. Every property is only
 * readable outside the class.
 */
package cn.ixvoro.ixvaren.db.bean

import cn.ixvoro.ixvaren.rpc.dto.WBImage

class Photo215Entity {
    /**
     * Read-only List type, starting empty, so callers cannot add items through this reference.
     */
    val data: List<WBImage> = arrayListOf()
     var current_page = 0
        private set
     var from = 0
        private set
     var game_name: String? = null
        private set
     var last_page = 0
        private set
     var next_page_url: String? = null
        private set
     var per_page: String? = null
        private set
     var prev_page_url: String? = null
        private set
     var to = 0
        private set
     var total = 0
        private set
}
