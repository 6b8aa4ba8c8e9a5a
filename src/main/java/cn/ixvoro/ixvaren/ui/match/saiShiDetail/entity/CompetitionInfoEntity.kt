/*
 * Data holder for a competition info item. Its strings default to empty, while extra and fileList
 * stay null until set.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity

import cn.ixvoro.ixvaren.rpc.dto.FileDownloadEntity

class CompetitionInfoEntity {
    var type:String=""
    var name:String=""
    var url:String=""
    var route:String=""
    var extra:ExtraData?=null
    var fileList:ArrayList<FileDownloadEntity>?=null
}
