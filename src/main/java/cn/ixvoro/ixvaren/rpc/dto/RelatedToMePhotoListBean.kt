/*
 * Extends PageBean with a nullable list of SearchPhotoBean entries.
 */
package cn.ixvoro.ixvaren.rpc.dto

class RelatedToMePhotoListBean : PageBean() {
    var data: List<SearchPhotoBean>? = null
}
