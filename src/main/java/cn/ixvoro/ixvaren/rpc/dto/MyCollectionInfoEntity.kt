/*
 * Describes one row of a sectioned collection list; isHeader comes from SectionEntity and marks
 * the row as a section header rather than a content item.
 */
package cn.ixvoro.ixvaren.rpc.dto

import com.chad.library.adapter.base.entity.SectionEntity

class MyCollectionInfoEntity(override val isHeader: Boolean) : SectionEntity {


    var game_id: Int? = null
    var game_name: String? = null
    var game_start: String? = null
    var id: Int? = null
    var photos: MutableList<WBImage> = arrayListOf()
    var allPhotos: MutableList<WBImage> = arrayListOf()
    var isMySelfPhone: Boolean? = null
    var photoId: Int=0
    var position: Int? = null

    /**
     * Nullable but starts as false, so readers must still handle null apart from false.
     */
    var faceDisplay: Boolean?=false


    var url: String? = null

}
