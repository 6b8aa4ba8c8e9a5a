/*
 * A page of player search results; data can only be set from inside the class.
 */
package com.ixvaren.realtimelive.rpc.dto

import com.dortaza.net.PageBean

class SearchPlayerPageBean : PageBean() {
    var data: List<SearchPlayerBean>? = null
        private set

}
